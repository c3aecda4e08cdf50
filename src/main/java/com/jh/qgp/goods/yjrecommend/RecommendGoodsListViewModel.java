/*
 * Builds paged request objects for a recommendation service and keeps the goods received so far.
 * The two request builders set page size, ids and scene, then pick the page option and rank from
 * the load mode. A reply list is expected to go to setRecommendData for a first load or refresh,
 * or to addRecommendData when a further page arrives. The stored list is shared state: an UP_LOAD
 * request reads the rank of its last element, so a non-empty page must be stored before loading
 * more. Each store also updates the flag that isLoadMore reports.
 */
package com.jh.qgp.goods.yjrecommend;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;

import java.util.List;

public class RecommendGoodsListViewModel extends BaseQGPModel {
    /**
     * Written only by setLoadMore; true when the most recently stored page was full.
     */
    private boolean isLoadMore;//是否还有更多
    /**
     * Sent as the page size in every request and also used by setLoadMore as the full-page
     * threshold, so changing it changes both.
     */
    private int pageSize=20;
    private List<YJRecommendResDTO.YJRecommendDTO> recommendDataList;

    /**
     * Returns the held list itself, so changes made through it also change the rank that the next
     * UP_LOAD request reads.
     */
    public List<YJRecommendResDTO.YJRecommendDTO> getRecommendData(){
        return recommendDataList;
    }

    /**
     * 获取商品请求对象
     */
    public YJRecommendReqDTO getShopGoodsReqInfo(ActionModeEnum actionMode, String sceneId) {
        YJRecommendReqDTO yjRecommendReqDTO = new YJRecommendReqDTO();
        YJRecommendReqDTO.Param param =  yjRecommendReqDTO.new Param();
        //每页数量
        param.setPageSize(pageSize);
        //category赋值
        param.setCategory("");

        //设置接口用
        param.setAppid("YOUR_APP_ID");
        //设置接口用2
        param.setEsappid("YOUR_ES_APP_ID");

        // Logged-out users get a fixed all-A id, so the request always carries a user id.
        if (ILoginService.getIntance().isUserLogin()) {
            param.setUserId(ContextDTO.getCurrentUserId());
        }else{
            param.setUserId("AAAAAAAA-AAAA-AAAA-AAAA-AAAAAAAAAAAA");
        }
        param.setSceneId(sceneId);

        // INIT_LOAD, RE_LOAD and DOWN_LOAD all ask for page option 1 from rank 0; any other mode
        // leaves pageOpt and rankNo unset.
        if (actionMode.equals(ActionModeEnum.INIT_LOAD) || actionMode.equals(ActionModeEnum.RE_LOAD)){//第一次加载
            param.setPageOpt(1);
            param.setRankNo(0);
        } else if (actionMode.equals(ActionModeEnum.DOWN_LOAD)){//下拉刷新
            param.setPageOpt(1);
            param.setRankNo(0);
        }else if (actionMode.equals(ActionModeEnum.UP_LOAD)){//上拉加载更多
            param.setPageOpt(2);
            // Continues after the last item held: if the list ends with an item of rank 40, the
            // request carries page option 2 and rankNo 40. A null or empty list makes this line
            // throw.
            int rankNo = recommendDataList.get(recommendDataList.size() - 1).getRankNo();
            param.setRankNo(rankNo);
        }
        yjRecommendReqDTO.setParam(param);

        return yjRecommendReqDTO;
    }

    /**
     * 获取商品请求对象
     */
    public YJRecommendReqDTO getShopGoodsReqInfo2(ActionModeEnum actionMode, String sceneId, String itemId) {
        YJRecommendReqDTO yjRecommendReqDTO = new YJRecommendReqDTO();
        YJRecommendReqDTO.Param param =  yjRecommendReqDTO.new Param();
        //每页数量
        param.setPageSize(pageSize);
        //category赋值
        param.setCategory("");

        //设置接口用
        param.setAppid("YOUR_APP_ID");

        //设置商品id
        param.setItemId(itemId);

        param.setSceneId(sceneId);

        //设置接口用2
        param.setEsappid("YOUR_ES_APP_ID");

        if (actionMode.equals(ActionModeEnum.INIT_LOAD) || actionMode.equals(ActionModeEnum.RE_LOAD)){//第一次加载
            param.setPageOpt(1);
            param.setRankNo(0);
        } else if (actionMode.equals(ActionModeEnum.DOWN_LOAD)){//下拉刷新
            param.setPageOpt(1);
            param.setRankNo(0);
        }else if (actionMode.equals(ActionModeEnum.UP_LOAD)){//上拉加载更多
            param.setPageOpt(2);
            int rankNo = recommendDataList.get(recommendDataList.size() - 1).getRankNo();
            param.setRankNo(rankNo);
        }
        yjRecommendReqDTO.setParam(param);

        return yjRecommendReqDTO;
    }

    /**
     * Keeps the given list object itself rather than a copy, so later addRecommendData calls
     * append into it.
     */
    public void setRecommendData(List<YJRecommendResDTO.YJRecommendDTO> commodityListDTOs) {
        this.recommendDataList = commodityListDTOs;
        setLoadMore(commodityListDTOs);
    }

    public void addRecommendData(List<YJRecommendResDTO.YJRecommendDTO> commodityListDTOs) {
        // Appending before any list has been stored does nothing and leaves isLoadMore unchanged.
        if(this.recommendDataList != null) {
            recommendDataList.addAll(commodityListDTOs);
            setLoadMore(commodityListDTOs);
        }
    }

    public void setLoadMore(List<YJRecommendResDTO.YJRecommendDTO> commodityListDTOs) {
        // Looks only at the newest page, not the total: 20 items gives true, while 19 items or a
        // null list gives false.
        if (commodityListDTOs != null && commodityListDTOs.size() == pageSize) {
            this.isLoadMore = true;
        }else{
            this.isLoadMore = false;
        }
    }

    public boolean isLoadMore(){
        return isLoadMore;
    }

}
