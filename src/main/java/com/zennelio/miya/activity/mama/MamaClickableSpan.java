/*
 * Styles a user's name in a fixed color with no underline. A tap opens Discover_MyHome for that
 * user, with flag "my" when the user is the logged-in one and "other" otherwise.
 */
package com.zennelio.miya.activity.mama;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zennelio.miya.activity.my.Discover_MyHome;

/** 点赞人的名字：有颜色、无下划线，点击打开他的主页 */
class MamaClickableSpan extends ClickableSpan {
	final Context context;
	final String miyaid;
	final String myMiyaid;
	final String className;
	final int color;

	MamaClickableSpan(Context context, String miyaid, String nickname, String myMiyaid, String className, int color) {
		this.context = context;
		this.miyaid = miyaid;
		this.myMiyaid = myMiyaid;
		this.className = className;
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(context, Discover_MyHome.class);
		// myMiyaid must be non-null because equals is called on it.
		intent.putExtra("flag", myMiyaid.equals(miyaid) ? "my" : "other");
		intent.putExtra("miyaId", miyaid);
		// className is passed through unchanged as targetClassName.
		intent.putExtra("targetClassName", className);
		context.startActivity(intent);
	}
}
