/*
 * Adds voice entry to the purchase-add form through a draggable voice button. A tap checks the
 * RECORD_AUDIO permission and either requests it or opens the voice view, and the permission
 * callback opens the view once access is granted. A successful recognition is parsed into an
 * AIUIResult, and its name is used to query the vegetable list for storeId. The first match
 * becomes vegetable; the form is filled from it and then from the spoken values, and the voice
 * view closes. No match or a failed request shows an error message and leaves the voice view open.
 */
package com.jh.foodorigin.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.component.getImpl.ImplerControl;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.FoodsVegetables;
import com.jh.foodorigin.model.dto.VegetableListDto;
import com.jh.foodorigin.model.param.VegetableListRequest;
import com.jh.foodorigin.model.voice.AIUIResult;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.upload.view.FoodsPicView;
import com.jh.foodorigin.utils.AIUIJsonUtils;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.view.DragTouchListener;
import com.jh.xfunaiuinterface.interfaces.AIUIResultCallBack;
import com.jh.xfunaiuinterface.interfaces.IAIUIVoiceView;
import com.pelmedor.commonlib.R;

import java.util.List;

/**进货记录的添加
 */
public class FoodsPurchaseAddAIUIActivity extends FoodsPurchaseAddActivity {

    /**
     * The voice button; the layout keeps it hidden until initViewSUb shows it.
     */
    private ImageView mTVVoice;
    /**
     * The voice implementation is looked up at runtime in onCreate, and every voice call goes
     * through this interface.
     */
    private IAIUIVoiceView mIAIUIVoiceView;
    /**
     * RECORD_AUDIO is requested at runtime before voice input starts.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up by key through ImplerControl and cast, so the registered implementation must
        // implement IAIUIVoiceView.
        mIAIUIVoiceView = (IAIUIVoiceView) ImplerControl.getInstance().getImpl("aiui_vocie", "IAIUIVoiceView", null);
        initViewSUb();

    }

    private void initViewSUb() {
        mTVVoice = (ImageView) findViewById(R.id.tv_voice);
        mTVVoice.setVisibility(View.VISIBLE);

        mTVVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(FoodsPurchaseAddAIUIActivity.this,
                        Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED){
                    // The outcome arrives in onRequestPermissionsResult under
                    // MY_PERMISSIONS_REQUEST_AOICE, which opens the voice view only if access was
                    // granted.
                    ActivityCompat.requestPermissions(FoodsPurchaseAddAIUIActivity.this, permissions, MY_PERMISSIONS_REQUEST_AOICE);
                }else{
                    showAIUIVoice();
                }

            }
        });

        DragTouchListener dragTouchListener = new DragTouchListener(this);
        // The drag listener sits on the same view as the click listener, so the button can be
        // moved as well as tapped.
        mTVVoice.setOnTouchListener(dragTouchListener);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override public void initGridAdapter(String oldUrl,FoodsPicView.PublishAttachType type,String from) {
        super.initGridAdapter(oldUrl,type,from);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Voice input opens only when the first result for this request is granted. A denied or
        // empty result does nothing.
        if(requestCode == MY_PERMISSIONS_REQUEST_AOICE){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showAIUIVoice();
            }
        }
        // Called for every request code so that permission requests from the base form still reach
        // its handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showAIUIVoice() {
        mIAIUIVoiceView.showAIUIVoice(this, new AIUIResultCallBack() {
            @Override
            public void onResultCallBack(boolean isSuccess, String result) {
                if(isSuccess){
                    // Only a successful recognition is parsed and searched; a failure shows a hint
                    // and the voice view stays open.
                    AIUIResult aiuiResult = AIUIJsonUtils.jsonToAIUIResult(result);
                    loadData(aiuiResult);
                }else{
                    showMessage(FoodsPurchaseAddAIUIActivity.this,"抱歉，没听懂，请按照我们提示说出您要表达的意思，我们会继续学习，更好的为您服务！");
                }
                Log.i("showAIUIVoice", "showAIUIVoice:"+isSuccess+result);
            }

        });
    }

    private void showAIUIError(){
        showMessage(this,"抱歉，未找到您说的商品信息");
    }

    private void voiceUpdateUi(AIUIResult result) {
        // Fills the form with the spoken name, unit price, quantity and total price. The unit is
        // shown after a fixed currency prefix.
        foods_jh_name.setText(result.getName());
        foods_jh_danjia.setText(result.getUnitPrice());
        foods_jh_danwei.setText("元/"+result.getVi_unit());
        foods_jh_shuliang.setText(result.getFoodNumber());
        foods_jh_zongjia.setText(result.getTotalPrice());
        // The same prefixed unit text is passed to local.setOldFormat so that it matches the text
        // shown in foods_jh_danwei.
        local.setOldFormat("元/"+result.getVi_unit());
    }

    public void loadData(final AIUIResult aiuiResult) {
        // The blocking progress dialog shows for every voice lookup, and both callbacks hide it.
        FoodsDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        FootsBaseTask<VegetableListDto, VegetableListRequest> task = new FootsBaseTask<VegetableListDto, VegetableListRequest>(
                getActivity().getApplicationContext(), new FoodsCallBack<VegetableListDto>() {
            @Override
            public void success(VegetableListDto obj) {
                FoodsDialogUtils.hiddenDialogProgress();
                if ("true".equals(obj.getIsSuccess())) {
                    List<FoodsVegetables> list = obj.getContent();
                    // getContent is used without a null check; an empty list means no goods
                    // matched the spoken name.
                    int count = list.size();
                    if(count>0){
                        // Only the first match is used, even when the query returns several.
                        vegetable = list.get(0);
                        updateFoodsUi();
                        // Runs after updateFoodsUi, so any field both of them set ends up with the
                        // spoken value.
                        voiceUpdateUi(aiuiResult);
                        // The voice view closes only after a match. On errors it stays open so the
                        // user can speak again.
                        mIAIUIVoiceView.closeAIUIVoice();
                    }else{
                        showAIUIError();
                    }
                } else {
                    showAIUIError();
                }
            }
            @Override
            public void fail(String errMsg) {
                FoodsDialogUtils.hiddenDialogProgress();
                showAIUIError();
            }

        }, VegetableListDto.class, "marterialParam") {

            @Override
            public VegetableListRequest initRequest() {
                // Searches by the spoken name in this store, always asking for page 1 with the
                // standard page size.
                return new VegetableListRequest(aiuiResult.getName(), storeId,"1", FoodsManagerContants.FOODS_ONE_PAGE_SIZE+"");
            }

            @Override
            public String getHttpUrl() {
                return FoodsManagerContants.getFoodsVegetableListUrl();
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

}
