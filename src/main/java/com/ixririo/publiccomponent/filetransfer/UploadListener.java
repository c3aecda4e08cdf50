/*
 * Callback for upload results and progress, with two result code constants.
 */
package com.ixririo.publiccomponent.filetransfer;

public interface UploadListener {

    int UPLOAD_SUS = 0;
    int UPLOAD_FAIL = 1;

    void onResult(String url,boolean isSuc);

    boolean onUpload(long currentBytes, int status, String file,String id);
}
