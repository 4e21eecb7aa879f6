// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.mama;
import android.content.Context;import android.text.style.ClickableSpan;import android.view.View;
class MamaClickableSpan extends ClickableSpan { MamaClickableSpan(Context c, String miyaid, String nickname, String my, String cls, int color) {}
public void onClick(View v) {} }
