// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.mama;
import android.view.View;import android.widget.AdapterView;
class ItemClickListener implements AdapterView.OnItemClickListener { ItemClickListener(MumDetailsActivity a) {}
public void onItemClick(AdapterView<?> p, View v, int pos, long id) {} }
