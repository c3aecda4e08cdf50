/*
 * Hosts the video player inside a fragment and decides from the story's charge status whether it
 * may play. onViewCreated builds a JHVPlayer over a RatioLayout, attaches listeners that setters
 * stored in fields earlier, and orders the controller for the current orientation. Lifecycle, key,
 * save-state and configuration events are then forwarded to that player. setVideoUrl checks the
 * charge list for the media given to setVideoMedia and either plays the path or shows the pay
 * layout, whose button leads to login or to a commodity web page. Audio focus is requested in
 * onStart and given up in onStop.
 */
package com.ixririo.videoplay.cleanpalyview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.advertisement.reflect.JHWebReflection;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.ixririo.publiccomponent.video.Utils;
import com.ixririo.videoplay.activity.VideoNewStyleActivity;
import com.ixririo.videoplay.entity.MvpCharge;
import com.ixririo.videoplay.util.MvpChargeListUtils;
import com.ixririo.videoplay.widget.RatioLayout;
import com.ixririo.videoplay.widget.VideoView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.callback.IVideoPlayComplete;
import com.pelmedor.videoplayinterface.callback.OrientationChangeListener;
import com.pelmedor.videoplayinterface.interfaces.IControllerShowListener;
import com.pelmedor.videoplayinterface.interfaces.IJHVPlayerFragment;

import java.util.List;

public class JHVPlayerFragment extends IJHVPlayerFragment implements IVPlayerFragment {
  /**
   * Null until onViewCreated; the lifecycle forwarders below use it without a check, so they rely
   * on the view having been created first.
   */
  private JHVPlayer mPlayer;
  /**
   * Set by setVideoMedia; checkToPlay and the pay button both read it, so it must be set before
   * setVideoUrl for the charge check to find the story.
   */
  private MediaDTO mediaDTO;
  private OrientationChangeListener orientListener;
  /**
   * Portrait ratio 16/9 ≈ 1.78 and landscape ratio 4/3 ≈ 1.33, handed to the RatioLayout in
   * onViewCreated.
   */
  private static final float WIDTH_RATIO = 16f;
  private static final float HEIGHT_RATIO = 9f;

  private static final float WIDTH_RATIO_Land = 4f;
  private static final float HEIGHT_RATIO_Land = 3f;

  /**
   * Request code for the login screen; onActivityResult acts only on this code together with
   * RESULT_OK.
   */
  private static final int LOGIN_BACK = 100;
  /**
   * Saved under the key "mVideoPath" by onSaveInstanceState and read back in onCreate and
   * onInflate.
   */
  private String mVideoPath;
  private TextView video_play_pay;
  private LinearLayout video_play_pay_layout;
  private IControllerShowListener mShowListener;

  private VideoView.OnControllerTouchShow onControllerTouchShow;

