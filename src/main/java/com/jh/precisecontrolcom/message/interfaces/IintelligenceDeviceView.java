/*
 * Callbacks for an intelligent-device notice screen: network state with dialog choice, and a
 * message list to refresh.
 */
package com.jh.precisecontrolcom.message.interfaces;

import com.jh.precisecontrolcom.message.message.MessageDTO;

import java.util.List;

public interface IintelligenceDeviceView {

   void setNetState(boolean hasNet, boolean needDialog);
   void refreshData(List<MessageDTO> messages);

}
