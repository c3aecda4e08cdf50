package com.jh.qgp.message.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jh.qgp.db.QGPDBHelper;
import com.jh.qgp.db.table.MessageTable;
import com.jh.qgp.message.dto.BTPMessageDTO;
import com.jh.qgp.message.dto.OrderMsgDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The goods message box of each user, in the message table: messages come in unread (flag "0")
 * and are marked read ("1") or removed.
 */
public class MessageDao {
    /** Message type 2: notices (code "YJ001"); type 1: trade and logistics (any other code). */
    private static final String NOTICE_CODE = "YJ001";
    private static MessageDao instance;

    public static synchronized MessageDao getInstance() {
        if (instance == null) {
            instance = new MessageDao();
        }
        return instance;
    }

    /** Stores a message that came in for the user, unread. */
    public void saveMsg(BTPMessageDTO dto, String userId, int showMsgCenter) {
        ContentValues values = new ContentValues();
        values.put(MessageTable.FLAG, "0");
        values.put(MessageTable.USERID, userId);
        values.put(MessageTable.CONTENT, dto.getContent());
        values.put(MessageTable.CODE, dto.getCode());
        values.put(MessageTable.ORDERID, dto.getId());
        values.put(MessageTable.CREATETIME, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        values.put(MessageTable.ACTID, dto.getActId());
        values.put(MessageTable.MSGID, dto.getMsgId() != null ? dto.getMsgId() : dto.getId());
        values.put(MessageTable.SHOWMSGCENTER, showMsgCenter);
        values.put(MessageTable.URLTYPE, dto.getUrlType());
        values.put(MessageTable.ITEMID, dto.getItemId());
        values.put(MessageTable.LINKURL, dto.getLinkUrl());
        QGPDBHelper.getInstance().insert(MessageTable.TABLE, values);
    }

    /** The user's messages with the flag (all when flag is null), newest first. */
    public List<OrderMsgDTO> getUserMessageList(String userId, String flag) {
        String selection = MessageTable.USERID + " = ?";
        String[] args = new String[]{userId};
        if (flag != null) {
            selection += " and " + MessageTable.FLAG + " = ?";
            args = new String[]{userId, flag};
        }
        return query(selection, args);
    }

    /** As getUserMessageList(userId, flag), of message type 1 or 2 only (other types: all). */
    public List<OrderMsgDTO> getUserMessageList(String userId, String flag, int messageType) {
        List<OrderMsgDTO> all = getUserMessageList(userId, flag);
        if (messageType != 1 && messageType != 2) {
            return all;
        }
        List<OrderMsgDTO> list = new ArrayList<OrderMsgDTO>();
        for (OrderMsgDTO dto : all) {
            if (NOTICE_CODE.equals(dto.getCode()) == (messageType == 2)) {
                list.add(dto);
            }
        }
        return list;
    }

    /** Marks the user's message with this code and id read. */
    public void updataMsg(String userId, String code, String msgId) {
        ContentValues values = new ContentValues();
        values.put(MessageTable.FLAG, "1");
        QGPDBHelper.getInstance().update(MessageTable.TABLE, values, MessageTable.USERID + " = ? and "
                + MessageTable.CODE + " = ? and " + MessageTable.MSGID + " = ?", new String[]{userId, code, msgId});
    }

    /** Stores the flags of these messages of the user. */
    public void updataMsg(String userId, List<OrderMsgDTO> messages) {
        for (OrderMsgDTO dto : messages) {
            ContentValues values = new ContentValues();
            values.put(MessageTable.FLAG, dto.getFlag());
            QGPDBHelper.getInstance().update(MessageTable.TABLE, values, MessageTable.USERID + " = ? and "
                    + MessageTable.MSGID + " = ?", new String[]{userId, dto.getId()});
        }
    }

    public void removeMsg(OrderMsgDTO dto, String userId) {
        QGPDBHelper.getInstance().delete(MessageTable.TABLE, MessageTable.USERID + " = ? and "
                + MessageTable.MSGID + " = ?", new String[]{userId, dto.getId()});
    }

    private List<OrderMsgDTO> query(String selection, String[] args) {
        List<OrderMsgDTO> list = new ArrayList<OrderMsgDTO>();
        Cursor cursor = QGPDBHelper.getInstance().query(MessageTable.TABLE, null, selection, args, null, null,
                "rowid desc");
        try {
            while (cursor.moveToNext()) {
                OrderMsgDTO dto = new OrderMsgDTO();
                dto.setFlag(cursor.getString(cursor.getColumnIndex(MessageTable.FLAG)));
                dto.setContent(cursor.getString(cursor.getColumnIndex(MessageTable.CONTENT)));
                dto.setCode(cursor.getString(cursor.getColumnIndex(MessageTable.CODE)));
                dto.setOrderid(cursor.getString(cursor.getColumnIndex(MessageTable.ORDERID)));
                dto.setCreatetime(cursor.getString(cursor.getColumnIndex(MessageTable.CREATETIME)));
                dto.setActid(cursor.getString(cursor.getColumnIndex(MessageTable.ACTID)));
                dto.setId(cursor.getString(cursor.getColumnIndex(MessageTable.MSGID)));
                dto.setUrlType(cursor.getInt(cursor.getColumnIndex(MessageTable.URLTYPE)));
                dto.setItemId(cursor.getString(cursor.getColumnIndex(MessageTable.ITEMID)));
                dto.setLinkUrl(cursor.getString(cursor.getColumnIndex(MessageTable.LINKURL)));
                list.add(dto);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
