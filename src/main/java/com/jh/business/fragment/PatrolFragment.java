/*
 * Runs a patrol inspection form: option lists, check items, rules and the shop list are fetched
 * through tasks queued on JHTaskExecutor, then filtered by the selected shop's store type.
 * Whenever an item's status changes, the inspection and handling results are derived from the
 * rules. Photos and signatures come back from a watermark camera, a signature activity or an
 * activity result, and each becomes a PatrolCompressImageBean tagged with the static flagPath that
 * was set before capture. The base class compresses and uploads these beans. Submission checks the
 * form field by field, may first take an end-of-patrol watermark photo, and resumes once that
 * photo has uploaded.
 */
package com.jh.business.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.activity.PatrolAddCheckItemListActivity;
import com.jh.business.activity.PatrolCheckItemActivity;
import com.jh.business.activity.PatrolCheckResultActivity;
import com.jh.business.activity.PatrolShopListActivity;
import com.jh.business.adapter.PatrolCheckAdapter;
import com.jh.business.interfaces.IPatrolCheckItemCallBack;
import com.jh.business.model.AppId;
import com.jh.business.model.PatrolBasicOptionsDto;
import com.jh.business.model.PatrolCheckSubmit;
import com.jh.business.model.PatrolInspectOptionsDto;
import com.jh.business.model.PatrolRuleDto;
import com.jh.business.model.PatrolSubmit;
import com.jh.business.model.PatrolSubmitDto;
import com.jh.business.model.PatrolSubmitInit;
import com.jh.business.model.StoreId;
import com.jh.business.net.PatrolBasicOptionsTask;
import com.jh.business.net.PatrolInspectOptionsTask;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.PatrolRuleTask;
import com.jh.business.net.PatrolStoresTask;
import com.jh.business.net.PatrolSubmitTask;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnStoreCheckPowerDto;
import com.jh.business.net.returnDto.ReturnStoreIsWaterDto;
import com.jh.business.serviceProcessing.PatrolStoreCheckPowerServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreIsWaterServiceProcessing;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.eventControler.EventControler;
import com.jh.patrol.fragment.BasePartlFragment;
import com.jh.patrol.interfaces.DelImageFileInterface;
import com.jh.patrol.interfaces.IGetPatrolPowClickBack;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolCheck;
import com.jh.patrol.model.PatrolCheckResult;
import com.jh.patrol.model.PatrolCheckRule;
import com.jh.patrol.model.PatrolLocalMessage;
import com.jh.patrol.model.PatrolShop;
import com.jh.patrol.model.PatrolStoresDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.upload.adapter.PatrolPicAdapter;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.model.PatrolCompressImageUtill2;
import com.jh.patrol.upload.view.PatrolPicView;
import com.jh.patrol.upload.view.PatrolPicView.DeletePicListener;
import com.jh.patrol.upload.view.PatrolPicView.OnClickImageListener;
import com.jh.patrol.upload.view.PatrolPicView.PublishAttachType;
import com.jh.patrol.upload.view.PatrolPicView.UploadStatus;
import com.jh.patrol.util.AnimalUtils;
import com.jh.patrol.util.OnMultiClickListener;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.jh.patrol.util.PatrolRandomUtils;
import com.jh.patrol.util.PatrolRuleAnalysisUtils;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.util.SortUtils;
import com.jh.patrol.util.StrUtils;
import com.jh.patrol.view.CountListView;
import com.jh.patrol.view.PatrolScrollView;
import com.jh.signature.activity.SignatureActivity;
import com.jh.signature.model.SignEvent;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.EmployeeInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.utils.NetUtils;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.jh.utils.watermark.Watermark;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 巡查执法入口函数 基类：BasePartlFragment
 */
public class PatrolFragment extends BasePartlFragment implements OnClickListener, IGetPatrolPowClickBack, OnItemClickListener, DelImageFileInterface, IPatrolCheckItemCallBack, LoginCallback, ICameraService {

    /**
     * Minimum gap in milliseconds between taps accepted by pivViewClick. lastClickTime is static,
     * so the gap is measured across all four image views and the grid, not per view.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000; // 两次点击时间差
    private static long lastClickTime;
    /**
     * Filled by choiceShopTypeCheckItem with every item of the current store type, hidden ones
     * included. goToAddCheckItem picks optional items from it, and checkCheckItem submits its
     * hidden items as passed.
     */
    private List<PatrolCheck> checkList = new ArrayList<PatrolCheck>(); // 仅记录巡查的检查项列表
    /**
     * Required, non-hidden items of the current store type. updateCheckUi picks two distinct
     * random entries from it for the two photo slots, so it needs at least two entries.
     */
    private List<PatrolCheck> checkMustList = new ArrayList<PatrolCheck>(); // 仅记录巡查的检查项必拍照列表
    /**
     * Backs the PatrolCheckAdapter and is indexed by list position. It starts with the required
     * items, grows when optional items come back from PATROL_CHECK_ITEM_BACK, and shrinks through
     * checkItemCallBack with status "-100".
     */
    private List<PatrolCheck> checkShowList = new ArrayList<PatrolCheck>(); // 记录显示在列表里的检查项列表
    /**
     * Raw server list covering every store type. getPatrolInspectOptions replaces the reference
     * instead of clearing it. An empty list makes choiceShopTypeCheckItem and goToAddCheckItem
     * request the items again.
     */
    private List<PatrolCheck> checkAllList = new ArrayList<PatrolCheck>(); // 记录所有的检查项列表
    /**
     * Cleared and rebuilt by checkCheckItem on each submit attempt; setPatrolCheckItemPicture then
     * adds the two slot photos to matching entries before submitData sends it.
     */
    private List<PatrolCheckSubmit> checkSubmitList = new ArrayList<PatrolCheckSubmit>(); // 记录最终提交上去的检查项列表
    private List<PatrolCheckResult> checkResultList = new ArrayList<PatrolCheckResult>(); // 记录检查结果选项列表
    /**
     * Options of type "5", kept for every store type. getFilterList narrows them to the shop's
     * store type only when the user moves on to the result page.
     */
    private List<PatrolCheckResult> checkStatusList = new ArrayList<PatrolCheckResult>(); // 记录执法处理结果选项列表
    /**
     * Output buffer of getFilterList, cleared at the start of each call and handed to the result
     * activity.
     */
    private List<PatrolCheckResult> checkStatusFilterList = new ArrayList<PatrolCheckResult>(); // 记录执法处理结果选项列表
    private List<PatrolCheckResult> checkResultHandleList = new ArrayList<PatrolCheckResult>(); // 记录处理结果选项列表
    private List<PatrolCheckResult> checkImportanceList = new ArrayList<PatrolCheckResult>(); // 记录重点关注项选项列表
    private List<PatrolCheckRule> checkRuleList = new ArrayList<PatrolCheckRule>(); // 记录检查规则列表
    /**
     * The three *AllList option lists and checkRuleAllList hold every store type.
     * choiceShopTypeCheckItem copies the entries whose storeTypeId equals the shop's type into the
     * matching filtered lists above.
     */
    private List<PatrolCheckResult> checkResultAllList = new ArrayList<PatrolCheckResult>(); // 记录检查结果选项全部列表
    private List<PatrolCheckResult> checkResultHandleAllList = new ArrayList<PatrolCheckResult>(); // 记录处理结果选项全部列表
    private List<PatrolCheckResult> checkImportanceAllList = new ArrayList<PatrolCheckResult>(); // 记录重点关注项选项全部列表
    private List<PatrolCheckRule> checkRuleAllList = new ArrayList<PatrolCheckRule>(); // 记录检查规则全部列表
    /**
     * Not filtered by store type. The type pop-up (flag 1) reads from it, and
     * getPatrolBasicOptions picks the default entry from it.
     */
    private List<PatrolCheckResult> checkTypeList = new ArrayList<PatrolCheckResult>(); // 记录所有的巡查类型列表

    private RelativeLayout patrol_input_base; // 页面根布局
    private PatrolScrollView mypatrol_scrollview;
    private CountListView patrol_list;
    private ImageView patrol_check_additem; //巡查检查项添加按钮
    private PatrolCheckAdapter adapter = null;
    private GridView patrol_gridview;
    private PatrolPicAdapter gridAdapter = null;
    private TextView topTitle;// 标题
    private ImageView backImage; // 返回按钮
    private TextView patrolName; // 执法姓名
    private TextView patrolTime; // 执法时间
    private ImageView patrolAddressFrush; // 执法获取位置按钮
    private ImageView patrol_head_view1; // 执法头像
    private SimpleDraweeView patrol_head_view; // 执法头像
    private TextView patrol_type; // 巡查类型
    private TextView patrol_times;// 巡查次数
    private TextView patrol_area;// 巡查区域
    private TextView patrol_dianpu;// 巡查店铺
    private LinearLayout patrol_type_line; // 巡查类型整行
    private LinearLayout patrol_area_line; // 巡查区域整行
    private LinearLayout patrol_dianpu_line; // 巡查店铺整行
    private PatrolPicView patrol_img_addone; // 巡查图片1
    private PatrolPicView patrol_img_addtwo; // 巡查图片2
    private TextView patrol_img_textone; // 巡查图片1检查项
    private TextView patrol_img_texttwo; // 巡查图片2检查项
    private LinearLayout patrol_result_line; // 巡查结果点击区域
    private TextView patrol_check_result; // 巡查结果
    private LinearLayout patrol_result_hand_line; // 巡查处理结果点击区域
    private LinearLayout patrol_sign_self_line; // 巡查人员签名整行
    private LinearLayout patrol_sign_customer_line; // 客户签名整行
    private LinearLayout patrol_des_line; // 巡查意见整行
    private TextView patrol_result; // 巡查处理结果
    private EditText patrol_des; // 巡查意见
    private EditText patrol_result_date; // 巡查整改时限时间
    private LinearLayout patrol_result_date_line; // 巡查整改时限时间
    private PatrolPicView patrol_sign_self; // 巡查人员签名
    private PatrolPicView patrol_sign_customer; // 客户签名
    private TextView patrol_submit; // 巡查提交按钮
    private RelativeLayout patrol_up_success; // 上传成功提示
    private LinearLayout patrol_up_success_pow; // 上传成功提示
    private TextView turn_to_result; // 跳转到执法处理结果页面
    private TextView turn_to_close; // 关闭当前页面
    private SimpleDraweeView wartmark_bottom_img; // 截图水印下部背景图
    private SimpleDraweeView patrol_top_img; // 截图水印上部背景图
    private TextView patrol_top_text;
    private TextView patrol_bottom_text;

    private PatrolShop patrolShop = null; // 使用巡查时选择的商铺信息
    /**
     * Read from the fragment arguments. True hides the back button in initPatrolView.
     */
    private boolean isShowInBottom = true; // 是否是底部tab页面进来的

    private BasicUserInfo userInfo = null; // 巡查的基本用户信息
    private EmployeeInfo empInfo = null; // 巡查的员工信息
    private String trueUserName = ""; // 用户的真实姓名
    /**
     * Holds the data string from onStoreCheckPowerFinished. Empty means the result is not known
     * yet. After a successful submit, "true" (any case) shows the success panel; any other value
     * finishes the activity.
     */
    private String isCheckStorePower = "";

    /**
     * Set from the submit response's data and passed to PatrolCheckResultActivity when the user
     * chooses to go on to the result page.
     */
    private String checkId = ""; // 巡查完成后的检查结果数据ID，用于跳转到执法结果时

