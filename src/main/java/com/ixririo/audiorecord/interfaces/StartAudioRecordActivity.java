/*
 * Opens the local-audio list and the recording screen, first writing context into the RecordCache
 * singleton. The overloads without part data set fromMVP to true. The ones taking part data, and
 * the for-result variants, leave it false. Both recording entry points check free external storage
 * first and show a toast instead of starting when less than the threshold is left.
 */
package com.ixririo.audiorecord.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.ixririo.audiorecord.activity.LocalAudiosActivity;
import com.ixririo.audiorecord.activity.RecordAudioActivity;
import com.ixririo.publiccomponent.cache.RecordCache;
import com.ixririo.publiccomponent.util.Helpers;
import com.pelmedor.audiorecordinterface.interfaces.IStartAudioRecordActivity;
import com.pelmedor.commonlib.R;

import java.io.File;

public class StartAudioRecordActivity implements IStartAudioRecordActivity {

    private static StartAudioRecordActivity inst = null;
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes of free external storage are required before recording
     * starts.
     */
    private long RECORD_AVALIABLE_BYTES = 100 * 1024 * 1024; // 至少100M的的可录音空间

    public static StartAudioRecordActivity getInstance(){
        if(inst == null){
            inst = new StartAudioRecordActivity();
        }
        return inst;
    }

    @Override
    public void startLocalAudiosActivity(Activity context) {
        RecordCache.getInstance().saveFromMVP(true);
        LocalAudiosActivity.startLocalAudiosActivity(context, 0, 98, null,true);
    }

    @Override
    public void startLocalAudiosActivityForResult(Activity context, int reqeustCode) {
        RecordCache.getInstance().saveFromMVP(false);
        // The for-result overloads clear fromMVP before launching, so the list screen reads false
        // from the cache.
        LocalAudiosActivity.startActivityForResult(context, 0, null, false, reqeustCode);
    }

    @Override
    public void startLocalAudiosActivityForResult(DialogFragment dialog, Activity context, int reqeustCode) {
        RecordCache.getInstance().saveFromMVP(false);

        // The intent is built by hand so that DialogFragment.startActivityForResult can deliver
        // the result to the fragment's onActivityResult instead of the activity's.
        Intent intent = new Intent();
        intent.setClass(context, LocalAudiosActivity.class);
        intent.putExtra("uploadType", 0);
        intent.putExtra("audioLocalUrl", "");
        intent.putExtra("isFromMVP", false);
        dialog.startActivityForResult(intent, reqeustCode);
    }

    public void startAudioRecordActivity(Context context) {
        // fromMVP is written before the space check, so it stays set even when the toast is shown
        // and nothing starts.
        RecordCache.getInstance().saveFromMVP(true);

        File externalDir = Environment.getExternalStorageDirectory();
        long availableBytes = Helpers.getAvailableBytes(externalDir);

        // For example, 50 MB free is below 104,857,600 bytes, so only the toast appears.
        if(availableBytes < RECORD_AVALIABLE_BYTES){
            Toast.makeText(context, R.string.record_check, Toast.LENGTH_SHORT).show();
        } else {
            RecordAudioActivity.startRecordActivityByNew(context,true);
        }
    }
    @Override
    public void startLocalAudiosActivity(Activity context, String firstPartId, String partId, String partName,int orderstatus, int identity,String paramUrl) {
        // The part data is cached first, with fromMVP false, and then the list is opened with
        // false as its last argument.
        saveRecordCache(firstPartId, partId, partName, orderstatus, identity, paramUrl);
        LocalAudiosActivity.startLocalAudiosActivity(context, 0, 98, null,false);
    }


    @Override
    public void startAudioRecordActivity(Context context, String firstPartId,
                                         String partId, String partName,int orderstatus, int identity,String paramUrl) {
        // Caches the part data before the space check, so the cache is updated even when recording
        // does not start.
        saveRecordCache(firstPartId, partId, partName, orderstatus, identity, paramUrl);

        File externalDir = Environment.getExternalStorageDirectory();
        long availableBytes = Helpers.getAvailableBytes(externalDir);

        if(availableBytes < RECORD_AVALIABLE_BYTES){
            Toast.makeText(context, R.string.record_check, Toast.LENGTH_SHORT).show();
        } else {
            RecordAudioActivity.startRecordActivityByNew(context,false);
        }
    }

    /**
     * 保存数据
     * @param firstPartId
     * @param partId
     * @param partName
     * @param orderstatus
     * @param identity
     * @param paramUrl
     */
    private void saveRecordCache(String firstPartId, String partId, String partName, int orderstatus, int identity, String paramUrl){
        // Writes every argument to RecordCache and forces fromMVP to false, so a later launch
        // reads this call's values rather than those of an earlier one.
        RecordCache.getInstance().saveFirstPartId(firstPartId);
        RecordCache.getInstance().saveIdentity(identity);
        RecordCache.getInstance().saveOrderstatus(orderstatus);
        RecordCache.getInstance().saveParamUrl(paramUrl);
        RecordCache.getInstance().savePartId(partId);
        RecordCache.getInstance().savePartName(partName);
        RecordCache.getInstance().saveFromMVP(false);
    }

}
