/*
 * HTTP callback that deletes a comment from a post shown in MumDetailsActivity. initParams sends
 * the user's miyaid, the comment id and, when non-zero, a type. When the reply's status is "1",
 * processResult removes the comment from the activity's list, lowers the shown count, and
 * broadcasts the updated post to the screen that opened it. Whatever the status, it then toasts
 * the server's reason and hides helper2 if one is set.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zennelio.miya.bean.MamaQuanComment;
import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.JsonUtil;

import java.util.Map;

class DeleteCommentCallback extends HttpRequest.HttpCallback {
	final MumDetailsActivity activity;
	final MamaQuanComment comment;
	final int type;

	DeleteCommentCallback(MumDetailsActivity activity, Context context, boolean isShowLoadingDrawable,
			MamaQuanComment comment, int type) {
		super(context, isShowLoadingDrawable);
		this.activity = activity;
		this.comment = comment;
		this.type = type;
	}

	@Override
	protected boolean processResult(String json) throws Exception {
		ResponseStatus responseStatus = JsonUtil.fromJson(json, ResponseStatus.class);
		// Success is the string "1". Putting the constant first keeps a null status from throwing.
		if ("1".equals(responseStatus.getStatus())) {
			// MamaQuanComment doesn't override equals, so this removes only this exact instance.
			activity.mCommentList.remove(comment);
			activity.mMumCommentAdapter.notifyDataSetChanged();
			// The count is lowered locally and not fetched again, and the label shows the new
			// value.
			activity.mMamaQuanDetail.commentNumber -= 1;
			activity.mArgueCommentNum.setText(activity.mMamaQuanDetail.commentNumber + "");
			Intent intent = null;
			// The action depends on where the detail was opened from: "person" sends mum_update1,
			// "search" sends mum_update2, and "mum" sends mum_update. Any other type broadcasts
			// nothing.
			if ("person".equals(activity.type)) {
				intent = new Intent("mum_update1");
			} else if ("search".equals(activity.type)) {
				intent = new Intent("mum_update2");
			} else if ("mum".equals(activity.type)) {
				intent = new Intent("mum_update");
			}
			if (intent != null) {
				intent.putExtra("mamaQuanDetail", activity.mMamaQuanDetail);
				// The position lets the receiver find the row it should replace with the updated
				// post.
				intent.putExtra("position", activity.position);
				activity.sendBroadcast(intent);
			}
		}
		Toast.makeText(activity.getApplicationContext(), responseStatus.getReason(), Toast.LENGTH_SHORT).show();
		if (activity.helper2 != null) {
			activity.helper2.hidden();
		}
		return true;
	}

	@Override
	protected void processFailed(boolean isShowLoadingDrawable) {
		// The no-network toast appears only when the request was made with its loading indicator
		// shown.
		if (isShowLoadingDrawable) {
			toastNoNet();
		}
	}

	@Override
	protected void initParams(Map<String, Object> params) {
		params.put("miyaid", activity.miyaid);
		params.put("id", comment.id);
		// A type of 0 leaves the parameter out of the request.
		if (type != 0) {
			params.put("type", type);
		}
	}
}
