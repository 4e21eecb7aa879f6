/*
 * Builds, but does not show, a cancelable loading dialog with the selectorDialog style.
 */
package com.zennelio.miya.uitls.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.zennelio.miya.activity.chat.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {

	public static Dialog create(Context context, Activity activity) {
		// The activity hosts the dialog; context is used only to inflate the layout.
		Dialog dialog = new Dialog(activity, R.style.selectorDialog);
		dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_layout1, null));
		dialog.setCancelable(true);
		return dialog;
	}
}
