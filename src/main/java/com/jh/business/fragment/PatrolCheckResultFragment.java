/*
 * Drives a patrol check result screen: the user picks one result option, writes a remark with a
 * live length counter, and submits both along with two watermarked photos. Options come from the
 * launching intent's statusList. When that list is empty they come from a result-list request
 * whose reply arrives through eventHandler, and initData turns them into PatrolResult tips either
 * way. A location success opens the first capture with flag 10. Each capture is saved, rotated and
 * compressed, and updateUi stores its uploaded path in waterPicture or waterPictureEnd. submitData
 * checks address, first photo and second photo in that order, and sends the update only once all
 * three exist.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.business.activity.PatrolLawEnforcementActivity;
import com.jh.business.model.PatrolBasicOptionsDto;
import com.jh.business.model.PatrolResult;
import com.jh.business.net.params.CommonStoreResultParam;
import com.jh.business.net.params.EnforceParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.serviceProcessing.PatrolStoreCheckResultListServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreCheckupdateServiceProcessing;
import com.jh.eventControler.EventControler;
import com.jh.patrol.fragment.BasePartlFragment;
import com.jh.patrol.interfaces.OnTipsGroupItemClick;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.model.PatrolCheckResult;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.view.PatrolPicView;
import com.jh.patrol.util.OnMultiClickListener;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.util.StrUtils;
import com.jh.patrol.view.TipsGroupView;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.EmployeeInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PatrolCheckResultFragment
 * @Description: 结果填写
 */
public class PatrolCheckResultFragment extends BasePartlFragment implements View.OnClickListener, OnTipsGroupItemClick<PatrolResult>,ICameraService {

