/*
 * Shows a store patrol check-result screen where the user picks one result option, types a remark
 * of up to 140 characters and submits it with two watermarked photos, a start one (flag 10) and an
 * end one (flag 11). The options come from the launching intent, or, when none are passed, from a
 * service request whose answer arrives through the registered EventHandler; the submit result
 * arrives the same way. A location fix opens the camera for the start photo, and each captured
 * image is saved, previewed, resized, rotated and compressed, then reported to updateUi, which
 * records a photo's path once its bean is marked uploaded. submitData works as a gate that checks
 * address, start photo and end photo in that order and sends the update only when all three are
 * present; the end photo's upload calls it automatically.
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
 * The selection in selectedResultId, the uploaded paths in waterPicture and waterPictureEnd, and
 * the isStartLocation and isEndLocation flags are all read by submitData to decide its next step.
 */
public class PatrolStoreResultFragment extends BasePartlFragment implements View.OnClickListener,OnTipsGroupItemClick<PatrolResult>,ICameraService {

    private ImageView backImage;
    private TextView topTitle;
    private TipsGroupView<PatrolResult> patrol_tipsgroup;
    /**
     * Options shown in the tips group; index i here matches index i in stringList and in the list
     * returned by getBooleanClickUi.
     */
    List<PatrolResult> resultList = new ArrayList<PatrolResult>();
    /**
     * Reused selection flags, rebuilt by getBooleanClickUi on every selection with exactly one
     * true entry.
     */
    List<Boolean> booleanList = new ArrayList<Boolean>();
    List<String> stringList = new ArrayList<String>();
    private EditText patrol_check_edit;
    private TextView patrol_submit;
    private TextView patrol_check_edit_num;
    private RelativeLayout patrol_water_bg;
    private SimpleDraweeView wartmark_bottom_img;
    private SimpleDraweeView patrol_top_img;
    private TextView patrol_top_text;
    private TextView patrol_bottom_text;
    private String storeId = "";
    /**
     * Holds the intent's "checkId" extra and is sent as the record id both when loading options
     * and when submitting.
     */
    private String recordsId = "";
    /**
     * Raw status options; a null or empty list from the intent makes initView load them from the
     * service instead.
     */
    private List<PatrolCheckResult> checkStatusList = new ArrayList<PatrolCheckResult>();
    /**
     * Events the handler is added for in onCreate and removed for in onDestroy; both calls use
     * this same array.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
            EventHandler.Event.onStoreCheckUpdateFinished,
            EventHandler.Event.onCheckResultListFinished
    };
    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onCheckResultListFinished(Object... args) {
            PatrolDialogUtils.hiddenDialogProgress();
            if ((Integer) args[0] == 0) {
                if (args[1] instanceof PatrolBasicOptionsDto) {
                    initSuccess((PatrolBasicOptionsDto) args[1]);
                }

            } else if ((Integer) args[0] == 1) {

                if (args[1] instanceof String) {
                    showMyMessgae(args[1].toString());
                }
            } else if ((Integer) args[0] == 2) {

            }
        }

        @Override
        public void onStoreCheckUpdateFinished(Object... args) {
            PatrolDialogUtils.hiddenDialogProgress();
            if ((Integer) args[0] == 0) {
                if (args[1] instanceof PatrolBackBaseDto) {
                    initSuccess((PatrolBackBaseDto) args[1]);
                }

            } else if ((Integer) args[0] == 1) {
                if (args[1] instanceof String) {
                    showMyMessgae(args[1].toString());
                }
            } else if ((Integer) args[0] == 2) {

            }
        }

    };
    /**
     * True only when options were fetched from the service rather than passed in; after a
     * successful submit it makes initSuccess fire onLowListFrushFinish.
     */
    boolean isFromCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventControler.getDefault().register(this);
        EventHandler.addEventHandler(evts, eventHandler);
        storeId = getActivity().getIntent().getStringExtra("storeId");
        recordsId = getActivity().getIntent().getStringExtra(
                "checkId");
        checkStatusList = getActivity().getIntent().getParcelableArrayListExtra("statusList");
        getLocationAddress();
        getSysNum(getActivity());
    }

    public PatrolStoreResultFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.activity_patrolnew_statuscheck, null);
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
        isStartLocation = true;
        OpenWaterMarkAutomatic("10");
    }

    private void initView(View view) {
        topTitle = (TextView) view.findViewById(R.id.patrol_title);
        topTitle.setTextColor(getResources().getColor(
                R.color.patrol_grey_color));
        topTitle.setText(getResources().getString(R.string.patrol_check_result_title));
        backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        backImage.setVisibility(View.VISIBLE);

        patrol_water_bg = (RelativeLayout) view.findViewById(R.id.patrol_water_bg);
        wartmark_bottom_img = (SimpleDraweeView) view.findViewById(R.id.wartmark_bottom_img);
        patrol_top_img = (SimpleDraweeView) view.findViewById(R.id.patrol_top_img);
        patrol_top_text = (TextView) view.findViewById(R.id.patrol_top_text);
        patrol_bottom_text = (TextView) view.findViewById(R.id.patrol_bottom_text);
        patrol_tipsgroup = (TipsGroupView) view.findViewById(R.id.patrol_tipsgroup);
        patrol_check_edit = (EditText) view.findViewById(R.id.patrol_check_edit);
        patrol_submit = (TextView) view.findViewById(R.id.patrol_submit);
        patrol_check_edit_num = (TextView)view.findViewById(R.id.patrol_check_edit_num);
        initListener();
        // Options passed in the intent are shown at once; otherwise the screen waits for
        // onCheckResultListFinished, which reaches initData through initSuccess.
        if (checkStatusList != null && checkStatusList.size() >= 1) {
            initData();
        }else{
            isFromCheck = true;
            loadData();
        }

    }
    private void initSuccess(PatrolBackBaseDto dto){
        // A null DTO or null IsSuccess is ignored silently; only the text "False" in any case
        // keeps the screen open, and any other value shows the message and finishes the activity.
        if(dto != null && dto.getIsSuccess() != null ){
            if("False".equalsIgnoreCase(dto.getIsSuccess())){
                showMyMessgae("" + dto.getMessage());
            }else{
                showMyMessgae("" +  dto.getMessage());
                if(isFromCheck){
                    EventHandler.notifyEvent(EventHandler.Event.onLowListFrushFinish,0, "",this);
                }
                getActivity().finish();
            }
        }
    }

    private void initSuccess(PatrolBasicOptionsDto dto){
        // A null content list leaves the previous options and views unchanged.
        if(dto != null &&dto.getContent() != null ){
            checkStatusList = dto.getContent();
            initData();
        }
    }
    private void initListener() {
        patrol_tipsgroup.setIsLoadBgAndColor(true);
        patrol_tipsgroup.setLoadBgAndColor(R.drawable.patrol_border_blue, R.drawable.patrol_border_grey_e, getResources().getColor(R.color.patrol_white_color),getResources().getColor(R.color.patrol_grey_low_color));
        patrol_submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                submitData();
            }
        });
        patrol_check_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter changes only for non-empty text, e.g. typing "abc" shows 3/140;
                // deleting everything leaves the last shown count in place.
                if(!TextUtils.isEmpty(s.toString())){
                    patrol_check_edit_num.setText(s.toString().length()+"/140");
                }
            }
        });
        // Creates the camera helper on first use and stamps the user's name and the current date
        // into the watermark; OpenWaterMarkAutomatic later depends on the cameraImpl field being
        // set here.
        getCameraImpl().watermark(getTrueUserName() + "  " + StrUtils.getNowDate());
        // Fresh image lists for this view; imageResult appends every captured photo to list,
        // uploadList and imageList.
        list = new ArrayList<PatrolCompressImageBean>();
        uploadList = new ArrayList<PatrolCompressImageBean>();
        imageList = new ArrayList<PatrolCompressImageBean>();
        list_grid = new ArrayList<PatrolCompressImageBean>();
        uploadList_grid = new ArrayList<PatrolCompressImageBean>();
        imageList_grid = new ArrayList<PatrolCompressImageBean>();
        imageList.clear();
    }

    /**
     * 获得真实姓名
     * @return
     */
    private String  getTrueUserName(){
        // Prefers the employee name, then the basic user info name, then the stored user name;
        // e.g. no employee record but a user info name "A" gives "A".
        String s = "";
        EmployeeInfo empInfo = UserInfoController.getDefault().getEmlopyee();
        BasicUserInfo userInfo = PatrolUserInfoUtils.getInstance().getUserInfo();
        if (empInfo !=null && empInfo.getName() != null ) {
            s = s + empInfo.getName();
        }else
        if(userInfo != null && userInfo.getName() != null){
            s = userInfo.getName();
        } else{
            s = PatrolUserInfoUtils.getInstance().getUserName();
        }
        return s ;
    }

    /**
     * Id of the chosen result option, sent as the result id by submitData; it stays empty until
     * initData or a tap sets it.
     */
    private String selectedResultId="";

    /**
     * The first option is preselected, so selectedResultId always holds a valid id whenever there
     * is at least one option.
     */
    private void initData() {
        resultList.clear();
        if (checkStatusList != null && checkStatusList.size() > 0) {
            // Ids and texts are copied from each status entry in order, so the chip order matches
            // the list order.
            for (int i = 0; i < checkStatusList.size(); i++) {
                resultList.add(new PatrolResult(checkStatusList.get(i).getId(),checkStatusList.get(i).getText(),false));
                if(i == 0){
                    resultList.get(i).setChecked(true);
                    selectedResultId = resultList.get(i).getId();
                }
            }
        }

        // Existing chips are removed first so a reload through initSuccess does not append a
        // second set.
        patrol_tipsgroup.removeAllViews();
        stringList.clear();
        for (PatrolResult result : resultList) {
            stringList.add(result.getName());
        }
        // An empty resultList would make getBooleanClickUi fail on index 0, so the views are built
        // only when there is at least one status entry.
        if (!resultList.isEmpty()) {
            patrol_tipsgroup.initViews(stringList,
                    getBooleanClickUi(resultList, 0),
                    resultList, this,  false);
        }
    }

    private void loadData() {
        // The dialog is hidden again by onCheckResultListFinished, whatever status comes back.
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        PatrolStoreCheckResultListServiceProcessing.getStoreCheckList(CommonStoreResultParam.getCommonStoreParam(
                storeId,recordsId), getActivity());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        }

    }

    private void submitData() {
        // Each call takes at most one step; e.g. with an address and start photo but no end photo,
        // the first tap opens the camera with flag 11 and later taps only request the location
        // again.
        if (TextUtils.isEmpty(address)) {
            showMessage("正在定位，请稍后...");
        } else if(TextUtils.isEmpty(waterPicture)){
            showMessage("开启五定拍照，请稍后...");
            // isStartLocation is cleared in onResume, so returning to the screen without an
            // uploaded start photo reopens the camera on the next tap.
            if(!isStartLocation){
                isStartLocation = true;
                OpenWaterMarkAutomatic("10");
            }else{
                getLocationAddress();
            }
        } else if(TextUtils.isEmpty(waterPictureEnd)){
            showMessage("开启五定拍照，请稍后...");
            if(!isEndLocation){
                isEndLocation = true;
                OpenWaterMarkAutomatic("11");
            }else{
                getLocationAddress();
            }
        }else {
            // Both uploaded photo paths are joined with a semicolon, start photo first.
            String enfAuthUserProfile = waterPicture + ";" + waterPictureEnd;
            PatrolDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
            String remark = patrol_check_edit.getText().toString();
            EnforceParam enforceParam = new EnforceParam();
            // selectedResultId is the id of the currently selected result option; it is set in
            // initData and again on every selection through getBooleanClickUi.
            enforceParam =enforceParam.getEnforceParam(storeId,selectedResultId, null, recordsId,remark,enfAuthUserProfile);
            // The update result comes back through onStoreCheckUpdateFinished.
            PatrolBaseOutParam<EnforceParam> reInspectionBaseOutParam = new PatrolBaseOutParam<EnforceParam>(enforceParam);
            PatrolStoreCheckupdateServiceProcessing.getStoreCheckTimes(reInspectionBaseOutParam, getActivity());
        }
    }

    private List<Boolean> getBooleanClickUi(List<PatrolResult> strList,
                                            int position) {

        // As a side effect the selection is stored here, read from resultList, so position must be
        // a valid index of resultList.
        selectedResultId = resultList.get(position).getId();

        booleanList.clear();
        // E.g. three options and position 1 give [false, true, false]; the same list object is
        // returned every time and is cleared on the next call.
        for (int i = 0; i < strList.size(); i++) {
            if (i == position) {
                booleanList.add(true);
            } else {
                booleanList.add(false);
            }
        }
        return booleanList;
    }

    /**
     * Tapping an option rebuilds the whole group with only that option selected, which also moves
     * selectedResultId to it.
     */
    @Override
    public void onClick(int position, PatrolResult t) {
        patrol_tipsgroup.removeAllViews();
        patrol_tipsgroup.initViews(stringList,
                getBooleanClickUi(resultList, position),
                resultList,this,  false);
    }

    @Override
    public void onClick1(int position, PatrolResult t) {

    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreate, then releases the camera helper; a failure
        // while unregistering the camera is only logged.
        EventHandler.removeEventHandler(evts, eventHandler);
        EventControler.getDefault().unregister(this);
        try{
            if(cameraImpl != null){
                cameraImpl.unregister();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    CameraImpl cameraImpl = null;
    private CameraImpl getCameraImpl(){
        if(cameraImpl == null){
            try{
                // If registration throws, the exception is logged and null is returned, so the
                // next call tries again.
                cameraImpl = CameraImpl.newInstance().register(getActivity(),this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }
    /**
     * 自动打开相机
     * @param flag 10/11 头和尾
     */
    private void OpenWaterMarkAutomatic(String flag) {
        // Passes the cameraImpl field directly, so the camera must already exist from
        // getCameraImpl in initListener; an unknown address is added as the text "null".
        StrUtils.OpenWaterMarkAutomatic(cameraImpl,flag,""+ PatrolUserInfoUtils.getInstance().getUserName(),"巡查执法",""+address);
    }

    @Override
    public ViewGroup getRootView() {
        // The camera service works inside this container, whose background setWatermark replaces.
        return patrol_water_bg;
    }

    String waterPicture = "";
    String waterPictureEnd = "";
    @Override
    public void setPhotograph(Bitmap bitmap, String mPath, Object object) {
        // The bitmap is saved to a file first; object is parsed as an integer flag, so 10 fills
        // the top preview and 11 the bottom one, each at half of width, and a non-numeric value
        // throws NumberFormatException.
        if (getActivity() != null && bitmap != null && bitmap != null){
            String imagePath = PatrolViewUtil.saveBitmap(getActivity(), bitmap);
            // Kept in the static flagPath so getCameraImageBean can tag the new bean; being
            // static, the value is shared by every instance of this fragment.
            flagPath = Integer.parseInt(object.toString());
            if(flagPath == 10){
                PatrolImageLoadUtils.setControllerListener(patrol_top_img, imagePath, width /2, patrol_top_text);
            }
            if(flagPath == 11){
                PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img, imagePath, width/2, patrol_bottom_text);
            }
            imageResult(null, null, "", imagePath);
        }

    }

    @Override
    public void setWatermark(Bitmap bitmap, String mPath) {
        if(bitmap != null) {
            patrol_water_bg.setBackground(PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap),getActivity()));
        }
    }


    private static int flagPath = 0;

    private void imageResult(Intent data, Uri imageUri, String flag, String imagePath) {
        File cameraImg = null;
        if (imagePath != null) {
            cameraImg = new File(imagePath);
        }
        // A missing file skips everything, so no bean is created for it.
        if(cameraImg != null && cameraImg.exists()){
            PatrolCompressImageBean bean = getCameraImageBean(imagePath);
            if(bean != null){

                list.add(bean);
                uploadList.add(bean);
                imageList.add(bean);
                // Reporting the bean at once with status pre sets neither photo path; that happens
                // only when updateUi sees the uploaded status.
                updateUi(bean,false,"1");

                int degree = readPictureDegree(imagePath);
                Bitmap cameraBitmap;
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // Size in kilobytes by integer division, e.g. a 3,000,000-byte file gives 2929,
                // over 2048, so inSampleSize 2 halves each dimension; files of 400 KB or less get
                // 0, which BitmapFactory treats as 1.
                long fileLength = cameraImg.length()/1024;
                if(fileLength > 2048){
                    bitmapOptions.inSampleSize = 2;
                }else if(fileLength <= 2048 && fileLength > 400){
                    bitmapOptions.inSampleSize = 1;
                }else {
                    bitmapOptions.inSampleSize = 0;
                }
                cameraBitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);
                // The decoded bitmap is rotated by the degree read from the file and written back
                // over the same path before compressImages runs.
                cameraBitmap = rotaingImageView(cameraBitmap, degree);
                try {
                    saveMyBitmap(imagePath,cameraBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                compressImages(50,200);
            }
        }
    }

    /**
     * Returns null when the fragment is detached or the path is empty; an empty path also shows a
     * retake message.
     */
    private PatrolCompressImageBean getCameraImageBean(String localPath) {
        PatrolCompressImageBean bean = null;
        if(getActivity() != null){
            if(TextUtils.isEmpty(localPath)){
                showMessage("拍照失败,请重新拍照");
            }else{
                bean = new PatrolCompressImageBean();
                bean.setLocalPath(localPath);
                bean.setLocalPath_temp(localPath);
                bean.setUploadStatus(PatrolPicView.UploadStatus.pre);
                bean.setUploadType(uploadType);
                bean.setProgress(0);
                // Tags the bean with the flag of the photo just taken, which updateUi matches
                // against "10" and "11".
                bean.setImageFlag(""+flagPath);
                bean.setIsCompress("0");
            }
        }
        return bean;
    }

    @Override
    public void updateUi(PatrolCompressImageBean bean, boolean isusually,String flag) {
        // Only beans with status uploaded set a path; a flag-10 upload fills waterPicture, and a
        // flag-11 upload fills waterPictureEnd and calls submitData at once, so the form submits
        // itself once the end photo is up.
        if("10".equals(bean.getImageFlag())
                && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded){
                waterPicture = bean.getUploadPath();
        }
        if("11".equals(bean.getImageFlag())
                && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded){
                waterPictureEnd = bean.getUploadPath();
            submitData();
        }
        // getImageFlag must not be null here, since equals is called on it; flags "4" and "-1" go
        // to the grid adapter instead.
        if (bean.getImageFlag().equals("4")
                || bean.getImageFlag().equals("-1")) {
            initGridAdapter(flag,bean.getUploadType());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resetting both flags lets submitData reopen the camera for any photo still missing after
        // the user returns.
        isStartLocation = false;
        isEndLocation = false;
    }
    boolean isEndLocation = false;
    boolean isStartLocation = false;
}
