/*
 * Lists menu items as rows with a divider, a label and an icon. Icon values not starting with
 * "res" are replaced by a map icon URL built from the item's business. Rows whose icon value
 * started with "res" post a PlacerDialogEvent, sized from the screen and placed next to the parent
 * view. Other non-empty values get their click handling from the placer template component.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.PlacerTemplateInterface.event.PlacerDialogEvent;

import java.util.List;

public class ListActionAdapter extends MyBaseAdapter<JHMenuItem> {
    private MapGoverManagerImpl.ImapManagerView mView;
    private View parent;

    public ListActionAdapter(Context context, List<JHMenuItem> data, MapGoverManagerImpl.ImapManagerView mView, View parent){
        super(context);
        this.mView = mView;
        this.parent = parent;
        mData = data;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_list_action_layout;
    }

    @Override
    public void handleItem(int itemViewType, int position, final JHMenuItem item, ViewHolder holder, boolean isRecycle) {
        final JHMenuItem item1 = mData.get(position);
        // The last row hides its divider.
        if (position == mData.size() - 1){
            holder.get(R.id.view_line).setVisibility(View.INVISIBLE);
        }else {
            holder.get(R.id.view_line).setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getName())){
            holder.get(R.id.text_icon,TextView.class).setVisibility(View.GONE);
        }else {
            holder.get(R.id.text_icon,TextView.class).setVisibility(View.VISIBLE);
            // The label is passed through TextUtil.substring with a limit of 4 before display; an
            // empty name hides the label.
            TextUtil.setTextViewValue((holder.get(R.id.text_icon,TextView.class)) , TextUtil.substring(item.getName(),4),"");


        }

        // Keeps the icon value as it was before the rewrite below, so the click decision uses the
        // original value.
        String flag = item.getIconum();

        if (TextUtils.isEmpty(flag)||!flag.startsWith("res")){
            // Writes the map icon URL back into the item, so later binds of the same item see the
            // URL rather than an empty value.
            item.setIconum(HttpUrls.getMapIcon(item.getBusiness()+".png"));

        }

        FrescoUtils.setSimpleUrl( (SimpleDraweeView) holder.get(R.id.img_item_icon,SimpleDraweeView.class) , item.getIconum(),TextUtil.dp2px(mContext,22));

        // If the original icon value is empty, the row is left without a click listener.
        holder.getView().setOnClickListener(null);
        if (!TextUtils.isEmpty(flag)){
            if (flag.startsWith("res")){
                holder.getView().setOnClickListener(new PbClickListener() {
                    @Override
                    public void onClickView(View view) {

                        // Event sizes and coordinates are in dp: pixel values are divided by
                        // density.
                        float desity =  mContext.getResources().getDisplayMetrics().density;

                        //点击模板2
                        PlacerDialogEvent event = new PlacerDialogEvent();

                        // The pixel product is computed in int before it becomes a float. For
                        // example, 1080 × 231 / 375 = 665px, which at density 3 gives a width of
                        // 221.
                        float width = mContext.getResources().getDisplayMetrics().widthPixels *231/375;
                        event.width = (int)(width/desity);
                        // Same for height: 1920 × 382 / 667 = 1099px, giving 366 at density 3.
                        float height=  mContext.getResources().getDisplayMetrics().heightPixels*382/667;
                        event.height = (int)(height / desity);
                        int[] location = new int[2];

                        parent.getLocationOnScreen(location);
                        // Puts the dialog's right edge 5dp inside the parent's right edge and its
                        // top 22dp below the parent's top, on screen.
                        event.x = (int) (( location[0]+parent.getWidth()-width-TextUtil.dp2px(mContext,5))/desity);
                        event.y = (int) (((location[1]+TextUtil.dp2px(mContext,22))/desity));
                        event.id = item.getId();
                        EventControler.getDefault().post(event);

                    }
                });
            }else {
                // If the placer template component is not registered, the row keeps no click
                // listener.
                IrectangleTwoStagePlacerData impl = (IrectangleTwoStagePlacerData) ImplerControl.getInstance().getImpl("placerTemplate", "IrectangleTwoStagePlacerData", null);
                if (impl != null){
                    impl.setClickListener(holder.getView(),item);
                }
            }
        }

    }


}
