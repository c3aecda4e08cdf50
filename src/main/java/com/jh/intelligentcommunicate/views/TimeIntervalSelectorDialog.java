/*
 * Bottom dialog with two wheels for choosing a time interval in hours and minutes. Construction
 * fills the hour list with "0" to "71" and the minute list with "00" to "59", then binds them to
 * two PbWheelView instances. The settled wheel values are tracked in mCurrentStartH and
 * mCurrentStartM. Confirm passes those two strings to OnChangedListener unless they are "0" and
 * "00", in which case a short toast is shown instead. The dialog is not dismissed on confirm, and
 * show stretches the window to screen width when the context is an Activity.
 */
package com.jh.intelligentcommunicate.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jh.app.util.BaseToastV;
import com.jh.intelligentcommunicate.R;
import com.jh.publicintelligentsupersion.views.PbWheelView;
import com.jh.publicintelligentsupersion.views.dto.DataModel;

import java.util.ArrayList;

public class TimeIntervalSelectorDialog extends Dialog implements
        View.OnClickListener {

    private Context mContext;
    private PbWheelView mViewStartH;
    private PbWheelView mViewStartM;

    private FrameLayout flCancel;
    private FrameLayout flConfirm;

    protected ArrayList<DataModel> mHours = new ArrayList<DataModel>();
    protected ArrayList<DataModel> mMinutes = new ArrayList<DataModel>();

    protected String mCurrentStartH;
    protected String mCurrentStartM;

    public TimeIntervalSelectorDialog(Context context, int theme) {
        super(context, theme);
        // Only this two-argument constructor runs init, so the one-argument constructor relies on
        // this(...) to build the views.
        getWindow().setGravity(Gravity.BOTTOM);

        mContext = context;

        init();
    }

    public TimeIntervalSelectorDialog(Context context) {
        this(context, R.style.WheelDialogStyle);

        mContext = context;
    }

    private void init() {
        setContentView(R.layout.layout_time_selector_dialog);

        setData();

        setUpViews();
        setUpListener();
    }

    private void setUpListener() {
        flCancel.setOnClickListener(this);
        flConfirm.setOnClickListener(this);
    }

    public OnChangedListener mListener;

    public void setlistener(OnChangedListener listener) {
        mListener = listener;
    }

    public void setDisplayWidth(int width) {
        mViewStartH.setDefaultDisplayWidth(width);
        mViewStartM.setDefaultDisplayWidth(width);
    }

    private void setData() {

        DataModel temp;
        String result ;
        // i % 72 equals i in this range, so codes and names run from "0" to "71" with no zero
        // padding.
        for(int i =0 ;i < 72;i++){
            temp = new DataModel();
            result = String.valueOf(i % 72);
            temp.setCode(result);
            temp.setName(result);
            mHours.add(temp);
        }

        for(int j =0 ;j < 60;j++){
            temp = new DataModel();
            result = String.valueOf(j % 60);
            // Single-digit minutes get a leading zero, so 5 becomes "05". This is why the zero
            // check in onClick compares against "00".
            if(result.length()==1){
                result = "0"+result;
            }
            temp.setCode(result);
            temp.setName(result);
            mMinutes.add(temp);
        }
    }




    private void setUpViews() {


        // Must run after setContentView in init, or findViewById would find nothing.
        mViewStartH = (PbWheelView) findViewById(R.id.id_start_h);
        mViewStartM = (PbWheelView) findViewById(R.id.id_start_m);

        mViewStartH.setCls(5);
        mViewStartM.setCls(5);
        // 返回，确定
        flCancel = (FrameLayout) findViewById(R.id.fl_cancle);
        flConfirm = (FrameLayout) findViewById(R.id.fl_confirm);
        initSelectView();
    }

    /**
     * 初始化滚动监听的回调
     */
    private void initSelectView() {
        mViewStartH.setOnSelectListener(new PbWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Updated only when scrolling settles; the intermediate selecting callbacks are
                // ignored.
                mCurrentStartH = text;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        mViewStartM.setOnSelectListener(new PbWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

                mCurrentStartM = text;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // Initial selection is 0 hours and 1 minute. The two fields are then set again to the same
        // values.
        setFristWheelData("0");
        setSecondWheelData("01");

        mCurrentStartH = "0";
        mCurrentStartM = "01";
    }
    /**
     * Rebinds the hour list and selects the entry whose name equals the given text. For example,
     * "5" selects index 5 and stores "5".
     */
    public void setFristWheelData(String defult){
        mViewStartH.setData(mHours);
        mCurrentStartH = setDefultData(mViewStartH,defult,mHours);
    }
    public void setSecondWheelData(String defult){
        mViewStartM.setData(mMinutes);
        mCurrentStartM = setDefultData(mViewStartM,defult,mMinutes);
    }


    /**
     * Finds defult by name, moves the wheel to it and returns that entry's code. A non-empty value
     * with no match returns the first code without moving the wheel. An empty value selects index
     * 0. An empty or null data list returns defult unchanged.
     */
    private String setDefultData(PbWheelView view,String defult,ArrayList<DataModel> data){
        if (data != null && data.size() > 0) {

            if(!TextUtils.isEmpty(defult)){
                for (int i = 0; i < data.size(); i++) {
                    if(data.get(i).getName().equals(defult)){
                        view.setDefault(i);
                        defult = data.get(i).getCode();
                        return defult;
                    }
                }
                defult = data.get(0).getCode();
            }else{
                view.setDefault(0);
                defult = data.get(0).getCode();
            }
        }
        return defult;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_cancle) {
            dismiss();
        } else if (v.getId() == R.id.fl_confirm) {

            if(null != mListener ){
                // Rejects a zero interval, meaning hours "0" with minutes "00". If no listener is
                // set, confirm does nothing at all.
                if(mCurrentStartH.equals("0") && mCurrentStartM.equals("00")){
                    BaseToastV.getInstance(getContext()).showToastShort("时间间隔不能为0");
                }else {
                    mListener.onConfirmed(mCurrentStartH, mCurrentStartM);
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The window manager comes from the Activity. With any other context, the dialog keeps its
        // default width.
        if (mContext instanceof Activity) {
            WindowManager m = ((Activity) mContext).getWindowManager();
            Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = getWindow()
                    .getAttributes();
            p.width = d.getWidth();
            getWindow().setAttributes(p);
        }
    }

    public interface OnChangedListener {
        void onCanceled();

        void onConfirmed(String startH,String start);
    }
}
