/*
 * Converts between the list and array forms the app passes around: boxed ids to long[], ids to a
 * comma-joined string, File arrays to path lists and back, and MediaFile lists to File arrays by
 * filePath. Each method keeps element order and returns a new container.
 */
package com.elrerex.tool.ads;

import com.elrerex.app.privacygallery.model.MediaFile;

import java.io.File;
import java.util.ArrayList;

public class FileListFormatter {
    public static long[] toLongArray(ArrayList<Long> list) {
        long[] result = new long[list.size()];
        for (int i = 0; i < result.length; i++) {
            // Unboxing makes a null element throw NullPointerException.
            result[i] = list.get(i);
        }
        return result;
    }

    /**
     * "1,2,3", for logs.
     */
    public static String joinIds(long[] ids) {
        StringBuilder sb = new StringBuilder();
        for (long id : ids) {
            // Only the first id finds the builder empty, since each id appends at least one digit;
            // an empty array gives "".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    public static ArrayList<String> toPathList(File[] files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            // Absolute paths, so toFileArray on this list gives files for the same locations even
            // when the input files were relative.
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    public static File[] toFileArray(ArrayList<String> paths) {
        File[] files = new File[paths.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(paths.get(i));
        }
        return files;
    }

    public static File[] toFiles(ArrayList<MediaFile> mediaFiles) {
        File[] files = new File[mediaFiles.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(mediaFiles.get(i).filePath);
        }
        return files;
    }
}
