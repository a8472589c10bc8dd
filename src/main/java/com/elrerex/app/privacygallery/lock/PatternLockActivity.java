/*
 * Builds its layout in code: a prompt, a grid of nine buttons and a done button. Taps call touch,
 * which appends the cell index to entry; done calls submit, which clears the grid and decides
 * between asking again and finishing. firstEntry carries the first drawing between the two submits
 * of create mode. The result goes back through setResult to LockHelper.handleActivityResult,
 * always with the drawn pattern in EXTRA_PATTERN.
 */
package com.elrerex.app.privacygallery.lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.colureapp.privacygallery.R;
import com.elrerex.app.privacygallery.AppPreferences;

/**
 * The pattern screen: a 3x3 grid of cells touched in order; the pattern is the string of the
 * touched cells' indexes. In create mode it is entered twice and must match; in check mode it
 * must equal "savedPattern". Touched cells are drawn unless "lockIsInStealthMode" is set.
 */
public class PatternLockActivity extends Activity {
    static final String EXTRA_CREATE = "create";
    static final String EXTRA_PATTERN = "pattern";
    private static final int CELL_ON = Color.rgb(0x33, 0xB5, 0xE5);
    private static final int CELL_OFF = Color.DKGRAY;

    private boolean create;
    private boolean stealth;
    private String firstEntry;
    private final StringBuilder entry = new StringBuilder();
    private TextView prompt;
    private GridLayout grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the screen is in check mode, which checkPatternLock relies on.
        create = getIntent().getBooleanExtra(EXTRA_CREATE, false);
        // Read once here, so changing stealth mode while the screen is open has no effect until
        // the screen is created again.
        stealth = new AppPreferences(this).getLockIsInStealthMode().get();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        prompt = new TextView(this);
        prompt.setText(create ? R.string.lock_draw_new_pattern : R.string.lock_draw_pattern);
        root.addView(prompt);
        grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int i = 0; i < 9; i++) {
            // The loop variable is copied into a final local so each click listener keeps its own
            // index; index i is also the child position that touch recolors.
            final int index = i;
            Button cell = new Button(this);
            cell.setBackgroundColor(CELL_OFF);
            cell.setOnClickListener(v -> touch(index));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // LayoutParams sizes and margins are in pixels, so the drawn cell size varies with
            // screen density.
            params.width = params.height = 160;
            params.setMargins(12, 12, 12, 12);
            grid.addView(cell, params);
        }
        root.addView(grid);
        Button done = new Button(this);
        done.setText(R.string.done);
        done.setOnClickListener(v -> submit());
        root.addView(done);
        setContentView(root);
    }

    /** Cell index touched; a cell counts once in a pattern. */
    void touch(int index) {
        // Indexes are single digits 0-8, so the substring search finds only an earlier touch of
        // this same cell; touching 4 twice leaves "4", not "44".
        if (entry.indexOf(String.valueOf(index)) < 0) {
            entry.append(index);
            if (!stealth) {
                grid.getChildAt(index).setBackgroundColor(CELL_ON);
            }
        }
    }

    void submit() {
        String pattern = entry.toString();
        // Cleared before any branch, so every submit starts the next drawing from an empty grid,
        // whether it succeeded or failed.
        clear();
        // A pattern of fewer than two cells is rejected in both modes without changing firstEntry.
        if (pattern.length() < 2) {
            prompt.setText(R.string.lock_pattern_too_short);
        } else if (!create) {
            // A wrong pattern finishes with RESULT_CANCELED, so one wrong attempt ends the screen;
            // with no pattern saved, equals is false and the check fails.
            finishWith(pattern.equals(new AppPreferences(this).getSavedPattern().get()), pattern);
        } else if (firstEntry == null) {
            firstEntry = pattern;
            prompt.setText(R.string.lock_confirm_pattern);
        } else if (firstEntry.equals(pattern)) {
            finishWith(true, pattern);
        } else {
            // A mismatch drops the first drawing, so the user starts over with two new drawings.
            firstEntry = null;
            prompt.setText(R.string.lock_patterns_differ);
        }
    }

    private void clear() {
        entry.setLength(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setBackgroundColor(CELL_OFF);
        }
    }

    private void finishWith(boolean ok, String pattern) {
        // The pattern is attached on failure too; only the result code tells success from failure.
        setResult(ok ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra(EXTRA_PATTERN, pattern));
        finish();
    }
}
