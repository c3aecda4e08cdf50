/*
 * Shows self-inspection notice messages in a bottom-anchored list and turns a tapped message into
 * navigation chosen by its numeric subtype. NotityPresenter takes this activity as its INotiyView.
 * getDataBaseData leads to refreshData or setNetState, and requestInspectOptionDetailInfSuccess
 * opens the patrol option photo screen for the current store. The adapter's list is refilled in
 * place. While the activity is registered between onCreate and onDestroy, flag 1 events reload it.
 */
package com.jh.precisecontrolcom.message.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.precisecontrolcom.message.adapters.NotityContentAdapter;
import com.jh.precisecontrolcom.message.interfaces.INotiyView;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.presenter.NotityPresenter;
import com.jh.precisecontrolcom.message.utils.PreciseStartViewUtil;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NotityContentActivity extends JHFragmentActivity implements INotiyView,NotityContentAdapter.OnItemClickListener {

    private TitleBar titleBar;
    private RecyclerView rvNotityContent;
    private NotityContentAdapter mNotityContentAdapter;
    private List<MessageDTO> mDatas;
    private NotityPresenter mNotityPresenter;
    private LinearLayoutManager linearLayoutManager;
    private PbStateView placeHoder;

    public static void toStartAcitvity(Context context) {
        Intent in = new Intent(context, NotityContentActivity.class);
        // setFlags replaces earlier flags before NEW_TASK is ORed in. NEW_TASK allows a
        // non-Activity Context to start this screen, and SINGLE_TOP reuses an instance already on
        // top.
        in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("flag", "messageNotify");
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_notity);
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        rvNotityContent = (RecyclerView) findViewById(R.id.rv_notity_content);
        placeHoder = (PbStateView)findViewById(R.id.stateview);
        mNotityPresenter = new NotityPresenter(this,this);
        // The adapter and list are created before initData asks the presenter for data, so
        // refreshData finds them ready.
        initAdapter();
        initListener();
        initData();
        EventControler.getDefault().register(this);
    }

    private void initData() {
        titleBar.setTitle(getString(R.string.precise_notity_content));
        mNotityPresenter.getDataBaseData();
        String flag = getIntent().getStringExtra("flag");
        if (flag != null) {
            // Only the "messageNotify" flag clears the unread count for id "msg_pricese_self_id",
            // and only when the message-center lookup is non-null.
            if (flag.equalsIgnoreCase("messageNotify")) {
                IMessageCenterInterface inter = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(
                        MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
               if (inter != null){
                   inter.ClearUnReadNum(this, "msg_pricese_self_id");
               }
            }
        }
    }


    private void initAdapter() {
        mDatas = new ArrayList<>();
        rvNotityContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.self_inspect_EEEEEE)));
        // This activity is passed as the click listener, so a tap arrives in onItemClick with that
        // row's MessageDTO.
        mNotityContentAdapter = new NotityContentAdapter(this, mDatas,this);
        linearLayoutManager = new LinearLayoutManager(this);
        // Rows fill from the bottom in normal order, so index getItemCount() - 1 is the bottom
        // row.
        linearLayoutManager.setStackFromEnd(true);
        rvNotityContent.setLayoutManager(linearLayoutManager);

        rvNotityContent.setAdapter(mNotityContentAdapter);
    }

    private void initListener() {
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
    }


    @Override
    public void refreshData(List<MessageDTO> list) {
        // A null or empty result keeps what is shown. Otherwise the shared list is emptied and
        // refilled before the adapter is notified.
        if (list != null && list.size() > 0) {
            if (mDatas != null) {
                mDatas.removeAll(mDatas);
            }
            mDatas.addAll(list);
            mNotityContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNetState(boolean isShowState, boolean isNet) {
        // true replaces the list with the placeholder. isNet selects the no-network view;
        // otherwise the no-data setter is called with false.
        if (isShowState) {
            rvNotityContent.setVisibility(View.GONE);
            placeHoder.setVisibility(View.VISIBLE);
            if (isNet) {
                placeHoder.setNoNetWorkShow(true);
            } else {
                placeHoder.setNoDataShow(false);
            }
        } else {
            rvNotityContent.setVisibility(View.VISIBLE);
            placeHoder.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestInspectOptionDetailInfSuccess(ResExamineInspect obj) {
        // Only a successful response navigates. The store id comes from the OptionUtils singleton,
        // the content from the response, and 0 is passed as the last argument.
        if (obj.isIsSuccess()) {
            new PatrolInspectInterfaceImpl().gotoPatrolSelfOptionPhotoActivity(this, OptionUtils.getInstance().getStoreId(), obj.getContent(),0);
        }
    }

    @Override
    public void onItemClick(MessageDTO messageDTO) {
        try {
            // subType must be a decimal integer string. For example, "12" becomes 12, while "abc"
            // or null makes parseInt throw, and the catch below turns the tap into a no-op.
            int subtype = Integer.parseInt(messageDTO.getSubType());
            // The parsed subtype selects the screen, together with the message's store id, company
            // name, title, content and task id. An exception thrown here is swallowed by the same
            // catch.
            PreciseStartViewUtil.StartSelfActivity(
                    NotityContentActivity.this,
                    subtype,
                    messageDTO.getStoreId(),
                    messageDTO.getCompanyName(),
                    messageDTO.getTitle(),
                    messageDTO.getContent(),
                    messageDTO.getTaskId(),
                    false
            );
        } catch (Exception e) {
        }

    }

    public void onEventMainThread(OnPreciseRefreshEvent event) {
        // Only flag 1 acts here, while the other two notice screens react to flag 2, so the flag
        // selects which screen refreshes.
        if (event.flag == 1) {
            mNotityPresenter.getDataBaseData();
            rvNotityContent.smoothScrollToPosition(mNotityContentAdapter.getItemCount() -1);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so no events reach this activity after it is
        // destroyed.
        EventControler.getDefault().unregister(this);
    }
}
