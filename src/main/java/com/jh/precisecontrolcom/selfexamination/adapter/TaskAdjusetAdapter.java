/*
 * Shows a list of employees where at most one row can be checked; checking a row clears any
 * earlier choice and reports the chosen entry and its position to the IAdjustPeople listener. The
 * selection lives in selsectMap and checkedPosition, keyed by adapter position, so recycled rows
 * get their checkbox state back during binding. The onBand flag is set while binding so checkbox
 * changes made there do not start another full refresh. setData swaps the list without clearing
 * the stored selection.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMEmpByNameDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskAdjusetAdapter extends RecyclerView.Adapter<TaskAdjusetAdapter.ViewHolder>{
    private Context context;
    private List<TMEmpByNameDto.ContentDto> mdto;
    /**
     * -1 means nothing is selected; it is reset only when the last entry leaves selsectMap.
     */
    private int checkedPosition = -1;
    /**
     * Holds at most one entry after any check, because each check clears the map first.
     */
    private Map<Integer,Boolean> selsectMap = new HashMap<>();
    private Boolean onBand;
    public IAdjustPeople iAdjustPeopleListener ;
    public TaskAdjusetAdapter(Context context, List<TMEmpByNameDto.ContentDto> dto) {
        this.context = context;
        this.mdto=dto;
    }

    public void setData(List<TMEmpByNameDto.ContentDto> contentData){
        this.mdto=contentData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_adjust,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TMEmpByNameDto.ContentDto contentDto = mdto.get(position);
        holder.tv_task_adjust_name.setText(contentDto.getName());

        // The listener is replaced before setChecked is called below, so a recycled checkbox
        // reports to this position. Checking the selected row during binding still runs it and
        // reports that row to the listener again; only the refresh is skipped.
        holder.cb_list_task_adjust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    selsectMap.clear();
                    selsectMap.put(position,true);
                    checkedPosition = position;
                    if (iAdjustPeopleListener!=null){
                        iAdjustPeopleListener.getAdjustPeople(mdto.get(position),position);
                    }
                }else{
                    selsectMap.remove(position);
                    // Unchecking a row that was not the stored selection leaves the map's one
                    // entry in place, so checkedPosition keeps the other row.
                    if (selsectMap.size()==0){
                        checkedPosition=-1;
                    }
                }
                if (!onBand){
                    // Rebinds every row so a previously checked row is redrawn unchecked.
                    notifyDataSetChanged();

                }
            }
        });
        holder.rl_task_adjust_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the whole row toggle the checkbox, so tapping an already checked row
                // unchecks it.
                holder.cb_list_task_adjust.performClick();
            }
        });

        // Raised only around these setChecked calls; the listener reads it to skip
        // notifyDataSetChanged while a bind is already in progress.
        onBand = true;
        if (selsectMap != null && selsectMap.containsKey(position)) {
                holder.cb_list_task_adjust.setChecked(true);
        } else {
             holder.cb_list_task_adjust.setChecked(false);
        }
        onBand = false;

    }


    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        if (mdto != null && mdto.size() > 0) {
            return mdto.size();
        }
        return 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_task_adjust_name;
        private CheckBox cb_list_task_adjust;
        private RelativeLayout rl_task_adjust_item;

        public ViewHolder(View view) {
            super(view);
            tv_task_adjust_name = view.findViewById(R.id.tv_task_adjust_name);
            cb_list_task_adjust = view.findViewById(R.id.cb_list_task_adjust);
            rl_task_adjust_item = view.findViewById(R.id.rl_task_adjust_item);
        }
    }


    public IAdjustPeople getiAdjustPeopleListener() {
        return iAdjustPeopleListener;
    }

    public void setiAdjustPeopleListener(IAdjustPeople iAdjustPeopleListener) {
        this.iAdjustPeopleListener = iAdjustPeopleListener;
    }

    public  interface  IAdjustPeople{
        void getAdjustPeople(TMEmpByNameDto.ContentDto dto, int position);
    }
}
