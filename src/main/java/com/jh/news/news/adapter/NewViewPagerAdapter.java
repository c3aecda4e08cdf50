/*
 * Keeps one view per page position in tmpViews and never detaches pages in destroyItem; it only
 * records which pager each one belonged to. Each instantiateItem queues a destroy message 2000 ms
 * later for that position, and destoryData then hides and detaches cached views 10 or more
 * positions away. Those keys stay in tmpViews with null, so the next visit rebuilds them.
 * isLoadedMap records which positions already have data. Page 0 data is requested through
 * handlerLoad after 500 ms, at most once while isFirst is set. Subclasses supply count, views,
 * category ids and context by overriding hooks that here return 0, null or false.
 */
package com.jh.news.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jh.news.imageandtest.linkpager.interfaces.ILinkPager;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.YueLoadIdInterfave;
import com.jh.news.news.view.ChildViewPager;
import com.pelmedor.categoryinterface.interfaces.ICategoryStoryView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 这个Adapter 可以适合mvp的CatigoryStoryView
 */
public class NewViewPagerAdapter extends PagerAdapter {

    /**
     * Layout resource inflated by initView for plain pages, set through setViewId.
     */
    private int id_2;

    /**
     * tmpViews 为当前的view 的集合
     * key 为页面位置
     * value 为该位置的 view
     */
    private HashMap<Integer, View> tmpViews = new HashMap<Integer, View>();

    private List<View> recycleViewsMVP = new ArrayList<View>();
    /**
     * Maps a page view to the pager passed with it to destroyItem, so destoryData can later detach
     * it from that container; an entry exists only for views the pager has asked to destroy.
     */
    private Map<Object, View> recycleViewsMap = new HashMap<Object, View>();

    private ILoadProNextPartInfo loadInfo;
    private ILoadDestoryNextPartInfo destoryPart;

    /**
     * Checked before each entry in destoryData; setting it false through setClearRecycle or the
     * second resetData stops a pass that is in progress.
     */
    private boolean isClearRecycle;
    private int currentId;
    /**
     * Position to loaded flag; a missing key counts as not loaded, as getLoadMap shows.
     */
    private Map<Integer, Boolean> isLoadedMap = new HashMap<Integer, Boolean>();

    private int time = 2000;//销毁内存timer
    /**
     * Position of the latest instantiateItem call; its pending destroy message is cancelled by the
     * next call.
     */
    private int lastId = 0;
    /**
     * Lets the page 0 load be scheduled once; setFirst(true) allows it again.
     */
    private boolean isFirst = true;

    private YueLoadIdInterfave mYueLoadIdInterfave;
    public void setFirst(boolean isFirst){
        this.isFirst = isFirst;
    }
    public void setLoadedMap(int positon){
        isLoadedMap.put(positon,true);
    }
    public void setYueLoadIdInterfave(YueLoadIdInterfave mYueLoadIdInterfave){
        this.mYueLoadIdInterfave = mYueLoadIdInterfave;
    }
    public Boolean getLoadMap(int positon){
        // Checks for null before unboxing, so a position never marked returns false instead of
        // throwing.
        if(isLoadedMap.get(positon) != null && isLoadedMap.get(positon))
            return true;
        return false;
    }

