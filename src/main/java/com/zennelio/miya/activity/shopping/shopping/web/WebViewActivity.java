/*
 * Shows a web page: the "title" extra goes into the header text and the "url" extra is loaded into
 * the WebView with its default settings.
 */
package com.zennelio.miya.activity.shopping.shopping.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.chat.R;

/**
 * 网页：显示 title，加载 url
 */
public class WebViewActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the lookups below, so findViewById can find both views.
		setContentView(R.layout.web_view_layout);
		((TextView) findViewById(R.id.back_textview_id)).setText(getIntent().getStringExtra("title"));
		((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
	}
}
