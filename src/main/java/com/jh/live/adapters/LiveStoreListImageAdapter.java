/*
 * Binds store brand publications to cells that are either a single picture or an album. Album
 * entries show their cover inside the album frame with a picture count, single entries show the
 * picture alone, and both show the description text. A tap on an album opens
 * LiveStorePicSubListActivity for that publication id. A tap on a single picture opens
 * BrowseImgActivity over the picture URLs of every entry in the list, starting at the tapped one.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.activitys.LiveStorePicSubListActivity;
import com.jh.live.tasks.dtos.results.GetStoreBrandPubDto;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreListImageAdapter extends RecyclerView.Adapter<LiveStoreListImageAdapter.ViewHolder>{

    private Context context;
    private List<GetStoreBrandPubDto.StoreBrandPubDetail> mdto;

    public LiveStoreListImageAdapter(Context context, List<GetStoreBrandPubDto.StoreBrandPubDetail> dto) {
        this.context = context;
        this.mdto = dto;
    }

    @Override
    public LiveStoreListImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GetStoreBrandPubDto.StoreBrandPubDetail mStoreBrandPubDetail = mdto.get(position);
        // Both image views and the album frame get their visibility set in each branch, because a
        // reused cell may last have shown the other kind of entry.
        if(mStoreBrandPubDetail.isPicList()){
            holder.atlas_img.setVisibility(View.GONE);
            holder.atlas_line.setVisibility(View.VISIBLE);
            JHImageLoader.with(context).url(mStoreBrandPubDetail.getPicUrl()).rectRoundCorner(4).into(holder.atlas_img1);

            holder.atlas_num.setText(String.valueOf(mStoreBrandPubDetail.getPicTotal()));
        }else{
            holder.atlas_img.setVisibility(View.VISIBLE);
            holder.atlas_line.setVisibility(View.GONE);
            JHImageLoader.with(context).url(mStoreBrandPubDetail.getPicUrl()).rectRoundCorner(4).into(holder.atlas_img);
        }
        holder.atlas_text.setText(mStoreBrandPubDetail.getPicDes());

        //点击事件 跳子列表
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(mStoreBrandPubDetail.isPicList()){
                        LiveStorePicSubListActivity.startActivity(context,mStoreBrandPubDetail.getBrandPubId(),mStoreBrandPubDetail.getPicDes());
                    }else{
                        // The URL list holds every entry in list order, albums included, so the
                        // bind-time position indexes the tapped picture. For example, tapping
                        // position 2 of [single, album, single] opens the browser at the third
                        // URL.
                        ArrayList<String> picUrl = new ArrayList<>();
                        for (GetStoreBrandPubDto.StoreBrandPubDetail mStoreBrandPubDetail: mdto) {
                            picUrl.add(mStoreBrandPubDetail.getPicUrl());
                        }
                        BrowseImgActivity.toStartAcitivity(context,position,picUrl);
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return (mdto != null && mdto.size()>0 ) ? mdto.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView atlas_img;
        private ImageView atlas_img1;
        private RelativeLayout atlas_line;
        private TextView atlas_num;
        private TextView atlas_text;

        public ViewHolder(View view) {
            super(view);
            atlas_img = (ImageView) view.findViewById(R.id.atlas_img);
            atlas_img1 = (ImageView) view.findViewById(R.id.atlas_img1);
            atlas_line = (RelativeLayout) view.findViewById(R.id.atlas_line);
            atlas_num = (TextView) view.findViewById(R.id.atlas_num);
            atlas_text = (TextView) view.findViewById(R.id.atlas_text);

        }
    }


}
