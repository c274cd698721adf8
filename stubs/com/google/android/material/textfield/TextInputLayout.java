// Stand-in for the material library's text field layout (not served): a vertical layout that holds
// the EditText added to it, a checkable end icon, and the listeners that end-icon behaviours use.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.LinkedHashSet;

public class TextInputLayout extends LinearLayout {

    public EditText editText;
    public final EndIconView endIconView;
    public int endIconMode;
    public final LinkedHashSet<OnEditTextAttachedListener> editTextListeners = new LinkedHashSet<>();
    /** Told of the end icon mode that is left. */
    public final LinkedHashSet<OnEndIconChangedListener> endIconChangedListeners = new LinkedHashSet<>();

    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        endIconView = new EndIconView(context);
        endIconView.setVisibility(GONE);
        addView(endIconView);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            // A second EditText silently replaces the first here; the library throws
            // IllegalArgumentException.
            editText = (EditText) child;
            for (OnEditTextAttachedListener listener : editTextListeners) {
                listener.onEditTextAttached(this);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEndIconDrawable(Drawable drawable) {
        endIconView.setButtonDrawable(drawable);
    }

    public void setEndIconContentDescription(CharSequence description) {
        endIconView.setContentDescription(description);
    }

    public void setEndIconOnClickListener(OnClickListener listener) {
        endIconView.setOnClickListener(listener);
    }

    public void setEndIconVisible(boolean visible) {
        endIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEndIconCheckable(boolean checkable) {
        endIconView.checkable = checkable;
    }

    public void setEndIconMode(int mode) {
        int previous = endIconMode;
        endIconMode = mode;
        if (previous != mode) {
            for (OnEndIconChangedListener listener : endIconChangedListeners) {
                listener.onEndIconChanged(this, previous);
            }
        }
    }

    /** Adds a listener that runs as soon as the layout has its EditText. */
    public void addOnEditTextAttachedListener(OnEditTextAttachedListener listener) {
        editTextListeners.add(listener);
        if (editText != null) {
            listener.onEditTextAttached(this);
        }
    }

    /** Refreshes after a caption switch: the field's background, the label and the box. */
    public void updateEditTextBackground() {
        refreshDrawableState();
    }

    public void updateLabelState(boolean animate, boolean force) {
        // Both flags are ignored and only a layout pass is asked for; the library moves the
        // floating hint and may animate it.
        requestLayout();
    }

    public void updateTextInputBoxState() {
        invalidate();
    }

    public interface OnEditTextAttachedListener {
        void onEditTextAttached(TextInputLayout textInputLayout);
    }

    public interface OnEndIconChangedListener {
        void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon);
    }

    /** The end icon: a tap toggles it only while it is checkable. */
    public static class EndIconView extends CheckBox {

        public boolean checkable;

        public EndIconView(Context context) {
            super(context);
        }

        @Override
        public void toggle() {
            if (checkable) {
                super.toggle();
            }
        }
    }
}
