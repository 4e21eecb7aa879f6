// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.activity.image;
import android.app.Activity;import com.lidroid.xutils.BitmapUtils;import com.zennelio.miya.activity.CommonActivity;import java.util.ArrayList;
public class ImagePagerActivity extends CommonActivity { public static void show(Activity activity, BitmapUtils bitmapUtils, int i, ArrayList<String> urls, int position) {} }
