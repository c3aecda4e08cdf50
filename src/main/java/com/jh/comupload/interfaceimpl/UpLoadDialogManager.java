/*
 * Puts the upload dialog interface in front of a single UploadDialog. initUploadDialog must run
 * first; before that, every setter and the show call do nothing, and getUploadType reports Old.
 * Calling initUploadDialog again replaces the dialog, so a listener, address or type set earlier
 * is not carried over to the new one.
 */
package com.jh.comupload.interfaceimpl;

import android.content.Context;

import com.jh.comupload.view.UploadDialog;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;

import java.util.List;

public class UpLoadDialogManager implements IUpLoadDialogManager {

    /**
     * Null until initUploadDialog runs; every other method checks it first.
     */
    private UploadDialog uploadDialog;
    @Override
    public void initUploadDialog(Context context) {
        uploadDialog = new UploadDialog(context);
    }

    @Override
    public void setUploadResultListener(IUploadResultListener uploadResultListener) {
        if (uploadDialog != null) {
            uploadDialog.setUploadResultListener(uploadResultListener);
        }
    }

    @Override
    public void addUploadFiles(List<UploadFileInfo> uInofs) {
        if (uploadDialog != null) {
            uploadDialog.addUploadFiles(uInofs);
        }
    }

    @Override
    public void showUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.show();
        }

    }

    @Override
    public void dismissUploadDialog(Context context) {
        // Dismisses only a dialog that is currently showing.
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public void setUploadUrl(String upLoadUrl) {
        if (uploadDialog != null) {
            uploadDialog.setUpLoadUrl(upLoadUrl);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean isAllow) {
        if (uploadDialog != null) {
            uploadDialog.setCanceledOnTouchOutside(isAllow);
        }
    }

    @Override
    public void setUploadType(UploadConstants.UploadType type) {
        if (uploadDialog != null) {
            uploadDialog.setUploadType(type);
        }
    }

    @Override
    public UploadConstants.UploadType getUploadType() {
        if (uploadDialog != null) {
            return uploadDialog.getUploadType();
        }
        // Fallback when no dialog exists yet.
        return UploadConstants.UploadType.Old;
    }
}
