/*
 * Provides an abstract list screen that subclasses fill with rows of type T. It inflates a layout
 * with a title bar, a pull-to-refresh list and an empty view, and hands row building, data
 * loading, item clicks, search navigation and the title to subclass methods. After the views are
 * bound, initView calls handleMyView, setTitleText, hiddenRightImage and loadData in that order,
 * so subclass hooks can already use the public view fields. Subclasses put data in mList and call
 * setListAdapter, which switches between the list and the empty view and creates the adapter once,
 * only notifying it afterwards. The adapter passes count, view types and row views back to this
 * fragment.
 */
package com.jh.foodorigin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.adapter.FoodsListBaseAdapter;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FoodsBaseRecondsSearchFragment <T> extends FoodsBaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener {
	
	public final static int FROM_INPUTBACK = 101;
	public final static int FROM_SEARCHTBACK = 102;

	
	protected TextView topTitle;
    public ImageView foods_title_rightimg;
    private ListView mListView;
    private ImageView backImage;
    public PullToRefreshView foods_records_refresh_view;
	private LinearLayout foods_list_empty;
	private TextView foods_empty_frush;
	private ImageView foods_empty_frush_image;
	public FoodsListBaseAdapter<T> mAdapter;
    List<T> mList = new ArrayList<T>();
    public boolean isShowInBottom = true;
    public boolean isChoice = false;
    public int pageNum = 1;
    public  LinearLayout foods_reconds_tosearch_layout;
    private  LinearLayout foods_reconds_tosearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            isShowInBottom = savedInstanceState.getBoolean("isShowInBottom",true);
            isChoice = savedInstanceState.getBoolean("isChoice",false);
        }
        // The block below sets both flags again in every case. They come from the arguments or, if
        // reading them throws (for example when there are no arguments), from the defaults true
        // and false.
        try{
            isShowInBottom = getArguments().getBoolean("isShowInBottom",true);
            isChoice = getArguments().getBoolean("isChoice",false);
        }catch(Exception e){
            isShowInBottom = true;
            isChoice = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.foods_list_search, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        topTitle = (TextView) view.findViewById(R.id.foods_title);
        topTitle.setTextColor(getResources().getColor(R.color.foods_grey_color));
        foods_title_rightimg = (ImageView) view.findViewById(R.id.foods_title_rightimg);
        foods_title_rightimg.setOnClickListener(this);
        foods_title_rightimg.setVisibility(View.GONE);
        backImage = (ImageView)view.findViewById(R.id.foods_title_cancel);
        backImage.setOnClickListener(this);
        foods_reconds_tosearch_layout = (LinearLayout) view.findViewById(R.id.foods_reconds_tosearch_layout);
        foods_reconds_tosearch = (LinearLayout) view.findViewById(R.id.foods_reconds_tosearch);
        foods_reconds_tosearch.setOnClickListener(this);
        // In bottom-tab mode the back arrow is hidden. Otherwise it is shown and closes the
        // hosting activity through onClick.
        if(isShowInBottom){
            backImage.setVisibility(View.GONE);
        }else{
            backImage.setVisibility(View.VISIBLE);
        }
        foods_list_empty = (LinearLayout) view.findViewById(R.id.foods_list_empty);
        foods_empty_frush = (TextView) view.findViewById(R.id.foods_empty_frush);
        foods_empty_frush_image = (ImageView) view.findViewById(R.id.foods_empty_frush_image);
        foods_records_refresh_view = (PullToRefreshView) view.findViewById(R.id.foods_records_refresh_view);
        foods_records_refresh_view.setOnHeaderRefreshListener(this);
        foods_records_refresh_view.setOnFooterRefreshListener(this);
        mListView = (ListView) view.findViewById(R.id.foods_records_list);
        mListView.setOnItemClickListener(this);
        // The screen starts in the empty state, and setListAdapter switches to the list once mList
        // has items.
        foods_list_empty.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        foods_empty_frush.setOnClickListener(this);
        foods_empty_frush_image.setOnClickListener(this);

        // This hook for subclasses runs after every field above is bound and before the title is
        // set and the first load starts.
        handleMyView();

        setTitleText();
        hiddenRightImage();
        // loadData runs on every view creation, so recreating the view loads the data again.
        loadData();
    }

    public void handleMyView(){

    };


	@Override
	public void onClick(View v) {
        if (v.getId() == R.id.foods_title_rightimg) {
        	onRightImageClick();
        }else if(v.getId() == R.id.foods_title_cancel){
            getActivity().finish();
        } else if(v.getId() == R.id.foods_empty_frush){
            loadData();
        } else if(v.getId() == R.id.foods_empty_frush_image){
            loadData();
        }else if(v.getId() == R.id.foods_reconds_tosearch){
            goToShopSearch();
        }
	}

	public void onRightImageClick(){};
	/*
     *空界面
     */
    public void showList(){
        foods_list_empty.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }
    public void showEmptyList(){
        foods_list_empty.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }
    public void hiddenRightImage() {
        ;
    }

    public FoodsListBaseAdapter<T> newAdapter(){
        return new FoodsListBaseAdapter<T>(getActivity(),mList) {
            @Override
            public View initView(int position, View convertView, ViewGroup parent) {
                int view_type = getItemViewType(position);
                // View type 0 means the whole list is empty, so a blank placeholder View is
                // returned instead of asking the subclass for a row.
                if (view_type == 0){
                    return  new View(FoodsBaseRecondsSearchFragment.this.getActivity());
                }
                return FoodsBaseRecondsSearchFragment.this.getView(position,convertView,parent);
            }

            @Override
            public int getViewTypeCount() {
                return FoodsBaseRecondsSearchFragment.this.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return FoodsBaseRecondsSearchFragment.this.getItemViewType(position);
            }

            @Override
            public int getCount() {
                return FoodsBaseRecondsSearchFragment.this.getCount();
            }
        };

    }

    /**
     * Returns 0 for a null list as well as an empty one, so the adapter reports no rows in either
     * case.
     */
    public int getCount(){
        return  mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Two types, because getItemViewType returns 0 for the placeholder and 1 for a row; an adapter
     * must return types below this count.
     */
    public int getViewTypeCount(){
        return 2;
    }

    /**
     * The type depends only on whether the list has items, not on the position. When the list is
     * non-empty, every row is type 1.
     */
    public int getItemViewType(int position){
        if(mList ==  null || mList.size() < 1){
            return 0;
        }else{
            return 1;
        }
    }

    /**
     * mList must not be null here, since size() is called without a check. The adapter is built
     * and attached on the first call and only notified on later calls.
     */
    public void setListAdapter(){
        if(mList.size() < 1){
            showEmptyList();
        }else{
            showList();
        }
        if(mAdapter == null){
            mAdapter = newAdapter();
            mListView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull from the top only calls loadData again; this class does not reset pageNum.
        loadData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    };

    /*
   *改变布局样式
   */
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /*
     * 去商品搜索页
     * */
    public abstract void goToShopSearch();

    /*
  *加载数据
  */
    public abstract void loadData();


    /*
  *创建列表项点击事件
  */
    @Override
    public  abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /*
  *设置标题
  */
    public abstract void setTitleText();

}
