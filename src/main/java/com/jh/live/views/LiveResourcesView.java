/*
 * ListView of live sources whose data comes from LiveResourcesPresenter. The presenter's results
 * arrive through refreshAdapter, which replaces the items, or loadMoreDatas, which appends them.
 * init registers with EventControler, installs LiveItemAdapter, creates the presenter with the app
 * id, sets the click handler and starts the first load with refreshList(0). The view is
 * unregistered on detach or through unregister(). Clicking an item opens LiveDetailActivity when
 * the factory reports its equipment type as integrated, and LiveDetailH5Activity otherwise.
 */
package com.jh.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.adapters.LiveItemAdapter;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.interfaces.ILiveResourcesView;
import com.jh.live.personals.LiveResourcesPresenter;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesSubDto;
import com.jh.view.IListView;
import com.pelmedor.commonlib.R;

public class LiveResourcesView extends ListView implements IListView, ILiveResourcesView {

	private LiveItemAdapter mAdapter;

    private LiveResourcesPresenter presenter;
	
    private View footerView;

	public LiveResourcesView(Context context){
		super(context);
		// Constructors without an appId take the app-wide id from AppSystem.
		init(context, AppSystem.getInstance().getAppId());
	}
	
	public LiveResourcesView(Context context, AttributeSet attrs){
		super(context, attrs);
        init(context, AppSystem.getInstance().getAppId());
	}
	
	public LiveResourcesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(context, AppSystem.getInstance().getAppId());
	}

    public LiveResourcesView(Context context, String appId) {
        super(context);
        init(context, appId);
    }

    private void init(final Context context, String appId) {
        // Inflated with no parent and not added here; it is only returned by getFooterView.
        footerView = View.inflate(context, R.layout.item_list_footer, null);
		//注册事件
        EventControler.getDefault().register(this);

		 // 设置适配器
		mAdapter = new LiveItemAdapter(context);
        // The adapter is set before the presenter is created and refreshList runs, so results
        // reaching refreshAdapter or loadMoreDatas find mAdapter in place.
        setAdapter(mAdapter);

        presenter = new LiveResourcesPresenter(context, this);
        presenter.setAppId(appId);
        
        setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LiveItemAdapter adapter = (LiveItemAdapter)parent.getAdapter();
				ResLiveSourcesSubDto dto = adapter.getItem(position);
				// The item's own appId replaces the app-wide id only when it is non-empty.
				String showAppId = AppSystem.getInstance().getAppId();
				if (!TextUtils.isEmpty(dto.getAppId())) {
					showAppId = dto.getAppId();
				}
				// The equipment type selects the native detail screen or the H5 one; the H5 call
				// passes fewer fields.
				if(LivePlayerFactory.isIntegrateLiveComponent(dto.getEquipmentType())){
					LiveDetailActivity.startActivity(context,dto.getEquipmentType(), dto.getLiveId(), dto.getStoreId(), dto.getsCategoryId(),
							showAppId, dto.getLiveName(),dto.getLiveKeys(),dto.getDefPicUrl());
				}else{
					LiveDetailH5Activity.startActivity(context,dto.getLiveName(), dto.getLiveId(), dto.getsCategoryId(), showAppId);
				}
			}
		});

        // The initial load uses direction 0.
        refreshList(0);

    }


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregistering on detach pairs with the register call in init.
		EventControler.getDefault().unregister(this);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a MeasureSpec can hold,
		// makes the list measure every row and report its full content height, as needed inside a
		// scrolling parent.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	@Override
	public void changeData(String Business) {
	}
	
	@Override
	public void setItemClick() {
		
	}
	
	@Override
	public void unregister(){
		EventControler.getDefault().unregister(this);
	}

    @Override
    public void setListView(String ID) {

    }

    @Override
    public void refreshList(int direct) {
        // The direction is passed through unchanged to the presenter.
        presenter.getLiveResources(direct);
    }

    @Override
    public View getFooterView() {
        // Visibility is recomputed on each call: hidden when the presenter holds no data, shown
        // otherwise.
        footerView.setVisibility(presenter.getDataSize() == 0 ? GONE : VISIBLE);
        return footerView;
    }

    @Override
    public void refreshAdapter(ResLiveSourcesDto result) {
        if (mAdapter!=null) {
            // Replaces the items and passes the source type along with them.
            mAdapter.refreshData(result.getLiveSources(), result.getSourceType());
        }
        
    }

    @Override
    public void loadMoreDatas(ResLiveSourcesDto result) {
        if (mAdapter!=null) {
            // Appends the new page after the existing items.
            mAdapter.addData(result.getLiveSources());
        }
    }
}
