/*
 * Binds each inspection option bean to a row showing its name, notice time, a
 * pass/fail/not-applicable radio group or read-only status text, a photo icon, a hint icon and a
 * collapsible nested list of executors. onBindViewHolder reads the bean and the three mode flags
 * given to the constructor. It hands the radio group to setStateBg, which restyles it through
 * setButtonBg and attaches CustomeCheckChanged. That listener writes the chosen status value back
 * into the same bean list and reports it through OnItemClickListener. Arrow clicks go through
 * rotateArrows, which flips the bean's showImg flag so that the next bind restores the expanded
 * state with setImgShowRotate. A photo click stores the task id in the static currentId, and later
 * binds compare against it to decide whether to show ly_examine_top, so that id is shared by every
 * instance of this adapter.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.model.res.ResInspectDetail;
import com.jh.precisecontrolcom.randomexamine.views.ManualRadioGroup;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckDao;
import com.jh.publicintelligentsupersion.utils.DialogUtils;

import java.util.List;

/**
 * @description 描述 检查项内容布局
 */
public class ExamineMealAdapter extends RecyclerView.Adapter<ExamineMealAdapter.ViewHolder> {
    // 上下文
    private Context mContext;
    /**
     * Chooses between the manager and executor rules for the photo icon and pending-count badge,
     * and is handed to each nested StaffListAdapter.
     */
    private Boolean mIsManager;
    /**
     * When true, and the option has statuses, the row shows the editable radio group and may show
     * ly_examine_top; when false it shows read-only status text instead. It is unboxed on every
     * bind, so it must not be null.
     */
    private Boolean mIsUpdate;
    /**
     * Only forwarded to each nested StaffListAdapter.
     */
    private Boolean mIsReorganize;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Forwarded to each StaffListAdapter for image clicks inside the executor list.
     */
    private StaffImgAdapter.OnImgClickListener mOnImgClickListener;
    // 检查项Bean
    private List<ResInspectDetail.ContentBean.OptionListBean> mExamineResults;

    /**
     * Task id of the option whose photo icon was last clicked; it is static, so it outlives and is
     * shared by adapter instances, and onBindViewHolder compares it against each row's task id to
     * show ly_examine_top.
     */
    private static String currentId = "";


    /**
     * @description 描述 构造器
     */
    public ExamineMealAdapter(Context mContext, boolean isManager,Boolean  isUpdate,OnItemClickListener onItemClickListener, StaffImgAdapter.OnImgClickListener onImgClickListener, List<ResInspectDetail.ContentBean.OptionListBean> examineResults,Boolean isReorganize) {
        // The list is kept by reference, so status values and expand flags written later by the
        // listeners land in the caller's beans.
        this.mContext = mContext;
        this.mIsManager = isManager;
        this.mIsUpdate = isUpdate;
        this.mOnItemClickListener = onItemClickListener;
        this.mOnImgClickListener = onImgClickListener;
        this.mExamineResults = examineResults;
        this.mIsReorganize = isReorganize;
    }

