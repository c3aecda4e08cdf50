/*
 * Renders a recommended news row with two pictures side by side and opens them in an atlas screen
 * when it is tapped. getView sizes the pictures from the screen width and binds the widgets.
 * setData fills in the title, read colour, top marker, view count and the source app's icon and
 * name. drawView loads the two picture URLs and derives newUrl, a thumbnail address, from the
 * item's photo URL. The click goes to LimitReadManager, whose callback passes newUrl to the atlas
 * screen, so it carries whatever the last drawView computed; setData and drawView both need
 * getView to have run first.
 */
package com.dalmetec;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.utils.DakaDefaultImageUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PicNewsRecommendItemDouble implements INewsListItem<Serializable>{
	private ImageView ontop;

	private Context context;
	private View view;
	private TextView comment_count,title,createdate,appname;
	private SimpleDraweeView review;
	SimpleDraweeView threeImg1, threeImg2;
	private NewsTitleOnPreDrawListener onPreDrawlistener;
	private ReturnNewsDTO newsDTO;
	private LimitReadManager manager;
	private ViewGroup.LayoutParams layoutParams;
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");
	/**
	 * Matches a dot followed by an image extension, case-insensitively from the extension on; in
	 * "a.JPEG?x" the match is ".JPEG".
	 */
	private static final Pattern pattern = Pattern
			.compile("\\.(?i)((jpg)|(png)|(gif)|(bmp)|(jpeg))");
	private Matcher matcher;
	/**
	 * The thumbnail URL built by drawView and read by the click callback; it is null when the
	 * photo URL lacks height= or fileURL=, or when no extension is found.
	 */
	private String newUrl;
	private String imgType = null;
	private boolean isHideCommentCount = false;
	
	int threeImgHeight ;

	
	
	
	public PicNewsRecommendItemDouble() {

	}
	
	/**
	 * Only this constructor runs init, so the manager and the click callback exist only for items
	 * created with a Context.
	 */
	public PicNewsRecommendItemDouble(Context context) {
		this.context = context;
		init();
	}
	
	
	@Override
	public View getView(Context context) {
		CellphonePropertiesUtils.Screen screenSize = CellphonePropertiesUtils
				.getScreenPix(context);
		// Half the screen width divided by 1.5, which gives a 3:2 cell; on a 1080-pixel screen,
		// 1080 / 2 = 540 and 540 / 1.5 = 360.
		threeImgHeight = (int) (screenSize.widthPixels / 2 / 1.5);
		view = View.inflate(context, R.layout.news_partitem_doubleimage_recmmend, null);
		comment_count = (TextView) view.findViewById(R.id.comment_count);
		review = (SimpleDraweeView) view.findViewById(R.id.review);
		title = (TextView) view.findViewById(R.id.title);
		appname = (TextView) view.findViewById(R.id.appname);
		ontop = (ImageView) view.findViewById(R.id.ontop);
		createdate = (TextView) view.findViewById(R.id.createdate);
		threeImg1 = (SimpleDraweeView) view.findViewById(R.id.img1);
		threeImg2 = (SimpleDraweeView) view.findViewById(R.id.img2);
		
		// Both images show the shared default picture until drawView sets a URI.
		DakaDefaultImageUtils.setDefaultImage(threeImg1);
		DakaDefaultImageUtils.setDefaultImage(threeImg2);
		setClick();
		return view;
	}
	
	

	private void init(){
		onPreDrawlistener = new NewsTitleOnPreDrawListener();
		manager = new LimitReadManager(context);
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
				context) {

			@Override
			public void gotoNewsContent(ReturnNewsDTO returnNewsDTO,
					PartDTO partDTO, int typeCode) {
				// Every tap opens the atlas with a one-item list and passes newUrl from the last
				// drawView of this row.
				List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
				list.add(returnNewsDTO);
				// Status 4 is one of the conditions setData uses to draw the title grey.
				returnNewsDTO.setStatus(4);
				AtlasContentActivity.ShowAtlasContentActivity(context,
						0, list, false, 0,
						AtlasContentActivity.AtlasType.Image, 0,null,-1,newUrl);
				NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(
						returnNewsDTO.getNewsId());
				// Greys the title at once, using the bound newsDTO field rather than the callback
				// argument.
				newsDTO.setHaveRead(true);
				title.setTextColor(grayColor);
			}
		};
		manager.setNewsLimitReadCallback(callback);
	}
	
	private void setClick() {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads newsDTO at tap time, so the item acted on is the last one bound by
				// setData.
				manager.clickToRecommendContent(newsDTO);

			}
		});
	}
	
	private void setCommentCount(ReturnNewsDTO newsDTO) {
		if (isHideCommentCount) {
			comment_count.setVisibility(View.GONE);
			review.setVisibility(View.GONE);
		} else {
			String string = null;
			if (newsDTO.getCommentCount() == 0) {
				string = String.valueOf(0);
				review.setVisibility(View.GONE);
			} else {
				review.setVisibility(View.GONE);
			}
			if (newsDTO.getCommentCount() > 999) {
				string = "999+";
			}
			if (newsDTO.getCommentCount() <= 999 && newsDTO.getCommentCount() > 0) {
				string = newsDTO.getCommentCount() + "";
			}
			comment_count.setVisibility(View.VISIBLE);
			comment_count.setText(string + "评论");
		}
	}
	
	@Override
	public void drawView() {
		String picUrl = newsDTO.getPicMinMore();
		// picMinMore holds picture URLs separated by "|", which must be escaped because split
		// takes a regex; only the first two URLs are used.
		String[] picUrls = picUrl.split("\\|");
		if (threeImg1 != null) {
			// The layout params are rewritten only when the height differs, so rebinding a row
			// that is already sized does not request another layout.
			if (threeImg1.getLayoutParams().height != threeImgHeight) {
				layoutParams = threeImg1.getLayoutParams();
				layoutParams.height = threeImgHeight;
				threeImg1.setLayoutParams(layoutParams);
				layoutParams = threeImg2.getLayoutParams();
				layoutParams.height = threeImgHeight;
				threeImg2.setLayoutParams(layoutParams);
			}
		}
		// With fewer than two URLs the second image is cleared to its default picture.
		try {
			Uri uri1 = Uri.parse(picUrls[0]);
			threeImg1.setImageURI(uri1);
			Uri uri2 = picUrls.length > 1 ? Uri.parse(picUrls[1]) : null;
			threeImg2.setImageURI(uri2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(newsDTO.getNewsAdType()==22 || newsDTO.getNewsAdType()==23){
			createdate.setText("");
		}else{
			createdate.setText(newsDTO.getCreateDateStr());
		}
		String thumbNailUrl = newsDTO.getNewsPhoto();
		CellphonePropertiesUtils.Screen screenSize = CellphonePropertiesUtils
				.getScreenPix(context);
		// The thumbnail is requested at half the screen width, the width of one picture cell.
		int neww = screenSize.widthPixels / 2;
		int oldw = 0;
		int newh = 0;
		int oldh = 0;
		// Reset on each draw so that a reused row does not keep the previous item's thumbnail URL.
		newUrl = null;
		// For example, a photo URL ending "Thumb?width=300&height=200&fileURL=a.jpg" on a
		// 1080-pixel screen gives neww 540, oldh 200 and oldw 300, so newh = 200 / 300 × 540 + 50
		// = 410.
		if (!TextUtils.isEmpty(thumbNailUrl) && thumbNailUrl.contains("height=")
				&& thumbNailUrl.contains("fileURL=")) {
			String wh[] = thumbNailUrl.split("height=");
			String endHeight = "&";
			// The height ends at the first "&" after "height=", or at the end of the URL when there
			// is none.
			int endHe = wh[1].indexOf(endHeight);
			if (endHe != -1) {
				String newHeight = wh[1].substring(0, endHe);
				oldh = Integer.parseInt(newHeight);
			} else {
				oldh = Integer.parseInt(wh[1]);
			}
			// Accepts the key spelled widht= by rewriting it to width= before splitting.
			wh[0] = wh[0].replace("widht=", "width=");
			String wh2[] = wh[0].split("width=");
			// Drops the last character, the "&" before "height="; this assumes that width= comes
			// directly before height= with a single separator character between them.
			String newWidth = wh2[1].substring(0, wh2[1].length() - 1);
			oldw = Integer.parseInt(newWidth);
			// Keeps the source aspect ratio at the new width and adds 50 pixels to the height.
			newh = (int) (((float) oldh / (float) oldw) * neww) + 50;
			String fileURL[] = thumbNailUrl.split("fileURL=");
			String imgURL = fileURL[0];
			// The base is the text before "fileURL=", cut at its last "/";
			// "host/svc/Thumb?width=..." gives "host/svc", to which "/GetImageThumbnail" is
			// appended.
			int mm = imgURL.lastIndexOf("/");
			imgURL = imgURL.substring(0, mm);
			// Each branch keeps the file name up to its first matching extension, adds that
			// extension back and drops anything after it; "a.jpg&x=1" yields
			// imgURL=a.jpg&width=540&height=410 in the example above. Lowercase extensions are
			// checked before uppercase ones.
			if (fileURL[1].contains(".jpg")) {
				// split takes a regex, so the "." is escaped to match literally.
				String picId[] = fileURL[1].split("\\.jpg");
				newUrl = imgURL + "/GetImageThumbnail" + "?imgURL=" + picId[0]
						+ ".jpg" + "&width=" + neww + "&height=" + newh;
			} else if (fileURL[1].contains(".JPG")) {
				String picId[] = fileURL[1].split("\\.JPG");
				newUrl = imgURL + "/GetImageThumbnail" + "?imgURL=" + picId[0]
						+ ".JPG" + "&width=" + neww + "&height=" + newh;
			} else if (fileURL[1].contains(".png")) {
				String picId[] = fileURL[1].split("\\.png");
				newUrl = imgURL + "/GetImageThumbnail" + "?imgURL=" + picId[0]
						+ ".png" + "&width=" + neww + "&height=" + newh;
			} else if (fileURL[1].contains(".PNG")) {
				String picId[] = fileURL[1].split("\\.PNG");
				newUrl = imgURL + "/GetImageThumbnail" + "?imgURL=" + picId[0]
						+ ".PNG" + "&width=" + neww + "&height=" + newh;
			} else if (fileURL[1].contains(".gif")) {
				String picId[] = fileURL[1].split("\\.gif");
				newUrl = imgURL + "/GetImageThumbnail" + "?imgURL=" + picId[0]
						+ ".gif" + "&width=" + neww + "&height=" + newh;
			} else if (fileURL[1].contains(".GIF")) {
				String picId[] = fileURL[1].split("\\.GIF");
				newUrl = imgURL + "/GetImageThumbnail" + "?imgURL=" + picId[0]
						+ ".GIF" + "&width=" + neww + "&height=" + newh;
			} else {
				// 如果完整URL不包括以上的各种图片格式，则进行正则表达式匹配
				matcher = pattern.matcher(fileURL[1]);
				// When no extension matches, newUrl stays null.
				if (matcher.find()) {
					imgType = matcher.group();
					// Pattern.quote makes split treat the matched text literally, since it
					// contains a dot.
					String picId[] = fileURL[1].split(Pattern.quote(imgType));
					newUrl = imgURL + "/GetImageThumbnail" + "?imgURL="
							+ picId[0] + imgType + "&width=" + neww + "&height="
							+ newh;
				}
			}
			
		}
		
	}
			
	@Override
	public void setData(ANewsDTO mANewsDTO, Serializable mSerializable) {
		this.newsDTO = (ReturnNewsDTO) mANewsDTO;
		// The title is grey when the status is 4 or the item is flagged as read.
		title.setTextColor(newsDTO.getStatus() == 4 ||newsDTO.isHaveRead() != false ? grayColor : lightColor);
		ontop.setVisibility(newsDTO.getOnTop()==1?View.VISIBLE:View.GONE);
		if(newsDTO.getTitle()!=null){
			title.setText(newsDTO.getTitle().trim());	
		}
		ViewTreeObserver vto = title.getViewTreeObserver();
		onPreDrawlistener.setNewsDTO(newsDTO);
		// The pre-draw listener is pointed at the new item and registered again; it removes itself
		// on its first call.
		vto.addOnPreDrawListener(onPreDrawlistener);
		comment_count.setVisibility(View.VISIBLE);
		comment_count.setText("阅读"+ newsDTO.getViewCount()+"次");
		
		// Items whose app id differs from the running app's, including items with a null app id,
		// show the source app's icon and name; an empty icon URL sets a null URI.
		if(!AppSystem.getInstance().getAppId().equals(newsDTO.getAppId())){
			String headimg = newsDTO.getAppIcon();
			Uri headimgURI = null;
			if(!TextUtils.isEmpty(headimg)){
				headimgURI = Uri.parse(headimg);
			}
			review.setVisibility(View.VISIBLE);
			appname.setVisibility(View.VISIBLE);
			review.setImageURI(headimgURI);
			appname.setText(newsDTO.getAppName());

			
		}else{
			// Items from the running app hide the icon and the app name and make the date visible.
			createdate.setVisibility(View.VISIBLE);
			review.setVisibility(View.GONE);
			appname.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A pre-draw hook that unregisters itself from the title's observer on its first call and
	 * returns true, so that frame still draws.
	 */
	private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

		private ReturnNewsDTO newsDTO;

		@Override
		public boolean onPreDraw() {
			title.getViewTreeObserver().removeOnPreDrawListener(this);
			return true;
		}

		public void setNewsDTO(ReturnNewsDTO newsDTO) {
			this.newsDTO = newsDTO;
		}

	}
}
