/*
 * Loops through GIF frames on whichever thread runs it, posting each frame's bitmap to the UI
 * thread through the activity and then sleeping for that frame's delay. init() sets the first
 * frame on the view directly, so it is called on the UI thread. release() clears the shared
 * running flag, which stops both the loop and any update already posted.
 */
package com.zennelio.miya.g;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zennelio.miya.g.GifDecoder.GifFrame;

/**
 * 在自己的线程里循环播放 GIF 各帧，每帧在 UI 线程上显示，停留它的 delay，直到 release()
 */
public class GifPlayTask implements Runnable {
	private final ImageView view;
	private final GifFrame[] frames;
	private final Activity activity;
	/**
	 * Volatile so the playing thread and the UI thread see release() without locking.
	 */
	private volatile boolean running = true;

	public GifPlayTask(ImageView view, GifFrame[] frames, Activity activity) {
		this.view = view;
		this.frames = frames;
		this.activity = activity;
	}

	/** 显示第一帧 */
	public void init() {
		if (frames != null && frames.length > 0) {
			view.setImageBitmap(frames[0].image);
		}
	}

	public void release() {
		running = false;
	}

	@Override
	public void run() {
		if (frames == null || frames.length == 0) {
			return;
		}
		// The index wraps with modulo, so with 3 frames it runs 0, 1, 2, 0 and so on; the loop
		// ends only through release() or an interrupt.
		for (int i = 0; running; i = (i + 1) % frames.length) {
			final Bitmap image = frames[i].image;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Checked again because a posted update can run after release().
					if (running) {
						view.setImageBitmap(image);
					}
				}
			});
			try {
				// The delay goes straight to sleep as milliseconds; an interrupt ends playback at
				// once.
				Thread.sleep(frames[i].delay);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
