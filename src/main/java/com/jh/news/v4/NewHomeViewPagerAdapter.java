/*
 * Feeds a view pager with one page per PartDTO and answers each per-position question from the
 * part at that position: whether it is a media page or a linked page, and which category id it
 * has. Media pages are built by a category-story component looked up once in the constructor
 * through ImplerControl. Linked pages get a new LinkPagerView. Every page shares one parent
 * category id, fixed at construction. setParts swaps the list and calls notifyDataSetChanged so
 * the pager recounts.
 */
package com.jh.news.v4;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.news.com.message.AppMessage;
import com.jh.news.imageandtest.linkpager.interfaces.ILinkPager;
import com.jh.news.imageandtest.linkpager.view.LinkPagerView;
import com.jh.news.news.adapter.NewViewPagerAdapter;
import com.pelmedor.categoryinterface.constants.MVPCategoryConstants;
import com.pelmedor.categoryinterface.interfaces.ICategoryStoryView;
import com.pelmedor.categoryinterface.interfaces.IGetCategoryStoryFragment;

import java.util.List;

public class NewHomeViewPagerAdapter extends NewViewPagerAdapter {
	private Activity context;
	private List<PartDTO> parts;
	private String firstPartId;
	private IGetCategoryStoryFragment getCategoryStoryFragment;

	public NewHomeViewPagerAdapter(List<PartDTO> parts, Activity context,
			String firstPartId) {
		super();
		this.context = context;
		this.parts = parts;
		this.firstPartId = firstPartId;
		// If this lookup gives null, getMVPView returns null for every position instead of a view.
		getCategoryStoryFragment = (IGetCategoryStoryFragment) ImplerControl
				.getInstance().getImpl(MVPCategoryConstants.MVPCategory,
						"IGetCategoryStoryFragment", null);
	}

	public void setParts(List<PartDTO> parts) {
		this.parts = parts;
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public int getCount() {
		// A null list means zero pages. The per-position methods below assume a non-null list and
		// a position below this count.
		return parts == null ? 0 : parts.size();
	}

	@Override
	public boolean isMVPPager(int position) {
		// A part is a media page when its order status equals AppMessage.newsType_media.
		// isLinkPager tests newsType_linked the same way.
		return parts.get(position).getOrderStatus() == AppMessage.newsType_media;
	}

	@Override
	public String getCategoryId(int position) {
		return parts.get(position).getPartId();
	}

	@Override
	public String getParentCategoryId(int position) {
		return firstPartId;
	}

	@Override
	public Activity getParentActivity() {
		return context;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public ICategoryStoryView getMVPView(int position) {
		return getCategoryStoryFragment != null ? getCategoryStoryFragment
				.getCategoryStoryView(context, firstPartId, parts.get(position)
						.getPartId(), parts.get(position).getShowType())
				: null;

	}

	@Override
	public boolean isLinkPager(int position) {
		return parts.get(position).getOrderStatus() == AppMessage.newsType_linked;
	}

	@Override
	public ILinkPager getLinkView(int position) {
		// The position is not used, so every call builds a separate view.
		return new LinkPagerView(context);
	}
}
