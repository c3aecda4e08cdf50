/*
 * Hosts a search list fragment and a map fragment in one container and switches between them by
 * hiding one and showing the other. There are three ways in. The coordinate launcher opens the
 * search list first. The store launcher sets only_search and jumps straight to the map with a
 * store object. The message launcher checks login and fetches the user's role from the server,
 * then opens only-search mode with a store id that the map fragment loads itself. currentFragment
 * tracks which fragment is visible; it drives back navigation and is saved so the right fragment
 * is shown again after recreation.
 */
package com.jh.precisecontrolcom.common.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.amap.api.maps.model.LatLng;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.fragment.GoverSearchFragment;
import com.jh.precisecontrolcom.common.fragment.MapBaseManagerFragment;
import com.jh.precisecontrolcom.common.impl.IFragmentFinishCallback;
import com.jh.precisecontrolcom.common.impl.ISearchFragmentClickCallback;
import com.jh.precisecontrolcom.common.model.req.ReqGetRole;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResGetRole;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.util.GsonUtil;

/**
 * 现场搜索(map)主界面
 */
public class GoverSearchActivity extends FragmentActivity implements ISearchFragmentClickCallback,
    IFragmentFinishCallback {

  /**
   * Bundle key under which onSaveInstanceState stores the visible fragment's class name, read back
   * in initFragment.
   */
  public static String STATE_FRAGMENT_SHOW = "current_fragment";// 当前界面显示哪个Fragment
  /**
   * True when launched with only_search; the search list is then never created, and back or finish
   * closes the activity instead of returning to the list.
   */
  private boolean isSearchMap;
  /***********************传递参数***********/

  /**
   * 角色类型
   */
  private int roleType;
  private int bussnessType;//业务类型

  /**
   * 被搜索的门店数据
   */
  private ResGetMapStoreData.StoreBasicList store;

  private LatLng latLng;

  /************************Fragment对象************************************************************************************************************************** */

  private GoverSearchFragment searchFragment;
  /**
   * Created in every path of initFragment, but only added to the container on the first
   * showFragment call for it.
   */
  private MapBaseManagerFragment mapBaseManagerFragment;
  private Fragment currentFragment;
  private ResGetMapStoreData.StoreBasicList storeBasicList;

  private FragmentManager fragmentManager;
  private FragmentManager mFragmentManager;
  private FragmentTransaction mFragmentTransaction;
  private double lat;
  private double lng;
  /**
   * Set by initData: 0 when a store object (or nothing) was passed in only-search mode, 1 when a
   * store id string was passed.
   */
  private int flag = 0;
  private String storeId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gover_search_layout);
    initData();

    initFragment(savedInstanceState);
  }

  /**
   * Reads the launcher bundle; only-search mode takes a store id or a serialized store, and normal
   * mode takes lat/lng for the search list.
   */
  private void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = getIntent().getBundleExtra("bundle");
      roleType = bundle.getInt("cometype", 0);
      bussnessType = bundle.getInt("bussnessType", 0);
      isSearchMap = bundle.getBoolean("only_search", false);
      if (isSearchMap) {
        storeId = bundle.getString("storeid");
        // A non-empty store id wins over the serialized store; the store object is read only when
        // no id was passed.
        if (TextUtils.isEmpty(storeId)) {
          store = (ResGetMapStoreData.StoreBasicList) bundle.getSerializable("StoreBasicList");
        } else {
          flag = 1;
        }
      } else {
        lat = bundle.getDouble("lat");
        lng = bundle.getDouble("lng");
      }
    }
  }

  /**
   * Must run after initData, because the map fragment and the search arguments use roleType,
   * bussnessType and the store fields it fills.
   */
  private void initFragment(Bundle savedInstanceState) {
    if (fragmentManager == null) {
      fragmentManager = getSupportFragmentManager();
    }
    // On recreation the fragment manager has re-added the old fragments, so they are found by the
    // class-name tags that showFragment gave them rather than created again.
    if (savedInstanceState != null) {
      String saveName = savedInstanceState.getString(STATE_FRAGMENT_SHOW);
      searchFragment = (GoverSearchFragment) fragmentManager.findFragmentByTag(GoverSearchFragment.class.getName());
      mapBaseManagerFragment = (MapBaseManagerFragment) fragmentManager.findFragmentByTag(MapBaseManagerFragment.class.getName());
      // If no map fragment was restored, a fresh, unadded instance is made so that later
      // showFragment calls can add it.
      if (mapBaseManagerFragment == null) {
        mapBaseManagerFragment = MapBaseManagerFragment.getInstance(true, roleType, bussnessType, "");
      }
      // With no saved name the search list is shown and the map is hidden.
      if (TextUtils.isEmpty(saveName)) {
        fragmentManager.beginTransaction().show(searchFragment).hide(mapBaseManagerFragment).commitAllowingStateLoss();
        currentFragment = searchFragment;
      } else if (saveName.equals(GoverSearchFragment.class.getName())) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(searchFragment);
        if (mapBaseManagerFragment.isAdded()) {
          transaction.hide(mapBaseManagerFragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = searchFragment;
      } else {
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(mapBaseManagerFragment);
        if (searchFragment != null) {
          transaction.hide(searchFragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = mapBaseManagerFragment;
      }
    } else {
      // A new map fragment is created but not added here; showFragment adds it when it is first
      // displayed.
      mapBaseManagerFragment = MapBaseManagerFragment.getInstance(true, roleType, bussnessType, "");

      if (isSearchMap) {
        // With a store object, the map opens with that store and its name as the search text; if
        // the store is null, nothing is shown.
        if (flag == 0) {
          if (store != null) {
            onSearchClick(store, store.getName());
          }
        } else {
          // With a store id, onSearchClick(null, null) only brings the map fragment up, and
          // getSearchDataById then loads the store by id.
          if(flag == 1) {
            if(!TextUtils.isEmpty(storeId)) {
              onSearchClick(null, null);
              mapBaseManagerFragment.getSearchDataById(storeId);
            }
          }
        }

      } else {
        // Normal mode: the search list gets the role, business type and coordinates as arguments
        // and is shown first.
        searchFragment = new GoverSearchFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("comeType", roleType);
        bundle.putInt("bussnessType", bussnessType);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        searchFragment.setArguments(bundle);
        showFragment(searchFragment);
      }
    }
  }

  /**
   * Called by the search fragment when a store is chosen, and internally by initFragment; it
   * always switches to the map, and it passes data to the map only when data is non-null.
   */
  @Override
  public void onSearchClick(ResGetMapStoreData.StoreBasicList data, String searchContext) {
    showFragment(mapBaseManagerFragment);
    if (data != null) {
      mapBaseManagerFragment.setSearchMapData(data, searchContext);
    }

  }

  /**
   * Each fragment is added once, with its class name as tag, and is only hidden and shown after
   * that. The first add has nothing to hide because currentFragment is still null.
   */
  private void showFragment(Fragment fg) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    if (!fg.isAdded()) {
      if (currentFragment == null) {
        transaction.add(R.id.llayout_search, fg, fg.getClass().getName());
      } else {
        transaction.hide(currentFragment).add(R.id.llayout_search, fg, fg.getClass().getName());
      }
    } else {
      transaction.hide(currentFragment).show(fg);
    }
    currentFragment = fg;
    // commitAllowingStateLoss lets this run even after the state has been saved (for example, from
    // callbacks) without throwing IllegalStateException.
    transaction.commitAllowingStateLoss();
  }

  /**
   * Records the visible fragment's class name so initFragment can choose which fragment to show
   * after recreation.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putString(STATE_FRAGMENT_SHOW, currentFragment.getClass().getName());
    super.onSaveInstanceState(outState);
  }

  /**
   * Returns true and goes back to the search list when the map is visible; returns false when the
   * list is already showing, so the caller can finish instead.
   */
  public boolean dismissMapSearchFragment() {
    boolean dis = false;
    if (currentFragment == mapBaseManagerFragment) {
      showFragment(searchFragment);
      dis = true;
    }
    return dis;
  }

  /**
   * Only the back key is handled here; other keys go to the default handling. In only-search mode
   * back closes the screen.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode != KeyEvent.KEYCODE_BACK) {
      return super.onKeyDown(keyCode, event);
    }
    if (isSearchMap) {
      finish();
    } else if (keyCode == KeyEvent.KEYCODE_BACK && !dismissMapSearchFragment()) {
      finish();
    }
    return true;
  }

  /**
   * Called when a fragment asks to close: only-search mode finishes, and normal mode returns from
   * the map to the list.
   */
  @Override
  public void onFragmentFinishClick() {
    if (isSearchMap) {
      finish();
    } else {
      dismissMapSearchFragment();
    }
  }

  /**
   * Normal-mode launcher: only_search is not set, so the activity opens on the search list centred
   * on the given coordinates.
   */
  public static void startSearchActivity(Context context, int cometype, int bussnessType, double lat, double lng) {
    Intent intent = new Intent(context, GoverSearchActivity.class);
    Bundle bundle = new Bundle();
    bundle.putDouble("lat", lat);
    bundle.putDouble("lng", lng);
    bundle.putInt("cometype", cometype);
    bundle.putInt("bussnessType", bussnessType);
    intent.putExtra("bundle", bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  /**
   * Only-search launcher: the store object is serialized into the bundle, and the activity opens
   * directly on the map showing it.
   */
  public static void startSearchActivity(Context context, int cometype, int bussnessType, ResGetMapStoreData.StoreBasicList info) {
    Intent intent = new Intent(context, GoverSearchActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("StoreBasicList", info);
    bundle.putInt("cometype", cometype);
    bundle.putInt("bussnessType", bussnessType);
    bundle.putBoolean("only_search", true);
    intent.putExtra("bundle", bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  /**
   * Opens the map for a store id, for example from a message, after checking login and role; users
   * with no matching role get a no-permission toast instead.
   */
  public static void startMessageSearchActivity(final Context context, final String storeid) {
    // When no user is logged in, the login screen is started from the application context;
    // FLAG_ACTIVITY_NEW_TASK is required because that context is not an Activity.
    if (!ILoginService.getIntance().isUserLogin()) {
      Context mcontext = AppSystem.getInstance().getContext();
      Intent intent = new Intent(context, LoginActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mcontext.startActivity(intent);
    } else {
      final ProgressDialog progressDialog = ProgressDialogUtils.getDialog(context, "加载中...");
      progressDialog.show();
      // The org id is saved to shared preferences first and then read back, so the role request
      // below uses the stored value.
      MapViewUtils.saveOrgIdToSP();
      String org = SharedPPreciseUtils.getInstance().getString("orgId");
      String useId = ILoginService.getIntance().getLastUserId();
      ReqGetRole reqGetRole = new ReqGetRole(org, useId, AppSystem.getInstance().getAppId());
      HttpUtil.getHttpData(reqGetRole, HttpUrls.getRoleUrl(), new ICallBack<ResGetRole>() {

        @Override
        public void success(ResGetRole obj) {
          progressDialog.dismiss();
          // The role request must succeed and report hasRole; any other outcome falls through to
          // the no-permission toast.
          if (obj != null && obj.getIsSuccess()) {
            if (obj.getContent() != null && obj.getContent().getHasRole()) {
              ResGetRole.Content content = obj.getContent();
              String contentSt = GsonUtil.format(content);
              // The role content is stored as JSON under RoleCode;
              // GoverUpdateStoreStateActivity.saveData later reads it to fill the role list in its
              // request.
              SharedPPreciseUtils.getInstance().save("RoleCode", contentSt);
              if (content != null && !TextUtils.isEmpty(content.getRoleCode())) {
                String text = content.getRoleCode();
                int cometype = -1, bussnessType = -1;
                // JianChaAdmin, ZhiFaWork and XunChaWork (compared without case) all map to
                // cometype 2 and bussnessType 0; any other code leaves both at -1 and is refused.
                if (text.equalsIgnoreCase("JianChaAdmin") || text.equalsIgnoreCase("ZhiFaWork")) {
                  cometype = 2;
                  bussnessType = 0;
                } else if (text.equalsIgnoreCase("XunChaWork")) {
                  cometype = 2;
                  bussnessType = 0;
                }
                if (cometype == 2 && bussnessType == 0) {
                  Intent intent = new Intent(context, GoverSearchActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putInt("cometype", cometype);
                  bundle.putInt("bussnessType", bussnessType);
                  bundle.putString("storeid", storeid);
                  bundle.putBoolean("only_search", true);
                  intent.putExtra("bundle", bundle);
                  intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                  // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  context.startActivity(intent);
                  return;
                }
              }
            }
            BaseToast.getInstance(context, "您还未开通此权限").show();
          } else {
            BaseToast.getInstance(context, "您还未开通此权限").show();
          }
        }

        // On failure the toast says whether there is no network or a general network error.
        @Override
        public void fail(String erroString, boolean netWordError) {
          progressDialog.dismiss();
          String tip = netWordError ? context.getResources().getString(R.string.no_network) : context.getResources().getString(
              R.string.net_work_exception);
          BaseToast.getInstance(context, tip).show();
        }
      }, ResGetRole.class);
    }

  }
}
