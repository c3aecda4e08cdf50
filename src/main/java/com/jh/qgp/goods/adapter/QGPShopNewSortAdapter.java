/*
 * Shows a shop's categories in a RecyclerView, with each entry's view type derived from its sort
 * level. Type 0 gets the "all" layout, type 2 or 22 the fold layout, and any other type the
 * grid-item layout. When a GridLayoutManager is used, type 3 takes one span and everything else
 * two. Each click sends the entry's id to GO_QGPShopGoodsSearchResultActivity. Depending on the
 * flag set by setSearchPageFromLast, that method either returns the id to the calling sort
 * activity as a result or starts the search-result activity.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.qgp.goods.activity.QGPShopGoodsSearchResultActivity;
import com.jh.qgp.goods.dto.shop.QgpShopSortDTO;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsSortActivity;
import com.pelmedor.commonlib.R;

import java.util.LinkedList;

public class QGPShopNewSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	/**
	 * Holds the caller's list itself; later changes to it show only after the caller notifies the
	 * adapter.
	 */
	private LinkedList<QgpShopSortDTO> mLists;//引用数据源 是链表
	private String shopid;//店铺id
	/**
	 * False until setSearchPageFromLast is called; it is read only when a category is clicked.
	 */
	private boolean isSearchPageFromLast;

	public QGPShopNewSortAdapter(Context context,LinkedList<QgpShopSortDTO> datas,String shopid) {
		super();
		this.context = context;
		mLists = datas;
		this.shopid = shopid;
	}
  public void setSearchPageFromLast(boolean isSearchPageFromLast){
	  this.isSearchPageFromLast=isSearchPageFromLast;
  }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder =null;
		 // The type values come from getItemViewType: the sort level, or 22 for a level-2 entry
		 // with children.
		 if(viewType==0)
		   {
		    View listitem_ALL= LayoutInflater.from(context).inflate(R.layout.qgp_shopgoods_sort_recycler1, null);
		    holder= new MyHolderALL(listitem_ALL);
		    
		   }else if(viewType==2 || viewType==22){//折叠布局
			   View listitem= LayoutInflater.from(context).inflate(R.layout.qgp_shopgoods_sort_recycler2, null);
			   holder= new MyHolder2(listitem);
		   }else{//grid item
			   View listitem= LayoutInflater.from(context).inflate(R.layout.qgp_shopgoods_sort_recycler3, null);
			   holder= new MyHolder3(listitem);
			   
		   }
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	// Binding branches on holder class, not view type. Fold rows react only to their "open all"
	// view, while the other rows react to a click on the name.
	if (holder instanceof MyHolderALL) {
				MyHolderALL holderTopAll = (MyHolderALL) holder;
				final QgpShopSortDTO dto = mLists.get(position);//获取dto数据
				holderTopAll.name.setText(dto.getSortName());
				holderTopAll.name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GO_QGPShopGoodsSearchResultActivity(dto.getId());//进入详情
					}
				});
	  }else if (holder instanceof MyHolder2) {//折叠布局
					MyHolder2 holderFoldSort = (MyHolder2) holder;
					final QgpShopSortDTO dto = mLists.get(position);
					holderFoldSort.sortname.setText(dto.getSortName());//布局分类名称1
					holderFoldSort.openall.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							GO_QGPShopGoodsSearchResultActivity(dto.getId());//进入详情
						}
					});
	   }else{//相对普通子分类
			   	 MyHolder3  holderNomalSort= (MyHolder3) holder;
			   	 final QgpShopSortDTO dto = mLists.get(position);
			     holderNomalSort.name.setText(dto.getSortName());
			     holderNomalSort.name.setOnClickListener(new View.OnClickListener() {				
						@Override
						public void onClick(View v) {
							GO_QGPShopGoodsSearchResultActivity(dto.getId());//进入详情
						}
					});
		   }
	
	}
	//跳转搜索、点击商品分类
	private void GO_QGPShopGoodsSearchResultActivity(String CategoryId) {
		// In this mode the context must be a QGPShopGoodsSortActivity, or the cast throws. The id
		// goes back with RESULT_OK and the activity finishes.
		if(isSearchPageFromLast){//从搜索页到分类页再到搜索页
			QGPShopGoodsSortActivity lastshopsort =(QGPShopGoodsSortActivity)context;
			Intent data = new Intent();
			data.putExtra("CategoryId", CategoryId);
			lastshopsort.setResult(lastshopsort.RESULT_OK, data);
			lastshopsort.finish();
		}else{//打开搜索结果页
			// Otherwise a new search-result screen opens for this shop and category, with the
			// page-type extra fixed to "新店铺".
			Intent intent = new Intent(context,QGPShopGoodsSearchResultActivity.class);
			intent.putExtra("shopId", shopid);
			intent.putExtra("CategoryId", CategoryId);
			intent.putExtra("lastlastPagerType", "新店铺");//分类跳转哪里的
			context.startActivity(intent);
		}
		
		
	}
	
@Override
public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();

     if (mLayoutManager instanceof GridLayoutManager) {
         GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
         // Only type 3 is one span wide. Level-1 entries become type 1, use the grid-item layout
         // and still take two spans.
         gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
             @Override
             public int getSpanSize(int position) {
                 int type = getItemViewType(position);
                 switch (type) {
                     case 3:
                         return 1;
                 }
                 return 2;
             }
         });
      }

}
	@Override
	public int getItemCount() {
		return mLists.size();
	}

	@Override
	public int getItemViewType(int position){
		 QgpShopSortDTO dtos = mLists.get(position);
		// Level 2 with children gives 22, level 2 without children gives 2, and level 3 gives 3.
		return (dtos.getSortLevel()==2&&(dtos.isIs_hasChild()))?22: dtos.getSortLevel();
	}
	class MyHolder3 extends RecyclerView.ViewHolder{
	     private TextView name;
		 public MyHolder3(View itemView) {
	            super(itemView);
	            name=(TextView) itemView.findViewById(R.id.tv_qgp_shopgoods_recycler3_sortname);
	     }

		
	}
 class MyHolder2 extends RecyclerView.ViewHolder{
	 private TextView sortname;//布局分类名称1
	 private TextView openall; //全部开启+
    public MyHolder2(View itemView) {
            super(itemView);
            sortname=(TextView) itemView.findViewById(R.id.tv_qgp_shopgoods_recycler2_sortname);
            openall=(TextView) itemView.findViewById(R.id.tv_qgp_shopgoods_recycler2_openall);
    }
	
}
class MyHolderALL extends RecyclerView.ViewHolder{

	     private TextView name;//全部分类
		 public MyHolderALL(View itemView) {
	            super(itemView);
	            name=(TextView) itemView.findViewById(R.id.tv_qgp_shopgoods_recycler1_sortname);
	    } 
	
}
  
}
