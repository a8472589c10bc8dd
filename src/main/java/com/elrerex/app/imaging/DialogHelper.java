/*
 * Static helpers that build platform AlertDialogs with a message and stock OK, Cancel, Yes or No
 * buttons, and show them at once. createBuilder instead hands back an unshown builder for the
 * caller to finish. Every helper except showYesNoDialog uses the ic_about drawable as the icon;
 * showYesNoDialog takes the icon id from the caller.
 */
package com.elrerex.app.imaging;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;

import com.colureapp.privacygallery.R;

public class DialogHelper {
	public static void showMessage(Context context, String message) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.ic_about);
		builder.setMessage(message);
		// NoOpClickListener ignores the click, so pressing OK only lets the dialog dismiss itself.
		builder.setPositiveButton(android.R.string.ok, new NoOpClickListener());
		builder.create().show();
	}

	public static void showMessageWithListener(Context context, String message, DialogInterface.OnClickListener listener) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.ic_about);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, listener);
		builder.create().show();
	}

	public static void showConfirmMessage(Context context, String message, DialogInterface.OnClickListener listener) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.ic_about);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, listener);
		// A null listener on Cancel makes that button only dismiss the dialog; the caller's
		// listener runs only on OK.
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.create().show();
	}

	/**
	 * Only the icon is set on the returned builder; the caller must add content and call
	 * create().show().
	 */
	public static Builder createBuilder(Context context) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.ic_about);
		return builder;
	}
	
	public static void showYesNoDialog(Context context, int iconId, String message, DialogInterface.OnClickListener onYesListener, DialogInterface.OnClickListener onNoListener) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(iconId);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.yes, onYesListener);
		builder.setNegativeButton(android.R.string.no, onNoListener);
		builder.create().show();
	}
}
