/*
 * Displays the header of a supervision opinion as a vertical view with two modes: an edit form
 * with a two-way result picker, or read-only text. The view inflates its layout when it is
 * constructed. The caller must then call initViewData with a ControlOpinion, an edit flag and a
 * click listener before anything is shown. Taps on the remarks, days and store-info icons go to
 * that listener. Taps on the two result pictures or words write the reform type straight into the
 * bound ControlOpinion and recolor the pair, so the caller's object always holds the chosen
 * result.
 */
package com.jh.precisecontrolcom.controlopinion.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.controlopinion.contract.OpinionContract;
import com.jh.precisecontrolcom.controlopinion.model.ControlOpinion;

public class ControlOpinionHeaderView extends LinearLayout implements View.OnClickListener {
    View view;
    public TextView tv_opinion_person,
            tv_opinion_represent,
            tv_opinion_address,
            tv_opinion_phone,
            tv_opinion_time,
            tv_opinion_timeed,
            iv_opinion_des, tv_business_text, tv_check_text, tv_business_text1,
            tv_opinion_zg, tv_opinion_zg1;
    /**
     * Reform type codes kept in ControlOpinion; every comparison uses equals, so any other value,
     * including null, counts as not Type_zhenggai.
     */
    public static String Type_zhenggai = "2";
    public static String Type_fucha = "1";
    private RelativeLayout  opinion_edit, opinion_info;
    Activity activity;
    private ImageView iv_opinion_modify, iv_business, iv_check, iv_opinion_headedit;
    /**
     * Same object the caller passed to initViewData, not a copy, so frushUi's setReformType is
     * seen by whoever else holds it.
     */
    private ControlOpinion controlOpinion;
    /**
     * Null until initViewData; onClick checks it, so taps on the three edit icons before binding
     * do nothing.
     */
    private OpinionContract.ControlOpinionClickListener clickListener;
    private boolean isCanEdit = true;

