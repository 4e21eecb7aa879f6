/*
 * Tests the media parts of the diary page. It covers face images in comment text and the emoji
 * picker that inserts them into the input box. It also covers the video player across pause,
 * resume, end of playback and a failing replay, and the update tip dialog, which a second open
 * does not show again.
 */
package com.zennelio.miya.activity.mama;

import static com.zennelio.miya.activity.chat.R.id.*;
import static com.zennelio.miya.activity.mama.MumDetailsActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.*;

import com.yixia.camera.ui.widget.SurfaceVideoView;
import com.zennelio.miya.testsupport.*;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MumMediaTest extends MumPageTest {
	/**
	 * Counts the ImageSpans over the whole text, one for each face tag shown as an image.
	 */
	static int faces(CharSequence text) {
		return ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length;
	}

	View view(int id) {
		return page.findViewById(id);
	}

	/**
	 * Advances the main looper's clock by ms and runs what becomes due, so delayed posts fire
	 * without real waiting.
	 */
	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void emojiAndFaces() {
		open("10001", diary("1"));
		assertEquals(1, faces(((TextView) view(comment_content)).getText()));
		view(mama_emoji).performClick();
		var pager = (ViewPager) view(mama_emojiviewpager);
		// The emoji panel becomes VISIBLE (0) and its pager has two pages.
		assertEquals("0|2", page.emojilayout.getVisibility() + "|" + pager.getAdapter().getCount());
		// Lets the pager create its pages so that the first grid can be found by its tag 0.
		idle(100);
		((GridView) pager.findViewWithTag(0)).performItemClick(null, 0, 0);
		var box = page.mamaquancomment_editText.getText();
		// Picking the first face writes its tag into the box, shows it as one image and enables
		// the send button.
		assertEquals("[微笑]|1|true", box + "|" + faces(box) + "|" + page.sendcommentbtn.isClickable());
	}

	@Test
	public void playsVideo() {
		// The video source is given a duration of 1000 ms and no preparation delay, so the shadow
		// player can prepare it.
		var video = DataSource.toDataSource("http://web.service.example/videos/v3.mp4");
		ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(1000, 0));
		Login.signIn(service, "10001");
		var c = Robolectric.buildActivity(MumDetailsActivity.class, diary("3")).setup();
		page = c.get();
		Ui.settle(service);
		var player = (SurfaceVideoView) view(mVidewView);
		// Right after opening, the page view is VISIBLE and the photo, loading and start views are
		// GONE.
		int[] views = { mReViewPage, photo_img, mVideo_loading, iv_video_paly_start };
		assertEquals("0|8|8|8", texts(this::view, views));
		assertTrue(player.d());
		c.pause();
		assertFalse(player.d());
		c.resume();
		assertTrue(player.d());
		// After two simulated seconds, longer than the 1000 ms duration, the author credit is
		// shown and the start button is visible again.
		idle(2000);
		assertEquals("Growing Memory @ Miya\n导演：乐乐妈|0", texts(this::view, tv_video_author, iv_video_paly_start));
		view(iv_video_paly).performClick();
		// Tapping play shows the loading view and makes the start button INVISIBLE (4).
		assertEquals("0|4", texts(this::view, mVideo_loading, iv_video_paly_start));
		idle(0);
		assertTrue(player.d());
		// When the source throws IOException on the next play, the start button is visible again
		// and the play button stays enabled for another try.
		ShadowMediaPlayer.addException(video, new IOException());
		view(iv_video_paly).performClick();
		idle(0);
		assertEquals("0|true", view(iv_video_paly_start).getVisibility() + "|" + view(iv_video_paly).isEnabled());
	}

	@Test
	public void updateTip() {
		open("10001", diary("2"));
		// Opening diary 2 shows the update tip, and confirming starts a screen whose key extra is
		// the stub's task page.
		var tip = ShadowDialog.getLatestDialog();
		assertEquals("新版本上线啦|完成每日任务可以领取积分|去看看|知道了", texts(tip::findViewById, dialog_title, dialog_content, tv_confirm,
				tv_cancle));
		tip.findViewById(tv_confirm).performClick();
		assertEquals("http://web.service.example/sui/task.html", shadowOf(page).getNextStartedActivity().getStringExtra("key"));
		// Opening again leaves the same dialog as the latest one, so the tip is not shown twice.
		open("10001", diary("2"));
		assertSame(tip, ShadowDialog.getLatestDialog());
	}
}
