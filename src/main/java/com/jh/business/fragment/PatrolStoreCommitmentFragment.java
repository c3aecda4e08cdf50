/*
 * Shows a store commitment (module "3") or a business regulation (module "4"), collects a
 * handwritten signature and, when the server asks for one, a watermark image, uploads them, and
 * records the signature. onCreate reads intent extras to choose the module and view-only mode.
 * initView then either starts login or calls loadSelectPromiseData, which queues the promise fetch
 * and at once runs initListener and loadData. loadData's server results come back through
 * eventHandler into getIsWater or upCommitmentInfo. New images pass through imageResult and
 * updateUi, and each update calls submitSignImage, which saves the signature once every upload has
 * finished. The methods share isLook, flagPath, list, signImage and data.
 */
package com.jh.business.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.business.activity.PatrolAddRulesActivity;
import com.jh.business.activity.PatrolPromiseListActivity;
import com.jh.business.activity.PatrolStoreCommitmentActivity;
import com.jh.business.activity.PatrolStoreRegulationsActivity;
import com.jh.business.model.IdentityStore;
import com.jh.business.model.PatrolSaveRulesDto;
import com.jh.business.model.PatrolSaveRulesStatusDto;
import com.jh.business.model.RulesSelect;
import com.jh.business.net.PatrolSavePromiseSignTask;
import com.jh.business.net.PatrolSaveRulesSignTask;
import com.jh.business.net.PatrolSelectRulesTask;
import com.jh.business.net.PatrolUpdateStatusRulesTask;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreCommitmentSetParam;
import com.jh.business.net.params.StoreCommitmentSubParam;
import com.jh.business.net.returnDto.PatrolSaveRules;
import com.jh.business.net.returnDto.PatrolSelectPromise;
import com.jh.business.net.returnDto.PatrolUpdateRulesStatus;
import com.jh.business.net.returnDto.ReturnCommitmentInfoDto;
import com.jh.business.net.returnDto.ReturnCommitmentWaterDto;
import com.jh.business.serviceProcessing.PatrolCommitmentInfoServiceProcessing;
import com.jh.business.serviceProcessing.PatrolCommitmentIsWaterServiceProcessing;
import com.jh.business.serviceProcessing.PatrolCommitmentSubmitServiceProcessing;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.eventControler.EventControler;
import com.jh.patrol.fragment.BasePartlFragment;
import com.jh.patrol.interfaces.DelImageFileInterface;
import com.jh.patrol.interfaces.IGetPatrolPowClickBack;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.view.PatrolPicView;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.util.PhoneInfo;
import com.jh.patrol.util.StrUtils;
import com.jh.patrol.view.NoScrollWebView;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.jh.signature.activity.SignatureActivity;
import com.jh.signature.model.SignEvent;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.jh.utils.watermark.Watermark;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 店铺承诺说明 / 经营规章制度
 *
 */
public class PatrolStoreCommitmentFragment extends BasePartlFragment implements View.OnClickListener, DelImageFileInterface, LoginCallback, IGetPatrolPowClickBack, ICameraService {
    private LinearLayout mypatrol_content;
    private RelativeLayout patrol_input_base;

    private ImageView patrol_head_view1;
    private TextView patrol_com_date;
    private TextView patrol_com_title;
    private PatrolPicView patrol_sign_customer;
    private TextView patrol_sign_text;
    private TextView topTitle;
    private ImageView backImage;
    private TextView patrolPromiseName;
    private Button btnUse;
    private TextView tvUpdate;

    /**
     * Store whose document is shown, read from the intent in onCreate and replaced by
     * powClickBack; every request sends it.
     */
    private String storeId = "";

    /**
     * 3 - 表示店铺承诺业务
     * 4 - 表示经营规章制度业务
     */
    private String switchModule = "";
    /**
     * Server path of the uploaded signature, filled by submitSignImage. While it is empty, taps on
     * the signature area open the signature pad; once set, they do nothing.
     */
    private String upSignImgPath = "";
    /**
     * Server path of the watermark image, filled from an uploaded flag-"10" image in
     * submitSignImage or from the server's watermark in getIsWater.
     */
    private String upWaterImgPath = "";
    /**
     * Document text returned by the watermark or info query; it is sent with the signature, while
     * the web view shows undertakingContent instead.
     */
    private String html = "";

    /**
     * True means view-only: loadData then asks for the signed info rather than the watermark
     * rules, and getIsWater attaches no signing listeners.
     */
    private boolean isLook = false; //是否是立刻查看

    /**
     * Stays null until the promise fetch succeeds; getIsWater and upCommitmentInfo treat null as a
     * cue to fetch the promise data again.
     */
    private PatrolSelectPromise.DataBean data;

