/*
 * Shows patrol records as a pull-to-refresh list, fetched for the current user or, when the
 * arguments name one store, for that store. recordsList holds the last fetched records, and
 * recordsSearchList is the list the adapter displays. Every display change refills
 * recordsSearchList in place and calls initAdapter. The calendar icon toggles through isRili: in
 * one state it opens a date picker whose result filters the displayed list, and in the other it
 * restores the full list. Tapping a row opens its details. The title's right image opens the input
 * screen, and a successful return from it triggers a reload.
 */
package com.jh.patrol.fragment;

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
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.patrol.activity.PatrolInputActivity;
import com.jh.patrol.activity.PatrolRecondsSearchListActivity;
import com.jh.patrol.activity.PatrolRecordsInfoActivity;
import com.jh.patrol.adapter.PatrolRecondsListAdapter;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolRecondsLastParam;
import com.jh.patrol.model.PatrolRecords;
import com.jh.patrol.model.PatrolRecordsDto;
import com.jh.patrol.model.RecondsId;
import com.jh.patrol.net.PatrolManagerContants;
import com.jh.patrol.net.PatrolRecordsOneStoreTask;
import com.jh.patrol.net.PatrolRecordsTask;
import com.jh.patrol.util.PatrolDialogUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecordsFragment extends PatrolBaseFragment implements
        View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        AdapterView.OnItemClickListener {
    private TextView topTitle;
    private ImageView backImage;
    private ImageView patrol_title_rightimg;
    /**日历按钮与重置按钮***/
    private ImageView patrol_reconds_rili;
    private LinearLayout patrol_reconds_tosearch;
    /**
     * True means the calendar icon opens the date picker. False means a date filter is applied,
     * and the next tap restores the full list; changeRiLiUi draws the icon from this flag.
     */
    boolean isRili = true;

    private LinearLayout patrol_list_empty;
    private TextView patrol_empty_frush;
    private PullToRefreshView patrol_records_refresh_view;
    private ListView patrol_records_list;

    /**
     * The full result of the last fetch. loadData fetches only when this is empty.
     */
    List<PatrolRecords> recordsList = new ArrayList<PatrolRecords>();
    /**
     * The list bound to the adapter, which is always refilled with clear and addAll rather than
     * replaced, so the adapter keeps seeing the current rows.
     */
    List<PatrolRecords> recordsSearchList = new ArrayList<PatrolRecords>();


    private PatrolRecondsListAdapter recondsAdapter;

    /**
     * Request code for the input screen; a RESULT_OK return with this code reloads the records.
     */
    public static final int FROM_INPUTBACK = 101;
    /**
     * True hides the back button.
     */
    private boolean isShowInBottom = true;

    /**
     * Chooses between the per-user task and the single-store task, which uses storeId.
     */
    private boolean isOneStore = false;
    private String storeId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is read first, and then the arguments overwrite it. When getArguments() is
        // null, the NullPointerException is caught and all three fields fall back to their
        // defaults, dropping any saved values.
        if (null != savedInstanceState) {
            isShowInBottom = savedInstanceState.getBoolean("isShowInBottom", true);
            isOneStore = savedInstanceState.getBoolean("isOneStore", false);
            storeId = savedInstanceState.getString("storeId", "");
        }
        try {
            isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
            isOneStore = getArguments().getBoolean("isOneStore", false);
            storeId = getArguments().getString("storeId", "");
        } catch (Exception e) {
            isOneStore = false;
            isShowInBottom = true;
            storeId = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrol_records_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {

        topTitle = (TextView) view.findViewById(R.id.patrol_title);
        topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
        topTitle.setText(getResources().getString(R.string.patrol_search_reconds));
        patrol_reconds_tosearch = (LinearLayout)view.findViewById(R.id.patrol_reconds_tosearch);
        patrol_title_rightimg = (ImageView)view.findViewById(R.id.patrol_title_rightimg);
        patrol_title_rightimg.setOnClickListener(this);
        patrol_title_rightimg.setVisibility(View.VISIBLE);
        backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        if (isShowInBottom) {
            backImage.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.VISIBLE);
        }
        patrol_reconds_rili = (ImageView) view.findViewById(R.id.patrol_reconds_rili);
        patrol_reconds_rili.setOnClickListener(this);

        patrol_list_empty = (LinearLayout) view.findViewById(R.id.patrol_list_empty);
        patrol_empty_frush = (TextView) view.findViewById(R.id.patrol_empty_frush);
        patrol_records_refresh_view = (PullToRefreshView) view.findViewById(R.id.patrol_records_refresh_view);
        patrol_records_refresh_view.setOnHeaderRefreshListener(this);
        patrol_records_refresh_view.setOnFooterRefreshListener(this);
        // onFooterRefresh only ends the footer state, because the records come back in one
        // request.
        patrol_records_refresh_view.setNoAddMore(true);
        patrol_records_list = (ListView) view.findViewById(R.id.patrol_records_list);
        patrol_records_list.setOnItemClickListener(this);

        patrol_list_empty.setVisibility(View.VISIBLE);
        patrol_records_list.setVisibility(View.GONE);
        patrol_empty_frush.setOnClickListener(this);
        patrol_reconds_tosearch.setOnClickListener(this);

        // If recordsList already has data when the view is rebuilt, loadData redisplays it without
        // a network call.
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_rightimg) {//右方第一个按钮
            Intent tent = new Intent(getActivity(), PatrolInputActivity.class);
            // Started for a result so onActivityResult can reload after a record is entered.
            startActivityForResult(tent, FROM_INPUTBACK);
        } else if (v.getId() == R.id.patrol_title_cancel) {//返回
            getActivity().finish();
        } else if (v.getId() == R.id.patrol_empty_frush) {//空列表时刷新
            loadData();
        } else if (v.getId() == R.id.patrol_reconds_rili) {//日历或重置

            changeRiLiClick();
        }else if (v.getId() == R.id.patrol_reconds_tosearch) {//巡查记录的搜索页面
            // An empty recordsList only adds a toast, and the search screen opens in both cases
            // with the current list.
            if(recordsList.size()<1){
                showMessage(getActivity(), "未获取到店铺数据");
            }
            goToRecondsSearch();

        }
    }

    /**改变日历图标的点击功能***/
    private void changeRiLiClick(){
        // In date mode this opens the picker. Otherwise it shows the full list again and flips
        // isRili back to true, and initAdapter then switches the icon back to the calendar.
        if(isRili){
            showDatePickerDialog();
        }else{

            recordsSearchList.clear();
            recordsSearchList.addAll(recordsList);
            isRili = !isRili;
            initAdapter();
        }
    }
    /**根据状态改变日历按钮***/
    private void changeRiLiUi(){
        if(isRili){
            patrol_reconds_rili.setImageResource(R.drawable.patrol_reconds_rili);
        }else{
            patrol_reconds_rili.setImageResource(R.drawable.patrol_reconds_chongzhi);
        }
    }

    /**跳转数据搜索页面***/
    private void goToRecondsSearch(){
        Intent tent = new Intent(getActivity(),PatrolRecondsSearchListActivity.class);

        // The cast holds because recordsList is only ever assigned an ArrayList.
        tent.putParcelableArrayListExtra("recordsList",(ArrayList<? extends Parcelable>) recordsList);
        startActivity(tent);
    }

    /**根据搜索内容改变数据***/
    private void loadSearchShopData(String time){

        recordsSearchList.clear();
        // PatrolRecords.likeTime picks the matching records from the full list. An empty match
        // still goes through initAdapter, which shows the list with no rows rather than the empty
        // view.
        recordsSearchList.addAll(PatrolRecords.likeTime(recordsList,time));
        if(recordsSearchList.size()<1){
            showMessage(getActivity(), "未搜索到巡查记录");
        }
        initAdapter();
    }

    /**
     * 填充数据
     */
    private void loadData() {
        // A cached list is redisplayed, and only an empty one triggers a fetch.
        if (null == recordsList || recordsList.size() == 0) {
            recordsList = new ArrayList<PatrolRecords>();
            loadFrushData();
        } else {
            recordsSearchList.clear();
            recordsSearchList.addAll(recordsList);
            initAdapter();
        }
    }

    private void initAdapter() {//设置adapter


        // Always shows the list and hides the empty view, even when recordsSearchList has no rows.
        patrol_list_empty.setVisibility(View.GONE);
        patrol_records_list.setVisibility(View.VISIBLE);
        // The adapter is created once, around recordsSearchList, and later calls only notify it of
        // changes to that same list.
        if (null == recondsAdapter) {
            recondsAdapter = new PatrolRecondsListAdapter(recordsSearchList,
                    getActivity());
            patrol_records_list.setAdapter(recondsAdapter);
        }

        recondsAdapter.notifyDataSetChanged();
        // Redraws the calendar or reset icon to match isRili after each display change.
        changeRiLiUi();
    }

    /**
     * 下拉更新数据
     */
    private void loadFrushData() {
        // A reload leaves date-filter mode, so after a successful fetch initAdapter shows the
        // calendar icon again.
        isRili = true;
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        // The two branches differ only in the task class and its request; their callbacks handle
        // results in the same way.
        if (!isOneStore) {
            PatrolRecordsTask task = new PatrolRecordsTask
                    (getActivity().getApplicationContext(), new IPatrolCallBack<PatrolRecordsDto>() {
                @Override
                public void success(PatrolRecordsDto obj) {
                    // A null or empty content list shows the empty view and clears the previous
                    // recordsList.
                    if (null != obj.getContent()
                            && obj.getContent().size() > 0) {
                        recordsList.clear();
                        recordsList.addAll(obj.getContent());

                        recordsSearchList.clear();
                        recordsSearchList.addAll(recordsList);
                        initAdapter();
                        PatrolDialogUtils.hiddenDialogProgress();
                        patrol_records_refresh_view.onHeaderRefreshComplete();
                    } else {
                        PatrolDialogUtils.hiddenDialogProgress();
                        showMessage(getActivity(), "暂无巡查记录 ");
                        recordsList.clear();
                        recordsSearchList.clear();
                        // This branch also ends the header refresh spinner, like the success
                        // branch.
                        patrol_records_refresh_view.onHeaderRefreshComplete();
                        patrol_list_empty.setVisibility(View.VISIBLE);
                        patrol_records_list.setVisibility(View.GONE);
                    }
                }

                @Override
                public void fail(String errMsg) {
                    // The old list stays on screen on failure, and the header spinner is
                    // ended.
                    PatrolDialogUtils.hiddenDialogProgress();
                    patrol_records_refresh_view.onHeaderRefreshComplete();
                    showMessage(getActivity(), errMsg);
                }
            }) {
                @Override
                public RecondsId initRequest() {
                    // The request carries the app id and the current user's id.
                    return new RecondsId(AppSystem.getInstance().getAppId(),
                            ContextDTO.getCurrentUserId());
                }
            };
            // The task runs through the shared executor, and the list updates only in the
            // callbacks.
            JHTaskExecutor.getInstance().addTask(task);
        } else {
            PatrolRecordsOneStoreTask task = new PatrolRecordsOneStoreTask
                    (getActivity().getApplicationContext(), new IPatrolCallBack<PatrolRecordsDto>() {
                @Override
                public void success(PatrolRecordsDto obj) {
                    if (null != obj.getContent()
                            && obj.getContent().size() > 0) {
                        recordsList.clear();
                        recordsList.addAll(obj.getContent());

                        recordsSearchList.clear();
                        recordsSearchList.addAll(recordsList);
                        initAdapter();
                        PatrolDialogUtils.hiddenDialogProgress();
                        patrol_records_refresh_view.onHeaderRefreshComplete();
                    } else {
                        PatrolDialogUtils.hiddenDialogProgress();
                        showMessage(getActivity(), "暂无巡查记录 ");
                        recordsList.clear();
                        recordsSearchList.clear();
                        patrol_records_refresh_view.onHeaderRefreshComplete();
                        patrol_list_empty.setVisibility(View.VISIBLE);
                        patrol_records_list.setVisibility(View.GONE);
                    }
                }

                @Override
                public void fail(String errMsg) {
                    PatrolDialogUtils.hiddenDialogProgress();
                    patrol_records_refresh_view.onHeaderRefreshComplete();
                    showMessage(getActivity(), errMsg);
                }
            }) {
                @Override
                public PatrolRecondsLastParam initRequest() {
                    // The single-store request carries the app id and the storeId taken from the
                    // arguments.
                    return new PatrolRecondsLastParam(AppSystem.getInstance().getAppId(),
                            storeId);
                }
            };
            JHTaskExecutor.getInstance().addTask(task);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down always fetches from the network, unlike loadData, which reuses cached
        // records.
        loadFrushData();
    }

    @Override
    public void getDate(String choiceDate) {
        super.getDate(choiceDate);
        // Flips isRili before filtering, so initAdapter shows the reset icon. For example, with
        // isRili true, a picked date sets it to false and draws the reset icon; the next icon tap
        // goes to the restore branch of changeRiLiClick and sets it back to true.
        isRili = !isRili;
        loadSearchShopData(choiceDate);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent tent = new Intent(getActivity(),
                PatrolRecordsInfoActivity.class);
        // The position indexes recordsSearchList, because that is the list the adapter shows,
        // filtered or not.
        tent.putExtra("patrolReconds", (Parcelable) recordsSearchList.get(position));
        getActivity().startActivity(tent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK returns are handled, so a cancelled input screen causes no reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PatrolManagerContants.PATROL_SHOP_SEARCH_BACK) {
                if (null != data.getParcelableExtra("patrolShop")) {


                }
            }
            else if (requestCode == FROM_INPUTBACK) {
                loadFrushData();
            }
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ends the pull-up state at once, with no load.
        patrol_records_refresh_view.onFooterRefreshComplete();
    }

}
