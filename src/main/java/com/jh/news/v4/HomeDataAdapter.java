/*
 * Renders one news part as list rows from a private PartDTO copy that setDataList refills. When a
 * turn-view implementation is found at construction and the part has hot-spot items, position 0
 * becomes that carousel and every later position maps to default news at position minus one.
 * getView and getItemViewType apply the same rule, so each recycled row keeps the holder type it
 * was built with: 0 for the carousel, 2 for news whose picture string contains '|', and 1 for the
 * rest. Single-image rows also render two advertisement kinds, and all news rows grey out titles
 * found in the set given by setNewsHasRead. Carousel image clicks go through a read-limit check
 * before an article activity opens, or are handed to the advertisement handler.
 */
package com.jh.news.v4;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrateBex.AdvertisementReflection;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.news.imageandtest.ReGetDataEvent;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.adapter.ViewPagerAdapter;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;
import com.jh.util.DensityUtil;
import com.jh.utils.DakaDefaultImageUtils;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Serves as the carousel's page-selected callback by passing the index on through doTask, and as
 * the ViewPagerAdapter's next-part loading callback.
 */
public class HomeDataAdapter extends BaseAdapter implements
		TurnHotNewsViewPagerListener.IDoTaskTurnOnPageSelected, ViewPagerAdapter.ILoadProNextPartInfo {

	/**
	 * The adapter owns this object; setDataList clears and refills its lists instead of replacing
	 * it, so getDataList and getList hand out the same live instance across reloads.
	 */
	private PartDTO part = new PartDTO();

	/**
	 * Told the carousel page index each time doTask runs, if one has been set.
	 */
	public interface IRefreshCurrentIndex {
		void refreshCurrent(int currentIndex);
	}

	private IRefreshCurrentIndex refreshCurrent;

	private LayoutInflater minInflater;
	private int threeImgHeight;
	private List<HotSpotNewsDTO> hots;

	private TurnImageOnClick turnImageOnClick = new TurnImageOnClick();

	private int hotCounts;
	private ViewGroup.LayoutParams layoutParams;

	private static final int viewCount = 7;//总共的 convertView view类型的数量，3不就可以吗？

	private List<View> mDotsView;
	private TurnViewPager pager;


	/**
	 * Grey marks read news or news with status 4; the darker colour marks everything else.
	 */
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");
	private Set<String> newsHasReadSet;
	private boolean isHideCommentCount = false;
	private Activity context;
	/**
	 * Looked up once in the constructor; while null the adapter never adds a carousel row,
	 * whatever the hot-spot list holds.
	 */
	private IGetTurnView mGetTurnView;
	private ITurnView mTurnView;
	/**
	 * Thumbnail size that resetUrl appends to rewritten image addresses.
	 */
	private int itemImageWidth;
	private int itemImageHeight;

	/**
	 * Must be set before any news row binds, since isNewsRead queries this set directly for every
	 * title colour.
	 */
	public void setNewsHasRead(Set<String> hasRedSet) {
		this.newsHasReadSet = hasRedSet;
	}

	public void setTurnView(ITurnView turnview) {
		this.mTurnView = turnview;
	}

	public ITurnView getITurnView() {
		return mTurnView;
	}

	/**
	 * Adds one row for the carousel only when both the turn-view implementation and hot items
	 * exist; with 10 default news and 3 hot items that is 11 rows, or 10 without the
	 * implementation.
	 */
	@Override
	public int getCount() {
		if (mGetTurnView != null) {
			if (part.getHotSpot() == null || part.getHotSpot().size() == 0) {
				return part.getDefaultNews().size();
			}
			return part.getDefaultNews().size() + 1;
		} else {
			return part.getDefaultNews().size();
		}
	}

	/**
	 * Maps positions by the hot-spot list alone: with hot items, position 0 returns the whole hot
	 * list and position n returns default news n-1.
	 */
	@Override
	public Object getItem(int position) {

		if (!hasHotsNews()) {
			return part.getDefaultNews().get(position);
		}else if (position == 0) {
			return part.getHotSpot();
		}else{
			return part.getDefaultNews().get(position - 1);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public boolean hasHotsNews() {
		return !(part.getHotSpot() == null || part.getHotSpot().size() == 0);
	}

	public HomeDataAdapter(Activity context) {
		this.context = context;
		// The turn-view implementation is found by name through ImplerControl, and the result
		// decides whether position 0 is a carousel.
		mGetTurnView = (IGetTurnView) ImplerControl.getInstance().getImpl("turnview", "IGetTurnView", null);// 在插件得到


		CellphonePropertiesUtils.Screen screenPix = CellphonePropertiesUtils.getScreenPix(context);
		threeImgHeight = (int) (screenPix.widthPixels / 3 / 1.5);

		minInflater = LayoutInflater.from(context);

		// Twice the pixel size DensityUtil gives for 94 and 72 dp; resetUrl requests thumbnails at
		// this size.
		itemImageWidth = DensityUtil.dip2px(context, 94) * 2;
		itemImageHeight = DensityUtil.dip2px(context, 72) * 2;

		// The carousel row spans the full screen width and is 191 dp tall; getTurnView applies
		// these as list layout params.
		hotImageWidth = new HardwareInfo(context).getScreenWidth();
		hotImageHeight = DensityUtil.dip2px(context, 191);
	}

	public TurnViewPager getPager() {
		return pager;
	}

	private int hotImageWidth;
	private int hotImageHeight;

	/**
	 * The '|' test here must stay identical to getItemViewType, because a three-image view has no
	 * icon or banner fields and a single-image view has no threeImg fields, so a mismatch would
	 * hand a row the wrong holder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (hasHotsNews()) {
			if (mGetTurnView == null) {
				String positionImageStr = part.getDefaultNews().get(position).getPicMinMore();
				if (TextUtils.isEmpty(positionImageStr) || !positionImageStr.contains("|")) {
					return getotherView(position, convertView);
				} else {
					return getAnotherView(position, convertView);
				}
			} else {
				if (position == 0) {
					return getTurnView(convertView);
				} else {
					String positionImageStr = part.getDefaultNews().get(position - 1).getPicMinMore();
					if (TextUtils.isEmpty(positionImageStr) || !positionImageStr.contains("|")) {
						return getotherView(position - 1, convertView);
					} else {
						return getAnotherView(position - 1, convertView);
					}
				}
			}
		} else {
			String positionImageStr = part.getDefaultNews().get(position).getPicMinMore();
			if (TextUtils.isEmpty(positionImageStr) || !positionImageStr.contains("|")) {
				return getotherView(position, convertView);
			} else {
				return getAnotherView(position, convertView);
			}
		}
	}

	/**
	 * Binds a three-image row for default news at the given index, already shifted past the
	 * carousel row by the caller.
	 */
	private View getAnotherView(int position, View convertView) {

		ReturnNewsDTO newsDTO = part.getDefaultNews().get(position);
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = (View) minInflater.inflate(
					R.layout.news_partitem_threeimage, null);
			mHolder.comment_count = (TextView) convertView
					.findViewById(R.id.comment_count);
			mHolder.review = (ImageView) convertView.findViewById(R.id.review);
			mHolder.title = (TextView) convertView.findViewById(R.id.title);
			mHolder.ontop = (ImageView) convertView.findViewById(R.id.ontop);
			mHolder.createdate = (TextView) convertView
					.findViewById(R.id.createdate);
			mHolder.news_type_iv = (ImageView) convertView
					.findViewById(R.id.news_type_iv);
			mHolder.news_type_iv_another = (ImageView) convertView
					.findViewById(R.id.news_type_iv_another);
			mHolder.news_type_gold_limit = (ImageView) convertView
					.findViewById(R.id.news_type_gold_limit);
			mHolder.news_type_jurisdiction_limit = (ImageView) convertView
					.findViewById(R.id.news_type_jurisdiction_limit);
			mHolder.threeImg1 = (SimpleDraweeView) convertView
					.findViewById(R.id.img1);
			mHolder.threeImg2 = (SimpleDraweeView) convertView
					.findViewById(R.id.img2);
			mHolder.threeImg3 = (SimpleDraweeView) convertView
					.findViewById(R.id.img3);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Status 4 is treated like a read article and greys the title.
		if (newsDTO.getStatus() == 4 || isNewsRead(newsDTO.getNewsId())) {

			mHolder.title.setTextColor(grayColor);
		} else {

			mHolder.title.setTextColor(lightColor);
		}

		if (newsDTO.getTitle() != null) {

			mHolder.title.setText(newsDTO.getTitle().trim());
		}

		if (newsDTO.getOnTop() == 1) {

			mHolder.ontop.setVisibility(View.VISIBLE);
		} else {

			mHolder.ontop.setVisibility(View.GONE);
		}

		mHolder.createdate.setText(newsDTO.getCreateDateStr());

		// 设置音频和视频图标
		int newsType = newsDTO.getPublishMethod();
		setIconVisible(mHolder, newsType);

		// The picture string is split on '|' into up to three addresses, one for each image slot.
		String[] split = newsDTO.getPicMinMore().split("\\|");
		mHolder.comment_count.setVisibility(View.VISIBLE);
		mHolder.comment_count.setText("阅读" + newsDTO.getViewCount() + "次");
		// Defaults are set before parsing, so a short string such as "a|b" fills the first two
		// slots, then the index error on split[2] is caught and the third slot keeps its default
		// image.
		try {
			DakaDefaultImageUtils.setDefaultImage(mHolder.threeImg1);
			DakaDefaultImageUtils.setDefaultImage(mHolder.threeImg2);
			DakaDefaultImageUtils.setDefaultImage(mHolder.threeImg3);
			Uri uri = Uri.parse(split[0]);
			mHolder.threeImg1.setImageURI(uri);
			Uri uri2 = Uri.parse(split[1]);
			mHolder.threeImg2.setImageURI(uri2);
			Uri uri3 = Uri.parse(split[2]);
			mHolder.threeImg3.setImageURI(uri3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs after the try block, so the limit badges are updated even when an image address is
		// missing.
		checkLimitType(mHolder, newsDTO);
		return convertView;

	}

	// 如果是独立的turnview加载到这里。
	private View getTurnView(View convertView) {
		// With no turn view yet, an event asks for it to be built and the row returns the given
		// convertView, or an empty view when there is none.
		if (mTurnView == null) {
			ReGetDataEvent event = new ReGetDataEvent();
			event.setPart(part);
			EventControler.getDefault().post(event);
			if (convertView == null) {
				convertView = new View(context);
			}
		} else {

				// AbsListView params are needed because the carousel view is returned directly as
				// a list row.
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(hotImageWidth, hotImageHeight);
			View turnview = (View) mTurnView;
				turnview.setLayoutParams(params);


			// The same carousel instance is returned for position 0 every time, ignoring any
			// recycled view.
			convertView = turnview;

		}

		return convertView;

	}

	/**
	 * Reuses the holder stored in the view's tag; only views inflated here carry a holder from
	 * getHolderView.
	 */
	private View getotherView(int position, View convertView) {

		ReturnNewsDTO newsDTO = part.getDefaultNews().get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = (View) minInflater.inflate(getInflateLayout(), null);
			holder = getHolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		return getAndSetConvertView(convertView, holder, newsDTO);

	}

	/**
	 * An order status of 0 picks the left-image layout, and any other value the right-image
	 * layout.
	 */
	private int getInflateLayout() {

		int layout = R.layout.news_partitem_rightimage;

		if (part.getOrderStatus() == 0) {

			layout = R.layout.news_partitem_leftimagenew;
		}
		return layout;
	}

	/**
	 * Any id missing from the inflated layout leaves its field null, which is why binding checks
	 * several of these fields before use.
	 */
	private ViewHolder getHolderView(View convertView) {

		ViewHolder holder = new ViewHolder();
		holder.comment_count = (TextView) convertView.findViewById(R.id.comment_count);
		holder.review = (ImageView) convertView.findViewById(R.id.review);
		holder.content = (TextView) convertView.findViewById(R.id.content);
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.icon);
		holder.iconzone = (FrameLayout) convertView.findViewById(R.id.iconzone);
		holder.createdate = (TextView) convertView.findViewById(R.id.createdate);
		holder.newsLayout = (RelativeLayout) convertView.findViewById(R.id.newsLayout);
		holder.news_type_iv = (ImageView) convertView.findViewById(R.id.news_type_iv);
		holder.imgBanner = (SimpleDraweeView) convertView.findViewById(R.id.imgBanner);
		holder.news_type_iv_another = (ImageView) convertView.findViewById(R.id.news_type_iv_another);
		holder.ontop = (ImageView) convertView.findViewById(R.id.ontop);
		holder.imgAdsIcon = (ImageView) convertView.findViewById(R.id.imgAdsIcon);
		holder.imgInfoStream = (ImageView) convertView.findViewById(R.id.imgInfoStream);
		holder.news_type_gold_limit = (ImageView) convertView.findViewById(R.id.news_type_gold_limit);
		holder.news_type_jurisdiction_limit = (ImageView) convertView.findViewById(R.id.news_type_jurisdiction_limit);
		holder.nullView = convertView.findViewById(R.id.nullView);


		return holder;

	}

	/**
	 * Newsad type 23 is drawn as a full banner that hides the normal news layout; every other type
	 * fills the regular row.
	 */
	private View getAndSetConvertView(View convertView, ViewHolder holder, ReturnNewsDTO newsDTO) {

		if (newsDTO.getNewsAdType() == 23) {

			holder.newsLayout.setVisibility(View.GONE);
			holder.imgAdsIcon.setVisibility(View.VISIBLE);
			holder.imgBanner.setVisibility(View.VISIBLE);
			Uri uri3 = Uri.parse(newsDTO.getNewsPhoto());
			DakaDefaultImageUtils.setDefaultImage(holder.imgBanner);
			holder.imgBanner.setImageURI(uri3);

		} else {
			// A recycled view may still be in banner mode from an earlier type 23 row, so it is
			// switched back to the news layout and the old banner image is cleared.
			if (holder.imgBanner != null) {
				if (holder.imgBanner.getVisibility() == View.VISIBLE) {
					holder.imgBanner.setVisibility(View.GONE);
					holder.imgAdsIcon.setVisibility(View.GONE);
					holder.newsLayout.setVisibility(View.VISIBLE);
					holder.imgBanner.setImageBitmap(null);
				}
			}

			// Type 22 shows the info-stream marker; all other types hide it, because recycled
			// views may still show it.
			if (newsDTO.getNewsAdType() == 22) {

				if (holder.imgInfoStream != null) {

					holder.imgInfoStream.setVisibility(View.VISIBLE);
				}

			} else {
				if (holder.imgInfoStream != null) {

					holder.imgInfoStream.setVisibility(View.GONE);
				}
			}

			// 设置图片
			String Url = newsDTO.getPicMinMore();

			if (TextUtils.isEmpty(Url)) {

				Url = newsDTO.getNewsPhoto();
			}

			if (!TextUtils.isEmpty(Url)) {

				// Addresses on the configured file servers are rewritten into sized thumbnail
				// requests; others pass through unchanged.
				Url = resetUrl(Url);
				if (holder.icon != null) {

					holder.icon.setVisibility(View.VISIBLE);
					if (holder.iconzone != null) {
						holder.iconzone.setVisibility(View.VISIBLE);
					}
					Uri uri3 = Uri.parse(Url);

					DakaDefaultImageUtils.setDefaultImage(holder.icon);
					holder.icon.setImageURI(uri3);

				} else {

					if (holder.iconzone != null) {
						holder.iconzone.setVisibility(View.GONE);
					}
				}

			} else {

				if (holder.iconzone != null) {
					holder.iconzone.setVisibility(View.GONE);
				}
			}

			if (newsDTO.getStatus() == 4 || isNewsRead(newsDTO.getNewsId())) {

				if (holder.title != null) {

					holder.title.setTextColor(grayColor);
				}
			} else {

				if (holder.title != null) {

					holder.title.setTextColor(lightColor);
				}
			}

			// 设置音频和视频图标
			int newsType = newsDTO.getPublishMethod();

			setIconVisible(holder, newsType);

			if (newsDTO.getOnTop() == 1) {
				if (holder.ontop != null) {

					holder.ontop.setVisibility(View.VISIBLE);
				}
			} else {
				if (holder.ontop != null) {

					holder.ontop.setVisibility(View.GONE);
				}
			}

			if (newsDTO.getTitle() != null) {
				if (holder.title != null) {

					holder.title.setText(newsDTO.getTitle().trim());
				}
			}

			// The listener is re-armed on every bind with the current news, and it removes itself
			// after the first pre-draw, so the spacer check runs once per bind after the title has
			// its new line count.
			ViewTreeObserver vto = holder.title.getViewTreeObserver();

			if (holder.onPreDrawlistener != null) {

				holder.onPreDrawlistener.setNewsDTO(newsDTO);
			}
			vto.addOnPreDrawListener(holder.onPreDrawlistener);

			// Advertisement rows of type 22 and 23 show no date; the empty text clears any date
			// left by a recycled row.
			if (newsDTO.getNewsAdType() == 22 || newsDTO.getNewsAdType() == 23) {
				if (holder.createdate != null) {
					holder.createdate.setText("");
				}
			} else {

				if (holder.createdate != null) {
					holder.createdate.setText(newsDTO.getCreateDateStr());
				}
			}
			// The comment-count field shows the view count as text here.
			holder.comment_count.setVisibility(View.VISIBLE);
			holder.comment_count.setText("阅读" + newsDTO.getViewCount() + "次");

			checkLimitType(holder, newsDTO);

		}
		return convertView;

	}

	private boolean isNewsRead(String id) {

		return newsHasReadSet.contains(id);

	}

	/**
	 * Publish method 1 shows the audio icon, 2 the video icon, 4 both, and any other value hides
	 * both.
	 */
	private void setIconVisible(ViewHolder holder, int newsType) {
		if (newsType == 1) {

			holder.news_type_iv.setVisibility(View.VISIBLE);
			holder.news_type_iv_another.setVisibility(View.GONE);
			holder.news_type_iv.setImageResource(R.drawable.audioicon);
		} else if (newsType == 2) {

			holder.news_type_iv_another.setVisibility(View.VISIBLE);
			holder.news_type_iv.setVisibility(View.GONE);
			holder.news_type_iv_another.setImageResource(R.drawable.videoicon);
		} else if (newsType == 4) {

			holder.news_type_iv.setVisibility(View.VISIBLE);
			holder.news_type_iv_another.setVisibility(View.VISIBLE);
			holder.news_type_iv.setImageResource(R.drawable.audioicon);
			holder.news_type_iv_another.setImageResource(R.drawable.videoicon);
		} else {
			holder.news_type_iv.setVisibility(View.GONE);
			holder.news_type_iv_another.setVisibility(View.GONE);
		}
	}

	/**
	 * The helpers return true when no gold or permission group exists, so each badge shows only
	 * when its group list is non-empty.
	 */
	private void checkLimitType(ViewHolder holder, ReturnNewsDTO newsDTO) {
		if (newsHasGoldLimit(newsDTO)) {
			holder.news_type_gold_limit.setVisibility(View.GONE);
		} else {
			holder.news_type_gold_limit.setVisibility(View.VISIBLE);
		}
		if (newsHasJurisdictionLimit(newsDTO)) {
			holder.news_type_jurisdiction_limit.setVisibility(View.GONE);
		} else {
			holder.news_type_jurisdiction_limit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only addresses starting with one of the two configured file server addresses are changed.
	 */
	private String resetUrl(String url) {
		if (url.startsWith(AddressConfig.getInstance().getAddress("FileServerAddress"))
				|| url.startsWith(AddressConfig.getInstance().getAddress("FileNBServerAddress"))) {
			try {
				// Keeps the text from a fixed offset past the first '?', then changes the misspelt
				// key "widht=" to "width=".
				url = url.substring(url.indexOf("?") + 9);
				url = url.replace("widht=", "width=");
				if(url.contains("width=")){
					// Drops any size already present, so "p.jpg&width=100&height=80" becomes
					// "p.jpg" before the adapter's own size is added.
					url = url.split("&width=")[0];
				}
				// The thumbnail base is chosen by whether the remaining address still starts with
				// the second server address.
				if (url.startsWith(AddressConfig.getInstance().getAddress("FileNBServerAddress"))) {
					url = HttpRequestUtil.NB_THUM_IMAGE + url + "&width=" + itemImageWidth + "&height=" + itemImageHeight;
				}else{
					url = HttpRequestUtil.THUM_IMAGE + url + "&width=" + itemImageWidth + "&height=" + itemImageHeight;
				}
			} catch (Exception e) {
				// On failure the address is returned as rewritten up to the failing step.
				e.printStackTrace();
			}
		}
		return url;
	}

	/**
	 * Expects each carousel image to carry its HotSpotNewsDTO as a tag under
	 * R.id.scrollgridview_default_news.
	 */
	class TurnImageOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			HotSpotNewsDTO hot = (HotSpotNewsDTO) v.getTag(R.id.scrollgridview_default_news);
			String id = hot.getNewsId();
			// Ids other than this all-zero GUID open as articles; a matching id goes to the
			// advertisement branch.
			if (!"00000000-0000-0000-0000-000000000000".equalsIgnoreCase(id)) {
				List<HotSpotNewsDTO> mHotarrayList = new ArrayList<HotSpotNewsDTO>();
				mHotarrayList.add(hot);

				// Only the fields the read-limit check and content pages use are copied from the
				// hot item into a new news DTO.
				ReturnNewsDTO returnNewsDTO = new ReturnNewsDTO();
				returnNewsDTO.setNewsId(hot.getNewsId());
				returnNewsDTO.setAuthorityGroup(hot.getAuthorityGroup());
				returnNewsDTO.setTitle(hot.getNewsTitle());
				returnNewsDTO.setGold(hot.getGold());
				returnNewsDTO.setDetailUrl(hot.getDetailUrl());
				returnNewsDTO.setShareUrl(hot.getShareUrl());
				returnNewsDTO.setPublishMethod(hot.getPublishMethod());
				// LimitReadManager decides whether the news may be read and then calls
				// gotoNewsContent on the callback below to open it.
				LimitReadManager limitReadManager = new LimitReadManager(context);
				NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {
					@Override
					public void gotoNewsContent(ReturnNewsDTO news, PartDTO part, int pos) {
						// The part name is used as the activity argument, with an empty string
						// when the part or its name is null.
						String name = HomeDataAdapter.this.part == null ? null : HomeDataAdapter.this.part.getPartName();
						if (name == null) {
							name = "";
						}
						// Methods 2 and 4 (video, or audio plus video) open the video activity;
						// all others open the standard content activity.
						if (news.getPublishMethod() == 2 || news.getPublishMethod() == 4) {
							NewsContentActivity_forVideo.startNewsContentActivitywithClass(HomeDataAdapter.this.context, news, "", "",
									5000, NewsContentActivity_forVideo.class);
						} else {

							NewsContentActivity.startNewsContentActivity(HomeDataAdapter.this.context, news, name, "from_home_hot",
									5000);
						}
					}
				};
				limitReadManager.setNewsLimitReadCallback(callback);
				limitReadManager.clickToReadNews(returnNewsDTO, null);

			} else {
				// The click is recorded with the ad id, or null when the hot item has no
				// advertisement, before the click is handed to the advertisement handler.
				AdvertiseResponseDTO advertiseBean = hot.getAdvertiseDTO();
				DataCollectManager.collectDataByCurrentServiceType("0x0036", advertiseBean == null
						? null : advertiseBean.getADId());
				AdvertisementReflection.executeClickAdvertise(context, advertiseBean, 1);
			}

		}

	}

	/**
	 * Returns 0 for the carousel row, 2 for news whose picture string contains '|' and 1
	 * otherwise; values must stay below getViewTypeCount.
	 */
	public int getItemViewType(int position) {
		int type = 1;
		if (hasHotsNews() && mGetTurnView != null) {
			if (position == 0) {
				type = 0;

			} else {
				String positionImageStr = part.getDefaultNews().get(position - 1).getPicMinMore();
				if (TextUtils.isEmpty(positionImageStr) || !positionImageStr.contains("|")) {
					type = 1;
				} else {
					type = 2;
				}
			}
		} else {
			String positionImageStr = part.getDefaultNews().get(position).getPicMinMore();
			if (TextUtils.isEmpty(positionImageStr) || !positionImageStr.contains("|")) {
				type = 1;
			} else {
				type = 2;
			}
		}
		return type;
	}

	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Clears each list before copying, so a reload replaces the old rows instead of appending;
	 * partDTO's lists must not be null.
	 */
	public void setDataList(PartDTO partDTO) {
		this.part.getHotSpot().clear();
		this.part.getDefaultNews().clear();
		this.part.getNewsList().clear();
		this.part.getHotSpot().addAll(partDTO.getHotSpot());
		this.part.getDefaultNews().addAll(partDTO.getDefaultNews());
		this.part.setModifyTime(partDTO.getModifyTime());
		this.part.getNewsList().addAll(partDTO.getNewsList());
		this.part.setOrder(partDTO.getOrder());
		this.part.setOrderStatus(partDTO.getOrderStatus());
		this.part.setPartId(partDTO.getPartId());
		this.part.setPartName(partDTO.getPartName());
		this.part.setReturnNewsListDTO(partDTO.getReturnNewsListDTO());
		// The view is told to refresh only after all fields are copied, so rows never see a
		// half-filled part.
		notifyDataSetChanged();
		hotCounts = part.getHotSpot() == null ? 0 : part.getHotSpot().size();
	}

	public PartDTO getDataList() {
		return part;
	}

	@Override
	public <T> void doTask(List<T> list, int index) {
		if (refreshCurrent != null) {
			refreshCurrent.refreshCurrent(index);
		}
	}

	public IRefreshCurrentIndex getRefreshCurrent() {
		return refreshCurrent;
	}

	public void setRefreshCurrent(IRefreshCurrentIndex ref) {
		refreshCurrent = ref;
	}

	private static final int TURN_IMAGE_INTO_AD = 1;

	public static class ViewHolder {
		RelativeLayout home_main_columnlayout;
		TextView home_main_tv_title;

		TextView content;
		TextView comment_count;
		ImageView review;
		TextView title;
		SimpleDraweeView icon;
		private FrameLayout iconzone;
		RelativeLayout newsLayout;
		ImageView news_type_iv;
		private ImageView imgAdsIcon;
		private ImageView imgInfoStream;
		ImageView ontop;
		SimpleDraweeView imgBanner;
		SimpleDraweeView threeImg1;
		SimpleDraweeView threeImg2;
		SimpleDraweeView threeImg3;
		TextView createdate;
		ImageView news_type_gold_limit;
		ImageView news_type_jurisdiction_limit;
		ImageView news_type_iv_another;
		private View nullView;
		LinearLayout home_pager_ll_addview;
		TurnViewPager home_main_taketurnsviewpager;

		NewsTitleOnPreDrawListener onPreDrawlistener = new NewsTitleOnPreDrawListener(
				this);
	}

	/**
	 * Shows the holder's spacer view only for short titles next to a visible picture, once the
	 * title has been laid out.
	 */
	private static class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

		private ViewHolder holder;
		private ReturnNewsDTO newsDTO;

		private NewsTitleOnPreDrawListener(ViewHolder holder) {
			this.holder = holder;
		}

		public boolean onPreDraw() {
			// A title of at most two lines beside a visible icon zone shows the spacer; three or
			// more lines, or a hidden icon zone, hides it.
			int count = holder.title.getLineCount();
			if (null != holder.nullView) {
				if (count <= 2 && holder.iconzone != null
						&& holder.iconzone.getVisibility() != View.GONE) {
					holder.nullView.setVisibility(View.VISIBLE);
				} else {
					holder.nullView.setVisibility(View.GONE);
				}
			}
			if (holder.title != null) {
				ViewTreeObserver vto1 = holder.title.getViewTreeObserver();
				vto1.removeOnPreDrawListener(this);
			}

			// Returning true lets the current frame draw instead of cancelling it.
			return true;
		}

		public void setNewsDTO(ReturnNewsDTO newsDTO) {
			this.newsDTO = newsDTO;
		}

	}

	@Override
	public void loadPart(int index, View pager1) {
		loadPartTask(index, pager1);

	}

	private void loadPartTask(int index, View pager) {
	}

	/**
	 * Returns the live default-news list of the owned part, not a copy.
	 */
	public List<ReturnNewsDTO> getList() {

		if (part.getDefaultNews() != null) {

			return part.getDefaultNews();
		}
		return null;
	}

	/**
	 * 判断新闻是否为免费阅读
	 * 
	 * @param newsDTO
	 * @return true 为免费阅读
	 */
	private boolean newsHasJurisdictionLimit(ReturnNewsDTO newsDTO) {
		// A null DTO, a null group or an empty group all count as unrestricted.
		if (newsDTO == null || newsDTO.getAuthorityGroupFromJson() == null
				|| newsDTO.getAuthorityGroupFromJson().size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断新闻是否为免费阅读
	 * 
	 * @param newsDTO
	 * @return true 为免费阅读
	 */
	private boolean newsHasGoldLimit(ReturnNewsDTO newsDTO) {
		// Same rule as the permission check, applied to the gold group.
		if (newsDTO == null || newsDTO.getGoldGroupFromJson() == null
				|| newsDTO.getGoldGroupFromJson().size() == 0) {
			return true;
		}
		return false;
	}

	private void setCommentCount(ViewHolder holder, ReturnNewsDTO newsDTO) {
		if (isHideCommentCount) {
			holder.comment_count.setVisibility(View.GONE);
			holder.review.setVisibility(View.GONE);
		} else {
			String count = null;
			if (newsDTO.getCommentCount() == 0) {
				holder.comment_count.setVisibility(View.GONE);
				holder.review.setVisibility(View.GONE);
			} else {
				holder.comment_count.setVisibility(View.VISIBLE);
				holder.review.setVisibility(View.VISIBLE);
				if (newsDTO.getCommentCount() > 999)
					count = "999+";
				if (newsDTO.getCommentCount() < 999
						&& newsDTO.getCommentCount() > 0)
					count = newsDTO.getCommentCount() + "";
				holder.comment_count.setText(count);
			}
		}
	}

	/**
	 * Rebinds each visible row in place through getView with its existing child view, so title
	 * colours update after a read without notifying the whole list.
	 */
	public void notifyNewsRead(ListView listview) {
		int first = listview.getFirstVisiblePosition();
		int last = listview.getLastVisiblePosition();
		for (int i = first; i <= last; i++) {
			View meItemView = listview.getChildAt(
					i - listview.getFirstVisiblePosition());
			getView(i, meItemView, listview);
		}
	}

}
