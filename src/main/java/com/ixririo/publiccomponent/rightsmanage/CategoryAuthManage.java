package com.ixririo.publiccomponent.rightsmanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixririo.publiccomponent.entity.CategoryPermissionRetDTO;
import com.ixririo.publiccomponent.netapi.CategoryPermissionAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 专辑授权：服务端给出当前用户无权收听的专辑 id，本地保存，直到下次同步。
 */
public class CategoryAuthManage {
    private static final String SP_NAME = "mvp_category_auth";
    private static final String KEY_NOT_FOR_USER = "CategoryIdListNotForUser";
    private static CategoryAuthManage instance;

    private SharedPreferences sp;
    private Set<String> notForUser = new HashSet<String>();

    private CategoryAuthManage(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String saved = sp.getString(KEY_NOT_FOR_USER, "");
        if (!TextUtils.isEmpty(saved)) {
            notForUser.addAll(Arrays.asList(saved.split(",")));
        }
    }

    public static synchronized CategoryAuthManage getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryAuthManage(context);
        }
        return instance;
    }

    /** 从服务端同步无权收听的专辑列表；失败时保留原列表。 */
    public void GetCategoryListNotForUser() {
        CategoryPermissionAPI api = new CategoryPermissionAPI();
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                if (response instanceof CategoryPermissionAPI.CategoryPermissionResponse) {
                    CategoryPermissionRetDTO dto = ((CategoryPermissionAPI.CategoryPermissionResponse) response).getDto();
                    List<String> ids = dto == null ? null : dto.getCategoryIdListNotForUser();
                    synchronized (CategoryAuthManage.this) {
                        notForUser.clear();
                        if (ids != null) {
                            notForUser.addAll(ids);
                        }
                        sp.edit().putString(KEY_NOT_FOR_USER, TextUtils.join(",", notForUser)).apply();
                    }
                }
            }
        });
        BBStoryRestClient.execute(api);
    }

    /** true 表示当前用户无权收听该专辑。 */
    public synchronized boolean getCategoryAuthStatus(String categoryId) {
        return categoryId != null && notForUser.contains(categoryId);
    }
}
