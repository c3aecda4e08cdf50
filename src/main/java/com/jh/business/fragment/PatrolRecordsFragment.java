/*
 * Shows patrol records, either those of the logged-in user or those of one store, and lets the
 * user filter them by a chosen date, open the search screen, open a record's details or add a new
 * record. Records are fetched by a background task and kept in recordsList, the full set.
 * recordsSearchList is the list the adapter actually displays; it is refilled either from the
 * whole of recordsList or from a date match. The isRili flag switches the calendar button between
 * opening a date picker and resetting the filter. Setup runs from onCreate (flags) through
 * onViewCreated and initView, which registers the login callback before the first loadData call.
 */
package com.jh.business.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.activity.PatrolInputActivity;
import com.jh.business.activity.PatrolRecondsSearchListActivity;
import com.jh.business.activity.PatrolRecordsInfoActivity;
import com.jh.business.adapter.PatrolRecondsListAdapter;
import com.jh.business.model.PatrolRecondsLastParam;
import com.jh.business.model.PatrolRecords;
import com.jh.business.model.PatrolRecordsDto;
import com.jh.business.model.RecondsId;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.PatrolRecordsOneStoreTask;
import com.jh.business.net.PatrolRecordsTask;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.util.PatrolDialogUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查记录查询
 */
public class PatrolRecordsFragment extends PatrolBaseFragment implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        AdapterView.OnItemClickListener, LoginCallback {

    /**
     * Request code used when opening PatrolInputActivity; onActivityResult fetches again when it
     * comes back with RESULT_OK.
     */
    public static final int FROM_INPUTBACK = 0x65;

    /**
     * 控件定义
     */
    private ImageView backImage;
    private TextView topTitle;
    private PullToRefreshView patrol_records_refresh_view;
    private ListView patrol_records_list;
    private ImageView patrol_reconds_rili;
    private LinearLayout patrol_reconds_tosearch;
    private ImageView patrol_title_rightimg;

    /** 空提示实化控件 */
    private LinearLayout patrol_list_empty;
    private TextView patrol_empty_frush;

    private PatrolRecondsListAdapter recondsAdapter;
    /** true 时日历按钮用于选择日期，false 时用于重置列表 */
    boolean isRili = true;

    /** 记录数据列表 */
    List<PatrolRecords> recordsList = new ArrayList<>();

    /**
     * Shown subset of recordsList. onItemClick indexes into this list, so list positions match
     * only while the adapter is displaying this same list.
     */
    List<PatrolRecords> recordsSearchList = new ArrayList<>();

    /**
     * When true, the back button is hidden. That button finishes the host activity.
     */
    private boolean isShowInBottom = true;

    /**
     * Chooses which request loadFrushData sends: PatrolRecordsOneStoreTask with storeId when true,
     * otherwise PatrolRecordsTask with the current user id.
     */
    private boolean isOneStore = false;

