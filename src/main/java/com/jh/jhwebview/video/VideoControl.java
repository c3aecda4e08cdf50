/*
 * Bridges a web page's request for a video to the native recorder or local video picker, then
 * reports the uploaded result back to the page as a JavaScript call. onStart parses the request
 * JSON, keeps the business type (1 record, 2 select) and shows this invisible dialog fragment.
 * onViewCreated then starts the matching activity through a component lookup. onActivityResult
 * hands the returned file path to the upload dialog, and the upload listener turns the outcome
 * into a ClientBusinessDTO. Each outcome that is reported, success or error, goes through
 * setResult, which posts a WebEvent carrying setVideoInfo(json, urlTag).
 */
package com.jh.jhwebview.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jh.component.getImpl.ImplerControl;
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
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.videorecordinterface.constants.MVPVideoRecordConstants;
import com.pelmedor.videorecordinterface.interfaces.IStartVideoRecordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频录制/选择组件
 */
public class VideoControl extends DialogFragment implements IBusinessDeal {
    /**
     * Parsed parameters for the record (type 1) and select (type 2) requests; onStart fills only
     * the one that matches the business type.
     */
    private VideoRecordWTCParam recordWTCParam;
    private VideoSelectWTCParam selectWTCParam;
    /**
     * Request type set by onStart and read by onViewCreated, the upload listener and every result
     * DTO, so onStart must run before the fragment is shown; left at 0 it sends onViewCreated to
     * the methodNotExist branch.
     */
    private int businessType;
    /**
     * Host activity given to onStart; showDialog casts it to a support FragmentActivity, and the
     * upload dialog is built on it.
     */
    private Activity context;
    /**
     * Upload dialog component looked up in onStart; when it is null, upLoad reports
     * componentNotExist and dissmissDialogByCallback does nothing.
     */
    private IUpLoadDialogManager iUpLoadDialogManager;
    /**
     * Tag from the page, appended as given as the second argument of setVideoInfo so the page can
     * match the reply to its request.
     */
    private String urlTag;
    private final String DIALOG_TAG_VIDEO = "dialog_tag_video";
    /**
     * Request codes 2001 and 2002 tell record and select results apart in onActivityResult.
     */
    private final int REQ_CODE_VIDEO_RECORD = 2001;// 视频录制的requestCode
    private final int REQ_CODE_VIDEO_SELECT = REQ_CODE_VIDEO_RECORD + 1;//视频选择的requestCode
    /**
     * Recording limits passed to the recorder: 10 000 ms minimum and 60 000 + 250 = 60 250 ms
     * maximum.
     */
    private static int MINVIDEODURATIONINMS = 10 * 1000; //最小拍摄时间，以毫秒为单位
    private static int MAXVIDEODURATIONINMS = 60 * 1000 + 250;//拍摄最长时间
    /**
     * Root view kept so onViewCreated can hide it; the fragment only exists to receive activity
     * results.
     */
    private View currentView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentView = inflater.inflate(R.layout.wvv_layout, null);
        return currentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background plus the GONE root keep the dialog from drawing anything
        // while the launched activity is up.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(0));
        currentView.setVisibility(View.GONE);

