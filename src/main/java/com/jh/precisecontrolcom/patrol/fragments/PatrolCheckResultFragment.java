/*
 * Drives a screen where the user picks one result option for a store check, takes a start photo
 * and an end photo with a watermark, adds a remark of up to 140 characters and submits them. The
 * options come from the launching intent's "statusList" or from a list request whose answer
 * arrives through the event handler. Either way they end in initData, which fills the tip group
 * and preselects the first option. Photos tagged 10 (start) and 11 (end) store their upload paths
 * once uploaded, and the uploaded end photo runs submitData again. A successful submit asks the
 * server for the next step of the chosen option, then opens the opinion screen or closes the
 * activity.
 */
package com.jh.precisecontrolcom.patrol.fragments;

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
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.patrolupload.fragment.BasePartlFragment;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.view.PatrolPicView;
import com.jh.precisecontrolcom.controlopinion.ui.StartControlOpinionActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolLawEnforcementActivity;
import com.jh.precisecontrolcom.patrol.interfaces.OnTipsGroupItemClick;
import com.jh.precisecontrolcom.patrol.model.EnforceParam;
import com.jh.precisecontrolcom.patrol.model.PatrolCheckResult;
import com.jh.precisecontrolcom.patrol.model.PatrolResult;
import com.jh.precisecontrolcom.patrol.model.res.ResNextStepDto;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.CommonStoreResultParam;
import com.jh.precisecontrolcom.patrol.net.params.PatrolCheckNextStepParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolBasicOptionsDto;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreCheckResultListServiceProcessing;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreCheckupdateServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.OnMultiClickListener;
import com.jh.precisecontrolcom.patrol.utils.PatrolImageLoadUtils;
import com.jh.precisecontrolcom.patrol.utils.StrUtils;
import com.jh.precisecontrolcom.patrol.view.TipsGroupView;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolUserInfoUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.EmployeeInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos, watermarks and addresses reach this fragment through its camera-service and location
 * callbacks, and option taps through the tip group callbacks.
 */
public class PatrolCheckResultFragment extends BasePartlFragment implements View.OnClickListener , OnTipsGroupItemClick<PatrolResult> , ICameraService,IInspectLocationResultCallBack {


    private ImageView backImage ;
    public ImageView deleteAddress;
    private SimpleDraweeView patrol_top_img ;
    private SimpleDraweeView wartmark_bottom_img ;
    private TextView patrol_top_text ;
    private TextView patrol_bottom_text ;
    private TipsGroupView<PatrolResult> patrol_tipsgroup ;
    private EditText patrol_check_edit ;
    private TextView patrol_check_edit_num ;
    private TextView patrol_submit ;
    private TextView topTitle ;
    private RelativeLayout patrol_water_bg ;

    /**
     * resultList, stringList and booleanList stay index-aligned. Entry i of each describes the
     * same option: stringList holds its label and booleanList whether it is selected.
     */
    List<PatrolResult> resultList = new ArrayList<>() ;
    List<Boolean> booleanList = new ArrayList<>() ;
    List<String> stringList = new ArrayList<>() ;


    private String storeId = "" ;
    private String recordsId = "" ;

    /**
     * Becomes null when the intent has no "statusList" extra; initView and initData both check for
     * null before reading it.
     */
    private List<PatrolCheckResult> checkStatusList = new ArrayList<>() ;

    /**
     * The two events eventHandler listens to. The same array goes to addEventHandler in onCreate
     * and removeEventHandler in onDestroy, so registration and removal match.
     */
    private EventOldHandler.Event evts[] = new EventOldHandler.Event[]{
            EventOldHandler.Event.onStoreCheckUpdateFinished,
            EventOldHandler.Event.onCheckResultListFinished,
    };

