/*
 * Shows report-sign entries read-only: the role-titled headings, the saved remark, and a signature
 * image loaded from a URL string. Tapping the signature opens it in an image viewer when one is
 * present. Data flows the same way as in the editable adapter: setData copies entries in, getView
 * reuses rows through a tagged holder, and updateUi fills them.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.interfaces.PatrolCheckReportSignClickListener;
import com.pelmedor.self.model.ReportSign;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:报备信息界面ListAdapter
 */
public class PatrolSelfCheckReportSignInfoAdapter extends BaseAdapter {



    private List<ReportSign> otherList = new ArrayList<>();
    private Context context = null;
    private PatrolCheckReportSignClickListener signClickListener;//签名

    /**
     * No click listener is passed in here; taps are handled inside updateUi.
     */
    public PatrolSelfCheckReportSignInfoAdapter(Context mcontext) {
        this.context = mcontext;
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
     * This replaces the reference without a redraw; later setData calls then clear and refill the
     * caller's list.
     */
    public void setListData(List<ReportSign> motherList) {
        otherList = motherList;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VoucherOtherViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.patrol_self_check_list_report_info_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.report_des = (EditText) convertView.findViewById(R.id.report_des);
            mHolder.report_des_title = (TextView) convertView.findViewById(R.id.report_des_title);
            mHolder.report_sign_title = (TextView) convertView.findViewById(R.id.report_sign_title);
            mHolder.report_sign = (SimpleDraweeView) convertView.findViewById(R.id.report_sign);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }

        ReportSign check = otherList.get(position);


        updateUi(mHolder, check, position);
        return convertView;
    }



    private void updateUi(final VoucherOtherViewHolder mHolder, final ReportSign sign, final int position) {
        // A null entry leaves a recycled row showing its previous contents.
        if (sign != null) {
            // An empty signature resets the image to a null URI, so a recycled row never shows
            // another entry's signature.
            if(!TextUtils.isEmpty(sign.getSignature())){
                PatrolImageLoadUtils.loadImage(mHolder.report_sign, sign.getSignature());
            }else{
                mHolder.report_sign.setImageURI((Uri) null);
            }
            mHolder.report_des_title.setText(sign.getRoleName()+"意见");
            mHolder.report_sign_title.setText(sign.getRoleName()+"签字");


            // setOnClickListener replaces the view's single listener, so each bind attaches the
            // tap to the entry currently shown.
            mHolder.report_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check is repeated at tap time, and an empty signature makes the tap do
                    // nothing.
                    if(!TextUtils.isEmpty(sign.getSignature())){
                        PatrolImageLoadUtils.startImageListShow(context,sign.getSignature());
                    }
                }
            });

            //输入内容
            mHolder.report_des.setText(sign.getRemark());
        }
    }






    public class VoucherOtherViewHolder {
        TextView report_des_title;
        EditText report_des;
        TextView report_sign_title;
        SimpleDraweeView report_sign;
    }




}
