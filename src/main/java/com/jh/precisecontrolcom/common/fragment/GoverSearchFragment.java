/*
 * Shows a store search screen: each change of the search text is sent to a GoverSearchPresenter,
 * and the stores it returns are listed in a RecyclerView. onCreateView reads the business type and
 * own position from the arguments before the views exist, then onViewCreated binds the views and
 * initData creates the presenter with that type, so the arguments must be set before the fragment
 * is shown. reFrushData, showProgress and disMiss are public so that code holding this fragment,
 * such as the presenter it is given, can update the list and the progress dialog. Tapping a result
 * forwards it, with the current search text, to a host implementing ISearchFragmentClickCallback.
 */
package com.jh.precisecontrolcom.common.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.maps.model.LatLng;
import com.jh.app.util.BaseToast;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.adapter.GoverSearchAdapter;
import com.jh.precisecontrolcom.common.impl.ISearchFragmentClickCallback;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.presenter.GoverSearchPresenter;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.utils.ViewUtils;
import com.jh.publicintelligentsupersion.views.EditSearchPublicView;

import java.util.List;

public class GoverSearchFragment extends Fragment implements View.OnClickListener {
    private RecyclerView rcyList;
    private EditSearchPublicView searchContent;
    private GoverSearchAdapter mSearchAdapter;
    private View mSearchContentClear;
    private GoverSearchPresenter presenter;
    private ProgressDialog progressDialog;
    private int type;
    /**
     * Built from the "lat" and "lng" arguments; a missing key gives 0.0, the default of
     * Bundle.getDouble.
     */
    public LatLng mSelfLatlog;
    /**
     * Set in onAttach and used as the click callback target, so taps only do something when the
     * host implements ISearchFragmentClickCallback.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcyList = view.findViewById(R.id.rcy_seach_list);
        setViewShape(rcyList, 0, 0);
        mSearchContentClear = view.findViewById(R.id.img_search_delete);
        searchContent = view.findViewById(R.id.edit_search_content);
        // Hands the clear button to the search view so it can manage it.
        searchContent.initView(mSearchContentClear);
        setViewShape(view.findViewById(R.id.llayout_search_search_area), 1, 4);
        view.findViewById(R.id.btn_search_gover_back).setOnClickListener(this);
        view.findViewById(R.id.btn_search).setOnClickListener(this);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment also closes the soft keyboard; getView() is non-null only once the
        // view has been created.
        if (hidden) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    public void reFrushData(List<ResGetMapStoreData.StoreBasicList> mdatas) {
        // Replaces the adapter's data, so it works only after onViewCreated, because initData
        // builds mSearchAdapter.
        mSearchAdapter.setData(mdatas);
    }

    public void showProgress() {
        // The dialog is created once and reused for later searches.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(getActivity(), "搜索中...");
        }
        progressDialog.show();
    }

    public void disMiss() {
        // Guarded, so calling disMiss before any dialog exists or after it has closed does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void initData() {
        searchContent.setOnEditSearchListener(new EditSearchPublicView.OnEditSearchListener() {
            @Override
            public void onSearchTextChanded(String search) {
                // Every text change reported by the search view goes straight to the presenter as
                // a new request.
                presenter.getHttpData(search);
            }
        });
        // type has already been read in onCreateView, which runs before onViewCreated calls this
        // method.
        presenter = new GoverSearchPresenter(this, getActivity(), type);
        // The adapter starts with no data until the first result arrives.
        mSearchAdapter = new GoverSearchAdapter(getActivity(), null, R.layout.item_rcy_gover_search);
        mSearchAdapter.setOnItemClick(new GoverSearchAdapter.OnItemClick() {
            @Override
            public void onClick(ResGetMapStoreData.StoreBasicList v, int poi) {
                if (GoverSearchFragment.this.mContext != null && GoverSearchFragment.this.mContext instanceof ISearchFragmentClickCallback) {
                    // A store with status 2 is reported as closed and is never forwarded to the
                    // host.
                    if (v.getStatus() == 2) {
                        BaseToast.getInstance(getActivity(), "此门店已停业").show();
                    } else {
                        ((ISearchFragmentClickCallback) GoverSearchFragment.this.mContext).onSearchClick(v, searchContent.getTextString());
                    }
                }
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcyList.setAdapter(mSearchAdapter);
        searchContent.requestFocus();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must not be null here; bussnessType defaults to 1 when absent.
        type = bundle.getInt("bussnessType", 1);
        mSelfLatlog = new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"));
        return inflater.inflate(R.layout.fragment_gover_search, container, false);
    }

    /**
     * The radio parameter is never used; only y reaches the shadow call, converted from dp to
     * pixels, so 0 and 1 give offsets of 0 dp and 1 dp.
     */
    public void setViewShape(View v, int y, int radio) {
        ViewUtils.setShadowDrawable(v, Color.parseColor("#FFFFFF"), 0, Color.parseColor
                ("#24111a39"), TextUtil.dp2px(getActivity(), 1.5f), 0, TextUtil.dp2px(getActivity(),
                y));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_search_gover_back) {
            // The back button finishes the whole host Activity, not only this fragment.
            getActivity().finish();
        } else if (view.getId() == R.id.btn_search) {
            // The explicit search button runs the search view's own search with the flag set to
            // true.
            searchContent.goToSearch(true);
        }
    }


}
