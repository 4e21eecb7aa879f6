/*
 * Checks the GIF activity with native graphics. It confirms that its player starts and that the
 * decoded frames have the expected pixels and delays. It also checks that the image view steps
 * through the frames no faster than those delays, and that leaving the page ends the player and no
 * frame is posted afterwards. A second test checks that a truncated GIF leaves an image view
 * empty.
 */
package com.zennelio.miya.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.g.GifDecoder;
import com.zennelio.miya.g.GifPlayTask;
import com.zennelio.miya.testsupport.Ui;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidGifActivityTest {

	@Test
	public void playsUntilLeft() throws Exception {
		// A 100 ms duration for every media source lets the page's player reach STARTED under the
		// shadow.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		long t0 = System.nanoTime();
		var c = Robolectric.buildActivity(AndroidGifActivity.class).setup();
		var page = c.get();
		assertEquals(State.STARTED, shadowOf(page.player).getState());
		var f = page.frames;
		// circle, corner, square after disposal, interlaced bar in a local table
		assertArrayEquals(new int[] { 0xFFFFD700, 0, 0xFFFFB300, 0, 0xFFE69500, 0, 100, 150, 200 },
				new int[] { f[0].image.getPixel(16, 3), f[0].image.getPixel(0, 0), f[1].image.getPixel(16, 16),
						f[1].image.getPixel(16, 3), f[2].image.getPixel(16, 8), f[2].image.getPixel(16, 20),
						f[0].delay, f[1].delay, f[2].delay });
		// wait adds up the delays already served. Before frame k shows, the previous frame (k+2)%3
		// must have stayed for its delay: k=1 adds f[0] at 100, k=2 adds f[1] at 150, and k=0 adds
		// f[2] at 200, which makes 450 ms since t0.
		long wait = 0;
		for (int k : new int[] { 1, 2, 0 }) {
			Ui.until(() -> ((BitmapDrawable) page.iv.getDrawable()).getBitmap() == f[k].image);
			wait += f[(k + 2) % 3].delay;
			// Compares real elapsed milliseconds, measured from before the activity was built,
			// with the summed delays.
			assertTrue((System.nanoTime() - t0) / 1000000 >= wait);
		}
		c.pause().stop().destroy();
		assertEquals(State.END, shadowOf(page.player).getState());
		// Clearing the drawable, then sleeping longer than the longest delay (200 ms) and running
		// the main looper, proves that no pending frame callback sets an image after destroy.
		page.iv.setImageDrawable(null);
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(page.iv.getDrawable());
	}

	@Test
	public void badGifShowsNothing() throws Exception {
		var a = Robolectric.buildActivity(Activity.class).get();
		byte[] cut = new byte[100];
		a.getResources().openRawResource(R.raw.gold1).read(cut);
		// Only the first 100 bytes of a valid GIF are read, and GifDecoder.read reports a status
		// other than 0 for them.
		assertNotEquals(0, new GifDecoder().read(new ByteArrayInputStream(cut)));
		var v = new android.widget.ImageView(a);
		// init and run are called directly on the test thread, in that order, and then the main
		// looper is drained so that any posted drawable would have landed.
		var task = new GifPlayTask(v, null, a);
		task.init();
		task.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(v.getDrawable());
	}
}
