/*
 * Shares one lazily created BitmapUtils for network images and hands out a default load callback.
 */
package com.zennelio.miya.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * 网络图片工具
 */
public class WebImageUtils {

	private final Context context;
	private BitmapUtils bitmapUtils;

	public WebImageUtils(Context context) {
		this.context = context;
	}

	public BitmapUtils getBitmapUtils() {
		// Uses the context given at construction.
		return getBitmapUtils(context);
	}

	public BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			// Whichever context first reaches this sets it; later contexts are ignored.
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}

	/** 显示加载好的图片 */
	public DefaultBitmapLoadCallBack<ImageView> displayCallback() {
		return new DefaultBitmapLoadCallBack<ImageView>();
	}
}
