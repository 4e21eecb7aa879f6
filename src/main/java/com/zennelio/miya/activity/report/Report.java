// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.report;
import android.app.Activity;import android.content.Context;
public class Report { public Report(Context context, Activity activity) {}
public void reportUser(String miyaid, int type, String tomiyaid, String s1, String s2, Integer id, int kind) {} }
