/*
 * Receives the results of a role's creation and of its upgrade.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

public interface SGRoleCallBackInf {

    void onCreate(SGResult result);

    void onUpgrade(SGResult result);
}
