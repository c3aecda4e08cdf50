/*
 * Lists producer businesses page by page from the business-list service and lets the user open
 * one, search for one or add a new one. A pull-down resets pageNum to 1 and replaces mList, while
 * a pull-up raises pageNum and appends. A failed or unsuccessful load moves pageNum back, so the
 * next pull-up asks for the same page again. When isChoice is set, a business picked through the
 * detail or search screen is handed back to the caller with setResult and the screen finishes.
 * Otherwise, returning from the add or detail screen reloads page 1. A login callback is
 * registered in initView and unregistered in onDestroy, so the list loads after a non-anonymous
 * login.
 */
package com.jh.foodorigin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.BusinessModel;
import com.jh.foodorigin.model.dto.BusinessListDto;
import com.jh.foodorigin.model.param.BusinessListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

/**产地填表记录
 */
public class FoodsProductionRecondsActivity extends FoodsBaseRecondsSearchActivity<BusinessModel> implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener, LoginCallback {

    /**
     * Request codes for the three child screens (detail, add, search). onActivityResult tells
     * their results apart by these values, so each one must stay distinct.
     */
    public static final int FROM_INFO_BACK = 10001;
    public static final int FROM_INPUTBACK = 101;
    public static final int FROM_SEARCHTBACK = 102;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(){
        super.initView();
        // Registered before a possible startLogin so the login outcome reaches login() or
        // loginCancel(); the matching unregister is in onDestroy.
        LoginReceiver.registerCallBack(this,this);
        if(!ILoginService.getIntance().isUserLogin()){
            LoginActivity.startLogin(this);
        }
    }

