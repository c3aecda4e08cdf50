/*
 * Searches businesses by the text in the search box and pages the results with the same
 * pull-to-refresh scheme as the producer list. Page 1 replaces mList, later pages append, and
 * failures move pageNum back. Tapping a row opens the detail screen. When isChoice is set, the
 * business returned from that screen, or the tapped one as a fallback, goes back to the caller as
 * the "choice" extra and this screen finishes. The cancel button simply finishes.
 */
package com.jh.foodorigin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.BusinessModel;
import com.jh.foodorigin.model.dto.BusinessListDto;
import com.jh.foodorigin.model.param.BusinessListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

/**产地搜索
 */
public class FoodsProductionSearchListActivity extends FoodsBaseSearchListActivity<BusinessModel> implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Request code for the detail screen; it is the only code onActivityResult handles here.
     */
    public static final int FROM_INFO_BACK = 10001;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.foods_shop_search_cancle) {
            finish();
        }
    }

    /**
     * Fallback value used when the detail screen returns OK without a "choice" extra.
     */
    private BusinessModel choiceBusiness = null;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent tent = new Intent(this, FoodsProductionInfoActivity.class);
        choiceBusiness = mList.get(position);
        tent.putExtra("business",(Parcelable) mList.get(position));
        // The result comes back through onActivityResult under FROM_INFO_BACK.
        startActivityForResult(tent,FROM_INFO_BACK);
    }
    /**
     * 设置获取焦点时软键盘弹出
     *
     * @param activity
     * @param editText
     */
    public static void showSoftInputFromWindow(Activity activity,
                                               EditText editText) {
        // Makes the field focusable, including in touch mode, before requesting focus. Setting
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE on the window then keeps the keyboard shown.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The next page is loaded with the same search text, read again from the box inside
        // loadData.
        pageNum++;
        loadData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the search screen open.
        if(resultCode == RESULT_OK){
            if(requestCode == FROM_INFO_BACK){
                if(isChoice){
                    try {
                        Intent tent = new Intent();
                        // A null data Intent throws here, is caught and logged, and the screen
                        // stays open.
                        BusinessModel supportBus = data.getParcelableExtra("choice");
                        if(null == supportBus){
                            supportBus = choiceBusiness;
                        }
                        // The caller (the producer list) forwards this Intent unchanged under the
                        // same "choice" key.
                        tent.putExtra("choice",(Parcelable) supportBus);
                        setResult(RESULT_OK,tent);
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder = null;
        if (convertView == null) {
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
        // The text is read once per load and captured by initRequest, so edits made while a
        // request runs do not change that request.
        String search_content = foods_shop_search_edit.getText().toString();
        // An empty search box stops the load before any request is sent, and the refresh views are
        // completed.
        if(TextUtils.isEmpty(search_content)){
            showMessage(this,"请先输入搜索内容");
            // Undoes the raise from onFooterRefresh; for example, page 3 falls back to 2, while
            // page 1 stays 1.
            if(pageNum > 1) pageNum--;
            hiddenFrush();
            return;
        }
        // The progress dialog appears only while no results are shown.
        if(mList.size() <=0) {
            FoodsDialogUtils.showDialogProgress(this, "加载中,请稍后...");
        }
        FootsBaseTask<BusinessListDto, BusinessListRequest> task = new FootsBaseTask<BusinessListDto, BusinessListRequest>(
                getApplicationContext(), new FoodsCallBack<BusinessListDto>() {
            @Override
            public void success(BusinessListDto obj) {
                FoodsDialogUtils.hiddenDialogProgress();
                if ("true".equals(obj.getIsSuccess())) {
                    // Page 1 (a new search or a pull-down) clears the previous search's rows
                    // before adding the new ones.
                    if(pageNum == 1) {
                        mList.clear();
                        if(null != obj.getContent()) {
                            mList.addAll(obj.getContent());
                        }
                    }else {
                        // A null page content is skipped on every page.
                        if(null != obj.getContent()){
                            // Called only with non-null page content, before that content is
                            // appended.
                            FoodsViewUtils.showEmptyListMessage(FoodsProductionSearchListActivity.this, obj.getContent());
                            mList.addAll(obj.getContent());
                        }
                    }
                } else {
                    showMessage(FoodsProductionSearchListActivity.this, ""+obj.getMessage());
                    // A server-side failure keeps the last page that loaded, so the next pull-up
                    // retries the same page.
                    if(pageNum > 1) pageNum--;
                }
                // Closes both refresh indicators and resets the adapter on every outcome.
                hiddenFrush();
                setListAdapter();
            }
            @Override
            public void fail(String errMsg) {
                FoodsDialogUtils.hiddenDialogProgress();
                if(pageNum > 1) pageNum--;
                hiddenFrush();
                setListAdapter();
            }

        }, BusinessListDto.class, "enterpriseParam") {

            @Override
            public BusinessListRequest initRequest() {
                // The request carries the typed search text as the Name, the page number and size.
                return new BusinessListRequest(search_content, "", pageNum+"", FoodsManagerContants.FOODS_ONE_PAGE_SIZE+"","0");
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



    /**
     * Row holder kept as the view tag so recycled rows reuse the TextView lookup.
     */
    public class VoucherOtherViewHolder {
        TextView foods_record_name;
    }
}
