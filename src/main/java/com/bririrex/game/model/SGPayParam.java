/*
 * Carries one payment from the game to a channel's charger. Every field is final and read only
 * through getters, and the result goes to the pay callback.
 */
package com.bririrex.game.model;

import com.bririrex.game.interf.SGPayCallBackInf;

/**
 * One payment from the game.
 */
public class SGPayParam {

    /**
     * The Baidu test expects it as both the order's serial and its extInfo.
     */
    private final String orderId;
    private final String itemName;
    private final String callbackUrl;
    /**
     * In yuan; 6 yuan reads as 600 fen through valueOfRMBFen.
     */
    private final SGMoney money;
    private final SGPayCallBackInf payCallback;

    public SGPayParam(String orderId, String itemName, String callbackUrl, SGMoney money,
            SGPayCallBackInf payCallback) {
        this.orderId = orderId;
        this.itemName = itemName;
        this.callbackUrl = callbackUrl;
        this.money = money;
        this.payCallback = payCallback;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public SGMoney getMoney() {
        return money;
    }

    public SGPayCallBackInf getPayCallback() {
        return payCallback;
    }
}
