/*
 * Drives the menu screens. Each constructor takes one view. A request method checks the network,
 * builds a JSON body from a DTO and queues it through MenuAdminModel, with the endpoint and type
 * tag picked by currentType, which setCurrentType sets beforehand. Results come back into success
 * and fail, which this class implements as IMenuCallBack; they are parsed and dispatched by type
 * to the view set in the constructor. Type numbers 0 to 4 index both urls and msg, and 5 marks
 * image uploads. Helpers for dish lists, price text and input filters sit alongside.
 */
package com.jh.live.menuManager.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.menuManager.dto.req.AddMenuDto;
import com.jh.live.menuManager.dto.req.DelMenuDto;
import com.jh.live.menuManager.dto.req.ReqMenuListDto;
import com.jh.live.menuManager.dto.req.SortMenuDto;
import com.jh.live.menuManager.dto.req.UpdateMenuDto;
import com.jh.live.menuManager.model.MenuAdminModel;
import com.jh.live.menuManager.view.IMenuAddView;
import com.jh.live.menuManager.view.IMenuAdminView;
import com.jh.live.menuManager.view.IMenuCallBack;
import com.jh.live.menuManager.view.IMenuSortView;
import com.jh.live.menuManager.view.IMenuUpdateView;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menu.bean.MenuResultBean;
import com.jh.net.NetStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜品Presenter 控制类
 */

public class MenuPresenter implements IMenuCallBack {

    /**
     * Created in init with this presenter as its callback, so request and upload results come back
     * into success or fail below.
     */
    private MenuAdminModel menuAdminModel;
    private Context mContext;
    private IMenuAdminView iMenuAdminView;//菜品接口
    private IMenuAddView mMenuAddView;//新增菜品接口
    private IMenuUpdateView mMenuUpdateView;//编辑菜品接口
    private IMenuSortView mMenuSortView;//排序菜品接口
    /**
     * Read once per instance; each request URL is this base followed by one of the paths in urls.
     */
    private String baseUrl = AddressConfig.getInstance().getAddress("IuStoreAddress");//基地址
    /**
     * Selects both the path in urls and the type tag sent with each request, and decides which
     * view checkNetWork notifies. It starts at 1, the delete entry, until setCurrentType changes
     * it.
     */
    private int currentType = 1;//当前调取的url

    /**
     * Indexed by currentType, so position matters: 0 list, 1 delete, 2 add, 3 update, 4 sort.
     * There is no entry 5; type 5 is used only for image upload, which never reads urls.
     */
    private String[] urls = new String[]{//接口地址
            "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getRecommendInfo",//菜单列表
            "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/deletebusinessRecommend",//删除菜单
            "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/submitBusinessRecommend",//添加菜单
            "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/updateBusinessRecommend",//编辑菜品
            "Pelmedor.AMP.Store.SV.StoreDetailSV.svc/submitRecommendSort",//排序菜品
    };
    /**
     * Each value equals its own index, so types[n] == type is the same test as type == n.
     */
    private int[] types = new int[]{0,1,2,3,4,5};//操作类型
    /**
     * Fallback texts indexed by type. There is one more entry than in urls, so upload failures
     * (type 5) also get one.
     */
    private String[] msg = new String[]{//错误提示语
            "获取菜单列表失败",
            "删除列表失败",
            "添加菜品失败",
            "编辑菜品失败",
            "菜品排列失败",
            "上传图片失败",
    };

    private String networkError = "当前网络异常,请检查您的网络状态";//网络异常提示语

    /**
     * Leaves mContext and menuAdminModel null, since init runs only in the constructors that take
     * a view.
     */
    public MenuPresenter(){

    }

    /**
     * Each of these constructors sets exactly one view and leaves the other three null, so results
     * routed to those views are dropped by the null checks in success and fail.
     */
    public MenuPresenter(Context context,IMenuAddView iMenuAddView){
        init(context);
        this.mMenuAddView = iMenuAddView;
    }

    public MenuPresenter(Context context,IMenuAdminView iMenuAdminView){
        init(context);
        this.iMenuAdminView = iMenuAdminView;
    }

    public MenuPresenter(Context context,IMenuSortView iMenuSortView){
        init(context);
        this.mMenuSortView = iMenuSortView;
    }

    public MenuPresenter(Context context,IMenuUpdateView iMenuUpdateView){
        init(context);
        this.mMenuUpdateView = iMenuUpdateView;
    }


    /**
     * Called by every view constructor before the view field is assigned; the model keeps this
     * presenter as its IMenuCallBack.
     */
    private void init(Context context){
        this.mContext = context;
        menuAdminModel = new MenuAdminModel(this);
    }


