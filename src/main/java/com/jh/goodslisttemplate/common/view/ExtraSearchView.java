/*
 * Shows one titled group of selectable tags in a three-column grid, with a summary line that lists
 * the selected tags or reads "全部" when none are selected. In initView a list of more than nine
 * tags is split: the first nine are shown and the rest kept aside, and tapping the arrow or
 * summary hands the rest to the adapter or removes them again. The adapter's selection callback
 * keeps secletedData in step with the user's choices. getSelectedTagIds and clearSelectedTags read
 * and reset that list for the owning filter view.
 */
package com.jh.goodslisttemplate.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.goodslisttemplate.common.adapter.GoodsTagAdapter;
import com.jh.goodslisttemplate.common.interfaces.ISelectCallback;
import com.jh.goodslisttemplate.dto.GoodsTagDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签
 */
public class ExtraSearchView extends RelativeLayout implements View.OnClickListener {
    /***
     * 每行显示的列数
     */
    private static final int Grid_Num = 3;

    /***
     * 商品标签标题和展开
     */
    private TextView goodsTagTitleTV, goodsTagContentTV;

    private ImageView goodsTagIV;
    /***
     * 当前显示的分类列表
     */
    private RecyclerView recyclerView;
    /** 当前显示的商品标签 **/
    private List<GoodsTagDTO> goodsTagList = new ArrayList<>();

    /** 是否展开 **/
    private boolean isExpand;
    /** 是否可以展开 **/
    private boolean isCanExpand = false;
    /** 折叠时隐藏的商品标签 **/
    private List<GoodsTagDTO> allData;

    /**
     * Tags shown while collapsed: the first nine, or the whole list when it has nine or fewer.
     */
    private List<GoodsTagDTO> frontThreeData = new ArrayList<>();
    /**
     * Tags selected through the adapter callback, in the order chosen; it drives the summary text
     * and getSelectedTagIds.
     */
    private List<GoodsTagDTO> secletedData = new ArrayList<>();
    private Context context;

    private String title;

    private GoodsTagAdapter adapter;

    /**
     * In the layout-based constructors goodsTagList stays empty and title stays null, so the grid
     * starts empty.
     */
    public ExtraSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public ExtraSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * The passed list is stored as is, not copied; initView removes items from it when it holds
     * more than nine.
     */
    public ExtraSearchView(Context context, String title, List<GoodsTagDTO> goodsTagList) {
        super(context);
        this.context = context;
        this.goodsTagList = goodsTagList;
        this.title = title;
        initView();
    }

    /**
     * 获取标题栏
     * 
     * @return
     */
    public String getTitle() {
        return title;
    }

    protected void initView() {
        View view = View.inflate(context, R.layout.template_view_extra_search, this);
        goodsTagTitleTV = (TextView) view.findViewById(R.id.qgp_goods_tag_title_tv);
        goodsTagTitleTV.setText(title);
        goodsTagContentTV = (TextView) view.findViewById(R.id.qgp_goods_tag_content_tv);
        goodsTagContentTV.setText("全部");
        goodsTagContentTV.setOnClickListener(this);
        goodsTagIV = (ImageView) view.findViewById(R.id.qgp_goods_tag_iv);
        goodsTagIV.setImageResource(R.drawable.qgp_goods_tag_down);
        goodsTagIV.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.goods_tag_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Grid_Num);
        // Cell gaps come from CommonUtils.dp2px for 6.5 and 8; nested scrolling is turned off for
        // the grid.
        recyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 6.5f), CommonUtils.dp2px(context, 8f)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 超过三行时先只显示前三行
        if (goodsTagList.size() > Grid_Num * 3) {
            for (int i = 0; i < Grid_Num * 3; i++) {
                frontThreeData.add(goodsTagList.remove(0));
            }
            allData = goodsTagList;
            goodsTagList = frontThreeData;
            isCanExpand = true;
        } else {
            isCanExpand = false;
            frontThreeData = goodsTagList;
        }

        // The adapter gets the collapsed list; each selection change adds or removes the tag in
        // secletedData and refreshes the summary.
        adapter = new GoodsTagAdapter(context, goodsTagList, null, new ISelectCallback() {
            @Override
            public void goodsTagSelectedChanged(GoodsTagDTO goodsTagDTO) {
                if (goodsTagDTO.isSelected()) {
                    secletedData.add(goodsTagDTO);
                } else {
                    secletedData.remove(goodsTagDTO);
                }
                showGoodsTagContent();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示选择内容
     */
    private void showGoodsTagContent() {
        if (secletedData.isEmpty()) {
            goodsTagContentTV.setText("全部");
            goodsTagContentTV.setSelected(false);
        } else {
            goodsTagContentTV.setSelected(true);
            StringBuffer stringBuffer = new StringBuffer();
            for (GoodsTagDTO tagDTO : secletedData) {
                stringBuffer.append(tagDTO.getGoodsTag()).append(",").append("  ");
            }
            // Each tag appends a comma and two spaces, so the last three characters are dropped;
            // tags A and B build "A,  B,  " and show "A,  B".
            stringBuffer.delete(stringBuffer.length() - 3, stringBuffer.length());
            goodsTagContentTV.setText(stringBuffer.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == goodsTagIV || v == goodsTagContentTV) {
            // The arrow and the summary both toggle expansion; the arrow icon flips even when no
            // hidden tags exist.
            isExpand = !isExpand;
            if (isExpand) {
                goodsTagIV.setImageResource(R.drawable.qgp_goods_tag_up);
                if (isCanExpand) {
                    // The hidden tags are passed to the adapter with 9, the count shown while
                    // collapsed, and on collapse the adapter is asked to remove from that same
                    // position.
                    adapter.addAll(allData, Grid_Num * 3);
                }
            } else {
                goodsTagIV.setImageResource(R.drawable.qgp_goods_tag_down);
                if (isCanExpand) {
                    adapter.removeAll(Grid_Num * 3, allData.size());
                }
            }
        }
    }

    /**
     * 获取选择的id
     * 
     * @return
     */
    public List<String> getSelectedTagIds() {
        // Returns null, not an empty list, when nothing is selected, so callBack then sets a null
        // id list.
        List<String> selectedTagIds = null;
        if (!secletedData.isEmpty()) {
            selectedTagIds = new ArrayList<String>();
            for (GoodsTagDTO tagDTO : secletedData) {
                selectedTagIds.add(tagDTO.getId());
            }
        }
        return selectedTagIds;
    }

    /**
     * 清空选择的数据
     */
    public void clearSelectedTags() {
        // Unmarks each selected tag, empties the list, resets the summary and redraws the grid;
        // does nothing when no tag is selected.
        if (!secletedData.isEmpty()) {
            for (GoodsTagDTO tagDTO : secletedData) {
                tagDTO.setSelected(false);
            }
            secletedData.clear();
            showGoodsTagContent();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives each cell a left gap of space and a bottom gap of lineSpace, except the first column,
     * which gets no left gap; the column test uses a literal 3 matching Grid_Num, so position 6
     * starts the third row.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int lineSpace;

        public SpaceItemDecoration(int space, int lineSpace) {
            this.space = space;
            this.lineSpace = lineSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = lineSpace;
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }
}
