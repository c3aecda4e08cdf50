/*
 * Binds a list of patrol entries into item_work_list rows, showing a different set of views for
 * each of the three modes fixed at construction. Mode 0 only shows the getSiteEncry text. Mode 1
 * shows store name, address and a playback button, and forwards row and playback clicks to
 * OnSuccessClickListener. Mode 2 adds a check box per row: it writes the state back into the
 * entry, tracks checked positions in mCheckSize, and tells OnErrorClickListener whether every row
 * is checked. After the mode branch, scale, task time and inspectors are filled the same way in
 * all modes.
 */
package com.jh.precisecontrolcom.randomexamine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespWorkList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkListStateAdapter extends RecyclerView.Adapter<WorkListStateAdapter.ViewHolder> {

    // display mode of the list: 0, 1 or 2
    private int mType;
    private Context mContext;
    private List<RespWorkList.RanTaskListBean.PatrolListBean> mPatrols;
    /**
     * Positions whose check box is checked in mode 2, each stored as both key and value; only its
     * size is used, compared with the item count to decide the check-all state.
     */
    private Map<Integer, Integer> mCheckSize;

    /**
     * state becomes the display mode; the list is kept by reference, so later changes to it appear
     * only after the caller notifies the adapter.
     */
    public WorkListStateAdapter(int state, Context context, List<RespWorkList.RanTaskListBean.PatrolListBean> patrols) {
        mType = state;
        mContext = context;
        mPatrols = patrols;
        mCheckSize = new HashMap<>();
    }

    /**
     * Fired in mode 2 after every check box change, with true only when the number of checked
     * positions equals the item count.
     */
    public interface OnErrorClickListener {
        void onErrorItemCheckAll(boolean isCheckedAll);
    }

    /**
     * Used in mode 1: onSuccessItemClick gets the row's position captured at bind time, and
     * onPlayBackClick gets the entry's patrol id and its isVideo value; the button that fires it
     * is visible only when isVideo is 1.
     */
    public interface OnSuccessClickListener {

        /**
         * 整个视图的点击事件
         *
         * @param position
         */
        void onSuccessItemClick(int position);

        /**
         * 回放点击事件
         *
         * @param id
         */
        void onPlayBackClick(String id, int isVideo);
    }

    private OnErrorClickListener mOnErrorClickListener;

    private OnSuccessClickListener mOnSuccessClickListener;

    public void setOnErrorClickListener(OnErrorClickListener listener) {
        mOnErrorClickListener = listener;
    }

    public void setOnSuccessClickListener(OnSuccessClickListener listener) {
        mOnSuccessClickListener = listener;
    }

    /**
     * Looks up every row view once when the row is inflated, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvWorkAddress;
        private CheckBox cbWorkCheck;
        private TextView tvWorkScale;
        private TextView tvWorkAddressDetail;
        private TextView tvWorkDate;
        private TextView tvWorkPerson;
        private Button bnWorkPlayback;

        public ViewHolder(View itemView) {
            super(itemView);
            tvWorkAddress = itemView.findViewById(R.id.tv_work_address);
            cbWorkCheck = itemView.findViewById(R.id.cb_work_check);
            tvWorkScale = itemView.findViewById(R.id.tv_work_scale);
            tvWorkAddressDetail = itemView.findViewById(R.id.tv_work_address_detail);
            tvWorkDate = itemView.findViewById(R.id.tv_work_date);
            tvWorkPerson = itemView.findViewById(R.id.tv_work_person);
            bnWorkPlayback = itemView.findViewById(R.id.bn_work_playback_video);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the row still gets the
        // parent's layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_work_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each mode branch sets the visibility of the check box, playback button and detail text,
        // because a recycled row still carries the settings from the position it showed before.
        final RespWorkList.RanTaskListBean.PatrolListBean patrol = mPatrols.get(position);

        // Mode 0 attaches no click or check listeners, so its rows only display data.
        if (mType == 0) {
            holder.cbWorkCheck.setVisibility(View.GONE);
            holder.bnWorkPlayback.setVisibility(View.GONE);
            holder.tvWorkAddressDetail.setVisibility(View.GONE);

            // Empty or null text clears tvWorkAddress, so a recycled row does not show the
            // previous row's address.
            if (patrol.getSiteEncry() != null && patrol.getSiteEncry().length() > 0) {
                holder.tvWorkAddress.setText(patrol.getSiteEncry());
            } else {
                holder.tvWorkAddress.setText("");
            }
        } else if (mType == 1) {

            holder.tvWorkAddressDetail.setVisibility(View.VISIBLE);
            holder.cbWorkCheck.setVisibility(View.GONE);
            holder.bnWorkPlayback.setVisibility(View.VISIBLE);
            // Playback is offered only for entries whose isVideo is 1; any other value hides the
            // button.
            if (patrol.getIsVideo() == 1) {
                holder.bnWorkPlayback.setVisibility(View.VISIBLE);
            } else {
                holder.bnWorkPlayback.setVisibility(View.GONE);
            }

            // The listener field is read when the click happens, so a listener set after binding
            // still receives it; with none set, the click is ignored.
            holder.bnWorkPlayback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSuccessClickListener != null) {
                        mOnSuccessClickListener.onPlayBackClick(patrol.getPatrolId(), patrol.getIsVideo());
                    }
                }
            });

            if (patrol.getStoreName() != null && patrol.getStoreName().length() > 0) {
                holder.tvWorkAddress.setText(patrol.getStoreName());
            } else {
                holder.tvWorkAddress.setText("");
            }

            if (patrol.getSite() != null && patrol.getSite().length() > 0) {
                // The 地址: prefix is added only when a site exists; otherwise the detail text is
                // cleared completely.
                holder.tvWorkAddressDetail.setText("地址:" + patrol.getSite());
            } else {
                holder.tvWorkAddressDetail.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSuccessClickListener != null) {
                        mOnSuccessClickListener.onSuccessItemClick(position);
                    }
                }
            });
        } else if (mType == 2) {

            holder.tvWorkAddressDetail.setVisibility(View.GONE);
            holder.cbWorkCheck.setVisibility(View.VISIBLE);
            holder.cbWorkCheck.setTag(false);

            holder.bnWorkPlayback.setVisibility(View.GONE);

            if (patrol.getSiteEncry() != null && patrol.getSiteEncry().length() > 0) {
                holder.tvWorkAddress.setText(patrol.getSiteEncry());
            } else {
                holder.tvWorkAddress.setText("");
            }

            // Detaching the listener first stops setChecked from firing the listener left by this
            // row's previous entry, which would otherwise write this state onto that entry and its
            // position.
            holder.cbWorkCheck.setOnCheckedChangeListener(null);
            holder.cbWorkCheck.setChecked(patrol.isCheck());

            holder.cbWorkCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    patrol.setCheck(isChecked);
                }
            });

            // Each change stores the state on the entry, then adds or removes this position in
            // mCheckSize, then reports the check-all result. For example, with 4 rows, checking
            // the fourth brings the size to 4 and reports true, and unchecking any row afterwards
            // reports false.
            holder.cbWorkCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    patrol.setCheck(isChecked);
                    if (isChecked) {
                        mCheckSize.put(position, position);
                    } else {
                        mCheckSize.remove(position);
                    }
                    if (mOnErrorClickListener != null) {
                        mOnErrorClickListener.onErrorItemCheckAll(mCheckSize.size() == getItemCount());
                    }
                }
            });
        }

        // The color span starts at index 3, just after the three-character label 规模：, so only the
        // value is colored; for scale 大型 the text is 规模：大型, length 5, and the span covers 3 to 5.
        if (patrol.getScale() != null && patrol.getScale().length() > 0) {
            SpannableString ss = new SpannableString("规模：" + patrol.getScale());
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.precise_work_list_text_color)), 3, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvWorkScale.setText(ss);
        } else {
            holder.tvWorkScale.setText("规模：");
        }

        // A null or empty time leaves only the label, which replaces any text from a recycled row.
        if (patrol.getTaskTime() != null && patrol.getTaskTime().length() > 0) {
            holder.tvWorkDate.setText("任务执行时间：" + patrol.getTaskTime());
        } else {
            holder.tvWorkDate.setText("任务执行时间：");
        }

        // A comma is added after each name, and the substring then drops the last character; for
        // names A and B the buffer holds A,B, and the row shows 执法检查人：A,B.
        if (patrol.getPeopleList() != null && patrol.getPeopleList().size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < patrol.getPeopleList().size(); i++) {
                RespWorkList.RanTaskListBean.PatrolListBean.PeopleListBean people = patrol.getPeopleList().get(i);
                sb.append(people.getName() + ",");
            }
            holder.tvWorkPerson.setText("执法检查人：" + sb.substring(0, sb.length() - 1));
        } else {
            holder.tvWorkPerson.setText("执法检查人：");
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry whatever the mode; this is also the total that the mode 2 check-all
        // test compares against.
        return mPatrols.size();
    }
}