    /**
     * The request methods below take no type argument and read the endpoint and tag from this
     * value, so it has to match the operation about to be sent.
     */
    public void setCurrentType(int currentType){
        this.currentType = currentType;
    }

    @Override
    public void success(int type, List<String> mFiles) {
        // Receives the uploaded image URLs; only the add view is told, whatever type the upload
        // carried.
        if(mMenuAddView!=null){
            mMenuAddView.uploadPhotosCallBack(type,mFiles);
        }
    }

    //接口请求结果
    @Override
    public void success(int type, String message) {
        // Type 0 is the list. A non-empty dish list goes to OnMenuListCallBack, while an
        // unparseable reply or a missing or empty list is reported as onDataCallBack(true). An
        // empty server message is replaced by msg[0] first. For example, a reply whose
        // specialDishes has size 0 ends in onDataCallBack(true).
        if(types[0] == type){
            MenuListBean mMenuResult = GsonUtils.parseMessage(message, MenuListBean.class);
            if(mMenuResult!=null&&TextUtils.isEmpty(mMenuResult.getMessage())){
                mMenuResult.setMessage(msg[0]);
            }
            if(iMenuAdminView!=null){
                if(mMenuResult!=null&&mMenuResult.getSpecialDishes()!=null&&mMenuResult.getSpecialDishes().size()>0){
                    iMenuAdminView.OnMenuListCallBack(mMenuResult);
                }else {
                    iMenuAdminView.onDataCallBack(true);
                }
            }
        }else if(types[1] == type){
            // A reply that does not parse is reported through fail with the fallback text. The
            // same holds for the branches below.
            MenuResultBean menuResultBean = GsonUtils.parseMessage(message, MenuResultBean.class);
            if(menuResultBean==null){
                fail(type, null);
                return;
            }
            // The empty-message fallback gives the view text to show even when the server sends
            // none.
            if(TextUtils.isEmpty(menuResultBean.getMessage())){
                menuResultBean.setMessage(msg[1]);
            }
            if(iMenuAdminView!=null){
                iMenuAdminView.onMenuDelCallBack(menuResultBean);
            }
        }else if(types[2] == type){
            // Types 2 to 4 repeat the delete branch with their own fallback text and view: add,
            // update and sort.
            MenuResultBean menuResultBean = GsonUtils.parseMessage(message, MenuResultBean.class);
            if(menuResultBean==null){
                fail(type, null);
                return;
            }
            if(TextUtils.isEmpty(menuResultBean.getMessage())){
                menuResultBean.setMessage(msg[2]);
            }
            if(mMenuAddView!=null){
                mMenuAddView.addMenuCallBack(menuResultBean);
            }
        }else if(types[3] == type){
            MenuResultBean menuResultBean = GsonUtils.parseMessage(message, MenuResultBean.class);
            if(menuResultBean==null){
                fail(type, null);
                return;
            }
            if(TextUtils.isEmpty(menuResultBean.getMessage())){
                menuResultBean.setMessage(msg[3]);
            }
            if(mMenuUpdateView!=null){
                mMenuUpdateView.updateMenuCallBack(menuResultBean);
            }
        }else if(types[4] == type){
            // This is the sort branch; no branch exists for type 5, so a text result with that tag
            // is ignored.
            MenuResultBean menuResultBean = GsonUtils.parseMessage(message, MenuResultBean.class);
            if(menuResultBean==null){
                fail(type, null);
                return;
            }
            if(TextUtils.isEmpty(menuResultBean.getMessage())){
                menuResultBean.setMessage(msg[4]);
            }
            if(mMenuSortView!=null){
                mMenuSortView.sortMenuCallBack(menuResultBean);
            }
        }
    }

    @Override
    public void fail(int type, String message) {
        // When no text is given, msg[type] supplies it, so type must lie between 0 and 5 here. For
        // example, fail(2, null) reports msg[2] to the add view.
        if(TextUtils.isEmpty(message)){
            // The fallback text is chosen by the type passed in.
            message = msg[type];
        }
        if(types[0] == type){
            // A list failure is shown only while a connection exists. Without one, checkNetWork
            // sends the no-network notice instead, to the view chosen by currentType rather than
            // by type.
            if(checkNetWork()){
                if(iMenuAdminView!=null){
                    iMenuAdminView.onFail(message);
                }
            }
        }else if(types[1] == type){
            if(iMenuAdminView!=null){
                iMenuAdminView.onFail(message);
            }
        }else if(types[2] == type){
            if(mMenuAddView!=null){
                mMenuAddView.onFail(message);
            }
        }else if(types[3] == type){
            if(mMenuUpdateView!=null){
                mMenuUpdateView.onFail(message);
            }
        }else if(types[4] == type){
            if(mMenuSortView!=null){
                mMenuSortView.onFail(message);
            }
        }else if(types[5] == type){
            // For uploads the text is replaced by networkError when the device is offline at the
            // moment of failure.
            if (!NetStatus.hasNet(mContext)){
                message = networkError;
            }
            if(mMenuAddView!=null){
                mMenuAddView.onFail(message);
            }
        }
    }

