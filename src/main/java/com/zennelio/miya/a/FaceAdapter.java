/*
 * Shows one page of face icons from a FaceLoader as bare ImageViews. The page number picks a
 * window of FaceLoader.SIZE entries in codes and images.
 */
package com.zennelio.miya.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennelio.miya.uitls.ApplicationUtil;

/**
 * 一页表情
 */
public class FaceAdapter extends BaseAdapter {
	private final Context context;
	private final FaceLoader loader;
	private final int start;

	public FaceAdapter(Context context, FaceLoader loader, int page, ApplicationUtil app) {
		this.context = context;
		this.loader = loader;
		// Gives the index of the first face on this page. For example, page 2 with SIZE 8 starts
		// at index 16.
		start = page * FaceLoader.SIZE;
	}

	@Override
	public int getCount() {
		// The last page may be short. With 20 codes, page 2 holds min(8, 20 - 16) = 4 cells.
		return Math.min(FaceLoader.SIZE, loader.codes.length - start);
	}

	@Override
	public Object getItem(int position) {
		return loader.codes[start + position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view is reused as it stands. A new ImageView gets no layout params of its
		// own.
		ImageView image = view != null ? (ImageView) view : new ImageView(context);
		image.setImageResource(loader.images[start + position]);
		return image;
	}
}