    /**
     * 延时释放远离当前页的 view，msg.what 为当前位置
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            destoryData(msg.what);
        }

    };

    /**
     * 延时加载 msg.what 位置的页面数据
     */
    private Handler handlerLoad = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view passed may be null if that position was never built or was released.
            if (loadInfo != null)
                loadInfo.loadPart(msg.what, tmpViews.get(msg.what));

        }

    };

    /**
     * 释放与 pos 相距 10 页及以上的 view
     *
     * @param pos
     */
    private void destoryData(int pos) {
        // Cached entries are overwritten with null instead of removed, because a put on an
        // existing key is not a structural change and keeps the iterator valid. Removing them
        // would throw ConcurrentModificationException.
        isClearRecycle = true;
        Iterator iter = tmpViews.entrySet().iterator();
        while (iter.hasNext()) {
            if (!isClearRecycle) {
                break;
            }
            Map.Entry en = (Map.Entry) iter.next();
            // With pos 15, keys 0 to 5 and 25 and up are released, and keys 6 to 24 are kept.
            if (Math.abs((int) (en.getKey()) - pos) >= 10) {
                if (en.getValue() != null && destoryPart != null) {
                    destoryPart.destroyPart((int) en.getKey(), (View) en.getValue());
                    ((View) en.getValue()).setVisibility(View.GONE);
                }
                if (recycleViewsMap.get(en.getValue()) != null)
                    ((ViewPager) recycleViewsMap.get(en.getValue())).removeView((View) en.getValue());

                // The null value makes instantiateItem build a fresh view, and the false flag
                // marks its data for reloading.
                tmpViews.put((int)en.getKey(),null);
                isLoadedMap.put((int) en.getKey(),false);
            }
        }
    }

    public void setClearRecycle() {
        isClearRecycle = false;
    }

    /**
     * @param destoryPart
     */
    public void setDestoryPart(ILoadDestoryNextPartInfo destoryPart) {
        this.destoryPart = destoryPart;
    }

    public interface ILoadDestoryNextPartInfo {
        public void destroyPart(int pos, View view);
    }

    public interface ILoadProNextPartInfo {

        public void loadPart(int pos, View view);

    }

    /**
     * @return
     */
    public ILoadProNextPartInfo getLoadInfo() {
        return loadInfo;
    }

    /**
     * @param loadInfo
     */
    public void setLoadInfo(ILoadProNextPartInfo loadInfo) {
        this.loadInfo = loadInfo;
    }

    /**
     * The view stays attached, so swiping back reuses it; only destoryData detaches far pages.
     */
    @Override
    public void destroyItem(View pager, int position, Object object) {
        //这里重写父类方法，不进行移除view，只记录 object 对应的容器
        recycleViewsMap.put(object, pager);

    }

    @Override
    public int getItemPosition(Object object) {
        // Views no longer in tmpViews report POSITION_NONE, so notifyDataSetChanged makes the
        // pager drop and rebuild them.
        return tmpViews.containsValue(object) ? PagerAdapter.POSITION_UNCHANGED
                : PagerAdapter.POSITION_NONE;
    }

    @Override
    public void finishUpdate(View view) {

    }

    public HashMap<Integer, View> getTmpViews() {
        return tmpViews;
    }

    /**
     * @param position
     * @return
     */
    public View getView(int position) {
        return tmpViews.get(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);

    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);

    }

    public void resetData(ViewGroup container, int position) {
        // Every cached view is hidden and then forgotten; views are not detached here, and the
        // next instantiateItem for each position builds a new one.
        Iterator iter = tmpViews.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry en = (Map.Entry) iter.next();
            if (en.getValue() != null) {
                ((View) en.getValue()).setVisibility(View.GONE);
            }
        }


        tmpViews.clear();
        recycleViewsMVP.clear();
        isLoadedMap.clear();
    }

    /**
     * 清空其他页面数据，只保留 mTabLastIndex 处的 view 并放到 mCurrentIndex
     *
     * @param mTabLastIndex 当前分类索引
     * @param mCurrentIndex 经过换算后的实际ViewPager索引
     */
    public void resetData(ChildViewPager container, int mTabLastIndex, int mCurrentIndex) {
        // Keeps one view and moves it: with tab index 2 and index 7, the view cached at key 2
        // becomes the only entry, under key 7. Its loaded flag is cleared too, so getLoadMap(7)
        // returns false.
        View view = tmpViews.get(mTabLastIndex);
        tmpViews.clear();
        recycleViewsMVP.clear();
        isLoadedMap.clear();
        isClearRecycle = false;
        tmpViews.put(mCurrentIndex, view);

    }

    @Override
    public Object instantiateItem(View pager, int position) {

        // Only the newest call's destroy message stays queued, so fast swiping runs one cleanup,
        // 2000 ms after the last page is built.
        handler.removeMessages(lastId);

        // Once a page past 1 is built, any pending page 0 load is dropped.
        if (position > 1) handlerLoad.removeMessages(0);

        handler.sendEmptyMessageDelayed(position,time);

        if (mYueLoadIdInterfave!=null)
            mYueLoadIdInterfave.returnLoadId(position);//通过接口发送当前的id

        View view=null;
        // A cached view may still be attached because destroyItem does not detach it; addView then
        // throws, and the exception is caught and printed.
        if (tmpViews.get(position) != null) {
            try {
                ((ViewPager) pager).addView(tmpViews.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastId = position;


            view = tmpViews.get(position);

        } else {
            try {
                view = initView(position);
                tmpViews.put(position, view);
                // MVP pages must implement ICategoryStoryView; they get their category ids and
                // activity only when first built, not on reuse.
                if (isMVPPager(position)) {

                    ICategoryStoryView sView = (ICategoryStoryView) view;
                    if (sView != null) {
                        sView.setCategoryId(getCategoryId(position));
                        sView.setParentCategoryId(getParentCategoryId(position));
                        sView.setParentActivity(getParentActivity());
                    }
                }

                setTag(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // isFirst is cleared only when the load is actually scheduled, so calls made while
        // loadInfo is null or before position 0 is built keep it pending.
        if (isFirst){
            if ( (isLoadedMap.get(position) == null
                    || !isLoadedMap.get(position)) && position==0){
                if (loadInfo != null) {
                    handlerLoad.sendEmptyMessageDelayed(0, 500);
                    isFirst = false;
                }
            }
        }

        // The same view is added again here for both branches; a failed add is caught, and the
        // view is still returned as the page key.
        if (view!=null)
		try {
			((ViewPager) pager).addView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
        lastId = position;
        return view;
    }

    /**
     * @return
     */
    public List<ReturnNewsDTO> getmNews() {
        return null;
    }

    /**
     * 供子类为新建的 view 设置 tag
     */
    protected void setTag(View view){}

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setViewId(int id) {
        id_2 = id;
    }

    /**
     * @param pos
     * @return boolean
     */
    public boolean isMVPPager(int pos) {
        // Default false, so initView takes the inflate branch unless a subclass overrides this.
        return false;
    }

    public boolean isLinkPager(int pos) {
        return false;
    }

    public ILinkPager getLinkView(int position) {
        return null;
    }

    public ICategoryStoryView getMVPView(int position) {
        return null;
    }

    public void initCategoryStoryView(int pos, ICategoryStoryView sView) {

    }

    public String getCategoryId(int pos) {
        return null;
    }

    public String getParentCategoryId(int pos) {
        return null;
    }

    public Activity getParentActivity() {
        return null;
    }

    public void setCurrentId(int id) {
        currentId = id;
    }

    /**
     * Picks the view source: MVP and link pages come from subclass hooks, and other pages are
     * inflated from id_2. Only inflated pages show their loading view and get a false loaded flag.
     * getContext must be overridden to give inflation a context.
     */
    public View initView(int pos) {

        View view;
        if (isMVPPager(pos)) {

            view = getMVPView(pos);

        } else if (isLinkPager(pos)) {
            view = getLinkView(pos);
        } else {

            view = View.inflate(getContext(), id_2, null);
            View loadingView = view.findViewById(R.id.vpItemLoading);
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);
            isLoadedMap.put(pos,false);
        }
        return view;
    }

    public Context getContext() {

        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {

        // Zero pages until a subclass overrides this.
        return 0;
    }

}
