/*
 * Full-width popup with a title over a list of strings; tapping an entry reports its index to the
 * listener set by setOnItemClickListener and then closes the popup.
 */
package com.zennelio.miya.myview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennelio.miya.a.ListPopupCallbacks;
import com.zennelio.miya.activity.chat.R;

import java.util.List;

/**
 * 标题加列表的选择弹窗
 */
public class ListPopup extends PopupWindow implements AdapterView.OnItemClickListener {

	private final Context context;
	private final ListView listView;
	private ListPopupCallbacks.OnItemClickListener listener;

	public ListPopup(Context context, String title, int top) {
		// Full width, height fitted to content, and focusable so the popup receives touches and
		// the back key.
		super(LayoutInflater.from(context).inflate(R.layout.list_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.context = context;
		((TextView) getContentView().findViewById(R.id.popup_title)).setText(title);
		listView = (ListView) getContentView().findViewById(R.id.popup_list);
		listView.setOnItemClickListener(this);
		// A background drawable, here fully transparent color 0, lets the popup close on a touch
		// outside it or on back.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setItems(List<String> items) {
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
	}

	public void setOnItemClickListener(ListPopupCallbacks.OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The listener must be set before any entry is tapped; pos matches the index in the list
		// passed to setItems, since no header is added.
		listener.onItemClick(pos);
		dismiss();
	}
}
