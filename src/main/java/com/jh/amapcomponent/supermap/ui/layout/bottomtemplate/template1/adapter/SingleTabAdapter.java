/*
 * Binds tab items that show a button name and icon, and sizes each item so that up to four of them
 * share the screen width. The constructor stores the store id and name and reads the single-view
 * role code once from shared preferences; onBindData then fills the text and image views for each
 * item.
 */
package com.jh.amapcomponent.supermap.ui.layout.bottomtemplate.template1.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.amapcomponent.supermap.mode.response.ResSingleTabData;
import com.jh.amapcomponent.supermap.utils.OnMultiClickListener;
import com.jh.amapcomponent.supermap.utils.SharedPMapUtils;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * description ：单视角模板功能栏
 */
public class SingleTabAdapter extends BaseRecycleAdapter<ResSingleTabData.Content> {

    private int roleTypeSingle;
    private String storeName;
    private String storeid;
    public SingleTabAdapter(Context context, List<ResSingleTabData.Content> datas, int layoutId, String storeid, String storeName) {
        super(context, datas, layoutId);
        this.storeName = storeName;
        this.storeid = storeid;
        // Reads the role code saved under "RoleCode_SingleView" once, at construction, and falls
        // back to 0 when nothing is stored.
        roleTypeSingle = SharedPMapUtils.getInstance().getInt("RoleCode_SingleView",0);
        int width = 0;
        int maxSize = 4;
        if (null != datas && !datas.isEmpty()) {
            // Screen width minus 24dp is split across at most four items. For example, on a 1080px
            // screen at density 3, 1080 - 72 = 1008; six items divide by 4 to give 252px each, and
            // three items give 336px each.
            width = (context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context, 24)) / (datas.size() > maxSize ? maxSize : datas.size());
        }

        // The guard above skips the division when the list is null or empty, so no divide-by-zero
        // happens and the width stays 0.
        setItemWidthAndHeight(width, -1);
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, ResSingleTabData.Content content, int postion) {
        baseHolder.getItemView().setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
            }
        });
        TextUtil.setTextViewValue(baseHolder.getView(R.id.text_tab, TextView.class), content.getButtonName(), "");
        if(!TextUtils.isEmpty(content.getButtonUrl())){
            // Without a button URL the image view is cleared, so a recycled holder does not
            // keep an earlier item's icon.
            FrescoUtils.setSimpleUrl(baseHolder.getView(R.id.img_tab, SimpleDraweeView.class), content.getButtonUrl(), 22);
        } else {
            baseHolder.getView(R.id.img_tab, SimpleDraweeView.class).setImageURI((String) null);
        }
    }
    private void gotoJuBao(String appId, String storeId, String shopId){

    }
}
