package com.ixririo.videoplay.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.util.GUID;
import com.ixririo.publiccomponent.filetransfer.Constants;
import com.ixririo.videoplay.entity.MvpLocalModdleRequest;
import com.ixririo.videoplay.entity.MvpLocalRequest;
import com.ixririo.videoplay.interfaces.IMVPChargeCallBack;
import com.ixririo.videoplay.interfaces.IVideoStudyAddSuccessListener;
import com.ixririo.videoplay.net.GetStoryLocalAddAPI;
import com.ixririo.videoplay.net.GetStoryUpLocalImageAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Each instance uploads one captured image and then posts the profile-pic URL inside the request;
 * constructing it with a path starts the upload at once.
 */
public class FiveLocationImageUtils {
	private Context mContext = null;
	private String imageUrl = "";
	private MvpLocalModdleRequest request;

	public FiveLocationImageUtils() {

	}

	public FiveLocationImageUtils(Context mContext, String imageUrl,
			MvpLocalModdleRequest request) {
		this.mContext = mContext;
		this.imageUrl = imageUrl;
		this.request = request;
		// Work starts from the constructor, so callers may discard the instance; the upload
		// callbacks keep it reachable.
		upLoadImage(imageUrl);

	}

	/**
	 * Holds one upload attempt: imageFlag counts retries already made and starts at 0.
	 */
	class ImageClass{
		private String imagePath;
		private int imageFlag;
		private String fullName;

		public ImageClass(String imagePath,int imageFlag,String fullName){
			this.imagePath=imagePath;
			this. imageFlag=imageFlag;
			this.fullName=fullName;
		}

		public ImageClass(){

		}
		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public int getImageFlag() {
			return imageFlag;
		}

		public void setImageFlag(int imageFlag) {
			this.imageFlag = imageFlag;
		}

		public String getFullName() {
			return fullName;
		}

		public void setFullName(String fullName) {
			this.fullName = fullName;
		}
	}

	/**
	 * 上传图片
	 */
	private void upLoadImage(String localPath) {
		if (mContext != null&&!TextUtils.isEmpty(localPath)) {
			// The new file name keeps only the extension of the local path, for example "a/b.jpg"
			// becomes a GUID followed by ".jpg". A path with no dot gives the GUID alone.
			int dot = localPath.lastIndexOf(".");
			String fullName = GUID.getGUID()
					+ (dot >= 0 ? localPath.substring(dot,
					localPath.length()) : "");
			// 250 is in KB, so files up to 256000 bytes are sent as they are and larger ones are
			// re-encoded to a new file first.
			String localNewPath = compressImage(localPath, 250);
			executeUploadTask(Constants.getPicUploadUrl(),
					Constants.PIC_UPLOAD_BASE_URL
							+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
					new ImageClass(localNewPath,0,fullName));
		}
	}

	/**
	 * 上传图片
	 */
	private void executeUploadTask(String uploadurl, final String downloadurl,
								   final ImageClass imageClass) {
		final File file = new File(imageClass.getImagePath());
		System.out.println("当前上传的图片："
				+ "fileName=" + imageClass.getFullName() + ";filePath=" + imageClass.getImagePath() + ";file的大小为"
				+ file.length() / 1024 + "k");
		UpLoadService.getInstance().executeRetryUploadTask(uploadurl,
				downloadurl, imageClass.getImagePath(), imageClass.getFullName(),
				new UploadListener() {

					@Override
					public void success(String imagePath, String uploadSrc) {
						/**
						 * 上传服务器成功流程后续处理
						 */
						if(uploadSrc!=null){
							// The returned server URL is written into the shared request before it
							// is posted, so the request sent carries the uploaded picture.
							request.getCommonParam().setAuthUserProfilePic(
									uploadSrc);
							upLocalImage(mContext,request);
						}else{
							// A success callback with no URL is handled like a failure and may
							// retry.
							resultFailedIimage(imageClass);
						}
					}

					@Override
					public void setUploadedSize(float size) {

					}

					@Override
					public void setUpAllSize(float size) {

					}

					@Override
					public void failed(String localPath, Exception e) {
						/**
						 * 上传服务器失败流程后续处理
						 */
						resultFailedIimage(imageClass);
					}
				});
	}

