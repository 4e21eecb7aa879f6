// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.mama;
import android.view.View;
class EditClickListener implements View.OnClickListener { EditClickListener(MumDetailsActivity a) {}
public void onClick(View v) {} }
