/*
 * Shows the message as a short toast, then opens XiuGaiActivity with the extra "flag" set to
 * "setExcepted" and the caller's class name under "targetClassName", using a slide transition.
 */
package com.zennelio.miya.g;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.my.XiuGaiActivity;

/**
 * 游客提示：说明原因，再去完善资料
 */
public class GuestTip {

	public static void show(Activity activity, String className, String message) {
		Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(activity, XiuGaiActivity.class);
		intent.putExtra("flag", "setExcepted");
		intent.putExtra("targetClassName", className);
		activity.startActivity(intent);
		// Must come right after startActivity to apply to that transition.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
}
