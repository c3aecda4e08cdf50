package com.ixririo.publiccomponent.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.ixririo.publiccomponent.adapter.ExpressionPageAdapter;
import com.ixririo.publiccomponent.util.ExpressionStorage;

import java.util.Arrays;
import java.util.List;

/**
 * The face picker under the comment box: four pages of faces, each ending with the delete key.
 * A face is handed to the operate as text that shows as the picture; the delete key asks it to
 * delete.
 */
public class ExpressionView extends FrameLayout {
    private ExpressionOperate operate;

    public interface ExpressionOperate {
        void delete();

        void add(SpannableString spannableString);
    }

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ExpressionStorage storage = ExpressionStorage.getInstance();
        final List<List<Integer>> icons = Arrays.asList(storage.getExpIconOne(), storage.getExpIconTwo(),
                storage.getExpIconThree(), storage.getExpIconFour());
        final List<List<String>> texts = Arrays.asList(storage.getExpContentOne(), storage.getExpContentTwo(),
                storage.getExpContentThree(), storage.getExpContentFour());
        ViewPager pager = new ViewPager(context);
        addView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return icons.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                GridView grid = new GridView(getContext());
                grid.setNumColumns(7);
                grid.setAdapter(new ExpressionPageAdapter(icons.get(page), getContext()));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        onFace(texts.get(page), position);
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOperate(ExpressionOperate operate) {
        this.operate = operate;
    }

    private void onFace(List<String> texts, int position) {
        if (operate == null) {
            return;
        }
        if (position == texts.size() - 1) {
            operate.delete();
        } else {
            CharSequence face = ExpressionStorage.getInstance().parStringToSpannable(texts.get(position), getContext());
            operate.add(face instanceof SpannableString ? (SpannableString) face : new SpannableString(face));
        }
    }
}
