/*
 * Drives the home page's image carousel. With more than one entry, the page count is
 * Integer.MAX_VALUE, and each position is folded back onto the entries with a modulo so the
 * carousel can be swiped endlessly. Each page is a new full-size ImageView that loads its entry's
 * picture and carries a click listener. A click of type 0 opens the entry's link in a web view
 * component found at run time. A click of type 1 posts a TurnViewClickEvent, and a toast is shown
 * when the business type is not supported.
 */
package com.jh.qgp.goods.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.app.util.BaseToast;
import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.qgp.goods.dto.CarouselResDto;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class FirstPagerHeaderViewAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument, which must be non-null because
     * getCount reads its size.
     */
    private List<CarouselResDto> carouselResDtos = new ArrayList<CarouselResDto>();


    public FirstPagerHeaderViewAdapter(Context mContext, List<CarouselResDto> adsDataList) {
        this.mContext = mContext;
        this.carouselResDtos = adsDataList;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView that instantiateItem added for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With 3 entries this gives Integer.MAX_VALUE; with 1 or 0 entries it gives that count, so
        // no looping happens.
        return carouselResDtos.size()>1 ? Integer.MAX_VALUE : carouselResDtos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Position 7 with 3 entries maps to entry 1; getCount is 0 for an empty list, so this
        // division is never reached with size 0.
        int pos = position % carouselResDtos.size();
        imageView.setOnClickListener(new OnClickAdsListener(carouselResDtos.get(pos)));
        ImageLoader.load(mContext, imageView, carouselResDtos.get(pos).getImageUrl(), R.drawable.qgp_load_img_fail);
        view.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }


    /**
     * Looks up the web view starter by component name and interface name; when none is registered,
     * it only prints an error and opens nothing.
     */
    private void startJHWebview(Context context, JHWebViewData jhWebViewData, boolean showRightMenu) {
        IStartJHWebViewActivity startJHWebViewActivityImpl = (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(
                JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
        if (null != startJHWebViewActivityImpl) {
            startJHWebViewActivityImpl.startJHWebViewActivity(context, jhWebViewData, showRightMenu);
        } else {
            System.err.println("start jhwebactivity error");
        }
    }

    class OnClickAdsListener implements View.OnClickListener {
        private CarouselResDto carouselsBean;

        public OnClickAdsListener(CarouselResDto adsDataList) {
            this.carouselsBean = adsDataList;
        }

        @Override
        public void onClick(View v) {
            // Type 0 opens the link and type 1 posts an event; any other value does nothing.
            if(carouselsBean.getTurnViewType() == 0){
                JHWebViewData jhWebViewData = new JHWebViewData();
                jhWebViewData.setUrl(carouselsBean.getLinkUrl());
                jhWebViewData.setTitle(carouselsBean.getTitle());
                startJHWebview(mContext, jhWebViewData, true);
            }else if(carouselsBean.getTurnViewType() == 1){
                TurnViewClickEvent turnEvent = new TurnViewClickEvent();
                // The activity is set only when the context is an Activity.
                if(mContext instanceof Activity){
                    turnEvent.setActivity((Activity)mContext);
                }
                // valueOf throws IllegalArgumentException for a name that is not a constant of the
                // enum; the click then ends with a toast.
                try {
                    turnEvent.setBizType(TurnViewConstants.TurnViewBizType.valueOf(carouselsBean.getBizType()));
                } catch (IllegalArgumentException e) {
                    BaseToast.getInstance(mContext, "不支持此功能!").show();
                    return;
                }
                TurnViewsDTO tvd = new TurnViewsDTO();
                tvd.setBizType(carouselsBean.getBizType());
                tvd.setBizJsonStr(carouselsBean.getBizJsonStr());
                tvd.setTitle(carouselsBean.getTitle());
                tvd.setPartId("00000000-0000-0000-0000-000000000000");
                turnEvent.setTurnViewsDTO(tvd);
                // The event is posted only when postEventPro returns true; otherwise the user sees
                // the unsupported toast.
                if(EventControler.getDefault().postEventPro(turnEvent)){
                    EventControler.getDefault().post(turnEvent);
                }else{
                    BaseToast.getInstance(mContext, "不支持此功能!").show();
                }
            }
        }
    }
}
