/*
 * Keeps the files picked for a new notice and shows each one as a thumbnail cell with a delete
 * icon. addFileData appends picks. getView renders videos by cover, images from their local path
 * through a resized Fresco request, and documents with a fixed icon. The shared delete listener
 * removes the tapped index, rebinds and hands the remaining list to IOnImageDeleteListener.
 * getAllFileData exposes that same backing list to the caller.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.entity.SelectFileDTO;

import java.util.ArrayList;
import java.util.List;

public class NewlyNoticeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Created empty and never replaced, so getCount is zero until files are added.
	 */
	private List<SelectFileDTO> selectedFileList = new ArrayList<SelectFileDTO>();
	private IOnImageDeleteListener mCallback;
	public final static String ADD_PIC_TAG = "add_pic";
	int width = 60;

	public NewlyNoticeAdapter(Context context, IOnImageDeleteListener listener) {
		this.context = context;
		this.mCallback = listener;
		// Thumbnail side in pixels, read from a dimension resource; the initial 60 is overwritten
		// here.
		width =(int)context.getResources().getDimension(R.dimen.intenotify_width);
	}

	public void addFileData(List<SelectFileDTO> data) {
		// The index equals the current size, so addAll places new files after the existing ones.
		int index = selectedFileList.size();
		if (index < 0) {
			index = 0;
		}
		selectedFileList.addAll(index, data);
		notifyDataSetChanged();
	}

	public List<SelectFileDTO> getAllFileData() {
		// Both branches return a live view of the backing list, since subList is backed by it, so
		// callers see later additions and removals.
		return selectedFileList.size() > 0 ? selectedFileList.subList(0, selectedFileList.size()) : selectedFileList;
	}

	private void removeFileData(int positon) {
		// Removal is skipped on an empty list, but the adapter still rebinds.
		if (selectedFileList.size() > 0) {
			selectedFileList.remove(positon);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return selectedFileList.size();
	}

	@Override
	public Object getItem(int position) {
		return position < selectedFileList.size() ? selectedFileList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_file, null);
			holder = new ViewHolder();
			holder.fileImg = (SimpleDraweeView) convertView.findViewById(R.id.file_img);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.iv_video_play =(ImageView)convertView.findViewById(R.id.iv_video_play);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SelectFileDTO dto = selectedFileList.get(position);
		
		holder.iv_video_play.setVisibility(View.GONE);
		// File type is a string code: "3" video, "2" image, "1" document.
		if(dto.getFileType().equals("3")){	// 视频
			if(!TextUtils.isEmpty(dto.getFileCover())){
				Uri uri = Uri.parse(dto.getFileCover());
				// The play icon is hidden above for every row and shown here only for videos
				// with a cover.
				holder.iv_video_play.setVisibility(View.VISIBLE);
				holder.fileImg.setImageURI(uri);
			}else{
				holder.fileImg.setImageResource(R.drawable.notify_default_video);
			}
		}else if(dto.getFileType().equals("2")){	// 图片
			if (!TextUtils.isEmpty(dto.getLocalUrl())) {
				// The local path becomes a file URI. The request decodes at width by width,
				// auto-rotates, and allows a local thumbnail preview first; passing the old
				// controller lets Fresco reuse the recycled view's controller.
				final Uri uri = new Uri.Builder().scheme("file").path(dto.getLocalUrl()).build();
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true).setLocalThumbnailPreviewsEnabled(true)
						.setResizeOptions(new ResizeOptions(width, width)).build();
				
				DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(holder.fileImg.getController())
								.setControllerListener(new BaseControllerListener<ImageInfo>() {

									@Override
									public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
										// Once the final image is set, the view is forced to a
										// width-by-width square; null image info leaves the size
										// untouched.
										if (imageInfo == null) {
											return;
										}
										ViewGroup.LayoutParams vp = holder.fileImg.getLayoutParams();
										vp.width = width;
										vp.height = width;
										holder.fileImg.requestLayout();
									}

								}).build();
				holder.fileImg.setController(controller);
			} else {
				holder.fileImg.setImageResource(R.drawable.notify_default_img);
			}
		}else if(dto.getFileType().equals("1")){	// 文档
			holder.fileImg.setImageResource(R.drawable.attach_files);
		}

		holder.iv_delete.setVisibility(View.VISIBLE);
		// The position is stored on the delete icon so the single shared listener knows which
		// entry to remove; it is refreshed on each bind because rows are recycled.
		holder.iv_delete.setTag(position);
		holder.iv_delete.setOnClickListener(delteListner);

		return convertView;
	}

	class ViewHolder {
		private SimpleDraweeView fileImg;
		private ImageView iv_delete;
		private ImageView iv_video_play;
	}

	View.OnClickListener delteListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// After removal the callback receives the adapter's own list, the same object
			// getAllFileData exposes.
			int position = (Integer) v.getTag();
			removeFileData(position);

			if (mCallback != null) {
				mCallback.onImageDelete(selectedFileList);
			}
		}
	};

	public interface IOnImageDeleteListener {
		void onImageDelete(List<SelectFileDTO> fileList);
	}
}