    private ImageView backImage;
    private TextView topTitle;
    private SimpleDraweeView patrol_top_img, wartmark_bottom_img;
    private TextView patrol_top_text, patrol_bottom_text, patrol_check_edit_num;
    private RelativeLayout patrol_water_bg;
    private TipsGroupView<PatrolResult> patrol_tipsgroup;
    private EditText patrol_check_edit;
    private TextView patrol_submit;
    List<PatrolResult> resultList = new ArrayList<>();
    /**
     * Selection flags built by getBooleanClickUi; the same list object is handed to the tips view
     * and is cleared on the next selection.
     */
    List<Boolean> booleanList = new ArrayList<>();
    /**
     * Option labels kept in resultList order; built in initData and reused by onClick when the
     * tips view is rebuilt.
     */
    List<String> stringList = new ArrayList<>();
    // 传来的参数 检查项目id 和 巡查id
    private String storeId = "";
    private String recordsId = "";
    // 检查项目集合
    private List<PatrolCheckResult> checkStatusList = new ArrayList<>();
    /**
     * Registered in onCreate and removed in onDestroy with this same array and handler, so both
     * must stay paired.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{EventHandler.Event.onStoreCheckUpdateFinished, EventHandler.Event.onCheckResultListFinished};
    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onCheckResultListFinished(Object... args) { // 现场执法检查结果列表
            // Hides the dialog shown by loadData before any status is handled, so errors also
            // dismiss it.
            PatrolDialogUtils.hiddenDialogProgress();
            // args[0] is the status: 0 carries the result object in args[1], 1 carries an error
            // message, and 2 is ignored.
            if ((int) args[0] == 0) {
                if (args[1] instanceof PatrolBasicOptionsDto)
                    initSuccess((PatrolBasicOptionsDto) args[1]);
            } else if ((int) args[0] == 1) {
                if (args[1] instanceof String)
                    showMyMessgae(args[1].toString());
            } else if ((int) args[0] == 2) {
            }
        }

        @Override
        public void onStoreCheckUpdateFinished(Object... args) {
            // Hides the dialog shown by submitData; the status codes are read as in the list
            // callback above.
            PatrolDialogUtils.hiddenDialogProgress();

            if ((int) args[0] == 0) {
                if (args[1] instanceof PatrolBackBaseDto)
                    initSuccess((PatrolBackBaseDto) args[1]);
            } else if ((int) args[0] == 1) {
                if (args[1] instanceof String)
                    showMyMessgae(args[1].toString());
            } else if ((int) args[0] == 2) {
            }

        }
    };
    private PatrolResult nowCheckedPatrolResult;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations here are undone in onDestroy.
        EventControler.getDefault().register(this);
        EventHandler.addEventHandler(evts, eventHandler);// 注册网络请求回调
        storeId = getActivity().getIntent().getStringExtra("storeId");
        recordsId = getActivity().getIntent().getStringExtra("checkId");
        // May be null when the extra is absent; initView treats null and empty alike and falls
        // back to a server request.
        checkStatusList = getActivity().getIntent().getParcelableArrayListExtra("statusList");
        // Its success callback, getLocationSuccess, is what opens the first photo capture.
        getLocationAddress();
        getSysNum(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_patrolnew_statuscheck, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void getLocationSuccess() {
        super.getLocationSuccess();
        // Marks the flag 10 capture as started, so submitData requests location again instead of
        // reopening the camera until onResume clears the flag.
        isStartLocation = true;
        OpenWaterMarkAutomatic("10");
    }

    private void initView(View view) {
        topTitle = (TextView) view.findViewById(R.id.patrol_title);
        topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
        topTitle.setText(getResources().getString(R.string.patrol_check_result_title));
        backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        backImage.setVisibility(View.VISIBLE);
        patrol_water_bg = view.findViewById(R.id.patrol_water_bg);
        wartmark_bottom_img = view.findViewById(R.id.wartmark_bottom_img);
        patrol_top_img = view.findViewById(R.id.patrol_top_img);
        patrol_top_text = view.findViewById(R.id.patrol_top_text);
        patrol_bottom_text = view.findViewById(R.id.patrol_bottom_text);
        patrol_tipsgroup = (TipsGroupView<PatrolResult>) view.findViewById(R.id.patrol_tipsgroup);
        patrol_check_edit = (EditText) view.findViewById(R.id.patrol_check_edit);
        patrol_submit = (TextView) view.findViewById(R.id.patrol_submit);
        patrol_check_edit_num = (TextView) view.findViewById(R.id.patrol_check_edit_num);
        initListener();
        // loadData always runs once here; with no options passed, isFromCheck is set, so a later
        // successful submit also notifies onLowListFrushFinish, and a second request is issued.
        loadData();
        if (checkStatusList == null || checkStatusList.size() < 1) {// 直接点击结果填写时，进入此判断
            isFromCheck = true;
            loadData();
        } else {// 检查项进入时候，会带过去项目，所有不需要请求数据
            initData();
        }
    }

    private void initSuccess(PatrolBackBaseDto dto) {
        if (dto == null || dto.getIsSuccess() == null) {
            return;
        }
        // IsSuccess is compared case-insensitively with "False"; any other non-null value is
        // handled as success.
        if ("False".equalsIgnoreCase(dto.getIsSuccess())) {
            showMyMessgae("" + dto.getMessage());
        } else {
            showMyMessgae("" + dto.getMessage());
            if (isFromCheck) {// 如果是从检查项直接进入结果填写 需要刷新列表
                EventHandler.notifyEvent(EventHandler.Event.onLowListFrushFinish, 0, "", this);
            }
            //主动整改跳转
            if (nowCheckedPatrolResult != null && nowCheckedPatrolResult.isIsReform()) {
                // The reform activity starts before finish() closes this one, and receives storeId
                // plus recordsId as InspectRecordId.
                turnToCheckReform();
            }
            getActivity().finish();
        }
    }

    /**
     * 跳转主动整改
     */
    private void turnToCheckReform() {
        Intent tent = new Intent(getActivity(), PatrolLawEnforcementActivity.class);
        tent.putExtra("storeId", storeId);
        tent.putExtra("InspectRecordId", recordsId);
        startActivity(tent);
    }

    private void initSuccess(final PatrolBasicOptionsDto dto) {
        if (dto == null || dto.getContent() == null) {
            return;
        }
        // Server content replaces any intent list, and initData rebuilds the tips and resets the
        // default selection to the first item.
        checkStatusList = dto.getContent();
        initData();
    }

