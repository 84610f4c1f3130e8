package com.bririrex.game.model;

/**
 * The SG user of the last login.
 */
public class SGUser {

    public String uid;
    public String sid;

    public void logout() {
        uid = null;
        sid = null;
    }
}
