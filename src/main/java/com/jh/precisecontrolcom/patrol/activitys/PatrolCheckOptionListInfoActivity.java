/*
 * Shows the detail of one patrol inspection record, loaded by the store, record and subtask ids
 * from the intent, as one scrolling page: a header, one section per inspection class and a
 * signature section, with a tab strip kept in step with the scroll position. The load result
 * arrives through an EventHandler callback that calls resultData. resultData stores the flags and
 * lists, queries whether a supervisory opinion exists to set the title icon or the enforcement
 * button, then runs initView and initDataAndListener to build the views. Photos from the watermark
 * camera and signatures returned as SignEvents are shown from their local path at once and handed
 * to FiveLocationImageUtils for upload, with this activity passed as the upload listener.
 * anchorList, optionClassList and the sign lists are shared by the scroll, tab, camera and upload
 * callbacks, so a successful load has to happen before any of those run.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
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
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.patrolupload.interfaces.ImageFileUpLoadInterface;
import com.jh.patrolupload.utils.FiveLocationImageUtils;
import com.jh.precisecontrolcom.controlopinion.ui.StartControlOpinionActivity;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckOptionPhotoClickListener;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckOptionResultChangeListener;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCheckSignViewClickListener;
import com.jh.precisecontrolcom.patrol.model.OptionSetting;
import com.jh.precisecontrolcom.patrol.model.OptionSign;
import com.jh.precisecontrolcom.patrol.model.req.ReqInfoOpinion;
import com.jh.precisecontrolcom.patrol.model.res.ResExamine;
import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.patrol.service.PatrolCheckOptionListInfoServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.patrol.utils.ViewUtils;
import com.jh.precisecontrolcom.patrol.view.MarqueeView;
import com.jh.precisecontrolcom.patrol.view.PatrolAnchorView;
import com.jh.precisecontrolcom.patrol.view.PatrolCheckInputOptionClass;
import com.jh.precisecontrolcom.patrol.view.PatrolCheckInputOptionTop;
import com.jh.precisecontrolcom.patrol.view.PatrolCheckInputSignView;
import com.jh.precisecontrolcom.patrol.view.PatrolCheckScrollView;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolCheckOptionInfoDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolCheckGetOptionListParam;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolStrUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolUserInfoUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.signature.activity.SignatureActivity;
import com.jh.signature.model.SignEvent;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for the child views it creates, for the watermark camera and for image
 * uploads, so every one of those callbacks works on this activity's shared lists and views.
 */
