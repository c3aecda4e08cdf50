/*
 * Turns a list of ResStoreDetailLiveInfoDto entries into RecyclerView rows, each with a thumbnail
 * and a shortened name, and keeps one row marked as selected. Clickable entries load a thumbnail
 * sized 116×66 dp and pass taps to the registered OnItemClickListener. Each tap stores the tapped
 * position and refreshes every row. Non-clickable entries show the error placeholder, no image, no
 * tap handler and the unshortened name. setSelectedPosition marks a row from outside without a
 * tap.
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
public class PatrolStoreLivePicturesAdapter extends RecyclerView.Adapter<PatrolStoreLivePicturesAdapter.ItemViewHolder> {

    private List<ResStoreDetailLiveInfoDto> mLiveInfos;
    private LayoutInflater mInflater;
    /**
     * Selected row index; -1 means nothing is selected, and in that state binding does not change
     * any row's selected state.
     */
    private int oldPosition = -1;
    private Context context;

    public PatrolStoreLivePicturesAdapter(Context context, List<ResStoreDetailLiveInfoDto> liveInfos) {
        mInflater = LayoutInflater.from(context);
        // Kept by reference, not copied; it must be non-null, because getItemCount calls size on
        // it.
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
            // The 116 and 66 dp sizes become pixels for this screen; if no thumbnail URL comes
            // back, uri stays null and the image is cleared.
            String imageThumbnail = DisplayUtils.getImageThumbnail(liveInfoDto.getLiveImgUrl(), DisplayUtils.dip2px(context, 116), DisplayUtils.dip2px(context, 66));
            Uri uri = null;
            if (imageThumbnail != null) {
                uri = Uri.parse(imageThumbnail);
            }
            itemViewHolder.mImage.setImageURI(uri);
            // Taps are only wired if a listener exists at bind time, so setOnItemClickListener
            // must run before rows are bound or be followed by a refresh.
            if (mOnItemClickListener != null) {
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's position when tapped, which stays correct if rows
                        // moved after binding.
                        int pos = itemViewHolder.getPosition();
                        mOnItemClickListener.onItemClick(v, pos);
                        oldPosition = pos;
                        // A full rebind clears the previously selected row and marks the tapped
                        // one.
                        notifyDataSetChanged();
                    }
                });
            }
            itemViewHolder.mName.setText(getName(liveInfoDto.getLiveName()));
        } else {
            GenericDraweeHierarchy hierarchy = itemViewHolder.mImage.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.patrol_store_error_small);
            itemViewHolder.mImage.setImageURI((Uri) null);
            itemViewHolder.itemView.setOnClickListener(null);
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
        // Example: "Hall B_12!" first loses the trailing "!" to become "Hall B_12", keeps its last
        // three characters "_12", and then loses the "_" to give "12". A null or empty name yields
        // "".
        if (!TextUtils.isEmpty(liveName)) {
            // Because of the $ anchor, this pattern removes at most one punctuation character, the
            // last one.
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
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(
                R.layout.patrol_live_store_livelist_item, parent, false));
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

    public void setOnItemClickListener(PatrolStoreLivePicturesAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Only records the index; nothing is redrawn until the caller notifies the adapter.
     */
    public void setSelectedPosition(int playingPosition) {
        oldPosition = playingPosition;
    }
}
