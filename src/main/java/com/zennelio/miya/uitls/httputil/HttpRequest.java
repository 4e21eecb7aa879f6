/*
 * Runs form POST requests on a shared thread pool and hands each answer to an HttpCallback on the
 * main thread. request() gets the parameters from the callback, may show a loading dialog, posts
 * in the background, then closes the dialog and calls handle(). handle() falls back to the last
 * stored answer for the callback's key when the request failed, reports a network failure if there
 * is none, and otherwise lets processResult decide. A true result is stored under the key, and an
 * exception there counts as a non-network failure.
 */
package com.zennelio.miya.uitls.httputil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zennelio.miya.uitls.a.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在后台线程以表单提交参数，在主线程处理结果
 */
public class HttpRequest {

	/**
	 * A cached pool starts threads as needed and reuses idle ones.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/**
	 * Bound to the main looper so callbacks can update views.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	/** 按 key 缓存的成功结果，断网时使用 */
	private static final Map<String, String> CACHE = new HashMap<String, String>();

	public static void request(final String url, final HttpCallback callback, boolean showLoading) {
		final Map<String, Object> params = new LinkedHashMap<String, Object>();
		// initParams runs on the calling thread before the request; the linked map keeps insertion
		// order in the form body.
		callback.initParams(params);
		// A dialog appears only when the callback's context is an Activity; with the application
		// context none is shown even if asked for.
		final Dialog loading = (showLoading || callback.showLoading) && callback.context instanceof Activity
				? LoadingDialog.create(callback.context, (Activity) callback.context) : null;
		if (loading != null) {
			loading.show();
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String answer;
				try {
					answer = post(url, params);
				} catch (Exception e) {
					// Any failure, including a non-200 status, becomes null, which handle treats
					// as a network failure.
					answer = null;
				}
				final String result = answer;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						// The dialog is cancelable, so the user may already have closed it.
						if (loading != null && loading.isShowing()) {
							loading.dismiss();
						}
						callback.handle(result);
					}
				});
			}
		});
	}

	private static String post(String url, Map<String, Object> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Pairs are joined with '&' and encoded, so {a=1, b="x y"} gives "a=1&b=x+y".
			if (form.length() > 0) {
				form.append('&');
			}
			// String.valueOf turns a null value into the text "null".
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// 10 seconds to connect and 15 seconds per read.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// Any other status, such as 500, throws and ends up as a null answer.
				throw new IllegalStateException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Subclasses supply parameters and parsing; the key constructor enables the offline store,
	 * while the other only sets the loading flag.
	 */
	public abstract static class HttpCallback {

		protected final Context context;
		final boolean showLoading;
		final String key;

		public HttpCallback(Context context, boolean showLoading) {
			this.context = context;
			this.showLoading = showLoading;
			// A null key turns the offline store off for this callback.
			this.key = null;
		}

		public HttpCallback(Context context, String key) {
			this.context = context;
			this.showLoading = false;
			this.key = key;
		}

		protected abstract void initParams(Map<String, Object> params);

		protected abstract boolean processResult(String json) throws Exception;

		protected abstract void processFailed(boolean isNetworkError);

		protected void toastNoNet() {
			Toast.makeText(context.getApplicationContext(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
		}

		final void handle(String result) {
			// The store is only touched here, on the main thread; for example, offline with an
			// answer stored under "home", that answer is parsed as if fresh.
			if (result == null && key != null && CACHE.containsKey(key)) {
				result = CACHE.get(key);
			}
			if (result == null) {
				processFailed(true);
				return;
			}
			try {
				// Only answers that processResult accepts are stored; false neither stores nor
				// reports a failure.
				if (processResult(result) && key != null) {
					CACHE.put(key, result);
				}
			} catch (Exception e) {
				// false marks a parse error, as opposed to a network failure.
				processFailed(false);
			}
		}
	}
}
