/*
 * Provides one lazily initialised Universal Image Loader for full-size images, configured from the
 * screen size and a memory budget. The configuration pairs an LRU memory cache sized by SystemUtil
 * with an optional JPEG disk cache under "ps-large". computeCacheSize limits image length in both
 * caches. release() tears the singleton down and drops it, so the next getInstance builds a fresh
 * one; clearDiskCache empties the directory on its own.
 */
package com.elrerex.app.imaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class LargeImageLoader extends ImageLoader {
	private static volatile LargeImageLoader instance = null;

	public static LargeImageLoader getInstance(Activity activity) {
		// Shares the ImageLoader.class monitor with the thumbnail loaders, and runs init() again
		// whenever the instance is not initialised.
		synchronized (ImageLoader.class) {
			if (instance == null)
				instance = new LargeImageLoader();
			if (!instance.isInited()) {
				ImageLoaderConfiguration.Builder config = createConfig(activity);
				ImageLoaderConfiguration loader = config.build();
                instance.init(loader);
			}
		}
		return instance;
	}
	
	private static ImageLoaderConfiguration.Builder createConfig(Activity activity) {
		File imgCacheDir = new File(StorageUtils.getCacheDirectory(activity), "ps-large");
		if (!imgCacheDir.isDirectory()) {
			try {
				FileUtil.mkdirsOrThrow(imgCacheDir);
			} catch (Throwable t) {
				AppLogger
						.errorWithThrowable(TAG, "Failed to create cache dir "
								+ imgCacheDir + " " + FileUtil.describeFile(imgCacheDir), t);
			}
		}

		LruDiskCache diskCache = null;
		if (imgCacheDir.isDirectory()) {
			try {
				diskCache = new LruDiskCache(imgCacheDir,
						new HashCodeFileNameGenerator(), 0L);
				diskCache.setCompressFormat(Bitmap.CompressFormat.JPEG);
				diskCache.setCompressQuality(90);
			} catch (Throwable t) {
				AppLogger
						.debug(TAG, "User sdcard is full. can't initialize diskCache.");
				diskCache = null;
			}
		}

		ImageLoaderConfiguration.Builder config;
		// This one value sets the memory cache size, the LRU capacity and the bound on image
		// length, so all three change together.
		int cacheSize = SystemUtil.getCacheSizeBytes(activity, 10);
		AppLogger.debug(TAG, "mem cache size: " + cacheSize);
		int len = computeCacheSize(activity, cacheSize);
		// One thread taking tasks in FIFO order loads large images one at a time, in request
		// order. memoryCacheExtraOptions caps decoded bitmaps at len×len.
		config = 
			new ImageLoaderConfiguration.Builder(activity)
				.memoryCacheSize(cacheSize)
				.memoryCache(new LruMemoryCache(cacheSize))
				.memoryCacheExtraOptions(len, len).tasksProcessingOrder(QueueProcessingType.FIFO).threadPoolSize(1)
				.threadPriority(2);

		// Disk copies are capped at the same len×len as the memory copies.
		if (diskCache != null ) {
			config.diskCache(diskCache).diskCacheExtraOptions(len, len, null);
		}

		return config;
	}

	/**
	 * Failures from stop, clearMemoryCache or destroy are swallowed and the field is cleared
	 * anyway, so the next getInstance starts from a new object.
	 */
	public static void release() {
		if (instance != null) {
			try {
				if (instance.isInited()) {
					instance.stop();
					instance.clearMemoryCache();
				}
				instance.destroy();
			} catch (Throwable t) {
			}
			instance = null;
		}
	}

	public static void clearDiskCache(Context context) {
		AppLogger.verbose(TAG, "cleanAllCacheFromDisk ");
		try {
			// Uses the same "ps-large" path as createConfig, so it clears what the loader stored
			// even when no instance exists.
			File imgCacheDir = new File(StorageUtils.getCacheDirectory(context), "ps-large");
	        LruDiskCache diskCache = new LruDiskCache(imgCacheDir,
                    new HashCodeFileNameGenerator(), 0L);
	        diskCache.clear();
		} catch (Throwable ex) {
			AppLogger.errorThrowable(TAG, ex);
		}
	}
	
	// Shrinks the image length when a square image of the screen size would not fit the memory cache.
	private static int computeCacheSize(Activity activity, int maxMemory) {
		// The test budgets 8 bytes per pixel; for example, maxLen 1920 needs 1920*1920*8 =
		// 29,491,200 bytes.
		int maxLen = Math.round(UiUtil.getMaxScreenDimension((Context) activity));
		if (maxLen * maxLen * 8 > maxMemory) {
			AppLogger
					.debug(TAG,
							"device memory don't support good for this length: "
									+ maxLen);
			// Solves len*len*8 = maxMemory. With maxMemory 16,777,216, integer division gives
			// 2,097,152, and its square root rounds to 1448.
			maxLen = (int) Math.round(Math.sqrt(maxMemory / 8));
			AppLogger.debug(TAG, "suggested max saved file cache img length: "
					+ maxLen);
		} else {
			AppLogger.debug(TAG, "max len: " + maxLen);			
		}

		return maxLen;
	}
}
