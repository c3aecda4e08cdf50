/*
 * Binds a list of news items into picture-gallery rows. For each row, getView rewrites the item's
 * photo URL into a thumbnail request sized to half the screen width, then fills the text fields
 * and badge visibility. It tags the row with the item and the rewritten URL. The shared click
 * listener reads that tag and passes the item to a LimitReadManager. When that manager calls back
 * into gotoNewsContent, the gallery screen opens with the rewritten URL as its cover, and the item
 * is marked read.
 */
package com.jh.news.news.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.callback.IGotoContentNotifyListCallback;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.playnews.TwoData;
import com.jh.news.news.utils.DensityUtil;
import com.jh.news.v4.PartDTO;
import com.jh.utils.DakaDefaultImageUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 图集内容适配器
 * @ClassName: NewAtlastContentAdapter
 *
 */
public class NewAtlastContentAdapter extends BaseAdapter {
	private Context context;
	private List<ReturnNewsDTO> dataList = new ArrayList<ReturnNewsDTO>();
	private LayoutInflater inflater;
	private boolean isClick = true; //是否可点击
	/**
	 * Matches a literal dot followed by jpg, png, gif, bmp or jpeg in any letter case; the inline
	 * (?i) flag applies only to the extension.
	 */
	private static final Pattern pattern = Pattern.compile("\\.(?i)((jpg)|(png)|(gif)|(bmp)|(jpeg))");//.正则
	/**
	 * Reused across getView calls; only the fallback extension branch sets this and imgType.
	 */
	private Matcher matcher = null;
	private String imgType = null;
	private IGotoContentNotifyListCallback callback;
	private int screenWidth;
	/**
	 * While true, getView hides the comment count and its review icon on every row.
	 */
	private boolean isHideCommentCount = true;
	private int layoutWidth;
	/**
	 * When set, each row bound afterwards gets a touch listener that moves focus to this field.
	 */
	private EditText textFocus;
	/**
	 * Lower bound for the computed height, 50dp converted to pixels.
	 */
	private int minHeight;
	
	/**
	 * Items are copied into the adapter's own list, so later changes to the passed list do not
	 * affect the rows; a null list gives an empty adapter.
	 */
	public NewAtlastContentAdapter(Context con, List<ReturnNewsDTO> list, IGotoContentNotifyListCallback callback) {
		if (list != null) {
			dataList.addAll(list);
		}
		context = con;
		inflater = LayoutInflater.from(con);
		this.callback = callback;
		HardwareInfo hardwareInfo = new HardwareInfo(context);
		screenWidth = hardwareInfo.getScreenWidth();
		layoutWidth =  DensityUtil.dip2px(context, 130);
		minHeight = DensityUtil.dip2px(context, 50);
	}
	/**
	 * 设置触摸列表项时获取焦点的输入框
	 * @param textFocus
	 */
	public void setEditFocus(EditText textFocus) {
		this.textFocus = textFocus;
	}
	
