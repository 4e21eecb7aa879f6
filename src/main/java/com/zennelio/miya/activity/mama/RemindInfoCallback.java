/*
 * Requests the reminder text with type 2 and the stored user's id, then lets the activity show it
 * as a dialog. A failed request is ignored, and since only the dialog stores the version, the
 * reminder is requested again on a later visit.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;

import com.zennelio.miya.uitls.httputil.HttpRequest;

import java.util.Map;

class RemindInfoCallback extends HttpRequest.HttpCallback {
	final MumDetailsActivity activity;

	RemindInfoCallback(MumDetailsActivity activity, Context context, boolean isShowLoadingDrawable) {
		super(context, isShowLoadingDrawable);
		this.activity = activity;
	}

	@Override
	protected boolean processResult(String json) throws Exception {
		activity.showRemindInfo(json);
		return true;
	}

	@Override
	protected void processFailed(boolean isShowLoadingDrawable) {
	}

	@Override
	protected void initParams(Map<String, Object> params) {
		params.put("type", 2);
		params.put("miyaid", activity.mUserDB.getUser().getMiyaid());
	}
}
