package com.jh.live.presenter;

import android.content.Context;

import com.jh.live.db.DBHelper;
import com.jh.live.interfaces.IMsgViolationList;
import com.jh.live.message.MessageDTO;

import java.util.List;

/**
 * Loads the current user's stored violation notices and hands them to the list screen, which shows
 * its no-data view when there are none.
 */
public class MsgListPresenter {
    private Context mContext;
    private IMsgViolationList mView;

    public MsgListPresenter(Context context, IMsgViolationList view) {
        mContext = context;
        mView = view;
    }

    public void getDataBaseData() {
        List<MessageDTO> list = new DBHelper(mContext).getDateBaseAllDTO();
        mView.setNetState(list.isEmpty(), false);
        mView.refreshData(list);
    }
}
