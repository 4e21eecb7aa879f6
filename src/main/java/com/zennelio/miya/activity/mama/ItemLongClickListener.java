/*
 * Builds the long-press menu for a comment row. ListView position 0 is the post header added with
 * addHeaderView, so comment i sits at position i + 1, and the range check skips both the header
 * and the footer row. Copy appears only when the clipboard is supported. Delete appears when the
 * user wrote the comment, wrote the post or has delete rights. Report appears for anyone else's
 * comment. For example, a post author long-pressing another user's comment gets copy, delete and
 * report.
 */
package com.zennelio.miya.activity.mama;

import android.view.View;
import android.widget.AdapterView;

import com.zennelio.miya.bean.MamaQuanComment;
import com.zennelio.miya.myview.CommentMenu;
import com.zennelio.miya.uitls.ClipboardSupport;

import java.util.ArrayList;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MumDetailsActivity activity;

	ItemLongClickListener(MumDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0 && position <= activity.mCommentList.size()) {
			MamaQuanComment mComment = activity.mCommentList.get(position - 1);
			ArrayList<String> list = new ArrayList<String>();
			if (ClipboardSupport.available) {
				list.add("复制");
			}
			activity.helper2 = new CommentMenu(view, position, mComment, activity.new comtiemclick(),
					activity, activity.mMamaQuanDetail.miyaid);
			if (mComment.miyaid.equals(activity.miyaid) || activity.mMamaQuanDetail.miyaid.equals(activity.miyaid)
					|| activity.isDeleteDiary) {
				list.add("删除");
			}
			if (!mComment.miyaid.equals(activity.miyaid)) {
				list.add("举报");
			}
			activity.helper2.show(list);
		}
		return true;
	}
}
