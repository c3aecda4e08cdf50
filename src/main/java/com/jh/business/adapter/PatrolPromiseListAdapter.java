/*
 * Shows undertaking records in a RecyclerView, each row with a title, a sign time and a status
 * label. The caller's list is used by reference and is not copied. For use status 2 the label is
 * green and an extra layout is shown; for every other status the label is grey and that layout is
 * hidden. A row tap passes the record's id and use status to the listener set through
 * setOnItemClickListener, which must be set before any row can be tapped.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.business.net.returnDto.PatrolPromise;
import com.pelmedor.commonlib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PatrolPromiseListAdapter extends RecyclerView.Adapter<PatrolPromiseListAdapter.ViewHolder> {
    private List<PatrolPromise.DataBean> list = new ArrayList<PatrolPromise.DataBean>();
    private Context context = null;
    private IOnItemClickListener mClickListener;

    /**
     * Reset on each bind, so a row whose date fails to parse shows its own unparsed text.
     */
    private Date sData;

    public PatrolPromiseListAdapter(Context mcontext, List<PatrolPromise.DataBean> list) {
        context = mcontext;
        this.list = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, and the bind step uses it to look
        // up colours.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.patrol_promise_list_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The text is parsed and then formatted again with the same pattern, so input the lenient
        // parser accepts is shown in one fixed form. Text that fails to parse is shown unchanged.
        String signDate = list.get(position).getJoinStoreSignDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sData = null;
        try {
            sData = sdf.parse(signDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String signDateText = sData != null ? format.format(sData) : signDate;

        int useStatus = list.get(position).getUseStatus();
        holder.tvPromiseName.setText(list.get(position).getUndertakingTitle());
        holder.tvPromiseTime.setText(signDateText);


        // Both branches set a value, so a recycled row never keeps the previous record's
        // visibility or colour.
        if (useStatus == 2) {
            holder.rvPatrolPromiseList.setVisibility(View.VISIBLE);
        } else {
            holder.rvPatrolPromiseList.setVisibility(View.GONE);
        }


        if (useStatus == 2) {
            holder.tvPsomiseState.setTextColor(context.getResources().getColor(R.color.patrol_color_2CD773));
        } else {
            holder.tvPsomiseState.setTextColor(context.getResources().getColor(R.color.patrol_color_666666));
        }
        holder.tvPsomiseState.setText(list.get(position).getUseStatusValue());


        // At tap time the listener reads the record again by its bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onClick(list.get(position).getId(), list.get(position).getUseStatus());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView tvPromiseName;
        private final TextView tvPromiseTime;
        private final TextView tvPsomiseState;
        private final RelativeLayout rvPatrolPromiseList;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPromiseName = (TextView) itemView.findViewById(R.id.tv_promise_name);
            tvPromiseTime = (TextView) itemView.findViewById(R.id.tv_promise_time);
            tvPsomiseState = (TextView) itemView.findViewById(R.id.tv_promise_state);
            rvPatrolPromiseList = (RelativeLayout) itemView.findViewById(R.id.rv_patrol_promise_list);

        }


    }

    public interface IOnItemClickListener {
        void onClick(String id, int useStatus);
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mClickListener = listener;
    }

    public IOnItemClickListener onItemClickListeners;

}
