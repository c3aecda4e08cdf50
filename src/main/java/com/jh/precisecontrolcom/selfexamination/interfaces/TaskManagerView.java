/*
 * Success-or-error view contract delivering a ResTaskManger response or an error string.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

import com.jh.precisecontrolcom.selfexamination.model.res.ResTaskManger;

public interface TaskManagerView {

    void taskMangerSuccess(ResTaskManger responseObject);

    void taskManagerError(String error);

}
