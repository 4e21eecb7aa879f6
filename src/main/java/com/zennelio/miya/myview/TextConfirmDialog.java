/*
 * Confirm dialog whose two button labels can be replaced; subclasses still supply setconfirm and
 * setcancle.
 */
package com.zennelio.miya.myview;

import android.content.Context;

import com.zennelio.miya.uitls.ConfirmDialog;

/**
 * 可改按钮文字的确认对话框
 */
public abstract class TextConfirmDialog extends ConfirmDialog {

	public TextConfirmDialog(Context context) {
		super(context);
	}

	public void settv_confirm(String text) {
		tv_confirm.setText(text);
	}

	public void settv_cancle(String text) {
		tv_cancle.setText(text);
	}
}
