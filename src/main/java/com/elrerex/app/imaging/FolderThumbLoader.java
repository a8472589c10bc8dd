package com.elrerex.app.imaging;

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

/**
 * Holds two loaders. The primary is built by createLoader; the secondary by
 * createLoaderWithExtras, which also adds VideoThumbnailLoader.
 */
public class FolderThumbLoader extends g_2 {
	private static volatile FolderThumbLoader instance = null;
	private static volatile FolderThumbLoader secondaryInstance = null;
	private static d_2 displayOptions = null;

	public static FolderThumbLoader getInstance(Context context) {
		// Locks g_2.class, the same monitor PlainThumbLoader and LargeImageLoader use, so their
		// setup never interleaves.
		synchronized (g_2.class) {
			if (instance == null)
				instance = new FolderThumbLoader();
			// a() runs again whenever d() is false, so a torn-down instance is set up anew on the
			// next call.
			if (!instance.d()) {
				int length = context.getResources().getDimensionPixelSize(
						R.dimen.folder_thumb_pref_length);
				instance.a(createLoader(context, length));
			}
		}
		return instance;
	}

	public static FolderThumbLoader getSecondaryInstance(Context context) {
		synchronized (g_2.class) {
			if (secondaryInstance == null)
				secondaryInstance = new FolderThumbLoader();
			if (!secondaryInstance.d()) {
				int length = context.getResources().getDimensionPixelSize(
						R.dimen.folder_thumb_pref_length);
				secondaryInstance.a(createLoaderWithExtras(context, length));
			}
		}
		return secondaryInstance;
	}
	
	public static d_2 getDisplayOptions() {
		// Built lazily without a lock. Concurrent first calls may each build options, and the last
		// write wins.
		if (displayOptions == null) {
			displayOptions = new f_2().b(true).c(true)
					.a(Bitmap.Config.RGB_565)
					.a(new com.j.a.b.c.b(300, true, true, false))
					.a(R.color.thumb_stub)
					.a(true).d(true).a();
		}

		return displayOptions;
	}
	
    public static com.j.a.b.h createLoader(Context activity, int imgLength) {
    	return buildLoader(activity, imgLength, false);
    }

    public static com.j.a.b.h createLoaderWithExtras(Context activity, int imgLength) {
    	return buildLoader(activity, imgLength, true);
    }
	    
    private static com.j.a.b.h buildLoader(Context context, int imgLength, boolean support3Ds) {    	
        // This directory name must match the one in clearDiskCache, or clearing would miss this
        // cache.
        File imgCacheDir = new File(com.j.a.c.h.a(context), "fl-thumbs");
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
        // If the directory still does not exist, the loader is built without a disk cache rather
        // than failing.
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
        
        com.j.a.b.j lc = new com.j.a.b.j(context)
                .a()
                .a(2)
                .b(2);
        
        if (support3Ds)
        	lc.a(1).a(new VideoThumbnailLoader(context, 1));
        if (diskCache != null)
        	lc.a(diskCache)
                .a(sz, sz, null);
        
        return lc.b();
    }


	public static void clearDiskCache(Context context) {
		AppLogger.verbose(a, "cleanAllCacheFromDisk ");
		try {
			File imgCacheDir = new File(com.j.a.c.h.a(context), "fl-thumbs");
	        com.j.a.a.a.a.a.h diskCache = new com.j.a.a.a.a.a.h(imgCacheDir,
                    new com.j.a.a.a.b.b(), 0L);
	        diskCache.c();
		} catch (Throwable ex) {
			AppLogger.errorThrowable(a, ex);
		}
	}

	@Override
	public void b() {
		// Unlike PlainThumbLoader, instance is kept afterwards. Failures are logged, not thrown.
		AppLogger.verbose(a, "destroy");
		try {
			if (d()) {
				j();
				f();
			}
			super.b();
		} catch (Throwable t) {
			AppLogger.errorWithThrowable(a, "destroy folder img loader failed.", t);
		}
	}
}
