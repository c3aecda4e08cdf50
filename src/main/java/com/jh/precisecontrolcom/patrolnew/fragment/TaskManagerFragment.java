/*
 * Shows a paged list of patrol tasks that the server returns for a request object built once and
 * then reused. Pull-to-refresh, load-more and the two filter popups (task state and task type)
 * each set the shared fields refreshBehavior and mPageIndex and then call fillData. A single
 * callback then reads refreshBehavior to decide whether to replace or append rows and which
 * refresh animation to end. onViewCreated must build the adapter, the callback and params before
 * the popup and refresh listeners can trigger a request.
 */
package com.jh.precisecontrolcom.patrolnew.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.patrolnew.adapter.PatrolTaskManageListAdapter;
import com.jh.precisecontrolcom.patrolnew.net.dto.PatrolTaskManageDto;
import com.jh.precisecontrolcom.patrolnew.net.dto.PatrolTaskStateDto;
import com.jh.precisecontrolcom.patrolnew.net.params.PatrolTaskManageParams;
import com.jh.precisecontrolcom.patrolnew.view.PatrolScreenPop;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.BallPulseView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.LoadNonDataView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.views.PbStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理
 */

public class TaskManagerFragment extends PatrolBaseFragment implements View.OnClickListener {

    /**
     * Anchor view under which both filter popups are shown.
     */
    private View line_down;
    private LinearLayout self_base_title;
    private LinearLayout patrol_ll_task_state, patrol_ll_task_type;
    private ImageView patrol_title_cancel;
    private ImageView patrol_iv_task_state, patrol_iv_task_type;
    private TextView patrol_title;
    private TextView patrol_tv_task_state, patrol_tv_task_type;

    private TwinklingRefreshLayout refresh;
    private RecyclerView recycleview;

    private PbStateView plachHolder;

    private PatrolTaskManageListAdapter patrolTaskManageListAdapter;

    /**
     * Built once in initDatas and passed to every request, so replies from refresh, load-more and
     * filter changes all run the same success and fail code.
     */
    private ICallBack<PatrolTaskManageDto> iCallBack;

    // 1:下拉刷新 2:上拉加载更多
    private int refreshBehavior = 1;

    /**
     * Page to request next; fillData copies it into params. A failed load-more steps it back, so
     * after page 3 fails it returns to 2 and the next load-more asks for 3 again.
     */
    private int mPageIndex = 1;

    private PatrolScreenPop patrolTaskStatePop, patrolTaskTypePop;

    /**
     * Height of the list, measured once after its first layout; until then it is 0, and that is
     * what the popups receive if opened earlier.
     */
    private int popHeight;

    // 任务管理列表
    private List<PatrolTaskManageDto.PatrolTaskManageDetail> patrolTaskManageList = new ArrayList();

    /**
     * Holds the current filters and page between requests, so a pull-to-refresh keeps whatever
     * state and type filters were last picked.
     */
    private PatrolTaskManageParams params;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_task_manager, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is closed in both branches of iCallBack, so every path through the first
        // request hides it.
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中...");

