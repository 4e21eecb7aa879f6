/*
 * Opens the profile screen of the post author when the avatar is tapped. It flags the screen "my"
 * when the author is the current user and "other" otherwise, and passes the author id and this
 * screen's class name as extras.
 */
package com.zennelio.miya.activity.mama;

import android.content.Intent;
import android.view.View;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.my.Discover_MyHome;
import com.zennelio.miya.bean.MamaQuanDetail;

class UserPicClickListener implements View.OnClickListener {
	final MumDetailsActivity activity;
	final MamaQuanDetail detail;

	UserPicClickListener(MumDetailsActivity activity, MamaQuanDetail detail) {
		this.activity = activity;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), Discover_MyHome.class);
		if (activity.miyaid.equals(detail.miyaid)) {
			intent.putExtra("flag", "my");
		} else {
			intent.putExtra("flag", "other");
		}
		intent.putExtra("miyaId", detail.miyaid);
		intent.putExtra("targetClassName", MumDetailsActivity.class.getName());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
}
