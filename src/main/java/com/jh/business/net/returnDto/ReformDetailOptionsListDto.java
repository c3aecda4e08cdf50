package com.jh.business.net.returnDto;

import java.io.Serializable;

/**
 * One checked item of a reform detail: the inspect option, its text, the photos taken and its
 * status.
 */
public class ReformDetailOptionsListDto implements Serializable {
    private String InspectOptionId;
    private String InspectOptionText;
    private String Picture;
    private String Status;

    public String getInspectOptionId() {
        return InspectOptionId;
    }

    public String getInspectOptionText() {
        return InspectOptionText;
    }

    public String getPicture() {
        return Picture;
    }

    public String getStatus() {
        return Status;
    }
}
