/*
 * Drives a screen for creating, viewing, re-issuing and auditing rectification (reform) orders,
 * choosing its behaviour from a numeric reorganize type passed in the launch extras. Types 1 and 2
 * build the option list from a passed image list and stamp default dates locally, while every
 * other type asks the presenter for details, and the presenter answers through
 * reformDetailSuccess, which fills the content, information and button views. Button callbacks go
 * to the presenter for commit, supervise and table creation, to a direct HTTP post for the pass
 * audit, or to child activities whose OK results mark the order as inspected or re-rectified.
 * Photo results arrive over EventControler as ReFormSuccessEvent and accumulate in the presenter's
 * edit parameter. Registration on the event bus in initView is paired with the unregister in
 * onDestroy.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.electronexamine.data.ArrangementTaskParam;
import com.jh.precisecontrolcom.patrol.activitys.ArrangementTaskActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckDao;
import com.jh.precisecontrolcom.selfexamination.interfaces.ReformDetailView;
import com.jh.precisecontrolcom.selfexamination.model.ReFormSuccessEvent;
import com.jh.precisecontrolcom.selfexamination.model.SelfExamineImgEvent;
import com.jh.precisecontrolcom.selfexamination.model.res.ResSendRefromMessage;
import com.jh.precisecontrolcom.selfexamination.model.res.UserInfoBean;
import com.jh.precisecontrolcom.selfexamination.net.dto.EditReformDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.EnforcingReformAuditDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDetaillDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDto;
import com.jh.precisecontrolcom.selfexamination.net.params.EditReformParam;
import com.jh.precisecontrolcom.selfexamination.net.params.EnforcingReformAuditParams;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.presenter.ReorganizeControlPresenter;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.precisecontrolcom.selfexamination.view.SelfExamineButtonView;
import com.jh.precisecontrolcom.selfexamination.view.SelfExamineContentView;
import com.jh.precisecontrolcom.selfexamination.view.SelfExamineInformationView;
import com.jh.precisecontrolinterface.event.ElectronExamineEvent;
import com.jh.precisecontrolinterface.event.ReorganizeControlInfoNotify;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.model.PatrolDateTime;
import com.jh.publicintelligentsupersion.utils.PatrolDateTimeDialogUtil;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.util.GsonUtil;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 发起整改界面
 */
public class ReorganizeControlActivity extends JHFragmentActivity implements ReformDetailView, SelfExamineInformationView.OnInformationViewListener, SelfExamineButtonView.OnButtonClickListener, SelfExamineContentView.SelfExamineContentListener {
    private TitleBar titleBar;
    /**
     * Request code for the re-rectify screen opened by reReoeganize; an OK result marks the loaded
     * order with reform state "4".
     */
    private static final int RECTIFICATION = 2;
    /**
     * Request code for ArrangementTaskActivity opened by toPass; an OK result marks the loaded
     * order as inspected.
     */
    private static final int SENDTASK = 1;
    private SelfExamineContentView seContentView;//选项列表
    private SelfExamineInformationView seInformationView;//信息列表
    private SelfExamineButtonView seBnView;//底部提交
    private TextView electronicView;//电子巡查单
    /**
     * Read from "reorganize_key" with default 1; types 13 and 14 are replaced by 3 or 4 once
     * details load, so later code sees the resolved value.
     */
    private int mReorganizeType;//类型
    /**
     * True only when the launch type is 13; it picks source 1 in getArrangementTaskParam and
     * disables the pass button when the state is "4".
     */
    private boolean mIsEletron = false;//是否是电子检查
    private ProgressDialog progressDialog;//加载框
    private ReorganizeControlPresenter mPresenter;//数据处理
    private String mId; //自查计划id
    private String enforcingId;// 执法任务id
    /**
     * Set by toPhoto and written later by the ReFormSuccessEvent handler, so a status "2" event
     * must follow a toPhoto call.
     */
    private ReformDetaillDto.ContentBean.OptionListBean mOptionList; //拍照实体类
    private ReformDetaillDto.ContentBean mResult;
    /**
     * Also supplied by toPhoto; the event handler shows or hides it depending on the photo status.
     */
    private LinearLayout llHintView;
    private boolean isReorganizeManager;
    private String handleType;  //"1" 电子巡查单, "2" AI巡查单, "3" 显示通过按钮
    /**
     * Counts status "2" photo events; submission is enabled when it equals the content view's
     * examine count.
     */
    private int photoNum = 0;//拍完照片数量
    /**
     * Last detail response, null until reformDetailSuccess runs, which is why the history, pass,
     * activity-result and arrangement code all check it before use.
     */
    private ReformDetaillDto reformDetaillDto;
    /**
     * Passed unchanged to requestReformTable when reform tables are committed.
     */
    private String SourceId;

