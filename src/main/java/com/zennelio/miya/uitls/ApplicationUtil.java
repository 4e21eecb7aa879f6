/*
 * Application subclass that, on start, publishes itself as a static instance, sets up the image
 * loader and the two image helpers, and counts the face pages. It also hands out database
 * managers, building one per class and user by reflection and reusing it on later calls.
 */
package com.zennelio.miya.uitls;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennelio.miya.a.FaceLoader;
import com.zennelio.miya.activity.Config;

import java.util.HashMap;
import java.util.Map;

public class ApplicationUtil extends Application {

	private static ApplicationUtil instance;

	/** 表情的页数 */
	public int facePages;

	private final Map<String, Object> dbManagers = new HashMap<String, Object>();
	private PhotoUtils photoUtils;
	private WebImageUtils webImageUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance() returns null until this runs.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		photoUtils = new PhotoUtils(this);
		webImageUtils = new WebImageUtils(this);
		// Rounds up: for example 45 codes at 20 per page gives (45 + 19) / 20 = 3 pages.
		facePages = (new FaceLoader(this).codes.length + FaceLoader.SIZE - 1) / FaceLoader.SIZE; // 表情的页数
	}

	public static ApplicationUtil getInstance() {
		return instance;
	}

	/** 登录用户的信息 */
	public Config getConfig() {
		// A new Config is built on each call.
		return new Config(this);
	}

	/** 登录用户的米呀号 */
	public String getMiyaid() {
		return getConfig().getUsername();
	}

	public <T> T getDbManager(Class<T> cls) {
		return getDbManager(cls, getMiyaid());
	}

	/** 该用户的数据库管理类，每个类和用户一个 */
	public synchronized <T> T getDbManager(Class<T> cls, String miyaid) {
		// Synchronized, so two threads cannot build two managers for one key; the key joins class
		// name and user id.
		String key = cls.getName() + "/" + miyaid;
		Object manager = dbManagers.get(key);
		if (manager == null) {
			try {
				// The class needs a public constructor taking Context and String; any failure is
				// rethrown as IllegalArgumentException carrying the class name.
				manager = cls.getConstructor(Context.class, String.class).newInstance(this, miyaid);
			} catch (Exception e) {
				throw new IllegalArgumentException(cls.getName(), e);
			}
			dbManagers.put(key, manager);
		}
		return cls.cast(manager);
	}

	public PhotoUtils getPhotoUtils() {
		return photoUtils;
	}

	public WebImageUtils getWebImageUtils() {
		return webImageUtils;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
}
