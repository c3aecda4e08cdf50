/*
 * An activity that hosts a search box and a result area, and can add an optional voice-search
 * panel. It shows one result fragment for each search type. Events from the shared EventControler
 * are handled only when their tag matches this instance's GUID. Type-change events swap fragments,
 * search events push data into the fragment for that type, and cancel events close the screen.
 * When a voice controller implementation is found, the inner VoiceSearch class drives listening
 * from touches on a button. It shows tips, history and results, and on success sends the
 * recognized text back to the search view as a search.
 */
package com.jh.search.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.common.hardware.HardwareInfo;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseFragmentActivity;
import com.jh.framework.base.IBaseModel;
import com.jh.search.anim.SearchSoundAnimManager;
import com.jh.search.controller.SearchController;
import com.jh.search.controller.SearchFragmentHelper;
import com.jh.search.db.SearchDBHelper;
import com.jh.search.dto.HistorySearchKeyDTO;
import com.jh.search.model.SearchModel;
import com.jh.search.view.SearchViewNew;
import com.jh.search.view.SoftKeyboardStateHelper;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.event.SearchCancelEvent;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.event.SearchTypeChangeEvent;
import com.jh.searchinterface.interfaces.IBaseSearchResultFragment;
import com.jh.util.GUID;
import com.jh.voiceannouncementinterface.ISpeechSearchOperater;
import com.jh.voiceannouncementinterface.ISpeechSearchResult;
import com.jh.voiceannouncementinterface.IVoiceControllerInterface;
import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends IBaseFragmentActivity {
    private LinearLayout linear_search_view;
    private SearchController mController;
    private SearchModel mModel;
    private SearchViewNew mSearchView;
    /**
     * A GUID created in setViews and handed to SearchViewNew. checkEventTag compares incoming
     * event tags against it, so it must be set before any event arrives.
     */
    private String Tag;
    /**
     * The last search string that was handled. It starts empty, so the first search that carries
     * text clears the target fragment before filling it.
     */
    private String mCurrentSearchDto = "";
    /**
     * Set by each type-change event. initVoiceSearchHistory reads it to pick history keys for the
     * visible type.
     */
    private SearchEnum.SearchType mCurrentType;
    private FragmentManager mFManager;
    /**
     * Holds at most one fragment per search type. A fragment is created the first time its type is
     * shown and is kept afterwards, so switching back reuses it with hide and show.
     */
    private Map<SearchEnum.SearchType, IBaseSearchResultFragment> mFragmentCache;
    /**
     * Stays null when no voice component implementation is found. VoiceSearch is built only when
     * this is non-null, which is why the activity code guards on voiceSearch.
     */
    private ISpeechSearchOperater speechSearchManager;
    private VoiceSearch voiceSearch;

    /**
     * The back key is first offered to the search view. If gotoReturn reports true, the method
     * returns false at once and skips super.onKeyDown. Every other key, and a back key the view
     * declines, goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSearchView.gotoReturn()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The voice controller is looked up before the layout is set. init then creates the
        // controller, model, fragment manager and cache that the event handlers use.
        super.onCreate(savedInstanceState);
        initVoiceSearch();
        setContentView(R.layout.search_activity);
        init();
    }

    @Override
    protected void onDestroy() {
        // Both objects are absent when voice search is unavailable, hence the null checks. Pending
        // voice callbacks are released before super.onDestroy.
        if (speechSearchManager != null)
            speechSearchManager.destory();
        if (voiceSearch != null)
            voiceSearch.destory();
        super.onDestroy();
    }

    private void init() {
        mController = new SearchController(this);
        mModel = new SearchModel();
        mFManager = getSupportFragmentManager();
        mFragmentCache = new HashMap<SearchEnum.SearchType, IBaseSearchResultFragment>();
    }

    private void initVoiceSearch() {
        // Lookup by component and interface name. If either this lookup or
        // getVoiceSearchController returns null, voice search stays off for the whole activity.
        IVoiceControllerInterface mIgetYozoController = (IVoiceControllerInterface) ImplerControl.getInstance().getImpl("VoiceAnnouncementComponent", "IVoiceControllerInterface", null);
        if (null != mIgetYozoController) {
            speechSearchManager = mIgetYozoController.getVoiceSearchController(this);
            if (null != speechSearchManager) {
                voiceSearch = new VoiceSearch();
                // Registers the recognition listener and gesture detector. The panel views are
                // found later, in getViews.
                voiceSearch.init();
            }
        }
    }


    @Override
    public void getViews() {
        linear_search_view = (LinearLayout) this.findViewById(R.id.linear_search_view);
        // initVoiceSearchView must run before initVoiceSearchListener and initVoiceSearchSetViews,
        // because both use the views it finds.
        if (voiceSearch != null)
            voiceSearch.initVoiceSearchView();
    }

    @Override
    public void setListeners() {
        if (voiceSearch != null)
            voiceSearch.initVoiceSearchListener();
    }

    @Override
    public void setViews() {
        // Each call makes a new tag and a new SearchViewNew. removeAllViews keeps the container
        // holding only this one view.
        Tag = GUID.getGUID();
        mSearchView = new SearchViewNew(this, Tag);
        linear_search_view.removeAllViews();
        linear_search_view.addView(mSearchView);
        if (voiceSearch != null)
            voiceSearch.initVoiceSearchSetViews();
    }

    @Override
    public EventControler getEventControler() {
        return EventControler.getDefault();
    }

    @Override
    public IBaseActivityController getIBaseController() {
        return mController;
    }

    @Override
    public IBaseModel getIBaseModel() {
        return mModel;
    }

    private boolean checkEventTag(final String tag) {
        // Tag must be non-null. An event whose tag is null or different returns false, and the
        // handlers then do nothing.
        return Tag.equals(tag);
    }

    /**
     * Example: the first switch from A to B creates B, adds it to the result container, hides A
     * and shows B. Switching back from B to A finds A in the cache, so it is only shown, not added
     * again.
     */
    public void onEventMainThread(SearchTypeChangeEvent event) {
        if (checkEventTag(event.getTag())) {
            // Set before the history refresh below, which reads mCurrentType to choose keys.
            mCurrentType = event.getNewType();
            FragmentTransaction trans = mFManager.beginTransaction();
            IBaseSearchResultFragment fragmentNew = mFragmentCache.get(event.getNewType());
            if (fragmentNew == null) {
                fragmentNew = SearchFragmentHelper.SearchResultFragmentFactory(this, event.getNewType(), mSearchView);
                mFragmentCache.put(event.getNewType(), fragmentNew);
                // Only a newly created fragment is added. A cached one is already attached, so it
                // is just shown.
                trans.add(R.id.fragment_search_result, fragmentNew);
            }

            IBaseSearchResultFragment fragmentOld = mFragmentCache.get(event.getOldType());
            if (fragmentOld != null) {
                trans.hide(fragmentOld);
            }
            trans.show(fragmentNew);
            trans.commit();
            if (null != voiceSearch)
                voiceSearch.initVoiceSearchHistory();
        }
    }

    public void onEventMainThread(SearchCancelEvent event) {
        if (checkEventTag(event.getTag())) {
            finish();
        }
    }

    public void onEventMainThread(SearchEvent event) {
        if (checkEventTag(event.getTag())) {
            IBaseSearchResultFragment fragment = mFragmentCache.get(event.getSearchType());
            // The comparison ignores case. "Phone" followed by "phone" keeps the fragment's
            // current data, while "Phone" followed by "TV" clears it before setData.
            if (!mCurrentSearchDto.equalsIgnoreCase(event.getSearchDto())) {
                // The fragment is null when its type has never been shown. In that case only
                // mCurrentSearchDto changes.
                if (fragment != null) {
                    fragment.clearData();
                }
            }
            mCurrentSearchDto = event.getSearchDto();
            if (fragment != null)
                fragment.setData(event);
        }
    }

    /**
     * Owns the voice panel's views, the two sound animations and the delayed callbacks. Its
     * methods switch the panel between three visual states: start, recognizing and result.
     */
    class VoiceSearch {
        private RelativeLayout searchVoiceRL;
        private LinearLayout voiceSearchLL;
        private LinearLayout searchVoiceSoundRL;
        private SearchSoundAnimManager rightSoundAnimManager;
        private SearchSoundAnimManager leftSoundAnimManager;
        private GestureDetector mGestureDetector;
        private LinearLayout searchVoiceTipsLL;
        private TextView searchVoiceTipsTV;
        private TextView historyFirstTV;
        private TextView historySecondTV;
        private TextView searchVoiceResultTV;
        /**
         * The Handler is created with VoiceSearch during onCreate, so it posts to the main thread.
         * It carries the 200 ms recognizing-state switch queued on release.
         */
        private Handler handler = new Handler();
        /**
         * Keeps the most recent delayed voice search so destory can remove it from the result
         * view.
         */
        private Runnable searchRunnable;

        public void init() {
            mGestureDetector = new GestureDetector(SearchActivity.this, new MyOnGestureListener());
            speechSearchManager.setSpeechSearchResultListener(new ISpeechSearchResult() {
                @Override
                public void onSearchSuccess(String result) {
                    Log.e("aaaaaaaaaaaa", "aaaaaaaaaaaaaa=" + result);
                    // Drops a pending recognizing-state switch first, so it cannot overwrite the
                    // result text shown next.
                    handler.removeCallbacksAndMessages(null);
                    resultState(result, true);
                }

                @Override
                public void onSearchFailed(String errMsg) {
                    Log.e("aaaaaaaaaaaa", "aaaaaaaaaaaaaa=" + errMsg);
                    handler.removeCallbacksAndMessages(null);
                    resultState(errMsg, false);
                }

                @Override
                public void onVolumeChanged(int volume) {
                    // The animation managers are created in initVoiceSearchView, so volume updates
                    // assume getViews has already run.
                    rightSoundAnimManager.volumeChanged(volume);
                    leftSoundAnimManager.volumeChanged(volume);
                }

                @Override
                public void onAutorecognitionState() {
                    recognitionState();
                }
            });
        }

        public void destory() {
            // Clears both the handler queue and the delayed search posted on the result view.
            // Without this, a search could fire after the screen is gone.
            handler.removeCallbacksAndMessages(null);
            if (searchVoiceResultTV != null)
                searchVoiceResultTV.removeCallbacks(searchRunnable);
            leftSoundAnimManager.clearAnimation();
            rightSoundAnimManager.clearAnimation();
        }

        private void initVoiceSearchView() {
            if (speechSearchManager != null) {
                searchVoiceRL = (RelativeLayout) findViewById(R.id.search_voice_rl);
                searchVoiceRL.setVisibility(View.VISIBLE);
                voiceSearchLL = (LinearLayout) findViewById(R.id.voice_search_ll);
                searchVoiceSoundRL = (LinearLayout) findViewById(R.id.search_voice_sound_rl);
                HardwareInfo info = new HardwareInfo(SearchActivity.this);
                // Each side animation gets half the screen width and a 120 dp height. For example,
                // a 1080-pixel-wide screen gives 540 pixels to each side. The left manager also
                // passes false as an extra argument.
                rightSoundAnimManager = new SearchSoundAnimManager((LinearLayout) findViewById(R.id.search_voice_right_ll), info.getScreenWidth() / 2, CommonUtils.dp2px(SearchActivity.this, 120.0F));
                leftSoundAnimManager = new SearchSoundAnimManager((LinearLayout) findViewById(R.id.search_voice_left_ll), info.getScreenWidth() / 2, CommonUtils.dp2px(SearchActivity.this, 120.0F), false);

                searchVoiceTipsLL = (LinearLayout) findViewById(R.id.search_voice_tips_ll);
                searchVoiceTipsTV = (TextView) findViewById(R.id.search_voice_tips_tv);
                historyFirstTV = (TextView) findViewById(R.id.search_voice_historyfirst_tv);
                historySecondTV = (TextView) findViewById(R.id.search_voice_historysecond_tv);
                searchVoiceResultTV = (TextView) findViewById(R.id.search_voice_result_tv);
            }
        }

        public void initVoiceSearchSetViews() {
            if (speechSearchManager != null) {
                searchVoiceRL.setVisibility(View.GONE);
                SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.RelativeLayout1));
                // The voice panel appears only while the soft keyboard is open. Closing the
                // keyboard also stops both animations and hides the sound and tips areas.
                softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        Log.e("aaaaaaaaaaa", "onSoftKeyboardOpened");
                        searchVoiceRL.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        Log.e("aaaaaaaaaaa", "onSoftKeyboardClosed");
                        searchVoiceRL.setVisibility(View.GONE);
                        rightSoundAnimManager.clearAnimation();
                        leftSoundAnimManager.clearAnimation();
                        searchVoiceSoundRL.setVisibility(View.GONE);
                        searchVoiceTipsLL.setVisibility(View.GONE);
                    }
                });
            }
        }

        public void initVoiceSearchHistory() {
            if (speechSearchManager != null) {
                // At most two history keys are read for the current user and type. Both text
                // views are cleared first, so a view without a key for this type stays empty.
                historyFirstTV.setText("");
                historySecondTV.setText("");
                // Asks for at most two keys for the current user and type. A null or empty list
                // leaves both views cleared.
                List<HistorySearchKeyDTO> dtos = SearchDBHelper.getInstance().selectHistorySearch(ContextDTO.getCurrentUserId(), mCurrentType, 2);
                if (dtos != null) {
                    if (dtos.size() == 1) {
                        historyFirstTV.setText(dtos.get(0).getKey());
                    } else if (dtos.size() == 2) {
                        historyFirstTV.setText(dtos.get(0).getKey());
                        historySecondTV.setText(dtos.get(1).getKey());
                    }
                }
            }
        }

        /**
         * Called on each press through onDown, and the same animations restart after a failed
         * recognition.
         */
        public void startVoiceAnimDefault() {
            leftSoundAnimManager.startAnimDefalut();
            rightSoundAnimManager.startAnimDefalut();
        }

        /**
         * 开始识别
         */
        private void startState() {
            // Shows the sound area, tips and history, and hides the result text. It runs on each
            // press and again when the finger slides more than 100 pixels upward.
            searchVoiceSoundRL.setVisibility(View.VISIBLE);
            searchVoiceTipsLL.setVisibility(View.VISIBLE);
            searchVoiceTipsTV.setVisibility(View.VISIBLE);
            historyFirstTV.setVisibility(View.VISIBLE);
            historySecondTV.setVisibility(View.VISIBLE);
            searchVoiceResultTV.setVisibility(View.GONE);
        }

        /**
         * 识别中。
         */
        private void recognitionState() {
            // Reached from the auto-recognition callback or 200 ms after a release. It hides the
            // tips and history and shows a fixed status text in the result view.
            historyFirstTV.setVisibility(View.GONE);
            searchVoiceTipsTV.setVisibility(View.GONE);
            historySecondTV.setVisibility(View.GONE);
            searchVoiceResultTV.setVisibility(View.VISIBLE);
            searchVoiceResultTV.setText("识别中");
        }

        /**
         * 显示识别结果，成功时延迟发起搜索。
         */
        private void resultState(final String result, boolean isSuccess) {
            historyFirstTV.setVisibility(View.GONE);
            searchVoiceTipsTV.setVisibility(View.GONE);
            historySecondTV.setVisibility(View.GONE);
            searchVoiceResultTV.setVisibility(View.VISIBLE);
            searchVoiceResultTV.setText(result);
            // On success, the animations stop and the recognized text is searched through the
            // search view 500 ms later. On failure, the error text stays visible and the default
            // animations restart for another try.
            if (isSuccess) {
                rightSoundAnimManager.clearAnimation();
                leftSoundAnimManager.clearAnimation();
                searchVoiceResultTV.postDelayed(searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mSearchView.searchByVoice(result);
                    }
                }, 500L);
            } else {
                rightSoundAnimManager.startAnimDefalut();
                leftSoundAnimManager.startAnimDefalut();
            }
        }

        /**
         * The press position and the latest finger position. Only the Y values decide what a
         * gesture means.
         */
        float mPosX;
        float mPosY;
        float mCurPosX;
        float mCurPosY;

        public void initVoiceSearchListener() {
            if (speechSearchManager != null) {
                voiceSearchLL.setFocusable(true);
                voiceSearchLL.setClickable(true);
                voiceSearchLL.setLongClickable(true);

                // Every event goes to the gesture detector before the switch, so for ACTION_DOWN
                // its onDown has already started listening. Returning true consumes the whole
                // gesture.
                voiceSearchLL.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(true); //通知父控件暂不拦截
                        mGestureDetector.onTouchEvent(event);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                startState();
                                mPosX = event.getX();
                                mPosY = event.getY();
                                mCurPosX = mPosX;
                                mCurPosY = mPosY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurPosX = event.getX();
                                mCurPosY = event.getY();
                                // Screen Y grows downward. Example: pressing at y=500 and moving
                                // to y=380 gives a difference of -120, which is beyond the band,
                                // so the start state is shown again. Moving downward past the band
                                // does nothing here.
                                if (mCurPosY - mPosY < 0.0f
                                        && Math.abs(mCurPosY - mPosY) > 100) {
                                    startState();
                                } else if (mCurPosY - mPosY > 0.0f
                                        && Math.abs(mCurPosY - mPosY) > 100) {
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // A release more than 100 pixels away vertically cancels, and the
                                // break skips stopListening. Example: pressing at 500 and
                                // releasing at 650 gives +150, which cancels.
                                if (mCurPosY - mPosY > 0.0f
                                        && (Math.abs(mCurPosY - mPosY) > 100)) {
                                    speechSearchManager.cancel(); //cancel
                                    break;
                                } else if (mCurPosY - mPosY < 0.0f
                                        && (Math.abs(mCurPosY - mPosY) > 100)) {
                                    speechSearchManager.cancel(); //cancel
                                    break;
                                } else if (speechSearchManager.isNormalWork()) {
                                    // Only when the manager reports normal work is the recognizing
                                    // state queued. The result callbacks remove it if they arrive
                                    // within 200 ms.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e("eeeeeeeeeee", "postDelayed");
                                            recognitionState();
                                        }
                                    }, 200l);
                                }
                                // Reached after a release inside the 100-pixel band. The mCurPos
                                // values start at the press position, so a tap with no move stays
                                // inside the band.
                                speechSearchManager.stopListening();
                                break;
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Gesture callbacks fed from the voice button's touch listener. The detector is created only
     * inside VoiceSearch.init, so speechSearchManager is non-null whenever these run.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.e("55555555555", "onSingleTapUp");
            speechSearchManager.cancel();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.e("55555555555", "onLongPress");
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.e("55555555555", "onShowPress");
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (voiceSearch != null) {
                voiceSearch.startState();
                voiceSearch.startVoiceAnimDefault();
            }
            // Listening starts on every press, after the start state and default animations are
            // shown.
            speechSearchManager.startListening();
            return false;
        }
    }

}
