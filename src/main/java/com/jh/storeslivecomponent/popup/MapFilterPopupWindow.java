/*
 * Full-screen filter panel for the store map. It extends PopupWindow but shows an inner window,
 * mPopup, built in initPopup, and its show and dismiss overrides drive that inner window with
 * slide animations. All filter data lives in the MapFilterXML singleton: a grid of first-level
 * entries, and a list of second-level notes with a pinned group header (frame_tag) and a
 * select-all box. loadConfig fills the singleton through ConfigAnalysis when it is empty. The
 * needed order is constructor, setOnMapFilterClickListener (which creates the Handler that dismiss
 * uses), initPopup, then a show call. Each selection change is reported through onFilterClick.
 */
package com.jh.storeslivecomponent.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.views.GridViewShowAll;
import com.jh.storeslivecomponent.adapter.MapFilterSecondLevelAdapter;
import com.jh.storeslivecomponent.adapter.MapFilterSecondLevelItemAdapter;
import com.jh.live.utils.DisplayUtils;
import com.jh.storeslivecomponent.xml.ConfigAnalysis;
import com.jh.storeslivecomponent.xml.MapFilterFirstXML;
import com.jh.storeslivecomponent.xml.MapFilterSecondNoteXML;
import com.jh.storeslivecomponent.xml.MapFilterSecondXML;
import com.jh.storeslivecomponent.xml.MapFilterXML;
import com.pelmedor.commonlib.R;

import java.util.Iterator;
import java.util.List;

public class MapFilterPopupWindow extends PopupWindow {

    /**
     * The show and dismiss overrides act on this inner window, not on this object.
     */
    private PopupWindow mPopup;
    private RelativeLayout rl_popup_root;
    private GridViewShowAll gvsa_map_filter;
    private ListView lv_map_filter;
    /**
     * Header pinned above the list that shows the current group title. Its tag holds that title
     * note, and its click listener reads the tag.
     */
    private LinearLayout frame_tag;
    private TextView tv_frame_tag_filter_name;
    private MapFilterSecondLevelAdapter mSecondAdapter;
    private CheckBox ck_frame_tag_selected;
    private MapFilterSecondLevelItemAdapter mSecondItemAdapter;
    /**
     * Receives config errors and filter changes. It may be null, and every call site checks for
     * that.
     */
    private IOnMapFilterListener mClick;
    private View v_line1, line_list;
    /**
     * Created only in setOnMapFilterClickListener. dismiss posts its delayed close here.
     */
    private Handler mHandler;
    private Context mContext;
    private LinearLayout allLayout;    // 全选
    private CheckBox ckbAll;
    /**
     * When true, the next ckbAll change counts as a programmatic sync and skips setListCheckState.
     * The checkbox listener clears it after that change.
     */
    private boolean isIgnal = false;//是否是设置进来的标识


    /**
     * Only stores the context. initPopup builds the views later.
     */
    public MapFilterPopupWindow(Context context) {
        this.mContext = context;
    }

    /**
     * Used by callers and also by loadConfig to receive ConfigAnalysis results. In that internal
     * use onFilterClick is ignored.
     */
    public interface IOnMapFilterListener {
        /**
         * 筛选文件加载成功的回调接口
         */
        void onLoadConfigSuccess();

        /**
         * 筛选文件加载失败的回调接口
         */
        void onLoadConfigError();

        /**
         * 筛选展示的回调接口
         */
        void onFilterClick();

    }

    /**
     * Also creates the Handler that dismiss needs, so it must run on a thread with a Looper before
     * dismiss is called.
     */
    public void setOnMapFilterClickListener(IOnMapFilterListener listener) {
        this.mClick = listener;
        this.mHandler = new Handler();
    }

