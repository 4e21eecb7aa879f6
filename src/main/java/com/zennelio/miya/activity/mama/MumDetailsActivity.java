package com.zennelio.miya.activity.mama;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zennelio.miya.a.CommentAdapter;
import com.zennelio.miya.a.FaceAdapter;
import com.zennelio.miya.a.FaceLoader;
import com.zennelio.miya.a.PhotoGridAdapter;
import com.zennelio.miya.a.ViewPagerAdapter;
import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.Config;
import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.group.CityLifeGroupListActivity;
import com.zennelio.miya.activity.group.OpenQun;
import com.zennelio.miya.activity.image.ImagePagerActivity;
import com.zennelio.miya.activity.report.Report;
import com.zennelio.miya.bean.ArgueUser;
import com.zennelio.miya.bean.GroupUsers;
import com.zennelio.miya.bean.MamaQuanComment;
import com.zennelio.miya.bean.MamaQuanDetail;
import com.zennelio.miya.bean.RemindInfo;
import com.zennelio.miya.bean.ResponseStatus;
import com.zennelio.miya.g.AppVersion;
import com.zennelio.miya.g.GuestTip;
import com.zennelio.miya.d.FaceClickListener;
import com.zennelio.miya.myview.PullToRefreshView1;
import com.zennelio.miya.myview.LongClickMenu;
import com.zennelio.miya.myview.TextConfirmDialog;
import com.zennelio.miya.myview.DiaryMenu;
import com.zennelio.miya.myview.CommentMenu;
import com.zennelio.miya.myview.DeleteReasonDialog;
import com.zennelio.miya.sqlite.dbmanger.UserDBManager;
import com.zennelio.miya.uitls.ApplicationUtil;
import com.zennelio.miya.uitls.AnimUtils;
import com.zennelio.miya.uitls.AvatarOptions;
import com.zennelio.miya.uitls.ClipboardSupport;
import com.zennelio.miya.uitls.ViewUtil;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.WebImageUtils;
import com.zennelio.miya.uitls.pojo.ArrayViews;
import com.zennelio.miya.uitls.pojo.JsonUtil;
import com.zennelio.miya.uitls.ConfirmDialog;
import com.yixia.camera.ui.widget.SurfaceVideoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MumDetailsActivity extends CommonActivity implements OnCompletionListener,
		OnErrorListener, OnInfoListener, OnPreparedListener, OnScrollListener, PullToRefreshView1.OnFooterRefreshListener,
		PullToRefreshView1.OnHeaderRefreshListener, SurfaceVideoView.a {
	private final String TAG = MumDetailsActivity.class.getSimpleName();
	private TextView mUserName;
	private TextView mGrade;
	private TextView mContent;
	TextView mArgueCommentNum;
	private TextView mTime;
	TextView mArguefavourNum;
	private TextView mFavuorUsers;
	private GridView mGridView;
	private LinearLayout mLineSep;
	private RelativeLayout mPariseLayout;
	View mCommentLine;
	private TextView refId;

	private ImageView mPhotoImg;
	/**
	 * 视频播放相关UI
	 */
	private RelativeLayout mReViewPage; // 视频截图布局
	private SurfaceVideoView mVidewView;
	private ImageView mVideoPalyStart; // 视频播放开始icon
	private ImageView mVideoPaly; // 视频播放按钮
	private ProgressBar mVideoLoading; // 视频加载进度
	private TextView mauthor; // 导演
	private String urlMp4; // 视频链接地址
	private boolean mNeedResume; // 视频播放状态

	private ImageView mUserPic;
	private TextView mBirth;

	private View footview;

	public DefaultBitmapLoadCallBack<ImageView> roundCallback;
	public FaceLoader loader;

	int firstVisibleItem;
	/**
	 * Set in onScroll to the last visible list position minus one; onScrollStateChanged compares
	 * it with the adapter count.
	 */
	int lastVisibleIndex;

	/**
	 * Current user's id from Config. It is compared with post and comment owners to decide which
	 * menu entries appear, and it is sent with most requests.
	 */
	String miyaid;
	/**
	 * A nickname containing the guest marker blocks commenting, praising and forwarding.
	 */
	public String mynickname;
	@ViewInject(R.id.mama_sendcomment)
	TextView sendcommentbtn;

	public BitmapUtils bitmapUtils;
	public WebImageUtils utils;
	private ImageView groupImage;
	private TextView groupName;
	private RelativeLayout groupLayout;

	@ViewInject(R.id.mama_emoji_laout)
	LinearLayout emojilayout;
	@ViewInject(R.id.report)
	private ImageView mReport;

	@ViewInject(R.id.mamaquancomment_editText)
	public EditText mamaquancomment_editText;
	/**
	 * Index of this post in the list that opened the screen, echoed back in every update
	 * broadcast.
	 */
	int position = 0;

	@ViewInject(R.id.mama_d_list)
	public ListView listView;
	@ViewInject(R.id.mamaquan_refresh_view)
	private PullToRefreshView1 mPullToRefreshView;

	InputMethodManager inputManager;

	int pullfalg;
	MamaQuanDetail mMamaQuanDetail = null;
	/**
	 * Backing list for mMumCommentAdapter; it is changed in place, and the adapter is notified
	 * after each change.
	 */
	ArrayList<MamaQuanComment> mCommentList = null;
	List<MamaQuanComment> tempList;
	CommentAdapter mMumCommentAdapter = null;
	/**
	 * Parameters for the next comment. setinfosub fills the post id, the user and an optional
	 * reply target, onSendComment adds the content, and this same map object goes to
	 * SendCommentCallback.
	 */
	private HashMap<String, Object> hashMap = new HashMap<String, Object>();
	/**
	 * Source-screen extra that picks the broadcast action: "person", "search" or "mum"; any other
	 * value sends no broadcast.
	 */
	String type;

	public LongClickMenu helper1;
	CommentMenu helper2;
	DiaryMenu helper3;
	/**
	 * Grants delete rights over other users' posts and comments. It comes from the isDeleteDiary
	 * extra when present, and is otherwise asked of the server.
	 */
	boolean isDeleteDiary = false;
	private Report report;
	/**
	 * Comment to scroll to and reply to once the first page loads; 0 means none.
	 */
	private int commentid = 0;

	private ViewPager emojiviewpager;
	private ViewPagerAdapter pageradapter;
	private String id = null;
	private ImageLoader imageLoader;
	TextView mMoreComment = null; // 查看更多
	SharedPreferences setting = null;
	/**
	 * Current app version; the reminder request is skipped when it equals the value stored under
	 * remind_comment.
	 */
	int versionCode = 0;
	UserDBManager mUserDB = null;
	private MamaQuanComment mComment = null;
	private int mitemPos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mum_details_layout);
		// Views are injected before initView and initData run, because both use injected fields
		// such as listView, mPullToRefreshView and mamaquancomment_editText.
		ArrayViews.inject(MumDetailsActivity.this);
		imageLoader = ApplicationUtil.getInstance().getImageLoader();
		/* 获取用户表 */
		String loginMiYaiD = getMyApplication().getMiyaid();
		// mUserDB has to be set before initData, whose reminder request reads the user from it in
		// RemindInfoCallback.
		mUserDB = getMyApplication().getDbManager(UserDBManager.class, loginMiYaiD);
		initView();
		initData();
	}

	@OnClick(R.id.mama_sendcomment)
	private void onSendComment(View view) {
		if (mynickname.indexOf("游客") >= 0) {
			GuestTip.show(this, MumDetailsActivity.class.getName(), "游客不能评论哦~");
		} else {
			// The send button stays disabled until SendCommentCallback re-enables it, which blocks
			// a second send while one is in flight.
			sendcommentbtn.setClickable(false);
			// content joins whatever target setinfosub last stored, and the map goes to the
			// callback by reference, so later changes to it are seen there.
			hashMap.put("content", mamaquancomment_editText.getText().toString().trim());
			sendComment(hashMap);
			emojilayout.setVisibility(View.GONE);
			mamaquancomment_editText.setText("");
			inputManager.hideSoftInputFromWindow(mamaquancomment_editText.getWindowToken(), 0);
		}
	}

	/**
	 * Resets the comment target. Clearing first drops any earlier content and reply target, so a
	 * null toId makes the next comment a plain comment on the post.
	 */
	final void setinfosub(Integer id, String miyaid, String toId, String toNickname) {
		hashMap.clear();
		hashMap.put("miyaid", miyaid);
		hashMap.put("id", id);
		if (toId != null) {
			hashMap.put("toId", toId);
			hashMap.put("toNickname", toNickname);
		}
	}

	public void sendComment(HashMap<String, Object> map) {
		HttpRequest.HttpCallback listener = new SendCommentCallback(this, this, false, map);
		HttpRequest.request("http://web.service.example/front/diary/comment.htm", listener, false);
	}

	private void addTextChanged() {
		mamaquancomment_editText.setOnClickListener(new EditClickListener(this));
		loader.watch(mamaquancomment_editText, new FaceWatcherImpl(), true);
		sendcommentbtn.setClickable(false); // 注入 @OnClick 时 setOnClickListener 把它设成了可点
	}

	/**
	 * Toggles the send button as the comment text changes. Empty text disables it, 1 to 999
	 * characters enable it, and 1000 or more fall through to the last branch, which disables it
	 * and shows the too-long toast.
	 */
	private class FaceWatcherImpl implements FaceLoader.TextListener {
		@SuppressLint("NewApi")
		@Override
		public void afterTextChanged(String text) {
			if (text.length() == 0) {
				sendcommentbtn.setBackgroundResource(R.drawable.fasong_no);
				sendcommentbtn.setClickable(false);
			} else if (text.length() > 0 && text.length() < 1000) {
				sendcommentbtn.setClickable(true);
				sendcommentbtn.setBackgroundResource(R.drawable.fasong);
			} else if (text.length() >= 40) {
				sendcommentbtn.setClickable(false);
				sendcommentbtn.setBackgroundResource(R.drawable.fasong_no);
				Toast.makeText(getApplicationContext(), "对不起，您输入的内容过长", Toast.LENGTH_LONG).show();
				return;
			}
		}
	}

	@SuppressLint("InflateParams")
	private void initView() {
		View mFootview = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.mum_details_headview, null);
		mUserPic = (ImageView) mFootview.findViewById(R.id.userpic);
		mVideoLoading = (ProgressBar) mFootview.findViewById(R.id.mVideo_loading); // 加载
		mVidewView = (SurfaceVideoView) mFootview.findViewById(R.id.mVidewView); // 视频
		mVideoPalyStart = (ImageView) mFootview.findViewById(R.id.iv_video_paly_start); // 播放开始
		mReViewPage = (RelativeLayout) mFootview.findViewById(R.id.mReViewPage); // 整个视频截图布局
		mVideoPaly = (ImageView) mFootview.findViewById(R.id.iv_video_paly); // 播放(暂停)
		mauthor = (TextView) mFootview.findViewById(R.id.tv_video_author); // 影片导演
		mVidewView.a((OnPreparedListener) this);
		mVidewView.a((SurfaceVideoView.a) this);
		mVidewView.a((OnErrorListener) this);
		mVidewView.a((OnInfoListener) this);
		mVidewView.a((OnCompletionListener) this);
		mVidewView.a(urlMp4);

		mUserName = (TextView) mFootview.findViewById(R.id.username);
		mBirth = (TextView) mFootview.findViewById(R.id.birth);
		mGrade = (TextView) mFootview.findViewById(R.id.grade);
		mContent = (TextView) mFootview.findViewById(R.id.comment_content);
		mPhotoImg = (ImageView) mFootview.findViewById(R.id.photo_img);
		mGridView = (GridView) mFootview.findViewById(R.id.photo_gridview);
		mTime = (TextView) mFootview.findViewById(R.id.time);
		mArguefavourNum = (TextView) mFootview.findViewById(R.id.argue_favour_num);
		mArgueCommentNum = (TextView) mFootview.findViewById(R.id.argue_comment_num);
		mArgueCommentNum = (TextView) mFootview.findViewById(R.id.argue_comment_num);
		mFavuorUsers = (TextView) mFootview.findViewById(R.id.favuor_users);
		refId = (TextView) mFootview.findViewById(R.id.refId);
		mPariseLayout = (RelativeLayout) mFootview.findViewById(R.id.parise_layout);
		mLineSep = (LinearLayout) mFootview.findViewById(R.id.line_sep);
		mCommentLine = mFootview.findViewById(R.id.comment_line);
		groupLayout = (RelativeLayout) mFootview.findViewById(R.id.group_layout);
		groupName = (TextView) mFootview.findViewById(R.id.group_name);
		groupImage = (ImageView) mFootview.findViewById(R.id.group_image);
		mMoreComment = (TextView) mFootview.findViewById(R.id.more_comment);

		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// mMamaQuanDetail is still null here; the video case of MyOnClickListener only reads
		// urlMp4, so the null detail is not used on this path.
		mVideoPaly.setOnClickListener(new MyOnClickListener(mMamaQuanDetail));
		String updateTime = new Date().toLocaleString();
		PullToRefreshView1.markUpdated();
		listView.addHeaderView(mFootview);

		footview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listviewfootview,
				null);
		listView.addFooterView(footview);

		listView.setOnScrollListener(this);
		mMoreComment.setOnClickListener(new MoreCommentClickListener(this));
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mVideoPalyStart.setVisibility(View.VISIBLE);
		mVideoLoading.setVisibility(View.INVISIBLE);
		mVideoPalyStart.setImageResource(R.drawable.icon_video_play_over);
		mauthor.setVisibility(View.VISIBLE);
		mVideoPaly.setVisibility(View.VISIBLE);
		mauthor.setText("Growing Memory @ Miya\n导演：" + mMamaQuanDetail.nickname);
		mVidewView.e();
		mVideoPaly.setBackgroundColor(getResources().getColor(R.color.black));
		mVideoPaly.setEnabled(true);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Rendering start clears the view background; setBackground exists only from API 16, so
		// older devices use setBackgroundDrawable. Both buffering cases return early once the
		// activity is finishing.
		switch (what) {
		case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			if (Build.VERSION.SDK_INT >= 16) {
				mVidewView.setBackground(null);
			} else {
				mVidewView.setBackgroundDrawable(null);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (isFinishing()) {
				return false;
			}
			mVideoPaly.setBackgroundColor(getResources().getColor(R.color.transparent));
			mVidewView.c();
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (isFinishing()) {
				return false;
			}
			mVidewView.b();
			mVideoPaly.setVisibility(View.GONE);
			break;
		}
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// An error restores the play controls and start icon so the user can try again; returning
		// false reports the error as not handled.
		mVideoPalyStart.setVisibility(View.VISIBLE);
		mVideoLoading.setVisibility(View.INVISIBLE);
		mVideoPaly.setVisibility(View.VISIBLE);
		mVideoPaly.setEnabled(true);
		mVideoPalyStart.setImageResource(R.drawable.icon_video_paly);
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mVidewView.a(SurfaceVideoView.a((Context) this));
		mVidewView.b();
	}

	/**
	 * 视频播放器的播放、暂停状态回调
	 * 
	 * @param isPlaying
	 *            true 正在播放
	 */
	@Override
	public void onStateChanged(boolean isPlaying) {
		mVideoPalyStart.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
		mVideoLoading.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
	}

	private void initData() {
		inputManager = (InputMethodManager) mamaquancomment_editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		mCommentList = new ArrayList<MamaQuanComment>();
		Config config = ((ApplicationUtil) getApplicationContext()).getConfig();
		miyaid = config.getUsername();
		mynickname = config.getName();

		utils = ((ApplicationUtil) getApplicationContext()).getWebImageUtils();
		bitmapUtils = utils.getBitmapUtils();
		roundCallback = utils.displayCallback();

		loader = new FaceLoader(this);
		helper1 = new LongClickMenu(listView, new helpitem(), this);
		report = new Report(getApplicationContext(), this);
		addTextChanged();

		type = getIntent().getStringExtra("type");
		mMamaQuanDetail = (MamaQuanDetail) getIntent().getSerializableExtra("mamaQuanDetail");
		position = getIntent().getIntExtra("position", 0);
		commentid = getIntent().getIntExtra("commentid", 0);
		// Only the strings "true" and "false" are honoured; any other value leaves isDeleteDiary
		// false, and a missing extra asks the server instead.
		if (getIntent().getStringExtra("isDeleteDiary") != null) {

			String flag = getIntent().getStringExtra("isDeleteDiary");
			if ("false".equals(flag)) {
				isDeleteDiary = false;
			} else if ("true".equals(flag)) {
				isDeleteDiary = true;
			}
		} else {
			getIsDeleteDiary();

		}
		versionCode = AppVersion.getVersionCode(getApplicationContext());
		setting = getSharedPreferences("isfirst", MODE_PRIVATE);
		// A stored value of 0, or any version other than the current one, triggers the reminder
		// request; RemindInfoDialog writes the current version from either button.
		int version = setting.getInt("remind_comment", 0);
		if (version != versionCode) {
			getRemindInfo();
		}
		// A serialized detail in the intent still gets its id reloaded from the server; without
		// one, the plain id extra is used.
		if (mMamaQuanDetail != null) {
			getMumDetails(mMamaQuanDetail.id + "", 0, false, commentid);
		} else {
			id = getIntent().getStringExtra("id");
			getMumDetails(id, 0, false, commentid);
		}
		mUserName.setFocusable(true);

		listView.setOnItemClickListener(new ItemClickListener(this));

		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	private void ViedeoInfo() {
		// An empty videos field hides the player. Otherwise the player is shown in its loading
		// state, with the play button disabled until onCompletion or onError enables it.
		urlMp4 = mMamaQuanDetail.viedos;
		if (TextUtils.isEmpty(urlMp4)) {
			mVidewView.setVisibility(View.GONE);
			mReViewPage.setVisibility(View.GONE);
		} else {
			mReViewPage.setVisibility(View.VISIBLE);
			mVidewView.setVisibility(View.VISIBLE);
			mVidewView.a(urlMp4);
			mVidewView.requestFocus();
			mVideoPalyStart.setVisibility(View.INVISIBLE);
			mVideoPaly.setEnabled(false);
			mVideoLoading.setVisibility(View.VISIBLE);
			mauthor.setVisibility(View.INVISIBLE);
		}
	}

	/* 获取更新提示消息 */
	private void getRemindInfo() {
		HttpRequest.HttpCallback lisener = new RemindInfoCallback(this, this, false);
		HttpRequest.request("http://web.service.example/front/user/operationtip.htm", lisener, false);
	}

	final void showRemindInfo(String json) {
		RemindInfo remindInfo = JsonUtil.fromJson(json, RemindInfo.class);
		TextConfirmDialog updateDialog = new RemindInfoDialog(this, this, remindInfo);
		updateDialog.setContent(remindInfo.content);
		updateDialog.setTitle(remindInfo.title);
		// button1 labels the cancel side and button0 the confirm side, matching RemindInfoDialog,
		// which opens button0Url on confirm.
		updateDialog.settv_cancle(remindInfo.button1);
		updateDialog.settv_confirm(remindInfo.button0);
		updateDialog.showDialog();
	}

	private void getIsDeleteDiary() {
		// The miyaid-suffixed string goes to the callback, while the request itself goes to the
		// bare endpoint.
		String url = "http://web.service.example/front/user/finddeldiray.htm" + miyaid;
		HttpRequest.HttpCallback lisener = new FindDeleteDiaryCallback(this, this, url);
		HttpRequest.request("http://web.service.example/front/user/finddeldiray.htm", lisener, false);
	}

	final void setAllDataView() {
		// Runs each time the post detail arrives. The first comment page is always requested in
		// replace mode, and the default target for a new comment is the post itself.
		pullfalg = 0;
		setinfosub(mMamaQuanDetail.id, miyaid, null, null);
		// 评论列表
		mMumCommentAdapter = new CommentAdapter(this, getApplicationContext(),
				mCommentList, mMamaQuanDetail.miyaid, mMamaQuanDetail.birth);
		listView.setAdapter(mMumCommentAdapter);
		// 评论信息
		getmorecomment(mMamaQuanDetail.id, null, false, commentid, false);
		// 基本信息
		setData(mMamaQuanDetail);
		if (!TextUtils.isEmpty(mMamaQuanDetail.photos)) {
			setphotos(mMamaQuanDetail.photos);
		} else {
			mPhotoImg.setVisibility(View.GONE);
			mGridView.setVisibility(View.GONE);
		}
		ViedeoInfo();
		// 赞列表
		setpraises(mMamaQuanDetail);
		mReport.setOnClickListener(new reportclick(mMamaQuanDetail));
		mContent.setTag(0);
		// A long press on the post text opens helper1, whose helpitem offers to copy the post
		// content.
		mContent.setOnLongClickListener(helper1);
	}

	/**
	 * types 0 loads the post into the screen and types 1 reloads it for forwarding, as handled in
	 * MumDetailCallback.
	 */
	public void getMumDetails(String id, int types, boolean isloadingdrawable, int commentid) {
		HttpRequest.HttpCallback listener = new MumDetailCallback(this, getApplicationContext(),
				"http://web.service.example/front/diary/listone.htm" + id, types, id);
		HttpRequest.request("http://web.service.example/front/diary/listone.htm", listener, isloadingdrawable);
	}

	/**
	 * type is 0 for the user's own comment or the post author's delete, and a reason code from
	 * DeleteTypeDialog otherwise.
	 */
	public void deletecomment(MamaQuanComment comment, int itemPos, int type) {
		HttpRequest.HttpCallback lisener = new DeleteCommentCallback(this, getApplicationContext(), false,
				comment, type);
		HttpRequest.request("http://web.service.example/front/diary/deletecomm.htm", lisener, false);
	}

	@SuppressLint("NewApi")
	@TargetApi(11)
	private void copy(String content) {
		// 得到剪贴板管理器
		android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// Both menus are hidden after copying, whichever one started it.
		cmb.setText(content);
		if (helper1 != null) {
			helper1.hidden();
		}
		if (helper2 != null) {
			helper2.hidden();
		}
	}

	private void setData(final MamaQuanDetail mMamaQuanDetail) {
		imageLoader.displayImage(mMamaQuanDetail.userpic, mUserPic, AvatarOptions.create(false,
				false));
		mUserPic.setOnClickListener(new UserPicClickListener(this, mMamaQuanDetail));
		mUserName.setText(mMamaQuanDetail.nickname);
		Drawable mDrawable = null;
		if (mMamaQuanDetail.titles != null) {
			mGrade.setVisibility(View.VISIBLE);
			mGrade.setText("" + mMamaQuanDetail.titles.chat);
		} else {
			mGrade.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(mMamaQuanDetail.birth)) {
			Resources mResources = getApplicationContext().getResources();
			// The gestation icon is used for the exact text checked first or for any text not
			// starting with the two-character prefix; the baby icon is used otherwise. Both
			// branches drop the first two characters of birth before display.
			if (mMamaQuanDetail.birth.equals("宝宝今天出生")
					|| !mMamaQuanDetail.birth.startsWith("宝宝")) {
				mDrawable = mResources.getDrawable(R.drawable.gestaion_sign);
				mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
				mBirth.setCompoundDrawables(mDrawable, null, null, null);
				mBirth.setBackgroundResource(R.drawable.baby_circlebg);
				mBirth.setText(mMamaQuanDetail.birth.substring(2, mMamaQuanDetail.birth.length()));
			} else {
				mDrawable = mResources.getDrawable(R.drawable.baby_sign);
				mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
				mBirth.setCompoundDrawables(mDrawable, null, null, null);
				mBirth.setBackgroundResource(R.drawable.gestation_bg);
				mBirth.setText(mMamaQuanDetail.birth.substring(2, mMamaQuanDetail.birth.length()));
			}
		}
		StringBuffer content = new StringBuffer();
		// When ref is set, its nickname and ": " go before the content; for example, ref nickname
		// X and content Hi give "X: Hi".
		if (mMamaQuanDetail.ref == null) {
			refId.setVisibility(View.GONE);
		} else {
			refId.setVisibility(View.VISIBLE);
			content.append(mMamaQuanDetail.ref.nickname);
			content.append(": ");
		}
		content.append(mMamaQuanDetail.content);

		ViewUtil.setFaceText((ApplicationUtil) getApplication(), loader, mContent, content.toString());
		mTime.setText(mMamaQuanDetail.publishTime);
		mArguefavourNum.setText(mMamaQuanDetail.praiseNumber + "");
		// The icon shows whether the current user has already praised the post; sendfavorok flips
		// it after each praise response.
		if (mMamaQuanDetail.praised) {
			Drawable drawable = getResources().getDrawable(R.drawable.state_p);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mArguefavourNum.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.state_praise);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mArguefavourNum.setCompoundDrawables(drawable, null, null, null);
		}

		mArguefavourNum.setOnClickListener(new MyOnClickListener(mMamaQuanDetail));
		mArguefavourNum.setText(mMamaQuanDetail.praiseNumber + "");
		mArgueCommentNum.setText(mMamaQuanDetail.commentNumber + "");
		mArgueCommentNum.setOnClickListener(new MyOnClickListener(mMamaQuanDetail));

		// createGroup decides whether the group card is shown and clickable.
		if (mMamaQuanDetail.createGroup != null) {
			groupLayout.setVisibility(View.VISIBLE);
			GroupUsers group = mMamaQuanDetail.createGroup;
			if (!TextUtils.isEmpty(group.getPic())) {
				bitmapUtils.display(groupImage, group.getPic());
			}
			groupName.setText(group.getGroupname());
			groupLayout.setOnClickListener(new OnOpenGroupListener(mMamaQuanDetail));
		} else {
			groupLayout.setVisibility(View.GONE);
		}
	}

	private void setpraises(MamaQuanDetail mamaquandetail) {
		if (mamaquandetail.praises != null && mamaquandetail.praises.length > 0) {
			mLineSep.setVisibility(View.VISIBLE);
			mPariseLayout.setVisibility(View.VISIBLE);
			StringBuilder names = new StringBuilder();
			StringBuilder text = new StringBuilder();
			// Names are joined with ", " and followed by a suffix; for example, praisers A and B
			// give "A, B" plus the suffix. With no praisers, the whole row and its separator are
			// hidden.
			int length = mamaquandetail.praises.length;
			int spanLength = length - 1;
			for (int i = 0; i < length; i++) {
				names.append(mamaquandetail.praises[i].nickname);
				if(i != spanLength){
					names.append(", ");
				}
			}
			names.append(" 觉得很赞");
			SpannableString span = new SpannableString(names);
			
			int color = getApplicationContext().getResources().getColor(R.color.title_color);
			
			ArgueUser argueUser;
			// text rebuilds the same joined names, so after the i-th pass its length is the offset
			// in names where the i-th name and its comma end: 3 and then 4 for A and B.
			for(int i = 0; i < length; i++){
				argueUser = mamaquandetail.praises[i];
				text.append(argueUser.nickname);
				if(i != spanLength){
					text.append(", ");
				}
				span.setSpan(new MamaClickableSpan(this, argueUser.miyaid, argueUser.nickname, 
						miyaid, MamaQuanActivity.class.getName(), color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			mFavuorUsers.setMovementMethod(LinkMovementClickMethod.getInstance());
			mFavuorUsers.setText(span);
			mArguefavourNum.setText(mamaquandetail.praiseNumber + "");
		} else {
			mLineSep.setVisibility(View.GONE);
			mPariseLayout.setVisibility(View.GONE);
		}
	}

	private void setphotos(String gestationalperiodimageurl) {
		// Several comma-separated URLs fill the grid, and a single URL fills the one large image.
		String[] array = gestationalperiodimageurl.split(",");
		if (array.length > 1) {
			mGridView.setVisibility(View.VISIBLE);
			mPhotoImg.setVisibility(View.GONE);
			PhotoGridAdapter adapter = new PhotoGridAdapter(this,
					getApplicationContext(), array, utils, 3);
			mGridView.setAdapter(adapter);
		} else if (array.length == 1) {
			mPhotoImg.setVisibility(View.VISIBLE);
			mGridView.setVisibility(View.GONE);
			// The large version is the same URL with "_b" inserted before the extension, so
			// a/p.jpg becomes a/p_b.jpg; the viewer still receives the original URL.
			int index = array[0].lastIndexOf('.');
			String bigUrl = array[0].substring(0, index) + "_b"
					+ array[0].substring(index);
			utils.getBitmapUtils(this).display(mPhotoImg,
					bigUrl, null, new bitmapLoadCallBack());
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(array[0]);
			mPhotoImg.setOnClickListener(new imgOnClickListener(urls));
		}
		// A video takes precedence: both photo views are hidden even after being filled.
		if (!TextUtils.isEmpty(mMamaQuanDetail.viedos)) {
			mPhotoImg.setVisibility(View.GONE);
			mGridView.setVisibility(View.GONE);
		}
	}

	class imgOnClickListener implements OnClickListener {
		ArrayList<String> photoslist = new ArrayList<String>();

		public imgOnClickListener(ArrayList<String> photoslist) {
			this.photoslist = photoslist;
		}

		@Override
		public void onClick(View v) {
			ImagePagerActivity.show(MumDetailsActivity.this, utils
					.getBitmapUtils(MumDetailsActivity.this), 3, photoslist, 0);
		}
	}

	/**
	 * type 1 deletes the post and type 2 the comment, matching DeleteTypeDialog's switch.
	 */
	private void showDeleteAlertDialog(MamaQuanDetail mamaQuanDetail, int type,
			MamaQuanComment comment, int itemPos) {
		DeleteReasonDialog dialog = new DeleteTypeDialog(this, this, type, mamaQuanDetail, comment, itemPos);
		dialog.getDeleteType();
		dialog.showDialog();
	}

	private void showAlertDialog(MamaQuanDetail mamaQuanDetail) {
		ConfirmDialog dialog = new DeleteConfirmDialog(this, this, mamaQuanDetail);
		dialog.setTitle("消息提示");
		dialog.setContent("确定要删除这条动态吗？");
		dialog.showDialog();
	}

	/**
	 * Called from both dialogs: with type 0 from DeleteConfirmDialog for the author, and with a
	 * reason code from DeleteTypeDialog otherwise.
	 */
	final void delete(MamaQuanDetail mamaQuanDetail, int type) {
		HttpRequest.HttpCallback lisener = new DeleteDiaryCallback(this, getApplicationContext(), false,
				type, mamaQuanDetail);
		String url = "http://web.service.example/front/diary/delete.htm";
		HttpRequest.request(url, lisener, false);
	}

	@SuppressLint("NewApi")
	class MyOnClickListener implements OnClickListener {
		MamaQuanDetail mamaQuanDetail;

		public MyOnClickListener(MamaQuanDetail mamaQuanDetail) {
			this.mamaQuanDetail = mamaQuanDetail;
		}

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view id, so one class serves the praise count, the comment
			// count and the video play button.
			switch (v.getId()) {
			case R.id.argue_favour_num: // 点赞总数
				Log.i("resend", "--------praise");
				if (mynickname.indexOf("游客") >= 0) {
					GuestTip.show(MumDetailsActivity.this,
							MamaQuanActivity.class.getName(), "游客不能点赞哦~");
				} else {
					StatService.onEvent(getApplicationContext(), "MAMA_PARISE", "妈妈圈点赞", 1);
					// The praise count stays unclickable until PraiseCallback re-enables it after
					// success or failure.
					mArguefavourNum.setClickable(false);
					sendfavor(mamaQuanDetail.id + "");
				}
				break;
			case R.id.argue_comment_num:
				if (mynickname.indexOf("游客") >= 0) {
					GuestTip.show(MumDetailsActivity.this,
							MamaQuanActivity.class.getName(), "游客不能评论哦~");
				} else {
					StatService.onEvent(getApplicationContext(), "MAMA_REPLY", "妈妈圈回复", 1);
					// Tapping the comment count resets the reply target to the post itself and
					// clears any reply hint.
					setinfosub(mMamaQuanDetail.id, miyaid, null, null);
					mamaquancomment_editText.setHint("");
					mamaquancomment_editText.requestFocus();
					inputManager.showSoftInput(mamaquancomment_editText, 0);
				}
				break;
			case R.id.iv_video_paly: // 播放视频
				if (!TextUtils.isEmpty(urlMp4)) {
					mVidewView.a();
					mVideoPaly.setEnabled(false);
					mauthor.setVisibility(View.INVISIBLE);
					mVideoLoading.setVisibility(View.VISIBLE);
					mVideoPalyStart.setVisibility(View.INVISIBLE);
					mVideoPaly.setBackgroundColor(getResources().getColor(R.color.transparent));
				}
				break;

			default:
				break;
			}

		}
	}

	class reportclick implements OnClickListener {
		MamaQuanDetail mamaQuanDetail;

		public reportclick(MamaQuanDetail mamaQuanDetail) {
			this.mamaQuanDetail = mamaQuanDetail;
		}

		@Override
		public void onClick(View v) {
			// Collect always comes first and forward is always present. The owner or a user with
			// delete rights gets delete, and anyone else's post gets report; for example, a user
			// with delete rights on another user's post sees collect, delete, forward and report.
			ArrayList<String> list = new ArrayList<String>();
			list.add("收藏");
			// The menu is created once, anchored to the first clicked view, and reused after that.
			if (helper3 == null) {
				helper3 = new DiaryMenu(v, MumDetailsActivity.this);
			}
			reportitemclick mListener = new reportitemclick();
			helper3.setDiary(mamaQuanDetail, mListener, 0);
			if (!isDeleteDiary && !mamaQuanDetail.miyaid.equals(miyaid)) {
				if (!mamaQuanDetail.miyaid.equals(miyaid)) {
					list.add("举报");
				}
			} else {
				list.add("删除");
			}
			list.add("转发");
			if (!list.contains("举报") && !mamaQuanDetail.miyaid.equals(miyaid)) {
				list.add("举报");
			}
			helper3.show(list);
		}
	}

	class reportitemclick implements DiaryMenu.DiaryMenuListener {

		@Override
		public void onMenuClick(int menu, int postion, MamaQuanDetail mamaQuanDetail) {
			switch (menu) {
			case 0:
				StatService.onEvent(getApplicationContext(), "MAMA_COLLECT", "妈妈圈收藏", 1);
				collect(mamaQuanDetail.id);
				helper3.hidden();
				break;
			case 1:
				// The author gets a plain confirmation, a user with delete rights gets the reason
				// dialog, and anyone else files a report.
				if (mamaQuanDetail.miyaid.equals(miyaid)) {
					showAlertDialog(mamaQuanDetail);// 展示删除动态窗口
				} else if (isDeleteDiary) {
					showDeleteAlertDialog(mamaQuanDetail, 1, null, 0);// 展示删除用户动态窗口
				} else if (!mamaQuanDetail.miyaid.equals(miyaid)) {
					report.reportUser(miyaid, 3, mamaQuanDetail.miyaid, null, null, mamaQuanDetail.id, 0);
				}
				helper3.hidden();
				break;
			case 2:
				if (mynickname.indexOf("游客") >= 0) {
					GuestTip.show(MumDetailsActivity.this,
							MamaQuanActivity.class.getName(), "游客不能转发哦~");
				} else {
					StatService.onEvent(getApplicationContext(), "MAMA_SEND_SHARE", "妈妈圈转发", 1);
					String detailsId = String.valueOf(mamaQuanDetail.id);
					// Forwarding refetches the post with types 1 and a loading indicator, so
					// MumDetailCallback catches a post that was deleted in the meantime.
					getMumDetails(detailsId, 1, true, 0);
				}
				break;
			case 3:
				StatService.onEvent(getApplicationContext(), "MAMA_REPORT", "妈妈圈举报", 1);
				report.reportUser(miyaid, 3, mamaQuanDetail.miyaid, null, null, mamaQuanDetail.id, 0);
				helper3.hidden();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (mVidewView != null) {
			// When d() returns true, mNeedResume is set and c() is called; onResume consumes the
			// flag exactly once.
			if (mVidewView.d()) {
				mNeedResume = true;
				mVidewView.c();
				mVideoPalyStart.setImageResource(R.drawable.icon_video_paly);
				mVideoPaly.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (mVidewView != null) {
			if (mNeedResume) {
				mNeedResume = false;
				if (mVidewView.f()) {
					mVidewView.a();
				} else {
					mVidewView.b();
				}
			}
		}
	}

	private void collect(Integer id) {
		HttpRequest.HttpCallback lisener = new CollectCallback(this, getApplicationContext(), false, id);

		HttpRequest.request("http://web.service.example/front/diary/favorite.htm", lisener, false);
	}

	public void sendfavor(String detailsId) {
		HttpRequest.HttpCallback lisener = new PraiseCallback(this, getApplicationContext(), false, detailsId);
		HttpRequest.request("http://web.service.example/front/diary/praise.htm", lisener, false);
	}

	void sendfavorok(final String json) {
		Intent intent = null;
		ArgueUser mArguUser = new ArgueUser();
		mArguUser.miyaid = miyaid;
		mArguUser.nickname = mynickname;
		// A null praises array is treated as empty, so both branches can copy from it.
		final ArgueUser[] mPariseUser = mMamaQuanDetail.praises != null ? mMamaQuanDetail.praises : new ArgueUser[0];
		final ResponseStatus status = JsonUtil.fromJson(json, ResponseStatus.class);
		// The status has to be numeric; a null or non-numeric status throws NumberFormatException
		// out of this method.
		switch (Integer.parseInt(status.getStatus())) {
		case 0:
			Toast.makeText(getApplicationContext(), status.getReason(), Toast.LENGTH_SHORT).show();
			break;
		case 2:// 取消点赞
			// Status 2 withdraws the praise. The count drops but never below 0, and every entry
			// with the current user's id is removed; for example, praisers [A, me, B] become [A,
			// B].
			if (mMamaQuanDetail.praiseNumber > 0) {
				mMamaQuanDetail.praiseNumber--;
			}
			ArrayList<ArgueUser> lists = new ArrayList<ArgueUser>();
			for (int i = 0; i < mPariseUser.length; i++) {
				if (!mPariseUser[i].miyaid.equals(miyaid)) {
					lists.add(mPariseUser[i]);
				}
			}
			ArgueUser[] temp = new ArgueUser[lists.size()];
			for (int k = 0; k < lists.size(); k++) {
				temp[k] = lists.get(k);
			}
			mMamaQuanDetail.praises = temp;
			mMamaQuanDetail.praised = false;
			Drawable drawable = getResources().getDrawable(R.drawable.state_praise);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mArguefavourNum.setCompoundDrawables(drawable, null, null, null);
			mArguefavourNum.setText(mMamaQuanDetail.praiseNumber + "");
			setpraises(mMamaQuanDetail);
			
			// Unlike the delete broadcasts, this one carries no action extra.
			if ("person".equals(type)) {
				intent = new Intent("mum_update1");
			} else if ("search".equals(type)) {
				intent = new Intent("mum_update2");
			} else if ("mum".equals(type)) {
				intent = new Intent("mum_update");
			}
			if (intent != null) {
				intent.putExtra("mamaQuanDetail", mMamaQuanDetail);
				intent.putExtra("position", position);
				sendBroadcast(intent);
			}
			break;
		case 1:// 点赞
			// Status 1 appends the current user to a copy of praises that is one longer; for
			// example, [A, B] becomes [A, B, me] and the count rises by 1.
			ArgueUser[] arguUsers = new ArgueUser[mPariseUser.length + 1];
			mMamaQuanDetail.praiseNumber++;
			for (int i = 0; i < mPariseUser.length; i++) {
				arguUsers[i] = mPariseUser[i];
			}
			arguUsers[mPariseUser.length] = mArguUser;
			mMamaQuanDetail.praises = arguUsers;
			mMamaQuanDetail.praised = true;
			Drawable drawable1 = getResources().getDrawable(R.drawable.state_p);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			mArguefavourNum.setCompoundDrawables(drawable1, null, null, null);
			mArguefavourNum.setText(mMamaQuanDetail.praiseNumber + "");
			setpraises(mMamaQuanDetail);
			if ("person".equals(type)) {
				intent = new Intent("mum_update1");
			} else if ("search".equals(type)) {
				intent = new Intent("mum_update2");
			} else if ("mum".equals(type)) {
				intent = new Intent("mum_update");
			}
			if (intent != null) {
				intent.putExtra("mamaQuanDetail", mMamaQuanDetail);
				intent.putExtra("position", position);
				sendBroadcast(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The callback gets the endpoint plus the post id only for the first page (lastId null), and
	 * null for later pages.
	 */
	final void getmorecomment(int id, String lastId, boolean isshowloadingdrawable, int commentid, boolean up) {
		HttpRequest.HttpCallback lisener = new MoreCommentCallback(this, getApplicationContext(),
				(lastId == null ? "http://web.service.example/front/diary/morecomments.htm" + id : null), lastId, id,
				commentid, up);
		HttpRequest.request("http://web.service.example/front/diary/morecomments.htm", lisener, isshowloadingdrawable);
	}

	final void todoMorecomment(String json) {
		try {
			tempList = JsonUtil.fromJsonList(json, MamaQuanComment.class);
			// A page shorter than 10 removes the footer in modes 0 and 1 and hides the more view
			// in mode 2.
			switch (pullfalg) {
			case 0: // 正常请求
				if (tempList != null && tempList.size() > 0) {
					// In replace mode, the first comment's upComments flag decides whether the
					// more view is offered for earlier comments.
					boolean showMore = tempList.get(0).upComments;
					if (showMore) {
						mMoreComment.setVisibility(View.VISIBLE);
					} else {
						mMoreComment.setVisibility(View.GONE);
					}
					mCommentLine.setVisibility(View.VISIBLE);
					mCommentList.clear();
					mCommentList.addAll(tempList);
					mMumCommentAdapter.notifyDataSetChanged();
				}
				if (tempList == null || tempList.size() < 10) {
					listView.removeFooterView(footview);
				}
				// commentid jumps to that comment. The selection adds the header count, so index 3
				// becomes position 4, and the reply target becomes that comment's author.
				if (commentid != 0 && mCommentList.size() > 0) { // 跳转可直接回复的评论
					for (int i = 0, length = mCommentList.size(); i < length; i++) {
						final MamaQuanComment mComment = mCommentList.get(i);
						if (mComment.id == commentid) {
							listView.setSelection(i + listView.getHeaderViewsCount());
							mamaquancomment_editText.setHint("回复给" + mComment.nickname);
							setinfosub(mMamaQuanDetail.id, miyaid, mComment.miyaid, mComment.nickname);
							break;
						}
					}
				}
				break;
			case 1: // 上拉加载
				// Append mode hands the new page to JsonUtil.addNew with the key "id", then closes
				// the footer refresh indicator.
				JsonUtil.addNew(mCommentList, tempList, "id", false);
				mMumCommentAdapter.notifyDataSetChanged();
				mPullToRefreshView.onFooterRefreshComplete();
				if (tempList == null || tempList.size() < 10) {
					listView.removeFooterView(footview);
				}
				break;
			case 2: // 查看更多
				if (tempList != null && tempList.size() > 0) {
					if (tempList.size() < 10) {
						mMoreComment.setVisibility(View.GONE);
					} else {
						mMoreComment.setText("查看更多");
						mMoreComment.setVisibility(View.VISIBLE);
					}
					mCommentLine.setVisibility(View.VISIBLE);
					// Mode 2 inserts the page at the top, above the comments already shown.
					mCommentList.addAll(0, tempList);
					mMumCommentAdapter.notifyDataSetChanged();
				} else {
					mMoreComment.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.mama_backButtonHome)
	public void backMain(View v) {
		back(null);
	}

	@Override
	protected void onDestroy() {
		// The player is released and nulled, so the null checks in the lifecycle methods skip it
		// afterwards.
		ArrayViews.release(MumDetailsActivity.this);
		if (mVidewView != null) {
			mVidewView.e();
			mVidewView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView1 view) {
		// Pull gestures only close their indicators; loading more is driven by
		// onScrollStateChanged.
		mPullToRefreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView1 view) {
		mPullToRefreshView.onHeaderRefreshComplete();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mMumCommentAdapter != null) {
			if (scrollState == SCROLL_STATE_IDLE) {
				// This matches when the footer row is the last visible one. For example, with 10
				// adapter rows the header is at position 0, the comments at 1 to 10 and the footer
				// at 11, so first 2 with 10 visible gives 2 + 10 - 2 = 10.
				if (lastVisibleIndex == mMumCommentAdapter.getCount()) {
					if (mCommentList.size() > 0) {
						pullfalg = 1;
						int lastId = mCommentList.get(mCommentList.size() - 1).id;
						getmorecomment(mMamaQuanDetail.id, String.valueOf(lastId), true, 0, false);
					} else {
						mPullToRefreshView.onFooterRefreshComplete();
					}
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
	}

	@OnClick(R.id.mama_emoji)
	private void onShowEmoj(View view) {
		// The emoji pages are rebuilt on every tap, and the soft keyboard is hidden whichever way
		// the panel toggles.
		initEmojiView();
		if (emojilayout.getVisibility() == View.GONE) {
			emojilayout.setVisibility(View.VISIBLE);
		} else {
			emojilayout.setVisibility(View.GONE);
		}
		setInputMethod(false);
	}

	public void initEmojiView() {
		emojiviewpager = (ViewPager) findViewById(R.id.mama_emojiviewpager);
		ArrayList<View> pagerviews = new ArrayList<View>();
		int emojicount = ((ApplicationUtil) getApplicationContext()).facePages;
		// One eight-column GridView per face page, tagged with its page index; each click listener
		// receives the comment box.
		for (int i = 0; i < emojicount; i++) {
			GridView gridView = new GridView(this);
			FaceAdapter adapter = new FaceAdapter(getApplicationContext(),
					loader, i,
					(ApplicationUtil) getApplicationContext());
			gridView.setAdapter(adapter);
			gridView.setPadding(25, 25, 25, 0);
			gridView.setTag(i);
			gridView.setNumColumns(8);
			gridView.setVerticalSpacing(25);
			gridView.setOnItemClickListener(new FaceClickListener(
					loader, i,
					(ApplicationUtil) getApplicationContext(),
					mamaquancomment_editText));
			pagerviews.add(gridView);
		}
		pageradapter = new ViewPagerAdapter(pagerviews);
		emojiviewpager.setAdapter(pageradapter);
	}

	public void setInputMethod(boolean flag) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// true shows the keyboard forced, and only when the input method is not active; false
		// hides it only when it is active.
		if (flag) {
			if (!imm.isActive()) {
				imm.showSoftInput(mamaquancomment_editText, InputMethodManager.SHOW_FORCED);
			}
		} else {
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(mamaquancomment_editText.getWindowToken(), 0);
			}
		}
	}

	class helpitem implements LongClickMenu.MenuListener {
		MamaQuanComment comment;

		@Override
		public String getTitle(int position) {
			return null;
		}

		@Override
		public String[] getMenus(int position) {
			// Without clipboard support the menu is empty, so menu id 0 is copy whenever the menu
			// has any entry.
			String[] menus = new String[] {};
			if (ClipboardSupport.available) {
				menus = new String[] { "复制" };
			}
			return menus;
		}

		public void onMenuClick(int id, int num) {
			String content = mMamaQuanDetail.content;
			switch (id) {
			case 0:
				copy(content);
				break;
			default:
				break;
			}
		}
	}

	class comtiemclick implements CommentMenu.CommentMenuListener {

		@Override
		public void onMenuClick(int menu, int position, MamaQuanComment mComment, String authorId) {
			// The chosen comment and its row are stored in the activity before acting.
			MumDetailsActivity.this.mComment = mComment;
			mitemPos = position;
			String content = mComment.content;
			switch (menu) {
			case 0:
				Log.i("复制评论", menu + "****" + position + "***" + content);
				copy(content);
				break;
			case 1:
				// The commenter or the post author deletes directly with type 0, a user with
				// delete rights picks a reason, and anyone else reports the comment.
				if (mComment.miyaid.equals(miyaid) || authorId.equals(miyaid)) {
					Log.i("删除评论", menu + "****" + position);
					deletecomment(mComment, position, 0);
				} else if (isDeleteDiary) {
					showDeleteAlertDialog(null, 2, mComment, position);
				} else if (!mComment.miyaid.equals(miyaid)) {
					report.reportUser(miyaid, 3, mComment.miyaid, null,
							null, mComment.id, 1);
				}
				if (helper2 != null) {
					helper2.hidden();
				}
				break;
			case 2:
				report.reportUser(miyaid, 3, mComment.miyaid, null, null, mComment.id, 1);
				if (helper2 != null) {
					helper2.hidden();
				}
				break;
			default:
				break;
			}
		}

	}

	public class bitmapLoadCallBack extends
			DefaultBitmapLoadCallBack<ImageView> {

		@Override
		public void onLoadStarted(ImageView container, String uri, BitmapDisplayConfig config) {
			super.onLoadStarted(container, uri, config);
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			if (bitmap != null) {
				// The cast requires mPhotoImg to sit in a LinearLayout.
				LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) container
						.getLayoutParams();
				// The single photo is sized by its orientation: at hdpi or lower the sides are 90
				// and 130 dp, above it 130 and 180 dp. For example, an 800-high, 600-wide bitmap
				// at a higher density gets 130 dp width and 180 dp height, and a square one gets
				// 180 by 180.
				int densityDpi = getResources().getDisplayMetrics().densityDpi;
				int largeSize = 130;
				int smallSize;
				if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {// hdpi
					smallSize = 90;
				} else {
					smallSize = 130;
					largeSize = 180;
				}
				int largeSizePx = ViewUtil.dip2px(
						getApplicationContext(), largeSize);
				int mallSizePx = ViewUtil.dip2px(
						getApplicationContext(), smallSize);
				if (bitmap.getHeight() > bitmap.getWidth()) {
					para.width = mallSizePx;
					para.height = largeSizePx;
				} else if (bitmap.getHeight() < bitmap.getWidth()) {
					para.width = largeSizePx;
					para.height = mallSizePx;
				} else if (bitmap.getHeight() == bitmap.getWidth()) {
					para.width = largeSizePx;
					para.height = largeSizePx;
				}
				container.setLayoutParams(para);
				container.setImageBitmap(bitmap);
			}
			super.onLoadCompleted(container, uri, bitmap, config, from);
		}
	}

	class OnOpenGroupListener implements OnClickListener {
		private MamaQuanDetail deatils;

		public OnOpenGroupListener(MamaQuanDetail deatils) {
			this.deatils = deatils;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.group_layout:
				Intent openqun = new Intent(MumDetailsActivity.this, OpenQun.class);
				openqun.putExtra("flag", "qunzu");
				// Opens the group screen for the post's group id, with CityLifeGroupListActivity
				// passed as the target class name.
				openqun.putExtra("Groupsid", deatils.createGroup.getGroupids());
				openqun.putExtra("targetClassName", CityLifeGroupListActivity.class.getName());
				AnimUtils.setTransition(R.anim.push_right_in, R.anim.push_left_out);
				startActivity(openqun);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
				break;

			default:
				break;
			}
		}
	}
}
