package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.util.Log;

import com.zennelio.miya.uitls.httputil.HttpRequest;

import java.util.Map;

class MoreCommentCallback extends HttpRequest.HttpCallback {
	final MumDetailsActivity activity;
	final String lastId;
	final int detailId;
	final int commentId;
	final boolean flag;

	MoreCommentCallback(MumDetailsActivity activity, Context context, String url, String lastId, int id, int commentid,
			boolean flag) {
		super(context, url);
		this.activity = activity;
		this.lastId = lastId;
		detailId = id;
		this.commentId = commentid;
		this.flag = flag;
	}

	@Override
	protected boolean processResult(String t) throws Exception {
		activity.mMoreComment.setClickable(true);
		activity.todoMorecomment(t);
		return true;
	}

	@Override
	protected void processFailed(boolean isShowLoadingDrawable) {
		activity.mMoreComment.setClickable(true);
		toastNoNet();
	}

	@Override
	protected void initParams(Map<String, Object> params) {
		params.put("miyaid", activity.miyaid);
		// lastId and commentid are sent only when set (non-null and nonzero); up is always sent.
		if (lastId != null) {
			params.put("lastId", lastId);
		}
		params.put("id", String.valueOf(detailId));
		if (commentId != 0) {
			params.put("commentid", commentId);
		}
		params.put("up", flag);
		Log.i("----->查看更多", "http://web.service.example/front/diary/morecomments.htm" + params.toString());
	}
}
