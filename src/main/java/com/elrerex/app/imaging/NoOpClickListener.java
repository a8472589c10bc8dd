/*
 * Dialog click listener that does nothing, used where a button should only dismiss its dialog.
 */
package com.elrerex.app.imaging;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
