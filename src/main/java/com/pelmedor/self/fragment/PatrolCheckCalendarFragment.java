/*
 * Shows a calendar of one store's self-inspections, marks the days that have inspection records,
 * and passes yearly statistics to a bottom fragment. onCreate reads storeId and isCanEdit from the
 * host intent and finishes the host when no store is given; otherwise it registers for network
 * events and login callbacks. Once logged in, it requests the current month's inspected days and
 * the year's statistics. Responses arrive later through the EventHandler callbacks, which hide the
 * progress dialog and pass the DTOs to initMonthData or initYearData. Selecting a day in a
 * different month reloads that month, and tapping a marked day opens its record or a list of its
 * records; after a login the user's stores are fetched, and a single store is used directly while
 * several go through a chooser that returns via onActivityResult.
 */
package com.pelmedor.self.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.calendarview.Calendar;
import com.jh.calendarview.CalendarLayout;
import com.jh.calendarview.CalendarView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.eventControler.EventControler;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.activity.PatrolCheckSelfActivity;
import com.pelmedor.self.activity.PatrolCheckSelfInfoActivity;
import com.pelmedor.self.activity.PatrolCheckSelfReportActivity;
import com.pelmedor.self.activity.PatrolStoreListChoiceActivity;
import com.pelmedor.self.interfaces.IGetPatrolPowClickBack;
import com.pelmedor.self.model.CheckRecond;
import com.pelmedor.self.model.CheckRecondDate;
import com.pelmedor.self.model.PatrolStatistics;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.IdentityStore;
import com.pelmedor.self.net.ParamUtils;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolCheckBaseParam;
import com.pelmedor.self.net.parem.RecondsMonthParam;
import com.pelmedor.self.net.parem.RecondsYearParam;
import com.pelmedor.self.net.parem.StoreCheckIdentityParam;
import com.pelmedor.self.net.returndto.PatrolBackBaseDto;
import com.pelmedor.self.net.returndto.ReturnCheckMonthDto;
import com.pelmedor.self.net.returndto.ReturnCheckYearDto;
import com.pelmedor.self.net.returndto.ReturnUserIdentityDto;
import com.pelmedor.self.service.PatrolCheckCalendarServiceProcessing;
import com.pelmedor.self.service.PatrolCheckYearRecondsServiceProcessing;
import com.pelmedor.self.service.PatrolGetNoCheckedServiceProcessing;
import com.pelmedor.self.service.PatrolUserIdentityStoreServiceProcessing;
import com.pelmedor.self.utils.PatrolDialogUtils;
import com.pelmedor.self.utils.PatrolPowUtil;
import com.pelmedor.self.utils.PatrolViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检日历fragment
 */
