/*
 * Binds each comment of a post to a row of mum_comment_item inside MumDetailsActivity. getView
 * reuses a recycled row when it gets one, and it sets or clears every part of that row: avatar,
 * author tag, reply label, text and time. This way a reused row shows nothing left over from the
 * comment it held before. The avatar loads through the activity's bitmapUtils with its
 * roundCallback, and the text goes through ViewUtil.setFaceText with the activity's loader, so the
 * activity must have these ready before the list is shown.
 */
package com.zennelio.miya.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.mama.MumDetailsActivity;
import com.zennelio.miya.bean.MamaQuanComment;
import com.zennelio.miya.uitls.ApplicationUtil;
import com.zennelio.miya.uitls.ViewUtil;

import java.util.List;

/**
 * 动态的评论列表
 */
public class CommentAdapter extends BaseAdapter {
	private final MumDetailsActivity activity;
	private final Context context;
	private final List<MamaQuanComment> list;
	/**
	 * Each comment's miyaid is compared with this id to decide whether the 楼主 tag shows. It must
	 * be non-null because equals is called on it.
	 */
	private final String authorMiyaid; // 楼主
	/**
	 * When non-empty, the tag reads 楼主, a space, then this value. When null or empty, the tag
	 * reads 楼主 alone.
	 */
	private final String birth;

	public CommentAdapter(MumDetailsActivity activity, Context context, List<MamaQuanComment> list, String authorMiyaid,
			String birth) {
		this.activity = activity;
		this.context = context;
		this.list = list;
		this.authorMiyaid = authorMiyaid;
		this.birth = birth;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.mum_comment_item, parent, false);
		}
		MamaQuanComment comment = list.get(position);
		ImageView pic = (ImageView) view.findViewById(R.id.comment_pic);
		// The image is cleared first. No load starts for an empty url, so without this a recycled
		// row would keep the previous commenter's picture.
		pic.setImageDrawable(null);
		if (!TextUtils.isEmpty(comment.pic)) {
			activity.bitmapUtils.display(pic, comment.pic, null, activity.roundCallback);
		}
		((TextView) view.findViewById(R.id.comment_nickname)).setText(comment.nickname);
		TextView author = (TextView) view.findViewById(R.id.comment_author);
		author.setVisibility(authorMiyaid.equals(comment.miyaid) ? View.VISIBLE : View.GONE);
		author.setText(TextUtils.isEmpty(birth) ? "楼主" : "楼主 " + birth);
		TextView reply = (TextView) view.findViewById(R.id.comment_reply);
		// The label is hidden when toNickname is empty. Its text is still set on every bind.
		reply.setVisibility(TextUtils.isEmpty(comment.toNickname) ? View.GONE : View.VISIBLE);
		reply.setText("回复" + comment.toNickname);
		// The context is cast to ApplicationUtil, so the context passed to this adapter must be
		// the application object.
		ViewUtil.setFaceText((ApplicationUtil) context, activity.loader, (TextView) view.findViewById(R.id.comment_text),
				comment.content);
		((TextView) view.findViewById(R.id.comment_time)).setText(comment.publishTime);
		return view;
	}
}
