/*
 * Supplies patrol result summaries to a RecyclerView. Each cell is a quarter of the screen wide
 * and shows a count above a name. setData replaces the list and marks the first result checked.
 * Tapping a cell marks only that result checked and redraws. setTvParams picks the name's text
 * colour from its text.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResPatrolResultDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StorePatrolCheckTimesResultAdapter extends RecyclerView.Adapter<StorePatrolCheckTimesResultAdapter.ViewHolder>{
    private List<ResPatrolResultDto> otherList = new ArrayList<ResPatrolResultDto>();
    private Context context = null;
    /**
     * Read once in the constructor and used to size every cell in onCreateViewHolder.
     */
    private int screenW;

    public StorePatrolCheckTimesResultAdapter(Context mcontext){
        this.context = mcontext;
        screenW = DisplayUtils.getScreenWidth(context);
    }

    /**
     * Needs a non-null, non-empty list: addAll throws on null, and get(0) throws on an empty list.
     */
    public void setData(List<ResPatrolResultDto> mOtherList){
        if (otherList != null)
        {
            otherList.clear();
        }
        // otherList is created at construction and never reassigned, so setData clears and refills
        // that same list.
        otherList.addAll(mOtherList);
        if (otherList != null)
        {
            otherList.get(0).setChecked(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public StorePatrolCheckTimesResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.livecom_recycle_item_store_check_times_res,parent,false);
        LinearLayout ll_rv_item = (LinearLayout) v.findViewById(R.id.ll_rv_item);
        RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) ll_rv_item.getLayoutParams();
        // Four items fit across the screen
        llp.width = screenW/4;
        // Widths use integer division; for example, a screen 1080 pixels wide gives cells 270
        // pixels wide.
        ll_rv_item.setLayoutParams(llp);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StorePatrolCheckTimesResultAdapter.ViewHolder holder, int position) {
        // The name goes through setTvParams so its colour follows its text.
        ResPatrolResultDto result = otherList.get(position);
        setTvParams(holder.tv_rv_item_bottom,result.getName());
        holder.tv_rv_item_top.setText(result.getCount());

    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tv_rv_item_top,tv_rv_item_bottom;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_rv_item_top = (TextView) itemView.findViewById(R.id.tv_rv_item_top);
            tv_rv_item_bottom = (TextView) itemView.findViewById(R.id.tv_rv_item_bottom);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is the holder's current position in the adapter. If it is
            // RecyclerView.NO_POSITION (-1), no index matches and every result ends up unchecked.
            int position = getAdapterPosition();
            changeClickUi(position);
        }
    }

    /**
     * Sets checked on the tapped index only and clears it on every other one, then redraws all
     * cells. For example, tapping index 2 of 4 leaves only index 2 checked.
     */
    private void changeClickUi(int position){
        for (int i = 0;i<otherList.size();i++){
            if (i == position){
                otherList.get(i).setChecked(true);
            }else {
                otherList.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the "完成率" text gets the color_428BFE colour. Any other non-empty text, including both
     * match labels, gets livecom_color_99A0B6. Empty text keeps the colour the view already had.
     */
    private void setTvParams(TextView tv,String txt){
        tv.setText(txt);
        if (!TextUtils.isEmpty(txt)){
            if ("符合".equals(txt)){
                tv.setTextColor(context.getResources().getColor(R.color.livecom_color_99A0B6));
            }else if ("不符合".equals(txt)){
                tv.setTextColor(context.getResources().getColor(R.color.livecom_color_99A0B6));
            }else if ("完成率".equals(txt)){
                tv.setTextColor(context.getResources().getColor(R.color.color_428BFE));
            }else {
                tv.setTextColor(context.getResources().getColor(R.color.livecom_color_99A0B6));
            }
        }
    }
}
