/*
 * Request wrapper that nests one Req object under the field arg.
 */
package com.jh.live.tasks.dtos;

public class DeviceListReq
{
    private Req arg;

    public Req getArg() {
        return arg;
    }

    public void setArg(Req arg) {
        this.arg = arg;
    }
}
