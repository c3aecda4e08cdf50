/*
 * Binds report-sign entries into rows, each with a role-titled opinion field the user can edit and
 * a signature picture view. Text typed into the field is written back into the entry's remark, and
 * tapping the signature passes that entry to the listener given at construction. getView stores
 * the row position in the EditText's tag, and both listeners read the position back when they
 * fire. This makes them act on the entry the reused row shows at that moment, not on the one
 * captured when they were created.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.view.PatrolPicView;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.interfaces.PatrolCheckReportSignClickListener;
import com.pelmedor.self.model.ReportSign;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:报备Adapter
 */

public class PatrolSelfCheckReportSignAdapter extends BaseAdapter {



    /**
     * addAll copies references, so the ReportSign objects are shared with the caller either way,
     * and setRemark calls from the watcher change the caller's objects.
     */
    private List<ReportSign> otherList = new ArrayList<>();
    private Context context = null;
    private PatrolCheckReportSignClickListener signClickListener;


    public PatrolSelfCheckReportSignAdapter(Context mcontext,PatrolCheckReportSignClickListener mSignClickListener) {
        this.context = mcontext;
        this.signClickListener = mSignClickListener;
    }


    /**
     * 加载数据
     */
    public void setData(List<ReportSign> mList) {
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(mList);
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return otherList.size();
    }

    @Override
    public Object getItem(int position) {
        return otherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * This swaps the reference without calling notifyDataSetChanged, so the list only redraws on
     * the next refresh; after it, setData clears the caller's own list, because otherList is that
     * list.
     */
    public void setListData(List<ReportSign> motherList) {
        otherList = motherList;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VoucherOtherViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.patrol_self_check_list_report_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.report_des = (EditText) convertView.findViewById(R.id.report_des);
            mHolder.report_des_title = (TextView) convertView.findViewById(R.id.report_des_title);
            mHolder.report_sign_title = (TextView) convertView.findViewById(R.id.report_sign_title);
            mHolder.report_sign = (PatrolPicView) convertView.findViewById(R.id.report_sign);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }

        // The position is set on every bind because the holder's views move between positions as
        // rows are recycled; the listeners below parse it back.
        mHolder.report_des.setTag(position);

        ReportSign check = otherList.get(position);


        updateUi(mHolder, check, position);
        return convertView;
    }



    private void updateUi(final VoucherOtherViewHolder mHolder, final ReportSign sign, final int position) {
        if (sign != null) {
            final PatrolCompressImageBean checkImageBean = sign.getImageBean();
            if (checkImageBean != null) {
                // The second argument is true only when the bean's upload status is failed.
                mHolder.report_sign.setHiddenAndShow(checkImageBean.getUploadType(), checkImageBean.getUploadStatus() == PatrolPicView.UploadStatus.failed, checkImageBean.getProgress(), checkImageBean.getUploadStatus());
                mHolder.report_sign.setTag(checkImageBean);
                mHolder.report_sign.setImageBackground(R.drawable.patrol_addimg_moddle);
                mHolder.report_sign.setDeletePicListener(null);
                mHolder.report_sign.setImage(checkImageBean, checkImageBean.getUploadType(), checkImageBean.getUploadStatus(), 540, 240);
                mHolder.report_sign.setAddImageMargin(checkImageBean.getImageFlag());
                mHolder.report_sign.setDeleteDismiss();
                mHolder.report_sign.setVisibility(View.VISIBLE);
            }else{
                mHolder.report_sign.setImageBackground(R.drawable.patrol_addimg_moddle);
            }
            // String concatenation turns a null role name into the text "null" before the suffix.
            mHolder.report_des_title.setText(sign.getRoleName()+"意见");
            mHolder.report_sign_title.setText(sign.getRoleName()+"签字");

            //输入内容
            final EditText des_report = mHolder.report_des;
            // setText also fires watchers that earlier binds added to this recycled field; they
            // read the tag set in getView, so the text is written back to the same entry it came
            // from.
            des_report.setText(sign.getRemark());

            mHolder.report_sign.setOnClickImageListener(new PatrolPicView.OnClickImageListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Integer set in getView, so toString yields plain digits for
                    // parseInt.
                    int position = Integer.parseInt(des_report.getTag().toString());
                    signClickListener.clickReportSignItemImg(otherList.get(position));//点击了签字
                }
            });

            //监听文本变化
            mHolder.report_des.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = Integer.parseInt(des_report.getTag().toString());
                    // Keeping the entry in sync lets typed text survive scrolling, since the next
                    // bind reads getRemark back into the field.
                    otherList.get(position).setRemark(s.toString());
                }
            });
        }
    }






    public class VoucherOtherViewHolder {
        TextView report_des_title;
        EditText report_des;
        TextView report_sign_title;
        PatrolPicView report_sign;
    }




}
