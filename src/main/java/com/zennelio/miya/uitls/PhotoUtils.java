/*
 * Supplies the camera output directory and a lazily built BitmapUtils for showing picked images.
 */
package com.zennelio.miya.uitls;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;

/**
 * 图片工具：拍照文件的目录和显示所选图片的 BitmapUtils
 */
public class PhotoUtils {

	private final Context context;
	private BitmapUtils bitmapUtils;

	public PhotoUtils(Context context) {
		this.context = context;
	}

	/** 拍照文件的目录 */
	public File getCameraDir() {
		// Falls back to the internal cache when there is no external cache directory; mkdirs runs
		// on each call and does nothing if the folder exists.
		File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "camera");
		dir.mkdirs();
		return dir;
	}

	public BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			// Built from the first caller's application context; later calls reuse it whatever
			// context they pass.
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}
}
