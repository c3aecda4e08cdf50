/*
 * Background task that resolves a live playback URL for a camera. doTask checks the network,
 * builds a query URL from the share id and uk, fetches JSON through the shared web client, parses
 * it into ResGetRTMPUrlDto and reads bit 2 of the numeric status to decide whether the stream can
 * play. When it can, the URL is kept in the url field; otherwise a JHException with message "-1"
 * is thrown. success and fail pass that url or the error message on to the callback when one is
 * set, so success delivers a URL only after doTask has reached the playable branch.
 */
package com.jh.tencentlive.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.app.util.IResultCallBack;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.tencentlive.R;
import com.jh.util.GsonUtil;

public class GetPlayUrlTask extends ForeGroundTask {

    private Context mContext;
    private String mShareId;
    private String mUK;
    private String url;
    private IResultCallBack<String> callback;

    public GetPlayUrlTask(String shareId, String uk, Context context, IResultCallBack<String> callback) {
        this.mShareId = shareId;
        this.mUK = uk;
        this.mContext = context;
        this.callback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            throw new JHException(mContext.getResources().getString(R.string.no_network));
        }
        // Empty IDs end the task with an error.
        if (TextUtils.isEmpty(mShareId) || TextUtils.isEmpty(mUK)) {
            throw new JHException("-1");
        }
        try {
            String json;
            JHHttpClient client = ContextDTO.getWebClient();
            String tokenUrl = "https://api.iermu.com/v2/pcs/device?";
            tokenUrl = tokenUrl + "method=liveplay";
            // The deviceid parameter is the share id and uk joined by a comma, and every value is
            // appended to the query without URL encoding.
            tokenUrl = tokenUrl + "&deviceid=" + mShareId + "," + mUK;
            tokenUrl = tokenUrl + "&shareid=" + mShareId;
            tokenUrl = tokenUrl + "&uk=" + mUK;

            json = client.getData(tokenUrl);

            ResGetRTMPUrlDto dto = GsonUtil.parseMessage(json, ResGetRTMPUrlDto.class);

            boolean bPlay = false;
            // A non-numeric status leaves bPlay false, so it also ends the task with an error.
            if (TextUtils.isDigitsOnly(dto.getStatus())) {
                int iStatus = Integer.parseInt(dto.getStatus());
                if (iStatus > 0) { //有视频收录 设置播放
                    // Worked example: status 4 (binary 100) gives k = 1, so it is playable; status
                    // 3 (011) gives k = 0, so it is not; status 5 (101) gives k = 1.
                    int k = (iStatus >> 2) & 1; //状态的第2位决定是否可播放
                    bPlay = k == 1;
                }
            }
            if (bPlay) {
                url = dto.getUrl();
            } else {
                throw new JHException("-1");
            }
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
        }
    }

    public void success() {
        super.success();
        if (callback != null) {
            callback.success(url);
        }
    }

    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (callback != null) {
            callback.fail(errorMessage);
        }
    }
}
