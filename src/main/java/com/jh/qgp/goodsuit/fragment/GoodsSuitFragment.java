/*
 * Shows one combo as a list of commodities with a total price and a savings figure, and turns a
 * pay tap into an order request. The constructor merges the combo's lines into rows, one per
 * commodity, and collects each row's chosen stocks. The list, both totals, the adapter and the
 * order all read that same row list. getViews must run after onCreateView and before setViews and
 * setListeners, because those use the views it finds. Paying needs a logged-in user and a chosen
 * attribute on every row, and then sends the rows as JSON together with the combo id.
 */
package com.jh.qgp.goodsuit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodsuit.adapter.GoodsSuitAdapter;
import com.jh.qgp.goodsuit.dto.GoodsSuitDetailsItemViewModel;
import com.jh.qgp.goodsuit.dto.GoodsSuitGoodsDTO;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.goodsuit.dto.SetMealItemsCDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSuitFragment extends BaseMenuFragemnt implements View.OnClickListener, ICommonAction {
	
	private View currentView = null;
	private ListView listview;
	private TextView totalPriceTV;
	private TextView goodssuitPayTV;
	private TextView goodssuitTotalPrice;
	private GoodsSuitAdapter adapter;

	/**
	 * One row per commodity id, used to find the row already made when a later line has the same
	 * commodity.
	 */
	private Map<String, GoodsSuitDetailsItemViewModel> goodsSuitMap = new HashMap<String, GoodsSuitDetailsItemViewModel>();
	/**
	 * Every stock of every first line, keyed by stock id, so later lines of the same commodity can
	 * fetch their stock.
	 */
	private Map<String, CommodityStocks> goodsCommodityStocksMap = new HashMap<String, CommodityStocks>();
	/**
	 * Rows in the order their commodity first appears; it backs the adapter, both totals, the
	 * click lookup and the order.
	 */
	private List<GoodsSuitDetailsItemViewModel> goodsSuitList = new ArrayList<GoodsSuitDetailsItemViewModel>();
	private GoodsSuitResDTO goodsSuitResDTO;
	
	/**
	 * Leaves the row list empty and goodsSuitResDTO null, so the list gets no adapter, both totals
	 * sum to zero and paying does nothing.
	 */
	public GoodsSuitFragment() {
	}

	/**
	 * Rows are built here, before any view exists; an exception stops the build and leaves no
	 * rows.
	 */
	public GoodsSuitFragment(GoodsSuitResDTO goodsSuitResDTO){
		this.goodsSuitResDTO = goodsSuitResDTO;
		// The argument must not be null, since this call sits outside the try; an empty line list
		// leaves no rows but keeps the combo.
		List<SetMealItemsCDTO> goodsList = goodsSuitResDTO.getSetMealItemsCdtos();
		if(!DataUtils.isListEmpty(goodsList)){
			try {
				initData(goodsList);
			} catch (Exception e) {
				LogUtil.println(e.toString());
				// Clearing the rows and dropping the combo means a half-built list is never shown
				// and the pay button cannot order.
				goodsSuitList.clear();
				this.goodsSuitResDTO = null;
			}
		}
	}
	
	/**
	 * Example: two lines for one commodity, stock s1 at 100 less 10 and stock s2 at 120 less 10.
	 * The first line makes the row with s1 and registers every stock its attribute data lists. The
	 * second line fetches s2 from that registry, so the row's stocks become s1 and s2, and the min
	 * and max setters receive net prices 90 and 110.
	 */
	private void initData(List<SetMealItemsCDTO> goodsList) {
		for(SetMealItemsCDTO setMealItemdto:goodsList){
			String commodityId = setMealItemdto.getCommodityId();
			GoodsSuitDetailsItemViewModel goodsSuitDetailsItemDTO = goodsSuitMap.get(commodityId);
			if(goodsSuitDetailsItemDTO == null){
				goodsSuitDetailsItemDTO = new GoodsSuitDetailsItemViewModel();
				goodsSuitDetailsItemDTO.setComAttibutes(setMealItemdto.getComAttStockDto().getComAttibutes());
				goodsSuitDetailsItemDTO.setCommodityId(commodityId);
				goodsSuitDetailsItemDTO.setAppId(setMealItemdto.getCommodityDto().getAppId());
				goodsSuitDetailsItemDTO.setPic(setMealItemdto.getCommodityDto().getPic());
				goodsSuitDetailsItemDTO.setName(setMealItemdto.getCommodityDto().getName());
				goodsSuitDetailsItemDTO.setGoodsDTO(setMealItemdto.getCommodityDto());
				// Without stocks or attributes there is nothing to choose, so the row takes this
				// line's price and discount as they are.
				if(DataUtils.isListEmpty(setMealItemdto.getComAttStockDto().getCommodityStocks()) || DataUtils.isListEmpty(setMealItemdto.getComAttStockDto().getComAttibutes())){
					goodsSuitDetailsItemDTO.setPrice(setMealItemdto.getOPrice());
					goodsSuitDetailsItemDTO.setPreferentialPrice(setMealItemdto.getPreferentialPrice());
				}else{
					// When setMinPrice returns true, the displayed price and discount come from
					// this line.
					boolean isMinPrice = goodsSuitDetailsItemDTO.setMinPrice(setMealItemdto.getOPrice() - setMealItemdto.getPreferentialPrice());
					if(isMinPrice){
						goodsSuitDetailsItemDTO.setPrice(setMealItemdto.getOPrice());
						goodsSuitDetailsItemDTO.setPreferentialPrice(setMealItemdto.getPreferentialPrice());
					}
					goodsSuitDetailsItemDTO.setMaxPrice(setMealItemdto.getOPrice() - setMealItemdto.getPreferentialPrice());
					goodsSuitDetailsItemDTO.setMinOldPrice(setMealItemdto.getOPrice());
					goodsSuitDetailsItemDTO.setMaxOldPrice(setMealItemdto.getOPrice());
					List<CommodityStocks> commodityStocks = new ArrayList<CommodityStocks>();
					goodsSuitDetailsItemDTO.setCommodityStocks(commodityStocks);
					// All stocks are registered for later lines, but only the stock this line
					// names is added to the row, and it carries the line's discount.
					for(CommodityStocks cs:setMealItemdto.getComAttStockDto().getCommodityStocks()){
						goodsCommodityStocksMap.put(cs.getId(), cs);
						if(setMealItemdto.getComdtyStockId().equals(cs.getId())){
							cs.setPreferentialPrice(setMealItemdto.getPreferentialPrice());
							commodityStocks.add(cs);
						}
					}
				}
				goodsSuitMap.put(commodityId, goodsSuitDetailsItemDTO);
				goodsSuitList.add(goodsSuitDetailsItemDTO);
			}else{
				// Skipped when stocks or attributes are missing, as nothing can be looked up; here
				// the first-line branch used the line's own price.
				if(DataUtils.isListEmpty(setMealItemdto.getComAttStockDto().getCommodityStocks()) || DataUtils.isListEmpty(setMealItemdto.getComAttStockDto().getComAttibutes())){
					continue;
				}
				boolean isMinPrice = goodsSuitDetailsItemDTO.setMinPrice(setMealItemdto.getOPrice() - setMealItemdto.getPreferentialPrice());
				if(isMinPrice){
					goodsSuitDetailsItemDTO.setPrice(setMealItemdto.getOPrice());
					goodsSuitDetailsItemDTO.setPreferentialPrice(setMealItemdto.getPreferentialPrice());
				}
				goodsSuitDetailsItemDTO.setMaxPrice(setMealItemdto.getOPrice() - setMealItemdto.getPreferentialPrice());
				goodsSuitDetailsItemDTO.setMinOldPrice(setMealItemdto.getOPrice());
				goodsSuitDetailsItemDTO.setMaxOldPrice(setMealItemdto.getOPrice());
				List<CommodityStocks> commodityStocks =  goodsSuitDetailsItemDTO.getCommodityStocks();
				// The stock must have been registered by this commodity's first line; otherwise cs
				// is null, the next call throws, and the constructor's catch clears every row.
				CommodityStocks cs = goodsCommodityStocksMap.get(setMealItemdto.getComdtyStockId());
				cs.setPreferentialPrice(setMealItemdto.getPreferentialPrice());
				commodityStocks.add(cs);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		currentView = inflater.inflate(R.layout.qgp_fragment_goods_suit, null);
		return currentView;
	}

	@Override
	public void getViews() {
		listview = (ListView) currentView.findViewById(R.id.goods_suit_lv);
		totalPriceTV = (TextView)currentView.findViewById(R.id.total_price_tv);
		goodssuitPayTV = (TextView)currentView.findViewById(R.id.goodssuit_bottom_pay);
		goodssuitTotalPrice = (TextView)currentView.findViewById(R.id.goodssuit_total_price);
	}

	@Override
	public void setViews() {
		showGoodsSuitListView(goodsSuitList);
		totalPriceTV.setText(getTotalPrice());
		goodssuitTotalPrice.setText(getGoodsSuitTotalPrice());
	}
	
	/**
	 * Sums each row's real price before formatting, e.g. rows at 90 and 50 give 140.
	 */
	private String getTotalPrice(){
		double total = 0.0;
		for(GoodsSuitDetailsItemViewModel model:goodsSuitList){
			total = total + model.getRealPrice();
		}
		return NumberUtils.setTextSizeGoodsListNoSingleYiJie(NumberUtils.getShowPrice(total)).toString();
	}
	
	/**
	 * Sums each row's discount and wraps the formatted amount between 可省 and 元, e.g. discounts of
	 * 10 and 5 give a total of 15.
	 */
	private String getGoodsSuitTotalPrice(){
		double total = 0.0;
		for(GoodsSuitDetailsItemViewModel model:goodsSuitList){
			total = total + model.getPreferentialPrice();
		}
		return "可省" + NumberUtils.getShowPriceRemoveZero(total) +"元";
	}

	@Override
	public void setListeners() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The goods component is looked up on each click; position indexes the same list
                // the adapter was built from.
                IGoodsShowInterface show = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
                            "IGoodsShowInterface", null);
                GoodsSuitDetailsItemViewModel model = goodsSuitList.get(position);
                GoodsTransInfo goodsTransInfo = new GoodsTransInfo();
                goodsTransInfo.setCommodityAppId(model.getAppId());
                goodsTransInfo.setCommodityName(model.getName());
                goodsTransInfo.setCommodityId(model.getCommodityId());
                show.gotoGoodsDetailActivity(getActivity(), goodsTransInfo);
            }
        });
		goodssuitPayTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A guest is sent to log in and the tap ends there; the order is only attempted on
				// a later tap.
				if (!ILoginService.getIntance().isUserLogin()) {
					LoginActivity.startLogin(getActivity());
				} else {
					if(isCanOrder()){
						startCreateOrderActivity();
					}else{
						BaseToastV.getInstance(getActivity()).showToastShort("请选择商品属性");
					}
				}
			}
		});
	}
	
	/**
	 * 是否能正常下单
	 * @return
	 */
	protected boolean isCanOrder() {
		 // Any row without a chosen attribute blocks the order; an empty row list passes.
		 for(GoodsSuitDetailsItemViewModel model :goodsSuitList){
            if(!model.isSelectedAtrr()){
            	return false;
            }
         }
		return true;
	}

	/**
	     * 开始创建订单
	     */
	private void startCreateOrderActivity(){
		// Null when the constructor's build failed or the no-argument constructor was used, so no
		// order is made.
		if(goodsSuitResDTO == null){
			return;
		}
		List<GoodsSuitGoodsDTO> slecetedList = new ArrayList<GoodsSuitGoodsDTO>();
        // Each row gives one item at quantity one, with both the discount price and the real price
        // set to the row's real price.
        for(GoodsSuitDetailsItemViewModel model :goodsSuitList){
       	 	GoodsSuitGoodsDTO item = model.getGoodsDTO();
       	 	item.setSetMealTheme(goodsSuitResDTO.getTheme());
       	 	item.setDiscountPrice(model.getRealPrice());
       	 	item.setRealPrice(model.getRealPrice());
       	 	item.setPrice(model.getPrice());
       	 	item.setCommodityNumber(1);
       	 	item.setCommodityStockId(model.getCurrentCommodityStockId() == null? "00000000-0000-0000-0000-000000000000":model.getCurrentCommodityStockId());
       	 	// Size and colour are joined by a comma with missing parts left empty, e.g. size L and
       	 	// no colour give the text L followed by a comma.
       	 	String setSizeAndColorId = (TextUtils.isEmpty(model.getCurrentSize())? "":model.getCurrentSize())+","+
       	 			(TextUtils.isEmpty(model.getCurrentColor())? "":model.getCurrentColor());
       	 	item.setSizeAndColorId(setSizeAndColorId);
       	 	item.setUserId(ContextDTO.getCurrentUserId());
       	 	slecetedList.add(item);
        }
	    // The items go to the order page as one JSON string, alongside the combo id.
	    String selectedInfo = GsonUtil.format(slecetedList);
		GoToWebviewUtil.goToCreateOrdersWebviewByGoodsMeal(getActivity(), selectedInfo,goodsSuitResDTO.getId());
	}
	
	
	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		return null;
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void getInitInfo() {
		
	}

	@Override
	public void getInfoUp(Object object) {
		
	}

	@Override
	public void getInfoDown(Object object) {
		
	}

	private void showGoodsSuitListView(List<GoodsSuitDetailsItemViewModel> list){
		// With no rows no adapter is set, so the list stays blank.
		if(!DataUtils.isListEmpty(list)){
			// The callback refreshes both totals so the labels follow the rows' prices after an
			// attribute changes.
			adapter = new GoodsSuitAdapter(getActivity(), list, getActivity().findViewById(R.id.main),new AttrChangedNotify() {
				@Override
				public void attrChanged() {
					totalPriceTV.setText(getTotalPrice());
					goodssuitTotalPrice.setText(getGoodsSuitTotalPrice());
				}
			});
			listview.setAdapter(adapter);
		}
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Callback handed to the adapter; this fragment's implementation recomputes the total and
	 * savings labels.
	 */
	public interface AttrChangedNotify{
		void attrChanged();
	}
}
