package com.pelmedor.self.model;

/**
 * The self-inspection picker's choice: an id and its text (the supervision pages' one).
 */
public class DataString extends com.jh.publicintelligentsupersion.model.DataString {

    public DataString() {
    }

    public DataString(String id, String str) {
        super(id, str);
    }
}
