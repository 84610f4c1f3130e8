package com.bririrex.game.model;

import java.math.BigDecimal;

/**
 * An amount of RMB, given in yuan.
 */
public class SGMoney {

    private final BigDecimal yuan;

    public SGMoney(BigDecimal yuan) {
        this.yuan = yuan;
    }

    public BigDecimal valueOfRMBFen() {
        return yuan.movePointRight(2);
    }
}