    /**
     * 请求菜单列表
     * @param storeId：店铺id
     */
    public void queryMenuList(String storeId){
        // The endpoint and tag come from currentType; with 0 this is the list path, and the reply
        // reaches iMenuAdminView. The body is sent without the requestDto wrapper.
        if(checkNetWork()) {
            ReqMenuListDto reqMenuListDto = new ReqMenuListDto();
            reqMenuListDto.setStoreId(storeId);
            menuAdminModel.requestMenuOptions(this.currentType, baseUrl + urls[this.currentType], GsonUtils.format(reqMenuListDto));
        }
    }

    /**
     * 删除菜单
     * @param detailsId:菜单详情Id
     * @return
     */
    public boolean delMenu(String detailsId) {
        // Returns false only when checkNetWork fails, after it has notified a view. True means the
        // delete was queued, not that it succeeded; the outcome arrives later through success or
        // fail.
        boolean isKong = true;
        if(!checkNetWork()){
            isKong = false;
        }else {
            DelMenuDto delMenuDto = new DelMenuDto();
            delMenuDto.setBusinessRecommendId(detailsId);
            menuAdminModel.requestMenuOptions(this.currentType, baseUrl + urls[this.currentType], GsonUtils.format(delMenuDto));
            isKong = true;
        }
        return isKong;
    }

    /**
     * 上传图片
     * @param type:1，2，3，4（标示符）
     * @param iUpLoadDialogManager
     * @param photos ：图片数组
     * @param uploadUrl：上传路径
     */
    public void uploadPhoto(int type,final IUpLoadDialogManager iUpLoadDialogManager, final List<String> photos,String uploadUrl){
        if(checkNetWork()) {
            // mContext is cast to Activity, so this presenter must have been built with an
            // Activity context. The result returns through the file-list success overload, or
            // through fail, carrying the type given here.
            menuAdminModel.uploadPhoto(type, (Activity) mContext, iUpLoadDialogManager, photos, uploadUrl);
        }
    }

    /**
     * 添加菜品
     * @param addMenuDto
     */
    public void addMenuList(AddMenuDto addMenuDto){
        if(checkNetWork()) {
            // Add, update and sort bodies are wrapped by tranParams under a requestDto key; list
            // and delete bodies are sent bare.
            menuAdminModel.requestMenuOptions(this.currentType, baseUrl + urls[this.currentType], tranParams(GsonUtils.format(addMenuDto)));
        }
    }

    /**
     * 编辑菜品
     * @param requestDto
     */
    public void updateMenu(UpdateMenuDto requestDto){
        if(checkNetWork()) {
            menuAdminModel.requestMenuOptions(this.currentType, baseUrl + urls[this.currentType],tranParams(GsonUtils.format(requestDto)));
        }
    }

    /**
     * 排序菜品
     * @param menuResults：菜品列表
     * @param storeId
     */
    public void sortMenuList(ArrayList<MenuListBean.SpecialDishes> menuResults,String storeId){
        if(checkNetWork()) {
            // transSortMenuDto renumbers the dishes before the JSON is built, so the order of the
            // list passed in decides the sort values.
            menuAdminModel.requestMenuOptions(this.currentType, baseUrl + urls[this.currentType],tranParams(GsonUtils.format(transSortMenuDto(menuResults,storeId))));
        }
    }

    /**
     * 转化排序菜品数据
     * @param menuResults：菜品列表
     * @param storeId
     * @return
     */
    private SortMenuDto transSortMenuDto(ArrayList<MenuListBean.SpecialDishes> menuResults,String storeId){
        // Sort values count down from the list size: for three dishes the first gets "3", the
        // second "2" and the last "1". Only the id and this value are copied from each dish, and
        // an empty list yields an empty specialDishes list.
        SortMenuDto sortMenuDto = new SortMenuDto();
        sortMenuDto.setStoreId(storeId);
        List<SortMenuDto.SpecialDishes> specialDishes = new ArrayList<>();
        for(int i = 0;i<menuResults.size();i++){
            SortMenuDto.SpecialDishes newSpecialDishe = new SortMenuDto.SpecialDishes();
            MenuListBean.SpecialDishes oldSpecialDishe = menuResults.get(i);
            newSpecialDishe.setSort(String.valueOf(menuResults.size()-i));
            newSpecialDishe.setBusinessRecommendId(oldSpecialDishe.getBusinessRecommendId());
            specialDishes.add(newSpecialDishe);
        }
        sortMenuDto.setSpecialDishes(specialDishes);
        return sortMenuDto;
    }

