/*
 * Loads older comments when tapped. It sets pullfalg to 2 and passes the id of the first shown
 * comment as the point to load before.
 */
package com.zennelio.miya.activity.mama;

import android.view.View;

/** 查看更多：加载显示的第一条评论之前的十条 */
class MoreCommentClickListener implements View.OnClickListener {
	final MumDetailsActivity activity;

	MoreCommentClickListener(MumDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Disabled right away so repeat taps don't start more loads.
		v.setClickable(false);
		activity.pullfalg = 2;
		// This needs mCommentList to hold at least one comment; an empty list throws here.
		activity.getmorecomment(activity.mMamaQuanDetail.id, String.valueOf(activity.mCommentList.get(0).id), true,
				0, true);
	}
}
