// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.uitls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
public class n { public static DisplayImageOptions a(boolean a, boolean b) {return new DisplayImageOptions.Builder().build();} }