	@Override
	public int getCount() {
		// An empty list reports 0 rows, so getView is not asked for any position.
		return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is empty; otherwise the position must be in range.
		return dataList != null && !dataList.isEmpty() ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReturnNewsDTO returnNewsDTO = dataList.get(position);
		
		String url = returnNewsDTO.getNewsPhoto();
		String newUrl = null;
		//.长宽比
		int neww = CellphonePropertiesUtils.getScreenPix(context).widthPixels/2;
		// The rewrite runs only for URLs carrying both "height=" and "fileURL="; other URLs are
		// used unchanged with a 4:3 height.
		int newh;
		int oldw;
		int oldh;
		int last;
		if (!TextUtils.isEmpty(url) && url.contains("height=") && url.contains("fileURL=")) {
			// Everything after the first "height=" up to the next "&" is read as the original
			// height, so a non-numeric value there throws NumberFormatException out of getView.
			String [] adds = url.split("height=");
			// The height value ends at the first "&", or at the end of the URL if none follows.
			last = adds[1].indexOf("&");
			if(last != -1){
				oldh = Integer.parseInt(adds[1].substring(0, last));
			}else {
				oldh = Integer.parseInt(adds[1]);
			}
			// A "widht=" key is read the same as "width=".
			adds[0] = adds[0].replace("widht=", "width=");
			String [] widths = adds[0].split("width=");
			// Drops the final character before "height=", e.g. "width=800&" gives 800; the width
			// is assumed to sit right before the height parameter.
			oldw = Integer.parseInt(widths[1].substring(0, widths[1].length()-1));
			// Keeps the original aspect ratio and adds 50, e.g. neww 540, oldw 800, oldh 600 gives
			// 405 + 50 = 455.
			newh = (int) (neww * ((float) oldh / (float) oldw));
			newh += 50;
			String[] commons = url.split("fileURL=");
			String prefix = commons[0];
			// Without a "/" before "fileURL=", newUrl stays null and the row shows the placeholder
			// image.
			if (prefix.contains("/")) {
				String common = commons[0].substring(0, commons[0].lastIndexOf("/"));
				// The fixed extensions are tried first, lower case before upper. The split
				// pattern matches a literal "." before the extension. Only the part before the first
				// match is kept, and the matched extension is appended again.
				if (commons[1].contains(".jpg")) {
					String[] picIds = commons[1].split("\\.jpg");
					newUrl = common + "/GetImageThumbnail?imgURL=" + picIds[0] + ".jpg&width=" + neww + "&height=" + newh;
				} else if (commons[1].contains(".JPG")) {
					String[] picIds = commons[1].split("\\.JPG");
					newUrl = common + "/GetImageThumbnail?imgURL=" + picIds[0] + ".JPG&width=" + neww + "&height=" + newh;
				} else if (commons[1].contains(".png")) {
					String[] picIds = commons[1].split("\\.png");
					newUrl = common + "/GetImageThumbnail?imgURL=" + picIds[0] + ".png&width=" + neww + "&height=" + newh;
				}else if (commons[1].contains(".PNG")) {
					String[] picIds = commons[1].split("\\.PNG");
					newUrl = common + "/GetImageThumbnail?imgURL=" + picIds[0] + ".PNG&width=" + neww + "&height=" + newh;
				} else if (commons[1].contains(".gif")) {
					String[] picIds = commons[1].split("\\.gif");
					newUrl = common + "/GetImageThumbnail?imgURL=" + picIds[0] + ".gif&width=" + neww + "&height=" + newh;
				} else if (commons[1].contains(".GIF")) {
					String[] picIds = commons[1].split("\\.GIF");
					newUrl = common + "/GetImageThumbnail?imgURL=" + picIds[0] + ".GIF&width=" + neww + "&height=" + newh;
				} else {
					// Mixed-case or other extensions fall back to the case-insensitive pattern.
					// The matched text, which starts with a ".", is used literally for the split too.
					matcher = pattern.matcher(commons[1]);
					if (matcher.find()) {
						imgType = matcher.group();
						String[] picIds = commons[1].split(Pattern.quote(imgType));
						newUrl = common + "/GetImageThumbnail?imgURL=" + picIds[0] + imgType + "&width=" + neww + "&height=" + newh;
					}
				}
			}
		}else {
			// e.g. neww 540 gives 405.
			newh = (int) (neww * 0.75);
			newUrl = url;
		}
		ViewHolder holder;
		// Recycled rows reuse the holder stored in the untagged slot, which is kept apart from the
		// keyed tags set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.infos_list_new, null);
			holder = new ViewHolder();
			holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.news_pic);
			holder.ontop = (ImageView) convertView.findViewById(R.id.ontop);
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.comment_count = (TextView) convertView.findViewById(R.id.comment_count);
			holder.praise_count = (TextView) convertView.findViewById(R.id.Praise_count);
			holder.tv_atlast_read_num = (TextView) convertView.findViewById(R.id.tv_atlast_read_num);
			holder.tv_atlast_time = (TextView) convertView.findViewById(R.id.tv_atlast_time);
			holder.image_count = (TextView) convertView.findViewById(R.id.Image_count);
			holder.infos_gold = (ImageView) convertView.findViewById(R.id.infos_gold);
			holder.infos_jurisdiction = (ImageView) convertView.findViewById(R.id.infos_jurisdiction);
			holder.review = (ImageView) convertView.findViewById(R.id.review);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
        if(newh < minHeight){
            newh = minHeight;
        }
        
