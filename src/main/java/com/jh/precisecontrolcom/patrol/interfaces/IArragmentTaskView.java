/*
 * Receives the arragment-task outcome: a ResAppendPatrol on success, or a failure message.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolcom.patrol.model.res.ResAppendPatrol;

public interface IArragmentTaskView {

  void arragmentTaskSuccess(ResAppendPatrol resArrangeTask);
  void arragmentTaskFail(String msg);

}
