package com.elrerex.app.imaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.j.a.b.g_2;

import java.io.File;

/**
 * One shared loader whose memory cache is sized by SystemUtil and whose disk cache lives in
 * "ps-large".
 */
public class LargeImageLoader extends g_2 {
	private static volatile LargeImageLoader instance = null;

	public static LargeImageLoader getInstance(Activity activity) {
		synchronized (g_2.class) {
			if (instance == null)
				instance = new LargeImageLoader();
			if (!instance.d()) {
				com.j.a.b.j config = createConfig(activity);
				com.j.a.b.h loader = config.b();
                instance.a(loader);
			}
		}
		return instance;
	}
	
	private static com.j.a.b.j createConfig(Activity activity) {
		File imgCacheDir = new File(com.j.a.c.h.a(activity), "ps-large");
		if (!imgCacheDir.isDirectory()) {
			try {
				FileUtil.mkdirsOrThrow(imgCacheDir);
			} catch (Throwable t) {
				AppLogger
						.errorWithThrowable(a, "Failed to create cache dir "
								+ imgCacheDir + " " + FileUtil.describeFile(imgCacheDir), t);
			}
		}

		com.j.a.a.a.a.a.h diskCache = null;
		if (imgCacheDir.isDirectory()) {
			try {
				diskCache = new com.j.a.a.a.a.a.h(imgCacheDir,
						new com.j.a.a.a.b.b(), 0L);
				diskCache.a(Bitmap.CompressFormat.JPEG);
				diskCache.a(90);
				diskCache.b();
			} catch (Throwable t) {
				AppLogger
						.debug(a, "User sdcard is full. can't initialize diskCache.");
				diskCache = null;
			}
		}

		com.j.a.b.j config;
		int cacheSize = SystemUtil.getCacheSizeBytes(activity, 10);
		AppLogger.debug(a, "mem cache size: " + cacheSize);
		// len caps the image length for both the memory and the disk cache.
		int len = computeCacheSize(activity, cacheSize);
		config = 
			new com.j.a.b.j(activity)
				.c(cacheSize)
				.a(new com.j.a.a.b.a.b(cacheSize))
				.a(len, len).a(com.j.a.b.a.h.FIFO).a(1)
				.b(2);

		if (diskCache != null ) {
			config.a(diskCache).a(len, len, null);
		}

		return config;
	}

	/**
	 * Tears down and drops the instance. Errors are ignored and the field is nulled either way, so
	 * the next getInstance builds a fresh one.
	 */
	public static void release() {
		if (instance != null) {
			try {
				if (instance.d()) {
					instance.j();
					instance.f();
				}
				instance.b();
			} catch (Throwable t) {
			}
			instance = null;
		}
	}

	public static void clearDiskCache(Context context) {
		AppLogger.verbose(a, "cleanAllCacheFromDisk ");
		try {
			File imgCacheDir = new File(com.j.a.c.h.a(context), "ps-large");
	        com.j.a.a.a.a.a.h diskCache = new com.j.a.a.a.a.a.h(imgCacheDir,
                    new com.j.a.a.a.b.b(), 0L);
	        diskCache.c();
		} catch (Throwable ex) {
			AppLogger.errorThrowable(a, ex);
		}
	}
	
	// Shrinks the image length when a square image of the screen size would not fit the memory cache.
	private static int computeCacheSize(Activity activity, int maxMemory) {
		int maxLen = Math.round(UiUtil.getMaxScreenDimension((Context) activity));
		// Example: 1280 * 1280 * 8 = 13,107,200 exceeds a maxMemory of 8,000,000, so the length
		// becomes sqrt(1,000,000) = 1000.
		if (maxLen * maxLen * 8 > maxMemory) {
			AppLogger
					.debug(a,
							"device memory don't support good for this length: "
									+ maxLen);
			// maxMemory / 8 is integer division, done before the square root.
			maxLen = (int) Math.round(Math.sqrt(maxMemory / 8));
			AppLogger.debug(a, "suggested max saved file cache img length: "
					+ maxLen);
		} else {
			AppLogger.debug(a, "max len: " + maxLen);			
		}

		return maxLen;
	}
}
