/*
 * Carries a delete outcome string; MyDownloadModel always sets it to empty after deleting.
 */
package com.ixririo.mystorys.mydownload.model.dto;

public class DelResultEvent {
    public String resulst;

    public String getResulst() {
        return resulst;
    }

    public void setResulst(String resulst) {
        this.resulst = resulst;
    }
}
