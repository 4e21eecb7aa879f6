package com.zennelio.miya.myview;

import android.content.Context;
import android.view.View;

import com.zennelio.miya.bean.MamaQuanDetail;

import java.util.List;

/**
 * 动态的菜单
 */
public class DiaryMenu extends LongClickMenu {
	private MamaQuanDetail detail;
	private b listener;

	public DiaryMenu(View v, Context context) {
		super(null, null, context);
		view = v;
	}

	public void a(MamaQuanDetail detail, b listener, int position) {
		this.detail = detail;
		this.listener = listener;
		this.position = position;
	}

	public void a(List<String> menus) {
		a(null, menus);
	}

	@Override
	void onMenuClick(int menu) {
		listener.onMenuClick(menu, position, detail);
	}

	public interface b {
		void onMenuClick(int menu, int position, MamaQuanDetail detail);
	}
}
