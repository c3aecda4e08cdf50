/*
 * Connects the publish screen to MyPublishModel. View actions are forwarded to the model, and
 * results come back as events that the model posts. This class receives those events because its
 * constructor registers it with EventControler. destroy has to be called to unregister it,
 * otherwise the bus keeps a reference to the presenter and its view. Load results become showData,
 * noMoreData or showNothing calls, depending on whether the load was a load-more and whether it
 * failed. Delete replies are parsed into a success flag and a message for delSuccess or delFail.
 */
package com.jh.news.mypublish.presenter;

import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.news.mypublish.model.IModelDeal;
import com.jh.news.mypublish.model.MyPublishModel;
import com.jh.news.mypublish.model.dto.DataResultEvent;
import com.jh.news.mypublish.model.dto.DelResultEvent;
import com.jh.news.mypublish.model.dto.PublishResponseDto;
import com.jh.news.mypublish.ui.interfaces.IViewDeal;
import com.jh.news.news.db.MypublishDBHelper;
import com.jh.news.news.model.PublishDto;
import com.jh.util.GsonUtil;

import java.util.Date;
import java.util.List;

public class MyPublishPresenter {
    private IViewDeal iViewDeal;
    private IModelDeal iModelDeal;
    public MyPublishPresenter(IViewDeal iViewDeal) {
        this.iViewDeal = iViewDeal;
        iModelDeal = new MyPublishModel();
        // Registration makes the onEventMainThread handlers reachable, and it stays active until
        // destroy runs.
        EventControler.getDefault().register(this);
    }
    public void getData(Date last){
       iModelDeal.getPublishData(last);
    }
    public void deleData(List<String> ids){
        iModelDeal.deleData(ids);
    }
    public void destroy(){
        // Must be paired with the constructor's register, as the activity does in onDestroy.
        EventControler.getDefault().unregister(this);
    }

    /**
     * 接收数据获取的事件，处理相应的显示与状态
     * @param event
     */
    public void onEventMainThread(DataResultEvent event) {
        PublishResponseDto responseDto = event.getResponseDto();
        boolean addMore = event.isAddMore();
        String errorMsg = event.getErrorMsg();

        // A load-more failure keeps the rows already shown and only reports through noMoreData. A
        // first-page failure replaces the list with the empty view.
        if(addMore){
            //加载更多
            if(errorMsg!=null){
                //获取数据失败
                iViewDeal.noMoreData("获取数据失败");
            }else if(responseDto!=null){
                // Null data is reported as a failure, while an empty list means the end of the
                // list was reached.
                List<PublishDto> data = responseDto.getData();
                if(data==null){
                    //没有返回数据
                    iViewDeal.noMoreData("获取数据失败");
                }else {
                    if(data.size()>0){
                        //有数据，更新数据
                        iViewDeal.showData(data, null);
                    }else {
                        //没有更多数据
                        iViewDeal.noMoreData("没有更多数据了");
                    }
                }
            }
        }else {
            if(errorMsg!=null){
                //获取失败，显示暂无数据
                iViewDeal.showNothing();
            }else if(responseDto!=null){
                List<PublishDto> data = responseDto.getData();
                if(data!=null && data.size()>0){
                    //有数据，更新数据
                    iViewDeal.showData(data, null);
                    // Only a non-empty first page replaces the local cache, and it is cleared
                    // first. After a fresh load of 20 items the cache holds exactly those 20;
                    // load-more pages are never stored.
                    MypublishDBHelper.getInstance().clear();
                    MypublishDBHelper.getInstance().insertList(data);
                }else {
                    //暂无数据
                    iViewDeal.showNothing();
                }
            }else{
                // A result with no response and no error also shows the empty view.
                iViewDeal.showNothing();
            }
        }
    }

    public void onEventMainThread(DelResultEvent event) {
        try {
            String resulst = event.getResulst();
            // An empty reply string comes from a delete request that threw inside the model.
            if(TextUtils.isEmpty(resulst)){
                iViewDeal.delFail("删除失败");
            }else{
                // The reply JSON is read into Response's Code, IsSuccess and Message fields.
                Response response = GsonUtil.parseMessage(resulst, Response.class);
                if(response.isIsSuccess()){
                    //删除成功
                    iViewDeal.delSuccess(response.getMessage());
                }else {
                    //删除失败
                    iViewDeal.delFail(response.getMessage());
                }
            }
        } catch (GsonUtil.JSONException e) {
            e.printStackTrace();
            // A malformed reply is reported as a generic delete failure.
            iViewDeal.delFail("删除失败");
        }
    }
    /**
     * Shape of the delete reply. Only IsSuccess and Message are read.
     */
    private class Response{
        private int Code;
        private boolean IsSuccess;
        private String Message;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        public boolean isIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(boolean isSuccess) {
            IsSuccess = isSuccess;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
