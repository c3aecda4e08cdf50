/*
 * Receives a MessageDTO list to refresh, plus two boolean network-state flags.
 */
package com.jh.live.interfaces;

import com.jh.live.message.MessageDTO;

import java.util.List;

public interface IMsgViolationList {
    void refreshData(List<MessageDTO> list);

    void setNetState(boolean first, boolean second);
}
