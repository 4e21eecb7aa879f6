/*
 * When a comment row is tapped, the input is set up as a reply to that comment's author.
 */
package com.zennelio.miya.activity.mama;

import android.view.View;
import android.widget.AdapterView;

import com.zennelio.miya.bean.MamaQuanComment;

/** 点评论：回复它 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final MumDetailsActivity activity;

	ItemClickListener(MumDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MamaQuanComment comment = (MamaQuanComment) parent.getItemAtPosition(position); // 头尾为 null
		if (comment != null) {
			activity.mamaquancomment_editText.setHint("回复给" + comment.nickname);
			// setinfosub gets the post id, the current user, and the target's miyaid and nickname,
			// so the next send replies to this commenter.
			activity.setinfosub(activity.mMamaQuanDetail.id, activity.miyaid, comment.miyaid, comment.nickname);
			activity.mamaquancomment_editText.requestFocus();
			// Focus is requested before showing the keyboard, so the keyboard attaches to the
			// comment box.
			activity.inputManager.showSoftInput(activity.mamaquancomment_editText, 0);
		}
	}
}
