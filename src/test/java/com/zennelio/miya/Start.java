/*
 * Resolves a screen class by trying several activity packages in turn, with MumDetailsActivity as
 * the default. Before launching, it gives all media a fixed duration, routes the app through the
 * stub service and signs in the user property (default 10001). The activity gets id, customerid
 * and moneynum extras, each overridable by a system property of the same name. After the screen's
 * texts, the texts of the latest dialog are printed too if it is still showing.
 */
package com.zennelio.miya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelio.miya.testsupport.Login;
import com.zennelio.miya.testsupport.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubservice.StubWebService;

/**
 * The start command (see the README): starts the stub web service, signs a user in, opens the screen
 * named by -Dscreen with the real manifest and classes, lets its requests finish and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		String screen = System.getProperty("screen", "MumDetailsActivity");
		String[] packages = { "activity.", "activity.my.", "activity.mama.", "activity.wallet." };
		Class<?> page = null;
		// Tries each package prefix in order and keeps the first class found. Only the last
		// package's ClassNotFoundException is rethrown, so a screen that is missing from every
		// package fails the run.
		for (int i = 0; page == null; i++) {
			try {
				page = Class.forName("com.zennelio.miya." + packages[i] + screen);
			} catch (ClassNotFoundException e) {
				if (i == packages.length - 1) {
					throw e;
				}
			}
		}
		// Every media source reports a 1000 ms duration and no preparation delay, so players on
		// the screen can prepare under the shadow MediaPlayer.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		StubWebService service = StubWebService.start(0);
		service.useAsProxy();
		Login.signIn(service, System.getProperty("user", "10001"));
		Intent intent = new Intent().putExtra("id", System.getProperty("id", "1"))
				.putExtra("customerid", System.getProperty("customerid", "C10001"))
				.putExtra("moneynum", System.getProperty("moneynum", "128.50"));
		// setup drives create, start and resume and makes the activity visible, so the screen has
		// sent its requests before Ui.settle waits for them.
		Activity activity = (Activity) Robolectric.buildActivity(page.asSubclass(Activity.class), intent).setup().get();
		Ui.settle(service);
		System.out.println("== " + screen);
		print(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
		service.stop();
	}

	private static void print(View view) {
		// A view that is not VISIBLE is skipped together with its whole subtree. Texts print
		// depth-first, in child order.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
