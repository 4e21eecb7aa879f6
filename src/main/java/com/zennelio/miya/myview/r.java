// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.myview;
import android.content.Context;import android.view.View;import java.util.List;import com.zennelio.miya.bean.MamaQuanDetail;
public class r { public r(View v, Context c) {}
public void a(MamaQuanDetail d, b l, int position) {} public void a(List<String> menus) {} public void hidden() {}
public interface b { void onMenuClick(int menu, int position, MamaQuanDetail detail); } }
