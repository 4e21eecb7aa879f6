/*
 * Shows a list of images full screen, one page per image. show stores the caller's BitmapUtils in
 * a static field and starts this activity with the url list and start position as extras. onCreate
 * then builds an ImageView for each url, loads it through that stored BitmapUtils, and pages the
 * views with ViewPagerAdapter. Because of this, onCreate relies on show having run first in the
 * same process.
 */
package com.zennelio.miya.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.zennelio.miya.a.ViewPagerAdapter;
import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.chat.R;

import java.util.ArrayList;

/**
 * 一张一张地看图片，从 position 那张开始
 */
public class ImagePagerActivity extends CommonActivity {
	/** 打开页面的人给的图片工具，它不能放进 Intent */
	private static BitmapUtils bitmapUtils;

	public static void show(Activity activity, BitmapUtils utils, int type, ArrayList<String> urls, int position) {
		// A static field holds the loader because it can't travel in the Intent. The most recent
		// caller's utils replace any earlier ones.
		bitmapUtils = utils;
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putStringArrayListExtra("urls", urls);
		intent.putExtra("position", position);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		pager.setBackgroundResource(R.color.black);
		// This is the View overload, which CommonActivity's injection does not hook.
		setContentView(pager);
		ArrayList<View> views = new ArrayList<View>();
		// Every image starts loading here at once, not only the page on screen.
		for (String url : getIntent().getStringArrayListExtra("urls")) {
			ImageView image = new ImageView(this);
			bitmapUtils.display(image, url);
			views.add(image);
		}
		pager.setAdapter(new ViewPagerAdapter(views));
		// Opens at the given position, or at 0 if the extra is missing.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
