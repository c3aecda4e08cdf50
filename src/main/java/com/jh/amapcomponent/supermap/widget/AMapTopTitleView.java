/*
 * Builds the map screen's top title bar in a FrameLayout and configures it from the default map
 * entry of the shared MapProjectData category data. controlView finds the entry whose isDefault is
 * 1 and passes its layout config to showTitleView. showTitleView picks the search or detail stub,
 * sets the left and right buttons through AMapTitlePresenter, and fills a popup menu when there
 * are several right items. Clicks reach onClick and onItemClick and are routed to OnTitleListner
 * callbacks, to finishing the host Activity, or to the area picker. setmOnTitleListener has to be
 * set before controlView for the menu data to reach the listener.
 */
package com.jh.amapcomponent.supermap.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.jh.amapcomponent.supermap.adapters.TitleMenuAdapter;
import com.jh.amapcomponent.supermap.impl.AMapSeachTitleImp;
import com.jh.amapcomponent.supermap.interfaces.AmapDecorateView;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.presenter.AMapTitlePresenter;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.interfaces.ISettledPlatformInterface;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.views.expandtab.PoPWindow;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class AMapTopTitleView extends FrameLayout implements View.OnClickListener,
        TitleMenuAdapter.OnMenuClickListener,AMapSeachTitleImp.OnSeachCallBack{

    private Context mContext;
    private View vRoot;
    private ViewStub vsSeachView,vsDetailView;
    /**
     * Created in initView; it binds whichever stub controlTitleView hands to it.
     */
    private AMapTitlePresenter mAMapTitlePresenter;
    private AmapDecorateView mAmapDecorateView;

    /**
     * Built once by initTitleMenu and then reused; it lists mTopRights.
     */
    private PopupWindow mTitleMenuPop;
    /**
     * Backing list given to TitleMenuAdapter. It is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the same instance.
     */
    private List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopRightBean>
            mTopRights;

    private TitleMenuAdapter mTitleMenuAdapter;
    private OnTitleListner mOnTitleListener;
    /**
     * Passed to the area picker as the host for its result, with request code 1002.
     */
    private Fragment mFragment;

    public AMapTopTitleView(@NonNull Context context) {
        this(context,null);
    }

    public AMapTopTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other two constructors delegate here, so initView runs for every construction path.
     */
    public AMapTopTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setAmapDecorateView(AmapDecorateView amapDecorateView) {
        mAmapDecorateView = amapDecorateView;
    }

    public void setFragment(Fragment fragment){
        mFragment = fragment;
    }

    /**
     * Inflates with this view as parent, so the layout is attached to it. The two stubs are only
     * looked up here and are handed to the presenter later by controlTitleView.
     */
    public void initView(Context context){
        mContext = context;
        vRoot = LayoutInflater.from(context).inflate(R.layout.view_amap_top_title,
                this);
        vsSeachView = (ViewStub)vRoot.findViewById(R.id.vs_seach_layout);
        vsDetailView = (ViewStub) vRoot.findViewById(R.id.vs_detail_layout);
        mAMapTitlePresenter = new AMapTitlePresenter(mContext);
        // Registers this view for search callbacks, which arrive in toBackSeackContent.
        mAMapTitlePresenter.setmOnSeachCallBack(this);
        mTopRights = new ArrayList<>();
    }

    public void setmOnTitleListener(OnTitleListner mOnTitleListener) {
        this.mOnTitleListener = mOnTitleListener;
    }

    /**
     * Returns with nothing changed unless the category data loaded successfully and holds at least
     * one map entry. Only the first entry with isDefault 1 is used; if no entry has it, the bar
     * stays unconfigured.
     */
    public void controlView(){
        if(MapProjectData.getInstance().mCategoryMapData == null
                || !MapProjectData.getInstance().mCategoryMapData.isIsSuccess()
                ||MapProjectData.getInstance().mCategoryMapData.getContent() == null
                ||MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList() == null
                ||MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList().size() <= 0){
            return;
        }
        for(int i=0;i<MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList().size();i++){
            if(MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList().get(i).getIsDefault() == 1){
                CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean layoutConfigBean = MapProjectData.getInstance().mCategoryMapData.getContent().getMapInfoList().get(i).getLayoutConfig();
                showTitleView(layoutConfigBean);
                break;
            }
        }
    }

    /**
     * Only the first topCenter item is read: id "1" selects the search layout (type 2) and "2"
     * selects the detail layout (type 1). A missing or empty topCenter list leaves the whole bar
     * untouched, including its left and right buttons.
     */
    private void showTitleView(CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean layoutConfigBean){
        List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopCenterBean> topCenters = layoutConfigBean.getTopCenter();
        List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopLeftBean> topLefts = layoutConfigBean.getTopLeft();
        List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopRightBean> topRights = layoutConfigBean.getTopRight();
        if(topCenters != null && topCenters.size()>0){
            CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopCenterBean topCenter = topCenters.get(0);
            if(topCenter.getId().equals("1")){
                controlTitleView(2);
                // In the search layout, a first topLeft item with id "2" activates the city view.
                // Any non-empty topLeft list shows the city from MapProjectData, and an empty or
                // missing one sets the city to "".
                if(topLefts != null && topLefts.size()>0){
                    CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopLeftBean city = topLefts.get(0);
                    if(city.getId().equals("2")){
                        mAMapTitlePresenter.setTitleCityView(this);
                    }
                    mAMapTitlePresenter.setSeachTitleCity(MapProjectData.getInstance().mCity);
                }else{
                    mAMapTitlePresenter.setSeachTitleCity("");
                }
            }else if(topCenter.getId().equals("2")){
                controlTitleView(1);
                Log.e("wlj","--titleName:" + MapProjectData.getInstance().titleName);
                mAMapTitlePresenter.setTitleView(MapProjectData.getInstance().titleName);
            }

            // 0 is the value of View.VISIBLE, so the back listener is registered only when the
            // back button is shown; hintLeftView then receives the same value.
            if(MapProjectData.getInstance().mTitleBackVisibility == 0){
                mAMapTitlePresenter.registerTitleLeftListener(this);
            }
            mAMapTitlePresenter.hintLeftView(MapProjectData.getInstance().mTitleBackVisibility);
            // A single right item gets its own icon chosen by id "1", "2" or "3". Two or more
            // items share the "more" icon with id "0" and open the popup; 0 and 8 passed to
            // hintRightView are the values of View.VISIBLE and View.GONE.
            if(topRights != null && topRights.size()>0){
                mAMapTitlePresenter.hintRightView(0);
                if(topRights.size() == 1){
                    CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopRightBean topRight = topRights.get(0);
                    if(topRight.getId().equals("1")){
                        mAMapTitlePresenter.setTitleRightRes((topRight.getId()),R.drawable.amap_title_right_scan);
                    }else if(topRight.getId().equals("2")){
                        mAMapTitlePresenter.setTitleRightRes((topRight.getId()),R.drawable.amap_title_right_apply);
                    }else if(topRight.getId().equals("3")){
                        mAMapTitlePresenter.setTitleRightRes((topRight.getId()),R.drawable.amap_title_right_change);
                    }
                }else{
                    // initTitleMenu has to run before notifyDataSetChanged, because it creates
                    // mTitleMenuAdapter on first use.
                    initTitleMenu();
                    mAMapTitlePresenter.setTitleRightRes("0",R.drawable.amap_title_more);
                    // Clearing and refilling in place keeps the adapter bound to the same list.
                    // For example, a config with items 1 and 2 after an earlier 1, 2, 3 leaves
                    // exactly two rows.
                    if(mTopRights.size() > 0){
                        mTopRights.clear();
                    }
                    mTopRights.addAll(topRights);
                    mTitleMenuAdapter.notifyDataSetChanged();

                    if(mOnTitleListener != null){
                        mOnTitleListener.setTitleRightMenuData(topRights);
                    }
                }
                // This view handles the right button in both the single-icon case and the menu
                // case.
                registerTitleRightListener(this);
            }else{
                mAMapTitlePresenter.hintRightView(8);
            }
        }
    }

    /**
     * Type 1 binds the detail stub and type 2 the search stub; any other value binds neither but
     * still calls initTitleView.
     */
    public void controlTitleView(int type){
        int detailType = 1;
        int sahType = 2;
        if(type == detailType){
            mAMapTitlePresenter.setmGroupView(type,vsDetailView);
        }else if(type==sahType){
            mAMapTitlePresenter.setmGroupView(type,vsSeachView);
        }
        initTitleView();
    }

    /**
     * Casts the context to Activity, so this view needs an Activity context. The popup is 116dp
     * wide, is focusable, and has a background drawable set.
     */
    public void initTitleMenu(){
        if(mTitleMenuPop == null){
            View view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.popup_amap_title_menu,null);
            RecyclerView rvMenu = (RecyclerView)view.findViewById(R.id.rv_menu);
            view.setLayoutParams(new FrameLayout.LayoutParams(TextUtil.dp2px(mContext,116.0F),FrameLayout.LayoutParams.WRAP_CONTENT));
            rvMenu.setLayoutManager(new LinearLayoutManager(mContext));
            mTitleMenuAdapter = new TitleMenuAdapter(mContext,this,mTopRights);
            rvMenu.setAdapter(mTitleMenuAdapter);
            mTitleMenuPop = new PoPWindow(view,TextUtil.dp2px(mContext,116.0F),FrameLayout.LayoutParams.WRAP_CONTENT,false);
            mTitleMenuPop.setFocusable(true);
            mTitleMenuPop.setBackgroundDrawable(new BitmapDrawable());
            mTitleMenuPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void initTitleView(){
        mAMapTitlePresenter.initTitleView();
    }

    public void registerTitleRightListener(OnClickListener onClickListener){
        mAMapTitlePresenter.registerTitleRightListener(onClickListener);
    }

    public void setSeachTitleCity(String city){
        mAMapTitlePresenter.setSeachTitleCity(city);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_title_detail_right || v.getId() == R.id.iv_title_seach_right){

            // tag "0" marks the overflow button that opens the menu popup
            if(v.getTag().equals("0")){
                // The x offset pulls the 116dp popup left so that its right edge sits 12dp past
                // the button's center. For example, at 3x density (348px popup, 36px margin) and a
                // 96px button, the offset is -(348-36-48) = -264px.
                mTitleMenuPop.showAsDropDown(v,-(TextUtil.dp2px(mContext,116.0F)-
                        TextUtil.dp2px(mContext,12.0F)-v.getMeasuredWidth()/2),0);
            }else{
                toMenuActivity(v.getTag().toString());
            }
        }else if(v.getId() == R.id.iv_title_detail_left || v.getId() == R.id.iv_title_seach_left){
            ((Activity)mContext).finish();
        }
        else if(v.getId() == R.id.tv_title_seach_city){
            // The area picker is reached only when an ISettledPlatformInterface implementation is
            // registered; otherwise tapping the city does nothing.
            ISettledPlatformInterface platformInterface = (ISettledPlatformInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
                    "ISettledPlatformInterface", null);
            if (platformInterface != null) {
                IStartChangeAreaInterface iStartChangeArea = (IStartChangeAreaInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
                        "IStartChangeAreaInterface", null);
                AreaDto mAreaDto;
                if (iStartChangeArea != null) {
                    AppSystem systemTool = AppSystem.getInstance();
                    // The starting area code comes from the storeArea entry of storeConfigure.xml
                    // in assets, resolved through IStartChangeAreaInterface. Without that
                    // component the picker opens with an empty code.
                    mAreaDto = iStartChangeArea.getAreaByCode(systemTool.readXMLFromAssets("storeConfigure.xml", "storeArea"));
                    platformInterface.toChangeAreaAcitivty(mFragment, 1002, mAreaDto.getCode(), true);
                } else {
                    platformInterface.toChangeAreaAcitivty(mFragment, 1002, "", true);
                }
            }
        }
    }

    /**
     * Ids "1" and "2" forward to the scan and apply-store callbacks when a listener is set; any
     * other id does nothing here.
     */
    private void toMenuActivity(String id){
        if(id.equals("1")){
            if(mOnTitleListener != null){
                mOnTitleListener.toScanActivity();
            }
        }else if(id.equals("2")){
            if(mOnTitleListener != null){
                mOnTitleListener.toApplyStore();
            }
        }else if(id.equals("3")){
        }
    }

    /**
     * A menu tap runs the same routing as a single right icon and then closes the popup.
     */
    @Override
    public void onItemClick(String id) {
        toMenuActivity(id);
        if(mTitleMenuPop != null){
            mTitleMenuPop.dismiss();
        }
    }

    /**
     * The search text isn't read; the decorate view, when set, just reloads its map data.
     */
    @Override
    public void toBackSeackContent(String content) {
        if(mAmapDecorateView != null){
            mAmapDecorateView.refreshAmapData();
        }
    }

    /**
     * Host callbacks. setTitleRightMenuData receives the same list the popup shows, whenever there
     * are two or more right items.
     */
    public interface OnTitleListner{
        void toChangeStoreActivity(Context context,String AreaCode,String AreaName,String isReplenshStore,int requestCode);
        void toApplyStore();
        void toScanActivity();
        void setTitleRightMenuData(List<CategoryMapData.ContentBean.MapInfoListBean.LayoutConfigBean.TopRightBean> topRights);
    }
}
