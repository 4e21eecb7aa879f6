/*
 * Tests the diary page's top menu, opened from the report button, for different users. It checks
 * which of collect, delete, forward and report the menu offers and what each entry does on the
 * stub service. It also covers the confirm dialog and the reason dialog that come before a
 * deletion.
 */
package com.zennelio.miya.activity.mama;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;

import com.zennelio.miya.activity.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MumMenuTest extends MumPageTest {

	/**
	 * Opens the page as user, opens the menu and compares its items in order, each followed by a
	 * comma.
	 */
	void menu(String user, Intent intent, String items) {
		open(user, intent);
		page.findViewById(R.id.report).performClick();
		assertEquals(items, items());
	}

	@Test
	public void collectReportCopyForward() {
		menu("10001", diary("1"), "收藏,举报,转发,");
		pick("收藏");
		assertEquals("收藏成功", toast());
		assertTrue(service.favorites.get("10001").contains(1));
		page.findViewById(R.id.report).performClick();
		pick("举报");
		assertEquals("举报成功", toast());
		// A diary report uses kind 0 and targets the diary's author.
		assertEquals("{miyaid=10001, type=3, tomiyaid=10004, id=1, kind=0}", service.reports.get(0).toString());
		// Long-pressing the diary text opens a menu with copy only, which puts the full diary text
		// on the clipboard.
		page.listView.findViewById(R.id.comment_content).performLongClick();
		assertEquals("复制,", items());
		pick("复制");
		assertEquals(service.diaries.get(1).content, clip());
		page.findViewById(R.id.report).performClick();
		pick("转发");
		assertEquals("转发成功", toast());
		// Forwarding creates diary 101, owned by the forwarding user and referring to diary 1.
		assertEquals("10001 1", service.diaries.get(101).miyaid + " " + service.diaries.get(101).ref);
		menu("10002", diary("1"), "收藏,举报,转发,");
		pick("转发");
		// A forward by guest 10002 adds nothing, so the count stays at 6.
		assertEquals(6, service.diaries.size());
	}

	@Test
	public void deletesOwnAfterConfirm() {
		// The diary's owner sees delete instead of report. Cancelling the confirm dialog changes
		// nothing, while confirming deletes the diary, finishes the page and broadcasts delete.
		menu("10001", diary("2").putExtra("type", "mum"), "收藏,删除,转发,");
		pick("删除");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
		page.findViewById(R.id.report).performClick();
		pick("删除");
		assertFalse(service.diaries.get(2).deleted);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		settle();
		assertTrue(service.diaries.get(2).deleted && page.isFinishing());
		assertEquals("删除成功", toast());
		assertEquals("mum_update delete", sent());
	}

	@Test
	public void deletesOthersWithReason() {
		menu("10003", diary("1").putExtra("isDeleteDiary", "true"), "收藏,删除,转发,举报,");
		pick("删除");
		AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming without a reason only toasts and keeps the dialog open.
		reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("请选择删除原因", toast());
		assertTrue(reasons.isShowing());
		// Picking list row 1 sends the delete with deleteType "2".
		reasons.getListView().performItemClick(null, 1, 1);
		reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("2", service.diaries.get(1).deleteType);
		assertFalse(reasons.isShowing());
	}
}
