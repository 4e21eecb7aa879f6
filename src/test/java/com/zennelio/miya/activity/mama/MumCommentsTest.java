/*
 * Tests the comment list of the diary page against the stub service, using MumPageTest to open it
 * as a given user. Helpers build adapter rows and flatten each row's nickname, author tag, reply
 * target and text into one pipe-separated string. Other helpers send through the input box, drag
 * on the refresh frame and long-press list positions to open the comment menu. The tests cover row
 * content, paging by pulling and scrolling, jumping to a given comment, replying, guests, deleted
 * diaries, and copy, delete and report.
 */
package com.zennelio.miya.activity.mama;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelio.miya.activity.chat.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubservice.StubWebService.Comment;

@RunWith(RobolectricTestRunner.class)
public class MumCommentsTest extends MumPageTest {

	View row(int k) {
		// Builds a fresh view for adapter position k, with no recycled view.
		return page.mMumCommentAdapter.getView(k, null, page.listView);
	}

	String text(View row) {
		String s = "";
		// A hidden field leaves an empty slot, so the string always holds four separators, for
		// example "name|||text|" for a comment with no author tag and no reply.
		for (int id : new int[] { R.id.comment_nickname, R.id.comment_author, R.id.comment_reply, R.id.comment_text }) {
			TextView v = row.findViewById(id);
			s += (v.getVisibility() == View.VISIBLE ? v.getText() : "") + "|";
		}
		return s;
	}

	List<Comment> comments(int diary) {
		return service.diaries.get(diary).comments;
	}

	String hint() {
		return page.mamaquancomment_editText.getHint().toString();
	}

	void send(String text) {
		page.mamaquancomment_editText.setText(text);
		page.sendcommentbtn.performClick();
		settle();
	}

	void longPress(int position) {
		// Calls the long-click listener directly. List positions run one ahead of adapter
		// positions: list position 1 is the first comment, which is adapter row 0.
		page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, page.listView, position, 0);
	}

	float drag(float from, float to) {
		View frame = page.findViewById(R.id.mamaquan_refresh_view);
		// Sends DOWN (action 0) at from and then MOVE (action 2) to to, twice. The pull offset is
		// read before UP, after which the list must spring back to 0.
		for (float y : new float[] { from, to, to }) frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == from ? 0 : 2, 9, y, 0));
		float pulled = page.listView.getTranslationY();
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 9, to, 0));
		assertEquals(0, page.listView.getTranslationY(), 0);
		return pulled;
	}

	@Test
	public void rowsPagesAndPulls() {
		open("10001", diary("1"));
		// A reply from the diary's author shows the author tag and the name it replies to.
		assertEquals("乐乐妈|楼主 宝宝3个月|回复小雨妈妈|谢谢小雨妈妈|", text(row(2)));
		View row = row(0);
		assertEquals("小雨妈妈|||宝宝好可爱|", text(row));
		settle();
		// The comment picture is set only after settling lets its load finish.
		assertNotNull(((ImageView) row.findViewById(R.id.comment_pic)).getDrawable());
		// Dragging down at the top pulls the list down. After selecting row 11 near the end,
		// dragging up pulls it up.
		assertTrue(drag(100, 300) > 0);
		page.listView.setSelection(11);
		settle();
		assertTrue(drag(300, 100) < 0);
		// State 0 is SCROLL_STATE_IDLE. Going idle near the end loads the next page, after which
		// 20 comments are held.
		page.onScrollStateChanged(page.listView, 0);
		settle();
		assertEquals(20, page.mCommentList.size());
	}

	@Test
	public void jumpsToCommentAndLoadsEarlierOnes() {
		// The commentid extra opens the list at that comment and sets the reply hint to its
		// author. The more button is unclickable while a load is in flight.
		open("10001", diary("1").putExtra("commentid", 16));
		assertEquals(1, page.listView.getFirstVisiblePosition());
		assertEquals("回复给管理员小美", hint());
		page.mMoreComment.performClick();
		assertFalse(page.mMoreComment.isClickable());
		settle();
		page.mMoreComment.performClick();
		settle();
		// Two loads bring in all 25 comments of diary 1, so the more button is hidden.
		assertEquals(25, page.mCommentList.size());
		assertEquals(View.GONE, page.mMoreComment.getVisibility());
	}

	@Test
	public void repliesAndSends() {
		open("10001", diary("2").putExtra("type", "mum"));
		assertFalse(page.sendcommentbtn.isClickable());
		page.listView.performItemClick(null, 2, 0); // 27, 乐乐妈
		assertEquals("回复给乐乐妈", hint());
		send("好的");
		// Replying to a row stores that row author's id as toId, and the comment count goes up to
		// 4.
		assertEquals("10004", comments(2).get(3).toId);
		assertEquals("好的", page.mCommentList.get(3).content);
		assertEquals("4", page.mArgueCommentNum.getText().toString());
		assertEquals("mum_update null", sent());
		// Tapping the comment count clears the reply target, so the next comment has no toId.
		page.mArgueCommentNum.performClick();
		send("加油");
		assertNull(comments(2).get(4).toId);
		// After the stub marks the diary deleted, a further send gets the deleted-diary toast.
		service.diaries.get(2).deleted = true;
		send("还在吗");
		assertEquals("该动态已被删除", toast());
		// User 10002 is a guest, and diary 1 still has its 25 comments after the send, so nothing
		// was stored.
		open("10002", diary("1"));
		send("你好");
		assertEquals(25, comments(1).size());
	}

	@Test
	public void commentMenu() {
		open("10001", diary("1"));
		// The footer row opens no popup menu.
		longPress(page.listView.getCount() - 1); // the footer
		assertNull(shadowOf(page.getApplication()).getLatestPopupWindow());
		longPress(1); // 1, 小雨妈妈's own
		// A user's own comment offers copy and delete. Another user's comment offers copy and
		// report, and opening with isDeleteDiary as 10003 offers all three.
		assertEquals("复制,删除,", items());
		pick("复制");
		assertEquals("宝宝好可爱", clip());
		longPress(1);
		pick("删除");
		assertEquals(2, comments(1).get(0).id);
		assertEquals(2, page.mCommentList.get(0).id);
		assertEquals("24", page.mArgueCommentNum.getText().toString());
		longPress(1); // 2, 管理员小美's
		assertEquals("复制,举报,", items());
		pick("举报");
		// A comment report uses kind 1 and carries the comment id and its author's id.
		assertEquals("{miyaid=10001, type=3, tomiyaid=10003, id=2, kind=1}", service.reports.get(0).toString());
		open("10003", diary("1").putExtra("isDeleteDiary", "true"));
		longPress(2); // 3, 乐乐妈's
		assertEquals("复制,删除,举报,", items());
		pick("删除");
		// Deleting another user's comment asks for a reason first. Picking the first reason and
		// confirming removes comment 3, so the second remaining id is 4.
		AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
		reasons.getListView().performItemClick(null, 0, 0);
		reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(4, comments(1).get(1).id);
	}
}
