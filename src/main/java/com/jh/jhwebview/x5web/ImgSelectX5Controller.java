/*
 * Serves a web page's image request inside an X5 WebView. onStart parses the JSON request and then
 * starts a camera capture, a face-recognition capture, or a picker dialog fragment. Captured or
 * picked images become UploadFileInfo records for an upload dialog manager, and the upload
 * listener turns the returned files into SelectImgDTO lists. Results go back to the page as
 * javascript strings posted through EventControler. onStart sets type, imgSelectFromWebDTO, urlTag
 * and mContext, which every later step reads, so it must run before any callback; the camera
 * implementation is created lazily and released after upload, on capture mode -1, or in onDestory.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.common.utils.CPlusSharePreference;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.jhwebview.imgselect.callback.ISelectResultCallBack;
import com.jh.jhwebview.imgselect.dto.ImgSelectFromWebDTO;
import com.jh.jhwebview.imgselect.dto.SelectImgDTO;
import com.jh.jhwebview.imgselect.dto.UpLoadImageDTO;
import com.jh.jhwebview.imgselect.dto.UpLoadImgAttr;
import com.jh.jhwebview.imgselect.fragment.SelectImgDialogFragment;
import com.jh.jhwebview.utils.ImgHandleUtils;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ImgSelectX5Controller implements IBusinessDeal,ICameraService {

    /**
     * Read once when the class loads; buildFilePath uses it as the root of the temporary capture
     * path.
     */
    private static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * Preferences file name that saveImgType writes to, under the key IMGTYPE.
     */
    private static final String JHOA_IMGTYPE = "jhoa_imgType";
    /**
     * Compared with the selectType from the picker callback; only CHOOSE_CAPTURE is handled
     * differently there, and any other value takes the gallery branch.
     */
    public static final int CHOOSE_CAPTURE = 546;//拍照
    public static final int CHOOSE_GALLERY = 819;//选择照片

    public static final String SELECT_IMG_DEL = "selectimgdel" ;//webdialog 删除图片
    public static final String SELECT_IMG_UPLOAD = "selectimgupload" ;// webdialog 上传图片
    public static final String SELECT_IMG_RULE = "selectimgrule" ;// webdialog 选择图片


    /**
     * Stays -1 until onStart accepts business type 0, 1 or 2, and is echoed as businessType in
     * every result, so errors posted before that report -1.
     */
    private int type = -1;//业务maoshu
    private ImgSelectFromWebDTO imgSelectFromWebDTO;//图片选择dto
    private String urlTag;     //web传入的url标识
    /**
     * Set from the picker callback and kept until the upload finishes, so setResult can hand it to
     * dealSelectedImg.
     */
    private ArrayList<String> selectImgDelList = null;//图片选择 删除的 集合
    public static final String IMGSELECT_FRAGMENTDIALOG_TAG = "imgselectfragmentdialogtag";//Fragment Tag
    /**
     * Looked up again on every onStart; a null lookup makes uploadImgToServer post
     * componentNotExist instead of uploading.
     */
    private IUpLoadDialogManager iUpLoadDialogManager;//对话框管理类
    private Context mContext;
    private WebView mView;
    private static String IMGTYPE = "imgType";

    /**
     * Only the view is stored here; mContext is set in onStart, so the camera and upload paths
     * need onStart to run first.
     */
    public ImgSelectX5Controller(WebView mView) {
        this.mView = mView;
    }

    /**
     * Every path that does not return early ends at the parseDTOError post at the bottom. This
     * covers empty JSON, a null DTO, empty businessJson, a null ImgSelectFromWebDTO, a context
     * that is not a FragmentActivity, and a JSON parse exception.
     */
    @Override
    public void onStart(Activity context, String strJson, String urlTag) {
        // Normalised so the stored tag is never null.
        if (urlTag == null) {
            urlTag = "";
        }
        this.urlTag = urlTag;
        mContext = context;
        iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
        try {
            if (!TextUtils.isEmpty(strJson)) {
                WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
                if (dto != null) {
                    // Outer business types other than 0, 1 and 2 are answered with methodNotExist
                    // and stop here.
                    if (dto.getBusinessType() == 0
                            || 1 == dto.getBusinessType()
                            || 2 == dto.getBusinessType()) {
                        type = dto.getBusinessType();
                        if (!TextUtils.isEmpty(dto.getBusinessJson())) {
                            ImgSelectFromWebDTO getImgDto = GsonUtil.parseMessage(dto.getBusinessJson(), ImgSelectFromWebDTO.class);
                            if (getImgDto != null) {
                                imgSelectFromWebDTO = getImgDto;
                                // Inner business type 1 means a direct camera capture. picType
                                // must be 1 or 2. Capture mode 1 or 2 picks the camera call, and
                                // -1 only releases the camera. The photo comes back later through
                                // setPhotograph.
                                if(imgSelectFromWebDTO.getBusinessType() == 1){

                                    int picType;
                                     if(imgSelectFromWebDTO.getPicType() == 1){
                                      picType = 1;
                                     }else if(imgSelectFromWebDTO.getPicType() == 2){
                                      picType = 2;
                                     }else{
                                         Toast.makeText(context, "图片展示参数异常", Toast.LENGTH_LONG).show();
                                         return;
                                     }

                                    String [] strs;
                                    // A null parameter list is passed to the camera as an empty
                                    // array.
                                    if(imgSelectFromWebDTO.getParameters() != null){
                                        strs  = imgSelectFromWebDTO.getParameters().toArray(new String[0]);
                                    }else{
                                        strs = new String [0];
                                    }

                                    if(imgSelectFromWebDTO.getCaptureMode() == 1){
                                        getCameraImpl().photograph(picType, strs, null);
                                    }else if(imgSelectFromWebDTO.getCaptureMode() == 2){
                                        getCameraImpl().photographByNewInterface(picType, strs, null);
                                    }else if(imgSelectFromWebDTO.getCaptureMode() == -1){
                                        unRegister();
                                        return;
                                    }else{
                                        Toast.makeText(context, "拍照方式参数异常", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    return;
                                }else if(!TextUtils.isEmpty(getImgDto.getLocation())){
                                    String faceName;
                                    String userId;
                                    // With CPlus present, both names come from its login
                                    // preferences. Otherwise the page's user name is used, falling
                                    // back to the basic user info, and the id comes from
                                    // ContextDTO.
                                    if (Components.hasCPlus()) {
                                        faceName = CPlusLoginResultSharePreference.getInstance(mContext).getAccountInfo().getUserName();
                                        userId = CPlusSharePreference.getInstance(mContext).getLoginAccount();
                                    }else{
                                        if(!TextUtils.isEmpty(getImgDto.getUserName())) {
                                            faceName = getImgDto.getUserName();
                                        }else {
                                            faceName = UserInfoController.getDefault().getBasicUserInfo().getName();
                                        }
                                        userId = ContextDTO.getUserName();
                                    }
                                    // "" + faceName turns a null name into the text "null".
                                    getCameraImpl().photographByNewInterfaceFaceRecognition(2,new String [] {getNowDate(), userId, getImgDto.getScene(), "" + faceName, getImgDto.getLocation()}, null);
                                    return;
                                }else{
                                    // Picker path: the image type is saved first, and imgAttr is
                                    // filled in so the dialog never receives a null attribute
                                    // object.
                                    String imgType = imgSelectFromWebDTO.getImgType();
                                    saveImgType(imgType);
                                        if (imgSelectFromWebDTO.getImgAttr() == null) {
                                            imgSelectFromWebDTO.setImgAttr(new UpLoadImgAttr());
                                        }
                                    // For a context that is not a FragmentActivity no dialog is
                                    // shown, and control falls through to the parseDTOError post.
                                    if(context != null && context instanceof FragmentActivity){
                                        showfragmentDialog(context);
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        postError(ResultTypeEnum.methodNotExist.getCode(), ResultTypeEnum.methodNotExist.getMessage(), urlTag);
                        return;
                    }
                }
            }
        } catch (GsonUtil.JSONException e) {
            LogUtil.println("parse json error");
        }
        postError(ResultTypeEnum.parseDTOError.getCode(), ResultTypeEnum.parseDTOError.getMessage(), urlTag);
    }

    /**
     * The dialog receives the request DTO and type. Its callback routes non-empty selections to
     * upload, while an empty selection in capture mode is an error.
     */
    private void showfragmentDialog(Context context) {
        SelectImgDialogFragment dialogFragment = new SelectImgDialogFragment();
        dialogFragment.setSelectFromWebDTO(imgSelectFromWebDTO, type);
        dialogFragment.setSelectImgCallBack(new ISelectResultCallBack() {
            @Override
            public void success(int selectType, List<UpLoadImageDTO> selectList, List<
                    String> selectImgDelList) {
                // Copied into a new list so later changes to the callback's list do not reach this
                // field.
                ImgSelectX5Controller.this.selectImgDelList = selectImgDelList == null ? null : new ArrayList<String>(selectImgDelList);
                if (selectType == CHOOSE_CAPTURE) {
                    if (selectList == null || selectList.size() == 0) {
                        postError(ResultTypeEnum.getImgError.getCode(), ResultTypeEnum.getImgError.getMessage(), urlTag);
                    } else {
                        uploadImgToServer(selectList);
                    }
                } else {
                    if (selectList == null || selectList.size() == 0) {
                        // With no new images, dealSelectedImg gets null infos. It then posts
                        // getImgError when delete support is off, or the page's earlier list minus
                        // deleted entries when it is on.
                        dealSelectedImg(selectImgDelList, null);
                    } else {
                        uploadImgToServer(selectList);
                    }
                }
            }

            @Override
            public void failed(int selectType, int errorCode, String errorMsg) {
                postError(errorCode, errorMsg, urlTag);
            }
        });
        // This cast depends on onStart's instanceof check before calling here.
        FragmentActivity activity = (FragmentActivity) context;
        FragmentManager fm = activity.getSupportFragmentManager();
        dialogFragment.show(fm, IMGSELECT_FRAGMENTDIALOG_TAG);
    }


    /**
     * 传递错误信息给 js 调用
     *
     * @param code
     * @param errmsg
     */
    private void postError(int code, String errmsg, String urlTag) {
        // Gson serialises the envelope, and urlTag is appended unquoted as the second JS argument.
        // For example, tag "t1" gives javascript:setLocalImgInfo({...},t1).
        WebEvent event = new WebEvent();
        ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
        wvResDTO.setCode(code);
        wvResDTO.setBusinessType(type);
        wvResDTO.setMessage(errmsg);
        String jsToWeb = "javascript:setLocalImgInfo(" + GsonUtil.format(wvResDTO) + "," + urlTag + ")";
        event.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(event);
    }

    /**
     * 传递图片集合给 js 调用
     *
     * @param code
     * @param selectedImgList
     */
    private void postSuccess(int code, List<SelectImgDTO> selectedImgList, String urlTag) {
        // Same envelope and call as postError, but without a message; businessJson carries the
        // serialised image list.
        WebEvent event = new WebEvent();
        ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
        wvResDTO.setCode(code);
        wvResDTO.setBusinessType(type);
        wvResDTO.setBusinessJson(GsonUtil.format(selectedImgList));
        String jsToWeb = "javascript:setLocalImgInfo(" + GsonUtil.format(wvResDTO) + "," + urlTag + ")";
        event.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(event);
    }

    /**
     * 传递人脸识别结果给 js 调用
     *
     * @param success
     */
    private void postFaceSuccess(boolean success) {
        // The boolean becomes 1 or 0, so a pass posts javascript:IsFaceOne(1).
        String code = success ? "1" : "0";
        WebEvent event = new WebEvent();
        String jsToWeb = "javascript:IsFaceOne(" + code + ")";
        event.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(event);
    }

    /**
     * 处理选取后的图片，通知web
     *
     * @param selectImgDelList
     */
    private void dealSelectedImg(List<String> selectImgDelList, List<UploadFileInfo> infos) {
        // Without delete support, the result is only the newly uploaded files, and having none is
        // an error.
        if (!imgSelectFromWebDTO.isSuppoerDelete()) {//不支持多选删除
            if (infos == null || infos.size() == 0) {
                postError(ResultTypeEnum.getImgError.getCode(), ResultTypeEnum.getImgError.getMessage(), urlTag);
            } else {
                List<SelectImgDTO> selectedImgList = new ArrayList<SelectImgDTO>();
                for (UploadFileInfo uploadinfo : infos) {
                    SelectImgDTO dto = new SelectImgDTO();
                    if(!TextUtils.isEmpty(imgSelectFromWebDTO.getPicUploadUrl())){
                        dto = upLoadInfosDeal(dto, uploadinfo);
                        selectedImgList.add(dto);
                    }else {
                        dto.setLocalUrl(uploadinfo.getFileRealPath());
                        dto.setWebUrl(uploadinfo.getFileNetUrl().replaceAll("http://","https://"));
                        selectedImgList.add(dto);
                    }
                }
                postSuccess(ResultTypeEnum.ok.getCode(), selectedImgList, urlTag);
            }
        } else {//支持多选删除
            // With delete support, the list starts from what the page sent, loses entries whose
            // localUrl was deleted, and then gains the new uploads.
            List<SelectImgDTO> selectedImgList = imgSelectFromWebDTO.getSelectedImgList();
            if (selectedImgList == null) {
                selectedImgList = new ArrayList<SelectImgDTO>();
            }
            if (selectImgDelList != null && selectImgDelList.size() > 0) {
                for (String url : selectImgDelList) {
                    SelectImgDTO dto = new SelectImgDTO();
                    dto.setLocalUrl(url);
                    // Removal goes through List.contains/remove, so it depends on
                    // SelectImgDTO.equals matching a DTO that holds only localUrl.
                    if (selectedImgList != null && selectedImgList.contains(dto)) {
                        selectedImgList.remove(dto);//本地删除已存图片
                    }
                }
            }
            if (infos != null && infos.size() > 0) {
                for (UploadFileInfo uploadinfo : infos) {
                    SelectImgDTO dto = new SelectImgDTO();
                    if (!TextUtils.isEmpty(imgSelectFromWebDTO.getPicUploadUrl())) {
                        dto = upLoadInfosDeal(dto, uploadinfo);
                        selectedImgList.add(dto);
                    } else {
                        dto.setLocalUrl(uploadinfo.getFileRealPath());
                        // Unlike the single-result branch, the net URL is kept as returned, with
                        // no https rewrite.
                        dto.setWebUrl(uploadinfo.getFileNetUrl());
                        selectedImgList.add(dto);
                    }
                }
            }
            // Posted even when nothing was deleted or added, so the page always gets the current
            // list back.
            postSuccess(ResultTypeEnum.ok.getCode(), selectedImgList, urlTag);
        }
    }

    /**
     * The extension is the text after the last dot, e.g. Img_x.jpg gives jpg; a name with no dot
     * yields the whole name, since lastIndexOf returns -1.
     */
    private SelectImgDTO upLoadInfosDeal(SelectImgDTO dto, UploadFileInfo uploadinfo) {
        dto.setLocalUrl(uploadinfo.getFileRealPath());
        String fileName = uploadinfo.getFileName();
        dto.setFileName(fileName);
        dto.setFileExtension(fileName.substring(fileName.lastIndexOf(".") + 1));
        dto.setWebUrl(uploadinfo.getFileNetUrl());
        dto.setFileSize(uploadinfo.getFileSize());
        dto.setFileRealName(uploadinfo.getFileName());
        dto.setAttachmentId(uploadinfo.getAttachmentId());
        return dto;
    }

    /**
     * 上传到文件服务器
     *
     * @param selectList
     */
    private void uploadImgToServer(List<UpLoadImageDTO> selectList) {
        // Each DTO's uploadUrl becomes the path to upload and its localUrl the real path. Every
        // file gets a fresh name Img_<uuid>.jpg.
        List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();
        for (UpLoadImageDTO uploadDto : selectList) {
            UploadFileInfo uploadInfo = new UploadFileInfo();
            uploadInfo.setFileLocalPath(uploadDto.getUploadUrl());
            uploadInfo.setFileRealPath(uploadDto.getLocalUrl());
            uploadInfo.setUploadFileType(UploadFileType.picture);
            uploadInfo.setFileName("Img_" + UUID.randomUUID() + ".jpg");
            uploadFileInfo.add(uploadInfo);
        }
        // The manager is set up in this order: context, optional stream mode and URL, listener,
        // files, then showing the dialog.
        if (iUpLoadDialogManager != null) {
            iUpLoadDialogManager.initUploadDialog(mContext);
            if (!TextUtils.isEmpty(imgSelectFromWebDTO.getPicUploadUrl())) {
                iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Stream);
                iUpLoadDialogManager.setUploadUrl(imgSelectFromWebDTO.getPicUploadUrl());
            }
            iUpLoadDialogManager.setUploadResultListener(uploadListener);
            iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
            iUpLoadDialogManager.setCanceledOnTouchOutside(false);
            if(!((Activity)mContext).isFinishing()) {
                // Tags containing Intelligence_training get no visible upload dialog, and neither
                // does an activity that is finishing.
                if (TextUtils.isEmpty(urlTag) || !urlTag.contains("Intelligence_training")){
                    iUpLoadDialogManager.showUploadDialog();
                }
            }
        } else {
            postError(ResultTypeEnum.componentNotExist.getCode(), ResultTypeEnum.componentNotExist.getMessage(), urlTag);
        }
    }

    /**
     * 设置图片上传通知
     *
     * @param infos
     */
    private void setResult(List<UploadFileInfo> infos) {
        // A null or empty upload result is reported as uploadError rather than as an empty
        // success.
        if (infos != null && infos.size() > 0) {
            dealSelectedImg(selectImgDelList, infos);
        } else {
            postError(ResultTypeEnum.uploadError.getCode(), ResultTypeEnum.uploadError.getMessage(), urlTag);
        }

    }

    /**
     * 当不再使用时，需清理对象引用
     */
    private void unRegister() {
        // Exceptions from unregistering are swallowed. Clearing the field makes getCameraImpl
        // register a fresh instance next time.
        if (mCameraImpl != null) {
            try {
                mCameraImpl.unregister();
                mCameraImpl = null;
            } catch (Exception e) {
            }
        }
    }

    private void dissmissDialogByCallback(){
        if (iUpLoadDialogManager != null) {
            iUpLoadDialogManager.dismissUploadDialog(mContext);
        }
    }

    /**
     * Back navigation only dismisses the upload dialog and does not post a result to the page.
     */
    @Override
    public void onBack() {
        dissmissDialogByCallback();
    }

    /**
     * If the camera was already released, getCameraImpl registers a new instance here only to
     * unregister it.
     */
    @Override
    public void onDestory() {
        dissmissDialogByCallback();
        getCameraImpl().unregister();
    }

    /**
     * Static and written through the application context, so it works before onStart. commit
     * writes synchronously.
     */
    public static void saveImgType(String imgType) {
        SharedPreferences sharedata = AppSystem.getInstance().getContext().getSharedPreferences(JHOA_IMGTYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedata.edit();
        editor.putString(IMGTYPE, imgType);
        editor.commit();
    }

    /**
     * Each of the three outcomes reports to the page first, then dismisses the dialog and releases
     * the camera.
     */
    private IUploadResultListener uploadListener = new IUploadResultListener() {
        @Override
        public void onSuccess(List<UploadFileInfo> infos) {
            setResult(infos);
            dissmissDialogByCallback();
            unRegister();
    }

        @Override
        public void onFail(String errorMsg) {
            postError(ResultTypeEnum.uploadError.getCode(), errorMsg, urlTag);
            dissmissDialogByCallback();
            unRegister();
        }

        @Override
        public void onCancle() {
            postError(ResultTypeEnum.cancle.getCode(), ResultTypeEnum.cancle.getMessage(), urlTag);
            dissmissDialogByCallback();
            unRegister();
        }
    };

    /**
     * The camera service asks for this root. It is the news_five_location view of the activity,
     * and the web view is used only while mContext is still null.
     */
    @Override
    public ViewGroup getRootView() {
        //根视图应为定位界面的根视图
        Activity conTextactivity = (Activity) mContext;
        if (conTextactivity != null) {
            return (ViewGroup) conTextactivity.findViewById(R.id.news_five_location);
        } else {
            return mView;
        }
    }

    /**
     * 处理从文通才接受的图片及地址;
     */
    @Override
    public void setPhotograph (Bitmap bitmap, String longitudeStr,Object diyTag) {
        // A null bitmap is ignored. The bitmap is saved to a TEMP cache file named with the login
        // user id plus the current millis. A save failure is only printed, and the upload is still
        // attempted.
        if (bitmap != null) {
            List<UpLoadImageDTO> list = new ArrayList<UpLoadImageDTO>();
            UpLoadImageDTO dto = new UpLoadImageDTO();
            // Every capture uses the same fixed local path, location_time.png.
            dto.setLocalUrl(buildFilePath());
            String tempImgUrl = FileCache.getInstance(mContext).getLocalFileAbsoluteName(
                    ILoginService.getIntance().getLoginUserId() + String.valueOf(System.currentTimeMillis()), FileCache.FileEnum.TEMP);
            try {
                ImgHandleUtils.saveMyBitmap(tempImgUrl, bitmap);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            dto.setUploadUrl(tempImgUrl);
            list.add(dto);
            uploadImgToServer(list);
            // For training tags, the face result is posted right after the upload starts; it
            // passes when the camera reports no recognition overtime.
            if(mCameraImpl != null && !TextUtils.isEmpty(urlTag) && urlTag.contains("Intelligence_training")){
                postFaceSuccess(!mCameraImpl.getFaceRecognitionOvertime());
            }
        }

    }

    /**
     * 处理（由文通才处理过后的）地图带水印的图片;
     */
    @Override
    public void setWatermark (Bitmap bitmap,String longitudeStr){

    }

    /**
     * Created lazily by getCameraImpl and cleared by unRegister.
     */
    private CameraImpl mCameraImpl = null;
    /*
     * 获取照相功能的实现类
     */
    private CameraImpl getCameraImpl() {
        if (mCameraImpl == null) {
            // Registers with this instance as the ICameraService, so captured photos come back
            // through setPhotograph.
            mCameraImpl = CameraImpl.newInstance().register((Activity) mContext, this);
        }
        return mCameraImpl;
    }


    // /sdcard/packagename/temp/location_time.png
    private String buildFilePath() {
        // For example, root /storage/emulated/0 and package com.x give
        // /storage/emulated/0/com.x/temp/location_time.png. mkdir creates only the last directory.
        StringBuilder name = new StringBuilder();
        name.append(DOWNLOAD_PATH);
        AppSystem appSystem = AppSystem.getInstance();
        name.append("/");
        name.append(appSystem.getPackageName());
        name.append("/temp");
        File dirFile = new File(name.toString());
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        name.append("/");
        name.append("location_time" + ".png");
        return name.toString().trim();
    }


    /**
     * The date is formatted with the year年month月day日 HH:mm:ss pattern in the default locale and
     * time zone, and sent as the first face-recognition argument.
     */
    public String getNowDate (){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String line = sdf.format(date);
        return line;
    }


}
