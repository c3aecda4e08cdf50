/*
 * Builds a two-row message category screen from the user's messages, read again on each resume.
 * The messages are split by code into notification and logistics groups, and each group becomes a
 * row with a count badge and the text of its last message. mLists is shared with the adapter
 * created in setViews, so setData clears and refills that same list and then notifies the adapter.
 * setViews must therefore run before setData, which the onCreate and onResume order ensures, and
 * the title shows the total count.
 */
package com.jh.qgp.goodsmine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.goodsmine.adapter.MyMessageTypeAdapter;
import com.jh.qgp.goodsmine.dto.MyMessageTypeDTO;
import com.jh.qgp.message.db.MessageDao;
import com.jh.qgp.message.dto.OrderMsgDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyMessageTypeActivity extends BaseCollectActivity implements InitViews, View.OnClickListener {

    View include_nav_save_button_return;

    TextView include_nav_textview_title;

    View include_nav_save_button_save;
    RecyclerView rv_messageType_list;
    private MyMessageTypeAdapter mMessageTypeAdapter;
    /**
     * Backing list owned by this activity and handed to the adapter. It is only cleared and
     * refilled, never replaced, so the adapter keeps seeing it.
     */
    private List<MyMessageTypeDTO> mLists = new ArrayList<>();
    private List<OrderMsgDTO> msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_type);
        getViews();
        setViews();
        setListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    @Override
    public void getViews() {
        include_nav_save_button_return = findViewById(R.id.include_nav_save_button_return);
        include_nav_textview_title = (TextView) findViewById(R.id.include_nav_textview_title);
        include_nav_save_button_save = findViewById(R.id.include_nav_save_button_save);
        rv_messageType_list = (RecyclerView) findViewById(R.id.rv_messageType_list);
    }

    @Override
    public void setViews() {
        include_nav_textview_title.setText("消息");
        include_nav_save_button_save.setVisibility(View.GONE);
        rv_messageType_list.setLayoutManager(new LinearLayoutManager(this));
        mMessageTypeAdapter = new MyMessageTypeAdapter(this, mLists);
        rv_messageType_list.setAdapter(mMessageTypeAdapter);
    }

    public void setData(){
      mLists.clear();
      msg =  MessageDao.getInstance().getUserMessageList(ContextDTO.getCurrentUserId(),"0");
        // Example: 3 messages give the title 消息（3）, and none gives the plain title.
        if(msg.size() > 0){
            include_nav_textview_title.setText("消息"+"（"+msg.size()+"）");
        }else {
            include_nav_textview_title.setText("消息");
        }
      LinkedList<OrderMsgDTO> logisticsMsgLists = new LinkedList<>();
      LinkedList<OrderMsgDTO> notifiMsgLists = new LinkedList<>();

        for ( OrderMsgDTO msg1:msg
             ) {
            // Code YJ001 goes to the notification group. Every other code is counted as logistics.
            if(msg1.getCode().equals("YJ001")){
                notifiMsgLists.add(msg1);
            }else {
                logisticsMsgLists.add(msg1);
            }
        }

        String notifiMsg = "";
        String logisticsMsg ="";
        if(notifiMsgLists.size() > 0){
            // The last element of each group supplies the preview text. An empty group leaves its
            // preview as an empty string.
            notifiMsg =  notifiMsgLists.get(notifiMsgLists.size()-1).getContent();
        }
        if(logisticsMsgLists.size() > 0){
            logisticsMsg =   logisticsMsgLists.get(logisticsMsgLists.size()-1).getContent();
        }
        String str;
        // Badge text shows 99+ above 99, nothing at zero, and otherwise the count. For example, 5
        // gives "5" and 120 gives "99+".
        if(logisticsMsgLists.size() > 99){
            str = "99+";
        }else {
            str = logisticsMsgLists.size()+"";
        }
        if("0".equals(str)){
            str = "";
        }else {
            str = str+"";
        }

        // Row 1 is logistics and row 2 is notifications, in that order. str is reused, so it must
        // be recomputed between the two rows.
        mLists.add(new MyMessageTypeDTO(1,str,R.drawable.qgp_messagetype_wuliu_icon,"交易物流",logisticsMsg));

        if(notifiMsgLists.size() > 99){
            str = "99+";
        }else {
            str = notifiMsgLists.size()+"";
        }
        if("0".equals(str)){
            str = "";
        }else {
            str = str+"";
        }

        mLists.add(new MyMessageTypeDTO(2,str,R.drawable.qgp_messagetype_notifi_icon,"通知消息",notifiMsg));

        mMessageTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListeners() {
        include_nav_save_button_return.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.include_nav_save_button_return) {
            finish();

        }
    }



}