    /**
     * 初始化菜品
     * @param imgs:菜品列表图片
     * @param specialDishes:菜品列表
     */
    public void initSpecialDishes(List<String> imgs,List<AddMenuDto.SpecialDishes>specialDishes) {
        // Appends one AddMenuDto entry per non-null image URL to the caller's list, keeping order.
        // Null entries are skipped but empty strings are still added, so the result can be shorter
        // than imgs.
        for(int i = 0;i<imgs.size();i++){
            String imageUrl = imgs.get(i);
            if(imageUrl!=null){
                AddMenuDto.SpecialDishes aDishes = new AddMenuDto.SpecialDishes();
                aDishes.setImageUrl(imageUrl);
                specialDishes.add(aDishes);
            }
        }
    }

    /**
     * 转化数据
     * @param imgs:菜品图片数组
     * @param specialDishes
     * @return
     */
    public String transImgs(List<String> imgs,List<AddMenuDto.SpecialDishes>specialDishes){
        // Walks imgs and specialDishes by the same index, so specialDishes needs at least
        // imgs.size() entries. At the first name already seen it stops and returns that name,
        // leaving earlier entries updated; otherwise it returns "". An empty image string keeps
        // the dish's existing URL. For example, names A, B, A return "A" after the first two are
        // updated, and two null names return null.
        String errorString ="";
        List<String> menuNicks = new ArrayList<>();
        for (int i = 0;i<imgs.size();i++){
            AddMenuDto.SpecialDishes aDishes = specialDishes.get(i);
            if(menuNicks.contains(aDishes.getName())){
                errorString = aDishes.getName();
                break;
            }else if(!TextUtils.isEmpty(imgs.get(i))) {
                aDishes.setImageUrl(imgs.get(i));
            }
            menuNicks.add(aDishes.getName());
        }
        return  errorString;
    }


    //判断网络
    private boolean checkNetWork() {
        // With no connection it notifies the view chosen by currentType, as
        // onNetworkCallBack(false) for the list and onFail(networkError) for the rest, then
        // returns false. A currentType above 5 gets no notice.
        boolean isIfo = true;
        if (!NetStatus.hasNet(mContext)) {
            if(types[0] == currentType){
                if(iMenuAdminView!=null){
                    iMenuAdminView.onNetworkCallBack(false);
                }
            }else if(types[1] == currentType){
                if(iMenuAdminView!=null){
                    iMenuAdminView.onFail(networkError);
                }
            }else if(types[2] == currentType){
                if(mMenuAddView!=null){
                    mMenuAddView.onFail(networkError);
                }
            }else if(types[3] == currentType){
                if(mMenuUpdateView!=null){
                    mMenuUpdateView.onFail(networkError);
                }
            }else if(types[4] == currentType) {
                if (mMenuSortView != null) {
                    mMenuSortView.onFail(networkError);
                }
            }else if(types[5] == currentType) {
                if(mMenuAddView!=null){
                    mMenuAddView.onFail(networkError);
                }
            }
            isIfo = false;
        }
        return isIfo;
    }

    /**
     * 转化参数，方便调用接口
     * @param param
     * @return
     */
    private String tranParams(String param){
        // Builds the wrapper by string concatenation, so param must already be valid JSON; for
        // example {"name":"x"} becomes {"requestDto":{"name":"x"}}.
        String content = "{\"requestDto\":" + param + "}";
        return content;
    }

    /**
     * 保留两位小数
     * @param price
     * @return
     */
    public static String formatPrice(Double price) {
        // Pattern "0.00" always gives two decimals: 3.5 gives "3.50" and 12 gives "12.00". The
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price);
    }


    //菜单输入框过滤空格并限制长度
    public InputFilter[] filter = {
            new InputFilter() {
                // Drops an inserted chunk equal to a single space by returning an empty
                // replacement; returning null keeps the input as typed. Spaces entered together
                // with other characters pass through.
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(" ")) {
                        return "";
                    }
                    return null;
                }
            },
            new InputFilter.LengthFilter(10)//最多输入10个汉字（字母/数字）

    };
}
