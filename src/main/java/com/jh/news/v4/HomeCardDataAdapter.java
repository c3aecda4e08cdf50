/*
 * Binds a section's news items to card rows in a list, each with a title, a time, a thumbnail, a
 * read count and markers for pinned, audio, video, gold and permission limits. setDataList copies
 * a section's data into the adapter's single PartDTO, which getCount, getItem and getView then
 * read. getView reuses row views through a ViewHolder kept in the view's tag. Page-selection
 * events from the turning pager are passed on to an optional IRefreshCurrentIndex listener.
 */
package com.jh.news.v4;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.common.utils.DateUtils;
import com.jh.news.news.adapter.ViewPagerAdapter;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

public class HomeCardDataAdapter extends BaseAdapter implements
		TurnHotNewsViewPagerListener.IDoTaskTurnOnPageSelected,
		ViewPagerAdapter.ILoadProNextPartInfo {

	/**
	 * Created once and only refilled by setDataList, so the object returned by getDataList and
	 * stored in row tags stays the same across data changes.
	 */
	private PartDTO part = new PartDTO();
	private Context context;
	private String numberperson;
	private boolean isHideCommentCount = false;
	private TurnViewPager pager;
	private int imgWidth;//裁剪图片后的图片宽度
	private int imgHeight;//裁剪图片后的图片高度

	public HomeCardDataAdapter(Context context, Handler handler) {
		this.context = context;
		numberperson = context
				.getString(R.string.persontohaveseenorread);//已阅读人数
		CellphonePropertiesUtils.Screen screen = CellphonePropertiesUtils
				.getScreenPix(context);
		imgWidth = screen.widthPixels;
		// Keeps a 1.8:1 width-to-height ratio with the fraction dropped, e.g. a 720 px wide screen
		// gives 400 px and a 1080 px screen gives 600 px.
		imgHeight = (int) (imgWidth / 1.8);
	}


	@Override
	public int getCount() {
		// Reports zero rows while the section or its list is null; getItem and getView have no
		// such check.
		if (part != null && part.getDefaultNews() != null) {
			return part.getDefaultNews().size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return part.getDefaultNews().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public TurnViewPager getPager() {
		return pager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built and its child views are looked up only when there is no view to
		// reuse; a reused view already carries its holder in its default tag.
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.card_list_item,
					null);
			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.iv_icon = (SimpleDraweeView) convertView
					.findViewById(R.id.tv_icon);
			viewHolder.ontop = (ImageView) convertView
					.findViewById(R.id.ontop);
			viewHolder.imgAudio = (ImageView) convertView
					.findViewById(R.id.imgAudio);
			viewHolder.imgVideo = (ImageView) convertView
					.findViewById(R.id.imgVideo);
			viewHolder.review = (ImageView) convertView
					.findViewById(R.id.review);
			viewHolder.comment_count = (TextView) convertView
					.findViewById(R.id.comment_count);
			viewHolder.imgjurisdiction = (ImageView) convertView
					.findViewById(R.id.imgjurisdiction);//权限限制标记
			viewHolder.imggold = (ImageView) convertView
					.findViewById(R.id.imggold);//金币限制标记
			viewHolder.comment_count = (TextView) convertView
					.findViewById(R.id.comment_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (part.getDefaultNews().size() != 0) {
			// Stores the section under a second tag key, so the default tag still holds the
			// ViewHolder.
			convertView.setTag(R.layout.card_list_item, part);
			ReturnNewsDTO returnNewsDTO = part.getDefaultNews().get(position);
			viewHolder.tv_title.setText(returnNewsDTO.getTitle());
			viewHolder.tv_time.setText(DateUtils.setCommentReplyTime_NoYear(returnNewsDTO.getCreatedDate(),true));
			String url = returnNewsDTO.getNewsPhoto();
			if (null != url && url.length() > 0) {
				viewHolder.iv_icon.setVisibility(View.VISIBLE);
				String newUrl=url;
				try{
					String str[] = newUrl.split("=");
					String basePath = str[0].substring(0, str[0].lastIndexOf("/"));
					newUrl = basePath + "/GetImageThumbnail?imgURL=" + str[1]
							+ "&width=" + imgWidth + "&height=" + imgHeight;
				}catch (Exception e){
					e.printStackTrace();
				}
				
				// Loads newUrl, the thumbnail URL, only for a file server address (GetFile?fileURL=);
				// any other photo URL is loaded as it is.
				Uri uri = Uri.parse(url.contains("GetFile?fileURL=") ? newUrl : url);
				viewHolder.iv_icon.setImageURI(uri);
			} else {
				viewHolder.iv_icon.setVisibility(View.GONE);
			}

			if (returnNewsDTO.getOnTop() == 1) {
				viewHolder.ontop.setVisibility(View.VISIBLE);
			} else {
				viewHolder.ontop.setVisibility(View.GONE);
			}

			// Titles are grey when the item has status 4 or is recorded as read in the local
			// database, and dark otherwise.
			if (returnNewsDTO.getStatus() == 4
					|| NewsPraiseStepDBHelper.getInstance().isRead(
					returnNewsDTO.getNewsId())) {
				viewHolder.tv_title.setTextColor(Color.parseColor("#999999"));
			} else {
				viewHolder.tv_title.setTextColor(Color.parseColor("#333333"));
			}
			int publishMethod = returnNewsDTO.getPublishMethod();
			// A value of 1 shows only the audio marker, 2 shows only the video marker and 4 shows
			// both; any other value hides both.
			if (publishMethod == 1) {
				viewHolder.imgAudio.setVisibility(View.VISIBLE);
				viewHolder.imgVideo.setVisibility(View.GONE);
			} else if (publishMethod == 2) {
				viewHolder.imgVideo.setVisibility(View.VISIBLE);
				viewHolder.imgAudio.setVisibility(View.GONE);
			} else if (publishMethod == 4) {
				viewHolder.imgAudio.setVisibility(View.VISIBLE);
				viewHolder.imgVideo.setVisibility(View.VISIBLE);
			} else {
				viewHolder.imgAudio.setVisibility(View.GONE);
				viewHolder.imgVideo.setVisibility(View.GONE);
			}
			//设置阅读次数
			viewHolder.comment_count.setVisibility(View.VISIBLE);
			viewHolder.comment_count.setText("阅读"+returnNewsDTO.getViewCount()+"次");
			checkLimitType(viewHolder, returnNewsDTO);
		}
		return convertView;
	}

	/**
	 * Shows the gold marker only when the item's gold group list is non-empty, and the permission
	 * marker only when its authority group list is non-empty. A null item or a null or empty list
	 * hides the marker.
	 */
	private void checkLimitType(ViewHolder holder, ReturnNewsDTO returnNewsDTO) {
		if (newsHasGoldLimit(returnNewsDTO)) {
			holder.imggold.setVisibility(View.GONE);
		} else {
			holder.imggold.setVisibility(View.VISIBLE);
		}
		if (newsHasJurisdictionLimit(returnNewsDTO)) {
			holder.imgjurisdiction.setVisibility(View.GONE);
		} else {
			holder.imgjurisdiction.setVisibility(View.VISIBLE);		
		}
	}

	private boolean newsHasJurisdictionLimit(ReturnNewsDTO newsDetailDTO) {
		return newsDetailDTO == null
				|| newsDetailDTO.getAuthorityGroupFromJson() == null
				|| newsDetailDTO.getAuthorityGroupFromJson().size() == 0;
	}

	private boolean newsHasGoldLimit(ReturnNewsDTO newsDetailDTO) {
		return newsDetailDTO == null
				|| newsDetailDTO.getGoldGroupFromJson() == null
				|| newsDetailDTO.getGoldGroupFromJson().size() == 0;
	}

	/**
	 * Clears and refills the adapter's own lists rather than keeping part_, so later changes to
	 * part_'s lists do not reach the adapter. The name comes from partName, not from part_. Rows
	 * reflect the new data only after the caller refreshes the list view, for example with
	 * notifyDataSetChanged.
	 */
	public void setDataList(PartDTO part_, String partName) {
		this.part.getHotSpot().clear();
		this.part.getDefaultNews().clear();
		this.part.getNewsList().clear();

		this.part.getHotSpot().addAll(part_.getHotSpot());
		this.part.getDefaultNews().addAll(part_.getDefaultNews());

		this.part.setModifyTime(part_.getModifyTime());
		this.part.getNewsList().addAll(part_.getNewsList());
		this.part.setOrder(part_.getOrder());
		this.part.setOrderStatus(part_.getOrderStatus());
		this.part.setPartId(part_.getPartId());
		this.part.setPartName(partName);
		this.part.setReturnNewsListDTO(part_.getReturnNewsListDTO());
	}

	public PartDTO getDataList() {
		return this.part;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		SimpleDraweeView iv_icon;
		ImageView ontop;
		ImageView imgAudio;
		ImageView imgVideo;
		ImageView review;
		TextView comment_count;
		ImageView imggold;
		ImageView imgjurisdiction;
	}

	@Override
	public <T> void doTask(List<T> lists, int index) {
		// Only the selected index is passed on; the list is ignored, and nothing happens when no
		// listener is set.
		if (this.refreshCurrent != null) {
			this.refreshCurrent.refreshCurrent(index);
		}
	}

	private IRefreshCurrentIndex refreshCurrent;

	public IRefreshCurrentIndex getRefreshCurrent() {
		return refreshCurrent;
	}

	public void setRefreshCurrent(IRefreshCurrentIndex refreshCurrent) {
		this.refreshCurrent = refreshCurrent;
	}

	@Override
	public void loadPart(int index, View view) {

	}

	public interface IRefreshCurrentIndex {
		public void refreshCurrent(int index);

	}


	/**
	 * 获得新闻列表集合
	 */
	public List<ReturnNewsDTO> getList() {

		if (part.getDefaultNews()!= null) {
			return part.getDefaultNews();
		}else{
			return null;
		}
	}
}
