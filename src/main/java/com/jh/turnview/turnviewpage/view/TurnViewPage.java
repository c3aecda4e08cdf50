/*
 * A ViewPager that shows a carousel of TurnViewsDTO pages and hands almost all of its logic to a
 * TurnViewPagerPresenter. In return it serves as that presenter's view through the IVTurnViewPage
 * callbacks. Data, refresh and destroy calls go straight to the presenter, and the presenter
 * drives paging, the adapter and visibility back through this class. Touch events are reported to
 * the presenter before normal dispatch. The presenter also makes the intercept decision and can
 * fall back on the stock ViewPager logic.
 */
package com.jh.turnview.turnviewpage.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnview.view.YJTurnView;
import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnview.turnviewpage.interfaces.ITurnViewPage;
import com.jh.turnview.turnviewpage.interfaces.IVTurnViewPage;
import com.jh.turnview.turnviewpage.presenter.TurnViewPagerPresenter;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public class TurnViewPage extends ViewPager implements ITurnViewPage, IVTurnViewPage {

  private TurnViewPagerPresenter presenter;

  public TurnViewPage(Context context, IVTurnView tv, int turnViewType) {
    super(context);
    init(context, tv, turnViewType);
  }

  public TurnViewPage(Context context, AttributeSet attrs, IVTurnView tv, int turnViewType) {
    super(context, attrs);
    init(context, tv, turnViewType);
  }

  /**
   * The presenter must exist before the listener or the touch handlers fire, so it is built first.
   * Its init runs last, after the scroller, layout params and listener are in place.
   */
  private void init(Context context, final IVTurnView tv, int turnViewType) {
    presenter = new TurnViewPagerPresenter(context, TurnViewPage.this, tv, turnViewType);
    // 设置布局属性
    AbsListView.LayoutParams param3 = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    ViewPagerScroller viewPagerScroller = new ViewPagerScroller(context);
    viewPagerScroller.initViewPagerScroll(TurnViewPage.this);
    setLayoutParams(param3);
    // Page selection goes to the presenter. Scroll progress goes only to an IVTurnView that is
    // also a YJTurnView.MyPageScrollClass, and other views get nothing.
    addOnPageChangeListener(new OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        presenter.onPageSelected(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (tv instanceof YJTurnView.MyPageScrollClass) {
          YJTurnView.MyPageScrollClass scrollListener = (YJTurnView.MyPageScrollClass) tv;
          scrollListener.getMyScroll(position, positionOffset);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    presenter.init();
  }

  public void setTurnData(List<TurnViewsDTO> turnviewlist) {
    presenter.setTurnData(turnviewlist);
  }

  @Override
  public void changeCurrentPosition(int pos) {
    setCurrentItem(pos);
  }

  @Override
  public void refresh() {
    presenter.refresh();
  }

  @Override
  public void destroy() {
    presenter.destroy();
  }

  @Override
  public void setTurnViewVisibility(int visibility) {
    setVisibility(visibility);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return presenter.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Each touch phase is reported to the presenter first. The result of super is returned
    // untouched, so the presenter observes the gesture here but never consumes it.
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        presenter.motionEventDown(ev);
        break;
      case MotionEvent.ACTION_MOVE:
        presenter.motionEventMove(ev);
        break;
      case MotionEvent.ACTION_UP:
        presenter.motionEventUp();
        break;
      case MotionEvent.ACTION_CANCEL:
        presenter.motionEventCancle();
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void setViewPageAdapter(TurnViewPagerAdapter adapter) {
    setAdapter(adapter);
  }

  @Override
  public boolean onInterceptTouchEventSuper(MotionEvent ev) {
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public void requestDisallowInterceptTouchEventParent(boolean disallowIntercept) {
    // The pager must be attached to a parent, since getParent is used without a check.
    getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
  }

  @Override
  public void setCurItemPage(int pos) {
    setCurrentItem(pos);
  }
}
