// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.uitls;
import android.app.Activity;import android.content.Context;import android.os.Handler;import android.view.View;import android.widget.Button;import android.widget.ImageView;import android.widget.PopupWindow;import android.widget.RelativeLayout;import com.zennelio.miya.uitls.httputil.i;
public class z { public z(Context c, Activity a, PopupWindow p, Button b1, Button b2, Button b3, RelativeLayout r, View.OnClickListener l) {}
public PopupWindow d() {return new PopupWindow();} public void a(PopupWindow p) {} public void a() {} public void b() {}
public void a(String path, ImageView v, Handler h, ApplicationUtil app, i.a param) {} }
