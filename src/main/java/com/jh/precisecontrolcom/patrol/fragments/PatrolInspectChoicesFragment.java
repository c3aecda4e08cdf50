/*
 * Runs a filter panel for patrol inspection lists. On creation it registers for the load-finished
 * event, inflates the layout, wires the views and hides sections according to `from`, then
 * requests the filter options when the device has a network connection. Options arriving through
 * eventHandler get a "全部" sub-item and go to the business-type and area adapters, while dates,
 * rates, check status and chosen people are held in fields as the user picks them. The sure button
 * validates the rate range, gathers the selections into an InspectChoiceModel and broadcasts it
 * through EventOldHandler, and reset clears the selections. A global layout listener infers
 * soft-keyboard visibility, hides the bottom buttons while a rate field is edited and reports
 * changes to an optional OnKeyboardHide_Show callback.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.activitys.PatrolSelectPersonActivity;
import com.jh.precisecontrolcom.patrol.adapter.PatrolInspectChoiceAdapter;
import com.jh.precisecontrolcom.patrol.adapter.PatrolPeopleChoiceItemAdapter;
import com.jh.precisecontrolcom.patrol.area.data.AreaDataManage;
import com.jh.precisecontrolcom.patrol.area.data.AreaInfoData;
import com.jh.precisecontrolcom.patrol.area.ui.AreaSelectLayout;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment;
import com.jh.precisecontrolcom.patrol.interfaces.OnKeyboardHide_Show;
import com.jh.precisecontrolcom.patrol.interfaces.OnTipsGroupItemClick;
import com.jh.precisecontrolcom.patrol.model.InspectChoice;
import com.jh.precisecontrolcom.patrol.model.InspectChoiceItem;
import com.jh.precisecontrolcom.patrol.model.ReturnLawStoreType;
import com.jh.precisecontrolcom.patrol.model.res.ResSelectPerson;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.params.InspectChoiceParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.InspectChoiceDto;
import com.jh.precisecontrolcom.patrol.service.PatrolInspectChoiceServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager;
import com.jh.precisecontrolcom.patrol.view.TipsGroupView;
import com.jh.precisecontrolcom.selfexamination.model.InspectChoiceModel;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.KeybordSUitls;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.model.PatrolDateTime;
import com.jh.publicintelligentsupersion.utils.PatrolDateTimeDialogUtil;
import com.jh.util.LogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 巡查筛选
 */
public class PatrolInspectChoicesFragment extends PatrolBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, OnDateTimeChoiceListener, OnTipsGroupItemClick {

    private TextView tv_people;
    private ImageView img_arrow;
    private View mView;

    private AreaSelectLayout mAreaSelectLayout;

    private LinearLayout patrol_zhutiyetai_layout;
    private LinearLayout patrol_check_layout;
    private LinearLayout patrol_type_layout;
    private LinearLayout patrol_time_layout_normal;
    private LinearLayout patrol_time_layout_begin;
    private LinearLayout patrol_time_layout_finish;
    private LinearLayout patrol_rate_layout;
    private LinearLayout patrol_people_layout;
    private LinearLayout patrol_fenju_layout;

    private EditText patrol_rate_min;
    private EditText patrol_rate_max;

    private RecyclerView yetai_recycleview;
    private RecyclerView area_recycleview;
    private RecyclerView people_recycleview;
    private TextView patrol_time_start_normal;
    private TextView patrol_time_end_normal;
    private TextView patrol_time_start_begin;
    private TextView patrol_time_end_begin;
    private TextView patrol_check_all;
    private TextView patrol_checked;
    private TextView patrol_not_check;
    private ProgressBar pow_load_progress;
    private View choice_bottom;
    private TextView patrol_time_start_finish;
    private TextView patrol_time_end_finish;
    private TipsGroupView<ReturnLawStoreType> type_groupView;
    /**
     * The three check-status buttons in index order: not checked, checked, all. initlistener fills
     * this list, and changeCheckStatusUi picks a button by index 0 to 2, so that order must match
     * the indices used in onClick.
     */
    private List<TextView> checkTextView = new ArrayList<>();
    /**
     * The selected status index, stored as a string by changeCheckStatusUi. The default "2" is the
     * index of patrol_check_all in checkTextView.
     */
    private String checkStatus = "2";

    /**
     * Area groups shown by choiceAreaAdapter. initAreaSuccess replaces the contents, and
     * clearCheckedUi resets the check flags of the same items before handing the list back to the
     * adapter.
     */
    private List<InspectChoice> branchList = new ArrayList<>();
    private List<ReturnLawStoreType> checkList = new ArrayList<>();
    /**
     * Business-type groups shown by choiceLawAdapter. ShowCheckedUi reads the group and sub-item
     * check flags from these objects to build StoreSecTypeId.
     */
    private List<InspectChoice> operationList = new ArrayList<>();
    private PatrolInspectChoiceAdapter choiceLawAdapter;
    private PatrolInspectChoiceAdapter choiceAreaAdapter;
    private PatrolPeopleChoiceItemAdapter choicePeopleAdapter;

