// Stand-in for android-gif-drawable's GifDrawable, whose native decoder can't load under Robolectric:
// decodes the GIF file's first frame with BitmapFactory and draws it; a missing or unreadable file throws.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileNotFoundException;
import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(String filePath) throws IOException {
        super(null, decode(filePath));
    }

    private static Bitmap decode(String filePath) throws IOException {
        if (filePath == null || !new java.io.File(filePath).canRead()) {
            throw new FileNotFoundException(filePath);
        }
        Bitmap frame = BitmapFactory.decodeFile(filePath);
        if (frame == null) {
            throw new IOException("not a decodable image: " + filePath);
        }
        return frame;
    }
}
