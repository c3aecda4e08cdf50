/*
 * A RelativeLayout that shows a GIF loading animation with an optional caption inside an ordinary
 * layout. Each constructor stores the context and then inflates the content, loads the GIF and
 * sizes the GIF view. After that, show and dismiss only start or stop the GIF, and setTextState
 * shows or hides the caption. If the GIF resource fails to load, show and dismiss do nothing.
 */
package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.publicintelligentsupersion.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AnimationProgressBar extends RelativeLayout {

    private Context context;
    private GifImageView gifImageView;
    private View contentView;
    private GifDrawable gifDrawable;
    private ImageView sdv;
    private TextView title,textTitle;

    public AnimationProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Stored before initView runs, because initView inflates the layout and reads resources
        // through this context.
        this.context = context;
        initView();
    }

    public AnimationProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public AnimationProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AnimationProgressBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public void initView() {
        // Inflated without a parent, so its layout params are set by hand before addView.
        // findViewById below finds the child views only after they have been added.
        contentView = LayoutInflater.from(context).inflate(R.layout.progress_animation, null);
        RelativeLayout.LayoutParams layout1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layout1);
        addView(contentView);

        gifImageView = (GifImageView) findViewById(R.id.giv_demo);
        textTitle = (TextView) findViewById(R.id.bar_title);
        // The width is a sixth of the screen and the height keeps a 12:23 ratio; for example a
        // 1080 px screen gives 180 by 345 px.
        int width = (int)context.getResources().getDisplayMetrics().widthPixels * 1/6;
        LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(width,
                width* 23 /12);
        gifImageView.setLayoutParams(layoutP);
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.anim);
            gifImageView.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    public void setTextState(boolean isShow) {
        if(textTitle != null){
            textTitle.setVisibility(isShow ? View.VISIBLE:View.GONE);
        }
    }

    /**
     * titleSt is not used; the animation is started only when it loaded and is not already
     * playing.
     */
    public void show(String titleSt) {
        if (gifDrawable != null && !gifDrawable.isPlaying()) {
            gifDrawable.start();
        }
    }


    public void dismiss() {
        if (gifDrawable != null && gifDrawable.isPlaying()) {
            gifDrawable.stop();
        }
    }
}
