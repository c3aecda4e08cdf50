package com.jh.live.menuManager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.menuManager.presenter.MenuPresenter;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * A store's recommended dishes as its visitors see them; tapping a picture shows it large.
 */
public class SeachMenuAdapter extends RecyclerView.Adapter<SeachMenuAdapter.ViewHolder> {
    private Context mContext;
    private OnMenuSeachListener mListener;
    private List<MenuListBean.SpecialDishes> mMenus;

    public SeachMenuAdapter(Context context, OnMenuSeachListener listener, List<MenuListBean.SpecialDishes> menus) {
        mContext = context;
        mListener = listener;
        mMenus = menus;
    }

    @Override
    public int getItemCount() {
        return mMenus.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_livestore_green_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MenuListBean.SpecialDishes menu = mMenus.get(position);
        FrescoUtils.setSimpleUrl(mContext, holder.spMenu, menu.getImageUrl());
        holder.textName.setText(menu.getName());
        holder.textPrice.setText(menu.getPrice() == null ? "" : "¥" + MenuPresenter.formatPrice(menu.getPrice()));
        holder.spMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.enlargeImg(menu.getImageUrl());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView spMenu;
        TextView textName, textPrice;

        ViewHolder(View itemView) {
            super(itemView);
            spMenu = (SimpleDraweeView) itemView.findViewById(R.id.sp_menu);
            textName = (TextView) itemView.findViewById(R.id.text_menu_name);
            textPrice = (TextView) itemView.findViewById(R.id.text_menu_price);
        }
    }

    public interface OnMenuSeachListener {
        void enlargeImg(String img);
    }
}
