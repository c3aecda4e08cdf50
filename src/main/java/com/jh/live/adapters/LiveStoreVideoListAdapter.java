package com.jh.live.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.activitys.MineLiveActicity;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.livegroup.videoview.VerticalVideoView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;
import com.jh.live.views.RoundLinearLayout;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 同店铺视频列表适配器
 */

public class LiveStoreVideoListAdapter extends RecyclerView.Adapter<LiveStoreVideoListAdapter.VideoListVH> {

    /**
     * Rows shown by the adapter; refreshData swaps in the caller's list by reference without
     * copying it.
     */
    private List<LiveStoreVideoModel.Datas> list;
    private Context context;
    private OnLiveVideoListener onFullClick;
    private int screenWidth;
    private int screenHeight;
    /**
     * Every holder created by onCreateViewHolder, never removed, so changScreen can resize rows
     * that RecyclerView is not binding at that moment.
     */
    private List<VideoListVH> holderList = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;
    /**
     * True while one row fills the screen: new rows are then created hidden with zero height,
     * bound rows keep their video running, and portrait start is skipped.
     */
    private boolean isChangeScreen = false;
    /**
     * Negated and passed as the second argument of startLiveVideo in each bind.
     */
    private boolean isSrollerFlag = false;
    /**
     * Holds only the store id and logo given to the constructor; shared by every VerticalVideoView
     * and read again when the more button builds camera data.
     */
    private LiveStoreDetailModel mModel;
    private FrameLayout fullView;
    /**
     * Every video view created by any holder; it is never cleared, and getVideoIsPlaying scans it.
     */
    public List<VerticalVideoView> listVideo = new ArrayList<>();
    /**
     * When set, rows whose live type is neither 1 nor 2 hand playback to this listener instead of
     * starting it here.
     */
    private OnVideoPlayListener mVideoPlayerLisetener;
    /**
     * The value 1 shows the more button on online rows; any other value hides it.
     */
    private int mAuth;
    /**
     * Holder whose full-screen button was last clicked; changScreen expands or restores this one
     * alone.
     */
    private VideoListVH holderCurrent;

    public LiveStoreVideoListAdapter(Context context, List<LiveStoreVideoModel.Datas> list, String storeId, String logo, int auth) {
        this.context = context;
        this.list = list;
        this.mAuth = auth;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Row width leaves 12 dp on each side; height keeps a 35:22 frame plus 10 dp. Example:
        // 1080 px screen with 12 dp as 36 px gives width 1008 and height 1008*22/35 = 633 (integer
        // division) plus 30 = 663.
        itemWidth = screenWidth - TextUtil.dp2px(context, 12) * 2;
        itemHeight = (itemWidth * 22 / 35) + TextUtil.dp2px(context, 10);
        mModel = new LiveStoreDetailModel();
        mModel.setStoreIcon(logo);
        mModel.setStoreId(storeId);
    }

    public void setmVideoPlayerLisetener(OnVideoPlayListener listener) {
        this.mVideoPlayerLisetener = listener;
    }