    private String storeId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values are read first, but the arguments read just below overwrite them.
        if (savedInstanceState != null) {
            isShowInBottom = savedInstanceState.getBoolean("isShowInBottom", true);
            isOneStore = savedInstanceState.getBoolean("isOneStore", false);
            storeId = savedInstanceState.getString("storeId", "");
        }
        // If getArguments() is null the call throws, and the catch sets all three fields to their
        // defaults: true, false and an empty store id.
        try {
            isShowInBottom= getArguments().getBoolean("isShowInBottom", true);
            isOneStore = getArguments().getBoolean("isOneStore", false);
            storeId = getArguments().getString("storeId", "");
        } catch (Exception e) {
            isOneStore = false;
            isShowInBottom = true;
            storeId = "";
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Every lookup and listener is set in initView, called from
        // onViewCreated.
        View view = inflater.inflate(R.layout.fragment_patrolnew_records_list , null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        /** 标题控件 */
        topTitle = (TextView) view.findViewById(R.id.patrol_title);
        topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
        topTitle.setText(getResources().getString(R.string.patrol_search_reconds));

        patrol_reconds_tosearch = (LinearLayout) view.findViewById(R.id.patrol_reconds_tosearch);

        /** 右侧按钮，跳转巡查录入 */
        patrol_title_rightimg = (ImageView) view.findViewById(R.id.patrol_title_rightimg);
        patrol_title_rightimg.setOnClickListener(this);
        patrol_title_rightimg.setVisibility(View.VISIBLE);

        /** 标题栏返回按钮 */
        backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        // The fragment is embedded when isShowInBottom is true, so no back button is offered
        // there.
        if (isShowInBottom) {
            backImage.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.VISIBLE);
        }
        /** 日历按钮 */
        patrol_reconds_rili = (ImageView) view.findViewById(R.id.patrol_reconds_rili);
        patrol_reconds_rili.setOnClickListener(this);

        /** 列表空提示 */
        patrol_list_empty = (LinearLayout) view.findViewById(R.id.patrol_list_empty);
        patrol_empty_frush = (TextView) view.findViewById(R.id.patrol_empty_frush);

        /** 下拉刷新拉动控件 */
        patrol_records_refresh_view = (PullToRefreshView) view.findViewById(R.id.patrol_records_refresh_view);
        patrol_records_refresh_view.setOnHeaderRefreshListener(this);
        patrol_records_refresh_view.setOnFooterRefreshListener(this);
        // Paging is not supported here: onFooterRefresh only ends the footer animation.
        patrol_records_refresh_view.setNoAddMore(true);

        /** 巡查记录列表 */
        patrol_records_list = (ListView) view.findViewById(R.id.patrol_records_list);
        patrol_records_list.setOnItemClickListener(this);

        /** 初始化列表 */
        patrol_list_empty.setVisibility(View.VISIBLE);
        patrol_records_list.setVisibility(View.GONE);
        /** 空提示刷新按钮事件 */
        patrol_empty_frush.setOnClickListener(this);
        patrol_reconds_tosearch.setOnClickListener(this);

        // Registration comes before loadData, so a login screen started by loadData reports back
        // to login(), which calls loadData again. onDestroy unregisters it.
        LoginReceiver.registerCallBack(getActivity(), this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        /** 右侧图标点击 */
        if (v.getId() == R.id.patrol_title_rightimg) {
            Intent tent = new Intent(getActivity(), PatrolInputActivity.class);
            startActivityForResult(tent, FROM_INPUTBACK);
        }
        /** 标题栏返回触发事件 */
        else if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        }
        /** 空列表提示点击刷新 */
        else if (v.getId() == R.id.patrol_empty_frush) {
            loadData();
        }
        /** 日历图标触发事件 */
        else if (v.getId() == R.id.patrol_reconds_rili) {
            changeRiLiClick();
        }
        /** 搜索历史记录栏触发事件 */
        else if (v.getId() == R.id.patrol_reconds_tosearch) {
            // With no records it shows a warning but still opens the search screen, passing the
            // empty list.
            if (recordsList.size() < 1) {
                showMessage(getActivity() , "未获取到店铺数据");
            }
            goToRecondsSearch();
        }
    }

    /**
     * 日历/重置图标转换
     */
    private void changeRiLiClick() {
        // In reset mode the full list is copied back and the flag flips to calendar mode.
        // initAdapter then shows the calendar icon again through changeRiLiUi.
        if (isRili) {
            showDatePickerDialog();
        } else {
            recordsSearchList.clear();
            recordsSearchList.addAll(recordsList);
            isRili = !isRili;
            initAdapter();
        }
    }

