/*
 * Lazily loads and shows the receivers of one release, using the releaseId and state taken from
 * the fragment arguments. A load starts only when the view exists and the fragment is visible;
 * both onCreateView and setUserVisibleHint check this through isCanLoadData. The presenter answers
 * through the INotifyReleaseList callbacks, which close the progress dialog, fill the adapter and
 * report the row count to the host. Selection clicks from the adapter are forwarded to the host
 * activity, which must implement onChangeSelectListener.
 */
package com.jh.intelligentcommunicate.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.adapter.NotifyReceiveListAdapter;
import com.jh.intelligentcommunicate.dto.result.GetNotifyReceiveListRes;
import com.jh.intelligentcommunicate.entity.BaseRequestRes;
import com.jh.intelligentcommunicate.interfaces.INotifyReleaseList;
import com.jh.intelligentcommunicate.presenter.NotifyReceiveListPresenter;
import com.jh.intelligentcommunicate.utils.ProgressDialogUtils;

import java.util.List;

public class NotifyReceiveListFragment extends BaseCollectFragment implements INotifyReleaseList, NotifyReceiveListAdapter.OperateSelectedStateListener {
    private ListView lv_receive_list;
    private String releaseId;
    private String state;
    private NotifyReceiveListPresenter mPresenter;
    private NotifyReceiveListAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * isInit is true from onCreateView until onDestroyView. isLoad records that a load has
     * started, so stopLoad runs only after one.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private onChangeSelectListener changeSelectListener;

    @Override
    public void getReleaseListSuccessed(GetNotifyReceiveListRes getNotifyReceiveListRes) {
        disMissDialog();
        adapter.addDatas(getNotifyReceiveListRes.getRelaList());
        // The host receives the row count, which is 0 when the response carries a null list.
        if (changeSelectListener != null) {
            changeSelectListener.loadComplete(getNotifyReceiveListRes.getRelaList() != null ? getNotifyReceiveListRes.getRelaList().size() : 0);
        }
    }

    @Override
    public void submitAgainReleaseSuccess(BaseRequestRes baseRequestRes) {

    }

    @Override
    public void getReleaseListFailed(String error, boolean useDefaultMsg) {
        disMissDialog();
        BaseToastV.getInstance(getActivity()).showToastShort(error);
        if (changeSelectListener != null) {
            changeSelectListener.loadComplete(0);
        }
    }

    @Override
    public void submitAgainReleaseFail(String msg, boolean isNa) {

    }

    public void selectAllData(boolean b) {
        adapter.selectAll(b);
    }

    public List<GetNotifyReceiveListRes.RelaList> getAllData() {
        return adapter.getAllData();
    }

    /**
     * Contract the hosting activity must implement: selectAllData gets the adapter's list after a
     * select or unselect click, and loadComplete gets the loaded row count, which is 0 on failure.
     */
    public interface onChangeSelectListener {
        void selectAllData(List<GetNotifyReceiveListRes.RelaList> allData);
        void loadComplete(int count);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity without this interface fails at attach time with an
        // IllegalArgumentException.
        if (activity instanceof onChangeSelectListener) {
            changeSelectListener = (onChangeSelectListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_receive_list, null);
        lv_receive_list = (ListView) view.findViewById(R.id.lv_receive_list);

        // getArguments() must not be null here. releaseId and state feed both the presenter and
        // the adapter.
        Bundle bundle = getArguments();
        releaseId = bundle.getString("releaseId");
        state = bundle.getString("state");
        mPresenter = new NotifyReceiveListPresenter(this);
        isInit = true;
        isCanLoadData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here, after onCreateView may already have started a load, and gets
        // the state and this fragment as its selection listener.
        adapter = new NotifyReceiveListAdapter(getActivity());

        adapter.isShowSelect(state);
        adapter.setSelectStateListener(this);
        lv_receive_list.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists; the isInit guard in isCanLoadData then skips
        // loading.
        isCanLoadData();
    }

    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        // Each time the fragment becomes visible with a view, a new request runs. Turning
        // invisible after a load only closes the progress dialog.
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }


    /**
     * 停止加载数据
     */
    private void stopLoad() {
        disMissDialog();
    }


    /**
     * 懒加载
     */
    private void lazyLoad() {
        showDialogProgress();
        mPresenter.setReleaseId(releaseId);
        mPresenter.setState(state);
        // Always asks for page 1 with a page size of 99999, so the list is fetched in a single
        // request.
        mPresenter.setPageIndex("1");
        mPresenter.setPageSize("99999");
        mPresenter.getReceiveList();
    }

    public void showDialogProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(getActivity(), "加载中...");
        }
        progressDialog.show();
    }

    public void disMissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags means a recreated view loads again, and visibility changes in
        // between do nothing.
        isInit = false;
        isLoad = false;
    }

    @Override
    public void clickSelect(List<GetNotifyReceiveListRes.RelaList> allData) {
        // Select and unselect clicks both forward the list to the same host method, selectAllData.
        if (changeSelectListener != null) {
            changeSelectListener.selectAllData(allData);
        }
    }

    @Override
    public void clickUnSelect(List<GetNotifyReceiveListRes.RelaList> allData) {
        if (changeSelectListener != null) {
            changeSelectListener.selectAllData(allData);
        }
    }
}
