/*
 * Holds the shopping cart's in-memory state and builds the request objects the cart screen sends.
 * Shops live in groups, each shop's lines sit in children under the shop's appId, and a lookup map
 * finds a line by its commodity id, stock id and size. Selection flows one way: group and line
 * ticks feed calculate() for the totals, and saveCheckedData() for checkout. Checkout then runs in
 * order: getCheckCartGoods() builds the request, setCheckResult() applies the server's answer and
 * queues a local update, and getCompareResultInfo() hands the verdict out once.
 * setAddShoppingCart() writes added goods to the local database, merging with an existing row.
 */
package com.jh.shoppingcartcomponent.model;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goods.dto.CompareRestultInfo;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.event.ShoppingCartLocalDataEvent;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.shoppingcartcomponent.db.ShoppingCartDBHelper;
import com.jh.shoppingcartcomponent.dto.CheckCommodityParam;
import com.jh.shoppingcartcomponent.dto.CheckCommodityReq;
import com.jh.shoppingcartcomponent.dto.CheckCommodityRes;
import com.jh.shoppingcartcomponent.dto.CommodityIdAndStockId;
import com.jh.shoppingcartcomponent.dto.DeleteShoppingCartReq;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemAttrsReq;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsReq;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;
import com.jh.shoppingcartcomponent.dto.ShopCartUpdateResultDTO;
import com.jh.shoppingcartcomponent.dto.ShoppongCartItemAttrsData;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingAttrsReq;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingAttrsReqChild;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingCartReq;
import com.jh.shoppingcartcomponent.dto.UpdateShoppingCartReqChild;
import com.jh.shoppingcartcomponent.dto.yijie.YJShopShoppingCartItmeRes;
import com.jh.shoppingcartcomponent.task.UpdateLocalDataTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShoppingCartModel extends IBaseModel {
	private boolean isEdit;//是否进入编辑状态
    /**
     * The line most recently passed to addShopCartItems; it stays null until then, so
     * getSaveCartItemsReqDTO needs at least one such call first.
     */
    private GetShoppongCartItemsRes dto; //保存商品请求
    private GetShoppongCartItemsRes itemsRes; // 保存商品信息用来调接口更改属性
    /**
     * Cart line ids used by the delete request; addShopCartItems appends without checking for
     * duplicates.
     */
    private List<String> shopCartItemIds;
    /**
     * The lines chosen for checkout by saveCheckedData; they are the basis for the check request,
     * setCheckResult and isFixBuy.
     */
    private List<GetShoppongCartItemsRes> cartItemsRes;
    /**
     * Shop appId mapped to that shop's lines; each list is the shop's own list object, so removing
     * from it also changes the shop in groups.
     */
    private Map<String, List<GetShoppongCartItemsRes>> children;
    /**
     * Shops in display order; the group positions passed to setCheckStatus and setCheckGroup index
     * this list.
     */
    private List<YJShopShoppingCartItmeRes> groups;
    /**
     * A group whose appId equals this value is the one that deleteInvaidData and
     * getDeleteInvaidCartItemsReqDTO treat as the invalid group.
     */
    public static final String invaildList="-1";
    //总价
    private double totalPrice;
    //选中商品数
    private int totalCount;
   //选中商品总件数
    private int totalCollectCount;
    
    
    private ShoppongCartItemAttrsData data;
    private String size;//型号
    private String color;//颜色
    
    private String currUserId;//当前userId
    
    private CompareRestultInfo compareResInfo;//比较结果
    private ShopCartUpdateResultDTO cartUpdateResultDTO;//修改购物车返回状态
    
    /**
     * Lookup of lines by the key id + stock id + size, kept in step with children on every add,
     * change and delete.
     */
    private Map<String, GetShoppongCartItemsRes> getShoppongCartItemsRes;
    /**
     * Only stored and returned here; set through setAttrsLoadingType.
     */
    private boolean isAttrsLoading;
    /**
     * 标记数据类型
     */
    private int dataType;
    
    public ShoppingCartModel() {
        super();
        isEdit = false;
        shopCartItemIds = new ArrayList<String>();
        cartItemsRes = new ArrayList<GetShoppongCartItemsRes>();
        children = new HashMap<String, List<GetShoppongCartItemsRes>>();
        groups = new ArrayList<YJShopShoppingCartItmeRes>();
        getShoppongCartItemsRes = new HashMap<String, GetShoppongCartItemsRes>();
    }
    
    public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public GetShoppongCartItemsRes getItemsRes() {
        return itemsRes;
    }

    public void setItemsRes(GetShoppongCartItemsRes itemsRes) {
        this.itemsRes = itemsRes;
    }

    /**
     * A null or empty list leaves the model untouched. Otherwise the shops replace the old groups,
     * and a shop that was ticked before, matched by appId, stays ticked. Only a true tick carries
     * over. A ticked shop ticks all its lines. A shop with no lines gets no children entry, which
     * is why the other methods check children for null.
     */
    public void setGetShoppongCartItemsRes(List<YJShopShoppingCartItmeRes> shopItemsRes) {
        if(!DataUtils.isListEmpty(shopItemsRes)) {
            //暂时保存选中状态
            Map<String, YJShopShoppingCartItmeRes> groupsLocal = new HashMap<>();
            // Snapshot the old groups before they are cleared, since the incoming shop objects
            // carry fresh tick flags.
            for (YJShopShoppingCartItmeRes shopInfo : groups) {
                groupsLocal.put(shopInfo.getAppId(), shopInfo);
            }
            groups.clear();
            groups.addAll(shopItemsRes);
            children.clear();//清空数据，不然商品数据会重复多次
            getShoppongCartItemsRes.clear();//清空数据，不然商品数据会重复多次
            for(YJShopShoppingCartItmeRes shopinfo : shopItemsRes) {
                //取出该店铺之前的数据
                YJShopShoppingCartItmeRes localShopInfo = groupsLocal.get(shopinfo.getAppId());
                if (localShopInfo != null) {
                    //恢复选中状态
                    if (localShopInfo.isChoosed()) {
                        shopinfo.setChoosed(true);
                    }
                }
                List<GetShoppongCartItemsRes> childItemDTOList = shopinfo.getList();
                if(!DataUtils.isListEmpty(childItemDTOList)) {
                    for(GetShoppongCartItemsRes childItemDTO : childItemDTOList) {
                    	if(shopinfo.isChoosed()){
                    		childItemDTO.setChoosed(true);
                    	}
                    	// The key concatenates the three values with no separator; for example, id
                    	// "A", stock "S" and size "red" give "ASred".
                    	String localKey = childItemDTO.getId() + childItemDTO.getCommodityStockId() + childItemDTO.getSize();
                        getShoppongCartItemsRes.put(localKey,childItemDTO);
                    }
                    children.put(shopinfo.getAppId(), childItemDTOList);
                    
                }
            }
        }
    }
    
    public Map<String, List<GetShoppongCartItemsRes>> getChildren() {
        return children;
    }

    /**
     * goodsNumber is looked up as a children key, that is, a shop appId, and goodsId is matched
     * against each line's shopCartItemId. Only the first matching line is removed, together with
     * its lookup entry.
     */
    public void remove(String goodsNumber, String goodsId){
        List<GetShoppongCartItemsRes> listCache = new ArrayList<GetShoppongCartItemsRes>();
        if(children.containsKey(goodsNumber)){
            List<GetShoppongCartItemsRes> list = children.get(goodsNumber);
            for (GetShoppongCartItemsRes getShoppongCartItemsRes : list){
                if(getShoppongCartItemsRes.getShopCartItemId().equals(goodsId)){
                    listCache.add(getShoppongCartItemsRes);
                    //删除map缓存
                    String keyStr = getShoppongCartItemsRes.getId() + getShoppongCartItemsRes.getCommodityStockId()
                            + getShoppongCartItemsRes.getSize();
                    this.getShoppongCartItemsRes.remove(keyStr);
                    break;
                }
            }
            list.removeAll(listCache);

            // The emptied list stays in children under the appId; only the shop is dropped from
            // groups.
            if(list.size() == 0){
                // 如果这家商店的商品已经全部清空了，就删除这家店铺
                for(YJShopShoppingCartItmeRes group : groups){
                    if(group.getAppId().equals(goodsNumber)){
                        groups.remove(group);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 更新model数据(型号、数量)
     */
    public void updateItem(String goodsNumber, String goodsId, String size,String attr, int newNumber, ShopCartUpdateResultDTO resultDTO, double price, double realPrice, int specInt) {
        // Changes one line in place after its stock id, size, specs, quantity or prices have been
        // edited. resultDTO, when present, then overrides the stock, limits and quantity through
        // setItemStockAndNum.
        if(children.containsKey(goodsNumber)){
            List<GetShoppongCartItemsRes> list = children.get(goodsNumber);
            for (int i = 0; i < list.size(); i++) {
                GetShoppongCartItemsRes getShoppongCartItemsRes = list.get(i);
                if(getShoppongCartItemsRes.getShopCartItemId().equals(goodsId)){//找到需要改的字段
                    //修改map缓存
                    this.getShoppongCartItemsRes.remove(getShoppongCartItemsRes.getKey());
                    getShoppongCartItemsRes.setCommodityStockId(attr);//更新库存id
                    getShoppongCartItemsRes.setSize(size);//更新型号
                    // A spec number of -1 keeps the current specifications.
                    if (specInt != -1){
                        getShoppongCartItemsRes.setSpecifications(getShoppongCartItemsRes.createSpecDTOByNum(specInt));
                    }
                    getShoppongCartItemsRes.setCommodityNumber(newNumber);//更新商品数量
                    getShoppongCartItemsRes.setGoodsPrice(realPrice);
                    getShoppongCartItemsRes.setPrice(price);
                    setItemStockAndNum(getShoppongCartItemsRes, resultDTO);//更新
                    //更新map缓存
                    this.getShoppongCartItemsRes.put(getShoppongCartItemsRes.getKey(), getShoppongCartItemsRes);
                    break;
                }
            }
        }
    }
    /**
     * 跟新数量，型号
     * @param oldInfo 提供数量和型号的数据（对应的商品会被删除）
     * @param newInfo 用于找到需要更新的商品
     * @param resultDTO 获得最新的库存和购买限制（可能为空）
     */
    public void updateItem(GetShoppongCartItemsRes oldInfo,GetShoppongCartItemsRes newInfo,ShopCartUpdateResultDTO resultDTO, double price, double realPrice,int specInt) {
        // Merges two cart lines: newInfo's line takes oldInfo's count and size, and oldInfo's line
        // is deleted. The lookup map is updated to match.
        if(children.containsKey(oldInfo.getAppId())){
        	// Both lines are found in the same pass over the shop's list, selected by the shop
        	// appId of oldInfo.
        	GetShoppongCartItemsRes deleteItem = null;
        	GetShoppongCartItemsRes updatedItem = null;
            List<GetShoppongCartItemsRes> list = children.get(oldInfo.getAppId());
            for (GetShoppongCartItemsRes getShoppongCartItemsRes : list) {
                if(getShoppongCartItemsRes.getShopCartItemId().equals(oldInfo.getShopCartItemId())){
                	deleteItem = getShoppongCartItemsRes;
                }
                if(getShoppongCartItemsRes.getShopCartItemId().equals(newInfo.getShopCartItemId())){//找到需要改的字段
                	this.getShoppongCartItemsRes.remove(getShoppongCartItemsRes.getKey());
                	updatedItem = getShoppongCartItemsRes;
                	getShoppongCartItemsRes.setCommodityNumber(oldInfo.getCount());
                    getShoppongCartItemsRes.setCount(oldInfo.getCount());
                    getShoppongCartItemsRes.setSize(oldInfo.getSize());
                    getShoppongCartItemsRes.setGoodsPrice(realPrice);
                    getShoppongCartItemsRes.setPrice(price);
                    // This overload always rebuilds the specifications from specInt.
                    getShoppongCartItemsRes.setSpecifications(getShoppongCartItemsRes.createSpecDTOByNum(specInt));
                    setItemStockAndNum(getShoppongCartItemsRes, resultDTO);
                }
            }
            // Removing the deleted line's key before putting the updated one matters: if the two
            // keys coincide, the updated line is still the one left in the map.
            if(deleteItem!=null){
            	list.remove(deleteItem);
            	this.getShoppongCartItemsRes.remove(deleteItem.getKey());
            }
            if(updatedItem!=null){
            	this.getShoppongCartItemsRes.put(updatedItem.getKey(), updatedItem);
            }
        }
    }

    public List<YJShopShoppingCartItmeRes> getGroups() {
        return groups;
    }
    
    
    /**************************************设置选中状态****************************************************/
    public void setCheckStatus(int groupPosition, int childPosition,boolean isChecked) {

        // Recomputes only the group tick after one line changed. A line takes part when its state
        // is 0 (normal), or in edit mode whatever its state. The group follows isChecked only when
        // every such line already matches it. For example, outside edit mode, with lines of state
        // 0 (ticked) and state 1, ticking gives a ticked group because the state-1 line is
        // ignored.
        YJShopShoppingCartItmeRes group = groups.get(groupPosition);
        List<GetShoppongCartItemsRes> childs = children.get(group.getAppId());
            boolean allChildSameState = true;// 先默认子类全被勾中
            for (int i = 0; i < childs.size(); i++) {           	            	
            	// The first line that takes part and differs from isChecked settles the result, so
            	// the loop stops there.
            	if((childs.get(i).getShopCartState() == 0 || (childs.get(i).getShopCartState() != 0 && isEdit)) && childs.get(i).isChoosed() != isChecked) {//是否取消了任意一个子元素的选择
            		allChildSameState = false;
            		break;
            	}
            }
            if (allChildSameState) {// 判断组元素选中状态

                group.setChoosed(isChecked);// 全选
            } else {

                group.setChoosed(false);// 不全选
            }
    }

    /**
     * Pushes a group tick down to its lines. Outside edit mode a line whose state is not 0 is
     * always unticked, so unavailable goods cannot be ticked for checkout.
     */
    public void setCheckGroup(int groupPosition, boolean isChecked) {
        YJShopShoppingCartItmeRes group = groups.get(groupPosition);
        group.setChoosed(isChecked);
        List<GetShoppongCartItemsRes> childs = children.get(group.getAppId());
        if (childs != null) {
            for (int i = 0; i < childs.size(); i++) {
            	if(childs.get(i).getShopCartState() != 0 && !isEdit){
            		childs.get(i).setChoosed(false);
            	}else{            		
            		childs.get(i).setChoosed(isChecked);
            	}
            }
        }
    }

    /**
     * 同setCheckGroup(如果是选中状态，就选中，否则忽略)
     */
    public void setCheckGroup() {
        // Calling setCheckGroup again on the ticked groups applies the current isEdit rule to
        // their lines; unticked groups are left alone.
        for (int i = 0; i < groups.size(); i++) {
            YJShopShoppingCartItmeRes group = groups.get(i);
            if(group.isChoosed()) {
                setCheckGroup(i, group.isChoosed());
            }
        }
    }


    /**
     * With no groups this returns true.
     */
    public boolean isAllCheck() {
        boolean isAll = true;
        for (YJShopShoppingCartItmeRes group : groups) {
            if (!group.isChoosed()) {
                isAll = false;
                break;
            }
        }
        return isAll;
    }

    /**
     * Sums only ticked items, and outside edit mode only normal ones. Shops in groups without a
     * children entry are skipped.
     */
    public void calculate() {
        // totalCount counts ticked lines, totalCollectCount adds up each line's getCount, and
        // totalPrice adds, for each line, the product of getGoodsPrice and getCountAll, computed
        // by NumberUtils.mul.
        totalCollectCount = 0;
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < groups.size(); i++) {
            YJShopShoppingCartItmeRes group = groups.get(i);
            List<GetShoppongCartItemsRes> childs = children.get(group.getAppId());
            if (childs == null) {
                continue;
            }
            for (int j = 0; j < childs.size(); j++) {
                GetShoppongCartItemsRes product = childs.get(j);
                if(product.isChoosed() && (product.getShopCartState()==0 || isEdit)) {
                    totalCount++;
                    totalCollectCount+=product.getCount();
                    totalPrice += NumberUtils.mul(product.getGoodsPrice(),product.getCountAll()+"");
                }
            }
            // A negative zero compares equal to 0, so this assignment turns it into a plain zero.
            if(totalPrice == 0){
            	totalPrice = 0;
            }
        }
    }
    /**************************************领域模型相关****************************************************/
    /***********获取数据请求模型***************/
    public int getTotalCount() {
        return totalCount;
    }
    public String getGoodsSelectNum(){
    	// With nothing ticked, only the bare label is shown. Otherwise the label shows the piece
    	// total, not the line count: two lines of 2 and 3 pieces display 5.
    	return totalCount==0 ? "结算" : "结算  "+totalCollectCount+"件";
    }
    public String getTotalPrice() {
    	// A zero total is shown as "0" instead of going through price formatting.
    	return totalPrice != 0 ? NumberUtils.getShowPrice(totalPrice) : "0";
    }

    /**
     * True when children is empty or every shop list in it is empty; groups is not consulted.
     */
    public boolean isClearCartNum() {
        boolean isClear = true;
        Set<Map.Entry<String, List<GetShoppongCartItemsRes>>> entry = children.entrySet();
        for (Map.Entry<String, List<GetShoppongCartItemsRes>> entry1 : entry) {

            List<GetShoppongCartItemsRes> listItem = entry1.getValue();
            if (listItem.size() > 0) {
                isClear = false;
                break;
            }
        }
        return isClear;
    }
    public GetShoppongCartItemsReq getShoppongCartItemsReqDTO(){
        GetShoppongCartItemsReq dtos = new GetShoppongCartItemsReq();
        dtos.setAppId(AppSystem.getInstance().getAppId());
        dtos.setUserId(ILoginService.getIntance().getLoginUserId());
        // The user id is recorded here as a side effect, so later code can tell which user the
        // loaded cart belongs to.
        setCurrUserId(ILoginService.getIntance().getLoginUserId());
        return dtos;
    }


    public GetShoppongCartItemAttrsReq getShoppongCartItemAttrsReqDTO(String commodityId){
    	GetShoppongCartItemAttrsReq getShoppongCartItemAttrsReq = new GetShoppongCartItemAttrsReq();
    	getShoppongCartItemAttrsReq.setCommodityId(commodityId);
    	getShoppongCartItemAttrsReq.setUserId(ILoginService.getIntance().getLoginUserId());
    	return getShoppongCartItemAttrsReq;
    }
    
    /**
     * Carries whatever ids have been gathered in shopCartItemIds at the time of the call.
     */
    public DeleteShoppingCartReq getDeleteCartItemsReqDTO(){
        DeleteShoppingCartReq dtos = new DeleteShoppingCartReq();
        dtos.setAppId(AppSystem.getInstance().getAppId());
        dtos.setUserId(ILoginService.getIntance().getLoginUserId());
        dtos.setShopCartItemIds(shopCartItemIds);
        return dtos;
    }

    public DeleteShoppingCartReq getDeleteInvaidCartItemsReqDTO(){
        DeleteShoppingCartReq dtos = new DeleteShoppingCartReq();
        dtos.setAppId(AppSystem.getInstance().getAppId());
        dtos.setUserId(ILoginService.getIntance().getLoginUserId());
        // Scans from the end and uses only the last group with the invalid appId. If there is
        // none, no id list is set on the request.
        for (int i = groups.size()-1 ; i >= 0; i--) {
            YJShopShoppingCartItmeRes shopInfo = groups.get(i);
            if(!invaildList.equals(shopInfo.getAppId())){
                continue;
            }
            // The ids are read from the shop's own list rather than from children.
            List<GetShoppongCartItemsRes> invaidlist = shopInfo.getList();
            List<String> idList = new ArrayList<String>();
            if(invaidlist != null){
                for (GetShoppongCartItemsRes dto : invaidlist){
                    idList.add(dto.getShopCartItemId());
                }
            }
            dtos.setShopCartItemIds(idList);
            break;
        }
        return dtos;
    }

    public String getSaveCartItemsReqDTO(){
        return dto.getId();
    }
    public void addShopCartItemIds(String shopCartItemId){
        shopCartItemIds.add(shopCartItemId);
    }

    public List<String> getShopCartItemIds(){
        return shopCartItemIds;
    }
    public void removeShopCartItemIds(String shopCartItemId){
        shopCartItemIds.remove(shopCartItemId);
    }

    /**
     * Sets dto, adds the line to the checkout list and appends its id, all three together. Nothing
     * is deduplicated, so clearShopCartItems must run before the checkout list is gathered again.
     */
    public void addShopCartItems(GetShoppongCartItemsRes shopCartItemId){
        dto = shopCartItemId;
        cartItemsRes.add(shopCartItemId);
        shopCartItemIds.add(shopCartItemId.getShopCartItemId());
    }

    public List<GetShoppongCartItemsRes> getShopCartItems(){
        return cartItemsRes;
    }
    /**
     * Only the checkout list is touched; the id in shopCartItemIds stays.
     */
    public void removeShopCartItems(GetShoppongCartItemsRes shopCartItemId){
        cartItemsRes.remove(shopCartItemId);
    }
    public void clearShopCartItems(){
        cartItemsRes.clear();
        shopCartItemIds.clear();
    }

    //商品数量变化的请求模型
    public UpdateShoppingCartReq UpdateShoppingCartNumsReqDTO(GetShoppongCartItemsRes goodsInfo,int count) {

        UpdateShoppingCartReq updateShopCartModelReq = new UpdateShoppingCartReq();

        UpdateShoppingCartReqChild updateShoppingCartReqChild = new UpdateShoppingCartReqChild();
        updateShoppingCartReqChild.setAppId(AppSystem.getInstance().getAppId());
        updateShoppingCartReqChild.setUserId(ILoginService.getIntance().getLoginUserId());
        // count is sent as the line's new quantity, not as a change to add.
        updateShoppingCartReqChild.setNumber(count);
        updateShoppingCartReqChild.setShopCartItemId(goodsInfo.getShopCartItemId());

        updateShopCartModelReq.setShopCartCommodityUpdateDto(updateShoppingCartReqChild);
        return updateShopCartModelReq;
    }
    
    /**
     *修改商品属性请求模型
     */
    public UpdateShoppingAttrsReq UpdateShoppingAttrsReqDTO(String setSizeAndColorId,int spec){
		UpdateShoppingAttrsReq updateShoppingAttrsReq = new UpdateShoppingAttrsReq();
		UpdateShoppingAttrsReqChild updateShoppingAttrsReqChild = new UpdateShoppingAttrsReqChild();
		updateShoppingAttrsReqChild.setAppId(AppSystem.getInstance().getAppId());
		updateShoppingAttrsReqChild.setUserId(ILoginService.getIntance().getLoginUserId());
		// Uses the line stored by setItemsRes, so that must be called before this.
		updateShoppingAttrsReqChild.setShopCartItemId(itemsRes.getShopCartItemId());
		updateShoppingAttrsReqChild.setStrComAttributes(setSizeAndColorId);
		updateShoppingAttrsReqChild.setSpecifications(spec);
		updateShoppingAttrsReq.setShopAttribute(updateShoppingAttrsReqChild);
	

    	return updateShoppingAttrsReq;
    }

    
    /**
     * Removes ticked lines from every shop and their lookup keys, then removes ticked shops from
     * groups. A ticked shop's children entry is emptied of ticked lines but stays in the map.
     * Groups are removed after the loop so that indexing groups stays valid while iterating.
     */
    public void deleteData(){
    	
        List<YJShopShoppingCartItmeRes> toBeDeleteGroups = new ArrayList<YJShopShoppingCartItmeRes>();
        for (int i = 0; i < groups.size(); i++) {
            YJShopShoppingCartItmeRes group = groups.get(i);
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }
            List<GetShoppongCartItemsRes> toBeDeleteProducts = new ArrayList<GetShoppongCartItemsRes>();
            List<GetShoppongCartItemsRes> childs = children.get(group.getAppId());
            // Shops without a children entry can still be queued for removal above, since the tick
            // test runs first.
            if (childs == null) {
                continue;
            }
            for (int j = 0; j< childs.size(); j++) {
                if (childs.get(j).isChoosed()) {
                    toBeDeleteProducts.add(childs.get(j));
                    //重置Map缓存
                    String keyStr = childs.get(j).getId() + childs.get(j).getCommodityStockId()+ childs.get(j).getSize();
                    getShoppongCartItemsRes.remove(keyStr);
                }
            }
            childs.removeAll(toBeDeleteProducts);
        }
        groups.removeAll(toBeDeleteGroups);
    }
    
    public void deleteInvaidData(){
        // Only the last invalid group is removed from groups. The children entry is then dropped
        // by key, and each of its lines loses its lookup entry.
        for (int i = groups.size()-1 ; i >= 0; i--) {
            YJShopShoppingCartItmeRes group = groups.get(i);
            if(invaildList.equals(group.getAppId())){
                groups.remove(i);
                break;
            }
        }
        List<GetShoppongCartItemsRes> childs = children.remove(invaildList);
        if(childs != null){
            for (int j = 0; j< childs.size(); j++) {
            	String keyStr = childs.get(j).getId() + childs.get(j).getCommodityStockId()+ childs.get(j).getSize();
                getShoppongCartItemsRes.remove(keyStr);
            }
        }

    }

    /***********保存数据领域模型******************/

    public void saveCheckedData(){
        // Uses the same filter as calculate (ticked, and normal unless editing), so the checkout
        // list matches the shown totals.
        for (int i = 0; i < groups.size(); i++) {
            YJShopShoppingCartItmeRes group = groups.get(i);
            List<GetShoppongCartItemsRes> childs = children.get(group.getAppId());
            if (childs == null) {
                continue;
            }
            for (int j = 0; j< childs.size(); j++) {
                if (childs.get(j).isChoosed() && (childs.get(j).getShopCartState()==0 || isEdit)) {
                    addShopCartItems(childs.get(j));
                }
            }
        }
    }

    public void setItemAttrs(ShoppongCartItemAttrsData data) {
    	this.data = data;
    	
    }

    public ShoppongCartItemAttrsData getItemAttrs(){
    	return data;
    }
    
    public void setSize(String value){
    	this.size = value;
    	
    }
    
    public void setColor(String value){
    	this.color = value;
    }
    
    
    public String getSize(){
    	return this.size;
    }
    
    public String getColor(){
    	return this.color;
    }
    
    public void setCurrUserId(String loginUserId){
    	this.currUserId = loginUserId;
    }
    
    public String getCurrUserId(){
    	return this.currUserId;
    }
    
        
    
    /**
     * One request entry is built per line in the checkout list, copying its commodity, stock and
     * cart line ids, so saveCheckedData must have filled that list first.
     */
    public CheckCommodityReq getCheckCartGoods(){
    	CheckCommodityReq req = new CheckCommodityReq();
    	CheckCommodityParam ccp = new CheckCommodityParam();
    	ccp.setDiygId("00000000-0000-0000-0000-000000000000");
    	ccp.setPromotionType(-1);
    	ccp.setUserID(ILoginService.getIntance().getLoginUserId());
    	
        List<CommodityIdAndStockId> commodityIdsList = new ArrayList<CommodityIdAndStockId>();
    	
    	for(int i=0;i<this.cartItemsRes.size();i++){
    		CommodityIdAndStockId commodityIdAndStockId = new CommodityIdAndStockId();
    		commodityIdAndStockId.setCommodityId(this.cartItemsRes.get(i).getId());
    		commodityIdAndStockId.setCommodityStockId(this.cartItemsRes.get(i).getCommodityStockId());
    		commodityIdAndStockId.setShoppingCartItemId(this.cartItemsRes.get(i).getShopCartItemId());
    		commodityIdAndStockId.setOutPrommotionId("00000000-0000-0000-0000-000000000000");
    		commodityIdsList.add(commodityIdAndStockId);
    	}
    	ccp.setCommodityIdsList(commodityIdsList);
    	
    	req.setCcp(ccp);
    	
    	return req;
    }
    
    
    
    //加入购物车(添加或编辑将事件转换为本地数据对象)
    public void setAddShoppingCart(ShoppingCartLocalDataEvent event){
    	
    	// Builds a fresh line from the event, stamped with the current time.
    	ShoppingCartLocalDataDTO cartLocalDataDTO = event.getCartLocalDataDTO();
    	GetShoppongCartItemsRes  goodsInfo = new GetShoppongCartItemsRes();
    	goodsInfo.setAddShopCartTime(new Date(System.currentTimeMillis()));
    	goodsInfo.setAppId(cartLocalDataDTO.getAppId());
        
        /**
         * 应用名称为空时，从已有店铺中查找
         */
        String appName = cartLocalDataDTO.getAppName();
        // When the event has no shop name, the name of a loaded shop is taken, matching its appId
        // case-insensitively.
        if(groups.size() > 0){
        	if(TextUtils.isEmpty(appName)){
        		for(YJShopShoppingCartItmeRes shop : groups){
        			if(shop.getAppId().equalsIgnoreCase(cartLocalDataDTO.getAppId())){
        				appName = shop.getAppName();
        				break;
        			}
        		}
        	}
        }
        goodsInfo.setAppName(appName);
        
    	goodsInfo.setCommodityNumber(cartLocalDataDTO.getCommodityNumber());
    	goodsInfo.setCommodityStockId(cartLocalDataDTO.getCommodityStockId());
    	// Double.parseDouble throws on a missing or non-numeric price, and that aborts the add.
    	goodsInfo.setPrice(Double.parseDouble(cartLocalDataDTO.getPrice()));
    	goodsInfo.setId(cartLocalDataDTO.getCommodityId());
    	goodsInfo.setPic(cartLocalDataDTO.getPic());
    	goodsInfo.setShopCartItemId(cartLocalDataDTO.getShopCartItemId());
        
    	goodsInfo.setSize(cartLocalDataDTO.getSizeAndColorId());
    	goodsInfo.setStock(cartLocalDataDTO.getStock());
    	goodsInfo.setName(cartLocalDataDTO.getCommodityName());
        
        /**
    	 * 商品的价格信息和规格信息字段
    	 */
    	goodsInfo.setGoodsPrice(cartLocalDataDTO.getGoodsPrice());
    	goodsInfo.setSpecifications(cartLocalDataDTO.getSpecifications());
        goodsInfo.setSpecificationslist(cartLocalDataDTO.getSpecificationslist());
        

    	//判断购物车是否已经存该商品，如果存在数量重新计算
    	GetShoppongCartItemsRes getShoppongCartItemsRes = ShoppingCartDBHelper.getInstance().getShoppingCartDTO(ILoginService.getIntance().getLoginUserId(), cartLocalDataDTO.getCommodityId(), cartLocalDataDTO.getCommodityStockId(), cartLocalDataDTO.getSizeAndColorId());
    	// If the database already holds a row for this user, commodity, stock id and size/colour
    	// id, the quantities are summed: an existing 2 plus 3 added gives 5. The old row is
    	// deleted by its cart line id and the merged line is inserted in its place.
    	if(getShoppongCartItemsRes!=null){
    		//商品数量相加
    		goodsInfo.setCommodityNumber(getShoppongCartItemsRes.getCommodityNumber()+cartLocalDataDTO.getCommodityNumber());
    		goodsInfo.setCount(getShoppongCartItemsRes.getCommodityNumber()+cartLocalDataDTO.getCommodityNumber());
            //恢复商品选中状态
            GetShoppongCartItemsRes cachedItem = this.getShoppongCartItemsRes.get(goodsInfo.getKey());
            if (cachedItem != null) {
                goodsInfo.setChoosed(cachedItem.isChoosed());
            }
    		
    		List<String> list = new ArrayList<String>();
    		list.add(getShoppongCartItemsRes.getShopCartItemId());
    		ShoppingCartDBHelper.getInstance().delete(ILoginService.getIntance().getLoginUserId(),list);	
    	}
    	
        // The new line keeps the cart line id from the event, not the one of the row it replaced.
        ShoppingCartDBHelper.getInstance().addToShoppingCart(goodsInfo, ILoginService.getIntance().getLoginUserId());

    }
    
    /**
     * Creates a fresh result that starts as buyable. Each server entry is matched against every
     * checkout line through compareTo. Only while no error message is set does compareResultNew
     * judge a match, so the first problem found wins and later lines cannot undo it. Every match
     * still receives the server values through setCompareResult.
     */
    public void setCheckResult(List<CheckCommodityRes> result){
    	compareResInfo = new CompareRestultInfo();
    	compareResInfo.setCanBuy(true);
        boolean isChange = false;
    	for(CheckCommodityRes checkCommodityRes: result){
    		for(GetShoppongCartItemsRes cartItemRes :cartItemsRes){
    			if(checkCommodityRes.compareTo(cartItemRes) == 0){
                    isChange = true;
                    if(compareResInfo.getErrMsg() == null){
                        compareResultNew(cartItemRes, checkCommodityRes);
                    }
                    setCompareResult(cartItemRes, checkCommodityRes);
    			}
    		}
    	}

        //更新本地数据
        if(isChange){
            UpdateLocalDataTask dataTask = new UpdateLocalDataTask(cartItemsRes);
            JHTaskExecutor.getInstance().addTaskFirst(dataTask,false);

        }
    }

    /**
     * Copies the server's view onto the line. Both price strings go through
     * NumberUtils.strToDoulbe. Any state other than 0 unticks the line, so calculate and
     * saveCheckedData then skip it outside edit mode.
     */
    private void setCompareResult(GetShoppongCartItemsRes cartItemRes, CheckCommodityRes checkCommodityRes) {
        cartItemRes.setState(checkCommodityRes.getState());

        cartItemRes.setDiscountPrice(checkCommodityRes.getDiscountPrice());
        cartItemRes.setPrice(NumberUtils.strToDoulbe(checkCommodityRes.getOPrice()));//把原价更新为市场价
        cartItemRes.setGoodsPrice(NumberUtils.strToDoulbe(checkCommodityRes.getPrice()));
        cartItemRes.setLimitBuyEach(checkCommodityRes.getLimitBuyEach());
        cartItemRes.setLimitBuyTotal(checkCommodityRes.getLimitBuyTotal());
        cartItemRes.setSurplusLimitBuyTotal(checkCommodityRes.getSurplusLimitBuyTotal());
        cartItemRes.setIntensity(checkCommodityRes.getIntensity());
        cartItemRes.setStock(checkCommodityRes.getStock());
        //购物车状态（0：正常，1：售完，2：下架，3：删除，4：失效）
        cartItemRes.setShopCartState(checkCommodityRes.getShopCartState());
        if(checkCommodityRes.getShopCartState() != 0){
            cartItemRes.setChoosed(false);
        }

    }

    private void compareResult(GetShoppongCartItemsRes cartItemRes, CheckCommodityRes checkCommodityRes) {
    	if(checkCommodityRes !=null && cartItemRes != null){
    		//是否可购买
    		boolean isOk = true;
    		//是否提示
    		String checkMsg = null;
    		if(checkCommodityRes.getState() != 0){
    			isOk = false;
    			checkMsg = cartItemRes.getName() + "商品已下架~";
    		}
    		if(checkCommodityRes.getStock() <= 0){
    			isOk = false;
                checkMsg = cartItemRes.getName() + "商品已售完~";
            }else{
            	int commodityNum = cartItemRes.getCommodityNumber();
            	if(commodityNum > checkCommodityRes.getStock() || (checkCommodityRes.getLimitBuyTotal() != -1 && commodityNum > checkCommodityRes.getLimitBuyTotal())){
            		isOk = false;
                    checkMsg = cartItemRes.getName() + "商品数量超出范围~";
            	}
            }
            boolean isPriceChanged =false;
            //判断价格是否有变
            String currentNewPrice = checkCommodityRes.getPrice();
            if(!cartItemRes.getGoodsPrice().equals(currentNewPrice)){
                isPriceChanged = true;
            }
            if(isOk){
                if (isPriceChanged) {
                    compareResInfo.setCanBuy(false);
                     // 需要提示
                     compareResInfo.setShowDialog(true);
                    // 名字
                    compareResInfo.setGoodsName(cartItemRes.getName());
                    // 错误提示
                    compareResInfo.setErrMsg("商品价格发生变化，是否仍然购买？");
                }else{
                    compareResInfo.setCanBuy(true);
                }
            }else {
                compareResInfo.setCanBuy(false);
                // 错误提示
                compareResInfo.setErrMsg(checkMsg);
            }
    	}

    }

    /**
     * 加入购物车，结算时商品状态的显示信息修改
     * @param cartItemRes
     * @param checkCommodityRes
     */
    private void compareResultNew(GetShoppongCartItemsRes cartItemRes, CheckCommodityRes checkCommodityRes) {
        // States 2, 1, 3 and 4 each block the purchase with their own message. For state 0, the
        // quantity is checked against stock and the per-user limit. Only a line that passes these
        // checks can still be held back by a price change. That case sets the dialog flag and a
        // confirm message instead of a plain error.
        if (checkCommodityRes != null && cartItemRes != null) {
            //是否可购买
            boolean isOk = true;
            //是否提示
            String checkMsg = null;
            if (checkCommodityRes.getShopCartState() == 2) {
                isOk = false;
                checkMsg = cartItemRes.getName() + "商品已下架~";
            } else if (checkCommodityRes.getShopCartState() == 1) {
                isOk = false;
                checkMsg = cartItemRes.getName() + "商品已售完~";
            } else if (checkCommodityRes.getShopCartState() == 3) {
                isOk = false;
                checkMsg = cartItemRes.getName() + "商品已删除~";
            } else if (checkCommodityRes.getShopCartState() == 4) {
                isOk = false;
                checkMsg = cartItemRes.getName() + "商品已失效~";
            }else {
                int commodityNum = cartItemRes.getCommodityNumber();
                int surplusLimitBuyTotal = checkCommodityRes.getSurplusLimitBuyTotal();
                int LimitBuyEach = checkCommodityRes.getLimitBuyEach();
                // The quantity fails when it exceeds stock, or when a limit other than -1 is
                // exceeded by it plus the surplus total. For example, limit 5 with surplus 3
                // allows at most 2, so 3 pieces fail because 3 + 3 = 6 > 5.
                if (commodityNum > checkCommodityRes.getStock()
                        || (LimitBuyEach != -1 && commodityNum + surplusLimitBuyTotal > LimitBuyEach)) {
                    isOk = false;
                    checkMsg = "尊敬的用户，您的订单" + cartItemRes.getName()+"属于限购商品，限购" + LimitBuyEach + "件，请重新选择！";
                }
            }
            boolean isPriceChanged = false;
            //判断价格是否有变
            String currentNewPrice = checkCommodityRes.getPrice();
            // A price change is detected when the stored goods price does not equal the checked
            // price string.
            if (!cartItemRes.getGoodsPrice().equals(currentNewPrice)) {
                isPriceChanged = true;
            }
            if (isOk) {
                if (isPriceChanged) {
                    compareResInfo.setCanBuy(false);
                    // 需要提示
                    compareResInfo.setShowDialog(true);
                    // 名字
                    compareResInfo.setGoodsName(cartItemRes.getName());
                    // 错误提示
                    compareResInfo.setErrMsg("商品价格发生变化，是否仍然购买？");
                } else {
                    compareResInfo.setCanBuy(true);
                }
            } else {
                compareResInfo.setCanBuy(false);
                // 错误提示
                compareResInfo.setErrMsg(checkMsg);
            }
        }
    }

    /**
     * Hands the result out once and clears it, so a second call returns null until setCheckResult
     * runs again.
     */
    public CompareRestultInfo getCompareResultInfo(){
    	CompareRestultInfo temp = compareResInfo; 
    	if(temp != null){
    		compareResInfo = null;
    	}
    	return temp;
    }

    /**
     * A null resultDTO leaves the line unchanged.
     */
    public void setItemStockAndNum(GetShoppongCartItemsRes goodsInfo, ShopCartUpdateResultDTO resultDTO){
        if(resultDTO != null){
            int stock;
            // The smaller attribute stock is used unless it is -1. For example, attribute stock 3
            // with stock 10 gives 3, while -1 with stock 10 gives 10.
            if (resultDTO.getCommodityAttrStock() !=-1 &&resultDTO.getCommodityAttrStock() < resultDTO.getStock()){
                stock = resultDTO.getCommodityAttrStock();
            }else {
                stock = resultDTO.getStock();
            }
            goodsInfo.setStock(stock);
            goodsInfo.setLimitBuyEach(resultDTO.getLimitBuyEach());
            goodsInfo.setCommodityNumber(resultDTO.getCommodityNumber());
            goodsInfo.setLimitBuyTotal(resultDTO.getLimitBuyTotal());
            //用户已购数量
                goodsInfo.setSurplusLimitBuyTotal(resultDTO.getSurplusLimitBuyTotal());
            // A returned quantity of 0 marks the line as state 1, and outside edit mode also
            // unticks it. Any other quantity becomes the line's count.
            if(resultDTO.getCommodityNumber() == 0){
                if (!isEdit) {
                   goodsInfo.setChoosed(false);
                }
                goodsInfo.setShopCartState(1);
            }else {
            	goodsInfo.setCount(resultDTO.getCommodityNumber());
            }
            // A positive getRealStock resets the state to 0, overriding even the state 1 just set
            // above.
            if(goodsInfo.getRealStock() > 0){
                goodsInfo.setShopCartState(0);
            }
        }

    }

    public int getDataType(){
    	return dataType;
    }

    public void setDataType(int dataTypeTemp){
    	this.dataType = dataTypeTemp;
    }

    public void setAttrsLoadingType(boolean type){
        this.isAttrsLoading = type;
    }
    public boolean getAttrsLoadingType(){
        return isAttrsLoading;
    }
    /**
     * Empties the shops, lines, lookup and checkout selections; the totals keep their last values
     * until calculate runs again.
     */
    public void clearData(){
        children.clear();
        groups.clear();
        getShoppongCartItemsRes.clear();
        clearShopCartItems();
    }

    public void setResultData(ShopCartUpdateResultDTO resultDTO){
        this.cartUpdateResultDTO = resultDTO;
    }

    public ShopCartUpdateResultDTO getCartUpdateResultDTO() {
        return cartUpdateResultDTO;
    }

    /**
     * Adds up getCount over every line in every shop, ticked or not, whatever its state.
     */
    public int getShoppingCartGoodsNum() {
    	int num = 0;
  		Set<Map.Entry<String, List<GetShoppongCartItemsRes>>> entry = children.entrySet();
  		for (Map.Entry<String, List<GetShoppongCartItemsRes>> entry1 : entry) {
  			List<GetShoppongCartItemsRes> listItem = entry1.getValue();
  			for(GetShoppongCartItemsRes dto : listItem){
  				num = num + dto.getCount();
  			}
  		}
  		return num;
  	}
    
    public String getShoppingCartGoodsNumTitleShow(){
    	String s;
    	// The count is appended only when it is non-zero; for example, 4 pieces display the title
    	// followed by "(4)".
    	if(children.size()==0){
    		s = "购物车";
    	}else{
    		int count = getShoppingCartGoodsNum();
            if(count==0){
        		s = "购物车";
        	}else{
        		//数量不为0时显示数量
                s = "购物车" + "(" + count + ")";
        	}
    	}
    	return s;
    }

    /**
     * True as soon as any checkout line has a type different from the first line's type; for
     * example, types 1, 1, 2 give true. An empty checkout list gives false.
     */
    public boolean isFixBuy(){
        if(!DataUtils.isListEmpty(cartItemsRes)){
            int tempType = cartItemsRes.get(0).getType();
            for(GetShoppongCartItemsRes dto: cartItemsRes){
                if(tempType != dto.getType()){
                    return true;
                }
            }
        }
        return false;
    }


}
