/*
 * Serves image requests from a web page: onStart parses a JSON envelope, then either opens the
 * camera (plain, new-interface or face-recognition capture) or shows a selection dialog fragment.
 * Chosen or captured images become UploadFileInfo records handed to an upload dialog component,
 * whose listener turns the results into SelectImgDTO lists. Outcomes reach the page as a
 * javascript:setLocalImgInfo(...) call posted through EventControler as a WebEvent, echoing the
 * business type and url tag. Fields set in onStart (type, urlTag, imgSelectFromWebDTO, mContext)
 * are read by the later dialog, camera and upload callbacks, so onStart must run first. The camera
 * registration is released by unRegister after an upload outcome and in onDestory.
 */
package com.jh.jhwebview.imgselect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 获取图片控制类
 *
 */
public class ImgSelectController implements IBusinessDeal, ICameraService {
    /**
     * Source codes from the selection dialog; the gallery code is 546 + 273 = 819. The dialog
     * callback only tests for CHOOSE_CAPTURE, so any other selectType takes the gallery branch.
     */
    public static final int CHOOSE_CAPTURE = 546;
    public static final int CHOOSE_GALLERY = CHOOSE_CAPTURE + 273;
    public static final String IMGSELECT_FRAGMENTDIALOG_TAG = "imgselectfragmentdialogtag";
    public static final String SELECT_IMG_RULE = "selectimgrule";
    public static final String SELECT_IMG_UPLOAD = "selectimgupload";// "图片上传"
    public static final String SELECT_IMG_DEL = "selectimgdel";
    /**
     * SharedPreferences file name used by saveImgType; IMGTYPE below is the key inside it.
     */
    private static final String JHOA_IMGTYPE = "jhoa_imgType";// 缓存Id
    private static String IMGTYPE = "imgType";// 缓存图片的需要Id
    /**
     * Read once at class load; buildFilePath appends the package name and a temp folder to it.
     */
    private static final String DOWNLOAD_PATH = Environment
            .getExternalStorageDirectory().getPath();// 文件缓存路径
    private Context mContext;// context
    /**
     * Stays -1 until onStart accepts a business type 0, 1 or 2; every posted result echoes it, so
     * an early rejection reports -1.
     */
    private int type = -1;// 用来存业务类型
    private WebView mView;
    /**
     * Appended unquoted as the second argument of the JavaScript callback, so it is inserted into
     * the script as-is.
     */
    private String urlTag;
    /**
     * Copy of the dialog's deletion list, kept until the asynchronous upload finishes and
     * setResult reads it.
     */
    private ArrayList<String> selectImgDelList = null;
    private ImgSelectFromWebDTO imgSelectFromWebDTO;
    private IUpLoadDialogManager iUpLoadDialogManager;
    /**
     * Each of the three upload outcomes reports to the page first, then hides the upload dialog
     * and releases the camera registration.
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
            postError(ResultTypeEnum.cancle.getCode(),
                    ResultTypeEnum.cancle.getMessage(), urlTag);
            dissmissDialogByCallback();
            unRegister();
        }
    };
    /**
     * Created lazily by getCameraImpl and reset to null by a successful unRegister.
     */
    private CameraImpl mCameraImpl = null;

    /**
     * The WebView is used only as the fallback root in getRootView when no activity context is
     * set.
     */
    public ImgSelectController(WebView view) {
        mView = view;
    }

