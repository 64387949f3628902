/*
 * Negative-button handler that reports cancellation to the RealNameDialog's listener, and does
 * nothing when no listener is set.
 */
package com.galneza.wight;

import android.content.DialogInterface;

class RealNameCancelListener implements DialogInterface.OnClickListener {

	final RealNameDialog dialog;

	RealNameCancelListener(final RealNameDialog dia) {
		this.dialog = dia;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		if (dialog.listener != null) {
			dialog.listener.onCancelled(dialog);
		}
	}
}
