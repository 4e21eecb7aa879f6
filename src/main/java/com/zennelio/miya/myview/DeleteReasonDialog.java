/*
 * Wraps an AlertDialog listing R.array.delete_reasons as single choices; picking one records its
 * 1-based index for getDeleteType(). Subclasses decide what the two buttons and any dismissal do
 * through setconfirm, setcancle and setdismiss.
 */
package com.zennelio.miya.myview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zennelio.miya.activity.chat.R;

/**
 * 选择删除原因的对话框
 */
public abstract class DeleteReasonDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener,
		View.OnClickListener {
	protected Dialog dialog;
	private int deleteType;

	public DeleteReasonDialog(Context context) {
		// Button listeners are null here because the real handlers are attached in showDialog.
		dialog = new AlertDialog.Builder(context).setTitle("请选择删除原因")
				.setSingleChoiceItems(R.array.delete_reasons, -1, this).setPositiveButton("确定", null)
				.setNegativeButton("取消", null).create();
		dialog.setOnDismissListener(this);
	}

	public void showDialog() {
		// getButton only returns the buttons once the dialog is shown, so the handlers are
		// attached after this call; with them replaced, neither button closes the dialog by
		// itself.
		dialog.show();
		// 按钮由这里处理：没选原因时确定不关闭对话框
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(this);
	}

	/** 0 没选，否则原因的序号（从 1 起） */
	public int getDeleteType() {
		return deleteType;
	}

	public void dismissDialog() {
		dialog.dismiss();
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		// which counts from 0, so tapping the third reason stores 3.
		deleteType = which + 1;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the positive button counts as cancel; the subclass calls
		// dismissDialog when it wants the dialog closed.
		if (v == ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)) {
			setconfirm();
		} else {
			setcancle();
		}
	}

	@Override
	public void onDismiss(DialogInterface d) {
		setdismiss();
	}

	public abstract void setconfirm();

	public abstract void setcancle();

	public abstract void setdismiss();
}
