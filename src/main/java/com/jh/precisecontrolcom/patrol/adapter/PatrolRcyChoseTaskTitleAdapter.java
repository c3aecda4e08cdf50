/*
 * Shows classification titles as a single-select list, highlighting one row with a white
 * background and darker text. mSelectPosition holds the index of the highlighted row and starts at
 * 0, so the first title is highlighted before any tap. A tap stores the row's position, redraws
 * all rows so the old highlight is cleared, and passes that row's bean to the optional listener.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.model.res.ResPatrolChooseTaskTitle;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class PatrolRcyChoseTaskTitleAdapter extends BaseRecycleAdapter<ResPatrolChooseTaskTitle.ContentBean> {
    public PatrolRcyChoseTaskTitleAdapter(Context context, List<ResPatrolChooseTaskTitle.ContentBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * This is an index into the data list, not an identity, so if the list changes, the highlight
     * stays on the same index.
     */
    private int mSelectPosition = 0;
    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, ResPatrolChooseTaskTitle.ContentBean obj, final int postion) {
       if (postion == mSelectPosition){
           baseHolder.getItemView().setBackgroundColor(Color.parseColor("#ffffff"));
           baseHolder.getView(R.id.text_check_title, TextView.class).setTextColor(Color.parseColor("#FF2F3856"));
       }else{
           // The colour is fully transparent white, so unselected rows show whatever lies behind
           // them.
           baseHolder.getItemView().setBackgroundColor(Color.parseColor("#00ffffff"));
           baseHolder.getView(R.id.text_check_title, TextView.class).setTextColor(Color.parseColor("#FF5E637B"));
       }
       TextUtil.setTextViewValue(baseHolder.getView(R.id.text_check_title, TextView.class),
               obj.getClassificationName(),"");
        baseHolder.getItemView().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every row, so the row at the old index loses its
                // highlight and the tapped row gains it.
                mSelectPosition = postion;
                notifyDataSetChanged();
                if (mOnClick != null){
                    // Looks up the bean in datas at the tapped position rather than using obj, so
                    // the listener gets whatever item the base adapter now holds at that index.
                    mOnClick.onTitleClick(datas.get(postion));
                }
            }
        });
    }

    private OnTitleListClick mOnClick;
    public void setmOnClick(OnTitleListClick onClick){
         mOnClick = onClick;
    }

    public interface OnTitleListClick{
        void onTitleClick(ResPatrolChooseTaskTitle.ContentBean obj);
    }
}
