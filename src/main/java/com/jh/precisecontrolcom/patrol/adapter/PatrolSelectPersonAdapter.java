/*
 * Lists people as rows with a round avatar, a name and a check icon. The adapter holds the
 * caller's list by reference, so check flags changed on those beans appear after the caller
 * notifies. Only a tap on the check icon reports the row's position to the listener. The adapter
 * never toggles isCheck itself, so the caller must update the bean and refresh the list.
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

public class PatrolSelectPersonAdapter
        extends RecyclerView.Adapter<PatrolSelectPersonAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's list and this adapter always see the same
     * beans.
     */
    private List<ResSelectPerson.ContentBean> mPersons;

    public PatrolSelectPersonAdapter(Context context, List<ResSelectPerson.ContentBean> persons){
        mContext = context;
        mPersons = persons;
    }

    @Override
    public PatrolSelectPersonAdapter.ViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_patrol_person,parent,false);
        PatrolSelectPersonAdapter.ViewHolder personHolder = new PatrolSelectPersonAdapter.ViewHolder(v);
        return personHolder;
    }

    @Override
    public void onBindViewHolder(PatrolSelectPersonAdapter.ViewHolder holder, final int position) {
        ResSelectPerson.ContentBean person = mPersons.get(position);
        // Glide crops the avatar to a circle, shows the default person icon while loading, and
        // shows the same icon if loading fails.
        Glide.with(mContext)
                .load(person.getHeadIcon())
                .bitmapTransform(new CircleTransform(mContext))
                .placeholder(R.drawable.icon_person_defalut)
                .error(R.drawable.icon_person_defalut)
                .into(holder.ivHead);
        // When the name is null the text is cleared, so a recycled holder does not show an
        // earlier person's name.
        if(person.getName() != null){
            holder.tvNick.setText(person.getName());
        }else {
            holder.tvNick.setText("");
        }

        // Both branches set the icon, so a recycled holder does not keep another person's check
        // state.
        if(person.isCheck()){
            holder.ivCheck.setImageResource(R.drawable.ic_precise_selecter);
        }else {
            holder.ivCheck.setImageResource(R.drawable.ic_precise_non_selecter);
        }

        // Only the check icon is clickable, not the whole row. The position reported is the one
        // captured when this row was bound.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myOnItemClickListener != null){
                    myOnItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPersons.size();
    }
    /**
     * Caches the three child views once per holder, so binding does not search the layout again.
     */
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.myOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener myOnItemClickListener;

    /**
     * Receives the bound position, which the caller uses to index into the same list it passed to
     * the constructor.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
