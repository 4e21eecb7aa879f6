/*
 * Helpers that convert dp to pixels and show text with face codes drawn as images.
 */
package com.zennelio.miya.uitls;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import com.zennelio.miya.a.FaceLoader;

public class ViewUtil {

	/** dp 转像素 */
	public static int dip2px(Context context, int dp) {
		// Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 显示文字，其中的表情码显示为图片 */
	public static void setFaceText(ApplicationUtil app, FaceLoader loader, TextView view, String text) {
		SpannableString span = new SpannableString(text);
		// Faces are sized from the view's text size in pixels so they match the text.
		loader.showFaces(span, (int) view.getTextSize());
		view.setText(span);
	}
}
