/*
 * A compound view for picking areas on three linked levels, "3", "4" and "5", plus a row of
 * already chosen areas with delete buttons. On construction it inflates its layout, wires the
 * expand toggles and asks AreaPresenter to load area data. The presenter answers through the
 * AreaContract.View methods, which rebuild each level's WarpLinearLayout from item views. Taps on
 * items come back through ItemCallBack; these update the current area per level and the selection,
 * then request fresh lists. The selection lives in AreaDataManage.getAllCheckArea(), and levels 4
 * and 5 are fetched by the codes held in mCurAreaInfoData3 and mCurAreaInfoData4, so those must be
 * set before the lists are expanded.
 */
package com.jh.precisecontrolcom.patrol.area.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.area.data.AreaDataManage;
import com.jh.precisecontrolcom.patrol.area.data.AreaInfoData;
import com.jh.precisecontrolcom.patrol.area.data.AreaInfoMessage;
import com.jh.precisecontrolcom.patrol.area.ui.mvp.AreaContract;
import com.jh.precisecontrolcom.patrol.area.ui.mvp.AreaPresenter;
import com.jh.precisecontrolcom.patrol.area.widget.WarpLinearLayout;

import java.util.List;

public class AreaSelectLayout extends LinearLayout implements AreaContract.View, AreaSelectItemLayout.ItemCallBack {

    private OnAreaSelectCallBack mOnAreaSelectCallBack;
    /**
     * All data requests go through this presenter, and its results return through the show*
     * methods below.
     */
    private AreaPresenter mAreaPresenter;
    /**
     * Holds the chosen areas with delete enabled, filled by showGetAllArea; the numbered
     * containers hold the lists for levels 3, 4 and 5.
     */
    private WarpLinearLayout warpLinearLayout;
    private WarpLinearLayout warpLinearLayout3;
    private WarpLinearLayout warpLinearLayout4;
    private WarpLinearLayout warpLinearLayout5;

    private View areaTitleRelative4;
    private View areaTitleRelative5;
    private View areaTitleRelative3;
    private TextView areaExpend4;
    private TextView areaExpend5;
    private TextView areaExpend3;
    private TextView areaTitle4;
    private TextView areaTitle5;
    private TextView areaTitle3;
    /**
     * Stays null until showLoadArea runs; the toggle handlers return early until then.
     */
    private AreaInfoMessage mAreaInfoMessage;
    private AreaInfoData mCurAreaInfoData3;
    private AreaInfoData mCurAreaInfoData4;
    private AreaInfoData mCurAreaInfoData5;
    /**
     * Level of the last tapped item; showGetLevelArea checks it for "5" before deciding whether to
     * fetch level 5.
     */
    private String mCurLevel = "3";

    public void setOnAreaSelectCallBack(OnAreaSelectCallBack onAreaSelectCallBack) {
        mOnAreaSelectCallBack = onAreaSelectCallBack;
    }

    public AreaSelectLayout(Context context) {
        this(context,null);
    }

    public AreaSelectLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Views are bound and toggles wired before loading is requested, so showLoadArea can style the
     * level-3 row even if the presenter answers at once.
     */
    public void init() {
        mAreaPresenter = AreaPresenter.getInstance(this);
        View view = inflate(getContext(), R.layout.area_select_layout, this);
        warpLinearLayout = (WarpLinearLayout) view.findViewById(R.id.warpLinearLayout);
        warpLinearLayout3 = (WarpLinearLayout) view.findViewById(R.id.warpLinearLayout3);
        warpLinearLayout4 = (WarpLinearLayout) view.findViewById(R.id.warpLinearLayout4);
        warpLinearLayout5 = (WarpLinearLayout) view.findViewById(R.id.warpLinearLayout5);

        areaTitleRelative3 = view.findViewById(R.id.areaTitleRelative3);
        areaExpend3 = (TextView) view.findViewById(R.id.areaExpend3);
        areaTitle3 = (TextView) view.findViewById(R.id.areaTitle3);

        areaTitleRelative4 = view.findViewById(R.id.areaTitleRelative4);
        areaExpend4 = (TextView) view.findViewById(R.id.areaExpend4);
        areaTitle4 = (TextView) view.findViewById(R.id.areaTitle4);

        areaTitleRelative5 = view.findViewById(R.id.areaTitleRelative5);
        areaExpend5 = (TextView) view.findViewById(R.id.areaExpend5);
        areaTitle5 = (TextView) view.findViewById(R.id.areaTitle5);

        setExpendClick();

        mAreaPresenter.getLoadArea(getContext());
    }

