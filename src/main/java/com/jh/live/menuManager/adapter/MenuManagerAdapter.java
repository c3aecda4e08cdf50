package com.jh.live.menuManager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.menuManager.presenter.MenuPresenter;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.views.SwipeMenuLayout;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * The store's own list of recommended dishes: row 0 adds dishes, each dish row below it opens the
 * edit screen, its picture is shown large, and swiping it left shows a delete button. Dish rows
 * are one after their list index.
 */
public class MenuManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADD = 0;
    private static final int TYPE_MENU = 1;
    private Context mContext;
    private List<MenuListBean.SpecialDishes> mMenus;
    private OnMenuClickListener mListener;

    public MenuManagerAdapter(Context context, List<MenuListBean.SpecialDishes> menus, OnMenuClickListener listener) {
        mContext = context;
        mMenus = menus;
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ADD : TYPE_MENU;
    }

    @Override
    public int getItemCount() {
        return mMenus.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = (int) (15 * mContext.getResources().getDisplayMetrics().density);
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(mContext);
            add.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            add.setPadding(padding, padding, padding, padding);
            add.setGravity(Gravity.CENTER);
            add.setText("+ " + mContext.getString(R.string.menu_admin_add));
            return new RecyclerView.ViewHolder(add) {
            };
        }
        SwipeMenuLayout swipe = new SwipeMenuLayout(mContext);
        swipe.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        swipe.addView(LayoutInflater.from(mContext).inflate(R.layout.item_grid_livestore_green_menu, swipe, false));
        TextView delete = new TextView(mContext);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.RED);
        delete.setGravity(Gravity.CENTER);
        delete.setPadding(padding * 2, 0, padding * 2, 0);
        swipe.addView(delete);
        return new MenuViewHolder(swipe, delete);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof MenuViewHolder)) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.toAddMenu();
                }
            });
            return;
        }
        final MenuViewHolder holder = (MenuViewHolder) viewHolder;
        final MenuListBean.SpecialDishes menu = mMenus.get(position - 1);
        FrescoUtils.setSimpleUrl(mContext, holder.spMenu, menu.getImageUrl());
        holder.textName.setText(menu.getName());
        holder.textPrice.setText(menu.getPrice() == null ? "" : "¥" + MenuPresenter.formatPrice(menu.getPrice()));
        holder.spMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.enlargeImg(menu.getImageUrl());
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.toUpdateMenu(holder.getAdapterPosition() - 1, menu);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) holder.itemView).smoothClose();
                mListener.onDelMenu(holder.getAdapterPosition(), menu.getBusinessRecommendId());
            }
        });
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        View content, delete;
        SimpleDraweeView spMenu;
        TextView textName, textPrice;

        MenuViewHolder(SwipeMenuLayout itemView, View delete) {
            super(itemView);
            this.content = itemView.getChildAt(0);
            this.delete = delete;
            spMenu = (SimpleDraweeView) content.findViewById(R.id.sp_menu);
            textName = (TextView) content.findViewById(R.id.text_menu_name);
            textPrice = (TextView) content.findViewById(R.id.text_menu_price);
        }
    }

    public interface OnMenuClickListener {
        /**
         * @param pos the dish's index in the list
         */
        void toUpdateMenu(int pos, MenuListBean.SpecialDishes menu);

        void toAddMenu();

        /**
         * @param pos the dish's row in the adapter, one after its list index
         */
        void onDelMenu(int pos, String businessRecommendId);

        void enlargeImg(String img);
    }
}
