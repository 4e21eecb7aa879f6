/*
 * Builds a dialog from R.layout.confirm_dialog with a title, content and two text buttons. A tap
 * on either button runs setconfirm or setcancle and then closes the dialog, which calls
 * setdismiss; closing by other means, such as back, also reaches setdismiss.
 */
package com.zennelio.miya.uitls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zennelio.miya.activity.chat.R;

/**
 * 确认对话框：确定、取消两个按钮
 */
public abstract class ConfirmDialog implements View.OnClickListener {

	protected final Dialog dialog;
	protected final TextView tv_title, tv_content, tv_confirm, tv_cancle;

	public ConfirmDialog(Context context) {
		dialog = new Dialog(context, R.style.selectorDialog);
		dialog.setContentView(R.layout.confirm_dialog);
		tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
		tv_content = (TextView) dialog.findViewById(R.id.dialog_content);
		tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
		tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
		tv_confirm.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				setdismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == tv_confirm) {
			setconfirm();
		} else {
			// Any view other than the confirm label counts as cancel.
			setcancle();
		}
		// Closes after the handler, so the handler runs while the dialog is still open.
		dismissDialog();
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setContent(String content) {
		tv_content.setText(content);
	}

	public void showDialog() {
		dialog.show();
	}

	public void dismissDialog() {
		// Skips the call when the dialog is already closed, for example by a handler.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public abstract void setconfirm();

	public abstract void setcancle();

	/** 对话框关闭时调用 */
	public void setdismiss() {
	}
}
