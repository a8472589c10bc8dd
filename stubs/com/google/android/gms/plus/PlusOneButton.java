// Stand-in for the sign-in service's +1 button: a plain button that opens the page it was given.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(final String url, int activityRequestCode) {
        setText("+1");
        // Only opens the url; the real button records a +1 for it instead.
        setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
