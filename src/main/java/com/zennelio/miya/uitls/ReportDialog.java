/*
 * Shows a wrap-content popup from R.layout.wallet_more under the activity's report_id view as soon
 * as it is constructed, sending taps on its three entries to the given listener.
 */
package com.zennelio.miya.uitls;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.chat.R;

/**
 * 钱包的“更多”菜单：帮助中心、交易记录、支付管理
 */
public class ReportDialog {

	private final PopupWindow popupWindow;

	public ReportDialog(CommonActivity activity, View.OnClickListener listener) {
		View view = activity.getLayoutInflater().inflate(R.layout.wallet_more, null);
		for (int id : new int[] { R.id.help, R.id.record, R.id.manager }) {
			// The listener tells the three entries apart by view id.
			view.findViewById(id).setOnClickListener(listener);
		}
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());// 点外面或返回键关闭
		// The activity's layout must contain R.id.report_id; no separate show call is needed.
		popupWindow.showAsDropDown(activity.findViewById(R.id.report_id));
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
