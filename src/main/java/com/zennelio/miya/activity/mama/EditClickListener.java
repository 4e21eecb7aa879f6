/*
 * When the input box is tapped, the emoji panel is hidden and the soft keyboard is shown, so the
 * two don't appear together after a tap.
 */
package com.zennelio.miya.activity.mama;

import android.view.View;

/** 点输入框：收起表情，弹出键盘 */
class EditClickListener implements View.OnClickListener {
	final MumDetailsActivity activity;

	EditClickListener(MumDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emojilayout.setVisibility(View.GONE);
		activity.inputManager.showSoftInput(v, 0);
	}
}
