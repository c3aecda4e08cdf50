package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.framework.base.IBaseAdapter;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.templateinterface.model.SonMenuItem;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class MyQGPServiceAdapter extends IBaseAdapter<SonMenuItem> {

    public MyQGPServiceAdapter(Context mContext, List<SonMenuItem> mList) {
        super(mContext, mList);
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();

        holder.icon = (ImageView) view.findViewById(R.id.service_icon_iv);
        holder.name = (TextView) view.findViewById(R.id.service_name_tv);

        return holder;
    }

    class ViewHolder extends BaseViewHolder {
        ImageView icon;
        TextView name;
    }

    @Override
    public void setView(BaseViewHolder baseViewHolder, int position, View converView, ViewGroup parent) {

        ViewHolder holder = (ViewHolder) baseViewHolder;

        // When the item is null, text and icon keep what the recycled cell showed, but the click
        // binding below still runs with null.
        SonMenuItem item = (SonMenuItem) getItem(position);
        if (item != null) {

            // A null or empty name clears the text, so a recycled cell does not keep an old name.
            if (TextUtils.isEmpty(item.getName())) {
                holder.name.setText("");
            } else {
                holder.name.setText(item.getName());
            }

            String iconUrl = item.getIcon();
            if (iconUrl != null) {
                // 加载资源里面的图片
                if (iconUrl.startsWith("res/")) {
                    Drawable dabDrawable = null;
                    int id = 0;
                    try {
                        id = AppSystem
                                .getInstance()
                                .getContext()
                                .getResources()
                                .getIdentifier(iconUrl.substring(iconUrl.lastIndexOf("/") + 1, iconUrl.length()),
                                        "drawable", AppSystem.getInstance().getContext().getPackageName());

                        dabDrawable = mContext.getResources().getDrawable(id);
                        holder.icon.setImageDrawable(dabDrawable);
                    } catch (Exception e) {
                        // 资源找不到异常
                        LogUtil.println("res icon error");
                    }
                } else if (iconUrl.startsWith("assets/")) {
                    // Assets follow the same rule: the last path segment is passed to
                    // MoreMenuView.formAssert.
                    Drawable dra = MoreMenuView.formAssert(AppSystem.getInstance().getContext(),
                            iconUrl.substring(iconUrl.lastIndexOf("/") + 1));
                    holder.icon.setImageDrawable(dra);
                } else if (iconUrl.startsWith("http://")) {
                    ImageLoader.load(mContext, holder.icon, iconUrl, 0);
                }

            }

        }

        MenuBinder.getInstance(mContext).setClickListener(converView, item);
    }

    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        // Inflated without a parent, so the root's XML layout params are not applied by the
        // inflater.
        return layoutInflater.inflate(R.layout.qgp_adapter_myservice, null);
    }

}
