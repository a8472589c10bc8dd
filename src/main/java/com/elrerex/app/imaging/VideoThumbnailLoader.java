package com.elrerex.app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VideoThumbnailLoader extends BaseImageDownloader {

    /**
     * Can be either MediaStore.Video.Thumbnails.MICRO_KIND or MediaStore.Video.Thumbnails.MINI_KIND
     */
    private static int thumbnailKind = MediaStore.Video.Thumbnails.MINI_KIND;

    /**
     * @param kind ::
     *             {@link MediaStore.Video.Thumbnails#MICRO_KIND}
     *             or
     *             {@link MediaStore.Video.Thumbnails#MINI_KIND}
     */
    public VideoThumbnailLoader(Context context, int kind) {
        super(context);
        // Overwrites the shared static kind for all instances.
        thumbnailKind = kind;
    }

    @Override
    public InputStream getStream(final String uri, final Object extra) throws IOException {
        InputStream stream;
        if (TextUtils.isEmpty(uri)) {
            stream = null;
        } else if (isVideoIdUri(uri)) {
            stream = loadVideoById(uri, extra);
        } else if (isVideoPath(uri)) {
            stream = loadVideoByPath(uri, extra);
        } else {
            stream = super.getStream(uri, extra);
        }
        return stream;
    }

    private InputStream loadVideoById(String uri, Object extra) {
        String idStr = uri.substring("video_id://".length());
        Bitmap bitmap = getVideoThumbnailById(context, Long.parseLong(idStr));
        // No thumbnail gives no stream, as for an empty uri.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG ignores the quality argument, so 0 still gives a lossless image, and the whole image
        // is held in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
        return new ByteArrayInputStream(os.toByteArray());
    }

    public static Bitmap getVideoThumbnailById(Context context, long id) {
        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, thumbnailKind, null);
    }

    private InputStream loadVideoByPath(String uri, Object extra) {
        String videoPath = uri.substring("video_path://".length());
        Bitmap bitmap = getVideoThumbnailByPath(context, videoPath);
        // A missing thumbnail gives a null stream, as an empty uri does.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
        return new ByteArrayInputStream(os.toByteArray());
    }

    public static Bitmap getVideoThumbnailByPath(Context context, String path) {
        // Decodes a frame from the file and returns null when the file cannot be read as video.
        return ThumbnailUtils.createVideoThumbnail(path, thumbnailKind);
    }

    private boolean isVideoPath(String uri) {
        return uri.startsWith("video_path://");
    }

    private boolean isVideoIdUri(String uri) {
        return uri.startsWith("video_id://");
    }
}
