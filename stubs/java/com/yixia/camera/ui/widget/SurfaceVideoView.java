// SKELETON: placeholder so the tree compiles; its owner replaces it.
package com.yixia.camera.ui.widget;
import android.content.Context;import android.media.MediaPlayer;import android.util.AttributeSet;import android.view.SurfaceView;
public class SurfaceVideoView extends SurfaceView { public SurfaceVideoView(Context c, AttributeSet s) {super(c, s);}
public void a(String p) {} public void a(MediaPlayer.OnPreparedListener l) {} public void a(MediaPlayer.OnErrorListener l) {} public void a(MediaPlayer.OnInfoListener l) {} public void a(MediaPlayer.OnCompletionListener l) {} public void a(a l) {}
public void a() {} public void b() {} public void c() {} public boolean d() {return false;} public void e() {} public boolean f() {return false;} public static float a(Context c) {return 0;} public void a(float v) {}
public interface a { void onStateChanged(boolean isPlaying); } }
