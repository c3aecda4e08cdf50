/*
 * Refresh variant of NewLoadMoreNewsTask. It builds the query for refreshing one part and decides
 * where newly received news go in the inherited tempList. New items go to the front, but an item
 * pinned on top at index 0 is kept ahead of them.
 */
package com.jh.news.imageandtest.newdb;

import android.content.Context;
import android.view.View;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HomeSharedPrefreshUtil;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.QueryPart;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.Date;
import java.util.List;

public class NewRefreshPartTask extends NewLoadMoreNewsTask {

    public NewRefreshPartTask(Context context, int listPosition, List<PartDTO> partsDTO, View activeView, PullToRefreshView pulllist, String parentId,String lbsCode) {
        super(context,listPosition,partsDTO,activeView,pulllist,parentId, lbsCode);
    }
    public NewRefreshPartTask(Context context, int listPosition, List<PartDTO> partsDTO, View activeView, PullToRefreshView pulllist, String parentId, int orderType, String lbsCode) {
        super(context,listPosition,partsDTO,activeView,pulllist,parentId, orderType, lbsCode);

    }
    @Override
    protected QueryPart getQueryPart() {
        QueryPart queryPart;
        if (part != null) {
            List<ReturnNewsDTO> dao =part.getDefaultNews();
            // isEnd is 0 while the part still has default news and 1 otherwise. The page size is
            // 20, modTime is passed as null, and the date after isEnd is the last modify time
            // stored for parentId.
            int isEnd = (dao != null && dao.size() > 0) ? 0 : 1;
            Date modTime = null;
            queryPart = new QueryPart(part.getPartId(), 20,modTime,isEnd, new Date( HomeSharedPrefreshUtil.getInstance().getLastModifyTime(parentId)),paperId,parentId,part.getOrderType(), lbsCode);
        } else {
            // With no part, the query has no part id, is marked as the end (1), and uses the
            // task's own orderType.
            queryPart = new QueryPart(null, 20,null,1,new Date( HomeSharedPrefreshUtil.getInstance().getLastModifyTime(parentId)),paperId,parentId,orderType, lbsCode);
        }
        return queryPart;
    }

    private boolean isAdType(ReturnNewsDTO news){
        if(news.getNewsAdType()== 22 || news.getNewsAdType()==23){
            return true;
        }
        return false;
    }

    private boolean isTopNews(ReturnNewsDTO news){
        if(news.getOnTop() == 1){
            return true;
        }
        return false;
    }

    @Override
    protected void doubleTopWithSameId(List<ReturnNewsDTO> recieveList){
        // Received items go to the front of tempList in the order they arrived. The different-id
        // case below takes this same path.
        tempList.addAll(0,recieveList);
    }

    @Override
    protected void doubleTopWithUnSameId(List<ReturnNewsDTO> recieveList){
        doubleTopWithSameId(recieveList);
    }


    @Override
    protected void onlyNewTop(List<ReturnNewsDTO> list){
    }

    //不是分页加载时候，注意置顶加新的
    @Override
    protected void addNewData(List<ReturnNewsDTO> list){
        try{
            if(tempList.size() > 0){
                // 第一条是否为置顶
                ANewsDTO mANewsDTO = tempList.get(0);
                // Example: tempList [T, a, b] with T pinned and list [x, y] becomes [T, x, y, a,
                // b]. Without a pinned head, [h, a] becomes [x, y, h, a].
                if (mANewsDTO.getaOntop() == 1) {
                    tempList.remove(0);
                    tempList.addAll(0, list);
                    tempList.add(0, mANewsDTO);
                } else {
                    tempList.addAll(0, list);
                }
            }else{
                tempList.addAll(0, list);
            }
        }catch (Exception e){
            // If anything throws, the new items are simply prepended.
            tempList.addAll(0, list);
            e.printStackTrace();
        }

    }

}
