/*
 * Dialog subclass that also serves as a manager for a looping loading-indicator dialog.
 * getInstance keeps one process-wide manager built from the first context passed.
 * showProgressDialog dismisses any current indicator, then creates, shows and stores a new one;
 * dismissProgressDialog hides and clears it. The indicator's close button only forwards to an
 * optional listener and does not dismiss the dialog.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvenix.R;

public class HikerDialog extends Dialog {
	/**
	 * The loading dialog currently shown, or null; a new one is built on every showProgressDialog
	 * call.
	 */
	private HikerDialog pd;
	private HikerDialog contactDialog;
	private HikerDialog voucherDialog;
	/**
	 * The Back key may cancel, but a touch outside does not; the soft keyboard starts hidden and
	 * resizes the window when it opens.
	 */
	public HikerDialog(Context context, int theme) {
		super(context, theme);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * The static instance keeps the first context passed to getInstance for the life of the
	 * process.
	 */
	private static HikerDialog instance;
	private boolean canClosed = false;

	/**
	 * Synchronized so concurrent first calls create only one instance; any later call ignores its
	 * context argument.
	 */
	public static synchronized HikerDialog getInstance(Context context) {
		if (instance == null) {
			instance = new HikerDialog(context);
		}
		return instance;
	}

	public HikerDialog(Context context) {
		this(context, R.style.Theme_Dialog);
	
	}

	public void showProgressDialog(Context c) {
		showProgressDialog(c, null);

	}
	public void showProgressDialog(Context c, View.OnClickListener closeListener) {
		canClosed = false;
		// The old indicator is dismissed and pd cleared first, so the null check below always
		// passes and a fresh dialog replaces it.
		dismissProgressDialog();
		// A BadTokenException, raised when the context's window can no longer host a dialog, is
		// swallowed and leaves pd null.
		try {
			if (pd == null)
				pd = createProgressDialog(c,closeListener);
		} catch (WindowManager.BadTokenException ex) {
		}
	}

	/**
	 * Works when no indicator exists; pd is cleared either way.
	 */
	public void dismissProgressDialog() {
		if (pd != null && pd.isShowing())
			pd.dismiss();
		pd = null;
	}
	public void dismissContactDialog() {
		if (contactDialog != null && contactDialog.isShowing())
			contactDialog.dismiss();
		contactDialog = null;
	}
	public void dismissVoucherDialog() {
		if (voucherDialog != null && voucherDialog.isShowing())
			voucherDialog.dismiss();
		voucherDialog = null;
	}
	/**
	 * The dialog is shown before its content view is set, and setCancelable(false) makes this
	 * indicator ignore Back, overriding the constructor's setting.
	 */
	private HikerDialog createProgressDialog(Context context, View.OnClickListener closeListener) {
		final HikerDialog dlg = new HikerDialog(context, R.style.Theme_Dialog);
		final View.OnClickListener listener = closeListener;
		dlg.show();
		dlg.setCancelable(false);
		View view1 = View.inflate(context, R.layout.progress_dialog, null);
		ImageView imageView = (ImageView) view1.findViewById(R.id.img_load);
		imageView.setBackgroundResource(R.drawable.xlistview_head);
		// The cast needs xlistview_head to be an animation-list drawable; any other drawable type
		// throws ClassCastException.
		AnimationDrawable mDrawableAnim = (AnimationDrawable) imageView.getBackground();
		mDrawableAnim.setOneShot(false); // 动画循环执行
		mDrawableAnim.start();
		Button btn = (Button) view1.findViewById(R.id.btnClose);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }
			}
		});
		dlg.getWindow().setContentView(view1);
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		dlg.getWindow().setAttributes(lp);
		return dlg;
	}
	
}
