/*
 * Offers a bottom popup with album, camera and cancel buttons wired to the caller's listener,
 * starts the gallery or the camera for a result, and uploads a chosen file on a new thread.
 * Results reach the activity's onActivityResult under request code 201 for the album and 202 for
 * the camera, and the upload answer arrives as a message on the given handler.
 */
package com.zennelio.miya.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.uitls.httputil.PictureUploader;

import java.io.File;

/**
 * 选图：相册、拍照的弹窗，上传所选图片
 */
public class PhotoPicker {

	private final Context context;
	private final Activity activity;
	private final View.OnClickListener listener;

	public PhotoPicker(Context context, Activity activity, PopupWindow popupWindow, Button picButton, Button cameraButton,
			Button cancleButton, RelativeLayout poprel, View.OnClickListener listener) {
		this.context = context;
		this.activity = activity;
		this.listener = listener;
	}

	/** 相册、拍照、取消三个按钮的弹窗 */
	public PopupWindow createPopupWindow() {
		View view = LayoutInflater.from(context).inflate(R.layout.photo_popup, null);
		for (int id : new int[] { R.id.hostpersonpopupwindow_picce, R.id.hostpersonpopupwindow_piccamera,
				R.id.hostpersonpopupwindow_cancle }) {
			// Only these three views get the listener, which tells them apart by view id.
			view.findViewById(id).setOnClickListener(listener);
		}
		// Fills the window and is focusable.
		return new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
	}

	public void showPopupWindow(PopupWindow popupWindow) {
		// Anchored to the decor view, so it sits at the bottom of the whole window whatever view
		// opened it.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/** 相册选图 */
	public void pickFromAlbum() {
		// ACTION_PICK over external images; the result intent carries the chosen image's content
		// URI.
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 201);
	}

	/** 拍照，存为 temp.jpeg */
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the photo into this file, and every shot overwrites the same name, so
		// the caller reads the file rather than the result data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ApplicationUtil.getInstance().getPhotoUtils().getCameraDir(), "temp.jpeg")));
		activity.startActivityForResult(intent, 202);
	}

	/** 后台上传，完成后发消息 {path, url}，失败时 url 为 null */
	public void upload(final String path, ImageView view, final Handler handler, ApplicationUtil app, final PictureUploader.Params param) {
		new Thread() {
			@Override
			public void run() {
				// Runs on the new thread; the handler delivers on its own looper, and obj is an
				// Object array holding the path, then the upload answer, which receivers must
				// unpack in that order after matching this what value.
				handler.obtainMessage(1343891319, new Object[] { path, PictureUploader.upload(path, param) }).sendToTarget();
			}
		}.start();
	}
}
