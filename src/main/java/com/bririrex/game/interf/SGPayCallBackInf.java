/*
 * Receives the result of one payment, as SGPayParam carries it.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

public interface SGPayCallBackInf {

    void onPay(SGResult result);
}
