/*
 * Shows the amount from the "moneynum" extra and attaches one SmollMoneyMenuListener to each of
 * the five controls in the id array. That listener is built from the amount, the customerid extra
 * and the user's miyaid.
 */
package com.zennelio.miya.activity.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.wallet.SmollMoneyMenuListener;

/**
 * 小米包
 */
public class SmollMoneyActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smoll_money_layout);
		String moneyNum = getIntent().getStringExtra("moneynum");
		((TextView) findViewById(R.id.money_num)).setText(moneyNum);
		// The argument order differs from WalletMenuListener: the amount comes before customerid
		// here.
		SmollMoneyMenuListener listener = new SmollMoneyMenuListener(this, moneyNum,
				getIntent().getStringExtra("customerid"), getMyApplication().getMiyaid());
		for (int id : new int[] { R.id.image_back, R.id.intto_money, R.id.get_money, R.id.some_problem,
				R.id.create_group }) {
			findViewById(id).setOnClickListener(listener);
		}
	}
}
