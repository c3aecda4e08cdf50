/*
 * View callbacks for an inspection screen: reloading the detail reports success or failure
 * separately, option detail and option edits report only success, and other network failures go to
 * the shared requestNetworklFail method.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineState;
import com.jh.precisecontrolcom.patrol.model.res.ResInspectDetail;

public interface IExamineMealView {

  //重新读取服务器详情
  void requestInspectDetailFail(String msg);
  void requestInspectDetailSuccess(ResInspectDetail resInspectDetail);

  //获取巡检详情数据
  void requestInspectOptionDetailInfSuccess(ResExamineInspect resExamineInspect);


  //改变满意度
  void requestInspectOptionEditSuccess(ResExamineState resInspectOptionEdit);

  void requestNetworklFail(String msg);

}
