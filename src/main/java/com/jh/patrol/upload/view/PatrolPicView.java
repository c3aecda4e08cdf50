/*
 * Shows one tile of an add-picture grid: a picture, an add or sign label, a delete cross, a
 * progress bar, and badges for video, audio and failure. setImage fills the tile by attachment
 * type: pictures go through ImageLoader with a fallback drawable and the requested size, audio
 * gets a grayed background, and video gets a frame taken from the file. setHiddenAndShow then sets
 * the badges and the progress bar from the upload state. A tap on the picture or the label goes to
 * OnClickImageListener, and a tap on the cross goes to DeletePicListener; each callback receives
 * this tile. Grayed and frame bitmaps are cached per path in cacheMap and reused on later calls.
 */
package com.jh.patrol.upload.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.image.ImageLoader;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

/**
 * 
 * @Description: 添加图片的布局
 * 
 */
public class PatrolPicView extends FrameLayout implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	private View view;
	private SimpleDraweeView mImageView;
	/** The empty tile's word (添加照片, or 签名 on a signature's), tapped as the placeholder; hidden under a picture. */
	private View addWord;
	/**
	 * imageFork is the delete cross and starts hidden. iv_vedio marks TYPE_VED tiles, iv_audio
	 * marks TYPE_AUD tiles, and iv_fail marks a failed upload.
	 */
	private ImageView imageFork,iv_vedio,iv_fail,iv_audio;
	private ProgressBar progressBar;
	private DeletePicListener deletePicListener;
	private OnClickImageListener onClickImageListener;
	/**
	 * Keyed by local path. Nothing in this class removes an entry, so cached bitmaps live as long
	 * as the view. A key that maps to null still counts as present.
	 */
	private HashMap<String, Bitmap> cacheMap = new HashMap<String, Bitmap>();
	/**
	 * Holds the last bitmap shown by setFirstImage, which is the same object kept in cacheMap.
	 */
	private Bitmap firstImage;

	/**
	 * Every constructor runs initView, so all child views are found before any setter can run.
	 */
	public PatrolPicView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PatrolPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PatrolPicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public void setImageBackground(int id){
		// the empty tile's word: 签名 on a signature's placeholder, 添加照片 on a photo's
		((TextView) addWord).setText(id == R.drawable.patrol_addimg_moddle ? R.string.res_label_sign : R.string.res_label_add_photo);
		// Unlike the live tile, this keeps the label visible, so the resource acts as an empty
		// placeholder. The cast above requires item_add_word to be a TextView.
		addWord.setVisibility(View.VISIBLE);
		if(mImageView != null){
			mImageView.setImageResource(id);
		}
	}
	
	public void setImageScaleType(ImageView.ScaleType scaleType){
		if(mImageView != null){
			mImageView.setScaleType(scaleType);
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		inflater = LayoutInflater.from(context);
		// Inflating with this view as root attaches the layout's children directly under this
		// FrameLayout, so the lookups below search that tree.
		view = inflater.inflate(R.layout.patrol_publish_pic_view, this);
		mImageView = (SimpleDraweeView) view.findViewById(R.id.item_image);
		addWord = view.findViewById(R.id.item_add_word);
		addWord.setOnClickListener(this);
		imageFork = (ImageView) view.findViewById(R.id.item_fork);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		iv_vedio = (ImageView) view.findViewById(R.id.iv_vedio);
		iv_fail = (ImageView) view.findViewById(R.id.iv_fail);
		iv_audio = (ImageView) view.findViewById(R.id.iv_audio);
		mImageView.setOnClickListener(this);
		imageFork.setOnClickListener(this);
		// The cross stays hidden until setDeleteShow is called, or setAddImageMargin is called
		// with flag 4 or -1.
		imageFork.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The picture and the label report a tap as the same image click, passing this tile rather
		// than the touched child.
		if (mImageView == v || addWord == v) {
			if (onClickImageListener != null) {
				onClickImageListener.onClick(this);
			}
		} else if (imageFork == v) {
			if (deletePicListener != null) {
				deletePicListener.deletPic(this);
			}
		}
	}

	/***
	 * 删除当前图片
	 */
	public void delPic() {
		// Lets code remove the tile through the same callback the cross uses. With no listener
		// set, nothing happens.
		if (deletePicListener != null) {
			deletePicListener.deletPic(this);
		}
	}

	/**
	 * 进行删除图片的回调
	 * 
	 * @return
	 */
	public DeletePicListener getDeletePicListener() {
		return deletePicListener;
	}

	public void setDeletePicListener(DeletePicListener deletePicListener) {
		this.deletePicListener = deletePicListener;
	}

	/***
	 * 设置删除图标消失
	 */
	public void setDeleteDismiss() {
		imageFork.setVisibility(View.GONE);
	}

	/***
	 * 是否将删除按钮显示出来
	 */
	public void setDeleteShow() {
		imageFork.setVisibility(View.VISIBLE);
	}

	/**
	 * 进行图片点击的回调
	 * 
	 * @return
	 */
	public OnClickImageListener getOnClickImageListener() {
		return onClickImageListener;
	}

	public void setOnClickImageListener(
			OnClickImageListener onClickImageListener) {
		this.onClickImageListener = onClickImageListener;
	}

	/**
	 * 根据宽高显示无图片的占位图
	 * 
	 * @param width
	 * @param height
	 */
	public void setImageEmpty(int width, int height) {
		addWord.setVisibility(View.GONE);
		try {
			// The loader receives the no-picture drawable together with the requested width and
			// height. Any exception is printed and the tile keeps its previous image.
			ImageLoader.getInstance(context).load1(mImageView, "", R.drawable.friends_sends_pictures_no, width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置默认的图片信息
	 */
	public void setDefaultImage() {
		mImageView.setImageResource(R.drawable.patrol_addimg_photo);
		addWord.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 
	 * @param imagePath 直接加载网络图片
	 */
	public void loadWebImage(String imagePath){
		// Shows a content picture, so the add label is hidden first. The null check guards only
		// the image view.
		addWord.setVisibility(View.GONE);
		if(mImageView != null){
			PatrolImageLoadUtils.loadImage(mImageView, imagePath);
		}
	}
	
	public static interface DeletePicListener {
		public void deletPic(View view);
	}

	public static interface OnClickImageListener {
		public void onClick(View view);
	}

	public static enum UploadStatus {
		/** 准备上传 */
		pre,
		/** 上传进度 */
		uploading,
		/** 上传成功 */
		uploaded,
		/** 上传失败 */
		failed;
	}

	public static enum PublishAttachType {
		TYPE_PIC, TYPE_VED, TYPE_AUD;
	}

	/**
	 * 设置图片的地址信息并显示图片
	 * 
	 * @param pathImage
	 * @param publishAttachType
	 */
	public void setImage(PatrolCompressImageBean pathImage,
			PublishAttachType publishAttachType,
			UploadStatus uploadStatus, int width, int height) {
		addWord.setVisibility(View.GONE);
		// Flag -1 resets the tile to the add placeholder and shows the label that was hidden just
		// above. Any other flag shows content with the label hidden.
		if ("-1".equals(pathImage.getImageFlag())) {
			mImageView.setImageResource(R.drawable.patrol_addimg_photo);
			addWord.setVisibility(View.VISIBLE);
		} else {
			String url = pathImage.getLocalPath();
			Bitmap bitmap;
			if (publishAttachType == PublishAttachType.TYPE_PIC) {
				// The no-picture drawable is passed as the loader's fallback, along with the
				// target size.
				ImageLoader.getInstance(context).load1(mImageView, url,
						R.drawable.friends_sends_pictures_no, width, height);
			} else if (publishAttachType == PublishAttachType.TYPE_AUD) {
				// Until the audio is uploaded, a dimmed radio background is built once per path
				// and reused. After upload, the loader is asked for the plain background at the
				// given size.
				if (UploadStatus.uploaded != uploadStatus) {
					if (cacheMap.containsKey(url)) {
						bitmap = cacheMap.get(url);
					} else {
						// toGrayImage(int) decodes and filters synchronously, which is why its
						// result is cached.
						bitmap = toGrayImage(R.drawable.publish_radio_background);
						cacheMap.put(url, bitmap);
					}
					mImageView.setImageBitmap(bitmap);
				} else {
					ImageLoader.getInstance(context).load1(mImageView, null,
							R.drawable.publish_radio_background, width, height);
				}	
			} else if (publishAttachType == PublishAttachType.TYPE_VED) {
				// Unlike pictures, video ignores width and height; the frame comes straight from
				// the file at the local path.
				setFirstImage(url, uploadStatus);
			}
		}
	}

	/***
	 * 根据标记设置图片和进度条的间距以及删除按钮的显示
	 * 
	 * @param flag
	 */
	public void setAddImageMargin(String flag) {
		// Flag -1 turns the tile back into the add placeholder with its label. Flags 4 and -1 both
		// show the cross and inset the picture.
		if ("-1".equals(flag)) {
			mImageView.setImageResource(R.drawable.patrol_addimg_photo);
			addWord.setVisibility(View.VISIBLE);
		}
		if ("4".equals(flag) || "-1".equals(flag)) {
			imageFork.setVisibility(View.VISIBLE);
			// 将间距大小修改
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImageView
					.getLayoutParams();
			// Layout margins are in pixels, so this 30 px inset does not scale with screen
			// density. The casts require item_image and progressBar to sit in a LinearLayout;
			// otherwise a ClassCastException is thrown.
			lp.topMargin = 30;
			lp.rightMargin = 30;
			mImageView.setLayoutParams(lp);
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) progressBar
					.getLayoutParams();
			lp1.rightMargin = 30;
			progressBar.setLayoutParams(lp1);
		} else {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImageView
					.getLayoutParams();
			lp.topMargin = 0;
			lp.rightMargin = 0;
			mImageView.setLayoutParams(lp);
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) progressBar
					.getLayoutParams();
			lp1.rightMargin = 0;
			progressBar.setLayoutParams(lp1);
			imageFork.setVisibility(View.GONE);
		}

	}
	
	/**
	 * 
	 * @Title: toGrayImage
	 * @Description: 将sdcard上的图片文件转成灰色图片
	 * @param source
	 * @return Bitmap
	 */
	public Bitmap toGrayImage(String source) {
		Bitmap bitmap;
		Bitmap bitmapGray;
		try {
			// decodeFile returns null for a missing or undecodable file instead of throwing.
			bitmap = BitmapFactory.decodeFile(source);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			BitmapFactory.Options option = new BitmapFactory.Options();
			// The retry decodes at half width and half height, a quarter of the pixels; for
			// example, 4000x3000 becomes 2000x1500.
			option.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(source, option);
		}
		// The gray result is a separate bitmap, so the source can be recycled once it has been
		// drawn.
		bitmapGray = toGrayImage(bitmap);
		if (bitmap != null) {
			bitmap.recycle();
		}
		return bitmapGray;
	}
	
	/**
	 * 
	 * @Title: toGrayImage
	 * @Description: 将资源图片转成灰色图片
	 * @param resId
	 * @return Bitmap
	 */
	public Bitmap toGrayImage(int resId) {
		Bitmap bitmap;
		Bitmap bitmapGray;
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inSampleSize = 2;
			// Same retry as the file variant: half width and height, a quarter of the pixels.
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId, option);
		}
		bitmapGray = toGrayImage(bitmap);
		bitmap.recycle();
		return bitmapGray;
	}
	
	/**
	 * 
	 * @Title: toGrayImage
	 * @Description: 将位图转成灰色位图
	 * @param bitmap
	 * @return Bitmap
	 */
	public Bitmap toGrayImage(Bitmap bitmap) {
		Bitmap bitmaps = null;
	    try {
	          // Any exception here, such as one from a null source, is swallowed and null is
	          // returned, so callers can receive null.
	          int w = bitmap.getWidth();
	          int h = bitmap.getHeight();
	          // A new ARGB_8888 bitmap of the same size receives the filtered drawing, and the
	          // source is not modified.
	          bitmaps = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	          Canvas c = new Canvas(bitmaps);
	          Paint paint = new Paint();
	          ColorMatrix cm = new ColorMatrix();
	          // Saturation 0.2 keeps a fifth of the colour, fading the image toward gray; 0 would
	          // be pure gray and 1 the original.
	          cm.setSaturation(0.2f);
	          ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
	          paint.setColorFilter(f);
	          c.drawBitmap(bitmap, 0, 0, paint);
	      } catch (Exception e) {
	    	  e.getMessage();
	    	  
	      }
	      return bitmaps;
	}
	
	/***
	 * 
	 * @Title: setFirstImage
	 * @Description: 如果是视频的时候 将视频的第一帧设置为当前的显示的图片
	 * @param url
	 * @return void
	 */
	public void setFirstImage(String url, UploadStatus uploadStatus){
		// Because lookup uses containsKey, a null thumbnail stored earlier is returned as is and
		// extraction is not attempted again.
		if (cacheMap.containsKey(url)) {
			firstImage = cacheMap.get(url);
		} else {
			// 对应的是video的图片信息
			firstImage = ThumbnailUtils.createVideoThumbnail(url,
					MediaStore.Images.Thumbnails.MINI_KIND);
			cacheMap.put(url, firstImage);
		}
		mImageView.setImageBitmap(firstImage);
	}
	
	/**
	 * 
	 * @Title: setHiddenAndShow
	 * @Description: 显示和隐藏图标及进度条
	 * @param publishAttachType
	 * @return void
	 */
	public void setHiddenAndShow(PublishAttachType publishAttachType , boolean failed, int prt, UploadStatus uploadStatus){
		// Each case sets the type badge before setFailStatus, because a failure hides both badges
		// and must override the type.
		switch (publishAttachType) {
		case TYPE_PIC:
			iv_vedio.setVisibility(View.GONE);
			iv_audio.setVisibility(View.GONE);
			
			setFailStatus(failed);
			setProgressBarByUpload(uploadStatus);
			setProgressStatus(prt);
			
			break;
		case TYPE_VED:
			iv_vedio.setVisibility(View.VISIBLE);
			iv_audio.setVisibility(View.GONE);
			
			setFailStatus(failed);
			setProgressBarByUpload(uploadStatus);
			setProgressStatus(prt);
			
			break;
		case TYPE_AUD:
			iv_audio.setVisibility(View.VISIBLE);
			iv_vedio.setVisibility(View.GONE);
			
			setFailStatus(failed);
			setProgressBarByUpload(uploadStatus);
			setProgressStatus(prt);
			
			break;
		default:
			break;
		}
	}
	
	/***
	 * 通过是否成功上传来设置进度条是否显示
	 * 
	 * @param status
	 */
	public void setProgressBarByUpload(UploadStatus status) {
		// The bar is shown only for pre, uploading or a null status; both finished states, success
		// and failure, hide it.
		if (status == UploadStatus.uploaded || status == UploadStatus.failed) {
			setProgressBarStatus(true);
		} else {
			setProgressBarStatus(false);
		}
	}
	
	/**
	 * 
	 * @Title: setProgressBarStatus
	 * @Description: 设置进度条的显示和隐藏
	 * @param hidden 为true时隐藏进度条
	 * @return void
	 */
	public void setProgressBarStatus(boolean hidden) {
		if (hidden){
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/***
	 * 
	 * @Title: setProgressStatus
	 * @Description: 设置进度条的进度
	 * @param prt
	 * @return void
	 */
	public void setProgressStatus(int prt){
		// The value is applied even while the bar is hidden. ProgressBar clamps it to the range
		// from 0 to its max.
		progressBar.setProgress(prt);
	}
	
	/***
	 * 
	 * @Title: setFailStatus
	 * @Description: 设置发送失败状态
	 * @param failed
	 * @return void
	 */
	public void setFailStatus(boolean failed){
		// Clearing the failure does not restore the type badges, so setHiddenAndShow sets them
		// before calling this.
		if(failed){
			iv_fail.setVisibility(View.VISIBLE);
			iv_vedio.setVisibility(View.GONE);
			iv_audio.setVisibility(View.GONE);
		} else {
			iv_fail.setVisibility(View.GONE);
		}
	}
}
