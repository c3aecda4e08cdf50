/*
 * Shows one store's inspection records for a single year, with a head fragment holding the store
 * name, year and record count. onCreate reads the store id and name from the host activity's
 * intent, registers for three EventHandler events and sets the year to the current one. loadData
 * asks for that year's checklist and for the store's power info, and both results come back
 * through eventHandler. A checklist result fills the list and head, and a power result sets
 * mapPow, which the add button needs. Choosing a year in the dialog stores it in year and updates
 * the head before calling showHeadFrush.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.jh.business.activity.PatrolInputActivity;
import com.jh.business.activity.PatrolRecordsInfoActivity;
import com.jh.business.adapter.PatrolRecondsYearListAdapter;
import com.jh.business.model.PatrolRecords;
import com.jh.business.model.PatrolStoreMapPower;
import com.jh.business.model.PatrolStoreMapPowerDto;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.InspectQueryParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.PatrolStorePowerParam;
import com.jh.business.net.returnDto.InspectRecordListDto;
import com.jh.business.serviceProcessing.PatrolStoreCheckListServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStorePowerServiceProcessing;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.patrol.fragment.PatrolBaseListFragment;
import com.jh.patrol.interfaces.OnDateTimeChoiceListener;
import com.jh.patrol.model.DataString;
import com.jh.patrol.model.PatrolDateTime;
import com.jh.patrol.model.PatrolShop;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.PatrolDateTimeDialogUtil;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PatrolYearRecordsFragment extends PatrolBaseListFragment implements OnDateTimeChoiceListener{
	/**是否为日历选择**/
	boolean isRili=true;
	/**
	 * Replaced by each checklist result; onItemClick indexes it by row position, so it must hold
	 * the same data the adapter was given.
	 */
	List<PatrolRecords> recordsList = new ArrayList<>();
	private PatrolRecondsYearListAdapter recondsAdapter;
	private String storeId = "";
	private String storeName = "";
	private String year = "";
	private PatrolYearRecordsHeadFragment headFragment;
	private PatrolStoreMapPower mapPow = null;
	/**
	 * Request code used by rightImageClick and matched again in onActivityResult.
	 */
	public static final int FROM_INPUTBACK = 101;
	/**
	 * The same array is passed to add in onCreate and to remove in onDestroy, so the handler is
	 * registered for exactly these three events.
	 */
	private EventHandler.Event[] evts = {EventHandler.Event.onShowChoiceData, EventHandler.Event.onChecklistChanged
			, EventHandler.Event.onStorePowerFinished};
	private EventHandler eventHandler = new EventHandler() {

		@Override
		public void onShowChoiceData(Object... objects) {
			// objects[0] is a status code; only 0 opens the year chooser, and 1 and 2 do nothing.
			if((int)objects[0] == 0){
				showDateChoice();
			}else if((int)objects[0] == 1){
			}else if((int)objects[0] == 2){
			}
		}

		@Override
		public void onChecklistChanged(Object... objects) {
			// Runs before the status check, so it happens for every result, including failures.
			hiddenFrushUi();
			if((int)objects[0] == 0){
				if(objects[1] instanceof InspectRecordListDto){
					initAdapter((InspectRecordListDto) objects[1]);
				}
			}else if((int)objects[0] == 1){

			}else if((int)objects[0] == 2){

			}
		}

		@Override
		public void onStorePowerFinished(Object... objects) {
			if((int)objects[0] == 0){
				if(objects[1] instanceof PatrolStoreMapPowerDto){
					// A null content becomes an empty object, so a non-null mapPow only signals
					// that the power request has answered.
					mapPow = ((PatrolStoreMapPowerDto) objects[1]).getContent();
					if(mapPow == null){
						mapPow = new PatrolStoreMapPower();
					}
				}
			}else if((int)objects[0] == 1){
				if(objects[1] instanceof String){
					// Status 1 carries a text message, which is shown to the user.
					showMessage(getActivity(), objects[1].toString());
				}
			}else if((int)objects[0] == 2){

			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when the extra is absent, which replaces the "" default.
		storeId = getActivity().getIntent().getStringExtra("storeId");
		storeName = getActivity().getIntent().getStringExtra("storeName");
		EventHandler.addEventHandler(evts, eventHandler);
		// Year is kept as a string, such as the current year's number followed by "".
		year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR)+"";
	}
	
	@Override
	public void initView(View view) {
		super.initView(view);
		setTitle(R.string.patrol_check_history);
		// Looks up an optional inspect component; when none is registered, the add image is set
		// and its view is hidden.
		IPatrolInspectInterface tfpi = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface",null);
		if(tfpi == null){
			setRightImage(R.drawable.patrol_title_addimg);
			patrol_title_rightimg.setVisibility(View.GONE);
		}
		loadData();
	}
	
	@Override
	public void rightImageClick() {
		super.rightImageClick();
		// Clicks before the power result arrives do nothing.
		if(mapPow != null){
			Intent tent = new Intent(getActivity(), PatrolInputActivity.class);
			PatrolShop patrolShop = new PatrolShop(mapPow.getStoreId(), mapPow.getStoreName(), mapPow.getAddress(), mapPow.getStoreTypeId()
					,mapPow.getInspectTimes());
			// The cast selects the Parcelable overload of putExtra.
			tent.putExtra("patrolShop", (Parcelable) patrolShop);
			startActivityForResult(tent, FROM_INPUTBACK);
		}
	}
	
	@Override
	public void initListener() {
		super.initListener();
		list_top_layout.setVisibility(View.VISIBLE);
		// A head that the system restored after a turn is kept, not covered by a second one.
		headFragment = (PatrolYearRecordsHeadFragment) getChildFragmentManager()
				.findFragmentByTag(PatrolYearRecordsHeadFragment.class.getSimpleName());
		if (headFragment != null) {
			return;
		}
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		headFragment = new PatrolYearRecordsHeadFragment(getActivity());
		fragmentTransaction.add(R.id.list_top_fragment,headFragment,PatrolYearRecordsHeadFragment.class.getSimpleName());
		// Commits even after the state has been saved, which avoids the exception a plain commit
		// would throw then.
		fragmentTransaction.commitAllowingStateLoss();
	}
	
	@Override
	public void loadData() {
		super.loadData();
		// Sends both requests without waiting; their answers arrive later, in any order, through
		// eventHandler.
		PatrolStoreCheckListServiceProcessing.getonChecklist(new PatrolBaseOutParam<InspectQueryParam>(
				InspectQueryParam.getInspectQueryParam(storeId, year))
				, this);
		PatrolStorePowerServiceProcessing.getStoreListInfo(new PatrolStorePowerParam(AppSystem.getInstance().getAppId()
				, storeId, ContextDTO.getCurrentUserId()), getActivity());
	}
	
	/**
	 * Needs headFragment, so initListener must have attached the head before a checklist result
	 * arrives. Three records show the list and the count "3"; a null or empty list shows "0" and
	 * hides the list.
	 */
	private void initAdapter(InspectRecordListDto inspectRecordListDto){
		headFragment.setStoreName(storeName);
		recordsList = inspectRecordListDto.getContent();
		if(recordsList != null && recordsList.size() > 0){
			showList();
			// The adapter is built once and then reused, with new data set on later results.
			if(recondsAdapter == null){
				recondsAdapter = new PatrolRecondsYearListAdapter(getActivity());
				patrol_list.setAdapter(recondsAdapter);
			}
			recondsAdapter.setData(recordsList);
			// The head's year label is only set when records exist.
			headFragment.setYearDate(year);
			headFragment.setYearCheclDate(year, recordsList.size()+"");
		}else{
			headFragment.setYearCheclDate(year, "0");
			hiddenList();
		}
	}

	private void showDateChoice() {
		// Builds five entries keyed "0" to "4": the current year, then each of the four years
		// before it.
		int maxyear = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
		List<DataString> dataStrings = new ArrayList<DataString>();
		for(int i=0;i<5;i++){
			dataStrings.add(new DataString(i+"", maxyear + ""));
			maxyear -= 1;
		}
		// The dialog reports back to this fragment, whose onDateChoice handles the pick.
		PatrolDateTime patrolPow = new PatrolDateTime("1",null, dataStrings);
		new PatrolDateTimeDialogUtil().showPatrolPow(getActivity(),patrol_list, this, patrolPow);	
	}
	
	@Override
	public void getDate(String choiceDate) {
		super.getDate(choiceDate);
		headFragment.setYearDate(choiceDate);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The same component lookup as initView: without it, the record opens locally as a
		// Parcelable; with it, the component gets the store id, an empty string and the record id.
		IPatrolInspectInterface tfpi = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface",null);
		if(tfpi == null){
			Intent tent  = new Intent(getActivity(), PatrolRecordsInfoActivity.class);
			tent.putExtra("patrolReconds", (Parcelable) recordsList.get(position));
			getActivity().startActivity(tent);
		}else{
			tfpi.gotoPatrolInputInfoActivity(getActivity(),storeId, "", recordsList.get(position).getId());
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK is handled; the shop-search branch does nothing, and a return from the
		// input screen calls showHeadFrush.
		if (resultCode == getActivity().RESULT_OK) {
			if(requestCode == PatrolManagerContants.PATROL_SHOP_SEARCH_BACK){
				if(data.getParcelableExtra("patrolShop") != null){
				}
			}else if(requestCode == FROM_INPUTBACK){
				showHeadFrush();
			}
		}
	}

	@Override
	public void onDateChoice(DataString dataStr) {
		// year is set before showHeadFrush so that a later loadData queries the chosen year.
		year = dataStr.getStr();
		headFragment.setYearDate(dataStr.getStr());
		showHeadFrush();
	}

	@Override
	public void onDestroy() {
		// Unregisters before super so that the static registry no longer delivers events to this
		// fragment.
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}
}
