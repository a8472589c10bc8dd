package com.elrerex.app.privacygallery;

import android.graphics.Bitmap;
import android.view.View;

import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.colureapp.privacygallery.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoLoadingListener extends SimpleImageLoadingListener {
    final PhotoPagerAdapter adapter;
    final int position;
    final PhotoViewAttacher attacher;

    PhotoLoadingListener(PhotoPagerAdapter adapter, int position, PhotoViewAttacher attacher) {
        this.adapter = adapter;
        this.position = position;
        this.attacher = attacher;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        AppLogger.debug("PhotoSwipePagerAdapter", "onLoadingStarted #" + this.position + " >> " + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Stays null if the fail type matches no case; it is displayed only when logcat output is
        // enabled.
        String message = null;
        AppLogger.debug("PhotoSwipePagerAdapter", "onLoadingFailed #" + this.position + " >> " + imageUri);
        // Both flags start true, so only an IO error on a missing, empty or unreadable file leads
        // to the user-facing message.
        boolean sizeFine = true;
        boolean canRead = true;
        if (imageUri != null && imageUri.startsWith("file://")) {
            File imageFileToShow = new File(imageUri.substring("file://".length()));
            switch (failReason.getType()) {
                case IO_ERROR:
                    message = "Input/Output error";
                    // A directory, a missing file or a zero-length file fails this test. In that
                    // case canRead keeps its initial true and is not checked.
                    sizeFine = imageFileToShow.isFile() && imageFileToShow.length() > 0;
                    if (sizeFine) {
                        canRead = imageFileToShow.canRead();
                        if (canRead) {
                            message += " file exists & can read!! wired!";
                            break;
                        }
                    }
                    break;
                case DECODING_ERROR:
                    message = "Downloads are denied";
                    break;
                case NETWORK_DENIED:
                    message = "Downloads are denied";
                    break;
                case OUT_OF_MEMORY:
                    message = "Out Of Memory error";
                    break;
                case UNKNOWN:
                    message = "Unknown error";
                    break;
            }
            // The raw reason is a debugging aid and is shown only when logcat logging is on.
            if (AppLogger.logcatEnabled) {
                adapter.messageCrouton.setText(message);
                adapter.messageCrouton.show();
            }
            // This text overwrites the debugging text, because the same crouton object is reused
            // for both.
            if (!sizeFine || !canRead) {
                adapter.messageCrouton.setText(adapter.activity.getString(R.string.file_cant_read));
                adapter.messageCrouton.show();
            }
        } else if (imageUri != null) {
            CrashReporter.reportMessage("unknown file uri load failed " + imageUri + ", failReason: " + failReason);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        AppLogger.debug("PhotoSwipePagerAdapter", "onLoadingComplete #" + this.position + " >> " + imageUri);
        this.attacher.update();
    }
}