    @Override
    public void login(String userId, boolean isAnon) {
        // An anonymous login, or a fragment that is no longer attached, closes the host activity
        // if there is one. Any other login loads the data.
        if (isAnon || getActivity() == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        loadData();
    }

    @Override
    public void loginCancel() {
        getActivity().finish();
    }

    @Override
    public void logout(String userId) {

    }
    /**
     * 日历/重置图标转换UI
     */
    private void changeRiLiUi() {
        if (isRili) {
            patrol_reconds_rili.setImageResource(R.drawable.patrol_reconds_rili);
        } else {
            patrol_reconds_rili.setImageResource(R.drawable.patrol_reconds_chongzhi);
        }
    }

    /**
     * 跳转搜索
     */
    private void goToRecondsSearch() {
        Intent tent = new Intent(getActivity(), PatrolRecondsSearchListActivity.class);
        // recordsList is only ever assigned ArrayList instances, so this cast holds.
        tent.putParcelableArrayListExtra("recordsList", (ArrayList<? extends Parcelable>) recordsList);
        startActivity(tent);
    }

    /**
     * 月份选择后方法
     *
     * @param startTime
     */
    private void loadSearchShopData(String startTime) {
        recordsSearchList.clear();
        // Filters the full recordsList rather than the previous result, so each new date choice
        // starts again from every record.
        recordsSearchList.addAll(PatrolRecords.likeTime(recordsList, startTime));
        if (recordsSearchList.size() < 1) {
            showMessage(getActivity() , "未搜索到巡查记录");
        }
        initAdapter();
    }

    /**
     * 加载数据,跟新界面UI
     */
    private void loadData() {
        // If the user is not logged in, the login screen opens and no records are fetched. The
        // login() callback retries loadData once login succeeds.
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLogin(getActivity());
        } else {
            // Records already held are shown again without a network call; only an empty list
            // triggers a fetch. Pull-to-refresh and the input-screen return call loadFrushData
            // directly and so always fetch.
            if (recordsList == null || recordsList.size() == 0) {
                recordsList = new ArrayList<>();
                loadFrushData();
            } else {
                recordsSearchList.clear();
                recordsSearchList.addAll(recordsList);
                initAdapter();
            }
        }
    }

    /**
     * 列表绑定
     */
    private void initAdapter() {

        // The list is shown even when recordsSearchList is empty, for example after a date with no
        // match. In that case the list area is blank and the empty hint stays hidden.
        patrol_list_empty.setVisibility(View.GONE);
        patrol_records_list.setVisibility(View.VISIBLE);
        if (recondsAdapter == null) {
            // The adapter is built once, on a list of its own (setListData copies into it, so
            // recordsList keeps every record); later calls only swap in recordsSearchList, which is
            // the list actually displayed.
            recondsAdapter = new PatrolRecondsListAdapter(getActivity(), new ArrayList<PatrolRecords>(), 0);
            patrol_records_list.setAdapter(recondsAdapter);
        }
        recondsAdapter.setListData(recordsSearchList);
        // The icon follows isRili, so callers must flip isRili before calling initAdapter.
        changeRiLiUi();

    }

