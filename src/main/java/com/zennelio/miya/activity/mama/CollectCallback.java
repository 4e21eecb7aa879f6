/*
 * Posts a favorite request for one diary on behalf of the detail screen and reports the outcome.
 * initParams supplies the user and diary ids, processResult toasts whatever reason the server
 * returns, and processFailed shows the no-network toast.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.widget.Toast;

import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.JsonUtil;

import java.util.Map;

class CollectCallback extends HttpRequest.HttpCallback {
	final MumDetailsActivity activity;
	final Integer id;

	CollectCallback(MumDetailsActivity activity, Context context, boolean isShowLoadingDrawable, Integer id) {
		super(context, isShowLoadingDrawable);
		this.activity = activity;
		this.id = id;
	}

	@Override
	protected boolean processResult(String json) throws Exception {
		ResponseStatus responseStatus = JsonUtil.fromJson(json, ResponseStatus.class);
		// The reason is toasted without checking the status, so success and refusal look alike; a
		// null parse result would throw here.
		Toast.makeText(activity.getApplicationContext(), responseStatus.getReason(), Toast.LENGTH_SHORT).show();
		return true;
	}

	@Override
	protected void processFailed(boolean isShowLoadingDrawable) {
		toastNoNet();
		// A failed request also hides the comment long-press menu, if one was ever created.
		if (activity.helper2 != null) {
			activity.helper2.hidden();
		}
	}

	@Override
	protected void initParams(Map<String, Object> params) {
		params.put("miyaid", activity.miyaid);
		params.put("id", id);
	}
}
