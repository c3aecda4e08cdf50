package com.jh.precisecontrolcom.patrol.model;

/** A picked date or choice: id and text, as the supervision one. */
public class DataString extends com.jh.publicintelligentsupersion.model.DataString {

    public DataString() {
    }

    public DataString(String id, String str) {
        super(id, str);
    }
}
