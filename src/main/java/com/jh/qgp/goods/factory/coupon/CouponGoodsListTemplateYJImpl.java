/*
 * Adapts the coupon goods list to the generic list template. The template calls getData with an
 * action type, which is dispatched to the controller, after any filter or search fields are copied
 * into the model. Results arrive as a RefreshDataEvent: the rows are replaced or extended
 * according to the model's mode, and the outcome is forwarded to the template fragment given
 * through setTemplate. The template reads rows through getTemplateDataBind and fills them through
 * getItemViewDataBind, and row clicks open the goods detail screen through the goods component.
 * setTemplate must have been called before any show method, since each one forwards to that
 * fragment.
 */
package com.jh.qgp.goods.factory.coupon;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.FilterBrandWallDTO;
import com.jh.goodslisttemplate.dto.FilterCategoryDTO;
import com.jh.goodslisttemplate.dto.GoodsTagDTO;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.IFilterInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.IShopInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.YJViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 工厂商品列表
 *
 */
public class CouponGoodsListTemplateYJImpl implements ITemplateAction,ITemplateImplInit {
	// 外层回调 
	private ITemplateAction templateAction;
	// 内部处理入口
	private CouponShopGoodsListController controller;
	// 内部数据缓存
	private CouponShopGoodsListModel model;
	// 上下文
	private Context mContext;
	// 列表数据
	protected List<CommodityListDTO> goodListResDTOs = new ArrayList<CommodityListDTO>();
	//点击接口
	private OnClickListener clickListener = new CommonOnClickListener();

	/**
	 * 构造
	 * @param controller
	 * @param model
	 */
	public CouponGoodsListTemplateYJImpl(CouponShopGoodsListController controller, CouponShopGoodsListModel model) {
		this.controller = controller;
		this.model = model;
		// Reads controller.context, so a null controller throws here; the context is later used
		// for string resources, toasts and opening the detail screen.
		this.mContext = controller.context;
	}

	/**
	 * 网络失败
	 */
	@Override
	public void showWebFailed() {
		// Throws a NullPointerException if setTemplate has not yet supplied templateAction; the
		// same holds for the two show methods below.
		templateAction.showWebFailed();
	}

	/**
	 * 无数据
	 */
	@Override
	public void showNoDataView(String text) {
		templateAction.showNoDataView(text);
	}

	/**
	 * 显示列表
	 */
	@Override
	public void showView(boolean isAddController, boolean isLoadSuccess, String errorMessage) {
		templateAction.showView(isAddController, isLoadSuccess, errorMessage);
	}

	@Override
	public ITemplateDataBindlistener getTemplateDataBind() {
		return new ITemplateDataBindlistener() {

			@Override
			public int getDataCount() {
				if (goodListResDTOs != null && goodListResDTOs.size() > 0) {
					return goodListResDTOs.size();
				} else {
					return 0;
				}
			}

			@Override
			public Object getItem(int position) {
				// A position past the last index yields null rather than an exception; for
				// example, with 3 rows, position 3 returns null.
				if (goodListResDTOs != null && goodListResDTOs.size() > 0 && position <= goodListResDTOs.size() - 1) {
					return goodListResDTOs.get(position);
				} else {
					return null;
				}
			}
		};
	}