    private TextView choice_bottom_reset;
    private TextView choice_bottom_sure;
    private EventOldHandler.Event event;
    private Context mContext;
    /**
     * People returned by the person picker. onActivityResult replaces the whole list,
     * clearCheckedUi empties it, and onClick hands it to the picker when it opens.
     */
    private List<ResSelectPerson.ContentBean> contentSelectList = new ArrayList<>();

    protected boolean useThemestatusBarColor = true;
    protected boolean useStatusBarColor = true;
    /**
     * Chooses which sections loadData hides.
     */
    private String from;

    public PatrolInspectChoicesFragment() {
    }

    /**
     * A non-null eventTody replaces the event type broadcast by ShowCheckedUi. With null,
     * ShowCheckedUi falls back to onInspectChoiceReturned.
     */
    public PatrolInspectChoicesFragment(Context context, EventOldHandler.Event eventTody, String from) {
        this.event = eventTody;
        this.mContext = context;
        this.from = from;
    }

    /**
     * The last keyboard state the layout listener saw, so the callback fires only when that state
     * changes.
     */
    private boolean wasOpened = false;
    /**
     * Stays true until one of the rate fields gains focus. While it is true the layout listener
     * returns at once, so layout passes before any rate editing never report a keyboard change.
     */
    private boolean mIsCreat = true;

