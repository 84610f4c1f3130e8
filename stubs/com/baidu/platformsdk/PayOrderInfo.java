/* Stand-in for the Baidu SDK's pay order (see com.baidu.gamesdk.BDGameSDK). */
package com.baidu.platformsdk;

/**
 * Setters only store values; BDGameSDK.pay passes this order back as extraData.
 */
public class PayOrderInfo {

    public String cooperatorOrderSerial;
    public String productName;
    public long totalPriceCent;
    public int ratio;
    public String extInfo;
    public String cpUid;

    public void setCooperatorOrderSerial(String serial) {
        cooperatorOrderSerial = serial;
    }

    public void setProductName(String name) {
        productName = name;
    }

    public void setTotalPriceCent(long cent) {
        totalPriceCent = cent;
    }

    public void setRatio(int r) {
        ratio = r;
    }

    public void setExtInfo(String info) {
        extInfo = info;
    }

    public void setCpUid(String uid) {
        cpUid = uid;
    }
}
