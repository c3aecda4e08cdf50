package com.jh.qgp.goods.dto;

import android.util.Base64;

public class CheckAppointResDTO {
    private boolean Success;
    private String Message;
    private String Data;

    public boolean isSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    /** The verify code image, sent in Base64; null when there is none. */
    public byte[] getData() {
        return Data == null ? null : Base64.decode(Data, Base64.DEFAULT);
    }
}
