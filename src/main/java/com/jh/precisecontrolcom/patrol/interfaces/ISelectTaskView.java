/*
 * Receives a ResPatrolTask on success, or a failure message.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolcom.patrol.model.res.ResPatrolTask;

public interface ISelectTaskView {

  void selectTaskSuccess(ResPatrolTask resSelectTask);
  void selectTaskFail(String msg);

}
