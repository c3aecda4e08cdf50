/*
 * Hosts a store-list screen whose layout, title and data source are chosen by the whereIn
 * argument, then fills its frame with a child fragment or shows a state view. onViewCreated reads
 * the arguments and then calls initView, initListener and initData in that order. initData either
 * uses the list passed in the arguments or asks StoreEditListPresenter for stores. The presenter
 * answers through successed/failed or ckosuccessed/ckoFailed, and each of these first checks the
 * host activity is still alive. The search box, the state-view refresh and those callbacks share
 * isSearch, listFragment and innerFragment.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.activitys.StoreSetUpActivity;
import com.jh.live.fragments.callbacks.ICkoStoreListCallback;
import com.jh.live.fragments.callbacks.IGetStoreRelatViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.StoreEditListPresenter;
import com.jh.live.tasks.dtos.results.RelatiListDto;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.tasks.dtos.results.ResCkoStoreListsDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.views.StoreStateView;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Serves as its own click listener, state-view refresh handler and receiver for both presenter
 * callback interfaces, so every result and retry comes back into this one instance.
 */
public class StoreEditListParentFragment extends BaseCollectFragment implements IGetStoreRelatViewCallback, View.OnClickListener, IOnStateViewRefresh,ICkoStoreListCallback {

    private StoreStateView sv_state;
    private TextView tv_title;
    private ImageView iv_return;

