/*
 * Row view for one downloadable file, showing an icon picked by the extension in the description,
 * the file name, a size in M or K, and a ring-shaped JHProgressView that also acts as the
 * start/pause button. setData looks up an earlier download record by the MD5 of the link address
 * and restores either the finished or the partial state from it. A click toggles the ring's state
 * and either starts DownLoadFile with a shared DownLoadState or sets that state's pause flag. The
 * listener callbacks then move the ring, hide or show the failure label, and mark success.
 */
package com.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.RunnableExecutor;
import com.jh.common.app.util.Md5Util;
import com.jh.persistence.file.FileUtil;
import com.pelmedor.commonlib.R;
import com.utils.download.DownLoadFile;
import com.utils.download.FileInfo;
import com.utils.download.callback.DownLoadState;
import com.utils.download.db.DBFileDownHelper;

import java.io.File;
import java.text.DecimalFormat;

public class FileDownView extends LinearLayout implements DownLoadFile.IDownLoadListener<FileInfo> {
    private JHProgressView jhpv_news_file_down;
    private ImageView iv_item_news_content_icon;
    private TextView tv_item_news_content_files, tv_item_news_content_size, tv_item_news_fail;
    private DownLoadState mDownLoadState;
    /**
     * Bytes received so far. It is seeded from the cache file's length when a download resumes,
     * then grown by each progress callback.
     */
    private long current = 0;
    private FileInfo fileInfo;
    private DecimalFormat df;
    /**
     * Same value as JHProgressView.SuccessState, so passing it to setDownState hides the ring.
     */
    protected static final int StartSuccess = 2;

    public FileDownView(Context context) {
        super(context);
        initView();
    }

    public FileDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FileDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setData(final FileInfo info) {
        fileInfo = info;
        if (info != null) {
        	// The description is compared against an extension with its leading dot; anything
        	// unmatched gets the generic icon.
        	if (".pptx".equalsIgnoreCase(info.getDescription())) {
        		iv_item_news_content_icon.setBackgroundResource(R.drawable.project_png);
        	}else if(".doc".equalsIgnoreCase(info.getDescription()) || ".docx".equalsIgnoreCase(info.getDescription())){
        		iv_item_news_content_icon.setBackgroundResource(R.drawable.word_png);
        	}else if(".xlsx".equalsIgnoreCase(info.getDescription())|| ".xls".equalsIgnoreCase(info.getDescription())){
        		iv_item_news_content_icon.setBackgroundResource(R.drawable.excel_png);
        	}else if (".pdf".equalsIgnoreCase(info.getDescription())) {
				iv_item_news_content_icon.setBackgroundResource(R.drawable.pdf_png);
			}else {
        		iv_item_news_content_icon.setBackgroundResource(R.drawable.other_png);
        	}
            if (!TextUtils.isEmpty(info.getFileName())) {
                tv_item_news_content_files.setText(info.getFileName());
            }
            // Size is shown in megabytes, or in kilobytes below one megabyte: 524288 bytes gives
            // 0.5, which becomes 512 K; 3145728 bytes gives 3 M.
            double fileSize = info.getSize() / (1024.00 * 1024.00);
            String danwei = "M";
            if (fileSize < 1) {
                danwei = "K";
                fileSize = fileSize * 1024.00;
            }
            tv_item_news_content_size.setText(df.format(fileSize) + danwei);

            DBFileDownHelper dbHelper = DBFileDownHelper.getInstance(getContext().getApplicationContext());
            // Download records are keyed by the MD5 of the link address, so the same link always
            // finds the same record.
            String md5 = Md5Util.getMD5Str(info.getLinkAddress());
            FileInfo downFileInfo = dbHelper.selectFileInfo(md5);
            if (downFileInfo != null) {
                File file = new File(downFileInfo.getCacheFilePath());
                // A record whose cache file no longer exists is ignored, and the ring stays in its
                // initial paused state.
                if (file.exists()) {
                    if (downFileInfo.isDown()) {
                        jhpv_news_file_down.setDownState(StartSuccess);
                        final FileInfo info2 = downFileInfo;
                        File fileDown = new File(downFileInfo.getDownFilePath());
                        // The cached copy is copied to the download path on a background task only
                        // when no regular file is there yet.
                        if (!fileDown.exists() || !fileDown.isFile()) {
                            RunnableExecutor.getInstance().executeTask(
                            		new Runnable() {

										@Override
										public void run() {
											FileUtil.copyFile(info2.getCacheFilePath(), info2.getDownFilePath());
										}
									});
                        }
                        // The bound info gets the download path at once, even while that copy may
                        // still be running.
                        fileInfo.setDownFilePath(downFileInfo.getDownFilePath());
                    } else {
                        // Partial download: progress resumes from the bytes already present in the
                        // cache file.
                        current = file.length();
                        jhpv_news_file_down.setMaxProgress(downFileInfo.getMaxLength());
                        jhpv_news_file_down.setProgress(current);
                    }
                }

            }
        }
    }

