/*
 * Shows the list of downloaded stories and lets the user play, delete or move them. Loading and
 * batch deletion go through MyDownloadPresenter, which answers through the IViewDeal callbacks
 * implemented here, such as showData, delSuccess, clickAudio and clickVideo. A tap plays an item,
 * or toggles its checkbox while edit mode is on through the IEdit methods. A long press opens a
 * bottom sheet for deleting or moving a single item. A static flag reloads the list on each resume
 * that follows a pause, and the audio and video players looked up in onCreateView may be null.
 */
package com.ixririo.mystorys.mydownload.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadDBCache;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.mypersonalpagerinterface.event.HasDataEvent;
import com.jh.mypersonalpagerinterface.interfaces.IEdit;
import com.jh.mypersonalpagerinterface.interfaces.IShowOperate;
import com.ixririo.mystorys.mydownload.presenter.MyDownloadPresenter;
import com.ixririo.mystorys.mydownload.ui.adapter.MyDownloadStoryAdapter;
import com.ixririo.mystorys.mydownload.ui.interfaces.IViewDeal;
import com.ixririo.mystorys.view.StoryMoveDialog;
import com.ixririo.mystorys.view.StoryOperateDialog;
import com.ixririo.publiccomponent.db.DownloadDBService;
import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.filetransfer.Constants;
import com.ixririo.publiccomponent.fragment.BaseFragment;
import com.ixririo.publiccomponent.util.MVPPlayUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 已下载的故事列表
 */
