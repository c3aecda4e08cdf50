/*
 * Drives a patrol inspection entry screen. It first requests the check-option settings, and only
 * when the result, process and importance lists are all non-empty does it build the form, after
 * getting a location address if none is stored. The form is a scrollable column of anchor views: a
 * top summary, one view per classification with a matching tab, and a signature view, all kept in
 * anchorList so that scrolling and tab selection stay in step. Photos and signatures are uploaded
 * through FiveLocationImageUtils, whose success and failure callbacks update the shared option and
 * signature lists. Submitting needs both signature types uploaded and a location photo, whose
 * upload callback calls submitOptionData again to send the request.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.patrolupload.interfaces.ImageFileUpLoadInterface;
import com.jh.patrolupload.utils.FiveLocationImageUtils;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckOptionPhotoClickListener;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckOptionResultChangeListener;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckSignViewClickListener;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.model.OptionRule;
import com.jh.precisecontrolcom.patrol.model.OptionSetting;
import com.jh.precisecontrolcom.patrol.model.OptionSign;
import com.jh.precisecontrolcom.patrol.net.params.PatrolCheckOptionSubmitParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCheckOptionSettingDto;
import com.jh.precisecontrolcom.patrol.service.PatrolCheckOptionSettingServiceProcessing;
import com.jh.precisecontrolcom.patrol.service.PatrolCheckOptionSubmitServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.patrol.utils.StrUtils;
import com.jh.precisecontrolcom.patrol.utils.ViewUtils;
import com.jh.precisecontrolcom.patrol.view.MarqueeView;
import com.jh.precisecontrolcom.patrol.view.PatrolAnchorView;
import com.jh.precisecontrolcom.patrol.view.PatrolCheckInputOptionClass;
import com.jh.precisecontrolcom.patrol.view.PatrolCheckInputOptionTop;
import com.jh.precisecontrolcom.patrol.view.PatrolCheckInputSignView;
import com.jh.precisecontrolcom.patrol.view.PatrolCheckScrollView;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolCheckGetOptionListParam;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolStrUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolUserInfoUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.precisecontrolinterface.model.RefreshCheckImg;
import com.jh.signature.activity.SignatureActivity;
import com.jh.signature.model.SignEvent;
import com.jh.signature.view.OnMultiClickListener;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the upload, click, result-change, photo-click, location, camera and signature-click
 * callbacks, so this one activity is the receiver handed to the views, the location helper, the
 * camera wrapper and the upload helper.
 */