    public ControlOpinionHeaderView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }
    /**
     * Set by each constructor and replaced by initViewData's argument.
     */
    public Context context;

    /**
     * XML inflation path; it delegates with defStyleAttr 0 to the constructor that also sets
     * vertical orientation.
     */
    public ControlOpinionHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlOpinionHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        initView(context);

    }


    /**
     * The layout is inflated into this view itself, so the found children are its own. The context
     * must be an Activity or the cast throws ClassCastException; with a null context nothing is
     * inflated and every view field stays null.
     */
    private void initView(Context context) {
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_patrol_controlopinion_input_head, this);
            activity = ((Activity) context);

            iv_opinion_modify = (ImageView) view.findViewById(R.id.iv_opinion_modify);
            iv_opinion_headedit = (ImageView) view.findViewById(R.id.iv_opinion_headedit);

            iv_business = (ImageView) view.findViewById(R.id.iv_business);
            iv_check = (ImageView) view.findViewById(R.id.iv_check);

            tv_opinion_person = (TextView) view.findViewById(R.id.tv_opinion_person);
            tv_opinion_represent = (TextView) view.findViewById(R.id.tv_opinion_represent);
            tv_opinion_address = (TextView) view.findViewById(R.id.tv_opinion_address);
            tv_opinion_phone = (TextView) view.findViewById(R.id.tv_opinion_phone);
            tv_opinion_time = (TextView) view.findViewById(R.id.tv_opinion_time);

            tv_opinion_timeed = (TextView) view.findViewById(R.id.tv_opinion_timeed);

            iv_opinion_des = (TextView) view.findViewById(R.id.iv_opinion_des);
            tv_business_text = (TextView) view.findViewById(R.id.tv_business_text);
            tv_check_text = (TextView) view.findViewById(R.id.tv_check_text);

            tv_business_text1 = (TextView) view.findViewById(R.id.tv_business_text1);
            tv_opinion_zg = (TextView) view.findViewById(R.id.tv_opinion_zg);

            tv_opinion_zg1 = (TextView) view.findViewById(R.id.tv_opinion_zg1);

            opinion_edit = (RelativeLayout) view.findViewById(R.id.opinion_edit);
            opinion_info = (RelativeLayout) view.findViewById(R.id.opinion_info);

            // These seven views share onClick; the days text doubles as the button that changes
            // the rectification days.
            tv_opinion_time.setOnClickListener(this);
            iv_opinion_modify.setOnClickListener(this);
            iv_opinion_headedit.setOnClickListener(this);
            iv_check.setOnClickListener(this);
            iv_business.setOnClickListener(this);
            tv_business_text.setOnClickListener(this);
            tv_check_text.setOnClickListener(this);



        }
    }

    /**
     * Three taps are forwarded to the listener. The other four only change the result locally: the
     * check picture or word picks Type_zhenggai, and the business picture or word picks
     * Type_fucha.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_opinion_modify) {
            if (clickListener != null) {
                clickListener.modifyDesClick();
            }
        } else if (v.getId() == R.id.tv_opinion_time) {
            if (clickListener != null) {
                clickListener.timeModifyClick();
            }
        } else if (v.getId() == R.id.iv_opinion_headedit) {
            if (clickListener != null) {
                clickListener.modifyInfoClick();
            }
        } else if (v.getId() == R.id.iv_check) {
            frushUi(Type_zhenggai);
        } else if (v.getId() == R.id.iv_business) {
            frushUi(Type_fucha);
        } else if (v.getId() == R.id.tv_business_text) {
            frushUi(Type_fucha);
        } else if (v.getId() == R.id.tv_check_text) {
            frushUi(Type_zhenggai);
        }
    }

    /**
     * Saves the type first, when an opinion is bound, and then swaps images and text colors.
     * Example: frushUi("1") gives iv_business the true image and the first color to tv_check_text.
     * An unbound view still recolors but stores nothing.
     */
    private void frushUi(String ReformType) {
        if (controlOpinion != null) {
            controlOpinion.setReformType(ReformType);
        }
        // The chosen result lights its own picture and word (iv_check and tv_check_text choose
        // Type_zhenggai); any other value, including null, lights the other pair.
        if (!Type_zhenggai.equals(ReformType)) {
            iv_business.setImageResource(R.drawable.icon_opinion_result_true);
            iv_check.setImageResource(R.drawable.icon_opinion_result_false);
            tv_check_text.setTextColor(Color.parseColor("#99A0B6"));
            tv_business_text.setTextColor(Color.parseColor("#3B92FF"));
        } else {
            iv_check.setImageResource(R.drawable.icon_opinion_result_true);
            iv_business.setImageResource(R.drawable.icon_opinion_result_false);
            tv_business_text.setTextColor(Color.parseColor("#99A0B6"));
            tv_check_text.setTextColor(Color.parseColor("#3B92FF"));
        }
    }

    /**
     * Stores all four arguments and then fills the views. With a null controlOpinion only the
     * fields are stored and no view changes.
     */
    public void initViewData(Context context, ControlOpinion controlOpinion, boolean isCanEdit, OpinionContract.ControlOpinionClickListener clickListener) {
        this.controlOpinion = controlOpinion;
        this.context = context;
        this.isCanEdit = isCanEdit;
        this.clickListener = clickListener;

        if (controlOpinion != null) {
            if (isCanEdit) {
                opinion_edit.setVisibility(VISIBLE);
                opinion_info.setVisibility(GONE);
                iv_opinion_headedit.setVisibility(VISIBLE);
                // Normalises the result in the model itself: a reform type of null, "" or "3"
                // becomes Type_zhenggai before drawing, while "1" or "2" stay as they are.
                if (!(Type_zhenggai.equals(controlOpinion.getReformType())) && !(Type_fucha.equals(controlOpinion.getReformType()))) {
                    controlOpinion.setReformType(Type_zhenggai);
                }
                // Edit mode starts with Type_zhenggai unless a result was chosen, which a redraw of
                // the head (after the remarks or the store were edited) keeps.
                frushUi(controlOpinion.getReformType());
                // The days value is shown with a unit suffix appended; the same text goes to
                // tv_opinion_timeed in read-only mode.
                tv_opinion_time.setText(controlOpinion.getRectifiyDays() + "天");
                tv_opinion_zg.setText(controlOpinion.getEnforceResult());
            } else {
                opinion_edit.setVisibility(GONE);
                opinion_info.setVisibility(VISIBLE);
                iv_opinion_headedit.setVisibility(GONE);
                // Read-only mode shows the result as words instead of the picker, so the model is
                // not normalised here.
                tv_business_text1.setText(getResultText(controlOpinion.getReformType()));
                tv_opinion_timeed.setText(controlOpinion.getRectifiyDays() + "天");
                tv_opinion_zg1.setText(controlOpinion.getEnforceResult());
            }
            // Remarks that are null or empty hide the row entirely in both modes.
            if (!TextUtils.isEmpty(controlOpinion.getRemarks())) {
                iv_opinion_des.setText(controlOpinion.getRemarks());
                iv_opinion_des.setVisibility(VISIBLE);
            } else {
                iv_opinion_des.setVisibility(GONE);
            }

            // The four store fields are shown in both modes, and they are refreshed on every
            // initViewData call.
            tv_opinion_person.setText(controlOpinion.getStoreBySupervisor());
            tv_opinion_represent.setText(controlOpinion.getStoreJuridicalPerson());
            tv_opinion_address.setText(controlOpinion.getStoreAddress());
            tv_opinion_phone.setText(controlOpinion.getStoreTel());
        }
    }

    private int viewHeight = 0;

    private void setHeight(int height) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth(), height);
        view.setLayoutParams(param);
    }

    /**
     * Maps "2" to the first string and every other value, including null, to the second.
     */
    private String getResultText(String ReformType) {
        return Type_zhenggai.equals(ReformType) ? "执法复查" : "商家整改";
    }

}
