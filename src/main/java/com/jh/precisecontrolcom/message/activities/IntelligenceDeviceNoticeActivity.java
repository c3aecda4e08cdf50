/*
 * Lists device notices and opens the detail screen for a tapped row. IntelligenceDevicePresenter
 * is built with this activity as its view. getDataBaseData asks it to load messages, and it
 * answers through refreshData or setNetState. refreshData refills mDatas, the same list object the
 * adapter holds, so that list must keep its identity. While registered on the event bus between
 * onCreate and onDestroy, an OnPreciseRefreshEvent with flag 2 reloads the list and scrolls.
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
import com.jh.precisecontrolcom.message.adapters.IntelligenceDeviceNoticeAdapter;
import com.jh.precisecontrolcom.message.interfaces.IintelligenceDeviceView;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.presenter.IntelligenceDevicePresenter;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceDeviceNoticeActivity extends JHFragmentActivity implements IntelligenceDeviceNoticeAdapter.OnItemClickListener, IintelligenceDeviceView {

    private TitleBar mTitleBar;
    private RecyclerView mRvNotice;
    private IntelligenceDeviceNoticeAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so the code clears and refills it and never reassigns
     * it.
     */
    private List<MessageDTO> mDatas;
    private IntelligenceDevicePresenter mPresenter;
    private PbStateView placeHoder;

    public static void toStartActivity(Context context) {
        Intent in = new Intent(context, IntelligenceDeviceNoticeActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_device_notice);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar_view);
        mRvNotice = (RecyclerView) findViewById(R.id.rv_notice);
        placeHoder = (PbStateView)findViewById(R.id.stateview);
        mTitleBar.setTitle(getString(R.string.precise_intelligence_device_notity));
        mPresenter = new IntelligenceDevicePresenter(this, this);
        // The list must exist before initAdapter hands it to the adapter.
        mDatas = new ArrayList<>();
        initAdapter();
        initData();
        EventControler.getDefault().register(this);

        mTitleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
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

    private void initData() {
        mPresenter.getDataBaseData();
        // Only an intent whose "flag" extra equals "messageNotify" (case ignored) clears the
        // unread count for id "msg_pricese_self_id". toStartActivity sets no flag, so an intent it
        // builds skips this step.
        String flag = getIntent().getStringExtra("flag");
        if (flag != null) {
            if (flag.equalsIgnoreCase("messageNotify")) {
                // The message-center implementation is looked up by component and interface name.
                // It may come back null, in which case nothing is cleared.
                IMessageCenterInterface inter = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(
                        MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
                if (inter != null){
                    inter.ClearUnReadNum(this, "msg_pricese_self_id");
                }
            }
        }
    }

    private void initAdapter() {
        mAdapter = new IntelligenceDeviceNoticeAdapter(mDatas, this, this);
        // With reverseLayout true, position 0 is drawn at the bottom and the last index at the
        // top.
        mRvNotice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        mRvNotice.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.self_inspect_EEEEEE)));
        mRvNotice.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mDatas directly, which matches the adapter's rows because both
        // share the list.
        IntelligenceDeviceDetailActivity.toStartActivity(this, mDatas.get(position));
    }

    /**
     * *********** start ***********
     *         View层的实现
     * ****************************** */
    @Override
    public void refreshData(List<MessageDTO> list) {
        // A null or empty result leaves the rows on screen unchanged. Otherwise removeAll with the
        // list itself empties it before the new rows are added.
        if (list != null && list.size() > 0) {
            if (mDatas != null) {
                mDatas.removeAll(mDatas);
            }
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNetState(boolean isShowState, boolean isNet) {
        // isShowState swaps the list for the placeholder. isNet picks the no-network view;
        // otherwise the no-data setter is called with false.
        if (isShowState) {
            mRvNotice.setVisibility(View.GONE);
            placeHoder.setVisibility(View.VISIBLE);
            if (isNet) {
                placeHoder.setNoNetWorkShow(true);
            } else {
                placeHoder.setNoDataShow(false);
            }
        } else {
            mRvNotice.setVisibility(View.VISIBLE);
            placeHoder.setVisibility(View.GONE);
        }
    }

    /**
     * Only flag 2 acts here. With the reversed layout, scrolling to index getItemCount() - 1 moves
     * toward the top row.
     */
    public void onEventMainThread(OnPreciseRefreshEvent event) {
        if (event.flag == 2) {
            mPresenter.getDataBaseData();
            mRvNotice.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /***********    end    **********/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventControler.getDefault().unregister(this);
    }
}