		// Keyed tag, so it does not overwrite the holder kept by setTag(holder).
		holder.imageView.setTag(R.string.image_url, returnNewsDTO);
		holder.tv_atlast_read_num.setText("阅读"+returnNewsDTO.getViewCount()+"次");
		holder.tv_atlast_time.setText(returnNewsDTO.getCreateDateStr());
		// Counts above 999 are shown as "999+".
		holder.praise_count.setText((returnNewsDTO.getPraisesCount() > 999 ? "999+" : returnNewsDTO.getPraisesCount()) + "");
		holder.image_count.setText(returnNewsDTO.getPicCount() + "张");
		
		measureTextWidth(holder.title,returnNewsDTO.getTitle());

		if (isHideCommentCount) {
			holder.comment_count.setVisibility(View.GONE);
			holder.review.setVisibility(View.GONE);
		} else {
			String comment_count = null;
			if (returnNewsDTO.getCommentCount() == 0) {
				holder.comment_count.setVisibility(View.GONE);
				holder.review.setVisibility(View.GONE);
			} else {
				holder.comment_count.setVisibility(View.VISIBLE);
				holder.review.setVisibility(View.VISIBLE);
				if (returnNewsDTO.getCommentCount() > 999) {
					comment_count = "999+";
				}

				// A negative count matches neither case and leaves the text null.
				if (returnNewsDTO.getCommentCount() <= 999 && returnNewsDTO.getCommentCount() > 0) {
					comment_count = "" + returnNewsDTO.getCommentCount();
				}
				holder.comment_count.setText(comment_count);
			}
		}
		
		// Only the value 1 shows the on-top marker; any other value hides it.
		if(returnNewsDTO.getOnTop() == 1){
			holder.ontop.setVisibility(View.VISIBLE);
		}else {
			holder.ontop.setVisibility(View.GONE);
		}
		
		// The click listener reads this pair back: the item as t and the rewritten cover URL as k.
		convertView.setTag(R.string.image_url, new TwoData<ReturnNewsDTO, String>(returnNewsDTO, newUrl));
		
