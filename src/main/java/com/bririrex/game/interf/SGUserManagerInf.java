/*
 * Declares the user-side operations a channel offers the game: login, logout, account change, role
 * and extended-data reports, user center and float menu.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.model.SGRoleParam;

/**
 * The user side of a channel, as the game calls it.
 */
public interface SGUserManagerInf {

    void login(Activity activity, Bundle bundle);

    void logout(Activity activity, Bundle bundle);

    void submitExtendData(Activity activity, Bundle extraData);

    void userCenter(Activity activity);

    boolean isHasUserCenter();

    void changeAccount(Activity activity, Bundle bundle);

    boolean isSupportChangeAccount();

    /**
     * The listener gets the results of login, logout and changeAccount; the tests set it before
     * calling login.
     */
    void setUserListener(Activity activity, SGUserListenerInf listener);

    void roleUpgrade(Activity activity, SGRoleParam roleParam);

    void roleCreate(Activity activity, SGRoleParam roleParam);

    void reportOptData(Activity activity, SGRoleParam roleParam);

    void showFloatMenu(Activity activity);

    void hideFloatMenu(Activity activity);
}
