/*
 * Groups the callback that reports which item position was tapped in a list popup.
 */
package com.zennelio.miya.a;

public class ListPopupCallbacks {

	/** 列表弹窗的选项点击 */
	public interface OnItemClickListener {
		void onItemClick(int pos);
	}
}