		convertView.setOnClickListener(clickListener);
		// Each bind replaces the earlier listener, so a recycled row gets at most one.
		if (textFocus != null) {
			convertView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						textFocus.requestFocus();
					}
					// Returning false leaves the event unconsumed, so the click listener still
					// fires after focus moves.
					return false;
				}
			});
		}
		if (!TextUtils.isEmpty(newUrl)) {
			Uri uri = Uri.parse(newUrl);
			holder.imageView.setImageURI(uri);
		} else {
			holder.imageView.getHierarchy().setPlaceholderImage(DakaDefaultImageUtils.getDefaultImage(R.drawable.placeholder_u7_normal));
			// Clearing the URI stops a recycled row from keeping the previous item's picture.
			holder.imageView.setImageURI("");
		}
		
		checkLimitType(holder, returnNewsDTO);
		return convertView;
	}

	/**
	 * 区分限制类型
	 * @param itemBean
	 * @param newsDTO
	 */
	private void checkLimitType(ViewHolder itemBean,
			ReturnNewsDTO newsDTO) {
		// The helper returns true when the item has no gold group, so the gold icon shows only for
		// a non-empty group.
		if(newsHasGoldLimit(newsDTO)){
			itemBean.infos_gold. setVisibility(View.GONE);
		}else {
			itemBean.infos_gold. setVisibility(View.VISIBLE);
		}
		if(newsHasJurisdictionLimit(newsDTO)){
			itemBean.infos_jurisdiction.setVisibility(View.GONE);
		}else {
			itemBean.infos_jurisdiction.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 新闻是否没有权限控制
	 * @param news
	 * @return
	 */
	private boolean newsHasJurisdictionLimit(ReturnNewsDTO news){
		// True when there is no authority group: null item, null group or empty group.
		return news == null || news.getAuthorityGroupFromJson() == null || news.getAuthorityGroupFromJson().size() == 0;
	}
	/**
	 * 新闻是否没有滴金限制控制
	 * @param news
	 * @return
	 */
	private boolean newsHasGoldLimit(ReturnNewsDTO news){
		// True when there is no gold group: null item, null group or empty group.
		return news == null || news.getGoldGroupFromJson() == null || news.getGoldGroupFromJson().size() == 0;
	}

	private void measureTextWidth(TextView textView,String txt){
		textView.setText(txt);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		@SuppressWarnings("unchecked")
		public void onClick(View v) {
			// The flag is set back to true at the end of this same call, after clickToReadNews
			// returns.
			if (isClick) {
				isClick = false;
				final TwoData<ReturnNewsDTO,String> arrays = (TwoData<ReturnNewsDTO,String>) v.getTag(R.string.image_url);
				final ReturnNewsDTO returnNewsDTO = arrays.t;
				final String imgUrlCover = arrays.k;
				
				LimitReadManager readManager = new LimitReadManager(context);
				// gotoNewsContent runs only when the read manager calls it; that path opens the
				// gallery screen with a one-item list and the cover URL taken from the row tag.
				NewsLimitReadCallbackImpl callbackImpl = new NewsLimitReadCallbackImpl(context) {

					@Override
					public void gotoNewsContent(ReturnNewsDTO news,PartDTO partDTO,int photoIndex) {

						List<ReturnNewsDTO> dataList = new ArrayList<ReturnNewsDTO>();// 传递的数据集合
						dataList.add(news);// 点击实体
						AtlasContentActivity.ShowAtlasContentActivity(context, 0, dataList, false, 0,
								AtlasContentActivity.AtlasType.Image, 0, null,-1,imgUrlCover);// 显示内容
						// Updates the in-memory item, then stores the read flag in the database by
						// news id.
						news.setStatus(4);
						NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(news.getNewsId());
					}
				};
				callbackImpl.setCallback(callback);
				readManager.setNewsLimitReadCallback(callbackImpl);
				// The cover URL reaches the screen through the anonymous callback, not through
				// this call.
				readManager.clickToReadNews(returnNewsDTO, null);
			
				isClick = true;
			}
		}
	};

	/**
	 * Turns full-width 【 】 and ！ into [ ] and !, removes 『 and 』, then trims, e.g. " 【标题】！"
	 * becomes "[标题]!". A null argument throws NullPointerException.
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {

		str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");// 替换中文标号
		String regEx = "[『』]"; // 清除掉特殊字符
		Pattern p = Pattern.compile(regEx);
		str = p.matcher(str).replaceAll("");
		return str.trim();

	}

	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	public static class ViewHolder {
		SimpleDraweeView imageView;
		ImageView ontop;
		TextView title;
		TextView comment_count;
		TextView praise_count;
		TextView tv_atlast_read_num;
		TextView tv_atlast_time;
		TextView image_count;
		ImageView infos_gold;
		ImageView infos_jurisdiction;
		ImageView review;
	}
	/**
	 * Returns the live internal list; changes made through it show only after
	 * notifyDataSetChanged.
	 */
	public List<ReturnNewsDTO> getDataList() {
		return dataList;
	}
	/**
	 * Replaces every row with the given items; a null list throws after the old items are already
	 * cleared.
	 */
	public void notifyDataSetChanged(List<ReturnNewsDTO> dtos){
		dataList.clear();
		dataList.addAll(dtos);
		notifyDataSetChanged();
	}
}
