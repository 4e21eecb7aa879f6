/*
 * Sends a praise toggle for one post and passes the reply to sendfavorok, which updates the count,
 * the praiser list and the icon. The praise count is made clickable again on success and on
 * failure, undoing the lock set when it was tapped.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;

import com.zennelio.miya.uitls.httputil.HttpRequest;

import java.util.Map;

class PraiseCallback extends HttpRequest.HttpCallback {
	final MumDetailsActivity activity;
	final String stateId;

	PraiseCallback(MumDetailsActivity activity, Context context, boolean isShowLoadingDrawable, String stateId) {
		super(context, isShowLoadingDrawable);
		this.activity = activity;
		this.stateId = stateId;
	}

	@Override
	protected boolean processResult(String t) throws Exception {
		activity.sendfavorok(t);
		activity.mArguefavourNum.setClickable(true);
		return true;
	}

	@Override
	protected void processFailed(boolean isShowLoadingDrawable) {
		activity.mArguefavourNum.setClickable(true);
		if (isShowLoadingDrawable) {
			toastNoNet();
		}
	}

	@Override
	protected void initParams(Map<String, Object> params) {
		params.put("miyaid", activity.miyaid);
		params.put("id", stateId);
	}
}