	/**
	 * 上传服务器失败流程后续处理 (重传一次)
	 */
	private void resultFailedIimage(ImageClass image) {
		if(mContext!=null&&!TextUtils.isEmpty(image.getImagePath())){
			File file=new File(image.getImagePath());
			// Flag below 1 allows exactly one retry: the first attempt runs with 0, the retry with
			// 1, and a second failure stops silently. The file must still exist on disk.
			if(file!=null&&file.exists()&&image.getImageFlag()<1){
				image.setImageFlag(image.getImageFlag()+1);
				executeUploadTask(Constants.getPicUploadUrl(),
						Constants.PIC_UPLOAD_BASE_URL
								+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
						image);
			}
		}

	}


	/**
	 * 压缩图片
	 * 
	 */
	public String compressImage(String srcPath, int maxSize) {
		File f = new File(srcPath);
		long size = f.length();
		// Threshold in bytes: with maxSize 250 the limit is 256000.
		if (size > maxSize * 1024) {
			return compressImage_Size(srcPath, maxSize);
		}
		return srcPath;

	}

	/**
	 * 得到图片的尺寸
	 * 
	 * @return
	 */
	public int[] getImageWH(String imagePath) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		option.inSampleSize = 1;
		BitmapFactory.decodeFile(imagePath, option);
		// Width is stored in imageH and height in imageW, but the array is still ordered width
		// then height.
		int imageH = option.outWidth;
		int imageW = option.outHeight;
		return new int[] { imageH, imageW };
	}

	/**
	 * 压缩图片并写入新文件，返回新文件路径
	 * 
	 */
	public String compressImage_Size(String imagePath, int maxSize) {
		String out_path;
		String srcPath = imagePath;
		String upload_name = GUID.getGUID();
		// The output sits next to the source as "<path without extension>_<GUID>.<extension>", so
		// repeated compressions never overwrite one another.
		int dot = imagePath.lastIndexOf(".");
		if (dot < 0) {
			dot = imagePath.length();
		}
		String path_dir = imagePath.substring(0, dot);
		out_path = path_dir
				+ "_"
				+ upload_name
				+ imagePath
				.substring(dot, imagePath.length());
		Bitmap image = null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		try {
			imagePath = ImageFactory.GetImagePath(imagePath,
					AppSystem.getInstance().getContext());
			image = BitmapFactory.decodeFile(imagePath, option);
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
			// After an OutOfMemoryError the decode is retried at half width and half height, a
			// quarter of the pixels.
			option.inSampleSize = 2;
			image = BitmapFactory.decodeFile(imagePath, option);
		}

		if (image == null) {
			// When decoding fails the source path is returned, so the original file is uploaded
			// as it is.
			return srcPath;
		} else {
			ByteArrayOutputStream baos = compressBitmap(image, maxSize);

			System.out.println("当前上传的图片此时最终压缩------质量-----" + baos.toByteArray().length
					/ 1024.0f);
			File out_f = new File(out_path);
			if (out_f.exists()) {
				out_f.delete();
			}
			FileOutputStream debugStream = null;
			try {
				// 创建父文件夹
				File parentFile = out_f.getParentFile();
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}
				// 创建目标文件
				if (!out_f.exists()) {
					out_f.createNewFile();
				}
				debugStream = new FileOutputStream(out_f);
				baos.writeTo(debugStream);
				baos.flush();
				debugStream.flush();
				debugStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				out_path = srcPath;
			} catch (IOException e) {
				e.printStackTrace();
				out_path = srcPath;
			} finally {
				if (debugStream != null) {
					try {
						debugStream.close();
					} catch (Exception e) {
					}
				}
			}
			// The decoded full-size bitmap is released only after its bytes are on disk.
			image.recycle();
		}

		return out_path;
	}

	/**
	 * 发送前压缩
	 * 
	 * @param image
	 * @param size
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static ByteArrayOutputStream compressBitmap(Bitmap image,
			float size) {

		int REQ_HEIGHT = 1080;

		int REQ_WIDTH = 1920;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		// A first pass at quality 90; output above 1024 KB is re-encoded at 60 before decoding
		// bounds, to keep the next decode small.
		if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, 60, baos);// 以60的质量重新压缩，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		System.out.println("此时的w与h为:" + w + "----" + h);
		float hh = 0f;
		float ww = 0f;
		// The target box is 1920x1080 for landscape, 1080x1920 for portrait and 1920x1920 for square
		// images.
		if(w>h){
			ww=REQ_WIDTH;//设置宽度为1920
			hh = REQ_HEIGHT;//设置高度为1080
		}else if(w<h){
			ww=REQ_HEIGHT;//设置宽度为1080
			hh = REQ_WIDTH;//设置高度为1920
		}else {
			ww=REQ_WIDTH;//设置宽度为1920
			hh = REQ_WIDTH;//设置高度为1920
		}
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// The sample size comes from the longer side, for example a width of 4000 divided by 1920
		// gives 2.08, which rounds to 2. A portrait image whose height is at most hh, and any
		// square image, goes to the else branch and uses height over hh, which can round to 0.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = Math.round(newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = Math.round(newOpts.outHeight / hh);
		}else{

			be = Math.round(newOpts.outHeight / hh);
		}

		// A scale of 0, from a small image, is forced to 1, meaning no down-sampling.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		// 压缩好比例大小后再进行质量压缩
		return compressBitmapByQuality(bitmap, size);

	}

	public static ByteArrayOutputStream compressBitmapByQuality(Bitmap bitmap,
			float size) {
		System.out.println("进行bitmap压缩："+size+";getBitmapSize(bitmap):"+getBitmapSize(bitmap));
		if (bitmap == null) {
			return null;
		}
		int quality = 90;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encoding starts at quality 70 while the quality counter starts at 90, so the first loop
		// pass can raise quality above 70 again.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
		while (baos.toByteArray().length / 1024f > size) {
			int num = baos.toByteArray().length;

			// num is in bytes, so 5*1024 means 5 KB. Large outputs lower quality by 20, middle
			// ones by 10 and small ones by 4, and the loop ends once quality reaches 0 or below.
			if (num > 5 * 1024 && quality > 10) {
				quality = quality - 20;
			} else {
				if (num > 2 * 1024 && quality > 18) {
					quality -= 10;
				} else {
					quality -= 4;
				}
			}
			System.out.println("压缩的值为：" + quality);
			if (quality <= 0) {
				break;
			}
			System.out.println("压缩的值为：" + quality);
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			System.out.println("此时的压缩------质量-----" + baos.toByteArray().length
					/ 1024.0f);
		}
		return baos;
	}


	/**
	 * @Description:支持4.0以上获取Bitmap大小
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
		// Both version branches call getByteCount; below API 12 the size is worked out as row
		// bytes times height.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {    //API 19
			return bitmap.getByteCount();
		}
		if (Build.VERSION.SDK_INT >= 12) {//API 12
			return bitmap.getByteCount();
		}

		// Pre HC-MR1
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * 获取局部id
	 */
	public void getFirstLocalId(final Context context, final String storeId, final String contentId, final String contentTittle, final String estimateSec, final String studySec, final IVideoStudyAddSuccessListener successListener){
		GetStoryLocalAddAPI getStoryLocalAddAPI = new GetStoryLocalAddAPI(context,new IMVPChargeCallBack<GetStoryLocalAddAPI.MvpLocalDto>(){

			@Override
			public void success(GetStoryLocalAddAPI.MvpLocalDto obj) {
				// The context must be an Activity; the returned id is stored on its intent as
				// "trainRecordsId" for later reads.
				if(obj.getData()!=null&&context!=null){
					Activity activity= (Activity) context;
					if(!TextUtils.isEmpty(obj.getData())){
						activity.getIntent().putExtra("trainRecordsId", obj.getData());
						successListener.success();
					}else{
						successListener.fail();
					}

				}else{
					successListener.fail();
				}

			}

			@Override
			public void fail(String errMsg) {
				successListener.fail();
			}
		}){
			@Override
			public MvpLocalRequest initRequest() {
				MvpLocalRequest mvpRequest =new MvpLocalRequest();
				mvpRequest.setCommonParam(mvpRequest.new LocalRequest(storeId,contentId,contentTittle,estimateSec,studySec));
				return mvpRequest;
			}
		};
		JHTaskExecutor.getInstance().addTask(getStoryLocalAddAPI);
	}

	/**
	 * 上传局部图片
	 */
	public void upLocalImage(Context context, final MvpLocalModdleRequest request){
		GetStoryUpLocalImageAPI getStoryUpLocalImageAPI = new GetStoryUpLocalImageAPI(context,new IMVPChargeCallBack<GetStoryUpLocalImageAPI.MvpUpDto>(){

			@Override
			public void success(GetStoryUpLocalImageAPI.MvpUpDto obj) {
				if(obj.getData()!=null){
				}
			}

			@Override
			public void fail(String errMsg) {
			}
		}){
			@Override
			public MvpLocalModdleRequest initRequest() {
				// The same request object supplied by the caller is posted, already filled in with
				// the uploaded picture URL.
				return request;
			}
		};
		JHTaskExecutor.getInstance().addTask(getStoryUpLocalImageAPI);
	}

}
