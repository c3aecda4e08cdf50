/*
 * Request holder carrying a single reform id, read and written without checks.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

public class UpdateReformedParam {

    private String ReformId;

    public String getReformId() {
        return ReformId;
    }

    public void setReformId(String ReformId) {
        this.ReformId = ReformId;
    }
}