    /**
     * Each toggle's tag holds a Boolean "expanded" flag: tapping an expanded toggle empties its
     * container and collapses it, otherwise it is marked expanded and that level's list is
     * requested.
     */
    private void setExpendClick() {
        areaExpend3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAreaInfoMessage == null) {
                    return;
                }
                if (getViewTag(areaExpend3)) {
                    warpLinearLayout3.removeAllViews();
                    setAreaTitleRelativeStyle(areaTitleRelative3, areaTitle3, areaExpend3, true, false);
                } else {
                    setAreaTitleRelativeStyle(areaTitleRelative3, areaTitle3, areaExpend3, true, true);
                    mAreaPresenter.getLevelArea("3", mAreaInfoMessage);
                }
            }
        });
        areaExpend4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAreaInfoMessage == null) {
                    return;
                }
                if (getViewTag(areaExpend4)) {
                    warpLinearLayout4.removeAllViews();
                    setAreaTitleRelativeStyle(areaTitleRelative4, areaTitle4, areaExpend4, true, false);
                } else {
                    setAreaTitleRelativeStyle(areaTitleRelative4, areaTitle4, areaExpend4, true, true);
                    // Level 4 is listed by the code of the current level-3 area, and level 5 below
                    // by the current level-4 code.
                    mAreaPresenter.getLevelArea("4",mCurAreaInfoData3.getCode(),mAreaInfoMessage);
                }
            }
        });
        areaExpend5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAreaInfoMessage == null) {
                    return;
                }
                if (getViewTag(areaExpend5)) {
                    setAreaTitleRelativeStyle(areaTitleRelative5, areaTitle5, areaExpend5, true, false);
                    warpLinearLayout5.removeAllViews();
                } else {
                    setAreaTitleRelativeStyle(areaTitleRelative5, areaTitle5, areaExpend5, true, true);
                    mAreaPresenter.getLevelArea("5",mCurAreaInfoData4.getCode(),mAreaInfoMessage);
                }
            }
        });
        // All toggles start disabled; showLoadArea enables level 3 and later selections enable
        // levels 4 and 5.
        areaExpend3.setEnabled(false);
        areaExpend4.setEnabled(false);
        areaExpend5.setEnabled(false);
    }

    /**
     * Reads the Boolean expand flag; a tag of another type throws ClassCastException, which is
     * caught, and false is returned.
     */
    private Boolean getViewTag(View view) {
        Boolean tag = false;
        try {
            tag = (Boolean) view.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    /**
     * Used for every level's row despite the parameter names: isClick enables the toggle and uses
     * the dark colour, isShowExpend is stored as the tag and picks one of two icons. A disabled
     * row gets the light colour and the area_enabled_false icon.
     */
    private void setAreaTitleRelativeStyle(View areaTitleRelative5, TextView areaTitle5, TextView areaExpend5, boolean isClick, boolean isShowExpend) {
        areaExpend5.setTag(isShowExpend);
        if (isClick) {
            areaExpend5.setEnabled(true);
            areaTitle5.setTextColor(getResources().getColor(R.color.self_inspect_454545));
            areaExpend5.setTextColor(getResources().getColor(R.color.self_inspect_454545));
            if (isShowExpend) {
                areaExpend5.setCompoundDrawables(null, null, getExpendDrawable(R.drawable.icon_patrol_check_shangla), null);
            } else {
                areaExpend5.setCompoundDrawables(null, null, getExpendDrawable(R.drawable.icon_patrol_check_xiala), null);
            }
        } else {
            areaExpend5.setEnabled(false);
            areaTitle5.setTextColor(getResources().getColor(R.color.self_inspect_d9d9d9));
            areaExpend5.setTextColor(getResources().getColor(R.color.self_inspect_d9d9d9));
            areaExpend5.setCompoundDrawables(null, null, getExpendDrawable(R.drawable.area_enabled_false), null);
        }
    }

    /**
     * setCompoundDrawables draws by the drawable's bounds, so they are set to its minimum size
     * here or the icon would not appear.
     */
    private Drawable getExpendDrawable(int resDrawable) {
        Drawable drawable = getContext().getResources().getDrawable(resDrawable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    public void showLoadArea(AreaInfoMessage areaInfoMessage) {
        mAreaInfoMessage = areaInfoMessage;
        setAreaTitleRelativeStyle(areaTitleRelative3, areaTitle3, areaExpend3, true, false);
    }

    @Override
    public void showGetLevelArea(List<AreaInfoData> infoDataList, String level) {
        if (level.equals("3")) {
            warpLinearLayout3.removeAllViews();
            for (AreaInfoData infoData : infoDataList) {
                warpLinearLayout3.addView(getItemView(infoData));
            }
        } else if (level.equals("4")) {
            warpLinearLayout4.removeAllViews();
            setAreaTitleRelativeStyle(areaTitleRelative4, areaTitle4, areaExpend4, true, true);
            for (AreaInfoData infoData : infoDataList) {
                warpLinearLayout4.addView(getItemView(infoData));
            }

            // The first selected item becomes the current level-4 area; with none selected,
            // mCurAreaInfoData4 keeps its old value.
            boolean selectData = false;
            for (AreaInfoData infoData : infoDataList) {
                if (infoData.isSelect()) {
                    selectData = true;
                    mCurAreaInfoData4 = infoData;
                    break;
                }
            }
            // After a tap on a level-5 item, level 5 is not fetched here; it is only disabled and
            // emptied when no level-4 item is selected.
            if (mCurLevel.equals("5")) {
                if (!selectData) {
                    setAreaTitleRelativeStyle(areaTitleRelative5, areaTitle5, areaExpend5, false, false);
                    warpLinearLayout5.removeAllViews();
                }
            } else {
                // Example: if item B in the level-4 list is selected, B becomes current, its
                // children are requested for level 5 and that row is expanded.
                if (selectData) {
                    mAreaPresenter.getLevelArea("5",mCurAreaInfoData4.getCode(),mAreaInfoMessage);
                    setAreaTitleRelativeStyle(areaTitleRelative5, areaTitle5, areaExpend5, true, true);
                } else {
                    setAreaTitleRelativeStyle(areaTitleRelative5, areaTitle5, areaExpend5, false, false);
                    warpLinearLayout5.removeAllViews();
                }
            }

        } else  if (level.equals("5")) {
            warpLinearLayout5.removeAllViews();
            for (AreaInfoData infoData : infoDataList) {
                warpLinearLayout5.addView(getItemView(infoData));
            }
        }
    }

    @Override
    public void showAddOrUpdate(AreaInfoData infoData) {
        mAreaPresenter.getAllArea();
    }

    @Override
    public void showGetAllArea(List<AreaInfoData> dataList) {
        warpLinearLayout.removeAllViews();
        for (AreaInfoData infoData : dataList) {
            warpLinearLayout.addView(getItemView(infoData, true));
        }
    }

    public View getItemView(AreaInfoData infoData) {
        return getItemView(infoData, false);
    }

    /**
     * Each item view reports its taps back to this layout through ItemCallBack.
     */
    public View getItemView(AreaInfoData infoData, boolean isShowDel) {
        AreaSelectItemLayout areaSelectItemLayout = new AreaSelectItemLayout(getContext());
        areaSelectItemLayout.setShowDel(isShowDel);
        areaSelectItemLayout.setAreaInfoData(infoData);
        areaSelectItemLayout.setItemCallBack(this);
        return areaSelectItemLayout;
    }

    @Override
    public void onAreaItem(AreaInfoData areaInfoData, AreaSelectItemLayout areaSelectItemLayout) {
        mCurLevel = areaInfoData.getLevel();
        boolean isReChild = true;
        if (mAreaPresenter.getCurSelectAreaChildNext(areaInfoData, mAreaInfoMessage).size() == 0) {
            mAreaPresenter.addOrUpdateArea(areaInfoData, mAreaInfoMessage);
            if (!areaInfoData.isSelect()) {
                mAreaPresenter.delArea(areaInfoData);
                isReChild = true;
                List<AreaInfoData> listData = mAreaPresenter.getCurSelectAreaSameLevel(areaInfoData, mAreaInfoMessage);
                // Example: unselecting the last selected level-4 item under a level-3 area leaves
                // an empty sibling list, so the level-3 parent is added back; level-3 items skip
                // this because they have no parent level.
                if (listData.size() == 0 && !areaInfoData.getLevel().equals("3")) {
                    AreaInfoData infoData = mAreaPresenter.getParentAreaInfoData(areaInfoData, mAreaInfoMessage);
                    mAreaPresenter.addOrUpdateArea(infoData, mAreaInfoMessage);
                }
            }
        } else {
            //父类区域
            areaSelectItemLayout.setAreaStatus(areaInfoData.isSelect());
        }
        // Level 3 re-lists level 4 in a collapsed row, level 4 recomputes level 5, and level 5
        // reloads levels 3 and 4.
        if (areaInfoData.getLevel().equals("3")) {
            if (isReChild) {
                mCurAreaInfoData3 = areaInfoData;
            } else {
                mCurAreaInfoData3 = mAreaPresenter.getCurSelectAreaInfoData(mCurAreaInfoData3, mAreaInfoMessage);
            }
            setAreaTitleRelativeStyle(areaTitleRelative4, areaTitle4, areaExpend4, true, false);
            mAreaPresenter.getLevelArea("4", mCurAreaInfoData3.getCode(), mAreaInfoMessage);

        } else if (areaInfoData.getLevel().equals("4")) {
            if (isReChild) {
                mCurAreaInfoData4 = areaInfoData;
            } else {
                mCurAreaInfoData4 = mAreaPresenter.getCurSelectAreaInfoData(mCurAreaInfoData4, mAreaInfoMessage);
            }
            updateAreaSelectStatus();
        } else if (areaInfoData.getLevel().equals("5")) {
            mCurAreaInfoData5 = areaInfoData;
            //3级和4级区域更新
            mAreaPresenter.getLevelArea("3", mAreaInfoMessage);
            // The level-4 reply reaches showGetLevelArea with mCurLevel "5", so level 5 is left as
            // it is unless no level-4 item is selected.
            mAreaPresenter.getLevelArea("4", mCurAreaInfoData3.getCode(), mAreaInfoMessage);
        }
        // Runs last so that an empty selection overrides the row styles set above.
        clearAreaSelectStatus();
    }

    @Override
    public void onSelectAreaItem(AreaInfoData areaInfoData, AreaSelectItemLayout areaSelectItemLayout) {
        if (areaInfoData.getLevel().equals("3")) {
            mCurAreaInfoData3 = areaInfoData;
        } else if (areaInfoData.getLevel().equals("4")) {
            mCurAreaInfoData3 = mAreaPresenter.getParentAreaInfoData(areaInfoData, mAreaInfoMessage);
            mCurAreaInfoData4 = areaInfoData;
        } else if (areaInfoData.getLevel().equals("5")) {
            mCurAreaInfoData5 = areaInfoData;
            mCurAreaInfoData4 = mAreaPresenter.getParentAreaInfoData(areaInfoData, mAreaInfoMessage);
            mCurAreaInfoData3 = mAreaPresenter.getParentAreaInfoData(mCurAreaInfoData4, mAreaInfoMessage);
        }
        mCurLevel = areaInfoData.getLevel();
        updateAreaSelectStatus();
        setAreaTitleRelativeStyle(areaTitleRelative3, areaTitle3, areaExpend3, true, true);
        mAreaPresenter.getLevelArea("3", mAreaInfoMessage);
        mAreaPresenter.getLevelArea("4", mCurAreaInfoData3.getCode(), mAreaInfoMessage);
        // A level-3 item leaves mCurAreaInfoData4 unchanged, so level 5 is reloaded only for items
        // on levels 4 and 5.
        if (!areaInfoData.getLevel().equals("3")) {
            mAreaPresenter.getLevelArea("5", mCurAreaInfoData4.getCode(), mAreaInfoMessage);
        }
        clearAreaSelectStatus();
    }

    /**
     * When the shared selection is empty, the rows for levels 4 and 5 are disabled and emptied;
     * level 3 stays usable.
     */
    private void clearAreaSelectStatus() {
        if (AreaDataManage.getAllCheckArea().size() == 0) {
            //清空选择区域
            setAreaTitleRelativeStyle(areaTitleRelative4, areaTitle4, areaExpend4, false, false);
            warpLinearLayout4.removeAllViews();
            setAreaTitleRelativeStyle(areaTitleRelative5, areaTitle5, areaExpend5, false, false);
            warpLinearLayout5.removeAllViews();
        }
    }

    /**
     * Level 5 is enabled and loaded for the current level-4 area if its level-3 parent has
     * selected children, or any child of that parent does; otherwise it is disabled and emptied.
     * Level 3 is reloaded in every case, even when no level-4 area is current.
     */
    private void updateAreaSelectStatus() {
        if (mCurAreaInfoData4 != null) {
            AreaInfoData infoData = mAreaPresenter.getParentAreaInfoData(mCurAreaInfoData4, mAreaInfoMessage);
            List<AreaInfoData> areaInfoDataList = mAreaPresenter.getCurSelectAreaChild(infoData, mAreaInfoMessage);

            List<AreaInfoData> infoDataList = mAreaPresenter.getCurAreaChild(infoData.getCode(), mAreaInfoMessage);
            boolean zeroChildSize = false;
            for (AreaInfoData data : infoDataList) {
                List<AreaInfoData> areaInfoDataList1 = mAreaPresenter.getCurSelectAreaChild(data, mAreaInfoMessage);
                if (areaInfoDataList1.size()>0){
                    zeroChildSize = true;
                    break;
                }
            }
            if (areaInfoDataList.size() <= 0 && !zeroChildSize) {
                setAreaTitleRelativeStyle(areaTitleRelative5, areaTitle5, areaExpend5, false, false);
                warpLinearLayout5.removeAllViews();
            } else {
                setAreaTitleRelativeStyle(areaTitleRelative5, areaTitle5, areaExpend5, true, true);
                mAreaPresenter.getLevelArea("5", mCurAreaInfoData4.getCode(), mAreaInfoMessage);
            }
        }
        mAreaPresenter.getLevelArea("3", mAreaInfoMessage);
    }

    @Override
    public void onDelAreaItem(AreaInfoData areaInfoData) {
        mAreaPresenter.delArea(areaInfoData);
        setAreaTitleRelativeStyle(areaTitleRelative4, areaTitle4, areaExpend4, true, false);
        mAreaPresenter.getLevelArea("4", mCurAreaInfoData3.getCode(), mAreaInfoMessage);

        updateAreaSelectStatus();
        clearAreaSelectStatus();
    }

    /**
     * Empties the shared selection in place, so clearAreaSelectStatus then always disables levels
     * 4 and 5; level 3 is re-listed and the chosen row is emptied.
     */
    public void resetArea() {
        AreaDataManage.getAllCheckArea().clear();
        clearAreaSelectStatus();
        mAreaPresenter.getLevelArea("3", mAreaInfoMessage);
        warpLinearLayout.removeAllViews();
    }

    /**
     * Returns null until the presenter has called showLoadArea.
     */
    public AreaInfoMessage getAreaInfoMessage() {
        return mAreaInfoMessage;
    }
}
