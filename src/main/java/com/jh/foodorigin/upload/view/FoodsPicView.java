/*
 * Shows one slot of an upload grid. The slot holds either an add-image placeholder or a picture,
 * audio or video attachment. Overlays show the delete fork, upload progress, failure and media
 * type. Callers set the content with setImage and then the overlays with setHiddenAndShow. Taps on
 * the image or the fork go to the two listener interfaces, with this view as the argument. Greyed
 * audio backgrounds and video frames are kept in a map keyed by local path, so binding the same
 * attachment again reuses the bitmap instead of decoding it again.
 */
package com.jh.foodorigin.upload.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Images.Thumbnails;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.foodorigin.upload.model.FoodsCompressImageBean;
import com.jh.foodorigin.utils.FoodsImageLoadUtils;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

public class FoodsPicView extends FrameLayout implements View.OnClickListener {
	private SimpleDraweeView mImageView;
	/** 添加照片 over the add placeholder; hidden over a picture. */
	private View addWord;
	private ImageView imageFork, iv_vedio,iv_audio,iv_fail;
	private ProgressBar progressBar;
	private OnClickImageListener onClickImageListener;
	private DeletePicListener deletePicListener;
	private View view;
	private LayoutInflater inflater;
	private Context context;
	private Bitmap firstImage;
	/**
	 * Keyed by the attachment's local path and shared by greyed audio backgrounds and video
	 * frames. Entries are never removed in this class, so the first bitmap made for a path is
	 * reused for the life of the view.
	 */
	private HashMap<String,Bitmap> cacheMap = new HashMap<String, Bitmap>();
	/**
	 * Drives the progress bar: uploaded and failed hide it, while pre and uploading show it.
	 */
	public enum UploadStatus {
		pre,uploading,uploaded,failed;
	}
	
	public enum PublishAttachType {
		TYPE_PIC,TYPE_VED,TYPE_AUD; 
	}
	
	public void setImageBackground(int id) {
		if (this.mImageView != null) {
			this.mImageView.setImageResource(id);
		}
	}

	public void setImageScaleType(ImageView.ScaleType scaleType) {
		if (this.mImageView != null) {
			this.mImageView.setScaleType(scaleType);
		}
	}

	public FoodsPicView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public FoodsPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public FoodsPicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(context);
		// Inflating with this view as root attaches the layout's children directly to this
		// FrameLayout, so the ids below are looked up inside it.
		view = inflater.inflate(R.layout.foods_upload_publish_pic_view, this);

