/*
 * Shows a pull-to-refresh list of patrol items for one task and lets the user act on them.
 * getInstance stores "type" and "state" in the arguments; onCreateView reads them, derives the
 * role flag, wires the adapter to the shared mPatrols list and asks WorkListPresenter for page 1,
 * whose reply comes back through workListSuccess or workListFail. refreshBehavior records whether
 * the pending reply replaces the list (1) or appends to it (2). In type 2, checked items' patrol
 * ids are sent for cancellation and the list is reloaded on success. The host activity is cast to
 * InspectTaskListActivity throughout, and replies are ignored once it is finishing or destroyed.
 */
package com.jh.precisecontrolcom.randomexamine.fragment;

import android.text.TextUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.precisecontrolcom.common.model.res.ResGetRole;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.randomexamine.activities.InspectTaskListActivity;
import com.jh.precisecontrolcom.randomexamine.adapter.WorkListStateAdapter;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespCancleWork;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespWorkList;
import com.jh.precisecontrolcom.randomexamine.mvp.presenter.WorkListPresenter;
import com.jh.precisecontrolcom.randomexamine.mvp.view.WorkListView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkStateFragment extends Fragment implements WorkListView, View.OnClickListener, WorkListStateAdapter.OnErrorClickListener, WorkListStateAdapter.OnSuccessClickListener {

    private int mType;//1抽查完成，2异常上报
    /**
     * List state read from the "state" argument (1 when absent) and sent unchanged with every work
     * list request.
     */
    private int mState;
    private RecyclerView workList;
    private ProgressDialog progressDialog;
    private WorkListStateAdapter workListStateAdapter;
    private TwinklingRefreshLayout refresh;
    private FrameLayout flCancleWork;
    private ImageView ivCheck;
    private LinearLayout llCheckAll;
    private TextView tvCancleWork;

    private WorkListPresenter workListPresenter;
    /**
     * Role flag sent with every request: 1 when the stored role's code is "ZhiFaWork", otherwise
     * 0, including when no role is stored.
     */
    private int general;
    /**
     * Set by the refresh listener just before each request so the reply knows whether to replace
     * the list (1) or append to it (2); it starts at 1 for the first load.
     */
    private int refreshBehavior = 1;
    /**
     * Pages are 1-based with 10 rows each; after two load-mores mPageIndex is 3, so the request
     * asks for page 3 of size 10.
     */
    private int mPageSize = 10;
    private int mPageIndex = 1;
    /**
     * The list given to the adapter in initAdapter; this class only changes it in place with clear
     * and addAll, then calls notifyDataSetChanged.
     */
    private List<RespWorkList.RanTaskListBean.PatrolListBean> mPatrols;
    /**
     * Task id of the most recent request; refresh, load-more and the reload after a cancellation
     * all reuse it.
     */
    private String mTaskId = "00000000-0000-0000-0000-000000000000";

    /**
     * onCreateView reads these arguments with defaults 0 for type and 1 for state.
     */
    public static WorkStateFragment getInstance(int type, int state) {
        WorkStateFragment workStateFragment = new WorkStateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("state", state);
        workStateFragment.setArguments(bundle);
        return workStateFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_work_state, container, false);
        progressDialog = ProgressDialogUtils.getDialog(getContext(), getString(R.string.wm_loading));
        workListPresenter = new WorkListPresenter(getContext(), this);

        // getArguments returns null for an instance not built by getInstance, so this line would
        // throw in that case.
        mType = getArguments().getInt("type", 0);
        mState = getArguments().getInt("state", 1);
        refresh = v.findViewById(R.id.refresh);
        flCancleWork = v.findViewById(R.id.fl_cancle_work);
        ivCheck = v.findViewById(R.id.iv_check_all);
        llCheckAll = v.findViewById(R.id.ll_all_check);
        tvCancleWork = v.findViewById(R.id.tv_cancle_work);
        ProgressLayout headerView = new ProgressLayout(getContext());
        refresh.setHeaderView(headerView);
        refresh.setOverScrollRefreshShow(false);

        workList = v.findViewById(R.id.rv_work);
        // The order matters: init sets general before the request below uses it, and initAdapter
        // must build the adapter before initListener registers callbacks on it.
        init();
        initAdapter();
        initListener();
        // The loading dialog only appears while the fragment is visible to the user, but the first
        // page is requested either way.
        if (getUserVisibleHint()) {
            progressDialog.show();
        }
        requestWorkList(mTaskId);
        return v;
    }

    private void init() {
        String roleList = SharedPPreciseUtils.getInstance().getString("RoleCode");
        if (!TextUtils.isEmpty(roleList)) {
            ResGetRole.Content content = GsonUtil.fromJson(roleList, ResGetRole.Content.class);
            String roleCode = content.getRoleCode();

            if (roleCode != null && roleCode.equals("ZhiFaWork")) {
                general = 1;
            } else {
                general = 0;
            }
        } else {
            general = 0;
        }
    }

    /**
     * The task id is stored even when no request is sent, for example before onCreateView has
     * created the presenter; onCreateView then requests with the stored id.
     */
    public void requestWorkList(String taskId) {
        mTaskId = taskId;
        if (workListPresenter != null) {
            if (getActivity() != null && !getActivity().isFinishing() && !((InspectTaskListActivity) getActivity()).isDestory()) {
                workListPresenter.requestWorkList(general, taskId, mState, mPageIndex, mPageSize);
            }
        }
    }

    private void initListener() {
        // Type 1 rows open the patrol input screen on click; type 2 shows the cancel bar, turns
        // off load-more so only page 1 is ever fetched, and takes check-all callbacks; any other
        // type registers neither adapter listener.
        if (mType == 1) {
            workListStateAdapter.setOnSuccessClickListener(this);
        } else if (mType == 2) {
            flCancleWork.setVisibility(View.VISIBLE);
            refresh.setEnableLoadmore(false);
            workListStateAdapter.setOnErrorClickListener(this);
        }
        llCheckAll.setOnClickListener(this);
        tvCancleWork.setOnClickListener(this);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 1;
                // A pull-down always restarts from page 1, and the reply replaces the list.
                mPageIndex = 1;
                requestWorkList(mTaskId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // The page index is advanced before the request; a failed load rolls it back, so
                // the next load-more asks for that page again.
                mPageIndex++;
                requestWorkList(mTaskId);
            }
        });
    }

    private void initAdapter() {
        mPatrols = new ArrayList<>();
        workListStateAdapter = new WorkListStateAdapter(mType, getContext(), mPatrols);
        workList.setLayoutManager(new LinearLayoutManager(getContext()));
        workList.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.gover_line_1dp),
                getResources().getColor(R.color.precise_line_color)));
        workList.setAdapter(workListStateAdapter);
    }

    @Override
    public void workListSuccess(RespWorkList result) {
        if (getActivity() != null && !getActivity().isFinishing() && !((InspectTaskListActivity) getActivity()).isDestory()) {
            hindProgress();
            if (refreshBehavior == 1) {
                ((InspectTaskListActivity) getActivity()).refreshWorkUi(result);
                // On an empty or null task list the shown items are cleared, and the refresh
                // spinner is still stopped.
                if (mPatrols.size() > 0) {
                    mPatrols.clear();
                }
                // Only the first entry of RanTaskList supplies rows; a missing or empty task list
                // leaves the list cleared.
                if (result.getRanTaskList() != null && result.getRanTaskList().size() > 0 && result.getRanTaskList().get(0).getPatrolList() != null) {
                    mPatrols.addAll(result.getRanTaskList().get(0).getPatrolList());
                }
                workListStateAdapter.notifyDataSetChanged();
                refresh.finishRefreshing();
            } else if (refreshBehavior == 2) {
                // An empty page leaves the rows as they were, but mPageIndex stays advanced, so
                // the next load-more asks for the following page.
                if (result.getRanTaskList() != null && result.getRanTaskList().size() > 0 && result.getRanTaskList().get(0).getPatrolList() != null) {
                    mPatrols.addAll(result.getRanTaskList().get(0).getPatrolList());
                    workListStateAdapter.notifyDataSetChanged();
                }
                refresh.finishLoadmore();
            }
        }
    }

    @Override
    public void workListFail(String errMsg) {
        if (getActivity() != null && !getActivity().isFinishing() && !((InspectTaskListActivity) getActivity()).isDestory()) {
            // The activity also gets a result marked unsuccessful on failure, for load-more as
            // well as refresh, whereas on success it is only updated after a refresh.
            RespWorkList result = new RespWorkList();
            result.setSuccess(false);
            ((InspectTaskListActivity) getActivity()).refreshWorkUi(result);
            hindProgress();
            if (refreshBehavior == 1) {
                refresh.finishRefreshing();
            } else if (refreshBehavior == 2) {
                refresh.finishLoadmore();
                mPageIndex--;
            }
        }
    }

    /**
     * hide keeps the same dialog object, so a later show can reuse it.
     */
    private void hindProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    public void cancelWorkSuccess(RespCancleWork result) {
        if (result.isSuccess()) {
            mPatrols.clear();
            workListStateAdapter.notifyDataSetChanged();
            requestWorkList(mTaskId);
        }
    }

    @Override
    public void cancelWorkFail(String errMsg) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle_work) {
            List<String> patrolIds = new ArrayList<>();
            // Sends the ids of the checked items only.
            for (int i = 0; i < mPatrols.size(); i++) {
                if (mPatrols.get(i).isCheck()) {
                    patrolIds.add(mPatrols.get(i).getPatrolId());
                }
            }
            // No request is sent when no item is checked.
            if (patrolIds.size() > 0) {
                workListPresenter.cancleWork(patrolIds);
            }
        } else if (v.getId() == R.id.ll_all_check) {
            // The check box's tag, set by onErrorItemCheckAll, holds the current select-all state;
            // before the first one it has none, which reads as not all checked.
            boolean isCheckAll = Boolean.valueOf(String.valueOf(ivCheck.getTag()));
            // When all are checked only clearAllData runs on the list; otherwise clearAllData then
            // addAllData run, and in both cases the icon and tag are then flipped.
            if (isCheckAll) {
                workListPresenter.clearAllData(mPatrols);
            } else {
                workListPresenter.clearAllData(mPatrols);
                workListPresenter.addAllData(mPatrols);
            }
            onErrorItemCheckAll(!isCheckAll);
            workListStateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorItemCheckAll(boolean isCheckAll) {
        if (isCheckAll) {
            ivCheck.setImageResource(R.drawable.ic_precise_selecter);
            ivCheck.setTag(true);
        } else {
            ivCheck.setImageResource(R.drawable.ic_precise_non_selecter);
            ivCheck.setTag(false);
        }
    }

    @Override
    public void onSuccessItemClick(int position) {
        PatrolInspectInterfaceImpl patrolInspectInterface = new PatrolInspectInterfaceImpl();
        patrolInspectInterface.gotoPatrolInputInfoActivity(getContext(),
                mPatrols.get(position).getStoreId(),
                mPatrols.get(position).getPatrolId(), "");
    }

    @Override
    public void onPlayBackClick(String patrolId, int isVideo) {
        // The live component is looked up by name at click time; when no implementation is
        // registered the click does nothing.
        final IStartLiveInterface iStartLiveInterface = (IStartLiveInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
        if (iStartLiveInterface != null) {
            iStartLiveInterface.toPlayBackActivity(getContext(), "", "", patrolId, 1);
        }
    }
}
