/*
 * Backs a two-column goods grid for advertised items. Each cell shows a square picture, the name,
 * a sold-out or off-shelf notice, the current and original price, and either a crowdfunding tag or
 * a discount tag. The constructor works out the picture width once. getView then reuses or
 * inflates a cell and hands its data to initData. initData sets each of the views it uses in every
 * branch, so a recycled cell never keeps the previous item's text or visibility. Tapping a
 * crowdfunding tag calls back into the hosting activity to show its dialog.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.base.BaseQGPGridViewActivity;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.goods.dto.advertise.AdvertiseGoodsResDTO;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class AdvertiseGoodsListAdapter extends BaseAdapter {

    /**
     * Serves as the inflater source, the image loader context and the target of the crowdfunding
     * dialog call.
     */
    private BaseQGPGridViewActivity activity;
    private List<AdvertiseGoodsResDTO> goodListResDTOs;
    List<Integer> data;
    /**
     * Fixed once in the constructor; it stays 0 when no activity was given.
     */
    private int perWidth;//图片的宽度
    private LayoutInflater inflater;

    public List<AdvertiseGoodsResDTO> getGoodListResDTOs() {
        return goodListResDTOs;
    }

    public void setGoodListResDTOs(List<AdvertiseGoodsResDTO> goodListResDTOs) {
        this.goodListResDTOs = goodListResDTOs;
    }

    /**
     * A non-null activity is needed before any cell is drawn, because getView inflates through the
     * inflater set here.
     */
    public AdvertiseGoodsListAdapter(List<AdvertiseGoodsResDTO> goodListResDTOs,
            BaseQGPGridViewActivity activity) {
        this.activity = activity;
        this.goodListResDTOs = goodListResDTOs;
        if (activity != null) {
            inflater = LayoutInflater.from(activity);
            perWidth = initImageWidth();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no cells are requested.
        return goodListResDTOs != null ? goodListResDTOs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list yields null; otherwise an out-of-range position throws from
        // List.get.
        if (goodListResDTOs == null || goodListResDTOs.size() == 0) {
            return null;
        } else {
            return goodListResDTOs.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler vh;
        // A fresh cell gets its views looked up once and stored as its tag; a recycled cell reads
        // them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qgp_gridview_common, null);
            vh = new ViewHodler();
            vh.image = (ImageView) convertView.findViewById(R.id.goodslist_image);
            vh.selfImage = (ImageView) convertView.findViewById(R.id.goodslist_image_selfmake);
            vh.name = (TextView) convertView.findViewById(R.id.goodslist_title);
            vh.discountPrice = (TextView) convertView.findViewById(R.id.goodslist_newprice);
            vh.goodslist_message = (TextView) convertView.findViewById(R.id.goodslist_message);
            vh.intensity = (TextView) convertView.findViewById(R.id.goodslist_intensity);
            vh.price = (TextView) convertView.findViewById(R.id.goodslist_oldprice);
            vh.disline = convertView.findViewById(R.id.disline);
            convertView.setTag(vh);
        } else {
            vh = (ViewHodler) convertView.getTag();
        }
        // Reads the list directly, so the position must be below getCount.
        initData(goodListResDTOs.get(position), vh);
        return convertView;
    }

    private void initData(final AdvertiseGoodsResDTO goodListResDTO, ViewHodler vh) {
        // An empty name clears the previous text of a recycled row.
        if (!TextUtils.isEmpty(goodListResDTO.getName())) {
            vh.name.setText(goodListResDTO.getName());
        } else {
            vh.name.setText("");
        }

        // The picture is made square at perWidth, and the same params object is then shared with
        // the self-take overlay so both cover the same area.
        ViewGroup.LayoutParams params = vh.image.getLayoutParams();
        params.width = perWidth;
        params.height = perWidth;

        vh.image.setLayoutParams(params);

        // Only the value 1 shows the overlay, and it uses a business-wide small picture rather
        // than one from this item.
        if (goodListResDTO.getIsEnableSelfTake() == 1) {
            vh.selfImage.setLayoutParams(params);
            String smallPic = BussinessInfoUtil.getSmallPic();

            ImageLoader.load(activity, vh.selfImage, smallPic, 0);
            vh.selfImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the overlay's space in the layout, unlike GONE.
            vh.selfImage.setVisibility(View.INVISIBLE);
        }

        ImageLoader.load(activity, vh.image, goodListResDTO.getPic(), R.drawable.qgp_load_img_fail);

        String message = "";
        // The off-shelf check runs second, so an item with stock 0 and state 1 shows 已下架.
        if (goodListResDTO.getStock() == 0) {
            message = "已售完";//显示售完
        }
        if (goodListResDTO.getState() == 1) {
            message = "已下架";//显示已下架
        }
        if (TextUtils.isEmpty(message)) {
            vh.goodslist_message.setVisibility(View.GONE);
        } else {
            vh.goodslist_message.setVisibility(View.VISIBLE);
            vh.goodslist_message.setText(message);
        }

        vh.discountPrice.setText(NumberUtils.getMoneySymbol()+ goodListResDTO.getRealPriceRemoveZero());
        String oldprice = goodListResDTO.getPriceRemoveZero();
        // The old price and its strike line are shown or hidden together.
        if (!TextUtils.isEmpty(oldprice)) {
            vh.price.setText(NumberUtils.getMoneySymbol() + oldprice);
            vh.price.setVisibility(View.VISIBLE);
            vh.disline.setVisibility(View.VISIBLE);
        } else {
            vh.price.setVisibility(View.GONE);
            vh.disline.setVisibility(View.GONE);
        }

        // Crowdfunding takes priority, so no discount is shown on such an item.
        if (goodListResDTO.isIsActiveCrowdfunding()) {
            vh.intensity.setText("众筹");//显示众筹
            vh.intensity.setClickable(true);
            vh.intensity.setVisibility(View.VISIBLE);
            vh.intensity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("GoodsAppId", goodListResDTO.getAppId());
                    activity.showCrowdfundDialog(bundle);
                }
            });
        } else {
            int intensity = goodListResDTO.getIntensity();
            // String.valueOf of an int is never empty, so the tag is hidden only for 0 or 10; an
            // intensity of 8 shows as 8折.
            if (TextUtils.isEmpty(String.valueOf(intensity)) || intensity == 10 || intensity == 0) {
                vh.intensity.setVisibility(View.GONE);
            } else {
                vh.intensity.setText(goodListResDTO.getIntensity() + "折");//显示折扣
                // The click listener from an earlier crowdfunding binding is still attached to
                // this view.
                vh.intensity.setClickable(false);
                vh.intensity.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Width is half of the screen width after removing 12dp; if 12dp is 36px, a 1080px screen
     * gives (1080 - 36) / 2 = 522.
     */
    private int initImageWidth() {
        WindowManager wm = (WindowManager) activity.getSystemService(
                Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int imageWidth = (width - DensityUtil.dip2px(activity, 12.0F)) / 2;
        return imageWidth;
    }

    /**
     * Holds the looked-up views of one cell and is stored as that cell's tag.
     */
    public class ViewHodler {
        private TextView state;
        private ImageView image;
        private ImageView selfImage;
        private TextView name;
        private TextView discountPrice;
        private TextView price;
        private TextView intensity;
        private TextView goodslist_message;
        private View disline;

    }

}
