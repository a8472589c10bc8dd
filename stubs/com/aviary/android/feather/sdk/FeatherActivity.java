// Stand-in for the outside image editor (its SDK is not served): writes the requested output file from
// the input image, as JPEG, and returns RESULT_OK with the output's Uri.
package com.aviary.android.feather.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class FeatherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getData();
        Uri output = getIntent().getParcelableExtra("output");
        Bitmap image = input == null ? null : BitmapFactory.decodeFile(input.getPath());
        if (image == null || output == null) {
            setResult(RESULT_CANCELED);
        } else {
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                // No editing screen is shown: the image is re-encoded as JPEG at once, where the
                // real editor lets the user edit it first.
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().setData(output));
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
