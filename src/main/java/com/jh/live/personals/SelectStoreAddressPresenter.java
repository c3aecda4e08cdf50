/*
 * Backs a map-based store address picker by relaying results from SelectStoreAddModel (location
 * text, reverse-geocode result, marker, camera bounds, go-back) to the view callback. Queries for
 * location, point address, sub-district, city and the selected area go the other way, from the
 * view to the model. It also crops a map snapshot to a 278:150 strip around a screen point and
 * writes it as a PNG into a cache directory. When the write succeeds, the file path is stored on
 * the model's AreaSelectDto. getModel must have run before any delegating method, because they
 * dereference mModel without a null check.
 */
package com.jh.live.personals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ISelectStoreAddViewCallback;
import com.jh.live.models.SelectStoreAddModel;
import com.jh.live.personals.callbacks.ISelectStoreAddCallback;
import com.jh.liveinterface.dto.AreaSelectDto;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/***
 * 选择门店地址
 */
public class SelectStoreAddressPresenter extends BasePresenter implements ISelectStoreAddCallback {

    /**
     * Assigned in getViewCallback; every relay method checks it for null, so results arriving
     * before assignment are dropped.
     */
    private ISelectStoreAddViewCallback mViewCallback;
    /**
     * Kept for dp-to-px conversion and for resolving the cache directories in saveBp.
     */
    private Context context;
    private SelectStoreAddModel mModel;

