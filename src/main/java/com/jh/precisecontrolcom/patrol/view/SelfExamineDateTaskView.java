/*
 * Implementations receive either the loaded TaskNameListDto or the error message, one method for
 * each outcome.
 */
package com.jh.precisecontrolcom.patrol.view;

import com.jh.precisecontrolcom.selfexamination.net.dto.TaskNameListDto;

/**
 * 日常模块  日期下任务 获取结果接口
 */
public interface SelfExamineDateTaskView {
    void examineDateTaskSuccess(TaskNameListDto data);

    void examineDateTaskFail(String errorMsg);
}
