/*
 * A dialog that lists files and uploads them one at a time through one of three upload services,
 * chosen by mUploadType. Adding files replaces the list, makes the first entry current and starts
 * it. Each success callback marks the current file done and stores its URL. It then starts the
 * first entry still at status -1, and reports onSuccess with the whole list only when none is
 * left. Progress callbacks write sizes onto the current file, and failures show a toast and
 * forward the message. Set the type and upLoadUrl before adding files, since startUpload reads
 * both.
 */
package com.jh.comupload.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.common.upload.UpLoadBlockService;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UpLoadStreamService;
import com.jh.common.upload.UploadFileListener;
import com.jh.common.upload.UploadListener;
import com.jh.common.upload.UploadResultEntity;
import com.jh.comupload.extend.UploadAdapter;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadDialog extends Dialog{
    private UploadAdapter adapter;
    private List<UploadFileInfo> infos;
    private IUploadResultListener uploadResultListener;
    private Context context;
    private ListView listView;
    private Button cancleButton;
    /**
     * The file being uploaded now; it is always taken from infos, and every callback writes its
     * progress and result here.
     */
    private UploadFileInfo uploadInfo;
    /**
     * When this is left empty with the Old type, startUpload uses the overload that takes no
     * address.
     */
    private String upLoadUrl="";
    private String downLoadUrl = "";

    private UploadConstants.UploadType mUploadType = UploadConstants.UploadType.Old;

    public UploadConstants.UploadType getUploadType() {
        return mUploadType;
    }

    public void setUploadType(UploadConstants.UploadType uploadType) {
        this.mUploadType = uploadType;
    }

    /**
     * Returns upLoadUrl unchanged, or "" when it is null or empty, and caches the result in
     * downLoadUrl.
     */
    public String getDownLoadUrl() {
        if (TextUtils.isEmpty(upLoadUrl)){
            downLoadUrl = "";
        }else {
            downLoadUrl = upLoadUrl;
        }
        return downLoadUrl;
    }

    public String getUpLoadUrl() {
        return upLoadUrl;
    }

    public void setUpLoadUrl(String upLoadUrl) {
        this.upLoadUrl = upLoadUrl;
    }

    public UploadDialog(Context context) {
        super(context,R.style.webviewDialogTheme);
        this.context = context;
        // The content view must be set before initView, or findViewById finds no list or button.
        setContentView(R.layout.wvuploadlayout);
        initView();

        // The adapter is handed this same list object, so later clear/add calls on infos show up
        // on the next notify.
        infos = new ArrayList<>();
        adapter = new UploadAdapter(context,infos);
        listView.setAdapter(adapter);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.wvupload_listview);
        cancleButton = (Button) findViewById(R.id.wvupload_cancle);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleAllUpload();
                if (uploadResultListener != null){
                    uploadResultListener.onCancle();
                }
            }
        });
    }
    /**
     * Replaces any earlier files with this single one and starts it at once.
     */
    public  void addUploadFile(UploadFileInfo info){
        infos.clear();
        infos.add(info);
        uploadInfo = infos.get(0);
        startUpload();
    }

    /**
     * 带有多个上传文件
     * @param uInofs
     */
    public void addUploadFiles(List<UploadFileInfo> uInofs){
        infos.clear();
        // infos itself is never null here, so the check only guards an empty input, which clears
        // the list and starts nothing.
        infos.addAll(uInofs);
        if (infos!=null&&infos.size()>0){
            uploadInfo = infos.get(0);
            startUpload();
        }
    }

    private void startUpload() {
        // Status 0 marks the current file as in progress, and 1 marks it done. The success
        // handlers only move on to entries still at -1, so queued files must arrive with status
        // -1.
        uploadInfo.setUploadStatus(0);
        adapter.notifyDataSetChanged();
        // Example: Old type with upLoadUrl "" takes the first branch. Old with a set address takes
        // the second, which passes that address as the download URL too. Block and Stream use
        // upLoadUrl whatever its value.
        if (mUploadType== UploadConstants.UploadType.Old && TextUtils.isEmpty(upLoadUrl)){
            // No address set by the caller: the file goes to the app's file server.
            UpLoadService.getInstance().executeUploadTask(uploadInfo.getFileLocalPath(), uploadInfo.getFileName(), uploadListener);
        }else if (mUploadType== UploadConstants.UploadType.Old){
            // The download URL is derived from upLoadUrl through getDownLoadUrl.
            UpLoadService.getInstance().executeUploadTask(upLoadUrl, getDownLoadUrl(),uploadInfo.getFileLocalPath(), uploadInfo.getFileName(), uploadListener);
        }else if (mUploadType== UploadConstants.UploadType.Block){
            // Block and Stream report through uploadFileListener, whose result entity also carries
            // an attachment id.
            UpLoadBlockService.getInstance().executeUploadTask(upLoadUrl,uploadInfo.getFileLocalPath(), "", uploadInfo.getFileName(), uploadFileListener);

        }else if (mUploadType== UploadConstants.UploadType.Stream){
            UpLoadStreamService.getInstance().executeUploadTask(upLoadUrl, uploadInfo.getFileLocalPath(), "", uploadInfo.getFileName(), uploadFileListener);
        }

    }
    /**
     * 设置上传回调接口
     * @param uploadResultListener
     */
    public void setUploadResultListener(IUploadResultListener uploadResultListener){
        this.uploadResultListener = uploadResultListener;
    }

    /**
     * 取消所有上传
     */
    public void cancleAllUpload(){
        // Only the service matching the current type is cancelled; tasks started before the type
        // was changed are not.
        if (mUploadType== UploadConstants.UploadType.Old){
            UpLoadService.getInstance().cancelAll();
        }else  if (mUploadType== UploadConstants.UploadType.Block){
            UpLoadBlockService.getInstance().cancelAll();
        }
        else if (mUploadType== UploadConstants.UploadType.Stream){
            UpLoadStreamService.getInstance().cancelAll();
        }
    }


    //文件上传监听
    private UploadListener uploadListener = new UploadListener() {
        @Override
        public void success(String filePath, String uploadSrc) {
            boolean isSuccess = true;
            // If the path differs from the current file, nothing is marked and isSuccess stays
            // true, so onSuccess still fires.
            if (filePath.trim().equals(uploadInfo.getFileLocalPath().trim())){
                uploadInfo.setUploadStatus(1);
                uploadInfo.setFileNetUrl(uploadSrc);
                // Scans from the start, and the first waiting entry wins. For statuses [1, -1,
                // -1], the second file starts and onSuccess is held back.
                for (UploadFileInfo info : infos){
                    if (info.getUploadStatus() == -1){
                        uploadInfo = info;
                        startUpload();
                        isSuccess = false;
                        break;
                    }
                }
            }
            // Reached with true only when no entry was left at -1, so the listener gets the full
            // list once.
            if (isSuccess){
                if (uploadResultListener != null){
                    uploadResultListener.onSuccess(infos);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setUploadedSize(float uploadedSize) {
            // Sizes always go to whichever file is current, so a late progress call lands on the
            // file that was started after it.
            uploadInfo.setFileUploadSize(uploadedSize);
            adapter.notifyDataSetChanged();
            System.out.println("uploadedSize:"+uploadedSize);
        }

        @Override
        public void setUpAllSize(float uploadedSize) {
            System.out.println("uploadedAllSize:"+uploadedSize);
            uploadInfo.setFileSize(uploadedSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void failed(String filePath, Exception e) {

            // A failure leaves the current file's status and the queue unchanged and does not
            // start the next file.
            Toast.makeText(context,context.getResources().getString(R.string.upload_fail),Toast.LENGTH_SHORT).show();
            if (uploadResultListener != null){
                uploadResultListener.onFail(e.getMessage());
            }

        }
    };


    //文件上传监听
    private UploadFileListener uploadFileListener = new UploadFileListener() {

        // Does nothing; progress through the list only happens in the UploadResultEntity overload
        // below.
        @Override
        public void success(String filePath, String uploadSrc) {

        }

        @Override
        public void success(String filePath, UploadResultEntity resultEntity) {
            boolean isSuccess = true;
            if (filePath.trim().equals(uploadInfo.getFileLocalPath().trim())){
                uploadInfo.setUploadStatus(1);
                // The stored URL comes from the entity's local URL, and its attachment id is kept
                // alongside it.
                uploadInfo.setFileNetUrl(resultEntity.getLocalUrl());
                uploadInfo.setAttachmentId(resultEntity.getAttachmentId());
                for (UploadFileInfo info : infos){
                    if (info.getUploadStatus() == -1){
                        uploadInfo = info;
                        startUpload();
                        isSuccess = false;
                        break;
                    }
                }
            }
            if (isSuccess){
                if (uploadResultListener != null){
                    uploadResultListener.onSuccess(infos);
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void setUploadedSize(float uploadedSize) {
            uploadInfo.setFileUploadSize(uploadedSize);
            adapter.notifyDataSetChanged();
            System.out.println("uploadedSize:"+uploadedSize);
        }

        @Override
        public void setUpAllSize(float uploadedSize) {
            System.out.println("uploadedAllSize:"+uploadedSize);
            uploadInfo.setFileSize(uploadedSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void failed(String filePath, Exception e) {

            // Same failure path as the Old listener: a toast plus the exception message passed to
            // onFail, with no retry or advance.
            Toast.makeText(context,context.getResources().getString(R.string.upload_fail),Toast.LENGTH_SHORT).show();
            if (uploadResultListener != null){
                uploadResultListener.onFail(e.getMessage());
            }

        }
    };
}