  private IVideoPlayComplete completeListener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      mVideoPath = savedInstanceState.getString("mVideoPath");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.jhvplayfragmentlayout, container, false);
    return rootView;
  }
  
  private void initViewPlayPayUi(View view){
    video_play_pay_layout = (LinearLayout)view.findViewById(R.id.video_play_pay_layout);
    video_play_pay = (TextView)view.findViewById(R.id.video_play_pay);
    video_play_pay.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        // A logged-out user is sent to login first; after a successful login onActivityResult
        // reloads the charge data rather than opening the page.
        if(!ILoginService.getIntance().isUserLogin()){
          LoginActivity.startLoginForResult(getActivity(), LOGIN_BACK);
        }else{
          if(mediaDTO != null){
          // The goods id comes from getGoodsId and is empty when no charge entry matches the media
          // id; the current user id, session id and app id are appended from the running context.
          String mUrlStr = AddressConfig.getInstance().getAddress("BTPAddress") + "Mobile/CommodityDetail?commodityId="+getGoodsId(mediaDTO.getId())+"&apptype=4&source=share&producttype=webcjzy&thiszpho2o=1&linkmall=1&isshowsharebenefitbtn=1&type=tuwen&srctype=34&userId="+
              ContextDTO.getCurrentUserId()+"&sessionId="+ContextDTO.getCurrentSessionId()+"&changeOrg=5332fe26-1308-40e3-95fe-60045b565a5b&sysname=0x008a&appId="+ AppSystem.getInstance().getAppId();
          JHWebViewData jhWebViewData = new JHWebViewData();
          jhWebViewData.setExtraData(mUrlStr);
          jhWebViewData.setHideReturnBt(false);
          jhWebViewData.setSupportCross(false);
          jhWebViewData.setTag("");
          jhWebViewData.setUrl(mUrlStr);
          JHWebReflection.startJHWebview(getContext(), jhWebViewData);
          }
        }
        
      }
    });
  }
  
  /**
   * Scans the charge list in order and returns the commodity id of the first entry whose story id
   * equals mediaId, or "" when none does; equals is called on each entry's story id, so those must
   * be non-null.
   */
  private String getGoodsId(String mediaId){
    String goodsId = "";
    List<MvpCharge> mvpChargeList = MvpChargeListUtils.getInstance().getChargeList();
    for(MvpCharge mvpCharge : mvpChargeList){
      if(mvpCharge.getStoryId().equals(mediaId)){
        goodsId = mvpCharge.getCommodityId();
        break;
      }
    }
    return goodsId;
  }

  private View findViewById(int id) {
    return getView().findViewById(id);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The pay views are bound before the player exists, so setVideoUrl can toggle them once it
    // gates playback.
    initViewPlayPayUi(view);
    RatioLayout rootView = (RatioLayout) findViewById(R.id.movie_view_root);
    rootView.setRatio(WIDTH_RATIO/HEIGHT_RATIO);
    rootView.setRatioLand(WIDTH_RATIO_Land/HEIGHT_RATIO_Land);
    mPlayer = new JHVPlayer(getActivity(), rootView, this);
    mPlayer.setVideoPlayCompleteListener(completeListener);
    // Listeners stored by setters before the view existed are applied here;
    // setCViewInteractionListener applies any later one directly.
    if (mShowListener != null)
      mPlayer.setControllerShowListener(mShowListener);
    updateUI(isLand());
    VideoView videoView = mPlayer.getVideoView();
    if(videoView!=null){
      videoView.setOnControllerTouchShow(onControllerTouchShow);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    mPlayer.showController(true);
    boolean isLandscape = isLand();
    updateUI(isLandscape);
  }

  public JHVPlayer getVideoPlayer() {
    return mPlayer;
  }

  /**
   * Reorders the controller for the orientation first, then tells orientListener if one is set;
   * onViewCreated and onConfigurationChanged both go through here.
   */
  private void updateUI(boolean isLandscape) {
    mPlayer.changeControllerOrder(isLandscape);
    if (orientListener != null) {
      orientListener.change(isLandscape);
    }
  }

  @SuppressLint("InlinedApi")
  @Override
  public void changeOrientation() {
    // Toggles on the requested orientation, not the displayed one: portrait becomes sensor
    // landscape, and any other value, including unspecified, becomes portrait.
    if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  /**
   * Returns true after leaving landscape, which consumes the press; false tells the caller to
   * handle back itself.
   */
  public boolean onBackPressed() {
    boolean isLandscape = isLand();
    if (isLandscape) {
      changeOrientation();
      return true;
    }
    return false;
  }

  private boolean isLand() {
    return Utils.isLand(getActivity());
  }

  @Override
  public void onStart() {
    AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    // Transient focus on the music stream with a null listener; onStop abandons it with the same
    // null listener.
    audio.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    super.onStart();
  }

  @Override
  public void onStop() {
    AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    audio.abandonAudioFocus(null);
    super.onStop();
  }

  @Override
  public void onPause() {
    mPlayer.onPause();
    super.onPause();
  }

  @Override
  public void onResume() {
    mPlayer.onResume();
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The player writes its own state into the same bundle before the path is added.
    mPlayer.onSaveInstanceState(outState);
    outState.putString("mVideoPath", this.mVideoPath);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      this.mVideoPath = savedInstanceState.getString("mVideoPath");
    }
    super.onInflate(activity, attrs, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    mPlayer.onDestroy();
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return mPlayer.onKeyDown(keyCode, event);
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return mPlayer.onKeyUp(keyCode, event);
  }

  public void setOnControllerTouchShow(VideoView.OnControllerTouchShow onControllerTouchShow) {
    this.onControllerTouchShow = onControllerTouchShow;
  }

  public void dismissControllerDelayed() {
    if (mPlayer != null) {
      mPlayer.dismissControllerDelayed();
    }
  }

  @Override
  public boolean isVideoPlaying() {
    if (mPlayer.getVideoView().isPlaying()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isFullScreen() {
    // Judged by the requested orientation, as in changeOrientation: any value other than portrait
    // counts as full screen.
    if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      return false;
    }
    return true;
  }

  @Override
  public void setCViewInteractionListener(IControllerShowListener showListener) {
    this.mShowListener = showListener;
    // When the player is not built yet, onViewCreated applies the stored listener instead.
    if (mPlayer != null)
      mPlayer.setControllerShowListener(mShowListener);
  }

  @Override
  public void setVideoUrl(String url) {
      // The path is stored even when no player exists yet, so it is still saved with the instance
      // state.
      this.mVideoPath = url;
      if(mPlayer != null){
        // Current playback is paused before either starting the new path or showing the pay
        // layout.
        mPlayer.onPause();
        if(checkToPlay()){
          if(video_play_pay_layout != null)
            video_play_pay_layout.setVisibility(View.GONE);
          mPlayer.setVideoPath(mVideoPath);
        }else if(video_play_pay_layout != null){
          video_play_pay_layout.setVisibility(View.VISIBLE);
        }
      }
  }

  /**
   * Returns false when no media is set; otherwise each charge entry matching the media id decides
   * in turn, so the last match wins, and with no match the result stays true. Example: two entries
   * for the same id with charge "false" then "true" give true.
   */
  public boolean checkToPlay(){
    Boolean willPlay = true;
    if(mediaDTO == null)
      willPlay = false;
    List<MvpCharge> mvpChargeList = MvpChargeListUtils.getInstance().getChargeList();
    for(MvpCharge mvpCharge : mvpChargeList){
      if(mediaDTO != null && mvpCharge.getStoryId().equals(mediaDTO.getId())){
        // A match allows play when its commodity id equals the fixed constant or its charge is
        // anything but "false" ignoring case, so "FALSE" blocks while a null charge allows.
        if("00000000-0000-0000-0000-000000000000".equals(mvpCharge.getCommodityId()) || !("false".equalsIgnoreCase(mvpCharge.getCharge()))){
          willPlay = true;
        }else{
          willPlay = false;
        }
      }
    }
    return willPlay;
  }

  @Override
  public void quitFullScreen() {
    // Same toggle as changeOrientation, so it leaves full screen only when the requested
    // orientation is not portrait.
    changeOrientation();
  }

  @Override
  public void setOrientationChangeListener(OrientationChangeListener listener) {
    this.orientListener = listener;
  }

  @Override
  public void onVideoPause() {
    // Runs the fragment's own onPause, which pauses the player and also calls Fragment.onPause;
    // onVideoReStart mirrors this with onResume.
    onPause();
  }

  @Override
  public void onVideoReStart() {
    onResume();
  }

  @Override
  public void setVideoMedia(MediaDTO mMediaDTO) {
    mediaDTO = mMediaDTO;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from the LOGIN_BACK login request reloads the charge data.
    if ((resultCode != Activity.RESULT_OK) || (requestCode != LOGIN_BACK)) {
        return;
    }
    // The host is cast to VideoNewStyleActivity; any exception, including a failed cast, is
    // printed and the reload is skipped.
    try {
      ((VideoNewStyleActivity) getActivity()).loadVideoChargeData();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
