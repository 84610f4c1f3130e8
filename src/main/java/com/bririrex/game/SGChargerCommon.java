package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

/**
 * The pay side of a channel, as the game calls it.
 */
public abstract class SGChargerCommon {

    /** Pays the fixed amount of the param. */
    public abstract void payFixed(Context context, SGPayParam param);

    /** Pays with an amount that the player may change. */
    public abstract void payUnFixed(Context context, SGPayParam param);
}
