/*
 * Sends the diary delete request. When the server reports status "1", it leaves the detail screen
 * and broadcasts a delete so the list that opened it can drop the entry. The broadcast action
 * depends on the activity's type extra ("person", "search" or "mum"); any other value, including
 * null, sends nothing. The type field is a delete reason: 0 when authors delete their own post,
 * and a nonzero code from DeleteTypeDialog otherwise.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zennelio.miya.bean.MamaQuanDetail;
import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.JsonUtil;

import java.util.Map;

class DeleteDiaryCallback extends HttpRequest.HttpCallback {
	final MumDetailsActivity activity;
	final MamaQuanDetail state;
	final int type;

	DeleteDiaryCallback(MumDetailsActivity activity, Context context, boolean isShowLoadingDrawable, int type,
			MamaQuanDetail state) {
		super(context, isShowLoadingDrawable);
		this.activity = activity;
		this.type = type;
		this.state = state;
	}

	@Override
	protected boolean processResult(String json) throws Exception {
		ResponseStatus responseStatus = JsonUtil.fromJson(json, ResponseStatus.class);
		// Only the string "1" counts as success; any other status, including null, takes the else
		// branch and only shows the reason.
		if ("1".equals(responseStatus.getStatus())) {
			Toast.makeText(activity.getApplicationContext(), responseStatus.getReason(), Toast.LENGTH_SHORT).show();
			activity.back(null);
			Intent intent = null;
			if ("person".equals(activity.type)) {
				intent = new Intent("mum_update1");
			} else if ("search".equals(activity.type)) {
				intent = new Intent("mum_update2");
			} else if ("mum".equals(activity.type)) {
				intent = new Intent("mum_update");
			}
			if (intent != null) {
				intent.putExtra("mamaQuanDetail", activity.mMamaQuanDetail);
				intent.putExtra("position", activity.position);
				intent.putExtra("action", "delete");
				activity.sendBroadcast(intent);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), responseStatus.getReason(), Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	@Override
	protected void processFailed(boolean isShowLoadingDrawable) {
		if (isShowLoadingDrawable) {
			toastNoNet();
		}
	}

	@Override
	protected void initParams(Map<String, Object> params) {
		params.put("miyaid", activity.miyaid);
		params.put("id", state.id);
		// A zero type adds no parameter at all; a reason code of 2, for example, adds type=2.
		if (type != 0) {
			params.put("type", type);
		}
		Log.i("****删除动态****--》", "http://web.service.example/front/diary/delete.htm" + params.toString());
	}
}
