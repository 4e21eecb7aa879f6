/*
 * Reads the logged-in user's miyaid, nickname and picture from the private "config"
 * SharedPreferences.
 */
package com.zennelio.miya.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户的信息，由登录写入 "config"
 */
public class Config {

	private final SharedPreferences preferences;

	public Config(Context context) {
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/** 登录用户的米呀号 */
	public String getUsername() {
		// Each getter here returns an empty string when its key is absent, not null.
		return preferences.getString("miyaid", "");
	}

	public String getName() {
		return preferences.getString("nickname", "");
	}

	public String getPic() {
		return preferences.getString("pic", "");
	}
}
