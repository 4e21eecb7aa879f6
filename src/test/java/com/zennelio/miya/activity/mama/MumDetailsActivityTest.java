/*
 * Tests the diary header of the detail page: the texts and visibilities of its fields, and the
 * badge chosen for a pregnancy or a baby age. It also covers the links to the author, likers,
 * photos and group, and which users may delete. The rest checks the page's reaction to a diary
 * deleted on the server, and liking and unliking. The static helpers texts, res and sent are also
 * used by MumMediaTest.
 */
package com.zennelio.miya.activity.mama;

import static com.zennelio.miya.activity.chat.R.drawable.*;
import static com.zennelio.miya.activity.chat.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.*;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.widget.*;

import com.zennelio.miya.activity.image.ImagePagerActivity;
import com.zennelio.miya.bean.MamaQuanDetail;
import com.zennelio.miya.testsupport.Ui;

import java.util.function.IntFunction;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MumDetailsActivityTest extends MumPageTest {
	/**
	 * Joins each view's text, or for a view that is not a TextView its visibility number, with
	 * "|". substring(1) drops the leading separator. For example, a GONE view gives 8 and a
	 * VISIBLE one gives 0.
	 */
	static String texts(IntFunction<View> views, int... ids) {
		String r = "";
		for (int id : ids) {
			View v = views.apply(id);
			r += "|" + (v instanceof TextView ? ((TextView) v).getText() : v.getVisibility());
		}
		return r.substring(1);
	}

	View view(int id) {
		return page.findViewById(id);
	}

	String texts(int... ids) {
		return texts(this::view, ids);
	}

	/**
	 * The resource id Robolectric recorded when the drawable was created, which tells which badge
	 * or icon was set.
	 */
	static int res(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	Intent next() {
		return shadowOf(page).getNextStartedActivity();
	}

	/**
	 * The k-th broadcast the application has recorded.
	 */
	static Intent sent(int k) {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(k);
	}

	@Test
	public void showsDiaryAndLinks() {
		open("10001", diary("1"));
		// The trailing 8 shows photo_img as GONE for this diary, whose pictures are shown in
		// photo_gridview further down.
		assertEquals("乐乐妈|Lv3|3个月|03-02 09:15|1|25|孕妈交流群|管理员小美 觉得很赞|8", texts(username, grade, birth, time,
				argue_favour_num, argue_comment_num, group_name, favuor_users, photo_img));
		assertEquals(gestation_bg, res(view(birth).getBackground()));
		view(userpic).performClick();
		Intent i = next();
		assertEquals("10004 other", i.getStringExtra("miyaId") + " " + i.getStringExtra("flag"));
		var users = (TextView) view(favuor_users);
		((Spanned) users.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(users);
		assertEquals("10003", next().getStringExtra("miyaId"));
		var grid = (GridView) view(photo_gridview);
		grid.getAdapter().getView(1, null, grid).performClick();
		var pager = Robolectric.buildActivity(ImagePagerActivity.class, next()).setup().get();
		// The image pager opens on the tapped picture, at position 1.
		assertEquals(1, ((ViewPager) ((ViewGroup) pager.findViewById(android.R.id.content)).getChildAt(0)).getCurrentItem());
		view(group_layout).performClick();
		assertEquals("88", next().getStringExtra("Groupsid"));
		view(mama_backButtonHome).performClick();
		assertTrue(page.isFinishing());

		// A diary passed as a MamaQuanDetail extra instead of an id. Its single image is shown,
		// while the grid, group and praise rows are GONE.
		var d = new MamaQuanDetail();
		d.id = 2;
		open("10001", new Intent().putExtra("mamaQuanDetail", d));
		assertEquals("20周|0|8|8|8", texts(birth, photo_img, photo_gridview, group_layout, parise_layout));
		assertEquals(baby_circlebg, res(view(birth).getBackground()));
		assertEquals(160, ((BitmapDrawable) ((ImageView) view(photo_img)).getDrawable()).getBitmap().getWidth()); // _b
		open("10001", diary("4"));
		// The comment line starts with its author's name, and the face tag stays in the text.
		assertEquals("乐乐妈: 今天带宝宝去打疫苗，宝宝好勇敢[微笑]", texts(comment_content));
	}

	@Test
	public void goneDiaryAndDeleteRight() {
		// Diary 5 is gone on the stub. Opened with type person, the page toasts, finishes and
		// broadcasts mum_update1 with the action extra delete.
		open("10001", diary("5").putExtra("type", "person"));
		assertEquals("该动态已被删除", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		assertEquals("mum_update1 delete", sent(0).getAction() + " " + sent(0).getStringExtra("action"));
		open("10001", diary("1").putExtra("isDeleteDiary", "true"));
		// isDeleteDiary is set by the intent extra or by signing in as 10003. Otherwise it is
		// false for 10001.
		assertTrue(page.isDeleteDiary);
		open("10001", diary("1"));
		assertFalse(page.isDeleteDiary);
		open("10003", diary("1"));
		assertTrue(page.isDeleteDiary);
	}

	@Test
	public void praiseAndTakeBack() {
		// Liking adds the current user to the likers line and switches the icon, and a second tap
		// removes both. With type mum, the second broadcast is mum_update.
		open("10001", diary("1").putExtra("type", "mum"));
		var num = page.mArguefavourNum;
		num.performClick();
		Ui.settle(service);
		assertEquals("2|管理员小美, 小雨妈妈 觉得很赞", texts(argue_favour_num, favuor_users));
		assertEquals(state_p, res(num.getCompoundDrawables()[0]));
		num.performClick();
		Ui.settle(service);
		assertEquals("1|管理员小美 觉得很赞", texts(argue_favour_num, favuor_users));
		assertEquals(state_praise, res(num.getCompoundDrawables()[0]));
		assertEquals("mum_update", sent(1).getAction());

		// Guest 10002 gets a toast and another screen is started, and the stub's liker list stays
		// unchanged.
		open("10002", diary("1"));
		page.mArguefavourNum.performClick();
		Ui.settle(service);
		assertEquals("游客不能点赞哦~", ShadowToast.getTextOfLatestToast());
		assertNotNull(next());
		assertEquals("[10003]", service.diaries.get(1).praisers.toString());
		open("10001", diary("1"));
		page.mMamaQuanDetail.praises = null; // a diary that came without a liker list
		// With praises null, the count still goes from 1 to 2, but the line lists only the new
		// liker.
		page.mArguefavourNum.performClick();
		Ui.settle(service);
		assertEquals("2|小雨妈妈 觉得很赞", texts(argue_favour_num, favuor_users));
	}
}