    /**
     * Raw list with no type check: every element must be a LiveStoreVideoModel.Datas, or
     * onBindViewHolder fails when it reads the row.
     */
    public void refreshData(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public VideoListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_livesotre_videolist, null);
        // Rows created while in full screen start hidden with zero height, so they don't show
        // beside the expanded row.
        itemView.setVisibility(isChangeScreen ? View.GONE : View.VISIBLE);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                !isChangeScreen ? itemHeight : 0));
        VideoListVH viewHolder = new VideoListVH(itemView);
        holderList.add(viewHolder);
        return viewHolder;
    }


    public void setSrollerFlag(boolean flag) {
        isSrollerFlag = flag;
    }

    public boolean getSrollerFlag() {
        return isSrollerFlag;
    }


    @Override
    public void onBindViewHolder(final VideoListVH holder, final int position) {
        Log.e("zhaiyd", "onBindViewHolder--复用--" + position);
        final LiveStoreVideoModel.Datas model = list.get(position);
        int line_Status = model.getLiveLine();
        TextUtil.setTextViewValue(holder.textName, model.getEquipmentTitle(), "");
        // The back button is shown only by changScreen(true), so each bind hides it again; its
        // click reports the same onFullClick as the full-screen button.
        holder.btn_back.setVisibility(View.GONE);
        holder.btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFullClick != null) {
                    onFullClick.onFullClick(position);
                }
            }
        });


        // In portrait mode a recycled holder's earlier video is stopped before the new row is
        // bound; in full screen the running video is left alone.
        if (!isChangeScreen) {
            if (holder.videoView != null) {
                Log.e("zhaiyd", "onBindViewHolder--暂停-" + position);
                holder.videoView.stopVideo();
            }
        }
        // Only children after index 0 are removed, so the first child of videoParent stays in
        // place.
        int childCount = holder.videoParent.getChildCount();
        for (int i = 0; i < childCount; i++) {    //先移除占位图
            if (i > 0) {
                holder.videoParent.removeViewAt(i);
            }

        }
        if (holder.videoView != null) {
            holder.videoView.setDatas(model);
        }
        //播放
        if (line_Status == 1) {
            // Portrait playback starts here only with no play listener; otherwise live types 1 and
            // 2 still start directly, and the rest go to the listener below.
            if (holder.videoView != null && !isChangeScreen && mVideoPlayerLisetener == null) {
                // 竖屏播放
                Log.e("zhaiyd", "onBindViewHolder--播放--" + isSrollerFlag + "--" + position);
                holder.videoView.startLiveVideo(model, !isSrollerFlag);
            } else {
                int type = model.getLiveType();
                if (type == 1 || type == 2) {
                    holder.videoView.startLiveVideo(model, !isSrollerFlag);

                } else {
                    String startTime = "";
                    // The start time comes from the key at index 13, and only when the list holds
                    // at least 14 keys; otherwise an empty string is passed.
                    if (model.getLiveKeys() != null && model.getLiveKeys().size() > 13) {
                        startTime = model.getLiveKeys().get(13).getKeyValue();
                    }
                    // Playback for these rows is left to the listener, which gets the row's video
                    // view and its playback-limit text view.
                    if (mVideoPlayerLisetener != null) {
                        mVideoPlayerLisetener.toPlayCallBack(position, startTime, holder.videoView,holder.tvVideoAstrict);
                    }
                }
            }
            //更多权限
            if (mAuth == 1) {
                // The click builds camera data from this row and opens MineLiveActicity for a
                // result.
                holder.btnMore.setVisibility(View.VISIBLE);
                holder.btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each live key name is matched case-insensitively; unmatched names are
                        // ignored, and a name seen twice keeps its last value.
                        ResultGetCameraDatas.Data cameraData = new ResultGetCameraDatas.Data();
                        List<ResLiveKeysDto> array = model.getLiveKeys();
                        for (int keysnum = 0; array != null && keysnum < array.size(); keysnum++) {
                            if (array.get(keysnum).getKeyName().equalsIgnoreCase("jh_mac")) {
                                cameraData.setJHmac(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("jh_no")) {
                                cameraData.setChannelNo(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("jh_authkey")) {
                                cameraData.setAuthKey(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("jh_applyName")) {
                                cameraData.setApplyName(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("p2p_account")) {
                                cameraData.setDeviceName(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("jh_domain")) {
                                cameraData.setLiveDomain(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("p2p_passowrd")) {
                                cameraData.setDevicePwd(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("p2p_uId")) {
                                cameraData.setUID(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("jh_model")) {
                                cameraData.setDeviceModel(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("p2p_id")) {
                                cameraData.setPPID(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("p2p_serialnumber")) {
                                cameraData.setSerialNumber(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("playRtmpUrl")) {
                                cameraData.setPlayRtmpUrl(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("playHlsUrl")) {
                                cameraData.setPlayHlsUrl(array.get(keysnum).getKeyValue());
                            } else if (array.get(keysnum).getKeyName().equalsIgnoreCase("playFlvUrl")) {
                                cameraData.setPlayFlvUrl(array.get(keysnum).getKeyValue());
                            }
                        }
                        // Fields not carried by the keys come from the row model and the store
                        // model; equipment type is always 1 here.
                        cameraData.setLiveTitle(model.getEquipmentName());
                        cameraData.setEquipmentType(1);
                        cameraData.setPlayWay(model.getPlayType() + "");
                        cameraData.setDefaulImg(model.getEquipmentImgUrl());
                        cameraData.setOnlineStatus(model.getLiveLine() + "");
                        cameraData.setStoreName(mModel.getStoreName());
                        cameraData.setStoreId(mModel.getStoreId());
                        // The adapter's context must be an Activity, since it is cast to start the
                        // activity with request code 1.
                        MineLiveActicity.startActivityForResult((Activity) context, cameraData, false, 1);
                    }
                });

            } else {
                holder.btnMore.setVisibility(View.GONE);
                holder.btnMore.setOnClickListener(null);
            }
            // Full screen is offered only for online rows; offline binds hide it and drop the
            // listener.
            holder.btnFullScreen.setVisibility(View.VISIBLE);
            holder.btnFullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onFullClick != null) {
                        // Recorded before the callback, so a changScreen(true) made from inside
                        // the listener already knows which row to expand.
                        holderCurrent = holder;
                        onFullClick.onFullClick(position);
                    }
                }
            });
        } else {//离线状态
            // Offline rows get the equipment image, or a default one when it is empty, added over
            // the video area.
            addClaimImageView(model.getEquipmentImgUrl(), holder.videoParent);
            holder.btnFullScreen.setVisibility(View.GONE);
            holder.btnFullScreen.setOnClickListener(null);
            holder.btnMore.setVisibility(View.GONE);
        }
    }

    public void setChangeScreen(boolean changeScreen) {
        isChangeScreen = changeScreen;
    }

    /**
     * Full screen: the current row loses corner rounding, bottom margin and the more bar, and the
     * other rows collapse to zero size and are hidden. Portrait restores those settings and gives
     * every row itemWidth by itemHeight. If holderCurrent is null, full screen collapses every
     * row.
     */
    public void changScreen(boolean fullScreen) { //切换场景

        if (fullScreen) { // 全屏
            for (VideoListVH holder : holderList) {
                if (holder == holderCurrent) {
                    holderCurrent.btn_back.setVisibility(View.VISIBLE);
                    holderCurrent.roundView.setRound(0);
                    RelativeLayout.LayoutParams layoutP = (RelativeLayout.LayoutParams) holderCurrent.roundView.getLayoutParams();
                    layoutP.bottomMargin = 0;
                    holderCurrent.roundView.setLayoutParams(layoutP);
                    holderCurrent.llayout_more.setVisibility(View.GONE);
                    ViewGroup.LayoutParams parame = ((VideoListVH) holderCurrent).itemView.getLayoutParams();
                    // Width takes the screen height and height takes the screen width, so the
                    // portrait-measured row fills a landscape screen.
                    parame.width = screenHeight;
                    parame.height = screenWidth;
                    ((VideoListVH) holderCurrent).itemView.setLayoutParams(parame);
                } else {
                    ViewGroup.LayoutParams parame = holder.itemView.getLayoutParams();
                    parame.width = 0;
                    parame.height = 0;
                    holder.itemView.setLayoutParams(parame);
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        } else { // 竖屏
            for (VideoListVH holder : holderList) {
                if (holder == holderCurrent) {
                    holderCurrent.btn_back.setVisibility(View.GONE);
                    // Restores the 10 dp rounding and bottom margin that full screen removed.
                    holderCurrent.roundView.setRound(TextUtil.dp2px(context, 10));
                    RelativeLayout.LayoutParams layoutP = (RelativeLayout.LayoutParams) holderCurrent.roundView.getLayoutParams();
                    layoutP.bottomMargin = TextUtil.dp2px(context, 10);
                    holderCurrent.roundView.setLayoutParams(layoutP);
                    holderCurrent.llayout_more.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams parame = ((VideoListVH) holderCurrent).itemView.getLayoutParams();
                    parame.width = itemWidth;
                    parame.height = itemHeight;
                    ((VideoListVH) holderCurrent).itemView.setLayoutParams(parame);
                }
                // Runs for every holder, including the current one, so all rows are visible again
                // at portrait size.
                holder.itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams parame = holder.itemView.getLayoutParams();
                parame.width = itemWidth;
                parame.height = itemHeight;
                holder.itemView.setLayoutParams(parame);
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns 1 as soon as any view reports 1; otherwise 2 if any view reports a value other than
     * 0 and 1; otherwise 0. Example: states [2, 0] give 2, and [0, 1] give 1. An empty list gives
     * 0.
     */
    public int getVideoIsPlaying() { //返回。1正在播放视频。2已暂停视频。0没有操作视频
        if (listVideo.size() > 0) {
            int flag = 0;
            for (int i = 0; i < listVideo.size(); i++) {
                if (listVideo.get(i).getIsPlaying() == 1) {
                    flag = 1;
                    break;
                } else {
                    if (listVideo.get(i).getIsPlaying() != 0) {
                        flag = 2;
                    }
                }
            }
            return flag;
        }
        return 0;
    }


    public void setOnFullClick(OnLiveVideoListener onFullClick) {
        this.onFullClick = onFullClick;
    }

    /**
     * Adds the cover on top of the existing children of the given parent. An empty logo uses the
     * default drawable as background; otherwise JHImageLoader loads the URL into the image.
     */
    public void addClaimImageView(String logo, ViewGroup frameLayout) {
        View v = LayoutInflater.from(context).inflate(R.layout.livestore_simpleimageview, null);
        ImageView img = (ImageView) v.findViewById(R.id.store_img);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        frameLayout.addView(v);
        if (TextUtils.isEmpty(logo)) {
            img.setBackgroundResource(R.drawable.live_store_defult_big_image);
        } else {
            JHImageLoader.with(context)
                    .url(logo)
                    .into(img);
        }
    }

    class VideoListVH extends RecyclerView.ViewHolder {
        public TextView textName;
        private RoundLinearLayout roundView;
        private VerticalVideoView videoView;
        public FrameLayout videoParent;
        public View btn_back;
        public View btnMore;
        public View btnFullScreen;
        private View llayout_more;
        private TextView tvVideoAstrict;//播放限制

        public VideoListVH(View itemView) {
            super(itemView);
            textName = (TextView) itemView.findViewById(R.id.text_name);
            roundView = (RoundLinearLayout) itemView.findViewById(R.id.round_view);
            videoParent = (FrameLayout) itemView.findViewById(R.id.frame_video);
            btn_back = itemView.findViewById(R.id.btn_return);
            btnMore = itemView.findViewById(R.id.btn_more);
            btnFullScreen = itemView.findViewById(R.id.img_full_screen);
            llayout_more = itemView.findViewById(R.id.llayout_more);

            tvVideoAstrict = (TextView) itemView.findViewById(R.id.tv_video_astrict);

            // Each holder builds its own video view sharing mModel and records it in listVideo for
            // getVideoIsPlaying.
            videoView = new VerticalVideoView(context, mModel);
            videoParent.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listVideo.add(videoView);
        }

    }

    public interface OnLiveVideoListener {
        void onFullClick(int position);
    }

    public interface OnVideoPlayListener {
        /**
         * Called from onBindViewHolder for online rows whose live type is neither 1 nor 2.
         */
        void toPlayCallBack(int postion, String videoStartTime, VerticalVideoView videoView,TextView textView);
    }

    @Override
    public void onViewRecycled(VideoListVH holder) {
        // Releases the holder's video when RecyclerView recycles it; the view stays in listVideo
        // and holderList, and the next bind reuses it.
        super.onViewRecycled(holder);
        if (holder.videoView != null) {
            holder.videoView.release();
        }
    }
}
