/*
 * Robolectric tests of the wallet pages. Each test starts the stub service as the HTTP proxy,
 * signs in user 10001 and opens a wallet activity with customerid C0 and moneynum 9 extras. It
 * then clicks the page's entries and checks which activity each click starts, with which extras,
 * and that targetClassName names the page that started it. withdrawAsksValidate signs in several
 * users to check where the withdraw button leads for each.
 */
package com.zennelio.miya.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.coupon.CouponActivity;
import com.zennelio.miya.activity.redpacket.RedRecordDetaileActivity;
import com.zennelio.miya.activity.shopping.shopping.web.WebViewActivity;
import com.zennelio.miya.activity.wallet.*;
import com.zennelio.miya.testsupport.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import stubservice.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	StubWebService service;
	Activity page;
	@Before
	public void start() {
		(service = StubWebService.start(0)).useAsProxy();
		Login.signIn(service, "10001");
	}
	@After
	public void stop() {
		service.stop();
	}
	Activity open(Class<? extends Activity> c) {
		// C0 also lets withdraw tell when a validation answer has replaced the customer id.
		return page = Robolectric.buildActivity(c, new Intent().putExtra("customerid", "C0").putExtra("moneynum", "9"))
				.setup().get();
	}
	Intent opens(int id, Class<?> c) {
		// An id of 0 skips the click; this is used after an action that has already started an
		// activity.
		if (id != 0) page.findViewById(id).performClick();
		Intent i = shadowOf(page).getNextStartedActivity();
		// Concatenating both sides checks two things in one assertion: the started component is c,
		// and its targetClassName extra names the current page.
		assertEquals(c.getName() + page.getClass().getName(),
				i.getComponent().getClassName() + i.getStringExtra("targetClassName"));
		return i;
	}
	WalletMenuListener listener() {
		// The menu listener is taken from the coupon entry's click listener; its customerId and
		// update() hold the ids the page passes on.
		return (WalletMenuListener) shadowOf((TextView) page.findViewById(R.id.quan)).getOnClickListener();
	}
	String purse() {
		Intent i = opens(R.id.smoll_money, SmollMoneyActivity.class);
		return i.getStringExtra("customerid") + " " + i.getStringExtra("moneynum");
	}
	void web(Intent i, String title, String url) {
		assertEquals(title + StubWebService.BASE + url, i.getStringExtra("title") + i.getStringExtra("url"));
	}
	void back() {
		page.findViewById(R.id.image_back).performClick();
		assertTrue(page.isFinishing());
	}
	@Test
	public void walletEntriesUpdateAndBack() {
		open(MyMoneyPackegeActivity.class);
		assertEquals("C0 9", purse());
		opens(R.id.my_red_packege, RedRecordDetaileActivity.class);
		opens(R.id.quan, CouponActivity.class);
		opens(R.id.bankcards, MyCardsActivity.class);
		// After update, the small purse must open with C2 and 3 instead of the start extras.
		listener().update("C2", "3");
		assertEquals("C2 3", purse());
		back();
	}
	void withdraw(String miyaid) {
		Login.signIn(service, miyaid);
		open(MyMoneyPackegeActivity.class).findViewById(R.id.recharge_money).performClick();
		// Waits until validation has set a customer id other than C0, or until a toast has
		// appeared, as for an unknown user or a stopped service.
		Ui.until(() -> !"C0".equals(listener().customerId) || ShadowToast.getTextOfLatestToast() != null);
	}
	@Test
	public void withdrawAsksValidate() {
		withdraw("10001");
		assertEquals("9", opens(0, MoneyOutOfBankActivity.class).getStringExtra("moneynum"));
		assertEquals("C10001", listener().customerId);
		withdraw("10002");
		opens(0, SettingPayPwdActivity.class);
		withdraw("10003");
		opens(0, MoneyOutOfBankActivity.class);
		// Login then stores x as the signed-in miyaid in preferences and in the user row. The stub
		// has no user x, so its validation answer is status 0 with an empty customerid.
		service.users.get("10004").miyaid = "x"; // 未知用户
		withdraw("10004");
		service.stop();
		// With the service stopped, validation gets no answer and no page may open.
		withdraw("10001");
		assertNull(shadowOf(page).getNextStartedActivity());
	}
	Intent menu(int id, Class<?> c) {
		page.findViewById(R.id.report_id).performClick();
		PopupWindow m = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(m.isShowing());
		m.getContentView().findViewById(id).performClick();
		// Choosing an item must dismiss the popup before the page opens.
		assertFalse(m.isShowing());
		return opens(0, c);
	}
	@Test
	public void moreMenu() {
		open(MyMoneyPackegeActivity.class);
		web(menu(R.id.help, WebViewActivity.class), "帮助中心", "sui/wallet.html");
		menu(R.id.record, MySmollMoneyDetaileActivity.class);
		menu(R.id.manager, PayManagerActivity.class);
	}
	@Test
	public void smallPurseEntriesAndBack() {
		open(SmollMoneyActivity.class);
		opens(R.id.intto_money, PutMoneyActivity.class);
		assertEquals("9", opens(R.id.get_money, MoneyOutOfBankActivity.class).getStringExtra("moneynum"));
		web(opens(R.id.some_problem, WebViewActivity.class), "常见问题", "sui/smallmoney.html");
		opens(R.id.create_group, MySmollMoneyDetaileActivity.class);
		back();
	}
}
