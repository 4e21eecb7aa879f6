/*
 * Reminder dialog whose buttons both store the current app version under remind_comment, which
 * stops initData from requesting the reminder again until the version changes. Confirm also opens
 * ShowTaskRuleActivity with button0Url as its key when that URL is non-empty.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.mi.ShowTaskRuleActivity;
import com.zennelio.miya.bean.RemindInfo;
import com.zennelio.miya.myview.TextConfirmDialog;

class RemindInfoDialog extends TextConfirmDialog {
	final MumDetailsActivity activity;
	final RemindInfo remindInfo;

	RemindInfoDialog(MumDetailsActivity activity, Context context, RemindInfo remindInfo) {
		super(context);
		this.activity = activity;
		this.remindInfo = remindInfo;
	}

	@Override
	public void setconfirm() {
		activity.setting.edit().putInt("remind_comment", activity.versionCode).commit();
		if (!TextUtils.isEmpty(remindInfo.button0Url)) {
			Intent intent = new Intent(activity, ShowTaskRuleActivity.class);
			// This target extra is a Class object, whereas other screens in this package pass a
			// class name string.
			intent.putExtra("targetName", MumDetailsActivity.class);
			intent.putExtra("startflag", "taskView");
			intent.putExtra("miyaid", activity.miyaid);
			intent.putExtra("key", remindInfo.button0Url);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	}

	@Override
	public void setcancle() {
		activity.setting.edit().putInt("remind_comment", activity.versionCode).commit();
	}
}
