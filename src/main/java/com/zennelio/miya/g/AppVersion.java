/*
 * Returns the app's own versionCode from PackageManager, or 0 when its package can't be found.
 */
package com.zennelio.miya.g;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersion {

	/** 应用的 versionCode */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
