/*
 * Loads pages of stories for a content list view, choosing the source by fromWhere. For the
 * collect source it requests reviewed stories for the last user and stores any returned rows in
 * the local collected-stories table. It then rebuilds the list from everything that table holds
 * for that user, converting each MediaDTO. Any other source requests the story list for the view's
 * category id. A first load (isLoadMore false) also refreshes the category cache and removes
 * new-message marks before requesting. Results go to the view's callback together with isLoadMore,
 * and failures only show a non-empty message.
 */
package com.ixririo.audioplay.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.db.MyCollectStorysDBService;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netapi.GetReviewedStoriesAPI;
import com.ixririo.publiccomponent.netapi.GetReviewedStoriesAPI.GetReviewedStoriesResponse;
import com.ixririo.publiccomponent.netapi.GetStoryListAPI;
import com.ixririo.publiccomponent.netapi.GetStoryListAPI.GetStoryListResponse;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.push.MVPMessageManager;
import com.ixririo.publiccomponent.util.CacheRefreshManager;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.StoryUtil.StorySortID;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPContentVP.IMVPContentPresenter;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPContentVP.IMVPContentView;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse.APIFinishCallback;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.List;

public class MVPAudioContentPresenter implements IMVPContentPresenter {
	/**
	 * Supplies the activity, category id, last id and media types, and receives the loaded list.
	 */
	private IMVPContentView<IMVPContentPresenter, CategoryStoryResponseDTO> mIMVPContentView;
	/**
	 * Number of items asked for per request.
	 */
	private final static int PAGE_SIZE = 20;
	/**
	 * Compared with AudioFrom.FROMCOLLECT to pick the source. Any other value, including null,
	 * uses the general story list.
	 */
	private String fromWhere;

	/**
	 * Registers this presenter on the view, so the view must not be null.
	 */
	public MVPAudioContentPresenter(IMVPContentView<IMVPContentPresenter, CategoryStoryResponseDTO> mIMVPContentView,final String fromWhere) {
		this.mIMVPContentView = mIMVPContentView;
		this.fromWhere = fromWhere;
		this.mIMVPContentView.setPresenter(this);
	}

	@Override
	public void start() {

	}

	@Override
	public void destory() {
		
	}
	
