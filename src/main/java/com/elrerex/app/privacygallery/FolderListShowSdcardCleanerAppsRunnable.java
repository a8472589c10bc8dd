/*
 * Holds an activity and a list so that callSuperShowSdcardCleanerApps can be invoked later through
 * run, on whatever thread runs it.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers showSdcardCleanerApps with the list reference captured at construction, not a copy.
 */
class FolderListShowSdcardCleanerAppsRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList apps;

    FolderListShowSdcardCleanerAppsRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        apps = arraylist;
    }

    /**
     * Each run passes the same stored list, including any changes made to it since construction.
     */
    public void run()
    {
        FolderListActivity_.callSuperShowSdcardCleanerApps(activity, apps);
    }
}
