/*
 * Asks the server, using the user's miyaid, whether this user may delete the post, and stores the
 * answer in activity.isDeleteDiary. A status of "1" sets it true; any other status, or the failure
 * callback, sets it false.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;

import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.JsonUtil;

import java.util.Map;

/** 登录用户能否删除别人的动态 */
class FindDeleteDiaryCallback extends HttpRequest.HttpCallback {
	final MumDetailsActivity activity;

	FindDeleteDiaryCallback(MumDetailsActivity activity, Context context, String key) {
		super(context, key);
		this.activity = activity;
	}

	@Override
	protected boolean processResult(String json) throws Exception {
		activity.isDeleteDiary = "1".equals(JsonUtil.fromJson(json, ResponseStatus.class).getStatus());
		return true;
	}

	@Override
	protected void processFailed(boolean isShowLoadingDrawable) {
		activity.isDeleteDiary = false;
	}

	@Override
	protected void initParams(Map<String, Object> params) {
		params.put("miyaid", activity.miyaid);
	}
}
