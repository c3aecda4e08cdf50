/*
 * Binds address entries to rows that show the address text and a map image with a fixed 28:15
 * width-to-height ratio. Tapping a row opens navigation to the entry's longitude and latitude
 * through the map component, but only if that component is present. The image width can be set
 * with setMapImgWidth; otherwise the first row bound works it out from the screen width and keeps
 * it for later rows.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.collect.manager.DataCollectManager;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.message.MessageDTO;
import com.jh.locationcomponentinterface.constants.NameConstans;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.storescomponentinterface.interfaces.IShowMapView;

public class AddressAdapter extends MyBaseAdapter<MessageDTO.AddressInfo> {

    /**
     * Zero means not yet set, and in that case handleItem computes and stores the width.
     */
    private int mMapImgWidth;
    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same single layout type.
        return 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_address;
    }

    public void setMapImgWidth(int mapImgWidth){
        this.mMapImgWidth = mapImgWidth;
    }

    @Override
    public void handleItem(int viewtype, int position, final MessageDTO.AddressInfo item, ViewHolder holder, boolean scrolling) {
        TextView tvAddress = holder.get(R.id.tv_adress, TextView.class);
        TextUtil.setTextViewValue(tvAddress, item.getAddress(), "");
        holder.get(R.id.iv_link_del).setVisibility(View.GONE);

        SimpleDraweeView imageView = holder.get(R.id.iv_location, SimpleDraweeView.class);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Worked example: on a 1080 px wide screen where 97 dp comes to 291 px, the width is 789
        // and the height is 789 * 15 / 28 = 422, rounded down by integer division.
        if (mMapImgWidth == 0){
            mMapImgWidth = mContext.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(mContext, 97);
        }
        params.width = mMapImgWidth;
        params.height = mMapImgWidth * 15 / 28;
        imageView.setLayoutParams(params);
        // Loads the image at the size just computed, so it matches the view's bounds.
        FrescoUtils.setSimpleUrl(mContext, imageView, item.getAddressUrl(), params.width, params.height);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the map component the tap does nothing.
                if (Components.hasComponent(NameConstans.AMAP_COMPONENT_NAME)) {
                    DataCollectManager.collectData("0x0022", "0x0053", null);

                    // If no implementation is registered, the lookup returns null and the tap is
                    // ignored.
                    IShowMapView iShowMapView = (IShowMapView) ImplerControl.getInstance().getImpl("StoreInfo", IShowMapView.class.getSimpleName(), null);
                    if (iShowMapView != null){
                        iShowMapView.showNaviView(mContext, item.getLongitude(), item.getLatitude(), "", "");
                    }
                }
            }
        });
    }

}
