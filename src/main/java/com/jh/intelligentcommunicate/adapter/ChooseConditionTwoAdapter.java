/*
 * Shows a list of ChooseThreeModel labels in one of two modes chosen by refreshData. In mode 0 the
 * adapter has a single row that holds every label as a tappable tag in a FlowLinearLayout. In mode
 * 1 each label is its own row, with a title and a horizontal RecyclerView that
 * ChooseConditionThreeAdapter fills from the label's sub-list. In mode 0 the first element is
 * flagged isAll and kept in `all`. onClick toggles isSelected on the shared models, keeps the all
 * item consistent with the others, and then repaints any tag whose 0/1 Tag disagrees with its
 * model. refreshData has to run before rows are bound.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.model.ChooseThreeModel;
import com.jh.intelligentcommunicate.views.FlowLinearLayout;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件里面的第二层数据
 */
public class ChooseConditionTwoAdapter extends BaseAdapter implements View.OnClickListener{
    // 0：gridview，1：其他
    private int showType = 0;
    private Context context;
    /**
     * Backs both modes; while it is null, getCount returns 0.
     */
    private List<ChooseThreeModel> blockLabelList;
    /**
     * Rebuilt by setCommentsTags in list order, so entry i is the tag for blockLabelList element
     * i, and onClick indexes it that way.
     */
    public List<TextView> listViews;
    /**
     * Set only in mode 0 to list element 0. It is cleared when any other label is deselected and
     * set once every non-all label is selected.
     */
    private ChooseThreeModel all;

    public ChooseConditionTwoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        LogUtil.println("position--"+showType);
        // Every position returns the same type, so the list uses one layout kind at a time.
        return showType;
    }

    @Override
    public int getCount() {
        // Mode 0 yields one row that holds every tag; mode 1 yields one row per label. With 5
        // labels that is 1 row versus 5 rows.
        return blockLabelList==null?0:showType==0?1:blockLabelList.size();
    }

    @Override
    public Object getItem(int position) {
        return blockLabelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View  convertView, ViewGroup parent) {
        if(getItemViewType(position)==1){
            ThreeVh vh ;
            if (convertView==null){
                vh = new ThreeVh();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_conditions_child, null);
                vh.rcy= (RecyclerView) convertView.findViewById(R.id.rcy_content);
                vh.rcy.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                vh.rcy.addItemDecoration(new SpaceItemDecoration(0, 0, 10, 0,context));
                vh. adapter=new ChooseConditionThreeAdapter(context);
                vh. text_title= (TextView) convertView.findViewById(R.id.text_title);
                vh.rcy.setAdapter(vh.adapter);
                convertView.setTag(vh);
            }
            vh= (ThreeVh) convertView.getTag();
            vh.text_title.setText( 	blockLabelList.get(position).getLabelName());
            vh.adapter.refreshData(blockLabelList.get(position).getLabelSubList());
        }else if(getItemViewType(position)==0){
            ThreeGridView vh;
            if (convertView==null) {
                vh=new ThreeGridView();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_conditions_two_gridview, null);
                vh.flowLinearLayout=(FlowLinearLayout) convertView.findViewById( R.id.lsdc_comment_label);
                convertView.setTag(vh);
            }
            vh= (ThreeGridView) convertView.getTag();
            // Tags are rebuilt from the models on each bind, so what is drawn follows isSelected
            // rather than the old views.
            setCommentsTags(vh.flowLinearLayout);
        }
        return convertView;
    }


    public class ThreeVh {
        TextView text_title;
        RecyclerView rcy;
        ChooseConditionThreeAdapter adapter ;
    }

    public class ThreeGridView{
        FlowLinearLayout flowLinearLayout;
    }

    /**
     * A null or empty list leaves the layout untouched. Otherwise the layout is cleared and one
     * tag is inflated per label. Each view's id is set to its list index, and the TextView's Tag
     * is 1 when it is drawn selected and 0 when not.
     */
    public void setCommentsTags(FlowLinearLayout mFlowLabelLayout) {
        if (blockLabelList != null && blockLabelList.size() > 0) {
            mFlowLabelLayout.removeAllViews();
            listViews=new ArrayList<>();
            for (int i = 0; i < blockLabelList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.lsdc_label_tv, null);
                TextView tv = (TextView) view.findViewById(R.id.lsdc_label);
                tv.setText(blockLabelList.get(i).getLabelName());
                tv.setTag(0);
                listViews.add(tv);
                view.setId(i);
                if (blockLabelList.get(i).isSelected) {
                    tv.setTag(1);
                    tv.setBackgroundResource(R.drawable.bg_rcy_item_choose_selected);
                    tv.setTextColor(Color.parseColor("#87BA4B"));
                }
                view.setOnClickListener(this);
                mFlowLabelLayout.addView(view);
            }
            // A MeasureSpec of 0 means UNSPECIFIED with size 0, so the layout measures its wrapped
            // tags without limits.
            mFlowLabelLayout.measure(0, 0);
        }
    }
    @Override
    public void onClick(View v) {
        // The id is the label's index, assigned in setCommentsTags.
        int postion=v.getId();
        ChooseThreeModel m=blockLabelList.get(postion);
        if(m.isSelected){
            m.isSelected=false;
            // Deselecting the all item clears every label; deselecting any other label clears only
            // the all item.
            if(m.isAll){
                for(ChooseThreeModel model:blockLabelList){
                    model.isSelected=false;
                }
            }else {
                all.isSelected=false;
            }
        }else{
            m.isSelected=true;
            // Example: with labels [all, A, B] and A already selected, tapping B leaves no non-all
            // label unselected, so the all item becomes selected too.
            if(!m.isAll){
                boolean flag=true;
                for(ChooseThreeModel model:blockLabelList){
                    LogUtil.println("---------"+postion+"--"+model.isSelected);
                    if(!model.isAll&&!model.isSelected){
                        flag=false;
                        break;
                    }
                }
                if(flag){
                    all.isSelected=true;
                }
            }else {
                for(ChooseThreeModel model:blockLabelList){
                    model.isSelected=true;
                }
            }
        }
        // Only tags whose Tag disagrees with their model get a new background, color and Tag.
        for(int i=0;i<blockLabelList.size();i++){
            TextView text=listViews.get(i);
            int textCheck=0;
            try {
                // If the Tag is not an Integer, the exception is logged and textCheck stays 0, so
                // the tag counts as unselected.
                textCheck = (int) text.getTag();
            }catch (Exception e){
                LogUtil.println(e.toString());
            }
            boolean isisSelected=blockLabelList.get(i).isSelected;
            if(isisSelected&&textCheck==0){

                text.setTag(1);
                text.setBackgroundResource(R.drawable.bg_rcy_item_choose_selected);
                text.setTextColor(Color.parseColor("#87BA4B"));
                notifyDataSetChanged();
            }else if(!isisSelected&&textCheck==1){
                text.setTag(0);
                text.setBackgroundResource(R.drawable.bg_rcy_item_choose);
                text.setTextColor(Color.parseColor("#666666"));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Passing true selects mode 0 (flow tags) and false selects mode 1 (rows). Element 0 is marked
     * as the all item only in mode 0; in mode 1 `all` keeps whatever value it had before.
     */
    public void refreshData(List<ChooseThreeModel> blockLabelList,boolean type){
        this.blockLabelList=blockLabelList;
        if(type){
            showType=0;
        }else{
            showType=1;
        }
        if(showType==0){
            if(blockLabelList!=null&&blockLabelList.size()>0){
                all=blockLabelList.get(0);
                all.isAll=true;
            }
        }

        notifyDataSetChanged();
    }
}
