/* Stand-in for the Baidu game SDK's init setting (see BDGameSDK). */
package com.baidu.gamesdk;

/**
 * Setters only store their argument in a public field.
 */
public class BDGameSDKSetting {

    public enum Domain { DEBUG, RELEASE }

    public enum Orientation { LANDSCAPE, PORTRAIT }

    public int appId;
    public String appKey;
    public Domain domain;
    public Orientation orientation;

    public void setAppID(int id) {
        appId = id;
    }

    public void setAppKey(String key) {
        appKey = key;
    }

    public void setDomain(Domain d) {
        domain = d;
    }

    public void setOrientation(Orientation o) {
        orientation = o;
    }
}
