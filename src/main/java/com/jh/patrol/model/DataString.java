package com.jh.patrol.model;

/**
 * The patrol pages' picker choice: the same id and text as the supervision one.
 */
public class DataString extends com.jh.publicintelligentsupersion.model.DataString {

    public DataString() {
    }

    public DataString(String id, String str) {
        super(id, str);
    }
}
