// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.myview;
import android.content.Context;import com.zennelio.miya.uitls.y;
public abstract class n extends y { public n(Context c) {super(c);}
public void settv_confirm(String t) {} public void settv_cancle(String t) {} }
