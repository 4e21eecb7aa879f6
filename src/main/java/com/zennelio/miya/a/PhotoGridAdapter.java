/*
 * Fills a grid with square thumbnails for an array of image urls, loaded through the BitmapUtils
 * of WebImageUtils. Tapping any cell opens ImagePagerActivity on the whole url list, starting at
 * that cell.
 */
package com.zennelio.miya.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennelio.miya.activity.image.ImagePagerActivity;
import com.zennelio.miya.uitls.WebImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 动态的图片九宫格，点击打开大图
 */
public class PhotoGridAdapter extends BaseAdapter {
	private final Activity activity;
	private final Context context;
	private final String[] urls;
	private final WebImageUtils utils;
	private final int columns;

	public PhotoGridAdapter(Activity activity, Context context, String[] urls, WebImageUtils utils, int columns) {
		this.activity = activity;
		this.context = context;
		this.urls = urls;
		this.utils = utils;
		this.columns = columns;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ImageView image = (ImageView) view;
		if (image == null) {
			// Each cell is a square of screen width / (columns + 1) pixels. For example, a
			// 1080px-wide screen with 3 columns gives 270px squares. The size is set only when a
			// new view is made; recycled cells keep theirs.
			int size = context.getResources().getDisplayMetrics().widthPixels / (columns + 1);
			image = new ImageView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// display is called on every bind, so a recycled cell is reloaded with its new url.
		utils.getBitmapUtils().display(image, urls[position]);
		// The listener is replaced on every bind so the captured position matches the cell's
		// current item.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The url array is copied into a new ArrayList because ImagePagerActivity.show
				// puts the list into the Intent as an ArrayList extra.
				ImagePagerActivity.show(activity, utils.getBitmapUtils(), 3, new ArrayList<String>(Arrays.asList(urls)), position);
			}
		});
		return image;
	}
}
