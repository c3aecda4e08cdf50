/*
 * Routes a request to publish into a section to the right publishing screen, but only after the
 * user has accepted an agreement. The entry methods copy the section ids, type and names into
 * fields, then read a per-user flag from shared preferences. When the flag is set they dispatch
 * straight away by section type; otherwise they register on the event bus and open the agreement
 * screen, and onEventMainThread resumes the dispatch when the result arrives. The same fields feed
 * the template path, which rewrites a template list URL with session values, and the cached
 * publish-methods dialog.
 */
package com.jh.publish.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.publish.activity.BandAgreementActivity;
import com.jh.publish.activity.PublishCardActivity;
import com.jh.publish.activity.PublishForumActivity;
import com.jh.publish.activity.PublishImageCollectionsActivity;
import com.jh.publish.activity.PublishListActivity;
import com.jh.publish.activity.TemplatePublishActivity;
import com.jh.publish.domain.AgreementDTO;
import com.jh.publish.domain.IntentDTO;
import com.jh.publish.domain.PublishTemplateReqDTO;
import com.jh.publish.domain.PublishTemplateResDTO;
import com.jh.publish.task.GetPublishTemplateTask;
import com.jh.publish.task.ICallBack;
import com.jh.publish.utils.ContextUtils;
import com.jh.publish.view.PublishMethodsDialog;
import com.jh.utils.ActivityDialog;
import com.jh.utils.UrlResolution;
import com.pelmedor.publishinterface.interfaces.IStartPublishActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StartPublishActivity implements IStartPublishActivity {

	private String appId;
	private String lvOnePartId;
	private String lvTwoPartId;
	private int newsPartType;
	private String templateListUrl;
	private String lvOnePartName;
	private String lvTwoPartName;
	private PublishMethodsDialog mReportDialog;
	private Context mReportDialogContext;
	/**
	 * Set only by startPublishActivityNew; showPublishDialog falls back to its context when the
	 * passed activity is destroyed.
	 */
	private ContextUtils contextUtils;

	/**
	 * Stores the section values but leaves the name and template fields as an earlier call left
	 * them, and those are what gotoBandActivity copies into the IntentDTO.
	 */
	@Override
	public void startPublishActivity(Context context, String appId,
			String lvOnePartId, String lvTwoPartId, int newsPartType) {
		this.appId = appId;
		this.lvOnePartId = lvOnePartId;
		this.lvTwoPartId = lvTwoPartId;
		this.newsPartType = newsPartType;
		boolean isBand = getBindStatus(context);
		if (isBand) {
			startActivity(context);
		} else {
			gotoBandActivity(context);
		}
	}

	/*
	 * 跳转资讯发布入口 如果没有传发布栏目的名称，这里为空
	 */
	public void startActivity(Context context) {
		startActivity(context, appId, lvOnePartId, lvTwoPartId, newsPartType);
	}

	public void startActivity(Context context, IntentDTO intentDTO) {
		if (intentDTO != null) {
			setParams(intentDTO);
			startActivity(context, appId, lvOnePartId, lvTwoPartId, newsPartType);
		}
	}

	public void startActivity(Context context, String appId,
			String lvOnePartId, String lvTwoPartId, int newsPartType) {
		// Types 0, 1 and 6 share the list screen and use the appId argument; types 2, 3 and 5 pass
		// the app id from AppSystem instead, and any other value, such as 4, opens nothing.
		switch (newsPartType) {
		case 0:
		case 1:
		case 6:
			PublishListActivity.startPublishListActivity(context, appId,
					lvOnePartId, lvTwoPartId, newsPartType);
			break;
		case 2:
			PublishImageCollectionsActivity
					.startPublishImageCollectionsActivity(context, AppSystem
							.getInstance().getAppId(), lvOnePartId,
							lvTwoPartId, newsPartType);
			break;
		case 3:
			PublishCardActivity.startPublishCardActivity(context, AppSystem
					.getInstance().getAppId(), lvOnePartId, lvTwoPartId,
					newsPartType);

			break;
		case 5:
			PublishForumActivity.startPublishForumActivity(context, AppSystem
					.getInstance().getAppId(), lvOnePartId, lvTwoPartId,
					newsPartType);
			break;
		}
	}

	/**
	 * Event-bus callback for the agreement result, registered in gotoBandActivity. When the user
	 * agreed, the IntentDTO carried back replaces all fields and the normal dispatch runs; a
	 * refusal or a missing IntentDTO starts nothing.
	 */
	public void onEventMainThread(AgreementDTO event) {
		if (event.getIsBand()) {
			Context context = event.getContext();
			IntentDTO intentDTO = event.getIntentDTO();
			if (intentDTO != null) {
				setParams(intentDTO);
				startActivity(context);
			}
		}
		// Runs on every result, agreed or not, so a later unbound call must register again through
		// gotoBandActivity.
		EventControler.getDefault().unregister(this);
	}

	private void setParams(IntentDTO intentDTO) {
		appId = intentDTO.getAppId();
		lvOnePartId = intentDTO.getLvOnePartId();
		lvTwoPartId = intentDTO.getLvTwoPartId();
		newsPartType = intentDTO.getNewsPartType();
		lvOnePartName = intentDTO.getLvOnePartName();
		lvTwoPartName = intentDTO.getLvTwoPartName();
		templateListUrl = intentDTO.getTemplateListUrl();
	}

	public void showPublishDialog(Context context) {
		// Needs a FragmentActivity context; the cast fails for any other Context.
		FragmentManager fm = ((FragmentActivity) context)
				.getSupportFragmentManager();
		// When the passed activity's fragment manager is destroyed, the context stored by
		// startPublishActivityNew is used instead, so that method must have run first.
		if (fm.isDestroyed())// Dialog所从属的Activity已经被关闭
			context = contextUtils.getContext();
		IntentDTO intentDTO = new IntentDTO(appId, lvOnePartId, lvTwoPartId,
				newsPartType, lvOnePartName, lvTwoPartName, templateListUrl);
		// The dialog is built again whenever the context changes, and otherwise reused with only
		// its IntentDTO refreshed.
		if (null == mReportDialog || mReportDialogContext != context) {
			mReportDialog = new PublishMethodsDialog(context, intentDTO);
			mReportDialogContext = context;
		} else {
			mReportDialog.setIntentDTO(intentDTO);
		}

		// Looked up again from the possibly replaced context, so the destroyed check guards the
		// activity the dialog belongs to.
		fm = ((FragmentActivity) context).getSupportFragmentManager();
		if (mReportDialog != null) {
			if (!fm.isDestroyed()) {
				mReportDialog.show();
			}
		}
	}

	private boolean getBindStatus(Context context) {
		// The flag is keyed by the current user id, so each account must accept separately; a
		// missing key counts as not bound.
		SharedPreferences sharedata = context.getSharedPreferences(
				"USERBANDAGREEMENT", 0);
		boolean isBand = sharedata.getBoolean(ContextDTO.getCurrentUserId(),
				false);
		return isBand;
	}

	private void gotoBandActivity(Context context) {
		// Registration must come before launching the agreement screen so its AgreementDTO reaches
		// onEventMainThread; the extra carries the current fields so they can be restored there.
		EventControler.getDefault().register(this);
		Intent intent = new Intent(context, BandAgreementActivity.class);
		IntentDTO intentDTO = new IntentDTO(appId, lvOnePartId, lvTwoPartId,
				newsPartType, lvOnePartName, lvTwoPartName, templateListUrl);
		intent.putExtra("IntentDTO", intentDTO);
		context.startActivity(intent);
	}

	/** 模板 */
	public void startTemplatePublishActivity(Context context,
			IntentDTO intentDTO) {
		// A null intentDTO skips the URL rewrite and launches with whatever the fields already
		// hold.
		if (intentDTO != null) {
			setParams(intentDTO);
			if (templateListUrl != null) {
				// Session values are spliced in first, then the section names are appended UTF-8
				// URL-encoded, e.g. names News and Local add '&fName=News&pName=Local'.
				templateListUrl = replaceUrl(templateListUrl);
				try {
					String url = URLEncoder.encode(lvTwoPartName, "utf-8");
					templateListUrl = templateListUrl + "&fName="
							+ URLEncoder.encode(lvOnePartName, "utf-8")
							+ "&pName=" + url;
				} catch (UnsupportedEncodingException e) {
					throw new JHException(e.toString());
				}
			}
		}
		Intent intent = new Intent(context, TemplatePublishActivity.class);
		intent.putExtra("templateListUrl", templateListUrl);
		intent.putExtra("lvTwoPartName", lvTwoPartName);
		intent.putExtra("lvOnePartId", lvOnePartId);
		intent.putExtra("lvTwoPartId", lvTwoPartId);
		intent.putExtra("newsPartType", newsPartType);
		context.startActivity(intent);
	}

	/**
	 * Treats the query's jhParams value as a list of placeholders: each name found in it by
	 * substring match gets a current value in the parsed query map, jhParams itself is dropped,
	 * and the map is appended back onto the URL. For jhParams=userId,orgId the result carries the
	 * logged-in user id and the orgId read from appId.xml.
	 */
	private String replaceUrl(String templateListUrl) {
		Map<String, String> map = UrlResolution.URLRequest(templateListUrl);
		String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
		String jhParams = map.get("jhParams");
		if (jhParams.contains("userId")) {
			String userId = ILoginService.getIntance().getLoginUserId();
			map.put("userId", userId);
		}
		if (jhParams.contains("appId")) {
			String appId = AppSystem.getInstance().getAppId();
			map.put("appId", appId);
		}
		if (jhParams.contains("hasContext")) {

		}
		// changeOrg, orgId and curChangeOrg all receive the same organisation id from assets.
		if (jhParams.contains("changeOrg")) {
			map.put("changeOrg", orgId);
		}
		if (jhParams.contains("orgId")) {
			map.put("orgId", orgId);
		}
		if (jhParams.contains("curChangeOrg")) {
			map.put("curChangeOrg", orgId);
		}
		if (jhParams.contains("sessionId")) {
			String sessionId = ContextDTO.getCurrentSessionId();
			map.put("sessionId", sessionId);
		}
		if (jhParams.contains("account")) {
			final String userName = ContextDTO.getUserName();
			map.put("account", userName);
		}
		map.remove("jhParams");
		String url = UriEncoder.appendParams(map, templateListUrl);
		return url;
	}

	private void getPublishTemplate(final Context context) {
		// Shows a progress dialog, then asks the server whether the section has a template; the
		// task is queued only if an equal one is not already running.
		ActivityDialog.showDialog(context);
		PublishTemplateReqDTO reqDTO = new PublishTemplateReqDTO();
		reqDTO.setAppId(AppSystem.getInstance().getAppId());
		reqDTO.setFirstPartId(lvOnePartId);
		reqDTO.setPartId(lvTwoPartId);
		final GetPublishTemplateTask task = new GetPublishTemplateTask(context,
				reqDTO, new ICallBack<PublishTemplateResDTO>() {

					@Override
					public void success(PublishTemplateResDTO obj) {
						ActivityDialog.dismiss();
						// Only a successful reply whose data reports a template opens the method
						// dialog with the returned URL; any other reply, like a failure, falls
						// back to the plain dispatch.
						if (obj != null && obj.isIsSuccess()
								&& obj.getData() != null
								&& obj.getData().isHasTemplate()) {
							templateListUrl = obj.getData()
									.getTemplateListUrl();
							showPublishDialog(context);
						} else {
							startActivity(context);
						}
					}

					@Override
					public void fail(PublishTemplateResDTO obj) {
						ActivityDialog.dismiss();
						startActivity(context);
					}
				});
		ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
	}

	/**
	 * Same flow as startPublishActivity, but also records the section names and the launching
	 * context, which showPublishDialog needs when its activity is gone.
	 */
	@Override
	public void startPublishActivityNew(Context context, String appId,
			String lvOnePartId, String lvTwoPartId, int newsPartType,
			String lvOnePartName, String lvTwoPartName) {
		this.appId = appId;
		this.lvOnePartId = lvOnePartId;
		this.lvTwoPartId = lvTwoPartId;
		this.newsPartType = newsPartType;
		this.lvOnePartName = lvOnePartName;
		this.lvTwoPartName = lvTwoPartName;
		contextUtils = new ContextUtils();
		contextUtils.setContext(context);
		boolean isBand = getBindStatus(context);
		if (isBand) {
			startActivity(context);
		} else {
			gotoBandActivity(context);
		}
	}
}
