package com.zennelio.miya.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.mama.MumDetailsActivity;
import com.zennelio.miya.testsupport.Login;
import com.zennelio.miya.testsupport.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubservice.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	StubWebService service;

	@Before
	public void start() {
		service = StubWebService.start(0);
		service.useAsProxy();
		Login.signIn(service, "10001");
	}

	@After
	public void stop() {
		service.stop();
	}

	@Test
	public void opensDiary() {
		MumDetailsActivity page = Robolectric.buildActivity(MumDetailsActivity.class,
				new Intent().putExtra("id", "1")).setup().get();
		Ui.settle(service);
		assertEquals("乐乐妈", ((TextView) page.listView.findViewById(R.id.username)).getText().toString());
	}
}
