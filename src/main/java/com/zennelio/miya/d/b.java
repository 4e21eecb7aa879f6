// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.d;
import android.view.View;import android.widget.AdapterView;import android.widget.EditText;import com.zennelio.miya.a.k;import com.zennelio.miya.uitls.ApplicationUtil;
public class b implements AdapterView.OnItemClickListener { public b(k loader, int page, ApplicationUtil app, EditText edit) {}
public void onItemClick(AdapterView<?> p, View v, int pos, long id) {} }
