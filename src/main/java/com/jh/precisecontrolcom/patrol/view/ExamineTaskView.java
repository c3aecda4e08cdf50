/*
 * Receives the task-by-date request outcome: the result data or an error message.
 */
package com.jh.precisecontrolcom.patrol.view;

import com.jh.precisecontrolcom.patrol.model.res.ResTaskByDate;

public interface ExamineTaskView {
    void examineTaskSuccess(ResTaskByDate data);

    void examineTaskFail(String errorMsg);
}
