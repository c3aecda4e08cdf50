/*
 * Keeps an in-memory HashMap of MVPPlayInfo records keyed by story id, held in one eagerly created
 * instance. The add and clear methods get or create a record through init and set one download,
 * share, zan or shoucang value on it. getVideoPlayInfo also remembers the login user id and
 * discards every record when it sees that the id has changed.
 */
package com.ixririo.publiccomponent.util;

import android.text.TextUtils;

import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.model.MVPPlayInfo;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPPlayUtils;

import java.util.HashMap;
import java.util.Map;

public class MVPPlayUtils  implements IMVPPlayUtils {

    /**
     * The user the stored records belong to, filled lazily from the login service in
     * getVideoPlayInfo.
     */
    private String userId;
    private Map<String, MVPPlayInfo> map = new HashMap<>();

    private static MVPPlayUtils mVideoPlayUtils = new MVPPlayUtils();

    public static MVPPlayUtils getInstance() {
        return mVideoPlayUtils;
    }

    private MVPPlayUtils() {
    }

    public void addDown(String storyId, int num) {
        MVPPlayInfo videoPlayInfo = init(storyId);
        videoPlayInfo.setDownload(num);
    }

    @Override
    public void clearDown(String storyId) {
        MVPPlayInfo videoPlayInfo = init(storyId);
        videoPlayInfo.setDown(false);
    }

    /**
     * Get-or-create: a new story id gets a fresh MVPPlayInfo stored in the map, so later calls
     * change the same object. Unlike getVideoPlayInfo, it does not check the user.
     */
    private MVPPlayInfo init(String storyId) {
        MVPPlayInfo videoPlayInfo = map.get(storyId);
        if(videoPlayInfo==null){
            videoPlayInfo = new MVPPlayInfo();
            map.put(storyId, videoPlayInfo);
        }
        return videoPlayInfo;
    }

    public void addShare(String storyId,int num){
        MVPPlayInfo videoPlayInfo = init(storyId);
        videoPlayInfo.setShare(num);
    }

    public void addZan(String storyId, int num) {
        MVPPlayInfo videoPlayInfo =init(storyId);
        videoPlayInfo.setZan(num);
    }

    @Override
    public void clearZan(String storyId) {
        MVPPlayInfo videoPlayInfo =init(storyId);
        videoPlayInfo.setZan(false);
    }

    public void addShoucang(String storyId, int num) {
        MVPPlayInfo videoPlayInfo =init(storyId);
        videoPlayInfo.setShoucang(num);
    }

    @Override
    public void clearShoucang(String storyId) {
        MVPPlayInfo videoPlayInfo =init(storyId);
        videoPlayInfo.setShouCang(false);
    }

    public MVPPlayInfo getVideoPlayInfo(String storyId) {
        MVPPlayInfo videoPlayInfo = map.get(storyId);
        if(TextUtils.isEmpty(userId)){
            userId = ILoginService.getIntance().getLoginUserId();
        }
        if (videoPlayInfo == null) {
            videoPlayInfo = new MVPPlayInfo();
            map.put(storyId, videoPlayInfo);
        }else {
            // Reached only when a record exists. If the login id differs from the stored one, e.g.
            // "u1" then "u2", all stories' records are dropped and a fresh record is returned.
            if(userId!=null&&!userId.equals(ILoginService.getIntance().getLoginUserId())){
                userId = ILoginService.getIntance().getLoginUserId();
                map.clear();
                videoPlayInfo = new MVPPlayInfo();
                map.put(storyId, videoPlayInfo);
            }
        }
        return videoPlayInfo;
    }
}