public class PatrolCheckOptionListInfoActivity extends PatrolBasetTitleFragmentActivity implements ImageFileUpLoadInterface
        , View.OnClickListener
        , IPatrolCheckOptionResultChangeListener
        , IPatrolCheckOptionPhotoClickListener
        , ICameraService
         ,IPatrolCheckSignViewClickListener {
    /**
     * Parent of the anchor views, added in the same order as anchorList.
     */
    private LinearLayout container;
    /**
     * Kept parallel to the tabs. Index i + 1 in this list matches tab i, because the header is
     * added first and the signature view is added last.
     */
    private List<PatrolAnchorView> anchorList = new ArrayList<>();
    private TabLayout tabLayout;
    private PatrolCheckScrollView scrollView;
    /**
     * Tab index last highlighted. setScrollPos compares against it so it only moves the indicator
     * and resizes tabs when the index really changes.
     */
    private int lastPos = 0;
    /**
     * One entry per tab and per class section, so class i is anchorList entry i + 1. It stays null
     * until a load succeeds, and the view builders and upload callbacks iterate it without a null
     * check.
     */
    private List<OptionClass> optionClassList = null;
    private PatrolCheckOptionInfoDto.OptionInfoList optionInfoList = null;
    private TextView option_show_bottom;
    private TextView option_submit;
    private MarqueeView option_top_text;
    private RelativeLayout check_option;
    private PatrolCheckInputOptionTop patrolCheckInputOptionTop;
    private PatrolCheckInputSignView patrolCheckInputSignView;
    private String address = "";
    private OptionSetting.OptionTable optionResult = null;
    private OptionSetting.OptionTable optionHandle = null;
    /**
     * Each new signature gets signId = list size + 1 when created, so ids run 1, 2, 3 in order,
     * and the upload callbacks find the entry again by that id.
     */
    private List<OptionSign> customerSignList = new ArrayList<>();
    private List<OptionSign> inspectSignList = new ArrayList<>();
    /**
     * The same list instances are handed to PatrolCheckInputSignView, so adding or removing a path
     * here changes what that view shows on its next updateUi. The list holds paths loaded from the
     * record as well as new local signatures.
     */
    private List<String> customerLocalSignList = new ArrayList<>();
    private List<String> inspectLocalSignList = new ArrayList<>();
    /**
     * Visible height for the scrolled content, from getContentHeight. The scroll callback and the
     * layout listener compare it with the signature view's top to decide whether the
     * jump-to-bottom button shows.
     */
    private int contentHeight = 0;
    /**
     * Set from the response together with isHaveEnforceAuthority. setRightImg branches on the
     * pair.
     */
    private boolean HaveEnforcePriviledge = false;
    private boolean isHaveEnforceAuthority = false;
    private String ReformType="";
    /**
     * The same array must be passed to removeEventHandler in onDestroy so the handler is detached
     * from exactly the events it was added for.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{ EventHandler.Event.onOptionListInfoLoadSuccessed};
    private LinearLayout patrol_list_empty;
    /**
     * args[0] is a status code. With 0, args[1] is expected to be the dto and goes to resultData.
     * With 1 or 2, the empty view is shown. Any exception, such as a failed cast of args, also
     * shows the empty view, whose refresh text can retry the load.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onOptionListInfoLoadSuccessed(Object... args) {
            if (this != null) {
                PatrolDialogUtils.hiddenDialogProgress();
                try {
                    if ((int) args[0] == 0) {
                        if (args[1] instanceof PatrolCheckOptionInfoDto) {
                            PatrolDialogUtils.hiddenDialogProgress();
                            resultData((PatrolCheckOptionInfoDto) args[1]);
                        }
                    } else if ((int) args[0] == 1) {
                        patrol_list_empty.setVisibility(View.VISIBLE);
                        if (args[1] instanceof String) {

                        }
                    } else if ((int) args[0] == 2) {
                        patrol_list_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    patrol_list_empty.setVisibility(View.VISIBLE);
                }
            }
        }


    };
    /**
     * Sent with the load request. recordsId may be empty here and then filled in from the
     * response.
     */
    private String storeId = "";
    private String SubTaskId = "";
    private String recordsId = "";
    /**
     * Set to true when the user touches the scroll view and to false on any tab selection.
     * Scroll-driven tab syncing only runs while it is true, so the smoothScrollTo started by a tab
     * tap does not move the highlight again.
     */
    private boolean isScroll = false;
    /**
     * Value returned by the opinion query. Only "1" and "2" lead to an icon and an opinion screen.
     */
    private String rightImgType="";
    /**
     * Profile JSON from the record. It is given to the signature view only when it is non-empty.
     */
    private String fiveLocationPicture = "";
    /**
     * Created lazily by getCameraImpl and unregistered in onDestroy.
     */
    CameraImpl cameraImpl = null;
    private List<String> textList = null;
    /**
     * Subtracted, together with contentHeight, from the signature view's top in both bottom-button
     * checks.
     */
    private int fiveLocationHeight = 0;
    /**
     * Kept in a field so the listener can remove this exact instance during its own first
     * callback.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * Registers with both event buses before starting the load, and reads the ids first because
     * they go into the request. The refresh text reruns the same load after a failed one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_examine_check_input);
        EventHandler.addEventHandler(evts, eventHandler);

        EventControler.getDefault().register(this);

        storeId = getIntent().getStringExtra("storeId");
        recordsId = getIntent().getStringExtra("recordsId");
        SubTaskId = getIntent().getStringExtra("SubTaskId");
        getSysNum(this);
        patrol_list_empty = (LinearLayout) findViewById(R.id.patrol_list_empty);
        // Stays hidden until a load reports failure or an empty record.
        patrol_list_empty.setVisibility(View.GONE);
        TextView patrol_empty_frush = (TextView) findViewById(R.id.patrol_empty_frush);
        patrol_empty_frush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPatrolInfoData();
            }
        });
        loadPatrolInfoData();
    }

    /**
     * Reads live view heights, so the result is only right after layout. This is why the global
     * layout listener calls it again. Worked example: screen 1920, status bar 72, tabs 120, fixed
     * 48, submit button 150 gives 1920 - 72 - 120 - 48 - 150 = 1530.
     */
    private void getContentHeight() {
        int screenH = getScreenHeight();
        int statusBarH = getStatusBarHeight(PatrolCheckOptionListInfoActivity.this);
        int tabH = tabLayout.getHeight();
        contentHeight = screenH - statusBarH - tabH - 48 - option_submit.getHeight();
    }

    /**
     * Posts the record id with org, app and user ids. A non-null content string goes to
     * setRightImg, and failures are ignored, so the title icon and submit button just stay as
     * initView left them.
     */
    private void loadControlOPinion() {
        ReqInfoOpinion req = new ReqInfoOpinion(recordsId, ParamUtils.getOrgId(), ParamUtils.getAppId(), ParamUtils.getUserId());
        HttpRequestUtils.postHttpData(req, PatrolCheckManagerContants.IsExistsSupervisoryOpinion(), new ICallBack<ResExamine>() {
            @Override
            public void success(ResExamine obj) {
                if (obj != null && obj.getContent() != null) {
                    setRightImg(obj.getContent());
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {

            }
        }, ResExamine.class);
    }

    /**
     * With privilege and authority, type "1" or "2" shows the opinion icon and its label and
     * routes clicks to turnToOPinion. Without privilege but with authority, it shows the submit
     * button, whose click runs goToLaw. Every other combination changes no view, though the type
     * is still stored.
     */
    private void setRightImg(String type) {

        rightImgType = type;
        if (HaveEnforcePriviledge) {
            if (isHaveEnforceAuthority) {
                if (rightImgType.equals("1") || rightImgType.equals("2")) {
                    patrol_title_rightimg.setImageResource(R.drawable.icon_opinion_info_top);
                    ((TextView) findViewById(R.id.patrol_title_rightword)).setText(R.string.res_label_opinion); // its picture's word
                    patrol_title_rightimg.setVisibility(View.VISIBLE);
                    patrol_title_rightimg.setOnClickListener(this);
                }
            }
        } else {
            if (isHaveEnforceAuthority) {
                option_submit.setVisibility(View.VISIBLE);
                option_submit.setText("立即执法");
            }
        }

    }


    /**
     * The progress dialog opened here is hidden by the event handler when the service posts
     * onOptionListInfoLoadSuccessed.
     */
    private void loadPatrolInfoData() {
        PatrolDialogUtils.showDialogProgress(this, "加载中...");
        PatrolCheckOptionListInfoServiceProcessing.getOptionListInfo(new PatrolBaseOutParam<PatrolCheckGetOptionListParam>(
                new PatrolCheckGetOptionListParam(AppSystem.getInstance().getAppId(), storeId, ParamUtils.getUserId(), SubTaskId, recordsId)
        ), this);


    }

    /**
     * Copies the flags, class list and reminder data from the response, then builds the page. Null
     * content shows a message and closes the activity, because nothing can be drawn.
     */
    private void resultData(PatrolCheckOptionInfoDto patrolCheckOptionSettingDto) {
        optionInfoList = patrolCheckOptionSettingDto.getContent();
        if ("00000000-0000-0000-0000-000000000000".equals(patrolCheckOptionSettingDto.getData())) {
            patrol_list_empty.setVisibility(View.VISIBLE);
        } else {
            patrol_list_empty.setVisibility(View.GONE);
        }
        if (optionInfoList != null) {
            ReformType = optionInfoList.getReformType();
            optionClassList = optionInfoList.getInspectClassList();
            HaveEnforcePriviledge = patrolCheckOptionSettingDto.isHaveEnforcePriviledge();
            isHaveEnforceAuthority = patrolCheckOptionSettingDto.isHaveEnforceAuthority();
            fiveLocationPicture = patrolCheckOptionSettingDto.getContent().getInsAuthUserProfileJson();
            // When the intent brought no record id, the response's data id is used, so the opinion
            // query and the navigation to detail or result screens have an id to send.
            if (TextUtils.isEmpty(recordsId)) {
                recordsId = patrolCheckOptionSettingDto.getData();
            }
            loadControlOPinion();
            initView();
        } else {
            showMessage(this, "获取巡查记录失败");
            finish();
        }
    }

    /**
     * Looks up the views and sets the title, and hides the submit button and right title so only
     * setRightImg can bring the button back. It can run again after a refresh, and
     * initDataAndListener then clears the old content.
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
        initTitle(false, false, "巡查录入详情", getResources().getColor(R.color.self_inspect_333333), R.drawable.icon_inspect_self_fanhui, R.drawable.icon_check_option_study);
        backImage.setOnClickListener(this);
        option_submit.setVisibility(View.GONE);
        patrol_title_right.setVisibility(View.GONE);
        initDataAndListener();
    }

    /**
     * Removes views from any earlier load and detaches the tab listener before tabs are removed
     * and re-added. The first addTab auto-selects tab 0, and an attached listener would then read
     * anchorList entry 1 before any class view had been added. The signature view is built over
     * sign lists that were just cleared, so upSignViewUi refills them without duplicates.
     */
    private void initDataAndListener() {
        for (PatrolAnchorView anchor : anchorList) {
            container.removeView((View) anchor);
        }
        anchorList.clear();
        tabLayout.setOnTabSelectedListener((TabLayout.OnTabSelectedListener) null);
        tabLayout.removeAllTabs();
        customerLocalSignList.clear();
        inspectLocalSignList.clear();
        patrolCheckInputOptionTop = new PatrolCheckInputOptionTop(this);
        patrolCheckInputSignView = new PatrolCheckInputSignView(this,this, customerLocalSignList, inspectLocalSignList);
        anchorList.add(patrolCheckInputOptionTop);
        container.addView(patrolCheckInputOptionTop);
        // Adds one tab and one class section per class, keeping the index rule. With 3 classes
        // there are tabs 0 to 2 and anchorList holds header, c0, c1, c2, sign (size 5).
        for (int i = 0; i < optionClassList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(optionClassList.get(i).getClassificationName()));
            PatrolCheckInputOptionClass anchorView = new PatrolCheckInputOptionClass(this,optionClassList.get(i).getClassificationName(), optionClassList.get(i).getInspectOptionList(), this, this,false);
            anchorList.add(anchorView);
            container.addView(anchorView);


        }

        anchorList.add(patrolCheckInputSignView);
        container.addView(patrolCheckInputSignView);
        option_show_bottom.setOnClickListener(this);
        option_submit.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        listener = new ViewTreeOfGlobalLayoutListener();
        // Removed on its first callback, after it checks the laid-out heights and positions.
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Returns false so the scroll view still receives and handles the touch itself.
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
                // Hides the bottom button once the signature section can be reached in view.
                // Example: sign top 3000 and contentHeight 1530 hide it for any y above 1470.
                if (y > patrolCheckInputSignView.getTop() -contentHeight-fiveLocationHeight ) {

                    option_show_bottom.setVisibility(View.GONE);

                } else {
                    option_show_bottom.setVisibility(View.VISIBLE);
                }
                if (isScroll) {
                    // Walks anchors from the last one down to the deepest one whose top is above
                    // y, and maps anchorList entry i - 1 to tab i - 2, clamped to 0 up to the last
                    // tab. With 3 classes, y past the sign view (i = 5) gives min(3, 2) = 2, and y
                    // within the header (i = 1) gives max(0, -1) = 0.
                    for (int i = anchorList.size(); i > 0; i--) {
                        if (y > anchorList.get(i - 1).getTop()) {
                            setScrollPos(Math.max(0, Math.min(i - 2, tabLayout.getTabCount() - 1)));
                            break;
                        }
                    }
                }
            }
        });
        // The header images, reminder text and signatures are filled from the loaded data only
        // after all anchor views exist.
        getContentHeight();
        updateTopImageList();
        updateTopTextList();
        upSignViewUi();
        // Attached only after the tabs are rebuilt, so the auto-selection of tab 0 during addTab
        // never reaches it.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public synchronized void onTabSelected(TabLayout.Tab tab) {
                isScroll = false;
                // Relies on TabLayout's inner structure: child 0 is the tab strip, and each tab
                // view holds its title TextView at child index 1. Selected titles get size 16 and
                // unselected ones size 14.
                LinearLayout layout = ((LinearLayout) tabLayout.getChildAt(0)); //获取TabLayout's linearlayout

                TextView title= ((TextView)((LinearLayout)layout.getChildAt(tab.getPosition())).getChildAt(1));

                title.setTextSize(16);
                title.setTextAppearance(PatrolCheckOptionListInfoActivity.this,R.style.TabLayoutTextStyle);

                title.setTextAppearance(PatrolCheckOptionListInfoActivity.this, 0);
                int pos = tab.getPosition();

                // anchorList index 0 is the header view, so the class of tab pos lives at index
                // pos + 1.
                int top = anchorList.get(pos + 1).getTop();
                scrollView.smoothScrollTo(0, top);
            }

            @Override
            public synchronized void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout layout = ((LinearLayout) tabLayout.getChildAt(0)); //获取TabLayout's linearlayout

                TextView title= ((TextView)((LinearLayout)layout.getChildAt(tab.getPosition())).getChildAt(1));
                title.setTextSize(14);

                title.setTextAppearance(PatrolCheckOptionListInfoActivity.this,R.style.TabLayoutTextStyle);
                title.setTextAppearance(PatrolCheckOptionListInfoActivity.this, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // Reselecting a tab resizes tab widths if the scroll position had moved the
                // highlight elsewhere, then scrolls back to the start of that class section. Here
                // lastPos is not updated.
                isScroll = false;
                int pos = tab.getPosition();
                if (lastPos != pos) {
                    ViewUtils.setTabWidth(PatrolCheckOptionListInfoActivity.this, tabLayout, 25, 14, 16, pos, lastPos);
                }

                int top = anchorList.get(pos + 1).getTop();
                scrollView.smoothScrollTo(0, top);

            }
        });
        // Sets the initial tab widths with the same 25, 14 and 16 values used by the later
        // resizing calls.
        ViewUtils.setTabWidth(tabLayout, 25, 14, 16);
    }

    /**
     * Always records newPos, but moves the indicator and resizes tabs only when the index has
     * changed, so repeated scroll events on the same section cost nothing.
     */
    private synchronized void setScrollPos(int newPos) {
        if (lastPos != newPos) {
            tabLayout.setScrollPosition(newPos, 0f, true);
            ViewUtils.setTabWidth(this, tabLayout, 25, 14, 16, newPos, lastPos);
        }
        lastPos = newPos;
    }

    /**
     * If registration throws, the method returns null and the next call tries again.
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

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;

    }



    /**
     * Looks up the platform status_bar_height dimension and returns 0 when the resource is not
     * found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The cancel button returns RESULT_OK with an empty "store" extra before finishing. The other
     * ids are routed to the matching navigation or scroll action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_cancel) {
            Intent tent = new Intent();
            tent.putExtra("store", "");
            PatrolCheckOptionListInfoActivity.this.setResult(RESULT_OK, tent);

            PatrolCheckOptionListInfoActivity.this.finish();

            return;
        }
        if (v.getId() == R.id.option_show_bottom) {
            turnToBottom();
        } else if (v.getId() == R.id.patrol_title_cancel) {
            finish();
        } else if (v.getId() == R.id.patrol_title_right) {
            goToLawRecordsInfo();
        } else if (v.getId() == R.id.option_submit) {
            goToLaw();
        }else if (v.getId() == R.id.patrol_title_rightimg) {
            turnToOPinion();
        }
    }

    /**
     * Type "1" opens the opinion screen with the flag set to false and "2" with it set to true.
     * Any other value opens nothing.
     */
    private void turnToOPinion() {
        if(rightImgType.equals("1")){
            StartControlOpinionActivity.StartControlOpinionActivity(this,false,"",recordsId,false);
        }else if(rightImgType.equals("2")){
            StartControlOpinionActivity.StartControlOpinionActivity(this,true,"",recordsId,false);
        }

    }


    private void goToLawRecordsInfo() {
        if (!TextUtils.isEmpty(recordsId)) {

            Intent tent = new Intent(this, PatrolLawEnforcementDetailActivity.class);
            tent.putExtra("InspectRecordId", recordsId);
            startActivity(tent);
        }
    }

    /**
     * Opens the result screen with the store id and record id, then finishes this activity so back
     * does not return to it.
     */
    private void goToLaw() {
        if (!TextUtils.isEmpty(recordsId)) {

            Intent tent = new Intent(this, PatrolCheckResultActivity.class);
            tent.putExtra("storeId", storeId);
            tent.putExtra("checkId", recordsId);
            startActivity(tent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Called with a signature's saved image. Its path is added to the matching local list and the
     * view is refreshed before the upload starts, so the signature shows at once. Example: with
     * two customer signatures present, the new OptionSign gets id 3. The same OptionSign is passed
     * to the uploader, so it comes back as obj in upLoadSuccess or upLoadFaild.
     */
    public void onEventMainThread(SignEvent event) {

        String signPath = event.getSignBackImgPath();
        OptionSign optionSign = null;
        if (event.getType().equals("customer")) {
            optionSign = new OptionSign(customerSignList.size() + 1, "customer", signPath, "", 1);
            customerLocalSignList.add(signPath);
            patrolCheckInputSignView.updateUi("customer");
            patrolCheckInputSignView.postInvalidate();
            customerSignList.add(optionSign);

        } else if (event.getType().equals("inspect")) {
            optionSign = new OptionSign(inspectSignList.size() + 1, "inspect", signPath, "", 1);
            inspectLocalSignList.add(signPath);
            patrolCheckInputSignView.updateUi("inspect");
            patrolCheckInputSignView.postInvalidate();
            inspectSignList.add(optionSign);
        }
        new FiveLocationImageUtils(this, signPath, this, optionSign);
    }

    /**
     * The type string goes both into the file name prefix, followed by a date string, and into the
     * type argument, so the resulting SignEvent can be sorted into customer or inspect.
     */
    private void turnToSign(String type) {
        SignatureActivity.startSignatureActivity(this,
                getResources().getColor(R.color.self_inspect_333333),
                getResources().getColor(R.color.white),
                15, type + PatrolViewUtil.getDate(1), type);
    }

    /**
     * Detaches from both event buses before super.onDestroy, so late load results or signature
     * events do not reach a destroyed activity. A camera unregister error is only logged.
     */
    @Override
    public void onDestroy() {
        EventHandler.removeEventHandler(evts, eventHandler);
        EventControler.getDefault().unregister(this);
        try {
            if (cameraImpl != null) {
                cameraImpl.unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();

    }

    /**
     * Layout the camera helper attaches to.
     */
    @Override
    public ViewGroup getRootView() {
        return  check_option;
    }

    /**
     * Saves the bitmap, starts its upload with the same tag object, then shows the local path in
     * the matching option and refreshes the header images. A null bitmap is ignored.
     */
    @Override
    public void setPhotograph(final Bitmap b, String path, Object obj) {
        if (this != null && b != null) {

            String imagePath = PatrolViewUtil.saveBitmap(this, b);
            new FiveLocationImageUtils(this, imagePath, this, obj);
            if (obj instanceof OptionCheck) {
                updateOptionView((OptionCheck) obj, imagePath);
                updateTopImageList();
            }

        }
    }

    @Override
    public void setWatermark(Bitmap b, String path) {

    }

    /**
     * For a failed signature, marks entries with the same id as status 2, clears their network
     * path and removes the local path so the view stops showing it, then tells the user which side
     * failed. Other tag types are ignored.
     */
    @Override
    public void upLoadFaild(Object obj) {
        if (obj instanceof OptionSign) {
            OptionSign result = (OptionSign) obj;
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
                showMessage(this, "商家签字上传失败");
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
                showMessage(this, "巡查人员签字上传失败");
            }
        }
    }

    /**
     * For a photo, finds the class by classification id and the option by option id, stores the
     * URL on its first guide, then returns after the first matching class. For a signature,
     * entries with the same id get status 3 and the URL.
     */
    @Override
    public void upLoadSuccess(String imageUrl, Object obj) {

        if (obj instanceof OptionCheck) {
            OptionCheck result = (OptionCheck) obj;
            for (int i = 0; i < optionClassList.size(); i++) {
                if (optionClassList.get(i).getClassificationId().equals(result.getClassificationId())) {
                    List<OptionCheck> optionCheckList = optionClassList.get(i).getInspectOptionList();
                    for (OptionCheck check : optionCheckList) {
                        if (check.getInspectOptionId().equals(result.getInspectOptionId())) {
                            List<OptionGuide> option = check.getInspectOptionGuideList();
                            // Only the first guide of an option receives the photo URL, matching
                            // where updateOptionView stores the local path.
                            option.get(0).setNetImgPath(imageUrl);
                            break;
                        }
                    }
                    return;
                }
            }

        } else if (obj instanceof OptionSign) {
            OptionSign result = (OptionSign) obj;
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
    }

    /**
     * A changed result only rebuilds the reminder text.
     */
    @Override
    public void optionResultChanged() {
        updateTopTextList();
    }

    /**
     * Passes the option to the watermark camera together with the user name and the address read
     * in initView, so the same option returns as obj in setPhotograph.
     */
    @Override
    public void optionPhotoClicked(OptionCheck result) {
        CameraImpl cameraImpl = getCameraImpl();
        PatrolUserInfoUtils.getInstance();
        PatrolStrUtils.OpenWaterMark(cameraImpl, result, "" + PatrolUserInfoUtils.getUserName(), "巡查", "" + address);
    }

    /**
     * Uses the same class and option lookup as upLoadSuccess. Class index i maps to anchorList
     * entry i + 1, so only that section is refreshed.
     */
    private void updateOptionView(OptionCheck optionCheck, String imagePath) {

        for (int i = 0; i < optionClassList.size(); i++) {
            if (optionClassList.get(i).getClassificationId().equals(optionCheck.getClassificationId())) {
                List<OptionCheck> optionCheckList = optionClassList.get(i).getInspectOptionList();
                for (OptionCheck check : optionCheckList) {
                    if (check.getInspectOptionId().equals(optionCheck.getInspectOptionId())) {
                        List<OptionGuide> option = check.getInspectOptionGuideList();
                        option.get(0).setLocalImgPath(imagePath);
                        break;
                    }
                }
                anchorList.get(i+1).updateUi();
                anchorList.get(i+1).requestLayout();
                anchorList.get(i+1).postInvalidate();
                anchorList.get(i+1).updateUi();
                return;
            }
        }

    }

    /**
     * Collects every non-empty guide picture across all classes and options, in class order, for
     * the header view.
     */
    private void updateTopImageList() {
        List<String> imgList = new ArrayList<>();
        for (OptionClass optionClass : optionClassList) {
            for (OptionCheck check : optionClass.getInspectOptionList()) {
                for (OptionGuide guide : check.getInspectOptionGuideList()) {

                    if (!TextUtils.isEmpty(guide.getPicture())) {
                        imgList.add(guide.getPicture());
                    }
                }
            }
        }
        patrolCheckInputOptionTop.setImageList(imgList);
        patrolCheckInputOptionTop.postInvalidate();
    }

    /**
     * Splits the reminder on ";" and drops empty parts, so "a;;b;" gives [a, b]. With no reminder,
     * textList is reset but the marquee keeps whatever it showed before.
     */
    private void updateTopTextList() {
        textList = new ArrayList<>();
        String topText = optionInfoList.getFriendlyReminder();
        if(!TextUtils.isEmpty(topText)){

            String[] topStr = topText.split(";");
            for (int i = 0; i < topStr.length; i++) {
                if (!TextUtils.isEmpty(topStr[i])) {
                    textList.add(topStr[i]);
                }
            }
            option_top_text.setContent(textList);
        }
    }

    /**
     * Appends the stored signature paths to the local lists shared with the signature view. Those
     * lists were cleared in initDataAndListener, so a repeated load does not duplicate them.
     */
    private void upSignViewUi() {
        String EnforceSignature = optionInfoList.getEnforceSignature();
        // Stored signatures are ";"-separated paths. An empty or missing value yields no
        // signatures.
        String[] customerStr = TextUtils.isEmpty(optionInfoList.getStoreSignature()) ? new String[0] : optionInfoList.getStoreSignature().split(";");
        for (int i = 0; i < customerStr.length; i++) {
            if (!TextUtils.isEmpty(customerStr[i])) {
                customerLocalSignList.add(customerStr[i]);
            }
        }
        String[] inspectStr = TextUtils.isEmpty(EnforceSignature) ? new String[0] : EnforceSignature.split(";");
        for (int i = 0; i < inspectStr.length; i++) {
            if (!TextUtils.isEmpty(inspectStr[i])) {
                inspectLocalSignList.add(inspectStr[i]);
            }
        }

        option_top_text.setContent(textList);
        patrolCheckInputSignView.updateResultAndSign(optionInfoList.getInspectResult(), optionInfoList.getProcessResult());
        if (!TextUtils.isEmpty(fiveLocationPicture)) {
            // width is used here without being declared in this class.
            patrolCheckInputSignView.setImagePath(fiveLocationPicture, width);
        }

        patrolCheckInputSignView.postInvalidate();
    }

    /**
     * select may itself scroll to the first class through the tab listener, or through reselection
     * if tab 0 is already selected. The smoothScrollTo to the header's top is issued last.
     */
    @Override
    public void turnToTop() {
        int top = anchorList.get(0).getTop();
        tabLayout.getTabAt(0).select();
        scrollView.smoothScrollTo(0,top);
        lastPos = 0;
    }

    /**
     * As in turnToTop, selecting the last tab starts a scroll to the last class, and the final
     * smoothScrollTo targets the signature view, the last anchor.
     */
    private void turnToBottom() {
        int top = anchorList.get(anchorList.size() - 1).getTop();
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
        scrollView.smoothScrollTo(0, top);
        lastPos = anchorList.size() - 1;
    }

    /**
     * Hides the jump-to-bottom button when asked to show, and shows it otherwise.
     */
    @Override
    public void isShow(boolean isShow) {
        if (isShow) {
            option_show_bottom.setVisibility(View.GONE);
        } else {
            option_show_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the click to the "customer" type, which the resulting SignEvent carries back to
     * onEventMainThread.
     */
    @Override
    public void signCustomerClicked(int type) {
        turnToSign("customer");
    }

    @Override
    public void signInspectClicked(int type) {
        turnToSign("inspect");
    }


    /**
     * Runs once after the first layout, when view heights are real. It recomputes contentHeight,
     * and if the signature view already fits in the first screen, it hides the bottom button and
     * the sign view's top line. Example: sign top 1200 with contentHeight 1530 gives -330, so both
     * are hidden.
     */
    class ViewTreeOfGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);  //避免重复监听
            getContentHeight();
            if( patrolCheckInputSignView.getTop() -contentHeight-fiveLocationHeight<0){
                option_show_bottom.setVisibility(View.GONE);
                patrolCheckInputSignView.hiddenTopLin();
            }

        }

    }


}
