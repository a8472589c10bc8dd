/*
 * Shows one-time ShowcaseView tips that point at an action-bar item or a view. Each tip is keyed
 * by an int hash stored in the private "tips" preferences. showForTarget skips the tip for a null
 * target, API levels below 16 or an already-seen hash. Otherwise it records the tip as seen and
 * inserts the overlay.
 */
package com.elrerex.app.imaging;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.view.View;

import com.elrerex.tool.log.AppLogger;
import com.espian.showcaseview.ShowcaseView;
import com.espian.showcaseview.targets.ActionItemTarget;
import com.espian.showcaseview.targets.Target;
import com.espian.showcaseview.targets.ViewTarget;

public class ShowcaseHelper {

	public static void showForResId(Activity activity, int id,
			int showcaseIdHash, String title, String message) {
		// The id is treated as an item in the activity's action bar.
		showForTarget(activity, new ActionItemTarget(activity, id), showcaseIdHash, title,
				message);
	}

	public static void showForView(Activity activity, View view,
			int showcaseIdHash, String title, String message) {
		showForTarget(activity, new ViewTarget(view), showcaseIdHash, title, message);
	}

	public static void showForTarget(Activity activity, Target target,
			int showcaseIdHash, String title, String message) {
		if (target == null) {
			return;
		}

		if (Build.VERSION.SDK_INT < 16) {
			return;
		}

		// For example, hash 42 reads the boolean "tips.got_it.42", which defaults to false when
		// absent.
		if (hasGotIt(activity, showcaseIdHash)) {
			return;
		}

		if (target == null) {
			return;
		}

		try {
			// The flag is written before the overlay is inserted, so a tip that throws during
			// insertion still counts as seen and is never shown again.
			markGotIt(activity, showcaseIdHash);

			ShowcaseView.ConfigOptions options = new ShowcaseView.ConfigOptions();
			options.showcaseId = showcaseIdHash;
			options.shotType = 0;
			ShowcaseView.insertShowcaseView(target, activity, title, message, options);
		} catch (Throwable t) {
			AppLogger.errorWithThrowable("ShowcaseUtil", "showcase crash!", t);
		}
	}

	private static boolean hasGotIt(Context ctx, int showcaseIdHash) {
		return getPrefs(ctx).getBoolean(gotItKey(showcaseIdHash), false);
	}

	private static String gotItKey(int showcaseIdHash) {
		return "tips.got_it." + showcaseIdHash;
	}

	private static void markGotIt(Context ctx, int showcaseIdHash) {
		Editor editor = getPrefs(ctx).edit().putBoolean(
				gotItKey(showcaseIdHash), true);
		commitPrefs(editor);
	}

	private static SharedPreferences getPrefs(Context ctx) {
		// MODE_PRIVATE makes the "tips" file readable only by this app.
		return ctx.getSharedPreferences("tips", Context.MODE_PRIVATE);
	}

	private static void commitPrefs(Editor editor) {
		// Use apply() for GB and above and commit() for older versions.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
			editor.commit();
		else
			editor.apply();
	}
}
