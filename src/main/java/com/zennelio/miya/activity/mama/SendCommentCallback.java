/*
 * Posts a comment or reply built from the activity's shared parameter map and, on success, shows
 * it without refetching. Any status other than 0 or 2 counts as success and is itself the new
 * comment's id; status "5731" gives comment id 5731. The local copy goes into the list, into the
 * post's preview comments while the post has fewer than two, and into the comment count, and then
 * the post is broadcast to the source list. The send button is re-enabled at the end of
 * processResult and in processFailed.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zennelio.miya.bean.MamaQuanComment;
import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.bean.Users;
import com.zennelio.miya.uitls.ApplicationUtil;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class SendCommentCallback extends HttpRequest.HttpCallback {
	private final MumDetailsActivity activity;
	private final HashMap hashMap;

	SendCommentCallback(MumDetailsActivity activity, Context context, boolean isShowLoadingDrawable, HashMap map) {
		super(context, isShowLoadingDrawable);
		this.activity = activity;
		hashMap = map;
	}

	@Override
	protected boolean processResult(String json) throws Exception {
		Log.i("回复---返回-->", json);
		ResponseStatus responseStatus = JsonUtil.fromJson(json, ResponseStatus.class);
		if (responseStatus != null) {
			// Integer.valueOf throws NumberFormatException for a null or non-numeric status.
			switch (Integer.valueOf(responseStatus.getStatus())) {
			default:// 发送评论成功
				activity.mCommentLine.setVisibility(View.VISIBLE);
				MamaQuanComment comment3 = new MamaQuanComment();
				comment3.miyaid = activity.miyaid;
				comment3.nickname = activity.mynickname;
				// toId is present only when setinfosub was given a reply target.
				if (hashMap.get("toId") != null) {
					comment3.toId = (String) hashMap.get("toId");
					comment3.toNickname = (String) hashMap.get("toNickname");
				}
				comment3.content = (String) hashMap.get("content");
				comment3.id = Integer.valueOf(responseStatus.getStatus());
				// The picture comes from Config when set, otherwise from the stored user, and
				// stays unset if neither has one.
				if (TextUtils.isEmpty(((ApplicationUtil) activity.getApplication()).getConfig().getPic())) {
					Users user = activity.mUserDB.getUser();
					if (user != null) {
						comment3.pic = user.getPic();
					}
				} else {
					comment3.pic = ((ApplicationUtil) activity.getApplication()).getConfig().getPic();
				}

				comment3.publishTime = "刚刚";
				// The comment is appended only when a page has been loaded and that page was
				// shorter than 10; a null tempList skips it.
				if(activity.tempList != null && activity.tempList.size() < 10){
					activity.mCommentList.add(comment3);
					activity.mMumCommentAdapter.notifyDataSetChanged();
				}
				// Preview comments grow only while the count is below 2; with 1 comment, for
				// example, the array grows to 2 entries and the count becomes 2.
				if (activity.mMamaQuanDetail.commentNumber < 2) {
					MamaQuanComment[] comments = new MamaQuanComment[activity.mMamaQuanDetail.comments.length + 1];
					for (int i = 0; i < activity.mMamaQuanDetail.comments.length; i++) {
						comments[i] = activity.mMamaQuanDetail.comments[i];
					}
					comments[activity.mMamaQuanDetail.comments.length] = comment3;
					activity.mMamaQuanDetail.comments = comments;
				}
				activity.mMamaQuanDetail.commentNumber += 1;
				activity.mArgueCommentNum.setText(activity.mMamaQuanDetail.commentNumber + "");
				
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
					activity.sendBroadcast(intent);
				}
				break;
			case 0:
			case 2:
				Toast.makeText(activity.getApplicationContext(), responseStatus.getReason(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
		activity.sendcommentbtn.setClickable(true);
		return true;
	}

	@Override
	protected void processFailed(boolean isShowLoadingDrawable) {
		activity.sendcommentbtn.setClickable(true);
		if (isShowLoadingDrawable) {
			toastNoNet();
		}
	}

	@Override
	protected void initParams(Map<String, Object> params) {
		params.put("type", 1);
		// type 1 is put first, so a type key in the map would overwrite it.
		params.putAll(hashMap);
		Log.i("回复--url--->", "http://web.service.example/front/diary/comment.htm" + params.toString());
	}
}
