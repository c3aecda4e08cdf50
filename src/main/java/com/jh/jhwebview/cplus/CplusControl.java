/*
 * Forwards a file-editing request from the web page to a separately packaged file editor
 * component. onStart parses the outer WVBusinessDTO and then parses its business JSON into a
 * FileEditorDTO. It looks up the FileDownloadInterface implementation by component and interface
 * name and passes it the file URL, modes, upload URL, state, APK URL and the caller's urlTag. When
 * the lookup yields null, a toast asks for the file editor component to be selected. A
 * GsonUtil.JSONException is caught and printed, so a malformed payload ends the call without
 * feedback to the user.
 */
package com.jh.jhwebview.cplus;

import android.app.Activity;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.FileEditorDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.fileeditorcomponentinterface.FileDownloadInterface;

/**
 * <p>
 * description ：C+版本具体业务处理类
 * </p>
 */
public class CplusControl implements IBusinessDeal {

    /**
     * Context and urlTag from the most recent onStart call are kept on the instance.
     */
    private Activity context;
    private String urlTag;
    @Override
    public void onStart(final Activity context, String strJson, String urlTag) {
        try {
            this.urlTag = urlTag;
            this.context = context;
            WVBusinessDTO mCplus = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
            if (mCplus != null) {
                FileEditorDTO mFileEditor = GsonUtil.parseMessage(mCplus.getBusinessJson(), FileEditorDTO.class);
                // Without parsed editor data there is nothing to open, so the call ends before any
                // component lookup.
                if (mFileEditor == null) {
                    return;
                }
                FileDownloadInterface mFileDownloadInterface = (FileDownloadInterface) ImplerControl.getInstance().getImpl("fileEditorComponent",
                        "FileDownloadInterface", null);
                // A null lookup result is treated as the file editor component not being part of
                // the app.
                if (mFileDownloadInterface != null) {
                    mFileDownloadInterface.FileDownload(context, mFileEditor.getFileUrl(), mFileEditor.getIsReviseMode(), mFileEditor.getIsReadOnly(), urlTag, mFileEditor
                            .getUploadUrl(), mFileEditor.getState(), mFileEditor.getApkUrl());
                } else {
                    Toast.makeText(context, "请选上文件编辑组件", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (GsonUtil.JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onBack() {

    }

}
