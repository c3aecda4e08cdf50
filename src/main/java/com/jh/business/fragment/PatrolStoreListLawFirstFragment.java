/*
 * Shows a paged list of patrol enforcement records in one of three modes chosen by mFlag (0, 1 or
 * 2) and drives a batch-approval flow for checked rows. Pages are not fetched here: loadData and
 * the filter popups ask the PatrolLawFrushInterface for a page, and the host passes the rows back
 * through setListData. Modes 0 and 2 build their filter popup from a server request, while mode 1
 * builds two fixed popups. Checking a row shows a bottom bar; confirming leads through location, a
 * watermarked photo and an image upload. The upload's success hands the image path and the checked
 * ids to upResultListener.
 */
package com.jh.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.business.activity.PatrolRecordsInfoActivity;
import com.jh.business.adapter.PatrolLawListAdapter;
import com.jh.business.interfaces.IPatrolLawItemChoicedInterface;
import com.jh.business.interfaces.PatrolLawFrushInterface;
import com.jh.business.interfaces.PatrolLawImageUpResultListener;
import com.jh.business.model.PatrolInspectEnforce;
import com.jh.business.model.PatrolRecords;
import com.jh.business.net.params.PatrolFilterInspectResultParam;
import com.jh.business.net.returnDto.PatrolFilterInspectResultDto;
import com.jh.business.net.returnDto.PatrolTaskStateDto;
import com.jh.business.util.DisplayUtils;
import com.jh.business.util.HttpUrl;
import com.jh.business.view.PatrolScreenPop;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.utils.DisplayUtil;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetStatus;
import com.jh.patrol.fragment.PatrolBaseNoTitleListFragment;
import com.jh.patrol.interfaces.DialogChangeInterface;
import com.jh.patrol.interfaces.ILocationResultCallBack;
import com.jh.patrol.interfaces.IPatrolImageUpLoadSuccessedCallBack;
import com.jh.patrol.util.FiveLocationImageUtils;
import com.jh.patrol.util.GetLocationUtils;
import com.jh.patrol.util.PatrolDialogFrameUtils;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.util.StrUtils;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's choice callback, the confirm dialog's listener, the location receiver, the
 * camera service and the upload callback, so all these flows meet in this one instance.
 */
