/*
 * Lists presale bookings with image, name, price, attribute and either a countdown or a start
 * time. A booking whose start has passed and whose end has not shows a live countdown and an
 * active buy button that opens goods detail. One that has not started shows its start time and a
 * grey, unclickable button. Ended bookings are dropped in setPreSellResDTO, during binding, or
 * when their countdown fires. A list sorted by the date comparator is also handed to the
 * seconds-kill notify manager.
 */
package com.jh.qgp.goodsmine.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.base.BaseQGPListViewActivity;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.secondskill.manager.SecondsKillNotifyManager;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsmine.DateComParator;
import com.jh.qgp.goodsmine.activity.MyPresellComdtyActivity;
import com.jh.qgp.goodsmine.dto.precell.PreSellResDTO;
import com.jh.qgp.goodsmine.event.CustomDigitalClockView;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.TimeUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 预售商品列表
 */
@SuppressLint("NewApi")
public class MyPresellComdtyAdapter extends BaseAdapter {

    private BaseQGPListViewActivity context;

    private List<PreSellResDTO> preSellResDTO;

    private DateComParator dateComParator;
    private LayoutInflater inflater;
    /**
     * One holder per inflated row, appended in creation order. ChageData indexes it by data
     * position.
     */
    private List<ViewHodler> hodlers = new ArrayList<ViewHodler>();
    
    private List<PreSellResDTO> preSellResNotify;
    private SecondsKillNotifyManager<PreSellResDTO> manager;


    /**
     * Leaves the comparator, notify list and manager null. setPreSellResDTO uses the manager, so
     * that method needs the two-argument constructor.
     */
    public MyPresellComdtyAdapter(BaseQGPListViewActivity context) {
        this.context = context;
        if(null != context) {
            inflater = LayoutInflater.from(context);
        }
    }

    public MyPresellComdtyAdapter(MyPresellComdtyActivity context, List<PreSellResDTO> preSellResDTO) {
        this.context = context;
        this.preSellResDTO = preSellResDTO;
        if(null != context) {
            inflater = LayoutInflater.from(context);
        }
         
        preSellResNotify = new ArrayList<PreSellResDTO>();
        dateComParator = new DateComParator();
        manager = new SecondsKillNotifyManager<PreSellResDTO>();
        if(null != preSellResDTO){
          // Here the notify list is the same object as the shown list, so sorting it also reorders
          // the rows. setPreSellResDTO sorts a copy instead.
          preSellResNotify = preSellResDTO;  
          Collections.sort(preSellResNotify, dateComParator);
          manager.setNotifyData(preSellResNotify);
        }
    }

    public List<PreSellResDTO> getPreSellResDTO() {

        return preSellResDTO;
    }

    /**
     * Bookings whose end has passed are removed from the given list. A null end time throws.
     */
    public void setPreSellResDTO(List<PreSellResDTO> preSellResDTO) {

        // Loops over a copy, so removing from the given list inside the loop does not throw
        // ConcurrentModificationException. With end 10:00 and server time 10:00 the difference is
        // 0 and the booking is removed.
        for (PreSellResDTO temp : new ArrayList<PreSellResDTO>(preSellResDTO)) {

            long serverTime = CoreApi.getInstance().getServerTime();
            Date endtime = temp.getFlashSaleEndTime();
            if (((endtime.getTime() - serverTime)) <= 0) {

                preSellResDTO.remove(temp);
            }
        }

        // A copy, so sorting it leaves the shown list's order and the old list as they are.
        this.preSellResDTO = preSellResDTO;
        preSellResNotify = new ArrayList<PreSellResDTO>(preSellResDTO);
        Collections.sort(preSellResNotify, dateComParator);
        manager.setNotifyData(preSellResNotify);
    }

    @Override
    public int getCount() {

        // Null-safe: a list never set counts as empty.
        return null != preSellResDTO ? preSellResDTO.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns null for a null or empty list. Any other out-of-range position throws.
        return null != preSellResDTO && preSellResDTO.size() != 0 ? preSellResDTO.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHodler vh = null;
        if (convertView == null) {
            vh = new ViewHodler();
            hodlers.add(vh);
            convertView = inflater.inflate(R.layout.qgp_listview_presell, null);
            vh.image = (ImageView) convertView.findViewById(R.id.qgp_killlist_img);
            vh.time = (TextView) convertView.findViewById(R.id.presell_time);
            vh.name = (TextView) convertView.findViewById(R.id.qgp_killlist_name);
            vh.qgp_presell_attr = (TextView) convertView.findViewById(R.id.qgp_presell_attr);
            vh.price = (TextView) convertView.findViewById(R.id.presell_price);
            vh.go = (Button) convertView.findViewById(R.id.presell_go);
            vh.digital_clockview =(CustomDigitalClockView) convertView.findViewById(R.id.digital_clockview);
            // Set only at inflation, so a recycled row's clock keeps the position it was first
            // created for.
            vh.digital_clockview.setTag(position);
            // The RMB styling is applied once per inflated price view, not on every bind.
            NumberUtils.setRMBShow(context, vh.price);
            convertView.setTag(vh);
            
        } else {
            vh = (ViewHodler) convertView.getTag();
        }
        // Binding runs on every call, recycled rows included, so row content is set again for the
        // current booking.
        initData(preSellResDTO.get(position), vh);
        return convertView;

    }