    /**
     * 搜索用的筛选条件，形如 "l2m2||l3m3"
     */
    public String getSearchFilter() {
        // A null filter collection means there is no config, and it gives an empty string.
        if (MapFilterXML.getInstance().getmFirstFilters() == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            // Each item is cast to String, and each code c becomes "lcm" followed by c, joined by
            // "||". For example, codes "5" and "7" give "l5m5||l7m7".
            for (Iterator iterator = MapFilterXML.getInstance().getmFirstFilters().iterator(); iterator.hasNext(); ) {
                String code = (String) iterator.next();
                builder.append("l");
                builder.append(code);
                builder.append("m");
                builder.append(code);
                if (iterator.hasNext()) {
                    builder.append("||");
                }
            }
            // An empty collection falls back to "l1m1" instead of the empty string returned for
            // null.
            if (builder.length() == 0) {
                builder.append("l1m1");
            }
            return builder.toString();
        }
    }

    public void refreshData() {
        // Does nothing until initPopup has built the views.
        if (this.rl_popup_root == null) {
            return;
        }
        Log.d("fk", "MFPW:refreshData");
        // Calls resetCache on the singleton before the adapters are refilled from it.
        MapFilterXML.getInstance().resetCache();
        refreshView();
    }

    private void refreshView() {
        // Without first-level data it reports a config error and leaves the views unchanged.
        if (MapFilterXML.getInstance().getFirsts() == null) {
            if (this.mClick != null) {
                this.mClick.onLoadConfigError();
            }
            return;
        }
        Log.d("fk", "MFPW:refreshView");
        // The adapters are missing if initView found no data earlier, so they are created here on
        // demand.
        if (this.mSecondAdapter == null||this.mSecondItemAdapter == null) {
            initSecondFilterView();
        }
        this.mSecondAdapter.refreshData(MapFilterXML.getInstance().getFirsts());
        this.mSecondAdapter.notifyDataSetChanged();
        // The list shows the second-level groups of whichever first-level entry the singleton
        // reports as selected.
        MapFilterFirstXML dto = MapFilterXML.getInstance().getSelectedFirst();
        this.mSecondItemAdapter.refreshData(dto.getSeconds());
        this.mSecondItemAdapter.notifyDataSetChanged();
    }

