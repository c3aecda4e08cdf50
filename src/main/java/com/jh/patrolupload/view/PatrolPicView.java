/*
 * A FrameLayout tile for one photo, video or audio attachment, or for the empty add or signature
 * slot. Each constructor inflates the layout and looks up the image, word, fork, progress bar and
 * status icons. setImage or loadWebImage fills the tile, and setHiddenAndShow then updates the
 * overlays as the upload moves through UploadStatus. Taps go out through OnClickImageListener and
 * DeletePicListener with this tile as the argument. Desaturated audio placeholders and video
 * thumbnails are cached per local path in cacheMap.
 */
package com.jh.patrolupload.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;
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
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

public class PatrolPicView  extends FrameLayout implements View.OnClickListener {
	private Context context;
	/**
	 * Maps a local path to its desaturated audio placeholder or video first frame, so rebinding
	 * the same attachment does no new decode. Nothing here removes entries.
	 */
	private HashMap<String,Bitmap> cacheMap = new HashMap<String, Bitmap>();
	private DeletePicListener deletePicListener;
	private OnClickImageListener onClickImageListener;
	private LayoutInflater inflater;
	private View view;
	private SimpleDraweeView mImageView;
	/** The empty tile's word (添加照片, or 签名 on a signature's), tapped as the placeholder; hidden under a picture. */
	private View addWord;
	private ImageView imageFork;
	private ProgressBar progressBar;
	private ImageView iv_vedio;
	private ImageView iv_fail;
	private ImageView iv_audio;
	
	private Bitmap firstImage;

	public PatrolPicView(Context context) {
		super(context);
		this.context=context;
		initView();
	}
	
	
	
