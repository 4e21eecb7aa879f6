/*
 * Builds a help request from a baby birthday, a question of 20 to 200 characters, a question type
 * loaded from the server and up to nine uploaded pictures, then posts it. Pictures are chosen from
 * the album or camera through PhotoPicker and uploaded; UploadResultHandler appends each returned
 * URL to picpath and calls setnewpic to redraw the nine slots. Field j is shared state: click and
 * long-click listeners set it to a slot, and onActivityResult and the delete dialog read it. With
 * no user, or a nickname containing 游客, sending opens XiuGaiActivity instead, and an "updateuser"
 * broadcast later refreshes the user, birthday and button label.
 */
package com.zennelio.miya.activity.my;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zennelio.miya.a.ListPopupCallbacks;
import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.bean.Users;
import com.zennelio.miya.myview.ListPopup;
import com.zennelio.miya.sqlite.dbmanger.UserDBManager;
import com.zennelio.miya.uitls.ApplicationUtil;
import com.zennelio.miya.uitls.a.LoadingDialog;
import com.zennelio.miya.uitls.httputil.PictureUploader;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.pojo.ArrayViews;
import com.zennelio.miya.uitls.pojo.JsonUtil;
import com.zennelio.miya.uitls.PhotoUtils;
import com.zennelio.miya.uitls.pojo.ArrayViewInject;
import com.zennelio.miya.uitls.time.DateUtil;
import com.zennelio.miya.uitls.ConfirmDialog;
import com.zennelio.miya.uitls.PhotoPicker;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布求助
 */
