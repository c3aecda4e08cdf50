/*
 * Shows a paged strip of recommended goods for one item on the goods detail screen, six goods per
 * page, with a row of bar indicators under the pager. The constructor prepares the fragment list,
 * wires a controller and model to the event controller from CoreApi, and requests recommendations
 * for the item id. The answer comes back as a ShoppingCartRecommendEvent matched by its model tag.
 * On success the goods are cut into fragments, the layout is inflated into the parent, and the
 * pager and indicators are built. onActivityDestory unregisters this object from the event
 * controller.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.eventControler.EventControler;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.yjrecommend.RecommendGoodsListViewController;
import com.jh.qgp.goods.yjrecommend.RecommendGoodsListViewModel;
import com.jh.qgp.goods.yjrecommend.ShoppingCartRecommendEvent;
import com.jh.qgp.goods.yjrecommend.YJRecommendResDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.qgpgoodscomponentnew.fragment.GoodsMoreRecommendedFragment;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsMoreRecommendedView implements CurrentGoodsStateView, InitViews {
    private LinearLayout qgp_ll_indicator,buyAndShopcartLLSecond;
    private ViewPager vp_more_recommend;
    private List<ImageView> mImageList = new ArrayList<ImageView>(); // 点点
    private Context mContext;
    private int pageNum;
    private List<YJRecommendResDTO.YJRecommendDTO> recommendDataList;
    private View view;
    private List<Fragment> mFragments;
    protected EventControler mEventHandler;
    private RecommendGoodsListViewController mController;
    private RecommendGoodsListViewModel model;
    /**
     * Index of the indicator bar that is currently highlighted, kept so onPageSelected can reset
     * it to the plain colour.
     */
    private int lastPosition = 0;
    private QGPGoodsDetailNewActivity qgpGoodsDetailNewActivity;
    private String itemId;
    /**
     * Container the inflated layout is added to; it is hidden when the request fails or returns no
     * goods.
     */
    private ViewGroup mParent;

    public GoodsMoreRecommendedView(QGPGoodsDetailNewActivity qgpGoodsDetailNewActivity, ViewGroup parent, String itemId) {
        mContext = qgpGoodsDetailNewActivity;
        this.qgpGoodsDetailNewActivity = qgpGoodsDetailNewActivity;
        this.mParent = parent;
        this.itemId = itemId;
        // mFragments is created first because the event handler clears and fills it, and initMVC
        // registers this object before getDataByNet sends the request.
        setViews();
        initMVC(mContext, "");
        getDataByNet();
    }

    /**
     * The constructor passes an empty shop id; the model object created here later serves as the
     * tag that identifies this view's responses in onEventMainThread.
     */
    private void initMVC(Context mContext, String shopId) {
        mController = new RecommendGoodsListViewController(mContext);
        mController.setEventHandler(CoreApi.getInstance().getEventControler());
        model = new RecommendGoodsListViewModel();
        model.setHomeShopId(shopId);
        mController.setmIBaseModel(model);
        CoreApi.getInstance().getEventControler().register(this);

    }

    /**
     * 获取推荐商品数据
     */
    private void getDataByNet() {
        // With an empty or null item id no request is sent, and the parent's visibility is left as
        // it was.
        if (!TextUtils.isEmpty(itemId)) {
            mController.getShoppongCartRecommendItems2(false,
                    ActionModeEnum.INIT_LOAD, "detailPage", itemId);
        }
    }

    public void onEventMainThread(ShoppingCartRecommendEvent event) {
        // The event controller comes from CoreApi rather than from this view, so only events
        // tagged with this view's own model are handled.
        if (event.getTag() != null && event.getTag().equals(model)) {

            if (
                    event.getMode().equals(ActionModeEnum.UP_LOAD)) {

            }

            // A failed request or an empty list hides the whole parent.
            if (event.isSuccess() && !DataUtils.isListEmpty(model.getRecommendData())) {
                recommendDataList = model.getRecommendData();
                // Integer division keeps only full pages: 14 goods give pageNum 2, and goods 12
                // and 13 appear on no page. With fewer than six goods pageNum is 0, so the
                // fragment list is only cleared and nothing is shown or hidden.
                pageNum = recommendDataList.size()/ 6;
                mFragments.clear();
                if (pageNum != 0) {
                    for(int i=0;i<pageNum;i++){
                        List<YJRecommendResDTO.YJRecommendDTO> dto = new ArrayList<>();
                        //下标处理
                        int max =0;
                        // Page i takes indices i*6 through max inclusive, so with 14 goods page 1
                        // takes indices 6 to 11.
                        if(i*6 + 5 < recommendDataList.size()){
                            max = i*6 + 5;
                        }else{
                            max = recommendDataList.size();
                        }
                        for(int j= i*6;j <= max;j++){
                            dto.add(recommendDataList.get(j));
                        }
                        mFragments.add(new GoodsMoreRecommendedFragment(dto));
                    }
                    // The layout is inflated only once data has arrived, so the views exist before
                    // the listener, adapter and indicators use them.
                    getViews();
                    setListeners();
                    mParent.setVisibility(View.VISIBLE);
                    vp_more_recommend.setAdapter(new GoodsMoreRecommendedAdapter(qgpGoodsDetailNewActivity.getSupportFragmentManager()));
                    // The indicators are built from the same pageNum as the fragments, so there is
                    // one bar per page.
                    setIndicator(pageNum);
                }
            }else{
                mParent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getViews() {
        view = LayoutInflater.from(mContext).inflate(R.layout.qgp_goods_more_recommended, null);
        vp_more_recommend = (ViewPager) view.findViewById(R.id.vp_more_recommend);
        qgp_ll_indicator = (LinearLayout) view.findViewById(R.id.qgp_ll_indicator);
        mParent.addView(view);
    }

    @Override
    public void setViews() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void setListeners() {
        vp_more_recommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Highlights the bar for the new page and resets the previously selected one; the
                // child count check skips positions that have no bar.
                if (qgp_ll_indicator.getChildCount()>position) {
                    qgp_ll_indicator.getChildAt(position).setBackgroundColor(mContext.getResources().getColor(R.color.goods_d92222));
                    qgp_ll_indicator.getChildAt(lastPosition).setBackgroundColor(mContext.getResources().getColor(R.color.goods_dddddd));
                    lastPosition = position;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityDestory() {
        // Unregistering and dropping the activity references stops the event controller from
        // reaching this view after the screen is gone.
        CoreApi.getInstance().getEventControler().unregister(this);
        mContext = null;
        qgpGoodsDetailNewActivity = null;
    }

    @Override
    public void updateCheckAfterUI() {

    }

    /**
     * 设置指示器
     */
    private void setIndicator(int total) {
        // Old bars are removed first so repeated calls do not stack them.
        qgp_ll_indicator.removeAllViews();
        for (int i = 0; i < total; i++) {
            ImageView view = new ImageView(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.goods_dddddd));

            // Each bar is 30 by 6 pixels, and every bar except the first gets a 20 pixel left gap.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 6);

            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 13), DensityUtil.dip2px(mContext, 2));
            mLayoutParams.setMargins(DensityUtil.dip2px(mContext, 12), 0, 0, 0);
            if (i != 0) {
                layoutParams.leftMargin = 20;
            }
            qgp_ll_indicator.addView(view, layoutParams);
        }
        // The first page starts selected; the only caller passes a total of at least one, so child
        // 0 exists.
        qgp_ll_indicator.getChildAt(0).setBackgroundColor(mContext.getResources().getColor(R.color.goods_d92222));
    }

    /**
     * Serves the fragments in mFragments by position, so the page count equals the number of full
     * pages of six.
     */
    class GoodsMoreRecommendedAdapter extends FragmentPagerAdapter {
        public GoodsMoreRecommendedAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
