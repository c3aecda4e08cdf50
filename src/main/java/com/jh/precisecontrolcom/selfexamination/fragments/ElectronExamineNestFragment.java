/*
 * Lists records fetched by GetElectronListDataTask on JHTaskExecutor, ten per page, and appends
 * them to contentDtoList, which the ElectronListAdapter shares. initData(true) resets to page 1
 * and clears the list. It runs when the view is created, when the empty view's retry text is
 * tapped and when an ElectronExamineEvent arrives. Load-more submits again the task built by the
 * last initData call, whose initRequest reads the current pagerIndex through getSumParam.
 * pagerIndex only moves forward after a page with rows, so an empty or failed page is asked for
 * again next time.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.electronexamine.api.GetElectronListDataTask;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataInfo;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataMassage;
import com.jh.precisecontrolcom.electronexamine.data.ElectronParam;
import com.jh.precisecontrolcom.electronexamine.ui.ElectronExamineDetailActivity;
import com.jh.precisecontrolcom.electronexamine.ui.adapter.ElectronListAdapter;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolinterface.event.ElectronExamineEvent;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectronExamineNestFragment extends PatrolBaseTitleFragment  implements View.OnClickListener{

    private RecyclerView rcyList;
    private TwinklingRefreshLayout refreshLayout;
    private ElectronListAdapter taskDetailListAdapter;
    /**
     * Sent as pageSize with every request.
     */
    private static final int pagerSize = 10; //每页展示的数量
    /**
     * Next page to request. It is reset to 1 by initData(true) and advanced only by a successful
     * response with at least one row.
     */
    private int pagerIndex = 1; //页码
    /**
     * Set to 1 by the first load-more and not reset anywhere in this class, so after that every
     * response also finishes the load-more footer.
     */
    private int isLoadMore = 0;
    /**
     * Shared by reference with the adapter, so it is cleared and appended in place and each change
     * is followed by a notify.
     */
    private List<ElectronDataInfo> contentDtoList = new ArrayList<>();
    /**
     * Task built by the most recent initData call; load-more submits this same object again.
     */
    private GetElectronListDataTask electronListDataTask;
    private LinearLayout patrol_list_empty;
    private TitleBar titleBarView;

    public View back_half_view;
    public LinearLayout store_choice_layout;
    public FrameLayout store_choice_fragment;
    private PatrolInspectChoicesFragment choiceFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_electron_examine, container, false);
        initView(v);
        return v;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventControler.getDefault().register(this);
        // 加载数据
        initData(true);
        initListener();
    }
    private void initView(View view) {
        rcyList = view.findViewById(R.id.rcy_task_state_list);
        refreshLayout = view.findViewById(R.id.refresh);
        // Pull-to-refresh is turned off. A full reload comes only from the retry text or an
        // ElectronExamineEvent.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOverScrollRefreshShow(false);
        store_choice_fragment = view.findViewById(R.id.store_choice_fragment);

        titleBarView = view.findViewById(R.id.title_bar_view);
        titleBarView.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
        titleBarView.setTitle("电子巡查记录");

        back_half_view = view.findViewById(R.id.back_half_view);
        store_choice_layout = view.findViewById(R.id.store_choice_layout);

        back_half_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenHalfView();
            }
        });

          patrol_list_empty = view.findViewById(R.id.patrol_list_empty);
          // Hidden until a response or failure leaves the list with no rows.
          patrol_list_empty.setVisibility(View.GONE);
         TextView patrol_empty_frush = view.findViewById(R.id.patrol_empty_frush);
        patrol_empty_frush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   // Reloads from page 1, clearing whatever rows are shown.
                   initData(true);
            }
        });

        // Sets up the list and adapter before onViewCreated submits the first request, so the
        // callbacks find the adapter in place.
        dealPersonnelList();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = 1;
                if (taskDetailListAdapter != null){
                    // Submits the task from the last initData call rather than building a new one.
                    // Its initRequest reads pagerIndex through getSumParam, so after a page with
                    // rows the request built then names the next page.
                    JHTaskExecutor.getInstance().addTask(electronListDataTask);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }



    //打开左上角 门店 选择
    public void showHalfView(){
        // Makes the choice panel visible and animates it together with back_half_view through
        // AnimalUtils, passing 300 and the width value.
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.showTranslationAnimal(store_choice_layout,back_half_view,300,width);
    }
    /**
     * Called when back_half_view is tapped; it passes the same 300 and width to the hide
     * animation.
     */
    public void hiddenHalfView(){
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.hiddenTranslationAnima(store_choice_layout,back_half_view,300,width);
    }

    @TargetApi(21)
    private void dealPersonnelList(){
        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        // Adds a divider between rows with a size argument of 2 and a color from resources.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, 2
                , getActivity().getResources().getColor(R.color.self_inspect_EEEEEE));
        rcyList.addItemDecoration(recycleViewDivider);
        rcyList.setLayoutManager(layout);
        taskDetailListAdapter = new ElectronListAdapter(getActivity(),contentDtoList, 0, null,1);
        rcyList.setAdapter(taskDetailListAdapter);
        taskDetailListAdapter.notifyDataSetChanged();
        taskDetailListAdapter.setOnItemClickListeners(new ElectronListAdapter.IOnItemClickListener() {
            @Override
            public void onClick(ElectronDataInfo dataInfo, View view, int potion) {
                // Opens the detail screen for the tapped record's eleId, passing the constant
                // string "1".
                ElectronExamineDetailActivity.toStartActivity(getActivity(),dataInfo.getEleId(),"1");
            }
        });

    }


    /**
     * true resets to page 1 and empties the list before requesting; false keeps the page and the
     * rows. Every call shows the progress dialog, then builds and submits a new task.
     */
    public void initData(boolean isFirstPager){
        if(isFirstPager){
            pagerIndex = 1;
            if(contentDtoList != null ){
                contentDtoList.clear();
                if(taskDetailListAdapter != null){
                    taskDetailListAdapter.notifyDataSetChanged();
                }
            }
        }
        InspectSelfDialogUtils.showDialogProgress(getActivity(),"正在加载...");
        electronListDataTask = new GetElectronListDataTask(getActivity().getApplicationContext(),new IInspectPatrolCallBack<ElectronDataMassage>(){

            @Override
            public void success(ElectronDataMassage obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                // A null message or null content leaves the list unchanged; the load-more
                // footer is finished either way.
                if(isLoadMore == 1){
                    refreshLayout.finishLoadmore();
                }
                if(obj!=null && obj.getContent()!=null){
                    // Example: page 1 returns 10 rows, so pagerIndex becomes 2 and the next
                    // load-more asks for page 2. A page with 0 rows leaves pagerIndex as it is.
                    if(obj.getContent().size()>0){
                        pagerIndex++;
                    }
                    contentDtoList.addAll(obj.getContent());
                    if(taskDetailListAdapter != null){
                        taskDetailListAdapter.notifyDataSetChanged();
                    }
                    if(contentDtoList.size()>0){
                        patrol_list_empty.setVisibility(View.GONE);
                    }
                }

                // Checked after every success, including a null message, so a first load that
                // returns nothing shows the empty view.
                if(contentDtoList.size() == 0){
                    patrol_list_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String errMsg) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if(isLoadMore == 1){
                    refreshLayout.finishLoadmore();
                }

                // A failure keeps the existing rows and pagerIndex, so the empty view appears only
                // when nothing has loaded yet.
                if(contentDtoList.size() == 0){
                    patrol_list_empty.setVisibility(View.VISIBLE);
                }
            }
        },""){

            @Override
            public String initRequest() {
                // Builds the body from pagerIndex as it stands when initRequest is called.
                return getSumParam();
            }
        };

        JHTaskExecutor.getInstance().addTask(electronListDataTask);

    }

    /**
     * Serializes the user id, app id, byDays 0, pagerIndex and the page size of 10 to JSON with
     * GsonUtil. Example: after two pages with rows, pageIndex is 3 and pageSize is 10.
     */
    private String getSumParam(){
        ElectronParam electronParam = new ElectronParam();
        electronParam.setUserId(ParamUtils.getUserId());
        electronParam.setAppId(ParamUtils.getAppId());
        electronParam.setByDays(0);
        electronParam.setPageIndex(pagerIndex);
        electronParam.setPageSize(pagerSize);
        String data = GsonUtil.format(electronParam);
        return data;
    }
    /**
     * Any ElectronExamineEvent reloads from page 1; nothing in the event is read.
     */
    public void onEventMainThread(ElectronExamineEvent event){
        initData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventControler.getDefault().unregister(this);
    }
}
