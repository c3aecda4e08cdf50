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
import com.jh.precisecontrolcom.message.message.MessageOperatePatrolHandler;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.presenter.NotityPatrolPresenter;
import com.jh.precisecontrolcom.message.utils.PreciseStartViewUtil;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查通知: lists the stored patrol notices and opens the matching patrol screen when one is tapped.
 */
public class NotityPatrolContentActivity extends JHFragmentActivity implements INotiyView, NotityContentAdapter.OnItemClickListener {

    private TitleBar titleBar;
    private RecyclerView rvNotityContent;
    private NotityContentAdapter mNotityContentAdapter;
    private List<MessageDTO> mDatas;
    private NotityPatrolPresenter mNotityPresenter;
    private PbStateView placeHoder;

    public static void toStartAcitvity(Context context) {
        Intent in = new Intent(context, NotityPatrolContentActivity.class);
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
        placeHoder = (PbStateView) findViewById(R.id.stateview);
        mNotityPresenter = new NotityPatrolPresenter(this, this);
        mDatas = new ArrayList<>();
        rvNotityContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.self_inspect_EEEEEE)));
        mNotityContentAdapter = new NotityContentAdapter(this, mDatas, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        rvNotityContent.setLayoutManager(linearLayoutManager);
        rvNotityContent.setAdapter(mNotityContentAdapter);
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
        titleBar.setTitle(getString(R.string.precise_patrol_notity_content));
        mNotityPresenter.getDataBaseData();
        if ("messageNotify".equalsIgnoreCase(getIntent().getStringExtra("flag"))) {
            IMessageCenterInterface inter = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(
                    MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
            if (inter != null) {
                inter.ClearUnReadNum(this, MessageOperatePatrolHandler.MESSAGE_Partol_ID);
            }
        }
        EventControler.getDefault().register(this);
    }

    @Override
    public void refreshData(List<MessageDTO> list) {
        if (list != null && list.size() > 0) {
            mDatas.clear();
            mDatas.addAll(list);
            mNotityContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNetState(boolean isShowState, boolean isNet) {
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

    /**
     * The patrol presenter asks for no inspect option detail, so this is never called.
     */
    @Override
    public void requestInspectOptionDetailInfSuccess(ResExamineInspect bean) {
    }

    @Override
    public void onItemClick(MessageDTO messageDTO) {
        try {
            int subtype = Integer.parseInt(messageDTO.getSubType());
            PreciseStartViewUtil.StartPatrolActivity(this, subtype, messageDTO.getStoreId(), false);
        } catch (Exception e) {
        }
    }

    /**
     * The patrol handler posts flag 2 when a notice arrives while this screen is in front.
     */
    public void onEventMainThread(OnPreciseRefreshEvent event) {
        if (event.flag == 2) {
            mNotityPresenter.getDataBaseData();
            rvNotityContent.smoothScrollToPosition(Math.max(mNotityContentAdapter.getItemCount() - 1, 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
    }
}
