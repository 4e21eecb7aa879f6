/*
 * Provides one shared LinkMovementMethod so that ClickableSpans in a TextView respond to taps. The
 * instance is created on first call, with no locking.
 */
package com.zennelio.miya.activity.mama;

import android.text.method.LinkMovementMethod;

/** 让文字里的 ClickableSpan 可以点击 */
class LinkMovementClickMethod extends LinkMovementMethod {
	private static LinkMovementClickMethod instance;

	public static LinkMovementClickMethod getInstance() {
		if (instance == null) {
			instance = new LinkMovementClickMethod();
		}
		return instance;
	}
}
