/*
 * Shows a grid or strip of image thumbnails, each 56dp square, for the ImgList entries of a
 * self-check task. Tapping any thumbnail opens BrowseImgActivity with the source of every image
 * and the index of the one tapped.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.ResGetSelfCurrentTask;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemSelfTaskImgAdapter extends BaseRecycleAdapter<ResGetSelfCurrentTask.ImgList> {

    public ItemSelfTaskImgAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        // Both width and height are 56dp converted to pixels for this screen, the same size used
        // below for loading the image.
        setItemWidthAndHeight(TextUtil.dp2px(context, 56),TextUtil.dp2px(context, 56));
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final ResGetSelfCurrentTask.ImgList object, final int postion) {
        SimpleDraweeView mImageView = baseHolder.getView(R.id.simple_image, SimpleDraweeView.class);
        // Loads the picture at 56dp converted to pixels, matching the item size set in the
        // constructor.
        FrescoUtils.setSimpleUrl(mImageView, object.getPictureSrc(), TextUtil.dp2px(context, 56));
        baseHolder.getItemView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The URL list is built from datas at click time in adapter order, so postion is
                // the index of the tapped image in the list passed on.
                ArrayList<String> list = new ArrayList<>();
                for( ResGetSelfCurrentTask.ImgList model:datas){
                    list.add(model.getPictureSrc());
                }
                BrowseImgActivity.toStartAcitivity(context,postion,list);
            }
        });
    }
}
