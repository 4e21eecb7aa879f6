/*
 * Base activity that loads data off the UI thread through three hooks that subclasses override.
 * The final onCreate calls beforeInitData, then loadData. loadData runs initData on the AsyncTask
 * thread pool and passes its result to afterInitData on the UI thread, showing a loading dialog
 * unless noAnim is set. onLoadFailed overlays a refresh view whose button calls loadData again,
 * and the loading flag makes loadData return early while a load is pending.
 */
package com.zennelio.miya.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zennelio.miya.activity.chat.R;

public class AsyncActivity<T> extends CommonActivity {

	private boolean loading;
	
	/**
	 * Set this in beforeInitData or earlier; onCreate copies it into anim once, right after that
	 * hook, so later changes do not affect any load, reloads included.
	 */
	protected boolean noAnim;
	
	boolean anim;
	
	protected void beforeInitData(Bundle savedInstanceState) {
	}
	
	protected T initData() {
		return null;
	}
	
	protected void afterInitData(T t) {
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.beforeInitData(savedInstanceState);
		this.anim = !this.noAnim;
		this.loadData();
	}
	
	/**
	 * The animation is taken from the image's background, so dialog_layout1 must give that view an
	 * AnimationDrawable background or the cast fails. The show listener starts the animation each
	 * time the dialog appears.
	 */
	final Dialog initDialog() {
		View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_layout1, null);
		ImageView imageView = (ImageView) loadingView.findViewById(R.id.dialog_toast_img);
		AnimationDrawable animation  = (AnimationDrawable)imageView.getBackground();
        Dialog dialog = new Dialog(this,R.style.selectorDialog);
        dialog.setContentView(loadingView);
        DialogListenerImpl dialogListenerImpl = new DialogListenerImpl();
        dialogListenerImpl.animation = animation;
        dialog.setOnShowListener(dialogListenerImpl);
        dialog.setCancelable(true);
        return dialog;
	}
	
	final synchronized void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	protected final void loadData() {
		if(AsyncActivity.this.loading) {
			return;
		}
		AsyncActivity.this.setLoading(true);
		// Each call builds a fresh task, so the dialog is created lazily per load and is skipped
		// when the activity is finishing or anim is off.
		new AsyncTask<Void, Void, T>() {
			
			private Dialog loadingDialog;
			
			@Override
			protected void onPreExecute() {
				if(AsyncActivity.this.isFinishing()) {
					return;
				}
				if(!AsyncActivity.this.anim) {
					return;
				}
				if(this.loadingDialog == null) {
					this.loadingDialog = AsyncActivity.this.initDialog();
				}
				if(!this.loadingDialog.isShowing()) {
					this.loadingDialog.show();
				}
			}
			@Override
			protected T doInBackground(Void... params) {
				return AsyncActivity.this.initData();
			}
			@Override
			protected void onPostExecute(T result) {
				// The flag is cleared before the finishing check, so it is reset even when the
				// activity is closing. afterInitData runs before the dialog is dismissed.
				AsyncActivity.this.setLoading(false);
				if(AsyncActivity.this.isFinishing()) {
					return;
				}
				AsyncActivity.this.afterInitData(result);
				if(!AsyncActivity.this.anim) {
					return;
				}
				if(this.loadingDialog == null) {
					return;
				}
				if(this.loadingDialog.isShowing()) {
					this.loadingDialog.dismiss();
				}
			}
			
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * The first call, when no error_layout view exists, inflates refresh_click and binds its
	 * refresh button to an ErrorViewHolder through ViewUtils.inject. It then adds the view over
	 * the content. Later calls only make the found view visible again, so the listener from the
	 * first call stays in use.
	 */
	public static void onLoadFailed(Activity activity, OnReloadListener listener) {
		View view = activity.findViewById(R.id.error_layout);
		if(view == null) {
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.refresh_click, null);
			ErrorViewHolder errorViewHolder = new ErrorViewHolder();
			errorViewHolder.errorView = view;
			errorViewHolder.listener = listener;
			ViewUtils.inject(errorViewHolder, view);
			view.setTag(errorViewHolder);
			activity.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}
	
	public final void onLoadFailed() {
		onLoadFailed(this, new OnReloadListener() {

			@Override
			public void onReload() {
				AsyncActivity.this.loadData();
			}
		});
	}
	
	public interface OnReloadListener {
		
		public void onReload();
	}
	
	private static class ErrorViewHolder {
		
		private View errorView;
		
		private OnReloadListener listener;
		
		/**
		 * Hides the error view before reloading, so a failing reload must call onLoadFailed again
		 * to show it.
		 */
		@OnClick(R.id.ibtn_refresh)
		public void onClick(View view) {
			this.errorView.setVisibility(View.GONE);
			this.listener.onReload();
		}
	}
	
	/**
	 * isRunning is checked so a second show does not restart a running animation and a cancel does
	 * not stop one that is idle.
	 */
	private class DialogListenerImpl implements DialogInterface.OnCancelListener, DialogInterface.OnShowListener {

		private AnimationDrawable animation;
		
		@Override
		public void onShow(DialogInterface dialog) {
			if(!this.animation.isRunning()) {
				this.animation.start();
			}
		}
		@Override
		public void onCancel(DialogInterface dialog) {
			if(this.animation.isRunning()) {
				this.animation.stop();
			}
		}
	}
}
