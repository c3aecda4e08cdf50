/*
 * Renders menu items as rows, each with a divider, a name cut by TextUtil.substring to 4, and an
 * icon, and wires each row's click. Items whose icon value starts with "res" open a placer dialog:
 * the click posts a PlacerDialogEvent, sized from the screen and placed relative to the parent
 * view, to the EventControler bus. Other non-empty values get their click handling from an
 * IrectangleTwoStagePlacerData implementation looked up by name. An empty value read at bind time
 * leaves the row without a listener.
 */
package com.jh.amapcomponent.supermap.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.amapcomponent.supermap.utils.HttpUrls;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.PlacerTemplateInterface.event.PlacerDialogEvent;
import com.pelmedor.commonlib.R;

import java.util.List;

public class ListActionAdapter extends MyBaseAdapter<JHMenuItem> {

    /**
     * View the dialog is anchored to: its screen position and width set the event's x and y.
     */
    private View parent;

    public ListActionAdapter(Context context, List<JHMenuItem> data, View parent) {
        super(context);
        this.parent = parent;
        mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        // One row type only, so every row uses the layout from getItemLayoutId.
        return 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_list_action_layout;
    }

    @Override
    public void handleItem(int itemViewType, int position, final JHMenuItem item, ViewHolder holder, boolean isRecycle) {
        final JHMenuItem item1 = mData.get(position);
        // Hides the divider under the last row only; INVISIBLE still reserves its space.
        if (position == mData.size() - 1) {
            holder.get(R.id.view_line).setVisibility(View.INVISIBLE);
        } else {
            holder.get(R.id.view_line).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            holder.get(R.id.text_icon, TextView.class).setVisibility(View.VISIBLE);
            TextUtil.setTextViewValue(holder.get(R.id.text_icon, TextView.class), TextUtil.substring(item.getName(), 4), "");
        } else {
            holder.get(R.id.text_icon, TextView.class).setVisibility(View.GONE);
        }

        // The icon value is read before it may be overwritten below. The click branch further down
        // therefore decides on what the item held at bind time, not on the generated map icon URL.
        String action = item.getIconum();
        if(TextUtils.isEmpty(action) || !action.startsWith("res")){
            item.setIconum(HttpUrls.getMapIcon(item.getBusiness() + ".png"));
        }

        FrescoUtils.setSimpleUrl(holder.get(R.id.img_item_icon, SimpleDraweeView.class), item.getIconum(), TextUtil.dp2px(mContext, 22));

        // Clears any listener left over from the row this recycled view showed before.
        holder.getView().setOnClickListener(null);
        if (!TextUtils.isEmpty(action)) {
            if (action.startsWith("res")) {//应用处理
                holder.getView().setOnClickListener(new PbClickListener() {
                    @Override
                    public void onClickView(View view) {
                        float desity = mContext.getResources().getDisplayMetrics().density;
                        PlacerDialogEvent dialogEvent = new PlacerDialogEvent();
                        // The int math runs before the float conversion. A 1080 px wide screen
                        // gives 1080*231/375 = 665, which divided by a density of 3.0 gives 221
                        // dp.
                        float w = mContext.getResources().getDisplayMetrics().widthPixels * 231 / 375;//可以获取到的宽度
                        dialogEvent.width = (int) (w / desity);
                        // Same scheme for height: 1920*382/667 = 1099 px, then 366 dp at density
                        // 3.0.
                        float h = mContext.getResources().getDisplayMetrics().heightPixels * 382 / 667;//可以获取到的高度
                        dialogEvent.height = (int) (h / desity);
                        int[] location = new int[2];//获取点击控件在屏幕的值
                        parent.getLocationOnScreen(location);
                        // Right-aligns the dialog 5 dp inside the parent's right edge. The formula
                        // is parent left + parent width − dialog width − 5 dp, all in pixels, then
                        // converted to dp; y sits 22 dp below the parent's top.
                        dialogEvent.x = (int) (((float) location[0] + parent.getWidth() - w - TextUtil.dp2px(mContext, 5)) / desity);
                        dialogEvent.y = (int) (((float) location[1] + TextUtil.dp2px(mContext, 22)) / desity);
                        dialogEvent.id = item.getId();
                        EventControler.getDefault().post(dialogEvent);
                    }
                });
            } else {
                // Looked up by component and interface name; if nothing is registered the row
                // keeps no listener.
                IrectangleTwoStagePlacerData impl = (IrectangleTwoStagePlacerData) ImplerControl.getInstance().getImpl("placerTemplate", "IrectangleTwoStagePlacerData", null);
                if (impl != null) {
                    impl.setClickListener(holder.getView(), item);
                }
            }
        }
    }
}