    /**
     * Mode from the intent (default 0); onCreate turns it into isLook and isUse, and only value 1
     * leaves the page open for signing.
     */
    private int userState;
    private boolean isUpdate = false;
    private int isUse = 3; //1-显示启用按钮，2-显示停用按钮，其他-隐藏
    private String undertakingId;
    private int undertakingType;
    private String undertakingTitle;
    private String undertakingContent;
    /**
     * Non-empty means the document is already signed; loadSelectPromiseData then forces isLook to
     * true, and the enable button requires it.
     */
    private String signImage;

    private NoScrollWebView patrol_webview;

    /**
     * The three server events this fragment listens to; onCreate adds them and onDestroy removes
     * them using the same array.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
            EventHandler.Event.onStoreCmmitmentIsNeedWaterFinished,
            EventHandler.Event.onSubmitCommitmentSignFinished,
            EventHandler.Event.onLoadCommitmentSignFinished
    };

    /**
     * Each callback returns early once the fragment is detached. objects[0] is a status: 0 carries
     * a result object in objects[1], 1 carries a message string to show, and 2 does nothing.
     */
    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onStoreCmmitmentIsNeedWaterFinished(Object... objects) {
            if (getActivity() == null) {
                return;
            }
            // Marks that the watermark query has answered; it is set before the status is checked,
            // so failures count too.
            isLoadSuccess = true;
            PatrolDialogUtils.hiddenDialogProgress();
            if ((int) objects[0] == 0) {
                if (objects[1] instanceof ReturnCommitmentWaterDto) {
                    getIsWater((ReturnCommitmentWaterDto) objects[1]);
                }
            } else if ((int) objects[0] == 1) {
                if (objects[1] instanceof String) {
                    showMessage(objects[1].toString());
                }
            } else if ((int) objects[0] == 2) {
            }
        }

        @Override
        public void onSubmitCommitmentSignFinished(Object... objects) {
            if (getActivity() == null) {
                return;
            }
            PatrolDialogUtils.hiddenDialogProgress();
            if ((int) objects[0] == 0) {
                if (objects[1] instanceof PatrolBackBaseDto) {
                    submitSuccess((PatrolBackBaseDto) objects[1]);
                }
            } else if ((int) objects[0] == 1) {
                if (objects[1] instanceof String) {
                    showMessage(objects[1].toString());
                }
            } else if ((int) objects[0] == 2) {
            }

        }