public class PatrolCheckOptionListActivity extends PatrolBasetTitleFragmentActivity implements ImageFileUpLoadInterface,
        View.OnClickListener, IPatrolCheckOptionResultChangeListener, IPatrolCheckOptionPhotoClickListener,
        IInspectLocationResultCallBack, ICameraService, IPatrolCheckSignViewClickListener {

    private TabLayout tabLayout;
    /**
     * Order is fixed: index 0 is the top summary, indexes 1 to n are the classification views in
     * optionClassList order, and the last index is the signature view; classification or tab i is
     * therefore always looked up as i + 1.
     */
    private List<PatrolAnchorView> anchorList = new ArrayList<>();
    private LinearLayout container;
    private PatrolCheckScrollView scrollView;
    /**
     * Tab index last highlighted by setScrollPos, compared against so that tab widths are restyled
     * only when the highlighted tab really changes.
     */
    private int lastPos = 0;
    private TextView option_show_bottom;
    private MarqueeView option_top_text;
    private TextView option_submit;
    private RelativeLayout check_option;
    private GetLocationUtils getLocationUtils;
    private String address = "";
    private String storeId = "";
    /**
     * The three settings lists are filled by resultSettingData, which finishes the activity unless
     * all are non-empty, so the form code reads them without null checks.
     */
    private List<OptionSetting.OptionTable> InspectResultList;
    private List<OptionSetting.OptionTable> ProcessResultList;
    private List<OptionSetting.OptionTable> ImportantDegreeList;
    /**
     * Chosen inspection result and its process result, recomputed by updateTopTextList on every
     * option change and sent with the submission.
     */
    private OptionSetting.OptionTable optionResult = null;
    private OptionSetting.OptionTable optionHandle = null;
    /**
     * Each OptionSign carries an upload status: 1 while uploading, 2 after a failure, 3 once
     * uploaded with its network path.
     */
    private List<OptionSign> customerSignList = new ArrayList<>();//商家签字的图片路径
    private List<OptionSign> inspectSignList = new ArrayList<>();//巡查签字的
    /**
     * Local file paths of signatures currently shown; these same list objects are handed to the
     * signature view's constructor in initDataAndListener.
     */
    private List<String> customerLocalSignList = new ArrayList<>();//商家签字的图片路径
    private List<String> inspectLocalSignList = new ArrayList<>();//巡查签字的
    /**
     * Height of the visible scroll area between the tabs and the submit bar, filled after the
     * first layout pass and 0 before it.
     */
    private int contentHeight = 0;
    /**
     * Copied from the settings response; after a successful submit it decides whether the result
     * screen is opened.
     */
    private boolean isHaveEnforceAuthority = false;

    private PatrolCheckInputSignView patrolCheckInputSignView;
    private PatrolCheckInputOptionTop patrolCheckInputOptionTop;

    /**
     * The same array is used to add the handler in onCreate and to remove it in onDestroy, so both
     * calls cover exactly these two events.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{EventHandler.Event.onOneOptionSettingLoadSuccessed,
            EventHandler.Event.onOptionSubmitSuccessed};
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onOneOptionSettingLoadSuccessed(Object... args) {
            if (PatrolCheckOptionListActivity.this == null)
                return;
            PatrolDialogUtils.hiddenDialogProgress();
            int code = (int) args[0];
            if (code == 0) {
                if (args[1] instanceof PatrolCheckOptionSettingDto) {
                    PatrolDialogUtils.hiddenDialogProgress();
                    resultSettingData((PatrolCheckOptionSettingDto) args[1]);
                }
            } else if (code == 1) {
                // Failure codes 1 and 2 dismiss the progress dialog and show a message.
                if (args[1] instanceof String) {
                    showMessage(PatrolCheckOptionListActivity.this, (String) args[1]);
                }

            } else if (code == 2) {
                showMessage(PatrolCheckOptionListActivity.this, "加载失败");
            }
        }

        @Override
        public void onOptionSubmitSuccessed(Object... args) {
            if (PatrolCheckOptionListActivity.this == null)
                return;
            PatrolDialogUtils.hiddenDialogProgress();
            int code = (int) args[0];
            if (code == 0) {
                if (args[1] instanceof PatrolBackBaseDto) {
                    PatrolDialogUtils.hiddenDialogProgress();
                    resultSubmitData((PatrolBackBaseDto) args[1]);
                    PreciseBusinessEvent event = new PreciseBusinessEvent();
                    event.setIntFlag(2);
                    event.setStFlag("delete");
                    EventControler.getDefault().post(event);
                }
            } else if (code == 1) {
                if (args[1] instanceof String) {

                }

            } else if (code == 2) {

            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_examine_check_input);
        // Handlers are registered before the settings request is sent, so the response event has a
        // receiver when it arrives.
        EventHandler.addEventHandler(evts, eventHandler);
        EventControler.getDefault().register(this);
        // Kept for the extras of the result and study screens.
        storeId = PatrolCheckOptionUtils.getInstance().getStoreId();
        loadPatrolSettingData();
        getSysNum(this);
        UmengUtils.onEvent(this, UmengConstant.patrol_task, UmengConstant.patrol_task_list);
    }

    /**
     * Must run after layout, because view heights are 0 before it. Example: a screen of 1920, a
     * status bar of 72, tabs of 120, the fixed 48 and a submit bar of 144 give 1920 - 72 - 120 -
     * 48 - 144 = 1536.
     */
    private void getContentHeight() {
        int screanHieght = getScreenHeight();
        int statusHeight = getStatusBarHeight(this);
        int tabH = tabLayout.getHeight();
        // A fixed pixel value, not scaled by screen density.
        int bottomH = 48;
        int submitH = option_submit.getHeight();
        contentHeight = screanHieght - statusHeight - tabH - bottomH - submitH;
    }

    /**
     * Shows a progress dialog; the response comes back through onOneOptionSettingLoadSuccessed,
     * which hides it.
     */
    private void loadPatrolSettingData() {

        PatrolDialogUtils.showDialogProgress(this, "加载中...");
        PatrolCheckOptionSettingServiceProcessing.AddSelfOptionInspect(new PatrolBaseOutParam<>(
                new PatrolCheckGetOptionListParam(AppSystem.getInstance().getAppId(), PatrolCheckOptionUtils.getInstance().getStoreId(), ParamUtils.getUserId(),
                        PatrolCheckOptionUtils.getInstance().getTaskStoreId(), "")), this);
    }

    /**
     * When the content is null nothing is built and the dialog has already been hidden, so the
     * screen stays without a form.
     */
    private void resultSettingData(PatrolCheckOptionSettingDto patrolCheckOptionSettingDto) {

        OptionSetting content = patrolCheckOptionSettingDto.getContent();
        isHaveEnforceAuthority = patrolCheckOptionSettingDto.isHaveEnforceAuthority();

        if (null != content) {
            InspectResultList = content.getInspectResultList();
            ProcessResultList = content.getProcessResultList();
            ImportantDegreeList = content.getImportantDegreeList();
            // A missing or empty list of any of the three kinds ends the screen, because result
            // selection and the summary text depend on all of them.
            if (null == InspectResultList || InspectResultList.size() == 0
                    || null == ProcessResultList || ProcessResultList.size() == 0
                    || null == ImportantDegreeList || ImportantDegreeList.size() == 0) {
                showMessage(PatrolCheckOptionListActivity.this, "请先配置完整检查项设置数据");
                finish();
            } else {
                initView();
            }
        }
    }

    /**
     * On success it shows the server message, opens the result screen with the returned check id
     * only when enforcement authority was granted, and finishes either way; on failure the screen
     * stays open so the user can submit again.
     */
    private void resultSubmitData(PatrolBackBaseDto patrolCheckOptionSettingDto) {

        if (patrolCheckOptionSettingDto.getIsSuccess()) {
            showMessage(PatrolCheckOptionListActivity.this, patrolCheckOptionSettingDto.getMessage());
            if (isHaveEnforceAuthority) {
                Intent tent = new Intent(PatrolCheckOptionListActivity.this, PatrolCheckResultActivity.class);
                tent.putExtra("storeId", storeId);
                tent.putExtra("checkId", patrolCheckOptionSettingDto.getData());
                startActivity(tent);
            }
            finish();
        } else {
            if (!TextUtils.isEmpty(patrolCheckOptionSettingDto.getMessage()))
                showMessage(PatrolCheckOptionListActivity.this, patrolCheckOptionSettingDto.getMessage());
        }
    }

    /**
     * View lookups happen here rather than in onCreate, so these fields stay null until valid
     * settings have arrived.
     */
    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        option_show_bottom = (TextView) findViewById(R.id.option_show_bottom);
        option_top_text = (MarqueeView) findViewById(R.id.option_top_text);
        option_top_text.setTextSize(14);
        option_top_text.setTextColor(getResources().getColor(R.color.self_inspect_FF9813));
        option_top_text.postInvalidate();
        option_submit = (TextView) findViewById(R.id.option_submit);
        scrollView = (PatrolCheckScrollView) findViewById(R.id.option_scrollView);
        container = (LinearLayout) findViewById(R.id.container);
        check_option = (RelativeLayout) findViewById(R.id.check_option);
        address = PatrolCheckOptionUtils.getInstance().getAddress();
        initTitle(true, false, "巡查录入", getResources().getColor(R.color.self_inspect_333333), R.drawable.icon_inspect_self_fanhui, R.drawable.icon_check_option_study);
        ((TextView) findViewById(R.id.patrol_title_rightword)).setText(R.string.res_label_study); // its picture's word
        backImage.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        // Without a stored address the form is built later from success(); if location fails,
        // fail() only shows a message and the form is never built.
        if (TextUtils.isEmpty(address)) {
            if (TextUtils.isEmpty(address)) {
                startLocation();
            }
        } else {
            initDataAndListener();
        }

    }

    /**
     * Each call appends tabs and anchor views, so the layout depends on this running once per
     * screen instance.
     */
    private void initDataAndListener() {
        patrolCheckInputOptionTop = new PatrolCheckInputOptionTop(PatrolCheckOptionListActivity.this);
        patrolCheckInputSignView = new PatrolCheckInputSignView(PatrolCheckOptionListActivity.this, this, customerLocalSignList, inspectLocalSignList);
        // Reassigns the static list, which every later lookup by classification index reads.
        optionClassList = PatrolCheckOptionUtils.getInstance().getOptionClassList();
        anchorList.add(patrolCheckInputOptionTop);
        container.addView(patrolCheckInputOptionTop);
        // Tab i and anchor view i + 1 are created in the same pass, which keeps the tab-to-anchor
        // mapping aligned.
        for (int i = 0; i < optionClassList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(optionClassList.get(i).getClassificationName()));

            PatrolCheckInputOptionClass anchorView = new PatrolCheckInputOptionClass(this, optionClassList.get(i).getClassificationName(), optionClassList.get(i).getInspectOptionList(), this, this, true);
            anchorList.add(anchorView);
            container.addView(anchorView);
        }
        anchorList.add(patrolCheckInputSignView);
        container.addView(patrolCheckInputSignView);
        // The click listener set on option_submit here is later replaced by the
        // OnMultiClickListener, because a view keeps only the last one set.
        option_show_bottom.setOnClickListener(this);
        option_submit.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        // This listener removes itself on the first layout, then measures the content height and,
        // if the signature view already fits on screen, hides the bottom button and the signature
        // view's top bar.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                getContentHeight();
                if (patrolCheckInputSignView.getTop() - contentHeight < 0) {
                    option_show_bottom.setVisibility(View.GONE);
                    patrolCheckInputSignView.hiddenTopLin();
                }
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // A touch-down marks the scroll as user-driven; tab taps clear the flag so that their own
        // smooth scroll does not move the tab highlight. Returning false lets the scroll view
        // still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
        scrollView.setCallbacks(new PatrolCheckScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {

                // The bottom shortcut is hidden once the scroll offset passes the point where the
                // signature view's top enters the content area.
                if (y > patrolCheckInputSignView.getTop() - contentHeight) {
                    option_show_bottom.setVisibility(View.GONE);
                } else {
                    option_show_bottom.setVisibility(View.VISIBLE);
                }
                if (isScroll) {
                    // Walks the anchors from last to first and stops at the first one whose top is
                    // above y. Example with anchors [top, c0, c1, c2, sign]: y past c1 but not c2
                    // stops at i = 3, giving tab 1; past the sign view i = 5 gives 3, clamped to
                    // tab 2; only the top matched gives -1, clamped to 0.
                    for (int i = anchorList.size(); i > 0; i--) {
                        if (y > anchorList.get(i - 1).getTop())
                        {
                            setScrollPos(Math.max(0, Math.min(i - 2, tabLayout.getTabCount() - 1)));
                            break;
                        }
                    }
                }
            }
        });
        // Routes submit clicks through the multi-click guard into submitOptionData.
        option_submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                submitOptionData();
            }
        });

        // Initial summary images and failure text are computed now that the top and signature
        // views exist.
        updateTopImageList();
        updateTopTextList();

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public synchronized void onTabSelected(TabLayout.Tab tab) {
                isScroll = false;
                // Reaches into the tab layout's child views: the first child is the tab strip, its
                // children are the tab views, and the tab view's second child is taken as the
                // title TextView.
                TextView tv =
                        (TextView) ((LinearLayout) ((LinearLayout)
                                tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                tv.setTextSize(16);
                tv.setTextAppearance(PatrolCheckOptionListActivity.this, R.style.TabLayoutTextStyle);
                tv.setTextAppearance(PatrolCheckOptionListActivity.this, 0);
                // Selecting a tab clears isScroll, so the programmatic scroll below does not feed
                // back into setScrollPos.
                int pos = tab.getPosition();
                // Tab i scrolls to anchor i + 1, because index 0 is the top summary view rather
                // than the first classification.
                int tagetY = anchorList.get(pos + 1).getTop();
                scrollView.smoothScrollTo(0, tagetY);
            }

            @Override
            public synchronized void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) ((LinearLayout)
                        ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                tv.setTextSize(14);
                tv.setTextAppearance(PatrolCheckOptionListActivity.this, R.style.TabLayoutTextStyle);
                tv.setTextAppearance(PatrolCheckOptionListActivity.this, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isScroll = false;
                int pos = tab.getPosition();
                // Tab widths are restyled only when the reselected tab differs from the last
                // highlighted one.
                if (lastPos != pos) {
                    ViewUtils.setTabWidth(PatrolCheckOptionListActivity.this, tabLayout, 25, 14, 16, pos, lastPos);
                }
                int tagetY = anchorList.get(pos + 1).getTop();
                scrollView.smoothScrollTo(0, tagetY);
            }
        });
        // Applies the initial tab width styling after all tabs have been added.
        ViewUtils.setTabWidth(tabLayout, 25, 14, 16);
    }

    /**
     * Moves the tab indicator without firing selection callbacks and restyles widths only on a
     * real change; lastPos is updated on every call.
     */
    private synchronized void setScrollPos(int newPos) {
        if (lastPos != newPos) {
            tabLayout.setScrollPosition(newPos, 0f, true);
            ViewUtils.setTabWidth(this, tabLayout, 25, 14, 16, newPos, lastPos);
        }
        lastPos = newPos;
    }

    /**
     * Starts false, so scroll events before the first touch do not move the tab highlight.
     */
    private boolean isScroll;
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Creates the camera wrapper lazily, registered with this activity as both context and camera
     * service; if creation throws, it returns null and a later call tries again.
     */
    private CameraImpl getCameraImpl() {
        if (cameraImpl == null) {
            try {
                cameraImpl = CameraImpl.newInstance().register(this, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }

    CameraImpl cameraImpl = null;
    private List<String> textList = null;

    private int getScreenHeight() {
        final DisplayMetrics metrics = getResources()
                .getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Looks up the platform status bar dimension by name and returns 0 when the resource id is not
     * found.
     */
    public int getStatusBarHeight(Context activity) {

        int result = 0;
        int resourceId = activity.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The cancel button returns RESULT_OK with an empty "store" extra before finishing; the right
     * title image opens the study screen for the current store and task.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_cancel) {
            Intent tent = new Intent();
            tent.putExtra("store", "");
            setResult(Activity.RESULT_OK, tent);
            finish();

        } else if (v.getId() == R.id.option_show_bottom) {
            turnToBottom();

        } else if (v.getId() == R.id.patrol_title_cancel) {
            finish();
        } else if (v.getId() == R.id.patrol_title_rightimg) {
            PatrolInspectInterfaceImpl impl = new PatrolInspectInterfaceImpl();
            impl.gotoInspectStudyActivity(this, storeId, PatrolCheckOptionUtils.getInstance().getTaskStoreId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The helper reports back through success, fail or timeOut on this activity.
     */
    private void startLocation() {
        getLocationUtils = new GetLocationUtils(this);
        getLocationUtils.setLocationResultCallBack(this);
        getLocationUtils.getLocation();
    }

    @Override
    public void success(String address, LocationInfo location) {
        if (!TextUtils.isEmpty(address)) {
            this.address = address;
            PatrolCheckOptionUtils.getInstance().setAddress(this.address);
            PatrolCheckOptionUtils.getInstance().setmLocation(location);
            initDataAndListener();
        }
    }

    @Override
    public void fail() {
        showMessage(PatrolCheckOptionListActivity.this, "定位失败");
    }

    @Override
    public void timeOut() {

    }

    /**
     * A new signature gets id = current list size + 1 and status 1; its path is added, the view
     * refreshed, and an upload is started with the OptionSign as tag so the callbacks can match it
     * by id. Example: two earlier customer signatures give id 3.
     */
    public void onEventMainThread(SignEvent event) {
        String signPath = event.getSignBackImgPath();
        OptionSign optionSign = null;
        if (event.getType().equals("customer")) {
            optionSign = new OptionSign(customerSignList.size() + 1, "customer", signPath, "", 1);
            addCustomerLocalSignList(signPath);
            patrolCheckInputSignView.updateUi("customer");
            patrolCheckInputSignView.postInvalidate();
            addCustomerSignList(optionSign);
        } else if (event.getType().equals("inspect")) {
            optionSign = new OptionSign(inspectSignList.size() + 1, "inspect", signPath, "", 1);
            addInspectLocalSignList(signPath);
            patrolCheckInputSignView.updateUi("inspect");
            patrolCheckInputSignView.postInvalidate();
            addInspectSignList(optionSign);
        }

        // Results come back through upLoadSuccess or upLoadFaild with this tag.
        new FiveLocationImageUtils(this, signPath, this, optionSign);

    }

    /**
     * The signature file name is the type followed by a date string; the type is carried back in
     * the SignEvent so onEventMainThread can tell customer and inspector signatures apart.
     */
    private void turnToSign(String type) {
        SignatureActivity.startSignatureActivity(PatrolCheckOptionListActivity.this, getResources().getColor(R.color.self_inspect_333333),
                getResources().getColor(R.color.white), 15, type + PatrolViewUtil.getDate(1), type);
    }


    @Override
    public void onDestroy() {
        EventHandler.removeEventHandler(evts, eventHandler);
        EventControler.getDefault().unregister(this);
        try {
            if (cameraImpl != null) {
                cameraImpl.unregister();
                cameraImpl = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public ViewGroup getRootView() {
        return check_option;
    }

    @Override
    public void setPhotograph(Bitmap bitmap, String url, Object tag) {
        if (this == null || bitmap == null) {
            return;
        }
        String imagePath = PatrolViewUtil.saveBitmap(this, bitmap);
        new FiveLocationImageUtils(this, imagePath, this, tag);

        if (tag instanceof OptionCheck) {
            updateOptionView((OptionCheck) tag, imagePath);
            updateTopImageList();
        } else if ("submitToFinishLocation".equals(tag.toString())) {
            PatrolDialogUtils.showDialogProgress(PatrolCheckOptionListActivity.this, "上传中...");

        }
    }

    @Override
    public void setWatermark(Bitmap bitmap, String url) {

    }

    @Override
    public void upLoadFaild(Object tag) {
        if (tag instanceof OptionSign) {
            OptionSign result = (OptionSign) tag;
            if (result.getSignType().equals("customer")) {
                for (OptionSign sign : customerSignList) {
                    if (sign.getSignId() == result.getSignId()) {
                        sign.setUploadStatus(2);
                        sign.setNetImagePath("");
                    }
                }
                customerLocalSignList.remove(result.getLocalImagePath());
                patrolCheckInputSignView.updateUi("customer");
                patrolCheckInputSignView.postInvalidate();
                showMessage(PatrolCheckOptionListActivity.this, "商家签字上传失败");
            } else if (result.getSignType().equals("inspect")) {
                for (OptionSign sign : inspectSignList) {
                    if (sign.getSignId() == result.getSignId()) {
                        sign.setUploadStatus(2);
                        sign.setNetImagePath("");
                    }
                }
                inspectLocalSignList.remove(result.getLocalImagePath());
                patrolCheckInputSignView.updateUi("inspect");
                patrolCheckInputSignView.postInvalidate();
                showMessage(PatrolCheckOptionListActivity.this, "巡查人员签字上传失败");
            }
        }
    }

    /**
     * Adds the signature only when no entry has the same local path, so repeated events for one
     * file keep the first entry.
     */
    private void addInspectSignList(OptionSign sign) {
        boolean isAdd = true;
        for (OptionSign signStr : inspectSignList) {
            if (signStr.getLocalImagePath().equals(sign.getLocalImagePath())) {
                isAdd = false;
            }
        }
        if (isAdd) {
            inspectSignList.add(sign);
        }
    }

    private void addCustomerSignList(OptionSign sign) {
        boolean isAdd = true;
        for (OptionSign signStr : customerSignList) {
            if (signStr.getLocalImagePath().equals(sign.getLocalImagePath())) {
                isAdd = false;
            }
        }
        if (isAdd) {
            customerSignList.add(sign);
        }
    }

    /**
     * The local path lists skip duplicates in the same way, by string equality.
     */
    private void addInspectLocalSignList(String sign) {
        boolean isAdd = true;
        for (String signStr : inspectLocalSignList) {
            if (signStr.equals(sign)) {
                isAdd = false;
            }
        }
        if (isAdd) {
            inspectLocalSignList.add(sign);
        }
    }

    private void addCustomerLocalSignList(String sign) {
        boolean isAdd = true;
        for (String signStr : customerLocalSignList) {
            if (signStr.equals(sign)) {
                isAdd = false;
            }
        }
        if (isAdd) {
            customerLocalSignList.add(sign);
        }
    }

    @Override
    public void upLoadSuccess(String imageUrl, Object tag) {
        if (tag instanceof OptionCheck) {
            OptionCheck result = (OptionCheck) tag;
            for (int i = 0; i < optionClassList.size(); i++) {
                if (optionClassList.get(i).getClassificationId().equals(result.getClassificationId())) {
                    for (OptionCheck check : optionClassList.get(i).getInspectOptionList()) {
                        if (check.getInspectOptionId().equals(result.getInspectOptionId())) {
                            check.getInspectOptionGuideList().get(0).setNetImgPath(imageUrl);
                            break;
                        }
                    }
                    return;
                }
            }
        } else if (tag instanceof OptionSign) {
            OptionSign result = (OptionSign) tag;
            if (result.getSignType().equals("customer")) {
                for (OptionSign sign : customerSignList) {
                    if (sign.getSignId() == result.getSignId()) {
                        sign.setUploadStatus(3);
                        sign.setNetImagePath(imageUrl);
                    }
                }
            } else if (result.getSignType().equals("inspect")) {
                for (OptionSign sign : inspectSignList) {
                    if (sign.getSignId() == result.getSignId()) {
                        sign.setUploadStatus(3);
                        sign.setNetImagePath(imageUrl);
                    }
                }
            }
        }
        else if ("submitToFinishLocation".equals(tag.toString())) {
            fiveLocationPicture = imageUrl;
            patrolCheckInputSignView.setImagePath(fiveLocationPicture, width);
            patrolCheckInputSignView.postInvalidate();
            submitOptionData();
        }
    }


    /**
     * Static, so it is shared across instances of this activity; it is reassigned each time
     * initDataAndListener runs.
     */
    private static List<OptionClass> optionClassList;

    @Override
    public void optionResultChanged() {
        updateTopTextList();
    }

    @Override
    public void optionPhotoClicked(OptionCheck result) {
        CameraImpl cameraImpl = this.getCameraImpl();
        PatrolStrUtils.OpenWaterMark(cameraImpl, result, PatrolUserInfoUtils.getInstance().getUserName() + "", "巡查" , address + "");
    }

    /**
     * Writes the local path onto the first guide of the matching option, then refreshes the
     * classification view at anchor index i + 1.
     */
    private void updateOptionView(OptionCheck result, String imagePath) {
        for (int i = 0; i < optionClassList.size(); i++) {
            if (optionClassList.get(i).getClassificationId().equals(result.getClassificationId())) {
                for (OptionCheck check : optionClassList.get(i).getInspectOptionList()) {
                    if (check.getInspectOptionId().equals(result.getInspectOptionId())) {
                        check.getInspectOptionGuideList().get(0).setLocalImgPath(imagePath);
                        break;
                    }
                }
                anchorList.get(i + 1).updateUi();
                anchorList.get(i + 1).requestLayout();
                anchorList.get(i + 1).postInvalidate();
                anchorList.get(i + 1).updateUi();
                break;
            }
        }
    }

    /**
     * Replaces both paths of any guide whose local or network path equals oldImageUrl, refreshes
     * the classification view holding it, and rebuilds the summary images, taking one path per
     * guide with the local path preferred.
     */
    private void updateTopImageList(String oldImageUrl, String newImageUrl) {

        int position = -1;
        List<String> imgList = new ArrayList<>();
        for (OptionClass optionClass : optionClassList) {
            for (OptionCheck check : optionClass.getInspectOptionList()) {
                for (OptionGuide guide : check.getInspectOptionGuideList()) {
                    if (guide.getLocalImgPath().equals(oldImageUrl) || guide.getNetImgPath().equals(oldImageUrl)) {
                        guide.setNetImgPath(newImageUrl);
                        guide.setLocalImgPath(newImageUrl);
                        position = optionClassList.indexOf(optionClass);
                    }
                    if (!TextUtils.isEmpty(guide.getLocalImgPath())) {
                        imgList.add(guide.getLocalImgPath());
                    } else if (!TextUtils.isEmpty(guide.getNetImgPath())) {
                        imgList.add(guide.getNetImgPath());
                    }
                }
            }
        }
        // The upper bound keeps position + 1 inside the classification views and off the signature
        // view.
        if (position >= 0 && position < anchorList.size() - 1) {
            anchorList.get(position + 1).requestLayout();
            anchorList.get(position + 1).postInvalidate();
            anchorList.get(position + 1).updateUi();
        }
        if (imgList.size() == 0) {
            patrolCheckInputOptionTop.setVisibility(View.GONE);
        } else {
            patrolCheckInputOptionTop.setVisibility(View.VISIBLE);
        }
        patrolCheckInputOptionTop.setImageList(imgList);
        patrolCheckInputOptionTop.postInvalidate();
    }

    /**
     * Collects one image per guide, local path first and network path otherwise; the summary view
     * is hidden when no guide has any image.
     */
    private void updateTopImageList() {

        List<String> imgList = new ArrayList<>();
        for (OptionClass optionClass : optionClassList) {
            for (OptionCheck check : optionClass.getInspectOptionList()) {
                for (OptionGuide guide : check.getInspectOptionGuideList()) {
                    if (!TextUtils.isEmpty(guide.getLocalImgPath())) {
                        imgList.add(guide.getLocalImgPath());
                    } else if (!TextUtils.isEmpty(guide.getNetImgPath())) {
                        imgList.add(guide.getNetImgPath());
                    }
                }
            }
        }
        if (imgList.size() == 0) {
            patrolCheckInputOptionTop.setVisibility(View.GONE);
        } else {
            patrolCheckInputOptionTop.setVisibility(View.VISIBLE);
        }
        patrolCheckInputOptionTop.setImageList(imgList);
        patrolCheckInputOptionTop.postInvalidate();
    }

    /**
     * Label for the negative status, resolved once from the first option's status list with key
     * "0"; a fixed fallback text is used when nothing is found.
     */
    private String noOtherName = "";
    private String fiveLocationPicture = "";

    /**
     * Counts options per importance degree, builds the marquee lines, then picks the inspection
     * result and its process result and pushes both to the signature view.
     */
    private void updateTopTextList() {
        //配置否定性状态
        if (TextUtils.isEmpty(noOtherName)) {
            if (null != optionClassList && optionClassList.size() > 0 && null != optionClassList.get(0).getInspectOptionList() && optionClassList.get(0).getInspectOptionList().size() > 0) {
                OptionCheck optionCheck = optionClassList.get(0).getInspectOptionList().get(0);
                if (null != optionCheck.getInspectOptionStatusList()) {
                    noOtherName = PatrolCheckOptionUtils.getStatus("0", optionCheck.getInspectOptionStatusList());
                }
            }
        }
        if (TextUtils.isEmpty(noOtherName)) {
            noOtherName = "不合格";
        }

        // Counts are reset first because they are stored on the shared degree objects and would
        // otherwise add up across calls.
        for (OptionSetting.OptionTable optionTable : ImportantDegreeList) {
            optionTable.setNum(0);
        }
        textList = new ArrayList<String>();
        for (OptionSetting.OptionTable optionTable : ImportantDegreeList) {
            for (OptionClass optionClass : optionClassList) {
                for (OptionCheck check : optionClass.getInspectOptionList()) {
                    // Statuses "1" and "2" are skipped; any other status value, including null,
                    // counts toward the matching degree.
                    if ("2".equals(check.getStatus()) || "1".equals(check.getStatus())) {
                        continue;
                    }
                    if (optionTable.getId().equals(check.getLevelId())) {
                        optionTable.setNum(optionTable.getNum() + 1);
                    }
                }
            }
            if (optionTable.getNum() > 0) {
                // Example: a degree with text T and 3 counted options gives the line "T 3 项"
                // followed by the negative label.
                textList.add(optionTable.getText() + " " + optionTable.getNum() + " 项" + noOtherName);
            }
        }
        if (textList.size() == 0) {
            textList.add("无" + noOtherName + "项");
        }

        optionResult = null;

        // Results are tried in list order, and the first one with any rule satisfied wins.
        // Operator 1 needs count >= minCount and operator 2 needs count > minCount; with a count
        // of 2 and minCount 2, operator 1 matches and operator 2 does not.
        for (OptionSetting.OptionTable optionTable : InspectResultList) {
            for (OptionRule rule : optionTable.getInspectRuleList()) {
                for (OptionSetting.OptionTable degree : ImportantDegreeList) {
                    if (!degree.getId().equals(rule.getInspectOptionLevelId())) {
                        continue;
                    }
                    if (1 == rule.getOperator() && degree.getNum() >= rule.getMinCount()) {
                        optionResult = optionTable;
                        break;
                    } else if (2 == rule.getOperator() && degree.getNum() > rule.getMinCount()) {
                        optionResult = optionTable;
                        break;
                    }
                }
                if (optionResult != null) {
                    break;
                }
            }
            if (optionResult != null) {
                break;
            }
        }
        // When no rule matches, the last inspection result in the list is used.
        if (optionResult == null && InspectResultList != null && InspectResultList.size() > 0) {
            optionResult = InspectResultList.get(InspectResultList.size() - 1);
        }


        // The process result is the last entry whose previousId equals the chosen result's id.
        // optionHandle is cleared first, so it stays null when nothing matches now.
        optionHandle = null;
        for (OptionSetting.OptionTable optionTable : ProcessResultList) {
            if (optionResult != null && optionTable.getPreviousId().equals(optionResult.getId())) {
                optionHandle = optionTable;
            }
        }
        // The signature view is updated only when a result exists; optionHandle may still be null
        // here.
        if (optionResult != null) {
            patrolCheckInputSignView.updateResult(optionResult, optionHandle);
            patrolCheckInputSignView.postInvalidate();
        }
        // Refreshes the marquee with the lines built above.
        option_top_text.setContent(textList);//实时进行刷新
    }

    @Override
    public void turnToTop() {
        int tagetY = anchorList.get(0).getTop();
        tabLayout.getTabAt(0).select();
        scrollView.smoothScrollTo(0, tagetY);
        lastPos = 0;
    }

    /**
     * Selects the last tab and scrolls to the signature view.
     */
    private void turnToBottom() {
        int tagetY = anchorList.get(anchorList.size() - 1).getTop();
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
        scrollView.smoothScrollTo(0, tagetY);
        lastPos = anchorList.size() - 1;
    }

    @Override
    public void isShow(boolean isShow) {
        if (isShow) {
            option_show_bottom.setVisibility(View.GONE);
        } else {
            option_show_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void signCustomerClicked(int type) {
        turnToSign("customer");
    }

    @Override
    public void signInspectClicked(int type) {
        turnToSign("inspect");
    }

    PatrolCheckOptionSubmitParam submitParam = null;

    //提交巡查数据
    public void submitOptionData() {
        if (inspectSignList.size() == 0) {
            showMessage(PatrolCheckOptionListActivity.this, "巡查人员尚未签字");
        } else if(customerSignList.size() == 0){
            showMessage(PatrolCheckOptionListActivity.this, "商家尚未签字");
        }else {

            List<String> customerList = new ArrayList<>();
            // Any signature with upload status 1 blocks submission. Status 2 (failed) is skipped,
            // and at least one uploaded signature of each type is still required.
            for (OptionSign sign : customerSignList) {
                if (sign.getUploadStatus()==1) {//判断是否上传的图片
                    showMessage(PatrolCheckOptionListActivity.this, "图片上传中,请稍后...");
                    return;
                }
                if (sign.getUploadStatus() == 2) {
                    continue;
                }
                customerList.add(sign.getNetImagePath());
            }
            List<String> inspectList = new ArrayList<>();
            for (OptionSign sign : inspectSignList) {
                if (sign.getUploadStatus() == 1) {
                    showMessage(PatrolCheckOptionListActivity.this, "图片上传中,请稍后...");
                    return;
                }
                if (sign.getUploadStatus() == 2) {
                    continue;
                }
                inspectList.add(sign.getNetImagePath());
            }
            if (inspectList.size() == 0) {
                showMessage(PatrolCheckOptionListActivity.this, "巡查人员尚未签字");
                return;
            }
            if (customerList.size() == 0) {
                showMessage(PatrolCheckOptionListActivity.this, "商家尚未签字");
                return;
            }
            // When either selection is missing it shows a message and falls back to the last entry
            // of each list, then continues with the submission.
            if (null == optionResult || null == optionHandle) {
                showMessage(PatrolCheckOptionListActivity.this, "检查结果计算失败...");
                optionResult = InspectResultList.get(InspectResultList.size() - 1);
                optionHandle = ProcessResultList.get(ProcessResultList.size() - 1);
            }
            // Joins the summary lines with a trailing ";" after each, e.g. two lines a and b give
            // "a;b;".
            StringBuffer stringBuffer = new StringBuffer();
            for (String text : textList) {
                stringBuffer.append(text + ";");
            }

            // Take the location photo first; submission resumes once it is uploaded
            if (TextUtils.isEmpty(fiveLocationPicture)) {
                CameraImpl cameraImpl = this.getCameraImpl();
                StrUtils.OpenWaterMarkAutomatic(cameraImpl, "submitToFinishLocation", PatrolUserInfoUtils.getInstance().getUserName() + "", "巡查执法", address + "");
                showMessage(PatrolCheckOptionListActivity.this, "五定中...");
                return;
            }
            // Once the location photo is present, the camera wrapper is released; getCameraImpl
            // creates a new one if a camera is needed again.
            if (!TextUtils.isEmpty(fiveLocationPicture)) {
                try {
                    if (cameraImpl != null) {
                        cameraImpl.unregister();
                        cameraImpl = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Builds the request from the summary text, both selections, both signature URL lists
            // and the location photo; the reply arrives through onOptionSubmitSuccessed.
            submitParam = PatrolCheckOptionUtils.getInstance().getOptionSubmitParam(stringBuffer.toString(), optionResult, optionHandle, customerList, inspectList, fiveLocationPicture);
            PatrolDialogUtils.showDialogProgress(PatrolCheckOptionListActivity.this, "提交中...");
            PatrolCheckOptionSubmitServiceProcessing.AddSelfOptionInspect(submitParam, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An image refresh from elsewhere replaces the path equal to the given image id with the new
     * URL and rebuilds the summary images.
     */
    public void onEventMainThread(RefreshCheckImg refreshExamineImg) {
        if (refreshExamineImg.isSuccess()) {
            updateTopImageList(refreshExamineImg.getImgId(), refreshExamineImg.getImgUrl());
        }
    }
}
