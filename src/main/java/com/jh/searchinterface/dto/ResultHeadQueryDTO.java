package com.jh.searchinterface.dto;

import java.util.List;

/**
 * 本次搜索的查询条件
 */
public class ResultHeadQueryDTO {
    private List<ResultHeadQueryFiltTypeDTO> FiltType;

    public List<ResultHeadQueryFiltTypeDTO> getFiltType() {
        return FiltType;
    }
}
