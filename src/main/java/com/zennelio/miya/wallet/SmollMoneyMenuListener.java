/*
 * Click handler for the small-wallet screen. onClick dispatches on the view id either to go back
 * or to open the deposit, withdrawal, common-problems web page or details screen. Each opened
 * screen gets targetClassName set to SmollMoneyActivity and the push-right-in / push-left-out
 * transition. Only the four-argument constructor sets moneyNum, which the withdrawal screen
 * receives as "moneynum". customerId and miyaId are stored but never read here.
 */
package com.zennelio.miya.wallet;

import android.content.Intent;
import android.view.View;

import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.shopping.shopping.web.WebViewActivity;
import com.zennelio.miya.activity.wallet.MoneyOutOfBankActivity;
import com.zennelio.miya.activity.wallet.MySmollMoneyDetaileActivity;
import com.zennelio.miya.activity.wallet.PutMoneyActivity;
import com.zennelio.miya.activity.wallet.SmollMoneyActivity;
import com.zennelio.miya.uitls.AnimUtils;

/**
 * 
 * 小米包菜单响应事件，入账、提现，常见问题
 * 
 */
public final class SmollMoneyMenuListener implements View.OnClickListener {

	/**
	 * This constructor leaves moneyNum null, so the withdrawal case sends a null "moneynum" extra.
	 */
	public SmollMoneyMenuListener(CommonActivity activity) {
		super();
		this.activity = activity;
	}

	CommonActivity activity;

	public SmollMoneyMenuListener(SmollMoneyActivity activity,
			String moneyNum, String customerId,
			String miyaId) {
		this.activity = activity;
		this.moneyNum = moneyNum;
		this.customerId = customerId;
		this.miyaId = miyaId;
	}

	String moneyNum;
	String customerId;
	String miyaId;

	@Override
	public final void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.image_back:// 返回
			this.activity.back(null);
			break;
		case R.id.intto_money:// 入账
			intent = new Intent(activity,
					PutMoneyActivity.class);
			intent.putExtra("targetClassName",
					SmollMoneyActivity.class.getName());// 需要调整的界面
			// The same animation pair is passed to AnimUtils.setTransition and to
			// overridePendingTransition. The latter must come right after startActivity to apply
			// to that launch.
			AnimUtils.setTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
		case R.id.get_money:// 提现
			intent = new Intent(activity,
					MoneyOutOfBankActivity.class);
			intent.putExtra("targetClassName",
					SmollMoneyActivity.class.getName());// 需要调整的界面
			AnimUtils.setTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			intent.putExtra("moneynum", this.moneyNum);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
		// Unlike the other cases, this one skips AnimUtils.setTransition; only
		// overridePendingTransition applies.
		case R.id.some_problem:// 常见问题
			intent = new Intent(activity,
					WebViewActivity.class);
			intent.putExtra("targetClassName",
					SmollMoneyActivity.class.getName());// 需要调整的界面
			intent.putExtra("url",
					"http://web.service.example/sui/smallmoney.html");
			intent.putExtra("title","常见问题");
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
		// The details screen is bound to the create_group view id.
		case R.id.create_group://明细
			intent = new Intent(activity,
					MySmollMoneyDetaileActivity.class);
			intent.putExtra("targetClassName",
					SmollMoneyActivity.class.getName());// 需要调整的界面
			AnimUtils.setTransition(R.anim.push_right_in,R.anim.push_left_out);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
			break;
		}

	}

}
