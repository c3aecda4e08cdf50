package com.ixririo.mystorys.mydownload.ui.interfaces;

import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

/**
 * 下载管理页面的显示层接口
 * 
 */
public interface IViewDeal {
	/**
	 * 显示所有数据
	 * 
	 * @param dataList
	 * @param length
	 */
	void showData(List<MyDowloadStoryDTO> dataList, String length);

	/**
	 * 删除成功
	 * 
	 * @param info
	 */
	void delSuccess(String info);

	/**
	 * 删除失败
	 * 
	 * @param info
	 */
	void delFail(String info);

	/**
	 * 显示没有数据
	 */
	void showNothing();

	/**
	 * 未完成界面的数据过滤
	 * 
	 * @param unCompleteList
	 * @param completedLength
	 */
	void showData_UnDone(List<MyDowloadStoryDTO> unCompleteList,
			String completedLength);

	/**
	 * 显示刚下载完成的文件数据
	 * 
	 * @param story
	 */
	void ShowSuccessOne(MyDowloadStoryDTO story);

	/**
	 * 无可供加载数据
	 * 
	 * @param info
	 */
	void noMoreData(String info);
	
	
    /**
     * 点击音频时回调到指定界面
     */
	void clickAudio(List<MediaDTO> medialist, MediaDTO media);
	
	/**
	 * 点击视频时回调页面
	 * @param media
	 */
	void clickVideo(List<MediaDTO> medialist, MediaDTO media);

}
