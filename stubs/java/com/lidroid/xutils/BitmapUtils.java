// Stand-in for xUtils' BitmapUtils (com.lidroid.xutils), written for this project: loads a local file
// or an http image off the main thread and shows it in a view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

	private final Handler handler = new Handler(Looper.getMainLooper());

	public BitmapUtils(Context context) {
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null, new DefaultBitmapLoadCallBack<T>());
	}

	public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config,
			final DefaultBitmapLoadCallBack<T> callBack) {
		callBack.onLoadStarted(container, uri, config);
		// Every call loads the file or URL again. This stub has no memory or disk cache, unlike
		// xUtils' BitmapUtils, which caches bitmaps.
		LOADER.execute(new Runnable() {
			@Override
			public void run() {
				final boolean remote = uri.startsWith("http");
				final Bitmap bitmap = remote ? download(uri) : BitmapFactory.decodeFile(uri);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onLoadCompleted(container, uri, bitmap, config,
								remote ? BitmapLoadFrom.URI : BitmapLoadFrom.DISK);
					}
				});
			}
		});
	}

	private static Bitmap download(String uri) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
