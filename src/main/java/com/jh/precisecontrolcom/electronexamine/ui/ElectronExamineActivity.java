/*
 * Shows a paged list of electronic inspection records. onCreate registers for
 * ElectronExamineEvent, adds the inspect choice fragment, finds the views and builds the list
 * adapter, then loads page 1 through GetElectronListDataTask. Each initData call builds a new task
 * whose request is built by getSumParam from the current pagerIndex. The task's callbacks append
 * each page's content to contentDtoList and notify the adapter. Load-more queues the same task
 * again with a larger index, while the empty-view button and any ElectronExamineEvent reload from
 * page 1.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.electronexamine.api.GetElectronListDataTask;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataInfo;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataMassage;
import com.jh.precisecontrolcom.electronexamine.data.ElectronParam;
import com.jh.precisecontrolcom.electronexamine.ui.adapter.ElectronListAdapter;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesNewFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolinterface.event.ElectronExamineEvent;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectronExamineActivity extends PatrolBaseFragmentActivity {
    private RecyclerView rcyList;
    private TwinklingRefreshLayout refreshLayout;
    private ElectronListAdapter taskDetailListAdapter;
    /**
     * Page numbers start at 1. A success with no content or a failure steps the page back, but
     * never below 1.
     */
    private int pagerIndex = 1;
    /**
     * Every request asks for 10 records.
     */
    private static final int pagerSize = 10;
    private ImageView btn_electron_search;
    public FrameLayout store_choice_fragment;
    private ImageView btn_search_gover_back;
    private Button btn_task_manager;
    public View back_half_view;
    public LinearLayout store_choice_layout;
    private PatrolInspectChoicesFragment choiceFragment;

    /**
     * The most recently built request. Load-more queues this same instance again instead of
     * building a new one.
     */
    private GetElectronListDataTask electronListDataTask;
    /**
     * Set to 1 on the first load-more and never reset. From then on every response, first-page
     * reloads included, also calls finishLoadmore.
     */
    private int isLoadMore = 0;

    /**
     * Backing data for the adapter. Page results are appended here, and the list is cleared on a
     * first-page load.
     */
    private List<ElectronDataInfo> contentDtoList = new ArrayList<>();
    private LinearLayout patrol_list_empty;

    public static void toStartActivity(Context context) {
        Intent in = new Intent(context, ElectronExamineActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electron_examine);
        EventControler.getDefault().register(this);
        initFragments();
        initView();
        initData(true);
        initListener();
    }

    private void initView() {
        rcyList = findViewById(R.id.rcy_task_state_list);
        refreshLayout = findViewById(R.id.refresh);
        // Only load-more stays enabled, and the refresh callback below is empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOverScrollRefreshShow(false);
        btn_electron_search = findViewById(R.id.btn_electron_search);
        btn_electron_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHalfView();
            }
        });
        // The search button is hidden right after its listener is set, so while it stays hidden it
        // cannot open the half view.
        btn_electron_search.setVisibility(View.GONE);
        store_choice_fragment = findViewById(R.id.store_choice_fragment);
        btn_search_gover_back = findViewById(R.id.btn_search_gover_back);
        btn_search_gover_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back_half_view = findViewById(R.id.back_half_view);
        store_choice_layout = findViewById(R.id.store_choice_layout);
        back_half_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenHalfView();
            }
        });
        btn_task_manager = findViewById(R.id.btn_task_manager);
        btn_task_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manager screen with type "1".
                ElectronExamineManagerActivity.toStartActivity(ElectronExamineActivity.this, "1");
            }
        });

        patrol_list_empty = findViewById(R.id.patrol_list_empty);
        patrol_list_empty.setVisibility(View.GONE);
        TextView patrol_empty_frush = findViewById(R.id.patrol_empty_frush);
        patrol_empty_frush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(true);
            }
        });

        // Building the list here means the adapter exists before the first request is queued.
        dealPersonnelList();
    }

    public void showHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        // Passes the inherited width field and 300 to AnimalUtils along with the panel and its
        // backdrop.
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);
    }

    public void hiddenHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);
    }

    private void initFragments() {
        initChoiceFragment();
    }

    /**
     * The null check keeps the choice fragment from being added twice to store_choice_fragment.
     * commitAllowingStateLoss lets the commit go ahead even after the activity state was saved.
     * Any exception is printed and the screen continues without the fragment. The tag is the
     * simple name of PatrolStoreChoicesNewFragment, not of the class actually added.
     */
    private void initChoiceFragment() {
        try {
            if (choiceFragment == null) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                choiceFragment = new PatrolInspectChoicesFragment(this, EventOldHandler.Event.onInspectChoiceReturned, "xunCha");
                ft.add(R.id.store_choice_fragment, choiceFragment, PatrolStoreChoicesNewFragment.class.getSimpleName());
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // 下拉刷新
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // 加载更多
                isLoadMore = 1;
                // Re-runs the stored task. initRequest reads pagerIndex when it runs, so the new
                // page is requested, e.g. page 3 after two loads. On a failure the index is
                // moved back, so that page is requested again.
                pagerIndex++;
                // The adapter is created in initView and initData has already stored a task by
                // then, so after onCreate this queues a non-null task.
                if (taskDetailListAdapter != null) {
                    JHTaskExecutor.getInstance().addTask(electronListDataTask);
                }
            }
        });
    }


    /**
     * With isFirstPager true, the page resets to 1 and the list is cleared and the adapter
     * notified before the request, so old rows disappear at once. With false, pagerIndex and the
     * loaded rows stay and the new page is appended. Every call shows a progress dialog, which
     * both callbacks hide.
     */
    public void initData(boolean isFirstPager) {
        if (isFirstPager) {
            pagerIndex = 1;
            if (contentDtoList != null) {
                contentDtoList.clear();
                if (taskDetailListAdapter != null) {
                    taskDetailListAdapter.notifyDataSetChanged();
                }
            }
        }
        InspectSelfDialogUtils.showDialogProgress(ElectronExamineActivity.this, "正在加载...");

        electronListDataTask = new GetElectronListDataTask(getApplicationContext(), new IInspectPatrolCallBack<ElectronDataMassage>() {
            @Override
            public void success(ElectronDataMassage obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (isLoadMore == 1) {
                    refreshLayout.finishLoadmore();
                }
                // Example: if page 2 returns 10 items and 10 are already loaded, the list holds
                // 20. If page 3 comes back with null content, pagerIndex steps back to 2, so the
                // next load-more asks for page 3 again.
                if (obj != null && obj.getContent() != null) {
                    contentDtoList.addAll(obj.getContent());
                    if (taskDetailListAdapter != null) {
                        taskDetailListAdapter.notifyDataSetChanged();
                    }
                    // The empty view is hidden when rows exist and shown when there are none, so
                    // after each response it matches the list size.
                    if (contentDtoList.size() > 0) {
                        patrol_list_empty.setVisibility(View.GONE);
                    }
                } else if (pagerIndex > 1) {
                    pagerIndex--;
                }
                if (contentDtoList.size() == 0) {
                    patrol_list_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String errMsg) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (isLoadMore == 1) {
                    refreshLayout.finishLoadmore();
                }
                // Undoes the step taken in onLoadMore so the failed page is asked for again. On
                // page 1 the index is left unchanged.
                if (pagerIndex > 1) {
                    pagerIndex--;
                }
                if (contentDtoList.size() == 0) {
                    patrol_list_empty.setVisibility(View.VISIBLE);
                }
            }
        }, "") {
            @Override
            public String initRequest() {
                return getSumParam();
            }
        };
        JHTaskExecutor.getInstance().addTask(electronListDataTask);
    }

    /**
     * Fills the request with the user and app ids from ParamUtils, byDays 0, the current
     * pagerIndex and the page size of 10, then turns it into JSON with GsonUtil.
     */
    private String getSumParam() {
        ElectronParam electronParam = new ElectronParam();
        electronParam.setUserId(ParamUtils.getUserId());
        electronParam.setAppId(ParamUtils.getAppId());
        electronParam.setByDays(0);
        electronParam.setPageIndex(pagerIndex);
        electronParam.setPageSize(pagerSize);

        String data = GsonUtil.format(electronParam);
        return data;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dealPersonnelList() {
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.self_inspect_EEEEEE));
        rcyList.addItemDecoration(recycleViewDivider);
        rcyList.setLayoutManager(layout);
        taskDetailListAdapter = new ElectronListAdapter(this, contentDtoList, 0, null,1);
        rcyList.setAdapter(taskDetailListAdapter);
        taskDetailListAdapter.notifyDataSetChanged();
        taskDetailListAdapter.setOnItemClickListeners(new ElectronListAdapter.IOnItemClickListener() {
            @Override
            public void onClick(ElectronDataInfo dataInfo, View view, int potion) {
                ElectronExamineDetailActivity.toStartActivity(ElectronExamineActivity.this,dataInfo.getEleId(),"1");
            }
        });
    }

    /**
     * Runs for each ElectronExamineEvent posted through EventControler while this activity is
     * registered. Each one reloads from page 1 and drops the rows already loaded.
     */
    public void onEventMainThread(ElectronExamineEvent event) {
        initData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the finished activity.
        EventControler.getDefault().unregister(this);
    }
}
