// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.myview;
import android.content.Context;import android.widget.PopupWindow;import java.util.List;
public class f extends PopupWindow { public f(Context c, String title, int top) {}
public void a(List<String> items) {} public void a(com.zennelio.miya.a.a.a_2 l) {} }