public class AddSeekHelpActivity extends CommonActivity implements
		View.OnClickListener, ListPopupCallbacks.OnItemClickListener {
	@ViewInject(R.id.image_back)
	private ImageView mBackImg;

	@ViewInject(R.id.back_textview_id)
	private TextView mBackTitle;

	@ViewInject(R.id.send_btn)
	Button mSendBtn;

	@ViewInject(R.id.top_layout)
	private RelativeLayout mTopLayout;

	@ViewInject(R.id.baby_birthday_text)
	private TextView mBabyBirthdayText;

	@ViewInject(R.id.question_type_text)
	private TextView mQuestionTypeText;

	// 选择宝宝生日布局
	@ViewInject(R.id.baby_birthday_layout)
	private RelativeLayout mBabyBirthdayLayout;

	@ViewInject(R.id.help_question_edit)
	private EditText mHelpQuestionEdit;

	/**
	 * List popup of help type names, created in initData and filled by showPopWindow.
	 */
	private ListPopup mSpinerPopWindow;
	/**
	 * Display names in server key order; mHelpTypesKeyList maps each name back to its key, so if
	 * two keys share one name the later (larger) key wins.
	 */
	ArrayList<String> mHelpTypesList;
	HashMap<String, String> mHelpTypesKeyList;
	String mQuestionKey;// 问题类型的key

	/**
	 * Static, so every instance of this screen shares it; initData sets its miyaid from the
	 * current user.
	 */
	private static final PictureUploader.Params upParam = new PictureUploader.Params();
	/**
	 * Loading dialog that UploadResultHandler cancels when an upload finishes.
	 */
	Dialog dialog;

	UserDBManager mUserDB;
	Users users;
	ApplicationUtil app;
	// 照片显示
	@ArrayViewInject({ R.id.argue_pic0, R.id.argue_pic1, R.id.argue_pic2,
			R.id.argue_pic3, R.id.argue_pic4, R.id.argue_pic5, R.id.argue_pic6,
			R.id.argue_pic7, R.id.argue_pic8 })
	private ImageView[] pics = new ImageView[9];
	/**
	 * Uploaded picture URLs in slot order; index i is shown in pics[i].
	 */
	ArrayList<String> picpath = new ArrayList<String>();
	/**
	 * Slot index currently targeted: where the next upload lands, or which entry a confirmed
	 * delete removes.
	 */
	public int j = 0;

	private PhotoPicker photoUtil;

	private PhotoUtils imageUtils;

	/**
	 * Views must be injected before initView and initData touch them, and imageUtils comes last
	 * because app is only assigned inside initData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_seek_help_layout);
		ArrayViews.inject(this);

		initView();
		initData();

		initPopupWindow();
		imageUtils = app.getPhotoUtils();
	}

	public void initPopupWindow(){

		// The popup created here is kept in popupWindow, which AddImagsOnClickListener shows and
		// onClick dismisses.
		photoUtil = new PhotoPicker(getApplicationContext(),this,popupWindow,popupWindow_PicButton,
					popupWindow_CameraButton,popupWindow_CancleButton,poprel,this);
		popupWindow = photoUtil.createPopupWindow();
	}

	private void initView() {
		Resources resources = getResources();
		resources = Resources.getSystem();
		// status_bar_height is an android dimen, so it is looked up in system resources; the
		// height becomes the Y offset of the type popup.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen",
				"android");
		mStatusBarHeight = resources
				.getDimensionPixelSize(resourceId);
		mBackTitle.setText(R.string.seek_help);
		dialog = LoadingDialog.create(getApplicationContext(), this);
	}

	private void initData() {

		// The stored user may be null when nobody is logged in, so every later use checks it.
		mUserDB = getMyApplication().getDbManager(UserDBManager.class);
		users = mUserDB.getUser();

		if (users != null) {
			upParam.miyaid = users.getMiyaid();
			// A nickname containing 游客 marks a guest; the button then reads perfect_info and
			// sending opens profile editing.
			if (!TextUtils.isEmpty(users.getNickname())
					&& users.getNickname().indexOf("游客") >= 0)// 游客
			{

				mSendBtn.setText(R.string.perfect_info);

			} else {
				mSendBtn.setText(R.string.send);
			}
		}

		app = (ApplicationUtil) getApplication();

		// Only the first slot starts active, as an add button, and j = 0 so the first upload lands
		// there.
		pics[0].setOnLongClickListener(null);
		pics[0].setOnClickListener(new AddImagsOnClickListener());
		j = 0;

		if (users != null && !TextUtils.isEmpty(users.getExpected())) {
			Date date = DateUtil.parseDate(users.getExpected());
			mBabyBirthdayText.setText(dateFormat.format(date));
		}

		// Registered here and unregistered in onDestroy.
		broadcastReceiver = new MyBroadcastReceiver();
		registerBoradcastReceiver();

		mSpinerPopWindow = new ListPopup(this, "求助类型",mStatusBarHeight);
	}

	/** fomat data */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@OnClick(R.id.user_info_good_layout)
	public void gotoUserInfo(View view) {
		goToUserInfo();
	}

	/** 发送求助 */
	@OnClick(R.id.send_btn)
	public void sendHelp(View view) {

		// && binds tighter than ||, so this reads as users == null OR (nickname non-empty AND
		// containing 游客).
		if (users == null || !TextUtils.isEmpty(users.getNickname())
				&& users.getNickname().indexOf("游客") >= 0)// 游客或未登录
		{

			goToUserInfo();

		} else {

			vertifyData();
		}
	}

	@OnClick(R.id.question_type_layout)
	public void showHelpTypes(View view) {
		// Types are fetched on the first tap, and getHelpTypes opens the popup itself; later taps
		// reuse the cached list.
		if (mHelpTypesList == null || mHelpTypesList.size() == 0) {
			getHelpTypes();
		} else {
			showPopWindow();
		}

	}

	private void goToUserInfo() {
		// The user object and this class name travel with the intent; this screen refreshes
		// through the updateuser receiver.
		Intent intent = new Intent(this, XiuGaiActivity.class);
		intent.putExtra("users", users);
		intent.putExtra("flag", "setExcepted");
		intent.putExtra("targetClassName", AddSeekHelpActivity.class.getName());
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);

	}

	/**
	 * Checks run in order and the first failure shows a toast and stops. Length counts Java chars,
	 * so 19 is rejected and 20 and 200 pass.
	 */
	private void vertifyData() {

		String qustion = mHelpQuestionEdit.getText().toString();

		String birthday = mBabyBirthdayText.getText().toString();

		if (TextUtils.isEmpty(birthday)) {
			Toast.makeText(getApplicationContext(), "宝宝生日不能为空", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(qustion)) {
			Toast.makeText(getApplicationContext(), "问题描述不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (qustion.length() < 20) {
			Toast.makeText(getApplicationContext(), "问题描述不能少于20个字符",
					Toast.LENGTH_SHORT).show();
		} else if (qustion.length() > 200) {
			Toast.makeText(getApplicationContext(), "问题描述不能大于200个字符",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mQuestionKey)) {
			Toast.makeText(getApplicationContext(), "问题类型不能为空",
					Toast.LENGTH_SHORT).show();
		} else {

			// Joins picpath with commas, e.g. [a, b, c] gives "a,b,c"; with no pictures pic is the
			// empty string.
			StringBuffer sb = new StringBuffer();

			if (picpath != null && picpath.size() > 0) {

				int size = picpath.size();

				int len = size - 1;
				for (int i = 0; i < size; i++) {
					sb.append(picpath.get(i));
					if (i < len) {
						sb.append(",");
					}
				}

			}

			String pic = sb.toString();

			// Blocks repeat taps while the post is in flight; processResult and processFailed both
			// enable the button again.
			mSendBtn.setClickable(false);

			postData(qustion, birthday, pic);

		}

	}

	private void postData(final String qustion, final String birthday,
			final String pic) {
		HttpRequest.request("http://web.service.example/front/user/findhelp.htm",
				new HttpRequest.HttpCallback(this, false) {

					@Override
					protected boolean processResult(String json)
							throws Exception {

						// Re-enabled before parsing, so the button is usable again even if parsing
						// throws.
						mSendBtn.setClickable(true);
						String status = JsonUtil.fromJson(json, ResponseStatus.class).getStatus();
						// Status "1" means success and closes the screen through back(null); any
						// other status only shows a toast.
						if ("1".equals(status)) {

							Toast toast = Toast.makeText(
									getApplicationContext(), "发送成功",
									Toast.LENGTH_LONG);

							toast.show();
							back(null);

						} else {
							Toast toast = Toast.makeText(
									getApplicationContext(), "发送失败",
									Toast.LENGTH_LONG);

							toast.show();

						}
						return true;
					}

					@Override
					protected void processFailed(boolean isNoNet) {
						mSendBtn.setClickable(true);
						if (isNoNet) {
							toastNoNet();
						}
					}

					@Override
					protected void initParams(Map<String, Object> params) {
						// users is non-null here because sendHelp redirects when it is null.
						params.put("miyaid", users.getMiyaid());
						params.put("type", mQuestionKey);
						params.put("question", qustion);
						params.put("pic", pic);

						// Birth is sent as the displayed yyyy-MM-dd text.
						params.put("birth", birthday);
					}
				}, false);

	}

	/**
	 * 显示popWindow
	 */
	final void showPopWindow() {
		mSpinerPopWindow.setItems(mHelpTypesList);
		mSpinerPopWindow.setOnItemClickListener(this);
		// An exception while showing the popup is caught and ignored.
		try {
			mSpinerPopWindow.showAtLocation(
					mTopLayout, Gravity.TOP,
					0, mStatusBarHeight);
		} catch (Exception e) {
		}
	}

	@Override
	public void onItemClick(int pos) {

		// pos indexes mHelpTypesList; the mapped key is what vertifyData requires to be non-empty.
		String name = mHelpTypesList.get(pos);

		mQuestionTypeText.setText(name);
		mQuestionKey = mHelpTypesKeyList.get(name);
	}

	/**
	 * 获取求助类型
	 */
	private void getHelpTypes() {

		HttpRequest.request("http://web.service.example/front/user/helptypes.htm",
				new HttpRequest.HttpCallback(
						getApplicationContext(),"helpTypes") {

					@Override
					protected boolean processResult(String json)
							throws Exception {

						// The response is a flat object of key to name. TreeMap orders keys as
						// strings, so keys "10" and "2" list "10" first.
						JSONObject jsonObject = new JSONObject(json);
						JSONArray names = jsonObject.names();

						// 实例化一个TreeMap对象
						TreeMap<String, String> titleMap = new TreeMap<String, String>();
						int len = names.length();
						for (int i = 0; i < len; i++) {
							String string = names.get(i).toString();
							titleMap.put(string, jsonObject.get(string)
									.toString());
						}
						// Both collections are replaced on every load; an empty response leaves an
						// empty list, so the next tap fetches again.
						mHelpTypesList = new ArrayList<String>();
						mHelpTypesKeyList = new HashMap<String, String>();
						if (titleMap.size() > 0) {

							// 通过keySet()方法得到键集合
							Set<String> keySet = titleMap.keySet();

							// 使用for/in 循环输出集合元素
							for (String key : keySet) {
								mHelpTypesList.add(titleMap.get(key));
								mHelpTypesKeyList
										.put(titleMap.get(key), key);
							}

						}

						// The popup opens right after loading, even when the list is empty.
						showPopWindow();

						return true;
					}

					@Override
					protected void processFailed(boolean isNoNet) {

						if (isNoNet) {
							toastNoNet();
						}
					}

					@Override
					protected void initParams(Map<String, Object> params) {

					}
				}, false);

	}

	/** 注册一个更新用户广播 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("updateuser");
		// 注册广播
		registerReceiver(broadcastReceiver, myIntentFilter);
	}

	private MyBroadcastReceiver broadcastReceiver;

	// 子类的广播接收器
	class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Reloads the user after an update; with no user the early return leaves the views
			// unchanged.
			users = mUserDB.getUser();
			if (users == null) {
				return;
			}
			if (!TextUtils.isEmpty(users.getExpected())) {
				Date date = DateUtil.parseDate(users
						.getExpected());
				mBabyBirthdayText.setText(dateFormat.format(date));
			}

			if (!TextUtils.isEmpty(users
					.getNickname())
					&& users
							.getNickname().indexOf("游客") >= 0)// 游客
			{

				mSendBtn.setText(R.string.perfect_info);

			} else {
				mSendBtn.setText(R.string.send);
			}
		}
	}

	/**
	 * Hides all nine slots, then shows one per URL plus an add slot at index size when fewer than
	 * nine. Size 2: slots 0 and 1 show pictures with long-click delete, slot 2 is the add button,
	 * and j = 2. Size 9: all slots show pictures and j ends at 8. Size 0: only slot 0 shows, as
	 * the add button.
	 */
	final void setnewpic() {

		for (int i = 0; i < pics.length; i++) {
			pics[i].clearFocus();
			pics[i].setVisibility(View.GONE);
		}
		int size = picpath.size();

		if (size == 0) {
			pics[0].setImageResource(R.drawable.add_img);
			pics[0].setVisibility(View.VISIBLE);
			pics[0].setOnLongClickListener(null);
			pics[0].setOnClickListener(new AddImagsOnClickListener());
			j = 0;
		}

		for (int i = 0; i < 9; i++) {
			if (i < size) {
				pics[i].setVisibility(View.VISIBLE);

				if (picpath.size() < 9) {
					pics[picpath.size()].setImageResource(R.drawable.add_img);
					pics[picpath.size()].setVisibility(View.VISIBLE);
					pics[picpath.size()]
							.setOnClickListener(new AddImagsOnClickListener());
					pics[picpath.size()].setOnLongClickListener(null);
					j = picpath.size();
					pics[i]
							.setOnLongClickListener(new ImagsOnLongClickListener());
				}
				if (size == 9) {
					pics[i]
							.setOnLongClickListener(new ImagsOnLongClickListener());
					j = i;
				}

				// Loads each URL into its slot through the BitmapUtils display call.
				imageUtils.getBitmapUtils(this).display(pics[i],picpath.get(i));
			}

		}

	}

	/**
	 * Points j at the tapped slot so the upload result lands there, then opens the album/camera
	 * chooser and hides the keyboard.
	 */
	class AddImagsOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {

			for (int i = 0; i < pics.length; i++) {
				if (view == pics[i]) {
					j = i;
				}
			}

			photoUtil.showPopupWindow(popupWindow);
			setInputMethod(false);
		}
	}

	/**
	 * Points j at the pressed slot; confirming removes that URL, which shifts later ones left
	 * (removing index 1 of [a, b, c] gives [a, c]) before the redraw.
	 */
	class ImagsOnLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			for (int i = 0; i < pics.length; i++) {
				if (view == pics[i]) {
					j = i;
				}
			}

			setInputMethod(false);

			ConfirmDialog deletimagdialog = new ConfirmDialog(AddSeekHelpActivity.this) {
				@Override
				public void setconfirm() {
					picpath.remove(j);
					setnewpic();
				}

				@Override
				public void setcancle() {
				}
			};
			deletimagdialog.setTitle("删除图片");
			deletimagdialog.setContent("确认删除这张图片吗？");
			deletimagdialog.showDialog();

			return true;
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 201:// 相册选图
			if (data != null) {

				Uri uri = data.getData();

				// 获取图片绝对路径
				ContentResolver cr = this.getContentResolver();
				// Resolves the album Uri to a file path through the MediaStore DATA column; a null
				// or empty cursor uploads nothing, and the cursor is closed either way.
				Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {

					String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					// The upload targets slot j, and its result comes back through handler.
					photoUtil.upload(path, pics[j], handler, app,
							upParam);
				}
				if (cursor != null) {
					cursor.close();
				}

			}
			break;
		case 202:// 拍照
			if (resultCode == RESULT_OK) {
				// Reads the fixed temp.jpeg in the camera directory; File.length() is 0 for a
				// missing or empty file, so neither is uploaded.
				File camerafile = new File(app.getPhotoUtils().getCameraDir(),
						"temp.jpeg");
				long size = camerafile.length();

				if (size > 0) {
					photoUtil.upload(camerafile.getPath(), pics[j],
							handler, app, upParam);

				}
			}
			break;
		}

	}

	/**
	 * Receives upload completions and updates picpath and the slots.
	 */
	public Handler handler = new UploadResultHandler(this);

	/**
	 * These fields are handed to PhotoPicker; popupWindow is replaced by the popup it creates.
	 */
	public RelativeLayout poprel;
	public PopupWindow popupWindow;
	public Button popupWindow_PicButton;
	public Button popupWindow_CameraButton;
	public Button popupWindow_CancleButton;

	@OnClick(R.id.image_back)
	public void backMain(View view) {
		back(null);
	}

	/**
	 * Shows the keyboard only if the manager reports it inactive, and hides it only if active.
	 * Callers pass false so the keyboard does not cover popups.
	 */
	private void setInputMethod(boolean isActive) {

		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (isActive && !mInputMethodManager.isActive()) {
			mInputMethodManager.showSoftInput(mHelpQuestionEdit,
					InputMethodManager.SHOW_FORCED);
		} else if (!isActive && mInputMethodManager.isActive()) {
			mInputMethodManager.hideSoftInputFromWindow(
					mHelpQuestionEdit.getWindowToken(), 0);
		}

	}

	private int mStatusBarHeight = 0;
	@Override
	public void onClick(View view) {
		// Each button dismisses the chooser first; album and camera results return to
		// onActivityResult.
		switch (view.getId()) {
		case R.id.hostpersonpopupwindow_picce:
			popupWindow.dismiss();
			photoUtil.pickFromAlbum();
			break;
		case R.id.hostpersonpopupwindow_piccamera:
			popupWindow.dismiss();
			photoUtil.takePhoto();
			break;
		case R.id.hostpersonpopupwindow_cancle:
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregistering matches the registration in initData, and release pairs with the inject in
		// onCreate.
		unregisterReceiver(broadcastReceiver);
		ArrayViews.release(this);
		super.onDestroy();
	}
}