    public SelectStoreAddressPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
        this.context = context;
    }

    @Override
    public void getViewCallback() {
        // Unchecked cast: a view that does not implement ISelectStoreAddViewCallback causes a
        // ClassCastException here.
        mViewCallback = (ISelectStoreAddViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // The model receives this presenter as its callback, so its results come back through the
        // overridden methods below.
        mModel = new SelectStoreAddModel(this);
    }

    @Override
    public void locationSuccessed(String address) {
        if (mViewCallback != null) {
            mViewCallback.locationSuccessed(address);
        }
    }

    @Override
    public void locationFailed(String failedMsg, boolean isShowNoNet) {
        if (mViewCallback != null) {
            mViewCallback.locationFailed(failedMsg, isShowNoNet);
        }
    }

    public void getLocation() {
        mModel.getLocation();
    }

    @Override
    public void addMaker(LatLng latLng) {
        if (mViewCallback != null) {
            mViewCallback.addMaker(latLng);
        }
    }

    public void getPointAddress(LatLng latLng, boolean isMyPostion) {
        mModel.getPointAddress(latLng, isMyPostion);
    }

    @Override
    public void moveToPosition(LatLng max, LatLng min) {
        if (mViewCallback != null) {
            mViewCallback.moveToPosition(max, min);
        }
    }


    public AreaSelectDto getLocationInfo() {
        return mModel.getLocationInfo();
    }

    @Override
    public void canGoBack() {
        if (mViewCallback != null) {
            mViewCallback.canGoBack();
        }
    }

    public LatLng getPoint() {
        return mModel.getPoint();
    }

    public void querySubDistrict() {
        mModel.querySubDistrict();
    }

    public String getCity() {
        return mModel.getCity();
    }

    public void setLocation(AreaSelectDto location) {
        mModel.setLocation(location);
    }

    @Override
    public void locationSuccessed(RegeocodeAddress regeocodeAddress) {
        if (mViewCallback != null) {
            mViewCallback.locationSuccessed(regeocodeAddress);
        }
    }

    public void cutAndSaveBp(Bitmap bp, Point point, int mapWidth, int mapHeight, LatLng center, String latLngBounds, String city) {
        // cutBp recycles bp after cropping, so the caller must not draw bp again. A null bp yields
        // null and nothing is saved.
        Bitmap bitmap = cutBp(point, mapWidth, mapHeight, bp);
        if (bitmap != null) {
            saveBp(bitmap);
        }
    }

    /***
     * 在地图快照上添加文字
     * @param bitmap
     * @return
     */
    private Bitmap createWatermark(Bitmap bitmap,String title,String address) {
        // Draws the source onto a new ARGB bitmap and overlays a 60%-alpha black band covering the
        // bottom 4/15 of the height. The title (14dp, fake bold) and the address (12dp) are
        // written in white inside the band. For h = 300 the band is 80 px tall, starting at y =
        // 220.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        final int bottomHeight = h * 4 / 15;
        Bitmap bmp = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // 画入原始图片
        TextPaint paint=new TextPaint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        //画入透明矩阵
        paint.setColor(Color.parseColor("#99000000"));
        paint.setStyle(Paint.Style.FILL);
        Rect rect=new Rect(0, h-bottomHeight, w, h);
        canvas.drawRect(rect, paint);
        paint.setTextSize(TextUtil.dp2px(context,14));
        paint.setColor(Color.parseColor("#FFFFFF"));
        rect=new Rect();
        paint.setFakeBoldText(true);
        paint.getTextBounds(title, 0, title.length(), rect);
        int titleHeight = rect.height();
        paint.setFakeBoldText(false);
        paint.setTextSize(TextUtil.dp2px(context,12));
        paint.getTextBounds(address, 0, address.length(), rect);
        int addressHeight = rect.height();
        int space = TextUtil.dp2px(context,5);
        // Centers the combined block of title height, address height and 5dp spacing vertically
        // within the band. For example, a band of 80, a title of 20, an address of 16 and a space
        // of 10 give 17.
        final int startY = ((bottomHeight)-titleHeight-addressHeight-space)/2;
        //此段代码用于计算文字居中对齐
        paint.setTextSize(TextUtil.dp2px(context,14));
        paint.setFakeBoldText(true);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Shifts from the top of the text box to the baseline, using the font's bottom-minus-top
        // metrics and half the measured title height.
        int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + titleHeight / 2;
        // The text is limited to the bitmap width minus 12dp of margin on each side, and it starts
        // 12dp from the left edge.
        canvas.drawText(cutText(w-TextUtil.dp2px(context,12)*2,title,paint), TextUtil.dp2px(context,12), h  - bottomHeight + startY + baseline, paint);
        paint.setTextSize(TextUtil.dp2px(context,12));
        paint.setFakeBoldText(false);
        fontMetrics = paint.getFontMetricsInt();
        baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + titleHeight / 2;
        canvas.drawText(cutText(w-TextUtil.dp2px(context,12)*2,address,paint), TextUtil.dp2px(context,12),  h - startY - (addressHeight-baseline), paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bmp;
    }

    /**
     * Measures with Layout.getDesiredWidth, which requires the paint to actually be a TextPaint,
     * otherwise the casts throw. A maxWidth of 0 falls back to 100dp, and null or empty text
     * returns "".
     */
    public String cutText(int maxWidth,String text,Paint paint) {
        if (maxWidth == 0) {
            maxWidth = TextUtil.dp2px(context,100);
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        boolean isCut = true;
        int ellipsisWidth = (int) Layout.getDesiredWidth("...", 0, "...".length(), (TextPaint) paint);
        // Reserves room for the ellipsis, so a cut result plus "..." still fits the original
        // width. For example, 200 with an ellipsis of 20 leaves 180.
        maxWidth -= ellipsisWidth;
        int textWidth = (int) Layout.getDesiredWidth(text, 0, text.length(), (TextPaint) paint);
        // Text that fits is returned unchanged, with no ellipsis.
        if (textWidth < maxWidth)
            return text;
        while (isCut) {
            int width = (int) Layout.getDesiredWidth(text, 0, text.length(), (TextPaint) paint);
            if (width < maxWidth) {
                isCut = false;
                text = text + "...";
            } else {
                // Drops two characters per pass, then re-measures until the width is under the
                // limit, and only then appends the ellipsis.
                text = text.substring(0, text.length() - 2);
            }
        }
        return text;
    }

    /***
     * 保存截取的地图快照
     * @param bitmap
     */
    private void saveBp(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                String path;
                // Uses the external cache when storage is mounted or built-in (non-removable), and
                // the app's internal cache otherwise.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)
                        || !Environment.isExternalStorageRemovable())
                    path = context.getExternalCacheDir().getPath();
                else
                    path = context.getCacheDir().getPath();
                path = path + "/map_cut";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The current-millis prefix gives each snapshot its own name, so earlier snapshots
                // stay in map_cut.
                path = path + "/" + System.currentTimeMillis() + "map_current.png";


                File imageFile = new File(path);
                if (imageFile.exists()) {
                    imageFile.delete();
                }

                FileOutputStream fos = new FileOutputStream(imageFile);
                // 压缩位图，保存到磁盘文件
                boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                try {
                    fos.flush();
                    // The bitmap is recycled here whether or not compression succeeded, so it
                    // cannot be reused after saveBp.
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (success) {
                    // The path is recorded only on success, so a failed write leaves any previous
                    // path on the location info untouched.
                    mModel.getLocationInfo().setmMapCutPath(path);
                }
                Log.e("mapdev","cut_map---"+(success?"success":"fail")+"--"+path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

    }


    /***
     * 对地图快照进行截取
     * @param point
     * @param mapWidth
     * @param mapHeight
     * @param bitmap
     * @return
     */
    public Bitmap cutBp(Point point, int mapWidth, int mapHeight, Bitmap bitmap) {
        Bitmap mapBits = null;
        // The 278:150 pair fixes the crop's aspect ratio in both map and bitmap coordinates.
        int targetWidth = 278;
        int tagetHeight = 150;
        float mWidth = mapWidth;
        float mHeight = mapHeight;
        // The crop height keeps a 278:150 aspect ratio relative to the map width, capped at the map
        // height. For example, mapWidth 556 gives 300.
        float target_height = mWidth * tagetHeight / targetWidth;
        float target = Math.min(target_height, mHeight);
        float startY;
        int currentPoint_y = point.y;
        // Clamps the crop window inside the map. With mapHeight 1000 and target 300: y=100 gives
        // 0, y=950 gives 700 (window flush with the bottom), and y=500 gives 350 (centered on the
        // point).
        if (currentPoint_y - target / 2 < 0) {
            startY = 0;
        } else if (mHeight - currentPoint_y - target / 2 < 0) {
            startY = ((int) (mHeight - target));
        } else {
            startY = currentPoint_y - target / 2;
        }
        // A null bitmap skips cropping and returns null.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            // Converts startY from map-view coordinates to bitmap pixels. The height comes from
            // the bitmap's own width at the same 278:150 ratio, capped to what the bitmap holds.
            int cropY = (int) (bitmap.getHeight() * startY / mHeight);
            mapBits = Bitmap.createBitmap(bitmap, 0, cropY, width, Math.min((int) width * tagetHeight / targetWidth, bitmap.getHeight() - cropY),
                    null, false);
            // Recycles the source unless createBitmap returned the same instance, so after this
            // call only the returned bitmap is valid.
            if (bitmap != null && !bitmap.equals(mapBits)
                    && !bitmap.isRecycled())
                bitmap.recycle();
        }

        return mapBits;
    }


}
