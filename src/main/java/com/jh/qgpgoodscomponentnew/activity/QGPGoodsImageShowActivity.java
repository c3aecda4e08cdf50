/*
 * Full-screen pager for goods pictures. startViewPic passes a picture list and a start index as
 * extras; onCreate reads them, hands the list to the pager adapter, and shows a page indicator
 * when there are two or more pictures. A single tap on a photo closes the screen, and a long press
 * opens a popup for the tapped view's tag. The adapter's mFileOpenInterface, when present, is
 * paused on pause or when a page other than 0 is selected, and its video is destroyed with the
 * activity. Entering and leaving the screen are reported to data collection.
 */
package com.jh.qgpgoodscomponentnew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jh.collect.manager.DataCollectManager;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.image.imageswitch.HackyViewPager;
import com.jh.common.image.imageswitch.PhotoViewAttacher;
import com.jh.qgp.goods.dto.MyPictures;
import com.jh.qgp.goods.view.GoodsShowPopView;
import com.jh.qgp.goods.view.IndicatorDrawable_;
import com.jh.qgpgoodscomponentnew.adapter.ImageSwitchViewPagerAdapter;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.util.List;

public class QGPGoodsImageShowActivity
  extends BaseCollectActivity
{
  private Context context;
  private int currentIndex = 0;
  private IndicatorDrawable_ home_incidator;
  private ImageSwitchViewPagerAdapter imageAdapter;
  /**
   * Opens a popup built from the view's tag, cast to String. Any exception is swallowed, and false
   * is returned either way.
   */
  private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener()
  {
    public boolean onLongClick(View view)
    {
      try
      {
        new GoodsShowPopView(QGPGoodsImageShowActivity.this.context, QGPGoodsImageShowActivity.this.parent, (String)view.getTag()).show();
        return false;
      }
      catch (Exception e) {}
      return false;
    }
  };
  private View parent;
  private List<MyPictures> paths = null;
  private HackyViewPager viewPager;
  
  private PhotoViewAttacher.OnPhotoTapListener onClickListener = new PhotoViewAttacher.OnPhotoTapListener()
  {
    public void onPhotoTap(View view, float x, float y)
    {
      QGPGoodsImageShowActivity.this.finish();
    }
  };
  
  /**
   * The list is cast to Serializable, so a list type that is not serializable throws
   * ClassCastException here.
   */
  public static void startViewPic(Context context, List<MyPictures> paths, int postion)
  {
    Intent intent = new Intent();
    intent.setClass(context, QGPGoodsImageShowActivity.class);
    intent.putExtra("paths", (Serializable)paths);
    intent.putExtra("currentIndex", postion);
    context.startActivity(intent);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Requests a window with no title bar; it must come before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.qgp_activity_detail_image_show);
    // From API 21 onward, the window is flagged hardware accelerated.
    if (Build.VERSION.SDK_INT >= 21) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
    this.context = this;
    Intent intent = getIntent();
    // Without extras, paths stays null and currentIndex stays 0, and the adapter gets a null list.
    if ((intent != null) && (intent.getExtras() != null))
    {
      this.paths = ((List)intent.getSerializableExtra("paths"));
      this.currentIndex = intent.getIntExtra("currentIndex", 0);
    }
    this.viewPager = ((HackyViewPager)findViewById(R.id.vp));
    this.home_incidator = ((IndicatorDrawable_)findViewById(R.id.home_incidator));
    this.parent = findViewById(R.id.root);
    this.imageAdapter = new ImageSwitchViewPagerAdapter(this, this.paths, R.layout.image_switcher_item);
    this.imageAdapter.setPhotoOnClickListener(this.onClickListener, this.onLongClickListener);
    this.viewPager.setAdapter(this.imageAdapter);
    this.viewPager.addOnPageChangeListener(new MyPageChangeListener());
    // With 3 pictures the indicator gets 3 pages. Page 0 is set explicitly because selecting the
    // item the pager is already on does not fire onPageSelected.
    if ((this.paths != null) && (this.paths.size() > 1))
    {
      this.home_incidator.setPageNumber(this.paths.size());
      this.home_incidator.setVisibility(View.VISIBLE);
      if (this.currentIndex == 0) {
        this.home_incidator.setPage(0);
      }
    }
    else
    {
      this.home_incidator.setVisibility(View.GONE);
    }
    this.viewPager.setCurrentItem(this.currentIndex);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // Releases the adapter's video player when it has one.
    if (this.imageAdapter.mFileOpenInterface != null) {
      this.imageAdapter.mFileOpenInterface.destroyVideo();
    }
  }
  
  protected void onPause()
  {
    super.onPause();
    // Exit is reported with the same page code that onResume uses for entry.
    DataCollectManager.collectDataExitPager("0x0016");
    if ((this.imageAdapter.mFileOpenInterface != null) && (this.imageAdapter.mFileOpenInterface.isPlaying())) {
      this.imageAdapter.mFileOpenInterface.pauseVideo();
    }
  }
  
  protected void onResume()
  {
    super.onResume();
    DataCollectManager.collectDataEntrancePager("0x0016");
  }
  
  private class MyPageChangeListener
    implements ViewPager.OnPageChangeListener
  {
    private MyPageChangeListener() {}
    
    public void onPageScrollStateChanged(int state) {}
    
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    
    public void onPageSelected(int position)
    {
      QGPGoodsImageShowActivity.this.home_incidator.setPage(position);
      // Any page except 0 pauses a playing video; returning to page 0 does not resume it.
      if ((position != 0) && (QGPGoodsImageShowActivity.this.imageAdapter.mFileOpenInterface != null) && (QGPGoodsImageShowActivity.this.imageAdapter.mFileOpenInterface.isPlaying())) {
        QGPGoodsImageShowActivity.this.imageAdapter.mFileOpenInterface.pauseVideo();
      }
    }
  }
}
