package com.elrerex.app.imaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.colureapp.privacygallery.R;
import com.j.a.b.d_2;
import com.j.a.b.f_2;
import com.j.a.b.g_2;

import java.io.File;

public class PlainThumbLoader extends g_2 {
	private static volatile PlainThumbLoader instance = null;
	private static d_2 displayOptions = null;

	/**
	 * Double-checked locking on the volatile field. Unlike FolderThumbLoader, this never calls
	 * a(), so supplying a loader is left to callers.
	 */
	public static PlainThumbLoader getInstance() {
		if (null == instance) {
			synchronized (g_2.class) {
				if (null == instance) {
					instance = new PlainThumbLoader();
				}
			}
		}
		return instance;
	}

	public static d_2 getDisplayOptions() {
		if (displayOptions == null) {
			displayOptions = new f_2().b(true).c(true)
					.a(Bitmap.Config.RGB_565)
					.a(new com.j.a.b.c.b(300, true, true, false))
					.a(R.color.thumb_stub)
					.a(true).d(true).a();
		}

		return displayOptions;
	}

    public static com.j.a.b.h createLoader(Activity activity, int imgLength) {
        return buildLoader(activity, imgLength, false);
    }

    public static com.j.a.b.h createLoaderWithExtras(Activity activity, int imgLength) {
        return buildLoader(activity, imgLength, true);
    }
	    
    public static com.j.a.b.h buildLoader(Activity activity, int imgLength, boolean support3Ds) {
        // This directory name must match the one in clearDiskCache, or clearing would miss this
        // cache.
        File imgCacheDir = new File(com.j.a.c.h.a(activity), "pl-thumbs");
        if (!imgCacheDir.isDirectory()) {
            try {
                FileUtil.mkdirsOrThrow(imgCacheDir);
            } catch (Throwable t) {
                CrashReporter.reportError(
                        "Failed to create cache dir " + imgCacheDir + " "
                                + FileUtil.describeFile(imgCacheDir), t);
            }
        }
        
        com.j.a.a.a.a.a.h diskCache = null;
        // Without the directory, the loader gets no disk cache instead of failing.
        if (imgCacheDir.isDirectory()) {
	        try {
	        	diskCache = new com.j.a.a.a.a.a.h(imgCacheDir,
	                    new com.j.a.a.a.b.b(), 0L);
		        diskCache.a(Bitmap.CompressFormat.JPEG);
		        diskCache.a(90);
		        diskCache.b();
	        } catch (Throwable t) {
	        	AppLogger.debug(a, "User sdcard is full. can't initialize diskCache.");
	        	diskCache = null;
	        }
        }

        int sz = Math.round(imgLength);
        com.j.a.b.j lc = new com.j.a.b.j(activity)
                .a(com.j.a.b.a.h.LIFO)
        	.b(2);

      if (diskCache != null)
          lc.a(diskCache)
	        .a(sz, sz, null);

      // Unlike FolderThumbLoader, the extras are added after the disk cache.
      if (support3Ds)
          lc.a(1).a(new VideoThumbnailLoader(activity, 1));

        return lc.b();
    }

	public static void clearDiskCache(Context context) {
		AppLogger.verbose(a, "cleanAllCacheFromDisk ");
		try {
			File imgCacheDir = new File(com.j.a.c.h.a(context), "pl-thumbs");
			com.j.a.a.a.a.a.h cache = new com.j.a.a.a.a.a.h(imgCacheDir, new com.j.a.a.a.b.b(), 0L);
			cache.c();
		} catch (Throwable ex) {
			AppLogger.errorThrowable(a, ex);
		}
	}
	
	@Override
	public void b() {
		try {
			if (d()) {
				j();
				f();
			}
			super.b();
			// Cleared only after every step succeeds. If any step throws, the old instance stays
			// and the error is dropped.
			instance = null;
		} catch (Throwable t) {
		
		}
	}
}
