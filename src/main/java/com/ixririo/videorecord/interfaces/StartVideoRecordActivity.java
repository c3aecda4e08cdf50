/*
 * Entry points that other modules call to open the local video list, the camera recorder and the
 * player. Each recorder launcher checks free space on external storage against
 * RECORD_AVALIABLE_BYTES and shows a toast and returns instead of launching when space is too low.
 * Before launching, each method writes state into the RecordCache singleton: the fromMVP flag and,
 * in some variants, the part ids, name, status, identity and upload url. The DialogFragment
 * variants build the Intent here and start it from the fragment, so the result is delivered to
 * that fragment.
 */
package com.ixririo.videorecord.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.ixririo.publiccomponent.cache.RecordCache;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.videorecord.activity.LocalVideosActivity;
import com.ixririo.videorecord.activity.VideoCamera;
import com.ixririo.videorecord.activity.VideoPlayActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.videorecordinterface.interfaces.IStartVideoRecordActivity;

import java.io.File;

/**
 * 路径：com.ixririo.videorecord.interfaces.StartVideoRecordActivity
 * 描述：提供视频录制的所有Activity启动方法
 */
public class StartVideoRecordActivity implements IStartVideoRecordActivity {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes. The product fits in int before it is widened to long,
     * so for example 80,000,000 free bytes is below the limit and blocks recording.
     */
    private long RECORD_AVALIABLE_BYTES = 100 * 1024 * 1024; //开始录制剩余空间
    /**
     * getInstance creates this on the first call and returns the same object afterwards.
     */
    private static StartVideoRecordActivity inst;
    public static StartVideoRecordActivity getInstance(){
        if (inst == null){
            inst = new StartVideoRecordActivity();
        }
        return inst;
    }
    /** 启动本地视频列表Activity
     * @param mActivity 当前类
     */
    @Override
    public void startLocalVideosActivity(Activity mActivity){
        // This sets fromMVP to true, while the for-result variant below sets it to false; the
        // other arguments are passed through unchanged.
        RecordCache.getInstance().saveFromMVP(true);
        LocalVideosActivity.startLocalVideosActivity(mActivity, 0, 98, null, true);
    }
    /**启动选择本地视频列表Activity
     *
     * @param mActivity 当前类
     * @param requestCode  startActivityForResult的请求码
     */
    @Override
    public void startLocalVideosActivityForResult(Activity mActivity, int requestCode){
        RecordCache.getInstance().saveFromMVP(false);
        LocalVideosActivity.startLocalVideosActivity(mActivity, 0, requestCode,null,false);
    }

