/*
 * Builds the marker View for one map point by inflating the marker layout and filling in its icon,
 * selection overlay, date text and count badge. The instance path looks up the point's body style
 * by id with getMapBodyInfo. It then picks the big or small local icon by comparing the zoom scale
 * with the style's proportion. Icon files are decoded through an LRU cache, using the local paths
 * that DownloadMapIcon writes onto the style beans. The static overload fills the same layout from
 * store records and sets no icon image.
 */
package com.jh.amapcomponent.supermap.presenter.domian;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.mode.response.ResGetMapStoreData;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class GetMapIcon {

    /**
     * With the default sizeOf of 1 per entry, the limit of 100 counts bitmaps, not bytes.
     * getInstance returns a new object on each call, so decoded bitmaps are reused only while the
     * same GetMapIcon is kept.
     */
    private LruCache<String, Bitmap> mMemoryCache = new LruCache<>(100);



    public static GetMapIcon getInstance(Context context) {
        return new GetMapIcon(context);
    }

    public GetMapIcon(Context context) {
    }

    /**
     * Passes every argument straight to the instance getGoverIconLayout.
     */
    public View getMapIcon(List<MapModel> mDatas, List<MapDataSourceBean> mapDataSourceBeans,
                           CategoryMapData.ContentBean.MapInfoListBean mapData,
                           List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean,
                           Context context, boolean click, int type, final int positon, float mScalePerPixel) {
        return getGoverIconLayout(mDatas, mapDataSourceBeans,
                mapData, eventInfoListBean, context, click, type, positon,
                mScalePerPixel);
    }

    /**
     * @param mScalePerPixel     当前缩放级别
     */
    public View getGoverIconLayout(List<MapModel> mDatas, List<MapDataSourceBean> mapDataSourceBeans, CategoryMapData.ContentBean.MapInfoListBean mapData, List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean,
                                   Context context, boolean click, int type, int position, float mScalePerPixel) {
        // Returns null when mDatas is null or position is past its end. For example, an empty list
        // gives size - 1 = -1, so position 0 returns null. mapDataSourceBeans is indexed by the
        // same position and must be at least that long.
        if (mDatas == null || position > mDatas.size() - 1) {
            return null;
        }

        MapDataSourceBean mapDataSourceBean = mapDataSourceBeans.get(position);
        CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean bodyInfoListBean = getMapBodyInfo(mapData, eventInfoListBean, mapDataSourceBean.getMapBodyId());
        // A fresh view is inflated on every call and also stored in layout_2. When no style is
        // found, the bare layout is returned with its defaults.
        layout_2 = LayoutInflater.from(context).inflate(R.layout.map_icon_map_marker_layout, null);
        if (bodyInfoListBean == null) {
            return layout_2;
        }

        boolean isBig = false;
        // Example: mScalePerPixel 0.5 gives a scale of 500, and with proportion 800, 500 < 800, so
        // the big icon, date and count are used. At 1.0 the scale is 1000, so the small icon is
        // used and the date and count stay hidden.
        float scale = 1000 * mScalePerPixel;
        if (scale < bodyInfoListBean.getProportion()) {
            isBig = true;
        }

        LogUtil.println("zjh_isBig" + isBig + "scale:" + scale + " Proportion" + bodyInfoListBean.getProportion());


        ImageView img = (ImageView) layout_2.findViewById(R.id.img_icom_btn);
        // Only the big icon path is tested, and that test gates both the big and the small case.
        // The small path is passed on as it is.
        if (!TextUtils.isEmpty(bodyInfoListBean.getLocalBigIcon())) {
            Bitmap bitmap;
            if (isBig) {
                bitmap = getMapIcon(bodyInfoListBean.getLocalBigIcon());
            } else {
                bitmap = getMapIcon(bodyInfoListBean.getLocalSmallIcon());
            }
            img.setImageBitmap(bitmap);
        }


        ImageView select_img = (ImageView) layout_2.findViewById(R.id.img_map_select);
        // The overlay's visibility follows click. Its image is replaced only when the marker is
        // clicked and a local select path exists; otherwise the layout's own image remains.
        select_img.setVisibility(click ? View.VISIBLE : View.GONE);
        if (click && !TextUtils.isEmpty(bodyInfoListBean.getLocalSelectIcon())) {
            Bitmap bitmapSelect = getMapIcon(bodyInfoListBean.getLocalSelectIcon());
            select_img.setImageBitmap(bitmapSelect);
        }


        // The date view is touched only when the style has isTopTime set; otherwise it keeps the
        // layout's default visibility.
        if (bodyInfoListBean.isTopTime()) {
            TextView textView = (TextView) layout_2.findViewById(R.id.text_map_date);
            if (!TextUtils.isEmpty(mapDataSourceBean.getTimeInfo()) && isBig) {
                textView.setText(mapDataSourceBean.getTimeInfo());
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }


        if (!TextUtils.isEmpty(mapDataSourceBean.getNumberInfo())) {
            TextView view = (TextView) layout_2.findViewById(R.id.text_map_count);
            view.setVisibility(View.VISIBLE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            view.setTextColor(Color.parseColor("#ffc28c82"));
            // parseInt throws NumberFormatException for a non-numeric value, and it leaves this
            // method. Example: 3 shows "3" and 12 shows "9+". A count of 0, or a zoom that selects
            // the small icon, hides the badge.
            int count = Integer.parseInt(mapDataSourceBean.getNumberInfo());
            if (count > 0 && isBig) {
                String st = count + "";
                if (count > 9) {
                    st = "9+";
                }
                view.setText(st);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        return layout_2;
    }

    /**
     * Holds the last marker inflated by the instance getGoverIconLayout and is overwritten on each
     * call.
     */
    View layout_2;

    /**
     * Keyed by file path. A null result from decodeFile is not cached, so a missing file returns
     * null and is tried again on the next call.
     */
    private Bitmap getMapIcon(String path) {
        Bitmap bitmap = mMemoryCache.get(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                mMemoryCache.put(path, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Static variant for store records. When isSmail is true, only the selection overlay is set.
     * Otherwise goverType 4 shows a non-zero count and, for any non-zero mapColor, a non-empty
     * date. Other types show these only when status is not 1 and mapColor is non-zero, and they
     * show the date only for mapColor 1.
     */
    public static View getGoverIconLayout(List<ResGetMapStoreData.StoreBasicList> mDatas, Context context, boolean click, int type, int position, boolean isSmail, int goverType) {
        if (mDatas == null || position > mDatas.size() - 1) {
            return null;
        }

        ResGetMapStoreData.StoreBasicList model = mDatas.get(position);
        View layout_2 = LayoutInflater.from(context).inflate(R.layout.map_icon_map_marker_layout, null);
        int mapColor = model.getMapColor();
        layout_2.findViewById(R.id.img_map_select).setVisibility(click ? View.VISIBLE : View.GONE);
        if (!isSmail) {
            if (goverType == 4) {
                int count = model.getShowCount();
                if (count != 0) {  //数量要显示
                    TextView view = (TextView) layout_2.findViewById(R.id.text_map_count);
                    view.setVisibility(View.VISIBLE);
                    // mapColor 4 gives 9sp text in one colour; any other value gives 12sp in a
                    // second colour. Counts above 9 read "9+".
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mapColor == 4 ? 9 : 12);
                    view.setTextColor(Color.parseColor(mapColor == 4 ? "#ffc28c82" : "#ff5e637b"));

                    String st = count + "";
                    if (count > 9) {
                        st = "9+";
                    }
                    view.setText(st);
                }

                if (mapColor != 0) { //需要显示时间
                    if (!TextUtils.isEmpty(model.getDataDiff())) {
                        TextView textView = (TextView) layout_2.findViewById(R.id.text_map_date);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(model.getDataDiff());
                    }
                }
            } else if (model.getStatus() != 1 & mapColor != 0) {//需要显示时间和数量
                int count = model.getShowCount();
                if (count != 0) {  //数量要显示
                    TextView view = (TextView) layout_2.findViewById(R.id.text_map_count);
                    view.setVisibility(View.VISIBLE);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mapColor == 4 ? 9 : 12);
                    view.setTextColor(Color.parseColor(mapColor == 4 ? "#ffc28c82" : "#ff5e637b"));

                    String st = count + "";
                    if (count > 9) {
                        st = "9+";
                    }
                    view.setText(st);
                }
                if (model.getStatus() != 1 && mapColor == 1) { //需要显示时间
                    if (!TextUtils.isEmpty(model.getDataDiff())) {
                        TextView textView = (TextView) layout_2.findViewById(R.id.text_map_date);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(model.getDataDiff());
                    }
                }
            }
        }

        ImageView img = (ImageView) layout_2.findViewById(R.id.img_icom_btn);
        return layout_2;
    }

    /**
     * Searches the map's own bodies first, then each event's bodies in list order, and returns the
     * first body whose id equals the given id. With no match it falls back to the first body of
     * mapData, which needs mapData to be non-null with a non-empty list.
     */
    public static CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean getMapBodyInfo(CategoryMapData.ContentBean.MapInfoListBean mapData, List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean, String id) {
        if (mapData != null) {
            for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean beanX : mapData.getMapBodyInfoList()) {
                if (beanX.getId().equals(id)) {
                    return beanX;
                }
            }

        }
        if (eventInfoListBean != null) {
            for (CategoryMapData.ContentBean.EventInfoListBean beanPreant : eventInfoListBean) {
                for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean beanX : beanPreant.getMapBodyInfoList()) {
                    if (beanX.getId().equals(id)) {
                        return beanX;
                    }
                }
            }
        }
        return mapData.getMapBodyInfoList().get(0); //默认地图样式
    }
}
