/*
 * A LinearLayout that shows the upload manager's task list in a vertical RecyclerView, or a
 * no-data state view when that list is empty. Both constructors take the UpLoadManager singleton
 * and register this view with it. They then call initView, which inflates the layout and builds
 * the adapter over the manager's list. Next comes initEvent, which routes row delete and state
 * clicks back to the manager. initView must run first, because initEvent dereferences mAdapter.
 * updateView re-reads the manager's list and refreshes one row or all rows, and setViewState
 * switches which of the two children is visible.
 */
package com.jh.comupload.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.comupload.controle.UpLoadManager;
import com.jh.comupload.extend.UpLoadDebugAdapter;
import com.jh.comupload.interfaceimpl.IUploadList;
import com.jh.comupload.interfaceimpl.IUploadListListener;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.IUploadSubsectControl;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.commonlib.R;

import java.util.List;

public class CustomRecordListView extends LinearLayout implements IUploadSubsectControl, IUploadList.IUploadView {

    private Context context;
    private RelativeLayout contentView;
    private RecyclerView mRcy;
    private UpLoadDebugAdapter mAdapter;//debug 版adapter
    private PbStateView stateView;//无数据显示View
    private UpLoadManager upLoadManager;//上传管理工具类

    public CustomRecordListView(Context context) {
        super(context);
        this.context = context;
        upLoadManager = UpLoadManager.getInstance();
        // Registers this instance as the manager's list view before any child view or adapter
        // exists; those are only set once initView returns.
        upLoadManager.setUpLoadListView(this);
        initView();
        initEvent();
    }

    public CustomRecordListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        upLoadManager = UpLoadManager.getInstance();
        upLoadManager.setUpLoadListView(this);
        initView();
        initEvent();
    }


    /**
     * Forwards adapter row actions to the manager: delete removes that task, and a state click
     * passes the row's result code to onStateChangle. The position argument is ignored in both.
     */
    private void initEvent() {

        mAdapter.setUpLoadListner(new IUploadListListener() {
            @Override
            public void onDelete(UploadFileInfo data, int position) {
                upLoadManager.removeTask(data);
            }

            @Override
            public void onStateClick(UploadFileInfo data, int position, int upLoadResultCode) {
                upLoadManager.onStateChangle(data, upLoadResultCode);
            }
        });
    }

    private void initView() {
        //加载布局view
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_upload_recycleview, null);
        // The layout was inflated with a null root, so these fill-parent params are what size it
        // inside this LinearLayout.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, params);
        //加载recycleview
        mRcy = (RecyclerView) findViewById(R.id.record_recycle_view);
        //加载无数据页面
        stateView = (PbStateView) findViewById(R.id.state_view);
        stateView.setNoDataShow(false);
        //设置layoutmanager
        mRcy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 避免Recycleview闪动
        RecyclerView.ItemAnimator animator = mRcy.getItemAnimator();
        // Change animations are turned off so that repeated notifyItemChanged calls redraw a row
        // in place instead of cross-fading it.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        //进行adapter初始化操作
        List<UploadFileInfo> list = upLoadManager.getUploadDatas();
        // The list is fetched a second time for the adapter; the local copy above is only used for
        // the empty check below.
        mAdapter = new UpLoadDebugAdapter(context, upLoadManager.getUploadDatas(), R.layout.item_rcy_upload);
        mAdapter.setHasStableIds(true);
        mRcy.setAdapter(mAdapter);
        //无数据显示view
        if (null == list || list.size() == 0) {
            setViewState(true);
        }
    }

    /**
     * 向上传任务队列添加任务
     */
    @Override
    public void addUpLoadTask(UploadFileInfo info, boolean isWifi) {
        upLoadManager.addTask(info, isWifi);
    }

    /**
     * Re-reads the manager's list on every call. If it has items, the list is shown, and pos
     * refreshes one row (pos 3 redraws only row 3) while -1 redraws every row. If it is null or
     * empty, the state view is shown and the adapter is not notified.
     */
    @Override
    public void updateView(int pos) {
        List<UploadFileInfo> list = upLoadManager.getUploadDatas();
        //执行UI刷新
        if (null != list && list.size() > 0) {
            setViewState(false);
            if (null == mAdapter) {
                return;
            } else {
                if (pos != -1) {
                    mAdapter.notifyItemChanged(pos);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            setViewState(true);
        }
    }

    /**
     * Passing true shows the no-data view and hides the list, while false does the reverse. Each
     * view is switched only between VISIBLE and GONE, so a view left INVISIBLE elsewhere is not
     * changed here.
     */
    public void setViewState(boolean isShowNoView) {
        if (isShowNoView) {
            if (mRcy.getVisibility() == View.VISIBLE) {
                mRcy.setVisibility(View.GONE);
            }
            if (stateView.getVisibility() == View.GONE) {
                stateView.setVisibility(View.VISIBLE);
            }
        } else {
            if (stateView.getVisibility() == View.VISIBLE) {
                stateView.setVisibility(View.GONE);
            }
            if (mRcy.getVisibility() == View.GONE) {
                mRcy.setVisibility(View.VISIBLE);
            }
        }

    }
}
