// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.mama;
import android.view.View;
class MoreCommentClickListener implements View.OnClickListener { MoreCommentClickListener(MumDetailsActivity a) {}
public void onClick(View v) {} }
