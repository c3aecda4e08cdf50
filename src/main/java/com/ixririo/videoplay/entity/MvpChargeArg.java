/*
 * Wraps a single MvpChargeId as the field named arg, so the body holds one nested object.
 */
package com.ixririo.videoplay.entity;

public class MvpChargeArg {

    private static final long serialVersionUID = 1L;
    private MvpChargeId arg;

    public MvpChargeArg() {
    }

    public MvpChargeArg(MvpChargeId arg) {
        this.arg = arg;
    }

    public MvpChargeId getArg() {
        return arg;
    }

    public void setArg(MvpChargeId arg) {
        this.arg = arg;
    }
}
