/*
 * Shows patrol images in two columns. After each image loads, its cell is resized to the image's
 * aspect ratio. Tapping a cell opens the image browser at that index, with every picture URL in
 * the list.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.model.res.ResGetPatrolImgList;
import com.jh.precisecontrolcom.selfexamination.utils.DeviceUtils;
import com.jh.precisecontrolcom.selfexamination.utils.ImageThumbnailUtil;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检整改
 */
public class PatrolGridImgAdapter extends BaseRecycleAdapter<ResGetPatrolImgList.Content> {

    /**
     * Cell width: (screen width − 17dp) / 2. For example, 1080px at density 3 gives (1080 − 51) /
     * 2 = 514px.
     */
    int width;
    private int imageWidth;

    public PatrolGridImgAdapter(Context context, List<ResGetPatrolImgList.Content> datas, int layoutId) {
        super(context, datas, layoutId);
        width = (context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context,17))/2;

        // Size asked for in thumbnail URLs: the same usable width divided by
        // ImageThumbnailUtil.SCAL.
        imageWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dip2px(context, 17))/ ImageThumbnailUtil.SCAL;



    }

    @Override
    protected void onBindData(final BaseRecycleHolder baseHolder, final ResGetPatrolImgList.Content content, final int postion) {
        baseHolder.getItemView().setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                //打开viewpager
                ArrayList<String> strings = new ArrayList<>();
                // The URL list is rebuilt on every tap, so it matches the data at that moment and
                // the browser opens on the tapped index.
                for (int i = 0; i < datas.size(); i++) {
                    strings.add(datas.get(i).getPicture());
                }

               BrowseImgActivity.toStartAcitivity(context,postion,strings);
            }
        });

        FrescoUtils.setSimpleUrl(new FrescoUtils.OnImgSize() {
            @Override
            public void onSizeChange(int imgWidth, int imgHeight) {
                //根据图片尺寸设置控件尺寸
                ViewGroup.LayoutParams layoutPare = baseHolder.getItemView().getLayoutParams();
                // Scales the loaded image to the cell width. For example, an 800 × 600 image in a
                // 514px cell gives s ≈ 0.6425 and a height of 385px.
                float s = (float) width/ imgWidth ;

                layoutPare.width = width;
                layoutPare.height = (int) (imgHeight*s) ;

                baseHolder.getItemView().setLayoutParams(layoutPare);
            }
        } , baseHolder.getView(R.id.patrol_list_image,SimpleDraweeView.class),
                ImageThumbnailUtil.getImageThumbnail(content.getPicture(),imageWidth, imageWidth),
                width);
    }
}
