/*
 * Binds the store's video devices to rows showing a thumbnail, a shortened device name and a
 * selection highlight. A live-line value of 1 marks a device as live: only those rows get a click
 * handler and the normal name color, while other rows get overlay views and a fixed color. The
 * index in oldPosition decides which row is highlighted. It is seeded from the first default item
 * bound, updated on click and set by setSelectedPosition, which rebinds every row. refrushData
 * swaps in a new list but keeps the current selection index.
 */
package com.jh.live.livegroup.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveStoreListVideoAdapter extends RecyclerView.Adapter<LiveStoreListVideoAdapter.ItemViewHolder> {

    private List<LiveStoreVideoModel.Datas> mLiveInfos;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means nothing is selected; otherwise this holds the adapter position of the highlighted
     * row.
     */
    private int oldPosition = -1;
    private Context context;

    private String storeIcon;

    public LiveStoreListVideoAdapter(final Context context, List<LiveStoreVideoModel.Datas> liveInfos, String storeIcon) {
        mInflater = LayoutInflater.from(context);
        mLiveInfos = liveInfos;
        this.context = context;
        this.storeIcon = storeIcon;
    }

    @Override
    public int getItemCount() {
        return mLiveInfos.size();
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {
        LiveStoreVideoModel.Datas liveInfoDto = mLiveInfos.get(position);
        // A row flagged default becomes the selection only while nothing is selected, so later
        // default rows do not take it over.
        if (oldPosition == -1 && liveInfoDto.isDefault()) {
            oldPosition = position;
        }
        // Any live-line value other than 1 is treated as not live here and shows both overlay
        // views.
        if (liveInfoDto.getLiveLine() == 1) {  //直播中
            itemViewHolder.mName.setTextColor(context.getResources().getColor(R.color.base_gray));
            itemViewHolder.viewMengBan.setVisibility(View.GONE);
            itemViewHolder.viewNoSheBei.setVisibility(View.GONE);
        } else {
            itemViewHolder.mName.setTextColor(Color.parseColor("#C1C1C1"));
            itemViewHolder.viewMengBan.setVisibility(View.VISIBLE);
            itemViewHolder.viewNoSheBei.setVisibility(View.VISIBLE);
        }

        // This runs for every live-line value, so a row with no image always falls back to the
        // default drawable.
        if (TextUtils.isEmpty(liveInfoDto.getEquipmentImgUrl())) {  //没图片时显示默认图片
            JHImageLoader.with(context).rectRoundCorner(4).url(R.drawable.live_store_detail_live_default_bg).into(itemViewHolder.mImage);
        }
        if (liveInfoDto.getLiveLine() == 1) {
            if (!TextUtils.isEmpty(liveInfoDto.getEquipmentImgUrl())) {  //有图片显示图片
                String url = liveInfoDto.getEquipmentImgUrl();
                // The URL is rewritten to ask for a 116×66 dp thumbnail, converted to pixels for
                // this device.
                url = DisplayUtils.getImageThumbnail(url, DisplayUtils.dip2px(context, 116), DisplayUtils.dip2px(context, 66));

                JHImageLoader.with(context).placeHolder(R.drawable.live_store_detail_live_default_bg).rectRoundCorner(4).url(url).into(itemViewHolder.mImage);
            }
            // Tapping records the position as the selection but does not rebind rows, so the
            // highlight only moves once something calls setSelectedPosition or notifies a change.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound position, since rows
                    // can move after binding.
                    int pos = itemViewHolder.getPosition();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                    oldPosition = pos;
                }
            });
        } else if (liveInfoDto.getLiveLine() == 0) {                  // 离线
            if (!TextUtils.isEmpty(liveInfoDto.getEquipmentImgUrl())) {  //有图片显示图片
                String url = liveInfoDto.getEquipmentImgUrl();
                url = DisplayUtils.getImageThumbnail(url, DisplayUtils.dip2px(context, 116), DisplayUtils.dip2px(context, 66));

                JHImageLoader.with(context).url(url)
                        .placeHolder(R.drawable.live_store_detail_live_default_bg).rectRoundCorner(4)
                        .placeHolder(R.drawable.live_store_detail_live_default_bg)
                        .into(itemViewHolder.mImage);
            }
            // The listener is cleared because holders are recycled, and a holder last bound to a
            // live row would otherwise keep its click handler.
            itemViewHolder.itemView.setOnClickListener(null);
        } else {
            itemViewHolder.itemView.setOnClickListener(null);
        }

        itemViewHolder.mName.setText(getName(liveInfoDto.getEquipmentTitle()));
        // When a selection exists, this overrides the color chosen above. The selected row gets
        // the 87BA4B color only if it is live, other live rows get base gray, and rows that are
        // not live keep the fixed color whether or not they are selected.
        if (oldPosition != -1) {
            int color;
            if (oldPosition == position) {
                itemViewHolder.itemView.setSelected(true);
                if (liveInfoDto.getLiveLine() == 1) {
                    color = context.getResources().getColor(R.color.color_87BA4B);
                } else {
                    color = Color.parseColor("#C1C1C1");
                }
                itemViewHolder.mName.setTextColor(color);
            } else {
                if (liveInfoDto.getLiveLine() == 1) {  //在线
                    color = context.getResources().getColor(R.color.base_gray);
                } else {
                    color = Color.parseColor("#C1C1C1");
                }
                itemViewHolder.itemView.setSelected(false);
                itemViewHolder.mName.setTextColor(color);
            }
        }
        // Only the first row shows the leading spacer view.
        if (position == 0) {
            itemViewHolder.leftView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.leftView.setVisibility(View.GONE);
        }
    }

    /**
     * Trims one trailing punctuation character, keeps the last three characters, then strips all
     * listed punctuation from those. For example, "Kitchen Cam-01." becomes "Kitchen Cam-01", then
     * "-01", then "01". A null or empty name returns an empty string.
     */
    private static CharSequence getName(String liveName) {
        String returnName = "";
        if (!TextUtils.isEmpty(liveName)) {
            String regEx = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]$";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(liveName);
            returnName = m.replaceAll("").trim();
            if (returnName.length() >= 3) {//获取设备名称的后三个字符
                returnName = returnName.substring(returnName.length() - 3, returnName.length());
            }
            String regEx2 = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！.<>/:;：；、,，。_]";
            Pattern p2 = Pattern.compile(regEx2);
            Matcher m2 = p2.matcher(returnName);
            returnName = m2.replaceAll("").trim();
        }
        return returnName;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.live_store_livelist_item, viewGroup, false));
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private ImageView mImage;
        private View leftView;

        private View viewMengBan;
        private View viewNoSheBei;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.lsll_name);
            mImage = (ImageView) itemView.findViewById(R.id.lsll_bg_img);
            leftView = itemView.findViewById(R.id.lsdk_leftview);
            viewMengBan = itemView.findViewById(R.id.view_mengban);
            viewNoSheBei = itemView.findViewById(R.id.view_no_shebei);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Rebinds every row so that both the old and the new selection repaint.
     */
    public void setSelectedPosition(int playingPosition) {
        oldPosition = playingPosition;
        notifyDataSetChanged();
    }


    /**
     * The list reference is replaced, but oldPosition is not reset, so the same index stays
     * highlighted in the new data.
     */
    public void refrushData(List<LiveStoreVideoModel.Datas> mLiveInfos) {
        this.mLiveInfos = mLiveInfos;
        notifyDataSetChanged();
    }
}