public class PatrolStoreListLawFirstFragment extends PatrolBaseNoTitleListFragment
        implements IPatrolLawItemChoicedInterface,DialogChangeInterface,ILocationResultCallBack, ICameraService, IPatrolImageUpLoadSuccessedCallBack {
    /**
     * Mode selector. Mode 0 starts location in onCreate and can animate the batch bar, mode 1 uses
     * two fixed filters with secondFrushing, and mode 2 uses the server filter with thirdFrushing.
     */
    private int mFlag = 0;

    /**
     * Accumulated rows across pages. Position lookups, checked-id collection and checkbox counting
     * all read this list, so it must stay in step with the rows the adapter shows.
     */
    private List<PatrolInspectEnforce> enforceList = new ArrayList<>();
    private PatrolLawListAdapter enforceAdapter;
    private PatrolLawFrushInterface frushListener;
    private Context mContext;
    private LinearLayout patrol_ll_screen_one,patrol_ll_screen_two;
    private TextView patrol_tv_screen_one,patrol_tv_screen_two;
    private PatrolScreenPop patrolTaskScreenOne,patrolTaskScreenTwo;
    private RelativeLayout rl_root;
    /**
     * Holds the server's filter options; it stays null when the request fails, and initTaskScreen
     * then falls back to a single default option.
     */
    private PatrolFilterInspectResultDto patrolFilterInspectResultDto;
    /**
     * State codes chosen in the mode-1 popups; the default 0 matches the state of each popup's
     * first ("all") entry.
     */
    private int screenOne,screenTwo;
    /**
     * Label chosen in the mode-0/2 popup; it stays null until the user picks one, so the first
     * load passes null.
     */
    private String screen;
    /**
     * Height for the filter popups, set once after the first layout of rl_root.
     */
    private int popHeight;
    private TextView tv_check_up;
    private LinearLayout law_check_up;
    private ImageView patrol_iv_screen_one,patrol_iv_screen_two;
    private View line_down;
    /**
     * scrollHide and scrollShow are toggled as a pair by each slide of the bottom bar, so the same
     * direction is not animated twice in a row.
     */
    boolean scrollHide = true;
    boolean scrollShow = true;
    /**
     * Set by the list's touch listener so the scroll listener can tell whether a finger is still
     * on the list.
     */
    boolean isActionDown = false;
    boolean isActionMove = false;
    /**
     * True when every row in enforceList is checked; appending a non-empty page clears it because
     * the list then holds rows that were not counted.
     */
    private boolean isCheckAll = false;
    /**
     * Set when an unenforced record's detail is opened, so onResume triggers a refresh; loadData
     * clears it again.
     */
    private boolean isResumeFrush = false;
    private PatrolLawImageUpResultListener upResultListener;

    /**
     * Leaves frushListener, mContext and upResultListener null and mFlag at 0.
     */
    public PatrolStoreListLawFirstFragment() {
        super();
    }



    /**
     * Leaves upResultListener null; only the four-argument constructor sets it, and upLoadSuccess
     * calls it.
     */
    public PatrolStoreListLawFirstFragment(PatrolLawFrushInterface frushListener,Context mContext, int flag) {
        super();
        this.frushListener = frushListener;
        this.mContext = mContext;
        mFlag = flag;

    }

    public PatrolStoreListLawFirstFragment(PatrolLawFrushInterface frushListener,Context mContext, int flag, PatrolLawImageUpResultListener upResultListener) {
        super();
        this.frushListener = frushListener;
        this.mContext = mContext;
        mFlag = flag;
        this.upResultListener = upResultListener;
    }

    /**
     * Merges one page from the host, using the base class's pageNum to decide whether to replace
     * or append. With 10 rows on page 1 and 5 on page 2, enforceList ends with 15 rows. A null
     * page keeps the existing rows and shows the empty state only when nothing has been loaded.
     */
    public void setListData(List<PatrolInspectEnforce> mEnforceList) {

        if (mEnforceList != null) {
            if (pageNum == 1) {
                enforceList.clear();
                enforceList.addAll(mEnforceList);
                // On page 1 the adapter gets the incoming list itself, while enforceList keeps its
                // own copy of the rows.
                enforceAdapter.setListData(mEnforceList);
            } else {
                enforceList.addAll(mEnforceList);
                // The whole accumulated list, not only the new page, is handed to the adapter.
                enforceAdapter.AddAllListData(enforceList);
                if (mEnforceList != null && mEnforceList.size() > 0){
                    isCheckAll = false;
                }
            }
            // The empty-state choice is made on the accumulated size, so an empty later page
            // leaves earlier rows visible.
            if (enforceList.size() == 0) {
                hiddenList(2);
            } else {
                showList();
                showOrHiddenBottom(true);
            }
        } else if (enforceList.size() == 0) {

            hiddenList(2);
        }
    }

    /**
     * Hides the batch bar together with the list, so the bar never stays up over an empty state.
     */
    @Override
    public void hiddenList(int type){
        super.hiddenList(type);
        showOrHiddenBottom(false);
    }

    /**
     * Every branch ends with law_check_up GONE; only checkListBoolean makes it visible. The one
     * difference is mode 0 with data, which also plays the 0 to 66 dp slide-out when scrollHide is
     * set and swaps the flags.
     */
    private void showOrHiddenBottom(boolean isHaveData){
        if (mFlag == 0 || mFlag == 2){
            if (isHaveData){
                if (mFlag == 0){
                    law_check_up.setVisibility(View.GONE);
                    if (scrollHide){
                        scrollShow = true;
                        scrollHide = false;
                        showAnimation(law_check_up, 0,66);
                    }
                }else{
                    law_check_up.setVisibility(View.GONE);
                }
            }else{
                law_check_up.setVisibility(View.GONE);
            }

        }else{
            law_check_up.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the host set the page before or after a request, since setListData reads pageNum to
     * decide between replacing and appending.
     */
    public void setPageNum(int mPageNum) {
        pageNum = mPageNum;
    }

    /**
     * Location starts this early only in mode 0, so an address may already be known when the user
     * confirms a batch approval.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSysNum(getActivity());
        if (mFlag == 0){
            startlocation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the root view is returned unchanged.
        View view = inflater.inflate(R.layout.fragment_patrol_law_notitle_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds the filter popups. It runs from initView after the mode-0/2 filter request finishes,
     * either way, or at once in mode 1. Each popup click resets to page 1 and asks the host for
     * fresh data with the new filter.
     */
    private void initTaskScreen(){
        if (mFlag == 0 || mFlag == 2){
            patrol_ll_screen_two.setVisibility(View.GONE);
            patrol_iv_screen_one.setImageResource(R.drawable.patrol_screen_down);
            List<PatrolTaskStateDto> patrolTaskStateDtos = new ArrayList<>();
            // Server options keep their order, the first is preselected and shown, and screen
            // stays null until a click.
            if (patrolFilterInspectResultDto != null && patrolFilterInspectResultDto.getContent() != null && patrolFilterInspectResultDto.getContent().size() > 0){
                patrol_tv_screen_one.setText(patrolFilterInspectResultDto.getContent().get(0));
                for (int i = 0;i < patrolFilterInspectResultDto.getContent().size();i++){
                    String content = patrolFilterInspectResultDto.getContent().get(i);
                    PatrolTaskStateDto patrolTaskStateDto = new PatrolTaskStateDto();
                    patrolTaskStateDto.setName(content);
                    if (i == 0){
                        patrolTaskStateDto.setSelect(true);
                    }else{
                        patrolTaskStateDto.setSelect(false);
                    }
                    patrolTaskStateDtos.add(patrolTaskStateDto);
                }
            }else{
                // Fallback when the server gave no options: a single preselected default entry.
                patrol_tv_screen_one.setText("全部结果");
                PatrolTaskStateDto patrolTaskStateDtoAll = new PatrolTaskStateDto();
                patrolTaskStateDtoAll.setName("全部结果");
                patrolTaskStateDtoAll.setSelect(true);
                patrolTaskStateDtos.add(patrolTaskStateDtoAll);
            }

            // A click stores the entry's name as screen and routes to firshFrushing in mode 0 or
            // thirdFrushing otherwise; only mode 2 reaches this branch.
            patrolTaskScreenOne = new PatrolScreenPop(getActivity(), patrolTaskStateDtos, new PatrolScreenPop.IListener<PatrolTaskStateDto>() {
                @Override
                public void onItemClicked(PatrolTaskStateDto t, int position) {
                    pageNum = 1;
                    patrol_tv_screen_one.setText(t.getName());
                    screen = t.getName();
                    if (mFlag == 0){
                        frushListener.firshFrushing(pageNum,screen);
                    }else{
                        frushListener.thirdFrushing(pageNum,screen);
                    }
                }
            });
            // Restores the down arrow that onClick swapped to the up arrow when the popup opened.
            patrolTaskScreenOne.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    patrol_iv_screen_one.setImageResource(R.drawable.patrol_screen_down);
                }
            });

        }else if (mFlag == 1){

            // Mode 1 uses both filters, so the second bar is made visible here; modes 0 and 2 hide
            // it.
            patrol_ll_screen_two.setVisibility(View.VISIBLE);

            patrol_iv_screen_one.setImageResource(R.drawable.patrol_screen_down);
            patrol_iv_screen_two.setImageResource(R.drawable.patrol_screen_down);
            patrol_tv_screen_one.setText("全部整改");
            patrol_tv_screen_two.setText("全部巡查单");

            //筛选一
            List<PatrolTaskStateDto> patrolTaskTypeDtos = new ArrayList<>();
            // States 0 to 4 are the codes sent as screenOne; the entry with state 0 is preselected
            // and matches the field's default.
            PatrolTaskStateDto patrolTaskTypeDtoAll = new PatrolTaskStateDto();
            patrolTaskTypeDtoAll.setName("全部整改");
            patrolTaskTypeDtoAll.setState(0);
            patrolTaskTypeDtoAll.setSelect(true);

            PatrolTaskStateDto patrolTaskTypeDto = new PatrolTaskStateDto();
            patrolTaskTypeDto.setName("待整改");
            patrolTaskTypeDto.setState(1);
            patrolTaskTypeDto.setSelect(false);

            PatrolTaskStateDto patrolTaskTypeDtoEnd = new PatrolTaskStateDto();
            patrolTaskTypeDtoEnd.setName("待复查");
            patrolTaskTypeDtoEnd.setState(2);
            patrolTaskTypeDtoEnd.setSelect(false);

            PatrolTaskStateDto patrolTaskTypeDtoTime = new PatrolTaskStateDto();
            patrolTaskTypeDtoTime.setName("已超期");
            patrolTaskTypeDtoTime.setState(3);
            patrolTaskTypeDtoTime.setSelect(false);

            PatrolTaskStateDto patrolTaskTypeDtoC = new PatrolTaskStateDto();
            patrolTaskTypeDtoC.setName("已复查");
            patrolTaskTypeDtoC.setState(4);
            patrolTaskTypeDtoC.setSelect(false);
            patrolTaskTypeDtos.add(patrolTaskTypeDtoAll);
            patrolTaskTypeDtos.add(patrolTaskTypeDto);
            patrolTaskTypeDtos.add(patrolTaskTypeDtoEnd);
            patrolTaskTypeDtos.add(patrolTaskTypeDtoTime);
            patrolTaskTypeDtos.add(patrolTaskTypeDtoC);
            // Each popup resends both current codes, so choosing one filter keeps the other's
            // choice.
            patrolTaskScreenOne = new PatrolScreenPop(getActivity(), patrolTaskTypeDtos, new PatrolScreenPop.IListener<PatrolTaskStateDto>() {
                @Override
                public void onItemClicked(PatrolTaskStateDto t, int position) {
                    pageNum = 1;
                    patrol_tv_screen_one.setText(t.getName());
                    screenOne = t.getState();
                    frushListener.secondFrushing(pageNum,screenOne,screenTwo);
                }
            });
            patrolTaskScreenOne.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    patrol_iv_screen_one.setImageResource(R.drawable.patrol_screen_down);
                }
            });

            //筛选二
            List<PatrolTaskStateDto> patrolTaskTypeTwoDtos = new ArrayList<>();
            // Second filter: state 0 (preselected) or 1, sent as screenTwo.
            PatrolTaskStateDto patrolTaskTypeTwoDtoAll = new PatrolTaskStateDto();
            patrolTaskTypeTwoDtoAll.setName("全部巡查单");
            patrolTaskTypeTwoDtoAll.setState(0);
            patrolTaskTypeTwoDtoAll.setSelect(true);

            PatrolTaskStateDto patrolTaskTypeTwoDto = new PatrolTaskStateDto();
            patrolTaskTypeTwoDto.setName("我的巡查单");
            patrolTaskTypeTwoDto.setState(1);
            patrolTaskTypeTwoDto.setSelect(false);

            patrolTaskTypeTwoDtos.add(patrolTaskTypeTwoDtoAll);
            patrolTaskTypeTwoDtos.add(patrolTaskTypeTwoDto);
            patrolTaskScreenTwo = new PatrolScreenPop(getActivity(), patrolTaskTypeTwoDtos, new PatrolScreenPop.IListener<PatrolTaskStateDto>() {
                @Override
                public void onItemClicked(PatrolTaskStateDto t, int position) {
                    pageNum = 1;
                    patrol_tv_screen_two.setText(t.getName());
                    screenTwo = t.getState();
                    frushListener.secondFrushing(pageNum,screenOne,screenTwo);
                }
            });
            patrolTaskScreenTwo.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    patrol_iv_screen_two.setImageResource(R.drawable.patrol_screen_down);
                }
            });
        }
    }

    /**
     * Fetches location, unlike startLocation, which opens the camera. The previous helper is
     * unregistered first so only one reports to this fragment, and the result arrives in success,
     * fail or timeOut.
     */
    private void startlocation(){
        if (getLocationUtils != null) {
            getLocationUtils.unRegister();
        }
        getLocationUtils = new GetLocationUtils(getActivity());
        getLocationUtils.setLocationResultCallBack(this);
        getLocationUtils.getLocation();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rl_root = view.findViewById(R.id.rl_root);
        patrol_ll_screen_one = view.findViewById(R.id.patrol_ll_screen_one);
        patrol_ll_screen_two = view.findViewById(R.id.patrol_ll_screen_two);
        patrol_tv_screen_one = view.findViewById(R.id.patrol_tv_screen_one);
        patrol_tv_screen_two = view.findViewById(R.id.patrol_tv_screen_two);
        tv_check_up = view.findViewById(R.id.tv_check_up);
        law_check_up = view.findViewById(R.id.law_check_up);
        patrol_iv_screen_one = view.findViewById(R.id.patrol_iv_screen_one);
        patrol_iv_screen_two = view.findViewById(R.id.patrol_iv_screen_two);
        line_down = view.findViewById(R.id.line_down);

        // The bar starts hidden until a row is checked.
        showOrHiddenBottom(false);

        // All three clicks go to this fragment's onClick.
        tv_check_up.setOnClickListener(this);
        patrol_ll_screen_one.setOnClickListener(this);
        patrol_ll_screen_two.setOnClickListener(this);

        // The root height is only known after layout, so it is read in the first global-layout
        // pass and the listener then removes itself. For example, a 800 px root at density 2 gives
        // 800 - 84 = 716 px.
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                popHeight = rl_root.getHeight() - DisplayUtils.dip2px(getActivity(),42);
                rl_root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });        //执法列表
        // The adapter shares enforceList and gets this fragment as its choice callback, so
        // checkbox changes arrive in itemChoiced.
        enforceAdapter = new PatrolLawListAdapter(enforceList, mContext, mFlag,this);
        patrol_list.setAdapter(enforceAdapter);

        PatrolFilterInspectResultParam param = new PatrolFilterInspectResultParam();
        param.setAppId(AppSystem.getInstance().getAppId());
        // The request type is 2 for mode 0 and 5 for mode 2; mode 1 sends no request.
        if (mFlag == 0){
            param.setType(2);
        }else if (mFlag == 2){
            param.setType(5);
        }
        if (mFlag == 0 || mFlag == 2){
            // Success and failure both build the popups, so the filter works offline with the
            // single default option.
            HttpRequestUtils.postHttpData(param, HttpUrl.getInspectResult(), new ICallBack<PatrolFilterInspectResultDto>() {
                @Override
                public void success(PatrolFilterInspectResultDto obj) {
                    patrolFilterInspectResultDto = obj;
                    initTaskScreen();
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    initTaskScreen();
                }
            }, PatrolFilterInspectResultDto.class);
        }else if (mFlag == 1){
            initTaskScreen();
        }

        // Slides the batch bar aside by 60 dp while the list scrolls and back when it settles, but
        // only while the bar is visible.
        patrol_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://空闲时
                        // The bar returns only once the finger has lifted, since ACTION_UP clears
                        // isActionDown.
                        if (scrollShow && law_check_up.getVisibility() == View.VISIBLE && !isActionDown){
                            scrollShow = false;
                            scrollHide = true;
                            showAnimation(law_check_up,60,0);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://甩动
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸后滑动
                        // A fling or touch scroll hides the bar when no finger is down or the
                        // finger is moving.
                        if (scrollHide && law_check_up.getVisibility() == View.VISIBLE && (!isActionDown || isActionMove)){
                            scrollShow = true;
                            scrollHide = false;
                            showAnimation(law_check_up,0,60);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Only records finger state; returning false lets the list handle the touch as usual.
        patrol_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){

                    case MotionEvent.ACTION_DOWN:
                        isActionDown = true;
                        isActionMove = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isActionDown = true;
                        isActionMove = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isActionDown = false;
                        isActionMove = false;
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Public hook for the host to trigger the base class's head refresh.
     */
    public void onHeadFrush() {

        showHeadFrush();
    }

    /**
     * The filter bars open their popup below line_down at popHeight and swap the arrow up; the
     * popup's dismiss listener swaps it back.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_check_up){
            CheckAllUp();
        }else if (v.getId() == R.id.patrol_ll_screen_one){
            patrolTaskScreenOne.show(line_down,popHeight);
            patrol_iv_screen_one.setImageResource(R.drawable.patrol_screen_up);
        }else if (v.getId() == R.id.patrol_ll_screen_two){
            patrolTaskScreenTwo.show(line_down,popHeight);
            patrol_iv_screen_two.setImageResource(R.drawable.patrol_screen_up);
        }
    }


    /**
     * Returns the enforcing ids of checked rows in list order. getAllTaskIdList walks the same
     * list with the same test, so index i in both lists refers to the same row.
     */
    private List<String> getAllIdList(){
        List<String> idsList = new ArrayList<>();
        for (PatrolInspectEnforce enforce : enforceList){
            if (enforce.isChecked()){
                idsList.add(enforce.getEnforcingId());
            }
        }
        return idsList;
    }
    private List<String> getAllTaskIdList(){
        List<String> idsList = new ArrayList<>();
        for (PatrolInspectEnforce enforce : enforceList){
            if (enforce.isChecked()){
                idsList.add(enforce.getSubTaskId());
            }
        }
        return idsList;
    }

    /**
     * Needs at least one checked row. Confirming the dialog calls back into clickTrueBtn, because
     * this fragment is passed as its listener.
     */
    private void CheckAllUp(){
        if (!getListBoolean()){
            showMessage(getActivity(),"请勾选执法商家");
            return;
        }
        PatrolDialogFrameUtils util = new PatrolDialogFrameUtils();
        util.showDialogProgress(getActivity(),"是否确定对所选商家执法通过?",this);
    }


    /**
     * Clears isResumeFrush, so a pending resume refresh is not repeated. The host is then asked
     * for the current pageNum with the current filter values of this mode.
     */
    @Override
    public void loadData() {
        super.loadData();
        isResumeFrush = false;

        if (mFlag == 0){
            frushListener.firshFrushing(pageNum,screen);
        }else if (mFlag == 1){
            frushListener.secondFrushing(pageNum,screenOne,screenTwo);
        }else if (mFlag == 2){
            frushListener.thirdFrushing(pageNum,screen);
        }
    }

    /**
     * Start and end are x offsets in dp, converted to px with mContext, over 400 ms. With 0 to 66
     * the view slides 66 dp right, and fillAfter keeps it at that offset after the animation.
     */
    public void showAnimation(View view, int start, int end) {
        // 创建位移动画，设置起始位置和结束位置
        TranslateAnimation translateAnimation = new TranslateAnimation(DisplayUtil.dip2px(mContext, start), DisplayUtil.dip2px(mContext, end), 0, 0);
        // 设置状态为动画结束后的状态
        translateAnimation.setFillAfter(true);
        // 设置动画的持续时间
        translateAnimation.setDuration(400);
        // 将动画添加到要执行动画的布局控件上
        view.setAnimation(translateAnimation);
        // 开始执行动画
        view.startAnimation(translateAnimation);
    }

    /**
     * position indexes enforceList directly. An empty enforcer name opens the detail with the flag
     * true and marks the list for refresh on return; otherwise it opens with the flag false.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        PatrolInspectEnforce enforce = enforceList.get(position);
        if (TextUtils.isEmpty(enforce.getEnforceUserName())){//未执法
            PatrolRecords patrolRecords = new PatrolRecords(enforce.getInspectRecordId(),true);
            Intent tent = new Intent(getActivity(),PatrolRecordsInfoActivity.class);
            tent.putExtra("patrolReconds",(Parcelable) patrolRecords);
            startActivity(tent);
            isResumeFrush = true;
        }else{//已执法
            PatrolRecords patrolRecords = new PatrolRecords(enforce.getInspectRecordId(),false);
            Intent tent = new Intent(getActivity(),PatrolRecordsInfoActivity.class);
            tent.putExtra("patrolReconds",(Parcelable) patrolRecords);
            startActivity(tent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The position is not used; the whole list is recounted on every change.
     */
    @Override
    public void itemChoiced(int position) {

        checkListBoolean();
    }

    private boolean getListBoolean(){
        boolean isCheck = false;
        for (PatrolInspectEnforce enforce : enforceList){
            if (enforce.isChecked()){
                isCheck = true;
                break;
            }
        }
        return isCheck;
    }

    /**
     * Counts checked rows to set isCheckAll and the bar's visibility. With 3 of 5 checked,
     * isCheckAll is false and the bar appears with the 66 to 0 dp slide-in. With an empty list, 0
     * equals 0, so isCheckAll becomes true and the bar hides.
     */
    private void checkListBoolean(){
        int trueNum = 0;
        for (PatrolInspectEnforce enforce : enforceList){
            if (enforce.isChecked()){
                trueNum += 1;
            }
        }

        if (trueNum == enforceList.size()){
            isCheckAll = true;
        }else{
            isCheckAll = false;
        }

        if (trueNum > 0){
            // The slide-in plays only when the bar turns visible, not on every further check.
            if (law_check_up.getVisibility() != View.VISIBLE){
                law_check_up.setVisibility(View.VISIBLE);
                if (scrollShow){
                    scrollShow = false;
                    scrollHide = true;
                    showAnimation(law_check_up,66, 0);
                }
            }
        }else{

            law_check_up.setVisibility(View.GONE);
            if (scrollHide){
                scrollShow = true;
                scrollHide = false;
                showAnimation(law_check_up, 0,66);
            }
        }
    }
    /**
     * Confirmation from the approval dialog. The offline toast does not stop the flow. Without an
     * address, startLocationBoolean marks the confirm as pending and location is restarted, and
     * success opens the camera once an address arrives.
     */
    @Override
    public void clickTrueBtn() {
        if (mContext != null && !NetStatus.hasNet(mContext)){
            BaseToastV.getInstance(mContext).showToastShort("网络异常");
        }
        if (TextUtils.isEmpty(address)){
            startLocationBoolean = true;
            showMessage(getActivity(),"定位失败,重新定位中...");
            startlocation();
        }else{
            startLocation();
        }
    }
    /**
     * Clearing the flag first keeps later location updates from reopening the camera. The camera
     * is registered only when none is held. The watermark lines are the current date, the context
     * user name, a fixed label, the patrol user name and the address.
     */
    private void startLocation(){
        startLocationBoolean = false;
        if(cameraImpl == null) {
            cameraImpl = CameraImpl.newInstance().register(getActivity(), this);
        }
        cameraImpl.photograph(1, new String[]{"" + StrUtils.getNowDate(), ContextDTO.getUserName(), "巡查执法",
                PatrolUserInfoUtils.getInstance().getUserName() + "", address+""}, "0");
    }
    @Override
    public void clickFalseBtn() {

    }



    /**
     * Created by startlocation and unregistered on replacement or in onDestroy.
     */
    private GetLocationUtils getLocationUtils;
    /**
     * Last non-empty address from success; it gates clickTrueBtn and becomes the photo's last
     * watermark line.
     */
    private String address;
    @Override
    public void onDestroy() {
        // Location is unregistered whether or not an address was received; in modes without location
        // getLocationUtils stays null.
        if (getLocationUtils != null) {
            getLocationUtils.unRegister();
        }
        if (cameraImpl != null) {
            cameraImpl.unregister();
            cameraImpl = null;
        }
        super.onDestroy();
    }



    /**
     * Created lazily in startLocation and released after each photo or in onDestroy, so every
     * approval registers a fresh instance.
     */
    CameraImpl cameraImpl = null;
    /**
     * True only while a confirmed approval waits for an address.
     */
    boolean startLocationBoolean = false;

    /**
     * Empty addresses are ignored and the previous one is kept. The camera opens only when a
     * confirm is pending, so plain location updates just refresh the address.
     */
    @Override
    public void success(String mAddress, LocationInfo location) {
        if (!TextUtils.isEmpty(mAddress)) {
            address = mAddress;
            if (startLocationBoolean){
                startLocation();
            }
        }
    }

    /**
     * A failed fix leaves any pending confirm waiting for a later success.
     */
    @Override
    public void fail() {

    }

    /**
     * A timeout likewise leaves startLocationBoolean as it is.
     */
    @Override
    public void timeOut() {

    }

    /**
     * Looked up in the hosting activity, so that activity's layout must contain
     * law_manager_layout.
     */
    @Override
    public ViewGroup getRootView() {
        return (ViewGroup) getActivity().findViewById(R.id.law_manager_layout);
    }

    /**
     * A null bitmap is ignored. Otherwise the image is saved locally, the camera is released, and
     * the saved path goes to FiveLocationImageUtils with this fragment as its upload callback. A
     * progress dialog is shown while the upload's result comes back through upLoadSuccess or
     * upLoadFail.
     */
    @Override
    public void setPhotograph(Bitmap bitmap, String url, Object tag) {
        if (bitmap != null) {
            String imagePath = PatrolViewUtil.saveBitmap(getActivity(), bitmap);//存图片到本地
            if (cameraImpl != null) {
                cameraImpl.unregister();
                cameraImpl = null;
            }
            FiveLocationImageUtils locationImageUtils = new FiveLocationImageUtils(getActivity(),imagePath,this );
            PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        }

    }

    /**
     * Nothing to do for a separate watermark image; setPhotograph handles the result.
     */
    @Override
    public void setWatermark(Bitmap bitmap, String url) {

    }

    /**
     * The checked ids are gathered at this moment, so checks changed during the upload are what
     * get reported; upResultListener comes only from the four-argument constructor.
     */
    @Override
    public void upLoadSuccess(String imagepath) {
        upResultListener.toUpResult(imagepath,getAllIdList(),getAllTaskIdList());
    }

    /**
     * Nothing happens here on failure.
     */
    @Override
    public void upLoadFail(String errMsg) {

    }

    /**
     * Refreshes only after returning from an unenforced record's detail, which is the one path
     * that sets isResumeFrush.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isResumeFrush){
            showHeadFrush();
        }
    }
}