    private void initView() {
        View.inflate(getContext(), R.layout.item_news_content_files, this);
        jhpv_news_file_down = (JHProgressView) findViewById(R.id.jhpv_news_file_down);
        iv_item_news_content_icon = (ImageView) findViewById(R.id.iv_item_news_content_icon);
        tv_item_news_content_files = (TextView) findViewById(R.id.tv_item_news_content_files);
        tv_item_news_fail = (TextView) findViewById(R.id.tv_item_news_fail);
        tv_item_news_content_size = (TextView) findViewById(R.id.tv_item_news_content_size);
        mDownLoadState = new DownLoadState();
        // Formats sizes with at most two decimals and no trailing zeros, e.g. 1.5 or 12.34.
        df = new DecimalFormat("0.##");

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDownState flips the ring between pause and start and returns the new state. A
                // click on a paused ring therefore starts the download, and a click on a running
                // one pauses it.
                int downState = jhpv_news_file_down.getDownState();
                switch (downState) {
                case JHProgressView.StartState:
                    // 开始下载
                    mDownLoadState.setPause(false);
                    DownLoadFile.getInstance().downLoadFile(fileInfo, FileDownView.this, mDownLoadState);
                    break;
                case JHProgressView.PauseState:
                    // 暂停下载
                    mDownLoadState.setPause(true);
                    break;
                case JHProgressView.SuccessState:
                    if(fileInfo != null) {
                    	BaseToastV.getInstance(getContext()).showToastShort("文件已保存到jhDownLoad文件夹");
                    }
                    break;
                }
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sets the pause flag shared with DownLoadFile when the row leaves the window.
        mDownLoadState.setPause(true);
    }

    @Override
    public void success(FileInfo t) {
        fileInfo = t;
        // Keeps the returned info and switches the ring to success, which hides it.
        jhpv_news_file_down.setDownState(JHProgressView.SuccessState);
        tv_item_news_fail.setVisibility(View.GONE);
    }

    @Override
    public void fail(String msgErrror) {
        tv_item_news_fail.setVisibility(View.VISIBLE);
        // Falls back to pause, so the next click flips to start and calls downLoadFile again.
        jhpv_news_file_down.setDownState(JHProgressView.PauseState);
    }

    @Override
    public void progress(long current, long maxLength) {
        // The callback's value is added, not assigned: with 300 bytes restored and a 100-byte
        // callback, the ring shows 400.
        this.current += current;
        Log.i("zjd", this.current + ":" + maxLength);
        tv_item_news_fail.setVisibility(View.GONE);
        jhpv_news_file_down.setMaxProgress(maxLength);
        jhpv_news_file_down.setProgress(this.current);
    }

    @Override
    public void stop() {
    }

    @Override
    public void start() {
    }
}
