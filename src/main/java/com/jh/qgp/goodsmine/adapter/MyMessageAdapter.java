/*
 * Binds a list of order messages to swipeable rows that show the message text, colored by its
 * flag, and its time. Each row also has a delete button that hands the message to a callback the
 * host registers. Tapping a row updates that message in the local message store and queries the
 * user's messages again with "0". It posts the resulting count, and whether that list is
 * non-empty, on the event buses. It then opens a destination chosen by the message's code, and for
 * marketing messages by its URL type.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.event.QGPYJBottomViewRedDtoEvent;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsmine.MineInterface;
import com.jh.qgp.goodsmine.activity.MyMessageBoxActivity;
import com.jh.qgp.goodsmine.activity.QGPMyCommentActivity;
import com.jh.qgp.goodsmine.activity.QGPMyFamilyAccountActivity;
import com.jh.qgp.message.db.MessageDao;
import com.jh.qgp.message.dto.OrderMsgDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.jh.swipelayout.implments.SwipeItemMangerImpl;
import com.jh.swipelayout.interfaces.SwipeAdapterInterface;
import com.pelmedor.commonlib.R;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter implements SwipeAdapterInterface {
    private List<OrderMsgDTO> data;

    private Context mContext;

    /**
     * Built with this adapter. getView binds each row to it by position, and notifyDatasetChanged
     * closes every open row through it before redrawing.
     */
    protected SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    /**
     * Host-supplied delete callback. It stays null until setOnClickDeleteCallback is called, and
     * delete taps do nothing while it is null.
     */
    private MyMessageBoxActivity.DeleteClick deleteClick;

    public MyMessageAdapter(Context context, List<OrderMsgDTO> data) {
        super();
        mContext = context;
        setLists(data);
    }

    /**
     * Sets each message's text color once: flag "0" gives the dark color resource and any other
     * flag gives the grey one. The list is kept by reference, so later changes by the caller show
     * through. A null list or a null flag throws here. It does not redraw by itself.
     */
    public void setLists(List<OrderMsgDTO> data) {
        for (OrderMsgDTO temp : data) {
            temp.contentTextColor = temp.getFlag().equals("0") ? R.color.goods_000000 : R.color.goods_999999;
        }
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * Empties the held list in place, which also empties the list the caller passed to setLists,
     * then redraws.
     */
    public void clean() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {

        return data.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    class ViewHolder {
        TextView info;

        TextView time;

        RelativeLayout messagelayout;

        TextView messageItemDelete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        final OrderMsgDTO info = data.get(position);

        // Inflates only when no recycled row is offered. A recycled row reuses the holder cached
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.qgp_mymessage_item, null);

            viewHolder = new ViewHolder();
            viewHolder.info = (TextView) convertView.findViewById(R.id.info);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.messagelayout = (RelativeLayout) convertView.findViewById(R.id.messagelayout);
            viewHolder.messageItemDelete = (TextView) convertView.findViewById(R.id.message_item_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Listeners are attached again on every bind, because a recycled row would otherwise still
        // act on the message it showed before.
        viewHolder.messageItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClick != null)
                    deleteClick.deleteMessage(info);
            }
        });

        // contentTextColor holds a color resource id set in setLists, so it is resolved through
        // resources here.
        viewHolder.info.setTextColor(mContext.getResources().getColor(info.contentTextColor));
        viewHolder.info.setText(info.getContent());
        viewHolder.time.setText(info.getCreatetime());
        viewHolder.messagelayout.setOnClickListener(new OnButtondelkListener(info));

        // Registers the row with the swipe manager under this position, so its open or closed
        // state follows the position rather than the view object.
        mItemManger.bind(convertView, position);

        return convertView;
    }

    /**
     * 营销平台消息跳转
     * 
     * @param urlType
     * @param itemId
     * @param linkUrl
     * @param title
     */
    private void startMarketingActivePage(int urlType, String itemId, String linkUrl, String title) {
        // 1 商品 2 普通活动 3 普通h5 4普通积分页面
        if (urlType == 1) {
            // Type 1 opens the goods detail page for itemId and logs a collection event carrying
            // itemId.
            GoodsTransInfo transDto = new GoodsTransInfo();
            transDto.setCommodityId(itemId);
            GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(mContext, transDto);
            CoreApi.getInstance().collectDataNew("yjs002", itemId, "yjo001", "yjp031", null);
        } else if (urlType == 2) {
            CoreApi.getInstance().collectDataNew("yjs002", itemId, "yjo001", "yjp029", null);
            GoodsShowInterfaceImpl.getInstance().startCommonGoodsActiveActivity(mContext, itemId, title);
        } else if (urlType == 3) {
            // Type 3 logs an empty item id plus the link itself, then opens linkUrl in a web view
            // under the given title. Any type other than 1 to 4 does nothing.
            CoreApi.getInstance().collectDataNew("yjs002", "", "yjo001", "yjp033", linkUrl);
            GoToWebviewUtil.goToWebview(mContext, linkUrl, title);
        } else if (urlType == 4) {
            // Type 4 ignores all arguments and only opens the family account screen.
            Intent i = new Intent(mContext, QGPMyFamilyAccountActivity.class);
            mContext.startActivity(i);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.sp1;
    }

    /**
     * Swipe interface hook (note the lower-case "s" in its name): it closes open rows and then
     * redraws. Calling BaseAdapter's notifyDataSetChanged directly skips the closing.
     */
    @Override
    public void notifyDatasetChanged() {
        mItemManger.closeAllItems();
        super.notifyDataSetChanged();
    }

    /**
     * Row click handler that keeps the message it was bound with.
     */
    class OnButtondelkListener implements View.OnClickListener {

        OrderMsgDTO info;

        public OnButtondelkListener(OrderMsgDTO info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {

            String Code = info.getCode();
            // The store update runs before the query below, so the posted count already reflects
            // this message.
            MessageDao.getInstance().updataMsg(ContextDTO.getCurrentUserId(), Code, info.getId());

            List<OrderMsgDTO> msgLists = MessageDao.getInstance().getUserMessageList(ContextDTO.getCurrentUserId(), "0");
            /**
             * 消息条数更新 通知消息tab小红点
             */
            EventControler.getDefault().post(new CommunicateEvent(msgLists.size()));
            // The same event object is posted to the default controller and to the core API's
            // controller.
            QGPYJBottomViewRedDtoEvent event = new QGPYJBottomViewRedDtoEvent();
            event.setHasMsgUnRed(!DataUtils.isListEmpty(msgLists));
            EventControler.getDefault().post(event);
            // 通知titleBar 红点状态更新
            CoreApi.getInstance().getEventControler().post(event);
            // Each branch compares the constant against the code, so a null code matches none and
            // only the store and bus updates above happen.
            if ("BTP001".equals(Code) || "HaveStockNotice".equals(Code)) {// 到货通知
                String id = info.getOrderid();
                
                GoodsTransInfo goodsTransInfo = new GoodsTransInfo();
                goodsTransInfo.setActId(info.getActid());
                goodsTransInfo.setCommodityId(id);
                // The commodity's app id is the running app's id, not a value from the message.
                goodsTransInfo.setCommodityAppId(AppSystem.getInstance().getAppId());
                GoodsShowInterfaceImpl.getInstance()
                        .gotoGoodsDetailActivity(mContext, goodsTransInfo);

                CoreApi.getInstance().collectDataNew("yjs002", id, "yjo001", "yjp031", null);
            } else if ("BTP002".equals(Code)) {// 订单已支付

                String id = info.getOrderid();

                // For example, order "42", user "u1" and app "a1" give base +
                // "Mobile/MyOrderDetail?orderId=42&userId=u1&appId=a1&SrcType=40&ProductType=appcjzy".
                String url = HttpUtils.getUrlBaseBtp() + "Mobile/MyOrderDetail?orderId="
                        + id + "&userId=" + ContextDTO.getCurrentUserId() + "&appId=" + AppSystem.getInstance().getAppId()
                        + "&SrcType=40&ProductType=appcjzy";

                GoToWebviewUtil.goToWebview(mContext, url, "我的订单");
                CoreApi.getInstance().collectDataNew("yjs002", "", "yjo001", "yjp030", url);

            } else if ("BTP003".equals(Code)) {// 我的返现
                // 我的订单, all of the user's orders.
                MineInterface.goToOrderDetails(mContext, "我的订单", true, null);
            } else if ("BTP004".equals(Code)) {// 晒图消息
                Intent i = new Intent();
                i.setClass(mContext, QGPMyCommentActivity.class);
                mContext.startActivity(i);
            } else if ("ZPHNotice".equals(Code)) {// 预售消息
                MineInterface.startMyPresellComdtyActivty(mContext);
            } else if ("YJ001".equals(Code)) {// 营销平台消息
                // The message content doubles as the title of the page that opens.
                startMarketingActivePage(info.getUrlType(), info.getItemId(), info.getLinkUrl(), info.getContent());
            }

        }
    }

    /**
     * Holds a single callback, so a later call replaces the earlier one.
     */
    public void setOnClickDeleteCallback(MyMessageBoxActivity.DeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }

}
