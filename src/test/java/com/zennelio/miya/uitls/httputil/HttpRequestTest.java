/*
 * Robolectric tests of HttpRequest against the stub web service, which is reached as a proxy. Each
 * callback records either the JSON it is given or "failed" plus the network-error flag in calls.
 * One assertion on calls.toString() then checks both the order of the callbacks and what they
 * received.
 */
package com.zennelio.miya.uitls.httputil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.zennelio.miya.testsupport.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubservice.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	static final String TYPES = StubWebService.BASE + "front/user/helptypes.htm";
	/**
	 * The assertions compare this as a string, so the data file's help types must serialize to
	 * exactly this text, in this order.
	 */
	static final String TYPES_JSON = "{\"1\":\"孕期\",\"2\":\"育儿\",\"3\":\"营养\"}";
	StubWebService service;
	Activity activity;
	List<String> calls = new ArrayList<String>();

	@Before
	public void start() {
		service = StubWebService.start(0);
		service.useAsProxy();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stop() {
		service.stop();
	}

	HttpRequest.HttpCallback callback(final String key, final boolean fail) {
		return new HttpRequest.HttpCallback(activity, key) {
			@Override
			protected void initParams(Map<String, Object> params) {
				params.put("miyaid", "10001");
			}

			@Override
			protected boolean processResult(String json) throws Exception {
				calls.add(json);
				if (fail) {
					throw new IllegalStateException(json);
				}
				return true;
			}

			@Override
			protected void processFailed(boolean isNetworkError) {
				calls.add("failed " + isNetworkError);
				toastNoNet();
			}
		};
	}

	@Test
	public void loadingDialogShowsWhileTheRequestRuns() {
		// The third argument true asks for the loading dialog, which must already be showing
		// before any answer arrives.
		HttpRequest.request(TYPES, callback(null, false), true);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals(true, loading.isShowing());
		Ui.settle(service);
		assertEquals("[" + TYPES_JSON + "]", calls.toString());
		assertEquals(false, loading.isShowing());
	}

	@Test
	public void failuresAndTheKeptAnswer() {
		HttpRequest.request(StubWebService.BASE + "front/nothing.htm", callback("k", false), false);
		Ui.settle(service);
		HttpRequest.request(TYPES, callback(null, true), false);
		Ui.settle(service);
		HttpRequest.request(TYPES, callback("types", false), false);
		Ui.settle(service);
		// Expected: the unknown path fails as a network error. The throwing callback records its
		// JSON and then fails as a non-network error. The keyed request succeeds.
		assertEquals("[failed true, " + TYPES_JSON + ", failed false, " + TYPES_JSON + "]", calls.toString());
		service.stop();
		calls.clear();
		// With the service stopped, the request keyed "types" is still expected to get the answer
		// kept from its earlier success. "other" has no kept answer, so it fails and shows the
		// no-network toast.
		HttpRequest.request(TYPES, callback("types", false), false);
		HttpRequest.request(TYPES, callback("other", false), false);
		// Both requests run at once, so the test waits for two callbacks and checks them with
		// contains rather than by order.
		Ui.until(() -> calls.size() == 2);
		assertEquals(true, calls.contains(TYPES_JSON) && calls.contains("failed true"));
		assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
