/*
 * Replacement for android-query's AQuery class, written for this app: the served android-query 0.25.9 is used as it
 * is (AbstractAQuery does the work); this class only adds the two colour-resource setters the app calls, which that
 * version lacks.
 */
package com.androidquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

public class AQuery extends AbstractAQuery<AQuery> {

    public AQuery(Activity act) {
        super(act);
    }

    public AQuery(View root) {
        super(root);
    }

    public AQuery(Context context) {
        super(context);
    }

    public AQuery(Activity act, View root) {
        super(act, root);
    }

    /** Sets the text colour of the current TextView from a colour resource. */
    public AQuery textColorId(int id) {
        return textColor(ContextCompat.getColor(getContext(), id));
    }

    /** Sets the background colour of the current view from a colour resource. */
    public AQuery backgroundColorId(int id) {
        return backgroundColor(ContextCompat.getColor(getContext(), id));
    }
}
