/*
 * Renders one attachment tile on the publish screen: a thumbnail for a picture, video or audio
 * item, with a delete fork, a progress bar and video, audio and failure badges. setImage chooses
 * how the thumbnail is produced from the attachment type and upload status, and setHiddenAndShow
 * toggles the badges and the progress bar. Taps on the thumbnail or the fork are forwarded, with
 * this tile as argument, to the two listener interfaces. Grayed audio placeholders and video first
 * frames are kept in a per-tile map keyed by local path, so redrawing the same item does not
 * decode it again.
 */
package com.jh.publish.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jh.common.image.ImageLoader;
import com.jh.publish.domain.CompressImageBean;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

public class PublishPicView extends FrameLayout implements
		View.OnClickListener {
	private Context context;
	private ImageView mImageView;
	private ImageView imageFork;
	private ImageView iv_vedio;
	private ImageView iv_fail;
	private ImageView iv_audio;
	private DeletePicListener deletePicListener;
	private OnClickImageListener onClickImageListener;
	private LayoutInflater inflater;
	private View view;
	private ProgressBar progressBar;
	/**
	 * Keyed by the attachment's local path; entries are only ever added, so each bitmap stays
	 * referenced for the life of this tile.
	 */
	private HashMap<String,Bitmap> cacheMap =new HashMap<String, Bitmap>();
	public PublishPicView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PublishPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PublishPicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout's children to this FrameLayout, so
		// the lookups below find them inside the tile.
		view = inflater.inflate(R.layout.publish_pic_view, this);
		mImageView = (ImageView) view.findViewById(R.id.item_image);
		imageFork = (ImageView) view.findViewById(R.id.item_fork);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		iv_vedio = (ImageView) view.findViewById(R.id.iv_vedio);
		iv_fail = (ImageView) view.findViewById(R.id.iv_fail);
		iv_audio = (ImageView) view.findViewById(R.id.iv_audio);
		mImageView.setOnClickListener(this);
		imageFork.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Children are matched by identity, and listeners receive the whole tile rather than the
		// tapped child, so a caller can tell which attachment was meant.
		if (mImageView == v) {
			if (onClickImageListener != null)
				onClickImageListener.onClick(this);
		} else if (imageFork == v) {
			if (deletePicListener != null)
				deletePicListener.deletPic(this);
		}
	}

	public DeletePicListener getDeletePicListener() {
		return deletePicListener;
	}

	public void setDeletePicListener(DeletePicListener deletePicListener) {
		this.deletePicListener = deletePicListener;
	}

	public void setDeleteDismiss() {
		// 隐藏删除控制按钮
		imageFork.setVisibility(View.GONE);
	}

	public OnClickImageListener getOnClickImageListener() {
		return onClickImageListener;
	}

	public void setOnClickImageListener(
            OnClickImageListener onClickImageListener) {
		this.onClickImageListener = onClickImageListener;
	}

	public interface DeletePicListener {
		void deletPic(View view);
	}

	public interface OnClickImageListener {
		void onClick(View view);
	}

	private Bitmap firstImage;

	/**
	 * Pictures go through ImageLoader with a placeholder. Audio shows the radio background, grayed
	 * from a cached bitmap while the status is pre, uploading or failed, and loaded normally once
	 * it is uploaded. Video shows its first frame.
	 */
	public void setImage(CompressImageBean dataBean,
			PublishAttachType attachType, UploadStatus upload) {
		String url = dataBean.getLocalPath();

		if(attachType == PublishAttachType.TYPE_PIC){
				ImageLoader.getInstance(context).load1(mImageView, url, R.drawable.friends_sends_pictures_no, 100, 100);
		} else if (attachType == PublishAttachType.TYPE_AUD) {
			// 设置音频图片，未上传完成时显示灰度图
			if (UploadStatus.uploaded != upload) {
				Bitmap bitmap = null;
				// For example, two calls for the same unfinished audio path decode and gray the
				// resource only on the first call; an uploaded audio skips the map entirely.
				if(cacheMap.containsKey(url)){
					bitmap = cacheMap.get(url);
				} else {
					bitmap = toGrayImage(R.drawable.publish_radio_background);
					cacheMap.put(url, bitmap);
				}
				mImageView.setImageBitmap(bitmap);
			} else {
				ImageLoader.getInstance(context).load1(mImageView, null,R.drawable.publish_radio_background, 100, 100);
			}
		} else if (attachType == PublishAttachType.TYPE_VED) {
			setFirstImage(url, upload);
		}
	}
	
	/**
	 * If decoding runs out of memory, it decodes again with inSampleSize 2, which halves width and
	 * height, so a 2000x1000 photo comes back as 1000x500; the decoded source is recycled once its
	 * gray copy exists.
	 */
	public Bitmap toGrayImage(String path){
		Bitmap bm = null;
		try{
			bm = BitmapFactory.decodeFile(path);
		}catch( OutOfMemoryError e){
			e.printStackTrace();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			bm = BitmapFactory.decodeFile(path, options);
		}
		Bitmap ret = toGrayImage(bm);
		if (bm != null)
			bm.recycle();
		return ret;
	}
	public Bitmap toGrayImage(int resId){
		Bitmap bm = null;
		try{
			bm = BitmapFactory.decodeResource(context.getResources(), resId);
		}catch( OutOfMemoryError e){
			e.printStackTrace();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			bm = BitmapFactory.decodeResource(context.getResources(), resId,options);
		}
		Bitmap ret = toGrayImage(bm);
		bm.recycle();
		return ret;
	}
	/**
	 * 转为黑白图
	 * 
	 */
	public Bitmap toGrayImage(Bitmap bmPic) {
		// Draws the source onto a new ARGB_8888 bitmap of the same size through a saturation
		// filter; a null source throws inside the try, so null is returned.
		Bitmap bm = null;
		int w, h;
		try {
			w = bmPic.getWidth();
			h = bmPic.getHeight();
			bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bm);
			Paint paint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0.2f);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			paint.setColorFilter(f);
			
			canvas.drawBitmap(bmPic, 0, 0, paint);

		} catch (Exception e) {
			e.getMessage();
		}

		return bm;
	}

	public void setFirstImage(String url, UploadStatus upload) {
		if(cacheMap.containsKey(url)){
			firstImage = cacheMap.get(url);
		} else {
			// The kind argument 1 is ThumbnailUtils' MINI_KIND; whatever comes back, including
			// null, is stored, so later calls for this path reuse it without retrying.
			firstImage = ThumbnailUtils.createVideoThumbnail(url, 1);
			cacheMap.put(url, firstImage);
		}
		mImageView.setImageBitmap(firstImage);
	}

	@SuppressWarnings("incomplete-switch")
	public void setHiddenAndShow(PublishAttachType attachType,
			boolean is_fail_show, int process, UploadStatus upload) {
		// 根据类型做显示
		switch (attachType) {
		case TYPE_PIC:
			iv_vedio.setVisibility(View.GONE);
			iv_audio.setVisibility(View.GONE);
			setFailStatus(is_fail_show);
			setProgressBarByUpload(upload);
			setProgressStatus(process);
			break;
		case TYPE_VED:
			iv_vedio.setVisibility(View.VISIBLE);
			iv_audio.setVisibility(View.GONE);
			setFailStatus(is_fail_show);
			setProgressBarByUpload(upload);
			setProgressStatus(process);
			break;
		case TYPE_AUD:
			iv_audio.setVisibility(View.VISIBLE);
			iv_vedio.setVisibility(View.GONE);
			setFailStatus(is_fail_show);
			setProgressBarByUpload(upload);
			setProgressStatus(process);
			break;
		}
	}

	public void setProgressBarByUpload(UploadStatus upload) {
		// The bar is hidden once the upload has finished, whether it succeeded or failed, and
		// shown for pre and uploading.
		if (upload == UploadStatus.uploaded ||upload == UploadStatus.failed)
			setProgressBarStatus(true);
		else
			setProgressBarStatus(false);
	}

	public void setProgressBarStatus(boolean status) {
		if (status)
			progressBar.setVisibility(View.GONE);
		else
			progressBar.setVisibility(View.VISIBLE);
	}

	public void setProgressStatus(int process) {
		progressBar.setProgress(process);
	}

	public void setFailStatus(boolean status) {
		if (status) {
			iv_fail.setVisibility(View.VISIBLE);
			iv_vedio.setVisibility(View.GONE);
			iv_audio.setVisibility(View.GONE);
		} else
			iv_fail.setVisibility(View.GONE);
	}

	/**
	 * 上传状态
	 *
	 */
	public static enum UploadStatus {
		pre, uploading, uploaded, failed
	}

	/**
	 * view 显示类型
	 * 
	 */
	public static enum PublishAttachType {
		TYPE_PIC, TYPE_VED, TYPE_AUD
	}
}
