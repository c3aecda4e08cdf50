package com.jh.common.org;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;
import com.jh.utils.PublicUrls;

/**
 * 出品方信息: the name, introduction, address and home page of whoever publishes the app (a person
 * registered in CBC or an organisation in EBC).
 */
public class GetOrgInfoActivity extends BaseCollectActivity {
	private TextView infoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setShowTitle(true);
		super.onCreate(savedInstanceState);
		setTitle("出品方信息");
		infoView = new TextView(this);
		infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		infoView.setPadding(padding, padding, padding, padding);
		infoView.setText("正在获取出品方信息...");
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(infoView);
		setContentView(scrollView);
		excuteTask(new GetOrgInfoTask());
	}

	private class GetOrgInfoTask extends BaseTask {
		private JsonObject orgInfo;

		@Override
		public void doTask() throws JHException {
			try {
				String reply = ContextDTO.getWebClient().request(PublicUrls.GetAppOwnerType(),
						"{\"appId\":\"" + AppSystem.getInstance().getAppId() + "\"}");
				AppIdOwnerIdTypeDTO owner = GsonUtil.parseMessage(reply, AppIdOwnerIdTypeDTO.class);
				if (owner == null) {
					throw new JHException("获取出品方信息失败");
				}
				JsonObject req = new JsonObject();
				String url;
				if (owner.getOwnerType() == 0) {
					url = AddressConfig.getInstance().getCBCAddress() + "Pelmedor.AMP.CBC.SV.OrganizationSV.svc/GetOrgInfoBySubId";
					req.addProperty("SubId", owner.getOwnerId());
				} else {
					url = AddressConfig.getInstance().getAddress("EBCAddress") + "Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgBaseInfoById";
					req.addProperty("orgId", owner.getOwnerId());
				}
				reply = ContextDTO.getWebClient().request(url, req.toString());
				if (TextUtils.isEmpty(reply)) {
					throw new JHException("暂无出品方信息");
				}
				orgInfo = new JsonParser().parse(reply).getAsJsonObject();
			} catch (JHException e) {
				throw e;
			} catch (Exception e) {
				throw new JHException(e);
			}
		}

		@Override
		public void success() {
			StringBuilder text = new StringBuilder();
			append(text, "名称", "Name");
			append(text, "简介", "Description");
			append(text, "地址", "Address");
			append(text, "主页", "HomePage");
			infoView.setText(text.length() == 0 ? "暂无出品方信息" : text.toString());
		}

		private void append(StringBuilder text, String label, String key) {
			JsonElement value = orgInfo.get(key);
			if (value != null && !value.isJsonNull() && !TextUtils.isEmpty(value.getAsString())) {
				text.append(label).append("：").append(value.getAsString()).append("\n\n");
			}
		}

		@Override
		public void fail(String errorMessage) {
			infoView.setText(TextUtils.isEmpty(errorMessage) ? "获取出品方信息失败" : errorMessage);
		}
	}
}
