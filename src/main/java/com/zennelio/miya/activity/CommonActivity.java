/*
 * Base class for the app's screens. Each call to setContentView with a layout id binds annotated
 * fields and click methods right after the layout is set.
 */
package com.zennelio.miya.activity;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.uitls.ApplicationUtil;

/**
 * 所有页面的基类：设置布局后绑定 @ViewInject 字段和 @OnClick 方法
 */
public class CommonActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection runs after super.setContentView, so the views exist when they are bound. Only
		// this int overload injects.
		ViewUtils.inject(this);
	}

	/** 返回 */
	public void back(View view) {
		// Takes a View so that layouts can name it as an onClick handler. It closes the screen
		// with a slide-out animation.
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	public ApplicationUtil getMyApplication() {
		// This cast needs the application class to be ApplicationUtil.
		return (ApplicationUtil) getApplication();
	}
}
