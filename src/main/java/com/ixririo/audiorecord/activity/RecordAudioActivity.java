/*
 * Runs a screen where the user records a new audio story, edits an existing one, or attaches a
 * local audio file, then adds a title, a rich-text description, a cover photo and a category
 * before saving. bindView reads the intent's moduleType to pick one of three modes, and the
 * resulting recordType then steers back handling, cancellation, duration and saving.
 * RecordStoryView and PlayStoryView are swapped by visibility: a finished recording hands its
 * local path to the player, and audioLocalUrl holds whichever audio is current. On save, getStory
 * copies the form into the shared mStory and records its file pieces and total size, and saveAudio
 * stores the story as un-uploaded and finishes. Camera and gallery trips pause recording or
 * playback through curStatus and act on it again through an mHandle message.
 */
package com.ixririo.audiorecord.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.util.GsonUtil;
import com.ixririo.audiorecord.view.PlayStoryView;
import com.ixririo.audiorecord.view.RecordStoryView;
import com.ixririo.publiccomponent.cache.RecordCache;
import com.ixririo.publiccomponent.db.FileDBService;
import com.ixririo.publiccomponent.db.ImageDBService;
import com.ixririo.publiccomponent.db.MySpeakStorysDBService;
import com.ixririo.publiccomponent.db.UploadAttachmentDBService;
import com.ixririo.publiccomponent.entity.MyUploadStoryDTO;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.filetransfer.TransferManager;
import com.ixririo.publiccomponent.photoload.PhotoManager;
import com.ixririo.publiccomponent.record.activity.RecordBaseActivity;
import com.ixririo.publiccomponent.usermanage.UserInfo;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.ixririo.publiccomponent.util.FilePieceType;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.RichEditText;
import com.pelmedor.audiorecordinterface.interfaces.IPlayAudioView;
import com.pelmedor.audiorecordinterface.interfaces.IRecordAudioView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mystorysinterface.constants.MVPMyStorysConstants;
import com.pelmedor.mystorysinterface.interfaces.IStartMyStorysActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 故事创建页面activity
 * 
 */
