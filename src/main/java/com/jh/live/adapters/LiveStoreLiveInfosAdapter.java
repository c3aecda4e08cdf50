/*
 * Binds live stream entries to rows that show a Fresco thumbnail and a short name, and tracks
 * which row is selected. Clickable entries load a resized thumbnail and show a name shortened by
 * getName, and they report taps when a listener is set. Other entries show a placeholder and the
 * full name, with no tap handler. The selected row index is kept in oldPosition and is set either
 * by a tap or by setSelectedPosition. Each bind then marks only that row and its name as selected.
 * Only the first row shows its extra left view.
 */
package com.jh.live.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveStoreLiveInfosAdapter extends RecyclerView.Adapter<LiveStoreLiveInfosAdapter.ItemViewHolder>
{
    /**
     * Index of the selected row. The value -1 means none has been chosen, and while it holds,
     * binds leave the rows' selected state unchanged.
     */
    private int oldPosition =-1;
    private Context                                   context;
    private LayoutInflater                            mInflater;
    private List<ResStoreDetailLiveInfoDto>           mLiveInfos;
    private OnItemClickListener                       mOnItemClickListener;
    
    public LiveStoreLiveInfosAdapter(Context context, List<ResStoreDetailLiveInfoDto> liveInfos)
    {
        mInflater = LayoutInflater.from(context);
        mLiveInfos = liveInfos;
        this.context = context;
    }
    
    @Override
    public int getItemCount()
    {
        return mLiveInfos.size();
    }
    
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position)
    {
        final ResStoreDetailLiveInfoDto info = mLiveInfos.get(position);
        if(info.isClickable()){
            // The thumbnail is requested at 116 by 66 dp, converted to pixels for this screen.
            String imageThumbnail =  DisplayUtils.getImageThumbnail(info.getLiveImgUrl(), DisplayUtils.dip2px(context,116),DisplayUtils.dip2px(context,66));
            // A null thumbnail URL becomes a null Uri, which clears the image.
            Uri uri = imageThumbnail != null ? Uri.parse(imageThumbnail) : null;
            itemViewHolder.mImage.setImageURI(uri);
            
            if (mOnItemClickListener != null)
            {
                // A new listener replaces the old one on every bind. It reads the holder's
                // position at click time, so a recycled row reports the row it shows now.
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // 拿到被点击的position
                        int pos = itemViewHolder.getPosition();
                        mOnItemClickListener.onItemClick(v, pos);
                        // Only the field changes here. The highlight moves when rows are next
                        // bound, for example after the caller notifies the adapter.
                        oldPosition = pos;
                    }
                });
            }
            itemViewHolder.mName.setText(getName(info.getLiveName()));
        }else{
            // Clearing the URI before the placeholder is set stops a recycled row from showing the
            // previous entry's thumbnail.
            itemViewHolder.mImage.setImageURI((Uri) null);
            itemViewHolder.itemView.setOnClickListener(null);
            itemViewHolder.mImage.getHierarchy().setPlaceholderImage(R.drawable.live_store_detail_live_bg);
            itemViewHolder.mName.setText(info.getLiveName());
        }
        
         // Once a row has been chosen, every other row is explicitly deselected, because a reused
         // holder may still carry the selected state from an earlier position.
         if(oldPosition==-1){
        }else{
            if(oldPosition == position){
                itemViewHolder.itemView.setSelected(true);
                itemViewHolder.mName.setSelected(true);
            }else{
                itemViewHolder.itemView.setSelected(false);
                itemViewHolder.mName.setSelected(false);
            }
         }
        if(position==0){
            itemViewHolder.leftView.setVisibility(View.VISIBLE);
        }else{
            itemViewHolder.leftView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Builds a name of at most three characters. It removes one trailing punctuation mark from the
     * set, trims the rest and keeps the last three characters. It then removes any punctuation
     * still left in them and trims again. For example, "Live (A)." becomes "Live (A)", then "(A)",
     * then "A". Null or empty input gives an empty string.
     */
    private static CharSequence getName(String liveName){
        String sName = "";
        if(!TextUtils.isEmpty(liveName)){
            // The $ anchor removes only the single last character, and only if it is in the set.
            // For example, "abc!!" becomes "abc!" here, then "bc!" after the cut, and "bc" after
            // the second pattern.
            String regEx = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]$";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(liveName);
            String shortName = m.replaceAll("");//去掉尾部的标点符号
            shortName = shortName.trim();
            if(shortName.length()>=3){
                shortName =  shortName.substring(shortName.length() - 3, shortName.length());
            }
            String regEx2 = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]";
            Pattern pattern = Pattern.compile(regEx2);
            Matcher matcher = pattern.matcher(shortName);
            sName = matcher.replaceAll("");
            sName = sName.trim();
        }
        return sName;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.live_store_livelist_item, viewGroup, false));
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
     * Sets the selected row without rebinding, so the highlight moves only after the caller
     * refreshes the list.
     */
    public void setSelectedPosition(int playingPosition){
    	this.oldPosition = playingPosition;
    }
    
    /**
     * 直播列表项视图
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private TextView mName;
        private SimpleDraweeView mImage;
        private View  leftView;
        
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.lsll_name);
            mImage = (SimpleDraweeView) itemView.findViewById(R.id.lsll_bg_img);
            leftView = (View) itemView.findViewById(R.id.lsdk_leftview);
        }
    }
}
