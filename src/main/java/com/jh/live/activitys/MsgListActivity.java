package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.MessageListAdapter;
import com.jh.live.interfaces.IMsgViolationList;
import com.jh.live.message.MessageDTO;
import com.jh.live.models.RefreshMsgListModel;
import com.jh.live.presenter.MsgListPresenter;
import com.jh.live.utils.WebViewUtil;
import com.jh.live.views.LvStateView;
import com.jh.live.views.TitleBar;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Screen that lists violation notices. The presenter fills it through refreshData and setNetState,
 * and a RefreshMsgListModel event reloads it.
 */
public class MsgListActivity extends JHFragmentActivity implements IMsgViolationList {

    private ListView list;
    private MessageListAdapter mAdapter;
    private LvStateView viewState;
    private TitleBar textBar;
    private MsgListPresenter msgListPresenter;

    // Scrolls the list to its last item
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (list != null) {
                // Targets the last adapter position. On an empty adapter this is -1.
                list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        // Registration makes onEventMainThread receive RefreshMsgListModel events for this
        // activity.
        EventControler.getDefault().register(this);
        initView();
        initviewOper();
        initData();
    }

    private void initView() {
        list = (ListView) findViewById(R.id.list_msg);
        textBar = (TitleBar)findViewById(R.id.title_bar_view);
        textBar.setTitle("通知内容");
        viewState = (LvStateView) findViewById(R.id.view_state);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MessageDTO dto = (MessageDTO) adapterView.getItemAtPosition(position);
                WebViewUtil.show2BViolationWeb(MsgListActivity.this, dto.getStoreId());
            }
        });
    }


    /**
     * Uptime in ms of the first tap in a pending double tap on the title. 0 means no tap is
     * pending.
     */
    private long startClickTime;

    private void initviewOper() {
        textBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
                // Two center taps less than 500 ms apart scroll the list back to the top. A slower
                // second tap becomes the new first tap.
                long curClickTime = SystemClock.uptimeMillis();
                if(startClickTime <= 0){
                    startClickTime = SystemClock.uptimeMillis();
                }else{
                    if(curClickTime - startClickTime < 500){
                        if(list != null){
                            // One smooth scroll may stop short of the top on a long list. This
                            // listener keeps scrolling each time the list goes idle until item 0
                            // is the first visible item, then removes itself.
                            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                                    if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                                        if(list.getFirstVisiblePosition() != 0){
                                            list.smoothScrollToPosition(0);
                                        }else {
                                            list.setOnScrollListener(null);
                                        }
                                    }
                                }
                                @Override
                                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
                            });
                            list.smoothScrollToPosition(0);
                        }
                        // Resetting to 0 means a third quick tap starts a new pair and does not
                        // trigger a second scroll.
                        startClickTime = 0;
                    }else{
                        startClickTime = SystemClock.uptimeMillis();
                    }
                }
            }
        });

        mAdapter = new MessageListAdapter(MsgListActivity.this);
        list.setAdapter(mAdapter);

    }

    private void initData() {
        msgListPresenter = new MsgListPresenter(this,this);
        msgListPresenter.getDataBaseData();

        // Opening from the message-notify entry also clears the unread count kept by the message
        // center component. Any other launch leaves it untouched.
        String flag =  getIntent().getStringExtra("flag");
        if (flag != null && flag.equalsIgnoreCase("messageNotify")) {
            IMessageCenterInterface imp = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
            if (imp != null) {
                imp.ClearUnReadNum(MsgListActivity.this, "msg_communicate_id");
            }
        }

        // Any pending notification is cancelled whenever the data loads, including reloads caused
        // by refresh events.
        IMessageNotify iMessageNotify = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", "IMessageNotify", null);
        if (iMessageNotify != null) {
            iMessageNotify.cancelNotify();
        }
    }

    public void onEventMainThread(RefreshMsgListModel evnet) {
        LogUtil.println("OnCommunicateRefreshEvent-----");
        initData();
        // The 300 ms delay gives the reloaded data time to reach the adapter before the handler
        // scrolls to the newest (last) item.
        mHandler.sendEmptyMessageDelayed(0,300);
    }

    public static void StartMsgListActivity(Context context){
        Intent intent = new Intent(context, MsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setNetState(boolean isShowState, boolean isNet) {
        // isNet picks the no-network view. Otherwise the no-data view is shown.
        if(isShowState){
            list.setVisibility(View.GONE);
            viewState.setVisibility(View.VISIBLE);
            if(isNet){
                viewState.setNoNetWorkShow(true);
            }else{
                viewState.setNoDataShow(false);
            }
        }else {
            list.setVisibility(View.VISIBLE);
            viewState.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshData(List<MessageDTO> messageDTOList) {
        if(mAdapter != null){
            mAdapter.refreshData(messageDTOList);
        }
    }

}
