/*
 * View contract for the communicate message list: refreshed messages, network state per page, a
 * communicate state with a change callback, item clicks, and opening files by information id.
 */
package com.jh.intelligentcommunicate.interfaces;

import com.jh.intelligentcommunicate.message.MessageDTO;
import com.jh.intelligentcommunicate.presenter.CommunicateListPresenter;

import java.util.List;

public interface IMsgCommunicateList {
    void startFileActivity(String informationId);

    void refreshData(List<MessageDTO> messageDTOList);

    void setNetState(boolean isNoNet, boolean isFirstPage);

    void setCommunicateStateView(String communicateState, String insetTime, String pendingMessageId, CommunicateListPresenter.OnStateChange onStateChange);

    void onitemClick(String id, String type, String showType, String msg);
}
