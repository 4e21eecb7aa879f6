/*
 * Wallet screen. A single WalletMenuListener is built from the intent's customerid and moneynum
 * and the user's miyaid, and that one instance is set as the click listener on every control in
 * the id array.
 */
package com.zennelio.miya.activity.wallet;

import android.os.Bundle;

import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.wallet.WalletMenuListener;

/**
 * 我的钱包
 */
public class MyMoneyPackegeActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_layout);
		WalletMenuListener listener = new WalletMenuListener(this, getIntent().getStringExtra("customerid"),
				getIntent().getStringExtra("moneynum"), getMyApplication().getMiyaid());
		// Every id listed here must exist in wallet_layout, or findViewById returns null and the
		// next call throws.
		for (int id : new int[] { R.id.image_back, R.id.smoll_money, R.id.my_red_packege, R.id.quan,
				R.id.bankcards, R.id.recharge_money, R.id.report_id }) {
			findViewById(id).setOnClickListener(listener);
		}
	}
}
