package com.jh.supervisecom.entity.dto;

import java.util.List;

/**
 * Holds exposure letter detail but has no accessors, so reading or writing its fields needs
 * reflection or field access.
 */
public class ExposDetailDto {
    private String posImg;//图片
    private String accText;//帐号
    private List<MyLetterKeyValueDto> keyList;//键值对
    /**
     * Only 1, 2 and 3 are defined; an unset int defaults to 0, which matches none of them.
     */
    private int posState;//状态 1待处理 2 处理中 3已处理
    private String posId;//曝光信Id
    private String posText;//曝光信主题
    private String posTip; //提示
    private String posDetail;//投诉详情
}