    private ProgressDialog mProgressDialog;
    /**
     * Child fragment used by the store-relation results and the empty search-mode result;
     * initStoreDetailData removes the previous one before assigning a new one.
     */
    private Fragment innerFragment;
    private boolean isShowBack;
    /**
     * Read from the arguments; 1, 2, 3, 4 and 6 are tested explicitly, and any other value takes
     * the final else branches.
     */
    private int whereIn;
    private String mUUID;
    private boolean isAdd;
    private TextView openStore;
    private TextView noDataText;
    private EditText edit_search;
    private RelativeLayout edit_rl;
    /**
     * Created once for search mode or mode 6, then reused: later results call initDatas on it
     * instead of adding another fragment.
     */
    private StoreEditListFragment listFragment;
    private RelativeLayout rl_nodata;
    private FrameLayout frame_live_store_list_edit;
    private boolean isItemState=true;
    private List<RelatiListDto> data;
    private String title;
    /**
     * True only between a non-empty search submit and the next initData call in mode 3;
     * ckosuccessed uses it to decide how an empty list is shown.
     */
    private boolean isSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in rootView because initView looks up every child from this field rather than
        // from the view passed to onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_live_store_edit_parent_list, null);
        return rootView;
    }

    private View rootView;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments must be non-null here; keys that are absent give false, 0 or null, so a
        // missing whereIn of 0 gets the generic title and getStoreRelatList(1).
        Bundle bundle = getArguments();
        isShowBack=bundle.getBoolean("isShowBack");
        whereIn=bundle.getInt("whereIn");
        mUUID=bundle.getString("mUUID");
        isAdd=bundle.getBoolean("isAdd");
        isItemState=bundle.getBoolean("isItemState");
        title=bundle.getString("title");
        data= (List<RelatiListDto>) bundle.getSerializable("StoreBaseInfo");
        // initView must run first: the listeners and initData use sv_state, edit_search and
        // mProgressDialog, which it assigns.
        initView();
        initListener();
        initData();
    }

    private void initListFragment() {
        // commitAllowingStateLoss avoids an exception if the transaction lands after state was
        // saved; nothing is added once the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.frame_live_store_list_edit, innerFragment);
            ft.commitAllowingStateLoss();
        }
    }
    private StoreEditListPresenter mPresenter = new StoreEditListPresenter(getActivity(), this);
    private void initView() {
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        iv_return = (ImageView) rootView.findViewById(R.id.iv_return);
        openStore = (TextView) rootView.findViewById(R.id.open_store);
        noDataText = (TextView) rootView.findViewById(R.id.nodata_store_text);
        edit_search = (EditText) rootView.findViewById(R.id.edit_store_search);
        edit_rl = (RelativeLayout) rootView.findViewById(R.id.edit_rl);
        frame_live_store_list_edit = (FrameLayout) rootView.findViewById(R.id.frame_live_store_list_edit);

        if (!isShowBack)
            iv_return.setVisibility(View.GONE);

        // Only mode 3 shows the search bar and the rich no-data hint; mode 6 takes its title from
        // the arguments, falling back to an empty string.
        if(whereIn==3){//cko
            tv_title.setText("选择门店");
            edit_rl.setVisibility(View.VISIBLE);
            CenteredImageSpan imageSpan = new CenteredImageSpan(getActivity(), R.drawable.store_map);
            SpannableString spannableString = new SpannableString( "请先搜索您的门店，看看是否已经创建过，如果没有请创建门店，然后再为您的门店购买设备");
            // Offsets count characters of the hint: the image replaces the two characters at
            // 33–34, and characters 24–27 are both bold and clickable, opening store setup.
            spannableString.setSpan(imageSpan, 33, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new Clickable(setUpStoreClickListener), 24, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 24, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            noDataText.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps inside the
            // TextView.
            noDataText.setMovementMethod(LinkMovementMethod.getInstance());
        }else if(whereIn==6){
            TextUtil.setTextViewValue(tv_title, title, "");
            edit_rl.setVisibility(View.GONE);
        }else if(whereIn==1){
            tv_title.setText("门店管理");
            edit_rl.setVisibility(View.GONE);
        }else{
            tv_title.setText("选择门店");
            edit_rl.setVisibility(View.GONE);
        }

        //标题加粗
        TextPaint paint = tv_title.getPaint();
        paint.setFakeBoldText(true);

        // The open-store button stays visible except in modes 2 and 4, and in mode 6 when isAdd is
        // false.
        if(whereIn==2||whereIn==4)
            openStore.setVisibility(View.GONE);
        else if(whereIn==6&&!isAdd)
            openStore.setVisibility(View.GONE);

        sv_state = (StoreStateView) rootView.findViewById(R.id.sv_state);
        mProgressDialog = new ProgressDialog(getActivity(), getString(R.string.progress_is_loading), true);
        rl_nodata = (RelativeLayout) rootView.findViewById(R.id.rl_nodata);
        // Registers for the cko callbacks separately from the callback given to the presenter's
        // constructor.
        mPresenter.setCkoCallback(this);
    }

    /**
     * Maps the mode to a request: 3 fetches the cko list, 1 asks getStoreRelatList(0), 2 asks 3,
     * any other value asks 1; mode 6 makes no request.
     */
    private void initData() {
        if(whereIn==3){
            isSearch=false;
            mPresenter.getCkoStoreList();
            mProgressDialog.show();
        }
        else if(whereIn==6){
            listFragment=new StoreEditListFragment(mUUID,  data, whereIn, isItemState,title);
            // Mode 6 shows only the list from the arguments; a null or empty list goes straight to
            // the no-data state.
            if(data!=null&&data.size()>0){
                initStoreListFragment(listFragment);
            }else{
                sv_state.setNoDataShow();
            }
        }else if(whereIn==1){
            mProgressDialog.show();
            mPresenter.getStoreRelatList(0);
        }
        else if(whereIn==2){
            mProgressDialog.show();
            mPresenter.getStoreRelatList(3);
        }
        else{
            mProgressDialog.show();
            mPresenter.getStoreRelatList(1);
        }
    }
    /**
     * Reloads without the progress dialog, and maps only whereIn 1 to action 0; every other non-3
     * mode, including 2, sends 1 here.
     */
    public void initNetData() {
        if (whereIn != 3) {
            int actionType;
            if(whereIn == 1){
                actionType = 0;
            }
            else{
                actionType = 1;
            }
            mPresenter.getStoreRelatList(actionType);
        } else {
            isSearch=false;
            mPresenter.getCkoStoreList();
        }
    }
    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        iv_return.setOnClickListener(this);
        openStore.setOnClickListener(this);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; without a network the toast shows and
                // false is returned, so the key is not consumed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(!NetStatus.hasNet(getActivity())){
                        Toast.makeText(getActivity(),"网络异常",Toast.LENGTH_SHORT).show();
                    }else{
                        mProgressDialog.show();
                        String search=v.getText().toString().trim();
                        // An empty query reloads through initData, which also clears isSearch in
                        // mode 3.
                        if(TextUtils.isEmpty(search)){
                            initData();
                        }else {
                            // isSearch stays set until initData reloads the full list, so until
                            // then the empty-result branch in ckosuccessed shows the toast instead
                            // of the no-data panel.
                            isSearch=true;
                            mPresenter.setStoreName(search);
                            mPresenter.getSearchStoreList();
                        }
                        // Returning true consumes the search action so the keyboard does not
                        // process it further.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 检查页面是不是已经被销毁
     *
     * @return false:页面没有问题 true:页面已经销毁掉
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        // Returns true when the activity is null, finishing or, on API 17 and later, destroyed;
        // every presenter callback bails out on true.
        boolean isActivityDestory = false;

        if (getActivity() == null || getActivity().isFinishing())
            isActivityDestory = true;

        // Because isActivityDestory is checked first, isDestroyed is never called on a null
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            if (isActivityDestory || getActivity().isDestroyed())
                isActivityDestory = true;

        return isActivityDestory;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            // The back arrow finishes the whole activity, not just this fragment.
            getActivity().finish();
        }else if(v.getId()==R.id.open_store){
            if(!NetStatus.hasNet(getActivity())){
                Toast.makeText(getActivity(),"网络异常",Toast.LENGTH_SHORT).show();
            }else{
                StoreSetUpActivity.startActivity(getActivity(),whereIn);
            }
        }
    }
    @Override
    public void purchaseSuccessed(ResulLivePraiseDto dto) {

    }

    @Override
    public void purchaseFailed(String errMsg, boolean isNoNetWork) {

    }

    @Override
    public void refreshForNoData() {
        // Both state-view retry buttons lead to refreshData, which clears the state views before
        // rerunning initData for the current mode.
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }

    private void refreshData() {
        sv_state.hideAllView();
        initData();
    }

    public void setParams(String mAppId) {
        // Passes the app id straight to the presenter; this fragment does not use it itself.
        mPresenter.setAppId(mAppId);
    }

    /**
     * 避免TextView长按时， 出现背景高亮
     * @param view
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }
    private View.OnClickListener setUpStoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the search box before opening store setup.
            edit_search.setText("");
            StoreSetUpActivity.startActivity(getActivity(),whereIn);
            avoidHintColor(v);
        }
    };
    private void initStoreListFragment(StoreEditListFragment fragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.frame_live_store_list_edit, fragment);
            ft.commitAllowingStateLoss();
        }
    }
    /**
     * 解决ImageSPan 与文字中线不齐的问题
     */
    class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, int drawableRes) {
            super(context, drawableRes);
        }
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end,float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable on the text midpoint: with baseline y=100, ascent -40, descent
            // 10 and drawable bottom 30, transY is (110+60)/2-15 = 70, so the image spans 70–100
            // around 85.
            int transY = (y+fm.descent+y+fm.ascent)/2 - drawable.getBounds().bottom/2;//计算y方向的位移
            // save and restore keep the translation from leaking into later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY);//绘制图片位移一段距离
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     *文本点击事件
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Paints the link text blue with no underline or shadow, so only colour and the bold
            // span mark it as clickable.
            ds.setColor(Color.parseColor("#007AFF"));
            ds.clearShadowLayer();
            ds.setUnderlineText(false);
        }
    }
    @Override
    public void ckosuccessed(ResCkoStoreListsDto data) {
        if (checkThisIsDestory())
            return;
        // Only mode 3 reacts here; for other modes the result is ignored.
        if (whereIn == 3) {
            mProgressDialog.dismiss();
            if (isSearch) {
                // An empty search result hides both the list and the no-data panel, clears the
                // query and shows a toast instead.
                if (data.getStoreList().size() <= 0) {
                    rl_nodata.setVisibility(View.GONE);
                    frame_live_store_list_edit.setVisibility(View.GONE);
                    edit_search.setText("");
                    Toast.makeText(getActivity(), "门店还没有创建", Toast.LENGTH_SHORT).show();
                } else {
                    rl_nodata.setVisibility(View.GONE);
                    frame_live_store_list_edit.setVisibility(View.VISIBLE);
                    // The first non-empty result creates and adds listFragment; later ones only
                    // replace its data.
                    if (listFragment == null) {
                        listFragment = new StoreEditListFragment(mUUID, data.getStoreList(), whereIn, true);
                        initStoreListFragment(listFragment);
                    } else {
                        listFragment.initDatas(data.getStoreList());
                    }
                }
            } else {
                if (data.getStoreList().size() > 0) {
                    rl_nodata.setVisibility(View.GONE);
                    frame_live_store_list_edit.setVisibility(View.VISIBLE);
                    if (listFragment == null) {
                        listFragment = new StoreEditListFragment(mUUID, data.getStoreList(), whereIn, true);
                        initStoreListFragment(listFragment);
                    } else {
                        listFragment.initDatas(data.getStoreList());
                    }
                } else {
                    // An empty full list shows the no-data panel with the clickable hint and hides
                    // the list frame.
                    rl_nodata.setVisibility(View.VISIBLE);
                    frame_live_store_list_edit.setVisibility(View.GONE);
                    data.getStoreList().clear();
                    sv_state.hideAllView();
                    // innerFragment is added only once; later empty results just toggle
                    // visibility.
                    if (innerFragment == null) {
                        innerFragment = new StoreEditListFragment(mUUID, data.getStoreList(), whereIn, true);
                        initListFragment();
                    }
                }
            }
        }
    }

    @Override
    public void ckoSearchSuccessed(ResCkoStoreListsDto data) {

    }

    @Override
    public void ckoFailed(String errMsg, boolean isNoNetWork) {
        if (checkThisIsDestory())
            return;
        if (whereIn == 3) {
            rl_nodata.setVisibility(View.GONE);
            // The dialog and state view are updated inside runOnUiThread, so this callback may
            // arrive on any thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismiss();
                    if (!NetStatus.hasNet(getActivity())) {
                        sv_state.setNoNetWorkShow();
                    } else {
                        sv_state.setNoNetWorkShow();
                    }
                }
            });
        }
    }

    @Override
    public void ckoSearchFailed(String errMsg, boolean isNoNetWork) {

    }

    @Override
    public void successed(final ResBusStoreRelatDto data) {
        if (checkThisIsDestory())
            return;

        // Dismisses before checking the payload so the dialog closes for both data and no-data
        // outcomes.
        mProgressDialog.dismiss();
        initStoreDetailData(data);
    }

    private void initStoreDetailData(ResBusStoreRelatDto obj) {
        if (obj.isIsSuccess() && obj.getDatas() != null && obj.getDatas().size() > 0) {
            // Removes any earlier child so a reload replaces the content rather than stacking
            // fragments in the frame.
            if (innerFragment != null) {
                getChildFragmentManager().beginTransaction().remove(innerFragment).commitAllowingStateLoss();
            }

            // More than one store always gets the list; a single store gets the QR fragment only
            // in mode 2.
            if (obj.getDatas().size() > 1) {
                innerFragment = new StoreEditListFragment(mUUID,  obj.getDatas(), whereIn);
                TextPaint paint = tv_title.getPaint();
                paint.setFakeBoldText(true);
            } else {
                if (whereIn == 2) {
                    String title = obj.getDatas().get(0).getStoreName();
                    innerFragment = new StoreQRCodeFragment(getActivity());
                    ((StoreQRCodeFragment) innerFragment).initIntentDatas(obj.getDatas().get(0).getStoreId(),obj.getDatas().get(0).getStoreName());
                    // The title falls back to a fixed label when the store name is empty; a store
                    // named A gives 二维码（A）.
                    if (TextUtils.isEmpty(title))
                        title = "门店二维码";
                    else
                        title = "二维码（" + title + "）";
                    tv_title.setText(title);
                } else {
                    innerFragment = new StoreEditListFragment(mUUID, obj.getDatas(), whereIn);
                    TextPaint paint = tv_title.getPaint();
                    paint.setFakeBoldText(true);
                }
            }
            initListFragment();
        } else {
            // A failed flag, a null list or an empty list all end in the no-data state.
            sv_state.setNoDataShow();
        }
    }

    @Override
    public void failed(String errMsg, final boolean isNoNetWork) {
        if (checkThisIsDestory())
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                // isNoNetWork comes from the presenter and picks the no-network state; any other
                // failure shows no-data.
                if (isNoNetWork) {
                    sv_state.setNoNetWorkShow();
                } else {
                    sv_state.setNoDataShow();
                }
            }
        });
    }

}
