/*
 * Popup menu dropped down under a view. As a long-click listener it reads the row position from
 * the view's tag, asks MenuListener for the title and entries at that position, and shows them in
 * a white list. A picked entry goes to onMenuClick, which subclasses override to report their own
 * data; they set the package fields view and position before calling show.
 */
package com.zennelio.miya.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * 长按弹出的菜单，选中第几项交给监听者；DiaryMenu、CommentMenu 也用它
 */
public class LongClickMenu implements View.OnLongClickListener, AdapterView.OnItemClickListener {
	final Context context;
	private final MenuListener listener;
	View view; // 菜单显示在它下面
	int position;
	private PopupWindow popup;

	public LongClickMenu(ListView listView, MenuListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public boolean onLongClick(View v) {
		view = v;
		// The tag must be an Integer set by whoever binds the row; null or another type fails the
		// cast.
		position = (Integer) v.getTag();
		show(listener.getTitle(position), Arrays.asList(listener.getMenus(position)));
		// Returning true consumes the long press so no ordinary click follows it.
		return true;
	}

	/** 不带标题的菜单 */
	public void show(List<String> menus) {
		show(null, menus);
	}

	void show(String title, List<String> menus) {
		ListView list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		if (title != null) {
			TextView head = new TextView(context);
			head.setText(title);
			// Added as not selectable so taps on the title are not reported.
			list.addHeaderView(head, null, false);
		}
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, menus));
		list.setOnItemClickListener(this);
		// Focusable so the back key and outside touches reach the popup.
		popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable());// 点外面或返回键关闭
		// Each show builds a new popup and replaces the field, so hidden() closes only the latest
		// one.
		popup.showAsDropDown(view);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		// id comes from ArrayAdapter and equals the entry's place in menus, while index counts the
		// header; under a title, tapping the first entry gives index 1 but id 0.
		onMenuClick((int) id); // 菜单项的序号，不算标题
	}

	void onMenuClick(int menu) {
		// position is the one stored by the last onLongClick or set by a subclass.
		listener.onMenuClick(menu, position);
	}

	public void hidden() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	public interface MenuListener {
		String getTitle(int position);

		String[] getMenus(int position);

		void onMenuClick(int id, int position);
	}
}