public class RecordAudioActivity extends RecordBaseActivity implements
		View.OnClickListener {
	private String filePath;
	private View view;
	private ImageView mPhotoView;
	public static TextView mChooseLables;
	private EditText mStoryName;
	private RecordStoryView mRecordStoryView;
	private PlayStoryView mPlayStoryView;
	private Activity mContext;
	private RichEditText mContent;
	/**
	 * Story being built or edited. It is created empty for new and upload modes and parsed from
	 * the intent in edit mode, and getStory fills it in place on save.
	 */
	private MyUploadStoryDTO mStory;
	private String storyId;
	/**
	 * Duration supplied by the intent in upload mode or by a local-audio pick. Outside create
	 * mode, getStory copies it onto the story only when it is greater than zero.
	 */
	private long mSeconds = 0;
	/**
	 * Total size read from mStory the first time getStory runs. It stays null until then.
	 */
	private Long mBaseTotalSize;

	private String audioLocalUrl;//音频本地地址 修改后改为当前音频本地地址
	private int curStatus = 0;// 0:正常状态,1:正在录制,2:播放中,3:不在本页面
	/**
	 * SimpleDateFormat pattern for generated story ids. The quoted ITOLD is emitted literally,
	 * followed by the date and the time to the second, so two ids generated within the same second
	 * are equal.
	 */
	private static final String DATA_HEADER = "'ITOLD'_yyyyMMdd_HHmmss";
	/**
	 * True while the cover shows the default image. setHeadPhoto and a cached cover in bindView
	 * clear it, and deleteHeadPhoto sets it back.
	 */
	private boolean isDefHeadPhoto = true;
	/**
	 * One of the RECORD_TYPE constants. It defaults to create, and bindView overwrites it from the
	 * intent's moduleType.
	 */
	protected int recordType = 10;
	private IStartMyStorysActivity myStorysActivity;
	private ImageButton richTextPhoto;
	private ImageButton richTextCamera;
	private LinearLayout topnav_left_area;
	private TextView topnav_center_area_txt;
	/**
	 * Chooses between the MVP category picker and the RecordCache part name for the label. When
	 * false, saveAudio copies RecordCache fields onto the story and resumes its upload at once. It
	 * stays true when the extra is absent.
	 */
	private boolean isFromMVP = true;

	public static final int RECORD_TYPE_CREATE = 10;// 新建录音
	public static final int RECORD_TYPE_EDIT = 20;// 编辑已有故事
	public static final int RECORD_TYPE_UPLOAD = 30;// 上传本地音频

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(
				R.layout.recordaudiolayout, null);
		setContentView(view);
		mContext = this;
		// Looked up by name through ImplerControl. When it is null, saveAudio finishes without
		// opening the published-media screen.
		myStorysActivity = (IStartMyStorysActivity) ImplerControl.getInstance().getImpl(MVPMyStorysConstants.MyStorys,
                "IStartMyStorysActivity", null);
		if (getIntent() != null) {
			isFromMVP = getIntent().getBooleanExtra("isFromMVP", true);
		}
		topnav_left_area = (LinearLayout) findViewById(R.id.topnav_left_area);
		topnav_center_area_txt = (TextView) findViewById(R.id.topnav_center_area_txt);
		findViewById(R.id.topnav_right_area).setVisibility(View.INVISIBLE);
		findViewById(R.id.topnav_right_separator).setVisibility(View.INVISIBLE);
		topnav_center_area_txt.setText(getString(R.string.tag0_speak_story));
		topnav_left_area.setOnClickListener(this);
		// 绑定控件、控件赋值及控件监听功能;
		mPhotoView = (ImageView) findViewById(R.id.picture);
		mPhotoView.setOnClickListener(this);
		
		// A long press passes true to the photo dialog when a non-default cover is shown, while a
		// plain tap in onClick always passes false.
		mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				
				AlertDialog ad = getPhotoOperateDialog(!isDefHeadPhoto);
				if (ad != null) {
					ad.show();
				}
				return true;
			}
		});
		
		PhotoManager.getInstance().loadPhoto(mPhotoView, null,
				PhotoManager.DefaultPhotoType.storyPhoto, PhotoManager.PhotoShapeType.fillet);
		mStoryName = (EditText) findViewById(R.id.story_name);
		mStoryName.addTextChangedListener(getStoryNameWatcher(mStoryName));
		mContent = (RichEditText) findViewById(R.id.recordaudio_content);

		mContent.addTextChangedListener(getStoryContentWatcher(mContent));

		richTextPhoto = (ImageButton) findViewById(R.id.recordaudio_rich_photo);
		richTextCamera = (ImageButton) findViewById(R.id.recordaudio_rich_camera);
		richTextPhoto.setOnClickListener(this);
		richTextCamera.setOnClickListener(this);
		mChooseLables = (TextView) findViewById(R.id.label_choose);
		// In MVP mode the label normally opens the category picker. When the user info reports no
		// MVP create-media permission, allows adding stories by others, and gives a usable preset
		// category id and name, that category is fixed and the label is made unclickable.
		if(isFromMVP){
			mChooseLables.setOnClickListener(this);
			UserInfo info = UserManager.getInstance()
					.getUserInfo();
			if (info != null
					&& !info.ismMVPCreateMediaPermission()
					&& info.isIsAllowAddStoryByOther()
					&& !TextUtils.isEmpty(info
							.getCategoryIdForOtherAddStory())
					&& !info.getCategoryIdForOtherAddStory().equals(
							"00000000-0000-0000-0000-000000000000")
					&& !TextUtils.isEmpty(info
							.getCategoryNameForOtherAddStory())) {
				mChooseLables.setClickable(false);
				setCurCategoryId(info
						.getCategoryIdForOtherAddStory());
				setCurCategoryName(info.getCategoryNameForOtherAddStory());
				mChooseLables.setText(info.getCategoryNameForOtherAddStory());
			} else {
				// 跳到MVP的故事分类选择界面时，去获取类别数据
				if (getmCategory() == null || getmCategory().size() == 0) {
					// Categories are requested only when none are held yet.
					getCategorysFromService();
				}
			}
		}else{
			// Outside MVP the label shows the part name cached in RecordCache, or keeps its layout
			// text when that name is empty.
			String cName = RecordCache.getInstance().getPartName();
			if(!TextUtils.isEmpty(cName)) mChooseLables.setText(cName);
		}
		mRecordStoryView = (RecordStoryView) findViewById(R.id.recordaudio_record);
		mPlayStoryView = (PlayStoryView) findViewById(R.id.recordaudio_play);
		// Both panels start hidden, and bindView reveals the one that matches the mode.
		mRecordStoryView.setVisibility(View.GONE);
		mPlayStoryView.setVisibility(View.GONE);
		mRecordStoryView
				.setRecordStoryView(R.layout.record_story);
		mPlayStoryView
				.setPlayStoryView(R.layout.pretiffy_sound_effect);
		// 录制和播放相关的控件初始化;
		initRecordAndPlayView();
		// The screen's pixel width and height reach the rich editor before bindView may load HTML
		// into it.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）
		mContent.setScreenSize(width, height);
		// 根据传参数来进行相应赋值
		bindView();
	}

	// 给控件赋值
	@SuppressWarnings("deprecation")
	private void bindView() {
		// Fills the form for the mode. Edit mode parses a JSON story from the storyDTO extra and
		// loads its name, description, category, cover and audio. Upload mode plays the intent's
		// localUrl. Any other value clears the form and shows a paused recorder. In edit mode, if
		// no story results from the extra, mStory becomes a blank DTO and the form stays empty.
		if (getIntent() != null) {
			recordType = getIntent().getIntExtra("moduleType",
					RECORD_TYPE_CREATE);
		}
		if (recordType == RECORD_TYPE_EDIT) {
			String stroyStr = getIntent().getStringExtra("storyDTO");
			if(!TextUtils.isEmpty(stroyStr)){
				mStory = GsonUtil.parseMessage(stroyStr, MyUploadStoryDTO.class);
			}
			if (mStory != null) {
				// Names beginning with Record_ are kept out of the field, so the title shows empty
				// and getStory renames the story on save if the field is still blank.
				if (!TextUtils.isEmpty(mStory.getName())
						&& !mStory.getName().startsWith("Record_")) {// 以"Record_"开头的是自动生成的故事名
					mStoryName.setText(mStory.getName());
				}
				if (!TextUtils.isEmpty(mStory.getHtml())) {
					mContent.setContent(mStory.getHtml());
				}

				if (!TextUtils.isEmpty(mStory.getCategoryId()) && isFromMVP) {
					setCurCategoryId(mStory.getCategoryId());
					setCurCategoryName(mStory.getCategoryName());
					StringBuffer labelText = new StringBuffer();
					labelText.append(mContext.getString(R.string.store_category));
					labelText.append(":");
					labelText.append(mStory.getCategoryName());
					mChooseLables.setText(labelText.toString());
				}

				storyId = mStory.getId();

				// 设置故事封面
				if (TextUtils.isEmpty(mStory.getCoverUrl())) {// 没有网络封面时使用本地封面
					// Without a remote cover, the local cover path is restored and the image comes
					// from ImageDBService bytes keyed by story id, rounded before display. When
					// nothing is cached, the default image is loaded again.
					setHeadPhotoLocalUrl(mStory.getToldLocalHealUrl());
					// 在数据库中查找封面缓存，并赋值到封面中;
					ImageDBService dbService = new ImageDBService(mContext);
					byte[] headImage = dbService.getImageCache(mStory.getId());
					if (headImage != null) {
						Bitmap photo = BitmapFactory.decodeByteArray(
								headImage, 0, headImage.length);
						photo = Helpers.getRoundedCornerBitmap(photo);
						mPhotoView.setImageBitmap(photo);
						isDefHeadPhoto = false;
					} else {
						PhotoManager.getInstance().loadPhoto(mPhotoView, null,
								PhotoManager.DefaultPhotoType.storyPhoto,
								PhotoManager.PhotoShapeType.fillet);
					}
				} else {
					isDefHeadPhoto = false;
					// Remote covers are requested as a 720 by 1080 thumbnail from the picture file
					// service.
					String photoUri = UrlHelpers.getThumbImageUrl(
							mStory.getCoverUrl(),
							720,
							1080,
							FileServicerType.mvpPic);
					PhotoManager.getInstance().loadPhoto(mPhotoView, photoUri,
							PhotoManager.DefaultPhotoType.storyPhoto, PhotoManager.PhotoShapeType.fillet);
				}

				// 播放语音
				mPlayStoryView.setVisibility(View.VISIBLE);
				mPlayStoryView.setDataSourseType(IPlayAudioView.DataSourseType.all);
				if (TextUtils.isEmpty(mStory.getMediaUrl())) {// 没有网络地址时使用本地音频
					// audioLocalUrl is set in bindView only on this local branch.
					audioLocalUrl = mStory.getToldLocalAdudioUrl();
					filePath = audioLocalUrl;
				} else {
					FileDBService db = new FileDBService(AppSystem
							.getInstance().getContext());
					filePath = db
							.getLocalUrl(ILoginService.getIntance().getLastUserId(), 
									mStory.getMediaUrl());
					if (filePath != null && new File(filePath).exists()) {
						filePath = Uri.fromFile(new File(filePath)).toString();
					} else {
						filePath = mStory.getMediaUrl();
					}
					// 不是本地文件时使用原始地址
					if (filePath == null || !filePath.startsWith("file://")) {
						filePath = UrlHelpers.getOriginalFileUrl(
								mStory.getMediaUrl(),
								FileServicerType.audio);
					}
				}
				// setDataUrl runs on its own thread, so bindView and onCreate return without
				// waiting for it.
				new Thread(new Runnable() {
					@Override
					public void run() {

						mPlayStoryView.setDataUrl(filePath);
					}
				}).start();
			} else {
				mStory = new MyUploadStoryDTO();
			}
		} else if (recordType == RECORD_TYPE_UPLOAD) {
			// 绑定数据
			audioLocalUrl = getIntent().getStringExtra("localUrl");
			// Upload mode takes the file path and duration straight from the launcher's extras.
			mSeconds = getIntent().getLongExtra("seconds", 0L);
			// 播放语音
			mPlayStoryView.setVisibility(View.VISIBLE);
			mPlayStoryView.setDataSourseType(IPlayAudioView.DataSourseType.upload);
			mPlayStoryView.setDataUrl(audioLocalUrl);
			mStory = new MyUploadStoryDTO();
		} else {
			// 初始化数据
			isDefHeadPhoto = true;
			mStoryName.setText("");
			mContent.setText("");

			// 绑定录音相关控件
			mRecordStoryView.setVisibility(View.VISIBLE);
			// The recorder is initialised, started and paused at once, which leaves the record
			// panel ready in a paused state.
			mRecordStoryView.initRecoder();
			mRecordStoryView.startRecoder();
			mRecordStoryView.pauseRecoder();
			mStory = new MyUploadStoryDTO();
		}
	}

	// 录制和播放相关的控件初始化;
	private void initRecordAndPlayView() {
		// The record callback hands a finished recording to the player, and the play callback
		// sends the back, re-record, save and re-upload actions into this activity.
		mRecordStoryView.setRecordDeal(new IRecordAudioView.RecordDeal() {
			@Override
			public void start() {
			}

			@Override
			public void pause() {
			}

			@Override
			public void stop(String url) {
				// Playback stops before the source changes. Edit mode keeps the all source type,
				// and other modes mark the audio as a recording.
				mPlayStoryView.stopStory();
				audioLocalUrl = url;// 录完后，本地路径 修改后改为本地地址
				mPlayStoryView.setVisibility(View.VISIBLE);
				mRecordStoryView.setVisibility(View.GONE);
				if (recordType == RECORD_TYPE_EDIT) {
					mPlayStoryView.setDataSourseType(IPlayAudioView.DataSourseType.all);
				} else {
					mPlayStoryView.setDataSourseType(IPlayAudioView.DataSourseType.record);
				}
				// 数据缓存在本地
				mPlayStoryView.setDataUrl(audioLocalUrl);
			}
		});
		mPlayStoryView.setPlayDeal(new IPlayAudioView.PlayDeal() {
			@Override
			public void back() {
				backDeal();
			}

			@Override
			public void reRecord() {
				showCancleAudioPrompt(true, false, getString(R.string.record_back_prop_msg));
			}

			@Override
			public void save(int audioDuration) {
				saveAudio();
			}

			@Override
			public void reUpload() {
				if (recordType == RECORD_TYPE_UPLOAD) {
					showCancleAudioPrompt(true, false, getString(R.string.record_back_prop_msg));
				} else {
					showCancleAudioPrompt(false, false, getString(R.string.record_back_prop_msg));
				}
			}
		});
	}

	/**
	 * Starts the screen in edit mode for a StoryExpandDTO, with the locally registered path for
	 * its media URL and the story itself as extras. It uses startActivity, so no result comes back
	 * to the caller.
	 */
	public static void editStory(Context context, StoryExpandDTO story) {
		FileDBService db = new FileDBService(context);
		Intent intent = new Intent();
		intent.setClass(context, RecordAudioActivity.class);
		intent.putExtra("moduleType", RECORD_TYPE_EDIT);
		intent.putExtra("localUrl", db.getLocalUrl(ILoginService.getIntance().getLastUserId(), 
				story.getMediaUrl()));
		intent.putExtra("story", story);
		context.startActivity(intent);
	}

	/**
	 * Starts a new recording for a result with request code 100. The context must be an Activity
	 * because of the cast.
	 */
	public static void startRecordActivityByNew(Context context,boolean isFromMVP) {
		Intent intent = new Intent();
		intent.setClass(context, RecordAudioActivity.class);
		intent.putExtra("moduleType",RECORD_TYPE_CREATE);
		intent.putExtra("isFromMVP", isFromMVP);
		((Activity) context).startActivityForResult(intent,
				100);
	}

	/**
	 * Opens upload mode for a chosen local file and its duration, for a result with request code
	 * 97. The context must be an Activity.
	 */
	public static void startRecordActivityByLocal(Context context,
			String localUrl, long seconds,boolean isFromMVP) {
		Intent intent = new Intent();
		intent.setClass(context, RecordAudioActivity.class);
		intent.putExtra("moduleType", RECORD_TYPE_UPLOAD);
		intent.putExtra("localUrl", localUrl);
		intent.putExtra("seconds", seconds);
		intent.putExtra("isFromMVP", isFromMVP);
		((Activity) context).startActivityForResult(intent,
				97);
	}

	/**
	 * Opens edit mode with the story serialised to JSON under storyDTO, which bindView parses
	 * back.
	 */
	public static void startRecordActivityByEdit(Context context,
			MyUploadStoryDTO storyDTO,boolean isFromMVP) {
		Intent intent = new Intent();
		intent.setClass(context, RecordAudioActivity.class);
		intent.putExtra("moduleType", RECORD_TYPE_EDIT);
		intent.putExtra("storyDTO", GsonUtil.format(storyDTO));
		intent.putExtra("isFromMVP", isFromMVP);
		context.startActivity(intent);
	}

	/**
	 * Request code for the local-audio picker launched from cancleDeal. An OK result with a
	 * non-empty path replaces the current audio.
	 */
	protected static final int REQ_CODE_AUDIO_LOCAL = 5;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK posts message 1, so mHandle acts on the curStatus saved
		// when the camera opened.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQ_CODE_AUDIO_LOCAL:// 从选择本地音频处得到回馈
				// A picked file replaces the audio and duration only when its path is non-empty,
				// and the player is stopped first.
				String url = data.getStringExtra("localUrl");
				if (!TextUtils.isEmpty(url)) {
					mPlayStoryView.stopStory();
					audioLocalUrl = url;
					mSeconds = data.getLongExtra("seconds", 0);
					mPlayStoryView.setDataUrl(audioLocalUrl);
				}
				break;
			// An OK result for request code 100, the code startRecordActivityByNew uses, makes
			// this screen also finish with RESULT_CANCELED and pass the data on.
			case 100:
				setResult(RESULT_CANCELED, data);
				finish();
				break;
			}
		} else {
			mHandle.sendEmptyMessage(1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		backDeal();
	}

	/** 处理后退***/
	private void backDeal(){
		// All branches show the same prompt message, and the first flag is true only in edit mode.
		// In any mode except upload, nothing happens unless one of the two panels is visible.
		if (recordType == RECORD_TYPE_UPLOAD) {
			showCancleAudioPrompt(false, true, getString(R.string.record_back_prop_msg));
		} else if (recordType == RECORD_TYPE_CREATE) {
			if (mRecordStoryView.getVisibility() == View.VISIBLE) {
				showCancleAudioPrompt(false, true,getString(R.string.record_back_prop_msg));
			} else if (mPlayStoryView.getVisibility() == View.VISIBLE) {
				showCancleAudioPrompt(false, true,getString(R.string.record_back_prop_msg));
			}
		} else if (recordType == RECORD_TYPE_EDIT) {
			if (mRecordStoryView.getVisibility() == View.VISIBLE) {
				showCancleAudioPrompt(true, true, getString(R.string.record_back_prop_msg));
			} else if (mPlayStoryView.getVisibility() == View.VISIBLE) {
				showCancleAudioPrompt(true, true, getString(R.string.record_back_prop_msg));
			}
		} else {
			if (mRecordStoryView.getVisibility() == View.VISIBLE) {
				showCancleAudioPrompt(false, true, getString(R.string.record_back_prop_msg));
			} else if (mPlayStoryView.getVisibility() == View.VISIBLE) {
				showCancleAudioPrompt(false, true, getString(R.string.record_back_prop_msg));
			}
		}
	}
	/**
	 * 保存音频故事并加入待上传列表
	 */
	private void saveAudio() {
		// Saves only when a user id exists and the name, description and local audio path are all
		// non-empty. They are checked in that order, with a toast for the first one that fails.
		// getStory fills a blank name through nameStoryName, so the name check fires only if that
		// also returns empty.
		MyUploadStoryDTO story = getStory();
		if (story == null) {
			return;
		}
		if (TextUtils.isEmpty(story.getName())) {
			showToast(R.string.save_story_error_name);
		} else if (TextUtils.isEmpty(story.getHtml())) {
			showToast("音频描述不能为空");
		} else if (TextUtils.isEmpty(story.getToldLocalAdudioUrl())) {
			showToast("您还没有录制音频呢");
		} else {
			// Outside MVP, the part, parent part, order status, identity and param URL from
			// RecordCache, plus the owner id from the user info, are copied onto the story. Both
			// status fields are set to 1, replacing the 2 and 0 that getStory wrote.
			if(!isFromMVP){
				story.setStatus(1);
				story.setToldStatus(1);
				story.setNewsPartId(RecordCache.getInstance().getPartId());
				story.setNewsPartParentId(RecordCache.getInstance().getFirstPartId());
				story.setNewsPartType(RecordCache.getInstance().getOrderstatus());
				story.setIdentity(RecordCache.getInstance().getIdentity());
				story.setOrgId(UserManager.getInstance().getUserInfo().getmOwnerId());
				story.setParamUrl(RecordCache.getInstance().getParamUrl());
			}
			// Create, upload and edit modes all store the story through insertUnUploadSpeakStory
			// under the current user id.
			MySpeakStorysDBService dbService = new MySpeakStorysDBService(mContext);
			// 入库
			if (recordType == RECORD_TYPE_CREATE
					|| recordType == RECORD_TYPE_UPLOAD) {
				dbService.insertUnUploadSpeakStory(ILoginService.getIntance().getLastUserId(),
						story);
			} else if (recordType == RECORD_TYPE_EDIT) {
				dbService.insertUnUploadSpeakStory(ILoginService.getIntance().getLastUserId(),
						story);
			}
			// 上传
			List<String> uploadList= TransferManager.getInstance(mContext)
					.getUploadList();// 获得上传服务中的上传列表
			// 如果上传列表中有这个故事，则进行删除
			if (uploadList.contains(story.getId())) {
				// The story id is removed from the list returned by getUploadList when present.
				// The upload is resumed right away only outside MVP.
				uploadList.remove(story.getId());
			}
			// 非MVP入口时在后台上传
			if(!isFromMVP)TransferManager.getInstance(this).resumeUpload(story.getId());
			// The published-media screen opens when its implementation was found, and this screen
			// then closes.
			if (myStorysActivity != null) {
				myStorysActivity.startMyPublishMediasActivity(this,isFromMVP);
			}	
			finish();
		}
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate has already bound the view from the intent, so the saved mode, audio
		// path, duration, id and typed text replace what bindView set. Name and content are
		// restored only when non-empty. isFromMVP is not saved and is read from the intent again
		// in onCreate.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			curStatus = savedInstanceState.getInt("curStatus");
			recordType = savedInstanceState.getInt("recordType");
			mSeconds = savedInstanceState.getLong("mSeconds");
			audioLocalUrl = savedInstanceState.getString("audioLocalUrl");
			storyId = savedInstanceState.getString("createStoryId");
			

			String storyName = savedInstanceState.getString("mStoryName");
			if (!TextUtils.isEmpty(storyName)) {
				mStoryName.setText(storyName);
			}
			String storyContent = savedInstanceState.getString("mStoryContent");
			if (!TextUtils.isEmpty(storyContent)) {
				mContent.setContent(storyContent);
			}
			// In MVP mode the label is rebuilt as the store_category text, a colon, and the
			// current category name.
			if(isFromMVP){
				if (!TextUtils.isEmpty(getCurCategoryName())) {
					StringBuffer labelText = new StringBuffer();
					labelText.append(mContext.getString(R.string.store_category));
					labelText.append(":");
					labelText.append(getCurCategoryName());
					mChooseLables.setText(labelText.toString());
				}
			}else{
				String cName = RecordCache.getInstance().getPartName();
				if(!TextUtils.isEmpty(cName)) mChooseLables.setText(cName);
			}
			

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onRestoreInstanceState. storyId is saved under
		// createStoryId.
		outState.putInt("curStatus", curStatus);
		outState.putInt("recordType", recordType);
		outState.putString("audioLocalUrl", audioLocalUrl);
		outState.putString("createStoryId", storyId);
		outState.putLong("mSeconds", mSeconds);

		// An empty name or content is left out, and onRestoreInstanceState treats that as nothing
		// to restore.
		if (!TextUtils.isEmpty(mStoryName.getText())) {
			outState.putString("mStoryName", mStoryName.getText().toString());
		}
		if (!TextUtils.isEmpty(mContent.getContent())) {
			outState.putString("mStoryContent", mContent.getContent());
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Playback and recording stop, and the rich editor's cache and download listener are
		// released before the activity is destroyed.
		if (mPlayStoryView != null) {
			mPlayStoryView.stopStory();
		}
		if (mRecordStoryView != null) {
			mRecordStoryView.stopRecoder();
		}
		mContent.clearCache();
		mContent.removeDownLoadListener();
		super.onDestroy();
	}

	// 返回本页面后恢复录制或播放状态
	private Handler mHandle = new Handler() {
		// Message 1 comes from endCameraNotify or a result other than RESULT_OK. State 1 pauses
		// the recorder and state 2 continues playback. Every state is then reset to 0, so a
		// repeated message does nothing.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				LogUtils.getInst().logI("Camera", "curStatus:" + curStatus);
				if (curStatus == 1)
					mRecordStoryView.pauseRecoder();
				else if (curStatus == 2)
					mPlayStoryView.contiuePlayStory();
				else if (curStatus == 3) {
				}
				curStatus = 0;
			}
		}
	};

	@Override
	public void deleteHeadPhoto() {
		// Restores the default cover, clears the cover URL and script URL on mStory, and deletes
		// the cover bytes cached under the story id. getStoryId generates an id first if none
		// exists yet.
		PhotoManager.getInstance().loadPhoto(mPhotoView, null,
				PhotoManager.DefaultPhotoType.storyPhoto, PhotoManager.PhotoShapeType.fillet);
		isDefHeadPhoto = true;
		mStory.setCoverUrl("");
		mStory.setScriptUrl(null);
		ImageDBService dbService = new ImageDBService(mContext);
		dbService.deleteImageCache(getStoryId());
	}

	@Override
	public void cancleDeal(boolean reUpload, boolean isDealBack) {
		// Any playback is paused first, and the rest depends on the mode and the two flags.
		if (mPlayStoryView != null && mPlayStoryView.isPlaying()) {
			mPlayStoryView.pauseStory();
		}

		// Upload mode: with reUpload the local audio picker reopens on the current file. Otherwise
		// the screen finishes with result code 101.
		if (recordType == RECORD_TYPE_UPLOAD) {// 上传本地音频
			mPlayStoryView.stopStory();
			if (reUpload) {
				LocalAudiosActivity.startLocalAudiosActivity(mContext,
						1,
						REQ_CODE_AUDIO_LOCAL, audioLocalUrl, isFromMVP);
					
			} else {
				setResult(101);
				mContext.finish();
			}
		} else if (recordType == RECORD_TYPE_CREATE) {// 创建故事
			// Create mode: with reUpload, playback stops and a fresh paused recorder appears.
			// Otherwise recording stops and the screen closes without saving.
			if (reUpload) {
				mPlayStoryView.stopStory();
				// 准备重录
				// 设置录制页面的状态
				mPlayStoryView.setVisibility(View.GONE);
				mRecordStoryView.setVisibility(View.VISIBLE);
				mRecordStoryView.initRecoder();
				mRecordStoryView.startRecoder();
				mRecordStoryView.pauseRecoder();
			} else {
				mRecordStoryView.stopRecoder();
				mContext.finish();
			}
		} else if (recordType == RECORD_TYPE_EDIT) {// 编辑旧故事
			// Edit mode with reUpload: when handling back, a visible player closes the screen,
			// while an open recorder is stopped and the player shown again. Otherwise the player
			// is paused and a fresh paused recorder shown. Without reUpload the local audio picker
			// opens.
			if (reUpload) {
				if (isDealBack) {
					if (mPlayStoryView.getVisibility() == View.VISIBLE) {// 正处在播放
						mContext.finish();
					} else {
						mRecordStoryView.stopRecoder();
						mPlayStoryView.setVisibility(View.VISIBLE);
						mRecordStoryView.setVisibility(View.GONE);
					}
				} else {
					if (mPlayStoryView != null && mPlayStoryView.isPlaying()) {
						mPlayStoryView.pauseStory();
					}
					// 重录
					// 设置录制页面的状态
					mPlayStoryView.setVisibility(View.GONE);
					mRecordStoryView.setVisibility(View.VISIBLE);
					mRecordStoryView.initRecoder();
					mRecordStoryView.startRecoder();
					mRecordStoryView.pauseRecoder();
				}
			} else {
				LocalAudiosActivity.startLocalAudiosActivity(mContext,
						1,
						REQ_CODE_AUDIO_LOCAL, audioLocalUrl, isFromMVP);
			}
		}
	}

	@Override
	public void startCameraNotify() {
		// Before the camera opens, whatever is active is paused and recorded in curStatus (1
		// recording, 2 playing, 0 neither), which mHandle reads afterwards.
		if (mRecordStoryView.isRecording()) {
			mRecordStoryView.pauseRecoder();
			this.curStatus = 1;
		} else if (mPlayStoryView.isPlaying()) {
			mPlayStoryView.pauseStory();
			this.curStatus = 2;
		} else {
			this.curStatus = 0;
		}
	}

	@Override
	public String getStoryId() {
		// The id is generated from the current time with DATA_HEADER the first time it is needed
		// and is then kept, so every later call returns the same value. An edited or restored
		// story keeps the id it already has.
		if (TextUtils.isEmpty(storyId)) {
			Date date = new Date(System.currentTimeMillis()); // 系统当前时间
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATA_HEADER);
			storyId = dateFormat.format(date);
		}
		return storyId;
	}

	@Override
	public void endCameraNotify() {
		// The work is posted through mHandle, which reads curStatus when the message is handled.
		mHandle.sendEmptyMessage(1);
	}

	@Override
	public void intsertPhotoToContentText(String localUrl) {
		mContent.insertImage(localUrl);
	}

	@Override
	public void setHeadPhoto(Bitmap thumb) {
		// A set cover clears the default flag, so a long press passes true to the photo dialog.
		mPhotoView.setImageBitmap(thumb);
		isDefHeadPhoto = false;
	}

	/**
	 * Fills mStory in place from the form and returns it, or returns null when there is no last
	 * user id. Each call deletes the story's attachment rows and saves its file pieces again.
	 */
	public MyUploadStoryDTO getStory() {
		// 故事各字段
		UserInfo userInfo = UserManager.getInstance()
				.getUserInfo();
		// 当前自己在平台的用户ID
		String userId = ILoginService.getIntance().getLastUserId();
		if (userId == null) {
			return null;
		}

		// The category is overwritten only when one is chosen, so otherwise an edited story keeps
		// its own.
		if (!TextUtils.isEmpty(getCurCategoryId())) {
			mStory.setCategoryId(getCurCategoryId());
			mStory.setCategoryName(getCurCategoryName());
		}
		// The creator is the last logged-in user. The local id and the story id set below both
		// take getStoryId's value.
		mStory.setCreatorId(userId);
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getmNickName())) {
			mStory.setCreatorNickName(userInfo.getmNickName());
		}
		// 本地故事ID
		mStory.setToldID(getStoryId());
		// 故事ID
		mStory.setId(getStoryId());
		// 发布时间为当前时间
		StringBuffer buffer = new StringBuffer();
		// Publish time uses the /Date(millis)/ form, so a clock reading of 12345 ms gives
		// /Date(12345)/.
		buffer.append("/Date(").append(System.currentTimeMillis()).append(")/");
		mStory.setPublishTime(buffer.toString());
		// 故事描述
		String storyContent = mContent.getContent();
		mStory.setHtml(storyContent);
		// 故事名为空时自动命名
		String storyName = mStoryName.getText().toString();
		if (TextUtils.isEmpty(storyName.trim())) {
			storyName = nameStoryName();
		}
		mStory.setName(storyName);
		// 媒体文件路径
		mStory.setMediaFileName(audioLocalUrl);
		mStory.setToldLocalAdudioUrl(audioLocalUrl);
		// 封面地址(若自己拍了封面使用自己拍的封面，否则使用默认封面)
		if (!TextUtils.isEmpty(getHeadPhotoLocalUrl())) {
			// A locally taken cover takes precedence: its path is stored and the remote cover URL
			// is cleared.
			mStory.setToldLocalHealUrl(getHeadPhotoLocalUrl());
			mStory.setCoverUrl(null);
		}
		// 删除已有信息
		UploadAttachmentDBService dbService = new UploadAttachmentDBService(
				this);
		// Old attachment rows for this story and user are removed before the pieces below are
		// saved again.
		dbService.deleteAttachementInfo(getStoryId(), ILoginService.getIntance().getLastUserId());
		// The size accumulates on top of the size stored on the DTO when it was first built. For an
		// edited story, the previous total plus the new pieces is what gets stored.
		if (mBaseTotalSize == null) {
			mBaseTotalSize = mStory.getToldTotalSize();
		}
		// Example: with a base of 1000, an audio piece returning 500 and a cover returning 200,
		// the total stored is 1700. A second save starts again from 1000 and stores 1700, not
		// 2400.
		long totleSize = mBaseTotalSize;
		// 是否有音频
		if (!TextUtils.isEmpty(audioLocalUrl)) {
			totleSize += saveFilePiece(getStoryId(), audioLocalUrl,
					FilePieceType.AudioPiece);
		}
		// 是否拍了封面
		if (!TextUtils.isEmpty(getHeadPhotoLocalUrl())) {
			totleSize += saveFilePiece(getStoryId(), getHeadPhotoLocalUrl(),
					FilePieceType.HeadPiece);
		}
		// 描述文件中的图片地址
		if (!TextUtils.isEmpty(storyContent)) {
			// Each local image path found in the description's HTML is saved as its own content
			// piece and adds its size.
			List<String> url = RichEditText
					.getLocalImageUrls(storyContent);
			if (url != null && url.size() > 0) {
				for (String str : url) {
					totleSize += saveFilePiece(getStoryId(), str,
							FilePieceType.ContentPiece);

				}
			}
		}
		mStory.setToldTotalSize(totleSize);
		// Status 2 and a value of 0 for told control, told status and media type are written on
		// every save. saveAudio overrides the two status values outside MVP.
		mStory.setStatus(2);
		mStory.setToldControl(0);
		mStory.setToldStatus(0);
		mStory.setMediaType(0);
		// Create mode takes the duration from the recorder. Other modes use mSeconds only when it
		// is positive, so an edited story keeps its stored seconds unless a new duration arrived.
		if (recordType == RECORD_TYPE_CREATE) {
			mStory.setSeconds((int) mRecordStoryView.getmRecordSeconds());
		} else if (mSeconds > 0) {
			mStory.setSeconds((int) mSeconds);
		}

		return mStory;
	}

	@Override
	public void onClick(View v) {
		// A tap on the cover opens the photo dialog with false. The gallery and camera buttons
		// request a photo with argument 1.
		if (v.getId() == R.id.topnav_left_area) {// 返回上一级
			backDeal();
		}else if (v.getId() == R.id.label_choose) {
			showChooseLablesPop(mChooseLables);
		} else if (v.getId() == R.id.picture) {
			AlertDialog ad = getPhotoOperateDialog(false);
			if (ad != null) {
				ad.show();
			}
		} else if (v.getId() == R.id.recordaudio_rich_photo) {// 选取相册图片
			doPickPhotoFromGallery(1);
		} else if (v.getId() == R.id.recordaudio_rich_camera) {// 手机拍照
			doTakePhoto(1);
		}
	}
}
