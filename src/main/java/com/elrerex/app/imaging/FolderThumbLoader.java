/*
 * Keeps two lazily created Universal Image Loader singletons for folder thumbnails: a primary one,
 * and a secondary one that routes loads through VideoThumbnailLoader. Each getter builds its
 * configuration from the folder_thumb_pref_length dimension. When the "fl-thumbs" cache directory
 * can be created, that configuration is backed by a JPEG disk cache there. getDisplayOptions
 * supplies the shared per-request options, and clearDiskCache wipes the same directory. destroy
 * stops the loader and empties its memory cache before the base teardown.
 */
package com.elrerex.app.imaging;

import android.content.Context;
import android.graphics.Bitmap;

import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.colureapp.privacygallery.R;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class FolderThumbLoader extends ImageLoader {
	private static volatile FolderThumbLoader instance = null;
	/**
	 * Kept separate from instance so the two configurations, with and without the video
	 * downloader, can exist side by side.
	 */
	private static volatile FolderThumbLoader secondaryInstance = null;
	/**
	 * Built on the first request and reused for every display call after that.
	 */
	private static DisplayImageOptions displayOptions = null;

	public static FolderThumbLoader getInstance(Context context) {
		// Locks ImageLoader.class, the same monitor PlainThumbLoader and LargeImageLoader use, so their
		// setup never interleaves.
		synchronized (ImageLoader.class) {
			if (instance == null)
				instance = new FolderThumbLoader();
			// init() runs again whenever isInited() is false, so a torn-down instance is set up anew on the
			// next call.
			if (!instance.isInited()) {
				int length = context.getResources().getDimensionPixelSize(
						R.dimen.folder_thumb_pref_length);
				instance.init(createLoader(context, length));
			}
		}
		return instance;
	}

	public static FolderThumbLoader getSecondaryInstance(Context context) {
		synchronized (ImageLoader.class) {
			if (secondaryInstance == null)
				secondaryInstance = new FolderThumbLoader();
			if (!secondaryInstance.isInited()) {
				int length = context.getResources().getDimensionPixelSize(
						R.dimen.folder_thumb_pref_length);
				// The secondary loader gets the variant configuration, which uses a single thread
				// and the video thumbnail downloader.
				secondaryInstance.init(createLoaderWithExtras(context, length));
			}
		}
		return secondaryInstance;
	}
	
	public static DisplayImageOptions getDisplayOptions() {
		if (displayOptions == null) {
			// RGB_565 uses half the bytes per pixel of ARGB_8888. The fade-in lasts 300 ms, and
			// the thumb_stub colour fills the view while the image loads.
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300, true, true, false))
					.showImageOnLoading(R.color.thumb_stub)
					.resetViewBeforeLoading(true).considerExifParams(true).build();
		}

		return displayOptions;
	}
	
    public static ImageLoaderConfiguration createLoader(Context activity, int imgLength) {
    	return buildLoader(activity, imgLength, false);
    }

    public static ImageLoaderConfiguration createLoaderWithExtras(Context activity, int imgLength) {
    	return buildLoader(activity, imgLength, true);
    }
	    
    private static ImageLoaderConfiguration buildLoader(Context context, int imgLength, boolean support3Ds) {    	
        // clearDiskCache resolves the same "fl-thumbs" path, so it clears what these loaders
        // wrote.
        File imgCacheDir = new File(StorageUtils.getCacheDirectory(context), "fl-thumbs");
        if (!imgCacheDir.isDirectory()) {
            // A failed mkdirs is reported but not rethrown; the isDirectory check below then
            // leaves the disk cache off.
            try {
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
	        	// A max size of 0 leaves this LRU cache unbounded. Files are named by the hash
	        	// code of the image URI and re-encoded as JPEG at quality 90.
	        	diskCache = new LruDiskCache(imgCacheDir,
	                    new HashCodeFileNameGenerator(), 0L);
		        diskCache.setCompressFormat(Bitmap.CompressFormat.JPEG);
		        diskCache.setCompressQuality(90);
	        } catch (Throwable t) {
	        	AppLogger.debug(TAG, "User sdcard is full. can't initialize diskCache.");
	        	diskCache = null;
	        }
        }
        // Math.round on an int widens it to float and back, so sz equals imgLength for normal
        // pixel sizes.
        int sz = Math.round(imgLength);
        
        // Two low-priority worker threads by default. Only one size of each image is kept in
        // memory, so caching a new size evicts the old one.
        ImageLoaderConfiguration.Builder lc = new ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory()
                .threadPoolSize(2)
                .threadPriority(2);
        
        // The pool is cut to one thread, because every load then goes through the video thumbnail
        // downloader.
        if (support3Ds)
        	lc.threadPoolSize(1).imageDownloader(new VideoThumbnailLoader(context, 1));
        // Images saved to disk are scaled to fit sz×sz; for example, with sz 200 a 4000×3000 photo
        // is stored within 200×200.
        if (diskCache != null)
        	lc.diskCache(diskCache)
                .diskCacheExtraOptions(sz, sz, null);
        
        return lc.build();
    }


	/**
	 * Opens a fresh LruDiskCache over the directory only to clear it, so this works even when
	 * neither singleton exists; errors are logged.
	 */
	public static void clearDiskCache(Context context) {
		AppLogger.verbose(TAG, "cleanAllCacheFromDisk ");
		try {
			File imgCacheDir = new File(StorageUtils.getCacheDirectory(context), "fl-thumbs");
	        LruDiskCache diskCache = new LruDiskCache(imgCacheDir,
                    new HashCodeFileNameGenerator(), 0L);
	        diskCache.clear();
		} catch (Throwable ex) {
			AppLogger.errorThrowable(TAG, ex);
		}
	}

	/**
	 * The static field still points at this object afterwards. stop() and clearMemoryCache() run
	 * only while a configuration exists, and any failure is logged, not thrown.
	 */
	@Override
	public void destroy() {
		AppLogger.verbose(TAG, "destroy");
		try {
			if (isInited()) {
				stop();
				clearMemoryCache();
			}
			super.destroy();
		} catch (Throwable t) {
			AppLogger.errorWithThrowable(TAG, "destroy folder img loader failed.", t);
		}
	}
}
