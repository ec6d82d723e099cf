/*
 * Shows and dismisses ProgressDialogs.
 */
package com.hy.gametools.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

	/** Shows a cancelable progress dialog; onCancel runs when the user cancels it. */
	public static ProgressDialog showByString(Context context, String title, String text,
			DialogInterface.OnCancelListener onCancel) {
		// The two true arguments make the dialog indeterminate and cancelable.
		return ProgressDialog.show(context, title, text, true, true, onCancel);
	}

	public static void dismiss(ProgressDialog dialog) {
		// A null or already hidden dialog is ignored, so calling dismiss twice is harmless.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