    /**
     * 刷选数据载入
     */
    private void loadFrushData() {

        // A fresh fetch shows every record, so the button goes back to calendar mode.
        isRili = true;
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        if (!isOneStore) {
            PatrolRecordsTask task = new PatrolRecordsTask(getActivity().getApplicationContext(),
                    new IPatrolCallBack<PatrolRecordsDto>() {
                        @Override
                        public void success(PatrolRecordsDto obj) {
                            // An empty or null content keeps the previous recordsList and only
                            // shows the empty hint.
                            if (obj.getContent() != null && obj.getContent().size() > 0) {
                                recordsList.clear();
                                recordsList.addAll(obj.getContent());
                                recordsSearchList.clear();
                                recordsSearchList.addAll(recordsList);
                                initAdapter();
                                PatrolDialogUtils.hiddenDialogProgress();
                                patrol_records_refresh_view.onHeaderRefreshComplete();
                            } else {
                                PatrolDialogUtils.hiddenDialogProgress();
                                patrol_records_refresh_view.onHeaderRefreshComplete();
                                showMessage(getActivity() , "暂无巡查记录 ");
                                patrol_list_empty.setVisibility(View.VISIBLE);
                                patrol_records_list.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void fail(String errMsg) {
                            PatrolDialogUtils.hiddenDialogProgress();
                            patrol_records_refresh_view.onHeaderRefreshComplete();
                            showMessage(getActivity() , errMsg);
                        }
                    }) {
                @Override
                public RecondsId initRequest() {
                    // The request key is the app id plus the current user id.
                    RecondsId req = new RecondsId(AppSystem.getInstance().getAppId(), ContextDTO.getCurrentUserId());
                    return req;
                }
            };
            // The task runs through the shared executor. The list, dialog and refresh header are
            // updated only inside the success or fail callback.
            JHTaskExecutor.getInstance().addTask(task);
        } else {
            PatrolRecordsOneStoreTask task = new PatrolRecordsOneStoreTask(getActivity().getApplicationContext(),
                    new IPatrolCallBack<PatrolRecordsDto>() {
                        @Override
                        public void success(PatrolRecordsDto obj) {
                            // Same handling as the per-user branch: an empty or null content
                            // leaves recordsList unchanged and only shows the empty hint.
                            if (obj.getContent() != null && obj.getContent().size() > 0) {
                                recordsList.clear();
                                recordsList.addAll(obj.getContent());
                                recordsSearchList.clear();
                                recordsSearchList.addAll(recordsList);
                                initAdapter();
                                PatrolDialogUtils.hiddenDialogProgress();
                                patrol_records_refresh_view.onHeaderRefreshComplete();
                            } else {
                                PatrolDialogUtils.hiddenDialogProgress();
                                patrol_records_refresh_view.onHeaderRefreshComplete();
                                showMessage(getActivity() , "暂无巡查记录 ");
                                patrol_list_empty.setVisibility(View.VISIBLE);
                                patrol_records_list.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void fail(String errMsg) {
                            PatrolDialogUtils.hiddenDialogProgress();
                            patrol_records_refresh_view.onHeaderRefreshComplete();
                            showMessage(getActivity() , errMsg);
                        }
                    }) {
                @Override
                public PatrolRecondsLastParam initRequest() {
                    // The request key is the app id plus the storeId taken from the arguments.
                    PatrolRecondsLastParam req = new PatrolRecondsLastParam(AppSystem.getInstance().getAppId(), storeId);
                    return req;
                }
            };
            JHTaskExecutor.getInstance().addTask(task);
        }

    }

    /**
     * 顶部拉动刷新
     *
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadFrushData();
    }

    /**
     * 底部拉动加载更多
     *
     * @param view
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // No more pages are loaded; the footer is completed at once.
        patrol_records_refresh_view.onFooterRefreshComplete();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerCallBack in initView.
        LoginReceiver.unregisterCallBack(getActivity(), this);
        super.onDestroy();
    }

    @Override
    public void getDate(String choiceDate) {
        // Called after a date is picked in calendar mode. Flipping isRili before filtering makes
        // initAdapter show the reset icon. Example: isRili true, date chosen, isRili becomes
        // false, the list shows only matching records, and the next tap on the button restores the
        // full list.
        super.getDate(choiceDate);
        isRili = !isRili;
        loadSearchShopData(choiceDate);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent tent = new Intent(getActivity(), PatrolRecordsInfoActivity.class);
        // The position refers to the displayed recordsSearchList, not to the full recordsList.
        tent.putExtra("patrolReconds", (Parcelable) recordsSearchList.get(position));
        getActivity().startActivity(tent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity a = getActivity();
        // Only a successful return from PatrolInputActivity, under FROM_INPUTBACK, fetches records
        // again.
        if (resultCode == a.RESULT_OK) {
            if (requestCode == PatrolManagerContants.PATROL_SHOP_SEARCH_BACK) {
                if (data.getParcelableExtra("patrolShop") != null) {
                }
            } else if (requestCode == FROM_INPUTBACK) {
                loadFrushData();
            }
        }
    }
}
