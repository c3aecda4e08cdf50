/*
 * Lists ChooseStoreModel stores. Each row shows "company(store)", an open or closed status icon,
 * an optional checkbox and up to four link slots. `where` controls behaviour: 0 makes a row tap
 * toggle the checkbox and the model's ischeck flag, then report through AllCheckListener; any
 * other value turns row taps off, and 1 also hides the checkbox. Checked flags are written
 * straight into the list passed to the constructor or to refreshData. Link slots are chosen by
 * link type, which sets the icon and whether the name and divider are shown.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.activitys.CommunicateChooseStoreActivity;
import com.jh.intelligentcommunicate.model.ChooseStoreModel;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoosePeopleAdapter extends BaseAdapter {
    private List<ChooseStoreModel> data=null;
    private CommunicateChooseStoreActivity.AllCheckListener allCheckListener;
    private Context context;
    /**
     * Selection mode, set by the constructor and refreshData: 0 allows selecting rows, 1 hides the
     * checkbox.
     */
    private int where;


    public ChoosePeopleAdapter(int code, List<ChooseStoreModel> listCompanyInfo, Context context, CommunicateChooseStoreActivity.AllCheckListener allCheckListener){
        data = listCompanyInfo;
        this.where=code;
        this.context=context;
        this.allCheckListener=allCheckListener;
    }
    public void refreshData(List<ChooseStoreModel> list,int type){
        data=list;
        this.where=type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView( final int position, View view, ViewGroup viewGroup) {
        //列表
        if(view==null){
            LogUtil.println("getView--"+position);
            // Four link rows are created once, when a row view is created; recycled views keep them.
            List<ChooseStoreModel.LinkList> listLink=null;
            if(data!=null&&data.size()>0){
                listLink=data.get(0).getLinkList();
            }

            final ViewHoder hd=new ViewHoder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.item_list_choose_people, null);
            hd.textView = ((TextView) view.findViewById(R.id.text_title));
            hd.checkBox = ((CheckBox) view.findViewById(R.id.ckb));
            hd.storeState=((ImageView) view.findViewById(R.id.img_state));
            ViewGroup viewgroup = ((LinearLayout) view.findViewById(R.id.llayout_content));
            hd.listText1 = new ArrayList<TextView>();
            hd.listText2 = new ArrayList<TextView>();
            hd.imgTitle = new ArrayList<>();
            hd.viewLine = new ArrayList<>();
            hd.view = new ArrayList<>();
            if(where==1){
                // This only affects the first bind; the bind step below sets visibility again each
                // time, because a recycled row may come from another mode.
                hd.checkBox.setVisibility(View.GONE);
            }
            // Exactly four link rows are always inflated, matching the cap of four below.
            for(int x = 0; x < 4; x++)
            {
                View v = layoutInflater.inflate(R.layout.item_list_choose_area, null);
                hd.imgTitle.add((ImageView) v.findViewById(R.id.img_title));
                hd.viewLine.add(v.findViewById(R.id.view_lines));
                hd.listText1.add((TextView) v.findViewById(R.id.text_one));
                hd.listText2.add((TextView) v.findViewById(R.id.text_two));
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                viewgroup.addView(v);
                hd.view.add(v);
            }
            view.setTag(hd);
        }

        //设置数据
        ChooseStoreModel mModel = data.get(position);
        final ViewHoder hd=(ViewHoder) view.getTag();
        // For example, company "A" with store "B" is shown as "A(B)".
        hd.textView.setText(mModel.getStoreCompany()+"("+mModel.getStoreName()+")");
        // A status of 1 shows the closed icon; any other value shows the open icon.
        hd.storeState.setImageResource(mModel.getStoreStatus()==1?R.drawable.icon_choose_closestatus:R.drawable.icon_choose_openstatus);

        hd.checkBox.setVisibility(where==1?View.GONE:View.VISIBLE);
        if(where==0){
            hd.checkBox.setChecked(mModel.isIscheck());
            final ViewHoder hdFinal = hd;
            // A new listener is attached on each bind because the captured position changes when
            // the row is recycled.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox mCheckBox = hdFinal.checkBox;
                    // The toggle reads the checkbox as displayed; it matches the model because
                    // each bind sets it from isIscheck.
                    if(mCheckBox.isChecked()){
                        mCheckBox.setChecked(false);
                        data.get(position).setIscheck(false);
                        allCheckListener.onSingleChanged(false);
                    }else{
                        mCheckBox.setChecked(true);
                        data.get(position).setIscheck(true);
                        allCheckListener.onSingleChanged(true);
                    }

                    // After a toggle, onCheckedChanged(true) is sent only if every model is
                    // checked. The first unchecked model sends false and ends the loop.
                    for(ChooseStoreModel model:data){
                        if(!model.isIscheck()) {
                            allCheckListener.onCheckedChanged(false);
                            return;
                        }
                    }
                    allCheckListener.onCheckedChanged(true);

                }
            });
        }else{
            // Without this, a recycled row could keep a selection listener from an earlier mode-0
            // bind.
            view.setOnClickListener(null);
            view.setClickable(false);
        }


        List<ChooseStoreModel.LinkList> list= mModel.getLinkList();
        // A null link list is treated as empty, so all four slots are hidden.
        if(list==null){
            list=new ArrayList<>();
        }

        // Slot i is shown only while i is less than the list size. With 2 links, slots 0 and 1 are
        // visible and slots 2 and 3 are gone.
        for(int i=0;i<4;i++){
            if(i>(list.size()-1)){
                hd.view.get(i).setVisibility(View.GONE);
            }else{
                hd.view.get(i).setVisibility(View.VISIBLE);
            }
        }
        for (int j = 0; j < list.size(); j++) {
            ChooseStoreModel.LinkList link= list.get(j);
            if(j>3){
                //只展示四条数据
                break;
            }
            // Rows with an empty link type hide their slot.
            if(!TextUtils.isEmpty(link.getLinkType())){
                // LegalPerson and LinkTel are matched ignoring case. They use the person icon and
                // show the name and divider only when the name is non-empty.
                if(link.getLinkType().equalsIgnoreCase("LegalPerson")||link.getLinkType().equalsIgnoreCase("LinkTel")){
                    if(TextUtils.isEmpty(link.getLinkName())){
                        hd.listText1.get(j).setVisibility(View.GONE);
                        hd.viewLine.get(j).setVisibility(View.GONE);
                    }else{
                        hd.listText1.get(j).setVisibility(View.VISIBLE);
                        hd.viewLine.get(j).setVisibility(View.VISIBLE);
                        hd.listText1.get(j).setText(link.getLinkName());
                    }
                    hd.imgTitle.get(j).setImageResource(R.drawable.icon_choose_man);
                }else if(link.getLinkType().equalsIgnoreCase("OperateTypeId")){

                    hd.listText1.get(j).setVisibility(View.GONE);
                    hd.imgTitle.get(j).setImageResource(R.drawable.icon_choose_split);
                    hd.viewLine.get(j).setVisibility(View.GONE);
                } else if(link.getLinkType().equalsIgnoreCase("Address")){

                    hd.listText1.get(j).setVisibility(View.GONE);
                    hd.imgTitle.get(j).setImageResource(R.drawable.icon_choose_address);
                    hd.viewLine.get(j).setVisibility(View.GONE);
                }else {
                    // Other types hide the name and divider and leave the slot's icon as it was.
                    hd.viewLine.get(j).setVisibility(View.GONE);
                    hd.listText1.get(j).setVisibility(View.GONE);
                }


                // Empty content shows the placeholder "无" and forces the text visible; non-empty
                // content only replaces the text.
                if(TextUtils.isEmpty(link.getLinkContent())){
                    hd.listText2.get(j).setVisibility(View.VISIBLE);
                    hd.listText2.get(j).setText("无");
                }else{
                    hd.listText2.get(j).setText(link.getLinkContent());
                }
            }else{
                hd.view.get(j).setVisibility(View.GONE);
            }
        }
        return view;
    }

    class ViewHoder {
        CheckBox checkBox;
        List<ImageView> imgTitle;
        List<TextView> listText1;
        List<View> viewLine;
        List<TextView> listText2;
        List<View> view;
        ImageView storeState;
        TextView textView;
    }
    public void setSerachData(String s){
    }
}
