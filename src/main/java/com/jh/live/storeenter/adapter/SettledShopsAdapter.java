/*
 * Binds a RecyclerView of store claim records, showing company name, address and state name, plus
 * a create-store label shown only for state 3. The constructor's list is kept by reference, so
 * getItemCount follows the caller's later changes once the caller notifies. A click on the state
 * text passes the row's state code and store id to the OnSettledClickListener, and nothing happens
 * if that listener is null.
 */
package com.jh.live.storeenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResCreateClaimDto;
import com.pelmedor.commonlib.R;

import java.util.List;

public class SettledShopsAdapter extends RecyclerView.Adapter<SettledShopsAdapter.SettledHolder> {

    private List<ResCreateClaimDto.Datas> mStores;
    private OnSettledClickListener mOnSettledClickListener;
    private Context mContext;

    public interface OnSettledClickListener{
        /**
         * Receives the raw state code, so the caller decides what a click means for each state.
         */
        void onItemClick(int state, String storeId);
    }

    public SettledShopsAdapter(Context context, List<ResCreateClaimDto.Datas> stores, OnSettledClickListener onSettledClickListener){
        mContext = context;
        mStores = stores;
        mOnSettledClickListener = onSettledClickListener;
    }
    
    @NonNull
    @Override
    public SettledHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_settled_shops, parent, false);
        SettledHolder settledHolder = new SettledHolder(view);
        return settledHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SettledHolder holder, int position) {
        ResCreateClaimDto.Datas data = mStores.get(position);
        // For these states, empty fields are cleared, so a recycled row does not keep text from
        // an earlier item.
        if (data.getState()==1||data.getState()==2||data.getState()==4){
            holder.tvCreateStore.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getCompanyName())){
                holder.tvSettledName.setText(data.getCompanyName());
            }else{
                holder.tvSettledName.setText("");
            }
            if (!TextUtils.isEmpty(data.getAddress())){
                holder.tvSettledLocation.setText(data.getAddress());
            }else{
                holder.tvSettledLocation.setText("");
            }
            if (!TextUtils.isEmpty(data.getStateName())){
                holder.tvSettledEnter.setText(data.getStateName());
            }else{
                holder.tvSettledEnter.setText("");
            }
        }else if (data.getState()==3){
            holder.tvCreateStore.setVisibility(View.VISIBLE);
            holder.tvSettledName.setText("");
            holder.tvSettledLocation.setText("");
            holder.tvSettledEnter.setText(data.getStateName());
        }else{
            holder.tvCreateStore.setVisibility(View.GONE);
            holder.tvSettledName.setText("");
            holder.tvSettledLocation.setText("");
            holder.tvSettledEnter.setText(data.getStateName());
        }
        // A new listener is set on every bind, replacing the one from the holder's previous item;
        // it captures this row's data object rather than its position.
        holder.tvSettledEnter.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSettledClickListener!=null){
                    mOnSettledClickListener.onItemClick(data.getState(), data.getStoreId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, so a null list fails here.
        return mStores.size();
    }

    public class SettledHolder extends RecyclerView.ViewHolder{
        TextView tvSettledName, tvSettledLocation,tvSettledEnter,tvCreateStore;
        public SettledHolder(@NonNull View itemView) {
            super(itemView);
            tvSettledName = itemView.findViewById(R.id.tv_settled_name);
            tvSettledLocation = itemView.findViewById(R.id.tv_settled_location);
            tvSettledEnter = itemView.findViewById(R.id.tv_settled_enter);
            tvCreateStore = itemView.findViewById(R.id.tv_create_store);
        }
    }
}
