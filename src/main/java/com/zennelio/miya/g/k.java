// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.g;
import android.app.Activity;
public class k { public static void a(Activity activity, String className, String message) {} }
