/*
 * Shows a full-screen, non-cancelable guide dialog whose only exit is the dismiss button, which
 * closes the dialog and then forwards the click to the caller. showBootstrop inflates the layout,
 * sizes the window to the screen, shows it, and then wires the button.
 */
package com.jh.live.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class BootstropToBossDialog extends Dialog {

	private Context context;
	private View btnDismiss;
	private TextView noSpeakBtn;
	private Button rigesterBtn;
	private Button exitBtn;
	private DisplayMetrics display;

	public BootstropToBossDialog(Context context, boolean cancelable,
								 DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public BootstropToBossDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public BootstropToBossDialog(Context context) {
		// The default constructor applies the Dialog_Fullscreen_toBoss theme.
		this(context, R.style.Dialog_Fullscreen_toBoss);
	}

	public void showBootstrop(View.OnClickListener onclick) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Each call inflates a fresh layout, so calling it again replaces the content and wires
		// the new button.
		View dialogView = inflater.inflate(R.layout.livestore_bootstrop_toboss_layout, null);
		this.setContentView(dialogView);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = this.getWindow();
		// Starts from the window's current attributes so that only width and height change, set to
		// the screen's pixel size.
		lp.copyFrom(window.getAttributes());
		display = context.getResources().getDisplayMetrics();
		lp.width = display.widthPixels;
		lp.height = display.heightPixels;
		this.show();
		// The attributes are applied after show(), once the window is on screen.
		window.setAttributes(lp);
		// Back presses and outside touches cannot close it; only btn_dismiss does.
		this.setCancelable(false);
		initDialogView(dialogView);
		initDialogListener(onclick);
	}

	private void initDialogView(View view) {
		btnDismiss = view.findViewById(R.id.btn_dismiss);
	}

	private void initDialogListener(final View.OnClickListener onclick) {
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before calling the caller's listener, so the listener sees a closed
				// dialog; with a null listener, the click only closes it.
				dismissDialog();
				if (onclick != null) {
					onclick.onClick(v);
				}
			}
		});
	}

	private void dismissDialog() {
		this.dismiss();
	}
}
