/*
 * Flag computed once, at class load, from the running SDK level.
 */
package com.zennelio.miya.uitls;

import android.os.Build;

public class ClipboardSupport {
	/** 能否复制文字：剪贴板从 API 11 起 */
	public static boolean available = Build.VERSION.SDK_INT >= 11;
}
