/*
 * Handles the single-diary response for two callers: types 0 loads the post into the detail
 * screen, and types 1 reloads it in order to forward it. In both cases a diaryObj value equal to
 * the string "null" means the post is gone. The screen then toasts, finishes with the slide-out
 * animation and broadcasts a delete action to the list chosen by the activity's type. Otherwise
 * the whole JSON is parsed into mMamaQuanDetail, replacing the shared detail object before
 * setAllDataView or SendShare read it. An empty body does nothing.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.bean.MamaQuanDetail;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

class MumDetailCallback extends HttpRequest.HttpCallback {
	final MumDetailsActivity activity;
	final int types;
	final String id;

	MumDetailCallback(MumDetailsActivity activity, Context context, String url, int types, String id) {
		super(context, url);
		this.activity = activity;
		this.types = types;
		this.id = id;
	}

	@Override
	protected boolean processResult(String json) throws Exception {
		if (!TextUtils.isEmpty(json)) {
			Intent intent = null;
			if (types == 0) { // 加载详情数据
				// getString throws a JSONException when the key is absent, so a response without
				// diaryObj fails in processResult and reaches neither branch.
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.getString("diaryObj") != null && "null".equals(jsonObject.getString("diaryObj"))) {
					Toast.makeText(activity.getApplicationContext(), "该动态已被删除", Toast.LENGTH_SHORT).show();
					activity.finish();
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
					if ("person".equals(activity.type)) {
						intent = new Intent("mum_update1");
					} else if ("search".equals(activity.type)) {
						intent = new Intent("mum_update2");
					} else if ("mum".equals(activity.type)) {
						intent = new Intent("mum_update");
					}
					if (intent != null) {
						// The broadcast carries the detail the screen already held, because the
						// response has no post to parse.
						intent.putExtra("mamaQuanDetail", activity.mMamaQuanDetail);
						intent.putExtra("position", activity.position);
						intent.putExtra("action", "delete");
						activity.sendBroadcast(intent);
					}
				} else {
					activity.mMamaQuanDetail = JsonUtil.fromJson(json, MamaQuanDetail.class);
					activity.setAllDataView();
				}
			} else if (1 == types) { // 转发分享
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.getString("diaryObj") != null && "null".equals(jsonObject.getString("diaryObj"))) {
					Toast.makeText(activity.getApplicationContext(), "该动态已被删除", Toast.LENGTH_SHORT).show();
					activity.finish();
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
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
					// Forwarding uses the freshly fetched detail, which overwrites the one held
					// before the request.
					activity.mMamaQuanDetail = JsonUtil.fromJson(json, MamaQuanDetail.class);
					SendShare sendshare = new SendShare(activity, activity.miyaid);
					sendshare.sendshareMsg("", activity.mMamaQuanDetail.content, String.valueOf(activity.mMamaQuanDetail.id),
							activity.mMamaQuanDetail.userpic, 5, "");
				}
				// The diary menu is hidden only on the forward path, whichever way that path
				// ended.
				if (activity.helper3 != null) {
					activity.helper3.hidden();
				}
			}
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
		// id is the string form of the post id passed to getMumDetails.
		params.put("id", id);
		params.put("miyaid", activity.miyaid);
	}
}
