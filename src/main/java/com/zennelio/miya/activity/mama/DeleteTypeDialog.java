/*
 * Reason-picking dialog used when a user with delete rights removes someone else's diary
 * (deleteType 1) or comment (deleteType 2). setconfirm refuses to go on until getDeleteType
 * returns a nonzero reason. It then forwards that reason to the activity's delete or deletecomment
 * and cancels the dialog.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.widget.Toast;

import com.zennelio.miya.bean.MamaQuanComment;
import com.zennelio.miya.bean.MamaQuanDetail;
import com.zennelio.miya.myview.DeleteReasonDialog;

class DeleteTypeDialog extends DeleteReasonDialog {
	final MumDetailsActivity activity;
	final int deleteType;
	final MamaQuanDetail state;
	final MamaQuanComment comment;
	final int itemPos;

	DeleteTypeDialog(MumDetailsActivity activity, Context context, int type, MamaQuanDetail state, MamaQuanComment comment,
			int itemPos) {
		super(context);
		this.activity = activity;
		deleteType = type;
		this.state = state;
		this.comment = comment;
		this.itemPos = itemPos;
	}

	@Override
	public void setconfirm() {
		int type = getDeleteType();
		// Reason 0 means none is chosen yet, so the toast asks for one and the dialog stays open.
		if (type == 0) {
			Toast.makeText(activity.getApplicationContext(), "请选择删除原因", Toast.LENGTH_SHORT).show();
		} else {
			switch (deleteType) {
			case 1: // 删除动态
				activity.delete(state, type);
				break;
			case 2: // 删除评论
				activity.deletecomment(comment, itemPos, type);
				break;

			default:
				break;
			}
			dialog.cancel();
		}

	}

	@Override
	public void setcancle() {
		dismissDialog();
	}

	@Override
	public void setdismiss() {
	}
}
