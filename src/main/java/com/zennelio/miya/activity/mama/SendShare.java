/*
 * Shares a post through share.htm on behalf of the given miyaid. Every successful reply is toasted
 * with the server's reason, whatever its status. A failure always toasts no network.
 */
package com.zennelio.miya.activity.mama;

import android.widget.Toast;

import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.uitls.AppConfig;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.JsonUtil;

import java.util.Map;

/** 转发动态 */
class SendShare {
	final MumDetailsActivity activity;
	final String miyaid;

	SendShare(MumDetailsActivity activity, String miyaid) {
		this.activity = activity;
		this.miyaid = miyaid;
	}

	void sendshareMsg(final String toId, final String content, final String id, final String pic, final int type,
			final String extra) {
		// The false passed to HttpCallback is the same flag that DeleteCommentCallback names
		// isShowLoadingDrawable.
		HttpRequest.request(AppConfig.serverUrl + "front/diary/share.htm", new HttpRequest.HttpCallback(activity, false) {
			@Override
			protected void initParams(Map<String, Object> params) {
				params.put("miyaid", miyaid);
				params.put("toId", toId);
				params.put("content", content);
				params.put("id", id);
				params.put("pic", pic);
				params.put("type", type);
				// All parameters, including nulls, are put into the request as given.
				params.put("extra", extra);
			}

			@Override
			protected boolean processResult(String json) throws Exception {
				Toast.makeText(activity.getApplicationContext(), JsonUtil.fromJson(json, ResponseStatus.class).getReason(), Toast.LENGTH_SHORT).show();
				return true;
			}

			@Override
			protected void processFailed(boolean isNetworkError) {
				// Unlike DeleteCommentCallback, this toasts without checking the flag.
				toastNoNet();
			}
		}, false);
	}
}
