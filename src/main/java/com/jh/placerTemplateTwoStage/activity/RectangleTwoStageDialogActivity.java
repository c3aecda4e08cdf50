package com.jh.placerTemplateTwoStage.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jh.fragment.JHFragmentActivity;
import com.jh.placerTemplateTwoStage.placer.Placer;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;

/**
 * Shows the two-stage layout of column "oneColum" as a floating window of the given width and
 * height (px), placed by gravity and x/y.
 */
public class RectangleTwoStageDialogActivity extends JHFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = getIntent().getIntExtra("width", 200);
		lp.height = getIntent().getIntExtra("height", 300);
		lp.gravity = getIntent().getIntExtra("gravity", 51);
		lp.x = getIntent().getIntExtra("x", 30);
		lp.y = getIntent().getIntExtra("y", 50);
		getWindow().setAttributes(lp);
		LinearLayout rectangle = new LinearLayout(this);
		rectangle.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bottom = new LinearLayout(this);
		LinearLayout right = new LinearLayout(this);
		LinearLayout left = new LinearLayout(this);
		new Placer(getIntent().getStringExtra("oneColum")).draw(rectangle, bottom, right, left);
		rectangle.addView(bottom);
		setContentView(rectangle);
		WidgetControler.getInstance(this).notifyData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WidgetControler.getInstance(this).clean();
	}
}