    private void initListener() {
        patrol_tipsgroup.setIsLoadBgAndColor(true);
        patrol_tipsgroup.setLoadBgAndColor(R.drawable.patrol_border_blue, R.drawable.patrol_border_grey_e, getResources().getColor(R.color.patrol_white_color), getResources().getColor(R.color.patrol_grey_low_color));
        patrol_submit.setOnClickListener(new OnMultiClickListener() {

            @Override
            public void onMultiClick(final View v) {// 提交数据
                // Every submit tap goes through submitData, which may start a capture or a
                // location lookup instead of sending.
                submitData();
            }
        });
        patrol_check_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Counts characters without truncating, e.g. 25 typed characters show "25/140".
                patrol_check_edit_num.setText(s.toString().length() + "/140");
            }
        });
        // Creates and registers the camera and sets the watermark text to the user name, two
        // spaces and the current date; this is what makes cameraImpl non-null for
        // OpenWaterMarkAutomatic.
        getCameraImpl().watermark(getTrueUserName() + "  " + StrUtils.getNowDate());
        // Fresh inherited upload lists; imageResult appends each captured photo to list,
        // uploadList and imageList.
        list = new ArrayList<>();
        uploadList = new ArrayList<>();
        imageList = new ArrayList<>();
        list_grid = new ArrayList<>();
        uploadList_grid = new ArrayList<>();
        imageList_grid = new ArrayList<>();
        imageList.clear();
    }

    private String getTrueUserName() {
        // Name fallback order: employee name, then basic user name, then the stored user name.
        EmployeeInfo empInfo = UserInfoController.getDefault().getEmlopyee();
        BasicUserInfo userInfo = PatrolUserInfoUtils.getInstance().getUserInfo();
        String s;
        if (empInfo != null && empInfo.getName() != null) {
            s = empInfo.getName() + "";
        } else if (userInfo != null && userInfo.getName() != null) {
            s = userInfo.getName();
        } else {
            s = PatrolUserInfoUtils.getInstance().getUserName();
        }
        return s;
    }

    private void initData() {
        // Cleared first, so running initData again (intent list, then server list) does not
        // duplicate items.
        resultList.clear();
        if (checkStatusList != null && checkStatusList.size() > 0) {
            for (int i = 0; i < checkStatusList.size(); i++) {
                // Each item starts unchecked; the first one is marked checked and its id becomes
                // the default submitted result, so an empty list leaves selectedResultId as it was.
                resultList.add(new PatrolResult(checkStatusList.get(i).getId(), checkStatusList.get(i).getText(), false, checkStatusList.get(i).isIsReform()));
                if (i == 0) {
                    resultList.get(i).setChecked(true);
                    selectedResultId = resultList.get(i).getId();
                }
            }
        }
        // Old tip views are removed before initViews adds new ones.
        patrol_tipsgroup.removeAllViews();
        stringList.clear();
        for (PatrolResult result : resultList) {
            stringList.add(result.getName());
        }
        // Position 0 is selected by default; getBooleanClickUi reads resultList.get(0), so the
        // views are built only when the item list is not empty.
        if (!resultList.isEmpty()) {
            patrol_tipsgroup.initViews(stringList, getBooleanClickUi(resultList, 0), resultList, this, false);
        }
    }

    /**
     * @Description: 请求数据
     */
    private void loadData() {
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        // Request keyed by storeId and recordsId; the reply arrives as onCheckResultListFinished.
        PatrolStoreCheckResultListServiceProcessing.getStoreCheckList(CommonStoreResultParam.getCommonStoreParam(storeId, recordsId), getActivity());
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.patrol_title_cancel) { // 返回按钮
            getActivity().finish();
        }
    }

    /**
     *获取到的数据项目id
     */
    boolean isFromCheck = false;
    boolean isEndLocation = false;
    boolean isStartLocation = false;
    private String selectedResultId = "";

    /**
     * @Description: 提交数据
     */
    private void submitData() {

        // address is filled by the base class location lookup; while it is empty nothing else
        // happens.
        if (TextUtils.isEmpty(address)) {
            showMessage("正在定位，请稍后...");

        } else {
            // Trace after onResume: the first tap with no photo sets isStartLocation and opens the
            // flag 10 camera. A later tap before that upload calls getLocationAddress, whose
            // success opens the flag 10 capture again.
            if (TextUtils.isEmpty(waterPicture)) {
                showMessage("开启五定拍照，请稍后...");
                if (!isStartLocation) {
                    isStartLocation = true;
                    OpenWaterMarkAutomatic("10");
                } else {
                    getLocationAddress();
                }
            } else if (TextUtils.isEmpty(waterPictureEnd)) {
                showMessage("开启五定拍照，请稍后...");
                // Same pattern for the second photo, using flag 11 and isEndLocation.
                if (!isEndLocation) {
                    isEndLocation = true;
                    OpenWaterMarkAutomatic("11");
                } else {
                    getLocationAddress();
                }
            } else {
                // Both upload paths are joined with a semicolon, e.g. "p1" and "p2" give "p1;p2".
                String enfAuthUserProfile = waterPicture + ";" + waterPictureEnd;
                PatrolDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
                String remark = patrol_check_edit.getText().toString();
                EnforceParam enforceParam = new EnforceParam();
                // Sends the option last chosen via getBooleanClickUi and the current remark; the
                // reply arrives as onStoreCheckUpdateFinished.
                enforceParam = EnforceParam.getEnforceParam(storeId, selectedResultId, null, recordsId, remark, enfAuthUserProfile);
                PatrolStoreCheckupdateServiceProcessing.getStoreCheckTimes(new PatrolBaseOutParam<EnforceParam>(enforceParam), getActivity());
            }
        }

    }

    /**
     * 选中 position 项，返回每一项的选中状态
     */
    private List<Boolean> getBooleanClickUi(final List<PatrolResult> strList, final int position) {
        // selectedResultId is the result id that submitData sends, so the selection must be made
        // through this method to keep the submitted id in step with the highlighted item.
        selectedResultId = resultList.get(position).getId();
        // This item decides the button label and, after a successful submit, whether the reform
        // screen opens.
        nowCheckedPatrolResult = resultList.get(position);
        if(nowCheckedPatrolResult.isIsReform()){
            patrol_submit.setText("整改设置");
        }else {
            patrol_submit.setText("立即保存");
        }
        booleanList.clear();
        // One flag per item, true only at position, e.g. three items and position 1 give [false,
        // true, false].
        for (int i = 0; i < strList.size(); i++) {
            if (i == position) {
                booleanList.add(true);
            } else {
                booleanList.add(false);
            }

        }
        // Returns the shared field, not a new list.
        return booleanList;
    }

    @Override
    public void onClick(final int position, final PatrolResult t) {
        nowCheckedPatrolResult = t;
        if(nowCheckedPatrolResult.isIsReform()){
            patrol_submit.setText("整改设置");
        }else {
            patrol_submit.setText("立即保存");
        }
        // The whole tips view is rebuilt with the new flags rather than updating a single item.
        patrol_tipsgroup.removeAllViews();
        patrol_tipsgroup.initViews(stringList, getBooleanClickUi(resultList, position), resultList, this, false);
    }

    @Override
    public void onClick1(final int position, final PatrolResult t) {
    }

    @Override
    public void onDestroy() {
        EventControler.getDefault().unregister(this);
        try {
            if (cameraImpl != null)
                cameraImpl.unregister();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }

    CameraImpl cameraImpl = null;

    private CameraImpl getCameraImpl() {
        if (cameraImpl == null) {
            try {
                // The fragment registers itself as the ICameraService; on an exception cameraImpl
                // stays null and the next call tries again.
                cameraImpl = CameraImpl.newInstance().register(getActivity(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return cameraImpl;
    }

    private void OpenWaterMarkAutomatic(String flag) {
        // Uses the cameraImpl field directly, so it relies on getCameraImpl having run in
        // initListener; the flag comes back as the tag in setPhotograph.
        StrUtils.OpenWaterMarkAutomatic(cameraImpl, flag, "" + PatrolUserInfoUtils.getInstance().getUserName(), "巡查执法", "" + address);
    }

    @Override
    public ViewGroup getRootView() {
        // Container given to the camera service; setWatermark paints its background.
        return patrol_water_bg;
    }

    @Override
    public void setPhotograph(Bitmap bitmap, String url, Object tag) {
        if (getActivity() != null && bitmap != null) {
            if (bitmap != null) {
                String imagePath = PatrolViewUtil.saveBitmap(getActivity(), bitmap);
                // The tag is the flag given to OpenWaterMarkAutomatic, and parseInt throws if it
                // is not numeric. It is stored in flagPath, which getCameraImageBean reads, so it
                // must be set before imageResult runs.
                flagPath = Integer.parseInt(tag.toString());
                if (flagPath == 10) {
                    // Preview is loaded at half of width into the slot that matches the flag.
                    PatrolImageLoadUtils.setControllerListener(patrol_top_img, imagePath, width / 2, patrol_top_text);
                }
                if (flagPath == 11) {
                    PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img, imagePath, width / 2, patrol_bottom_text);
                }
                // Only the saved path is used; the intent, URI and local path arguments are empty.
                imageResult(null, null, "", imagePath);
            }
        }
    }

    @Override
    public void setWatermark(Bitmap bitmap, String url) {
        if (bitmap != null) {
            patrol_water_bg.setBackground(PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap), getActivity()));
        }
    }

    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    private static int flagPath = 0;

    private void imageResult(final Intent intent, final Uri imageUri, final String localPath, final String signPath) {
        String temp_path = signPath;
        File cameraImg = null;
        if (temp_path != null)
            cameraImg = new File(temp_path);
        if (cameraImg != null && cameraImg.exists()) {
            // Null when the activity is detached or the path is empty; in both cases nothing is
            // added.
            PatrolCompressImageBean bean = getCameraImageBean(temp_path);
            if (temp_path != null && bean != null) {
                list.add(bean);
                uploadList.add(bean);
                imageList.add(bean);
                // The bean is still in the pre state here, so the flag 10 and 11 branches of
                // updateUi do not record a path yet.
                updateUi(bean, false, "1");
                int degree = readPictureDegree(temp_path);
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // Size bands: a 3000 KB file decodes with sample size 2 (half width and height),
                // 1000 KB with 1, and 300 KB with 0, which BitmapFactory treats as 1.
                long length = cameraImg.length() / 1024;// 图片大小（KB）
                if (length > 2048) {
                    options2.inSampleSize = 2;
                } else if (length <= 2048 && length > 400) {
                    options2.inSampleSize = 1;
                } else {
                    options2.inSampleSize = 0;
                }
                Bitmap cameraBitmap = BitmapFactory.decodeFile(temp_path, options2);
                // The decoded image is rotated by the angle read from the file and written back
                // over the same path before compressImages runs.
                Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);
                try {
                    saveMyBitmap(temp_path, newBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                compressImages(50, 200);
            }
        }
    }

    private PatrolCompressImageBean getCameraImageBean(String temp_path) {
        PatrolCompressImageBean bean = null;
        if (getActivity() != null) {
            String path = temp_path;
            if (TextUtils.isEmpty(path)) {
                showMessage("拍照失败,请重新拍照");
            } else {
                bean = new PatrolCompressImageBean();
                bean.setLocalPath(path);
                bean.setLocalPath_temp(path);
                bean.setUploadStatus(PatrolPicView.UploadStatus.pre);
                bean.setUploadType(uploadType);
                bean.setProgress(0);
                // The flag ties the bean back to its photo step (10 or 11) when updateUi later
                // sees it.
                bean.setImageFlag(flagPath + "");
                bean.setIsCompress("0");
            }
        }
        return bean;
    }

    String waterPicture = "";// 第10步拍摄的照片地址（可以从bean的imageFlag判断）（通过图片地址判断是否五定拍照了）
    String waterPictureEnd = "";// 第11步拍摄的照片地址

    @Override
    public void updateUi(final PatrolCompressImageBean bean, final boolean del, final String gridflag) {
        // Only uploaded beans fill a path; pre beans from imageResult pass through without effect.
        if ("10".equals(bean.getImageFlag()) && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded) {
            waterPicture = bean.getUploadPath();
        }
        if ("11".equals(bean.getImageFlag()) && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded) {
            waterPictureEnd = bean.getUploadPath();
            // Uploading the second photo re-runs submitData at once, which sends the update when
            // address and waterPicture are also set.
            submitData();
        }
        // Flags 4 and -1 refresh the picture grid instead of a photo slot.
        if (bean.getImageFlag().equals("4") || bean.getImageFlag().equals("-1")) {
            initGridAdapter(gridflag, bean.getUploadType());
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reset on each resume, so the next submit reopens the camera instead of requesting
        // location.
        isStartLocation = false;
        isEndLocation = false;
    }
}
