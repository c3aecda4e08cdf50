/*
 * Holds one labelled row, a key name with its text, as a serializable bean whose accessors only
 * store and return values.
 */
package com.jh.supervisecom.entity.dto;

import java.io.Serializable;

public class MyLetterKeyValueDto implements Serializable {
    private String keyName;
    private String keyText;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyText() {
        return keyText;
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }
}
