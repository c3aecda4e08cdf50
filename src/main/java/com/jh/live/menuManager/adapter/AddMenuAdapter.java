package com.jh.live.menuManager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.menuManager.dto.req.AddMenuDto;
import com.jh.live.menuManager.presenter.MenuPresenter;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.views.SwipeMenuLayout;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * The dishes being added, one row per uploaded picture: the name and price typed are written to
 * the dish at once, a tap on the picture changes it and swiping the row left shows a delete
 * button. The commit button is enabled only while every dish has a name and a price.
 */
public class AddMenuAdapter extends RecyclerView.Adapter<AddMenuAdapter.ViewHolder> {
    private Context mContext;
    private List<AddMenuDto.SpecialDishes> mDishes;
    private OnMenuAddListener mListener;

    public AddMenuAdapter(Context context, List<AddMenuDto.SpecialDishes> dishes, OnMenuAddListener listener) {
        mContext = context;
        mDishes = dishes;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDishes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipeMenuLayout swipe = new SwipeMenuLayout(mContext);
        swipe.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        swipe.addView(LayoutInflater.from(mContext).inflate(R.layout.item_add_menu, swipe, false));
        TextView delete = new TextView(mContext);
        int padding = (int) (30 * mContext.getResources().getDisplayMetrics().density);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.RED);
        delete.setGravity(Gravity.CENTER);
        delete.setPadding(padding, 0, padding, 0);
        swipe.addView(delete);
        return new ViewHolder(swipe, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AddMenuDto.SpecialDishes dish = mDishes.get(position);
        FrescoUtils.setSimpleUrl(mContext, holder.ivImage, dish.getImageUrl());
        holder.etName.setText(dish.getName());
        holder.etPrice.setText(dish.getPrice());
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChangeMenuImg(holder.getAdapterPosition(), holder.ivImage);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) holder.itemView).smoothClose();
                mListener.delMenu(holder.getAdapterPosition());
                mListener.notityCommitBn(isComplete());
            }
        });
        mListener.notityCommitBn(isComplete());
    }

    private boolean isComplete() {
        for (AddMenuDto.SpecialDishes dish : mDishes) {
            if (TextUtils.isEmpty(dish.getName()) || TextUtils.isEmpty(dish.getPrice())) {
                return false;
            }
        }
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View delete;
        SimpleDraweeView ivImage;
        EditText etName, etPrice;

        ViewHolder(SwipeMenuLayout itemView, View delete) {
            super(itemView);
            this.delete = delete;
            ivImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_menu_img);
            etName = (EditText) itemView.findViewById(R.id.et_menu_name);
            etName.setFilters(new MenuPresenter().filter);
            etPrice = (EditText) itemView.findViewById(R.id.et_menu_price);
            etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etName.addTextChangedListener(new Watcher(false));
            etPrice.addTextChangedListener(new Watcher(true));
        }

        /**
         * Writes what is typed to the dish that the row shows now.
         */
        class Watcher implements TextWatcher {
            private final boolean isPrice;

            Watcher(boolean isPrice) {
                this.isPrice = isPrice;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = getAdapterPosition();
                if (position < 0 || position >= mDishes.size()) {
                    return;
                }
                if (isPrice) {
                    mDishes.get(position).setPrice(s.toString());
                } else {
                    mDishes.get(position).setName(s.toString());
                }
                mListener.notityCommitBn(isComplete());
            }
        }
    }

    public interface OnMenuAddListener {
        void notityCommitBn(boolean isEnable);

        void delMenu(int position);

        void onChangeMenuImg(int position, SimpleDraweeView ivImage);
    }
}