    private EventOldHandler eventHandler = new EventOldHandler() {
        @Override
        public void onCheckResultListFinished(Object... objects) {
            InspectSelfDialogUtils.hiddenDialogProgress();

            if((int)objects[0]==0){//成功
                if (objects[1]instanceof PatrolBasicOptionsDto) {
                    initSuccess((PatrolBasicOptionsDto) objects[1]);
                }
            }else  if((int)objects[0]==1){//失败
                if (objects[1]instanceof String) {
                    showMyMessgae(objects[1].toString());
                }
            }else  if((int)objects[0]==2){//token
            }
        }

        @Override
        public void onStoreCheckUpdateFinished(Object... objects) {
            InspectSelfDialogUtils.hiddenDialogProgress();
            if((int)objects[0]==0){//成功
                if (objects[1]instanceof PatrolBackBaseDto) {
                    initSuccess((PatrolBackBaseDto) objects[1]);
                }
            }else  if((int)objects[0]==1){//失败
                if (objects[1]instanceof String) {
                    showMyMessgae(objects[1].toString());
                }
            }else  if((int)objects[0]==2){//token
            }
        }
    } ;
    /**
     * Set only when the options had to be fetched instead of coming from the intent; a successful
     * submit then broadcasts onLowListFrushFinish.
     */
    boolean isFromCheck=false ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here, before onViewCreated sends any request, puts the handler in place
        // before responses can arrive.
        EventOldHandler.addEventHandler(evts,eventHandler);

        storeId = getActivity().getIntent().getStringExtra("storeId") ;
        // The "checkId" extra becomes recordsId, which is sent with the list request, with the
        // submit and to the opinion screen.
        recordsId = getActivity().getIntent().getStringExtra("checkId") ;
        checkStatusList = getActivity().getIntent().getParcelableArrayListExtra("statusList") ;
        getSysNum(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_patrol_check_statuscheck, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        topTitle = view.findViewById(R.id.patrol_title) ;
        topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
        topTitle.setText("执法处理");

        backImage = view.findViewById(R.id.patrol_title_cancel) ;
        backImage.setOnClickListener(this);
        backImage.setVisibility(View.VISIBLE);


        patrol_water_bg = view.findViewById(R.id.patrol_water_bg) ;
        wartmark_bottom_img = view.findViewById(R.id.wartmark_bottom_img) ;
        patrol_top_img = view.findViewById(R.id.patrol_top_img) ;
        patrol_top_text = view.findViewById(R.id.patrol_top_text) ;
        patrol_bottom_text = view.findViewById(R.id.patrol_bottom_text) ;
        patrol_tipsgroup = view.findViewById(R.id.patrol_tipsgroup) ;
        patrol_check_edit = view.findViewById(R.id.patrol_check_edit) ;
        patrol_submit = view.findViewById(R.id.patrol_submit) ;
        patrol_check_edit_num = view.findViewById(R.id.patrol_check_edit_num) ;


        // address starts as a non-empty default, so unless it has been cleared the start camera
        // (tag 10) opens at once. Otherwise a location lookup runs first, and its success opens
        // that camera.
        if (!TextUtils.isEmpty(address)) {
            OpenWaterMarkAutomatic("10");
        } else {
            getLocationAddress();
        }
        initListener() ;
        // loadData always runs once. Options from the intent are shown immediately and replaced if
        // the fetched list arrives. Without them a second request is sent and isFromCheck is set.
        loadData() ;
        if(checkStatusList!= null && checkStatusList.size()>=1){
            initData() ;
        }else{
            isFromCheck = true ;
            loadData() ;
        }
    }

    private void initSuccess(PatrolBackBaseDto tBasePatrolOutDtos) {
        // A successful submit shows the server message, notifies the list screen when options were
        // fetched, and then requests the next step for id_2. A failed one only shows the message.
        if (tBasePatrolOutDtos!=null) {
            if(tBasePatrolOutDtos.getIsSuccess()){
                showMyMessgae(tBasePatrolOutDtos.getMessage() +"");
                if(isFromCheck){
                    EventOldHandler.notifyEvent(EventOldHandler.Event.onLowListFrushFinish, 0, "", this);
                }
                checkToNextStep();
            }else{
                showMyMessgae(tBasePatrolOutDtos.getMessage() +"");
            }
        }
    }

    private void turnToCheckReform() {
        Intent tent = new Intent(getActivity(), PatrolLawEnforcementActivity.class) ;
        tent.putExtra("storeId",storeId) ;
        tent.putExtra("InspectRecordId",recordsId) ;
        startActivity(tent);
    }

