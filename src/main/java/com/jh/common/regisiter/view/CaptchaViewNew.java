/*
 * Compound view that shows a captcha image fetched by GetCaptchaPicTask, with a text label for the
 * loading and failure states. Construction inflates the layout, sets the request type and
 * simulates a click, so the first image loads right away. Each tap on the image or label starts a
 * new fetch and disables both views until the callback arrives. The callback stores the response
 * cookie in resCookie, for callers to pass to the auth-code tasks, and shows the cropped image or
 * a failure text.
 */
package com.jh.common.regisiter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.regisiter.task.GetCaptchaPicTask;
import com.pelmedor.commonlib.R;

import org.apache.http.Header;

public class CaptchaViewNew extends LinearLayout {
	/**
	 * Default request type. Subclasses can change it by overriding setReqType.
	 */
	private static final String registType="register";
	private View view;
	private ImageView captcha_iv;
	private TextView captcha_tv;
	/**
	 * Passed to GetCaptchaPicTask to pick the kind of captcha to fetch.
	 */
	private String reqType;
	// 服务端返回的相应cookie
	private Header[] resCookie;
	private Context context;
	/**
	 * Runs the captcha tasks off the calling thread; excutorTask uses it to skip duplicate tasks.
	 */
	private ConcurrenceExcutor excutor;

	/**
	 * init calls this during construction, so a subclass override already applies to the first
	 * fetch.
	 */
	public void setReqType(String reqType) {
		this.reqType = reqType;
	}

	/**
	 * Null until the first captcha callback, and replaced on every later fetch, even a failed one.
	 */
	public Header[] getResCookie() {
		return resCookie;
	}


	public void setResCookie(Header[] resCookie) {
		this.resCookie = resCookie;
	}


	@SuppressLint("NewApi")
	public CaptchaViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public CaptchaViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CaptchaViewNew(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * The layout is attached to this view. The setReqType call must come before performClick,
	 * because the first fetch reads reqType.
	 */
	void init() {
		view = LayoutInflater.from(context).inflate(R.layout.captcha_layout_new,this, true);
		captcha_iv = (ImageView) view.findViewById(R.id.captcha_iv);
		captcha_tv = (TextView) view.findViewById(R.id.captcha_tv);
		// The executor is always null here, since init runs only from the constructors, so each
		// view gets its own executor.
		if (excutor == null) {
			excutor = new ConcurrenceExcutor(10);
		}
		setReqType(registType);
		captcha_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getCaptchaPic();
				captcha_tv.setText("加载中");
			}
		});
		captcha_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getCaptchaPic();
				captcha_tv.setText("加载中");
			}
		});
		// Starts the first load without a user tap.
		captcha_iv.performClick();// 执行onclick
	}

	/**
	 * Disabling both views until the callback arrives stops a second tap from starting an
	 * overlapping fetch.
	 */
	public void getCaptchaPic() {
		captcha_iv.setEnabled(false);
		captcha_tv.setEnabled(false);
		final GetCaptchaPicTask getCaptchaPicTask=new GetCaptchaPicTask(context,reqType);
		getCaptchaPicTask.setCallback(new GetCaptchaPicTask.IGetCaptchaPicCallback() {
			
			@Override
			public void notifyCaptchaView(byte[] request) {
				// Taken before the null check so the cookie is kept even when the image fails to
				// load.
				resCookie=getCaptchaPicTask.getHead();
				captcha_iv.setEnabled(true);
				captcha_tv.setEnabled(true);
				if (request == null) {
					// 出现异常的处理
					// 验证码图片显示加载失败
					captcha_iv.setVisibility(View.GONE);
					captcha_tv.setVisibility(View.VISIBLE);
					captcha_tv.setText("加载失败");					
				} else {
					Bitmap temp;
					try {
						// decodeByteArray yields null for bytes it cannot decode. The getWidth
						// call then throws, and the catch below shows the failure text.
						Bitmap bmp = BitmapFactory.decodeByteArray(request, 0,
								request.length);
						int width = bmp.getWidth();
						int height = bmp.getHeight();
						// Trims one pixel from each edge: a 100x40 image becomes 98x38. An image
						// of 2 pixels or less in either dimension makes createBitmap throw, which
						// the catch handles.
						temp = Bitmap.createBitmap(bmp, 1, 1, width - 2,
								height - 2);// 去掉图片四周1像素的边框
						if (temp == null) {
							// 验证码图片显示加载失败
							captcha_iv.setVisibility(View.GONE);
							captcha_tv.setVisibility(View.VISIBLE);
							captcha_tv.setText("加载失败");						
						} else {
							captcha_iv.setVisibility(View.VISIBLE);
							captcha_tv.setVisibility(View.GONE);
							captcha_iv.setImageBitmap(temp);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
						// 验证码图片显示加载失败
						captcha_iv.setVisibility(View.GONE);
						captcha_tv.setVisibility(View.VISIBLE);
						captcha_tv.setText("加载失败");					
					}
				}
				
			}
		});
		// Each call builds a new task object, so the hasTask check matters only if the executor
		// compares tasks by more than identity.
		excutorTask(getCaptchaPicTask);
	}
	
	private void excutorTask(BaseTask task) {
		if (!excutor.hasTask(task)) {
			excutor.addTask(task);
		}
	}

	
}
