/*
 * Shows the signed-in user's favorite stories as a pull-to-refresh list backed by a local database
 * copy. Each server fetch in getDataFromService writes the returned rows into
 * MyCollectStorysDBService, and initCacheFavoriteStory then reloads mStoryList from that table, so
 * the screen shows what the database holds rather than the raw response. Tapping a row goes
 * through PayManager before the audio, video or image-text component found in onCreate is opened.
 * In edit mode the IEdit callbacks drive selection and batch deletion, and a confirmed server
 * delete removes the local rows through myHandler. Has-data, no-data and footer-load events are
 * posted through EventControler for listeners outside the fragment.
 */
package com.ixririo.mystorys.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.mypersonalpagerinterface.event.HasDataEvent;
import com.jh.mypersonalpagerinterface.event.NoDataEvent;
import com.jh.mypersonalpagerinterface.event.OnFootLoadCompleteEvent;
import com.jh.mypersonalpagerinterface.event.OnFootLoadEvent;
import com.jh.mypersonalpagerinterface.interfaces.IEdit;
import com.ixririo.mystorys.adapter.MyCollectStoryAdapter;
import com.ixririo.mystorys.netapi.DeleteMyCollectStoryAPI;
import com.ixririo.mystorys.view.StoryMoveDialog;
import com.ixririo.mystorys.view.StoryOperateDialog;
import com.ixririo.publiccomponent.db.MyCollectStorysDBService;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.event.DeleteCollectEvent;
import com.ixririo.publiccomponent.fragment.BaseFragment;
import com.ixririo.publiccomponent.netapi.GetReviewedStoriesAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.ixririo.publiccomponent.util.CacheRefreshManager;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.MVPPlayUtils;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.imagetextshowinterface.constants.MVPImageTextShowConstants;
import com.pelmedor.imagetextshowinterface.interfaces.IImageTextShow;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener,IEdit,View.OnClickListener{
	private final static String TAG="MyFavoriteFragment";
	/**
	 * Handed to the adapter when it is built; it is refilled only from the database by
	 * initCacheFavoriteStory, or cleared on an empty full reload.
	 */
	private List<MediaDTO> mStoryList;
	private RefreshableListView mListViewControl;
	private ListView mListView;
	private MyCollectStoryAdapter mAdapter; 
	private MyCollectStorysDBService db;
	private MediaDTO myOperateStory;
	private StoryOperateDialog mStoryDialog;
	private StoryMoveDialog moveDialog;
	private String mPlaylistId;
	private ImageView loading;
	private AnimationDrawable animationDrawable;
	private View mEmtpyView;
	private Button refreshBt;
	/**
	 * Static, so the flag is shared by every instance: onPause sets it, onResume reloads the
	 * stored rows only while it is set, and initCacheFavoriteStory clears it again.
	 */
	private static boolean reFreshing = true;
	private IImageTextShow imageTextShow;
	private IAudioPlayControl audioPlayControl;
	private IStartAudioPlay startAudioPlay;
	private IVideoPlayControl videoPlayControl;
	private IStartVideoPlayActivity startVideoPlayActivity;
	private Animation loadAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.getInst().logD(TAG, "onCreate");
		mStoryList=new ArrayList<MediaDTO>();
		mPlaylistId=getActivity().getIntent().getStringExtra("playlistId");
		// Each player component is looked up by name and may come back null; every use further
		// down checks for null before calling it.
		imageTextShow = (IImageTextShow) ImplerControl.getInstance().getImpl(
				MVPImageTextShowConstants.MVPImageTextShow,
				"IImageTextShow", null);
		IGetAudioPlayControl getPlayControl = (IGetAudioPlayControl) ImplerControl
				.getInstance().getImpl(
						MVPAudioPlayConstants.MVPAudioPlay,
						"IGetAudioPlayControl", null);
		if (getPlayControl != null) {
			audioPlayControl = getPlayControl.getControl(getActivity());
		}
		startAudioPlay = (IStartAudioPlay) ImplerControl.getInstance().getImpl(
				MVPAudioPlayConstants.MVPAudioPlay,
				"IStartAudioPlay", null);
		videoPlayControl = (IVideoPlayControl) ImplerControl.getInstance().getImpl(
				MVPVideoPlayConstants.MVPVideoPlay, 
				"IVideoPlayControl", null);
		startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl.getInstance().getImpl(
				MVPVideoPlayConstants.MVPVideoPlay, 
				"IStartVideoPlayActivity", null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_favorite, null);
		mListViewControl = (RefreshableListView) view.findViewById(R.id.pull_refresh_list);
		mListView = mListViewControl.getRefreshableView();
		// Pulling stays off until a fetch returns at least one row, which then switches the list
		// to both directions.
		mListViewControl.setMode(PullToRefreshBase.Mode.DISABLED);
		mListViewControl.setOnRefreshListener(this);
		mListViewControl.setShowIndicator(false);
		mListView.setOnItemClickListener(this);

		//设置空值显示图片
		mEmtpyView = view.findViewById(R.id.nodata);
		refreshBt = (Button) mEmtpyView.findViewById(R.id.nodatafreshbt);
		mEmtpyView.setClickable(false);
		refreshBt.setClickable(false);
		mEmtpyView.setOnClickListener(this);
		refreshBt.setOnClickListener(this);
		loading = (ImageView)view.findViewById(R.id.loadView);
		// The initial load is type 0, a full reload that replaces the cached rows for this user,
		// so the database service is there before its answer.
		db = new MyCollectStorysDBService(getActivity());
		getDataFromService(0);
		return view;
	}
	
	/**
	 * With rows in the table, mStoryList is replaced by every stored favorite of the last user, of
	 * all media types; with an empty table the list is left as it is and NoDataEvent is posted.
	 * HasDataEvent is posted here only when the adapter exists, and it is first created by a
	 * server answer.
	 */
	private void initCacheFavoriteStory() {
		reFreshing = false;
		db = new MyCollectStorysDBService(getActivity());
		String userId = ILoginService.getIntance().getLastUserId();
		List<MediaDTO> dtos = db.queryMyCollectStorys(userId, StoryUtil.MediaType.all);
		if (dtos != null && dtos.size() > 0) {
			mStoryList.clear();
			mStoryList.addAll(dtos);
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged(dtos);
				EventControler.getDefault().post(
						new HasDataEvent(MyFavoriteFragment.class.getName()));
			}
		} else {
			EventControler.getDefault().post(
					new NoDataEvent(MyFavoriteFragment.class.getName()));
		}
	}

	/**
	 * type 0 is a full reload, 1 uses the first item's id as the cursor, and 2 uses the last
	 * item's id to page older items. With an empty list the cursor is null whatever the type.
	 * Without network a toast is shown, the loading state ends and the empty view can be tapped
	 * to retry.
	 */
	private void getDataFromService(final int type) {
		showDialog("");
		if (!NetworkUtils.isNetworkAvaliable(getActivity())) {
			Toast.makeText(getActivity(), R.string.errcode_network_unavailable,
					Toast.LENGTH_SHORT).show();
			dismissDialog();
			mListView.setEmptyView(mEmtpyView);
			refreshBt.setClickable(true);
			mEmtpyView.setClickable(true);
			mListViewControl.onRefreshComplete();
		} else {
			CacheRefreshManager.getInstance().refresh_MyCollectStorys();
			// With cached items A, B, C, type 1 sends A's id, type 2 sends C's id, and type 0
			// sends null.
			String lastId = null;
			if (mStoryList != null && mStoryList.size() > 0) {
				if (type == 1) {
					lastId = mStoryList.get(0).getId();
				} else if (type == 2) {
					lastId = mStoryList.get(mStoryList.size() - 1).getId();
				}
			}
			final String userId = ILoginService.getIntance().getLastUserId();
			GetReviewedStoriesAPI api = new GetReviewedStoriesAPI(AppSystem.getInstance()
					.getAppId(), 20,
					ILoginService.getIntance().getLastUserId(), 3,
					lastId);
			new BBStoryHttpResponseHandler(api,
					new BasicResponse.APIFinishCallback() {
						@Override
						public void onRemoteApiFinish(BasicResponse response,
								String displayErrMessage) {
							// The loading animation is hidden before the detach check, so it also
							// stops when the fragment has lost its activity.
							dismissDialog();
							if (getActivity() == null) {
								return;
							}
							// The adapter is built lazily on the first answer, over mStoryList;
							// until then the edit callbacks that check mAdapter do nothing.
							if (mAdapter == null) {
								try {
									FragmentActivity activity = getActivity();
									if (activity == null) {
										return;
									}
									mAdapter = new MyCollectStoryAdapter(activity, mStoryList);
								} catch (NullPointerException e) {
									e.printStackTrace();
									return;
								}
								mListView.setAdapter(mAdapter);
							}
							// The empty view is attached only here or on the no-network path, so
							// it cannot appear while the first request is still pending.
							mListView.setEmptyView(mEmtpyView);
							refreshBt.setClickable(true);
							mEmtpyView.setClickable(true);
							GetReviewedStoriesAPI.GetReviewedStoriesResponse res = (GetReviewedStoriesAPI.GetReviewedStoriesResponse)response;
							if(res != null && res.getStatus())
							{
								// A full reload first wipes this user's stored rows, so items gone
								// from the server vanish locally; paged loads keep the stored rows
								// and add the new page.
								if(type == 0){
									db.deleteMyCollectStorys(userId);
								}
								List<CategoryStoryResponseDTO> dtos = res.getStoryList();
								if(dtos!=null && dtos.size()>0){
									// The page is inserted into the database and the visible list
									// is rebuilt from the query, not appended directly, so rows
									// appear in the order the query returns them.
									db.insertMyCollectStorys(userId, dtos);
									initCacheFavoriteStory();
									mListViewControl.setMode(PullToRefreshBase.Mode.BOTH);
									EventControler.getDefault().post(new HasDataEvent(MyFavoriteFragment.class.getName()));
								}else{
									// On an empty full reload the list is cleared and the adapter
									// is given an empty list so old rows leave the screen;
									// initCacheFavoriteStory then finds the wiped table and posts
									// NoDataEvent.
									if (type == 0) {
										mStoryList.clear();
										if (mAdapter != null) {
											mAdapter.notifyDataSetChanged(new ArrayList<MediaDTO>());
										}
									}
									if (mAdapter != null) {
										mAdapter.notifyDataSetChanged();
									}
									initCacheFavoriteStory();
								}
								
							} else {
								// On a failed or null response nothing is written, and the list
								// falls back to the rows already stored.
								initCacheFavoriteStory();
								if (mAdapter != null) {
									mAdapter.notifyDataSetChanged();
								}
							}
							// Posted after every answer, pairing with the OnFootLoadEvent sent by
							// onPullUpToRefresh, before the pull indicator is released.
							EventControler.getDefault().post(new OnFootLoadCompleteEvent());
							mListViewControl.onRefreshComplete();
						}
					});
			BBStoryRestClient.execute(api);
		}
	}

	@Override
	public void onPause() {
		// Makes the next onResume reload the stored rows, so changes to the table made while this
		// screen was paused show up.
		reFreshing = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		if (reFreshing) {
			initCacheFavoriteStory();
		}
		super.onResume();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getDataFromService(0);
		// The loading animation that getDataFromService just started is hidden again at once,
		// leaving only the pull-to-refresh indicator.
		dismissDialog();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getDataFromService(2);
		dismissDialog();
		EventControler.getDefault().post(new OnFootLoadEvent());
	}

	public String getNavigationTag() {
		return "tag0_my_story";
	}

	/**
	 * Handles code 100, sent by delSuccess after the server confirmed a deletion: the story's row
	 * is removed from the local table for the last user and that MediaDTO is marked as not
	 * collected. Other codes are ignored.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 100:
				// 把记录从收藏表中删除
				MediaDTO story = (MediaDTO) msg.obj;
				String userId = ILoginService.getIntance().getLastUserId();
				db.deleteMyCollectStory(userId, story.getId());
				story.setHasCollected(false);
			default:
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	   // In edit mode a tap only toggles the row's checkbox through the holder stored as the view
	   // tag; nothing is played.
	   if (inEdit) {
        	MyCollectStoryAdapter.Holder holder = (MyCollectStoryAdapter.Holder)view.getTag();
        	holder.checkBox.setChecked(!holder.checkBox.isChecked());
        	return;
		}
		if (position < mListView.getHeaderViewsCount()) {
			return;
		}
		// Positions include header views, so with one header a tap at position 3 maps to
		// mStoryList index 2.
		position = position - mListView.getHeaderViewsCount();

		final MediaDTO dto = mStoryList.get(position);
		//支付相关
		if (dto != null ) {
			// Playback is started only from the sucess callback handed to PayManager, so nothing
			// plays unless PayManager calls it.
			PayManager.getInstance().storyPlayDeal(getActivity(), dto.getCategoryId(), dto.getName(), dto.getCoverUrl(), dto.getId(),
					dto.getMediaType(),new PayManager.PayVerify(){
						@Override
						public void sucess() {
							// Audio plays as a queue of every stored audio favorite with the
							// tapped story as current; video hands over the stored video favorites
							// plus the tapped item; image-text opens only that item; any other
							// media type just shows a toast.
							if(dto.getMediaType()==0){
								List<MediaDTO> dtos= db.queryMyCollectStorys(
										ILoginService.getIntance().getLastUserId(),
										StoryUtil.MediaType.audio);
							if (audioPlayControl != null && startAudioPlay != null) {
								audioPlayControl.setPlayMedias(dtos);
								audioPlayControl.setCurrentPlayMedia(dto);
								startAudioPlay.startAudioPlayActivity(getActivity(), AudioFrom.FROMCOLLECT);
							}
							} else if (dto.getMediaType() == 1) {
								List<MediaDTO> dtos = db.queryMyCollectStorys(
										ILoginService.getIntance().getLastUserId(),
										StoryUtil.MediaType.video);
								if (videoPlayControl != null && startVideoPlayActivity != null) {
									videoPlayControl.setPlayMedias(dtos);
									startVideoPlayActivity.startVideoPlayActivity(getActivity(), dto, VideoPlayMode.COMBINE);
								}
							} else if (dto.getMediaType() == 2) {
								if (imageTextShow != null) {
									imageTextShow.startImageTextShowActivity(getActivity(), dto);
								}
							} else {
								Toast.makeText(getActivity(), R.string.not_support, Toast.LENGTH_SHORT).show();
							}
							
						}}, false);
			}
	}

	private void AddToOtherPlayList() {
		if (moveDialog == null) {
			moveDialog = new StoryMoveDialog(getActivity());
		}

		CategoryStoryResponseDTO dto = db.queryMyCollectStory(ILoginService
				.getIntance().getLastUserId(), myOperateStory.getId());
		moveDialog.setStoryExpandDTO(dto);
		moveDialog.forseRefresh();
		moveDialog.show();
	}

	private void deleteMyStory() {
		deleteStoryFromServer(mAdapter.getCheckedList());
	}

	/**
	 * Sends one request carrying the ids of all given stories; a null or empty list sends nothing.
	 * Local cleanup runs only after the server reports success, one delSuccess per story, and then
	 * the adapter drops them all in one call.
	 */
	private void deleteStoryFromServer(final List<MediaDTO> dtos) {
		showDialog("正在删除...");
		if (dtos != null && dtos.size() > 0) {
			List<String> ids = new ArrayList<String>();
			for (MediaDTO mediaDTO : dtos) {
				ids.add(mediaDTO.getId());
			}
			DeleteMyCollectStoryAPI api = new DeleteMyCollectStoryAPI(ids);
			new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
				@Override
				public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
					dismissDialog();
					if (response != null && response.getStatus()) {
						for (MediaDTO mediaDTO : dtos) {
							delSuccess(mediaDTO);
						}
						
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged_del(dtos);
						}
						Context context = getActivity();
						if (context != null) {
							Toast.makeText(context, com.pelmedor.commonlib.R.string.delete_success, Toast.LENGTH_SHORT).show();
						}
						
					} else {
						Context context = getActivity();
						if (context != null) {
							Toast.makeText(context, displayErrMessage, Toast.LENGTH_SHORT).show();
						}
					}
					
				}
				
				// Local removal goes through myHandler as code 100, then MVPPlayUtils is given the
				// story id and DeleteCollectEvent listeners receive the story itself.
				private void delSuccess(final MediaDTO story) {
					Message msg = Message.obtain();
					msg.obj = story;
					msg.what = 100;
					myHandler.sendMessage(msg);
					MVPPlayUtils.getInstance().clearShoucang(story.getId());
					DeleteCollectEvent dce = new DeleteCollectEvent();
					dce.setDto(story);
					EventControler.getDefault().post(
							dce);
				}
			});
			BBStoryRestClient.execute(api);
		}
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Read by onItemClick to switch taps from playing a story to checking its row.
	 */
	private boolean inEdit;
	private boolean chooseAll;
	private boolean doDel;
	@Override
	public void inEdit(boolean edit) {
		this.inEdit = edit;
		if (edit) {
			if (mAdapter != null) {
				mAdapter.inEdit(true);
			}
		}else {
			if (mAdapter != null) {
				mAdapter.inEdit(false);
			}
		}
		
	}
	@Override
	public void cancle() {
		
	}
	@Override
	public void chooseAll(boolean isChecked) {
		if (mAdapter != null) {
			mAdapter.chooseAll(isChecked);
		}
	}
	/**
	 * Any non-null checked list starts a delete, but an empty one makes deleteStoryFromServer send
	 * no request.
	 */
	@Override
	public void doDel() {
		if (mAdapter != null) {
			List<MediaDTO> checkedList = mAdapter.getCheckedList();
			if (checkedList != null) {
				deleteMyStory();
			}
		}
	}
	@Override
	public boolean hasChecked() {
		if (mAdapter != null) {
			List<MediaDTO> checkedList = mAdapter.getCheckedList();
			if (checkedList != null && !checkedList.isEmpty()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Unlike the other edit callbacks this does not check mAdapter, so it must only run after the
	 * first server answer has created the adapter.
	 */
	@Override
	public void clearChecked() {
		List<MediaDTO> checkedList = mAdapter.getCheckedList();
		checkedList.clear();
	}
	
	/**
     * 显示加载动画
     */
	 public void showDialog(String message) {
	    	// The background animation is fetched on every call, and its start is posted to the
	    	// view's queue so it runs after the current UI pass rather than inside it.
	    	animationDrawable = (AnimationDrawable) loading.getBackground();
	    	loading.post(new Runnable() {          
 
                @Override
                public void run() {
                	animationDrawable.start();
                }
            });
            loading.setVisibility(View.VISIBLE);
	    }
	    
	 /**
	  * 隐藏对话框
	  */
	public void dismissDialog() {
    	if (animationDrawable != null) {
    		animationDrawable.stop();
		}
    	loading.clearAnimation();
    	loading.setVisibility(View.GONE);
    }

	@Override
	public boolean hasData() {
		return mStoryList != null && !mStoryList.isEmpty();
	}

	@Override
	public void onClick(View v) {
		// Tapping the empty view or its button hides the empty view and asks for a full reload.
		if(v == mEmtpyView || v == refreshBt){
			//连接后台
			mEmtpyView.setVisibility(View.GONE);
			getDataFromService(0);
		}
		
	}

}