        // The order matters: views must exist before initDatas configures them, and params must
        // exist before the popup and refresh listeners write to it or fillData sends it.
        initViews(view);
        initDatas();
        initParams();
        initTaskScreen();
        initEvents();
        fillData();
    }

    private void initViews(View view) {
        line_down = view.findViewById(R.id.line_down);

        self_base_title = (LinearLayout) view.findViewById(R.id.patrol_self_records_title);
        patrol_ll_task_state = (LinearLayout) view.findViewById(R.id.patrol_ll_task_state);
        patrol_ll_task_type = (LinearLayout) view.findViewById(R.id.patrol_ll_task_type);

        patrol_title_cancel = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        patrol_iv_task_state = (ImageView) view.findViewById(R.id.patrol_iv_task_state);
        patrol_iv_task_type = (ImageView) view.findViewById(R.id.patrol_iv_task_type);

        patrol_title = (TextView) view.findViewById(R.id.patrol_title);
        patrol_tv_task_state = (TextView) view.findViewById(R.id.patrol_tv_task_state);
        patrol_tv_task_type = (TextView) view.findViewById(R.id.patrol_tv_task_type);

        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        plachHolder = (PbStateView) view.findViewById(R.id.stateview);
    }

    private void initDatas() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        refresh.setHeaderView(headerView);
        refresh.setOverScrollRefreshShow(false);

        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(getActivity());
        recycleview.setLayoutManager(lineManager);

        // The adapter gets the same list object that the callback later clears and fills in place,
        // so notifyDataSetChanged is enough to show new rows.
        patrolTaskManageListAdapter = new PatrolTaskManageListAdapter(getActivity(), patrolTaskManageList, new PatrolTaskManageListAdapter.OnMenuClickListener() {
            @Override
            public void onDelMenu(int pos) {

            }
        });
        recycleview.setAdapter(patrolTaskManageListAdapter);

        self_base_title.setBackgroundColor(Color.parseColor("#FCFCFC"));
        patrol_title.setText("任务管理");

        // Handles every page reply; the refreshBehavior value at the time of the reply picks
        // between replacing rows (1) and appending them (2).
        iCallBack = new ICallBack<PatrolTaskManageDto>() {
            @Override
            public void success(PatrolTaskManageDto data) {
                PatrolDialogUtils.hiddenDialogProgress();

                // A null reply or one without the success flag closes the dialog and finishes
                // refresh or load-more through finishWithError.
                if (data != null && data.isSuccess()) {
                    if (data.getContent() != null && data.getContent().size() > 0) {
                        plachHolder.setDataShow(false);

                        // A refresh or filter change replaces the rows, while a load-more appends
                        // to them; for example, two full pages of 20 leave 40 rows.
                        if (refreshBehavior == 1) {
                            refresh.finishRefreshing();

                            patrolTaskManageList.clear();
                        } else if (refreshBehavior == 2) {
                            refresh.finishLoadmore();
                        }

                        patrolTaskManageList.addAll(data.getContent());
                        patrolTaskManageListAdapter.notifyDataSetChanged();
                    } else {
                        // On an empty first page the list is cleared, so rows from the
                        // previous filter do not stay in the adapter.
                        if (refreshBehavior == 1) {
                            refresh.finishRefreshing();
                            patrolTaskManageList.clear();
                            patrolTaskManageListAdapter.notifyDataSetChanged();
                            plachHolder.setNoDataShow(false);
                        } else if (refreshBehavior == 2) {
                            // On an empty load-more page the footer becomes the no-data view for
                            // one second, then the load-more animation ends and the ball-pulse
                            // footer is restored for later loads.
                            refresh.setBottomView(new LoadNonDataView(getActivity()));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refresh.finishLoadmore();
                                    refresh.setBottomView(new BallPulseView(getActivity()));
                                }
                            }, 1000);
                        }
                    }
                } else {
                    finishWithError();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                PatrolDialogUtils.hiddenDialogProgress();
                // Ends whichever animation is running and, for a load-more, rolls back the page
                // index before the message is shown.
                finishWithError();
                // getActivity returns null once the fragment is detached, and a late reply would
                // otherwise fail when building the toast.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                }

                errMsg.toString();
            }
        };
    }

    private void initParams() {
        params = new PatrolTaskManageParams();
        params.setAppId(ParamUtils.getAppId());
        params.setUserId(ParamUtils.getUserId());
        params.setOrgId(ParamUtils.getOrgId());
        // 0 means "all" for both filters, which matches the entries marked selected in
        // initTaskScreen.
        params.setTaskState(0);
        params.setTaskType(0);
        params.setPageIndex(mPageIndex);
        // Twenty rows per page; load-more asks for the next index with the same size.
        params.setPageSize(20);
    }

    private void initTaskScreen() {
        // Task state options; each entry's state value (0 all, 1 in progress, 2 ended) is written
        // into params as taskState when picked.
        List<PatrolTaskStateDto> patrolTaskStateDtos = new ArrayList();

        PatrolTaskStateDto patrolTaskStateDtoAll = new PatrolTaskStateDto();
        patrolTaskStateDtoAll.setName("全部状态");
        patrolTaskStateDtoAll.setState(0);
        patrolTaskStateDtoAll.setSelect(true);

        PatrolTaskStateDto patrolTaskStateDto = new PatrolTaskStateDto();
        patrolTaskStateDto.setName("进行中");
        patrolTaskStateDto.setState(1);
        patrolTaskStateDto.setSelect(false);

        PatrolTaskStateDto patrolTaskStateDtoEnd = new PatrolTaskStateDto();
        patrolTaskStateDtoEnd.setName("已结束");
        patrolTaskStateDtoEnd.setState(2);
        patrolTaskStateDtoEnd.setSelect(false);

        patrolTaskStateDtos.add(patrolTaskStateDtoAll);
        patrolTaskStateDtos.add(patrolTaskStateDto);
        patrolTaskStateDtos.add(patrolTaskStateDtoEnd);

        // Picking a state restarts from page 1 as a refresh, so the callback clears the old rows
        // before adding the filtered ones.
        patrolTaskStatePop = new PatrolScreenPop(getActivity(), patrolTaskStateDtos, new PatrolScreenPop.IListener<PatrolTaskStateDto>() {
            @Override
            public void onItemClicked(PatrolTaskStateDto t, int position) {
                params.setTaskState(t.getState());
                patrol_tv_task_state.setText(t.getName());

                refreshBehavior = 1;
                mPageIndex = 1;

                PatrolDialogUtils.showDialogProgress(getActivity(), "加载中...");

                if (patrolTaskManageListAdapter != null) {
                    fillData();
                }
            }
        });
        // The arrow turns up in onClick when the popup opens and turns back down here however the
        // popup closes.
        patrolTaskStatePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                patrol_iv_task_state.setImageResource(R.drawable.patrol_screen_down);
            }
        });

        // Task type options reuse PatrolTaskStateDto; here its state field (0 all, 1 joined, 2
        // published) becomes taskType in params.
        List<PatrolTaskStateDto> patrolTaskTypeDtos = new ArrayList();

        PatrolTaskStateDto patrolTaskTypeDtoAll = new PatrolTaskStateDto();
        patrolTaskTypeDtoAll.setName("全部任务");
        patrolTaskTypeDtoAll.setState(0);
        patrolTaskTypeDtoAll.setSelect(true);

        PatrolTaskStateDto patrolTaskTypeDto = new PatrolTaskStateDto();
        patrolTaskTypeDto.setName("我参与的任务");
        patrolTaskTypeDto.setState(1);
        patrolTaskTypeDto.setSelect(false);

        PatrolTaskStateDto patrolTaskTypeDtoEnd = new PatrolTaskStateDto();
        patrolTaskTypeDtoEnd.setName("我发布的任务");
        patrolTaskTypeDtoEnd.setState(2);
        patrolTaskTypeDtoEnd.setSelect(false);

        patrolTaskTypeDtos.add(patrolTaskTypeDtoAll);
        patrolTaskTypeDtos.add(patrolTaskTypeDto);
        patrolTaskTypeDtos.add(patrolTaskTypeDtoEnd);

        // Same reset to page 1 as the state filter, but it changes the type while the chosen state
        // stays in params.
        patrolTaskTypePop = new PatrolScreenPop(getActivity(), patrolTaskTypeDtos, new PatrolScreenPop.IListener<PatrolTaskStateDto>() {
            @Override
            public void onItemClicked(PatrolTaskStateDto t, int position) {
                params.setTaskType(t.getState());
                patrol_tv_task_type.setText(t.getName());

                refreshBehavior = 1;
                mPageIndex = 1;

                PatrolDialogUtils.showDialogProgress(getActivity(), "加载中...");

                if (patrolTaskManageListAdapter != null) {
                    fillData();
                }
            }
        });
        patrolTaskTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                patrol_iv_task_type.setImageResource(R.drawable.patrol_screen_down);
            }
        });
    }

    private void initEvents() {
        patrol_ll_task_state.setOnClickListener(this);
        patrol_ll_task_type.setOnClickListener(this);
        patrol_title_cancel.setOnClickListener(this);

        // Both handlers set refreshBehavior before the request, because the callback reads it only
        // when the reply arrives.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 1;
                mPageIndex = 1;

                if (patrolTaskManageListAdapter != null) {
                    fillData();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // The index is raised before the request; a failure undoes this in
                // finishWithError.
                mPageIndex += 1;

                if (patrolTaskManageListAdapter != null) {
                    fillData();
                }
            }
        });

        // The listener removes itself after its first call, so popHeight is measured once and does
        // not follow later size changes.
        recycleview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popHeight = recycleview.getHeight();
                recycleview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Used for failed or unsuccessful replies. It stops the running animation and, only for
     * load-more, moves mPageIndex back so the same page is asked for again.
     */
    private void finishWithError() {
        if (refreshBehavior == 1) {
            refresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            refresh.finishLoadmore();
            mPageIndex -= 1;
        }
    }

    /**
     * Copies the current page into the shared params and posts them; the reply comes back through
     * iCallBack.
     */
    private void fillData() {
        params.setPageIndex(mPageIndex);

        HttpRequestUtils.postHttpData(params, TaskUrlManagerContants.GetPatrolTaskManageListForTask(), iCallBack, PatrolTaskManageDto.class);
    }

    @Override
    public void onClick(View view) {
        // Both filter rows open their popup with the list height, so the popup covers the list
        // area below line_down.
        int id = view.getId();
        if (id == R.id.patrol_ll_task_state) {
            patrolTaskStatePop.show(line_down, popHeight);
            patrol_iv_task_state.setImageResource(R.drawable.patrol_screen_up);
        } else if (id == R.id.patrol_ll_task_type) {
            patrolTaskTypePop.show(line_down, popHeight);
            patrol_iv_task_type.setImageResource(R.drawable.patrol_screen_up);
        } else if (id == R.id.patrol_title_cancel) {
            // The back icon closes the host activity rather than popping the fragment.
            getActivity().finish();
        }
    }
}
