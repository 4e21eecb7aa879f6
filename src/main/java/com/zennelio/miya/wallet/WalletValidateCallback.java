/*
 * Handles the server reply to the withdrawal check started by WalletMenuListener. It sends the
 * owner's miyaId as "miyaid" and stores the returned "customerid" back on the owner. Status 1
 * opens the pay-password setup screen, while 2 or 3 opens the withdrawal screen with the owner's
 * moneyNum. processFailed shows the no-network toast, and a response that fails to parse is routed
 * there too.
 */
package com.zennelio.miya.wallet;

import android.content.Context;
import android.content.Intent;

import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.wallet.MoneyOutOfBankActivity;
import com.zennelio.miya.activity.wallet.MyMoneyPackegeActivity;
import com.zennelio.miya.activity.wallet.SettingPayPwdActivity;
import com.zennelio.miya.uitls.AnimUtils;
import com.zennelio.miya.uitls.httputil.HttpRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提现验证回调
 * 
 */
final class WalletValidateCallback extends HttpRequest.HttpCallback {

	/**
	 * The listener whose fields this callback both reads and overwrites, so its customerId changes
	 * after every reply.
	 */
	final WalletMenuListener owner;

	WalletValidateCallback(WalletMenuListener owner, Context context) {
		super(context, false);
		this.owner = owner;
	}

	@Override
	protected final void initParams(Map<String, Object> params) {
		params.put("miyaid", this.owner.miyaId);
	}

	@Override
	protected final void processFailed(boolean isHttpError) {
		this.toastNoNet();
	}

	@Override
	protected final boolean processResult(String response) throws Exception {
		try {
			JSONObject json = new JSONObject(response);
			// optInt yields 0 when "status" is missing, which matches no case, so nothing opens.
			// optString still overwrites the owner's customerId when "customerid" is absent.
			int status = json.optInt("status");
			this.owner.customerId = json.optString("customerid");
			Intent intent = null;
			switch (status) {
			case 1:
				intent = new Intent(this.owner.activity,
						SettingPayPwdActivity.class);
				intent.putExtra("targetClassName",
						MyMoneyPackegeActivity.class.getName());// 需要调整的界面
				AnimUtils.setTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				this.owner.activity.startActivity(intent);
				this.owner.activity.overridePendingTransition(
						R.anim.push_right_in, R.anim.push_left_out);
				break;
			// Statuses 2 and 3 take identical steps: both open the withdrawal screen with the
			// owner's moneyNum.
			case 2:
				intent = new Intent(this.owner.activity,
						MoneyOutOfBankActivity.class);
				intent.putExtra("targetClassName",
						MyMoneyPackegeActivity.class.getName());// 需要调整的界面
				AnimUtils.setTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				intent.putExtra("moneynum", this.owner.moneyNum);
				this.owner.activity.startActivity(intent);
				this.owner.activity.overridePendingTransition(
						R.anim.push_right_in, R.anim.push_left_out);
				break;
			case 3:
				intent = new Intent(this.owner.activity,
						MoneyOutOfBankActivity.class);
				intent.putExtra("targetClassName",
						MyMoneyPackegeActivity.class.getName());// 需要调整的界面
				AnimUtils.setTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				intent.putExtra("moneynum", this.owner.moneyNum);
				this.owner.activity.startActivity(intent);
				this.owner.activity.overridePendingTransition(
						R.anim.push_right_in, R.anim.push_left_out);
				break;
			}
		} catch (Exception e) {
			// A malformed response is logged and shows the failure toast; no page opens.
			e.printStackTrace();
			this.processFailed(false);
		}
		return false;
	}
}
