/*
 * Confirmation dialog shown before authors delete their own diary. Confirming calls
 * MumDetailsActivity.delete with type 0, which makes DeleteDiaryCallback leave out the type
 * parameter; cancelling only dismisses.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;

import com.zennelio.miya.bean.MamaQuanDetail;
import com.zennelio.miya.uitls.ConfirmDialog;

class DeleteConfirmDialog extends ConfirmDialog {
	final MumDetailsActivity activity;
	final MamaQuanDetail state;

	DeleteConfirmDialog(MumDetailsActivity activity, Context context, MamaQuanDetail state) {
		super(context);
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void setconfirm() {
		activity.delete(state, 0);
	}

	@Override
	public void setcancle() {
		dismissDialog();
	}

	@Override
	public void setdismiss() {
	}
}
