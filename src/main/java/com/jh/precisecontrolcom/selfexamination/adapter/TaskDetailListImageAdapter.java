/*
 * Shows a list of image URLs as square cells, each loading its picture with a default drawable
 * and, when tapped, opening BrowseImgActivity at its own index over the whole list.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.common.image.ImageLoader;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.editshare.utils.DisplayUtil;
import com.jh.precisecontrolcom.selfexamination.view.CustomRoundAngleImageView;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.qgp.view.xrv.utils.Utils;

import java.util.ArrayList;

public class TaskDetailListImageAdapter extends RecyclerView.Adapter<TaskDetailListImageAdapter.ViewHolder> {
    private ArrayList<String> mdto;
    private Context context;

    public TaskDetailListImageAdapter(Context context, ArrayList<String> dto) {
        this.context = context;
        mdto = dto;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_image_task_overview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String url = mdto.get(position);
        // Each cell is half of the screen width less 35dp; e.g. a 1080px screen where 35dp is
        // 105px gives 487px squares.
        int width = Utils.getScreenWidth(context) - DisplayUtil.dip2px(context,35);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width/2,width/2);
        holder.iv_image_task_detial.setLayoutParams(params);
        ImageLoader.load(context, holder.iv_image_task_detial, url, R.drawable.icon_live_store_pic_default);
        holder.iv_image_task_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time and mdto is passed whole, so the viewer opens
                // at the tapped image with all others available.
                BrowseImgActivity.toStartAcitivity(context,position,mdto);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no cells.
        return mdto != null&&mdto.size() > 0?mdto.size():0;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        private CustomRoundAngleImageView iv_image_task_detial;//任务
        public ViewHolder(View view) {
            super(view);
            iv_image_task_detial = (CustomRoundAngleImageView) view.findViewById(R.id.iv_image_task_detial);
        }
    }
}