    private void initData(final PreSellResDTO preSellResDTO, ViewHodler vh) {

        ImageLoader.load(context, vh.image, preSellResDTO.getComdtyPic(), R.drawable.qgp_load_img_fail);
        String name = preSellResDTO.getComdtyName();
        double price = preSellResDTO.getPresellPrice();

        if (!TextUtils.isEmpty(name)) {
            vh.name.setText(name);
        }
        vh.price.setText(NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(price)));
        // The clock receives the end time minus compareServerTime, while the start and end checks
        // below use getServerTime.
        long compareServerTime = CoreApi.getInstance().getcompareServerTime();
        long serverTime = CoreApi.getInstance().getServerTime();
        Date starttime = preSellResDTO.getFlashSaleStartTime();
        Date endtime = preSellResDTO.getFlashSaleEndTime();
        TimeUtils.formatTime(endtime);
        String goodsAttr = preSellResDTO.getGoodsAttr();
       
        if(TextUtils.isEmpty(goodsAttr)){
            vh.qgp_presell_attr.setText("");
        }else {
            vh.qgp_presell_attr.setText(goodsAttr);
        }
        // With start 9:00 and end 10:00: server 9:30 shows the countdown, server 8:00 shows the
        // start time, and server 10:00 drops the booking. A null start or end time throws.
        if ((serverTime - starttime.getTime()) >= 0) {
            if ((endtime.getTime() - serverTime) > 0) {
                vh.time.setVisibility(View.GONE);
                vh.digital_clockview.setVisibility(View.VISIBLE);
                vh.digital_clockview.setEndTime(endtime.getTime()-compareServerTime);
                // The listener is replaced on each bind. When the countdown ends it removes this
                // booking by identity and redraws. It then lets the activity update its footer,
                // and shows the empty-data view if nothing is left.
                vh.digital_clockview.setClockListener(new CustomDigitalClockView.ClockListener() {
                    
                    @Override
                    public void timeEndNotify() {
                        
                        MyPresellComdtyAdapter.this.preSellResDTO.remove(preSellResDTO);
                        MyPresellComdtyAdapter.this.notifyDataSetChanged();
                        MyPresellComdtyAdapter.this.context.setFootView();
                        if(DataUtils.isListEmpty(MyPresellComdtyAdapter.this.preSellResDTO)){
                            MyPresellComdtyAdapter.this.context.ShowNoDataView(true, MyPresellComdtyAdapter.this.context.getResources().getString(R.string.qgp_data_list_null));
                        }
                        
                    }
                    
                    @Override
                    public void remainMinutesNotify(long timeMillis) {
                       
                        
                    }
                });
                vh.go.setClickable(true);
                vh.go.setTextColor(context.getResources().getColor(R.color.goods_e4393c));
                vh.go.setBackground(context.getResources().getDrawable(R.drawable.qgp_presell_btn_redbg));
                vh.go.setText("立即抢购");
                vh.go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the transfer info from the booking's id, name and app id, then
                        // adds the "appointlist" origin and the booking's stock id.
                        GoodsTransInfo goodsTransInfo = new GoodsTransInfo(preSellResDTO.getComdtyId(), 
                                preSellResDTO.getComdtyName(), preSellResDTO.getAppId(), false);
                        goodsTransInfo.setComefrom("appointlist");
                        goodsTransInfo.setCommodityStocksId(preSellResDTO.getCommodityStockId());
                        GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(context, goodsTransInfo);
                    }
                });
            } else {
                // Reached once the end is at or before server time. The booking leaves the shown
                // list and the list redraws, so its row disappears.
                if ((endtime.getTime() - serverTime) <= 0) {
                    this.preSellResDTO.remove(preSellResDTO);
                    this.notifyDataSetChanged();
                }
            }
        } else {
            // Not-yet-started rows hide the countdown, show the formatted start time and a grey
            // waiting button.
            vh.digital_clockview.setVisibility(View.GONE);
            vh.time.setVisibility(View.VISIBLE);
            String starttimeStr = TimeUtils.formatTime(starttime);
            vh.time.setText(starttimeStr);
            vh.go.setClickable(false);
            vh.go.setBackground(context.getResources().getDrawable(R.drawable.qgp_btn_grey));
            vh.go.setText("等待开售");
            vh.go.setTextColor(Color.parseColor("#999999"));
        }

    }
    
    /**
     * Takes the last row whose commodity id equals id, or 0 if none matches. That row is rebound
     * only when its position lies within first..last inclusive. For example, with matches at 2 and
     * 5 and a range of 0..4, position 5 is chosen and nothing is rebound. A null id throws.
     */
    public void ChageData(String id,int first,int last)
    {
        int position = 0;
        for(int i=0;i<preSellResDTO.size();i++){
            if(id.equals(preSellResDTO.get(i).getComdtyId())){
                position =i;
            }
        }
        ViewHodler hodler = hodlers.get(position);
        if((first>position)||(last<position))
        {
            return;
        }
        
        initData(preSellResDTO.get(position), hodler);
    }

    public class ViewHodler {
        private ImageView image;
        private TextView name;
        private TextView time;
        private TextView qgp_presell_attr;
        private TextView price;
        private Button go;
        private CustomDigitalClockView digital_clockview;
    }

}