public class PatrolCheckCalendarFragment extends PatrolBaseTitleFragment implements
        CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, View.OnClickListener
        ,IGetPatrolPowClickBack  ,LoginCallback{


    /**
     * Header views filled from today's date in initView and rewritten from the picked date in
     * onDateSelected.
     */
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    TextView mTextYearText;

    CalendarView mCalendarView;
    RelativeLayout mRelativeTool;
    CalendarLayout mCalendarLayout;
    /**
     * Store whose records are loaded; it is replaced by checkStore or the chooser result, and
     * initDate and loadYearReconds send nothing while it is empty.
     */
    String storeId = "";
    private int mYear;
    /**
     * Last requested year and month; they are set before each request so onResume can repeat it,
     * and an empty value means that kind of request has not been made yet.
     */
    private String year = "";
    private String month = "";
    /**
     * False hides the title's add button, so no new self-check can be started from here.
     */
    private boolean isCanEdit = true;
    //记录按月获取的当前月信息
    List<CheckRecondDate> dateList = new ArrayList<>();
    /**
     * Records of the loaded month; showCheckListPow scans them to find the records of a tapped
     * day.
     */
    List<CheckRecond> recondsList = new ArrayList<>();

    //记录按年获取的信息
    List<PatrolStatistics> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as editable.
        isCanEdit = getActivity().getIntent().getBooleanExtra("isCanEdit",true);
        storeId = getActivity().getIntent().getStringExtra("storeId");
        // A null or empty storeId both stop setup, and the host is finished before any listener is
        // registered.
        if (TextUtils.isEmpty(storeId)) {
            showMessage(getActivity(), "获取门店异常，请稍后再试");
            getActivity().finish();
        } else {
            // These three registrations are undone in onDestroy.
            EventControler.getDefault().register(this);
            EventHandler.addEventHandler(evts, eventHandler);
            LoginReceiver.registerCallBack(getActivity(), this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrol_self_calendar, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        String title = getResources().getString(R.string.self_calendar_title);
        int titlecolor = getResources().getColor(R.color.patrol_self_FFFFFF);
        // initTitle creates backImage and patrol_title_rightimg, which initListener uses, so it
        // must run before initListener.
        initTitle(view, true, true, title, titlecolor, R.drawable.patrol_baifanhui, R.drawable.patrol_self_calendar_add);

        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextYearText = (TextView) view.findViewById(R.id.tv_year_text);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) view.findViewById(R.id.self_rl_tool);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) view.findViewById(R.id.tv_current_day);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // This view scrolls the calendar back to today's date.
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarLayout = (CalendarLayout) view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The header starts on today; the lunar text reads "今日" until a date is selected.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        initListener();
    }

    private void initListener() {
        backImage.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        if (!isCanEdit) {
            patrol_title_rightimg.setVisibility(View.GONE);
        }
        // The bottom fragment is created before any year request goes out, because initYearData
        // calls fragment.initDate when the response arrives.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        fragment = new PatrolCheckCalendarBottomFragment();
        ft.add(R.id.calendar_bottom, fragment);
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        ft.commitAllowingStateLoss();
        // A logged-out user goes to the login screen; the login callback then calls loadData,
        // which resolves the store from the user's identity.
        if (!ILoginService.getIntance().isUserLogin()) {            //去登陆界面登陆
            LoginActivity.startLogin(getActivity());
        } else {
            initDate(ParamUtils.getNowMonth());
            loadYearReconds(ParamUtils.getYear());
        }
    }

    private void loadData() {
        // The onloadUserStoreFinished callback hides this dialog.
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
        // Stores are looked up by app id, current user id and login code.
        StoreCheckIdentityParam param = new StoreCheckIdentityParam(AppSystem.getInstance().getAppId(), ContextDTO.getCurrentUserId(), ContextDTO.getInstance().getLoginUserCode());
        PatrolUserIdentityStoreServiceProcessing.getUserStore(param, getActivity());
    }

    //按月加载数据
    private void initDate(String loadMonth) {
        // Nothing is requested until a store is known.
        if (!TextUtils.isEmpty(storeId)) {
            PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
            // loadMonth comes from ParamUtils.getNowMonth or, after a selection, as "year-month"
            // without padding, for example "2023-3".
            month = loadMonth;
            PatrolBaseOutParam<RecondsMonthParam> out = new PatrolBaseOutParam<>(new RecondsMonthParam(ParamUtils.getAppId(), storeId, loadMonth));
            PatrolCheckCalendarServiceProcessing.getCheckDayList(out, getActivity());
        }
    }

    //按年加载数据
    private void loadYearReconds(String mYear) {
        if (!TextUtils.isEmpty(storeId)) {
            // Unlike the month request, this request opens no progress dialog.
            year = mYear;
            PatrolBaseOutParam<RecondsYearParam> out = new PatrolBaseOutParam<>(new RecondsYearParam(ParamUtils.getAppId(), storeId, year));
            PatrolCheckYearRecondsServiceProcessing.getCheckYearList(out, getActivity());
        }
    }

    //按月初始化日历数据
    private void initMonthData(ReturnCheckMonthDto monthDto) {
        // When content is null, or the day list is empty, setSchemeDate is not called and the
        // previous marks and lists stay in place.
        if (monthDto.getContent() != null) {
            dateList = monthDto.getContent().getComInspectDayList();
            recondsList = monthDto.getContent().getComInspectRecordList();
            if (dateList != null && dateList.size() > 0) {
                List<Calendar> schemes = new ArrayList<>();
                for (CheckRecondDate date : dateList) {
                    try {
                        // A date that fails to parse is skipped; the other days are still
                        // marked.
                        java.util.Calendar selectDate = PatrolViewUtil.StrToDate(date.getInspectDate());
                        if (selectDate == null) {
                            continue;
                        }
                        // Calendar.MONTH counts from zero, so a March date gives 2 and +1 stores
                        // 3, the form the calendar view uses; the non-empty "已查" scheme is what
                        // onDateSelected checks before it opens records.
                        schemes.add(getSchemeCalendar(selectDate.get(java.util.Calendar.YEAR),
                                selectDate.get(java.util.Calendar.MONTH) + 1, selectDate.get(java.util.Calendar.DAY_OF_MONTH), -1, "已查"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The new list replaces the calendar's marks for the loaded days.
                mCalendarView.setSchemeDate(schemes);
            }
        }
    }

    //按年初始化数据
    PatrolCheckCalendarBottomFragment fragment = null;

    private void initYearData(ReturnCheckYearDto monthDto) {
        if (monthDto.getContent() != null) {
            list = monthDto.getContent();
        } else {
            list = new ArrayList<>();
        }
        // An empty year response clears what the bottom fragment showed for the previous year.
        fragment.initDate(list);
    }

    /**
     * Handles the reply to the title's add button: a successful reply with data holds the id of
     * today's existing report, which is opened; success with no data starts a new self-check for
     * storeId; a failure shows the server message if there is one.
     */
    private void getIsNoCheck(PatrolBackBaseDto baseDto) {
        if (baseDto.getIsSuccess()) {
            if (!TextUtils.isEmpty(baseDto.getData())) {      //已有当日自查记录
                Intent tent = new Intent(getActivity(), PatrolCheckSelfReportActivity.class);
                tent.putExtra("reportId", baseDto.getData());
                startActivity(tent);
            } else {                                            //可以去新建
                Intent tent = new Intent(getActivity(), PatrolCheckSelfActivity.class);
                tent.putExtra("storeId", storeId);
                startActivity(tent);
            }
        } else {
            if (!TextUtils.isEmpty(baseDto.getMessage())) {
                showMessage(getActivity(), baseDto.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back image closes the host and the right image starts the self-check flow.
        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        } else if (v.getId() == R.id.patrol_title_rightimg) {
            // storeId can still be empty when the store is waiting on login or the chooser.
            if (!TextUtils.isEmpty(storeId)) {
                onRightClick();
            } else {
                showMessage(getActivity(), "获取门店异常");
            }
        }
    }

    private void onRightClick() {
        // The onLoadNoCheckedFinished callback hides this dialog.
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
        PatrolCheckBaseParam param = new PatrolCheckBaseParam(AppSystem.getInstance().getAppId(), storeId, ContextDTO.getCurrentUserId());
        PatrolBaseOutParam<PatrolCheckBaseParam> out = new PatrolBaseOutParam<>(param);
        // The reply comes back through onLoadNoCheckedFinished and then getIsNoCheck.
        PatrolGetNoCheckedServiceProcessing.getBaseInfo(out, getActivity());
    }

    @Override
    public void onDestroy() {
        EventControler.getDefault().unregister(this);
        LoginReceiver.unregisterCallBack(getActivity(), this);
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }

    /**
     * Events this fragment subscribes to; each has a matching override in eventHandler below.
     */
    private EventHandler.Event[] evts = {
            EventHandler.Event.onloadUserStoreFinished,
            EventHandler.Event.onloadCheckCalendarFinished,
            EventHandler.Event.onloadYearCalendarFinished,
            EventHandler.Event.onLoadNoCheckedFinished
    };
    /**
     * Each callback follows the same pattern: args[0] is a status, where 0 carries a result DTO in
     * args[1], 1 carries an error text in args[1], and 2 is ignored. The getActivity() check drops
     * replies that arrive after the fragment is detached.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onLoadNoCheckedFinished(Object... args) {
            if (getActivity() != null) {
                PatrolDialogUtils.hiddenDialogProgress();
                // On success the DTO type is checked before the cast, so a reply of any other type
                // is silently dropped.
                if ((int) args[0] == 0) {
                    if (args[1] instanceof PatrolBackBaseDto) {
                        PatrolBackBaseDto baseDto = (PatrolBackBaseDto) args[1];
                        getIsNoCheck(baseDto);
                    }
                } else if ((int) args[0] == 1) {
                    if (args[1] instanceof String) {
                        showMessage(getActivity(), args[1].toString());
                    }
                } else if ((int) args[0] == 2) {

                }
            }
        }

        @Override
        public void onloadUserStoreFinished(Object... args) {
            if (getActivity() != null) {
                PatrolDialogUtils.hiddenDialogProgress();
                if ((int) args[0] == 0) {
                    if (args[1] instanceof ReturnUserIdentityDto) {
                        ReturnUserIdentityDto user = (ReturnUserIdentityDto) args[1];
                        // The store list decides whether loading can start right away or needs a
                        // chooser.
                        checkStore(user);
                    }
                } else if ((int) args[0] == 1) {
                    if (args[1] instanceof String) {
                        showMessage(getActivity(), args[1].toString());
                    }
                } else if ((int) args[0] == 2) {

                }
            }
        }

        @Override
        public void onloadCheckCalendarFinished(Object... args) {
            if (getActivity() != null) {
                PatrolDialogUtils.hiddenDialogProgress();
                if ((int) args[0] == 0) {
                    if (args[1] instanceof ReturnCheckMonthDto) {
                        ReturnCheckMonthDto user = (ReturnCheckMonthDto) args[1];
                        // Replaces the marked days and the record list for the requested month.
                        initMonthData(user);
                    }
                } else if ((int) args[0] == 1) {
                    if (args[1] instanceof String) {
                        showMessage(getActivity(), args[1].toString());
                    }
                } else if ((int) args[0] == 2) {

                }
            }
        }

        @Override
        public void onloadYearCalendarFinished(Object... args) {
            if (getActivity() != null) {
                PatrolDialogUtils.hiddenDialogProgress();
                if ((int) args[0] == 0) {
                    if (args[1] instanceof ReturnCheckYearDto) {
                        ReturnCheckYearDto user = (ReturnCheckYearDto) args[1];
                        // Passes the year statistics to the bottom fragment.
                        initYearData(user);
                    }
                } else if ((int) args[0] == 1) {
                    if (args[1] instanceof String) {
                        showMessage(getActivity(), args[1].toString());
                    }
                } else if ((int) args[0] == 2) {

                }
            }
        }
    };

    /**
     * 判断用户是否有门店，如果一个门店直接返回，多个门店去选择
     */
    private final int STORE_IDENTITY_BACK = 1001;
    private final int STORE_CHOICE_BACK = 1002;

    /**
     * A null DTO does nothing; an empty store list shows a message and finishes the host.
     */
    private void checkStore(ReturnUserIdentityDto userStore) {
        if (userStore != null) {
            if (userStore.getContent() == null || userStore.getContent().size() <= 0) {
                showMessage(getActivity(), "暂无门店");
                getActivity().finish();
            } else {
                List<IdentityStore> identityList = userStore.getContent();
                // With exactly one store, that store is used and both the month load and the year
                // load start, the same as the intent path.
                if (identityList.size() == 1) {                 //一个门店
                    storeId = identityList.get(0).getStoreId();
                    initDate(ParamUtils.getNowMonth());
                    loadYearReconds(ParamUtils.getYear());
                } else {                                       //多个门店需要选择
                    Intent tent = new Intent(getActivity(), PatrolStoreListChoiceActivity.class);
                    // The cast requires the returned list to be an ArrayList whose stores are
                    // Parcelable.
                    tent.putParcelableArrayListExtra("storeList", (ArrayList<? extends Parcelable>) identityList);
                    // The chosen store comes back under STORE_CHOICE_BACK with the extra "store".
                    startActivityForResult(tent, STORE_CHOICE_BACK);
                }
            }
        }
    }

    /**
     * Builds a marked calendar day. month is 1-based, and the scheme text is set so that
     * onDateSelected treats the day as having records.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        // Every marked day also gets an empty scheme and two fixed-color schemes labelled "假" and
        // "节".
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    //当前选中的年月
    private String selectData = "";

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // For example, 12 March 2023 gives "2023-3", the same unpadded form that initDate sends.
        String nowSelectData = String.valueOf(calendar.getYear()) + "-" + calendar.getMonth();
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextYearText.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();

        //选择时间不同则加载月份数据
        if (!selectData.equals(nowSelectData)) {
            selectData = nowSelectData;
            initDate(nowSelectData);
        }
        // Only days marked by initMonthData have a scheme, so unmarked days open nothing.
        if (!TextUtils.isEmpty(calendar.getScheme())) {
            // The key has the form "2023/3/12" and is matched inside each record's inspectDate.
            showCheckListPow(calendar.getYear() + "/" + calendar.getMonth() + "/" + calendar.getDay());
        }
    }

    //展示本次数据所有巡检记录
    private void showCheckListPow(String date) {
        // Collects the tapped day's records from the current month.
        List<CheckRecond> powList = new ArrayList<>();
        for (CheckRecond recond : recondsList) {
            // Matching is by contains, but the match must not be followed by another digit, so
            // the date "2023/3/1" does not match an inspectDate holding "2023/3/12".
            String inspectDate = recond.getInspectDate();
            int start = inspectDate.indexOf(date);
            int end = start + date.length();
            if (start >= 0 && (end == inspectDate.length() || !Character.isDigit(inspectDate.charAt(end)))) {
                powList.add(recond);
            }
        }
        // A day with no matching record opens nothing.
        if (powList.size() > 0) {
            //只有一条记录直接进入详情，否则弹出列表
           if (powList.size() == 1){
               Intent tent = new Intent(getActivity(),PatrolCheckSelfInfoActivity.class);
               tent.putExtra("checkId",powList.get(0).getId());
               startActivity(tent);
           }else {
               // Several records open a popup whose labels come from changeToString, and the
               // chosen item comes back through powClickBack.
               PatrolPowUtil.getInStance().showPatrolPow(getActivity(), topTitle, powList, changeToString(powList), this);
           }
        }
    }

    //扩充展示参数
    private List<String> changeToString(List<CheckRecond> scaleList) {
        List<String> strList = new ArrayList<>();
        for (CheckRecond result : scaleList) {
            // A type that appears once shows only its name; a type that appears two or more times
            // also gets a time so its entries can be told apart.
            if (!getNum(result, scaleList)) {      //筛选刷选出现两次的展示时间
                // Takes the characters from length-8 to length-3; if inspectDate ends with
                // "2023/3/12 14:05:00", the label gets "14:05".
                strList.add(result.getSelfInspectType() + "      " + result.getInspectDate().substring(result.getInspectDate().length() - 8, result.getInspectDate().length() - 3));
            } else {
                strList.add(result.getSelfInspectType());
            }
        }
        return strList;
    }

    /**
     * Counts the records that share this record's type id, itself included, and returns true when
     * the count is below 2; with two records of type A, both return false and both labels get a
     * time.
     */
    private boolean getNum(CheckRecond recond, List<CheckRecond> scaleList) {
        int num = 0;
        for (CheckRecond result : scaleList) {
            if (recond.getSelfInspectTypeId().equals(result.getSelfInspectTypeId())) {
                num++;
            }
        }
        return num < 2;
    }

    List<String> strList = new ArrayList<>();

    @Override
    public void logout(String userId) {
        //未登陆状态
    }

    @Override
    public void login(String userId, boolean isAnony) {
        // The login callback can fire after the fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        // An anonymous login closes the host; a real login loads the user's stores through
        // loadData, which sets storeId.
        if (isAnony){
            getActivity().finish();
        }else {
            loadData();
        }
    }

    @Override
    public void loginCancel() {
        // Cancelling login closes the host, since nothing can be loaded without a user.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Results other than RESULT_OK are ignored, and the host stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == STORE_IDENTITY_BACK) {
                // A missing extra counts as bound; false means the user has no inspection
                // relation, so the host closes.
                boolean isIdentity = data.getBooleanExtra("isIdentity", true);
                if (!isIdentity) {                                  //监察人员没绑定关系
                    activity.finish();
                } else {
                    loadData();
                }
            } else if (requestCode == STORE_CHOICE_BACK) {          //选择门店返回
                // With no store returned the host closes; otherwise both loads start for the
                // chosen store.
                IdentityStore store = data.getParcelableExtra("store");
                if (store != null) {
                    storeId = store.getStoreId();
                    initDate(ParamUtils.getNowMonth());
                    loadYearReconds(ParamUtils.getYear());
                } else {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onYearChange(int year) {

        // While the year view scrolls, the header shows only the year, and that year's statistics
        // are requested; no month is reloaded here.
        mTextMonthDay.setText(String.valueOf(year));
        loadYearReconds(String.valueOf(year));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the last month and year requests again without a progress dialog, so the marks and
        // statistics update after a return from the report, check or detail screens opened here.
        if (!TextUtils.isEmpty(month)) {
            PatrolBaseOutParam<RecondsMonthParam> out = new PatrolBaseOutParam<>(new RecondsMonthParam(ParamUtils.getAppId(), storeId, month));
            PatrolCheckCalendarServiceProcessing.getCheckDayList(out, getActivity());
        }
        if (!TextUtils.isEmpty(year)) {
            PatrolBaseOutParam<RecondsYearParam> out = new PatrolBaseOutParam<>(new RecondsYearParam(ParamUtils.getAppId(), storeId, year));
            PatrolCheckYearRecondsServiceProcessing.getCheckYearList(out, getActivity());
        }
    }

    @Override
    public void powClickBack(Object t, int flag) {
        // Only CheckRecond items open the detail screen, keyed by the record id.
        if (t instanceof CheckRecond){
            Intent tent = new Intent(getActivity(),PatrolCheckSelfInfoActivity.class);
            tent.putExtra("checkId",((CheckRecond) t).getId());
            startActivity(tent);
        }
    }

    @Override
    public void powClickCancle() {

    }
}
