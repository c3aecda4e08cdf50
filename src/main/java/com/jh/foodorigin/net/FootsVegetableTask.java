package com.jh.foodorigin.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.dto.BaseAddDto;
import com.jh.foodorigin.model.param.VegetableRequest;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 添加蔬菜的网络请求基类
 */
public abstract class FootsVegetableTask extends JHBaseTask{

	/**
	 * Empty, so a failure to get the web client gives fail() an empty message.
	 */
	private static final String ERRMSG = "";
	private Context mContext;
	private BaseAddDto mResult;
	private FoodsCallBack<BaseAddDto> mCallback;

	/**
	 * Fixed to the add-vegetable URL and BaseAddDto; unlike FootsBaseTask, the body is never
	 * wrapped under a key.
	 */
	public FootsVegetableTask(Context context,
			FoodsCallBack<BaseAddDto> callback) {
		mContext = context;
		mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// 网络环境检查
		if (!NetStatus.hasNet(mContext))
			throw new JHException(
					mContext.getString(R.string.foods_errcode_network_unavailable));

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// If initRequest() returns null, GsonUtil decides what gets sent.
			String result = client.request(FoodsManagerContants.getFoodsVegetableAddUrl(), GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为" + result);

			// The new record's id comes back in BaseAddDto.Data.
			mResult = GsonUtil.parseMessage(result, BaseAddDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMessage) {
		// Base handling runs before the callback.
		super.fail(errorMessage);

		if (mCallback != null) {
			mCallback.fail(errorMessage);
		}
	}
	
	public abstract VegetableRequest initRequest();
}
