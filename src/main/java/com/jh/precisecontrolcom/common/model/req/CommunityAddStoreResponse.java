/*
 * Result of an add-store call. Only the success flag has an accessor; the other fields can be
 * reached only by reflection.
 */
package com.jh.precisecontrolcom.common.model.req;

public class CommunityAddStoreResponse {

    private String Message;
    private boolean IsSuccess;
    private String Code;
    private String Detail;
    private String Data;


    public boolean isSuccess() {
        return IsSuccess;
    }
}
