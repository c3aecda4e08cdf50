package com.jh.news.v4;

import java.util.Date;
import java.util.List;

public class PartListDTO {
    private List<PartDTO> partList;
    private String paperId;
    private Date modifyTime;
    private String paperName;

    public List<PartDTO> getPartList() {
        return partList;
    }

    public void setPartList(List<PartDTO> value) {
        partList = value;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String value) {
        paperId = value;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String value) {
        paperName = value;
    }
}
