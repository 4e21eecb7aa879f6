// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.myview;
import android.content.Context;import android.view.View;import android.widget.ListView;
public class i implements View.OnLongClickListener { public i(ListView l, c c, Context context) {}
public boolean onLongClick(View v) {return true;} public void hidden() {}
public interface c { String getTitle(int position); String[] getMenus(int position); void onMenuClick(int id, int position); } }
