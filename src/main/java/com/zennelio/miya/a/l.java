// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.a;
import android.app.Activity;import android.content.Context;import android.view.View;import android.view.ViewGroup;import android.widget.BaseAdapter;import com.zennelio.miya.uitls.o;
public class l extends BaseAdapter { String[] urls; public l(Activity activity, Context context, String[] urls, o utils, int columns) {this.urls=urls;}
public int getCount() {return urls.length;} public Object getItem(int p) {return urls[p];} public long getItemId(int p) {return p;} public View getView(int p, View v, ViewGroup g) {return new View(g.getContext());} }
