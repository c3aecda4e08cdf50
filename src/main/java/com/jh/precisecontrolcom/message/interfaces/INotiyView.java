/*
 * Callbacks for a notice screen: network state with dialog choice, a message list to refresh, and
 * a successfully loaded inspection-option detail.
 */
package com.jh.precisecontrolcom.message.interfaces;

import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;

import java.util.List;

public interface INotiyView {

   void setNetState(boolean hasNet, boolean needDialog);
   void refreshData(List<MessageDTO> messages);

   void requestInspectOptionDetailInfSuccess(ResExamineInspect bean);
}
