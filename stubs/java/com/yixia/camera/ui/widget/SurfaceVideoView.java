// Stand-in for the Yixia SDK's video view (com.yixia.camera.ui.widget.SurfaceVideoView), written for this
// project: a SurfaceView that plays one path with android.media.MediaPlayer.
package com.yixia.camera.ui.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback {
	private String path;
	private MediaPlayer player;
	private MediaPlayer.OnPreparedListener onPrepared;
	private MediaPlayer.OnErrorListener onError;
	private MediaPlayer.OnInfoListener onInfo;
	private MediaPlayer.OnCompletionListener onCompletion;
	private a onState;
	private boolean surface; // whether the surface exists

	public SurfaceVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/** Sets the path and, when there is one, opens it at once (the prepared listener starts it). */
	public void a(String path) {
		this.path = path;
		if (path != null) {
			a();
		}
	}

	public void a(MediaPlayer.OnPreparedListener l) {
		onPrepared = l;
	}

	public void a(MediaPlayer.OnErrorListener l) {
		onError = l;
	}

	public void a(MediaPlayer.OnInfoListener l) {
		onInfo = l;
	}

	public void a(MediaPlayer.OnCompletionListener l) {
		onCompletion = l;
	}

	public void a(a l) {
		onState = l;
	}

	/** Opens the path again in a new player. */
	public void a() {
		e();
		player = new MediaPlayer();
		player.setOnPreparedListener(onPrepared);
		player.setOnErrorListener(onError);
		player.setOnInfoListener(onInfo);
		player.setOnCompletionListener(onCompletion);
		if (surface) {
			player.setDisplay(getHolder());
		}
		try {
			player.setDataSource(path);
			player.prepareAsync();
		} catch (IOException e) {
			final MediaPlayer failed = player;
			post(new Runnable() { // like the player's own errors, after the caller has returned
				@Override
				public void run() {
					onError.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
				}
			});
		}
	}

	public void b() {
		player.start();
		onState.onStateChanged(true);
	}

	public void c() {
		player.pause();
		onState.onStateChanged(false);
	}

	public boolean d() {
		return player != null && player.isPlaying();
	}

	public void e() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/** Whether there is no open player (never opened, or released). */
	public boolean f() {
		return player == null;
	}

	/** The media volume, 0..1. */
	public static float a(Context context) {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public void a(float volume) {
		player.setVolume(volume, volume);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surface = true;
		if (player != null) {
			player.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surface = false;
		if (player != null) {
			player.setDisplay(null);
		}
	}

	public interface a {
		void onStateChanged(boolean isPlaying);
	}
}
