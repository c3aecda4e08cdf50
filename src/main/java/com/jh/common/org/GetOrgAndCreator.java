package com.jh.common.org;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;
import com.jh.utils.PublicUrls;

/**
 * Looks up who owns the app; when an organisation owns it, also the organisation's creator (from
 * the logged-in user's identity).
 */
public class GetOrgAndCreator {
	private final GetOrgAndCreatorCallBack callBack;

	public GetOrgAndCreator(GetOrgAndCreatorCallBack callBack) {
		this.callBack = callBack;
	}

	public void start() {
		ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
			private AppIdOwnerIdTypeDTO typeDTO;

			@Override
			public void doTask() throws JHException {
				String req = "{\"appId\":\"" + AppSystem.getInstance().getAppId() + "\"}";
				try {
					typeDTO = GsonUtil.parseMessage(ContextDTO.getWebClient().request(PublicUrls.GetAppOwnerType(), req),
							AppIdOwnerIdTypeDTO.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e);
				}
				if (typeDTO == null) {
					throw new JHException();
				}
			}

			@Override
			public void success() {
				if (typeDTO.getOwnerType() == 0) {
					callBack.success(typeDTO, null, false);
					return;
				}
				LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
					@Override
					public void apptype(int apptype, String orgId, String orgCreatorId) {
						callBack.success(typeDTO, orgCreatorId, true);
					}
				});
			}

			@Override
			public void fail(String errorMessage) {
				callBack.fail();
			}
		});
	}
}
