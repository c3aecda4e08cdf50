package com.jh.publicintelligentsupersion.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.publicintelligentsupersion.model.TagPic;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;

import java.util.ArrayList;

/**
 * Shows a list of pictures full screen, one page each, starting at the given position; a tap
 * closes it. The caption reads "n/total", followed by the picture's name when names are given.
 */
public class BrowseImgActivity extends Activity {
    private static final String POSITION = "position";
    private static final String URLS = "urls";
    private static final String IDS = "ids";
    private static final String NAMES = "names";
    private static final String FROM = "from";

    private ArrayList<String> urls;
    private ArrayList<String> names;
    private TextView caption;

    public static void toStartAcitivity(Context context, int position, ArrayList<String> urls) {
        toStartAcitivity(context, position, urls, null, null, null);
    }

    public static void toStartAcitivity(Context context, int position, ArrayList<String> urls, String from) {
        toStartAcitivity(context, position, urls, null, null, from);
    }

    public static void toStartAcitivity(Context context, int position, ArrayList<String> urls, ArrayList<String> ids, ArrayList<String> names) {
        toStartAcitivity(context, position, urls, ids, names, null);
    }

    public static void toStartAcitivity(Context context, int position, ArrayList<TagPic> tagPics, boolean isTagPic) {
        ArrayList<String> urls = new ArrayList<String>();
        if (tagPics != null) {
            for (TagPic pic : tagPics) {
                urls.add(pic.getEleUrl());
            }
        }
        toStartAcitivity(context, position, urls);
    }

    private static void toStartAcitivity(Context context, int position, ArrayList<String> urls, ArrayList<String> ids, ArrayList<String> names, String from) {
        Intent intent = new Intent(context, BrowseImgActivity.class);
        intent.putExtra(POSITION, position);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putStringArrayListExtra(IDS, ids);
        intent.putStringArrayListExtra(NAMES, names);
        intent.putExtra(FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(URLS);
        names = getIntent().getStringArrayListExtra(NAMES);
        if (urls == null) {
            urls = new ArrayList<String>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager);
        caption = new TextView(this);
        caption.setTextColor(Color.WHITE);
        caption.setPadding(0, 0, 0, 40);
        root.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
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
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(BrowseImgActivity.this);
                FrescoUtils.setSimpleUrl(BrowseImgActivity.this, image, urls.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCaption(position);
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        pager.setCurrentItem(position);
        showCaption(position);
    }

    private void showCaption(int position) {
        if (urls.isEmpty()) {
            return;
        }
        String text = (position + 1) + "/" + urls.size();
        if (names != null && position < names.size() && names.get(position) != null) {
            text += "  " + names.get(position);
        }
        caption.setText(text);
    }
}
