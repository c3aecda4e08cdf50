/*
 * Shows a goods detail page's further recommended items in a three-column RecyclerView grid. The
 * list comes in through the constructor and is also saved as JSON in the arguments. getViews sets
 * up the grid and, if the field is empty because the system recreated the fragment, parses the
 * list back from those arguments before attaching the adapter. The fragment has no model or
 * controller of its own.
 */
package com.jh.qgpgoodscomponentnew.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.app.util.CommonUtils;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.utils.SpaceItemDecoration;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.goods.yjrecommend.YJRecommendResDTO;
import com.jh.qgpgoodscomponentnew.adapter.GoodsMoreRecommendedListAdapter;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 商品详情，更多商品推荐
 */
public class GoodsMoreRecommendedFragment extends BaseMenuFragemnt {

    private View rootView;
    private List<YJRecommendResDTO.YJRecommendDTO> goodsInfoDTOList;
    private RecyclerView rl_goods_more_recommended;

    public GoodsMoreRecommendedFragment() {
    }

    /**
     * The system recreates the fragment through the empty constructor, so the list is also kept in
     * the arguments, from which getViews reads it back.
     */
    public GoodsMoreRecommendedFragment(List<YJRecommendResDTO.YJRecommendDTO> goodsInfoDTOList) {
        this.goodsInfoDTOList = goodsInfoDTOList;
        Bundle args = new Bundle();
        args.putString("goodsInfoDTOList", GsonUtil.format(goodsInfoDTOList));
        setArguments(args);
    }

    @Override
    public IBaseModel getIBaseModel() {
        return null;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView because getViews looks up its children there, so
        // onCreateView has to run first.
        rootView = inflater.inflate(R.layout.qgp_fragment_goods_more_recommended, null);
        return rootView;
    }

    @Override
    public void getViews() {
        rl_goods_more_recommended = (RecyclerView) rootView.findViewById(R.id.rl_goods_more_recommended);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rl_goods_more_recommended.setLayoutManager(gridLayoutManager);
        // The decoration is built from 15dp and 6dp converted to pixels and the column count 3,
        // which matches the grid's span count.
        rl_goods_more_recommended.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(getContext(), 15), CommonUtils.dp2px(getContext(), 6), 3));
        rl_goods_more_recommended.setItemAnimator(new DefaultItemAnimator());

        // The in-memory list is used when present. The arguments are only parsed when the field is
        // null, as happens after recreation through the empty constructor.
        if(goodsInfoDTOList == null && getArguments() != null){
            goodsInfoDTOList = GsonUtil.parseList(getArguments().getString("goodsInfoDTOList"), YJRecommendResDTO.YJRecommendDTO.class);
        }
        // When neither source has a list, no adapter is set and the grid stays empty.
        if(goodsInfoDTOList != null){
            GoodsMoreRecommendedListAdapter goodsMoreRecommendedListAdapter =
                    new GoodsMoreRecommendedListAdapter(getContext(), goodsInfoDTOList,"");
            rl_goods_more_recommended.setAdapter(goodsMoreRecommendedListAdapter);
        }

    }

    @Override
    public void setViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
