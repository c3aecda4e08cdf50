/*
 * Shows a list of people as rows, each with a round avatar, a name and a check icon, and keeps
 * exactly one row chosen by its index in mSelect. Tapping a row's check icon moves the choice
 * there and redraws every row so the old row loses its mark. The caller gives the starting index
 * in the constructor and reads the final choice back with getmSelect, then looks it up in its own
 * list.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.model.res.ResSelectPerson;
import com.jh.publicintelligentsupersion.utils.CircleTransform;

import java.util.List;

public class SelectExecutePersonAdapter extends RecyclerView.Adapter<SelectExecutePersonAdapter.ViewHolder> {

    private Context mContext;
    private List<ResSelectPerson.ContentBean> mPersons;
    /**
     * Index into mPersons of the chosen row; no range check is made, so a value outside 0..size-1
     * simply leaves no row checked.
     */
    private int mSelect = 0;

    /**
     * Returns the index last chosen by a tap, or the constructor value if nothing was tapped.
     */
    public int getmSelect() {
        return mSelect;
    }

    /**
     * The given list is used as is for both binding and item count; select is the row checked at
     * first.
     */
    public SelectExecutePersonAdapter(Context context, List<ResSelectPerson.ContentBean> persons, int select) {
        mContext = context;
        mPersons = persons;
        mSelect = select;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_task_person, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ResSelectPerson.ContentBean person = mPersons.get(position);
        // Glide loads the avatar and crops it to a circle through CircleTransform.
        Glide.with(mContext).load(person.getHeadIcon()).bitmapTransform(new CircleTransform(mContext)).into(holder.ivHead);
        // A null name clears whatever text the recycled row showed before.
        if (person.getName() != null) {
            holder.tvNick.setText(person.getName());
        } else {
            holder.tvNick.setText("");
        }
        // Both branches set a drawable on every bind, so a recycled row never keeps the check mark
        // of the row it showed before.
        if (mSelect == position) {
            holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_precise_selecter));
        } else {
            holder.ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_precise_non_selecter));
        }
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: mSelect is 0 and row 2 is tapped, so mSelect becomes 2 and a full
                // refresh unchecks row 0; tapping the row already chosen does nothing, so the
                // choice cannot be cleared.
                if (mSelect != position) {
                    mSelect = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mPersons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvNick;
        private ImageView ivCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_person_img);
            tvNick = (TextView) itemView.findViewById(R.id.tv_person_nick);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
