/*
 * List adapter that shows each UploadFileInfo as one row with a type icon, the file name, a
 * progress bar and a status text. getView reuses rows: it inflates a new row only when no
 * convertView is given, and it looks up the child views once and keeps them in a ViewHolder stored
 * as the row's tag. The list is kept by reference and not copied, so changes the caller makes to
 * it appear the next time rows are drawn.
 */
package com.jh.jhwebview.upload;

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

public class UploadAdapter extends BaseAdapter{

	private Context context;
	//XML LayoutInflater
	private LayoutInflater inflater;
	/**
	 * Progress is measured in thousandths of the file size, which gives the bar finer steps than a
	 * percentage would.
	 */
	private static final int MAX_SEEKBAR_LENGTH=1000;
	private List<UploadFileInfo> infos;
	
	public UploadAdapter(Context context,List<UploadFileInfo> infos) {
		this.context=context;
		this.infos=infos;
		inflater=LayoutInflater.from(context);
	}
	
	
	public int getCount() {
		return infos.size();
	}

	
	public Object getItem(int position) {
		return infos.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View currentView=convertView;
		//如果列表项为空，则利用布局填充器生成列表项
		if(currentView==null){
			currentView=inflater.inflate(R.layout.wvuploaditem_layout, null);
			//生成列表项的辅助类
			holder=ViewHolder.findAndCacheViews(currentView);
			//将辅助类存储至列表项中
			currentView.setTag(holder);
		}
		else
		{
			//从列表项中直接取得辅助类
			holder=(ViewHolder)currentView.getTag();
		}
		UploadFileInfo info=infos.get(position);
		//设置上传文件相应类型图标
		if(info.getUploadFileType()==UploadFileType.picture){
			holder.uploadFileType.setImageResource(R.drawable.wvar_bustype_image);
		}
		else if(info.getUploadFileType()==UploadFileType.audio || info.getUploadFileType()==UploadFileType.video){
			holder.uploadFileType.setImageResource(R.drawable.wvar_bustype_mvp);
		}
		else{
			holder.uploadFileType.setImageResource(R.drawable.wvar_bustype_file);
		}
		//设置上传文件名称
		if(!TextUtils.isEmpty(info.getFileName())){
			holder.uploadFileName.setText(info.getFileName());
		}
		else{
			// The text is cleared explicitly because a reused row would otherwise keep the
			// previous file's name.
			holder.uploadFileName.setText("");
		}
		//设置上传文件的进度条（根据上传量与文件总大小计算）
		holder.uploadProgress.setMax(MAX_SEEKBAR_LENGTH);
		// The uploaded amount is scaled to the 0–1000 range. For example, 512 of 2048 gives 512 ×
		// 1000 / 2048 = 250, which fills a quarter of the bar.
		holder.uploadProgress.setProgress((int) (info.getFileUploadSize()*(float)MAX_SEEKBAR_LENGTH/info.getFileSize()));
		//设置上传文件状态（正在上传、上传完成或等待上传）
		if(info.getUploadStatus()==0){
			// Status 0 means uploading and 1 means complete; every other value is shown as
			// waiting.
			holder.uploadStatus.setText(context.getResources().getString(R.string.webview_uploading));
		}
		else if(info.getUploadStatus()==1){
			//如果上传成功则显示上传完成
			holder.uploadStatus.setText(context.getResources().getString(R.string.webview_uploadcomplete));
		}
		else{
			holder.uploadStatus.setText(context.getResources().getString(R.string.webview_uploadwait));
		}
		return currentView;
	}

	//辅助类，将一个列表项的多个子控件存储在列表项中，避免每次列表项刷新时多次
	//调用findviewbyid函数
	private static class ViewHolder{
		
		private ImageView uploadFileType;
		private TextView uploadFileName;
		private SeekBar uploadProgress;
		private TextView uploadStatus;
		//在行配置文件中查找控件
		public static ViewHolder findAndCacheViews(View view){
			ViewHolder holder=new ViewHolder();
			holder.uploadFileType=(ImageView)view.findViewById(R.id.wvupload_item_type);
			holder.uploadFileName=(TextView)view.findViewById(R.id.wvupload_item_filename);
			holder.uploadProgress=(SeekBar)view.findViewById(R.id.wvupload_item_seeker);
			holder.uploadStatus=(TextView)view.findViewById(R.id.wvupload_item_status);
			return holder;
		}
	}
}
