// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.g;
import android.content.Context;
public class o { public static int a(Context context) {return 1;} }
