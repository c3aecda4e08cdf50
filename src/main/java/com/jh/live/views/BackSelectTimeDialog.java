/*
 * Shows a bottom dialog with an hour wheel and a minute wheel, and reports the chosen pair as
 * two-digit strings to an OnChangedListener. Construction runs init, which first builds 24 hour
 * entries and 60 minute entries, then binds the views and wires the wheels, preselecting "00" on
 * both. Each wheel's end-of-scroll callback stores the shown text into mCurrentStartH or
 * mCurrentStartM, and the confirm button passes those two strings on.
 */
package com.jh.live.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class BackSelectTimeDialog extends Dialog implements  View.OnClickListener{

    /**
     * Receives confirm and cancel clicks; with no listener set, the buttons do nothing, and
     * neither branch dismisses the dialog.
     */
    public OnChangedListener listener;

    private WheelView mViewStartH;
    private WheelView mViewStartM;
    private TextView tvCancel;
    private TextView tvConfirm;
    private Context mContext;

    protected ArrayList<DataModel> mHours = new ArrayList<DataModel>();
    protected ArrayList<DataModel> mMinutes = new ArrayList<DataModel>();

    /**
     * Hold the selected hour and minute as text such as "08" and "30"; both start as "00" from
     * initSelectView.
     */
    protected String mCurrentStartH;
    protected String mCurrentStartM;

    public BackSelectTimeDialog(Context context, int theme) {
        super(context, theme);

        getWindow().setGravity(Gravity.BOTTOM);
        mContext = context;
        init();
    }

    public BackSelectTimeDialog(Context context) {
        // The theme constructor already runs init, so this one only stores the context again.
        this(context, R.style.WheelDialogStyle);
        mContext = context;
    }

    private void init() {
        setContentView(R.layout.dialog_back_selecti_time);
        // Must run before setUpViews, because initSelectView loads mHours and mMinutes into the
        // wheels right away.
        setData();
        setUpViews();
        setUpListener();
    }

    private void setData() {
        for(int i=0;i<24;i++){
            DataModel temp = new DataModel();
            String result  = String.valueOf(i%24);
            // Pads to two digits so that code and name are both like "07" rather than "7"; the
            // minute loop below does the same, giving "00" to "59".
            if(result.length() == 1){
                result = "0"+result;
            }
            temp.setCode(result);
            temp.setName(result);
            mHours.add(temp);
        }

        for(int i=0;i<60;i++){
            DataModel temp = new DataModel();
            String result  = String.valueOf(i);
            if(result.length() == 1){
                result = "0"+result;
            }
            temp.setCode(result);
            temp.setName(result);
            mMinutes.add(temp);
        }
    }

    /**
     * Passes the same width to both wheels.
     */
    public void setDisplayWidth(int width){
        mViewStartH.setDefaultDisplayWidth(width);
        mViewStartM .setDefaultDisplayWidth(width);
    }

    /**
     * Forwards the same value to both wheels.
     */
    public void setCls(int cls){
        mViewStartH.setCls(cls);
        mViewStartM.setCls(cls);
    }

    private void setUpViews() {
        mViewStartH = (WheelView) findViewById(R.id.id_start_h);
        mViewStartM = (WheelView) findViewById(R.id.id_start_m);
        tvCancel = (TextView) findViewById(R.id.btn_cancel);
        tvConfirm = (TextView) findViewById(R.id.btn_confirm);
        initSelectView();
    }

    private void setUpListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_cancel == v.getId()) {
            if(listener != null) {
                listener.onCanceled();
            }
        } else if (R.id.btn_confirm == v.getId()) {
            if(listener != null) {
                listener.onConfirmed(mCurrentStartH, mCurrentStartM);
            }
        }
    }

    private void initSelectView() {

        mViewStartH.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Stores the text the wheel reports, which for these lists is the padded name and
                // equals the code.
                mCurrentStartH = text;
            }
            @Override
            public void selecting(int id, String text) {
            }
        });

        mViewStartM.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                mCurrentStartM = text;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // Preselects 00:00 once the listeners are in place; callers can move the wheels later by
        // calling these setters again.
        setFristWheelData("00");
        setSecondWheelData("00");
    }

    /**
     * 设置1级联动数据
     * @param defultFrist 默认选中项
     */
    public void setFristWheelData(String defultFrist) {
        mViewStartH.setData(mHours);
        // Reloads the full hour list and returns the code of the matching entry, e.g. "09" selects
        // index 9 and returns "09".
        mCurrentStartH = setDefultData(mViewStartH, defultFrist, mHours);
    }

    /**
     * 设置2级联动数据
     * @param defultSecond 默认选中项
     */
    public void setSecondWheelData(String defultSecond) {
        mViewStartM.setData(mMinutes);
        mCurrentStartM = setDefultData(mViewStartM, defultSecond, mMinutes);
    }

    /**
     * 设置默认选中项
     * @param view
     * @param defult 默认选中项
     * @param data 级联list
     */
    private String setDefultData(WheelView view, String defult, ArrayList<DataModel> data) {
        // For a null or empty list, nothing is selected and the given default is returned
        // unchanged.
        if(data != null && data.size() > 0) {
            if(!TextUtils.isEmpty(defult)) {
                for(int i=0; i<data.size(); i++) {
                    if(data.get(i).getName().equals(defult)) {
                        view.setDefault(i);
                        return data.get(i).getCode();
                    }
                }
                // A default with no matching name, such as "24" for hours, returns the first code
                // "00" without moving the wheel.
                return data.get(0).getCode();
            } else {
                view.setDefault(0);
                return data.get(0).getCode();
            }
        }
        return defult;
    }

    public interface OnChangedListener {
        void onConfirmed(String startH, String startM);
        void onCanceled();
    }

    /**
     * 设置时间发生变化后监听事件
     * @param listener
     */
    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Widens the window to the display width after it is shown, but only when the context is
        // an Activity.
        super.show();
        if(mContext instanceof Activity) {
            WindowManager windowManager = ((Activity)mContext).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = display.getWidth();
            getWindow().setAttributes(lp);
        }
    }
}