    public void initPopup() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_map_filter_second, null);
        v_line1 = contentView.findViewById(R.id.v_line1);
        frame_tag = (LinearLayout) contentView.findViewById(R.id.frame_tag);
        tv_frame_tag_filter_name = (TextView) contentView.findViewById(R.id.tv_frame_tag_filter_name);
        ck_frame_tag_selected = (CheckBox) contentView.findViewById(R.id.ck_frame_tag_selected);
        gvsa_map_filter = (GridViewShowAll) contentView.findViewById(R.id.gvsa_map_filter);
        lv_map_filter = (ListView) contentView.findViewById(R.id.lv_map_filter);
        allLayout = (LinearLayout) contentView.findViewById(R.id.llayout_all);
        line_list = contentView.findViewById(R.id.line_list);
        ckbAll = (CheckBox) contentView.findViewById(R.id.ck_all_selected);

        // Pads the content by the status bar height before the window is created.
        initPaddingTop(contentView);
        rl_popup_root = (RelativeLayout) contentView.findViewById(R.id.rl_popup_root);
        // A tap on the root that no child handles runs the animated dismiss.
        rl_popup_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // -1 is MATCH_PARENT for both width and height, and true makes the window focusable, so it
        // covers the screen and takes input.
        mPopup = new PopupWindow(contentView, -1, -1, true);
        mPopup.setFocusable(true);
        mPopup.setTouchable(true);
        // Returning false leaves every touch to the window's normal handling.
        mPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // With no filter data yet, the config is loaded and initView runs from its success
        // callback. Otherwise the views are set up at once.
        if (MapFilterXML.getInstance().getFirsts() == null) {
            loadConfig(null);
        } else {
            initView();
        }
    }

    /**
     * On success it builds the views and then tells the optional listener. On failure both mClick
     * and the listener get onLoadConfigError.
     */
    public void loadConfig(final IOnMapFilterListener listener) {
        ConfigAnalysis analysis = new ConfigAnalysis();
        analysis.parse(mContext, new IOnMapFilterListener() {
            @Override
            public void onLoadConfigSuccess() {
                initView();
                if (listener != null) {
                    listener.onLoadConfigSuccess();
                }
            }

            @Override
            public void onLoadConfigError() {
                if (mClick != null) {
                    mClick.onLoadConfigError();
                }
                if(listener!=null){
                    listener.onLoadConfigError();
                }

            }

            @Override
            public void onFilterClick() {
            }
        });
    }

    public void initView() {
        // Missing or empty first-level data reports an error instead of building adapters. The
        // select-all handlers below are attached either way.
        if (MapFilterXML.getInstance().getFirsts() == null || MapFilterXML.getInstance().getFirsts().size() <= 0) {
            if (mClick != null) {
                mClick.onLoadConfigError();
            }
        } else {
            initSecondFilterView();
        }
        // Tapping the row toggles the checkbox. isIgnal is cleared first so the change reaches
        // setListCheckState.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isIgnal = false;
                if (ckbAll.isChecked()) {
                    ckbAll.setChecked(false);
                } else {
                    ckbAll.setChecked(true);
                }

            }
        });

        //全选
        ckbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user change rewrites the list. The flag is cleared after each change event, so
                // it covers only that one event.
                if (!isIgnal) {
                    setListCheckState(isChecked);
                }
                isIgnal = false;
            }
        });


    }
    /**
     * 设置列表选中状态
     */
    private void setListCheckState(boolean isChecked){
    	// Passes the select-all state to the item adapter's clickAllTitle, redraws, then notifies
    	// mClick.
    	mSecondItemAdapter.clickAllTitle(isChecked);
    	mSecondItemAdapter.notifyDataSetChanged();
    	if(mClick != null){
    		mClick.onFilterClick();
    	}
    }
    

    //筛选滑入动画
    private void animIn() {
        // Each view gets its own freshly loaded animation instance.
        this.gvsa_map_filter.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.in_lefttoright));
        this.v_line1.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.in_lefttoright));
        this.line_list.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.in_lefttoright));
        // Hidden views are not animated.
        if (this.allLayout.getVisibility() == View.VISIBLE) {
            this.allLayout.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.in_lefttoright));
        }
        this.lv_map_filter.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.in_lefttoright));
        if (frame_tag.getVisibility() == View.VISIBLE) {
            this.frame_tag.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.in_lefttoright));
        }
    }

    //筛选滑出动画
    private void animOut() {
        // Mirrors animIn with the outgoing animation. dismiss closes the window 300 ms after
        // starting it.
        this.gvsa_map_filter.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.out_righttoleft));
        this.v_line1.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.out_righttoleft));
        this.line_list.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.out_righttoleft));
        this.lv_map_filter.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.out_righttoleft));
        if (this.allLayout.getVisibility() == View.VISIBLE) {
            this.allLayout.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.out_righttoleft));
        }
        if (frame_tag.getVisibility() == View.VISIBLE) {
            this.frame_tag.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.out_righttoleft));
        }
    }

    /**
     * 初始化所有二级菜单
     */
    private void initSecondFilterView() {
        // Fresh adapters are created on each call, replacing any earlier ones, and all listeners
        // are attached again.
        mSecondAdapter = new MapFilterSecondLevelAdapter(mContext);
        mSecondItemAdapter = new MapFilterSecondLevelItemAdapter(mContext);
        // Keeps the pinned header in step with the first visible row while scrolling.
        lv_map_filter.setOnScrollListener(new LvScrollEvent());
        frame_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the title set by the grid click or the scroll listener. Clicking
                // toggles that group in the adapter and flips the header checkbox to match.
                MapFilterSecondNoteXML note = (MapFilterSecondNoteXML) v.getTag();
                mSecondItemAdapter.clickTitleFrameTag(note.getCode());
                ck_frame_tag_selected.setChecked(!ck_frame_tag_selected.isChecked());
                mSecondItemAdapter.notifyDataSetChanged();
                if (mClick != null) {
                    mClick.onFilterClick();
                }
            }
        });
        gvsa_map_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapFilterSecondLevelAdapter adapter = (MapFilterSecondLevelAdapter) parent.getAdapter();
                MapFilterFirstXML dto = adapter.getItem(position);
                // Clicking the first-level entry that is already selected does nothing.
                if (!dto.ismIsSelecte()) {

                    adapter.setSelected(position);
                    adapter.notifyDataSetChanged();
                    // Switching entries resets the singleton cache and calls setAllNoteSelected on
                    // each group of the new entry before the list is refilled.
                    MapFilterXML.getInstance().resetCache();
                    for (MapFilterSecondXML note : dto.getSeconds()) {
                        note.setAllNoteSelected();

                    }
                    mSecondItemAdapter.refreshData(dto.getSeconds());
                    mSecondItemAdapter.notifyDataSetChanged();
                    // Only the first second-level group decides whether the header and the
                    // select-all row are shown.
                    if (dto.getSeconds() != null && dto.getSeconds().size() > 0) {
                        MapFilterSecondXML second = dto.getSeconds().get(0);
                        if (second.isIsshowtitle() && second.getNotes() != null && second.getNotes().size() > 0) {
                            // A title note is built from the group's id and name and points to
                            // itself as its group title, the same shape the scroll listener reads
                            // from list rows.
                            MapFilterSecondNoteXML noteTitle = new MapFilterSecondNoteXML();
                            noteTitle.setCode(second.getId());
                            noteTitle.setName(second.getName());
                            noteTitle.setmIsTitle(true);
                            noteTitle.setmGroupTitle(noteTitle);
                            frame_tag.setVisibility(View.VISIBLE);
                            allLayout.setVisibility(View.VISIBLE);
                            frame_tag.setTag(noteTitle);
                            tv_frame_tag_filter_name.setText(noteTitle.getName());
                            // The header checkbox reflects the adapter's selection state for that
                            // title code.
                            ck_frame_tag_selected.setChecked(mSecondItemAdapter.checkTitleSelected(noteTitle.getmGroupTitle().getCode()));
                            // Syncs the select-all box with the new list. isIgnal is set when the
                            // state changes, so this change does not run setListCheckState.
                            boolean allSelected = mSecondItemAdapter.checkAllSelected();
                            // Trace: if the box is unchecked and all items are selected, isIgnal
                            // becomes true, and setChecked(true) fires a change that skips the
                            // list update and clears the flag. If the box is already checked, no
                            // event fires and the flag stays false.
                            isIgnal = ckbAll.isChecked() != allSelected;
                            ckbAll.setChecked(allSelected);
                        } else {
                            // Groups without a title, or with no notes, hide both the header and
                            // the select-all row.
                            frame_tag.setVisibility(View.GONE);
                            allLayout.setVisibility(View.GONE);
                        }
                    }
                    if (mClick != null) {
                        mClick.onFilterClick();
                    }
                }
            }
        });
        // Sets the grid column width before the adapter is attached.
        setColumnWidth(gvsa_map_filter);
        gvsa_map_filter.setAdapter(this.mSecondAdapter);
        mSecondAdapter.refreshData(MapFilterXML.getInstance().getFirsts());
        lv_map_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapFilterSecondLevelItemAdapter adapter = (MapFilterSecondLevelItemAdapter) parent.getAdapter();
                MapFilterSecondNoteXML dto = adapter.getItem(position);
                // A tap flips that note's own selection. A title row also pushes its new state to
                // its group through clickTitle.
                dto.setmIsSelected(!dto.ismIsSelected());
                if (dto.ismIsTitle()) {
                    adapter.clickTitle(dto.getCode(), dto.ismIsSelected());
                }
                adapter.notifyDataSetChanged();
                Log.e("xxxxxx", dto.ismIsSelected() + "");
                if (MapFilterPopupWindow.this.mClick != null) {
                    MapFilterPopupWindow.this.mClick.onFilterClick();
                }
            }
        });
        lv_map_filter.setAdapter(mSecondItemAdapter);

        // Initial state: the header and select-all row follow the selected entry's show-title
        // setting, and the list shows its groups. With no list, visibility and list data stay as
        // they were.
        List<MapFilterSecondXML> list = MapFilterXML.getInstance().getSelectedFirstSeconds();
        if (list != null) {

            if (MapFilterXML.getInstance().isSelectedFirstShowTitle()) {
                frame_tag.setVisibility(View.VISIBLE);
                allLayout.setVisibility(View.VISIBLE);
            } else {
                frame_tag.setVisibility(View.GONE);
                allLayout.setVisibility(View.GONE);
            }
            mSecondItemAdapter.refreshData(list);
        }
    }

    private void initPaddingTop(View contentView) {
        // Looks up the system status_bar_height dimension by name. A missing id (0) or a
        // non-positive height leaves the padding unchanged.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = -1;
        if (resourceId > 0) {
            height = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        if (height > 0) {
            // Adds that height to the existing top padding so the content starts below the status
            // bar area.
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + height, contentView.getPaddingRight(), contentView.getPaddingBottom());
        }
    }

    private class LvScrollEvent implements AbsListView.OnScrollListener {
        private LvScrollEvent() {
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        /**
         * On each scroll callback the header takes the group title of the first visible row. Rows
         * without a group title leave the header as it was.
         */
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Checks the index against the adapter count, so an empty list skips the update.
            if (firstVisibleItem >= 0 && firstVisibleItem < mSecondItemAdapter.getCount()) {
                MapFilterSecondNoteXML note = mSecondItemAdapter.getItem(firstVisibleItem);
                if (note != null && note.getmGroupTitle() != null) {
                    frame_tag.setVisibility(View.VISIBLE);
                    allLayout.setVisibility(View.VISIBLE);
                    frame_tag.setTag(note.getmGroupTitle());
                    tv_frame_tag_filter_name.setText(note.getmGroupTitle().getName());
                    ck_frame_tag_selected.setChecked(mSecondItemAdapter.checkTitleSelected(note.getmGroupTitle().getCode()));
                }
            }
        }
    }

    /**
     * 设置grid的列宽
     */
    private void setColumnWidth(GridViewShowAll gvsa_map_filter) {
        // The width is half of the screen width minus 200dp. On a 1080 px screen at density 3,
        // 200dp is 600 px, which gives (1080 - 600) / 2 = 240 px.
        int screen_Width = DisplayUtils.getScreenWidth(mContext);
        int gridWidth = (screen_Width - DisplayUtils.dip2px(this.mContext, 200F)) / 2;
        gvsa_map_filter.setColumnWidth(gridWidth);
    }

    @Override
    public void dismiss() {
        // Acts only while showing: it starts the slide-out, then closes the inner window 300 ms
        // later through mHandler.
        if (mPopup != null && mPopup.isShowing()) {
            animOut();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    mPopup.dismiss();
                }
            }, 300);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Forwards to the inner window only when it is not already showing, then plays the
        // slide-in. Calls made while it is open are ignored.
        if (mPopup != null && !mPopup.isShowing()) {
            mPopup.showAsDropDown(anchor);
            animIn();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same guard, with x and y offsets passed through.
        if (mPopup != null && !mPopup.isShowing()) {
            mPopup.showAsDropDown(anchor, xoff, yoff);
            animIn();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Same guard, also passing the gravity.
        if (mPopup != null && !mPopup.isShowing()) {
            mPopup.showAsDropDown(anchor, xoff, yoff, gravity);
            animIn();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Same guard for showing at a fixed position within the parent.
        if (mPopup != null && !mPopup.isShowing()) {
            mPopup.showAtLocation(parent, gravity, x, y);
            animIn();
        }
    }

}
