package com.bririrex.game;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.utils.SGLog;

/**
 * Builds a Baidu PayOrderInfo from SGPayParam and maps the pay result onto the SG callback.
 */
public class BAIDUCharger extends SGChargerCommon {

	private static BAIDUCharger uniqueInstance = null;

	public static BAIDUCharger instance() {
        if (uniqueInstance == null) {
            uniqueInstance = new BAIDUCharger();
        }
        return uniqueInstance;
	}

    /**
     * @param isFixedCharge 是否是定额支付
     */
    public void doPay(Context paramContext, boolean isFixedCharge, SGPayParam _param){
        final SGPayParam param = _param;
    	String orderID = param.getOrderId();
        String tmpItemID = param.getItemId();
        String callback_url = param.getCallbackUrl();
        // The amount is in fen, so 6 yuan is 600.
        int tmpNumOfRMBFen = param.getMoney().valueOfRMBFen().intValue();
    	int money = tmpNumOfRMBFen;
    	// Ratio always carries the amount. A fixed 600-fen charge sends total 600 and ratio 600,
    	// and an unfixed one sends total 0 and ratio 600.
    	int rate = tmpNumOfRMBFen;
    	if(!isFixedCharge){
    		money = 0;
    	}
    	PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(orderID);
		payOrderInfo.setProductName(param.getItemName());
		payOrderInfo.setTotalPriceCent(money);
		payOrderInfo.setRatio(rate);
		payOrderInfo.setExtInfo(param.getOrderId());
		// This is the uid from the last successful login, and the empty string if no login has
		// succeeded yet.
		payOrderInfo.setCpUid(BAIDUUserManagerImpl.loginUid);
		SGLog.i(callback_url);
		SGLog.e("===pay===setCooperatorOrderSerial:" + orderID);
		SGLog.e("===pay===setProductName:" + param.getItemName());
		SGLog.e("===pay===setTotalPriceCent:" + money);
		SGLog.e("===pay===setRatio:" + rate);
		SGLog.e("===pay===setExtInfo:" + param.getOrderId());
		SGLog.e("===pay===setCpUid:" + BAIDUUserManagerImpl.loginUid);
		// paramContext must be an Activity, or the cast throws ClassCastException.
		BDGameSDK.pay((Activity) paramContext, payOrderInfo, callback_url, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				SGLog.e("===pay===result" + resultDesc + " extraData:" + extraData);
				// Only code 0 reports success, and cancel, fail and submitted all report unknown.
				// Any other code calls no callback at all.
				switch (resultCode) {
				case 0: // 支付成功
					SGLog.e("===pay===success");
					SGPayCallBackInf callback = param.getPayCallback();
                    callback.onPay(SGResult.succ);
					break;
				case -30: // 支付取消
					SGLog.e("===pay===PAY_CANCEL");
					callback = param.getPayCallback();
                    callback.onPay(SGResult.unknown);
					break;
				case -31: // 支付失败
					SGLog.e("===pay===PAY_FAIL:" + resultDesc + " extraData:" + extraData);
					callback = param.getPayCallback();
                    callback.onPay(SGResult.unknown);
					break;
				case -32: // 订单已提交
					SGLog.e("===pay===PAY_SUBMIT_ORDER");
					callback = param.getPayCallback();
                    callback.onPay(SGResult.unknown);
					break;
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