    /**
     * Attaches a keyboard-detecting global layout listener to the root view. onViewCreated calls
     * it once, and each further call would attach another listener. It does nothing when mView is
     * still null.
     */
    public void onKeyChoices() {
        if (mView != null) {
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private final Rect r = new Rect();
                private final int visibleThreshold = 150; // mView 150px are changing.

                @Override
                public void onGlobalLayout() {
                    if (mIsCreat == false) {
                        mView.getWindowVisibleDisplayFrame(r);
                        // The keyboard counts as open when the root view is more than 150 px
                        // taller than the visible window frame. For example, a root of 1920 with a
                        // visible frame of 1200 gives 720, so it is open; a visible frame of 1845
                        // gives 75, so it is closed.
                        boolean isOpen = mView.getRootView().getHeight() - r.height() > visibleThreshold;
                        if (isOpen != wasOpened) {
                            wasOpened = isOpen;
                            if (wasOpened == true) {
                                onKeyboardHide_Show(wasOpened);
                            } else {
                                // An opening is reported at once, and a closing 200 ms later. The
                                // delayed runnable reads wasOpened when it runs, so if the
                                // keyboard reopened meanwhile it reports the newer state.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onKeyboardHide_Show(wasOpened);
                                    }
                                }, 200);

                            }
                        }
                        //If isOpen(true), softkeyboard would display.
                    }
                }

            };

            mView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private OnKeyboardHide_Show mOnKeyboardHide_Show;

    public void setOnKeyboardHide_Show(OnKeyboardHide_Show onKeyboardHide_Show) {
        this.mOnKeyboardHide_Show = onKeyboardHide_Show;
    }

    /**
     * Forwards the keyboard state to the registered callback, if any, and then toggles the bottom
     * reset/sure bar.
     */
    private void onKeyboardHide_Show(boolean wasOpen) {
        LogUtil.println("zjh_onKeyChoices:" + wasOpen);
        if (mOnKeyboardHide_Show != null) {
            mOnKeyboardHide_Show.onKeyboardHide_Show(wasOpen);
        }
        if (wasOpen == true) {
            choice_bottom.setVisibility(View.GONE);
        } else {
            // Clearing focus on close means the next tap on a rate field is a new focus gain, so
            // its focus listener hides the bar and calls onEditClick again.
            patrol_rate_min.clearFocus();
            patrol_rate_max.clearFocus();
            choice_bottom.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers eventHandler for the events in evts. onDestroy makes the matching removal, so
        // the load result reaches this fragment only during that span.
        EventHandler.addEventHandler(evts, eventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the container supplies no layout params for the root.
        mView = inflater.inflate(R.layout.fragment_patrol_check_inspect_choice, null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Runs after initView because the listener it attaches uses mView and touches
        // choice_bottom and the rate fields.
        onKeyChoices();
    }

    private void initView(View view) {
        choice_bottom = view.findViewById(R.id.choice_bottom);
        pow_load_progress = view.findViewById(R.id.pow_load_progress);
        patrol_zhutiyetai_layout = view.findViewById(R.id.patrol_zhutiyetai_layout);
        patrol_fenju_layout = view.findViewById(R.id.patrol_fenju_layout);

        patrol_check_layout = view.findViewById(R.id.patrol_check_layout);
        patrol_type_layout = view.findViewById(R.id.patrol_type_layout);
        patrol_time_layout_begin = view.findViewById(R.id.patrol_start_time_layout);
        patrol_time_layout_finish = view.findViewById(R.id.patrol_end_time_layout);
        patrol_rate_layout = view.findViewById(R.id.patrol_rate_layout);
        patrol_people_layout = view.findViewById(R.id.patrol_people_layout);

        yetai_recycleview = view.findViewById(R.id.yetai_recycleview);
        area_recycleview = view.findViewById(R.id.area_recycleview);
        people_recycleview = view.findViewById(R.id.people_recycleview);
        type_groupView = view.findViewById(R.id.type_groupView);

        choice_bottom_reset = view.findViewById(R.id.choice_bottom_reset);
        choice_bottom_sure = view.findViewById(R.id.choice_bottom_sure);

        patrol_time_layout_normal = view.findViewById(R.id.patrol_time_layout);
        patrol_time_start_normal = view.findViewById(R.id.patrol_time_start);
        patrol_time_start_begin = view.findViewById(R.id.patrol_start_time_start);
        patrol_time_end_begin = view.findViewById(R.id.patrol_start_time_end);
        patrol_time_start_finish = view.findViewById(R.id.patrol_end_time_start);
        patrol_time_end_finish = view.findViewById(R.id.patrol_end_time_end);
        tv_people = view.findViewById(R.id.tv_people);
        img_arrow = view.findViewById(R.id.img_arrow);
        patrol_time_end_normal = view.findViewById(R.id.patrol_time_end);
        patrol_check_all = view.findViewById(R.id.patrol_check_all);
        patrol_checked = view.findViewById(R.id.patrol_checked);
        patrol_not_check = view.findViewById(R.id.patrol_not_check);

        patrol_rate_min = view.findViewById(R.id.patrol_rate_min);
        patrol_rate_max = view.findViewById(R.id.patrol_rate_max);

        mAreaSelectLayout = view.findViewById(R.id.area_select_layout);

        // initlistener must run before loadData: it creates the adapters that the load result
        // fills, and loadData's hide calls use the views found above.
        initlistener();
        loadData();
    }

    private void initlistener() {
        patrol_zhutiyetai_layout.setOnClickListener(this);
        patrol_fenju_layout.setOnClickListener(this);
        patrol_check_layout.setOnClickListener(this);
        choice_bottom_reset.setOnClickListener(this);
        choice_bottom_sure.setOnClickListener(this);
        patrol_time_start_normal.setOnClickListener(this);
        patrol_time_end_normal.setOnClickListener(this);
        patrol_time_start_begin.setOnClickListener(this);
        patrol_time_end_begin.setOnClickListener(this);
        patrol_time_start_finish.setOnClickListener(this);
        patrol_time_end_finish.setOnClickListener(this);
        patrol_check_all.setOnClickListener(this);
        patrol_checked.setOnClickListener(this);
        patrol_not_check.setOnClickListener(this);
        patrol_people_layout.setOnClickListener(this);
        patrol_rate_min.addTextChangedListener(inputWatch(patrol_rate_min));
        patrol_rate_max.addTextChangedListener(inputWatch(patrol_rate_max));


        // Emptied before the three adds below, so the list holds exactly those buttons in index
        // order.
        checkTextView.clear();

        patrol_rate_min.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    choice_bottom.setVisibility(View.GONE);
                    // Enables the keyboard layout listener from the first time a rate field is
                    // focused.
                    mIsCreat = false;
                    if (mOnKeyboardHide_Show != null){
                        mOnKeyboardHide_Show.onEditClick();
                    }
                }
            }
        });

        patrol_rate_max.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mIsCreat = false;
                    choice_bottom.setVisibility(View.GONE);
                    if (mOnKeyboardHide_Show != null){
                        mOnKeyboardHide_Show.onEditClick();
                    }
                }
            }
        });

        // The add order fixes the indices 0 = not checked, 1 = checked, 2 = all that onClick
        // passes to changeCheckStatusUi.
        checkTextView.add(patrol_not_check);
        checkTextView.add(patrol_checked);
        checkTextView.add(patrol_check_all);


        RecyclerView.LayoutManager lineManager1 = new FullyLinearLayoutManager(getActivity());
        area_recycleview.getItemAnimator().setChangeDuration(300);
        area_recycleview.setLayoutManager(lineManager1);
        area_recycleview.setHasFixedSize(true);
        choiceAreaAdapter = new PatrolInspectChoiceAdapter(getActivity());
        area_recycleview.setAdapter(choiceAreaAdapter);

        type_groupView.setIsLoadBgAndColor(true);
        // These drawables and colors match the selected and unselected styles applied in
        // changeCheckStatusUi.
        type_groupView.setLoadBgAndColor(R.drawable.border_patrol_check_white_8abb4f, R.drawable.precise_patrol_border_bdbdbd, getResources().getColor(R.color.self_inspect_70AB29), getResources().getColor(R.color.self_inspect_454545), R.dimen.self_inspect_12dp);
        type_groupView.removeAllViews();


        RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(getActivity());
        yetai_recycleview.getItemAnimator().setChangeDuration(300);
        yetai_recycleview.setLayoutManager(lineManager);
        yetai_recycleview.setHasFixedSize(true);
        choiceLawAdapter = new PatrolInspectChoiceAdapter(getActivity());
        yetai_recycleview.setAdapter(choiceLawAdapter);

        // A horizontal row showing the people chosen in the person picker.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        people_recycleview.addItemDecoration(new SpacesItemDecoration(0, 0, 16, 0));
        people_recycleview.setLayoutManager(linearLayoutManager);
        people_recycleview.getItemAnimator().setChangeDuration(300);
        people_recycleview.setHasFixedSize(true);
        // Keeps this row from taking focus.
        people_recycleview.setFocusable(false);
        choicePeopleAdapter = new PatrolPeopleChoiceItemAdapter(getActivity());
        people_recycleview.setAdapter(choicePeopleAdapter);

    }

    /**
     * Builds a watcher that keeps one field to a whole number from 0 to 100. Each call creates its
     * own outStr, so the two rate fields do not share state. Calling setText inside these
     * callbacks runs the same watcher again for the new text.
     */
    public TextWatcher inputWatch(EditText input) {
        TextWatcher watcher = new TextWatcher() {
            private String outStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String edit = s.toString();
                // Remembers the previous value when it is a two-digit number above 10, for example
                // "55". Any other previous text clears the memory.
                if (edit.length() == 2 && Integer.parseInt(edit) > 10) {
                    outStr = edit;
                } else {
                    outStr = "";
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String words = s.toString();
                // Accepts 0 to 9, 10 to 99 or exactly 100. For example, typing "1" after "10"
                // gives "101", which fails, so the last character is dropped back to "10" and the
                // toast is shown. Empty text is let through, so clearing a field raises no
                // warning.
                Pattern p = Pattern.compile("^(100|[1-9]\\d|\\d)$");
                Matcher m = p.matcher(words);
                if (!m.find() && !"".equals(words)) {
                    input.setText(words.substring(0, words.length() - 1));
                    input.setSelection(input.getText().length());
                    BaseToast.getInstance(mContext, "最大可输入100").show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String words = s.toString();
                // Drops a leading zero: "05" parses to 5, which is below 10, so the text becomes
                // "5" with the cursor after it.
                if (words.length() == 2 && Integer.parseInt(words) < 10) {
                    input.setText(words.substring(1));
                    input.setSelection(1);
                } else if (s.length() == 3 && !TextUtils.isEmpty(outStr)) {
                    input.setText(outStr);
                    input.setSelection(2);
                    BaseToast.getInstance(mContext, "最大可输入100").show();
                }
            }
        };

        return watcher;
    }

    /**
     * For each business-type group with a non-empty sub-list, inserts a "全部" item at index 0
     * unless the first item is already named "全部", so a repeated load adds no second one. This
     * mutates the incoming lists. A null or empty lawList leaves the previous data in place.
     */
    private void initSuccess(List<InspectChoice> lawList) {
        if (lawList != null && lawList.size() > 0) {
            operationList.clear();
            for (InspectChoice storeType : lawList) {
                if (storeType.getSubData() != null && storeType.getSubData().size() > 0) {
                    if (!"全部".equals(storeType.getSubData().get(0).getOperateSubName())) {
                        storeType.getSubData().add(0, new InspectChoiceItem("2", "00000000-0000-0000-0000-000000000000", "全部", false));
                    }
                }
            }
            operationList.addAll(lawList);
            choiceLawAdapter.setData(operationList);
        }
    }

    /**
     * Applies the same "全部"-prefix rule as initSuccess to the area groups, then replaces
     * branchList and refreshes choiceAreaAdapter.
     */
    private void initAreaSuccess(List<InspectChoice> lawList) {
        if (lawList != null && lawList.size() > 0) {
            branchList.clear();
            for (InspectChoice storeType : lawList) {
                if (storeType.getSubData() != null && storeType.getSubData().size() > 0) {
                    if (!"全部".equals(storeType.getSubData().get(0).getOperateSubName())) {
                        storeType.getSubData().add(0, new InspectChoiceItem("2", "00000000-0000-0000-0000-000000000000", "全部", false));
                    }
                }
            }
            branchList.addAll(lawList);
            choiceAreaAdapter.setData(branchList);
        }
    }

    /**
     * A response with null content is ignored. When content is present, the business-type and area
     * lists are handled independently, and each keeps its old data when its new list is null or
     * empty.
     */
    private void initChoiceSuccess(InspectChoiceDto listDto) {
        if (listDto.getContent() != null) {
            initSuccess(listDto.getContent().getOperateList());
            initAreaSuccess(listDto.getContent().getAreaList());
        }
    }

    private void iniTypeSuccess(List<ReturnLawStoreType> mCheckList) {
        List<String> branchStrList = new ArrayList<>();
        List<Boolean> branchBooList = new ArrayList<>();
        for (ReturnLawStoreType result : mCheckList) {
            branchStrList.add(result.getName());
            branchBooList.add(result.isCheck());
        }
        type_groupView.removeAllViews();
        type_groupView.initViews(branchStrList, branchBooList, mCheckList, this, false, type_groupView.getMeasuredWidth());
    }

    /**
     * Shows the failure text and hides the progress bar. The null check covers a call that arrives
     * before initView has found the bar.
     */
    private void initFail(String finalStr) {
        showMessage(getActivity(), finalStr);
        if (pow_load_progress != null) {
            pow_load_progress.setVisibility(View.GONE);
        }
    }

    /**
     * A null from argument shows everything. "xunCha" hides the plain time
     * range and rate filters. "ziCha" hides the begin/finish time ranges and the people filter.
     * Any other value shows everything.
     */
    public void loadData() {
        if ("xunCha".equals(from)) {
            hiddenTimeChoice();
            hiddenRateType();
        } else if ("ziCha".equals(from)) {
            hiddenEndTimeType();
            hiddenStartTimeType();
            hiddenPeopleType();
        }

        if (NetStatus.hasNet(getActivity())) {
            // Without a network connection no request is made and no message is shown, so the
            // option lists stay as they were.
            PatrolInspectChoiceServiceProcessing.getInspectSearchParam(new InspectChoiceParam(ParamUtils.getAppId(), ParamUtils.getUserId()), this);
        }
    }

    /**
     * Hides the soft keyboard for both rate fields.
     */
    public void setOnKeyboardHide() {
        KeybordSUitls.closeKeybord(patrol_rate_min, getContext());
        KeybordSUitls.closeKeybord(patrol_rate_max, getContext());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Matched in onActivityResult to recognise the person picker's result.
     */
    private static final int REQUEST_SELECT_PERSON_CODE = 200;

    /**
     * The date fields map to showDateChoice(timeType, dateType), where timeType 0 is the plain
     * range, 1 the begin range and 2 the finish range, and dateType 0 is the start field and 1 the
     * end field. The status buttons map to indices 0 to 2 of checkTextView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choice_bottom_reset) {
            clearCheckedUi();
        } else if (v.getId() == R.id.choice_bottom_sure) {
            ShowCheckedUi();
        } else if (v.getId() == R.id.patrol_time_start) {
            showDateChoice(0, 0);
        } else if (v.getId() == R.id.patrol_time_end) {
            showDateChoice(0, 1);
        } else if (v.getId() == R.id.patrol_start_time_start) {
            showDateChoice(1, 0);
        } else if (v.getId() == R.id.patrol_start_time_end) {
            showDateChoice(1, 1);
        } else if (v.getId() == R.id.patrol_end_time_start) {
            showDateChoice(2, 0);
        } else if (v.getId() == R.id.patrol_end_time_end) {
            showDateChoice(2, 1);
        } else if (v.getId() == R.id.patrol_not_check) {
            changeCheckStatusUi(0);
        } else if (v.getId() == R.id.patrol_checked) {
            changeCheckStatusUi(1);
        } else if (v.getId() == R.id.patrol_check_all) {
            changeCheckStatusUi(2);
        } else if (v.getId() == R.id.patrol_people_layout) {
                PatrolSelectPersonActivity.toStartActivity(this, contentSelectList, REQUEST_SELECT_PERSON_CODE);
        }
    }

    /**
     * Stores the index as checkStatus and gives the button at that index the selected style and
     * the others the unselected style. For example, check = 1 highlights patrol_checked. A value
     * outside 0 to 2 leaves all three unselected.
     */
    public void changeCheckStatusUi(int check) {
        this.checkStatus = check + "";
        for (int i = 0; i < 3; i++) {
            if (check == i) {
                checkTextView.get(i).setTextColor(getResources().getColor(R.color.self_inspect_70AB29));
                checkTextView.get(i).setBackgroundResource(R.drawable.border_patrol_check_white_8abb4f);
            } else {
                checkTextView.get(i).setTextColor(getResources().getColor(R.color.self_inspect_454545));
                checkTextView.get(i).setBackgroundResource(R.drawable.precise_patrol_border_bdbdbd);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the handler added in onCreate and clears the static checked-area collection
        // in AreaDataManage, so checked areas do not carry over to a later screen.
        EventHandler.removeEventHandler(evts, eventHandler);
        AreaDataManage.getAllCheckArea().clear();
    }

    /**
     * Records which field is being picked in choiceType and timeChoiceType for onDateChoice, then
     * opens the date dialog with this as listener. The year list holds the current year and the
     * four before it, keyed "0" to "4"; for a current year Y it is Y, Y-1, …, Y-4.
     */
    private void showDateChoice(int timeType, int dateType) {
        this.choiceType = dateType;
        this.timeChoiceType = timeType;
        int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        List<DataString> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new DataString(i + "", year + ""));
            year--;
        }
        Calendar nowCalendar = Calendar.getInstance();
        PatrolDateTime dateTime = new PatrolDateTime("0", nowCalendar, list);
        // The dialog's lower and upper limits are parsed from fixed strings in this pattern and
        // passed in as epoch milliseconds.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dateMax = null;
        try {
            dateMax = df.parse("2099-12-31");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calMax = Calendar.getInstance();
        calMax.setTime(dateMax);
        long timMax = calMax.getTimeInMillis();
        dateTime.setMaxChoiceTime(timMax);
        Date dateMin = null;
        try {
            dateMin = df.parse("1901-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calMin = Calendar.getInstance();
        calMin.setTime(dateMin);
        long timMin = calMin.getTimeInMillis();
        dateTime.setMinChoiceTime(timMin);
        new PatrolDateTimeDialogUtil().showPatrolPow(getContext(), this, dateTime, R.color.self_inspect_3F96FF);
    }

    /**
     * Resets the panel to its defaults. Every group is unchecked, and in each sub-list the first
     * item (the inserted "全部" where present) is checked and the rest unchecked. People, rate
     * fields, date fields and their backing strings are cleared and the area layout is reset.
     * checkStatus and the status buttons are left as they are.
     */
    public void clearCheckedUi() {
        //业态
        for (int i = 0; i < operationList.size(); i++) {
            operationList.get(i).setCheck(false);
            // getSubData may be null, since the init methods allow null sub-lists.
            if (operationList.get(i).getSubData() != null && operationList.get(i).getSubData().size() > 0) {
                for (int j = 0; j < operationList.get(i).getSubData().size(); j++) {
                    if (j == 0) {
                        operationList.get(i).getSubData().get(j).setCheck(true);
                    } else {
                        operationList.get(i).getSubData().get(j).setCheck(false);
                    }
                }
            }
        }
        //区域
        for (int i = 0; i < branchList.size(); i++) {
            branchList.get(i).setCheck(false);
            if (branchList.get(i).getSubData() != null && branchList.get(i).getSubData().size() > 0) {
                for (int j = 0; j < branchList.get(i).getSubData().size(); j++) {
                    if (j == 0) {
                        branchList.get(i).getSubData().get(j).setCheck(true);
                    } else {
                        branchList.get(i).getSubData().get(j).setCheck(false);
                    }
                }
            }
        }

        contentSelectList.clear();
        choicePeopleAdapter.setData(contentSelectList);

        // Passing the same lists back makes the adapters redraw the flags changed above.
        choiceLawAdapter.setData(operationList);
        choiceAreaAdapter.setData(branchList);

        // Clearing the rate fields runs their watchers with empty text, which the regex check lets
        // through.
        patrol_rate_max.setText("");
        patrol_rate_min.setText("");

        tv_people.setText("全部");
        img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.precise_patrol_down));

        patrol_time_start_normal.setText("");
        patrol_time_end_normal.setText("");

        patrol_time_start_begin.setText("");
        patrol_time_end_begin.setText("");

        patrol_time_start_finish.setText("");
        patrol_time_end_finish.setText("");

        startTimeBegin = "";
        endTimeBegin = "";
        startTimeFinish = "";
        endTimeFinish = "";
        rateMin = "";
        rateMax = "";

        mAreaSelectLayout.resetArea();
    }


    /**
     * Filter id lists that ShowCheckedUi clears and refills on every submit before attaching them
     * to the model.
     */
    List<String> StoreSecTypeId = new ArrayList<>();
    List<String> ProvinceCode = new ArrayList<>();
    List<String> CityCode = new ArrayList<>();
    List<String> DistrictCode = new ArrayList<>();
    List<String> LocationId = new ArrayList<>();
    List<String> CommunityId = new ArrayList<>();
    List<String> PeopleId = new ArrayList<>();
    /**
     * Date strings set by onDateChoice. An empty string means no date was picked, and
     * clearCheckedUi restores them to empty.
     */
    private String startTimeBegin = "";
    private String endTimeBegin = "";
    private String startTimeFinish = "";
    private String endTimeFinish = "";
    private String rateMin = "";
    private String rateMax = "";

    /**
     * Builds and broadcasts the filter. If both rates are set and max is below min, for example
     * min "60" and max "40", it warns and returns without sending anything.
     */
    private void ShowCheckedUi() {

        rateMin = patrol_rate_min.getText().toString().trim();
        rateMax = patrol_rate_max.getText().toString().trim();
        if (!TextUtils.isEmpty(rateMin) && !TextUtils.isEmpty(rateMax)) {
            if (Integer.parseInt(rateMax) < Integer.parseInt(rateMin)) {
                BaseToast.getInstance(mContext, "最大完成率不能小于最小完成率").show();
                return;
            }
        }

        StoreSecTypeId.clear();
        ProvinceCode.clear();
        CityCode.clear();
        DistrictCode.clear();
        LocationId.clear();
        CommunityId.clear();
        PeopleId.clear();

        InspectChoiceModel storeParam = new InspectChoiceModel();

        // For each business-type group: when its first sub-item is a checked "全部", every other
        // sub-item id is added. Otherwise a checked group adds every sub-item id, and an unchecked
        // group adds only its checked sub-items that are not "全部". For example, [全部 ✓, x, y]
        // yields x and y.
        for (InspectChoice storeOperation : operationList) {
            if (storeOperation.getSubData() != null && storeOperation.getSubData().size() > 0) {
                if (storeOperation.getSubData().get(0).getOperateSubName().equals("全部") && storeOperation.getSubData().get(0).isCheck) {
                    for (InspectChoiceItem storeType : storeOperation.getSubData()) {
                        if (!storeType.getOperateSubName().equals("全部")) {
                            StoreSecTypeId.add(storeType.getOperateSubId());
                        }
                    }
                } else {
                    for (InspectChoiceItem storeType : storeOperation.getSubData()) {
                        if (storeOperation.isCheck) {
                            StoreSecTypeId.add(storeType.getOperateSubId());
                        } else {
                            if (storeType.isCheck && !storeType.getOperateSubName().equals("全部")) {
                                StoreSecTypeId.add(storeType.getOperateSubId());
                            }
                        }
                    }
                }
            }
        }

        // Area codes come from the area selection layout through getSelectArea and are split by
        // level. The check flags in branchList are not read here.
        getSelectArea();
        if (contentSelectList.size() > 0) {
            for (ResSelectPerson.ContentBean person : contentSelectList) {
                PeopleId.add(person.getUserId());
            }
        }

        storeParam.setStoreSecTypeId(StoreSecTypeId);
        storeParam.setProvinceCode(ProvinceCode);
        storeParam.setCityCode(CityCode);
        storeParam.setDistrictCode(DistrictCode);
        storeParam.setLocationId(LocationId);
        storeParam.setCommunityId(CommunityId);
        storeParam.setStartDateBegin(startTimeBegin);
        storeParam.setEndDateBegin(endTimeBegin);
        storeParam.setStartDateFinish(startTimeFinish);
        storeParam.setEndDateFinish(endTimeFinish);
        storeParam.setPeople(PeopleId);
        storeParam.setRateMin(rateMin);
        storeParam.setRateMax(rateMax);

        // The payload is status 0 followed by the model, sent with this fragment as the source.
        // With a null event the default onInspectChoiceReturned type is used.
        EventOldHandler.notifyEvent(event == null ? EventOldHandler.Event.onInspectChoiceReturned : event, 0, storeParam, this);
    }


    private void addChoiceItem(InspectChoiceItem storeType) {
        if ("1".equals(storeType.getLevel())){
            ProvinceCode.add(storeType.getOperateSubId());
        }else if ("2".equals(storeType.getLevel())){
            CityCode.add(storeType.getOperateSubId());
        }else if ("3".equals(storeType.getLevel())){
            DistrictCode.add(storeType.getOperateSubId());
        }else if ("4".equals(storeType.getLevel())){
            LocationId.add(storeType.getOperateSubId());
        }else if ("5".equals(storeType.getLevel())){
            CommunityId.add(storeType.getOperateSubId());
        }
    }

    /**
     * Asks AreaDataManage for the checked areas in the layout's area data and appends each code to
     * the list for its level.
     */
    private void getSelectArea(){
        List<AreaInfoData> areaInfoDataList = AreaDataManage.getAllCheckAreaPower(mAreaSelectLayout.getAreaInfoMessage());

        for (AreaInfoData data : areaInfoDataList){
            addChoiceItem(data);
        }
    }

    /**
     * Levels "1" to "5" go to province, city, district, location and community respectively. For
     * example, a level "3" area adds its code to DistrictCode. Any other level is dropped.
     */
    private void addChoiceItem(AreaInfoData storeType){
        if ("1".equals(storeType.getLevel())){
            ProvinceCode.add(storeType.getCode());
        }else if ("2".equals(storeType.getLevel())){
            CityCode.add(storeType.getCode());
        }else if ("3".equals(storeType.getLevel())){
            DistrictCode.add(storeType.getCode());
        }else if ("4".equals(storeType.getLevel())){
            LocationId.add(storeType.getCode());
        }else if ("5".equals(storeType.getLevel())){
            CommunityId.add(storeType.getCode());
        }
    }



    /**
     * The only event this fragment registers for: the result of the filter-options request.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
            EventHandler.Event.onLoadInspectChoiceFinished,// 巡查筛选列表获取
    };

    /**
     * args[0] is the status. For 0, args[1] should be an InspectChoiceDto holding the options; for
     * 1, it should be a String with the failure message. A payload of another type, or any other
     * status, causes no action.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onLoadInspectChoiceFinished(Object... args) {
            int status = (Integer) args[0];
            if (status == 0) {
                if (args[1] instanceof InspectChoiceDto) {
                    initChoiceSuccess((InspectChoiceDto) args[1]);
                }
            } else if (status == 1) {
                if (args[1] instanceof String) {
                    initFail(args[1].toString());
                }
            } else if (status == 2) {
            }
        }

    };

    boolean yetai = false;
    boolean fenju = false;
    boolean check = false;

    /**
     * choiceType is 0 for a start field and 1 for an end field; timeChoiceType is the range group
     * 0, 1 or 2. showDateChoice sets both, and onDateChoice reads them when the dialog answers.
     */
    private int choiceType = 0;
    private int timeChoiceType = 0;

    /**
     * Stores the picked string for the begin (1) or finish (2) range and shows it. Once both ends
     * of a range are set, they are compared as strings; if the end sorts before the start, a
     * message is shown and the end is set equal to the start.
     */
    @Override
    public void onDateChoice(DataString date) {

        if (timeChoiceType == 1) {
            if (choiceType == 0) {
                patrol_time_start_begin.setText(date.getStr());
                startTimeBegin = date.getStr();
            } else {
                endTimeBegin = date.getStr();
                patrol_time_end_begin.setText(date.getStr());
            }
            if (!TextUtils.isEmpty(startTimeBegin) && !TextUtils.isEmpty(endTimeBegin)) {
                if (endTimeBegin.compareTo(startTimeBegin) < 0) {
                    showMessage(getContext(), "结束时间不能大于开始时间");
                    endTimeBegin = startTimeBegin;
                    patrol_time_end_begin.setText(endTimeBegin);
                }
            }
        } else if (timeChoiceType == 2) {
            if (choiceType == 0) {
                patrol_time_start_finish.setText(date.getStr());
                startTimeFinish = date.getStr();
            } else {
                endTimeFinish = date.getStr();
                patrol_time_end_finish.setText(date.getStr());
            }
            if (!TextUtils.isEmpty(startTimeFinish) && !TextUtils.isEmpty(endTimeFinish)) {
                if (endTimeFinish.compareTo(startTimeFinish) < 0) {
                    showMessage(getContext(), "结束时间不能大于开始时间");
                    endTimeFinish = startTimeFinish;
                    patrol_time_end_finish.setText(endTimeFinish);
                }
            }
        }
    }

    @Override
    public void onClick(int position, Object t) {

    }

    @Override
    public void onClick1(int position, Object data) {

    }

    public void hiddenTimeChoice() {
        patrol_time_layout_normal.setVisibility(View.GONE);
    }

    public void hiddenStartTimeType() {
        patrol_time_layout_begin.setVisibility(View.GONE);
    }

    public void hiddenEndTimeType() {
        patrol_time_layout_finish.setVisibility(View.GONE);
    }

    public void hiddenRateType() {
        patrol_rate_layout.setVisibility(View.GONE);
    }

    public void hiddenPeopleType() {
        patrol_people_layout.setVisibility(View.GONE);
    }

    public void hiddenCheckType() {
        patrol_type_layout.setVisibility(View.GONE);
    }
    public void hiddenCheckResult(){
        patrol_check_layout.setVisibility(View.GONE);
    }
    /**
     * Selects the given status, then makes all three status buttons unclickable for positions 0
     * and 2 so the choice cannot change. Any other position makes them clickable again.
     */
    public void hiddenCheckResultUi(int position){
        changeCheckStatusUi(position);
        if (position == 0 || position == 2){
            patrol_not_check.setClickable(false);
            patrol_checked.setClickable(false);
            patrol_check_all.setClickable(false);
        }else {
            patrol_not_check.setClickable(true);
            patrol_checked.setClickable(true);
            patrol_check_all.setClickable(true);
        }
    }

    /**
     * Only an OK result for the person-picker request is used, so a cancel keeps the previous
     * selection. The returned list replaces contentSelectList. An empty list shows "全部" with the
     * down arrow, and otherwise the label shows the count, such as "已选3人" for three people, with
     * the up arrow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_SELECT_PERSON_CODE && resultCode==Activity.RESULT_OK){
            contentSelectList = (List<ResSelectPerson.ContentBean> )data.getSerializableExtra("mPersonsSelectAfter");
            if (contentSelectList.size() == 0) {
                tv_people.setText("全部");
                img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.precise_patrol_down));
            } else {
                tv_people.setText("已选" + contentSelectList.size() + "人");
                img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.precise_patrol_up));
            }
            choicePeopleAdapter.setData(contentSelectList);
        }
    }
}