    private void initSuccess(PatrolBasicOptionsDto tBasePatrolOutDtos) {
        // A null dto or null content leaves the options already on screen untouched.
        if (tBasePatrolOutDtos!=null && tBasePatrolOutDtos.getContent() != null) {
            checkStatusList = tBasePatrolOutDtos.getContent();
            initData();
        }
    }

    private void initListener() {
        // Selected and unselected chips get the blue and grey borders with white and grey text.
        patrol_tipsgroup.setIsLoadBgAndColor(true);
        patrol_tipsgroup.setLoadBgAndColor(R.drawable.border_patrol_check_blue,R.drawable.border_patrol_check_grey_e,
                R.color.patrol_white_color,R.color.self_inspect_999999);

        patrol_submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                submitData() ;
            }
        });

        patrol_check_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Non-empty text shows its length; deleting all text resets the counter to zero.
                    patrol_check_edit_num.setText((editable.toString().length()) + "/140");
                } else {
                    patrol_check_edit_num.setText("0/140");
                }
            }
        });

        // The watermark text is the user name, two spaces and the current date from StrUtils.
        getCameraImpl().watermark(getTrueUserName()+ "  " + StrUtils.getNowDate());

        // Fresh image lists held by the base fragment. imageResult appends each captured photo to
        // list, uploadList and imageList.
        list = new ArrayList<PatrolCompressImageBean>();
        uploadList = new ArrayList<PatrolCompressImageBean>();
        imageList = new ArrayList<PatrolCompressImageBean>();
        list_grid = new ArrayList<PatrolCompressImageBean>();
        uploadList_grid = new ArrayList<PatrolCompressImageBean>();
        imageList_grid = new ArrayList<PatrolCompressImageBean>();
        imageList.clear();
    }

    /**
     * Name precedence is the employee name, then the basic user info name, then the stored user
     * name, so an employee record with a name always wins.
     */
    private String getTrueUserName(){
        String s =  "";
        EmployeeInfo empInfo = UserInfoController.getDefault().getEmlopyee() ;
        BasicUserInfo userInfo = PatrolUserInfoUtils.getInstance().getUserInfo() ;
        if (empInfo!= null && empInfo.getName()!= null) {
            s = ""+empInfo.getName() ;
        }else if(userInfo != null && userInfo.getName()!= null){
            s = userInfo.getName() ;
        }else{
            s = PatrolUserInfoUtils.getInstance().getUserName();
        }
        return s ;
    }

    private void initData() {
        resultList.clear();
        if(checkStatusList!= null && checkStatusList.size()>0){
            // Every option starts unchecked and keeps its isReform flag. The first is checked and
            // its id becomes id_2, the default submit target. For example, with options A, B and
            // C, A is checked and id_2 is A's id.
            for (int i = 0 ; i<checkStatusList.size() ; i++) {
                resultList.add(new PatrolResult(checkStatusList.get(i).getId(), checkStatusList.get(i).getText(), false,checkStatusList.get(i).isIsReform())) ;
                if(i==0){
                    resultList.get(i).setChecked(true);
                    id_2 = resultList.get(i).getId() ;
                }
            }
        }
        // Old chips are removed before rebuilding, so repeated calls do not stack duplicate views.
        patrol_tipsgroup.removeAllViews();
        stringList.clear() ;
        for (PatrolResult result:resultList) {
            stringList.add(result.getName()) ;
        }

        // getBooleanClickUi(…, 0) indexes resultList directly, so the views are built only when the
        // content list from the server is not empty.
        if (!resultList.isEmpty()) {
            patrol_tipsgroup.initViews(stringList, getBooleanClickUi(resultList, 0), resultList, this,false);
        }
    }

    private void loadData() {
        InspectSelfDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...") ;
        // The answer is delivered to onCheckResultListFinished, which hides this dialog.
        PatrolStoreCheckResultListServiceProcessing.getStoreCheckList(CommonStoreResultParam.getCommonStoreParam(storeId,recordsId), getActivity()) ;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        }
    }

    private void submitData(){

        // No address means nothing is sent. A location success sets the address and reopens the
        // start camera.
        if(TextUtils.isEmpty(address)){
            showMessage("正在定位，请稍后...");
            return ;
        }
        // The first attempt without a start photo opens the tag-10 camera. Later attempts, until
        // onResume clears the flag, run a location lookup instead; its success also opens the
        // tag-10 camera.
        if (TextUtils.isEmpty(waterPicture)) {
            showMessage("开启五定拍照，请稍后...");
            if (!isStartLocation) {
                isStartLocation = true;
                OpenWaterMarkAutomatic("10");
            } else {
                getLocationAddress();
            }
            return;
        }
        // Same gate for the end photo: the first attempt opens the tag-11 camera, and later ones
        // fall back to locating.
        if (TextUtils.isEmpty(waterPictureEnd)) {
            showMessage("开启五定拍照，请稍后...");
            if (!isEndLocation) {
                isEndLocation = true;
                OpenWaterMarkAutomatic("11");
            } else {
                getLocationAddress();
            }
            return;
        }
        String enfAuthUserProfile = "" ;
        // Both upload paths are joined with a semicolon, for example "a.jpg" and "b.jpg" give
        // "a.jpg;b.jpg".
        enfAuthUserProfile = waterPicture +";"+waterPictureEnd;
        InspectSelfDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...") ;
        String remark = patrol_check_edit.getText().toString() ;
        new EnforceParam() ;
        EnforceParam enforceParam = EnforceParam.getEnforceParam(storeId,id_2,null,recordsId,remark,enfAuthUserProfile) ;
        // The result arrives through onStoreCheckUpdateFinished, which hides the progress dialog.
        PatrolStoreCheckupdateServiceProcessing.getStoreCheckTimes(new PatrolBaseOutParam<EnforceParam>(enforceParam), getActivity()) ;
    }

    /**
     * The selection is read from resultList, and strList only supplies the size; callers pass
     * resultList itself. postion must be a valid index. For position 1 of 3 it returns [false,
     * true, false] and sets id_2 to the second id. The submit label follows that option's
     * isReform. booleanList is cleared and reused, so the field itself is returned.
     */
    private List<Boolean> getBooleanClickUi(List<PatrolResult> strList , int postion){
        id_2 = resultList.get(postion).getId() ;
        nowCheckedPatrolResult = resultList.get(postion) ;
        if(nowCheckedPatrolResult.isIsReform()){
            patrol_submit.setText("整改设置");
        }else{
            patrol_submit.setText("立即保存");
        }
        booleanList.clear() ;
        for (int i = 0 ; i < strList.size() ; i++) {
            if(i == postion){
                booleanList.add(true) ;
            }else {
                booleanList.add(false) ;
            }
        }
        return booleanList ;
    }

    @Override
    public void onClick(int postion, PatrolResult patrolResult) {
        nowCheckedPatrolResult = patrolResult ;
        if(nowCheckedPatrolResult.isIsReform()){
            patrol_submit.setText("整改设置");
        }else{
            patrol_submit.setText("立即保存");
        }

        patrol_tipsgroup.removeAllViews();
        patrol_tipsgroup.initViews(stringList, getBooleanClickUi(resultList, postion), resultList, this,false);
    }

    @Override
    public void onClick1(int postion, PatrolResult patrolResult) {

    }

    @Override
    public void onDestroy() {
        // The camera is unregistered and the handler removed before super, undoing getCameraImpl
        // and onCreate.
        try {
            if (null != cameraImpl) {
                cameraImpl.unregister();
                cameraImpl = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventOldHandler.removeEventHandler(evts,eventHandler);

        super.onDestroy();
    }

    CameraImpl cameraImpl = null;

    /**
     * Creates the camera on first use. If register throws, the error is printed, the field stays
     * null and null is returned, and the next call tries again.
     */
    private CameraImpl getCameraImpl() {
        if (null == cameraImpl) {
            try {
                cameraImpl = CameraImpl.newInstance().register(
                        getActivity(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }

    /**
     * fla is passed through as the photo tag: 10 for the start photo, 11 for the end.
     * getCameraImpl is called for its side effect of creating the field, which is then used
     * directly.
     */
    private void OpenWaterMarkAutomatic(String fla) {
        getCameraImpl();
        StrUtils.OpenWaterMarkAutomatic(
                cameraImpl,
                fla,
                "" +  PatrolUserInfoUtils.getInstance().getUserName(),
                "巡查执法", "" + address);
    }
    /**
     * Upload paths of the start and end photos. Only updateUi sets them, and submitData sends
     * nothing while either is empty.
     */
    String waterPicture = "";
    String waterPictureEnd = "";

    @Override
    public ViewGroup getRootView() {
        return patrol_water_bg;
    }

    /**
     * This field is static, so it is shared by all instances. It holds the tag of the latest photo
     * so getCameraImageBean can stamp it on the bean.
     */
    private static int flagPath = 0;
    @Override
    public void setPhotograph(Bitmap bitmap, String path, Object tag) {

        if (getActivity() != null) {
            if (bitmap != null) {
                if (bitmap != null) {
                    String imagePath = PatrolViewUtil.saveBitmap(getActivity(), bitmap);
                    // The tag is read as an integer. 10 fills the top preview and 11 the bottom
                    // one, each at half of width. It is set before imageResult because
                    // getCameraImageBean reads it.
                    flagPath = Integer.parseInt(tag.toString());
                    if (flagPath == 10) {
                        PatrolImageLoadUtils.setControllerListener(patrol_top_img,imagePath,width/2,patrol_top_text);
                    }
                    if (flagPath == 11) {
                        PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img,imagePath,width/2,patrol_bottom_text);
                    }
                    imageResult(null, null,"", imagePath);
                }
            }
        }
    }

    @Override
    public void setWatermark(Bitmap bitmap, String path) {
        // A null bitmap leaves the current background in place.
        if (bitmap!= null) {
            patrol_water_bg.setBackground(PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap),getActivity()));
        }
    }

    /**
     * Only signPath is used. The photo is recorded and marked for the UI, decoded, rotated
     * upright, written back to the same file, and then compression starts.
     */
    private void imageResult(Intent data, Uri imageUri, String localPath, String signPath) {
        File cameraImg = null;
        if (signPath != null) {
            cameraImg = new File(signPath);
        }
        if (cameraImg != null && cameraImg.exists()) {
            PatrolCompressImageBean bean = getCameraImageBean(signPath);
            if (null != bean) {
                list.add(bean);
                uploadList.add(bean);
                imageList.add(bean);
                updateUi(bean, false, "1");

                int degree = readPictureDegree(signPath);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // The size is in whole KB by integer division. Above 2048 KB each dimension is
                // halved. From 401 to 2048 KB, and at 400 KB or less, the image decodes at full
                // size, since BitmapFactory treats values below 1 as 1. For example, 3,145,728
                // bytes is 3072 KB, which gives inSampleSize 2.
                long fileLength = cameraImg.length() / 1024;
                if (fileLength > 2048) {
                    bitmapOptions.inSampleSize = 2;
                } else if (fileLength <= 2048 && fileLength > 400) {
                    bitmapOptions.inSampleSize = 1;
                } else {
                    bitmapOptions.inSampleSize = 0;
                }
                Bitmap cameraBitmap = BitmapFactory.decodeFile(signPath, bitmapOptions);
                Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);
                try {
                    // The rotated bitmap overwrites the original file, so compression and upload
                    // read the upright image. A write failure is only printed, and compression
                    // still runs.
                    saveMyBitmap(signPath, newBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                compressImages(50, 200);
            }
        }
    }

    /**
     * An empty path shows a retake message and returns null, and imageResult then skips the photo.
     * A new bean starts in the pre state with progress 0, uncompressed, and flagged with flagPath.
     */
    private PatrolCompressImageBean getCameraImageBean(String path) {
        PatrolCompressImageBean bean = null;
        if (getActivity() != null) {
            if (TextUtils.isEmpty(path)) {
                showMessage("拍照失败,请重新拍照");
            } else {
                bean = new PatrolCompressImageBean();
                bean.setLocalPath(path);
                bean.setLocalPath_temp(path);
                bean.setUploadStatus(PatrolPicView.UploadStatus.pre);//刚开始，图片的状态
                bean.setUploadType(uploadType);//刚开始，图片的类型
                bean.setProgress(0);
                bean.setImageFlag(flagPath+"");
                bean.setIsCompress("0");
            }
        }
        return bean;
    }

    @Override
    public void updateUi(final PatrolCompressImageBean bean, boolean del, String gridflag) {
        // Paths are stored only for beans in the uploaded state; imageResult passes a pre-state
        // bean, so nothing is stored then. The uploaded end photo re-enters submitData, which
        // sends the form once the address and start photo are also present.
        if ("10".equals(bean.getImageFlag()) && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded) {
            waterPicture = bean.getUploadPath();
        }
        if ("11".equals(bean.getImageFlag()) && bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded){
            waterPictureEnd = bean.getUploadPath();
            submitData();
        }
        // Only flags "4" and "-1" refresh the grid; photos 10 and 11 never do.
        if (bean.getImageFlag().equals("4") || bean.getImageFlag().equals("-1")) {
            initGridAdapter(gridflag,bean.getUploadType());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing both flags lets submitData open each camera once more after the screen returns,
        // before it falls back to locating.
        isStartLocation = false;
        isEndLocation = false;
    }

    public boolean isGetCurrentAddress = true;
    /**
     * This non-empty default decides the first branch in initView and lets submitData pass its
     * address check.
     */
    public String address = "1";
    public LocationInfo mLocation = null;
    boolean isEndLocation = false;
    boolean isStartLocation = false;

    @Override
    public void success(String address1, LocationInfo locationInfo) {
        // An empty address is ignored, with no retry and no camera. Otherwise the address is
        // stored and the start camera opens. isStartLocation is set so that a later submit still
        // missing the start photo locates instead of reopening the camera.
        if (!TextUtils.isEmpty(address1)) {
            address = address1;
            mLocation = locationInfo;
            isStartLocation = true;
            isStartLocation = true;
            OpenWaterMarkAutomatic("10");
        }
    }


    @Override
    public void fail() {
        // Each failure starts another lookup on the existing helper; no retry limit is kept here,
        // and a timeout does nothing.
        reLocationAddress();
    }

    @Override
    public void timeOut() {

    }

    private GetLocationUtils getLocationUtils;

    public void getLocationAddress() {
        // A new helper is made on every call and replaces the previous one; reLocationAddress
        // reuses it when present.
        getLocationUtils = new GetLocationUtils(getActivity());
        getLocationUtils.setLocationResultCallBack(this);
        getLocationUtils.getLocation();
    }

    public void reLocationAddress() {
        if(getLocationUtils == null) {
            getLocationUtils = new GetLocationUtils(getActivity());
            getLocationUtils.setLocationResultCallBack(this);
        }
        getLocationUtils.getLocation();
    }

    private String id_2 = "" ;
    private PatrolResult nowCheckedPatrolResult = null ;



    private void checkToNextStep(){
        // id_2, the currently selected option, decides which next step the server returns.
        PatrolCheckNextStepParam nextStepParam= new PatrolCheckNextStepParam(ParamUtils.getOrgId(), ParamUtils.getAppId(), ParamUtils.getUserId(), ParamUtils.getClientType(), id_2) ;
        HttpRequestUtils.postHttpData(nextStepParam, PatrolCheckManagerContants.GetBasicOptionDetail(), new ICallBack<ResNextStepDto>() {
            @Override
            public void success(ResNextStepDto nextStepDto) {
                // Nothing is done if the fragment was detached before the response arrived.
                if (getActivity() == null) {
                    return;
                }
                // An unsuccessful response leaves the activity open. With isAuto set, the opinion
                // screen opens for recordsId; otherwise the activity closes.
                if(nextStepDto!= null && nextStepDto.getIsSuccess()){
                    if(nextStepDto!=null && nextStepDto.getContent()!= null&& nextStepDto.getContent().getIsAuto()){
                        StartControlOpinionActivity.StartControlOpinionActivity(getActivity(),true,null,recordsId,true);
                    }else{
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNetWorkErr) {
                // A network or server failure closes the activity, if still attached, without any
                // message.
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }
        },ResNextStepDto.class) ;
    }

}
