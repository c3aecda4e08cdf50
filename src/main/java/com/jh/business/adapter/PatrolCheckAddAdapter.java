/*
 * Lists check items as rows of text plus a checked or unchecked image, for picking items to add.
 * Tapping anywhere on a row flips the item's isChecked flag between "1" and "0" in the model. It
 * then passes the new flag and the row position to IPatrolCheckItemCallBack. Rows are reused
 * through a holder stored in the view tag.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.interfaces.IPatrolCheckItemCallBack;
import com.jh.patrol.model.PatrolCheck;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 检查项添加适配器
 */
public class PatrolCheckAddAdapter extends BaseAdapter {
	private List<PatrolCheck> otherList = null;
	
    private Context context = null;
    
    private IPatrolCheckItemCallBack callBack;
    
    public PatrolCheckAddAdapter(List<PatrolCheck> mOtherList, Context mcontext ,IPatrolCheckItemCallBack callBack){
   	 	this.otherList = mOtherList;
		this.context = mcontext;
		this.callBack = callBack;
    }
    /**
     *  适配器中数据集中数据的个数  
     */
    @Override
    public int getCount() {     
        return otherList.size();     
    }     
    /** 获取数据集中与指定索引对应的数据项 */   
    @Override
    public Object getItem(int position) {     
        return otherList.get(position);     
    }     
    /**获取指定行对应的ID*/   
    @Override
    public long getItemId(int position) {     
        // All rows share id 0.
        return 0;     
    }     
    /**
     * Replaces the list without notifyDataSetChanged, so the caller must refresh the adapter.
     */
    public void setListData(List<PatrolCheck> mOtherList){
    	this.otherList = mOtherList;
    }
    /** 获取一个在数据集中指定索引的视图来显示数据    */  
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.patrolnew_check_list_add_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_check_key = (ImageView) convertView.findViewById(R.id.patrol_check_key);
			mHolder.patrol_check_key_text = (TextView) convertView.findViewById(R.id.patrol_check_key_text);
			mHolder.patrol_check_layout = (LinearLayout) convertView.findViewById(R.id.patrol_check_layout);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		final PatrolCheck check = otherList.get(position);
		updateUi(mHolder, check, position);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder, final PatrolCheck check, final int position) {
		// Concatenation turns any text value into a String; a null text is shown as "null".
		mHolder.patrol_check_key_text.setText("" +check.getText());
		if("1".equals(check.getIsChecked())){
			mHolder.patrol_check_key.setImageResource(R.drawable.patrol_check_true);
		}else{
			mHolder.patrol_check_key.setImageResource(R.drawable.patrol_check_false);
		}
		// The listener is set on every bind so a recycled row toggles the item it now shows. Any
		// value other than "1" becomes "1", and the image changes only when the row is bound
		// again.
		mHolder.patrol_check_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("1".equals(check.getIsChecked())){
					check.setIsChecked("0");;
				}else{
					check.setIsChecked("1");;
				}
				callBack.checkItemCallBack(check.getIsChecked(), position);
			}
		});
	}

	public class VoucherOtherViewHolder {
		ImageView patrol_check_key;
		TextView  patrol_check_key_text;
		LinearLayout patrol_check_layout;
	}

}