public class DownloadFragment extends BaseFragment implements
		AdapterView.OnItemLongClickListener, IEdit, IViewDeal {

	private ListView mListView;
	private View mEmtpyView;
	private MyDownloadStoryAdapter mAdapter;
	private List<MyDowloadStoryDTO> mDownloadList;
	/**
	 * Static, so every instance shares it: onPause sets it and getDownloadlist clears it, so
	 * onResume reloads only after a pause and not right after onCreateView has already loaded.
	 */
	private static boolean reFreshing = true;
	/**
	 * Story picked by the last long press; the delete and move actions of the bottom sheet both
	 * act on it.
	 */
	private MyDowloadStoryDTO myOperateStory;
	private StoryOperateDialog mStoryDialog;
	private StoryMoveDialog moveDialog;
	private IAudioPlayControl audioPlayControl;
	private IVideoPlayControl videoPlayControl;
	private IStartVideoPlayActivity startVideoPlayActivity;
	private IStartAudioPlay startAudioPlay;
	private MyDownloadPresenter presenter;
	/**
	 * 进入编辑状态的标志
	 */
	private boolean inEdit;
	/**
	 * 下载数据库对象
	 */
	private DownloadDBService db;

	private ProgressDialog loadDialog;
	/**
	 * The adapter receives this value when onCreateView builds it, so setiShowOperate must be
	 * called before then for the adapter to get it; showData reads the current value.
	 */
	private IShowOperate iShowOperate;
	private boolean doDel;
	private View noDataView;
	private boolean chooseAll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDownloadList = new ArrayList<MyDowloadStoryDTO>();
		presenter = new MyDownloadPresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_download, null);
		mListView = (ListView) view.findViewById(R.id.story_list);
		mEmtpyView = view.findViewById(R.id.empty);

		// The adapter gets the same list instance that getDownloadlist clears and hasData reads,
		// so that list object must stay the one created in onCreate.
		mAdapter = new MyDownloadStoryAdapter(getActivity(), mDownloadList,
				iShowOperate);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemLongClickListener(this);
		mListView.setEmptyView(mEmtpyView);
		mListView.setClickable(true);
		mListView.setFocusable(true);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// In edit mode a tap only flips the row's checkbox through the ViewHolder stored
				// as the row view's tag, and no playback starts.
				if (inEdit) {//在编辑状态下选中
					MyDownloadStoryAdapter.ViewHolder holder = (MyDownloadStoryAdapter.ViewHolder) view
							.getTag();
					holder.checkBox.setChecked(!holder.checkBox.isChecked());
				} else {
					//非编辑状态
					if (mDownloadList.get(position).getMediaType() == StoryUtil.MediaType.audio
							.value()) {
						// Only the audio and video media types can be played; any other type shows
						// a not-supported toast.
						getAudioData(mDownloadList.get(position).getId());
					}else if(mDownloadList.get(position).getMediaType() == StoryUtil.MediaType.video
							.value()){
						getVideoData(mDownloadList.get(position).getId());
					}else{
						Toast.makeText(getActivity(), R.string.not_support, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// Same view as mEmtpyView, which is hidden explicitly once data arrives.
		noDataView = view.findViewById(R.id.empty);

		// Each player lookup may return null; clickAudio and clickVideo do nothing unless both
		// objects of their kind were found.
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

		videoPlayControl = (IVideoPlayControl) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,"IVideoPlayControl", null);
		
		startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,"IStartVideoPlayActivity", null);
		
		getDownloadlist();

		return view;
	}

	/**
	 * Clears the flag first so the next onResume does not reload again, then empties the shared
	 * list before the presenter fetches fresh data.
	 */
	private void getDownloadlist() {
		reFreshing = false;
		mDownloadList.clear();
		presenter.getDownLoadData(getActivity());
	}

	/**
	 * Skips the adapter refresh when the fragment is not attached to an activity.
	 */
	private void notifyDataSetChanged() {
		if (isAdded()) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		if (reFreshing == true) {
			getDownloadlist();
		}
		if (mAdapter != null) {
			mAdapter.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		reFreshing = true;
		if (mAdapter != null) {
			mAdapter.onPause();
		}
		super.onPause();
	}

	@Override
	public String getNavigationTag() {
		// Evaluates to "tag0_my_story".
		return "tag0" + "_my_story";
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Long presses on header rows are not handled, and returning false leaves them to default
		// handling. Data rows are shifted by the header count, so with one header, list position 3
		// becomes index 2 of mDownloadList.
		if (position < mListView.getHeaderViewsCount()) {
			return false;
		} else {
			position -= mListView.getHeaderViewsCount();
			onItemLongClick(position);
		}
		return true;
	}

	/**
	 * One StoryOperateDialog is created lazily and reused, and its button handler is set again on
	 * each press. Share and edit do nothing.
	 */
	private void onItemLongClick(final int position) {
		myOperateStory = mDownloadList.get(position);

		if (mStoryDialog == null) {
			mStoryDialog = new StoryOperateDialog(getActivity());

		}
		mStoryDialog.setButtonClickDeal(new StoryOperateDialog.ButtonClickDeal() {

			public void share() {

			}

			public void edit() {

			}

			// The confirmation dialog opens before the sheet closes, and deletion runs only after
			// the user confirms.
			public void delete() {
				showDeleteDialog();
				mStoryDialog.dismiss();
			}

			public void cancle() {
				mStoryDialog.dismiss();
			}

			public void addTo() {
				AddToOtherPlayList();
				mStoryDialog.dismiss();
			}
		});

		Window window = mStoryDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_bottom_enterandout);
		mStoryDialog.show();
	}

	/**
	 * Reuses one move dialog, gives it the long-pressed story and forces it to refresh before
	 * showing.
	 */
	private void AddToOtherPlayList() {
		if (moveDialog == null) {
			moveDialog = new StoryMoveDialog(getActivity());

		}

		moveDialog.setStoryExpandDTO(myOperateStory);
		moveDialog.forseRefresh();
		moveDialog.show();

	}

	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.delete_story);
		builder.setMessage(R.string.delete_story_msg);
		builder.setNegativeButton(R.string.string_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(R.string.string_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteMyStory();
					}
				});
		builder.show();
	}

	/**
	 * Removes one story in this order: its database row, its cache entry keyed by download URL,
	 * its list entry and its player download record. A toast then confirms the deletion.
	 */
	private void deleteMyStory() {
		String userId = ILoginService.getIntance().getLastUserId();
		// A status of HTTP_OK (200) marks a finished download; any other status means the story is
		// still in the unfinished-download table.
		if (myOperateStory.getDownloadStatus() != HttpURLConnection.HTTP_OK) {
			// 删除正在下载的故事
			db.deleteUnDownloadStory(userId, myOperateStory.getId());
		} else {
			db.deleteDownloadedStory(userId, myOperateStory.getId());
		}
		// Rebuilds the download URL used as the cache key. Videos use the video base URL. Audio
		// uses the public prefix only when the app package equals the hard-coded name, and the
		// audio prefix otherwise. Each case appends the story's media URL.
		String urlString = "";
		DownloadDBCache dbCache = DownloadDBCache.getInstance(AppSystem
				.getInstance().getContext());

		if (myOperateStory.getMediaType() == StoryUtil.MediaType.video
				.value()) {
			urlString = Constants.VIDEO_DOWNLOAD_BASE_URL
					+ myOperateStory.getMediaUrl();
		} else {
			if (AppSystem.getInstance().getPackageName()
					.equals("com.jh.bbstory")) {
				urlString = Constants.PUBLIC_DOWNLOAD_URL_PREFIX
						+ myOperateStory.getMediaUrl();
			} else {
				urlString = Constants.AUDIO_DOWNLOAD_URL_PREFIX
						+ myOperateStory.getMediaUrl();
			}
		}

		dbCache.deleteTable(urlString);

		// Removes the story from the list shared with the adapter, then refreshes the adapter only
		// while attached.
		mDownloadList.remove(myOperateStory);
		notifyDataSetChanged();

		MVPPlayUtils.getInstance().clearDown(myOperateStory.getId());

		Toast.makeText(getActivity(), R.string.delete_success,
				Toast.LENGTH_SHORT).show();
	}

	public void getAudioData(String id) {
		presenter.getAudioData(getActivity(), id);
	}

	public void getVideoData(String id){
		presenter.getVideoData(getActivity(), id);
	}
	
	@Override
	public void onDestroyView() {
		if (presenter != null) {
			presenter.destroy();
		}
		super.onDestroyView();
	}

	/**
	 * 进入编辑状态
	 */
	@Override
	public void inEdit(boolean inEdit) {
		if (mAdapter != null) {
			this.inEdit = inEdit;
			mAdapter.setInEdite(inEdit);
		}
	}

	/**
	 * 取消编辑状态
	 */
	@Override
	public void cancle() {
	}

	/**
	 * 全选
	 */
	@Override
	public void chooseAll(boolean choos) {
		if (mAdapter != null) {
			mAdapter.chooseAll(choos);
		}
	}

	/**
	 * 执行删除操作
	 */
	@Override
	public void doDel() {
		// The progress dialog is shown before the selection is checked, and delSuccess dismisses
		// it. When items are checked, the presenter deletes them as one batch.
		showDialog("正在删除....");
		if (mAdapter != null) {
			List<MyDowloadStoryDTO> cheked = mAdapter.getChedkedList();
			if (cheked != null && !cheked.isEmpty()) {
				presenter.deleData(cheked);
			}
		}

	}

	@Override
	public boolean hasChecked() {
		// True when the adapter reports at least one checked story.
		List<MyDowloadStoryDTO> cheked = mAdapter.getChedkedList();
		return cheked != null && cheked.size() > 0;
	}

	@Override
	public void clearChecked() {

	}

	/**
	 * Hides the empty view and tells the host to show its operate controls. HasDataEvent, tagged
	 * with this class name, is posted only for a non-empty list, and the data then goes to the
	 * adapter.
	 */
	@Override
	public void showData(List<MyDowloadStoryDTO> data, String message) {
		noDataView.setVisibility(View.GONE);
		if (iShowOperate != null) {
			iShowOperate.show(true);
		}
		if (data != null && !data.isEmpty()) {
			EventControler.getDefault().post(
					new HasDataEvent(DownloadFragment.class.getName()));
		}
		mAdapter.notifyDataSetChanged(data);
	}

	private void mkChooseAllInit() {
		chooseAll = true;
		chooseAll();
	}

	@Override
	public void noMoreData(String msg) {
	}

	@Override
	public void showNothing() {
	}

	/**
	 * Reads the checked list again so the adapter can drop those rows, then closes the progress
	 * dialog that doDel opened.
	 */
	@Override
	public void delSuccess(String mes) {
		if (mAdapter != null) {
			Toast.makeText(getActivity(), mes, Toast.LENGTH_SHORT).show();
			List<MyDowloadStoryDTO> cheked = mAdapter.getChedkedList();
			mAdapter.notifyDataSetChanged_del(cheked);
			dismissDialog();
		}
	}

	@Override
	public void delFail(String mes) {
	}

	private void chooseAll() {
	}

	public void setiShowOperate(IShowOperate iShowOperate) {
		this.iShowOperate = iShowOperate;
	}

	/**
	 * Plays only the tapped item and ignores mediaDTOs. The playlist becomes a one-element list,
	 * that element becomes current, and the audio screen opens marked as coming from downloads.
	 */
	@Override
	public void clickAudio(List<MediaDTO> mediaDTOs, MediaDTO mediaDTO) {
		if (audioPlayControl != null && startAudioPlay != null) {
			// 只播放点击的这一条
			List<MediaDTO> playMedias = new ArrayList<MediaDTO>();
			playMedias.add(mediaDTO);
			audioPlayControl.setPlayMedias(playMedias);
			audioPlayControl.setCurrentPlayMedia(mediaDTO);
			startAudioPlay.startAudioPlayActivity(getActivity(),
					AudioFrom.FROMDOWNLOAD);
		}
	}

	@Override
	public void clickVideo(List<MediaDTO> mediaDTOs,MediaDTO mediaDTO) {
		// Uses the same one-item playlist as clickAudio, but passes the media straight to the
		// video screen in COMBINE mode without setting a current item.
		if (videoPlayControl != null && startVideoPlayActivity != null) {
			List<MediaDTO> playMedias = new ArrayList<MediaDTO>();
			playMedias.add(mediaDTO);
			videoPlayControl.setPlayMedias(playMedias);
			startVideoPlayActivity.startVideoPlayActivity(getActivity(), 
					mediaDTO, VideoPlayMode.COMBINE);
		}
	}

	@Override
	public void showData_UnDone(List<MyDowloadStoryDTO> data, String message) {

	}

	/**
	 * Reloads the whole list after one story finishes rather than inserting that story.
	 */
	@Override
	public void ShowSuccessOne(MyDowloadStoryDTO dowloadStoryDTO) {
		getDownloadlist();
		noDataView.setVisibility(View.GONE);
	}

	public List<MyDowloadStoryDTO> getCheckedList() {
		return mAdapter != null ? mAdapter.getChedkedList() : null;
	}

	/**
	 * Lazily creates one ProgressDialog and reuses it, replacing its message on each call.
	 */
	public void showDialog(String string) {
		if (loadDialog == null) {
			loadDialog = new ProgressDialog(getActivity());
		}
		loadDialog.setMessage(string);
		loadDialog.show();

	}

	public void dismissDialog() {
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
	}

	@Override
	public boolean hasData() {
		return mDownloadList != null && !mDownloadList.isEmpty();
	}

}
