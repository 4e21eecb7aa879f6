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
	public int o;

	private final Map<String, Object> dbManagers = new HashMap<String, Object>();
	private PhotoUtils imageUtil;
	private WebImageUtils bitmapUtil;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		imageUtil = new PhotoUtils(this);
		bitmapUtil = new WebImageUtils(this);
		o = (new FaceLoader(this).codes.length + FaceLoader.SIZE - 1) / FaceLoader.SIZE; // 表情的页数
	}

	public static ApplicationUtil c() {
		return instance;
	}

	/** 登录用户的信息 */
	public Config g() {
		return new Config(this);
	}

	/** 登录用户的米呀号 */
	public String h() {
		return g().getUsername();
	}

	public <T> T a(Class<T> cls) {
		return a(cls, h());
	}

	/** 该用户的数据库管理类，每个类和用户一个 */
	public synchronized <T> T a(Class<T> cls, String miyaid) {
		String key = cls.getName() + "/" + miyaid;
		Object manager = dbManagers.get(key);
		if (manager == null) {
			try {
				manager = cls.getConstructor(Context.class, String.class).newInstance(this, miyaid);
			} catch (Exception e) {
				throw new IllegalArgumentException(cls.getName(), e);
			}
			dbManagers.put(key, manager);
		}
		return cls.cast(manager);
	}

	public PhotoUtils b() {
		return imageUtil;
	}

	public WebImageUtils e() {
		return bitmapUtil;
	}

	public ImageLoader f() {
		return ImageLoader.getInstance();
	}
}