	public PatrolPicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}



	public PatrolPicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}

	/**
	 * Unlike setImage, this shows the word, because the drawables passed here are empty-slot
	 * placeholders.
	 */
	public void setImageBackground(int src) {
		// the empty tile's word: 签名 on a signature's placeholder, 添加照片 on a photo's
		((TextView) addWord).setText(src == R.drawable.patrol_addimg_moddle ? R.string.res_label_sign : R.string.res_label_add_photo);
		addWord.setVisibility(View.VISIBLE);
		if (mImageView != null) {
			mImageView.setImageResource(src);
		}
	}
	
	public void setImageScaleType(ImageView.ScaleType scaleType) {
		if (mImageView != null) {
			mImageView.setScaleType(scaleType);
		}
	}
	/**
	 * Every public setter relies on the views bound here, so it must run before any of them; each
	 * constructor calls it.
	 */
	private void initView(){
		inflater=LayoutInflater.from(context);
		view=inflater.inflate(R.layout.patrol_up_publish_pic_view, this);
		mImageView = (SimpleDraweeView) view.findViewById(R.id.item_image);
		addWord = view.findViewById(R.id.item_add_word);
		addWord.setOnClickListener(this);
		imageFork = (ImageView) view.findViewById(R.id.item_fork);
		progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
		iv_vedio = (ImageView) view.findViewById(R.id.iv_vedio);  
		iv_fail = (ImageView) view.findViewById(R.id.iv_fail);
		iv_audio = (ImageView) view.findViewById(R.id.iv_audio);
		mImageView.setOnClickListener(this);
		imageFork.setOnClickListener(this);
		imageFork.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// The picture and its word act as one target. The listener receives the tile itself, which
		// lets one listener serve a whole grid.
		if (mImageView==v||addWord==v) {
			if (onClickImageListener!=null) {
				onClickImageListener.onClick(this);
			}
		}else
			if (imageFork==v&&deletePicListener!=null) {
				deletePicListener.deletPic(this);
		}
	}
	
	/**
	 * 外部产生删除按钮事件
	 */
	public void delPic(){
		// Lets callers request deletion without a fork tap, through the same listener.
		if(deletePicListener!=null)
			deletePicListener.deletPic(this);
	}
	
	public interface DeletePicListener{
		void deletPic(View itemPicView);
	}
	
	public DeletePicListener getDeletePicListener() {
		return deletePicListener;
	}
	public void setDeletePicListener(
			DeletePicListener deletePicListener) {
		this.deletePicListener = deletePicListener;
	} 
	
	public void setDeleteDismiss(){
		imageFork.setVisibility(View.GONE);
	}
	
	public void setDeleteShow(){
		imageFork.setVisibility(View.VISIBLE);
	}
	
	public interface OnClickImageListener{
		void onClick(View itemPicView);
	}
	public OnClickImageListener getOnClickImageListener() {
		return onClickImageListener;
	}
	public void setOnClickImageListener(
			OnClickImageListener onClickImageListener) {
		this.onClickImageListener = onClickImageListener;
	}
	
	/**
	 * 图片为空传入一张图片，这张图片会填充满这个ItemPicView
	 */
	public void setImageEmpty(int width,int height) {
		addWord.setVisibility(View.GONE);
		try {
			// An empty path goes to ImageLoader together with the fallback drawable and the
			// requested size. Exceptions are printed and not rethrown.
			ImageLoader.getInstance(context).load1(mImageView, "", R.drawable.friends_sends_pictures_no, width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置imageView的默认图片
	 */
	public void setDefaultImage() {
		mImageView.setImageResource(R.drawable.patrol_addimg_photo);
		addWord.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 加载图片
	 * @param imagePath
	 */
	public void loadWebImage(String imagePath) {
		// The word is hidden before loading so it does not cover the fetched picture.
		addWord.setVisibility(View.GONE);
		if(mImageView!=null)
			PatrolImageLoadUtils.loadImage(mImageView, imagePath);
	}
	
	public enum UploadStatus {pre,uploading,uploaded,failed};
	public enum PublishAttachType {TYPE_PIC, TYPE_VED, TYPE_AUD};
	/**
	 * The word is hidden up front and shown again only for the "-1" flag, which turns the tile
	 * back into the add slot.
	 */
	public void setImage(PatrolCompressImageBean bean, PublishAttachType type, UploadStatus status, int width, int height) {
		addWord.setVisibility(View.GONE);
		if("-1".equals(bean.getImageFlag())){
			mImageView.setImageResource(R.drawable.patrol_addimg_photo);
			addWord.setVisibility(View.VISIBLE);
		}else {
			String img = bean.getLocalPath();
			if(type==PublishAttachType.TYPE_PIC){//当前是图片
				// Pictures go through ImageLoader at the given width and height, with
				// friends_sends_pictures_no as the fallback.
				ImageLoader.getInstance(context).load1(mImageView, img, R.drawable.friends_sends_pictures_no, width, height);
			}else if(type==PublishAttachType.TYPE_AUD) {//当前是音频
				// Audio stays desaturated until uploaded and is then drawn in full colour. The
				// grey copy is made once per path: a second call for the same path reads cacheMap.
				if(UploadStatus.uploaded  != status) {
					Bitmap bitmap=null;
					if(cacheMap.containsKey(img)){
						bitmap=cacheMap.get(img);
					}else{
						bitmap = toGrayImage(R.drawable.publish_radio_background);
						cacheMap.put(img, bitmap);
					}
					mImageView.setImageBitmap(bitmap);
				}else{
					ImageLoader.getInstance(context).load1(mImageView, null, R.drawable.publish_radio_background, width, height);
				}
				
			}else if(type==PublishAttachType.TYPE_VED){//当前是视频
				setFirstImage(img, status);
			}
		}
	}

	/**
	 * "4" and "-1" show the fork and set 30 px top and right margins on the image and a 30 px
	 * right margin on the progress bar. Every other value, null included, zeroes these margins and
	 * hides the fork.
	 */
	public void setAddImageMargin(String imgFlag) {
		if("-1".equals(imgFlag)){
			mImageView.setImageResource(R.drawable.patrol_addimg_photo);
			addWord.setVisibility(View.VISIBLE);
		}
		// 重新设置ImageView和进度条的父层布局增加边缘
		if ("4".equals(imgFlag)||"-1".equals(imgFlag)) {
			imageFork.setVisibility(View.VISIBLE);
			// Casting to LinearLayout.LayoutParams assumes both views' parents are LinearLayouts;
			// any other parent throws ClassCastException.
			LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
			layoutParams1.topMargin = 30;
			layoutParams1.rightMargin = 30;
			mImageView.setLayoutParams(layoutParams1);
			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
			layoutParams2.rightMargin = 30;
			progressBar.setLayoutParams(layoutParams2);
		}else{
			LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
			layoutParams1.topMargin = 0;
			layoutParams1.rightMargin = 0;
			mImageView.setLayoutParams(layoutParams1);
			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
			layoutParams2.rightMargin = 0;
			progressBar.setLayoutParams(layoutParams2);
			imageFork.setVisibility(View.GONE);
		}
	}
	/**
	 * After one OutOfMemoryError the decode is retried at half width and height, a quarter of the
	 * pixels. If the decode returns null, there is nothing to recycle.
	 */
	public Bitmap toGrayImage(String path){
		Bitmap bmpSrc=null;
		try {
			 bmpSrc = BitmapFactory.decodeFile(path);
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			bmpSrc = BitmapFactory.decodeFile(path,options);
		}
        // A null source is passed on, and the Bitmap overload's catch turns it into a null result.
        Bitmap bitmap=toGrayImage(bmpSrc);
        if (bmpSrc != null)
            bmpSrc.recycle();
        return bitmap;
	}
	
	public Bitmap toGrayImage(int rid){
		Bitmap bmpSrc=null;
		try {
			 // On OutOfMemoryError the decode is retried at inSampleSize 2, so a 1200 x 900
			 // resource comes back as 600 x 450.
			 bmpSrc = BitmapFactory.decodeResource(context.getResources(), rid);
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			bmpSrc = BitmapFactory.decodeResource(context.getResources(),rid,options);
		}
        Bitmap bitmap=toGrayImage(bmpSrc);
        // Recycling is safe at this point because the grey result owns separate pixels.
        bmpSrc.recycle();
        return bitmap;
	}
	
	public Bitmap toGrayImage(Bitmap bitmap) {
	    Bitmap bmpGray = null;
	    try {
	        int w = bitmap.getWidth(), h = bitmap.getHeight();
			// Same width and height as the source at 4 bytes a pixel, so 300 x 300 takes 360,000
			// bytes.
			bmpGray = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(bmpGray);
	        Paint paint = new Paint();
	        ColorMatrix cm = new ColorMatrix();
	        // A saturation of 0.2 leaves a fifth of the colour. If any step throws, for example on
	        // a null source, bmpGray stays null and null is returned.
	        cm.setSaturation(0.2f);
	        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
	        paint.setColorFilter(f);
	        c.drawBitmap(bitmap, 0, 0, paint);
	    } catch (Exception e) {
	    	e.getMessage();
	    }
	    return bmpGray;
	}
	
	public void setFirstImage(String videoPath,UploadStatus status){
		if(cacheMap.containsKey(videoPath)){
			firstImage=cacheMap.get(videoPath);
		}else{
			// The thumbnail is made from the video file on first use, and whatever comes back,
			// null included, is cached under the path.
			firstImage=ThumbnailUtils.createVideoThumbnail(videoPath, Thumbnails.MINI_KIND);
			cacheMap.put(videoPath, firstImage);
		}
		mImageView.setImageBitmap(firstImage);
	}



	public void setHiddenAndShow(PublishAttachType type, boolean status, int progress,
			UploadStatus upStatus) {
		// In every case setFailStatus runs after the type icon is set, so a failed upload hides
		// that icon in favour of the failure mark.
		switch (type) {
		case TYPE_PIC:
			iv_vedio.setVisibility(View.GONE);
			iv_audio.setVisibility(View.GONE);
			setFailStatus(status);
			setProgressBarByUpload(upStatus);
			setProgressStatus(progress);
			break;
		case TYPE_VED:
			iv_vedio.setVisibility(View.VISIBLE);
			iv_audio.setVisibility(View.GONE);
			setFailStatus(status);
			setProgressBarByUpload(upStatus);
			setProgressStatus(progress);
			break;
		case TYPE_AUD:
			iv_audio.setVisibility(View.VISIBLE);
			iv_vedio.setVisibility(View.GONE);
			setFailStatus(status);
			setProgressBarByUpload(upStatus);
			setProgressStatus(progress);
			break;
		}
	}
	
	//根据上传状态 设置进度条
	public void setProgressBarByUpload(UploadStatus status){
		// Only uploaded and failed hide the bar; pre, uploading and null show it.
		if(status==UploadStatus.uploaded || status==UploadStatus.failed){
			setProgressBarStatus(true);
		}else{
			setProgressBarStatus(false);
		}
	}
	
	public void setProgressBarStatus(boolean status){
		if(status){
			progressBar.setVisibility(View.GONE);
		}else{
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void setProgressStatus(int progress){
		// The bar keeps this value even while hidden, so it shows the latest progress when made
		// visible again.
		progressBar.setProgress(progress);
	}


	public void setFailStatus(boolean status){		
		if(status){
			iv_fail.setVisibility(View.VISIBLE);
			iv_vedio.setVisibility(View.GONE);
			iv_audio.setVisibility(View.GONE);
		}else{
			iv_fail.setVisibility(View.GONE);
		}
	}
}
