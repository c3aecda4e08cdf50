/*
 * Shows a list of people as text chips in a RecyclerView and styles each chip by the check flag on
 * its ContentBean. setData replaces the adapter's own list and redraws every row, and
 * onBindViewHolder reads each bean's name and check state. The adapter never changes a check flag
 * itself, so the caller must change the flags on the beans and then call setData or a notify
 * method before the new selection shows.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.model.res.ResSelectPerson;

import java.util.ArrayList;
import java.util.List;

public class PatrolPeopleChoiceItemAdapter extends RecyclerView.Adapter<PatrolPeopleChoiceItemAdapter.ViewHolder> {

    /**
     * The adapter owns this list and only fills it by copying, so later changes to the caller's
     * list do not show until setData runs again.
     */
    private List<ResSelectPerson.ContentBean> otherList = new ArrayList<>();
    private Context context = null;

    public PatrolPeopleChoiceItemAdapter(Context mcontext) {
        context = mcontext;
    }

    /**
     * mOtherList must not be null, because addAll on null throws. An empty list clears every row.
     */
    public void setData(List<ResSelectPerson.ContentBean> mOtherList) {
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public PatrolPeopleChoiceItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_check_people_choice_item, parent, false);
        PatrolPeopleChoiceItemAdapter.ViewHolder ret = new PatrolPeopleChoiceItemAdapter.ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(PatrolPeopleChoiceItemAdapter.ViewHolder holder, int position) {
        ResSelectPerson.ContentBean result = otherList.get(position);
        holder.choice_item.setText(result.getName());
        // Both branches set the text colour and the background, so a recycled holder never keeps
        // the previous person's styling.
        if (result.isCheck()) {
            holder.choice_item.setTextColor(context.getResources().getColor(R.color.self_inspect_70AB29));
            holder.choice_item.setBackgroundResource(R.drawable.border_patrol_check_white_8abb4f);
        } else {
            holder.choice_item.setTextColor(context.getResources().getColor(R.color.self_inspect_454545));
            holder.choice_item.setBackgroundResource(R.drawable.precise_patrol_border_bdbdbd);
        }
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    /**
     * Every position returns id 0, so these ids cannot tell two items apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView choice_item;

        public ViewHolder(View itemView) {
            super(itemView);
            choice_item = (TextView) itemView.findViewById(R.id.choice_item);
        }
    }

}
