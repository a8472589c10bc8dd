/*
 * Stores a whole list of items of one type as a single JSON file, named by getFile, using Gson.
 * Each operation reads the full list with readAll, changes it in memory and writes it all back
 * through writeList. Subclasses supply the file and, through getListType, the element type Gson
 * needs. The unreadable flag links reads to writes, so a parse failure can't lead to an empty list
 * replacing the stored file.
 */
package com.elrerex.app.privacygallery.dao;

import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.log.AppLogger;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class JsonBaseDao<T> {
    // Set while the file exists but its last read failed; no write may replace what wasn't read.
    private boolean unreadable;

    abstract Type getListType();

    public abstract File getFile();

    /**
     * Appends without checking for duplicates, so an item already stored ends up in the list
     * twice.
     */
    public void addAll(ArrayList<T> newItems) throws IOException {
        ArrayList<T> list = readAll();
        list.addAll(newItems);
        writeList(list);
    }

    /**
     * Replaces by equals. With [A, B, C] and an item equal to B, B is removed and the new item is
     * appended, giving [A, C, new]. With no match, the item is simply appended.
     */
    public void update(T item) throws IOException {
        ArrayList<T> list = readAll();
        T orgItem = findEqual(item, list);
        if (orgItem != null) {
            AppLogger.verbose("JsonBaseDAO", "replace existing item " + orgItem + " with " + item);
            list.remove(orgItem);
        }
        list.add(item);
        writeList(list);
    }

    public T findItem(T request) {
        ArrayList<T> items = readAll();
        T found = findEqual(request, items);
        if (found == null) {
            AppLogger.warn("JsonBaseDAO", "item not found. item:" + request + " not in items:" + listToString(items));
        }
        return found;
    }

    private String listToString(ArrayList<T> items) {
        if (items == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer();
        buf.append("{");
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            buf.append(iterator.next()).append(" ");
        }
        buf.append("}");
        return buf.toString();
    }

    /**
     * A linear scan that returns the first stored element whose equals accepts item, or null.
     * equals is called on the stored elements, so a null item finds nothing.
     */
    private T findEqual(T item, ArrayList<T> items) {
        Iterator<T> iterator = items.iterator();
        do {
            if (iterator.hasNext()) {
                T tmp = iterator.next();
                if (tmp.equals(item)) {
                    return tmp;
                }
            } else {
                return null;
            }
        } while (true);
    }

    /**
     * Synchronized on the same instance as readAll, so a write can't run between another thread's
     * read and its setting of the flag.
     */
    protected synchronized void writeList(ArrayList<T> newList) throws IOException {
        if (unreadable) {
            throw new IOException("db unreadable, not overwritten. " + getFile());
        }
        // The whole list is serialized in one call, so the file always holds the entire list, not
        // a change.
        FileUtil.persistString(getFile(), new Gson().toJson(newList));
    }

    /**
     * A missing file, unreadable content or a JSON null all give a new empty list, never null.
     * After unreadable content, writes throw until a read succeeds.
     */
    public synchronized ArrayList<T> readAll() {
        // Cleared first, so a successful read or a missing file lifts an earlier block on writes.
        unreadable = false;
        File file;
        file = getFile();
        if (!file.isFile()) {
            AppLogger.info("JsonBaseDAO", "db not exist. " + file);
            return new ArrayList<>();
        }
        try {
            String jsonString = FileUtil.readFileToString(file);
            Gson gson = new Gson();
            // Unchecked cast; the element type comes from getListType.
            ArrayList<T> list = (ArrayList) gson.fromJson(jsonString, getListType());
            if (list != null) {
                return list;
            }
        } catch (Throwable tr) {
            AppLogger.errorThrowable("JsonBaseDAO", tr);
            unreadable = true;
        }
        return new ArrayList<>();
    }

    /**
     * A public entry to writeList that lets callers replace the stored list. The same unreadable
     * check blocks it.
     */
    public void saveAll(ArrayList<T> list) throws IOException {
        writeList(list);
    }
}
