/*
 * Shows the stored list of notification messages and lets the user open each message's attachment.
 * The presenter loads messages from the local database and pushes them back through refreshData
 * and setNetState, and an OnCommunicateRefreshEvent on the event bus triggers a reload. Image
 * attachments open at once in an image viewer. Other attachments open from a local file, which is
 * downloaded first after the user confirms. The download result returns through downloadComplete
 * or downloadFail, which read the attachType field that onitemClick stored.
 */
package com.jh.intelligentcommunicate.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.adapter.CommunicateListAdapter;
import com.jh.intelligentcommunicate.interfaces.IDownloadFileCallback;
import com.jh.intelligentcommunicate.interfaces.IMsgCommunicateList;
import com.jh.intelligentcommunicate.message.MessageDTO;
import com.jh.intelligentcommunicate.model.OnCommunicateRefreshEvent;
import com.jh.intelligentcommunicate.presenter.CommunicateListPresenter;
import com.jh.intelligentcommunicate.utils.AttachPreviewUtils;
import com.jh.intelligentcommunicate.utils.FileUtils;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MsgCommunicateListActivity extends JHFragmentActivity implements View.OnClickListener, IMsgCommunicateList,
    IDownloadFileCallback {

    private ListView list;

    private CommunicateListAdapter adapter;

    private TitleBar textBar;

    private PbStateView viewState;

    private CommunicateListPresenter present;

    private AttachPreviewUtils fl_upload;

    /**
     * Attachment type of the most recently clicked item. The value "2" means image, "3" means
     * video, and anything else opens in the file preview; downloadComplete reads it later.
     */
    private String attachType;

    private String mLocalUrl;

    /**
     * Uptime of a pending first title click; 0 means no first click is waiting.
     */
    private long startClickTime;

    /**
     * The views must be found before initviewOper wires them. refreshData skips results while the
     * adapter is null, so the adapter is created before initData starts loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_communicate_list);
        EventControler.getDefault().register(this);
        initView();
        initviewOper();
        initData();
    }

    @SuppressWarnings ({ "unchecked", "rawtypes" })
    private void initData() {
        present = new CommunicateListPresenter(this, this);
        present.getDataBaseData();

        // 如果是推送过来的，清除此条消息的未读数
        String flag = getIntent().getStringExtra("flag");

        // The match is case-insensitive, so "MessageNotify" also clears the unread count; a
        // missing extra skips this step.
        if (flag != null && flag.equalsIgnoreCase("messageNotify")) {
            IMessageCenterInterface inter = (IMessageCenterInterface) ImplerControl.getInstance().getImpl(
                MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);

            if (inter != null) {
                inter.ClearUnReadNum(this, "msg_communicate_id");
            }
        }

        // Both components are looked up by name and may be absent, so each call is guarded by a
        // null check.
        IMessageNotify impl = ((IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind",
            "IMessageNotify", null));
        if (impl != null) {
            impl.cancelNotify();
        }

    }

    private void initviewOper() {
        fl_upload.setDownloadCallback(this);
        textBar.setOnViewClick(new TitleBar.OnViewClickListener() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            // 双击标题栏时滚动到列表顶部
            @Override
            public void onCenterClick() {
                long nextClickTime = SystemClock.uptimeMillis();
                // A title click counts as a double click only if it comes within 500 ms of the
                // previous one. For example, clicks at 1000 and 1300 scroll to the top and reset
                // the timer. Clicks at 1000 and 1700 instead make 1700 the new first click.
                if (startClickTime <= 0) {
                    startClickTime = SystemClock.uptimeMillis();
                } else {
                    if (nextClickTime - startClickTime < 500) {
                        if (list != null) {
                            // One smooth scroll can stop short of the top on a long list. This
                            // listener issues the scroll again each time scrolling goes idle until
                            // the first visible row is 0, then removes itself.
                            list.setOnScrollListener(new AbsListView.OnScrollListener() {

                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                    if (scrollState == SCROLL_STATE_IDLE) {
                                        if (list.getFirstVisiblePosition() != 0) {
                                            list.smoothScrollToPosition(0);
                                        } else {
                                            list.setOnScrollListener(null);
                                        }
                                    }

                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                    int totalItemCount) {

                                }
                            });
                            list.smoothScrollToPosition(0);
                        }
                        // Resetting to 0 means a third quick click starts a new pair instead of
                        // triggering another scroll.
                        startClickTime = 0;
                    } else {
                        startClickTime = SystemClock.uptimeMillis();
                    }
                }
            }
        });
        adapter = new CommunicateListAdapter(this, this);
        list.setAdapter(adapter);
        viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {

            @Override
            public void refreshForNoNetWork() {
            }

            @Override
            public void refreshForNoData() {
            }
        });

    }

    private void initView() {
        list = (ListView) findViewById(R.id.list_communicate);
        textBar = (TitleBar) findViewById(R.id.title_bar_view);
        fl_upload = (AttachPreviewUtils) findViewById(R.id.fl_upload);
        textBar.setTitle("通知内容");
        viewState = (PbStateView) findViewById(R.id.view_state);
        UmengUtils.onEvent(MsgCommunicateListActivity.this,UmengConstant.intelligent_communicate_task,UmengConstant.intelligent_communicate_notify_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void downloadComplete(String localUrl) {
        fl_upload.setVisibility(View.GONE);
        // attachType holds the value stored by the latest onitemClick, so that call must come
        // before this callback.
        if (attachType.equalsIgnoreCase("3")) {
            VideoPreviewWebActivity.startActivity(this, localUrl);
        } else {
            startActivity(localUrl);
        }

    }

    @Override
    public void downloadFail() {
        fl_upload.setVisibility(View.GONE);

    }

    public static void StartCommunicateListActivity(Context context) {
        Intent intent = new Intent(context, MsgCommunicateListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setNetState(boolean isShowState, boolean isNet) {
        if (isShowState) {
            list.setVisibility(View.GONE);
            viewState.setVisibility(View.VISIBLE);
            if (isNet) {
                viewState.setNoNetWorkShow(true);
            } else {
                viewState.setNoDataShow(false);
            }

        } else {
            list.setVisibility(View.VISIBLE);
            viewState.setVisibility(View.GONE);
        }

    }

    @Override
    public void refreshData(List<MessageDTO> list) {
        if (adapter != null) {
            adapter.refreshData(list);
            // With more than one message, the list jumps to the last entry.
            if (list != null && list.size() > 1) {
                this.list.setSelection(list.size() - 1);
            }
            if (list != null && list.size() > 0) {
                // Any non-empty result marks state "1" through the presenter, passing null ids and
                // a null listener.
                setCommunicateStateView(null, null, "1", null);
            }
        }
    }

    @Override
    public void setCommunicateStateView(String releaseId, String useId, String state,
        com.jh.intelligentcommunicate.presenter.CommunicateListPresenter.OnStateChange onstate) {

        present.setCommunicateState(releaseId, useId, state, onstate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate and stops bus events from reaching a
        // destroyed activity.
        EventControler.getDefault().unregister(this);

    }

    @SuppressWarnings ("unused")
    public void onEventMainThread(OnCommunicateRefreshEvent evnet) {
        LogUtil.println("OnCommunicateRefreshEvent-----");
        if (adapter != null && present != null) {
            present.getDataBaseData();
        }
    }

    @Override
    public void onitemClick(String attachName, String attachType, String attachLink, String releaseId) {
        this.attachType = attachType;
        // releaseId must contain "-". The substring starts at the last dash and keeps it, so
        // "a-b-c" yields "-c" for building the local path.
        mLocalUrl = FileUtils.getReleaseUrl(releaseId.substring(releaseId.lastIndexOf("-")), attachName);

        if (attachType.equals("2")) {
            List<String> url = new ArrayList<String>();
            // File links are rewritten to the thumbnail endpoint at a 720x1280 dp size, keeping
            // their scheme. With density 2.0 this appends "&width=1440&height=2560".
            if (attachLink.contains("GetFile?fileURL")) {
                attachLink = attachLink + "&width=" + dp2px(this, 720) + "&height=" + dp2px(this, 1280);
                attachLink = attachLink.replace("GetFile?fileURL", "GetImageThumbnail?imgURL");
            }
            url.add(attachLink);
            ImageShowActivity.startViewPic(this, url, 0);
        } else {
            // For non-image attachments, an existing local copy opens directly without asking the
            // user to download.
            File file = new File(mLocalUrl);
            if (file.exists()) {
                if (attachType.equals("3")) {
                    VideoPreviewWebActivity.startActivity(this, mLocalUrl);
                } else {
                    startActivity(mLocalUrl);
                }

            } else {
                showDownloadDialog(mLocalUrl, attachLink, attachType);
            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 720 dp at density
     * 1.5 gives 1080.5, which truncates to 1080.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void showDownloadDialog(final String url, final String AttachLink, final String AttachType) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("预览此文件需要下载，请确定是否下载");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the fl_upload overlay becomes visible and the download starts.
                // downloadComplete or downloadFail, registered in initviewOper, hides it again.
                dialog.dismiss();
                fl_upload.setVisibility(View.VISIBLE);
                fl_upload.preview(url, AttachLink, AttachType);
            }
        });
        normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 显示
        normalDialog.show();
    }

    @Override
    public void startFileActivity(String localUrl) {
    }

    /**
     * Overloads startActivity(Intent) with a local path and opens FilePreviewWebActivity with the
     * path in the "filePath" extra.
     */
    private void startActivity(String localUrl) {
        Intent intent = new Intent(this, FilePreviewWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("filePath", localUrl);
        startActivity(intent);
    }

}
