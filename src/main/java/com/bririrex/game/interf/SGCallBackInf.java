/*
 * A single callback that receives an SGResult when an SG operation ends.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

public interface SGCallBackInf {

    void onComplete(SGResult result);
}