    @Override
    public void onStart(Activity context, String strJson,
            String urlTag) {
        // A null tag becomes empty, giving for example javascript:setLocalImgInfo({...},) with an
        // empty second argument.
        if (urlTag == null) {
            urlTag = "";
        }
        this.urlTag = urlTag;

        mContext = context;
        // May return null; uploadImgToServer checks for that and reports componentNotExist.
        iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl
                .getInstance().getImpl("upload", "IUpLoadDialogManager", null);
        try {
            if (!TextUtils.isEmpty(strJson)) {
                WVBusinessDTO dto = GsonUtil.parseMessage(strJson,
                        WVBusinessDTO.class);
                if (dto != null) {
                    // Only outer types 0, 1 and 2 are accepted; for example 3 posts methodNotExist
                    // and returns without also posting parseDTOError.
                    if (dto.getBusinessType() != 0
                            && 1 != dto.getBusinessType()
                            && 2 != dto.getBusinessType()) {
                        postError(ResultTypeEnum.methodNotExist.getCode(),
                                ResultTypeEnum.methodNotExist.getMessage(),
                                urlTag);
                        return;
                    }
                    type = dto.getBusinessType();
                    if (!TextUtils.isEmpty(dto.getBusinessJson())) {
                        ImgSelectFromWebDTO getImgDto = GsonUtil.parseMessage(
                                dto.getBusinessJson(), ImgSelectFromWebDTO.class);
                        if (getImgDto != null) {
                            imgSelectFromWebDTO = getImgDto;
                            // Inner business type 1 means capture straight from the camera; the
                            // photo later arrives through setPhotograph.
                            if (imgSelectFromWebDTO.getBusinessType() == 1) {
                                int photograph_type = 0;
                                // picType 1 or 2 is passed through as the capture type; any other
                                // value only shows a toast and returns, so the page gets no
                                // result.
                                if (imgSelectFromWebDTO.getPicType() == 1) {
                                    photograph_type = 1;
                                } else if (imgSelectFromWebDTO.getPicType() == 2) {
                                    photograph_type = 2;
                                } else {
                                    Toast.makeText(context, "图片展示参数异常", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                String[] strs;
                                // Missing parameters become an empty array so the camera calls
                                // never receive null.
                                if (imgSelectFromWebDTO == null
                                        || imgSelectFromWebDTO.getParameters() == null) {
                                    strs = new String[] {};
                                }else{
                                    strs = imgSelectFromWebDTO.getParameters().toArray(
                                            new String[0]);
                                }
                                // Mode 1 uses the older capture call and 2 the newer one; -1 only
                                // releases any existing camera registration, and other values
                                // toast. All cases return without posting to the page.
                                if (imgSelectFromWebDTO.getCaptureMode() == 1) {
                                    getCameraImpl().photograph(photograph_type, strs, null);
                                } else if (imgSelectFromWebDTO.getCaptureMode() == 2) {
                                    getCameraImpl().photographByNewInterface(photograph_type, strs, null);
                                } else if (imgSelectFromWebDTO.getCaptureMode() == -1) {
                                    unRegister();
                                } else {
                                    Toast.makeText(context, "拍照方式参数异常", Toast.LENGTH_LONG).show();
                                }
                                return;
                            }
                            // A non-empty location switches to face-recognition capture, type 2,
                            // with five overlay strings: current time, login account, scene, user
                            // name and location.
                            if (!TextUtils.isEmpty(getImgDto.getLocation())) {
                                String userName;
                                String loginAccount;
                                // With the CPlus component both values come from its preferences;
                                // otherwise the DTO's name wins over the stored user name, and the
                                // account comes from ContextDTO.
                                if (Components.hasCPlus()) {
                                    userName = CPlusLoginResultSharePreference.getInstance(mContext).getAccountInfo().getUserName();
                                    loginAccount = CPlusSharePreference.getInstance(mContext).getLoginAccount();
                                } else {
                                    if (!TextUtils.isEmpty(getImgDto.getUserName())) {
                                        userName = getImgDto.getUserName();
                                    } else {
                                        userName = UserInfoController.getDefault().getBasicUserInfo().getName();
                                    }
                                    loginAccount = ContextDTO.getUserName();
                                }
                                getCameraImpl().photographByNewInterfaceFaceRecognition(
                                        2,
                                        new String[] { getNowDate(), loginAccount, getImgDto.getScene(), userName + "", getImgDto.getLocation() }, null);
                                return;
                            }
                            // Stored before the dialog opens so it persists in preferences across
                            // this request.
                            String imgType = imgSelectFromWebDTO.getImgType();
                            saveImgType(imgType);
                            // A default attribute object is set so the dialog always receives
                            // non-null attributes.
                            if (imgSelectFromWebDTO.getImgAttr() == null) {
                                imgSelectFromWebDTO
                                        .setImgAttr(new UpLoadImgAttr());
                            }
                            // 无法调起弹出框时按解析失败返回
                            if (context != null
                                    && context instanceof FragmentActivity) {
                                showfragmentDialog(context);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (GsonUtil.JSONException e) {
            // A parse failure is only logged here; the error is posted by the statement after the
            // try block.
            LogUtil.println("parse json error");
        }
        // Reached on every path that did not return earlier, including empty strJson and
        // unparsable inner JSON.
        postError(ResultTypeEnum.parseDTOError.getCode(),
                ResultTypeEnum.parseDTOError.getMessage(), urlTag);
    }

    /**
     * Shows the selection dialog; the caller only invokes this after checking that the context is
     * a FragmentActivity, which the cast below depends on.
     */
    private void showfragmentDialog(Context context) {
        SelectImgDialogFragment dialogFragment = new SelectImgDialogFragment();
        dialogFragment.setSelectFromWebDTO(imgSelectFromWebDTO, type);
        dialogFragment.setSelectImgCallBack(new ISelectResultCallBack() {

            @Override
            public void success(int selectType,
                    List<UpLoadImageDTO> selectList,
                    List<String> selectImgDelList) {
                // Stored as a copy because the upload finishes asynchronously and setResult reads
                // it later.
                ImgSelectController.this.selectImgDelList = selectImgDelList == null
                        ? null : new ArrayList<String>(selectImgDelList);
                // 上传图片
                if (selectType == CHOOSE_CAPTURE) {
                    if (selectList == null || selectList.size() == 0) {
                        postError(ResultTypeEnum.getImgError.getCode(),
                                ResultTypeEnum.getImgError.getMessage(), urlTag);
                    } else {
                        uploadImgToServer(selectList);
                    }
                } else {
                    if (selectList == null || selectList.size() == 0) {
                        // 仅处理删除的图片
                        dealSelectedImg(selectImgDelList, null);
                    } else {
                        uploadImgToServer(selectList);
                    }
                }
            }

            @Override
            public void failed(int selectType, int errorCode, String errorMsg) {
                // Dialog failures are forwarded with the dialog's own code and message.
                postError(errorCode, errorMsg, urlTag);
            }
        });
        FragmentActivity activity = (FragmentActivity) context;
        FragmentManager fm = activity.getSupportFragmentManager();
        dialogFragment.show(fm, IMGSELECT_FRAGMENTDIALOG_TAG);
    }

    /**
     * Builds a result with code, type and message, serialises it and posts, for example,
     * javascript:setLocalImgInfo({"code":...},tag) for the web view to run.
     */
    private void postError(int code, String errmsg, String urlTag) {
        WebEvent event = new WebEvent();
        ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
        wvResDTO.setCode(code);
        wvResDTO.setBusinessType(type);
        wvResDTO.setMessage(errmsg);
        String jsToWeb = "javascript:setLocalImgInfo(" + GsonUtil.format(wvResDTO)
                + "," + urlTag + ")";
        event.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(event);
    }

    /**
     * The image list is serialised into a JSON string and nested as businessJson inside the outer
     * JSON object.
     */
    private void postSuccess(int code, List<SelectImgDTO> selectedImgList,
            String urlTag) {
        WebEvent event = new WebEvent();
        ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
        wvResDTO.setCode(code);
        wvResDTO.setBusinessType(type);
        wvResDTO.setBusinessJson(GsonUtil.format(selectedImgList));
        String jsToWeb = "javascript:setLocalImgInfo(" + GsonUtil.format(wvResDTO)
                + "," + urlTag + ")";
        event.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(event);
    }

    /**
     * Maps both flags to 1 or 0; for example, no timeout with face recognition unsupported posts
     * javascript:IsFaceOne(1,0).
     */
    private void postFaceSuccess(boolean isSuccess , boolean isSupportFaceRecognition) {
        String isFace = isSuccess ? 1 + "" : 0 + "";
        String isSupportFace = !isSupportFaceRecognition ? 0 + "" : 1 + "";
        WebEvent event = new WebEvent();
        String jsToWeb = "javascript:IsFaceOne(" + isFace + "," + isSupportFace +")";
        event.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(event);
    }

    /**
     * 参数，选择图片的本地地址，（多选、单选） 需要单次处理，单次上传，多次上传
     * @param selectImgDelList2
     * 
     * @param infos
     */
    private void dealSelectedImg(List<String> selectImgDelList2,
            List<UploadFileInfo> infos) {
        // Incremental mode starts from the page's previous list, removes deleted entries by
        // comparing against a DTO holding only localUrl, then appends the new uploads; the result
        // is posted even when nothing changed.
        if (imgSelectFromWebDTO.isSuppoerDelete()) { // 数据为增量数据
            List<SelectImgDTO> selectedImgList = imgSelectFromWebDTO
                    .getSelectedImgList();
            if (selectedImgList == null) {
                selectedImgList = new ArrayList<SelectImgDTO>();
            }
            if (selectImgDelList2 != null && selectImgDelList2.size() > 0) {
                for (String url : selectImgDelList2) {
                    SelectImgDTO dto = new SelectImgDTO();
                    dto.setLocalUrl(url);
                    if (selectedImgList != null && selectedImgList.contains(dto)) {
                        selectedImgList.remove(dto);
                    }
                }
            }
            if (infos != null && infos.size() > 0) {
                for (UploadFileInfo uploadinfo : infos) {
                    SelectImgDTO dto = new SelectImgDTO();
                    // Without a custom upload URL only the local and web URLs are filled; with
                    // one, upLoadInfosDeal copies full file details.
                    if (TextUtils.isEmpty(imgSelectFromWebDTO.getPicUploadUrl())) {
                        dto.setLocalUrl(uploadinfo.getFileRealPath());
                        dto.setWebUrl(uploadinfo.getFileNetUrl());
                        selectedImgList.add(dto);
                    } else {
                        selectedImgList.add(upLoadInfosDeal(dto, uploadinfo));
                    }
                }
            }
            postSuccess(ResultTypeEnum.ok.getCode(), selectedImgList, urlTag);
        } else {// 全量数据
            // Full mode returns only this upload's files; with none it is reported as getImgError.
            if (infos != null && infos.size() != 0) {// 回传
                List<SelectImgDTO> selectedImgList = new ArrayList<SelectImgDTO>();
                for (UploadFileInfo uploadinfo : infos) {
                    SelectImgDTO dto = new SelectImgDTO();
                    if (TextUtils.isEmpty(imgSelectFromWebDTO.getPicUploadUrl())) {
                        dto.setLocalUrl(uploadinfo.getFileRealPath());
                        dto.setWebUrl(uploadinfo.getFileNetUrl().replaceAll("http://", "https://"));
                        selectedImgList.add(dto);
                    } else {
                        selectedImgList.add(upLoadInfosDeal(dto, uploadinfo));
                    }
                }
                postSuccess(ResultTypeEnum.ok.getCode(), selectedImgList,
                        urlTag);
            } else {
                postError(ResultTypeEnum.getImgError.getCode(),
                        ResultTypeEnum.getImgError.getMessage(), urlTag);
            }
        }
    }

    /** 将上传结果的完整文件信息写入dto */
    private SelectImgDTO upLoadInfosDeal(SelectImgDTO dto,
            UploadFileInfo uploadinfo) {
        dto.setLocalUrl(uploadinfo.getFileRealPath());
        String fileName = uploadinfo.getFileName();
        dto.setFileName(fileName);
        dto.setFileExtension(fileName
                .substring(fileName.lastIndexOf(".") + 1));
        dto.setWebUrl(uploadinfo.getFileNetUrl());
        dto.setFileSize(uploadinfo.getFileSize());
        dto.setFileRealName(uploadinfo.getFileName());
        dto.setAttachmentId(uploadinfo.getAttachmentId());
        dto.setRealUrl(uploadinfo.getFileRealUrl());
        return dto;
    }

    /**
     * Builds one upload record per image: the file sent is the upload path, while the real path is
     * the local URL reported back to the page. Names are random, like Img_<uuid>.jpg.
     */
    private void uploadImgToServer(List<UpLoadImageDTO> selectList) {
        List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();
        for (UpLoadImageDTO uploadDto : selectList) {
            UploadFileInfo uploadInfo = new UploadFileInfo();

            uploadInfo.setFileLocalPath(uploadDto.getUploadUrl());
            uploadInfo.setFileRealPath(uploadDto.getLocalUrl());
            uploadInfo.setUploadFileType(UploadFileType.picture);
            uploadInfo.setFileName("Img_" + UUID.randomUUID() + ".jpg");
            uploadFileInfo.add(uploadInfo);
        }
        if (iUpLoadDialogManager != null) {
            iUpLoadDialogManager.initUploadDialog(mContext);
            // A custom URL from the page switches the component to stream upload against that URL.
            if (!TextUtils.isEmpty(imgSelectFromWebDTO.getPicUploadUrl())) {
                iUpLoadDialogManager
                        .setUploadType(UploadConstants.UploadType.Stream);
                iUpLoadDialogManager.setUploadUrl(imgSelectFromWebDTO
                        .getPicUploadUrl());
            }
            iUpLoadDialogManager.setUploadResultListener(uploadListener);
            iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
            iUpLoadDialogManager.setCanceledOnTouchOutside(false);
            // The dialog is not shown when the activity is finishing or the tag contains
            // Intelligence_training; the files were still added above. mContext must be an
            // Activity for this cast.
            if (!((Activity) mContext).isFinishing()
                    && (TextUtils.isEmpty(urlTag) || !urlTag.contains("Intelligence_training"))) {
                iUpLoadDialogManager.showUploadDialog();
            }
        } else {
            postError(ResultTypeEnum.componentNotExist.getCode(),
                    ResultTypeEnum.componentNotExist.getMessage(), urlTag);
        }

    }

    /**
     * An empty or null result list counts as an upload error rather than an empty success.
     */
    private void setResult(List<UploadFileInfo> infos) {
        if (infos != null && infos.size() > 0) {
            dealSelectedImg(selectImgDelList, infos);
        } else {
            postError(ResultTypeEnum.uploadError.getCode(),
                    ResultTypeEnum.uploadError.getMessage(), urlTag);
        }
    }

    /**
     * Exceptions from unregistering are ignored; the field is cleared only when unregister returns
     * normally.
     */
    private void unRegister() {
        if (mCameraImpl != null) {
            try {
                mCameraImpl.unregister();
                mCameraImpl = null;
            } catch (Exception e) {
            }
        }
    }

    /** 隐藏上传弹出框 */
    private void dissmissDialogByCallback() {
        // 隐藏弹出框，但是不解绑
        if (iUpLoadDialogManager != null) {
            // Only hides the dialog; the result listener stays set on the component.
            iUpLoadDialogManager.dismissUploadDialog(mContext);
        }
    }

    /**
     * Back navigation hides the upload dialog but keeps the camera registration.
     */
    @Override
    public void onBack() {
        dissmissDialogByCallback();
    }

    /**
     * getCameraImpl registers a camera first if none exists, so this always ends by unregistering
     * a camera instance.
     */
    @Override
    public void onDestory() {
        dissmissDialogByCallback();
        // 解绑监听除外拍照没有解除绑定，必须手动解除绑定
        getCameraImpl().unregister();
    }
    
    /**
     * 保存imgtype
     * @param imgType
     */
    public static void saveImgType(String imgType) {
        // commit writes synchronously and replaces any earlier value under the same key.
        SharedPreferences sharedata = AppSystem.getInstance().getContext()
                .getSharedPreferences(JHOA_IMGTYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedata.edit();
        editor.putString(IMGTYPE, imgType);
        editor.commit();
    }

    /**
     * Looks up a view in the activity layout as the camera's root; before onStart sets mContext
     * the WebView is returned.
     */
    @Override
    public ViewGroup getRootView() {
        Activity activity = (Activity) mContext;
        if (activity != null) {
            return (ViewGroup) activity.findViewById(R.id.news_five_location);
        } else {
            return mView;
        }
    }

    /**
     * Camera callback: a null bitmap is ignored without notifying the page. The bitmap is saved to
     * a temp file named by login user id plus current millis, and that file is uploaded.
     */
    @Override
    public void setPhotograph(Bitmap bitmap, String url, Object tag) {
        if (bitmap == null) {
            return;
        }
        List<UpLoadImageDTO> list = new ArrayList<UpLoadImageDTO>();
        UpLoadImageDTO dto = new UpLoadImageDTO();
        // The reported local path is the fixed location_time.png path, identical for every
        // capture.
        dto.setLocalUrl(buildFilePath());
        String tempImgUrl = FileCache
                .getInstance(mContext)
                .getLocalFileAbsoluteName(
                        ILoginService.getIntance().getLoginUserId()
                                + String.valueOf(System.currentTimeMillis()),
                        FileCache.FileEnum.TEMP);
        try {
            ImgHandleUtils.saveMyBitmap(tempImgUrl, bitmap);
        } catch (Exception e1) {
            e1.printStackTrace();
            // If saving fails, getImgError is posted and no upload starts.
            postError(ResultTypeEnum.getImgError.getCode(),
                    ResultTypeEnum.getImgError.getMessage(), urlTag);
            return;
        }
        dto.setUploadUrl(tempImgUrl);
        list.add(dto);
        uploadImgToServer(list);
        // For training tags the face result is posted right after the upload is started, using the
        // camera's timeout and support flags.
        if (mCameraImpl != null && !TextUtils.isEmpty(urlTag) && urlTag.contains("Intelligence_training")) {
            boolean isSuccess = !mCameraImpl.getFaceRecognitionOvertime();
            boolean isSupportFace = mCameraImpl.getSupportFaceRecognition();
            postFaceSuccess(isSuccess, isSupportFace);
        }
    }

    @Override
    public void setWatermark(Bitmap bitmap, String url) {
    }

    /**
     * Registers this controller as the camera callback on first use; mContext must already be an
     * Activity.
     */
    private CameraImpl getCameraImpl() {
        if (mCameraImpl == null) {
            mCameraImpl = CameraImpl.newInstance().register(((Activity) mContext), this);
        }
        return mCameraImpl;
    }

    /**
     * Builds a path like <external storage>/<package>/temp/location_time.png; mkdir creates only
     * the last folder, and the file name never changes.
     */
    private String buildFilePath() {
        StringBuilder basePath = new StringBuilder();
        basePath.append(DOWNLOAD_PATH);
        AppSystem appSystem = AppSystem.getInstance();
        basePath.append("/");
        basePath.append(appSystem.getPackageName());
        basePath.append("/temp");
        File file = new File(basePath.toString());
        if (!file.exists()) {
            file.mkdir();
        }
        basePath.append("/");
        basePath.append("location_time.png");

        return basePath.toString().trim();
    }

    public String getNowDate(){
        // Pattern gives the year, month and day with Chinese unit characters, then a 24-hour time,
        // for the face-recognition overlay.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }
}