    /**启动选择本地视频列表Activity
     *  在Fragment中使用需要在Fragment中操作onActivityResult方法
     * @param mColFragment 当前Fragment
     * @param mActivity 当前类
     * @param requestCode  startActivityForResult的请求码
     */
    @Override
    public void startLocalVideosActivityForResult(DialogFragment mColFragment, Activity mActivity, int requestCode){
        RecordCache.getInstance().saveFromMVP(false);
        // Sets the extras uploadType 0, empty videoLocalUrl and isFromMVP false by hand, because
        // the launch must come from the fragment for the fragment to get the result.
        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, LocalVideosActivity.class);
        mIntent.putExtra("uploadType", 0);
        mIntent.putExtra("videoLocalUrl", "");
        mIntent.putExtra("isFromMVP", false);
        mColFragment.startActivityForResult(mIntent, requestCode);
    }

    /**
     * 启动视频录制Activity
     * @param mActivity 当前类
     */
    @Override
    public void startVideoRecordActivity(Context mActivity){
        File mFile = Environment.getExternalStorageDirectory();
        // The flag is saved before the space check, so it stays true even when the launch is
        // refused.
        RecordCache.getInstance().saveFromMVP(true);
        long mMemory = Helpers.getAvailableBytes(mFile);
        if (mMemory < RECORD_AVALIABLE_BYTES){
            Toast.makeText(mActivity, R.string.record_check, Toast.LENGTH_SHORT).show();
            return;
        }
        VideoCamera.startVideoCamerActivity(mActivity,true);
    }

    /**启动选择本地录像Activity
     *  启动Activity的时候一定要保存录制视频需要的几个参数
     * @param mActivity 当前类
     * @param firstPartId 如果是自己可以传递""
     * @param masterPartId 母班组ID，如果是自己可以传递""
     * @param partName 班组名称，如果是自己可传递""
     * @param orderstatus 班组类型，如果是自己可以传递0
     * @param identity 班组ID，如果是自己可以传递0
     * @param paramUrl 录制成功要上传服务器的url
     */
    @Override
    public void startLocalVideosActivity(Activity mActivity,String firstPartId, String masterPartId,
                                         String partName, int orderstatus, int identity, String paramUrl){
        // The cache is written before launching, and saveRecordCache also resets fromMVP to false.
        saveRecordCache(firstPartId, masterPartId, partName, orderstatus, identity, paramUrl);

        LocalVideosActivity.startLocalVideosActivity(mActivity,
                0, 98,null,false);
    }
    /**
     * 启动视频录制Activity
     *  启动Activity的时候一定要保存录制视频需要的几个参数
     * @param mActivity 当前类
     * @param firstPartId 如果是自己可以传递""
     * @param masterPartId 母班组ID，如果是自己可以传递""
     * @param partName 班组名称，如果是自己可传递""
     * @param orderstatus 班组类型，如果是自己可以传递0
     * @param identity 班组ID，如果是自己可以传递0
     * @param paramUrl 录制成功要上传服务器的url
     */
    @Override
    public void startVideoRecordActivity(Context mActivity,String firstPartId, String masterPartId,
                                         String partName, int orderstatus, int identity, String paramUrl){
        // The cache is written before the space check, so these values are kept even when
        // recording is refused for lack of space.
        saveRecordCache(firstPartId, masterPartId, partName, orderstatus, identity, paramUrl);

        File mFile = Environment.getExternalStorageDirectory();
        long mMemory = Helpers.getAvailableBytes(mFile);
        if (mMemory < RECORD_AVALIABLE_BYTES){
            Toast.makeText(mActivity, R.string.record_check, Toast.LENGTH_SHORT).show();
            return;
        }
        // Passes false here, whereas the no-argument variant passes true and sets fromMVP to true.
        VideoCamera.startVideoCamerActivity(mActivity,false);
    }

    /**
     * 启动视频录制Activity
     *  启动Activity的时候一定要保存录制视频需要的几个参数
     * @param mActivity 当前类
     * @param RequestCode 返回到本类的请求码
     */
    @Override
    public void startVideoRecordActivityForResult(Activity mActivity, int RequestCode){

        // Blank ids and url with zero status and identity are the values the parameter docs give
        // for the "self" case; this also clears any values left from an earlier call.
        saveRecordCache("", "", "", 0, 0, "");

        File mFile = Environment.getExternalStorageDirectory();
        long mMemory = Helpers.getAvailableBytes(mFile);
        if (mMemory < RECORD_AVALIABLE_BYTES){
            Toast.makeText(mActivity, R.string.record_check, Toast.LENGTH_SHORT).show();
            return;
        }
        VideoCamera.startActivityForResult(mActivity, RequestCode);
    }

    /**
     * 启动视频录制Activity
     *  启动Activity的时候一定要保存录制视频需要的几个参数
     * @param mActivity 当前类
     * @param RequestCode 返回到本类的请求码
     * @param minute 最少长度
     * @param maxtime 最多长度
     */
    @Override
    public void startVideoRecordActivityForResult(Activity mActivity, int RequestCode,int minute, int maxtime){

        saveRecordCache("", "", "", 0, 0, "");

        File mFile = Environment.getExternalStorageDirectory();
        long mMemory = Helpers.getAvailableBytes(mFile);
        if (mMemory < RECORD_AVALIABLE_BYTES){
            Toast.makeText(mActivity, R.string.record_check, Toast.LENGTH_SHORT).show();
            return;
        }
        // minute and maxtime are forwarded unchanged; no check is made here that the minimum is
        // below the maximum.
        VideoCamera.startActivityForResult(mActivity, RequestCode, minute, maxtime);
    }


    /**
     * 启动视频录制Activity
     *  启动Activity的时候一定要保存录制视频需要的几个参数
     * @param mColFragment 当前Fragment
     * @param mActivity 当前类
     * @param RequestCode 返回到本类的请求码
     * @param minute 最少长度
     * @param maxtime 最多长度
     */
    @Override
    public void startVideoRecordActivityForResult(DialogFragment mColFragment, Activity mActivity, int RequestCode, int minute, int maxtime) {
        saveRecordCache("", "", "", 0, 0, "");
        File mFile = Environment.getExternalStorageDirectory();
        long mMemory = Helpers.getAvailableBytes(mFile);
        if (mMemory < RECORD_AVALIABLE_BYTES){
            Toast.makeText(mActivity, R.string.record_check, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent mIntent = new Intent(mActivity, VideoCamera.class);
        // The limits travel under the extras videoMinLength and videoMaxLength, together with
        // isFromMVP false.
        mIntent.putExtra("isFromMVP", false);
        mIntent.putExtra("videoMinLength",minute);
        mIntent.putExtra("videoMaxLength",maxtime);
        mColFragment.startActivityForResult(mIntent,RequestCode);
    }
    /**
     * 保存录制视频需要的几个参数
     * @param firstPartId 如果是自己可以传递""
     * @param masterPartId 母班组ID，如果是自己可以传递""
     * @param partName 班组名称，如果是自己可传递""
     * @param orderstatus 班组类型，如果是自己可以传递0
     * @param identity 班组ID，如果是自己可以传递0
     * @param paramUrl 录制成功要上传服务器的url
     */
    private void saveRecordCache(String firstPartId, String masterPartId,
                                 String partName, int orderstatus, int identity, String paramUrl) {
        // Each value goes to its own cache entry; note that masterPartId is stored through
        // savePartId.
        RecordCache.getInstance().saveFirstPartId(firstPartId);
        RecordCache.getInstance().saveIdentity(identity);
        RecordCache.getInstance().saveOrderstatus(orderstatus);
        RecordCache.getInstance().saveParamUrl(paramUrl);
        RecordCache.getInstance().savePartId(masterPartId);
        RecordCache.getInstance().savePartName(partName);
        // Every caller of this helper therefore leaves fromMVP set to false.
        RecordCache.getInstance().saveFromMVP(false);
    }
    /**
     * 启动视频播放Activity
     * @param mActivity 当前类
     * @param videoPath 本地视频存放路径
     */
    @Override
    public void startVideoPlayActivity(Activity mActivity, String videoPath){
        // The player launch does no space check and writes nothing to the cache; only the path and
        // a false flag are passed on.
        VideoPlayActivity.startPlayerActivityByMyAdd(mActivity, videoPath, false);
    }


}
