package com.jh.business.net.returnDto;

import java.util.List;

/**
 * 检查结果筛选项的返回：各项名称
 */
public class PatrolFilterInspectResultDto {
    private List<String> Content;
    private String Message;

    public List<String> getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }
}
