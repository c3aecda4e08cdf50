/*
 * Shows abnormal-notice messages in a bottom-anchored list whose rows have no click handling.
 * NotityAbnormalPresenter takes this activity as its IAbnormalNotiyView. getDataBaseData leads to
 * refreshData, which replaces the shared list's contents, or to setNetState, which swaps the list
 * and the placeholder. toStartAcitvity launches with flag "messageNotify", so initData clears the
 * message-center unread count. While registered between onCreate and onDestroy, an
 * OnPreciseRefreshEvent with flag 2 reloads the list and scrolls.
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
import com.jh.precisecontrolcom.message.adapters.AbnormalNotityContentAdapter;
import com.jh.precisecontrolcom.message.interfaces.IAbnormalNotiyView;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.presenter.NotityAbnormalPresenter;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NotityAbnormalContentActivity extends JHFragmentActivity implements IAbnormalNotiyView {

    private TitleBar titleBar;
    private RecyclerView rvNotityContent;
    private AbnormalNotityContentAdapter mNotityContentAdapter;
    private List<MessageDTO> mDatas;
    private NotityAbnormalPresenter mNotityPresenter;
    private LinearLayoutManager linearLayoutManager;
    private PbStateView placeHoder;

    public static void toStartAcitvity(Context context) {
        Intent in = new Intent(context, NotityAbnormalContentActivity.class);
        // setFlags replaces any earlier flags, and addFlags then ORs in NEW_TASK. NEW_TASK lets a
        // Context that is not an Activity start this screen. SINGLE_TOP reuses an instance already
        // on top instead of stacking another.
        in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This extra is what makes initData clear the unread count on launch.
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
        mNotityPresenter = new NotityAbnormalPresenter(this,this);
        // initAdapter runs before initData, so mDatas and the adapter exist if the presenter
        // answers during getDataBaseData.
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
            // The count for id "msg_pricese_self_id" is cleared only when the message-center
            // implementation is found, that is, when the lookup does not return null.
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
        // The adapter keeps this list object, and refreshData refills it in place.
        mDatas = new ArrayList<>();
        rvNotityContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.self_inspect_EEEEEE)));
        mNotityContentAdapter = new AbnormalNotityContentAdapter(this, mDatas);
        linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors a short list to the bottom while keeping normal order, so
        // the last index is the bottom row.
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
        // A null or empty result keeps the current rows. Otherwise the list is emptied by removing
        // itself and then refilled.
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
        // true hides the list. isNet then chooses the no-network view; otherwise the no-data
        // setter is called with false.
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

    public void onEventMainThread(OnPreciseRefreshEvent event) {
        // Flag 2 is shared with the device notice screen, which reloads on the same flag, while
        // flag 1 belongs to NotityContentActivity. Scrolling to getItemCount() - 1 targets the
        // bottom row here.
        if (event.flag == 2) {
            mNotityPresenter.getDataBaseData();
            rvNotityContent.smoothScrollToPosition(mNotityContentAdapter.getItemCount() -1);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventControler.getDefault().unregister(this);
    }
}
