package com.bririrex.game.model;

import com.bririrex.game.interf.SGRoleCallBackInf;

/**
 * A role event from the game, with the callback that gets its result.
 */
public class SGRoleParam {

    private final SGRoleCallBackInf callBack;

    public SGRoleParam(SGRoleCallBackInf callBack) {
        this.callBack = callBack;
    }

    public SGRoleCallBackInf getCallBack() {
        return callBack;
    }
}
