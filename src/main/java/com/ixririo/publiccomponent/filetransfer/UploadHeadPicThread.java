/*
 * Uploads one image buffer as a single JSON request and reports the resulting address to a
 * listener. run calls upload, which retries uploadPiece up to RETRY_COUNT times with a growing
 * pause. The listener gets the URL with true on success, or null with false after the retries are
 * used up. The file name sent is the user id plus ".jpg".
 */
package com.ixririo.publiccomponent.filetransfer;

import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.FileDTO;
import com.jh.common.bean.FileUploadDTO;
import com.jh.net.JHHttpClient;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;

import java.net.URLEncoder;

/**
 * 上传头像线程，用于将图片上传到文件服务器，并回调得到服务器的地址
 */
public class UploadHeadPicThread extends Thread {

    private static final String TAG = "UploadThread";
    private static final int RETRY_COUNT = 5;
    private byte[] mBufferToUpload;
    private String mUserID;
    private UploadListener mUploadListener;
    private String fileServiceUrl;

    public UploadHeadPicThread(byte[] mBufferToUpload, String mUserID, UploadListener mUploadListener,String fileServiceUrl) {
        this.mBufferToUpload = mBufferToUpload;
        this.mUserID = mUserID;
        this.mUploadListener = mUploadListener;
        this.fileServiceUrl=fileServiceUrl;
    }

    @Override
    public void run() {
        // The listener is optional; when it is null the result is dropped.
        String download = upload(fileServiceUrl, mBufferToUpload, mUserID);
        if (mUploadListener != null) {
            if (download != null) {
                mUploadListener.onResult(download, true);
            } else {
                mUploadListener.onResult(null, false);
            }
        }
    }


    private String upload(String serviceUrlString, byte[] data, String userId) {
        int retry = 1;
        String downloadUrl = null;
        // Trace: retry starts at 1, and each failed try sleeps retry*500 ms before retry++ < 5 is
        // checked. That gives five tries, with pauses of 500, 1000, 1500, 2000 and 2500 ms, one of
        // them after the last try.
        do {
            try {
                downloadUrl = uploadPiece(serviceUrlString, data, userId);
                if (downloadUrl == null) {
                    try {
                        Thread.sleep(retry * 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (downloadUrl == null && retry++ < RETRY_COUNT);
        return downloadUrl;
    }

    private String uploadPiece(String serviceUrlString, byte[] filePiece, String userId) {
        String downloadUrl = null;
        FileDTO fileDto = new FileDTO();
        // The whole buffer is sent in one piece, starting at 0 with its full length,
        // Base64-encoded inside the DTO.
        fileDto.setStartPosition(0l);
        fileDto.setFileSize((long) filePiece.length);
        fileDto.setIsClient(true);
        fileDto.setFileDataFromPhone(Base64Util.encode(filePiece));
        fileDto.setUploadFileName(userId + ".jpg");
        FileUploadDTO fuDto = new FileUploadDTO();
        fuDto.setFileDTO(fileDto);
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            client.setConnectTimeout(30000);
            client.setReadTimeout(90000);
            // The reply is used as a bare string: double quotes are removed and doubled
            // backslashes collapsed, then the result is URL-encoded as UTF-8 before it is
            // returned.
            downloadUrl = client.request(serviceUrlString, GsonUtil.format(fuDto)).replace("\"", "").replace("\\\\", "\\");
            downloadUrl = URLEncoder.encode(downloadUrl, "UTF-8");
        } catch (Exception e) {
            downloadUrl = null;
            e.printStackTrace();
        }
        return downloadUrl;
    }

}