    /**
     * @description 描述 创建VIewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_examine_meal, parent, false);
        return new ViewHolder(v);
    }

    /**
     * @description 描述 绑定视图和数据
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ResInspectDetail.ContentBean.OptionListBean examine = mExamineResults.get(position);
        // 检查项名称
        if (examine.getText() != null) {
            // Text is only overwritten when the bean value is non-null, so a recycled row keeps
            // the previous item's text if this one has none.
            holder.tvExamineNick.setText(examine.getText());
        }
        //检查项标准
        if (examine.getNoticeTime() != null) {
            holder.tvExamineTime.setText(examine.getNoticeTime());
        }
        // 设置合格状态
        setStateBg(examine, holder.rbInapplicability, holder.rbQualified, holder.rbDisqualification, holder.rgAppraisalGroup, holder.tvStatus, position);

        // Manager rows show a non-clickable placeholder only for inspectMethod 4 and show the
        // unfinished-person count while the option is open. Executor rows of open options show the
        // clickable photo icon unless the method is 4, in which case the placeholder is shown
        // without a listener.
        if (mIsManager) {
            //是否设置了巡检时需要上传图片
            if (examine.getInspectMethod() == 4) {
                holder.ivPic.setVisibility(View.VISIBLE);
                holder.ivPic.setImageResource(R.drawable.ic_precise_non_pic);
            } else {
                holder.ivPic.setVisibility(View.GONE);
            }
            //当前任务是否全部执行完 执行完后 不显示执行进度
            if (examine.isIsCompleted()) {
                holder.tvExamineNum.setVisibility(View.GONE);
            } else {
                // 设置检查项待完成人数
                if (examine.getNotFinishPersonNum() != 0) {
                    holder.tvExamineNum.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string turns the int into text; setText with a
                    // bare int would be read as a string resource id.
                    holder.tvExamineNum.setText(examine.getNotFinishPersonNum() + "");
                } else {
                    holder.tvExamineNum.setVisibility(View.GONE);
                }
            }
        } else {
            //任务执行完 不显示执行进度
           if (examine.isIsCompleted()){
               holder.tvExamineNum.setVisibility(View.GONE);
               holder.ivPic.setVisibility(View.GONE);
               //是否设置了巡检时需要上传图片
               if (examine.getInspectMethod() == 4) {
                  //需要上传
                   holder.ivPic.setVisibility(View.VISIBLE);
                   holder.ivPic.setImageResource(R.drawable.ic_precise_non_pic);
                   holder.ivPic.setOnClickListener(null);
               }
           }else {
            holder.tvExamineNum.setVisibility(View.VISIBLE);
            holder.tvExamineNum.setText("");
            //是否设置了巡检时需要上传图片
            if (examine.getInspectMethod() == 4) {
                //需要上传
                holder.ivPic.setVisibility(View.VISIBLE);
                holder.ivPic.setImageResource(R.drawable.ic_precise_non_pic);
                holder.ivPic.setOnClickListener(null);
            }else {
                holder.ivPic.setVisibility(View.VISIBLE);
                holder.ivPic.setImageResource(R.drawable.ic_precise_pic);
                // The tag carries the task id that ButtonClickListener copies into currentId and
                // passes to onPhotoClick.
                holder.ivPic.setTag(examine.getInspectOptionTaskId());
                holder.ivPic.setOnClickListener(new ButtonClickListener());
            }}
        }


        // 根据人员列表长度来判断是否显示分隔线和箭头
        if (examine.getExecutorList() != null && examine.getExecutorList().size() > 0) {
            holder.rvStaffList.setVisibility(View.VISIBLE);
            // 人员列表适配器
            StaffListAdapter staffListAdapter = new StaffListAdapter(mContext, mIsManager, mOnImgClickListener, examine.getExecutorList(),mIsReorganize);
            holder.rvStaffList.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rvStaffList.setAdapter(staffListAdapter);
            holder.ivDirectionArrows.setVisibility(View.VISIBLE);
            // The listener captures this bind's position and staff list; rotateArrows uses the
            // position to read and flip the bean's showImg flag.
            holder.ivDirectionArrows.setOnClickListener(new ArrowsClickListener(holder.rvStaffList, position));
            // Rows with executors hide the photo icon regardless of the rules above, though the
            // !mIsUpdate branch below can show it again for inspectMethod 4.
            holder.ivPic.setVisibility(View.GONE);

            // 设置当前人员列表的视图显示状态
            if (examine.isShowImg()) {
                setImgShowRotate(holder.ivDirectionArrows);
                holder.rvStaffList.setVisibility(View.VISIBLE);
            } else {
                holder.ivDirectionArrows.clearAnimation();
                holder.rvStaffList.setVisibility(View.GONE);
            }
        } else {
            holder.rvStaffList.setVisibility(View.GONE);
            holder.ivDirectionArrows.setVisibility(View.GONE);
            holder.ivDirectionArrows.setOnClickListener(null);
        }

        // 具体指导
        holder.ivPreciseHint.setTag(position + "");
        // The bean is captured for onHintImgClick; the position tag set just above is not read by
        // ButtonClickListener.
        holder.ivPreciseHint.setOnClickListener(new ButtonClickListener(examine));


        // Read-only mode shows the status as text and hides the top layout; the photo icon then
        // depends only on inspectMethod, replacing every earlier ivPic decision.
        if (!mIsUpdate) {
            holder.rgAppraisalGroup.setVisibility(View.GONE);
            //是否显示 检查项状态
            if(examine.isShowStatus()) {
                holder.tvStatus.setVisibility(View.VISIBLE);
            }else {
                holder.tvStatus.setVisibility(View.GONE);

            }
            if (examine.getInspectMethod() == 4) {
                holder.ivPic.setVisibility(View.VISIBLE);
                holder.ivPic.setImageResource(R.drawable.ic_precise_non_pic);
            } else {
                holder.ivPic.setVisibility(View.GONE);
            }
            if (examine.getStatus() != null) {
                holder.tvStatus.setText(examine.getStatus());
            }
            holder.ly_examine_top.setVisibility(View.GONE);

        } else {
            //检查项 或者 需要上传的图片 被删除掉的 不能再执行任务
            if (OptionCheckDao.getInstantion(mContext).getByOptionid(examine.getInspectOptionId()) != null) {
                // equals is called on the bean's task id, so a null task id here throws;
                // ly_examine_top is hidden for any other task id.
                if (examine.getInspectOptionTaskId().equals(currentId)) {
                    holder.ly_examine_top.setVisibility(View.VISIBLE);
                } else {
                    holder.ly_examine_top.setVisibility(View.GONE);
                }
            } else {
                holder.ly_examine_top.setVisibility(View.GONE);
            }

        }

    }

    /**
     * @description 描述 Item数量
     */
    @Override
    public int getItemCount() {
        return mExamineResults.size();
    }

