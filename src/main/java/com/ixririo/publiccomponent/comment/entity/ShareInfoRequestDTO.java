/*
 * Wraps one ShareInfoDTO as arg, forming the request body that CollectShareInfoTask serialises.
 */
package com.ixririo.publiccomponent.comment.entity;

public class ShareInfoRequestDTO {
    private ShareInfoDTO arg;

    public ShareInfoDTO getArg() {
        return arg;
    }

    public void setArg(ShareInfoDTO arg) {
        this.arg = arg;
    }
}
