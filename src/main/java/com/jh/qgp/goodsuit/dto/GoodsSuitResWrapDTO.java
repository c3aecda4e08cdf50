package com.jh.qgp.goodsuit.dto;

import java.util.List;

public class GoodsSuitResWrapDTO {
    private List<GoodsSuitResDTO> Data;
    private boolean Success;

    public List<GoodsSuitResDTO> getData() {
        return Data;
    }

    public boolean isSuccess() {
        return Success;
    }
}
