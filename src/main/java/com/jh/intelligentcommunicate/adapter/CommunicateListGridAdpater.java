/*
 * Shows one message's attachments as square cells in a RecyclerView, using a document icon, an
 * image thumbnail or a video cover according to the attachment type. The owning row sets the
 * release id and calls refreshData on each bind. A tap forwards the attachment's name, type, link
 * and that release id to IMsgCommunicateList.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.interfaces.IMsgCommunicateList;
import com.jh.intelligentcommunicate.message.MessageDTO.AttachList;

import java.util.List;

public class CommunicateListGridAdpater extends RecyclerView.Adapter<CommunicateListGridAdpater.GridDrawVh>{
	private Context  context;
	private List<AttachList> list;
	private String releaseId;
	private int width;
	private IMsgCommunicateList view;
	public CommunicateListGridAdpater(Context context,int screenWidth,IMsgCommunicateList view){
		this.context = context;
		this.view = view;
		float scale = context.getResources().getDisplayMetrics().density;
		// The cell side is a quarter of the screen width after 81dp is taken off: 1080px at
		// density 3 gives (1080 - 243) / 4 = 209px. The screenWidth argument is not part of this
		// calculation.
		width = (int)((context.getResources().getDisplayMetrics().widthPixels-(((70+11))*scale))/4);
	}

	public void setReleaseId(String releaseId) {
		this.releaseId = releaseId;
	}

	@Override
	public GridDrawVh onCreateViewHolder(ViewGroup parent, int viewType) {
		View view  = LayoutInflater.from(context).inflate(R.layout.item_grid_communicate_list, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(width,width));
		GridDrawVh gridVh = new GridDrawVh(view);
		return gridVh;
	}

	@Override
	public void onBindViewHolder(GridDrawVh holder, int position) {
		final AttachList model = list.get(position);
		String attachType = model.getAttachType();
		String attachCover = model.getAttachCover();
		// The play icon is hidden first so recycled cells show it only for videos.
		holder.iv_video_play.setVisibility(View.GONE);
		if ("1".equals(attachType)) {	// 文档
			holder.file_cover.setImageResource(R.drawable.attach_files);
		} else if ("2".equals(attachType)) {	// 图片
			if (!TextUtils.isEmpty(attachCover)) {
				
				// Links of the GetFile form are rewritten to GetImageThumbnail with width and
				// height of 60dp in pixels, 180 at density 3; other covers load unchanged.
				if(attachCover.contains("GetFile?fileURL")){
					attachCover = attachCover + "&width=" + dp2px(context, 60) + "&height=" + dp2px(context, 60);
					attachCover = attachCover.replace("GetFile?fileURL", "GetImageThumbnail?imgURL");
				}
				holder.file_cover.setImageURI(Uri.parse(attachCover));
			} else {
				holder.file_cover.setImageResource(R.drawable.notify_default_img);
			}
		} else if ("3".equals(attachType)) {	// 视频
			holder.iv_video_play.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(attachCover)) {
				// Video covers are loaded as given, keeping their scheme.
				holder.file_cover.setImageURI(Uri.parse(attachCover));
			} else {
				holder.file_cover.setImageResource(R.drawable.notify_default_video);
			}
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// releaseId is read at tap time, so it is the id most recently set by the row that
				// now owns this adapter.
				view.onitemClick(model.getAttachName(), model.getAttachType(), model.getAttachLink(), releaseId);
			}
		});
	}
	
	/** 
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	 */ 
	private int dp2px(Context context, float dpValue) {
	   final float scale = context.getResources().getDisplayMetrics().density; 
	   // Adding 0.5 before truncating rounds to nearest: 60dp at density 1.33 gives 79.8 + 0.5,
	   // which becomes 80 instead of 79.
	   return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public int getItemCount() {
		return list == null?0:list.size();
	}
	
	public class GridDrawVh extends RecyclerView.ViewHolder{
		public SimpleDraweeView file_cover;
		public ImageView iv_video_play;
		public GridDrawVh(View itemView) {
			super(itemView);
			file_cover =(SimpleDraweeView)itemView.findViewById(R.id.sample_head);
			iv_video_play =(ImageView)itemView.findViewById(R.id.iv_video_play);
		}
	}
	
	public void refreshData(List<AttachList> list){
		this.list = list;
		notifyDataSetChanged();
	}

}
