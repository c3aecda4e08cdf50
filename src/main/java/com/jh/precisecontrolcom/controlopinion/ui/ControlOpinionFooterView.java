/*
 * Shows the signature, seal, enforcing unit and sign-date part of a control opinion and handles
 * three taps: look more, stamping the seal and opening the signature screen. initViewData, called
 * with a non-null opinion, stores it with the listener, decides which controls show from the edit
 * and show-all flags, and loads the signature and seal images. Stamping plays a sound, sets the
 * opinion's covered-stamp flag and animates the seal image in. It happens at most once per
 * opinion, because it is skipped once that flag is set.
 */
package com.jh.precisecontrolcom.controlopinion.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.precisecontrolcom.controlopinion.contract.OpinionContract;
import com.jh.precisecontrolcom.controlopinion.model.ControlOpinion;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;
import com.jh.signature.activity.SignatureActivity;

/**
 * 描述:决议书
 */

public class ControlOpinionFooterView extends LinearLayout implements View.OnClickListener {


    public TextView tv_opinion_lookmore;

    private ControlOpinion controlOPinion;
    public TextView tv_opinion_date_text;

    /**
     * Defaults allow editing with the list not fully shown; initViewData overwrites both.
     */
    private boolean isCanEdit = true;
    private boolean isShowAll = false;

    public ControlOpinionFooterView(Context context) {
        super(context);
        isCanEdit = isCanEdit;
        this.context = context;
        initView(context);
    }

    public ControlOpinionFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor, which the two-argument one also goes through, sets vertical
        // orientation; the one-argument constructor keeps LinearLayout's default horizontal
        // orientation.
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        initView(context);
    }

    public ControlOpinionFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public Context context;
    View view;

    private ImageView iv_opinion_signedit;
    private ImageView iv_opinion_zhang;

    private ImageView iv_opinion_yinzhang;//盖章

    private ImageView iv_opinion_sign;//签名图片

    public TextView tv_opinion_store;


    private void initView(Context context) {
        if (null != context) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_patrol_controlopinion_input_foot, this);
            Activity activity = ((Activity) context);

            iv_opinion_signedit = (ImageView) view.findViewById(R.id.iv_opinion_signedit);
            iv_opinion_zhang = (ImageView) view.findViewById(R.id.iv_opinion_zhang);
            iv_opinion_yinzhang = (ImageView) view.findViewById(R.id.iv_opinion_yinzhang);
            iv_opinion_sign = (ImageView) view.findViewById(R.id.iv_opinion_sign);
            tv_opinion_store = (TextView) view.findViewById(R.id.tv_opinion_store);
            tv_opinion_lookmore = (TextView) view.findViewById(R.id.tv_opinion_lookmore);
            tv_opinion_date_text = (TextView) view.findViewById(R.id.tv_opinion_date_text);
            // Only these three views react to taps; the seal image, the signature image and the
            // texts are for display only.
            tv_opinion_lookmore.setOnClickListener(this);
            iv_opinion_zhang.setOnClickListener(this);
            iv_opinion_signedit.setOnClickListener(this);
        }
    }

    private OpinionContract.ControlOpinionClickListener clickListener;

    @Override
    public void onClick(View v) {
        // Passes true to listLoadMore; nothing happens if no listener has been set yet.
        if (v.getId() == R.id.tv_opinion_lookmore) {
            if (clickListener != null) {
                clickListener.listLoadMore(true);
            }
        } else if (v.getId() == R.id.iv_opinion_zhang) {//盖章
            toCoveredStamp();
        } else if (v.getId() == R.id.iv_opinion_signedit) {//点击签名
            // Opens the signature screen with colours from resources and a name made of "sign"
            // plus PatrolViewUtil.getDate(1); this view does not handle the result.
            SignatureActivity.startSignatureActivity(context, getResources().getColor(R.color.self_inspect_333333),
                    getResources().getColor(R.color.white), 15, "sign" + PatrolViewUtil.getDate(1), "sign");
        }
    }

    Animation scaleAnimation;

    public void initViewData(Context context, ControlOpinion controlOPinion, boolean isCanEdit, OpinionContract.ControlOpinionClickListener clickListener, boolean isShowAll) {
        this.controlOPinion = controlOPinion;
        this.context = context;
        this.isCanEdit = isCanEdit;
        this.isShowAll = isShowAll;
        this.clickListener = clickListener;
        // When editing is allowed, both edit buttons show and the seal image shows only if the
        // opinion is already stamped. When editing is not allowed, the seal image keeps whatever
        // visibility the layout gave it.
        if (isCanEdit) {
            iv_opinion_signedit.setVisibility(VISIBLE);
            iv_opinion_zhang.setVisibility(VISIBLE);
            if (!controlOPinion.isCoveredStamp()) {
                iv_opinion_yinzhang.setVisibility(View.GONE);
            } else {
                iv_opinion_yinzhang.setVisibility(VISIBLE);
            }
        } else {
            iv_opinion_signedit.setVisibility(View.GONE);
            iv_opinion_zhang.setVisibility(View.GONE);
        }
        // The look-more link shows only while the full list is not shown, so isShowAll false shows
        // it.
        if (!isShowAll) {
            tv_opinion_lookmore.setVisibility(VISIBLE);
        } else {
            tv_opinion_lookmore.setVisibility(GONE);
        }

        // A local signature path, when present, is loaded instead of the stored signature address;
        // with neither, the image is left unchanged.
        if (!TextUtils.isEmpty(controlOPinion.getSignLocalPath())) {
            JHImageLoader.with(context).url(controlOPinion.getSignLocalPath()).into(iv_opinion_sign);
        } else if (!TextUtils.isEmpty(controlOPinion.getSignature())) {
            JHImageLoader.with(context).url(controlOPinion.getSignature()).into(iv_opinion_sign);
        }
        // The enforcing unit's name goes into the store text view.
        tv_opinion_store.setText(controlOPinion.getLawEnforcement());
        if (!TextUtils.isEmpty(controlOPinion.getOfficialSeal())) {
            JHImageLoader.with(context).url(controlOPinion.getOfficialSeal()).into(iv_opinion_yinzhang);
        }
        // The date text keeps its layout value when the remark is empty.
        if (!TextUtils.isEmpty(controlOPinion.getSignDateRemark())) {
            tv_opinion_date_text.setText(controlOPinion.getSignDateRemark());
        }
        // Once the opinion is stamped, the stamp button stops taking clicks, and toCoveredStamp
        // checks the flag as well.
        if (controlOPinion.isCoveredStamp()) {
            iv_opinion_zhang.setClickable(false);
        }
    }

    private void toCoveredStamp() {
        // Only an unstamped opinion is stamped, and a null opinion, as before initViewData, is
        // ignored.
        if (controlOPinion != null && !controlOPinion.isCoveredStamp()) {
            playAudio();
            iv_opinion_yinzhang.setVisibility(VISIBLE);
            // The flag is set before the animation starts, so a second tap during the animation
            // does nothing.
            controlOPinion.setCoveredStamp(true);
            if (iv_opinion_yinzhang == null) {
                return;
            }
            // The seal animation is loaded from a resource, and its listener keeps the image
            // visible at the start and the end.
            scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.patrol_animal_opinion_seal);
            iv_opinion_yinzhang.startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    iv_opinion_yinzhang.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_opinion_yinzhang.setVisibility(VISIBLE);
                }
            });
        }
    }

    private void playAudio() {
        PatrolViewUtil.playAudio(context);
    }

}
