/*
 * Sends a report on a post (kind 0) or a comment (kind 1) to report.htm and toasts the server's
 * reason on any reply. Any failure toasts no network.
 */
package com.zennelio.miya.activity.report;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.uitls.AppConfig;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.JsonUtil;

import java.util.Map;

/**
 * 举报动态（kind 0）或评论（kind 1）
 */
public class Report {
	private final Context context;
	private final Activity activity;

	public Report(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void reportUser(final String miyaid, final int type, final String tomiyaid, final String content,
			final String pic, final Integer id, final int kind) {
		// The request uses the activity as its context, while the result toast uses the separate
		// context field.
		HttpRequest.request(AppConfig.serverUrl + "front/user/report.htm", new HttpRequest.HttpCallback(activity, false) {
			@Override
			protected void initParams(Map<String, Object> params) {
				params.put("miyaid", miyaid);
				params.put("type", type);
				params.put("tomiyaid", tomiyaid);
				// id is an Integer and is put even when null, unlike content and pic below.
				params.put("id", id);
				params.put("kind", kind);
				// content and pic are sent only when non-null.
				if (content != null) {
					params.put("content", content);
				}
				if (pic != null) {
					params.put("pic", pic);
				}
			}

			@Override
			protected boolean processResult(String json) throws Exception {
				Toast.makeText(context, JsonUtil.fromJson(json, ResponseStatus.class).getReason(), Toast.LENGTH_SHORT).show();
				return true;
			}

			@Override
			protected void processFailed(boolean isNetworkError) {
				toastNoNet();
			}
		}, false);
	}
}
