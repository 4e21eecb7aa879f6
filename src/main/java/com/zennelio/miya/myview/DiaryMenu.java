/*
 * Long-click menu for one post; its data is set later through setDiary, so one menu object can be
 * reused for different rows, and the chosen entry goes to DiaryMenuListener with that position and
 * detail.
 */
package com.zennelio.miya.myview;

import android.content.Context;
import android.view.View;

import com.zennelio.miya.bean.MamaQuanDetail;

/**
 * 动态的菜单
 */
public class DiaryMenu extends LongClickMenu {
	private MamaQuanDetail detail;
	private DiaryMenuListener listener;

	public DiaryMenu(View v, Context context) {
		super(null, null, context);
		view = v;
	}

	public void setDiary(MamaQuanDetail detail, DiaryMenuListener listener, int position) {
		this.detail = detail;
		this.listener = listener;
		this.position = position;
	}

	@Override
	void onMenuClick(int menu) {
		// setDiary must have been called before an entry is picked, since listener starts as null.
		listener.onMenuClick(menu, position, detail);
	}

	public interface DiaryMenuListener {
		void onMenuClick(int menu, int position, MamaQuanDetail detail);
	}
}
