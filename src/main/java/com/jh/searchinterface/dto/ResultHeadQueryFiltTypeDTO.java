package com.jh.searchinterface.dto;

/**
 * 一个过滤条件：名称与条件
 */
public class ResultHeadQueryFiltTypeDTO {
    private String Name;
    private String Condition;

    public String getName() {
        return Name;
    }

    public String getCondition() {
        return Condition;
    }
}
