/*
 * Shows the examination task items for one store and sub-task, and lets the user open an item or
 * send an examine notice for it. getInstance packs the item list and both ids into the arguments;
 * onCreateView reads them back into its own list and binds the adapter. The adapter's two click
 * callbacks lead either to the detail activity or to a notice request. A successful request marks
 * that item as examined and redraws only its row.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.ExamineMealBeforeActivity;
import com.jh.precisecontrolcom.patrol.adapter.ExamineItemAdpater;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.patrol.model.req.ReqInspectNotice;
import com.jh.precisecontrolcom.patrol.model.res.ResExamine;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineItem;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.patrol.view.FullyLinearLayoutManager;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ExamineItemsFragment extends Fragment implements ExamineItemAdpater.OnItemClickListener{

    private RecyclerView rvExamineItem;

    private ExamineItemAdpater mExamineItemAdapter;

    /**
     * Passed to the adapter; items are changed in place here, and then the adapter is told which
     * row changed.
     */
    private List<ResExamineItem.ContentBean.TaskItemsBean> mResExamineItem;
    private String mStoreId;
    private String mTaskId;
    private ProgressDialog progressDialog;


    /**
     * The keys written here must match the ones read in onCreateView; the list is stored as
     * parcelables inside the fragment arguments.
     */
    public static ExamineItemsFragment getInstance(ArrayList<ResExamineItem.ContentBean.TaskItemsBean> results,
                                                   String storeId, String taskId){

        ExamineItemsFragment examineItemsFragment = new ExamineItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result",results);
        bundle.putString("storeId",storeId);
        bundle.putString("taskId",taskId);
        examineItemsFragment.setArguments(bundle);
        return examineItemsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_examine_items,container,false);
        rvExamineItem = (RecyclerView) v.findViewById(R.id.rv_examine_item);
        // Starts empty, so a missing or empty "result" argument still leaves a usable, empty list
        // for the adapter.
        mResExamineItem = new ArrayList<>();
        ArrayList<ResExamineItem.ContentBean.TaskItemsBean> taskItemsBeanArrayList = getArguments().getParcelableArrayList("result");
        // The dialog is created here, shown when a request starts and hidden in the
        // callbacks.
        progressDialog = ProgressDialogUtils.getDialog(getContext(),getString(R.string.wm_loading));
        mStoreId = getArguments().getString("storeId");
        mTaskId = getArguments().getString("taskId");
        if (null != taskItemsBeanArrayList && taskItemsBeanArrayList.size() > 0) {
            mResExamineItem.addAll(taskItemsBeanArrayList);
        }
        initAdapter();
        return v;
    }

    private void initAdapter() {
        mExamineItemAdapter = new ExamineItemAdpater(getContext(),mResExamineItem,this);
        rvExamineItem.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        // Adds a divider of height 2 between rows, using the app's colour resource.
        rvExamineItem.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, getContext().getResources().getColor(R.color.self_inspect_EEEEEE)));
        rvExamineItem.setAdapter(mExamineItemAdapter);
    }


    @Override
    public void onItemExamine(int position) {
        // position indexes mResExamineItem, so it must come from the adapter built on that same
        // list.
        requestExamine(mResExamineItem.get(position).getClassificationId(),position);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the detail activity in manager and update mode with an empty task date, titled by
        // the item's classification name.
        ExamineBeforeBean bean = new ExamineBeforeBean();
        bean.setStoreId(mStoreId);
        bean.setManager(true);
        bean.setSubTaskId(mTaskId);
        bean.setTaskDate("");
        bean.setUpdate(true);
        bean.setClassificationId(mResExamineItem.get(position).getClassificationId());
        ExamineMealBeforeActivity.toStartActivity(getContext(),mResExamineItem.get(position).getClassificationName(), bean);
    }



    private void requestExamine(String classId, final int position){
        ReqInspectNotice inspectNotice = new ReqInspectNotice();
        inspectNotice.setAppId(ParamUtils.getAppId());
        inspectNotice.setStoreId(mStoreId);
        inspectNotice.setTaskId(mTaskId);
        inspectNotice.setClassficationId(classId);
        inspectNotice.setFromUserId(ParamUtils.getUserId());

        // Fixed request values sent with every notice from this screen.
        inspectNotice.setInspectionType(1);
        inspectNotice.setNoticeEventEnum(31);
        inspectNotice.setIsSubTask(1);

        // The dialog is hidden again in both callbacks below.
        progressDialog.show();
        HttpUtil.getHttpData(inspectNotice,HttpUtils.InspectNotice(), new ICallBack<ResExamine>() {
            @Override
            public void success(ResExamine obj) {
                progressDialog.hide();
                // The server message is shown only when the response and its message are non-null;
                // the item is marked examined either way.
                if (null != obj && null != obj.getMessage()){
                    BaseToastV.getInstance(getContext()).showToastLong(obj.getMessage());
                }
                // position was captured when the request started; it still points at the same
                // item, because this fragment never reorders or removes entries.
                mResExamineItem.get(position).setExamine(true);
                mExamineItemAdapter.notifyItemChanged(position);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // On failure only the dialog is dismissed: no toast is shown, and the item keeps
                // its earlier examine state.
                progressDialog.hide();
            }
        },ResExamine.class);
    }


}
