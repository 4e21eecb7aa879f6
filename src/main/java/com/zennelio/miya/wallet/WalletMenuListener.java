/*
 * Click handler for the wallet home menu and its "more" popup. onClick routes each view id to a
 * screen tagged with targetClassName MyMoneyPackegeActivity and the push transition. Withdrawal
 * goes through a server check first. It posts to the wallet validate endpoint, and
 * WalletValidateCallback reads miyaId and moneyNum from this listener, writes customerId back and
 * picks the next screen. update refreshes customerId and moneyNum, while miyaId is fixed at
 * construction. report_id creates a ReportDialog with this listener passed in, and the help,
 * record and manager cases dismiss that dialog before navigating.
 */
package com.zennelio.miya.wallet;

import android.content.Intent;
import android.view.View;

import com.zennelio.miya.activity.CommonActivity;
import com.zennelio.miya.activity.chat.R;
import com.zennelio.miya.activity.coupon.CouponActivity;
import com.zennelio.miya.activity.redpacket.RedRecordDetaileActivity;
import com.zennelio.miya.activity.shopping.shopping.web.WebViewActivity;
import com.zennelio.miya.activity.wallet.MyCardsActivity;
import com.zennelio.miya.activity.wallet.MyMoneyPackegeActivity;
import com.zennelio.miya.activity.wallet.MySmollMoneyDetaileActivity;
import com.zennelio.miya.activity.wallet.PayManagerActivity;
import com.zennelio.miya.activity.wallet.SmollMoneyActivity;
import com.zennelio.miya.uitls.AnimUtils;
import com.zennelio.miya.uitls.ReportDialog;
import com.zennelio.miya.uitls.httputil.HttpRequest;
import com.zennelio.miya.uitls.AppConfig;

public  final class WalletMenuListener implements View.OnClickListener {

	CommonActivity activity;

	/**
	 * The argument order here is customerId then moneynum, the reverse of SmollMoneyMenuListener's
	 * four-argument constructor.
	 */
	public WalletMenuListener(CommonActivity activity,String customerId,String moneynum,String miyaId) {
		this.activity = activity;
		this.moneyNum=moneynum;
		this.customerId=customerId;
		this.miyaId=miyaId;
	}
	String moneyNum;
	String customerId;
	String miyaId;
	/**
	 * Null until a report_id click; after that it holds the most recently created dialog.
	 */
	ReportDialog reportHelper;
	/**
	 * Only later clicks see the new values; smoll_money passes both fields on as extras, and the
	 * validate callback reads moneyNum.
	 */
	public final void update(String customerId,String moneynum){
		moneyNum=moneynum;
		this.customerId=customerId;
	}
	@Override
	public final void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.smoll_money://小米包
			 intent = new Intent(activity,
					SmollMoneyActivity.class);
			intent.putExtra("targetClassName",
					MyMoneyPackegeActivity.class.getName());// 需要调整的界面
			AnimUtils.setTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			// The small-wallet screen gets both values as "customerid" and "moneynum" extras.
			intent.putExtra("customerid", customerId);
			intent.putExtra("moneynum", moneyNum);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
		case R.id.my_red_packege://红包记录
			 intent = new Intent(activity,
					RedRecordDetaileActivity.class);
			intent.putExtra("targetClassName",
					MyMoneyPackegeActivity.class.getName());// 需要调整的界面
			AnimUtils.setTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
		case R.id.quan://优惠券
			 intent = new Intent(activity,
					CouponActivity.class);
			intent.putExtra("targetClassName",
					MyMoneyPackegeActivity.class.getName());// 需要调整的界面
			AnimUtils.setTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
		case R.id.bankcards://银行卡
			 intent = new Intent(activity,
					MyCardsActivity.class);
			intent.putExtra("targetClassName",
					MyMoneyPackegeActivity.class.getName());// 需要调整的界面
			AnimUtils.setTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
		// The withdrawal entry uses the recharge_money id. No screen opens here;
		// WalletValidateCallback navigates once the server replies.
		case R.id.recharge_money:{//提现
			String url = AppConfig.serverUrl + "front/wallet/validate.htm";
			HttpRequest.request(url,new WalletValidateCallback(this,activity),false);
		}
			break;
		case R.id.image_back:// 返回
			activity.back(null);
			break;
		case R.id.report_id://更多
			// Each click builds a new ReportDialog and replaces the reference, so only the latest
			// one can be dismissed by the cases below.
			reportHelper = new ReportDialog(activity, this);
			break;
		case R.id.help:// 帮助中心
			// When report_id was never clicked there is no dialog to dismiss and navigation goes
			// ahead.
			if (reportHelper != null) {
				reportHelper.dismiss();
			}
			
			intent = new Intent(activity,
					WebViewActivity.class);
			intent.putExtra("targetClassName",
					MyMoneyPackegeActivity.class.getName());// 需要调整的界面
			// The help page opens without AnimUtils.setTransition; only overridePendingTransition
			// applies.
			intent.putExtra("url","http://web.service.example/sui/wallet.html");
			intent.putExtra("title","帮助中心");
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
			break;
			
		case R.id.record://交易记录
			if (reportHelper != null) {
				reportHelper.dismiss();
			}
			
			 intent = new Intent(activity,
					MySmollMoneyDetaileActivity.class);
			intent.putExtra("targetClassName",
					MyMoneyPackegeActivity.class.getName());// 需要调整的界面
			AnimUtils.setTransition(R.anim.push_right_in,R.anim.push_left_out);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
			break;
		case R.id.manager:
			if (reportHelper != null) {
				reportHelper.dismiss();
			}
			
			 intent = new Intent(activity,
					PayManagerActivity.class);
			intent.putExtra("targetClassName",
					MyMoneyPackegeActivity.class.getName());// 需要调整的界面
			AnimUtils.setTransition(R.anim.push_right_in,R.anim.push_left_out);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
			break;
		}

	}

}
