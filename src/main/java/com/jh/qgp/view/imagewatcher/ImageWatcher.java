package com.jh.qgp.view.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer over the page: the pictures side by side, opened at the one tapped. A tap
 * closes it; a long press tells the listener which picture was held.
 */
public class ImageWatcher extends FrameLayout {
    private final ViewPager pager;
    private final List<Uri> urls = new ArrayList<Uri>();
    private Loader loader;
    private OnPictureLongPressListener longPressListener;

    /** Loads a picture into a view. */
    public interface Loader {
        void load(Context context, Uri uri, ImageView target);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager);
        setVisibility(GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (loader != null) {
                    loader.load(getContext(), urls.get(position), image);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                    }
                });
                image.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (longPressListener != null) {
                            longPressListener.onPictureLongPress(image, urls.get(position), position);
                        }
                        return true;
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    /** Opens the pictures at the one shown by the tapped view in mapping (its key is the index). */
    public void show(ImageView clicked, SparseArray<ImageView> mapping, List<Uri> urlList) {
        urls.clear();
        if (urlList != null) {
            urls.addAll(urlList);
        }
        int index = mapping == null ? -1 : mapping.indexOfValue(clicked);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(index < 0 ? 0 : mapping.keyAt(index), false);
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Closes the viewer if it is open; returns whether it was. */
    public boolean handleBackPressed() {
        if (getVisibility() == VISIBLE) {
            hide();
            return true;
        }
        return false;
    }
}
