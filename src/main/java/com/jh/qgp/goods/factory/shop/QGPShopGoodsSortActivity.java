/*
 * Shows a shop's product categories in a two-column grid. The shop id and a search-page flag come
 * from the launching intent; the list page sends "shopid". setViews seeds the list with an "all
 * goods" entry and starts a network fetch. When the fetch succeeds, second-level and third-level
 * categories are flattened, in order, into the same LinkedList the adapter holds, and the adapter
 * is then refreshed.
 */
package com.jh.qgp.goods.factory.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.goodslisttemplate.utils.DataUtils;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goods.adapter.QGPShopNewSortAdapter;
import com.jh.qgp.goods.dto.shop.QGPShopSecondSortDTO;
import com.jh.qgp.goods.dto.shop.QGPShopThreeSortDTO;
import com.jh.qgp.goods.dto.shop.QgpShopSortDTO;
import com.jh.qgp.goods.factory.view.MyGridDecoration;
import com.jh.qgp.utils.HttpUtils;
import com.pelmedor.commonlib.R;

import java.util.LinkedList;
import java.util.List;

public class QGPShopGoodsSortActivity extends BaseQGPFragmentActivity implements View.OnClickListener {
    private View include_nav_save_button_return, include_nav_save_button_save;
    private TextView include_nav_textview_title;
    private RecyclerView mRecyclerView;
    private QGPShopNewSortAdapter mAdapter;
    private String shopid;
    private boolean isSearchPageFromLast;
    /**
     * The same list instance is given to the adapter, so changing it here and calling
     * notifyDataSetChanged updates the grid.
     */
    private LinkedList<QgpShopSortDTO> ShoppDtoLists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopid = getIntent().getStringExtra("shopid");
        isSearchPageFromLast = getIntent().getBooleanExtra("isSearchPageFromLast",false);
        setContentView(R.layout.activity_qgpshop_goods_sort);
    }

    @Override
    public void getViews() {
        include_nav_save_button_return = findViewById(R.id.include_nav_save_button_return);
        include_nav_textview_title = (TextView) findViewById(R.id.include_nav_textview_title);
        include_nav_save_button_save = findViewById(R.id.include_nav_save_button_save);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_qgp_shop_goods_sort);
    }

    @Override
    public void setViews() {
        include_nav_textview_title.setText("商品分类");
        include_nav_save_button_save.setVisibility(View.GONE);
        MyGridDecoration decoration = new MyGridDecoration(this);
        decoration.setDividier2(R.drawable.my_decoration2_white);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // The list and adapter are built only once. The category fetch below still runs on every
        // setViews call.
        if (mAdapter == null) {
            ShoppDtoLists = new LinkedList<>();
            // Type 0 is the "全部商品" (all goods) entry. It always comes first.
            ShoppDtoLists.add(new QgpShopSortDTO(0, "全部商品", ""));
            mAdapter = new QGPShopNewSortAdapter(this, ShoppDtoLists, shopid);
            mAdapter.setSearchPageFromLast(isSearchPageFromLast);
            mRecyclerView.setAdapter(mAdapter);
        }
        GetNewShopCollect(shopid);
    }

    @Override
    public void setListeners() {
        include_nav_save_button_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.include_nav_save_button_return) {
            finish();
        }
    }

    @Override
    public IBaseModel getIBaseModel() {
        // No model or controller is used. The category request is made directly in
        // GetNewShopCollect.
        return null;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        return null;
    }

    public void GetNewShopCollect(String shopid) {
        String appid = AppSystem.getInstance().getAppId();
        // The shop id goes into the path from HttpUtils, and the app id is added as an appId query
        // parameter.
        String url = HttpUtils.geNewShopCategoriesUrl(shopid) + "?appId=" + appid;
        JHTaskExecutor.getInstance().addTask(new BaseNetTask<String, List<QGPShopSecondSortDTO>>(AppSystem.getInstance().getContext(), new IGetDataCallBack<List<QGPShopSecondSortDTO>>() {
            @Override
            public void getDataSuccess(List<QGPShopSecondSortDTO> result, String flag) {
                // The list is cleared and re-seeded before it is refilled, so repeated loads do
                // not add duplicate entries.
                ShoppDtoLists.clear();
                ShoppDtoLists.add(new QgpShopSortDTO(0, "全部商品", ""));
                // Example: for categories A with children [a1, a2] and B with none, the list
                // becomes: all goods, A (type 2, has children), a1 (type 3), a2 (type 3), B (type
                // 2, no children).
                for (QGPShopSecondSortDTO dto : result) {
                    List<QGPShopThreeSortDTO> threeLists = dto.getChildren();
                    boolean isThree;
                    if (!DataUtils.isListEmpty(threeLists)) {
                        isThree = true;
                    } else {
                        isThree = false;
                    }
                    // 二级分类条目
                    QgpShopSortDTO newDto = new QgpShopSortDTO(2, dto.getName(), isThree, dto.getId());
                    ShoppDtoLists.add(newDto);
                    if (isThree) {
                        ShoppDtoLists.addAll(getThreeSortLists(dto.getId(), threeLists));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                // On failure the list keeps its earlier contents. On the first load that is just
                // the "all goods" entry.
                Toast.makeText(QGPShopGoodsSortActivity.this, "店铺列表加载失败！", Toast.LENGTH_LONG).show();
            }
        }, url, "", QGPShopSecondSortDTO.class, true, true, false) {
            @Override
            public String initReqDto() {
                return "";
            }
        });
    }

    /**
     * Turns each child into a type 3 entry that carries the parent category's id, keeping the
     * children in their given order.
     */
    private List<QgpShopSortDTO> getThreeSortLists(String parentid, List<QGPShopThreeSortDTO> threeLists) {
        LinkedList<QgpShopSortDTO> dtos = new LinkedList<>();
        for (QGPShopThreeSortDTO dto : threeLists) {
            // 三级分类条目
            QgpShopSortDTO newDto = new QgpShopSortDTO(3, parentid, dto.getName(),dto.getId());
            dtos.add(newDto);
        }
        return dtos;
    }
}
