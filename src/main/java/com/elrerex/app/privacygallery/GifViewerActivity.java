/*
 * Shows one GIF file full screen under a transparent overlay action bar whose up button closes the
 * screen. start passes the path as the "filePath" extra, which is injected into filePath and kept
 * across recreation. Once the views exist, showGif decodes that file into a GifDrawable.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;

import java.io.IOException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@EActivity(R.layout.gif_viewer)
public class GifViewerActivity extends PgActivity {

    @ViewById
    GifImageView gifView;

    @Extra("filePath")
    @InstanceState
    String filePath;

    @AfterInject
    void setupActionBar() {
        // Window features must be requested before the content view is set, so this runs in the
        // @AfterInject step, ahead of @AfterViews.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(false);
    }

    @AfterViews
    void showGif() {
        try {
            GifDrawable gifDrawable = new GifDrawable(filePath);
            gifView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            AppLogger.errorWithThrowable("GifViewerActivity", "Set gif drawable failed.", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OptionsItem(android.R.id.home)
    void onHomePressed() {
        finish();
    }

    public static void start(Context context, String filePath) {
        AutoLockTimer.requestSkipLock(context);

        // Launches GifViewerActivity_, the class that carries the annotation-driven wiring, with
        // the path under the same key the @Extra field reads.
        Intent intent = new Intent(context, GifViewerActivity_.class);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

}
