/*
 * Fills one list row per letter with the store name, a thumbnail, labelled details, an integral
 * section and a status label. The constructor asks the component registry once for an integral
 * implementation and keeps only whether one exists. getView then shows or hides the integral
 * section by that flag for every row. Each bind first resets the thumbnail and the detail texts
 * before filling them from the DTO, so a recycled row does not carry another letter's data.
 */
package com.jh.supervisecom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.component.getImpl.ImplerControl;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.dto.MyLetterDto;
import com.jh.supervisecom.entity.dto.MyLetterKeyValueDto;

import java.util.List;

public class MyLetterAdapter extends BaseAdapter {
    /**
     * Read on every getView call, so changes to this list appear once the adapter is told to
     * redraw.
     */
    private List<MyLetterDto> mDatas;
    private LayoutInflater mInflater;
    /**
     * Fixed at construction; an integral implementation registered later does not change an
     * adapter that already exists.
     */
    private boolean isShowIntergal;
    private Context context;

    public MyLetterAdapter(Context context, List<MyLetterDto> dtos) {

        this.mDatas = dtos;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // Only whether an implementation exists matters here; the returned object itself is not
        // kept.
        if (getIntegral() != null) {
            isShowIntergal = true;
        } else {
            isShowIntergal = false;
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "ResourceAsColor"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holer = null;
        if (convertView == null) {
            // 获得ViewHolder对象
            holer = new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = mInflater.inflate(R.layout.item_inte_myletter, null);
            holer.alipay_auth_qrcodeurl = (SimpleDraweeView) convertView.findViewById(R.id.alipay_auth_qrcodeurl);
            holer.myletter_storetitle = (TextView) convertView
                    .findViewById(R.id.myletter_storetitle);
            holer.inte_myletter_des = (TextView) convertView
                    .findViewById(R.id.inte_myletter_des);
            holer.inte_myletter_intecon = (TextView) convertView
                    .findViewById(R.id.inte_myletter_intecon);
            holer.inte_myletter_dis = (TextView) convertView
                    .findViewById(R.id.inte_myletter_dis);
            holer.inte_myletter_time = (TextView) convertView
                    .findViewById(R.id.inte_myletter_time);
            holer.inte_myletter_status = (TextView) convertView
                    .findViewById(R.id.inte_myletter_status);
            holer.llIntegral = (LinearLayout) convertView.findViewById(R.id.ll_integral);

            // The holder travels with the view as its tag, so the findViewById lookups run once
            // per inflated row instead of on every bind.
            convertView.setTag(holer);

        } else {
            holer = (ViewHolder) convertView.getTag();
        }
        MyLetterDto mydto = mDatas.get(position);
        // Setting the placeholder before loading keeps a row with no image from showing the
        // picture of the letter this view last displayed.
        holer.alipay_auth_qrcodeurl.setImageResource(R.drawable.direct_default_photo);
        String imgs = mydto.getPosImg();
        if (!TextUtils.isEmpty(imgs)) {
            // posImg may hold several URLs separated by commas; only the first becomes the
            // thumbnail, so "a,b" shows a.
            String[] letterImgs = imgs.split(",");
            if (letterImgs != null && letterImgs.length > 0) {
                Uri uri = Uri.parse(letterImgs[0]);
                holer.alipay_auth_qrcodeurl.setImageURI(uri);
            }
        }
        holer.myletter_storetitle.setText(mydto.getStoreName());
        List<MyLetterKeyValueDto> kvs = mydto.getKeyList();
        // Fields are matched by key name text; unknown keys are ignored, and a key absent from the
        // list leaves its view empty.
        holer.inte_myletter_des.setText("");
        holer.inte_myletter_dis.setText("");
        holer.inte_myletter_time.setText("");
        holer.inte_myletter_intecon.setText("");
        // kvs must not be null because the loop reads it directly; if the same key name appears
        // twice, the later entry's text wins.
        for (MyLetterKeyValueDto kv : kvs) {
            if (kv.getKeyName().equals("问题")) {
                holer.inte_myletter_des.setText(kv.getKeyText());
            } else if (kv.getKeyName().equals("您与他的距离")) {
                holer.inte_myletter_dis.setText(kv.getKeyText());
            } else if (kv.getKeyName().equals("报告时间")) {
                holer.inte_myletter_time.setText(kv.getKeyText());
            } else if (kv.getKeyName().equals("获得积分")) {
                holer.inte_myletter_intecon.setText(kv.getKeyText());
            }
        }
        if (isShowIntergal) {
            holer.llIntegral.setVisibility(View.VISIBLE);
        } else {
            holer.llIntegral.setVisibility(View.GONE);
        }
        // posState 2 and 3 each choose a status text and colour. Any other value clears the text
        // but keeps the colour last set on this recycled view, which stays unseen while the text
        // is empty.
        if (mydto.getPosState() == 2) {
            holer.inte_myletter_status
                    .setText(R.string.integral_myletter_status);
            holer.inte_myletter_status.setTextColor(context.getResources().getColor(R.color.integral_letter_msg));
        } else if (mydto.getPosState() == 3) {
            holer.inte_myletter_status
                    .setText(R.string.integral_myletter_statuscom);
            holer.inte_myletter_status.setTextColor(context.getResources().getColor(R.color.integral_letter_complete));
        } else {
            holer.inte_myletter_status.setText("");
        }

        return convertView;
    }

    private class ViewHolder {
        SimpleDraweeView alipay_auth_qrcodeurl;
        TextView myletter_storetitle;
        TextView inte_myletter_des;
        TextView inte_myletter_intecon;
        TextView inte_myletter_dis;
        TextView inte_myletter_time;
        TextView inte_myletter_status;
        LinearLayout llIntegral;
    }

    /**
     * Looks up the implementation registered under the integral component constant and interface
     * name; a null result means no integral module is present, and the integral section is hidden.
     */
    private IIntegralInterface getIntegral() {
        return (IIntegralInterface) ImplerControl.getInstance().getImpl(
                IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface",
                null);
    }
}
