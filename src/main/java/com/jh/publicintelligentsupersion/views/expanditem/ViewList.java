/*
 * Shows a one- or two-column pick list for one filter tab. init marks every top-level option that
 * has children and fills the left list. When any such option exists, it also shows a right list
 * seeded with the first option's children. Tapping a parent on the left swaps the right list's
 * children, while tapping a leaf on either side reports its key and value through
 * OnSelectListener.
 */
package com.jh.publicintelligentsupersion.views.expanditem;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.publicintelligentsupersion.R;
import com.jh.publicintelligentsupersion.views.dto.FilterItemModel;
import com.jh.publicintelligentsupersion.views.expandtab.ViewBaseAction;

import java.util.List;

public class ViewList extends LinearLayout implements ViewBaseAction {

    private Context mContext;
    private OnSelectListener mOnSelectListener;
    private ListView mListView, mListView2;
    private String showText;
    private TextAdapter adapter, adapter2;
    private List<FilterItemModel> mSubItems;

    public ViewList(Context context, List<FilterItemModel> mSubItems) {
        super(context);
        this.mContext = context;
        this.mSubItems = mSubItems;
        setBackgroundColor(Color.parseColor("#ffffff"));
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_list_popuwindow, this, true);
        mListView = (ListView) findViewById(R.id.list_01);
        mListView2 = (ListView) findViewById(R.id.list_02);
        boolean needTwo = false;
        // With null options the layout is still inflated, but neither list gets an adapter.
        if (mSubItems != null) {
            for (int i = 0; i < mSubItems.size(); i++) {
                FilterItemModel sub = mSubItems.get(i);
                List<FilterItemModel> items = sub.getSubItems();
                if (items != null && items.size() > 0) {
                    // This mark later tells the left click handler not to report a parent as a
                    // final choice.
                    sub.setItem(true);
                    needTwo = true;
                }
            }
            adapter = new TextAdapter(mContext);
            adapter.setData(mSubItems);
            mListView.setAdapter(adapter);

            if (needTwo) {
                adapter2 = new TextAdapter(mContext);
                // The right list starts with the first option's children, even if a different
                // option is marked selected.
                adapter2.setData(mSubItems.get(0).getSubItems());
                mListView2.setAdapter(adapter2);
                mListView2.setVisibility(View.VISIBLE);
                adapter2.setClick(new TextAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(int postion, FilterItemModel model) {
                        if (mOnSelectListener != null) {
                            mOnSelectListener.getValue(model.getConditionKey(), model.getConditionValue());
                        }
                    }
                });
            }

            adapter.setClick(new TextAdapter.OnItemClick() {
                @Override
                public void onItemClick(int postion, FilterItemModel model) {
                    // adapter2 exists only in two-column mode. In that mode this clears stale
                    // right-side selections and shows the clicked option's children.
                    if (adapter2 != null) {
                        setTwoUnclick(model.getConditionKey());
                        adapter2.setData(model.getSubItems());
                    }
                    // Example: tapping leaf B with key 2 reports (2, B's value). Tapping parent A
                    // only swaps the right list and reports nothing.
                    if (!model.isItem()) {
                        if (mOnSelectListener != null) {
                            mOnSelectListener.getValue(model.getConditionKey(), model.getConditionValue());
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears the selection flag on every child option whose key differs from key, comparing
     * null-safely. For key 3, a child keyed 3 keeps its flag while one keyed 4 loses it.
     */
    public void setTwoUnclick(String key) {
        for (int i = 0; i < mSubItems.size(); i++) {
            List<FilterItemModel> items = mSubItems.get(i).getSubItems();
            if (items != null) {
                for (int j = 0; j < items.size(); j++) {
                    if (key == null ? items.get(j).getConditionKey() != null : !key.equals(items.get(j).getConditionKey())) {
                        items.get(j).setIsSelect(false);
                    }
                }
            }
        }
    }

    public void setDefaultShowText(String showText) {
        this.showText = showText;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Receives the chosen option's key and its display value.
     */
    public interface OnSelectListener {
        public void getValue(String key, String showText);
    }

    public void hide() {

    }

    public void show() {

    }

}
