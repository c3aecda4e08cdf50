/*
 * Shows a paged list of tasks from TaskMangerPresenter, which is called with a first argument of
 * 0, the current publishType filter and a page number, and answers through the TaskManagerView
 * callbacks. refreshBehavior and mPageIndex are shared between the request side and the callbacks.
 * The request side covers the first load, pull-to-refresh, load-more and filter events. In the
 * callbacks, 1 means the response replaces the rows and 2 means it is appended. mResult is the
 * same list the adapter holds, so it is changed in place and followed by notifyDataSetChanged.
 * Tapping a row with a task id opens an H5 page in the web view.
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

public class CounductTaskFragment extends PatrolBaseTitleFragment implements TaskManagerView {

    private View v;
    private TwinklingRefreshLayout refresh;
    private RecyclerView rvCounductItem;
    private TaskMangerPresenter taskMangerPresenter;
    private ProgressDialog progressDialog;
    /**
     * 1 means refresh, where the response replaces the rows; 2 means load more, where it appends
     * them. Both callbacks read it to finish the matching indicator.
     */
    private int refreshBehavior = 1;
    /**
     * Assigned in onCreateView and passed to the presenter, layout manager and adapter.
     */
    private Context mContext;
    private PbStateView plachHolder;
    /**
     * Page sent with the next request; it starts at 1 and is reset to 1 by pull-to-refresh and by
     * filter events.
     */
    private int mPageIndex = 1;
    /**
     * Filter value taken from the last EventBusTaskBean; it stays 0 until one arrives.
     */
    private int publishType = 0;

    private CounductTaskAdapter counductTaskAdapter;
    /**
     * Shared with the adapter by reference and only assigned in initAdapter, so it is cleared and
     * appended in place.
     */
    private List<ResTaskManger.ContentBean> mResult;
    private boolean isLoadData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_task_counduct, container, false);
        EventControler.getDefault().register(this);
        plachHolder = v.findViewById(R.id.stateview);
        mContext = getContext();
        taskMangerPresenter = new TaskMangerPresenter(mContext, this);
        progressDialog = ProgressDialogUtils.getDialog(getContext(), getString(R.string.wm_loading));
        rvCounductItem = v.findViewById(R.id.rv_counduct_item);
        refresh = v.findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(getContext());
        refresh.setHeaderView(headerView);
        refresh.setOverScrollRefreshShow(false);
        // initListener runs before initAdapter, which is why the refresh callbacks check the
        // adapter for null before requesting.
        initListener();
        initAdapter();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (progressDialog != null){
            // The first load uses the field defaults, refreshBehavior 1 and page 1, so its result
            // replaces the empty list.
            progressDialog.show();
        }
        initData();
    }

    private void initAdapter(){
        mResult = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvCounductItem.setLayoutManager(linearLayoutManager);
        counductTaskAdapter = new CounductTaskAdapter(mContext, mResult);
        rvCounductItem.setAdapter(counductTaskAdapter);
        counductTaskAdapter.setOnItemClickListener(new CounductTaskAdapter.IOnItemClickListener() {
            @Override
            public void onClick(String taskId, String taskName) {
                if (taskId != null){
                    toExamintTaskH5(taskId, taskName);
                }
            }
        });

    }

    /**
     * Uses hide rather than dismiss, so later loads can show the same dialog again; onDestroy is
     * where it is dismissed.
     */
    private void hindProgress(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.hide();
        }
    }

    private void initListener() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 1;
                mPageIndex = 1;
                if (counductTaskAdapter != null){
                    initData();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // The page is advanced before the request. A failed load-more steps it back, so
                // the next try asks for the same page.
                mPageIndex++;
                if (counductTaskAdapter != null){
                    initData();
                }
            }
        });
    }

    private void initData(){
        // The first argument is fixed at 0 here, while EndTaskFragment passes 1 to the same
        // presenter method.
        taskMangerPresenter.requestTaskManger(0, publishType, mPageIndex);
    }


    /**
     * Called for EventBusTaskBean posts once the fragment is registered in onCreateView; a null
     * event is ignored.
     */
    public void onEventMainThread(EventBusTaskBean eventBusTaskBean){
        if (eventBusTaskBean != null){
            // Changing the filter restarts from page 1 and replaces the list.
            publishType = eventBusTaskBean.getMessage();
            refreshBehavior = 1;
            mPageIndex = 1;
            progressDialog.show();
            initData();
        }
    }
    @Override
    public void taskMangerSuccess(ResTaskManger result) {
        // A response that arrives after the activity is gone or finishing returns before touching
        // the dialog, the list or the indicators.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        progressDialog.hide();

        // A refresh clears the old rows before the new page is added, so page 1 never piles on top
        // of earlier pages.
        if (refreshBehavior == 1){           //刷新
            if (mResult.size() > 0){
                mResult.clear();
            }

            refresh.finishRefreshing();
        }else if (refreshBehavior == 2){      //加载更多
            refresh.finishLoadmore();
        }

        // Rows are added only when the response is successful and non-empty. Example: a load-more
        // that returns no rows keeps the rows shown and leaves mPageIndex advanced. Only a refresh
        // with no rows reaches the no-data call on the state view.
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
        // Errors close the dialog and finish the pull-refresh or load-more indicator.
        hindProgress();
        if (refreshBehavior == 1){
            refresh.finishRefreshing();
        }else if (refreshBehavior == 2){
            refresh.finishLoadmore();
            mPageIndex--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView; the dialog is dismissed here instead of
        // hidden.
        EventControler.getDefault().unregister(this);
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Reached only from the row click listener, which drops clicks whose taskId is null. userId,
     * appId and taskId are put into the URL without encoding.
     */
    private void toExamintTaskH5(String taskId,String taskName) {


        // The task name is URL encoded so that & or spaces do not change the query string.
        String webUrl = HttpUtils.getH5ExaminePageUrl() + "?userId=" + ParamUtils.getUserId()
                + "&appId=" + ParamUtils.getAppId() + "&taskId=" + taskId +
                "&title="+Uri.encode(taskName)+"&isshowsharebenefitbtn=0&hideShare=1";

        JHWebViewData jhWebViewData = new JHWebViewData();
        // An empty name gets the default examine-task title. The URL still carries the name,
        // which may be "null" or empty.
        jhWebViewData.setTitle(TextUtils.isEmpty(taskName) ? getString(R.string.precise_eday_examine_task):taskName);
        jhWebViewData.setUrl(webUrl);
        JHWebReflection.startJHWebview(getContext(), jhWebViewData);

    }
}