    /**
     * Remembers the row last opened in the detail screen, as a fallback when that screen returns
     * OK without a "choice" extra.
     */
    private BusinessModel choiceBusiness = null;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent tent = new Intent(this, FoodsProductionInfoActivity.class);
        choiceBusiness = mList.get(position);
        // The model is sent as a Parcelable extra under "business"; the cast depends on
        // BusinessModel implementing Parcelable.
        tent.putExtra("business",(Parcelable) mList.get(position));
        startActivityForResult(tent,FROM_INFO_BACK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if(resultCode == RESULT_OK){
            if(requestCode == FROM_INPUTBACK){
                // A new business was added, so the list restarts at page 1 to include it.
                pageNum = 1;
                loadData();
            }else if(requestCode == FROM_SEARCHTBACK){
                if(isChoice){
                    // The search screen was started with the same isChoice flag, so its result
                    // Intent already holds the choice and is forwarded unchanged.
                    setResult(RESULT_OK,data);
                    finish();
                }
            }else if(requestCode == FROM_INFO_BACK){
                if(isChoice){
                    try {
                        Intent tent = new Intent();
                        // If data is null this throws a NullPointerException, which the catch
                        // below swallows, and the screen stays open.
                        BusinessModel supportBus = data.getParcelableExtra("choice");
                        if(null == supportBus){
                            supportBus = choiceBusiness;
                        }
                        tent.putExtra("choice",(Parcelable) supportBus);
                        setResult(RESULT_OK,tent);
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    // Outside choice mode the detail screen may have changed the business, so page
                    // 1 is reloaded.
                    pageNum = 1;
                    loadData();
                }
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request is built; success appends that page, and failure
        // moves the number back.
        pageNum++;
        loadData();
    }

    @Override
    public void goToShopSearch() {
        Intent tent = new Intent(this, FoodsProductionSearchListActivity.class);
        tent.putExtra("isChoice",isChoice);
        startActivityForResult(tent, FROM_SEARCHTBACK);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder = null;
        if (convertView == null) {
            // Inflated without a parent, then the holder is stored as the tag so recycled rows
            // skip the findViewById lookup.
            convertView =  LayoutInflater.from(this).inflate(R.layout.fragment_foods_onetext_list_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.foods_record_name = (TextView) convertView.findViewById(R.id.foods_record_name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }
        BusinessModel check = mList.get(position);
        updateUi(mHolder, check);
        return convertView;
    }

    private void updateUi(VoucherOtherViewHolder mHolder, BusinessModel reconds) {
        mHolder.foods_record_name.setText(reconds.getName());
    }

    @Override
    public void loadData() {
        // The blocking progress dialog appears only while the list is empty; later refreshes show
        // only the pull view's own indicator.
        if(mList.size() <=0) {
            FoodsDialogUtils.showDialogProgress(this, "加载中,请稍后...");
        }
        FootsBaseTask<BusinessListDto, BusinessListRequest> task = new FootsBaseTask<BusinessListDto, BusinessListRequest>(
                getApplicationContext(), new FoodsCallBack<BusinessListDto>() {
            @Override
            public void success(BusinessListDto obj) {
                FoodsDialogUtils.hiddenDialogProgress();
                // isSuccess is a string, compared as "true"; written this way a null value counts
                // as failure instead of throwing.
                if ("true".equals(obj.getIsSuccess())) {
                    // Page 1 replaces the whole list, so a refresh never duplicates rows.
                    if(pageNum == 1) {
                        mList.clear();
                        if (obj.getContent() != null) {
                            mList.addAll(obj.getContent());
                        }
                    }else {
                        // On later pages the new content is passed to showEmptyListMessage before
                        // it is appended.
                        FoodsViewUtils.showEmptyListMessage(FoodsProductionRecondsActivity.this, obj.getContent());
                        if (obj.getContent() != null) {
                            mList.addAll(obj.getContent());
                        }
                    }
                } else {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // passing null.
                    showMessage(FoodsProductionRecondsActivity.this, ""+obj.getMessage());
                    // For example, a pull-up from page 2 sets pageNum to 3; if the server reports
                    // failure, it drops back to 2.
                    if(pageNum > 1) {
                        pageNum--;
                    }
                }
                // Both refresh indicators are closed and the adapter is reset on every outcome,
                // success or not.
                hiddenFrush();
                setListAdapter();
            }
            @Override
            public void fail(String errMsg) {
                FoodsDialogUtils.hiddenDialogProgress();
                if(pageNum > 1) {
                    pageNum--;
                }
                hiddenFrush();
                setListAdapter();
            }

        }, BusinessListDto.class, "enterpriseParam") {

            @Override
            public BusinessListRequest initRequest() {
                // initRequest reads pageNum when the task builds its request, so it uses the value
                // set just before addTask. The first two fields are empty, so no name filter is
                // sent.
                return new BusinessListRequest("", "", pageNum+"", FoodsManagerContants.FOODS_ONE_PAGE_SIZE+"","0");
            }

            @Override
            public String getHttpUrl() {
                return FoodsManagerContants.getFoodsBusinessListUrl();
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Completes both the header and the footer because the caller does not track which pull
     * started the load. Any exception is only logged.
     */
    private void hiddenFrush(){
        try {
            foods_records_refresh_view.onHeaderRefreshComplete();
            foods_records_refresh_view.onFooterRefreshComplete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setTitleText() {
        topTitle.setText(getResources().getString(R.string.foods_shengchanshang));
    }

    @Override
    public void isShowRightImage() {
        showRightImage();
    }

    @Override
    public void onRightImageClick() {
        // The add screen's OK result arrives as FROM_INPUTBACK and triggers a reload of page 1.
        super.onRightImageClick();
        Intent tent = new Intent(this, FoodsProductionAddActivity.class);
        startActivityForResult(tent, FROM_INPUTBACK);
    }


    public class VoucherOtherViewHolder {
        TextView foods_record_name;
    }

    @Override
    public void logout(String userId) {

    }

    @Override
    public void login(String userId, boolean isAnon) {
        // An anonymous login closes the screen; any other login loads the list.
        if(isAnon || this == null){
            finish();
        }else{
            loadData();
        }
    }

    @Override
    public void loginCancel() {
        // Cancelling the login leaves no user, so the screen closes.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginReceiver.unregisterCallBack(this, this);
    }
}
