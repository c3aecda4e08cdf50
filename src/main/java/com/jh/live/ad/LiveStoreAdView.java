/*
 * Full-screen ad overlay that shows an image, a back button and a hint counting down the seconds;
 * the image URL or file path is read from the sp_ad preferences. A Handler loop ticks once a
 * second, calls toPlayerVideo when the count reaches 2 and onAdLoadFinish once it drops below
 * zero, then stops. The loop starts in initView, is cleared on detach and restarts on attach if
 * time remains. onViewStop and onViewResume pause and resume the count without ending the loop.
 * The view's context must be an Activity.
 */
package com.jh.live.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.pelmedor.commonlib.R;

import java.io.File;

public class LiveStoreAdView extends FrameLayout implements View.OnClickListener {


    private Context mContext;
    private TextView tvAdHint;
    private View mView;
    private ImageView ivAD;
    private ImageView ivBack;
    private boolean isShow = true;
    /**
     * Seconds left. The (Context, int) constructor sets it only after initView has queued the
     * first tick, which works because that tick fires a second later.
     */
    private int mTime;
    private OnAdLoadListener mAdLoadListener;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // With mTime 5 the hint shows 5, 4, 3, 2, 1, 0 over six ticks. toPlayerVideo fires on
            // the third tick, when the count has dropped to 2, and onAdLoadFinish fires on the
            // sixth. While isShow is false the count is frozen, but the message is still reposted
            // every second.
            if(msg.what == 1 && isShow){
                tvAdHint.setText("广告播放无需流量 "+mTime);
                mTime -- ;
                // When the count drops below zero the ad is finished and the loop stops because no
                // message is queued again, whether or not the listener could be called.
                if(mTime < 0){
                    if (mAdLoadListener != null) {
                        // Below API 17 neither listener callback is invoked, since the destroyed
                        // check sits inside the version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if(!((Activity) mContext).isDestroyed()) {
                                mAdLoadListener.onAdLoadFinish();
                                return false;
                            }
                        }
                    }
                    return false;
                }else if(mTime == 2){

                    if (mAdLoadListener != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if(!((Activity) mContext).isDestroyed())  mAdLoadListener.toPlayerVideo();
                        }
                    }

                }
            }
            handler.sendEmptyMessageDelayed(1,1000);
            return false;
        }
    });

    /**
     * Overrides View's method so callers get this countdown handler.
     */
    @Override
    public Handler getHandler(){
        return  handler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check keeps a second loop from starting while initView's tick is still
        // queued. The mTime >= 0 check keeps a finished countdown from restarting.
        if (mTime >= 0 && !handler.hasMessages(1)) handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears every pending tick so the loop does not run while detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public LiveStoreAdView(@NonNull Context context ,int time) {
        this(context,null);
        mTime = time;

    }

    public LiveStoreAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,null,0);

    }

    public void setmAdLoadListener(OnAdLoadListener mAdLoadListener) {
        this.mAdLoadListener = mAdLoadListener;
    }

    public LiveStoreAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initView();

    }

    private void initView() {

        mView = LayoutInflater.from(mContext).inflate(R.layout.view_ad_layout, null);
        tvAdHint = (TextView) mView.findViewById(R.id.tv_ad_hint);
        ivBack = (ImageView) mView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        addView(ivAD = addImgView());
        addView(mView);
        handler.sendEmptyMessageDelayed(1,1000);
    }

    /**
     * Consumes every touch so nothing beneath the overlay receives it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private ImageView addImgView() {
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        if (mContext != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if(!((Activity) mContext).isDestroyed()) {
                    // Values starting with http load as a URL. Any other value, including the
                    // empty default when nothing is stored, is treated as a file path.
                    if(getLocalImgUrl().startsWith("http") || getLocalImgUrl().startsWith("https")){
                        Glide.with(mContext).load(getLocalImgUrl()).asBitmap().into(iv);
                    }else{
                        Glide.with(mContext).load(Uri.fromFile(new File(getLocalImgUrl()))).asBitmap().into(iv);
                    }

                }

            }
        }
        return iv;
    }
    /**
     * 获取广告图片地址
     */
    private String getLocalImgUrl() {
        SharedPreferences sp = mContext.getSharedPreferences("sp_ad", Context.MODE_PRIVATE);
        String url = sp.getString("local_img_url", "");
        return url;
    }

    //添加文本视图
    public void addTextView(String text) {

        // The countdown hint is hidden, but its loop keeps running, so listener callbacks still
        // fire.
        removeView(ivAD);
        tvAdHint.setVisibility(GONE);
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(mContext.getResources().getColor(R.color.white));//字体颜色
        tv.setTextSize(16);
        tv.setLayoutParams(new FrameLayout.LayoutParams((int)(mContext.getResources().getDimension(R.dimen.live_ad_hint_w)+1),
                (int) mContext.getResources().getDimension(R.dimen.live_ad_hint_h)+1));
        tv.setBackgroundResource(R.drawable.shape_ad_astrict_bg);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // The gravity is set on the params object already attached to the view, so it takes effect
        // when the view is added.
        LayoutParams layoutParams = (FrameLayout.LayoutParams) tv.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        addView(tv);

        setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }
    public void onViewResume(){
        Log.e("ad_view","----viewResume:");
        isShow = true;
    }

    public void onViewStop(){
        Log.e("ad_view","----onViewStop:");
        isShow = false;
    }

    public interface OnAdLoadListener {
        void onAdLoadFinish();
        void toPlayerVideo();
    }

    /**
     * 播放下标
     */
    public interface OnVideoPlayListener{
        void onPlayVideo(int position);
    }

    @Override
    public void onClick(View v) {
        // The view's context must be a LiveStoreDetailActivity; any other context fails the cast.
        if (v.getId() == R.id.iv_back) {
            ((LiveStoreDetailActivity) getContext()).finish();
        }
    }
}
