/*
 * Feeds a plain list view with one row per upload record, reusing inflated rows through a cached
 * ViewHolder. getView picks an icon by file type, shows the name, scales sent bytes onto a 0 to
 * 1000 seek bar and maps the status code to a text resource. The adapter reads the list object it
 * was given, not a copy.
 */
package com.jh.comupload.extend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.pelmedor.commonlib.R;

import java.util.List;

public class UploadAdapter extends BaseAdapter {
    private Context context;
    private List<UploadFileInfo> infos;
    private LayoutInflater inflater;
    /**
     * Seek bar scale; 1000 steps give tenths of a percent rather than whole percents.
     */
    private static final int MAX_SEEKBAR_LENGTH = 1000;

    public UploadAdapter(Context context, List<UploadFileInfo> infos) {
        this.context = context;
        this.infos = infos;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wvuploaditemlayout, null);
            holder = ViewHolder.findAndCacheViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UploadFileInfo info = infos.get(position);
        // Pictures get the image icon, audio and video share one icon, and every other type,
        // including null, gets the generic file icon.
        if (info.getUploadFileType() == UploadFileType.picture) {
            holder.uploadFileType.setImageResource(R.drawable.cu_wvar_bustype_image);
        } else if (info.getUploadFileType() == UploadFileType.audio
                || info.getUploadFileType() == UploadFileType.video) {
            holder.uploadFileType.setImageResource(R.drawable.wvar_bustype_mvp);
        } else {
            holder.uploadFileType.setImageResource(R.drawable.wvar_bustype_file);
        }
        // An empty name clears the text, so a recycled row does not show the name of an earlier
        // entry.
        if (!TextUtils.isEmpty(info.getFileName())) {
            holder.uploadFileName.setText(info.getFileName());
        } else {
            holder.uploadFileName.setText("");
        }
        // The max is set on every bind, so a row uses the same scale whatever it showed before.
        holder.uploadProgress.setMax(MAX_SEEKBAR_LENGTH);
        // This divides by the file size when it is known; otherwise progress shows 0. Example: 300
        // of 1200 bytes gives 300 * 1000 / 1200 = 250.
        holder.uploadProgress.setProgress(info.getFileSize() > 0 ? (int)(info.getFileUploadSize()
                *MAX_SEEKBAR_LENGTH/ info.getFileSize()) : 0);

        // Status 0 shows uploading, 1 shows complete, and any other value, such as -1 or 2, shows
        // waiting.
        if (info.getUploadStatus() == 0) {
            holder.uploadStatus.setText(context.getResources().getString(R.string.upload_uploading));
        } else if (info.getUploadStatus() == 1) {
            holder.uploadStatus.setText(context.getResources().getString(R.string.upload_uploadcomplete));
        } else {
            holder.uploadStatus.setText(context.getResources().getString(R.string.upload_uploadwait));
        }

        return convertView;
    }

    /**
     * Caches the four child views of a row so that binding does not search the view tree again.
     */
    private static class ViewHolder {
        private ImageView uploadFileType;
        private TextView uploadFileName;
        private SeekBar uploadProgress;
        private TextView uploadStatus;
        public static ViewHolder findAndCacheViews(View view) {
            ViewHolder holder = new ViewHolder();
            holder.uploadFileType = (ImageView) view.findViewById(R.id.wvupload_item_type);
            holder.uploadFileName = (TextView) view.findViewById(R.id.wvupload_item_filename);
            holder.uploadProgress = (SeekBar) view.findViewById(R.id.wvupload_item_seeker);
            holder.uploadStatus = (TextView) view.findViewById(R.id.wvupload_item_status);
            return holder;
        }

    }
}
