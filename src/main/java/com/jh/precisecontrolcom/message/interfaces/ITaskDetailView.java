/*
 * Callbacks for a task-detail screen: show or dismiss progress, and fill in loaded task data.
 */
package com.jh.precisecontrolcom.message.interfaces;

import com.jh.precisecontrolcom.message.task.ResTaskDetailDto;

public interface ITaskDetailView {

    void showProgress();

    void dismiss();

    void setMsgData(ResTaskDetailDto.DataBean dataBean);
}
