package com.ixririo.videorecord.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.activity.MVPBaseActivity;
import com.ixririo.publiccomponent.cache.RecordCache;
import com.ixririo.publiccomponent.db.MySpeakStorysDBService;
import com.ixririo.publiccomponent.entity.MyUploadStoryDTO;
import com.ixririo.publiccomponent.filetransfer.TransferManager;
import com.ixririo.publiccomponent.usermanage.UserInfo;
import com.ixririo.publiccomponent.usermanage.UserManager;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.videorecord.util.CameraActivityManager;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 视频故事创建页面：为录好的或选好的本地视频填写名称和描述，保存后进入待上传列表。入口不是
 * MVP 时，故事带上 RecordCache 中的班组与上传地址并在后台上传。
 */
public class RecordVideoActivity extends MVPBaseActivity implements View.OnClickListener {
    public static final int RECORD_TYPE_RECORD = 10;// 录制的视频
    public static final int RECORD_TYPE_UPLOAD = 30;// 上传本地视频
    private static final String DATA_HEADER = "'ITOLD'_yyyyMMdd_HHmmss";

    private EditText mStoryName;
    private EditText mContent;
    private Button mPreview;
    private Button mSave;
    private String mVideoLocalUrl;
    private long mSeconds;
    private boolean isFromMVP = true;
    private String storyId;

    /** The context must be an Activity: it is started with request code 97, as the local list expects. */
    public static void startRecordActivityByLocal(Context context, String localUrl, long seconds, boolean isFromMVP) {
        start(context, RECORD_TYPE_UPLOAD, localUrl, seconds, isFromMVP);
    }

    /** Started from the camera once a recording is saved. */
    public static void startRecordActivityByRecord(Context context, String localUrl, long seconds, boolean isFromMVP) {
        start(context, RECORD_TYPE_RECORD, localUrl, seconds, isFromMVP);
    }

    private static void start(Context context, int type, String localUrl, long seconds, boolean isFromMVP) {
        Intent intent = new Intent(context, RecordVideoActivity.class);
        intent.putExtra("moduleType", type);
        intent.putExtra("localUrl", localUrl);
        intent.putExtra("seconds", seconds);
        intent.putExtra("isFromMVP", isFromMVP);
        ((Activity) context).startActivityForResult(intent, LocalVideosActivity.LOCALVIDEO_RESULT_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mVideoLocalUrl = intent.getStringExtra("localUrl");
        mSeconds = intent.getLongExtra("seconds", 0);
        isFromMVP = intent.getBooleanExtra("isFromMVP", true);
        if (savedInstanceState != null) {
            storyId = savedInstanceState.getString("createStoryId");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mStoryName = new EditText(this);
        mStoryName.setSingleLine(true);
        mContent = new EditText(this);
        mContent.setMinLines(3);
        mPreview = new Button(this);
        mPreview.setText(R.string.title_preview);
        mSave = new Button(this);
        mSave.setText(R.string.res_label_save);
        root.addView(mStoryName);
        root.addView(mContent);
        root.addView(mPreview);
        root.addView(mSave);
        setContentView(root);
        mPreview.setOnClickListener(this);
        mSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mPreview) {
            VideoPlayActivity.startPlayerActivityByMyAdd(this, mVideoLocalUrl, isFromMVP);
        } else if (v == mSave) {
            saveVideo();
        }
    }

    /** The local id of the story: "ITOLD" and the time to the second, made once. */
    private String getStoryId() {
        if (TextUtils.isEmpty(storyId)) {
            storyId = new SimpleDateFormat(DATA_HEADER, Locale.US).format(new Date());
        }
        return storyId;
    }

    /**
     * 保存视频故事并加入待上传列表
     */
    private void saveVideo() {
        String userId = ILoginService.getIntance().getLastUserId();
        if (userId == null || TextUtils.isEmpty(mVideoLocalUrl)) {
            showToast(R.string.save_fail);
            return;
        }
        String name = mStoryName.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            showToast(R.string.save_story_error_name);
            return;
        }
        MyUploadStoryDTO story = new MyUploadStoryDTO();
        story.setId(getStoryId());
        story.setToldID(getStoryId());
        story.setCreatorId(userId);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getmNickName())) {
            story.setCreatorNickName(userInfo.getmNickName());
        }
        story.setPublishTime("/Date(" + System.currentTimeMillis() + ")/");
        story.setName(name);
        story.setHtml(mContent.getText().toString());
        story.setMediaFileName(mVideoLocalUrl);
        story.setToldLocalAdudioUrl(mVideoLocalUrl);
        story.setMediaType(StoryUtil.MediaType.video.value());
        story.setSeconds((int) mSeconds);
        story.setStatus(2);
        story.setToldControl(0);
        story.setToldStatus(0);
        if (!isFromMVP) {
            RecordCache cache = RecordCache.getInstance();
            story.setStatus(1);
            story.setToldStatus(1);
            story.setNewsPartId(cache.getPartId());
            story.setNewsPartParentId(cache.getFirstPartId());
            story.setNewsPartType(cache.getOrderstatus());
            story.setIdentity(cache.getIdentity());
            if (userInfo != null) {
                story.setOrgId(userInfo.getmOwnerId());
            }
            story.setParamUrl(cache.getParamUrl());
        }
        new MySpeakStorysDBService(this).insertUnUploadSpeakStory(userId, story);
        TransferManager.getInstance(this).getUploadList().remove(story.getId());
        // 非MVP入口时在后台上传
        if (!isFromMVP) {
            TransferManager.getInstance(this).resumeUpload(story.getId());
        }
        showToast(R.string.save_success);
        setResult(RESULT_OK);
        CameraActivityManager.getInstance().exit();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("createStoryId", storyId);
        super.onSaveInstanceState(outState);
    }
}