	@Override
	public void getNetData(boolean isLoadMore, final String appid) {
		final Activity activity = mIMVPContentView.getActivity();
		// Offline, only a toast appears: nothing is requested and the view's callback is never
		// called.
		if (!NetworkUtils.isNetworkAvaliable(activity)) {
			Toast.makeText(activity, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
		} else {
			// A list holding the view's single category id, used only by the general story
			// request.
			List<String> strs = new ArrayList<String>();
			strs.add(mIMVPContentView.getCategoryId());
			// Only a first-page load refreshes the category cache and clears new messages, both
			// with an empty id and the given appid.
			if (!isLoadMore) {
				CacheRefreshManager.getInstance().refresh_CategoryStorys("", appid);
				MVPMessageManager.getInstance().removeNewMessage(activity, "", appid);
			}
			// The view's cursor, which is sent only when loading more.
			String lastId = mIMVPContentView.getLastId();
			boolean isAsc = true;//除收藏之外，其他列表升序
			BBStoryServerAPI api = null;
			// The collect source uses the app id from AppSystem rather than the appid argument.
			// Its cursor argument is lastId when loading more, and null otherwise.
			if(AudioFrom.FROMCOLLECT.equals(fromWhere)){
				String userIdTemp =null;
				if(isLoadMore){
					userIdTemp =lastId;
				}
				api = new GetReviewedStoriesAPI(AppSystem.getInstance().getAppId(), PAGE_SIZE,
						ILoginService.getIntance().getLastUserId(), 3, userIdTemp);
			}else{
				// Arguments: the given appid, default sort order, ascending, page size, lastId on
				// load-more or "" on a first load, the one-category list, and the view's media
				// types.
				api = new GetStoryListAPI(appid, StorySortID.defaultOrder.value(), isAsc, PAGE_SIZE, isLoadMore ? lastId : "", strs, null, mIMVPContentView.getMediaTypeList());
			}
			
			new BBStoryHttpResponseHandler(api, new APIFinishCallback() {

				@Override
				public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
					if (response != null && response.getStatus()) {
						// Stays null when the collect table yields no rows, so the view can
						// receive null.
						List<CategoryStoryResponseDTO> tepList =null;
						if(AudioFrom.FROMCOLLECT.equals(fromWhere)){
							GetReviewedStoriesResponse resp = (GetReviewedStoriesResponse) response;
							List<CategoryStoryResponseDTO> dtos = resp.getStoryList();
							//更新表数据, 20条
							MyCollectStorysDBService myCollectStorysDBService = new MyCollectStorysDBService(activity);
							// Only a non-empty page is written to the table.
							if(dtos!=null&&dtos.size()>0){
								myCollectStorysDBService.insertMyCollectStorys(ILoginService.getIntance().getLastUserId(),dtos);
							}
							//更新列表, 所有数据
							List<MediaDTO> mediaDTOs = myCollectStorysDBService.queryMyCollectStorys(ILoginService.getIntance().getLastUserId(), StoryUtil.MediaType.all);
							// The query reads the table's full contents for the user across all
							// media types. On a load-more the view therefore receives every stored
							// collected story, not just the new page.
							if(mediaDTOs!=null&&!mediaDTOs.isEmpty()){
								if(tepList==null){
									tepList=new ArrayList<CategoryStoryResponseDTO>();
								}
								tepList.clear();
								for (MediaDTO mediaDTO : mediaDTOs) {
									tepList.add(chageDataType(mediaDTO));
								}
							}
							
						}else{
							// The general list is passed on exactly as returned.
							GetStoryListResponse resp = (GetStoryListResponse) response;
							tepList = resp.getStoryList();
						}
						
						mIMVPContentView.callback(tepList, isLoadMore);
					} else {
						// A failure with an empty message is silent.
						if (!TextUtils.isEmpty(displayErrMessage)) {
						    Toast.makeText(activity, displayErrMessage, Toast.LENGTH_SHORT).show();
						}
					}
				}

				// Copies the listed fields one by one, moving publishTimeStr into publishTime.
				// Fields not listed keep the new object's defaults.
				private CategoryStoryResponseDTO chageDataType(MediaDTO mediaDTO) {
					CategoryStoryResponseDTO  categoryStoryResponseDTO =new CategoryStoryResponseDTO();
					categoryStoryResponseDTO.setCategoryId(mediaDTO.getCategoryId());
					categoryStoryResponseDTO.setCategoryName(mediaDTO.getCategoryName());
					categoryStoryResponseDTO.setCollectCount(mediaDTO.getCollectCount());
					categoryStoryResponseDTO.setCommentCount(mediaDTO.getCommentCount());
					categoryStoryResponseDTO.setCoverUrl(mediaDTO.getCoverUrl());
					categoryStoryResponseDTO.setCoverUrlWithHttp(mediaDTO.getCoverUrlWithHttp());
					categoryStoryResponseDTO.setCreatorNickName(mediaDTO.getCreatorNickName());
					categoryStoryResponseDTO.setDownloadCount(mediaDTO.getDownloadCount());
					categoryStoryResponseDTO.setHasCollected(mediaDTO.isHasCollected());
					categoryStoryResponseDTO.setHasPraised(mediaDTO.isHasPraised());
					categoryStoryResponseDTO.setHtml(mediaDTO.getHtml());
					categoryStoryResponseDTO.setId(mediaDTO.getId());
					categoryStoryResponseDTO.setMediaFileName(mediaDTO.getMediaFileName());
					categoryStoryResponseDTO.setMediaType(mediaDTO.getMediaType());
					categoryStoryResponseDTO.setMediaUrl(mediaDTO.getMediaUrl());
					categoryStoryResponseDTO.setName(mediaDTO.getName());
					categoryStoryResponseDTO.setPlayCount(mediaDTO.getPlayCount());
					categoryStoryResponseDTO.setPlayingCount(mediaDTO.getPlayingCount());
					categoryStoryResponseDTO.setPraiseCount(mediaDTO.getPraiseCount());
					categoryStoryResponseDTO.setPublishTime(mediaDTO.getPublishTimeStr());
					categoryStoryResponseDTO.setReportCount(mediaDTO.getReportCount());
					return categoryStoryResponseDTO;
				}

			});
			// execute
			if (api != null) {
				BBStoryRestClient.execute(api);
			}
		}
	}



	

}