        // Dispatch on the type saved by onStart; if the video record component lookup returns
        // null, componentNotExist is reported and the fragment closes.
        if (businessType == 1) {

            IStartVideoRecordActivity videoRecordActivity = (IStartVideoRecordActivity) ImplerControl
                    .getInstance().getImpl(
                            MVPVideoRecordConstants.MVPVideoRecord, "IStartVideoRecordActivity", null);

            if (videoRecordActivity != null) {
                // Passing this fragment makes the result come back to this fragment's
                // onActivityResult with REQ_CODE_VIDEO_RECORD.
                videoRecordActivity.startVideoRecordActivityForResult(this, context, REQ_CODE_VIDEO_RECORD,
                        MINVIDEODURATIONINMS, MAXVIDEODURATIONINMS);
            } else {
                setError(ResultTypeEnum.componentNotExist);
                dismiss();
            }
        } else if (businessType == 2) {

            IStartVideoRecordActivity videoRecordActivity = (IStartVideoRecordActivity) ImplerControl
                    .getInstance().getImpl(
                            MVPVideoRecordConstants.MVPVideoRecord, "IStartVideoRecordActivity", null);
            if (videoRecordActivity != null) {
                videoRecordActivity.startLocalVideosActivityForResult(this, context, REQ_CODE_VIDEO_SELECT);
            } else {
                setError(ResultTypeEnum.componentNotExist);
                dismiss();
            }
        } else {
            // Unknown type: report methodNotExist and close without starting anything.
            setError(ResultTypeEnum.methodNotExist);
            dismiss();
        }
    }

    /**
     * Entry point from the web layer; context and urlTag are saved first because every setError
     * builds its script from urlTag. Failing outer or inner JSON reports parseDTOError and an
     * unknown type reports methodNotExist, and in these cases the dialog is never shown.
     */
    @Override
    public void onStart(Activity context, String strJson, String urlTag) {
        this.context = context;
        this.urlTag = urlTag;
        // Looked up on every start and may be null, which only matters later in upLoad.
        iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance()
                .getImpl("upload", "IUpLoadDialogManager", null);
        WVBusinessDTO bDto = GsonUtil.parseMessage(strJson,
                WVBusinessDTO.class);
        if (bDto != null) {
            businessType = bDto.getBusinessType();
            if (bDto.getBusinessType() == 1) {
                recordWTCParam = GsonUtil.parseMessage(
                        bDto.getBusinessJson(), VideoRecordWTCParam.class);
                if (recordWTCParam != null) {
                    showDialog();
                } else {
                    setError(ResultTypeEnum.parseDTOError);
                }
            } else if (bDto.getBusinessType() == 2) {
                selectWTCParam = GsonUtil.parseMessage(
                        bDto.getBusinessJson(), VideoSelectWTCParam.class);
                if (selectWTCParam != null) {
                    showDialog();
                } else {
                    setError(ResultTypeEnum.parseDTOError);
                }
            } else {
                setError(ResultTypeEnum.methodNotExist);
            }
        } else {
            setError(ResultTypeEnum.parseDTOError);
        }
    }

    /**
     * Adding this fragment under DIALOG_TAG_VIDEO triggers onCreateView and onViewCreated and so
     * launches the video activity; context must be a support FragmentActivity.
     */
    public void showDialog() {
        android.support.v4.app.FragmentActivity activity = (android.support.v4.app.FragmentActivity) context;
        FragmentManager fm = activity.getSupportFragmentManager();
        this.show(fm, DIALOG_TAG_VIDEO);
    }

    /**
     * Both request codes are handled the same way: the path comes in the filepath extra and the
     * length in fileSecond (0 when missing). A non-empty path starts the upload, an empty one
     * reports videoRecordError, and any non-OK result reports cancle. The fragment is dismissed
     * right after in each case, while the separate upload dialog reports through uploadListener;
     * other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_VIDEO_RECORD) {
            if (resultCode == Activity.RESULT_OK) {
                String url = data.getStringExtra("filepath");
                long secondes = data.getLongExtra("fileSecond", 0);

                if (!TextUtils.isEmpty(url)) {
                    upLoad(url, secondes);
                } else {
                    setError(ResultTypeEnum.videoRecordError);
                }
            } else {
                setError(ResultTypeEnum.cancle);
            }
            dismiss();
        } else if (requestCode == REQ_CODE_VIDEO_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                String url = data.getStringExtra("filepath");
                long secondes = data.getLongExtra("fileSecond", 0);

                if (!TextUtils.isEmpty(url)) {
                    upLoad(url, secondes);
                } else {
                    setError(ResultTypeEnum.videoRecordError);
                }
            } else {
                setError(ResultTypeEnum.cancle);
            }
            dismiss();
        }
    }

    /**
     * Host teardown and back press both close the upload dialog first and then this fragment.
     */
    @Override
    public void onDestory() {
        dissmissDialogByCallback();
        dismiss();
    }

    @Override
    public void onBack() {
        dissmissDialogByCallback();
        dismiss();
    }

    /**
     * 上传文件
     */
    private void upLoad(String url, long secondes) {
        // Wraps the single file in a one-element list. The size field receives the fileSecond
        // duration. The name is the text after the last slash, so /sdcard/DCIM/a.mp4 gives a.mp4,
        // and a path without a slash leaves the name unset.
        List<UploadFileInfo> uploadFileInfo = new ArrayList<>();
        UploadFileInfo uploadInfo = new UploadFileInfo();
        if (!TextUtils.isEmpty(url)) {
            uploadInfo.setFileLocalPath(url);
            uploadInfo.setFileSize(secondes); //以秒为单位
            uploadInfo.setFileType(".mp4");
            if (url.indexOf("/") > -1) {
                uploadInfo.setFileName(url.substring(url.lastIndexOf("/") + 1));
            }
        }
        uploadInfo.setUploadFileType(UploadFileType.audio);
        uploadFileInfo.add(uploadInfo);
        // The listener is set before files are added and the dialog shown, so the upload outcome
        // reaches uploadListener; without the component nothing is uploaded.
        if (iUpLoadDialogManager != null) {
            iUpLoadDialogManager.initUploadDialog(context);
            iUpLoadDialogManager.setUploadResultListener(uploadListener);
            iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
            iUpLoadDialogManager.setCanceledOnTouchOutside(false);
            iUpLoadDialogManager.showUploadDialog();
        } else {
            setError(ResultTypeEnum.componentNotExist);
        }
    }

    /**
     * Turns the upload outcome into the page reply, then closes the upload dialog in every branch.
     */
    private IUploadResultListener uploadListener = new IUploadResultListener() {

        @Override
        public void onSuccess(List<UploadFileInfo> infos) {
            // A null or empty list counts as uploadError. Type 1 returns only the first file as a
            // single info; any other type maps every file into a list, so two uploaded files give
            // infos of size 2.
            if (infos != null && infos.size() > 0) {
                if (businessType == 1) {
                    VideoRecordCTWParam param = new VideoRecordCTWParam();
                    VideoFileInfo videoFileInfo = new VideoFileInfo();
                    videoFileInfo.setFileLocalPath(infos.get(0).getFileLocalPath());
                    videoFileInfo.setFileName(infos.get(0).getFileName());
                    videoFileInfo.setFileNetUrl(infos.get(0).getFileNetUrl());
                    videoFileInfo.setFileSize(infos.get(0).getFileSize());
                    param.setInfo(videoFileInfo);
                    setRecordResult(param);
                } else {
                    VideoSelectCTWParam param = new VideoSelectCTWParam();
                    List<VideoFileInfo> list = new ArrayList<VideoFileInfo>();
                    for (UploadFileInfo uplodInfo : infos) {
                        VideoFileInfo videoFileInfo = new VideoFileInfo();
                        videoFileInfo.setFileLocalPath(uplodInfo.getFileLocalPath());
                        videoFileInfo.setFileName(uplodInfo.getFileName());
                        videoFileInfo.setFileNetUrl(uplodInfo.getFileNetUrl());
                        videoFileInfo.setFileSize(uplodInfo.getFileSize());

                        list.add(videoFileInfo);
                    }
                    param.setInfos(list);
                    setSelectResult(param);

                }
            } else {
                setError(ResultTypeEnum.uploadError);
            }
            dissmissDialogByCallback();
        }

        @Override
        public void onFail(String errorMsg) {
            setError(ResultTypeEnum.uploadError);
            dissmissDialogByCallback();
        }

        @Override
        public void onCancle() {
            setError(ResultTypeEnum.cancle);
            dissmissDialogByCallback();
        }
    };

    /**
     * Error replies carry only the business type, code and message, with no business JSON.
     */
    private void setError(ResultTypeEnum type) {
        ClientBusinessDTO dto = new ClientBusinessDTO();
        dto.setBusinessType(businessType);
        dto.setCode(type.getCode());
        dto.setMessage(type.getMessage());
        setResult(dto);
    }

    /**
     * Success replies add the Gson JSON of the record or select param as businessJson next to the
     * ok code.
     */
    private void setRecordResult(VideoRecordCTWParam param) {
        ClientBusinessDTO dto = new ClientBusinessDTO();
        dto.setBusinessType(businessType);
        dto.setCode(ResultTypeEnum.ok.getCode());
        dto.setMessage(ResultTypeEnum.ok.getMessage());
        dto.setBusinessJson(GsonUtil.format(param));
        setResult(dto);
    }

    private void setSelectResult(VideoSelectCTWParam param) {
        ClientBusinessDTO dto = new ClientBusinessDTO();
        dto.setBusinessType(businessType);
        dto.setCode(ResultTypeEnum.ok.getCode());
        dto.setMessage(ResultTypeEnum.ok.getMessage());
        dto.setBusinessJson(GsonUtil.format(param));
        setResult(dto);
    }

    /**
     * Builds a URL of the form javascript:setVideoInfo({...},tag) and posts it as a WebEvent,
     * which JHWebView.onEventMainThread loads into its WebView.
     */
    private void setResult(ClientBusinessDTO dto) {
        String jsToWeb = "javascript:setVideoInfo("
                + GsonUtil.format(dto) + "," + urlTag
                + ")";
        WebEvent event = new WebEvent();
        event.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(event);
    }

    /**
     * Does nothing when the upload component was not found.
     */
    private void dissmissDialogByCallback() {
        if (iUpLoadDialogManager != null) {
            iUpLoadDialogManager.dismissUploadDialog(context);
        }
    }
}
