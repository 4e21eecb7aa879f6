/*
 * Long-click menu for one comment; it forwards the chosen entry to its own CommentMenuListener,
 * together with the position, comment and author id fixed at construction.
 */
package com.zennelio.miya.myview;

import android.content.Context;
import android.view.View;

import com.zennelio.miya.bean.MamaQuanComment;

/**
 * 评论的菜单
 */
public class CommentMenu extends LongClickMenu {
	private final MamaQuanComment comment;
	private final CommentMenuListener listener;
	private final String authorId;

	public CommentMenu(View v, int position, MamaQuanComment comment, CommentMenuListener listener, Context context, String authorId) {
		// The base listener is null, so this menu is opened through show() rather than as a
		// long-click listener; view, set next, is where it drops down.
		super(null, null, context);
		view = v;
		this.position = position;
		this.comment = comment;
		this.listener = listener;
		this.authorId = authorId;
	}

	@Override
	void onMenuClick(int menu) {
		listener.onMenuClick(menu, position, comment, authorId);
	}

	public interface CommentMenuListener {
		void onMenuClick(int menu, int position, MamaQuanComment comment, String authorId);
	}
}
