/*
 * Wraps a single child list and turns a vertical drag past its top or bottom into a refresh or
 * load request. onInterceptTouchEvent starts a pull once the finger has moved beyond the touch
 * slop and the child cannot scroll further that way. onTouchEvent then shifts the child by half
 * the drag, and on release either snaps it back or holds it at the trigger distance and calls the
 * matching listener. dispatchDraw writes the hint in the gap, and the caller returns the child to
 * rest through the complete methods.
 */
package com.zennelio.miya.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.Date;

/**
 * 列表的外框：列表在顶部时下拉通知 OnHeaderRefreshListener 刷新，在底部时上拉通知 OnFooterRefreshListener 加载
 */
public class PullToRefreshView1 extends LinearLayout {
	/** 上次更新的时间，各列表共用 */
	private static String updated = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int slop;
	private final float distance; // 拉过这么远松手才刷新
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private float downY;
	/**
	 * 0 when no pull is in progress; its sign also mirrors the math for a pull-up.
	 */
	private int pull; // 1 下拉，-1 上拉
	/**
	 * Set from a triggering release until a complete method runs; no new pull starts while it is
	 * true.
	 */
	private boolean refreshing;

	public PullToRefreshView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60dp, for example 180px at density 3.
		distance = 60 * density;
		paint.setTextSize(14 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.GRAY);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** 下拉刷新结束 */
	public void onHeaderRefreshComplete() {
		markUpdated();
		// Header completion also stamps the time, then shares the reset.
		onFooterRefreshComplete();
	}

	/** 上拉加载结束 */
	public void onFooterRefreshComplete() {
		refreshing = false;
		move(0);
	}

	/** 记下此刻为上次更新的时间 */
	public static void markUpdated() {
		// Static, so every instance shows the same stamp; the format gives month-day and a 24-hour
		// hour:minute.
		updated = DateFormat.format("MM-dd kk:mm", new Date()).toString();
	}

	private void move(float y) {
		// Only the first child moves, so the layout must hold at least one child.
		getChildAt(0).setTranslationY(y);
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Computed before downY is reset, so it only means something for a move.
		float dy = event.getY() - downY;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && Math.abs(dy) > slop
				&& !getChildAt(0).canScrollVertically(dy > 0 ? -1 : 1)) {
			// canScrollVertically(-1) asks whether the child can still scroll up, so a pull-down
			// starts only at its top and a pull-up only at its bottom.
			pull = dy > 0 ? 1 : -1;
		}
		// Once a pull is set, the rest of the gesture goes to onTouchEvent.
		return pull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pull == 0) {
			return false;
		}
		// Multiplying by pull makes the drag positive in the pulled direction; halving gives
		// resistance, and the result is clamped at 0 if the finger returns past its start. A
		// pull-up drag of -300px gives y 150 and move(-150).
		float y = Math.max(0, (event.getY() - downY) * pull / 2);
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			move(y * pull);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// With distance 180, y 150 snaps back to 0 while y 200 holds at 180, or -180 for a
			// pull-up, and triggers the listener.
			refreshing = y >= distance;
			move(refreshing ? distance * pull : 0);
			if (refreshing && pull > 0) {
				// The listener for the direction used must have been set.
				headerListener.onHeaderRefresh(this);
			} else if (refreshing) {
				footerListener.onFooterRefresh(this);
			}
			pull = 0;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float y = getChildAt(0).getTranslationY();
		if (y != 0) {
			// Loading while refreshing; otherwise pull below the distance and release beyond it,
			// followed by the refresh text with the last update time for a pull-down or the load
			// text for a pull-up.
			String text = refreshing ? "加载中…" : (Math.abs(y) < distance ? (y > 0 ? "下拉" : "上拉") : "松开")
					+ (y > 0 ? "刷新 上次更新 " + updated : "加载");
			// Centered in the gap: half the offset down from the top, or half the offset up from
			// the bottom edge.
			canvas.drawText(text, getWidth() / 2, y > 0 ? y / 2 : getHeight() + y / 2, paint);
		}
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView1 view);
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView1 view);
	}
}
