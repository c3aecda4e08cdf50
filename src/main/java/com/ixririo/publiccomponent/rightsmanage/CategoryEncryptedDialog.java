package com.ixririo.publiccomponent.rightsmanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.pay.net.ChargeCategoryAPI;
import com.ixririo.publiccomponent.pay.net.GetAllChargedCategoryIdListAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 加密专辑：服务端给出需要密码的专辑 id；用户输入的密码经服务端（ChargeCategory）验证通过后该专辑为当前用户解锁。
 * 两者都按用户保存在本地，直到下次同步。
 */
public class CategoryEncryptedDialog {
    private static final String SP_NAME = "mvp_category_encrypted";
    private static final String ENCRYPTED_URL = "Pelmedor.AMP.MVP.SV.CategorySV.svc/GetEncryptedCategoryIdList";
    private static CategoryEncryptedDialog instance;

    private final SharedPreferences sp;

    private CategoryEncryptedDialog(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CategoryEncryptedDialog getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryEncryptedDialog(context);
        }
        return instance;
    }

    /** lock: 加密且未解锁；open: 加密且已解锁；normal: 未加密 */
    public enum CategoryEncryptedStatus {
        lock, open, normal
    }

    public abstract static class DecryptionCallBack {
        public abstract void onOk();

        public void onError() {
        }
    }

    /** 从服务端同步需要密码的专辑 id；失败时保留原列表。 */
    public void initCategoryPermissionPsw() {
        final String userId = ILoginService.getIntance().getLastUserId();
        BBStoryServerAPI api = new BBStoryServerAPI(ENCRYPTED_URL) {
            @Override
            protected String getRequestParams() {
                JSONObject arg = new JSONObject();
                try {
                    arg.put("AppId", AppSystem.getInstance().getAppId());
                    arg.put("CurUserId", userId);
                    arg.put("IsAnonymousUser", !ILoginService.getIntance().isUserLogin());
                    arg.put("ClientType", 2);
                    return "{\"arg\":" + arg.toString() + "}";
                } catch (JSONException e) {
                    return super.getRequestParams();
                }
            }

            @Override
            protected BasicResponse parseResponse(JSONObject json) {
                try {
                    // The same shape as the charged-category answer: Data.CategoryIdList.
                    return new GetAllChargedCategoryIdListAPI.AllChargedCategoryIdsResponse(json);
                } catch (JSONException e) {
                    return null;
                }
            }
        };
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                if (response instanceof GetAllChargedCategoryIdListAPI.AllChargedCategoryIdsResponse && response.getStatus()) {
                    save("encrypted_" + userId, new HashSet<String>(
                            ((GetAllChargedCategoryIdListAPI.AllChargedCategoryIdsResponse) response).getChargedCategoryIds()));
                }
            }
        });
        BBStoryRestClient.execute(api);
    }

    public CategoryEncryptedStatus getCategoryEncryptedStatus(String categoryId) {
        String userId = ILoginService.getIntance().getLastUserId();
        if (categoryId == null || !load("encrypted_" + userId).contains(categoryId)) {
            return CategoryEncryptedStatus.normal;
        }
        return load("unlocked_" + userId).contains(categoryId) ? CategoryEncryptedStatus.open : CategoryEncryptedStatus.lock;
    }

    /** 未加密或已解锁的专辑直接 onOk()；否则请用户输入密码，服务端验证通过后 onOk()，取消或失败为 onError()。 */
    public void categoryDecryption(final Context context, final String categoryId, final DecryptionCallBack callBack) {
        if (getCategoryEncryptedStatus(categoryId) != CategoryEncryptedStatus.lock) {
            callBack.onOk();
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            callBack.onError();
            return;
        }
        final EditText password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHint("请输入专辑密码");
        new AlertDialog.Builder(context).setTitle("加密专辑").setView(password)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verify(context, categoryId, password.getText().toString(), callBack);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onError();
                    }
                }).show();
    }

    private void verify(final Context context, final String categoryId, String password, final DecryptionCallBack callBack) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "请输入专辑密码", Toast.LENGTH_SHORT).show();
            callBack.onError();
            return;
        }
        final String userId = ILoginService.getIntance().getLastUserId();
        ChargeCategoryAPI api = new ChargeCategoryAPI(password, categoryId, 0);
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                if (response != null && response.getStatus()) {
                    Set<String> unlocked = load("unlocked_" + userId);
                    unlocked.add(categoryId);
                    save("unlocked_" + userId, unlocked);
                    callBack.onOk();
                } else {
                    Toast.makeText(context, TextUtils.isEmpty(displayErrMessage) ? "密码错误" : displayErrMessage,
                            Toast.LENGTH_SHORT).show();
                    callBack.onError();
                }
            }
        });
        BBStoryRestClient.execute(api);
    }

    private synchronized Set<String> load(String key) {
        String saved = sp.getString(key, "");
        Set<String> ids = new HashSet<String>();
        if (!TextUtils.isEmpty(saved)) {
            ids.addAll(Arrays.asList(saved.split(",")));
        }
        return ids;
    }

    private synchronized void save(String key, Set<String> ids) {
        sp.edit().putString(key, TextUtils.join(",", ids)).apply();
    }
}
