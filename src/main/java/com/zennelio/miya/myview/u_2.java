// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.myview;
import android.content.Context;import android.view.View;import java.util.List;import com.zennelio.miya.bean.MamaQuanComment;
public class u_2 { public u_2(View v, int position, MamaQuanComment m, a l, Context c, String authorId) {}
public void a(List<String> menus) {} public void hidden() {}
public interface a { void onMenuClick(int menu, int position, MamaQuanComment comment, String authorId); } }
