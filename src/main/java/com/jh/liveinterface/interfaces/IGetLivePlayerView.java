/*
 * Service contract, identified by its InterfaceName string, that builds a full-screen
 * ILivePlayerView or opens a video list screen.
 */
package com.jh.liveinterface.interfaces;

import android.content.Context;

public interface IGetLivePlayerView {

    public static final String InterfaceName = "IGetLivePlayerView";

    ILivePlayerView getJHFullScreenPlayerView(Context context);

    void goToVideoListAct(Context context, String videoID, String videoUrl, String videoTitle, int pageType );

}
