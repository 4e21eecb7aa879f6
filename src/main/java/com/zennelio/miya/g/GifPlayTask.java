// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.g;
import android.app.Activity;import android.widget.ImageView;
public class GifPlayTask implements Runnable { public GifPlayTask(ImageView v, GifDecoder.GifFrame[] f, Activity a) {}
public void init() {} public void release() {} public void run() {} }