    /**
     * 跳转方法
     *
     * @param reorganizeType 类型
     * @param title          标题
     * @param id             id
     */
    public static void toStartAcitivty(Context context, int reorganizeType, String title, String id, String handleType) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the
        // application context.
        Intent in = new Intent(context, ReorganizeControlActivity.class);
        in.putExtra("title", title);
        in.putExtra("reorganize_key", reorganizeType);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("id", id);
        in.putExtra("handleType", handleType);
        context.startActivity(in);
    }

    /**
     * Builds the same extras as toStartAcitivty without starting; its parameters differ from
     * Activity.getIntent(), so the no-argument getIntent() calls in initView still read the
     * launching intent.
     */
    public static Intent getIntent(Context context, int reorganizeType, String title, String id, String handleType) {
        Intent in = new Intent(context, ReorganizeControlActivity.class);
        in.putExtra("title", title);
        in.putExtra("reorganize_key", reorganizeType);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("id", id);
        in.putExtra("handleType", handleType);
        return in;
    }

    /**
     * 跳转方法
     *
     * @param reorganizeType      类型
     * @param title               标题
     * @param id                  id
     * @param isReorganizeManager 是否整改管理
     */
    public static void toStartAcitivty(Context context, int reorganizeType, String title, String id, boolean isReorganizeManager, String handleType) {
        // Same extras as the first launcher plus "is_reorganize_manager", which initView hands to
        // the content view.
        Intent in = new Intent(context, ReorganizeControlActivity.class);
        in.putExtra("title", title);
        in.putExtra("reorganize_key", reorganizeType);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("id", id);
        in.putExtra("is_reorganize_manager", isReorganizeManager);
        in.putExtra("handleType", handleType);
        context.startActivity(in);
    }

    /**
     * 根据图片列表发起整改单
     */
    public static void toStartAcitivty(Context context, int reorganizeType, ArrayList<PeformPicListDto.ContentBean.StorePicListBean> imgsKey, String handleType, String SourceId) {
        // Puts no "id", so mId stays null; the images travel as a parcelable list under "imgs_key"
        // and the title is fixed.
        Intent in = new Intent(context, ReorganizeControlActivity.class);
        in.putExtra("reorganize_key", reorganizeType);
        in.putExtra("imgs_key", imgsKey);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("handleType", handleType);
        in.putExtra("SourceId", SourceId);
        in.putExtra("title", "发起整改单");
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because the listener setup dereferences titleBar
        // and electronicView, which initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reorgzaize_control);
        initView();
        initListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Registration makes both onEventMainThread methods receive ReFormSuccessEvent and
        // ReorganizeControlInfoNotify posts.
        EventControler.getDefault().register(this);
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
        mReorganizeType = getIntent().getIntExtra("reorganize_key", 1);
        // Only types 13 and 14 set the electronic flag; any other type leaves it at false.
        if (mReorganizeType == 13) {
            mIsEletron = true;
        } else if (mReorganizeType == 14) {
            mIsEletron = false;
        }
        String title = getIntent().getStringExtra("title");
        mId = getIntent().getStringExtra("id");
        // None of the launch helpers in this class put "EnforcingId", so it is filled only when
        // another caller sets that extra; toPass sends it in the audit request.
        enforcingId = getIntent().getStringExtra("EnforcingId");
        isReorganizeManager = getIntent().getBooleanExtra("is_reorganize_manager", false);
        ArrayList<PeformPicListDto.ContentBean.StorePicListBean> imgs = getIntent().getParcelableArrayListExtra("imgs_key");
        handleType = getIntent().getStringExtra("handleType");
        SourceId = getIntent().getStringExtra("SourceId");
        // The presenter receives this activity both as context and as the ReformDetailView that
        // its request results come back to.
        mPresenter = new ReorganizeControlPresenter(this, this);
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        seContentView = (SelfExamineContentView) findViewById(R.id.se_content);
        // Routes the content view's photo requests to toPhoto.
        seContentView.setmCheckListener(this);// 进行拍照监听回调
        seContentView.setReorganizeManager(isReorganizeManager);
        seInformationView = (SelfExamineInformationView) findViewById(R.id.se_information);
        electronicView = (TextView) findViewById(R.id.electronic_view);
        seBnView = (SelfExamineButtonView) findViewById(R.id.se_button);
        // Handle type "3" turns the pass button into an enabled "通过" audit button and hides the
        // re-rectify button; reformDetailSuccess then leaves the pass button alone for this type.
        if (handleType.equals("3")) {
            seBnView.setPassEnable(true, "通过");
            seBnView.setTvReReoraganizeVisibility(View.GONE); //有通过按钮时，重新整改按钮隐藏
        }
        // Handle types "1" and "2" label the electronic view and log a Umeng patrol event for the
        // electronic or AI sheet.
        if ("1".equals(handleType)) {
            electronicView.setVisibility(View.VISIBLE);
            electronicView.setText("电子巡查单");
            UmengUtils.onEvent(this, UmengConstant.patrol_task, UmengConstant.patrol_task_electronic);
        } else if ("2".equals(handleType)) {
            electronicView.setVisibility(View.VISIBLE);
            electronicView.setText("AI巡查单");
            UmengUtils.onEvent(this, UmengConstant.patrol_task, UmengConstant.patrol_task_AI);
        }
        electronicView.setVisibility(View.GONE);
        // Types 1 and 2 build their content locally from the passed images through transData, with
        // no request, so initItemView is called here rather than from reformDetailSuccess.
        if (mReorganizeType == 1 || mReorganizeType == 2) {
            titleBar.setTitle(getResources().getString(R.string.precise_reorganize_table_title));
            seContentView.setmCheckListener(this);// 进行拍照监听回调
            seContentView.setDatas(mReorganizeType, mPresenter.transData(imgs));
            initItemView();
            if ("1".equals(handleType)) {
                titleBar.setTitle(title);
            }
        } else if (mReorganizeType == 10) {
            mPresenter.requestReformDetail(mId);
            progressDialog.show();
            titleBar.setTitle(getResources().getString(R.string.precise_re_update));
        } else if (mReorganizeType == 6 || mReorganizeType == 7
                || mReorganizeType == 8) {
            titleBar.setTitle(title);
            titleBar.setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
            progressDialog.show();
            mPresenter.requestReformDetail(mId);
        } else {
            titleBar.setTitle(title);
            titleBar.setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
            progressDialog.show();
            mPresenter.requestReformDetail(mId);
        }

        // The history button appears for every type except 6, 7, 8, 9 and 11.
        if (mReorganizeType != 6 && mReorganizeType != 7
                && mReorganizeType != 8 && mReorganizeType != 11 && mReorganizeType != 9) {
            titleBar.setRightImg(R.drawable.ic_reorganize_history);
            ((TextView) titleBar.findViewById(R.id.img_right_word)).setText(R.string.res_label_business_rectify_history);
        }
    }

    /**
     * 添加子单视图
     */
    private void initItemView() {
        // Runs after the content view has its data; types 1, 2 and 10 get a start time of now, an
        // end date from getNextMonthDate and the current user as audit person.
        seInformationView.setReorganizeType(mReorganizeType);
        if (mReorganizeType == 1 || mReorganizeType == 2 || mReorganizeType == 10) {
            seInformationView.setBeginTime("" + mPresenter.getYear(), mPresenter.getMonth(), mPresenter.getCurrentDay(), mPresenter.getHour(), mPresenter.getMinute());
            String[] end = mPresenter.getNextMonthDate(); // year, month, day
            seInformationView.setEndTime(end[0], end[1], end[2]);
            // Employee info is read as JSON from the "basicuserinfosp" preferences; if it does not
            // parse or has no name, the login nickname is used instead.
            String data = AppSystem.getInstance().getContext().getSharedPreferences("basicuserinfosp",
                    Context.MODE_PRIVATE).getString("employeeinfo", "");
            String loginNickName;
            if (data != null) {
                UserInfoBean userInfoBean = GsonUtil.parseMessage(data, UserInfoBean.class);
                if (userInfoBean != null && userInfoBean.getName() != null) {
                    loginNickName = userInfoBean.getName();
                } else {
                    loginNickName = ILoginService.getIntance().getLoginNickName();
                }
            } else {
                loginNickName = ILoginService.getIntance().getLoginNickName();
            }
            seInformationView.setAuditPerson(loginNickName);
            seInformationView.setInformationViewListener(this);
        }
        // Every type gets the button type and click listener, since the button callbacks below
        // depend on them.
        seBnView.setReorganizeType(mReorganizeType); //设置跳转类型
        seBnView.setOnButtonClickListener(this); //设置提交监听
    }

    /**
     * 初始化回调
     */
    private void initListener() {
        // Left closes the screen, right opens the rectification history, and the center does
        // nothing.
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // History needs the network; without it only a toast is shown.
                if (!NetStatus.hasNet(ReorganizeControlActivity.this)) {
                    BaseToastV.getInstance(ReorganizeControlActivity.this).showToastShort(getResources().getString(R.string.emerrcode_network_unavailable));
                } else {
                    List<String> ids = new ArrayList<>();
                    String storeName = "";
                    // Store name stays empty until details load, so types 1 and 2, which never
                    // request details, pass "".
                    if (reformDetaillDto != null && reformDetaillDto.getContent() != null) {
                        if (!TextUtils.isEmpty(reformDetaillDto.getContent().getStoreName())) {
                            storeName = reformDetaillDto.getContent().getStoreName();
                        } else {
                            storeName = "";
                        }
                    }
                    if (mReorganizeType == 2) {
                        // The store ids come from the presenter's list, which reformDetailSuccess
                        // adds to on each successful load.
                        StoresRectifyHistoryActivity.toStartActivity(ReorganizeControlActivity.this, mPresenter.getStoreIds(), storeName, handleType);
                    } else {
                        StoresRectifyHistoryActivity.toStartActivity(ReorganizeControlActivity.this, mPresenter.getStoreIds(), storeName, handleType);
                    }
                }
            }

            @Override
            public void onCenterClick() {

            }
        });

        electronicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void reformDetailSuccess(ReformDetaillDto obj) {
        // The loader is dismissed before the success flag is checked, so an unsuccessful response
        // still clears it but changes no views.
        progressDialog.dismiss();
        reformDetaillDto = obj;
        if (obj.isIsSuccess()) {
            if (obj.getContent() != null) {
                //自检发生的门店
                mPresenter.getStoreIds().add(obj.getContent().getStoreId());
                // Non-10 types show the server's start, end and examiner; type 10 keeps the fresh
                // dates and current user that initItemView sets just below.
                if (mReorganizeType != 10) {
                    seInformationView.setViewData(obj.getContent().getReformStartTime(), obj.getContent().getReformEndTime(), obj.getContent().getExamineUserName());
                } else {
                    // For type 10, the previous round's comma-separated reform pictures become old
                    // violation pictures and reformPics is cleared; for example "a.jpg,b.jpg"
                    // yields two ViolationPicsBean entries and an empty reformPics.
                    List<ReformDetaillDto.ContentBean.OptionListBean> optionListBeans = obj.getContent().getOptionList();
                    if (optionListBeans != null && optionListBeans.size() > 0) {
                        for (int i = 0; i < optionListBeans.size(); i++) {
                            ReformDetaillDto.ContentBean.OptionListBean optionListBean = optionListBeans.get(i);
                            if(!TextUtils.isEmpty(optionListBean.getReformPics())){
                                String[] imgs = optionListBean.getReformPics().split(",");
                                if (imgs != null && imgs.length > 0) {
                                    for (int k = 0; k < imgs.length; k++) {
                                        ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean violationPicsBean = new ReformDetaillDto.ContentBean.OptionListBean.ViolationPicsBean();
                                        violationPicsBean.setPictureSrc(imgs[k]);
                                        optionListBean.getViolationPicsOld().add(violationPicsBean);
                                    }
                                }
                                optionListBean.setReformPics("");
                            }
                        }
                    }

                }
                String reformState = obj.getContent().getReformState();
                // Types 13 and 14 are resolved from the server's state before setDatas and
                // initItemView, so both views get the final type.
                if (13 == mReorganizeType) {
                    mReorganizeType = toReorganizeType(reformState);
                } else if (14 == mReorganizeType) {
                    mReorganizeType = toReorganizeType(reformState);
                }
                seContentView.setDatas(mReorganizeType, obj.getContent());
                initItemView();
                // Except for handle type "3", the pass button reads "已布置巡查" and is disabled when
                // already inspected, otherwise "布置巡查" and enabled.
                Boolean IsInspected = obj.getContent().getInspected();
                if (!handleType.equals("3")) {
                    if (IsInspected != null && IsInspected) {
                        //  如果已布置巡查，按钮Enable=false;否则，可点击布置巡查,true
                        seBnView.setPassEnable(false, "已布置巡查");
                    } else {
                        seBnView.setPassEnable(true, "布置巡查");
                    }
                }
                // State "4" means a re-rectification already exists, so re-rectify is disabled,
                // and for electronic orders pass is disabled as well.
                if ("4".equals(reformState)) {
                    seBnView.setReorganizeEnable(false, "已重新整改");
                    if (mIsEletron) {
                        seBnView.setPassEnable(false, "已布置巡查");
                    }
                }
            }
        }
    }

    /**
     * States "1" and "3" map to type 3; every other value, including null, maps to 4, so "2" gives
     * 4.
     */
    private int toReorganizeType(String reformState) {
        int reorganizeType;
        if ("1".equals(reformState) || "3".equals(reformState)) {
            reorganizeType = 3;
        } else {
            reorganizeType = 4;
        }
        return reorganizeType;
    }

    @Override
    public void reformDetailFail(String error) {
        progressDialog.dismiss();
        BaseToastV.getInstance(this).showToastShort(error);
    }

    @Override
    public void updateReformedSuccess(ReformDto obj) {
        // The server message is always shown, but the event is posted and the screen closed only
        // on success.
        progressDialog.dismiss();
        BaseToastV.getInstance(this).showToastShort(obj.getMessage());
        if (obj.isIsSuccess()) {
            EventControler.getDefault().post(new SelfExamineImgEvent(true, mReorganizeType));
            finish();
        }
    }

    @Override
    public void reformTableSuccess(ReformDto obj) {
        // On success, listeners are told to refresh; for type 10, which reReoeganize opens for a
        // result, RESULT_OK lets the caller mark state "4", and ReorganizeControlInfoNotify
        // reaches other registered instances.
        progressDialog.dismiss();
        BaseToastV.getInstance(this).showToastShort(obj.getMessage());
        if (obj.isIsSuccess()) {
            EventControler.getDefault().post(new ElectronExamineEvent());
            EventControler.getDefault().post(new SelfExamineImgEvent(true, mReorganizeType));
            if (mReorganizeType == 10) {
                EventControler.getDefault().post(new ReorganizeControlInfoNotify());
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void EditReformSuccess(EditReformDto obj) {
        progressDialog.dismiss();
        BaseToastV.getInstance(this).showToastShort(obj.getMessage());
        if (obj.isSuccess()) {
            EventControler.getDefault().post(new SelfExamineImgEvent(true, mReorganizeType));
            finish();
        }
    }

    @Override
    public void requestInspectOptionDetailInfSuccess(ResExamineInspect obj) {
        progressDialog.dismiss();
        // On success, opens the patrol photo screen for the option's inspect details, using the
        // store id held by OptionUtils.
        if (obj.isIsSuccess()) {
            PatrolInspectInterfaceImpl patrolInspectInterfaceImpl = new PatrolInspectInterfaceImpl();
            patrolInspectInterfaceImpl.gotoPatrolSelfOptionPhotoActivity(this, OptionUtils.getInstance().getStoreId(), obj.getContent(), 0, 1);
        }
    }

    @Override
    public void sendReformMessageSuccess(ResSendRefromMessage obj) {
        progressDialog.dismiss();
        BaseToastV.getInstance(this).showToastShort(obj.getMessage());
        if (obj.isIsSuccess()) {
            // After a successful supervise message, the button row is disabled through
            // setButtonEnable(false).
            seBnView.setButtonEnable(false);
        }
    }

    @Override
    public void endTimeClick(String mYear, String mMonth, String mDay) {
        // The year list holds the current year and the four before it, keyed "0" to "4" in
        // descending order.
        int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        List<DataString> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new DataString(i + "", year + ""));
            year--;
        }
        Calendar nowCalendar = Calendar.getInstance();// 默认当前时间
        // Calendar months are zero based, so subtracting one matches the month shown in the end
        // time field. Example: mMonth "06" gives index 5, which Calendar reads as June.
        nowCalendar.set(Integer.valueOf(mYear), Integer.valueOf(mMonth) - 1, Integer.valueOf(mDay));
        PatrolDateTime dateTime = new PatrolDateTime("0", nowCalendar, list);
        Calendar tempYear = Calendar.getInstance();
        // The earliest selectable moment is now; the latest is the current date moved to the year
        // after the preselected end year.
        dateTime.setMinChoiceTime(tempYear.getTime().getTime());// 设置可选的最小时间

        tempYear.set(Calendar.YEAR, (nowCalendar.get(Calendar.YEAR) + 1));
        dateTime.setMaxChoiceTime(tempYear.getTime().getTime());// 设置可选的最大时间

        PatrolDateTimeDialogUtil dateTimeUtil = new PatrolDateTimeDialogUtil();
        dateTimeUtil.showPatrolPow(ReorganizeControlActivity.this , new OnDateTimeChoiceListener() {
            @Override
            public void onDateChoice(DataString date) {
                if (date.getStr() != null) {
                    // The picked string is split on "-" and indexed up to 2, so it must hold year,
                    // month and day parts.
                    String[] datas = date.getStr().split("-");
                    seInformationView.setEndTime(datas[0], datas[1], datas[2]);
                    // For types 1 and 2, choosing an end date also enables the button view.
                    if (mReorganizeType == 1 || mReorganizeType == 2) {
                        seBnView.setEnabled(true);
                    }
                }
            }
        },dateTime, R.color.patrol_color_3F96FF);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Updates the cached detail as well as the button, so the inspected state is not
                // lost while this screen stays open.
                case SENDTASK:
                    if (reformDetaillDto != null && reformDetaillDto.getContent() != null) {
                        reformDetaillDto.getContent().setInspected(true);
                        seBnView.setPassEnable(false, "已布置巡查");
                    }
                    break;
                // Updates the cached state to "4" so the re-rectify button matches the order.
                case RECTIFICATION:
                    if (reformDetaillDto != null && reformDetaillDto.getContent() != null) {
                        reformDetaillDto.getContent().setReformState("4");
                        seBnView.setReorganizeEnable(false, "已重新整改");
                    }
                    break;
                // No startActivityForResult in this class uses request code 10; the
                // "examine_explain" extra is read from data without a null check.
                case 10:
                    String explain = data.getStringExtra("examine_explain");
                    seContentView.updateExplain(explain);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void toCommit() {
        // The loader stays up until the presenter's request answers through one of the view
        // callbacks.
        progressDialog.show();
        mPresenter.requestCommit();
    }

    @Override
    public void reReoeganize() {
        //重新整改
        startActivityForResult(getIntent(this, 10, "", mId, handleType), RECTIFICATION);
    }

    @Override
    public void toPass() {
        // Handle type "3" posts an audit with app, org and user ids, the enforcing id and this
        // order's id; the success callback disables the pass button and keeps its "通过" label.
        if (handleType.equals("3")) {
            progressDialog.show();
            EnforcingReformAuditParams params = new EnforcingReformAuditParams();
            params.setAppId(ParamUtils.getAppId());
            params.setOrgId(ParamUtils.getOrgId());
            params.setUserId(ParamUtils.getUserId());
            params.setEnforcingId(enforcingId);
            params.setReformId(mId);
            HttpRequestUtils.postHttpData(params, TaskUrlManagerContants.EnforcingReformAuditTask(), new ICallBack<EnforcingReformAuditDto>() {
                @Override
                public void success(EnforcingReformAuditDto obj) {
                    progressDialog.dismiss();
                    seBnView.setPassEnable(false, "通过");
                    BaseToastV.getInstance(ReorganizeControlActivity.this).showToastShort(obj.getMessage());
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    progressDialog.dismiss();
                    BaseToastV.getInstance(ReorganizeControlActivity.this).showToastShort(errMsg);
                }
            }, EnforcingReformAuditDto.class);
        } else {
            // Other handle types need loaded details; the arrangement param passed along may be
            // null, as getArrangementTaskParam shows.
            if (reformDetaillDto != null && reformDetaillDto.getContent() != null) {
                startActivityForResult(ArrangementTaskActivity.getIntent(this, reformDetaillDto.getContent().getStoreId(),
                        reformDetaillDto.getContent().getStoreName(), getArrangementTaskParam(), handleType), SENDTASK);
            }
        }
    }

    @Override
    public void toCommitReorganizeTables() {
        progressDialog.show();
        // Only type 10 sends mId as the order id; every other type sends "".
        mPresenter.requestReformTable(seContentView.getContentData(), seInformationView.getAuditTime(), seInformationView.getEndTime(),
                seInformationView.getAuditPerson(), mReorganizeType == 10 ? mId : "", handleType, SourceId);
    }

    @Override
    public void toSupervise() {
        progressDialog.show();
        // Sends a supervise message for the order; sendReformMessageSuccess handles the reply.
        mPresenter.requestSendReformMessage(mId);
    }

    @Override
    public void onEnable(boolean isEnable) {
        // The content view calls this to switch the submit buttons on or off as its options
        // change.
        seBnView.setButtonEnable(isEnable);
    }

    @Override
    public void toPhoto(String inspectOptionId, LinearLayout llHintView, ReformDetaillDto.ContentBean.OptionListBean optionList, ReformDetaillDto.ContentBean result) {
        // Stores the option, its detail and the hint view so the later ReFormSuccessEvent knows
        // which option to update.
        mOptionList = optionList;
        mResult = result;
        progressDialog.show();
        this.llHintView = llHintView;
        mPresenter.requestInspectOptionDetailInfo(inspectOptionId);
    }

    public void onEventMainThread(ReFormSuccessEvent event) {
        // Status "1" only reveals the hint view; status "2" records the returned photos for the
        // option from toPhoto.
        if (event.getBackSuccessStatus().equals("1")) {
            llHintView.setVisibility(View.VISIBLE);
        } else if (event.getBackSuccessStatus().equals("2")) {
            mOptionList.setHidePhoto(true);
            mOptionList.setReformPics(event.getImagePaths());
            // The edit parameter is tied to this order each time, before an option entry is added.
            mPresenter.getmEditReformParam().setId(mId);
            // Appends to an existing option list, or else creates a list with this one entry, so
            // one edit can carry several rectified options.
            if (mPresenter.getmEditReformParam().getReformOptionList() != null
                    && mPresenter.getmEditReformParam().getReformOptionList().size() > 0) { //一个单里面有多个整改部位的数据
                EditReformParam.ReformOptionListBean reformOptionListBean = new EditReformParam.ReformOptionListBean();
                reformOptionListBean.setReformOptinId(mOptionList.getReformOptionId());
                reformOptionListBean.setReformPics(event.getImagePaths());
                mPresenter.getmEditReformParam().getReformOptionList().add(reformOptionListBean);
            } else {
                EditReformParam.ReformOptionListBean reformOptionListBean = new EditReformParam.ReformOptionListBean();
                List<EditReformParam.ReformOptionListBean> reformOptionLists = new ArrayList<>();
                reformOptionLists.add(reformOptionListBean);
                reformOptionListBean.setReformOptinId(mOptionList.getReformOptionId());
                reformOptionListBean.setReformPics(event.getImagePaths());
                mPresenter.getmEditReformParam().setReformOptionList(reformOptionLists);
            }
            llHintView.setVisibility(View.GONE);
            seContentView.notityAdapter();
            // Each status "2" event adds one; with three options to examine, the third such event
            // enables submission.
            photoNum++;
            if (photoNum == seContentView.getExamineCountNum()) {
                //选择所有部位都拍完照了再提交
                seBnView.setButtonEnable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery and removes abnormal reform data cached in OptionCheckDao when the
        // screen goes away.
        super.onDestroy();
        EventControler.getDefault().unregister(this);
        OptionCheckDao.getInstantion(this).delAbnormalReformData(this);
    }

    /**
     * Sets the loaded order's state to "4" and disables re-rectify when a re-rectify form reports
     * success; nothing changes before details load.
     */
    public void onEventMainThread(ReorganizeControlInfoNotify reorganizeControlInfoNotify) {
        if (reformDetaillDto != null && reformDetaillDto.getContent() != null) {
            reformDetaillDto.getContent().setReformState("4");
            seBnView.setReorganizeEnable(false, "已重新整改");
        }
    }

    /**
     * Source 1 is used for electronic orders and 7 for handle type "2"; any other case, or missing
     * details, returns null.
     */
    private ArrangementTaskParam getArrangementTaskParam() {
        ArrangementTaskParam param = new ArrangementTaskParam();
        if (reformDetaillDto != null && reformDetaillDto.getContent() != null) {
            if (mIsEletron) {
                param.setSource(1);
            } else if ("2".equals(handleType)) { //AI巡查
                param.setSource(7);
            } else {
                return null;
            }
            param.setSourceId(reformDetaillDto.getContent().getId());
            // Inspect option ids are attached only when the order has a non-empty option list;
            // otherwise the param carries none.
            if(reformDetaillDto.getContent().getOptionList()!=null && reformDetaillDto.getContent().getOptionList().size()>0){
                ArrayList<String> ids = new ArrayList<>();
                for(ReformDetaillDto.ContentBean.OptionListBean bean : reformDetaillDto.getContent().getOptionList()){
                    ids.add(bean.getInspectOptionId());
                }
                param.setInspectOptionIds(ids);
            }
        } else {
            return null;
        }
        return param;
    }

}
