// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.a;
import android.support.v4.view.PagerAdapter;import android.view.View;import java.util.List;
public class i extends PagerAdapter { List<View> views; public i(List<View> views) {this.views=views;}
public int getCount() {return views.size();} public boolean isViewFromObject(View v, Object o) {return v==o;} }
