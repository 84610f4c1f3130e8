/*
 * Starts a Baidu SDK payment for an order and reports the outcome through the order's pay
 * callback. payFixed and payUnFixed differ only in whether doPay sends the total price. doPay
 * fills a PayOrderInfo from the SGPayParam and from the uid stored by BAIDUUserManagerImpl's
 * login. It then hands the order to BDGameSDK.pay with the order's callback URL, and maps the
 * asynchronous answer to SGResult values.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.utils.SGLog;

public class BAIDUCharger extends SGChargerCommon {

	private static BAIDUCharger uniqueInstance = null;

	/**
	 * Lazily created on first call, without synchronization.
	 */
	public static BAIDUCharger instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new BAIDUCharger();
        }
        return uniqueInstance;
	}

    /**
     * @param isFixedCharge 是否是定额支付
     */
    public void doPay(Context context, boolean isFixedCharge, final SGPayParam param){
    	String orderID = param.getOrderId();
        String callbackUrl = param.getCallbackUrl();
        // The amount in fen is narrowed to int and used as both price and ratio; for a 6-yuan
        // fixed charge, both fields are 600.
        int numOfRMBFen = param.getMoney().valueOfRMBFen().intValue();
    	int money = numOfRMBFen;
    	int rate = numOfRMBFen;
    	// An unfixed charge sends a total price of 0 but keeps the ratio, so the same 6-yuan item
    	// goes out as total 0 and ratio 600.
    	if(!isFixedCharge){
    		money = 0;
    	}
    	PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(orderID);
		payOrderInfo.setProductName(param.getItemName());
		payOrderInfo.setTotalPriceCent(money);
		payOrderInfo.setRatio(rate);
		// The order id is sent twice, once as the cooperator serial and once as extra info.
		payOrderInfo.setExtInfo(param.getOrderId());
		// Empty until a login succeeds, so a payment started before login sends an empty cp uid.
		payOrderInfo.setCpUid(BAIDUUserManagerImpl.loginUid);
		SGLog.i(callbackUrl);
		SGLog.e("===pay===setCooperatorOrderSerial:" + orderID);
		SGLog.e("===pay===setProductName:" + param.getItemName());
		SGLog.e("===pay===setTotalPriceCent:" + money);
		SGLog.e("===pay===setRatio:" + rate);
		SGLog.e("===pay===setExtInfo:" + param.getOrderId());
		SGLog.e("===pay===setCpUid:" + BAIDUUserManagerImpl.loginUid);
		// context must be an Activity, or the cast throws ClassCastException.
		BDGameSDK.pay((Activity) context, payOrderInfo, callbackUrl, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				SGLog.e("===pay===result" + resultDesc + " extraData:" + extraData);
				// Only code 0 maps to SGResult.succ; cancel, failure and submitted-order all
				// report SGResult.unknown.
				switch (resultCode) {
				case 0: // 支付成功
					SGLog.e("===pay===success");
					param.getPayCallback().onPay(SGResult.succ);
					break;
				case -30: // 支付取消
					SGLog.e("===pay===PAY_CANCEL");
					param.getPayCallback().onPay(SGResult.unknown);
					break;
				case -31: // 支付失败
					SGLog.e("===pay===PAY_FAIL:" + resultDesc + " extraData:" + extraData);
					param.getPayCallback().onPay(SGResult.unknown);
					break;
				case -32: // 订单已提交
					SGLog.e("===pay===PAY_SUBMIT_ORDER");
					param.getPayCallback().onPay(SGResult.unknown);
					break;
				// Any other code leaves the pay callback uncalled.
				default:
					break;
				}
			}
		});
    }

	@Override
	public void payUnFixed(Context context, SGPayParam param) {
		doPay(context, false, param);
	}

	@Override
	public void payFixed(Context context, SGPayParam param) {
		doPay(context, true, param);
	}

}
