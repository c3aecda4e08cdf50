// Stand-in for the TouchGallery adapter (this app's own fork of it, not served): pages of views and of atlas photos loaded from their address.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.v4.AtlasContentImageDto;

import java.util.List;

public class UrlPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<Object> mItems;
    private final AtlasContentActivity.SingleClick mSingleClick;

    public UrlPagerAdapter(Context context, List<Object> items, AtlasContentActivity.SingleClick singleClick) {
        mContext = context;
        mItems = items;
        mSingleClick = singleClick;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = mItems.get(position);
        View page;
        if (item instanceof View) {
            page = (View) item;
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
        } else {
            SimpleDraweeView image = new SimpleDraweeView(mContext);
            image.setScaleType(SimpleDraweeView.ScaleType.FIT_CENTER);
            image.setImageURI(((AtlasContentImageDto) item).getPhotoAdress());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSingleClick != null) {
                        mSingleClick.isSingleClick();
                    }
                }
            });
            page = image;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