	/**
	 * 更新EVENT事件
	 * 
	 * @param event
	 */
	public void onEventMainThread(RefreshDataEvent event) {
		// The outcome depends on the event's success flag and message together with the model's
		// current mode, which chooses between merging rows, the empty view and the failure views.
		if (event.isSuccess()) { // 刷新成功
			// 数据为空
			if (event.getErrorMsg() != null && event.getErrorMsg().equals(RefreshDataEvent.NO_DATA)) {
				// An empty page during an up-load only ends loading more and keeps the rows
				// already shown; in every other mode the no-data view is shown instead.
				if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
					showView(false, true, null);
				} else {
					showNoDataView(mContext.getResources().getString(R.string.qgp_data_list_null));
				}
			}
			// 数据正常
			else {
				// The rows are merged before showView, so the template reads the updated list when
				// it redraws.
				showViewLoadSuccess(model.getGoodListResDTOs());
				String tipStr = null;
				// 筛选 添加提示消息 
				if (model.getMode().equals(ActionModeEnum.FILTER)) {
					// This fixed key becomes the third showView argument only in filter mode; in
					// every other mode that argument is null.
					tipStr = "QGPGetFilterDataNoOnlineEvent";
				}
				// 自动加载更多
				if (event.getErrorMsg() != null && event.getErrorMsg().equals(RefreshDataEvent.AUTO_DATA)) {
					// The first showView argument is true only for events whose message equals
					// AUTO_DATA.
					showView(true, true, tipStr);
				} else {// 用户触发加载更多
					showView(false, true, tipStr);
				}
			}
		} else { // 刷新失败
			showViewLoadFailed(event.getErrorMsg());
		}
	}

	/**
	 * 刷新数据成功
	 * 
	 * @param data
	 */
	private void showViewLoadSuccess(List<CommodityListDTO> data) {
		// An up-load appends the new page to the rows already held. A down-load or any other mode
		// makes the list refer to data itself.
		if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
			goodListResDTOs.addAll(data);
		} else if (ActionModeEnum.DOWN_LOAD.equals(model.getMode())) {
			goodListResDTOs = data;
		} else {
			goodListResDTOs = data;
		}
	}

	/**
	 * 刷新数据失败
	 * 
	 * @param errorMsg
	 */
	private void showViewLoadFailed(String errorMsg) {
		// A failed initial load or reload shows the network-failure view when the message equals
		// the literal no-network text. Otherwise it shows the empty view and toasts the message.
		if (ActionModeEnum.INIT_LOAD.equals(model.getMode()) || ActionModeEnum.RE_LOAD.equals(model.getMode())) {
			if (!TextUtils.isEmpty(errorMsg) && errorMsg.equals("无网络")) {
				showWebFailed();
			} else {
				showNoDataView(mContext.getResources().getString(R.string.qgp_data_list_null));
				BaseToastV.getInstance(mContext).showToastShort(errorMsg);
			}
		} else if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
			// Steps the static page index back by one; for example, 3 becomes 2. Because the field
			// is static, every model instance sees the change.
			CouponShopGoodsListModel.pageIndex -= 1;
			showView(false, false, errorMsg);
		} else {
			showView(false, false, errorMsg);
		}
	}

	@Override
	public ITemplateDataBindlistener getShopNameDataBind() {
		// Supplies an empty binding, so the template gets no shop-name rows.
		return new ITemplateDataBindlistener() {

			@Override
			public int getDataCount() {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}
		};
	}

	@Override
	public void getShopNameDataBind(Object viewHodler, int position) {
	}

	@Override
	public void getShopNameDataBinded(Object viewHodler, int position) {
		
	}

	@Override
	public void setTemplate(Object Template) {
		// The argument must implement ITemplateAction, or the cast throws; the factory passes the
		// template fragment here.
		this.templateAction = (ITemplateAction) Template;
	}

	/**
	 * 获取列表商品所需数据
	 */
	@Override
	public void getData(Object callBusinessData) {
		// callBusinessData must be a TemplateReqDTO. Action types are compared ignoring case, and
		// a type matching none of the branches does nothing.
		TemplateReqDTO templateReqDTO = (TemplateReqDTO) callBusinessData;
		if (TemplateConstants.ACTION_INIT_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.getInitInfo();
		} else if (TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.getInfoDown(null);
		} else if (TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.getInfoUp(null);
		} else if (TemplateConstants.ACTION_ASC_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.priceSort();
		} else if (TemplateConstants.ACTION_DESC_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.priceDescSort();
		} else if (TemplateConstants.ACTION_NOR_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.NorSort(null);
		} else if (TemplateConstants.ACTION_SALE_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.salesSort();
		} else if (TemplateConstants.ACTION_FILTER.equalsIgnoreCase(templateReqDTO.getActionType())) {
			// Copies every filter field into the model before moreChooseSort runs; getBusniessDTO
			// later returns these same values.
			model.setAppid(templateReqDTO.getAppId());
			model.setAppName(templateReqDTO.getAppName());
			model.setMaxPrice(templateReqDTO.getMaxPrice());
			model.setMinPrice(templateReqDTO.getMinPrice());
			model.setOnlyInStock(templateReqDTO.isOnlyInStock());
			model.setAppNamePosition(templateReqDTO.getAppNamePosition());
			model.setMallAppType(templateReqDTO.getMallAppType());
			model.setSelectedAppIds(templateReqDTO.getSelectedAppIds());
			model.setSelectedBrandWallIds(templateReqDTO.getSelectedBrandWallIds());
			model.setSelectedCategoryIds(templateReqDTO.getSelectedCategoryIds());
			controller.moreChooseSort();
		} else if (TemplateConstants.ACTION_SEARCH_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			model.setFieldWhere(templateReqDTO.getFieldWhere());
			controller.searchSort();
		} else if (TemplateConstants.ACTION_CARDRATE_ASC_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.salesCardRateASCSort();
		} else if (TemplateConstants.ACTION_CARDRATE_DESC_LOAD.equalsIgnoreCase(templateReqDTO.getActionType())) {
			controller.salesCardRateDESCSort();
		} else if (TemplateConstants.ACTION_GET_FILTER_DATA.equalsIgnoreCase(templateReqDTO.getActionType())) {
			// Runs the same moreChooseSort as the filter action, but leaves the model's filter
			// fields as they are.
			controller.moreChooseSort();
		}
	}

	@Override
	public void getItemViewDataBind(Object viewHodler, int position) {
		// position indexes the rows directly, so it must be below the current row count.
		CommodityListDTO goodListResDTO = goodListResDTOs.get(position);
		// Binds the data and then attaches the one shared click listener; getItemViewDataBinded
		// only rebinds the data.
		initData(goodListResDTO, (CommonListViewHodler) viewHodler, position);
		((CommonListViewHodler) viewHodler).view.setOnClickListener(clickListener);
	}

	@Override
	public void getItemViewDataBinded(Object viewHodler, int position) {
		CommodityListDTO goodListResDTO = goodListResDTOs.get(position);
		initData(goodListResDTO, (CommonListViewHodler) viewHodler, position);
	}

	/**
	 * 初始化每个表项的数据
	 * @param goodListResDTO
	 * @param holder
	 * @param position
	 */
	private void initData(CommodityListDTO goodListResDTO, CommonListViewHodler holder, int position) {
		// A null row leaves the holder's views exactly as they were.
		if (goodListResDTO != null) {
			// 名字
			if (!TextUtils.isEmpty(goodListResDTO.getName())) {
				holder.name.setText(goodListResDTO.getName());
			} else {
				holder.name.setText("");
			}
			// 图片 
			Uri uri = goodListResDTO.getPic() == null ? null : Uri.parse(goodListResDTO.getPic());
			// Passes a null Uri when the row has no picture path.
			holder.image.setImageURI(uri);
			
			// Single-column holders get the full tag list and the single-layout price text; other
			// holders get the short tag list and the multi-column price text.
			if (holder.isSingle) {
				// 商品标签 
				YJViewUtils.showTagView(holder.goodsTagsVP, goodListResDTO.getTags(),false);
				// 优惠价格
				holder.discountPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(goodListResDTO.getRealPriceRemoveZero()));
			} else {
				// 商品标签 
				YJViewUtils.showTagView(holder.goodsTagsVP, goodListResDTO.getTagsSimple(),false);
				// 优惠价格
				holder.discountPrice.setText(NumberUtils.setTextSizeGoodsListNoSingleYiJie(goodListResDTO.getRealPriceRemoveZero()));
			}
			
			// 普通价格 
			String mprice = goodListResDTO.getPriceRemoveZero();
			// A non-empty original price is drawn struck through with the money symbol in front,
			// for example the symbol followed by 99; an empty one hides the view.
			if (!TextUtils.isEmpty(mprice)) {
				holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
				holder.price.setText(NumberUtils.getMoneySymbol() + mprice);
				holder.price.setVisibility(View.VISIBLE);
			} else {
				holder.price.setVisibility(View.GONE);
			}
			// Stores the row index so the click listener can find the same row later.
			holder.postion = position;
		}
	}

	/**
	 * 商品列表点击事件
	 */
	private class CommonOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The clicked view's tag must be its CommonListViewHodler. The stored position is read
			// against the current rows, so it must still be in range.
			CommonListViewHodler commonListViewHodler = (CommonListViewHodler) v.getTag();
			CommodityListDTO shopResDTO = goodListResDTOs.get(commonListViewHodler.postion);

			GoodsTransInfo goodsTransInfo = new GoodsTransInfo(null, shopResDTO.getId(), shopResDTO.getName(),
					shopResDTO.getAppId(), shopResDTO.isIsActiveCrowdfunding());

			// When the goods component provides no implementation, the click does nothing.
			IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);

			if (show != null) {
				show.gotoGoodsDetailActivity(mContext, goodsTransInfo);
			}
		}

	}

	@Override
	public IShopInfoBindlistener getShopInfo() {
		return null;
	}

	/**
	 * 获取模板列表点击筛选条件所需数据
	 */
	@Override
	public TemplateBusinessDTO getBusniessDTO() {
		// Builds a new DTO from the model's current filter fields, the same ones the filter action
		// of getData writes.
		TemplateBusinessDTO businessDTO = new TemplateBusinessDTO();
		businessDTO.setAppId(model.getAppid());
		businessDTO.setAppName(model.getAppName());
		businessDTO.setMaxPrice(model.getMaxPrice());
		businessDTO.setMinPrice(model.getMinPrice());
		businessDTO.setOnlyInStock(model.isOnlyInStock());
		businessDTO.setAppNamePosition(model.getAppNamePosition());
		businessDTO.setMallAppType(model.getMallAppType());
		businessDTO.setSelectedAppIds(model.getSelectedAppIds());
		businessDTO.setSelectedBrandWallIds(model.getSelectedBrandWallIds());
		businessDTO.setSelectedCategoryIds(model.getSelectedCategoryIds());
		return businessDTO;
	}

	@Override
	public void clearSearchStatus(Object type) {

	}

	@Override
	public IFilterInfoBindlistener getFilterInfo() {
		IFilterInfoBindlistener filterInfoBindlistener = new IFilterInfoBindlistener() {
			
			@Override
			public List<GoodsTagDTO> getCategoryInfoList() {
				// Each list here turns the model's entries into tags holding an id and a display
				// name. When DataUtils reports the source list empty, null is returned instead of
				// an empty list.
				List<FilterCategoryDTO> tempList =  model.getCateoryInfList();
				List<GoodsTagDTO> tagList = null;
				if(!DataUtils.isListEmpty(tempList)){
					tagList = new ArrayList<>();
					for(FilterCategoryDTO temp:tempList){
						GoodsTagDTO tagDTO = new GoodsTagDTO();
						tagDTO.setId(temp.getId());
						tagDTO.setGoodsTag(temp.getName());
						tagList.add(tagDTO);
					}
					
				}
				return tagList;
			}
			
			@Override
			public List<GoodsTagDTO> getBrandWallInfoList() {
				List<FilterBrandWallDTO> tempList =  model.getBrandWallInfoList();
				List<GoodsTagDTO> tagList = null;
				if(!DataUtils.isListEmpty(tempList)){
					tagList = new ArrayList<>();
					for(FilterBrandWallDTO temp:tempList){
						GoodsTagDTO tagDTO = new GoodsTagDTO();
						tagDTO.setId(temp.getId());
						tagDTO.setGoodsTag(temp.getBrandname());
						tagList.add(tagDTO);
					}
					
				}
				return tagList;
			}
			
			@Override
			public List<GoodsTagDTO> getAppInfoList() {
				List<AppNameResNewDTO> tempList =  model.getAppYJInfoList();
				List<GoodsTagDTO> tagList = null;
				if(!DataUtils.isListEmpty(tempList)){
					tagList = new ArrayList<>();
					for(AppNameResNewDTO temp:tempList){
						GoodsTagDTO tagDTO = new GoodsTagDTO();
						tagDTO.setId(temp.getAppId());
						tagDTO.setGoodsTag(temp.getAppName());
						tagList.add(tagDTO);
					}
				}
				return tagList;
			}

			@Override
			public List<Integer> getShopTypes() {
				// Shop types are passed through from the model unchanged.
				return model.getShopTypes();
			}
			
		};
		return filterInfoBindlistener;
	}
}
