/*
 * A dialog anchored to the bottom of the screen, with two wheels for hour (00–23) and minute
 * (00–59), that reports the chosen pair through OnChangedListener. Building the dialog inflates
 * the layout, fills the zero-padded lists, finds the wheels and buttons, and sets both wheels to
 * "00". After that, the current values change only when a wheel reports endSelect. Confirm passes
 * those strings to the listener and cancel only notifies it, so the listener decides when to
 * dismiss. show widens the window to the display width when the context is an Activity.
 */
package com.jh.publicintelligentsupersion.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.publicintelligentsupersion.R;
import com.jh.publicintelligentsupersion.views.dto.DataModel;

import java.util.ArrayList;

public class PbBackSelectTimeDialog extends Dialog implements View.OnClickListener {

    private PbWheelView mViewStartH;
    private PbWheelView mViewStartM;
    /**
     * These hold the code of the last settled item on each wheel, starting as "00"; confirm
     * reports these values.
     */
    protected String mCurrentStartH;
    protected String mCurrentStartM;
    private TextView tvCancel;
    private TextView tvConfirm;
    public OnChangedListener listener;
    private Context mContext;
    /**
     * Filled once by setData and handed to the wheels; each item's name and code are the same
     * padded string.
     */
    protected ArrayList<DataModel> mHours = new ArrayList<DataModel>();
    protected ArrayList<DataModel> mMinutes = new ArrayList<DataModel>();

    public PbBackSelectTimeDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setGravity(Gravity.BOTTOM);
        mContext = context;
        // init inflates and wires everything here, so setDisplayWidth and setCls can be called
        // right after construction.
        init();
    }

    public PbBackSelectTimeDialog(Context context) {
        this(context, R.style.WheelDialogStyle);
        mContext = context;
    }

    private void init(){
        // The order matters: the layout must be set before views are looked up, and the lists must
        // be built before initSelectView loads them into the wheels.
        setContentView(R.layout.em_dialog_back_selecti_time);
        setData();
        setUpViews();
        setUpListener();
    }

    private void setData(){
        for (int i = 0; i < 24; i++) {
            DataModel temp = new DataModel();
            String result = String.valueOf(i % 24);
            // Pads single digits so every item has two; for example 7 becomes "07".
            if (result.length() == 1) {
                result = "0" + result;
            }
            temp.setCode(result);
            temp.setName(result);
            mHours.add(temp);
        }
        for (int i = 0; i < 60; i++) {
            DataModel temp = new DataModel();
            String result = String.valueOf(i);
            if (result.length() == 1) {
                result = "0" + result;
            }
            temp.setCode(result);
            temp.setName(result);
            mMinutes.add(temp);
        }
    }

    public void setDisplayWidth(int width) {
        mViewStartH.setDefaultDisplayWidth(width);
        mViewStartM.setDefaultDisplayWidth(width);
    }

    public void setCls(int cls) {
        mViewStartH.setCls(cls);
        mViewStartM.setCls(cls);
    }

    private void setUpViews(){
        mViewStartH = (PbWheelView) findViewById(R.id.id_start_h);
        mViewStartM = (PbWheelView) findViewById(R.id.id_start_m);

        tvCancel = (TextView) findViewById(R.id.btn_cancel);
        tvConfirm = (TextView) findViewById(R.id.btn_confirm);

        initSelectView();
    }

    private void setUpListener(){
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog here; with no listener set, both clicks do nothing.
        if (R.id.btn_cancel == v.getId()) {
            if (listener != null)
                listener.onCanceled();
        } else if (R.id.btn_confirm == v.getId()) {
            if (listener != null) {
                listener.onConfirmed(mCurrentStartH, mCurrentStartM);
            }
        }
    }

    private void initSelectView() {
        mViewStartH
                .setOnSelectListener(new PbWheelView.OnSelectListener() {
                    @Override
                    public void endSelect(int id, String text) {
                        // Only settled selections are kept; the values passed to selecting while
                        // the wheel moves are ignored.
                        mCurrentStartH = text;
                    }

                    @Override
                    public void selecting(int id, String text) {
                    }
                });
        mViewStartM
                .setOnSelectListener(new PbWheelView.OnSelectListener() {
                    @Override
                    public void endSelect(int id, String text) {
                        mCurrentStartM = text;
                    }

                    @Override
                    public void selecting(int id, String text) {
                    }
                });
        // Starts both wheels at midnight, so confirming without scrolling reports "00" and "00".
        setFristWheelData("00");
        setSecondWheelData("00");
    }

    /**
     * Can be called after construction to preselect another hour, for example "08"; the stored
     * hour then follows the match.
     */
    public void setFristWheelData(String defult) {
        mViewStartH.setData(mHours);
        mCurrentStartH = setDefultData(mViewStartH, defult, mHours);
    }

    public void setSecondWheelData(String defult) {
        mViewStartM.setData(mMinutes);
        mCurrentStartM = setDefultData(mViewStartM, defult, mMinutes);
    }

    /**
     * Selects the item whose name equals defult and returns its code; for example "08" selects
     * index 8 and returns "08". An empty defult selects index 0, and a null or empty list returns
     * defult unchanged.
     */
    private String setDefultData(PbWheelView view, String defult, ArrayList<DataModel> data) {
        if (data != null && data.size() > 0) {
            if (!TextUtils.isEmpty(defult)) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getName().equals(defult)) {
                        view.setDefault(i);
                        defult = data.get(i).getCode();
                        return defult;
                    }
                }
                // no match: fall back to the first item's code
                defult = data.get(0).getCode();
            } else {
                view.setDefault(0);
                defult = data.get(0).getCode();
            }
        }
        return defult;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public interface OnChangedListener {
        void onConfirmed(String hour, String minute);
        void onCanceled();
    }

    @Override
    public void show() {
        // super.show() runs first, then the window width is set to the display's width; with a
        // context that is not an Activity the width is left unchanged.
        super.show();
        if(mContext instanceof Activity){
            WindowManager windowManager = ((Activity)mContext).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = display.getWidth();
            this.getWindow().setAttributes(lp);
        }
    }
}
