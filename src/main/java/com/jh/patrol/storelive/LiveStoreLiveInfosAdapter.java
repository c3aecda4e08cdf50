/*
 * Binds ResStoreDetailLiveInfoDto entries into RecyclerView rows showing a thumbnail and a
 * shortened name, and tracks one selected row. A clickable entry loads a 116×66 dp thumbnail and
 * forwards taps to the registered OnItemClickListener. Each tap also records the tapped position
 * and rebinds every row, so only that row shows as selected. A non-clickable entry gets the error
 * placeholder, no image, no tap handler and its full name. setSelectedPosition lets the owner mark
 * the playing row without a tap.
 */
package com.jh.patrol.storelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrol.storelive.dto.ResStoreDetailLiveInfoDto;
import com.jh.patrol.storelive.util.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播列表适配器
 * 
 */
public class LiveStoreLiveInfosAdapter extends RecyclerView.Adapter<LiveStoreLiveInfosAdapter.ItemViewHolder> {

    private List<ResStoreDetailLiveInfoDto> mLiveInfos;
    private LayoutInflater mInflater;
    /**
     * Index of the selected row; -1 means none, and while it is -1 binding leaves each row's
     * selected state as it was.
     */
    private int oldPosition = -1;
    private Context context;

    public LiveStoreLiveInfosAdapter(Context context, List<ResStoreDetailLiveInfoDto> liveInfos) {
        mInflater = LayoutInflater.from(context);
        // The list is held by reference, so the caller's changes appear after a notify call; it
        // must not be null, because getItemCount reads its size.
        this.mLiveInfos = liveInfos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mLiveInfos.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        final ResStoreDetailLiveInfoDto liveInfoDto = mLiveInfos.get(position);
        if (liveInfoDto.isClickable()) {
            String imageThumbnail = DisplayUtils.getImageThumbnail(liveInfoDto.getLiveImgUrl(),
                    DisplayUtils.dip2px(context, 116), DisplayUtils.dip2px(context, 66));
            Uri uri = null;
            if (imageThumbnail != null) {
                uri = Uri.parse(imageThumbnail);
            }
            itemViewHolder.mImage.setImageURI(uri);
            // The listener is checked when the row is bound, so it must be set before binding, or
            // followed by a notify, for rows to react to taps.
            if (mOnItemClickListener != null) {
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position at tap time, not the position captured when
                        // the row was bound.
                        int pos = itemViewHolder.getPosition();
                        mOnItemClickListener.onItemClick(v, pos);
                        oldPosition = pos;
                        // Rebinds every row, so the old selection is cleared and the tapped row is
                        // marked.
                        notifyDataSetChanged();
                    }
                });
            }
            itemViewHolder.mName.setText(getName(liveInfoDto.getLiveName()));
        } else {
            itemViewHolder.itemView.setOnClickListener(null);
            itemViewHolder.mImage.setImageURI((Uri) null);
            GenericDraweeHierarchy hierarchy = itemViewHolder.mImage.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.patrol_store_error_small);
            itemViewHolder.mName.setText(liveInfoDto.getLiveName());
        }
        if (oldPosition != -1) {
            if (oldPosition == position) {
                itemViewHolder.itemView.setSelected(true);
                itemViewHolder.mName.setSelected(true);
            } else {
                itemViewHolder.itemView.setSelected(false);
                itemViewHolder.mName.setSelected(false);
            }
        }
    }

    private static CharSequence getName(String liveName) {
        String result;
        // Example: "Store A-01." loses its final "." to become "Store A-01", keeps its last three
        // characters "-01", then drops every listed punctuation mark to give "01". A null or empty
        // name gives "".
        if (!TextUtils.isEmpty(liveName)) {
            // The $ anchor means only one punctuation character at the very end is removed by this
            // pattern.
            String regEx = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]$";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(liveName);
            String replaceAll = matcher.replaceAll("").trim();
            if (replaceAll.length() >= 3) {
                replaceAll = replaceAll.substring(replaceAll.length() - 3, replaceAll.length());
            }
            String regEx1 = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]";
            Pattern pattern1 = Pattern.compile(regEx1);
            Matcher matcher1 = pattern1.matcher(replaceAll);
            result = matcher1.replaceAll("").trim();
        } else {
            result = "";
        }
        return result;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.patrol_live_store_livelist_item,
                parent, false));
        return holder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private SimpleDraweeView mImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.lsll_name);
            mImage = (SimpleDraweeView) itemView.findViewById(R.id.lsll_bg_img);
        }
    }

    //define interface
    public static interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(LiveStoreLiveInfosAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Stores the index only; the caller has to notify the adapter before rows show the new
     * selection.
     */
    public void setSelectedPosition(int playingPosition) {
        oldPosition = playingPosition;
    }
}
