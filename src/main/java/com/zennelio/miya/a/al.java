// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.a;
import android.content.Context;import android.view.View;import android.view.ViewGroup;import android.widget.BaseAdapter;import java.util.List;import com.zennelio.miya.activity.mama.MumDetailsActivity;import com.zennelio.miya.bean.MamaQuanComment;
public class al extends BaseAdapter { List<MamaQuanComment> list; public al(MumDetailsActivity activity, Context context, List<MamaQuanComment> list, String authorMiyaid, String birth) {this.list=list;}
public int getCount() {return list.size();} public Object getItem(int p) {return list.get(p);} public long getItemId(int p) {return p;} public View getView(int p, View v, ViewGroup g) {return new View(g.getContext());} }
