package com.jh.precisecontrolcom.message.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.precisecontrolcom.message.adapters.OnLineContentAdapter;
import com.jh.precisecontrolcom.message.interfaces.IintelligenceDeviceView;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.precisecontrolcom.message.message.OnlinePushHandler;
import com.jh.precisecontrolcom.message.modle.OnPreciseRefreshEvent;
import com.jh.precisecontrolcom.message.presenter.OnlinePushDevicePresenter;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线活跃率消息通知: lists the stored online push messages; a tap opens the message's page.
 */
public class OnlinePushDeviceActivity extends JHFragmentActivity implements IintelligenceDeviceView, OnLineContentAdapter.OnItemClickListener {

    private TitleBar mTitleBar;
    private RecyclerView mRvNotice;
    private OnLineContentAdapter mAdapter;
    private List<MessageDTO> mDatas;
    private OnlinePushDevicePresenter mPresenter;
    private PbStateView placeHoder;

    public static void toStartActivity(Context context) {
        Intent in = new Intent(context, OnlinePushDeviceActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("flag", "messageNotify");
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_device_notice);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar_view);
        mRvNotice = (RecyclerView) findViewById(R.id.rv_notice);
        placeHoder = (PbStateView) findViewById(R.id.stateview);
        mTitleBar.setTitle(getString(R.string.precise_online_push_notity));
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
        mPresenter = new OnlinePushDevicePresenter(this, this);
        mDatas = new ArrayList<>();
        mAdapter = new OnLineContentAdapter(this, mDatas, this);
        mRvNotice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        mRvNotice.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.self_inspect_EEEEEE)));
        mRvNotice.setAdapter(mAdapter);
        mPresenter.getDataBaseData();
        if ("messageNotify".equalsIgnoreCase(getIntent().getStringExtra("flag"))) {
            IMessageCenterInterface inter = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(
                    MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
            if (inter != null) {
                inter.ClearUnReadNum(this, OnlinePushHandler.ONLINE_PUSH_DEVICE_ID);
            }
        }
        EventControler.getDefault().register(this);
    }

    @Override
    public void onItemClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            JHWebViewData jhWebViewData = new JHWebViewData();
            jhWebViewData.setTitle(getString(R.string.precise_online_push_notity));
            jhWebViewData.setUrl(url);
            JHWebReflection.startJHWebview(this, jhWebViewData);
        }
    }

    @Override
    public void refreshData(List<MessageDTO> list) {
        if (list != null && list.size() > 0) {
            mDatas.clear();
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNetState(boolean isShowState, boolean isNet) {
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
     * OnlinePushHandler posts flag 2 when a message arrives while this screen is in front.
     */
    public void onEventMainThread(OnPreciseRefreshEvent event) {
        if (event.flag == 2) {
            mPresenter.getDataBaseData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
    }
}
