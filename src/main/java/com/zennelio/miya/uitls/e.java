// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.uitls;
import android.content.Context;import android.widget.TextView;import com.zennelio.miya.a.k;
public class e { public static int a(Context c, int dp) {return dp;}
public static void a(ApplicationUtil app, k loader, TextView view, String text) {view.setText(text);} }
