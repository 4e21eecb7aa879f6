// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.uitls;
import android.view.View;import com.zennelio.miya.activity.CommonActivity;
public class ReportDialog { public ReportDialog(CommonActivity a, View.OnClickListener l) {}
public void dismiss() {} }