    /**
     * Set by initPhotoAndSingClick. setPhotograph wires the click listeners from the first start
     * watermark photo only while this is still false.
     */
    boolean isInitClick = false; // 是否已初始化页面点击事件
    private String signImageFlag = "self";
    /**
     * checkType comes from the default option or the type pop-up. checkResult and
     * checkResultHandle come from methodResult or powClickBack, and choiceShopTypeCheckItem resets
     * both to null when it refilters.
     */
    private PatrolCheckResult checkType = null; // 选择的巡查类型
    private PatrolCheckResult checkResult = null; // 检查结果
    private PatrolCheckResult checkResultHandle = null; // 处理结果
    /**
     * Both flags are filled by getIsWater from the server reply and compared case-insensitively
     * against "true".
     */
    String isWaterStr = "false"; // 是否使用文字水印
    String isPhotoWaterStr = "false"; // 是否使用拍照水印
    /**
     * waterPicture first holds the local path saved in getWaterPicture and is replaced by the
     * upload path once a flag "10" bean finishes uploading. waterPictureEnd stays empty until the
     * flag "11" upload completes, and submission waits for it.
     */
    String waterPicture = ""; // 开始巡查时的水印照片
    String waterPictureEnd = ""; // 结束巡查时的水印照片
    /**
     * Chosen at random by updateCheckUi. While either is null, tapping its photo slot reloads the
     * check items instead of opening the camera.
     */
    private PatrolCheck checkImageOne = null; // 巡查图片1对应的检查项
    private PatrolCheck checkImageTwo = null; // 巡查图片2对应的检查项
    /**
     * Stops submitCheckData from opening the end-of-patrol camera more than once while waiting.
     * onResume resets it, so a later attempt can open the camera again.
     */
    boolean isEndLocation = false; // 是否已开启结束时的拍照

    /**
     * The same array is passed to addEventHandler in onViewCreated and to removeEventHandler in
     * onDestroy, so the two calls stay paired.
     */
    private Event[] evts = new Event[]{EventHandler.Event.onStoreCheckPowerFinished, EventHandler.Event.onWaterPhotoFinished, EventHandler.Event.onStoreIsNeedWaterFinished};

    /**
     * In each callback args[0] is a status code: 0 success with a payload in args[1], 1 failure
     * with a message string, 2 no network, which is ignored. Callbacks do nothing once the
     * fragment is detached (getActivity() null).
     */
    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onStoreCheckPowerFinished(Object... args) {
            if (getActivity() != null) {
                if (((Integer) args[0]) == 0) {// 成功
                    if (args[1] instanceof ReturnStoreCheckPowerDto) {
                        ReturnStoreCheckPowerDto info = (ReturnStoreCheckPowerDto) args[1];
                        // getData() may be null here; the submit success path checks for null
                        // before comparing.
                        isCheckStorePower = info.getData();
                    }
                } else if (((Integer) args[0]) == 1) {// 失败
                    if (args[1] instanceof String) {
                        showMessage(args[1].toString());
                    }
                } else if (((Integer) args[0]) == 2) {// 没网络
                }
            }
        }

        @Override
        public void onStoreIsNeedWaterFinished(Object... args) {
            if (getActivity() != null) {
                if (((Integer) args[0]) == 0) {// 成功
                    if (args[1] instanceof ReturnStoreIsWaterDto) {
                        ReturnStoreIsWaterDto water = (ReturnStoreIsWaterDto) args[1];
                        // getIsWater decides between text and photo watermarking and wires the
                        // page clicks when no photo watermark is needed.
                        getIsWater(water);
                    }
                } else if (((Integer) args[0]) == 1) {// 失败
                    if (args[1] instanceof String) {
                        showMessage(args[1].toString());
                    }
                } else if (((Integer) args[0]) == 2) {// 没网络
                }
            }
        }

