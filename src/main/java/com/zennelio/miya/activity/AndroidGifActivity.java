/*
 * Plays a GIF from a raw resource in an ImageView while a sound clip plays. onCreate decodes the
 * resource into frames with GifDecoder, hands them to a GifPlayTask that runs on its own thread,
 * and starts a MediaPlayer. onDestroy releases the task and then stops and releases the player.
 */
package com.zennelio.miya.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.g.GifDecoder;
import com.zennelio.miya.g.GifDecoder.GifFrame;
import com.zennelio.miya.g.GifPlayTask;

import java.io.FileInputStream;
import java.io.InputStream;

public class AndroidGifActivity extends Activity {
	ImageView iv;
	GifFrame[] frames;
	private GifPlayTask mGifTask;
	MediaPlayer player;
	FileInputStream fis = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.androidgifactivity);
		/* 將 GIF 物件附加至 ImageView 顯示 */
		iv = (ImageView) findViewById(R.id.gif);
		InputStream input = getResources().openRawResource(R.raw.gold1);// 放在/res/raw/目录下

		GifDecoder gifdec = new GifDecoder();
		// 加载输入流对象
		if (gifdec.read(input) == 0) {
			// 正常解析
			frames = gifdec.getFrames();
		}
		// init is called on the UI thread before the task is handed to a new thread, so its setup
		// finishes before the task's run begins.
		mGifTask = new GifPlayTask(iv, frames, this);
		mGifTask.init();
        player  =MediaPlayer.create(getApplicationContext(), R.raw.gold);
        player.start();
		new Thread(mGifTask).start();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止播放GIF
		if (mGifTask != null) {
			mGifTask.release();
		}
		if (player != null) {
			player.stop();
			player.release();
		}
	}
}