		this.mImageView = (SimpleDraweeView) view.findViewById(R.id.item_image);
		this.imageFork = ((ImageView) view.findViewById(R.id.item_fork));
		this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		this.iv_vedio = (ImageView) view.findViewById(R.id.iv_vedio);
		this.iv_fail = (ImageView) view.findViewById(R.id.iv_fail);
		this.iv_audio = (ImageView) view.findViewById(R.id.iv_audio);
		this.addWord = view.findViewById(R.id.item_add_word);
		this.mImageView.setOnClickListener(this);
		this.imageFork.setOnClickListener(this);
		// The fork starts hidden. It appears only through setDeleteShow, or through
		// setAddImageMargin with a flag of "0", "1" or "2".
		this.imageFork.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Routes the tap by source view: image taps go to the image listener and fork taps go to
		// the delete listener. With no listener set, the tap is ignored.
		if (this.mImageView == v) {
			if (this.onClickImageListener != null)
				this.onClickImageListener.onClick(this);
		} else if ((this.imageFork == v) && (this.deletePicListener != null)) {
			this.deletePicListener.deletPic(this);
		}
	}

	/**
	 * Fires the same delete callback as tapping the fork, so code can remove the slot without a
	 * tap.
	 */
	public void delPic() {
		if (this.deletePicListener != null) {
			this.deletePicListener.deletPic(this);
		}
	}

	public DeletePicListener getDeletePicListener() {
		return this.deletePicListener;
	}

	public void setDeletePicListener(DeletePicListener deletePicListener) {
		this.deletePicListener = deletePicListener;
	}
	
	public void setDeleteDismiss(){
		this.imageFork.setVisibility(View.GONE);
	}
	
	public void setDeleteShow(){
		this.imageFork.setVisibility(View.VISIBLE);
	}

	public OnClickImageListener getOnClickImageListener() {
		return this.onClickImageListener;
	}

	public void setOnClickImageListener(
			OnClickImageListener onClickImageListener) {
		this.onClickImageListener = onClickImageListener;
	}
	
	public static abstract interface OnClickImageListener {
		public abstract void onClick(View view);
	}

	public static abstract interface DeletePicListener {
		public abstract void deletPic(View view);
	}

	public void setImageEmpty(int width, int height) {
		try {
			mImageView.setImageResource(R.drawable.friends_sends_pictures_no);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setDefaultImage(){
		mImageView.setImageResource(R.drawable.foods_upload_addimg_photo);
		addWord.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Flags "-1", "-2" and "-3" mark the add-image slot and show the add placeholder and its word instead of
	 * any file. Otherwise pictures load by path, audio shows a greyed background until uploaded,
	 * and video shows a frame of the file.
	 */
	public void setImage(FoodsCompressImageBean paths,PublishAttachType type,UploadStatus status,int width, int height) {
		// The literal is compared first, so a null flag does not throw and falls through to the
		// file branch.
		if("-1".equals(paths.getImageFlag()) || "-2".equals(paths.getImageFlag()) || "-3".equals(paths.getImageFlag())){
			mImageView.setImageResource(R.drawable.foods_upload_addimg_photo);
			addWord.setVisibility(View.VISIBLE);
		}
		else{
			addWord.setVisibility(View.GONE);
			String url = paths.getLocalPath();
			if(type == PublishAttachType.TYPE_PIC){
				FoodsImageLoadUtils.loadImage(mImageView, url);
			}
			else if(type == PublishAttachType.TYPE_AUD){
				if(UploadStatus.uploaded == status){
					FoodsImageLoadUtils.loadImage(mImageView, url);
				}	
				else{
					Bitmap bm = null;
					// Cached per path, so binding the same audio slot again reuses one greyed
					// bitmap, though each audio path gets its own copy of the same resource.
					if(cacheMap.containsKey(url)){
						bm = cacheMap.get(url);
					}
					else{
						bm = toGrayImage(R.drawable.foods_radio_background);
						cacheMap.put(url, bm);
					}
					mImageView.setImageBitmap(bm);
				}
			}
			else if(type == PublishAttachType.TYPE_VED){
				setFirstImage(url,status);
			}
			
		}
	}
	
	/**
	 * Shows the placeholder for flags "-1" to "-3" and the delete fork for "0" to "2". Any other
	 * flag, including null, changes nothing, and this method never hides the fork.
	 */
	public void setAddImageMargin(String imageFlag){
		if("-1".equals(imageFlag) || "-2".equals(imageFlag) || "-3".equals(imageFlag)){
			mImageView.setImageResource(R.drawable.foods_upload_addimg_photo);
			addWord.setVisibility(View.VISIBLE);
		}
		
		if("0".equals(imageFlag) || "1".equals(imageFlag) || "2".equals(imageFlag)){
			//小叉根据状态显示
			imageFork.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 将彩色图转换为黑白图
	 * @param imagePath 图片路径
	 * @return 返回转换好的位图
	 */
	public Bitmap toGrayImage(String imagePath) {
		Bitmap img = null;
		try {
			img = BitmapFactory.decodeFile(imagePath);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// On OutOfMemoryError the file is decoded again with inSampleSize 2, which halves
			// width and height. For example, 4000x3000 becomes 2000x1500, a quarter of the pixels.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			img = BitmapFactory.decodeFile(imagePath,options);
		}

		// The grey copy is a separate bitmap drawn from the source, so the decoded source can be
		// recycled right after.
		Bitmap bm = toGrayImage(img);
		img.recycle();
		return bm;
	}
	
	public Bitmap toGrayImage(int drawableId) {
		Bitmap img = null;
		try {
			img = BitmapFactory.decodeResource(context.getResources(),drawableId);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// Same half-size retry as the file overload, here for a bundled resource.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			img = BitmapFactory.decodeResource(context.getResources(),drawableId,options);
		}

		Bitmap bm = toGrayImage(img);
		img.recycle();
		return bm;
	}

	/**
	 * 将彩色图转换为黑白图
	 * @param img 位图
	 * @return 返回转换好的位图
	 */
	public Bitmap toGrayImage(Bitmap img)
	{
		// Draws the source through a saturation filter onto a new ARGB_8888 bitmap of the same
		// size. Any exception is swallowed and null is returned.
		Bitmap bitmap = null;
		try
		{
			//创建一个相同尺寸的可变的位图区,用于绘制黑白图片
			int width = img.getWidth();
			int height = img.getHeight();
			bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			ColorMatrix colorMatrix = new ColorMatrix();
			
			// Saturation 0.2 leaves a faint tint rather than the pure grey that 0 would give.
			colorMatrix.setSaturation(0.2f);
			ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
					colorMatrix);
			paint.setColorFilter(colorMatrixFilter);
			canvas.drawBitmap(img, 0, 0, paint);
		}
		catch (Exception e)
		{
			e.getMessage();
		}

		return bitmap;
	}
	
	
	
	/**
	 * Shows a MINI_KIND frame of the video at the given path. ThumbnailUtils extracts the frame on
	 * the calling thread the first time, and later calls take it from the cache by path.
	 */
	public void setFirstImage(String paths,UploadStatus status) {
		if(cacheMap.containsKey(paths)){
			firstImage = cacheMap.get(paths);
		}
		else{
			firstImage = ThumbnailUtils.createVideoThumbnail(paths, Thumbnails.MINI_KIND);
			cacheMap.put(paths, firstImage);
		}
		mImageView.setImageBitmap(firstImage);		
	}
	
	/**
	 * Each case sets its media badge first and then calls setFailStatus, which hides both badges
	 * on failure. This order lets failure win over the badge. The progress bar is then shown or
	 * hidden from uploadStatus and given the progress value in every case.
	 */
	public void setHiddenAndShow(PublishAttachType type,boolean failStatus,int progress,UploadStatus uploadStatus){
		switch (type) {
		case TYPE_PIC:
			iv_vedio.setVisibility(View.GONE);
			iv_audio.setVisibility(View.GONE);	
			setFailStatus(failStatus);
			setProgressBarByUpload(uploadStatus);
			setProgressStatus(progress);
			break;
		case TYPE_VED:
			iv_vedio.setVisibility(View.VISIBLE);
			iv_audio.setVisibility(View.GONE);	
			setFailStatus(failStatus);
			setProgressBarByUpload(uploadStatus);
			setProgressStatus(progress);
			break;
		case TYPE_AUD:
			iv_audio.setVisibility(View.VISIBLE);
			iv_vedio.setVisibility(View.GONE);	
			setFailStatus(failStatus);
			setProgressBarByUpload(uploadStatus);
			setProgressStatus(progress);
			break;

		default:
			break;
		}
	}

	/**根据上传情况设置进度条显示和隐藏
	 * @param uploadStatus
	 */
	public void setProgressBarByUpload(UploadStatus uploadStatus) {
		// Any status other than uploaded or failed, including null, leaves the bar visible.
		if(uploadStatus == UploadStatus.uploaded || uploadStatus == UploadStatus.failed){
			setProgressBarStatus(true);
		}
		else{
			setProgressBarStatus(false);
		}
	}

	/**
	 * The sense is inverted: true hides the bar.
	 */
	public void setProgressBarStatus(boolean isHidden){
		if(isHidden){
			progressBar.setVisibility(View.GONE);
		}
		else{
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	public void setProgressStatus(int progress){
		// The value is set even while the bar is hidden, so it is current when the bar shows
		// again.
		progressBar.setProgress(progress);
	}
	
	/**
	 * Failure also hides both media badges. Clearing failure hides only the fail icon and leaves
	 * the badges to the caller.
	 */
	public void setFailStatus(boolean isFail){
		if(isFail){
			iv_fail.setVisibility(View.VISIBLE);
			iv_vedio.setVisibility(View.GONE);	
			iv_audio.setVisibility(View.GONE);	
		}
		else{
			iv_fail.setVisibility(View.GONE);
		}
	}
}
