/*
 * Backs a RecyclerView that shows one control opinion as a header row, then a run of inspection
 * option rows, then a footer row. The constructor or setData passes the opinion's option list to
 * setListData. setListData copies either all options or only the first four into otherList and
 * refreshes the view. Positions are laid out as header at 0, options at 1 to n and footer at n+1,
 * and getItemViewType, getItemCount and onBindViewHolder all depend on that layout. Header and
 * footer receive the whole opinion, the edit flag and the click listener, while each option row
 * reads only its own entry.
 */
package com.jh.precisecontrolcom.controlopinion.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.precisecontrolcom.controlopinion.contract.OpinionContract;
import com.jh.precisecontrolcom.controlopinion.model.ControlOpinion;
import com.jh.precisecontrolcom.controlopinion.model.ControlOpinionOne;

import java.util.ArrayList;
import java.util.List;

public class PatrolControlOpinionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //   HeadView和FootView的类型常量
    private   final int TYPE_HEADER_VIEW  ;
    private   final int TYPE_FOOT_VIEW    ;
    private   final int TYPE_HEADER_NORMAL;
    private Context context=null;
    /**
     * Rows actually displayed between header and footer; the option row at adapter position p
     * reads index p-1, so this list's size sets both the item count and where the footer falls.
     */
    private List<ControlOpinionOne> otherList =new ArrayList<>();
    /**
     * Whether every option is listed; setListData forces it true when there are fewer than five
     * options, and the footer receives it on each bind.
     */
    private boolean isShowAll = false;
    private OpinionContract.ControlOpinionClickListener clickListener;
    private ControlOpinion opinion;
    /**
     * Handed to the header and footer views on every bind; option rows do not use it.
     */
    private boolean isCanEdit=true;
    //头布局View
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
       private ControlOpinionHeaderView opinion_headerview;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            opinion_headerview=(ControlOpinionHeaderView)itemView.findViewById(R.id.opinion_headerview);
        }
    }
    //尾布局View
    public class FootViewHolder extends RecyclerView.ViewHolder {
        private ControlOpinionFooterView opinion_footerview;

        public FootViewHolder(View itemView) {
            super(itemView);
            opinion_footerview=(ControlOpinionFooterView)itemView.findViewById(R.id.opinion_footerview);
        }
    }

    public PatrolControlOpinionAdapter(Context mcontext, boolean isCanEdit, ControlOpinion opinion, boolean isShowAll, OpinionContract.ControlOpinionClickListener clickListener) {
        // Header is 0, footer -1 and option rows 1; the values only need to differ from each
        // other, since onCreateViewHolder matches viewType against them.
        TYPE_HEADER_VIEW   = 0;
         TYPE_FOOT_VIEW     = -1;
         TYPE_HEADER_NORMAL = 1;
        this.context = mcontext;
        this.isCanEdit=isCanEdit;
        this.clickListener=clickListener;
        // With a null opinion nothing is stored, the isShowAll argument is never applied and
        // getItemCount reports zero until setData supplies an opinion.
        if(opinion!=null){
            this.opinion=opinion;
            setListData(opinion.getInspectOptionList(),isShowAll);
        }
    }
    /**
     * Replaces the shown opinion; otherList is cleared first so a null opinion leaves no stale
     * rows, and then only a refresh runs, which gives a count of 0.
     */
    public void setData(boolean isCanEdit,ControlOpinion opinion ,boolean isShowAll){
        if(otherList!=null&&otherList.size()>0){
            otherList.clear();
        }
        this.opinion=opinion;
        this.isCanEdit=isCanEdit;
        if(opinion!=null){
            setListData(opinion.getInspectOptionList(),isShowAll);
        }else{
            notifyDataSetChanged();
        }
    }
    /**
     * Changes only the flag handed to the footer; otherList keeps its current rows until
     * setListData runs again.
     */
    public void changeListShowUi(boolean isShow) {
        isShowAll = isShow;
        notifyDataSetChanged();
    }

    public void onlyNotify() {
        notifyDataSetChanged();
    }

    public void setListData(List<ControlOpinionOne> mList, boolean showAll) {
        isShowAll = showAll;
        if (otherList.size() > 0) {
            otherList.clear();
        }

        // Lists under five options are always shown in full. Example: 6 options with showAll false
        // copy indexes 0 to 3, giving 6 positions with the footer at 5; 3 options are all copied
        // and isShowAll becomes true.
        if (mList.size() < 5) {
            isShowAll = true;
        }

        if (isShowAll) {
            otherList.addAll(mList);
        }else{
            if(mList.size()<5){
                otherList.addAll(mList);
            }else{
                for (int i=0;i<4;i++){
                    otherList.add(mList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // Picks the layout by the code from getItemViewType; any code other than header or footer
        // gets an option row.
        if (viewType == TYPE_HEADER_VIEW) {
            //这里加载headview的布局
            View headerView = LayoutInflater.from(context).inflate(R.layout.activity_patrol_controlopinion_input_head_view,parent,false);
            holder= new HeaderViewHolder(headerView);
        }
        else if(viewType==TYPE_FOOT_VIEW){
            View FootView = LayoutInflater.from(context).inflate(R.layout.activity_patrol_controlopinion_input_foot_view,parent, false);
            holder= new FootViewHolder(FootView);
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.activity_patrol_controlopinion_input_item, parent,false);
            holder = new NormalViewHolder(v);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder!=null){
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder mHolder=(HeaderViewHolder)holder;
                mHolder.opinion_headerview.initViewData(context,opinion,
                                                        isCanEdit,clickListener); //自己需要控制处理头布局里面的组件内容
            }else if(holder instanceof FootViewHolder){
                FootViewHolder mHolder=(FootViewHolder)holder;
                mHolder.opinion_footerview.initViewData(context,opinion,
                                                        isCanEdit,clickListener,isShowAll);
            }else if(holder instanceof NormalViewHolder){
                NormalViewHolder mHolder=(NormalViewHolder)holder;
                // Position 0 is the header, so the option at position p is otherList entry p-1.
                ControlOpinionOne result =otherList.get((position-1));
                if(result!=null){
                    mHolder.tv_item_des.setText(result.getInspectOptionText());
                    // Loads the image with corners rounded by 4; with no image URL the view
                    // becomes INVISIBLE rather than GONE, so it keeps its space in the row.
                    if(!TextUtils.isEmpty(result.getInspectOptionImage())){
                        JHImageLoader.with(context)
                                .url(result.getInspectOptionImage())
                                .rectRoundCorner(4)
                                .into(mHolder.iv_item_img);
                        mHolder.iv_item_img.setVisibility(View.VISIBLE);
                    }else{
                        mHolder.iv_item_img.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer always add two rows, so an opinion with no options still yields 2; a
        // null opinion yields 0 so neither header nor footer is bound without data.
        return opinion==null ? 0 :
                otherList.size()==0?2:otherList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer comes right after the last option, at otherList.size()+1; with 4 rows it is
        // position 5.
        return  position==0? TYPE_HEADER_VIEW :
                position==(otherList.size()+1)?TYPE_FOOT_VIEW:TYPE_HEADER_NORMAL;
    }


    //内容布局View
    public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_item_des;
        private ImageView iv_item_img;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tv_item_des = (TextView) itemView.findViewById(R.id.tv_item_des);
            iv_item_img = (ImageView)itemView.findViewById(R.id.iv_item_img);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
