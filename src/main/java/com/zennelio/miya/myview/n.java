package com.zennelio.miya.myview;

import android.content.Context;

import com.zennelio.miya.uitls.y;

/**
 * 可改按钮文字的确认对话框
 */
public abstract class n extends y {

	public n(Context context) {
		super(context);
	}

	public void settv_confirm(String text) {
		tv_confirm.setText(text);
	}

	public void settv_cancle(String text) {
		tv_cancle.setText(text);
	}
}
