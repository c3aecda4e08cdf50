/*
 * Shows a bottom-anchored, full-width, non-cancelable dialog as soon as it is constructed, because
 * initView ends with show(). Its one way out is the cancel view, whose click dismisses it.
 */
package com.pelmedor.cordova.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelmedor.cordova.R;

public class NoNewVersionPrompt extends Dialog implements View.OnClickListener {

    public NoNewVersionPrompt(Context context) {
        super(context, R.style.Theme_Transparent);
        initView(context);
    }

    /**
     * 初始化dialog
     */
    public void initView(Context context) {

        View view = View.inflate(context, R.layout.no_new_version_prompt, null);
        view.findViewById(R.id.cancle_finished_tv).setOnClickListener(this);
        setContentView(view);


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

// 设置宽度
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();

        getWindow().setAttributes(lp);
        // The back key cannot close it, so the cancel view is the only exit.
        setCancelable(false);
        show();
    }

    public static void dialog(Context context){
        // The constructor already shows the dialog, so the local variable is never needed
        // afterwards.
        NoNewVersionPrompt dialog = new NoNewVersionPrompt(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancle_finished_tv) {
            dismiss();
        }
    }
}
