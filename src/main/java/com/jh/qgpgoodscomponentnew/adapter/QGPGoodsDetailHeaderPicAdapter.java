/*
 * Supplies the header carousel on the goods detail page, with one full-size, stretched ImageView
 * per picture. Tapping a page opens QGPGoodsImageShowActivity with the whole picture list and the
 * tapped index. refreshdata adds the carousel images of a selected stock entry to a list and swaps
 * that list in.
 */
package com.jh.qgpgoodscomponentnew.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.goods.dto.MyPictures;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsImageShowActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品详情 头部轮播图
 */
public class QGPGoodsDetailHeaderPicAdapter extends PagerAdapter {

    private Context context;
    private List<MyPictures> picLists;

    public QGPGoodsDetailHeaderPicAdapter(Context context, List<MyPictures> picLists) {
        this.picLists = picLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return picLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is a new ImageView made in code; destroyItem removes it, and nothing is
        // reused.
        ImageView view_image = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view_image.setLayoutParams(layoutParams);
        view_image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The listener keeps the list and position as they are now. After refreshdata swaps in
        // another list, an existing page still opens with the old one.
        view_image.setOnClickListener(new OnClickAdsListener(picLists, position));
        ImageLoader.load(context, view_image, picLists.get(position).getPicturesPath(), R.drawable.qgp_load_img_fail);
        container.addView(view_image);
        return view_image;
    }

    class OnClickAdsListener implements View.OnClickListener {
        private int position;
        private List<MyPictures> pics;

        public OnClickAdsListener(List<MyPictures> adsDataList, int position) {
            this.pics = adsDataList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            QGPGoodsImageShowActivity.startViewPic(context, pics, position);
        }
    }

    /**
     * 带sku信息更新轮播图
     */
    public void refreshdata(List<MyPictures> curlist, CommodityStocks stocks) {
        // The stock's carousel URLs are appended to curlist itself, so the caller's list grows:
        // two pictures plus three URLs give five pages. With no stock or no carousel images,
        // curlist is shown as it is.
        if (stocks != null && !DataUtils.isListEmpty(stocks.getCarouselImgs())) {
            List<MyPictures> list = new ArrayList<>();
            for (String url : stocks.getCarouselImgs()) {
                MyPictures pic = new MyPictures();
                pic.setPicturesPath(url);
                list.add(pic);
            }
            curlist.addAll(list);
        }
        this.picLists = curlist;
        this.notifyDataSetChanged();
    }

}
