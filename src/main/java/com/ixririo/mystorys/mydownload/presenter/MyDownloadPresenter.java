/*
 * Connects the download view to MyDownloadModel: view requests go straight to the model, and
 * results come back as events that the onEventMainThread handlers forward to the view. The
 * constructor registers this object with EventControler, so destroy must be called once the view
 * is gone. Every handler checks the view for null before calling it. Results whose list or media
 * item is null are dropped, except for DownloadSuccessEvent.
 */
package com.ixririo.mystorys.mydownload.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.ixririo.mystorys.mydownload.model.IModelDeal;
import com.ixririo.mystorys.mydownload.model.MyDownloadModel;
import com.ixririo.mystorys.mydownload.model.dto.ClickDataEvent;
import com.ixririo.mystorys.mydownload.model.dto.DelResultEvent;
import com.ixririo.mystorys.mydownload.model.dto.DownloadDataEvent;
import com.ixririo.mystorys.mydownload.model.dto.DownloadSuccessEvent;
import com.ixririo.mystorys.mydownload.model.dto.UnDownloadDataEvent;
import com.ixririo.mystorys.mydownload.ui.interfaces.IViewDeal;
import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

/**我的下载的处理类
 */

public class MyDownloadPresenter {
    private IViewDeal iViewDeal;
    private IModelDeal iModelDeal;

    public MyDownloadPresenter(IViewDeal iViewDeal) {
        this.iViewDeal = iViewDeal;
        // Each presenter owns its own model instance.
        iModelDeal = new MyDownloadModel();
        EventControler.getDefault().register(this);
    }

    /**
     * 查询下载成功的
     */
    public void getDownLoadData(Context mContext){
        iModelDeal.getDownloadData(mContext);
    }

    /**
     *查询下载未成功的
     */
    public void getUnDownloadedData(Context mContext){
        iModelDeal.getUnDownloadedData(mContext);
    }

    /**
     * 跳转到音频详情页
     */
     public void getAudioData(Context mContext, String id){
        iModelDeal.getAudioData(mContext,id);
     }

    /**
     * 跳转到视频详情页
     */
    public void getVideoData(Context mContext, String id){
        iModelDeal.getVideoData(mContext,id);
    }

    /**
     * 删除选中的故事
     */
    public void deleData(List<MyDowloadStoryDTO> checkedList_ids){
        // Returns at once; the outcome arrives later as a DelResultEvent.
        iModelDeal.deleData(checkedList_ids);
    }

    /**
     * 下载未完成的故事数据
     */
    public void onEventMainThread(UnDownloadDataEvent ev) {
        List<MyDowloadStoryDTO> und = ev.getUnDownloaded();
        if(und!=null&&iViewDeal!=null){
            iViewDeal.showData_UnDone(und, "");
        }
    }

    /**
     * 下载成功的故事数据
     */
    public void onEventMainThread(DownloadDataEvent ev) {
        List<MyDowloadStoryDTO> downloaded = ev.getDownloaded();
        if(downloaded!=null&&iViewDeal!=null){
            iViewDeal.showData(downloaded,"");
        }
    }

    /**
     * 删除结果
     */
    public void onEventMainThread(DelResultEvent event) {
        String resulst = event.getResulst();
        // A non-empty result shows nothing, so only an empty or null result reaches delSuccess.
        if (TextUtils.isEmpty(resulst)){
            if (iViewDeal!=null)iViewDeal.delSuccess("删除成功");
        }

    }

    /**
     * 点击跳转页面
     */
    public void onEventMainThread(ClickDataEvent ev) {
        MediaDTO dto = ev.getMediaDTO();
        // The model shown only sets the single item, so dtos is passed on exactly as the event
        // holds it, possibly null.
        List<MediaDTO> dtos = ev.getDtos();
        if(dto!=null&&iViewDeal!=null) {
            // Media types other than video or audio are ignored.
            if (StoryUtil.MediaType.video.value() == dto.getMediaType())
                iViewDeal.clickVideo(dtos,dto);
            else if (StoryUtil.MediaType.audio.value() == dto.getMediaType())
                iViewDeal.clickAudio(dtos,dto);
        }
    }

    /**
     * 下载成功后 刷新
     */

    public void onEventMainThread(DownloadSuccessEvent ev) {
        // The media item itself is not null-checked before it reaches the view.
        if (ev != null) {
            MyDowloadStoryDTO mediaDTO = ev.getMediaDTO();
            if (iViewDeal != null) {
                iViewDeal.ShowSuccessOne(mediaDTO);
            }
        }
    }
    /**
     * Must be called to stop this presenter receiving events after its view is gone.
     */
    public void destroy() {
        EventControler.getDefault().unregister(this);
    }
}
