/*
 * Shows a paged task list built like CounductTaskFragment's, but it calls TaskMangerPresenter with
 * a first argument of 1 and waits until the fragment is visible before the first load.
 * refreshBehavior and mPageIndex are set by the refresh listener, by load-more and by filter
 * events. taskMangerSuccess and taskManagerError then read them to update mResult and finish the
 * matching indicator. mResult is the adapter's own list, so it is only cleared and appended in
 * place. Row taps with a task id open the H5 page in the web view.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.adapter.CounductTaskAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.TaskManagerView;
import com.jh.precisecontrolcom.selfexamination.model.EventBusTaskBean;
import com.jh.precisecontrolcom.selfexamination.model.res.ResTaskManger;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.presenter.TaskMangerPresenter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.ArrayList;
import java.util.List;

public class EndTaskFragment extends PatrolBaseTitleFragment implements TaskManagerView {


    private View v;
    private TwinklingRefreshLayout refresh;
    private RecyclerView rvCounductItem;
    private TaskMangerPresenter taskMangerPresenter;
    private ProgressDialog progressDialog;
    /**
     * 1 means the next response replaces the rows; 2 means it is appended.
     */
    private int refreshBehavior = 1;
    /**
     * Assigned in onCreateView and passed to the presenter, layout manager and adapter.
     */
    private Context mContext;
    private PbStateView plachHolder;
    private int mPageIndex = 1;
    /**
     * Filter from the last EventBusTaskBean; it stays 0 until one arrives.
     */
    private int publishType = 0;

    private CounductTaskAdapter counductTaskAdapter;
    private List<ResTaskManger.ContentBean> mResult;
    /**
     * Set once the first visible load has started, so setUserVisibleHint triggers that load only
     * once.
     */
    private boolean isLoadData = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_task_end, container, false);
        EventControler.getDefault().register(this);
        plachHolder = (PbStateView) v.findViewById(R.id.stateview);
        mContext = getContext();
        taskMangerPresenter = new TaskMangerPresenter(mContext, this);
        progressDialog = ProgressDialogUtils.getDialog(getContext(), getString(R.string.wm_loading));
        rvCounductItem = v.findViewById(R.id.rv_counduct_item);
        refresh = v.findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(getContext());
        refresh.setHeaderView(headerView);
        refresh.setOverScrollRefreshShow(false);
        initListener();
        initAdapter();
        return v;
    }

    private void initAdapter() {
        mResult = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvCounductItem.setLayoutManager(linearLayoutManager);
        counductTaskAdapter = new CounductTaskAdapter(mContext, mResult);
        rvCounductItem.setAdapter(counductTaskAdapter);
        counductTaskAdapter.notifyDataSetChanged();
        counductTaskAdapter.setOnItemClickListener(new CounductTaskAdapter.IOnItemClickListener() {
            @Override
            public void onClick(String taskId, String taskName) {
                if (taskId != null){
                    toExamintTaskH5(taskId, taskName);
                }
            }
        });

    }

    private void hindProgress(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.hide();
        }
    }
    private void initData(){
        // Same presenter call as in CounductTaskFragment, but with 1 as the first argument.
        taskMangerPresenter.requestTaskManger(1, publishType, mPageIndex);
    }

    /**
     * Called for EventBusTaskBean posts while registered; null events are ignored.
     */
    public void onEventMainThread(EventBusTaskBean eventBusTaskBean){
        if (eventBusTaskBean != null){
            publishType = eventBusTaskBean.getMessage();
            // Unlike the visibility path, no dialog is shown here. Page and mode are reset, so
            // the new filter's rows replace the old ones.
            refreshBehavior = 1;
            mPageIndex = 1;
            initData();
        }
    }

    private void initListener() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh goes back to page 1, so its response replaces the list.
                refreshBehavior = 1;
                mPageIndex = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // Advanced before the request and rolled back on error.
                mPageIndex ++;
                initData();
                // Shown after the request is sent. Success hides it, and an error hides it only if
                // it is showing.
                progressDialog.show();
            }
        });
    }

    @Override
    public void taskMangerSuccess(ResTaskManger result) {

        // Returns early once the activity is gone or finishing, leaving the list and the
        // indicators untouched.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        progressDialog.hide();

        // Clears the old rows before page 1's rows are added.
        if (refreshBehavior == 1){           //刷新
            if (mResult.size() > 0){
                mResult.clear();
            }

            refresh.finishRefreshing();
        }else if (refreshBehavior == 2){      //加载更多
            refresh.finishLoadmore();
        }

        // Only a successful, non-empty response adds rows. Example: a load-more that returns no
        // rows keeps the list and the advanced mPageIndex, while a refresh that returns no rows
        // calls the state view's no-data method.
        if (result.isIsSuccess() && result.getContent() != null && result.getContent().size() > 0){
            plachHolder.setDataShow(false);
            mResult.addAll(result.getContent());
            counductTaskAdapter.notifyDataSetChanged();
        }else {
            counductTaskAdapter.notifyDataSetChanged();
            if (refreshBehavior == 1){
                plachHolder.setNoDataShow(false);
            }
        }
    }

    @Override
    public void taskManagerError(String errMsg) {
        // The refresh and load-more indicators are finished on error.
        hindProgress();
        if (refreshBehavior == 1){
            refresh.finishRefreshing();
        }else if (refreshBehavior == 2){
            refresh.finishLoadmore();
            // Example: load-more from page 2 sets mPageIndex to 3. On error it drops back to 2, so
            // the next load-more asks for page 3 again.
            mPageIndex--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView; the dialog is dismissed here rather than
        // hidden.
        EventControler.getDefault().unregister(this);
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Reached only from row clicks with a non-null taskId. userId, appId and taskId go into the
     * URL unencoded, and an empty name falls back to the default title for the web view bar.
     */
    private void toExamintTaskH5(String taskId, String taskName) {


        // Parameters are joined as is; the task name is encoded so it cannot change the
        // query.
        String webUrl = HttpUtils.getH5ExaminePageUrl() + "?userId=" + ParamUtils.getUserId()
                + "&appId=" + ParamUtils.getAppId() + "&taskId=" + taskId +
                "&title="+Uri.encode(taskName)+"&isshowsharebenefitbtn=0&hideShare=1";

        JHWebViewData jhWebViewData = new JHWebViewData();
        jhWebViewData.setTitle(TextUtils.isEmpty(taskName) ? getString(R.string.precise_eday_examine_task):taskName);
        jhWebViewData.setUrl(webUrl);
        JHWebReflection.startJHWebview(getContext(),jhWebViewData);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the fragment is shown to the user, it shows the dialog and loads page 1.
        // isLoadData stops later visibility changes from loading again.
        if (isVisibleToUser && !isLoadData){
            progressDialog.show();
            initData();
            isLoadData = true;
        }
    }
}
