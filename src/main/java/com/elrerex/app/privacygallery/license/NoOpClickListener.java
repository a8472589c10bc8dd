/*
 * Dialog button handler that does nothing; the click still closes the dialog.
 */
package com.elrerex.app.privacygallery.license;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
	}
}
