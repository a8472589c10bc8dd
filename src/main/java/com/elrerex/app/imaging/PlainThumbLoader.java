/*
 * A lazily created Universal Image Loader singleton for plain thumbnails, with helpers to
 * configure it. buildLoader makes a LIFO configuration with a JPEG disk cache under "pl-thumbs"
 * when that directory can be created, plus an optional single-thread video thumbnail downloader.
 * Callers must pass one of these configurations to init() themselves. getDisplayOptions returns
 * the shared request options, clearDiskCache empties the directory, and destroy tears down the
 * singleton and clears it.
 */
package com.elrerex.app.imaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.colureapp.privacygallery.R;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class PlainThumbLoader extends ImageLoader {
	private static volatile PlainThumbLoader instance = null;
	/**
	 * Created on the first call, then shared by every caller.
	 */
	private static DisplayImageOptions displayOptions = null;

	/**
	 * Double-checked locking on the volatile field. Unlike FolderThumbLoader, this never calls
	 * init(), so supplying a loader is left to callers.
	 */
	public static PlainThumbLoader getInstance() {
		if (null == instance) {
			synchronized (ImageLoader.class) {
				if (null == instance) {
					instance = new PlainThumbLoader();
				}
			}
		}
		return instance;
	}

	public static DisplayImageOptions getDisplayOptions() {
		if (displayOptions == null) {
			// Same settings as the folder thumbnails: RGB_565 bitmaps, a 300 ms fade, the
			// thumb_stub colour while loading, and EXIF orientation applied.
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300, true, true, false))
					.showImageOnLoading(R.color.thumb_stub)
					.resetViewBeforeLoading(true).considerExifParams(true).build();
		}

		return displayOptions;
	}

    public static ImageLoaderConfiguration createLoader(Activity activity, int imgLength) {
        return buildLoader(activity, imgLength, false);
    }

    public static ImageLoaderConfiguration createLoaderWithExtras(Activity activity, int imgLength) {
        return buildLoader(activity, imgLength, true);
    }
	    
    public static ImageLoaderConfiguration buildLoader(Activity activity, int imgLength, boolean support3Ds) {
        // clearDiskCache builds the same "pl-thumbs" path, so the two must change together.
        File imgCacheDir = new File(StorageUtils.getCacheDirectory(activity), "pl-thumbs");
        if (!imgCacheDir.isDirectory()) {
            try {
                // A failed mkdirs is reported and swallowed; the isDirectory check below then runs
                // the loader without a disk cache.
                FileUtil.mkdirsOrThrow(imgCacheDir);
            } catch (Throwable t) {
                CrashReporter.reportError(
                        "Failed to create cache dir " + imgCacheDir + " "
                                + FileUtil.describeFile(imgCacheDir), t);
            }
        }
        
        LruDiskCache diskCache = null;
        if (imgCacheDir.isDirectory()) {
	        try {
	        	// Size 0 leaves the LRU cache unbounded. File names are hash codes of the image
	        	// URIs, and files are stored as JPEG at quality 90.
	        	diskCache = new LruDiskCache(imgCacheDir,
	                    new HashCodeFileNameGenerator(), 0L);
		        diskCache.setCompressFormat(Bitmap.CompressFormat.JPEG);
		        diskCache.setCompressQuality(90);
	        } catch (Throwable t) {
	        	AppLogger.debug(TAG, "User sdcard is full. can't initialize diskCache.");
	        	diskCache = null;
	        }
        }

        int sz = Math.round(imgLength);
        // LIFO serves newer requests before older queued ones. The thread pool keeps the library
        // default unless support3Ds is set.
        ImageLoaderConfiguration.Builder lc = new ImageLoaderConfiguration.Builder(activity)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
        	.threadPriority(2);

      // Disk copies are scaled to fit sz×sz; for example, sz 150 keeps a stored thumbnail within
      // 150×150.
      if (diskCache != null)
          lc.diskCache(diskCache)
	        .diskCacheExtraOptions(sz, sz, null);

      // The extras variant uses a single thread and the video thumbnail downloader.
      if (support3Ds)
          lc.threadPoolSize(1).imageDownloader(new VideoThumbnailLoader(activity, 1));

        return lc.build();
    }

	/**
	 * Works on its own LruDiskCache over the directory, so no live loader is needed; failures are
	 * logged.
	 */
	public static void clearDiskCache(Context context) {
		AppLogger.verbose(TAG, "cleanAllCacheFromDisk ");
		try {
			File imgCacheDir = new File(StorageUtils.getCacheDirectory(context), "pl-thumbs");
			LruDiskCache cache = new LruDiskCache(imgCacheDir, new HashCodeFileNameGenerator(), 0L);
			cache.clear();
		} catch (Throwable ex) {
			AppLogger.errorThrowable(TAG, ex);
		}
	}
	
	/**
	 * The field is nulled only after super.destroy() returns. If anything throws, the error is
	 * swallowed and the field still holds this object.
	 */
	@Override
	public void destroy() {
		try {
			if (isInited()) {
				stop();
				clearMemoryCache();
			}
			super.destroy();
			instance = null;
		} catch (Throwable t) {
		
		}
	}
}
