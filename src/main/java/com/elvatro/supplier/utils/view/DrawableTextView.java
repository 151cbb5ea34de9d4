/*
 * Swaps the icon of a text view while keeping its top and bottom drawables. It uses relative
 * positions, so start and end follow the layout direction.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView with one icon beside its text. setIcon swaps that icon: it replaces the start drawable
 * when the layout put the icon at the start, otherwise the end drawable.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int drawableRes) {
        Drawable icon = ContextCompat.getDrawable(getContext(), drawableRes);
        // Relative drawables come in the order start, top, end, bottom. Start is replaced only
        // when it is set and end is empty. With no icon, or with icons on both sides, the new icon
        // goes to end.
        Drawable[] drawables = getCompoundDrawablesRelative();
        if (drawables[0] != null && drawables[2] == null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, drawables[1], null, drawables[3]);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3]);
        }
    }
}
