// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.a;
import android.content.Context;import android.view.View;import android.view.ViewGroup;import android.widget.BaseAdapter;import com.zennelio.miya.uitls.ApplicationUtil;
public class h extends BaseAdapter { public h(Context context, k loader, int page, ApplicationUtil app) {}
public int getCount() {return 0;} public Object getItem(int p) {return null;} public long getItemId(int p) {return p;} public View getView(int p, View v, ViewGroup g) {return null;} }
