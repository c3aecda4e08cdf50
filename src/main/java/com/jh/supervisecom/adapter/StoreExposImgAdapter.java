package com.jh.supervisecom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.supervisecom.entity.resp.GetStoreExposImgRes;

import java.util.List;

/**
 * Rows of a store's exposure images: the picture across the screen's width, with the account that
 * exposed it below.
 */
public class StoreExposImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetStoreExposImgRes.ExposList> mDatas;
    private int imgWidth;

    public StoreExposImgAdapter(Context context, List<GetStoreExposImgRes.ExposList> datas) {
        this.mContext = context;
        this.mDatas = datas;
        imgWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            holder = new ViewHolder();
            holder.img = new SimpleDraweeView(mContext);
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(holder.img, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgWidth / 2));
            holder.account = new TextView(mContext);
            holder.account.setPadding(0, pad / 2, 0, 0);
            layout.addView(holder.account);
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetStoreExposImgRes.ExposList data = mDatas.get(position);
        FrescoUtils.setSimpleUrl(mContext, holder.img, data.getExposImg(), imgWidth, imgWidth / 2);
        holder.account.setText(TextUtils.isEmpty(data.getExposAccount()) ? "" : data.getExposAccount());
        return convertView;
    }

    class ViewHolder {
        private SimpleDraweeView img;
        private TextView account;
    }
}
