/*
 * Acts as the data source and binder for the goods list template on the search page. The model
 * holds the result list, the controller fetches and parses pages, and the template object given
 * through setTemplate receives every view state change, so setTemplate must be called before any
 * show or clear method or dealResultData. Each row bind writes the name, image, prices and stock
 * label and tags the row view with its position. A shared click listener reads that tag to open
 * the goods detail screen through a component looked up at runtime.
 */
package com.jh.search.activity.fragment;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.IFilterInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.IShopInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.NumberUtils;
import com.jh.search.controller.SearchMallFragmentController;
import com.jh.search.model.SearchMallModel;
import com.jh.searchinterface.dto.SearchResultMallContentDTO;
import com.jh.searchinterface.dto.SearchResultMallDTO;
import com.jh.searchinterface.event.SearchEvent;
import com.pelmedor.commonlib.R;

/**
 * 用于商品查询页的数据更改
 * 
 */
public class SearchGoodsListTemplateImpl implements ITemplateAction,
		ITemplateImplInit {
	/**
	 * Set only by setTemplate; all show and clear calls are forwarded to it.
	 */
	private ITemplateAction templateAction;
	protected SearchMallModel model;
	/**
	 * One instance for all rows; it finds the item through the row view's position tag.
	 */
	private View.OnClickListener clickListener = new CommonOnClickListener();
	private SearchMallFragmentController mController;

	public SearchGoodsListTemplateImpl(SearchMallFragmentController c,
			SearchMallModel m) {
		model = m;
		mController = c;
	}

	@Override
	public void showWebFailed() {
		templateAction.showWebFailed();
	}

	@Override
	public void showNoDataView(String str) {
		templateAction.showNoDataView(str);
	}

	@Override
	public void showView(boolean isAutoLoadMore, boolean isSuccess, String errMsg) {
		templateAction.showView(isAutoLoadMore, isSuccess, errMsg);
	}

	@Override
	public ITemplateDataBindlistener getTemplateDataBind() {
		ITemplateDataBindlistener dataBindlistener = new ITemplateDataBindlistener() {

			@Override
			public int getDataCount() {
				return model.getMallDatas() != null ? model.getMallDatas()
						.size() : 0;
			}

			// Returns null for a missing list and for any position past the last item.
			@Override
			public Object getItem(int position) {
				return model.getMallDatas() != null
						&& position <= model.getMallDatas().size() - 1 ? model
						.getMallDatas().get(position) : null;
			}

		};
		return dataBindlistener;
	}

	@Override
	public void getData(Object reqDto) {
		TemplateReqDTO req = (TemplateReqDTO) reqDto;
		mController.getData(req);

	}

	/**
	 * Used for the first bind of a holder; only this path attaches the row click listener, while
	 * the rebind path below does not.
	 */
	@Override
	public void getItemViewDataBind(Object viewHodler, int position) {
		if (model.getMallDatas() != null) {
			SearchResultMallDTO resDTO = (SearchResultMallDTO) model.getMallDatas().get(position);
			CommonListViewHodler vh = (CommonListViewHodler) viewHodler;
			initData(resDTO, vh, position);
			vh.view.setOnClickListener(clickListener);
		}
	}

	@Override
	public void getItemViewDataBinded(Object viewHodler, int position) {
		if (model.getMallDatas() != null) {
			SearchResultMallDTO resDTO = (SearchResultMallDTO) model.getMallDatas().get(position);
			CommonListViewHodler vh = (CommonListViewHodler) viewHodler;
			initData(resDTO, vh, position);
		}
	}

	private void initData(SearchResultMallDTO resDTO, CommonListViewHodler vh,
			int position) {
		if (resDTO != null) {
			if (resDTO.getContent() != null) {
				SearchResultMallContentDTO content = resDTO.getContent();
				// 标题
				if (!TextUtils.isEmpty(content.getName())) {
					vh.name.setText(content.getName());
				} else {
					vh.name.setText("");
				}
				// 列表图片
				Uri uri = content.getIcon() == null ? null : Uri.parse(content.getIcon());
				vh.image.setImageURI(uri);

			}

			String preStr = NumberUtils.getMoneySymbol();

			vh.discountPrice.setText(NumberUtils.setTextSize(preStr
					+ resDTO.getRealPriceRemoveZero()));
			// The struck-through price starts hidden and is shown only by the branches below when
			// a usable value exists.
			vh.price.setVisibility(View.GONE);
			vh.price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
			String intensity = resDTO.getIntensity();
			// The discount intensity arrives as text. Example: "8" gives 8, which is neither at
			// most 0 nor 10, so the else branch shows the getPriceRemoveZero price struck through,
			// while "10" or "0" goes to the first branch.
			double visitdiscount = NumberUtils.strToDoulbe(intensity);
			double discountprice = resDTO.getDiscountprice();
			// 折扣为0不打折，所以当折扣为0或者10折时，都使用现价
			if (visitdiscount <= 0 || visitdiscount == 10) {
				// With a discount price of -1 the market price is shown in place of the regular
				// price.
				if (discountprice != -1) {
					// Empty values, or values starting with "-", count as missing and keep the
					// struck price hidden.
					if (TextUtils.isEmpty(resDTO.getPriceRemoveZero())
							|| resDTO.getPriceRemoveZero().startsWith("-")) {
						vh.price.setVisibility(View.GONE);
					} else {
						vh.price.setText(preStr + resDTO.getPriceRemoveZero());
						vh.price.setVisibility(View.VISIBLE);
					}
				} else {
					// 既无折扣也无折扣价时显示市场价
					if (TextUtils.isEmpty(resDTO.getMarketPriceRemoveZero())
							|| resDTO.getMarketPriceRemoveZero().startsWith("-")) {
						vh.price.setVisibility(View.GONE);
					} else {
						vh.price.setText(preStr
								+ resDTO.getMarketPriceRemoveZero());
						vh.price.setVisibility(View.VISIBLE);
					}
				}
			} else {
				if (TextUtils.isEmpty(resDTO.getPriceRemoveZero())
						|| resDTO.getPriceRemoveZero().startsWith("-")) {
					vh.price.setVisibility(View.GONE);
				} else {
					vh.price.setText(preStr + resDTO.getPriceRemoveZero());
					vh.price.setVisibility(View.VISIBLE);
				}
			}
			String shopStr = "";
			// Only a stock of exactly 0 shows the sold-out label; any other value, a negative one
			// included, hides it.
			if (resDTO.getStock() == 0) {
				shopStr = "已售完";
			}
			if (TextUtils.isEmpty(shopStr)) {
				vh.goodslist_message.setVisibility(View.GONE);
			} else {
				vh.goodslist_message.setVisibility(View.VISIBLE);
				vh.goodslist_message.setText(shopStr);
			}

			// CommonOnClickListener reads this position back to find the item.
			vh.view.setTag(position);
			// Hidden here; the cart subclass decides visibility again after this call.
			vh.shoppingCart.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public ITemplateDataBindlistener getShopNameDataBind() {
		ITemplateDataBindlistener dataBindlistener = new ITemplateDataBindlistener() {

			@Override
			public int getDataCount() {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

		};
		return dataBindlistener;
	}

	@Override
	public void getShopNameDataBind(Object viewHodler, int position) {

	} // 对商户名称的数据进行绑定

	@Override
	public void getShopNameDataBinded(Object viewHodler, int position) {

	} // 对商户名称的数据进行绑定

	@Override
	public IShopInfoBindlistener getShopInfo() {
		return null;
	}

	@Override
	public TemplateBusinessDTO getBusniessDTO() {
		return model.getBusinessDTO();
	}

	@Override
	public void setTemplate(Object templateAction) {
		this.templateAction = (ITemplateAction) templateAction;
	}

	/**
	 * Does nothing for a failed event. On success it reads the page count, resets to page 1 on a
	 * refresh, lets the controller parse the paragraph, then picks the list state: with data,
	 * auto-load when model.isAutoHasMore() is true and manual load otherwise; with no data, the
	 * empty view on a refresh and manual load while loading more.
	 */
	public void dealResultData(SearchEvent event) {
		if (event.isSuccess()) {// 服务返回成功
			// When the controller has no search info, filters and the template's search state are
			// cleared first.
			if (mController.getSearchInfo() == null) {
				mController.clearFilerInfo();
				this.clearSearchStatus(null);
			}
			if (event.getResult() != null
					&& event.getResult().getHead() != null
					&& event.getResult().getHead().getSummary() != null
					&& event.getResult().getHead().getSummary().getPage() != null
					&& !TextUtils.isEmpty(event.getResult().getHead()
							.getSummary().getPage().getPageCount())) {
				// Every link of the chain is null-checked above, but Integer.valueOf still throws
				// NumberFormatException if the page count is not a whole number.
				int  mTotalPage = Integer.valueOf(event.getResult().getHead()
						.getSummary().getPage().getPageCount());
				model.setTotalPage(mTotalPage);
			}
			if (event.isRefresh()) {// 刷新
				model.setCurrentPage(1);
			}
			// 解析数据
			boolean isHaveData = event.getResult() != null && mController.parseSearchMallResult(event

					.getResult().getParagraph(), event.isRefresh());

			if (isHaveData) {// 有数据
				if (model.isAutoHasMore()) {
					showView(true, true, null); // 使用自动加载
				} else {
					showView(false, true, null);// 手动加载
				}
			} else {// 没数据
				if (event.isRefresh()) {
					showNoDataView("暂无结果");
				} else {
					showView(false, true, null);// 手动加载
				}
			}

		}
	}

	@Override
	public void clearSearchStatus(Object obj) {
		templateAction.clearSearchStatus(obj);
	}

	@Override
	public IFilterInfoBindlistener getFilterInfo() {
		return null;
	}

	private class CommonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			if (model.getMallDatas() != null) {
				SearchResultMallDTO dto = (SearchResultMallDTO) model.getMallDatas().get(position);
				if (dto != null && dto.getContent() != null) {
					// 开始使用跳转商品详情页面
					IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl
							.getInstance().getImpl(
									GoodsContants.QGPGOODSCOMPONENTNAME,
									"IGoodsShowInterface", null);
					// When no goods display component is registered, only a short toast is shown.
					if (show == null) {
						BaseToastV
								.getInstance(
										AppSystem.getInstance().getContext())
								.showToastShort(
										AppSystem
												.getInstance()
												.getContext()
												.getResources()
												.getString(
														R.string.toast_this_feature_is_not_supported));
					} else {
						// The last argument is the 1-based row position, so the first row reports
						// "1".
						CoreApi.getInstance().collectDataNew(
								"0x006a",
								dto.getContent().getId(),
								"0x037a",
								"0x019a",
								(position + 1) + "");
						GoodsTransInfo transInfo = new GoodsTransInfo(null, dto
								.getContent().getId(), dto.getContent()
								.getName(), AppSystem.getInstance().getAppId(),
								false);
						transInfo.setComefrom("0x006a");
						// Navigation happens only after the data collection call above.
						show.gotoGoodsDetailActivity(AppSystem.getInstance()
								.getContext(), transInfo);
					}
				}
			}
		}
	}
}
