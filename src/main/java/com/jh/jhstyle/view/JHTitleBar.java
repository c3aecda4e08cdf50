/*
 * Title bar with a back image, a centre title and a right area that holds an image, a text or a
 * custom view. Taps on the back image, the right area and the title go through onClick, which
 * matches the view id and calls the matching OnViewClickListener method; with no listener set,
 * taps are ignored. Every constructor inflates the layout and binds the parts, so the setters are
 * usable straight away. The right image and the right text replace each other: showing one hides
 * the other.
 */
package com.jh.jhstyle.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.jhstyle.R;

public class JHTitleBar extends LinearLayout implements View.OnClickListener{
	private Context context;
	private TextView centerView;       // 中间text
	private ImageView leftImg;       // 左边img
	private ImageView rightImg;     // 右边img
	private TextView rightText;  // 右边text
	private RelativeLayout rightGroup;  //右边 layout
	private OnViewClickListener onViewClick;  // 点击回调
	
	public JHTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
		}

	public JHTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		}

	private View mContentView;
	public void setTitleBackgroundColor(int color){
		mContentView.setBackgroundColor(color);
	}

	public JHTitleBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.jhstylecom_title_bar, this, true);
		mContentView = findViewById(R.id.rll_content);
		leftImg = (ImageView) findViewById(R.id.iv_return);
		rightImg = (ImageView) findViewById(R.id.img_right);
		centerView = (TextView) findViewById(R.id.tv_title);
		rightText = (TextView) findViewById(R.id.text_right);
		rightGroup = (RelativeLayout) findViewById(R.id.iv_right);
		// The right group's id is iv_right, which onClick maps to onRightClick; the right text has
		// no listener of its own.
		rightGroup.setOnClickListener(this);
		rightImg.setOnClickListener(v -> onClick(rightGroup)); // a tap on the picture's word (img_right_word) is the right group's tap
		leftImg.setOnClickListener(this);
		centerView.setOnClickListener(this);
	}

	public void setTitleText(String title) {
		if(!TextUtils.isEmpty(title)) {
			centerView.setText(title);
		}else{
			centerView.setText("");
		}
	}

	/**
	 * 设置右边布局的view
	 */
	public void setRightView(View rightView){
		// Each call adds one more view to the right group without removing earlier ones; the
		// built-in image and text are only hidden.
		rightText.setVisibility(GONE);
		rightImg.setVisibility(GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		rightView.setLayoutParams(params);
		this.rightGroup.addView(rightView);
	}

	public void setRightImg(int res,boolean isvisiblty) {
		if(isvisiblty){
			// A value of -1 keeps the current picture but still shows it; hiding affects only the
			// image and leaves the text as it is.
			if(res != -1) {
				rightImg.setImageResource(res);
			}
			rightText.setVisibility(View.GONE);
			rightImg.setVisibility(View.VISIBLE);
		}else{
			rightImg.setVisibility(GONE);
		}
	}

	public void setRightText(String title,int color,boolean isvisiblity) {
		if(isvisiblity){
			rightImg.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
			rightText.setTextColor(color);
			if(!TextUtils.isEmpty(title)) {
				rightText.setText(title);
			}else{
				rightText.setText("");
			}
		}else{
			rightText.setVisibility(View.GONE);
		}
	}

	public void setLeftImg(int res) {
		// A value of -1 leaves the current back image.
		if(res != -1) {
			leftImg.setImageResource(res);
		}
	}

	/** A title bar with the given title whose back closes the activity, for screens built in code. */
	public static JHTitleBar closing(final Activity activity, String title) {
		// The right and title taps get empty handlers, so only the back image has an effect.
		JHTitleBar titleBar = new JHTitleBar(activity);
		titleBar.setTitleText(title);
		titleBar.setOnViewClick(new OnViewClickListener() {
			@Override
			public void onLeftClick() {
				activity.finish();
			}

			@Override
			public void onRightClick() {
			}

			@Override
			public void onCenterClick() {
			}
		});
		return titleBar;
	}

	public void setOnViewClick(OnViewClickListener listener) {
		this.onViewClick = listener;
	}

	public  interface OnViewClickListener{
		void onLeftClick();
		void onRightClick();
		void onCenterClick();
	}

	public void setTitleTextColor(int color) {
		centerView.setTextColor(color);
	}
	
	@Override
	public void onClick(View view) {
		if(onViewClick!=null){
			// Views with any other id fall through without a callback.
			if(view.getId() == R.id.iv_return){
				onViewClick.onLeftClick();
				
			}else if(view.getId() == R.id.iv_right){
				onViewClick.onRightClick();
				
			}else if(view.getId() == R.id.tv_title){
				onViewClick.onCenterClick();
			}
		}
	}
}
