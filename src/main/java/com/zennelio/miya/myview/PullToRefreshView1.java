// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.myview;
import android.content.Context;import android.util.AttributeSet;import android.widget.LinearLayout;
public class PullToRefreshView1 extends LinearLayout { public PullToRefreshView1(Context c, AttributeSet s) {super(c, s);}
public void a(b l) {} public void a(a l) {} public void a() {} public void c() {} public static void d() {}
public interface a { void onFooterRefresh(PullToRefreshView1 view); } public interface b { void onHeaderRefresh(PullToRefreshView1 view); } }
