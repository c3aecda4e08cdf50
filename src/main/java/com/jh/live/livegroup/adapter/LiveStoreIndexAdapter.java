/*
 * Binds a list of food-safety index entries to rows, each showing the entry's primary index name
 * and its score formatted to one decimal in parentheses. The caller's list is held by reference,
 * and every row tap goes to one shared callback that receives no position.
 */
package com.jh.live.livegroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResGetStoreIndexDto;
import com.pelmedor.commonlib.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveStoreIndexAdapter extends RecyclerView.Adapter<LiveStoreIndexAdapter.ViewHolder> {


    /**
     * The empty list is only a default; the constructor replaces it with the caller's list, so
     * later changes to that list show up here after a notify.
     */
    private List<ResGetStoreIndexDto.SCaterBean.DataBean.FoodSafetyIndexPrimaryIndexNameListBean> list = new ArrayList<>();

    class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView tvStoreIndexName;
        private final TextView tvStoreIndexScore;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStoreIndexName = (TextView) itemView.findViewById(R.id.tv_store_index_name);
            tvStoreIndexScore = (TextView) itemView.findViewById(R.id.tv_store_index_score);
        }
    }

    private Context context;

    public LiveStoreIndexAdapter(Context context, List<ResGetStoreIndexDto.SCaterBean.DataBean.FoodSafetyIndexPrimaryIndexNameListBean> data) {
        this.context = context;
        this.list = data;
    }


    @Override
    public LiveStoreIndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflating parent's context replaces the one given to the constructor.
        context = parent.getContext();

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_store_index, parent, false);//添加布局
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LiveStoreIndexAdapter.ViewHolder holder, final int position) {
        holder.tvStoreIndexName.setText(list.get(position).getPrimaryIndexName());

        // Scores are shown with the "0.0" pattern, so 3.76 becomes "(3.8)" and 8 becomes "(8.0)".
        double score = list.get(position).getScore();

        DecimalFormat fnum = new DecimalFormat("0.0");

        String dd = fnum.format(score);
        holder.tvStoreIndexScore.setText("(" + dd + ")");

        // Every row triggers the same no-argument callback, so the listener cannot tell which
        // entry was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onClick();
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The click handler calls this listener directly, so it is expected to be set before any row
     * can be tapped.
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        mClickListener = listener;
    }
    private IOnItemClickListener mClickListener;

    public LiveStoreIndexAdapter.IOnItemClickListener onItemClickListeners;

    public interface IOnItemClickListener {
        void onClick();
    }

}
