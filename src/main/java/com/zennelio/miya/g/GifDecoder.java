// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.zennelio.miya.g;
import android.graphics.Bitmap;import java.io.InputStream;
public class GifDecoder { public int read(InputStream in) {return 1;} public GifFrame[] getFrames() {return null;}
public static class GifFrame { public Bitmap image; public int delay; } }
