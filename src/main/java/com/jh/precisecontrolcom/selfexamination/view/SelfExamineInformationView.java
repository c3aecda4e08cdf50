/*
 * Builds a small panel that shows an audit (or issue) time, an end time and an audit person. Each
 * time setter stores two forms of the same value: a dot-separated string that the getters return,
 * and a display string with Chinese year, month and day characters. setViewData only replaces the
 * displayed text, so getAuditTime and getEndTime keep returning what setBeginTime and setEndTime
 * last stored. Tapping the end time passes the stored year, month and day to the registered
 * listener, which lets the caller open a date picker and then call setEndTime again.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;

public class SelfExamineInformationView extends FrameLayout implements View.OnClickListener {

    /**
     * Kept from construction so that setInformationViewListener can resolve a color resource.
     */
    private Context mContext;
    private TextView tvAuditTimeNick;
    private TextView tvAuditTimeValue;
    private TextView tvEndTimeValue;
    private TextView tvAuditPersonNick;
    private TextView tvAuditPersonValue;
    private OnInformationViewListener mOnInformationViewListener;
    /**
     * Raw parts from the last setEndTime call. They stay null until it is called, and onClick
     * forwards them as they are.
     */
    private String mYear;
    private String mMonth;
    private String mDay;
    /**
     * Dot-separated forms built by setBeginTime and setEndTime. They are null until those setters
     * run.
     */
    private String auditTime;
    private String endTime;
    /**
     * Reorganize type given by setReorganizeType. controlView checks it to choose the time label.
     */
    private int mType;

    public SelfExamineInformationView(@NonNull Context context) {
        this(context, null);
    }

    public SelfExamineInformationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfExamineInformationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent and then added as the only child. addView gives it the default
        // FrameLayout layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_selfexamine_information,null);
        tvAuditTimeNick = view.findViewById(R.id.tv_audit_time_nick);
        tvAuditTimeValue = view.findViewById(R.id.tv_audit_time_value);
        tvEndTimeValue = view.findViewById(R.id.tv_end_time_value);
        tvAuditPersonNick = view.findViewById(R.id.tv_audit_person_nick);
        tvAuditPersonValue = view.findViewById(R.id.tv_audit_person_value);
        // The click listener is attached before the view is added. Clicks do nothing until a
        // listener is set, because onClick checks for null.
        initListener();
        addView(view);
        
    }

    public void setInformationViewListener(OnInformationViewListener onInformationViewListener) {
        this.mOnInformationViewListener = onInformationViewListener;
        // Setting a listener also recolors the end time with the button color. Without a listener
        // the text keeps its layout color.
        tvEndTimeValue.setTextColor(mContext.getResources().getColor(R.color.gover_examine_button_color));
    }

    private void initListener(){
        tvEndTimeValue.setOnClickListener(this);
    }
    
    public void setReorganizeType(int type) {
        this.mType = type;
        controlView();
    }

    public void controlView() {
        // Only types 6, 11 and 8 switch the label to the issue-time string. Any other value leaves
        // the label from the layout, and an earlier switch is not undone.
        if (mType == 6 || mType == 11 || mType == 8) {
            tvAuditTimeNick.setText(getResources().getString(R.string.precise_issue_time));
        }
    }

    public void setAuditPerson(String text) {
        tvAuditPersonValue.setText(text);
    }

    /**
     * For inputs y, m, d, h, min, the stored string is "y.m.d h:min". The display string puts the
     * Chinese year, month and day characters after the date parts. The parts are joined as given,
     * so they are not padded or checked.
     */
    public void setBeginTime(String year, String month, String day,String hours,String minute) {
        this.auditTime = year + "." + month + "." + day + " " + hours + ":" + minute;
        tvAuditTimeValue.setText(year + "年" + month + "月" + day + "日 " + hours + ":" + minute);
    }

    /**
     * Keeps the parts for later clicks, stores "y.m.d" for getEndTime, and shows the
     * Chinese-formatted date.
     */
    public void setEndTime(String year, String month, String day) {
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
        this.endTime = year + "." + month + "." + day;
        tvEndTimeValue.setText(year + "年" + month + "月" + day+ "日");
    }

    /**
     * A null or empty argument leaves that field's current text in place, so this method can
     * update only some of the fields.
     */
    public void setViewData(String auditTime,String endTime,String auditPerson){
        if(auditTime != null && auditTime.length() > 0){
            tvAuditTimeValue.setText(auditTime);
        }
        if(endTime != null && endTime.length() > 0){
            tvEndTimeValue.setText(endTime);
        }
        if(auditPerson != null && auditPerson.length() > 0){
            tvAuditPersonValue.setText(auditPerson);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_end_time_value && mOnInformationViewListener != null){
            mOnInformationViewListener.endTimeClick(mYear,mMonth,mDay);
        }
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public interface OnInformationViewListener{
        void endTimeClick(String year,String month,String day);
    }

    /**
     * Reads the displayed text rather than a stored field, so it reflects setAuditPerson,
     * setViewData or the layout default.
     */
    public String getAuditPerson(){
        return tvAuditPersonValue.getText().toString();
    }
}
