/*
 * Backs a ListView of live store search results. Each row shows the store picture, name, level
 * badge, watch and praise counts, category, area and distance. The adapter owns its list:
 * refreshData replaces the contents, addData appends a page, and clearData empties it without
 * notifying. getView reuses rows through a ViewHolder stored in the view tag. It sets each shown
 * field on every call, so a recycled row does not keep an earlier store's values.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.searchinterface.dto.SearchResultLiveStoreContentDTO;
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreSearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchResultLiveStoreDTO> mDatas;
    private LayoutInflater mInflater;

    public LiveStoreSearchAdapter(Context context) {
        super();
        mContext = context;
        // The list is created here and never reassigned, so the public methods change its contents
        // in place.
        mDatas = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Does not call notifyDataSetChanged, so the list view keeps showing the old rows until the
     * next refresh or add.
     */
    public void clearData() {
        mDatas.clear();
    }

    public void refreshData(List<SearchResultLiveStoreDTO> dtoList) {
        // Existing rows are dropped even when dtoList is null or empty, so passing null empties
        // the list and redraws it with no rows.
        if (mDatas.size() > 0) {
            mDatas.clear();
        }
        if (dtoList != null && dtoList.size() > 0) {
            mDatas.addAll(dtoList);
        }
        notifyDataSetChanged();
    }

    public void addData(List<SearchResultLiveStoreDTO> dtos) {
        // A null or empty page is ignored and causes no redraw, so an empty load leaves the list
        // as it was.
        if (dtos == null || dtos.size() == 0) {
            return;
        }
        mDatas.addAll(dtos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public SearchResultLiveStoreDTO getItem(int position) {
        // A position past the end returns null instead of throwing.
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so the same store can get a different id after a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Uri uri;
        final SearchResultLiveStoreDTO dto = getItem(position);
        // Watch, praise and distance are read from the result itself, while the picture, name,
        // level, category and area are read from its content object.
        final SearchResultLiveStoreContentDTO storeDto = dto.getContent();
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Because the parent is null, the layout's root layout_ attributes are not applied,
            // and the ListView supplies its own layout parameters.
            convertView = mInflater.inflate(R.layout.layout_live_store_list_item, null);

            holder.riv_live_store_img = (SimpleDraweeView) convertView.findViewById(R.id.riv_live_store_img);
            holder.iv_camera = (ImageView) convertView.findViewById(R.id.iv_camera);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);

            holder.iv_level = (ImageView) convertView.findViewById(R.id.iv_level);
            holder.tv_level_null = (TextView) convertView.findViewById(R.id.tv_level_null);

            holder.tv_watch = (TextView) convertView.findViewById(R.id.tv_watch);
            holder.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
            holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
            holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置店铺图片
        if (!TextUtils.isEmpty(storeDto.getStorepicurl())) {
            String image = storeDto.getStorepicurl();
            uri = image != null ? Uri.parse(image) : null;
            holder.riv_live_store_img.setImageURI(uri);
        } else {
            // The null URI clears any picture left from a reused row before the default
            // placeholder is set.
            holder.riv_live_store_img.setImageURI((Uri) null);
            holder.riv_live_store_img.getHierarchy().setPlaceholderImage(R.drawable.bg_store_list_default);
        }

        holder.iv_camera.setVisibility(View.GONE);
        // 设置店铺名称
        holder.tv_store_name.setText(storeDto.getStorename());

        // An empty level shows the placeholder text view instead of the badge. Otherwise the badge
        // view is shown, and setLevelImage fills it.
        if(TextUtils.isEmpty(storeDto.getLevel())){
            holder.tv_level_null.setVisibility(View.VISIBLE);
            holder.iv_level.setVisibility(View.GONE);
        }else{
            holder.tv_level_null.setVisibility(View.GONE);
            holder.iv_level.setVisibility(View.VISIBLE);
        }

        setLevelImage(holder.iv_level, storeDto.getLevel());

        holder.tv_watch.setText(dto.getWatchnum());
        holder.tv_praise.setText(dto.getPraisenum());
        if(TextUtils.isEmpty(storeDto.getRestauranttype())){
            // This fallback category label is shown when the store has no type.
            holder.tv_category.setText("品类");
        }else{
            holder.tv_category.setText(storeDto.getRestauranttype());
        }
        holder.tv_area.setText(storeDto.getArea());
        holder.tv_distance.setText(dto.getDistance());

        return convertView;
    }

    /**
     * An empty level leaves the image view untouched, which is fine because the caller has already
     * hidden it. For example, "b|2" splits into ["b", "2"] and shows icon_level_b_2, while "A|1|x"
     * still uses only its first two parts.
     */
    private void setLevelImage(ImageView img, String storeLevel) {
        if(!TextUtils.isEmpty(storeLevel)){
            // The level is expected as letter|digit, such as "A|1" or "b|3". The letter is matched
            // ignoring case and the digit exactly. A value with no "|" has no digit and shows no
            // badge image.
            img.setImageDrawable(null);
            String[] storeLevels = storeLevel.split("\\|");
            if (storeLevels.length < 2) {
                return;
            }
            // A1 A2 A3  B1 B2 B3 C1 C2 C3
            if (storeLevels[0].equalsIgnoreCase("a")) {
                if (storeLevels[1].equals("1")) {
                    img.setImageResource(R.drawable.icon_level_a_1);
                } else if (storeLevels[1].equals("2")) {
                    img.setImageResource(R.drawable.icon_level_a_2);
                } else if (storeLevels[1].equals("3")) {
                    img.setImageResource(R.drawable.icon_level_a_3);
                }
            } else if (storeLevels[0].equalsIgnoreCase("b")) {
                if (storeLevels[1].equals("1")) {
                    img.setImageResource(R.drawable.icon_level_b_1);
                } else if (storeLevels[1].equals("2")) {
                    img.setImageResource(R.drawable.icon_level_b_2);
                } else if (storeLevels[1].equals("3")) {
                    img.setImageResource(R.drawable.icon_level_b_3);
                }
            } else if (storeLevels[0].equalsIgnoreCase("c")) {
                if (storeLevels[1].equals("1")) {
                    img.setImageResource(R.drawable.icon_level_c_1);
                } else if (storeLevels[1].equals("2")) {
                    img.setImageResource(R.drawable.icon_level_c_2);
                } else if (storeLevels[1].equals("3")) {
                    img.setImageResource(R.drawable.icon_level_c_3);
                }
            }
        }
    }


    /**
     * Holds a row's child views so that findViewById runs only when the row is first inflated.
     */
    private class ViewHolder {

        SimpleDraweeView riv_live_store_img;
        ImageView iv_camera;
        TextView tv_store_name;
        ImageView iv_level;
        TextView   tv_level_null;
        TextView tv_watch;
        TextView tv_praise;
        TextView tv_category;
        TextView tv_area;
        TextView tv_distance;
    }
}
