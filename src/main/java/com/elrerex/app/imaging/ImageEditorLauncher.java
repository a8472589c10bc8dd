/*
 * Starts the Aviary FeatherActivity editor on an image and asks for a JPEG result, optionally
 * written to a given file. The result returns to the calling activity's onActivityResult under
 * request code 100.
 */
package com.elrerex.app.imaging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.aviary.android.feather.sdk.FeatherActivity;

import java.io.File;

@SuppressLint("ParserError")
public class ImageEditorLauncher {
    public static void launch(Activity activity, Uri imageUri, File output) {
        AutoLockTimer.requestSkipLock(activity);
        Intent intent = new Intent(activity, FeatherActivity.class);
        intent.setData(imageUri);
        intent.putExtra("extra-api-key-secret", "YOUR_API_SECRET");
        if (output != null) {
            Uri saveTo = Uri.parse("file://" + output.getAbsolutePath());
            intent.putExtra("output", saveTo);
        }
        // Passes the enum name, which is the string "JPEG".
        intent.putExtra("output-format", Bitmap.CompressFormat.JPEG.name());
        intent.putExtra("effect-enable-fast-preview", true);
        activity.startActivityForResult(intent, 100);
    }
}
