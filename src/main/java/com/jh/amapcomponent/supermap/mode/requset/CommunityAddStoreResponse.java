/*
 * Result of adding a store; only the success flag has an accessor.
 */
package com.jh.amapcomponent.supermap.mode.requset;

public class CommunityAddStoreResponse {
    private String Code;
    private String Data;
    private String Detail;
    private boolean IsSuccess;
    private String Message;

    public boolean isSuccess() {
        return IsSuccess;
    }
}
