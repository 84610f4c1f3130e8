/*
 * An immutable pair of code and message. The two constants are shared instances for plain success
 * and unknown failure, and the factories build new results with data null.
 */
package com.bririrex.game.model;

/**
 * The result the SG framework hands to the game: code 1000 is success.
 */
public class SGResult {

    public static final SGResult succ = new SGResult(1000, "succ");
    /**
     * Tests compare against this instance by identity, for instance after a cancelled login.
     */
    public static final SGResult unknown = new SGResult(-1, "unknown");

    public final int code;
    public final String msg;
    public final String data;

    public SGResult(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public SGResult(int code, String msg) {
        this(code, msg, null);
    }

    public static SGResult withCode(int code) {
        return new SGResult(code, "");
    }

    public static SGResult withCodeMsg(int code, String msg) {
        return new SGResult(code, msg);
    }

    public boolean isOK() {
        return code == 1000;
    }
}
