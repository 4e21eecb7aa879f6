/*
 * Holds two static animation ids, set together by setTransition, for the next page change.
 */
package com.zennelio.miya.uitls;

/**
 * 记录下一个页面打开时的切换动画
 */
public class AnimUtils {

	public static int enterAnim;
	public static int exitAnim;

	public static void setTransition(int enter, int exit) {
		enterAnim = enter;
		exitAnim = exit;
	}
}