        @Override
        public void onWaterPhotoFinished(Object... args) {
            if (getActivity() != null) {
                // Clicks are wired before the status is checked, so the form becomes usable even
                // when the watermark photo failed.
                initPhotoAndSingClick();
                if (((Integer) args[0]) == 0) {// 成功
                    if (args[1] instanceof Bitmap) {
                        getWaterPicture((Bitmap) args[1]);
                    }
                } else if (((Integer) args[0]) == 1) {// 失败
                    if (args[1] instanceof String) {
                        showMessage(args[1].toString());
                    }
                } else if (((Integer) args[0]) == 2) {// 没网络
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super so onEventMainThread(SignEvent) receives signature results;
        // onDestroy unregisters it.
        EventControler.getDefault().register(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isShowInBottom = savedInstanceState.getBoolean("isShowInBottom", true);
        }
        // With no arguments, getArguments() is null and the exception resets both fields to their
        // defaults: no preselected shop and shown as a bottom tab. When arguments exist, their
        // flag replaces the one restored from saved state.
        try {
            // 获取传递的对象
            patrolShop = (PatrolShop) getArguments().getParcelable("patrolShop");
            isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
        } catch (Exception e) {
            patrolShop = null;
            isShowInBottom = true;
        }
        getSysNum(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_patrolnew_main, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The event handler is registered only after the views exist, because its callbacks write
        // to them.
        initPatrolView(view);
        // 注册
        EventHandler.addEventHandler(evts, eventHandler);
    }

    CameraImpl cameraImpl = null;

    /**
     * Lazily creates the CameraImpl and registers this fragment as its ICameraService, so photos
     * come back through setPhotograph and setWatermark. If registration throws, the field stays
     * null. unregister() clears the field, so the next call here builds a fresh instance.
     */
    private CameraImpl getCameraImpl() {
        if (cameraImpl == null) {
            try {
                cameraImpl = CameraImpl.newInstance().register(getActivity(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }

    /**
     * 获取并初始化页面中的相关控件
     *
     * @param view
     */
    private void initPatrolView(View view) {
        patrol_input_base = (RelativeLayout) view.findViewById(R.id.patrol_input_base);

        topTitle = (TextView) view.findViewById(R.id.patrol_title);
        topTitle.setTextColor(getActivity().getResources().getColor(R.color.patrol_grey_color));
        topTitle.setText(getResources().getString(R.string.patrol_title));

        backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        if (isShowInBottom) { // 当巡查是在底层Tab页时，不显示该返回按钮
            backImage.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.VISIBLE);
        }

        patrol_list = (CountListView) view.findViewById(R.id.patrol_list);

        patrolName = (TextView) view.findViewById(R.id.patrol_name);
        patrolTime = (TextView) view.findViewById(R.id.patrol_time);
        // getDate(0) supplies the displayed patrol time; the signature file names use getDate(1).
        patrolTime.setText(getDate(0));
        patrolAddress = (TextView) view.findViewById(R.id.patrol_address);
        // patrolAddress and deleteAddress are inherited fields; deleteAddress is given the same
        // refresh ImageView as patrolAddressFrush.
        deleteAddress = patrolAddressFrush = (ImageView) view.findViewById(R.id.patrol_address_frush);
        patrol_head_view1 = (ImageView) view.findViewById(R.id.patrol_head_view1);
        patrol_head_view = (SimpleDraweeView) view.findViewById(R.id.patrol_head_view);
        patrol_type = (TextView) view.findViewById(R.id.patrol_type);
        patrol_times = (TextView) view.findViewById(R.id.patrol_times);
        patrol_check_additem = (ImageView) view.findViewById(R.id.patrol_check_additem);
        patrol_area = (TextView) view.findViewById(R.id.patrol_area);
        patrol_dianpu = (TextView) view.findViewById(R.id.patrol_dianpu);
        patrol_type_line = (LinearLayout) view.findViewById(R.id.patrol_type_line);
        patrol_result_line = (LinearLayout) view.findViewById(R.id.patrol_result_line);
        patrol_result_hand_line = (LinearLayout) view.findViewById(R.id.patrol_result_hand_line);
        patrol_area_line = (LinearLayout) view.findViewById(R.id.patrol_area_line);
        patrol_dianpu_line = (LinearLayout) view.findViewById(R.id.patrol_dianpu_line);
        patrol_sign_self_line = (LinearLayout) view.findViewById(R.id.patrol_sign_self_line);
        patrol_sign_customer_line = (LinearLayout) view.findViewById(R.id.patrol_sign_customer_line);
        patrol_des_line = (LinearLayout) view.findViewById(R.id.patrol_des_line);
        patrol_check_result = (TextView) view.findViewById(R.id.patrol_check_result);
        patrol_des = (EditText) view.findViewById(R.id.patrol_des);
        patrol_result_date = (EditText) view.findViewById(R.id.patrol_result_date);
        patrol_result_date_line = (LinearLayout) view.findViewById(R.id.patrol_result_date_line);
        patrol_result = (TextView) view.findViewById(R.id.patrol_result);// 巡查处理结果
        patrol_submit = (TextView) view.findViewById(R.id.patrol_submit);
        patrol_img_textone = (TextView) view.findViewById(R.id.patrol_img_textone);
        patrol_img_texttwo = (TextView) view.findViewById(R.id.patrol_img_texttwo);
        patrol_img_addone = (PatrolPicView) view.findViewById(R.id.patrol_img_addone);
        patrol_img_addtwo = (PatrolPicView) view.findViewById(R.id.patrol_img_addtwo);
        patrol_img_addone.setImageBackground(R.drawable.patrol_addimg);
        patrol_img_addtwo.setImageBackground(R.drawable.patrol_addimg);
        patrol_img_addtwo.setImageScaleType(ScaleType.CENTER_CROP);
        patrol_img_addone.setImageScaleType(ScaleType.CENTER_CROP);

        patrol_sign_self = (PatrolPicView) view.findViewById(R.id.patrol_sign_self);
        patrol_sign_customer = (PatrolPicView) view.findViewById(R.id.patrol_sign_customer);
        patrol_sign_self.setImageBackground(R.drawable.patrol_addimg_moddle);
        patrol_sign_customer.setImageBackground(R.drawable.patrol_addimg_moddle);
        patrol_sign_customer.setImageScaleType(ScaleType.FIT_XY);
        patrol_sign_self.setImageScaleType(ScaleType.FIT_XY);
        mypatrol_scrollview = (PatrolScrollView) view.findViewById(R.id.mypatrol_scrollview);

        patrol_gridview = (GridView) view.findViewById(R.id.patrol_gridview);

        patrol_up_success = (RelativeLayout) view.findViewById(R.id.patrol_up_success);
        patrol_up_success_pow = (LinearLayout) view.findViewById(R.id.patrol_up_success_pow);
        turn_to_result = (TextView) view.findViewById(R.id.turn_to_result);
        turn_to_close = (TextView) view.findViewById(R.id.turn_to_close);
        wartmark_bottom_img = (SimpleDraweeView) view.findViewById(R.id.wartmark_bottom_img);
        patrol_top_img = (SimpleDraweeView) view.findViewById(R.id.patrol_top_img);
        patrol_top_text = (TextView) view.findViewById(R.id.patrol_top_text);
        patrol_bottom_text = (TextView) view.findViewById(R.id.patrol_bottom_text);
        // The inherited image lists are created fresh for each view. The *_grid lists hold only
        // the flag "4" free photos plus a trailing add tile, and initGridAdapter rebuilds them.
        list = new ArrayList<PatrolCompressImageBean>();
        uploadList = new ArrayList<PatrolCompressImageBean>();
        imageList = new ArrayList<PatrolCompressImageBean>();
        list_grid = new ArrayList<PatrolCompressImageBean>();
        uploadList_grid = new ArrayList<PatrolCompressImageBean>();
        imageList_grid = new ArrayList<PatrolCompressImageBean>();
        imageList.clear();

        // getInstance() is called for its side effect before the static getter is read.
        PatrolUserInfoUtils.getInstance();
        userInfo = PatrolUserInfoUtils.getUserInfo();
        if (userInfo != null) {
            // 头像设置
            String oldUserId = PatrolLocalMessage.getInstance(getActivity()).getSelfSignUserId();
            if (!oldUserId.equals(userInfo.getUserId())) {
                PatrolLocalMessage.getInstance(getActivity()).setSelfSignPath("");
                PatrolLocalMessage.getInstance(getActivity()).setSelfSignUserId(userInfo.getUserId() + "");
                PatrolLocalMessage.getInstance(getActivity()).setSelfTrueName("");
            } else {
                String trueName = PatrolLocalMessage.getInstance(getActivity()).getSelfTrueName();
                if (!TextUtils.isEmpty(trueName)) {
                    patrolName.setText(trueName);
                    trueUserName = trueName;
                }
                checkAndUpdateSelfSign();
            }
            PatrolImageLoadUtils.loadImage(patrol_head_view, userInfo.getHeadIcon());
            getEmlopyeeInfo();
        }
        // Flag "1" makes initGridAdapter rebuild the grid lists, so the grid starts with just the
        // add tile.
        initGridAdapter("1", PublishAttachType.TYPE_PIC);
        // 主动获取一次店铺权限
        if (patrolShop != null)
            getCheckStorePower(patrolShop.getStoreId());
        // The login callbacks let login() rerun loadData once the user signs in, and close the
        // page on cancel or anonymous login.
        LoginReceiver.registerCallBack(getActivity(), this);
        loadData();
    }

    /**
     * 获取最新的位置
     */
    @Override
    public void getLocationAddress() {
        super.getLocationAddress();
    }

    /**
     * Picks the first name available, in this order: employee name, text already shown in
     * patrolName, basic user name, then PatrolUserInfoUtils. The result feeds the camera watermark
     * text.
     */
    private String getTrueUserName() {
        String userName = "";
        if (empInfo != null && empInfo.getName() != null) {
            userName = "" + empInfo.getName();
        } else if (!TextUtils.isEmpty(patrolName.getText().toString())) {
            userName = patrolName.getText().toString();
        } else if (userInfo != null && userInfo.getName() != null) {
            userName = userInfo.getName();
        } else {
            PatrolUserInfoUtils.getInstance();
            userName = PatrolUserInfoUtils.getUserName();
        }
        return userName;
    }

    /**
     * Page clicks are attached only here, so the form stays inert until getIsWater,
     * onWaterPhotoFinished or setPhotograph calls this. The indices given to pivViewClick (0–3)
     * are the flagPath values that getNowCameraView maps back to these views.
     */
    private void initPhotoAndSingClick() {
        isInitClick = true;
        turn_to_result.setOnClickListener(this);
        turn_to_close.setOnClickListener(this);
        patrolAddressFrush.setOnClickListener(this);
        patrolAddress.setOnClickListener(this);
        // Submit uses OnMultiClickListener rather than onClick(this), which adds that class's own
        // guard against repeated taps.
        patrol_submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                submitCheckData();
            }
        });
        patrol_type_line.setOnClickListener(this);
        patrol_area_line.setOnClickListener(this);
        patrol_dianpu_line.setOnClickListener(this);
        patrol_sign_self.setOnClickListener(this);
        patrol_sign_customer.setOnClickListener(this);
        patrol_img_textone.setOnClickListener(this);
        patrol_img_texttwo.setOnClickListener(this);
        patrol_check_result.setOnClickListener(this);
        patrol_result.setOnClickListener(this);
        patrol_img_addone.setOnClickListener(this);
        patrol_img_addtwo.setOnClickListener(this);
        patrol_img_textone.setOnClickListener(this);
        patrol_img_texttwo.setOnClickListener(this);
        patrol_sign_self_line.setOnClickListener(this);
        patrol_sign_customer_line.setOnClickListener(this);
        patrol_result_hand_line.setOnClickListener(this);
        patrol_result_line.setOnClickListener(this);
        patrol_check_additem.setOnClickListener(this);
        patrol_list.setOnItemClickListener(this);

        pivViewClick(patrol_img_addone, 0);
        pivViewClick(patrol_img_addtwo, 1);
        pivViewClick(patrol_sign_self, 2);
        pivViewClick(patrol_sign_customer, 3);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Without a login, the login activity opens and login() calls this method again. Otherwise
        // the text watermark is set, and then five independent requests start. Their callbacks end
        // in choiceShopTypeCheckItem, which requests any list that is still empty, so whichever
        // reply comes first leads to the missing data being fetched.
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLogin(getActivity());
        } else {
            // getCameraImpl() must run here before OpenWaterMark and OpenWaterMarkAutomatic, which
            // read the cameraImpl field directly.
            getCameraImpl().watermark(getTrueUserName() + "  " + StrUtils.getNowDate());
            // 获取检查类型、检查结果、整改结果、巡查时限
            getPatrolBasicOptions(false, 1);
            // 获取巡查检查项
            getPatrolInspectOptions(true);
            // 获取位置信息
            getLocationAddress();
            // 获取店铺列表
            loadShopData();
            // 获取巡查规则
            getPatrolRuless();
        }
    }

    /**
     * Flag "1" rebuilds the three grid lists from the master lists, keeping flag "4" beans and
     * appending the shared add tile. Other flags reuse the current grid lists. The adapter is
     * recreated on every call.
     */
    @Override
    public void initGridAdapter(String flag, PublishAttachType uploadType) {
        super.initGridAdapter(flag, uploadType);
        if ("1".equals(flag)) {
            list_grid.clear();
            imageList_grid.clear();
            uploadList_grid.clear();
            for (Iterator<PatrolCompressImageBean> iterator = list.iterator(); iterator.hasNext(); ) {
                PatrolCompressImageBean bean = iterator.next();
                if ("4".equals(bean.getImageFlag())) {
                    list_grid.add(bean);
                }
            }
            for (Iterator<PatrolCompressImageBean> iterator = imageList.iterator(); iterator.hasNext(); ) {
                PatrolCompressImageBean bean = iterator.next();
                if ("4".equals(bean.getImageFlag())) {
                    imageList_grid.add(bean);
                }
            }
            for (Iterator<PatrolCompressImageBean> iterator = uploadList.iterator(); iterator.hasNext(); ) {
                PatrolCompressImageBean bean = iterator.next();
                if ("4".equals(bean.getImageFlag())) {
                    uploadList_grid.add(bean);
                }
            }

            // Created once and added to all three grid lists as the same object. Its flag "-1" is
            // what pivViewClick uses to recognise the add tile.
            if (defaultBean == null) {
                defaultBean = new PatrolCompressImageBean();
                defaultBean.setUploadStatus(UploadStatus.uploaded);
                defaultBean.setUploadType(uploadType);
                defaultBean.setProgress(0);
                defaultBean.setIsCompress("0");
                defaultBean.setImageFlag("-1");
            }
            list_grid.add(defaultBean);
            imageList_grid.add(defaultBean);
            uploadList_grid.add(defaultBean);
        }
        gridAdapter = new PatrolPicAdapter(getActivity(), list_grid, imageList_grid, uploadList_grid, this);
        patrol_gridview.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Flag 1 opens the type pop-up, 2 the inspection results and any other value the handling
     * results. The choice comes back through powClickBack with the same flag. The keyboard is
     * hidden first so it does not cover the pop-up.
     */
    private void getCheckResultData(boolean mark, int flag) {
        if (getActivity() != null && mark) {
            hiddedKeyBoad();
            if (1 == flag) {
                patrol_type.setFocusable(true);
                PatrolPowUtil.getInStance().showPatrolPow(getActivity(), patrol_type, checkTypeList, changeToString(checkTypeList), this, 1);
            } else if (2 == flag) {
                patrol_check_result.setFocusable(true);
                PatrolPowUtil.getInStance().showPatrolPow(getActivity(), patrol_check_result, checkResultList, changeToString(checkResultList), this, 2);
            } else {
                patrol_result.setFocusable(true);
                PatrolPowUtil.getInStance().showPatrolPow(getActivity(), patrol_result, checkResultHandleList, changeToString(checkResultHandleList), this, 3);
            }
        }
    }

    @Override
    public void getLocationSuccess() {
        super.getLocationSuccess();
        // Each time the base class gets a location, the camera is opened automatically with tag
        // "10" for the start-of-patrol watermark photo, which returns through setPhotograph.
        OpenWaterMarkAutomatic(10 + "");
    }

    /**
     * Keeps the source order, so the index picked in the pop-up matches the same index in
     * resultList.
     */
    private List<String> changeToString(List<PatrolCheckResult> resultList) {
        List<String> strList = new ArrayList<String>();
        for (Iterator<PatrolCheckResult> iterator = resultList.iterator(); iterator.hasNext(); ) {
            PatrolCheckResult result = iterator.next();
            strList.add(result.getText());
        }
        return strList;
    }

    /**
     * Reads the employee once. Its name is shown and cached in PatrolLocalMessage for the next
     * session. Without it, the cached name or the basic user name is shown.
     */
    private void getEmlopyeeInfo() {
        if (empInfo == null) {
            empInfo = UserInfoController.getDefault().getEmlopyee();
            if (empInfo != null && empInfo.getName() != null) {
                patrolName.setText(empInfo.getName());
                PatrolLocalMessage.getInstance(getActivity()).setSelfTrueName(empInfo.getName());
            } else {
                String trueName = PatrolLocalMessage.getInstance(getActivity()).getSelfTrueName();
                if (!TextUtils.isEmpty(trueName)) {
                    patrolName.setText(trueName);
                } else if (userInfo != null) {
                    patrolName.setText(userInfo.getName());
                }
            }
        } else if (empInfo.getName() != null) {
            patrolName.setText(empInfo.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the result rows do nothing, so those two values come from methodResult.
        if (R.id.patrol_result == v.getId() || R.id.patrol_result_hand_line == v.getId() || R.id.patrol_result_line == v.getId()
                || R.id.patrol_check_result == v.getId()) {
            // 检查结果和处理结果点击时不做处理
        } else if (R.id.patrol_type_line == v.getId()) {
            // Opens the type pop-up at once if the lists are loaded; otherwise it loads them
            // first, showing a progress dialog.
            getPatrolBasicOptions(true, 1);
        } else if (R.id.patrol_dianpu_line == v.getId()) {
            goToShopList();
        } else if (R.id.patrol_address_frush == v.getId()) {
            // 重新获取地理位置信息
            getLocationAddress();
        } else if (R.id.patrol_sign_self == v.getId()) {
            // flagPath is set before the signature page opens, so onEventMainThread files the
            // returned image under slot 2 (self) or 3 (customer).
            flagPath = 2;
            signImageFlag = "myself";
            turnToSign("myself" + getDate(1));
        } else if (R.id.patrol_sign_customer == v.getId()) {
            flagPath = 3;
            signImageFlag = "customer";
            turnToSign("customer" + getDate(1));
        } else if (R.id.patrol_sign_self_line == v.getId()) {
            flagPath = 2;
            signImageFlag = "myself";
            turnToSign("myself" + getDate(1));
        } else if (R.id.patrol_sign_customer_line == v.getId()) {
            flagPath = 3;
            signImageFlag = "customer";
            turnToSign("customer" + getDate(1));
        } else if (R.id.patrol_img_textone == v.getId()) {
            // A photo slot needs a randomly chosen check item. Without one, the items are
            // reloaded, and choiceShopTypeCheckItem then picks them through updateCheckUi.
            if (checkImageOne == null || checkList.size() < 1) {
                getPatrolInspectOptions(true);
            } else {
                flagPath = 0;
                choiceFromPhotoes(); // 打开相机
            }
        } else if (R.id.patrol_img_texttwo == v.getId()) {
            if (checkImageTwo == null || checkList.size() < 1) {
                getPatrolInspectOptions(true);
            } else {
                flagPath = 1;
                choiceFromPhotoes(); // 打开相机
            }
        } else if (R.id.patrol_submit == v.getId()) {
            submitCheckData();
        } else if (R.id.patrol_title_cancel == v.getId()) {
            // 关闭巡查页面
            getActivity().finish();
        } else if (R.id.patrol_address == v.getId()) {
            // 重新定位
            reLocationAddress();
        } else if (R.id.patrol_check_additem == v.getId()) {
            goToAddCheckItem(); // 跳转到新增更多巡查检查项页面
        } else if (R.id.turn_to_result == v.getId()) {
            AnimalUtils.hiddenTwoViewAnimal(patrol_up_success_pow, patrol_up_success, 1000);
            // Needs the status options. The result page gets the store id, the new checkId and the
            // options filtered to the shop's store type. The camera is unregistered before this
            // activity finishes.
            if (checkStatusList.size() < 1) {
                showMessage("获取执法处理结果项失败");
            } else {
                Intent tent = new Intent(getActivity(), PatrolCheckResultActivity.class);
                tent.putExtra("storeId", patrolShop.getStoreId());
                tent.putExtra("checkId", checkId);
                tent.putParcelableArrayListExtra("statusList", (ArrayList<? extends Parcelable>) getFilterList());// 在得到所有的选择列表后过滤一下
                startActivity(tent);
                unregister();
                getActivity().finish();
            }
        } else if (R.id.turn_to_close == v.getId()) {
            AnimalUtils.hiddenTwoViewAnimal(patrol_up_success_pow, patrol_up_success, 1000);
            getActivity().finish();
        }
    }

    /**
     * Keeps the status options whose storeTypeId equals the selected shop's; the returned list is
     * the reused checkStatusFilterList.
     */
    private List<PatrolCheckResult> getFilterList() {
        checkStatusFilterList.clear();
        for (Iterator<PatrolCheckResult> iterator = checkStatusList.iterator(); iterator.hasNext(); ) {
            PatrolCheckResult result = iterator.next();
            if (result.getStoreTypeId().equals(patrolShop.getStoreTypeId())) {
                checkStatusFilterList.add(result);
            }
        }
        return checkStatusFilterList;
    }

    /**
     * Title:goToAddCheckItem Description:跳转到新增一些巡查检查项的页面
     */
    private void goToAddCheckItem() {
        // Candidates are items that are not hidden, not required and not already shown (isChecked
        // not "1"). An empty checkAllList triggers a reload but still shows the no-more-items
        // message. Chosen items return through PATROL_CHECK_ITEM_BACK.
        List<PatrolCheck> checkAddList = new ArrayList<PatrolCheck>();
        if (checkAllList.size() < 1) {
            getPatrolInspectOptions(true);
            showMessage("暂无更多检查项");
        } else if (checkList.size() < 1) {
            showMessage("暂无更多检查项");
        } else {
            for (Iterator<PatrolCheck> iterator = checkList.iterator(); iterator.hasNext(); ) {
                PatrolCheck check = iterator.next();
                if (!"True".equalsIgnoreCase(check.getIsHide())) { // 非隐藏的
                    if ("False".equalsIgnoreCase(check.getIsRequired())) { // 不是必须巡查检查项
                        if (!"1".equals(check.getIsChecked())) { // 当前没有显示在界面上
                            checkAddList.add(check);
                        }
                    }
                }
            }
            if (checkAddList.size() < 1) {
                showMessage("暂无更多检查项");
            } else {
                Intent tent = new Intent(getActivity(), PatrolAddCheckItemListActivity.class);
                tent.putParcelableArrayListExtra("checkList", (ArrayList<? extends Parcelable>) checkAddList);
                startActivityForResult(tent, PatrolManagerContants.PATROL_CHECK_ITEM_BACK);
            }
        }
    }

    /**
     * 打开水印相机拍照
     */
    private void choiceFromPhotoes() {
        // The network is checked before the camera opens. The current flagPath is passed as the
        // camera tag, so the returned photo is filed under the slot that was tapped. Exceptions
        // from the camera call are swallowed.
        if (!NetUtils.isNetworkConnected(getActivity().getApplicationContext())) {
            showMessage("网络连接失败");
        } else {
            try {
                OpenWaterMark(flagPath + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Colours come from resources. fileName starts with "myself" or "customer". The signed image
     * returns as a SignEvent to onEventMainThread.
     */
    private void turnToSign(String fileName) {
        SignatureActivity.startSignatureActivity(getActivity(), getResources().getColor(R.color.patrol_grey_color),
                getResources().getColor(R.color.white), 15, fileName);
    }

    /**
     * Check items and option lists are preloaded without a dialog, so filtering can run when the
     * chosen shop comes back through PATROL_SHOP_BACK.
     */
    private void goToShopList() {
        // 预先加载检查项和基础选项
        if (checkAllList.size() < 1) {
            getPatrolInspectOptions(false);
        }

        if (checkImportanceList.size() < 1) {
            getPatrolBasicOptions(false, 0);
        }

        Intent tent = new Intent(getActivity(), PatrolShopListActivity.class);
        startActivityForResult(tent, PatrolManagerContants.PATROL_SHOP_BACK);
    }

    /**
     * Flag 1 sets the patrol type, 2 the inspection result and any other value the handling
     * result. Each choice is shown in its text view.
     */
    @Override
    public void powClickBack(Object t, int flag) {
        if (flag == 1) {
            checkType = (PatrolCheckResult) t;
            patrol_type.setText(checkType.getText());
        } else if (flag == 2) {
            checkResult = (PatrolCheckResult) t;
            patrol_check_result.setText(checkResult.getText());
        } else {
            checkResultHandle = (PatrolCheckResult) t;
            patrol_result.setText(checkResultHandle.getText());
        }
    }

    /**
     * Tears down everything set up in onCreate, onViewCreated and initPatrolView: the pop-up,
     * event bus, event handler, login callback and camera.
     */
    @Override
    public void onDestroy() {
        PatrolPowUtil.getInStance().hiddenPatrolPow();
        EventControler.getDefault().unregister(this);
        // 取消事件绑定
        EventHandler.removeEventHandler(evts, eventHandler);
        LoginReceiver.unregisterCallBack(getActivity(), this);
        unregister();
        super.onDestroy();
    }

    /**
     * Safe to call repeatedly, because the field is nulled after the first unregister and
     * exceptions are swallowed.
     */
    private void unregister() {
        try {
            if (cameraImpl != null) {
                cameraImpl.unregister();
                cameraImpl = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is sent as text and comes back in PATROL_CHECK_BACK, where it indexes
     * checkShowList again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到巡查检查项详情界面
        Intent tent = new Intent(getActivity(), PatrolCheckItemActivity.class);
        tent.putExtra("checkItem", (Parcelable) checkShowList.get(position));
        tent.putExtra("position", position + "");
        startActivityForResult(tent, PatrolManagerContants.PATROL_CHECK_BACK);
    }

    /**
     * Only RESULT_OK results are handled; cancelled results leave the form untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri imageUri = null;
        String localPath = "";
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PatrolManagerContants.PATROL_CHECK_BACK) {
                // The position was sent as text by onItemClick and indexes checkShowList.
                String position = intent.getStringExtra("position");
                String status = intent.getStringExtra("status");
                if (!TextUtils.isEmpty(position)) {
                    try {
                        int posit = Integer.parseInt(position);
                        // Sets the returned status on the shown item, rebinds the adapter and
                        // recomputes the results, because the rules depend on item statuses.
                        checkShowList.get(posit).setStatus(status);
                        adapter.setListData(checkShowList);
                        patrol_list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        methodResult();
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (requestCode == PatrolManagerContants.PATROL_CHECK_ITEM_BACK) {
                // Matches returned items by id and marks the entries from checkList rather than
                // the returned parcels, so the shown list keeps the same objects that
                // choiceShopTypeCheckItem built.
                List<PatrolCheck> addList = intent.getParcelableArrayListExtra("checkList");
                for (Iterator<PatrolCheck> iterator = checkList.iterator(); iterator.hasNext(); ) {
                    PatrolCheck check = iterator.next();
                    for (Iterator<PatrolCheck> iterator2 = addList.iterator(); iterator2.hasNext(); ) {
                        PatrolCheck checkAdd = iterator2.next();
                        if (checkAdd.getId().equals(check.getId())) {
                            check.setIsChecked("1");
                            checkShowList.add(check);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                methodResult();
            } else if (requestCode == PatrolManagerContants.PATROL_SHOP_BACK) {
                // The shown count is the shop's inspection count plus one: "3" shows as the 4th
                // patrol of the year, and an empty value as the 1st. A value that is not a number
                // is caught and the label is left unchanged.
                getEmlopyeeInfo();
                PatrolShop shop = intent.getParcelableExtra("patrolShop");
                try {
                    if (shop != null) {
                        String timesText = (TextUtils.isEmpty(shop.getInspectTimes())) ? "1" : (Integer.parseInt(shop.getInspectTimes()) + 1) + "";
                        patrol_times.setText("本年度第" + timesText + "次巡查");
                    }
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}
				if (shop != null) {
					patrol_dianpu.setText(shop.getStoreName());
					// Check items are refiltered only when no shop was set or the store id
					// changed. Re-picking the same shop keeps the current item states.
					if (patrolShop == null || !shop.getStoreId().equals(patrolShop.getStoreId())) {
						// 更换了店铺，获取更新检查项
						choiceShopTypeCheckItem(shop.getStoreTypeId());
					}
					patrolShop = shop;
					// patrolShop now equals shop, so this branch runs only when the check items
					// were never loaded.
					if (patrolShop != null && shop.getStoreId().equals(patrolShop.getStoreId())
							&& checkAllList.size() < 1) {
						// 选择店铺后，检查项获取失败，直接刷新
						getPatrolInspectOptions(true);
					}
					// 重新获取店铺权限，结果由Event事件返回
					isCheckStorePower = "";
					getCheckStorePower(patrolShop.getStoreId());
				}
			} else if (requestCode == CHOOSE_CAPTURE) {
				// A capture result is handled by imageResult using the returned intent; the other
				// arguments are left empty.
				imageResult(intent, imageUri, localPath, "");
			}
		}
	}

	/**
	 * 电子签名回调
	 * 
	 * @param event
	 */
	public void onEventMainThread(SignEvent event) {
		// flagPath is shared by every capture path, so a signature event is used only while a
		// signature slot (2 or 3) is active.
		if (flagPath == 2 || flagPath == 3) {
			String signPath = event.getSignBackImgPath();
			imageResult(null, null, "", signPath);
		}
	}

	private String getDate(int flag) {
		return PatrolViewUtil.getDate(flag);
	}

	/**
	 * "0"–"3" map to the two photo slots and the two signature views. Any other number, such as
	 * "4", "10" or "11", gives null. A flag that is not a number falls back to the current
	 * flagPath.
	 */
	private PatrolPicView getNowCameraView(String flag) {
		int mflag;
		try {
			mflag = Integer.parseInt(flag);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			mflag = flagPath;
		}
		return (mflag == 0) ? patrol_img_addone : (mflag == 1) ? patrol_img_addtwo : (mflag == 2) ? patrol_sign_self
				: (mflag == 3) ? patrol_sign_customer : null;
	}

	// ----------------------------------------------------------------↓↓优化展示图片效率↓↓-------------------------------------------------------

	private static int flagPath = 0;
	public static final int CHOOSE_AUTOMATIC = 10001; // 直接拍照
	/**
	 * Request code compared in onActivityResult to route camera results to imageResult.
	 */
	public static final int CHOOSE_CAPTURE = 546; // 拍照或录像变量值

	private String cameraPath;

	// 使用拍照水印方案，返回获取水印后的图片
	private void getWaterPicture(Bitmap bitmap) {
		if (getActivity() != null) {
			BitmapDrawable WaterBitmap = Watermark.watermark(getActivity(), null, bitmap);
			patrol_head_view1.setBackgroundDrawable(PatrolViewUtil.turnDrawableBitmap(WaterBitmap, getActivity()));
			waterPicture = PatrolViewUtil.saveBitmap(getActivity(), PatrolViewUtil.convertViewToBitmap2(patrol_head_view1));
			flagPath = 10;
			imageResult(null, null, "", waterPicture);
		}
	}

	/**
	 * 判断是否需要水印
	 * 
	 * @param isWater
	 */
	private void getIsWater(ReturnStoreIsWaterDto isWater) {
		// Null content leaves both flags "false" and the clicks unwired. Text watermarking resets
		// the camera watermark to name and time. Photo watermarking waits for an address before
		// opening the camera; otherwise the page clicks are wired at once.
		if (isWater.getContent() != null) {
			// 是否使用水印
			isWaterStr = isWater.getContent().getNeedWaterMark();
			// 是否使用拍照水印
			isPhotoWaterStr = isWater.getContent().getNeedPhoto();
			// 使用文字水印
			if ("true".equalsIgnoreCase(isWaterStr) ) {
				getCameraImpl().watermark(getTrueUserName() + "  " + StrUtils.getNowDate());
			}
			// 使用拍照水印
			if ("true".equalsIgnoreCase(isPhotoWaterStr)) {
				getWaterTimeRun();
			} else {
				initPhotoAndSingClick();
			}
		}
	}

	/**
	 * 延时检查是否已获取到位置
	 */
	private void getWaterTimeRun() {
		// Polls once per second through a Handler on the calling thread's looper. CheckShowWater
		// reschedules it until an address exists or the fragment detaches.
		if (getActivity() != null) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					CheckShowWater();
				}
			}, 1000 * 1);// 间隔1秒
		}
	}
	
	/**
	 * 判文拍照水印 是否获取到位置
	 */
	private void CheckShowWater(){
		// Once the inherited address is known, the start watermark camera opens with tag "10"; its
		// photo returns through setPhotograph.
		if (getActivity() != null) {
			if (TextUtils.isEmpty(address)) {
				getWaterTimeRun();
			} else if ("true".equalsIgnoreCase(isPhotoWaterStr)) {
				OpenWaterMark("10");
			}
		}
	}

    /**
     * 自动打开水印相机拍照
     *
     * @param flag
     */
    private synchronized void OpenWaterMarkAutomatic(String flag) {
        // Passes the user name, a fixed label and the current address to StrUtils for the
        // watermark. The tag comes back as the Object tag of setPhotograph.
        StrUtils.OpenWaterMarkAutomatic(cameraImpl, flag, getTrueUserName() + "", "巡查执法", address + "");
    }

	/**
	 * 打开水印相机拍照
	 * 
	 * @param flag
	 */
	private synchronized void OpenWaterMark(String flag) {
		StrUtils.OpenWaterMark(cameraImpl, flag, getTrueUserName() + "", "巡查执法", address + "");
	}

	PatrolCompressImageBean defaultBean = null;

	@Override
	public void updateUi(final PatrolCompressImageBean bean, boolean del, String gridflag) {
		// Called whenever a bean changes state. A finished flag "10" upload replaces waterPicture
		// with its upload path. A finished flag "11" upload stores waterPictureEnd and re-enters
		// submitCheckData, so that submission continues without another tap.
		if ("10".equals(bean.getImageFlag())) {
			if (bean.getUploadStatus() == UploadStatus.uploaded) {
				// 此时，开始巡查的水印图片已经上传完毕
				waterPicture = bean.getUploadPath();
			}
		}
		// 巡查结束时候图片上传
		if ("11".equals(bean.getImageFlag())) {
			if (bean.getUploadStatus() == UploadStatus.uploaded) {
				// 此时，结束巡查的水印图片已经上传完毕，继续提交
				waterPictureEnd = bean.getUploadPath();
				submitCheckData();
			}
		}
		// Free photos and the add tile live in the grid, so the grid is rebuilt instead of
		// updating a single view.
		if (bean.getImageFlag().equals("4") || bean.getImageFlag().equals("-1")) { // 图片列表

			initGridAdapter(gridflag, bean.getUploadType());
		} else {
			PatrolPicView imageView = getNowCameraView(bean.getImageFlag());
			if (imageView != null) {
				// flagPath takes the bean's flag so getWidth and getHeight pick that slot's size.
				// Clearing the tag makes the next tap in pivViewClick start a new capture.
				if (del) {
					try {
						flagPath = 0;
						try {
							flagPath = Integer.parseInt(bean.getImageFlag());
						} catch (Exception e) {
							e.printStackTrace();
						}
						imageView.setImageEmpty(getWidth(), getHeight());
						imageView.setTag(null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// The tag carries the bean so the delete and click listeners can read its
					// current status and upload type.
					imageView
							.setHiddenAndShow(bean.getUploadType(), (bean.getUploadStatus() == UploadStatus.failed) ? true : false, bean.getProgress(), bean.getUploadStatus());
					imageView.setTag(bean);
					imageView.setDeletePicListener(new DeletePicListener() {

						@Override
						public void deletPic(View v) {
							PatrolCompressImageBean beanNew = (PatrolCompressImageBean) v.getTag();
							// Audio and video ask for confirmation through a dialog; pictures are
							// deleted at once.
							if (beanNew.getUploadType() == PublishAttachType.TYPE_AUD || beanNew.getUploadType() == PublishAttachType.TYPE_VED) {
								showDeleteDialog(beanNew);
							} else {
								deleteFile(beanNew);
							}
						}
					});
					int flag = 0;
					try {
						flag = Integer.parseInt(bean.getImageFlag());
					} catch (Exception e) {
						e.printStackTrace();
					}
					pivViewClick(imageView, flag);
					imageView.setImage(bean, bean.getUploadType(), bean.getUploadStatus(), getWidth(), getHeight());
					if (!"4".equals(bean.getImageFlag())) {
						imageView.setDeleteDismiss();
					}
				}
			}
		}
	}

	/**
	 * The photo slots (0 and 1) use 86×57 and everything else 640×272. The size is chosen from
	 * flagPath, not from the bean being drawn.
	 */
	private int getWidth() {
		return (flagPath == 0 || flagPath == 1) ? 86 : 640;
	}

	private int getHeight() {
		return (flagPath == 0 || flagPath == 1) ? 57 : 272;
	}

	/**
	 * Taps closer together than MIN_CLICK_DELAY_TIME are dropped. Signature slots always reopen
	 * the signature page. Other views act on their tag bean: none opens a capture, the add tile
	 * ("-1") opens the camera as flag 4 for a free photo, an uploaded or pending picture opens the
	 * viewer, and a failed one is retried.
	 */
	private void pivViewClick(final PatrolPicView imageView, final int flag) {
		imageView.setOnClickImageListener(new OnClickImageListener() {
			@Override
			public void onClick(View v) {
				long curClickTime = System.currentTimeMillis();
				if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
					lastClickTime = curClickTime;
					flagPath = flag;
					if (flagPath == 2 || flagPath == 3) {
						showInitClick();
					} else {
						final PatrolCompressImageBean beanNew = (PatrolCompressImageBean) v.getTag();
						if (beanNew == null) {
							showInitClick();
						} else if (beanNew.getImageFlag().equals("-1")) {
							flagPath = 4;
							showInitClick();
						} else if (beanNew.getUploadStatus() == UploadStatus.uploaded || beanNew.getUploadStatus() == UploadStatus.uploading
								|| beanNew.getUploadStatus() == UploadStatus.pre) {
							if (beanNew.getUploadType() == PublishAttachType.TYPE_PIC) {
								// The viewer index comes from imageList and is bounded by
								// list.size(), so a bean missing from imageList opens nothing.
								int index = imageList.indexOf(beanNew);
								if (index >= 0 && index < list.size())
									startImageShow(index);
							} else if (beanNew.getUploadType() == PublishAttachType.TYPE_VED) {
							} else if (beanNew.getUploadType() == PublishAttachType.TYPE_AUD) {
							}
						} else if (beanNew.getUploadStatus() == UploadStatus.failed) {
							// 上传失败的图片重新压缩并上传
							beanNew.setUploadStatus(UploadStatus.pre);
							// The failed bean leaves uploadList and the inherited counter drops by
							// one (never below zero). Pictures are recompressed on a background
							// thread, and the result is added back on the main thread before
							// message 1 is sent to the inherited handler after 100 ms. Video and
							// audio beans are reused as they are.
							uploadList.remove(beanNew);
							if (getCurrentCount() > 0) {
								setCurrentCount(getCurrentCount() - 1);
							}
							new Thread() {
								public void run() {
									PatrolCompressImageBean compressImageBean = beanNew;
									if (beanNew.getUploadType() == PublishAttachType.TYPE_PIC) {
										compressImageBean = new PatrolCompressImageUtill2().compressImage(beanNew.getLocalPath(), 50, 200);
									}
									final PatrolCompressImageBean uploadBean = compressImageBean;
									new Handler(Looper.getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											uploadList.add(uploadBean);
											handler.sendEmptyMessageDelayed(1, 100);
										}
									});
								};
							}.start();
							// Shows the pending state at once, while the recompression is still
							// running on its thread.
							updateUi(beanNew, false, "0");
						}
					}
				}
			}
		});
	}

	/**
	 * Routes by flagPath: 0 and 1 open the camera only when their check item is chosen and items
	 * are shown, 2 and 3 open the signature page, and 4 opens the camera for a free photo.
	 */
	private void showInitClick() {

		if (flagPath == 0) {
			flagPath = 0;
			if (checkImageOne == null || checkShowList.size() < 1) {
				getPatrolInspectOptions(true);
			} else {
				choiceFromPhotoes(); // 打开相机
			}
		} else if (flagPath == 1) {
			if (checkImageTwo == null || checkShowList.size() < 1) {
				getPatrolInspectOptions(true);
			} else {
				choiceFromPhotoes(); // 打开相机
			}
		} else if (flagPath == 2) { // 签名
			signImageFlag = "myself";
			turnToSign("myself" + getDate(1)); // 打开手写签名页
		} else if (flagPath == 3) { // 签名
			signImageFlag = "customer";
			turnToSign("customer" + getDate(1)); // 打开手写签名页
		} else if (flagPath == 4) {
			choiceFromPhotoes(); // 打开相机
		}
	}

	/**
	 * 检查当前列表中是否包含当前图片记录，有则将之删除
	 */
	private void checkListBean() {
		PatrolCompressImageBean bean = null;
		for (Iterator<PatrolCompressImageBean> iterator = list.iterator(); iterator.hasNext(); ) {
			PatrolCompressImageBean checkBean = iterator.next();
			if (checkBean.getImageFlag().equals(flagPath + "")) {
				bean = checkBean;
			}
		}
		if (bean != null && !"4".equals(bean.getImageFlag())) { // 先删除该图片
			deleteFile(bean);
		}
	}

	/**
	 * 处理拍照或签名返回的图片
	 * 
	 * @param intent
	 * @param imageUri
	 * @param localPath
	 */
	private void imageResult(Intent intent, Uri imageUri, String localPath, String signPath) {
		String imagePath = null;
		if (flagPath == 1 || flagPath == 0) { // 通过相机拍照
			imagePath = signPath;
		} else if (flagPath == 4) { // 通过相机拍照
			imagePath = signPath;
		} else { // 巡查人签名图
			imagePath = signPath;
		}
		File cameraImg = null;
		if (imagePath != null) {
			cameraImg = new File(imagePath);
		}

		if (cameraImg != null && cameraImg.exists()) {
			PatrolCompressImageBean bean = getCameraImageBean(imagePath);
			if (bean != null) {
				checkListBean(); // 检查当前列表中是否包含当前记录，有则将之删除
				list.add(bean);
				uploadList.add(bean);
				imageList.add(bean);
				updateUi(bean, false, "1");

				// -----------对缩略图处理------------
				int degree = readPictureDegree(imagePath);
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

				// Size in KB picks the sample size: above 2048 KB halves each dimension (a 3000 KB
				// file decodes at 1/2); smaller files decode at full size, since BitmapFactory
				// treats values below 1 as 1.
				long fileLength = cameraImg.length() / 1024;
				if (fileLength > 2048) {
					bitmapOptions.inSampleSize = 2;
				} else if (fileLength <= 2048 && fileLength > 1024) {
					bitmapOptions.inSampleSize = 1;
				} else {
					bitmapOptions.inSampleSize = 0;
				}
				Bitmap cameraBitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);
				Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);
				try {
					saveMyBitmap(imagePath, newBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 压缩图片
				compressImages(50, 200);
			}
		} else {
			// Fallback for the photo slots only, when no file exists at the path: the intent's
			// data URI is used, or else a "data" thumbnail bitmap is saved as a JPEG at quality
			// 100 under a name made from the user id and the current time.
			if (flagPath == 1 || flagPath == 0) {
				if (intent == null) {
					showMessage("获得照片失败");
				} else {
					{
						String imageUrl = intent.getDataString();
						if (imageUrl == null) {
							// uri为空就直接尝试直接存到本地文件
							Bundle extras = intent.getExtras();
							Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
							if (bitmap == null) {
								showMessage("获得照片失败");
								return;
							}
							String tempPath = FileCache.getInstance(getActivity()).getLocalFileAbsoluteName(
									ILoginService.getIntance().getLoginUserId() + String.valueOf(System.currentTimeMillis()), FileCache.FileEnum.IMAGE);
							FileOutputStream fos = null;
							try {
								fos = new FileOutputStream(tempPath);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							PatrolCompressImageBean bean = getCameraImageBean(tempPath);
							if (bean == null) {
								return;
							} else {
								checkListBean(); // 检查当前列表中是否包含当前记录，有则将之删除
								list.add(bean);
								uploadList.add(bean);
								imageList.add(bean);
								updateUi(bean, false, "1");
							}
						} else {
							PatrolCompressImageBean bean = getCameraImageBean(getImagePathFromUri(Uri.parse(imageUrl)));
							if (bean == null) {
								return;
							} else {
								checkListBean(); // 检查当前列表中是否包含当前记录，有则将之删除
								list.add(bean);
								uploadList.add(bean);
								imageList.add(bean);
								updateUi(bean, false, "1");
							}
						}
					}
					// 压缩图片
					compressImages(50, 200);
				}
			}
		}
	}

	/**
	 * 得到照相的对象
	 * 
	 * @param imagePath
	 * @return
	 */
	private PatrolCompressImageBean getCameraImageBean(String imagePath) {
		// Returns null when detached or when the path is empty. The bean takes its flag from
		// flagPath, starts as pending at progress 0 and uses the inherited uploadType.
		if (getActivity() != null) {
			PatrolCompressImageBean bean = null;
			String path = imagePath;
			if (TextUtils.isEmpty(path)) {
				showMessage("拍照失败,请重新拍照");
			} else {
				bean = new PatrolCompressImageBean();
				bean.setLocalPath(path);
				bean.setLocalPath_temp(path);
				bean.setUploadStatus(UploadStatus.pre);
				bean.setUploadType(uploadType);
				bean.setProgress(0);
				bean.setImageFlag(flagPath + "");
				bean.setIsCompress("0");
			}
			return bean;
		} else {
			return null;
		}
	}

	// ---------------------------------------------------------------↑↑优化展示图片效率↑↑-------------------------------------------------------

	/**
	 * 通过网络请求，获取当前店铺的巡查权限
	 */
	private void getCheckStorePower(String storeId) {
		// The store id is wrapped in the common out-parameter; the reply arrives in
		// onStoreCheckPowerFinished.
		PatrolStoreCheckPowerServiceProcessing.getStorePower(new PatrolBaseOutParam<CommonStoreParam>(CommonStoreParam.getCommonStoreParam(storeId)), getActivity());
	}

	/**
	 * 通过网络请求，获取当前点是否需要拍照水印
	 */
	private void getIsWaterPicture() {
		// The reply arrives in onStoreIsNeedWaterFinished, which passes it to getIsWater.
		PatrolStoreIsWaterServiceProcessing.isNeedWater(new PatrolBaseOutParam<CommonParam>(CommonParam.getCommonParam()), getActivity());
	}

	/**
	 * With isTurn and the filtered lists already filled, the pop-up opens at once. Otherwise the
	 * options are fetched, with a dialog only when isTurn. The reply is split by type code into
	 * the type, result, handling, importance and status lists, the default type is picked, the
	 * pop-up opens if requested, and the shop's filtering is rerun.
	 */
	private void getPatrolBasicOptions(final boolean isTurn, final int flag) {
		// 先判断巡查类型集合中是否有数据
		if (isTurn && checkResultList.size() > 0 && checkResultHandleList.size() > 0 && checkTypeList.size() > 0) {
			getCheckResultData(isTurn, flag);
		} else {
			if (isTurn) { // 当无数据时才有必要显示加载进度
				PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
			}
			PatrolBasicOptionsTask task = new PatrolBasicOptionsTask(getActivity().getApplicationContext(), new IPatrolCallBack<PatrolBasicOptionsDto>() {

				@Override
				public void success(PatrolBasicOptionsDto obj) {
					PatrolDialogUtils.hiddenDialogProgress();
					// An empty reply changes nothing and shows no message; only the dialog is
					// hidden.
					if (obj.getContent() != null && obj.getContent().size() > 0) {
						checkTypeList.clear();
						checkResultAllList.clear();
						checkResultHandleAllList.clear();
						checkImportanceAllList.clear();
						checkStatusList.clear();
						for (Iterator<PatrolCheckResult> iterator = obj.getContent().iterator(); iterator.hasNext(); ) {
							PatrolCheckResult patrolCheckResult = iterator.next();
							if ("1".equals(patrolCheckResult.getType())) {
								// When several types are marked default, the last one in the reply
								// wins.
								if ("True".equalsIgnoreCase(patrolCheckResult.getIsDefault())) {
									checkType = patrolCheckResult;
									patrol_type.setText(checkType.getText());
								}
								checkTypeList.add(patrolCheckResult);
							} else if ("2".equals(patrolCheckResult.getType())) {
							    checkResultAllList.add(patrolCheckResult);
							} else if ("3".equals(patrolCheckResult.getType())) {
								checkResultHandleAllList.add(patrolCheckResult);
							} else if ("7".equals(patrolCheckResult.getType())) {
								checkImportanceAllList.add(patrolCheckResult);
							} else if ("5".equals(patrolCheckResult.getType())) {
                                checkStatusList.add(patrolCheckResult);
							}
						}
						if (isTurn) {
							getCheckResultData(isTurn, flag);
						}
						// 重新加载界面数据
						checkAndSetPatrolStore();
					}
				}

				@Override
				public void fail(String errMsg) {
					PatrolDialogUtils.hiddenDialogProgress();
					showMessage(errMsg);
				}

			}) {

				@Override
				public AppId initRequest() {
					AppId appid = new AppId();
					appid.setAppId(AppSystem.getInstance().getAppId());
					return appid;
				}

			};
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	/**
	 * Title:getPatrolRuless Description:获取巡查规则
	 */
	private void getPatrolRuless() {
		// Replaces checkRuleAllList with the returned list object. An empty reply shows a message,
		// but the shop's filtering still reruns with the rules it had before.
		PatrolRuleTask task = new PatrolRuleTask(getActivity().getApplicationContext(), new IPatrolCallBack<PatrolRuleDto>() {

			@Override
			public void success(PatrolRuleDto obj) {
				PatrolDialogUtils.hiddenDialogProgress();
				if (obj.getContent() != null && obj.getContent().size() > 0) {
					checkRuleAllList.clear();
					checkRuleAllList = obj.getContent();
				} else {
					showMessage("获取检查项规则失败");
				}
				// 重新加载界面数据
				checkAndSetPatrolStore();
			}

			@Override
			public void fail(String errMsg) {
				PatrolDialogUtils.hiddenDialogProgress();
                showMessage(errMsg);
            }

        }) {

            @Override
            public AppId initRequest() {
                AppId appid = new AppId();
                appid.setAppId(AppSystem.getInstance().getAppId());
                return appid;
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }

	/**
	 * 获取并更新检查项
	 */
	private void getPatrolInspectOptions(boolean isShow) {
		// On success, the items are filtered by the shop's store type, or by the first item's
		// store type when no shop is set yet. Null content is replaced by an empty list.
		if (isShow) {
			PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
		}
		PatrolInspectOptionsTask task = new PatrolInspectOptionsTask(getActivity().getApplicationContext(), new IPatrolCallBack<PatrolInspectOptionsDto>() {

			@Override
			public void success(PatrolInspectOptionsDto obj) {
				PatrolDialogUtils.hiddenDialogProgress();
				// A null content is stored as an empty list, so the size checks elsewhere
				// (choiceShopTypeCheckItem, goToShopList) stay valid.
				checkAllList = (obj.getContent() != null) ? obj.getContent() : new ArrayList<PatrolCheck>();
				if (checkAllList != null && checkAllList.size() > 0) {
					if (patrolShop != null && patrolShop.getStoreTypeId() != null) {
						choiceShopTypeCheckItem(patrolShop.getStoreTypeId());
					} else {
						choiceShopTypeCheckItem(checkAllList.get(0).getStoreTypeId());
					}
				} else {
					showMessage("获取巡查检查项数据失败");
				}
			}

			@Override
			public void fail(String errMsg) {
				PatrolDialogUtils.hiddenDialogProgress();
				showMessage(errMsg);
			}

		}) {

			@Override
			public AppId initRequest() {
				AppId appid = new AppId();
				appid.setAppId(AppSystem.getInstance().getAppId());
				return appid;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 配置初始店铺数据
	 */
	private void checkAndSetPatrolStore() {
		// Without a shop nothing happens. Otherwise the inspection count label (stored count plus
		// one), the shop name and the store-type filtering are refreshed.
		if (patrolShop != null) {
			try {
				String timesText = (TextUtils.isEmpty(patrolShop.getInspectTimes())) ? "1" : (Integer.parseInt(patrolShop.getInspectTimes()) + 1) + "";
				patrol_times.setText("本年度第" + timesText + "次巡查");
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			patrol_dianpu.setText(patrolShop.getStoreName());
			// 选择了店铺类型
            choiceShopTypeCheckItem(patrolShop.getStoreTypeId());
        }
    }

    /**
     * 根据巡查店铺所属的店铺类型，安排相应数据
     *
     * @param type
     */
    private void choiceShopTypeCheckItem(String type) {
        // If the check items or the result options are still missing, they are fetched and the
        // method returns; the fetch callbacks call back here. type must not be null, because each
        // filter compares with type.equals. Otherwise every filtered list is rebuilt, the results
        // and remark are cleared, and the results and the list are recomputed.
        if (getActivity() != null) {// 这里做下保护，避免出现异常：activity为NULL
            // 容错一下
            if (checkAllList.size() < 1) {
                getPatrolInspectOptions(true);
            } else if (checkResultAllList.size() < 1) {
                getPatrolBasicOptions(false, 0);
            } else {
                // 分类处理其他选择的集合
                checkResultList.clear();
                for (Iterator<PatrolCheckResult> iterator = checkResultAllList.iterator(); iterator.hasNext(); ) {
                    PatrolCheckResult result = iterator.next();
                    if (type.equals(result.getStoreTypeId())) {
                        checkResultList.add(result);
                    }
                }

                checkResultHandleList.clear();
                for (Iterator<PatrolCheckResult> iterator = checkResultHandleAllList.iterator(); iterator.hasNext(); ) {
                    PatrolCheckResult result = iterator.next();
                    if (type.equals(result.getStoreTypeId())) {
                        checkResultHandleList.add(result);
                    }
                }

                checkRuleList.clear();
                for (Iterator<PatrolCheckRule> iterator = checkRuleAllList.iterator(); iterator.hasNext(); ) {
                    PatrolCheckRule result = iterator.next();
                    if (type.equals(result.getStoreTypeId())) {
                        checkRuleList.add(result);
                    }
                }

                checkImportanceList.clear();
                for (Iterator<PatrolCheckResult> iterator = checkImportanceAllList.iterator(); iterator.hasNext(); ) {
                    PatrolCheckResult result = iterator.next();
                    if (type.equals(result.getStoreTypeId())) {
                        checkImportanceList.add(result);
                    }
                }

                checkList.clear();
                checkShowList.clear();
                checkMustList.clear();
                for (Iterator<PatrolCheck> iterator = checkAllList.iterator(); iterator.hasNext(); ) {
                    PatrolCheck check = iterator.next();
                    if (check.getStoreTypeId() != null && check.getStoreTypeId().equals(type + "")) {
                        // Statuses are reset on the shared PatrolCheck objects in checkAllList, so
                        // switching store types discards earlier answers.
                        check.setStatus("1"); // 默认将所有项是否巡查合格项设置为1
                        checkList.add(check);
                        if (!"True".equalsIgnoreCase(check.getIsHide())) { // 非隐藏的
                            if ("True".equalsIgnoreCase(check.getIsRequired())) { // 这些检查项都是必须巡查的，仅在巡查时显示在列表页
                                // 是可以必须巡查的
                                checkMustList.add(check);
                                checkShowList.add(check);
                            }
                        }
                    }

                }

                // 重新将检查结果和检查结果处理恢复为未设定
                checkResult = null;
                patrol_check_result.setText("");
                checkResultHandle = null;
                patrol_result.setText("");
                patrol_des.setText("");

                // The cursor is shown on touch and hidden on focus loss; hiddedKeyBoad also hides
                // it. These listeners replace the ones set by the previous call.
                patrol_des.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        patrol_des.setCursorVisible(true);
                        return false;
                    }
                });

                patrol_des.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            patrol_des.setCursorVisible(true);
                        } else {
                            patrol_des.setCursorVisible(false);// 失去焦点的时候，光标隐藏
                        }
                    }
                });

                if (checkList.size() < 1) {
                    showMessage("暂无巡查检查项数据");
                }
                // 做一次结果计算
                methodResult();
                // 初始化检查项列表
                initCheckAdapter();
            }
        }
    }

	/**
	 * 初始化巡查检查项适配器
	 */
	private void initCheckAdapter() {
		// The adapter is created once around checkShowList. That list is cleared and refilled
		// rather than replaced, so the adapter keeps seeing the current items.
		if (adapter == null) {
			adapter = new PatrolCheckAdapter(checkShowList, getActivity(), this);
			patrol_list.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		// 随机安排图片按钮里的检查项来拍照
		updateCheckUi();
	}

	/**
	 * 判断是否所有图片都已经上传成功
	 * 
	 * @return true 可提交
	 */
	public boolean isAllCompleted() {
		// An empty list returns true. The add tile lives only in the grid lists, so it does not
		// affect the result.
		for (PatrolCompressImageBean bean : list) {
			if (bean.getUploadStatus() != UploadStatus.uploaded) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Stores the local path of the self signature (flag "2") so checkAndUpdateSelfSign can reload
	 * it next time for the same user.
	 */
	private void saveSelfSignImagePath() {
		for (PatrolCompressImageBean patrolCompressImageBean : list) {
			if (patrolCompressImageBean.getImageFlag().equals("2")) {
				PatrolLocalMessage.getInstance(getActivity()).setSelfSignPath(patrolCompressImageBean.getLocalPath());
			}
		}
	}

	/**
	 * 读取本地保存的巡查人签名图片，存在则直接加载并上传
	 */
	private void checkAndUpdateSelfSign() {
		// flagPath is set to 2 first, so checkListBean drops any existing self signature and
		// getWidth and getHeight use the signature size. Size in KB picks the sample size: above
		// 2048 gives 4, from 101 to 2048 gives 2, and 100 or less gives 1 (a 500 KB file decodes
		// at half size).
		flagPath = 2;
		String imagePath = PatrolLocalMessage.getInstance(getActivity()).getSelfSignPath();
		if (!TextUtils.isEmpty(imagePath)) {
			File cameraImg = new File(imagePath);
			if (cameraImg != null && cameraImg.exists()) {
				PatrolCompressImageBean bean = new PatrolCompressImageBean();
				bean.setLocalPath(imagePath);
				bean.setLocalPath_temp(imagePath);
				bean.setUploadStatus(UploadStatus.pre);
				bean.setUploadType(uploadType);
				bean.setProgress(0);
				bean.setIsCompress("0");
				bean.setImageFlag("2");
				checkListBean(); // 检查当前列表中是否包含当前记录，有则将之删除
				list.add(bean);
				uploadList.add(bean);
				imageList.add(bean);
				updateUi(bean, false, "1");

				// -----------对缩略图处理------------
				int degree = readPictureDegree(imagePath);
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				long cameraImgLength = cameraImg.length();
				System.out.println(cameraImgLength);
				long fileLength = cameraImg.length() / 1024;
				if (fileLength > 2048) {
					bitmapOptions.inSampleSize = 4;
				} else if (fileLength <= 2048 && fileLength > 100) {
					bitmapOptions.inSampleSize = 2;
				} else {
					bitmapOptions.inSampleSize = 1;
				}
				Bitmap cameraBitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);
				Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);
				try {
					saveMyBitmap(imagePath, newBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 压缩图片
				compressImages(50, 200);
			}
		}
	}

	/**
	 * With fewer than two shown or two required items, both labels are cleared and checkImageOne
	 * and checkImageTwo keep their previous values. Otherwise two different random required items
	 * are picked, and photos already taken for the old items (flags 0 and 1) and the free photos
	 * (flag 4) are deleted.
	 */
	private void updateCheckUi() {
		if (checkShowList.size() < 2) {
			patrol_img_textone.setText("");
			patrol_img_texttwo.setText("");
		} else if (checkMustList.size() < 2) {
			patrol_img_textone.setText("");
			patrol_img_texttwo.setText("");
		} else {
			int num1 = PatrolRandomUtils.getRandomNum(0, checkMustList.size() - 1);
			int num2 = PatrolRandomUtils.getRandomNum(0, checkMustList.size() - 1);
			while (num1 == num2) {
				num2 = PatrolRandomUtils.getRandomNum(0, checkMustList.size() - 1);
			}
			checkImageOne = checkMustList.get(num1);
			checkImageTwo = checkMustList.get(num2);

			patrol_img_textone.setText(checkImageOne.getText());
			patrol_img_texttwo.setText(checkImageTwo.getText());

			// 清除已拍的检查项图片和随手拍图片
			ArrayList<PatrolCompressImageBean> listNew = new ArrayList<PatrolCompressImageBean>();
			listNew.addAll(list);
			for (int i = 0; i < listNew.size(); i++) {
				PatrolCompressImageBean patrolCompressImageBean = listNew.get(i);
				if (patrolCompressImageBean.getImageFlag().equals("4")||patrolCompressImageBean.getImageFlag().equals("0")||patrolCompressImageBean.getImageFlag().equals("1") ){
                    deleteFile(patrolCompressImageBean);
                    updateUi(patrolCompressImageBean, true, "1");
                }
            }
        }
    }

	/**
	 * 重置图片信息
	 * 
	 * @param bean
	 */
	private void resetCameraImageBean(PatrolCompressImageBean bean) {
		if (!TextUtils.isEmpty(bean.getLocalPath())) {
			bean.setLocalPath(bean.getLocalPath());
			bean.setLocalPath_temp(bean.getLocalPath());
			bean.setUploadStatus(UploadStatus.pre);
			bean.setUploadType(uploadType);
			bean.setProgress(0);
			bean.setImageFlag(flagPath + "");
			bean.setIsCompress("0");
			// 压缩图片
			compressImages(50, 200);
		} else {
			deleteFile(bean);
		}
	}

	/**
	 * 组织并检查所有巡查检查项
	 * 
	 * @return true 已全部录入
	 */
	private boolean checkCheckItem() {
		// Shown items are sent with status "1" if they passed, and "0" for any other status.
		// Hidden items of the store type are appended as passed. The picture field is filled in
		// later by setPatrolCheckItemPicture.
		checkSubmitList.clear();
		boolean isChecked = true;

		for (Iterator<PatrolCheck> iterator = checkShowList.iterator(); iterator.hasNext(); ) {
			PatrolCheck check = iterator.next();
			if ("1".equals(check.getStatus())) {
                checkSubmitList.add(new PatrolCheckSubmit(check.getStatus(), "", check.getId(), check.getText()));
            } else {
                checkSubmitList.add(new PatrolCheckSubmit("0", "", check.getId(), check.getText()));
            }
        }
        // 增加隐藏的检查项，默认设置为列表合格
        for (Iterator<PatrolCheck> iterator = checkList.iterator(); iterator.hasNext(); ) {
            PatrolCheck check = iterator.next();
            if ("True".equalsIgnoreCase(check.getIsHide())) {
                checkSubmitList.add(new PatrolCheckSubmit("1", "", check.getId(), check.getText()));
            }
        }
        return isChecked;
    }

	/**
	 * 发送巡查结果信息到服务器进行解析
	 */
	private void submitCheckData() {
		// Checks run in a fixed order and the first failure shows a message and returns: uploads
		// finished, upload paths valid, user, location and address, type, shop, the two slot
		// photos, inspection result, handling result, remark, both signatures, and finally the end
		// watermark.
		if (!isAllCompleted()) {
			showMessage("图片正在上传，请稍后提交");
			patrol_submit.setEnabled(true);
		} else {
			for (int i = 0; i < list.size(); i++) {
				// The first upload path that PatrolViewUtil rejects has its image deleted so the
				// user can take it again.
				if (!TextUtils.isEmpty(list.get(i).getUploadPath()) && !PatrolViewUtil.isAvilablePic(list.get(i).getUploadPath())) {
					deleteFile(list.get(i));
					showMessage("有图片上传失败，请检查后重试");
					return;
				}
			}
			PatrolSubmit submit = new PatrolSubmit();
			if (userInfo == null) {
				PatrolUserInfoUtils.getInstance();
				userInfo = PatrolUserInfoUtils.getUserInfo();
			}
			if (userInfo == null) {
				showMessage("暂未获取到用户信息");
				return;
			} else {
				submit.setEnforceUserId(userInfo.getUserId());
			}

			submit.setAppId(AppSystem.getInstance().getAppId());
			if (empInfo != null && empInfo.getName() != null) {
				submit.setEnforceUserName(empInfo.getName() + "");
			} else {
				submit.setEnforceUserName(patrolName.getText().toString() + "");
			}
			if (mLocation == null) {
				// 重新获取位置信息
				showMessage("获取地理位置失败,重新定位中...");
				getLocationAddress();
				return;
			} else {
				submit.setLatitude(mLocation.getLatitude() + "");
				submit.setLongitude(mLocation.getLongitude() + "");
			}
			if (TextUtils.isEmpty(address)) {
				// 重新获取位置信息
				showMessage("位置信息获取异常,重新定位中...");
				getLocationAddress();
				return;
			} else {
				submit.setLocation(address);
			}

			if (checkType == null) {
				showMessage("请先选择巡查类型");
				return;
			} else {
				submit.setEnforceTypeId(checkType.getId());
				submit.setEnforceType(checkType.getText());
			}

			if (patrolShop == null) {
				showMessage("请先选择店铺");
				return;
			} else {
				submit.setStoreId(patrolShop.getStoreId());
				submit.setStoreName(patrolShop.getStoreName());
				// A missing store power is requested again but does not block submission; it only
				// decides what happens after success.
				if (TextUtils.isEmpty(isCheckStorePower)) {
					// 店铺权限尚未获取到时重新获取
					getCheckStorePower(patrolShop.getStoreId());
				}
			}

			if (!checkCheckItem()) {
				showMessage("请先录入巡查检查项");
				checkSubmitList.clear();
				return;
			}

			StringBuffer photoBuffer = new StringBuffer("");
			PatrolCompressImageBean checkBean1 = null;
			PatrolCompressImageBean checkBean2 = null;
			PatrolCompressImageBean signBean1 = null;
			PatrolCompressImageBean signBean2 = null;

			for (PatrolCompressImageBean bean : list) {
				if ("0".equals(bean.getImageFlag())) {
					checkBean1 = bean;
				} else if ("1".equals(bean.getImageFlag())) {
					checkBean2 = bean;
				} else if ("2".equals(bean.getImageFlag())) {
					signBean1 = bean;
				} else if ("3".equals(bean.getImageFlag())) {
					signBean2 = bean;
				} else if ("4".equals(bean.getImageFlag())) {
					// 将巡查拍照增加至其他图片里
					if (!TextUtils.isEmpty(bean.getUploadPath())) {
						photoBuffer.append(bean.getUploadPath() + ";");
					}
				} else if ("10".equals(bean.getImageFlag())) { // 截图水印图片
					// 给提交的图片添加水印路径
					if (!TextUtils.isEmpty(bean.getUploadPath())) {
						submit.setWaterMark(bean.getUploadPath());
					}
				}
			}

			// 将所有自由拍照添加至后台中去，已分号（；）分割
			if (!TextUtils.isEmpty(photoBuffer.toString())) {
				// Drops the trailing separator: "a.jpg;b.jpg;" becomes "a.jpg;b.jpg".
				String picPhotoes = photoBuffer.toString().substring(0, photoBuffer.toString().length() - 1);
				submit.setRandomPic(picPhotoes);
			}

			if (checkBean1 == null) {
				showMessage("请先录入巡查照片");
				return;
			} else {
				// Each slot photo's upload path is attached to the submit entry of the check item
				// shown on that slot.
				if (checkImageOne != null)
					setPatrolCheckItemPicture(checkImageOne.getId(), checkBean1.getUploadPath());
			}
			if (checkBean2 == null) {
				showMessage("请先录入巡查照片");
				return;
			} else {
				if (checkImageTwo != null)
					setPatrolCheckItemPicture(checkImageTwo.getId(), checkBean2.getUploadPath());
			}

			if (checkResult == null) {
				showMessage("请录入检查结果");
				return;
			} else {
				submit.setInspectResultId(checkResult.getId());
				submit.setInspectResult(checkResult.getText());
			}
			if (checkResultHandle == null) {
				showMessage("请先录入结果处理");
				return;
			} else {
				submit.setProcessResultId(checkResultHandle.getId());
				submit.setProcessResult(checkResultHandle.getText());
			}

			String remark = patrol_des.getText().toString();
			if (TextUtils.isEmpty(remark)) {
				showMessage("请先录入备注");
				return;
			} else {
				submit.setRemark(remark);
			}
			if (signBean1 == null) {
				showMessage("请先录入巡查签名");
				return;
			} else {
				submit.setEnforceSignature(signBean1.getUploadPath());
			}
			if (signBean2 == null) {
				showMessage("请先录入客户签名");
				return;
			} else {
				submit.setStoreSignature(signBean2.getUploadPath());
			}

			// The first time the end watermark is missing, the camera opens with tag "11".
			// updateUi calls this method again when that upload finishes.
			if (TextUtils.isEmpty(waterPictureEnd)) {
				showMessage("开启五定拍照，请稍后...");
				if (!isEndLocation) {
					isEndLocation = true;
					OpenWaterMarkAutomatic("11");
				}
				return;
			}

			// Start and end watermark paths are joined with ";", for example "s.jpg;e.jpg".
			submit.setInsAuthUserProfileJson(waterPicture + ";" + waterPictureEnd);

            saveSelfSignImagePath();
            submitData(checkSubmitList, submit);
		}
	}

	/**
	 * 提交巡查结果到后台服务器
	 * 
	 * @param submitList
	 * @param submit
	 */
	private void submitData(List<PatrolCheckSubmit> submitList, final PatrolSubmit submit) {
        // On a reply with isSuccess "true", RESULT_OK is set and checkId is stored. Store power
        // "true" shows the success panel, whose two buttons were wired in initPhotoAndSingClick;
        // otherwise the camera is unregistered and the activity finishes. Any other reply shows
        // the server message.
        PatrolDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
        PatrolSubmitTask task = new PatrolSubmitTask(getActivity().getApplicationContext(), new IPatrolCallBack<PatrolSubmitDto>() {
            @Override
            public void success(PatrolSubmitDto obj) {
                PatrolDialogUtils.hiddenDialogProgress();
                if ("true".equals(obj.getIsSuccess())) {
                    showMessage("提交成功");

                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        checkId = obj.getData();
                        if (isCheckStorePower != null && "true".equals(isCheckStorePower.toLowerCase())) {
                            AnimalUtils.showViewAnimal(patrol_up_success_pow, patrol_up_success, 1000); // 显示上传成功提示
                        } else {
                            unregister();
                            getActivity().finish();
                        }
                    }
                } else {
                    showMessage(obj.getMessage() + "");
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
                showMessage(errMsg);
            }

        }) {

            @Override
            public PatrolSubmitInit initRequest() {
                // Wraps the given list reference, which is checkSubmitList, together with the
                // assembled submit.
                PatrolSubmitInit init = new PatrolSubmitInit(submitList, submit);
                return init;
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }

	/**
	 * 添加检查项上传数据
	 * 
	 * @param id
	 * @param picture
	 */
	private void setPatrolCheckItemPicture(String id, String picture) {
		// Every submit entry whose option id matches gets the picture; entries that do not match
		// are left unchanged.
		for (Iterator<PatrolCheckSubmit> iterator = checkSubmitList.iterator(); iterator.hasNext(); ) {
			PatrolCheckSubmit check = iterator.next();
			if (check.getInspectOptionId().equals(id)) {
				check.setPicture(picture);
			}
		}
	}

    /**
     * 获取店铺列表并保存到本地
     */
    private void loadShopData() {
        // A non-empty reply is sorted with SortUtils and saved as JSON. An empty reply saves an
        // empty list, replacing any earlier saved list. Failures are ignored.
        PatrolStoresTask task = new PatrolStoresTask(getActivity().getApplicationContext(),
                new IPatrolCallBack<PatrolStoresDto>() {

                    @Override
                    public void success(PatrolStoresDto obj) {
                        if (obj.getContent() != null && obj.getContent().size() > 0) {
                            List<PatrolShop> shopList = new ArrayList<PatrolShop>();
                            shopList.addAll(obj.getContent());
                            shopList = SortUtils.sortList(shopList);
                            if (getActivity() != null) {
                                PatrolShop.saveShopListJson(getActivity().getApplicationContext(), shopList);
                            }
                        } else {
                            if (getActivity() != null) {
                                PatrolShop.saveShopListJson(getActivity().getApplicationContext(),
                                        new ArrayList<PatrolShop>());
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                    }

                }) {

            @Override
            public StoreId initRequest() {
                return new StoreId(AppSystem.getInstance().getAppId(), ContextDTO.getCurrentUserId());
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    @Override
    public void delImageFile(PatrolCompressImageBean bean) {
        deleteFile(bean);
    }

    @Override
    public void addClickImageListener(PatrolPicView imageView, int flag) {
        pivViewClick(imageView, flag);
    }

    /**
     * 隐藏软键盘
     */
    private void hiddedKeyBoad() {
        // The cursor is hidden with the keyboard so the remark field does not look active while a
        // pop-up is open.
        patrol_des.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(patrol_des.getWindowToken(), 0);
    }

    @Override
    public void checkItemCallBack(String status, int position) {
        if ("-100".equals(status) && position >= 0 && position < checkShowList.size()) { // 从列表中移除该检查项
            checkShowList.get(position).setIsChecked("0");
            checkShowList.remove(position);
        }
        adapter.notifyDataSetChanged();
        methodResult();
    }

    /**
     * 根据检查规则计算检查结果和处理结果
     */
    private void methodResult() {
        // The rule evaluation uses the importance options, the shown items, the result options and
        // the rules of the current store type. The handling result is derived from that result. A
        // null result keeps the previous selection and text.
        PatrolCheckResult result = PatrolRuleAnalysisUtils.getResultBuRule(checkImportanceList, checkShowList, checkResultList, checkRuleList);
        if (result != null) {
            checkResult = result;
            patrol_check_result.setText(checkResult.getText());
        }
        PatrolCheckResult handResult = PatrolRuleAnalysisUtils.getResultHandle(checkResultHandleList, result);
        if (handResult != null) {
            checkResultHandle = handResult;
            patrol_result.setText(checkResultHandle.getText());
        }
    }

    @Override
    public void logout(String userId) {
    }

    /**
     * A real login reloads the page data; an anonymous login closes the page.
     */
    @Override
    public void login(String userId, boolean isAnon) {
        if (!isAnon && getActivity() != null) {
            loadData();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void loginCancel() {
        getActivity().finish();
    }

    @Override
    public void powClickCancle() {
    }

    /**
     * Gives the ICameraService caller the page root layout.
     */
    @Override
    public ViewGroup getRootView() {
        return patrol_input_base;
    }

    @Override
    public void setPhotograph(Bitmap bitmap, String url, Object tag) {
        if (getActivity() != null && bitmap != null) {
            String imagePath = PatrolViewUtil.saveBitmap(getActivity(), bitmap);
            flagPath = Integer.parseInt(tag.toString());
            if (flagPath == 10 && !isInitClick) { // 开始巡查时的水印照片
                PatrolImageLoadUtils.setControllerListener(patrol_top_img, imagePath, width / 2, patrol_top_text);
                initPhotoAndSingClick();
            }
            if (flagPath == 11) { // 结束巡查时的水印照片
                PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img, imagePath, width / 2, patrol_bottom_text);
            }
            imageResult(null, null, "", imagePath);
        }
    }

    @Override
    public void setWatermark(Bitmap bitmap, String url) {
        if (bitmap != null) {
            patrol_head_view1.setBackground(PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap), getActivity()));
        }
    }

    @Override
    public void onResume() {
        // Lets the next submit attempt open the end watermark camera again after the page returns
        // to the foreground.
        super.onResume();
        isEndLocation = false;
    }

}
