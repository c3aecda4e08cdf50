/*
 * Renders OptionCheck options as rows of multi-select choices, each with an icon and a text colour
 * that follow isSelect. The selection state lives on the OptionCheck objects in the list given to
 * the base adapter. Tapping a row flips that object's flag, redraws the list and passes the option
 * to an optional listener.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class PatrolRcyChoseTaskContentAdapter extends BaseRecycleAdapter<OptionCheck> {


    public PatrolRcyChoseTaskContentAdapter(Context context, List<OptionCheck> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final OptionCheck obj, int postion) {
        TextUtil.setTextViewValue(baseHolder.getView(R.id.text_choice_content, TextView.class),
                obj.getInspectOptionName(),"");

        // Both branches set the icon and the text colour, so a recycled row never shows a stale
        // selection.
        if (obj.isSelect()) {
            baseHolder.getView(R.id.img_choice_select, ImageView.class).setImageResource(R.drawable.icon_patrol_choose_task_content_select);
            baseHolder.getView(R.id.text_choice_content,TextView.class).setTextColor(Color.parseColor("#FF428BFE"));
        }else {
            baseHolder.getView(R.id.img_choice_select,ImageView.class).setImageResource(R.drawable.icon_patrol_choose_task_content_unselect);
            baseHolder.getView(R.id.text_choice_content,TextView.class).setTextColor(Color.parseColor("#FF5E637B"));
        }
        // The click handler captures the bound object, so each tap toggles only that option.
        // Several options can be selected at once. For example, tapping a selected row sets its
        // flag to false and leaves the others unchanged.
        baseHolder.getItemView().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                boolean flagState = obj.isSelect();
                // The flag is flipped before the callback runs, so the listener receives the
                // option with its new state already set.
                obj.setSelect(!flagState);
                notifyDataSetChanged();
                if (onSelectStateChange != null){
                    onSelectStateChange.onSelct(obj);
                }
            }
        });
    }

    /**
     * Optional; while it is null, taps only toggle and redraw.
     */
    private OnSelectStateChange onSelectStateChange;

    public void setOnSelectStateChange(OnSelectStateChange onSelectStateChange){
        this.onSelectStateChange = onSelectStateChange;
    }
    public interface OnSelectStateChange{
      void onSelct(OptionCheck option);
    }

}
