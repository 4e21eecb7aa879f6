/*
 * Drives the AsyncActivity load cycle through Page, a subclass whose hooks each log their name and
 * whether they ran on the main looper. The static hold flag keeps initData busy on its worker
 * thread so the test can inspect the loading dialog. The quiet flag sets noAnim before loading.
 * The logs show the hook order, the threads used, the refresh after onLoadFailed and whether a
 * loading dialog is ever created.
 */
package com.zennelio.miya.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.testsupport.Ui;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AsyncActivityTest {
	/**
	 * Both flags are volatile because the test thread writes them while the load thread polls
	 * hold. They are static because Robolectric creates the Page instance.
	 */
	static volatile boolean hold, quiet;

	public static class Page extends AsyncActivity<String> {
		/**
		 * A Vector, because initData appends from a background thread while the test thread reads
		 * the log.
		 */
		final Vector<String> log = new Vector<>();

		@Override
		protected void beforeInitData(Bundle b) {
			noAnim = quiet;
			log.add("before " + main());
		}

		@Override
		protected String initData() {
			log.add("init " + main());
			// Spins until the test clears hold, which keeps the load in progress.
			while (hold) {
				Thread.yield();
			}
			return "v";
		}

		@Override
		protected void afterInitData(String s) {
			log.add("after " + s + main());
		}
	}

	/**
	 * True when called on the main looper's thread. Log entries end with this value, so the
	 * background load logs "init false".
	 */
	static boolean main() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	@Test
	public void loadsWithDialog() {
		hold = true;
		var page = Robolectric.buildActivity(Page.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		var dialog = ShadowDialog.getLatestDialog();
		assertTrue(((AnimationDrawable) dialog.findViewById(R.id.dialog_toast_img).getBackground()).isRunning());
		// A second loadData while the first is still held must not open another dialog.
		page.loadData();
		assertSame(dialog, ShadowDialog.getLatestDialog());
		hold = false;
		Ui.until(() -> !dialog.isShowing());
		// afterInitData receives "v" and appends true, which gives "after vtrue".
		assertEquals(Arrays.asList("before true", "init false", "after vtrue"), page.log);
	}

	@Test
	public void reloadsAfterFailure() {
		// Runs once with noAnim on and once with it off. With it on, no loading dialog exists at
		// the end, as the last assert checks.
		for (boolean q : new boolean[] { true, false }) {
			quiet = q;
			var page = Robolectric.buildActivity(Page.class).setup().get();
			// The first load logs three entries. Reaching 5 after refresh shows that refresh runs
			// initData and afterInitData again but not beforeInitData.
			Ui.until(() -> page.log.size() == 3);
			page.onLoadFailed();
			var error = page.findViewById(R.id.error_layout);
			assertTrue(error.isShown());
			page.findViewById(R.id.ibtn_refresh).performClick();
			assertFalse(error.isShown());
			Ui.until(() -> page.log.size() == 5);
			page.onLoadFailed();
			// The second failure shows the same error layout instead of inflating a new one.
			assertSame(error, page.findViewById(R.id.error_layout));
			assertTrue(error.isShown());
			assertEquals(q, ShadowDialog.getLatestDialog() == null);
		}
	}
}