        @Override
        public void onLoadCommitmentSignFinished(Object... objects) {
            if (getActivity() == null)
                return;
            PatrolDialogUtils.hiddenDialogProgress();
            if ((int) objects[0] == 0) {
                if (objects[1] instanceof ReturnCommitmentInfoDto) {
                    upCommitmentInfo((ReturnCommitmentInfoDto) objects[1]);
                }
            } else if ((int) objects[0] == 1) {
                if (objects[1] instanceof String) {
                    showMessage(objects[1].toString());
                }
            } else if ((int) objects[0] == 2) {
            }
        }
    };
    /**
     * Created lazily by getCameraImpl and released in onDestroy.
     */
    CameraImpl cameraImpl = null;

    /**
     * 签名的类型
     */
    private String signImageFlag = "self";

    @Override
    @SuppressLint("InlinedApi")
    public void onCreate(Bundle savedInstanceState) {
        // ActionBar exists only from API 11, hence the version check. It is hidden before
        // super.onCreate.
        if (Build.VERSION.SDK_INT > 10) {
            ActionBar actionBar = getActivity().getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        super.onCreate(savedInstanceState);
        // The EventControler registration delivers SignEvent to onEventMainThread; the
        // EventHandler registration delivers the server results.
        EventControler.getDefault().register(this);
        EventHandler.addEventHandler(evts, eventHandler);

        storeId = getActivity().getIntent().getStringExtra("storeId");
        userState = getActivity().getIntent().getIntExtra("userState", 0);
        undertakingId = getActivity().getIntent().getStringExtra("id");
        switchModule = getActivity().getIntent().getStringExtra("switchModule");
        isLook = getActivity().getIntent().getBooleanExtra("isLook", false);
        // When the intent does not name a module, the host activity picks one; any other host
        // falls back to "3".
        if (TextUtils.isEmpty(switchModule)) {
            if (getActivity() instanceof PatrolStoreRegulationsActivity) {
                switchModule = "4";
            } else if (getActivity() instanceof PatrolStoreCommitmentActivity) {
                switchModule = "3";
            } else {//默认其他模块
                switchModule = "3";
            }

        }

        getSysNum(getActivity());
        // Only userState 1 keeps isLook as passed in; 0, 2, 3 and 4 force view-only. Only in
        // module "4" does 1 show the enable button (isUse 1) and 2 show the disable button (isUse
        // 2). Other values leave both flags unchanged, so isUse stays 3 and the button is hidden.
        if (userState == 1) {
            if (switchModule.equals("4")) {
                isUse = 1;
            }

        } else if (userState == 2) {
            isLook = true;
            if (switchModule.equals("4")) {
                isUse = 2;
            }

        } else if (userState == 3) {
            isLook = true;
        } else if (userState == 4) {
            isLook = true;
        } else if (userState == 0) {
            isLook = true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patrol_commitment_sign, null);
    }

    /**
     * Creates the camera helper on first use and registers this fragment as its ICameraService, so
     * photos come back to setPhotograph. If registration throws, the trace is printed and null is
     * returned.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets login or logout broadcasts reach login, logout and loginCancel; onDestroy undoes
        // this.
        LoginReceiver.registerCallBack(getActivity(), this);
        initView(view);
    }

    /**
     * Binds the views and sets the titles per module, then starts loading. When the user is logged
     * out, loading waits for the login callback, which runs initListener.
     */
    private void initView(View view) {
        topTitle = ((TextView) view.findViewById(R.id.patrol_title));
        tvUpdate = ((TextView) view.findViewById(R.id.tv_update));
        tvUpdate.setOnClickListener(this);

        backImage = (ImageView) view.findViewById(R.id.iv_return);
        backImage.setOnClickListener(this);
        backImage.setVisibility(View.VISIBLE);
        patrol_sign_customer = (PatrolPicView) view.findViewById(R.id.patrol_sign_customer);
        patrol_webview = (NoScrollWebView) view.findViewById(R.id.patrol_webview);
        sign_bg = (ImageView) view.findViewById(R.id.sign_bg);
        patrol_head_view1 = (ImageView) view.findViewById(R.id.patrol_head_view1);
        patrol_com_date = ((TextView) view.findViewById(R.id.patrol_com_date));
        patrol_com_title = ((TextView) view.findViewById(R.id.patrol_com_title));
        patrol_sign_text = (TextView) view.findViewById(R.id.patrol_sign_text);
        mypatrol_content = (LinearLayout) view.findViewById(R.id.mypatrol_content);
        patrol_input_base = (RelativeLayout) view.findViewById(R.id.patrol_input_base);
        patrolPromiseName = (TextView) view.findViewById(R.id.patrol_promise_name);
        btnUse = (Button) view.findViewById(R.id.btn_use);
        btnUse.setOnClickListener(this);
        // Module "3" uses one title for both headers; any other module uses two different
        // regulation titles.
        if ("3".equals(switchModule)) {
            topTitle.setText(getResources().getString(R.string.patrol_store_commitment_title));
            patrol_com_title.setText(getResources().getString(R.string.patrol_store_commitment_title));
        } else {
            topTitle.setText(getResources().getString(R.string.patrol_store_commitment1_title));
            patrol_com_title.setText(getResources().getString(R.string.patrol_store_commitment2_title));
        }
        if (!ILoginService.getIntance().isUserLogin()) {
            // 打开登录页
            LoginActivity.startLogin(getActivity());
        } else {
            loadSelectPromiseData();
        }
    }

    /**
     * Resets page state and starts loadData. It runs from loadSelectPromiseData and from a
     * successful login, so it can run several times per page.
     */
    private void initListener() {
        patrol_webview.setBackgroundColor(0); // 设置背景色
        patrol_webview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255


        // The image lists are recreated on every call, so images gathered before a reload are
        // dropped.
        list = new ArrayList<>();
        uploadList = new ArrayList<PatrolCompressImageBean>();
        imageList = new ArrayList<PatrolCompressImageBean>();
        patrol_sign_customer.setImageScaleType(ImageView.ScaleType.FIT_XY);

        // Shows the local date first; getIsWater may later replace it with the server time.
        patrol_com_date.setText(getDate(0));
        // Both branches call loadData; isLook only decides whether the signature view starts
        // hidden or shown.
        if (!isLook) {
            patrol_sign_customer.setVisibility(View.GONE);
            loadData();
        } else {
            patrol_sign_customer.setVisibility(View.VISIBLE);
            loadData();
        }
        // isUse 1 shows the enable label, 2 shows the disable label, and any other value hides the
        // button.
        if (isUse == 1) {
            btnUse.setVisibility(View.VISIBLE);
            btnUse.setText(getResources().getString(R.string.patrol_btn_use));
        } else if (isUse == 2) {
            btnUse.setVisibility(View.VISIBLE);
            btnUse.setText(getResources().getString(R.string.patrol_btn_unuse));
        } else {
            btnUse.setVisibility(View.GONE);
        }

    }

    /**
     * Makes both the signature view and its background open the signature pad. getIsWater calls it
     * when no photo is needed; otherwise setPhotograph calls it after the photo arrives.
     */
    private void initSignListener() {
        pivViewClick(patrol_sign_customer, 0);
        sign_bg.setOnClickListener(this);
    }

    /**
     * Runs after saveSignatureInfo answers. Only an isSuccess of "false" (any case) stops the flow
     * with the server message. Any other non-empty value starts the module's second save: rules
     * sign for "4", promise sign for "3". A null bean or an empty isSuccess does nothing.
     */
    private void submitSuccess(PatrolBackBaseDto bean) {

        if (bean != null && !TextUtils.isEmpty(bean.getIsSuccess())) {
            if ("false".equalsIgnoreCase(bean.getIsSuccess())) {
                showMessage(bean.getMessage());
            } else {
                if (switchModule.equals("4")) {
                    loadSaveRulesSignData();
                } else if (switchModule.equals("3")) {
                    loadSavePromiseSignData();
                }
            }
        }
    }

    /**
     * Records the regulation signature with the document id, store, uploaded signature path and
     * current user. On success it switches to view-only and reloads the promise data so the stored
     * signature appears; a failure only closes the progress dialog.
     */
    private void loadSaveRulesSignData() {
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
        PatrolSaveRulesSignTask task = new PatrolSaveRulesSignTask(getActivity(), new IPatrolCallBack<PatrolSaveRules>() {
            @Override
            public void success(PatrolSaveRules obj) {
                if (obj.isIsSuccess()) {
                    isLook = true;
                    PatrolDialogUtils.hiddenDialogProgress();
                    showMessage("签名成功");
                    loadSelectPromiseData();
                } else {
                    PatrolDialogUtils.hiddenDialogProgress();
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
            }
        }) {
            @Override
            public PatrolSaveRulesDto initRequest() {
                PatrolSaveRulesDto saveRulesDto = new PatrolSaveRulesDto(undertakingId, storeId, upSignImgPath, ILoginService.getIntance().getLoginUserId());
                return saveRulesDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Same request and flow as loadSaveRulesSignData, but through the promise-sign task used for
     * module "3".
     */
    private void loadSavePromiseSignData() {
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
        PatrolSavePromiseSignTask task = new PatrolSavePromiseSignTask(getActivity(), new IPatrolCallBack<PatrolSaveRules>() {
            @Override
            public void success(PatrolSaveRules obj) {
                if (obj.isIsSuccess()) {
                    isLook = true;
                    PatrolDialogUtils.hiddenDialogProgress();
                    showMessage("签名成功");
                    loadSelectPromiseData();
                } else {
                    PatrolDialogUtils.hiddenDialogProgress();
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
            }
        }) {
            @Override
            public PatrolSaveRulesDto initRequest() {
                PatrolSaveRulesDto saveRulesDto = new PatrolSaveRulesDto(undertakingId, storeId, upSignImgPath, ILoginService.getIntance().getLoginUserId());
                return saveRulesDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Loads the title, content, signature image and enable state. A stored signImage sets isLook
     * to true, so the page then opens in view-only mode. initListener runs right after the task is
     * queued, not when the result comes back. At that moment isLook still has its earlier value,
     * so loadData picks the water query or the info query based on that earlier value.
     */
    private void loadSelectPromiseData() {
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
        PatrolSelectRulesTask task = new PatrolSelectRulesTask(getActivity(), new IPatrolCallBack<PatrolSelectPromise>() {
            @Override
            public void success(PatrolSelectPromise obj) {
                if (obj.getData() != null) {
                    PatrolDialogUtils.hiddenDialogProgress();
                    data = obj.getData();
                    undertakingContent = obj.getData().getUndertakingContent();
                    undertakingTitle = obj.getData().getUndertakingTitle();
                    signImage = obj.getData().getSignImage();
                    undertakingType = obj.getData().getUndertakingType(); //是否启用，2启用，3停用，
                    if (!TextUtils.isEmpty(signImage)) {
                        isLook = true;
                    }
                    // The edit link appears only for a stopped regulation (type 3) in module "4"
                    // for userState 1; INVISIBLE keeps its layout space.
                    if (undertakingType == 3 && switchModule.equals("4") && userState == 1) {
                        tvUpdate.setVisibility(View.VISIBLE);
                    } else {
                        tvUpdate.setVisibility(View.INVISIBLE);
                    }

                    patrolPromiseName.setText(undertakingTitle);

                    patrol_webview.loadDataWithBaseURL(null, undertakingContent, "text/html", "utf-8", null);
                } else {
                    PatrolDialogUtils.hiddenDialogProgress();
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
            }
        }) {
            @Override
            public RulesSelect initRequest() {
                RulesSelect rulesSelect = new RulesSelect(undertakingId, AppSystem.getInstance().getAppId(), storeId);
                return rulesSelect;
            }
        };
        // The task runs asynchronously, so the success callback can land after initListener has
        // already started loadData.
        JHTaskExecutor.getInstance().addTask(task);
        initListener();
    }

    /**
     * Both queries send the same store and module parameters. In editable mode the watermark query
     * answers onStoreCmmitmentIsNeedWaterFinished; in view-only mode the info query answers
     * onLoadCommitmentSignFinished.
     */
    private void loadData() {
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
        if (!isLook) {
            PatrolCommitmentIsWaterServiceProcessing.getIsWater(new PatrolBaseOutParam<>(StoreCommitmentSetParam.getInspectQueryParam(storeId, switchModule)), getActivity());
        } else {
            PatrolCommitmentInfoServiceProcessing.getInfo(new PatrolBaseOutParam<>(StoreCommitmentSetParam.getInspectQueryParam(storeId, switchModule)), getActivity());
        }
    }

    /**
     * True as soon as one flag-"3" bean is uploaded. Example: beans [flag 10 uploaded, flag 3
     * uploaded] give true at the second bean, while [flag 3 pending] gives false. An empty list
     * also gives false.
     */
    private boolean getSingUpSuccess() {
        boolean singSuccess = false;

        for (PatrolCompressImageBean bean : list) {
            if ("3".equals(bean.getImageFlag()) && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded) {
                singSuccess = true;
                break;
            } else {
                singSuccess = false;
            }
        }
        return singSuccess;
    }

    /**
     * Runs on each updateUi. It proceeds only when a signature is uploaded and no bean is still
     * pending or failed. It then takes the upload paths for flag "3" (signature) and flag "10"
     * (watermark) and, if a later bean has the same flag, the later one wins.
     */
    private void submitSignImage() {

        if (getSingUpSuccess() && isAllCompleted()) {
            for (PatrolCompressImageBean bean : list) {
                if (bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded) {
                    if ("3".equals(bean.getImageFlag())) {
                        upSignImgPath = bean.getUploadPath();
                    } else if ("10".equals(bean.getImageFlag())) {
                        upWaterImgPath = bean.getUploadPath();
                    }
                }
            }
            // Any uploaded path that fails the picture check is deleted and the submit stops with
            // a message, so the user must sign again.
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getUploadPath()) && !PatrolViewUtil.isAvilablePic(list.get(i).getUploadPath())) {
                    deleteFile(list.get(i));
                    showMessage("有图片上传失败，请检查后重试");
                    return;
                }
            }

            // The result comes back as onSubmitCommitmentSignFinished and goes to submitSuccess.
            PatrolCommitmentSubmitServiceProcessing.saveSignatureInfo(new PatrolBaseOutParam<>(StoreCommitmentSubParam.getInspectQueryParam(storeId, html, switchModule, upSignImgPath, upWaterImgPath)), getActivity());
        }
    }

    /**
     * Returns false if any bean is not uploaded; an empty list returns true.
     */
    public boolean isAllCompleted() {
        for (PatrolCompressImageBean bean : list) {
            if (bean.getUploadStatus() != PatrolPicView.UploadStatus.uploaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles the view-only info query. A missing content object only shows the server message, if
     * there is one. Otherwise it stores the text, shows or hides the saved signature, and applies
     * the server watermark.
     */
    private void upCommitmentInfo(ReturnCommitmentInfoDto infoDto) {
        ReturnCommitmentInfoDto.CommitmentInfo info = infoDto.getContent();
        if (info == null) {
            if (!TextUtils.isEmpty(infoDto.getMessage()))
                showMessage(infoDto.getMessage());
        } else {
            if (!TextUtils.isEmpty(info.getContent())) {
                html = info.getContent();
                // The web view shows undertakingContent from the promise data; html keeps the info
                // text for later submission.
                patrol_webview.loadDataWithBaseURL(null, undertakingContent, "text/html", "utf-8", null);
            }
            // If no signature is known yet and the promise data has not arrived, the promise data
            // is reloaded. That reload can set signImage and switch the page to view-only mode.
            if (TextUtils.isEmpty(signImage) && data == null) {
                loadSelectPromiseData();
            } else {//已签名
                // Shows the saved signature; when none exists, view-only pages show an unsigned
                // label instead.
                if (!TextUtils.isEmpty(signImage)) {
                    patrol_sign_customer.setVisibility(View.VISIBLE);
                    patrol_sign_customer.loadWebImage(signImage);
                } else {
                    patrol_sign_customer.setVisibility(View.GONE);
                    if (isLook) {
                        patrol_sign_text.setText("尚未签名");
                    }
                }
            }

            // Only a non-empty watermark value replaces the header background.
            if (!TextUtils.isEmpty(info.getWaterMark())) {
                getSysNum(getActivity());
                PatrolImageLoadUtils utils = new PatrolImageLoadUtils();
                utils.setBackgroundDrawable(patrol_head_view1, info.getWaterMark());
            }

        }
    }

    private ImageView sign_bg;

    @Override
    public void onClick(View v) {
        // The signature pad opens only while no signature has been uploaded; after that, taps on
        // the background are ignored.
        if (v.getId() == R.id.sign_bg) {
            if (TextUtils.isEmpty(upSignImgPath)) {
                signImageFlag = "customer";

                turnToSign(signImageFlag + getDate(1));
            }
        } else if (v.getId() == R.id.iv_return) {
            getActivity().finish();
        } else if (v.getId() == R.id.btn_use) {
            // Enabling needs a saved signature. An already-enabled document (type 2) is sent
            // status 2 again without a dialog; any other type asks for confirmation first.
            if (isUse == 1) {
                if (TextUtils.isEmpty(signImage)) {
                    BaseToastV.getInstance(getActivity()).showToastShort("请先签字");
                } else {
                    if (undertakingType == 2) {
                        loadSaveRulesStatus(2);
                    } else {
                        showUseDialog(true);
                    }
                }
            } else if (isUse == 2) {
                showUseDialog(false);
            }
        } else if (v.getId() == R.id.tv_update) {
            // Opens the edit screen with the current title and content and closes this page, so
            // the edited document is loaded again on return.
            PatrolAddRulesActivity.toUpdateActivity(getActivity(), undertakingId, undertakingTitle, undertakingContent, ILoginService.getIntance().getLoginUserId(), true, storeId);
            getActivity().finish();
        }
    }

    /**
     * The parameter shadows the isUse field. true asks to enable and sends status 2; false asks to
     * disable and sends status 3. Cancel does nothing.
     */
    private void showUseDialog(boolean isUse) {
        if (isUse) {
            DialogUtils.createAlertDialog(getActivity(), getResources().getString(R.string.patrol_dialog_use),
                    "取消", "确定",
                    new DialogUtils.OnDiaLogClick() {
                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onRight() {
                            loadSaveRulesStatus(2);
                        }
                    });
        } else {
            DialogUtils.createAlertDialog(getActivity(), getResources().getString(R.string.patrol_dialog_unuse),
                    "取消", "确定",
                    new DialogUtils.OnDiaLogClick() {
                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onRight() {
                            loadSaveRulesStatus(3);
                        }
                    });
        }
    }

    /**
     * On success it opens the promise list for this store and closes this page. On server refusal
     * it shows the enable-failed toast even when disabling; a transport failure only closes the
     * dialog.
     */
    private void loadSaveRulesStatus(int status) {
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中，请稍后 ");
        PatrolUpdateStatusRulesTask task = new PatrolUpdateStatusRulesTask(getActivity(), new IPatrolCallBack<PatrolUpdateRulesStatus>() {
            @Override
            public void success(PatrolUpdateRulesStatus obj) {
                if (obj.isIsSuccess()) {
                    PatrolDialogUtils.hiddenDialogProgress();
                    PatrolPromiseListActivity.toStartActivity(getActivity(), storeId, 3, 2);
                    getActivity().finish();
                } else {
                    PatrolDialogUtils.hiddenDialogProgress();
                    BaseToastV.getInstance(getActivity()).showToastShort("启用失败");
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
            }
        }) {
            @Override
            public PatrolSaveRulesStatusDto initRequest() {
                PatrolSaveRulesStatusDto saveRulesStatusDto = new PatrolSaveRulesStatusDto(undertakingId, status, storeId, ILoginService.getIntance().getLoginUserId());
                return saveRulesStatusDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * pivView 普通点击
     *
     * @param imageView
     * @param flag
     */
    private void pivViewClick(final PatrolPicView imageView, int flag) {
        imageView.setOnClickImageListener(new PatrolPicView.OnClickImageListener() {
            @Override
            public void onClick(View v) {

                // Same rule as the background click: once a signature path exists, taps do
                // nothing.
                if (TextUtils.isEmpty(upSignImgPath)) {
                    signImageFlag = "customer";
                    turnToSign(signImageFlag + getDate(1));
                }

            }
        });
    }

    private String getDate(int flag) {
        return PatrolViewUtil.getDate(flag);
    }

    /**
     * The returned signature image arrives later as a SignEvent in onEventMainThread, not through
     * onActivityResult.
     */
    private void turnToSign(String fileName) {
        SignatureActivity.startSignatureActivity(getActivity(), getResources().getColor(R.color.patrol_grey_color)
                , getResources().getColor(R.color.white), 15, fileName);
    }

    /**
     * Image flag given to the next image from imageResult: 3 for a signature, 10 for the watermark
     * snapshot. It is static, so all instances of this fragment share it, and updateUi reads it to
     * pick the view.
     */
    private static int flagPath = 3;

    /**
     * Called with each finished signature. Earlier flag-"3" images are deleted first, so only the
     * newest signature takes part in submitSignImage.
     */
    public void onEventMainThread(SignEvent event) {
        String signPath = event.getSignBackImgPath();
        flagPath = 3;
        patrol_sign_customer.setVisibility(View.VISIBLE);
        for (PatrolCompressImageBean bean : list) {
            if ("3".equals(bean.getImageFlag())) {
                deleteFile(bean);
            }
        }
        imageResult(signPath);
    }

    /**
     * Queues the image only if the file exists. It adds the bean to all three lists and shows it
     * via updateUi. Then it decodes the file, turns it upright and writes it back to the same path
     * before compressImages runs.
     */
    private void imageResult(String imagepath) {
        if (!TextUtils.isEmpty(imagepath)) {
            String imagePath = imagepath;
            File file = null;
            if (imagePath != null) {
                file = new File(imagePath);
            }
            if (file == null || !file.exists()) {
                return;// 文件不存在、文件路径是null
            }
            PatrolCompressImageBean bean = getCameraImageBean(imagePath);

            if (bean != null) {
                list.add(bean);
                uploadList.add(bean);
                imageList.add(bean);
                updateUi(bean, false, "1");

                int degree = readPictureDegree(imagePath);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // The size is in KB. Example: a 3 MB file is 3072 KB, above 2048, so inSampleSize
                // is 2; a 1000 KB file gets 1; 400 KB or less gets 0.
                long length = file.length() / 1024;
                if (length > 1024 * 2) {
                    bitmapOptions.inSampleSize = 2;
                } else if (length <= 1024 * 2 && length > 400) {
                    bitmapOptions.inSampleSize = 1;
                } else {
                    bitmapOptions.inSampleSize = 0;
                }

                Bitmap cameraBitmap = BitmapFactory.decodeFile(imagePath,
                        bitmapOptions);
                // readPictureDegree gives the stored rotation, and the bitmap is turned by it
                // before being saved over the original.
                cameraBitmap = rotaingImageView(cameraBitmap, degree);
                try {
                    saveMyBitmap(imagePath, cameraBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 压缩后的图片
                compressImages(50, 200);
            }
        }
    }

    /**
     * Returns null once the fragment is detached, and imageResult then skips the image. New beans
     * start as pending, uncompressed, with progress 0.
     */
    private PatrolCompressImageBean getCameraImageBean(String imagePath) {
        Activity act = getActivity();
        if (act == null) {
            return null;
        }
        String path = imagePath;
        PatrolCompressImageBean bean = new PatrolCompressImageBean();
        bean.setLocalPath(path);
        bean.setLocalPath_temp(path);
        bean.setUploadStatus(PatrolPicView.UploadStatus.pre);
        bean.setUploadType(uploadType);
        bean.setProgress(0);
        // The current flagPath becomes the string flag that submitSignImage and updateUi compare
        // against "3" and "10".
        bean.setImageFlag(flagPath + "");
        bean.setIsCompress("0");
        return bean;
    }

    @Override
    public void logout(String userId) {
    }

    /**
     * Anonymous users close the page; a detached fragment does nothing.
     */
    @Override
    public void login(String userId, boolean isAnon) {
        if (isAnon || getActivity() == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            initListener();
        }
    }

    @Override
    public void loginCancel() {
        // Closing the host when login is cancelled means the page never shows without a user.
        getActivity().finish();
    }

    @Override
    public void delImageFile(PatrolCompressImageBean imageFile) {

    }

    @Override
    public void addClickImageListener(PatrolPicView pivView, int button) {
    }

    @Override
    public void updateUi(PatrolCompressImageBean imageFile, boolean isDelete, String notifyComplete) {
        if (getActivity() == null) {
            return;
        }
        submitSignImage();
        PatrolPicView imageView = null;
        if (flagPath == 3) {
            imageView = patrol_sign_customer;
        }
        if (imageView == null) {
            return;
        }
        imageView.setHiddenAndShow(imageFile.getUploadType(), imageFile.getUploadStatus() == PatrolPicView.UploadStatus.failed,
                imageFile.getProgress(), imageFile.getUploadStatus());
        imageView.setTag(imageFile);
        imageView.setDeletePicListener(new PatrolPicView.DeletePicListener() {
            @Override
            public void deletPic(View view) {
                PatrolCompressImageBean bean = (PatrolCompressImageBean) view.getTag();
                // Audio and video need a confirmation dialog before deletion; other types are
                // deleted at once.
                if (bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD || bean.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED) {
                    showDeleteDialog(bean);
                } else {
                    deleteFile(bean);
                }
            }
        });
        // The bean is stored as the view tag so the delete listener can get it back.
        imageView.setImage(imageFile, imageFile.getUploadType(), imageFile.getUploadStatus(),960,450);
        // The delete icon is hidden unless the flag is "4"; the flags used here are 3 and 10, so
        // signature and watermark images keep no delete icon.
        if (!"4".equals(imageFile.getImageFlag())) {
            imageView.setDeleteDismiss();
        }
    }

    /**
     * Renders the camera photo at the zoom factor with a watermark into the header view, saves a
     * snapshot of that view and queues it as a flag-10 image. It does nothing after the activity
     * starts finishing.
     */
    private void getWaterPicture(Bitmap mbitmap) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        BitmapDrawable WaterBitmap = Watermark.watermark(getActivity(), null, PatrolViewUtil.zoomImage(getActivity(), mbitmap, 0.25f));
        patrol_head_view1.setBackgroundDrawable(PatrolViewUtil.turnDrawableBitmap(WaterBitmap, getActivity()));
        waterPicture = PatrolViewUtil.saveBitmap(getActivity(), PatrolViewUtil.convertViewToBitmap2(patrol_head_view1));
        flagPath = 10;
        imageResult(waterPicture);
    }

    String waterPicture = "";

    boolean isWaterStr = false;
    boolean isPhotoWaterStr = false;

    /**
     * Handles the editable-mode watermark query. If the promise data has not arrived yet, it
     * fetches it again instead. That fetch runs initListener and loadData, which repeat this
     * query.
     */
    private void getIsWater(ReturnCommitmentWaterDto isWater) {
        if (data != null) {
            ReturnCommitmentWaterDto.CommitmentWater water = isWater.getContent();
            if (!isLook) {
                // A null content asks for neither a watermark nor a photo.
                isWaterStr = water != null && water.isNeedWaterMark();
                isPhotoWaterStr = water != null && water.isNeedPhoto();
                // When a watermark is required, a default watermark is drawn first and
                // CheckShowWater decides whether to take a photo or use the drawn one.
                if (isWaterStr) {
                    BitmapDrawable WaterBitmap = Watermark.watermark(getActivity(), null, null);
                    patrol_head_view1.setBackgroundDrawable(WaterBitmap);
                    CheckShowWater();
                }

                // With a photo required, the signature listeners wait for setPhotograph, so the
                // user must take the photo before signing.
                if (!isPhotoWaterStr) {
                    initSignListener();
                }
            }
            // Server content and time override the local values only when present.
            if (water != null) {
                if (!TextUtils.isEmpty(water.getContent())) {
                    html = water.getContent();
                }
                patrol_webview.loadDataWithBaseURL(null, undertakingContent, "text/html", "utf-8", null);
                if (!TextUtils.isEmpty(water.getCurrTime())) {
                    patrol_com_date.setText(water.getCurrTime());
                }
            }

            if (!TextUtils.isEmpty(signImage)) {
                patrol_sign_customer.setVisibility(View.VISIBLE);
                patrol_sign_customer.loadWebImage(signImage);
            } else {
                patrol_sign_customer.setVisibility(View.GONE);
                if (isLook) {
                    patrol_sign_text.setText("尚未签名");
                }
            }

            // water is checked for null here as above, so a null content skips the watermark.
            if (water != null && !TextUtils.isEmpty(water.getWaterMark())) {
                getSysNum(getActivity());
                PatrolImageLoadUtils utils = new PatrolImageLoadUtils();
                utils.setBackgroundDrawable(patrol_head_view1, water.getWaterMark());
                upWaterImgPath = water.getWaterMark();
            }
        } else {
            loadSelectPromiseData();
        }
    }

    /**
     * Acts only while the activity is in the foreground and a watermark is required. If a photo is
     * needed it opens the camera; otherwise it saves a snapshot of the drawn watermark as a
     * flag-10 image, which goes through the same upload path as the signature.
     */
    private void CheckShowWater() {
        if (getActivity() != null && PhoneInfo.isForeground(getActivity()) && isWaterStr) {
            if (isPhotoWaterStr) {
                OpenWaterMark();
            } else {
                BitmapDrawable WaterBitmap = Watermark.watermark(getActivity(), null, null);
                patrol_head_view1.setBackgroundDrawable(PatrolViewUtil.turnDrawableBitmap(WaterBitmap, getActivity()));
                waterPicture = PatrolViewUtil.saveBitmap(getActivity(), PatrolViewUtil.convertViewToBitmap2(patrol_head_view1));
                flagPath = 10;
                imageResult(waterPicture);
            }

        }
    }

    private void OpenWaterMark() {
        // The photo comes back through setPhotograph.
        StrUtils.OpenWaterMarkAutomaticNoFace(getCameraImpl(), "", "", "", "");
    }

    /**
     * Unregisters in the same way onCreate and onViewCreated registered. The camera helper is
     * released and cleared, and an error on release is only printed.
     */
    @Override
    public void onDestroy() {
        EventControler.getDefault().unregister(this);
        EventHandler.removeEventHandler(evts, eventHandler);
        try {
            if (cameraImpl != null) {
                cameraImpl.unregister();
                cameraImpl = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginReceiver.unregisterCallBack(getActivity(), this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }

    boolean isLoadSuccess = false;

    /**
     * t must be an IdentityStore; any other type throws, which is caught and printed, leaving
     * storeId unchanged. On success the page reloads for the chosen store.
     */
    @Override
    public void powClickBack(Object t, int index) {
        try {
            IdentityStore store = (IdentityStore) t;
            storeId = store.getStoreId();
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void powClickCancle() {
        // Cancelling the store choice closes the page.
        getActivity().finish();
    }

    @Override
    public ViewGroup getRootView() {
        return patrol_input_base;
    }

    /**
     * Camera result for the watermark photo: enables signing and builds the watermarked image. It
     * is ignored while the activity is finishing or when the bitmap is null.
     */
    @Override
    public void setPhotograph(Bitmap bitmap, String path, Object userdata) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (bitmap != null && bitmap != null) {
            initSignListener();
            getWaterPicture(bitmap);
        }
    }

    @Override
    public void setWatermark(Bitmap bitmap, String path) {

    }
}
