/*
 * Tests the help request page against the stub service. A guest is sent to the profile editor
 * until the stub user has a nickname and an expected date. The input checks are run one by one
 * before anything is stored, and the question type comes from a popup list. Pictures come from an
 * album cursor or the camera's output file, can be removed by long press and are uploaded with the
 * request.
 */
package com.zennelio.miya.activity.my;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.testsupport.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;

import stubservice.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class AddSeekHelpActivityTest {
	/**
	 * Q has 25 characters, which is within the limits. Q.substring(6) has 19 characters, under the
	 * minimum of 20, and Q.repeat(9) has 225, over the maximum of 200.
	 */
	static final String Q = "baby cries all night long";
	StubWebService service;
	AddSeekHelpActivity page;

	@Before
	public void start() {
		service = StubWebService.start(0);
		service.useAsProxy();
	}

	@After
	public void stop() {
		service.stop();
	}

	/**
	 * Signs in and builds the page. Unlike MumPageTest, it does not settle afterwards.
	 */
	void open(String miyaid) {
		Login.signIn(service, miyaid);
		page = Robolectric.buildActivity(AddSeekHelpActivity.class).setup().get();
	}

	View view(int id) {
		return page.findViewById(id);
	}

	String texts(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	String send(String question) {
		((TextView) view(R.id.help_question_edit)).setText(question);
		view(R.id.send_btn).performClick();
		Ui.settle(service);
		return ShadowToast.getTextOfLatestToast();
	}

	PopupWindow popup() {
		return shadowOf(page.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Opens the type popup, waits for the types from the stub and picks list row 1, which is type
	 * "2".
	 */
	void chooseType() {
		view(R.id.question_type_layout).performClick();
		Ui.settle(service);
		((ListView) popup().getContentView().findViewById(R.id.popup_list)).performItemClick(null, 1, 1);
	}

	@Test
	public void guestInfoUpdateAndBack() {
		open("10002");
		assertEquals("完善资料", texts(R.id.send_btn));
		view(R.id.send_btn).performClick();
		view(R.id.user_info_good_layout).performClick();
		// For a guest, both the send button and the profile row start XiuGaiActivity.
		for (int i = 0; i < 2; i++)
			assertEquals(XiuGaiActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.sendBroadcast(new Intent("updateuser")); // still no expected date
		Ui.settle(service);
		assertEquals("完善资料|", texts(R.id.send_btn) + "|" + texts(R.id.baby_birthday_text));
		// The broadcast switches the button to send and fills the birthday only after the stub
		// user gets a nickname and an expected date and signing in again refreshes the session.
		service.users.get("10002").nickname = "乐乐";
		service.users.get("10002").expected = "2026-05-06";
		Login.signIn(service, "10002");
		page.sendBroadcast(new Intent("updateuser"));
		Ui.settle(service);
		assertEquals("发送|2026-05-06", texts(R.id.send_btn) + "|" + texts(R.id.baby_birthday_text));
		view(R.id.image_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void opensChecksAndTypes() {
		open("10001");
		assertEquals("发布求助|发送|2027-03-01", texts(R.id.back_textview_id) + "|" + texts(R.id.send_btn) + "|" + texts(R.id.baby_birthday_text));
		TextView birth = (TextView) view(R.id.baby_birthday_text);
		birth.setText("");
		assertEquals("宝宝生日不能为空", send(Q));
		birth.setText("2027-03-01");
		assertEquals("问题描述不能为空", send(""));
		assertEquals("问题描述不能少于20个字符", send(Q.substring(6)));
		assertEquals("问题描述不能大于200个字符", send(Q.repeat(9)));
		// With valid text, the missing type is reported, and no request has reached the stub.
		assertEquals("问题类型不能为空", send(Q));
		assertTrue(service.helpRequests.isEmpty());
		chooseType();
		assertEquals("育儿", texts(R.id.question_type_text));
		assertFalse(popup().isShowing());
		// Removing type "2", the one just chosen, from the stub makes the send fail.
		service.helpTypes.remove("2");
		assertEquals("发送失败", send(Q));
	}

	/**
	 * Clicks the picture slot indexed by page.j, then a button in the source popup, and returns
	 * the intent the page started for a result.
	 */
	Intent pick(int button) {
		view(new int[] { R.id.argue_pic0, R.id.argue_pic1, R.id.argue_pic2 }[page.j]).performClick();
		popup().getContentView().findViewById(button).performClick();
		return shadowOf(page).getNextStartedActivityForResult().intent;
	}

	/**
	 * Writes a 6 by 4 JPEG to f and returns its path. The width of 6 is checked later on a slot's
	 * drawable.
	 */
	String jpeg(File f) throws Exception {
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(f));
		return f.getPath();
	}

	void album() throws Exception {
		Intent intent = pick(R.id.hostpersonpopupwindow_picce);
		Uri uri = Uri.parse("content://a/7");
		String path = jpeg(File.createTempFile("pic", ".jpg"));
		var row = new String[][] { { "_id", "_display_name", "_data" }, { "7", "pic.jpg", path } };
		// The cursor answers by column name. For example, a projection of just _data makes index 0
		// return the JPEG's path.
		shadowOf(page.getContentResolver()).setCursor(uri, new BaseCursor() { // a media row, with only the projected columns
			List<String> columns = Arrays.asList(row[0]);
			public void setQuery(Uri u, String[] projection, String s, String[] a, String o) { if (projection != null) columns = Arrays.asList(projection); }
			public boolean moveToFirst() { return true; }
			public int getColumnIndexOrThrow(String column) { return columns.indexOf(column); }
			public String getString(int column) { return row[1][Arrays.asList(row[0]).indexOf(columns.get(column))]; }
			public void close() {}
		});
		result(intent, new Intent().setData(uri));
	}

	void result(Intent intent, Intent data) {
		// -1 is Activity.RESULT_OK.
		shadowOf(page).receiveResult(intent, -1, data);
		Ui.settle(service);
	}

	@Test
	public void picturesAndSend() throws Exception {
		open("10001");
		album();
		// Writes a JPEG to the file named by the camera intent's output uri and returns a result
		// with no data, so the page reads the picture from that file.
		Intent camera = pick(R.id.hostpersonpopupwindow_piccamera);
		jpeg(new File(((Uri) camera.getParcelableExtra("output")).getPath()));
		result(camera, null);
		album();
		// Three pictures make the fourth slot visible. The third slot shows the 6-pixel-wide
		// picture.
		assertTrue(view(R.id.argue_pic3).isShown());
		assertEquals(6, ((ImageView) view(R.id.argue_pic2)).getDrawable().getIntrinsicWidth());
		// Long-pressing a filled slot and confirming removes one picture and hides the fourth
		// slot. Long-pressing the now-empty third slot shows no dialog.
		view(R.id.argue_pic0).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		assertFalse(view(R.id.argue_pic3).isShown());
		view(R.id.argue_pic2).performLongClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		chooseType();
		assertEquals("发送成功", send(Q));
		assertTrue(page.isFinishing());
		// The stored request carries type 2, the birthday and the upload addresses of the two
		// remaining pictures, comma-joined in order.
		assertEquals("{miyaid=10001, type=2, question=" + Q + ", pic=http://web.service.example/upload/2.jpg,"
				+ "http://web.service.example/upload/3.jpg, birth=2027-03-01}",
				service.helpRequests.get(0).toString());
	}
}
