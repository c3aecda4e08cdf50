/*
 * Binds a list of image DTOs to rows that each show one rounded thumbnail loaded through
 * JHImageLoader. Clickable entries load a resized thumbnail of their own URL and, once an item
 * click listener is set, pass taps on with the row's current adapter position. Other entries show
 * the default image given to the constructor and lose their tap handler. Only the first row shows
 * its extra left view. The adapter holds the caller's list by reference, so a caller that changes
 * the list must notify the adapter itself.
 */
package com.jh.live.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.tasks.dtos.results.ResLiveDetailImageInfoDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LiveStoreImageInfosAdapter extends RecyclerView.Adapter<LiveStoreImageInfosAdapter.ItemViewHolder>
{
    private Context                                   context;
    private LayoutInflater                            mInflater;
    private List<ResLiveDetailImageInfoDto>           mImageInfos;
    private OnItemClickListener                       mOnItemClickListener;
    /**
     * Drawable resource that is loaded instead of a URL for entries that are not clickable.
     */
    private int mResDefaultImg;
    
    public LiveStoreImageInfosAdapter(Context context, List<ResLiveDetailImageInfoDto> imageInfos, int defaultImg)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mImageInfos = imageInfos;
        mResDefaultImg = defaultImg;
    }
    
    @Override
    public int getItemCount()
    {
    	// Reads the caller's list directly, so the list must not be null.
    	return mImageInfos.size();
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position)
    {
      final  ResLiveDetailImageInfoDto info = mImageInfos.get(position);
        if(info.isClickable()){
            // The thumbnail is requested at 76 by 46 dp, converted to pixels for this screen by
            // DisplayUtils.dip2px.
            String imageThumbnail =  DisplayUtils.getImageThumbnail(info.getImageUrl(), DisplayUtils.dip2px(context,76),DisplayUtils.dip2px(context,46));
            JHImageLoader.with(context)
                .placeHolder(R.drawable.live_store_defult_small_image)
                .rectRoundCorner(4)
                .url(imageThumbnail).into(itemViewHolder.mImage);
            if (mOnItemClickListener != null)
            {
                // A recycled holder keeps the listener from its first clickable bind. The listener
                // reads the position from the holder at click time, so it reports the row the
                // holder shows now rather than the row it was first bound to.
                if(!itemViewHolder.itemView.hasOnClickListeners()){
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // 拿到被点击的position
                            int pos = itemViewHolder.getPosition();
                            mOnItemClickListener.onItemClick(v, pos);
                        }
                    });
                }
            }
        }else{
            JHImageLoader.with(context).rectRoundCorner(4).placeHolder(R.drawable.live_store_defult_small_image).url(mResDefaultImg).into( itemViewHolder.mImage);
            // Clearing the listener here lets the hasOnClickListeners check attach one again if
            // this holder is later bound to a clickable entry.
            itemViewHolder.itemView.setOnClickListener(null);
        }
        
        // Visibility is set in both branches because holders are reused, so a left view shown for
        // row 0 would otherwise stay visible further down the list.
        if(position==0){
            itemViewHolder.leftView.setVisibility(View.VISIBLE);
        }else{
            itemViewHolder.leftView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.live_store_image_list_item, viewGroup, false));
        return holder;
    }
    
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    
    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
    
    /**
     * 图片
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView mImage;
        private View   leftView;
        
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.lsir_bg_img);
            leftView = (View) itemView.findViewById(R.id.lsdi_leftview);
        }
    }
}
