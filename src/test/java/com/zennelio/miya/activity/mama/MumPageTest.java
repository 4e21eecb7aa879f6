/*
 * Each test starts its own stub web service, routes the app through it and stops it afterwards.
 * open signs in a user, launches MumDetailsActivity with an intent and waits until the page's
 * requests finish. The menu helpers read and click the list in the latest popup window, and toast,
 * clip and sent read what the page produced.
 */
package com.zennelio.miya.activity.mama;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.ListView;

import com.zennelio.miya.testsupport.Login;
import com.zennelio.miya.testsupport.Ui;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubservice.StubWebService;

/** The diary page opened against the stub service, and its popup menus. */
abstract class MumPageTest {
	StubWebService service;
	MumDetailsActivity page;

	@Before
	public void start() {
		service = StubWebService.start(0);
		service.useAsProxy();
	}

	@After
	public void stop() {
		service.stop();
	}

	static Intent diary(String id) {
		return new Intent().putExtra("id", id);
	}

	/**
	 * Signs in first so that the page is created as that user. settle then lets its startup
	 * requests finish.
	 */
	void open(String user, Intent intent) {
		Login.signIn(service, user);
		page = Robolectric.buildActivity(MumDetailsActivity.class, intent).setup().get();
		settle();
	}

	void settle() {
		Ui.settle(service);
	}

	/**
	 * The latest popup window shown in the application. If none was shown, getContentView is
	 * called on null and throws.
	 */
	ListView menu() {
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	String items() {
		String s = "";
		for (int k = 0; k < menu().getCount(); k++) s += menu().getItemAtPosition(k) + ",";
		return s;
	}

	void pick(String item) {
		ListView menu = menu();
		// Clicks every item equal to the label and then settles so that the chosen action's
		// request completes. A label that is absent clicks nothing.
		for (int k = 0; k < menu.getCount(); k++) if (item.equals(menu.getItemAtPosition(k))) menu.performItemClick(null, k, k);
		settle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	String clip() {
		// Reads the clipboard text through the page's ClipboardManager.
		return page.getSystemService(ClipboardManager.class).getText().toString();
	}

	/** The first broadcast's action and "action" extra. */
	static String sent() {
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		return sent.getAction() + " " + sent.getStringExtra("action");
	}
}
