/*
 * Lists the receivers of a notice, one row per store. Each row shows contact and legal-person
 * phone blocks, a notify-count line and a select/unselect toggle. addDatas replaces the rows.
 * selectAll and the two icon listeners change each item's selected flag in place and redraw, and
 * the icon listeners then hand the whole list to OperateSelectedStateListener. getView rebuilds a
 * row from its item's link list, and the mode string set with isShowSelect hides the toggle and
 * the count when it is "2". Tapping a phone number opens the dialer.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.dto.result.GetNotifyReceiveListRes;

import java.util.ArrayList;
import java.util.List;

public class NotifyReceiveListAdapter extends BaseAdapter {

    private List<GetNotifyReceiveListRes.RelaList> list;
    private Context context;

    private String isShowSelect;//是否展示选择按钮
    private OperateSelectedStateListener selectStateListener;

    public NotifyReceiveListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<GetNotifyReceiveListRes.RelaList>();
    }

    public OperateSelectedStateListener getSelectStateListener() {
        return selectStateListener;
    }

    public void setSelectStateListener(OperateSelectedStateListener selectStateListener) {
        this.selectStateListener = selectStateListener;
    }

    /**
     * Stores the mode string that is read at the end of getView. It is null until this method is
     * called, and getView calls equals on it, so it must be set before the list first draws.
     */
    public void isShowSelect(String isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    /**
     * Replaces rather than appends: the old rows are dropped before the new ones are added, then
     * the list redraws.
     */
    public void addDatas(List<GetNotifyReceiveListRes.RelaList> list) {
        if (this.list.size() > 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获得列表的所有数据，包含UI的操作
     */
    public List<GetNotifyReceiveListRes.RelaList> getAllData() {
        // When the list is non-empty this returns a subList view over the backing list, and when
        // it is empty it returns the backing list itself. Neither is a copy, so the selection
        // flags read here are the live ones.
        if (this.list.size() > 0)
            return this.list.subList(0, this.list.size());
        else
            return this.list;
    }

    /**
     * Sets every row's selected flag to the argument and redraws. The icon listeners are not
     * involved, so OperateSelectedStateListener is not told.
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < this.list.size(); i++) {
            if (isSelected) {
                this.list.get(i).setSelected(isSelected);
            } else {
                this.list.get(i).setSelected(isSelected);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list rather than
        // its item across addDatas calls.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // The child views are looked up once per inflated row and cached in the view's tag. A
        // recycled row keeps the last row's values, so every field written below is set again on
        // each call.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_receive_list_detail, null);
            viewHolder.receive_list_storename = (TextView) view.findViewById(R.id.receive_list_storename);
            viewHolder.receive_list_legalname = (TextView) view.findViewById(R.id.receive_list_legalname);
            viewHolder.receive_list_legaltel = (TextView) view.findViewById(R.id.receive_list_legaltel);
            viewHolder.receive_list_notifytime = (TextView) view.findViewById(R.id.receive_list_notifytime);
            viewHolder.receive_list_contactname = (TextView) view.findViewById(R.id.receive_list_contactname);
            viewHolder.receive_list_contacttel = (TextView) view.findViewById(R.id.receive_list_contacttel);
            viewHolder.iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
            viewHolder.iv_unselected = (ImageView) view.findViewById(R.id.iv_unselected);
            viewHolder.ll_legal = (LinearLayout) view.findViewById(R.id.ll_legal);
            viewHolder.ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        GetNotifyReceiveListRes.RelaList relaList = list.get(position);
        viewHolder.receive_list_storename.setText(relaList.getStoreName());

        //如果是被选中的状态，显示選中按钮
        if (relaList.isSelected()) {
            viewHolder.iv_selected.setVisibility(View.VISIBLE);
            viewHolder.iv_unselected.setVisibility(View.GONE);
        } else {
            viewHolder.iv_selected.setVisibility(View.GONE);
            viewHolder.iv_unselected.setVisibility(View.VISIBLE);
        }
        // Both icons carry the row's position so the two shared listeners know which item to flip.
        // Which icon is visible decides which listener can be tapped.
        viewHolder.iv_selected.setTag(position);
        viewHolder.iv_unselected.setTag(position);
        viewHolder.iv_selected.setOnClickListener(selectListener);
        viewHolder.iv_unselected.setOnClickListener(unselectListener);
        // getLinkList and each getLinkType must be non-null. Link type "1" shows the contact block
        // and "2" the legal-person block, both hidden first. Every link, whatever its type, also
        // updates the notify-count text, so the last link wins.
        viewHolder.ll_contact.setVisibility(View.GONE);
        viewHolder.ll_legal.setVisibility(View.GONE);
        // Text and colour are reset before the loop. A row with no links, or whose links all have
        // both counts at zero, therefore shows no count text.
        viewHolder.receive_list_notifytime.setText("");
        viewHolder.receive_list_notifytime.setTextColor(Color.parseColor("#666666"));
        List<GetNotifyReceiveListRes.RelaList.LinkList> linkList = relaList.getLinkList();
        for (int i = 0; i < linkList.size(); i++) {
            GetNotifyReceiveListRes.RelaList.LinkList link = linkList.get(i);
            Log.e("devtag","manNum:" + link.getManNum() + "...autoNum:" +link.getAutoNum() + "...linktype:" + link.getLinkType() + "..linkTxt:" + link.getLinkTxt());
            if (link.getLinkType().equals("1")) {
                viewHolder.ll_contact.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(link.getLinkName())) {
                    viewHolder.receive_list_contactname.setText("联系人");
                } else {
                    viewHolder.receive_list_contactname.setText(link.getLinkName());
                }
                viewHolder.receive_list_contacttel.setText(link.getLinkTel());
                viewHolder.receive_list_contacttel.setTag(link.getLinkTel());
                viewHolder.receive_list_contacttel.setOnClickListener(listener);
            } else if (link.getLinkType().equals("2")) {
                viewHolder.ll_legal.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(link.getLinkName())) {
                    viewHolder.receive_list_legalname.setText("法人");
                } else {
                    viewHolder.receive_list_legalname.setText(link.getLinkName());
                }
                viewHolder.receive_list_legaltel.setText(link.getLinkTel());
                viewHolder.receive_list_legaltel.setTag(link.getLinkTel());
                viewHolder.receive_list_legaltel.setOnClickListener(listener);
            }
            // The colour follows autoNum 1 to 3. Other values keep the layout's colour, set
            // above.
            if (link.getAutoNum() == 1) {
                viewHolder.receive_list_notifytime.setTextColor(Color.parseColor("#666666"));
            } else if (link.getAutoNum() == 2) {
                viewHolder.receive_list_notifytime.setTextColor(Color.parseColor("#00B31F"));
            } else if (link.getAutoNum() == 3) {
                viewHolder.receive_list_notifytime.setTextColor(Color.parseColor("#F64610"));
            }
            // The counts pick the wording. autoNum 2 and manNum 0 give "已通知2次"; autoNum 2 and
            // manNum 1 give "自动通知2次，手动1次"; autoNum 0 and manNum 3 give "手动通知3次". When both are
            // zero the text stays as it was.
            if (link.getAutoNum() > 0 && link.getManNum() == 0) {
                viewHolder.receive_list_notifytime.setText("已通知" + link.getAutoNum() + "次");
            } else if (link.getManNum() > 0 && link.getAutoNum() > 0) {
                viewHolder.receive_list_notifytime.setText("自动通知" + link.getAutoNum() + "次，手动" + link.getManNum() + "次");
            } else if (link.getAutoNum() == 0 && link.getManNum() > 0) {
                viewHolder.receive_list_notifytime.setText("手动通知" + link.getManNum() + "次");
            }
        }
        // In mode "2" the selection icons and the count are hidden after the loop, overriding the
        // visibility set above. isShowSelect must be non-null here.
        if (isShowSelect.equals("2")) {
            viewHolder.iv_selected.setVisibility(View.GONE);
            viewHolder.iv_unselected.setVisibility(View.GONE);
            viewHolder.receive_list_notifytime.setVisibility(View.GONE);//全员隐藏这些东西
        }
        return view;
    }

    class ViewHolder {
        private TextView receive_list_storename;//门店名称
        private TextView receive_list_legalname;//法人姓名
        private TextView receive_list_legaltel;//法人电话
        private TextView receive_list_notifytime;//通知次数
        private TextView receive_list_contactname;//联系人名字
        private TextView receive_list_contacttel;//联系人号码

        private LinearLayout ll_legal; //法人布局
        private LinearLayout ll_contact;//联系人布局

        private ImageView iv_selected;//被选中图标
        private ImageView iv_unselected;//未选中的图标
    }

    //点击拨打电话监听
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the phone number set at bind time. ACTION_DIAL opens the dialer with the
            // number filled in but places no call. When no app handles the intent, a short toast
            // appears instead of starting one.
            String tel = (String) v.getTag();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));

            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName == null) {
                BaseToastV.getInstance(context).showToastShort("该手机不支持此功能");
            } else {
                context.startActivity(intent);
            }
        }
    };

    //选中按钮的点击监听器
    private View.OnClickListener selectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the visible selected icon clears the flag and redraws so the unselected icon
            // appears. It then passes the whole backing list to clickSelect.
            int position = (int) v.getTag();
            list.get(position).setSelected(false);
            notifyDataSetChanged();
            if (selectStateListener != null) {
                selectStateListener.clickSelect(list);
            }
        }
    };

    //未選中按钮的点击监听器
    private View.OnClickListener unselectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The reverse of selectListener: it sets the flag and reports through clickUnSelect.
            int position = (int) v.getTag();
            list.get(position).setSelected(true);
            notifyDataSetChanged();
            if (selectStateListener != null) {
                selectStateListener.clickUnSelect(list);
            }
        }
    };

    /**
     * Both callbacks receive the adapter's own list after the flag has changed, not a copy, so a
     * listener can count the selected rows directly.
     */
    public interface OperateSelectedStateListener {
        void clickSelect(List<GetNotifyReceiveListRes.RelaList> list);

        void clickUnSelect(List<GetNotifyReceiveListRes.RelaList> list);
    }
}
