/*
 * Binds each upload record to a row of a recycler list and turns taps into calls on an
 * IUploadListListener set through setUpLoadListner. onBindData fills the name, duration, start
 * time, a status label and a percentage bar, and hooks up the delete and status views. A delete
 * tap goes through a confirmation dialog in showCancleAudioPrompt before the listener hears of it.
 * The listener may be null, and then taps change nothing.
 */
package com.jh.comupload.extend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.comupload.interfaceimpl.IUploadListListener;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UpLoadDebugAdapter extends BaseRecycleAdapter<UploadFileInfo> {


    /**
     * Optional receiver of status and delete taps; every call site checks it for null.
     */
    private IUploadListListener upLoadListner;
    /**
     * Kept for building the delete dialog; while it is null, no dialog is shown.
     */
    private Context context;
    public UpLoadDebugAdapter(Context context, List<UploadFileInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    public void setUpLoadListner(IUploadListListener upLoadListner) {
        this.upLoadListner = upLoadListner;
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final UploadFileInfo uploadFileInfo,final int postion) {

        TextView title = baseHolder.getView(R.id.record_title,TextView.class);//文件名称
        TextView allTime = baseHolder.getView(R.id.record_time,TextView.class);//时长
        TextView startTime = baseHolder.getView(R.id.uploding_start_time,TextView.class);//开始上传时间
        final TextView state = baseHolder.getView(R.id.uploding_control,TextView.class);//状态
        TextView delete = baseHolder.getView(R.id.delete_text,TextView.class);//删除
        TextView uploding_progress_num = baseHolder.getView(R.id.uploding_progress_num,TextView.class);//进度
        ProgressBar progreeBar = baseHolder.getView(R.id.uploading_progress,ProgressBar.class);//进度条

        TextUtil.setTextViewValue(title, uploadFileInfo.getFileName(), "新录音");//文件名称
        TextUtil.setTextViewValue(allTime, uploadFileInfo.getFileTime() + "", "00:00");//时长
        String startSt;
        try {
            // The message time is expected as a millisecond count in text; a null or non-numeric
            // value makes parseLong throw, and the row then shows the current clock time instead.
            long startTimers = Long.parseLong(uploadFileInfo.getMesTime());
            startSt = getDateToString(startTimers, "HH:mm");
        } catch (Exception e) {
            startSt = getDateToString(System.currentTimeMillis(), "HH:mm");
        }
        TextUtil.setTextViewValue(startTime,startSt,"00:00");//开始上传时间
        // Status -1 reads 等待, 0 reads 暂停 and 2 reads 继续; any other status keeps the 等待 text but
        // sets no color, leaving the text color unchanged.
        String stateSt = "等待";
        if(uploadFileInfo.getUploadStatus() == -1){
            stateSt = "等待";
            state.setTextColor(Color.parseColor("#FF5E637B"));
        }else if(uploadFileInfo.getUploadStatus() == 0){
            stateSt = "暂停";
            state.setTextColor(Color.parseColor("#FF428BFE"));
        }else if(uploadFileInfo.getUploadStatus() == 2){
            stateSt = "继续";
            state.setTextColor(Color.parseColor("#FF428BFE"));
        }
        TextUtil.setTextViewValue(state,stateSt,"等待");//状态

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpLoadDebugAdapter.this.showCancleAudioPrompt(uploadFileInfo,postion);

            }
        });
        // The tap reads the status at click time, not at bind time, and forwards it only when it
        // is 0 or 2, so a waiting row ignores taps.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = uploadFileInfo.getUploadStatus();
                if(upLoadListner != null && (state == 0 || state ==2)){
                    upLoadListner.onStateClick(uploadFileInfo,postion,state);
                }

            }
        });


        // Percentage of bytes sent; a zero size leaves it at 0 so nothing divides by zero.
        // Example: 300 of 1200 gives 300 * 100 / 1200 = 25, shown as 25% and set on the bar.
        int progress = 0;

        if (uploadFileInfo.getFileSize() != 0){
            progress = (int)(uploadFileInfo.getFileUploadSize() * 100/uploadFileInfo.getFileSize());
        }
        TextUtil.setTextViewValue(uploding_progress_num,progress + "%","0%");
        progreeBar.setProgress(progress);
    }

    /**
     * 展示取消的对话框
     */
    protected void showCancleAudioPrompt( final UploadFileInfo uploadFileInfo, final int postion) {
        if(context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("您确定要删除么");
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Only the 是 button reaches the listener, after the dialog closes; 否 just dismisses
            // it.
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if(upLoadListner != null){
                        upLoadListner.onDelete(uploadFileInfo,postion);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Ids equal positions, so an item's id changes when rows above it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Formats a millisecond time with the given pattern in the default time zone and locale,
     * making a new formatter on each call. Example: the pattern HH:mm gives hour and minute, such
     * as 09:05.
     */
    public static String getDateToString(long time, String type) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(type);
        return sf.format(d);
    }
}
