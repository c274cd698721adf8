/*
 * Gives an end-icon behaviour the layout it works on, its context and its end icon, all fixed at
 * construction; subclasses install their behaviour in attach.
 */
package app.textinput;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of an end-icon behaviour on a TextInputLayout. endIconView is the layout's checkable end
 * icon.
 */
public abstract class EndIconDelegate {

    public final TextInputLayout inputLayout;
    public final Context context;
    public final TextInputLayout.EndIconView endIconView;

    public EndIconDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
        this.context = inputLayout.getContext();
        // The icon is read from the layout once, so the delegate keeps the view that existed when
        // it was created.
        this.endIconView = inputLayout.endIconView;
    }

    /** Sets the behaviour up on the layout. */
    public abstract void attach();
}
