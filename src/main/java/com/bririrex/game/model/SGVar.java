package com.bririrex.game.model;

/**
 * SG state shared by the channel code.
 */
public class SGVar {

    /** 1 landscape, 2 and 3 portrait; read from the SG config. */
    public static int orientation;

    public static SGUser meUser = new SGUser();
}