    /**
     * @description 描述 设置状态显示颜色
     */
    @SuppressLint("ResourceType")
    private void setStateBg(final ResInspectDetail.ContentBean.OptionListBean examine, final RadioButton rbInapplicability, RadioButton rbQualified, RadioButton rbDisqualification, final ManualRadioGroup rgAppraisalGroup, TextView tvStatus, final int position) {
        // Only editable items with a non-empty status list get the radio group; otherwise this
        // method hides the group.
        rgAppraisalGroup.setOnCheckedChangeListener(null);
        // The checked-change listener was detached just before this so that the setChecked calls
        // below, which only display the stored value, do not fire CustomeCheckChanged and write
        // back or report a change.
        if (examine.getStatusList() != null && examine.getStatusList().size() > 0 && mIsUpdate) {
            rgAppraisalGroup.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            // Status 2 (not applicable) checks that button, disables the group and applies the
            // grey styling; 1 checks qualified; 0 and any other value fall back to the
            // disqualification button.
            if (examine.getStatusValue() == 2) {
                rbInapplicability.setChecked(true);
                rgAppraisalGroup.setEnabled(false);
                setButtonBg(true, rbInapplicability, rbQualified, rbDisqualification, rgAppraisalGroup);
            } else if (examine.getStatusValue() == 0) {
                rbDisqualification.setChecked(true);
                rgAppraisalGroup.setEnabled(true);
                setButtonBg(false, rbInapplicability, rbQualified, rbDisqualification, rgAppraisalGroup);
            } else if (examine.getStatusValue() == 1) {
                rbQualified.setChecked(true);
                rgAppraisalGroup.setEnabled(true);
                setButtonBg(false, rbInapplicability, rbQualified, rbDisqualification, rgAppraisalGroup);
            } else {
                rbDisqualification.setChecked(true);
                rgAppraisalGroup.setEnabled(true);
                setButtonBg(false, rbInapplicability, rbQualified, rbDisqualification, rgAppraisalGroup);
            }
            // With three or more statuses the not-applicable button is shown and qualified becomes
            // the middle segment with top and bottom margins of one gover_line_1dp; otherwise
            // qualified becomes the left segment with no margins. Either way this replaces the
            // background setButtonBg just gave rbQualified.
            if (examine.getStatusList().size() >= 3) {
                rbInapplicability.setVisibility(View.VISIBLE);
                rbQualified.setBackgroundResource(R.drawable.shape_gover_qualified_center_bg);
                RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) rbQualified.getLayoutParams();
                // getDimension returns pixels, which are truncated to int for the margins.
                params.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.gover_line_1dp), 0, (int) mContext.getResources().getDimension(R.dimen.gover_line_1dp));
            } else {
                rbInapplicability.setVisibility(View.GONE);
                RadioGroup.LayoutParams params2 = (RadioGroup.LayoutParams) rbQualified.getLayoutParams();
                params2.setMargins(0, 0, 0, 0);
                rbQualified.setBackgroundResource(R.drawable.shape_gover_qualified_left_bg);
            }
            // Button labels come from the status list by statusValue: 0 disqualification, 1
            // qualified, 2 not applicable. Other values are ignored, and a button with no matching
            // entry keeps its previous text.
            for (int i = 0; i < examine.getStatusList().size(); i++) {
                ResInspectDetail.ContentBean.OptionListBean.StatusListBean statusListBean = examine.getStatusList().get(i);
                if (statusListBean.getStatusValue() == 0) {
                    //不合格
                    rbDisqualification.setText(statusListBean.getStatus());
                } else if (statusListBean.getStatusValue() == 1) {
                    //合格
                    rbQualified.setText(statusListBean.getStatus());
                } else if (statusListBean.getStatusValue() == 2) {
                    //不适用
                    rbInapplicability.setText(statusListBean.getStatus());
                }
            }

            // Attached only after the buttons are set above, so only later checks reach these
            // listeners; the task id and position stay fixed to this bind.
            rgAppraisalGroup.setOnChildRadioButtonClickedListener(new CustmeChildRadioButtonClickedListener());
            rgAppraisalGroup.setOnCheckedChangeListener(new CustomeCheckChanged(examine.getInspectOptionTaskId(), position));
        } else {
            rgAppraisalGroup.setVisibility(View.GONE);
        }
    }

    /**
     * @description 描述 设置状态文字背景颜色
     */
    @SuppressLint("ResourceType")
    private void setButtonBg(boolean isInapplicability, RadioButton rbInapplicability, RadioButton rbQualified, RadioButton rbDisqualification, RadioGroup rgAppraisalGroup) {
        // true applies the not-applicable drawables and text colour to the group and all three
        // buttons; false restores the normal set. Text colours are loaded as colour state lists
        // from R.drawable ids, which the ResourceType lint suppression allows.
        if (isInapplicability) {
            rgAppraisalGroup.setBackgroundResource(R.drawable.shape_gover_qualified_bg_inapplicability);
            rbInapplicability.setBackgroundResource(R.drawable.shape_gover_qualified_left_bg_inapplicability);
            rbDisqualification.setBackgroundResource(R.drawable.shape_gover_qualified_right_bg_inapplicability);
            rbQualified.setBackgroundResource(R.drawable.shape_gover_qualified_center_bg_inapplicability);
            rbInapplicability.setTextColor(mContext.getResources().getColorStateList(R.drawable.shape_gover_qualified_text_color_inapplicability));
            rbDisqualification.setTextColor(mContext.getResources().getColorStateList(R.drawable.shape_gover_qualified_text_color_inapplicability));
            rbQualified.setTextColor(mContext.getResources().getColorStateList(R.drawable.shape_gover_qualified_text_color_inapplicability));
        } else {
            rgAppraisalGroup.setBackgroundResource(R.drawable.shape_gover_qualified_bg);
            rbInapplicability.setBackgroundResource(R.drawable.shape_gover_qualified_left_bg);
            rbDisqualification.setBackgroundResource(R.drawable.shape_gover_qualified_right_bg);
            rbQualified.setBackgroundResource(R.drawable.shape_gover_qualified_center_bg);
            rbInapplicability.setTextColor(mContext.getResources().getColorStateList(R.drawable.shape_gover_qualified_text_color));
            rbDisqualification.setTextColor(mContext.getResources().getColorStateList(R.drawable.shape_gover_qualified_text_color));
            rbQualified.setTextColor(mContext.getResources().getColorStateList(R.drawable.shape_gover_qualified_text_color));
        }

    }


    /**
     * @description 描述 展开/收回动画
     */
    private void rotateArrows(View iv, RecyclerView rvStaffList, int position) {
        Animation animation;
        // Reads the flag before it is flipped: an expanded row rotates the arrow from 180 to 360
        // and hides the list, and a collapsed row rotates it from 0 to 180 and shows the list.
        if (mExamineResults.get(position).isShowImg()) {
            animation = new RotateAnimation(180, 360, iv.getPivotX(), iv.getPivotY());
            rvStaffList.setVisibility(View.GONE);
        } else {
            animation = new RotateAnimation(0, 180, iv.getPivotX(), iv.getPivotY());
            rvStaffList.setVisibility(View.VISIBLE);
        }
        animation.setDuration(300);
        // fillAfter holds the arrow at its end angle after the 300 ms run, since a view animation
        // does not change the view's own rotation.
        animation.setFillAfter(true);
        iv.startAnimation(animation);
        // Flipped last so the test above saw the old value; keeping it in the bean lets
        // onBindViewHolder restore the state through setImgShowRotate.
        mExamineResults.get(position).setShowImg(!mExamineResults.get(position).isShowImg());
    }

    /**
     * @description 描述 初始化动画状态
     */
    private void setImgShowRotate(View iv) {
        // The pivot is half the arrow's width and height dimensions, its centre, and duration 0
        // with fillAfter shows the arrow already turned 180 degrees.
        Animation animation = new RotateAnimation(0, 180, (int) mContext.getResources().getDimension(R.dimen.gover_arrows_width) / 2, (int) mContext.getResources().getDimension(R.dimen.gover_arrows_height) / 2);
        animation.setFillAfter(true);
        animation.setDuration(0);
        iv.startAnimation(animation);
    }

    /**
     * @description 描述 自定义ViewHolder 检查项内容布局
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvExamineNick;
        private TextView tvExamineTime;
        private TextView tvExamineNum;
        private ImageView ivPreciseHint;
        private RadioButton rbInapplicability, rbQualified, rbDisqualification;
        private ImageView ivDirectionArrows;
        private ImageView ivPic;
        private RecyclerView rvStaffList;
        private ManualRadioGroup rgAppraisalGroup;
        private TextView tvStatus;
        private LinearLayout ly_examine_item;
        private LinearLayout ly_examine_top;
        /**
         * Every row view is looked up once here, so binding only sets values on these references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvExamineNick = (TextView) itemView.findViewById(R.id.tv_examine_nick);
            tvExamineTime = (TextView) itemView.findViewById(R.id.tv_examine_time);
            tvExamineNum = (TextView) itemView.findViewById(R.id.tv_examine_num);
            ivPreciseHint = (ImageView) itemView.findViewById(R.id.iv_precise_hint);
            rbInapplicability = (RadioButton) itemView.findViewById(R.id.rb_inapplicability);
            rbQualified = (RadioButton) itemView.findViewById(R.id.rb_qualified);
            rbDisqualification = (RadioButton) itemView.findViewById(R.id.rb_disqualification);
            ivDirectionArrows = (ImageView) itemView.findViewById(R.id.iv_direction_arrows);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            rvStaffList = (RecyclerView) itemView.findViewById(R.id.rv_staff_list);
            rgAppraisalGroup = itemView.findViewById(R.id.rg_appraisal_group);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ly_examine_top = itemView.findViewById(R.id.ly_examine_top);
            ly_examine_item = itemView.findViewById(R.id.ly_examine_item);

        }
    }

    /**
     * @description 描述 自定义监听类
     */
    private class ButtonClickListener implements View.OnClickListener {

        /**
         * Null when built with the no-argument constructor, which is used for the photo icon,
         * where it is not read.
         */
        private ResInspectDetail.ContentBean.OptionListBean examine;

        public ButtonClickListener() {
        }

        public ButtonClickListener(ResInspectDetail.ContentBean.OptionListBean examine) {
            this.examine = examine;
        }

        @Override
        public void onClick(View v) {
            // 图片点击事件回调
            if (v.getId() == R.id.iv_pic) {
                // Stored before the emptiness check, so currentId changes even when no callback
                // follows; rows only reflect the new value the next time they are bound.
                currentId = (String) v.getTag();
                if (mOnItemClickListener != null && v.getTag() != null && v.getTag().toString().length() > 0) {
                    mOnItemClickListener.onPhotoClick(v.getTag().toString());
                }
            } else if (v.getId() == R.id.iv_precise_hint) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onHintImgClick(examine);
                }
            }
        }
    }

    private class ArrowsClickListener implements View.OnClickListener {

        RecyclerView rvStaffList;
        private int mPosition;

        public ArrowsClickListener(RecyclerView rvStaffList, int position) {
            this.rvStaffList = rvStaffList;
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            rotateArrows(v, rvStaffList, mPosition);
        }
    }

    /**
     * Handles clicks passed on by ManualRadioGroup; only a click on a button other than the
     * checked one does anything.
     */
    private class CustmeChildRadioButtonClickedListener implements ManualRadioGroup.OnChildRadioButtonClickedListener {
        @Override
        public void onRadioButtonCheckedClicked(RadioButton buttonView) {
            //按钮 已经选中
        }

        @Override
        public void onRadioButtonDifferentFromCheckedClicked(final RadioButton clickedRadioButton, RadioButton checkedRadioButton) {
            //按钮 从未选中到选中
            if (clickedRadioButton.getText().toString().equals("不适用")) {
                DialogUtils.createAlertDialog(mContext, "此检查项如果设置为不适用,在任务截止之前，将不可修改!", "取消", "确定", new DialogUtils.OnDiaLogClick() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {
                        clickedRadioButton.setChecked(true);
                    }
                });
            } else {
                // Other buttons are checked at once, which fires CustomeCheckChanged.
                clickedRadioButton.setChecked(true);
            }

        }

        @Override
        public void onRadioButtonClickedWhenCheckedNone(RadioButton radioButton) {
//按钮 选中之前是空的
        }


    }

    /**
     * @description 描述 各状态选择
     */
    public class CustomeCheckChanged implements RadioGroup.OnCheckedChangeListener {
        //检查项id
        private String optionTaskId;
        private int mPosition;

        public CustomeCheckChanged(String optionTaskId, int position) {
            this.optionTaskId = optionTaskId;
            this.mPosition = position;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Without a listener nothing happens here, so the bean is not updated either.
            if (null != mOnItemClickListener) {

                // Each id maps to status 2, 1 or 0, which is written into the bean at the bound
                // position and reported with its label. Only not applicable also marks the option
                // completed, and onBindViewHolder uses that completed flag on the next bind.
                if (checkedId == R.id.rb_inapplicability) {
                    //不适用
                    mExamineResults.get(mPosition).setStatusValue(2);
                    mOnItemClickListener.onStateClick(optionTaskId, "不适用", 2);
                    mExamineResults.get(mPosition).setIsCompleted(true);

                } else if (checkedId == R.id.rb_qualified) {
                    //合格
                    mExamineResults.get(mPosition).setStatusValue(1);


                    mOnItemClickListener.onStateClick(optionTaskId, "合格", 1);
                } else if (checkedId == R.id.rb_disqualification) {
                    //不合格
                    mExamineResults.get(mPosition).setStatusValue(0);

                    mOnItemClickListener.onStateClick(optionTaskId, "不合格", 0);
                }

            }

        }

    }

    /**
     * @description 描述 自定义监听接口  回调方法
     */
    public interface OnItemClickListener {
        /**
         * Receives the task id from the photo icon's tag; only called when that id is non-empty.
         */
        void onPhotoClick(String taskId);

        void onHintImgClick(ResInspectDetail.ContentBean.OptionListBean examine);

        /**
         * statusValue is the displayed label, and index is the numeric status 0, 1 or 2 that was
         * written to the bean.
         */
        void onStateClick(String optionTaskId, String statusValue, int index);
    }
}
