/*
 * A bottom action bar with a single commit button and a pair of "reorganize again" and "pass"
 * buttons. setReorganizeType stores an integer type, and controlView shows, labels and enables
 * buttons for it. onClick routes commit taps by the same type to the matching
 * OnButtonClickListener method. The reorganize and pass taps first check for a network and show a
 * short toast when there is none. The set*Enable methods switch a button between an active color
 * and gray together with its enabled state.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.net.NetStatus;

/**
 * des:底部状态栏控制视图
 */
public class SelfExamineButtonView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private Button bnCommit;

    private TextView tvReReoraganize;
    private TextView tvPass;
    private LinearLayout llReReorganize;
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Type code from setReorganizeType. controlView and onClick both branch on these values, so a
     * new type needs handling in both.
     */
    private int mType;

    public SelfExamineButtonView(@NonNull Context context) {
        this(context, null);
    }

    public SelfExamineButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfExamineButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with no parent and then added as this frame's only child.
        View v =  LayoutInflater.from(mContext).inflate(R.layout.view_selfexamine_button,null);
        bnCommit = (Button) v.findViewById(R.id.bn_commit);
        llReReorganize = (LinearLayout) v.findViewById(R.id.ll_re_reorganize);
        tvReReoraganize = (TextView)v.findViewById(R.id.tv_re_reorganize);
        tvPass = (TextView)v.findViewById(R.id.tv_pass);
        bnCommit.setOnClickListener(this);
        tvReReoraganize.setOnClickListener(this);
        tvPass.setOnClickListener(this);
        addView(v);
    }

    /**
     * Call after construction. Until then mType is 0, which matches no branch, so buttons keep the
     * visibility from the layout.
     */
    public void setReorganizeType(int type) {
        mType = type;
        controlView();
    }

    /**
     * 作用：控制不同类型的整改单按钮视图
     */
    public void controlView() {
        // Type 10: commit button with the send-reorganize-table label; its enabled state is left
        // as it is.
        if (mType == 10) {
            bnCommit.setVisibility(VISIBLE);
            llReReorganize.setVisibility(GONE);
            bnCommit.setText(mContext.getString(R.string.precise_send_reorganize_table));

        } else if (mType == 4) {
            llReReorganize.setVisibility(VISIBLE);
            bnCommit.setVisibility(GONE);
        } else if (mType == 5){
            bnCommit.setVisibility(GONE);
            llReReorganize.setVisibility(VISIBLE);
            setPassEnable(false,"已布置巡查");
            setReorganizeEnable(false,"已重新整改");
        } else if (mType == 9 || mType == 7) {
            llReReorganize.setVisibility(GONE);
            bnCommit.setVisibility(GONE);
        } else if (mType == 3) {
            bnCommit.setVisibility(VISIBLE);
            llReReorganize.setVisibility(GONE);
            bnCommit.setText(mContext.getString(R.string.precise_examine));
        }  else if (mType == 1 || mType == 2){
            bnCommit.setVisibility(VISIBLE);
            llReReorganize.setVisibility(GONE);
            bnCommit.setText(mContext.getString(R.string.precise_send_reorganize_table));
            setButtonEnable(false);
        } else if (mType == 6 || mType == 11 || mType == 8) {
            bnCommit.setVisibility(VISIBLE);
            llReReorganize.setVisibility(GONE);
            bnCommit.setText(mContext.getString(R.string.precise_commit));
            if (mType == 6 || mType == 8){
                setButtonEnable(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bn_commit) { //发布
            // Commit taps map by type: 6/11/8 to toCommit, 3 to toSupervise, 1/2/10 to
            // toCommitReorganizeTables. Any other type does nothing.
            if (mType == 6 || mType == 11 || mType ==8) {//提交
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.toCommit();
                }
            } else if (mType == 3) { //去督办
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.toSupervise();
                }
            } else if (mType == 1 || mType == 2 || mType == 10) { //发布重新整改表
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.toCommitReorganizeTables();
                }
            }

        } else if (v.getId() == R.id.tv_re_reorganize) { //重新整改
            // Without a network a toast is shown and the listener is not called.
            if (NetStatus.hasNet(mContext)) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.reReoeganize();
                }
            } else {
                BaseToastV.getInstance(mContext).showToastShort("网络异常，请稍后再试！");
            }

        } else if (v.getId() == R.id.tv_pass) { //直接通过
            if (NetStatus.hasNet(mContext)) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.toPass();
                }
            } else {
                BaseToastV.getInstance(mContext).showToastShort("网络异常，请稍后再试！");
            }
        }

    }
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }
    /**
     * 作用:底部按钮点击事件监听
     */
    public interface OnButtonClickListener {
        void toCommit(); //提交按钮事件

        void toSupervise(); //去督办按钮事件

        void reReoeganize(); //重新整改事件

        void toPass(); //直接通过事件

        void toCommitReorganizeTables(); //提交重新整改表
    }

    /**
     * 作用：底部按钮启用禁用
     */
    public void setButtonEnable(boolean isEnable) {
        // Enabled uses the reorganize color and disabled uses the shared gray; the pass and
        // reorganize methods below follow the same pattern and also set the text.
        if(isEnable){
            bnCommit.setBackgroundColor(getResources().getColor(R.color.gover_selfexamine_reorganize_bn_color));
        }else{
            bnCommit.setBackgroundColor(getResources().getColor(R.color.supervise_btn_back_D8D8D8));
        }
        bnCommit.setEnabled(isEnable);
    }

    /**
     * 作用：直接通过按钮启用禁用并设置文字
     */
    public void setPassEnable(boolean isEnable, String text) {
        if(isEnable){
            tvPass.setBackgroundColor(getResources().getColor(R.color.rgb428bfe));
        }else{
            tvPass.setBackgroundColor(getResources().getColor(R.color.supervise_btn_back_D8D8D8));
        }
        tvPass.setEnabled(isEnable);
        tvPass.setText(text);
    }

    /**
     * 作用：重新整改按钮启用禁用并设置文字
     */
    public void setReorganizeEnable(boolean isEnable, String text) {
        if(isEnable){
            tvReReoraganize.setBackgroundColor(getResources().getColor(R.color.rgb2cd773));
        }else{
            tvReReoraganize.setBackgroundColor(getResources().getColor(R.color.supervise_btn_back_D8D8D8));
        }
        tvReReoraganize.setEnabled(isEnable);
        tvReReoraganize.setText(text);
    }

    /**
     * Affects only the reorganize-again text; the pass button and the pair's container keep their
     * visibility.
     */
    public void setTvReReoraganizeVisibility(int visibility) {
        tvReReoraganize.setVisibility(visibility);
    }
}
