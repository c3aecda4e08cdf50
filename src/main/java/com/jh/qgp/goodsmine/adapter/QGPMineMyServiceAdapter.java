/*
 * Shows service menu entries, each with a name and an icon, and hands every row to MenuBinder to
 * handle taps on that entry. The icon is resolved from the prefix of its path string: an app
 * drawable, an assets file, or an image loaded over HTTP.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.templateinterface.model.SonMenuItem;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class QGPMineMyServiceAdapter extends RecyclerView.Adapter<QGPMineMyServiceAdapter.MyHolder>{
    private Context mContext;
    /**
     * Held by reference, not copied, and getItemCount reads its current size, so a caller that
     * changes the list must notify the adapter.
     */
    private List<SonMenuItem> sonMenuItems;

    public QGPMineMyServiceAdapter(Context mContext, List<SonMenuItem> sonMenuItems) {
        this.mContext = mContext;
        this.sonMenuItems = sonMenuItems;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.qgp_mine_fragment_myservice_item, null));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        SonMenuItem dto = sonMenuItems.get(position);
        if (dto != null) {
            // An empty or null name clears the text, so a recycled row does not show the previous
            // entry's label.
            if (TextUtils.isEmpty(dto.getName())) {
                holder.tv_qgp_mine_myservice_text.setText("");
            } else {
                holder.tv_qgp_mine_myservice_text.setText(dto.getName());
            }

            String icon = dto.getIcon();
            if (icon != null) {
                // Only the part after the last slash is used, so "res/a/ic_home" looks up drawable
                // "ic_home" in the app's package. An unknown name yields id 0, getDrawable then
                // throws, and the catch only logs it.
                if (icon.startsWith("res/")) {
                    try {
                        int resId = AppSystem.getInstance().getContext().getResources().getIdentifier(icon.substring(icon.lastIndexOf("/") + 1, icon.length())
                                , "drawable", AppSystem.getInstance().getContext().getPackageName());
                        Drawable drawable1 = mContext.getResources().getDrawable(resId);
                        holder.iv_qgp_mine_myservice_icon.setImageDrawable(drawable1);
                    } catch (Exception e) {
                        LogUtil.println("res icon error");
                    }
                } else if (icon.startsWith("assets/")) {
                    // Assets icons also keep only the file name after the last slash, which
                    // MoreMenuView.formAssert returns as a drawable.
                    Drawable drawable1 = MoreMenuView.formAssert(AppSystem.getInstance().getContext(), icon.substring(icon.lastIndexOf("/")+1));
                    holder.iv_qgp_mine_myservice_icon.setImageDrawable(drawable1);
                } else if(icon.startsWith("http://")){
                    ImageLoader.load(mContext,holder.iv_qgp_mine_myservice_icon,icon,
                            R.drawable.qgp_load_img_fail);
                }
            }
        }
        // The click binding is set on every bind, so a recycled row's item view always acts for
        // the entry it now shows.
        MenuBinder.getInstance(mContext).setClickListener(holder.itemView, dto);
    }



    @Override
    public int getItemCount() {
        return sonMenuItems.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView iv_qgp_mine_myservice_icon;
        private TextView tv_qgp_mine_myservice_text;

        public MyHolder(View itemView) {
            super(itemView);
            iv_qgp_mine_myservice_icon = (ImageView) itemView.findViewById(R.id.iv_qgp_mine_myservice_icon);
            tv_qgp_mine_myservice_text = (TextView)itemView.findViewById(R.id.tv_qgp_mine_myservice_text);
        }
    }

}
