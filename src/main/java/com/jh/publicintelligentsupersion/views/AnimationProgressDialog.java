/*
 * A full-screen dialog that can't be cancelled and plays the same GIF loading animation. Building
 * the dialog already shows it. dismiss hides the dialog and stops the GIF, and show shows it again
 * and restarts the GIF on an existing instance.
 */
package com.jh.publicintelligentsupersion.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.publicintelligentsupersion.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AnimationProgressDialog extends Dialog {

    private Context context;
    private GifImageView gifImageView;
    private View contentView;
    private GifDrawable gifDrawable;
    private ImageView sdv;
    private TextView title;

    public AnimationProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // initView later calls setCancelable(false), so the dialog can't be cancelled whatever
        // flag is passed here.
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    public AnimationProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    public AnimationProgressDialog(Context context) {
        this(context, R.style.Dialog_Progress);
        this.context = context;
    }


    public void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.progress_animation, null);
        setContentView(contentView);

        // Copies the current window attributes and overrides only the width and height, using the
        // screen's pixel size.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        lp.width = display.widthPixels;
        lp.height = display.heightPixels;
        // The dialog is shown here, before the GIF below is loaded, so the start step inside this
        // call finds no drawable and skips it.
        show("");
        window.setAttributes(lp);
        setCancelable(false);

        gifImageView = (GifImageView) findViewById(R.id.giv_demo);
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.anim);
            gifImageView.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the window, then starts the GIF if it loaded and is not already playing; titleSt is
     * ignored.
     */
    public void show(String titleSt) {
        super.show();
        if (gifDrawable != null && !gifDrawable.isPlaying()) {
            gifDrawable.start();
        }
    }


    @Override
    public void dismiss() {
        // Closes the window, then stops the GIF if it is running.
        super.dismiss();
        if (gifDrawable != null && gifDrawable.isPlaying()) {
            gifDrawable.stop();
        }
    }
}
