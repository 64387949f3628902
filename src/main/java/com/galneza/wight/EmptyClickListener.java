/*
 * Does nothing on click; the AlertDialog button still closes the dialog by default.
 */
package com.galneza.wight;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {

	final RealNameDialog dialog;

	EmptyClickListener(final RealNameDialog dia) {
		this.dialog = dia;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
	}
}
