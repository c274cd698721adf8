/*
 * Manages the caption row under a text input layout. Error and helper text views sit in a
 * horizontal LinearLayout, and types 0 and 1 are stacked inside a weighted FrameLayout within it.
 * Type 1 is the error, type 2 the helper, and 0 means no caption when switching. switchCaptionView
 * moves from captionDisplayed to captionToShow, either at once or through a fade-and-slide
 * AnimatorSet, and then refreshes the layout's edit text background, label and box state.
 */
package app.textinput;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.valletia.glass.magnifier.magnifying.mirror.R;

import java.util.ArrayList;
import java.util.List;

public final class CaptionController {

    public final TextInputLayout textInputLayout;
    public final Context context;
    public LinearLayout captionArea;
    /**
     * Counts every caption view added, whether it sits in the area or the frame; reaching zero on
     * removal hides the area.
     */
    public int captionViewCount;
    public FrameLayout captionFrame;
    /**
     * Counts only the views inside captionFrame; reaching zero on removal hides the frame.
     */
    public int frameViewCount;
    /**
     * Holds the running switch animation; its end callback resets it to null.
     */
    public Animator captionAnimator;
    /**
     * The pixel offset a shown caption slides in from, read once from a dimension resource.
     */
    public final float captionTranslationY;
    public int captionDisplayed;
    public int captionToShow;
    public boolean errorEnabled;
    public TextView errorView;
    public CharSequence errorText;
    public CharSequence errorContentDescription;
    public int errorTextAppearance;
    public ColorStateList errorTextColor;
    public boolean helperTextEnabled;
    public TextView helperTextView;
    public CharSequence helperText;
    public int helperTextAppearance;
    public ColorStateList helperTextColor;
    public Typeface typeface;

    /**
     * The layout must be non-null, because its context and resources are read here.
     */
    public CaptionController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        this.captionTranslationY = this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    // caption 1 is the error text, caption 2 the helper text
    public final TextView captionViewFor(int captionType) {
        // Any type other than 1 or 2, including 0, yields null, which callers treat as no view to
        // show or hide.
        if (captionType == 1) {
            return this.errorView;
        }
        if (captionType != 2) {
            return null;
        }
        return this.helperTextView;
    }

    /**
     * Animates only when the layout is laid out and enabled. If the target type equals the
     * displayed type, it also needs a null view or text that differs from charSequence; for
     * example, type 1 to type 1 with equal text returns false.
     */
    public final boolean shouldAnimateCaption(TextView textView, CharSequence charSequence) {
        boolean textChanged;
        if (ViewCompat.isLaidOut(this.textInputLayout) && this.textInputLayout.isEnabled()) {
            if (this.captionToShow == this.captionDisplayed) {
                if (textView == null || !TextUtils.equals(textView.getText(), charSequence)) {
                    textChanged = true;
                } else {
                    textChanged = false;
                }
                if (!textChanged) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the EditText's start and end padding onto the caption area so captions line up with
     * the text. It does nothing until both the area and an EditText exist.
     */
    public void adjustIndicatorPadding() {
        boolean canAdjust;
        if (this.captionArea != null && this.textInputLayout.getEditText() != null) {
            canAdjust = true;
        } else {
            canAdjust = false;
        }
        if (canAdjust) {
            ViewCompat.setPaddingRelative(this.captionArea, ViewCompat.getPaddingStart(this.textInputLayout.getEditText()), 0, ViewCompat.getPaddingEnd(this.textInputLayout.getEditText()), 0);
        }
    }

    /**
     * Builds both containers on the first add. The frame takes the leftover width through weight 1
     * on a zero base width. Types 0 and 1 overlap inside the frame, and any other type is appended
     * after it at its own width.
     */
    public void addCaptionView(TextView textView, int captionType) {
        boolean inFrame;
        if (this.captionArea == null && this.captionFrame == null) {
            this.captionArea = new LinearLayout(this.context);
            this.captionArea.setOrientation(LinearLayout.HORIZONTAL);
            this.textInputLayout.addView(this.captionArea, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.captionFrame = new FrameLayout(this.context);
            this.captionArea.addView(this.captionFrame, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            if (this.textInputLayout.getEditText() != null) {
                adjustIndicatorPadding();
            }
        }
        if (captionType == 0 || captionType == 1) {
            inFrame = true;
        } else {
            inFrame = false;
        }
        if (inFrame) {
            this.captionFrame.setVisibility(View.VISIBLE);
            this.captionFrame.addView(textView);
            this.frameViewCount++;
        } else {
            this.captionArea.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Adding any caption shows the area again, even after a removal hid it.
        this.captionArea.setVisibility(View.VISIBLE);
        this.captionViewCount++;
    }

    /**
     * Adds animators only for an enabled, non-null view whose type is either the outgoing or the
     * incoming one. The incoming view fades to 1 over 167 ms and slides from -captionTranslationY
     * to 0 over 217 ms. The outgoing view only fades to 0, starting from its current alpha.
     */
    public final void addAnimators(List<Animator> list, boolean captionEnabled, TextView textView, int captionType, int fromCaption, int toCaption) {
        float alpha;
        if (textView != null && captionEnabled) {
            if (captionType == toCaption || captionType == fromCaption) {
                boolean showing = toCaption == captionType;
                float[] alphaValues = new float[1];
                if (showing) {
                    alpha = 1.0f;
                } else {
                    alpha = 0.0f;
                }
                alphaValues[0] = alpha;
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, alphaValues);
                alphaAnimator.setDuration(167);
                alphaAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                list.add(alphaAnimator);
                if (showing) {
                    float[] translationValues = new float[2];
                    float translation = this.captionTranslationY;
                    translationValues[0] = -translation;
                    translationValues[1] = 0.0f;
                    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, translationValues);
                    translationAnimator.setDuration(217);
                    translationAnimator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
                    list.add(translationAnimator);
                }
            }
        }
    }

    /**
     * Cancelling an Animator also runs its end callback, so a cancelled switch still sets
     * captionDisplayed to its target.
     */
    public void cancelAnimations() {
        Animator animator = this.captionAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Clears the error text. If the error is displayed, the target becomes the helper (2) when the
     * helper is enabled and has text, and none (0) otherwise. The earlier cancel lets
     * captionDisplayed settle before it is read.
     */
    public void refreshCaptionState() {
        boolean showHelper;
        this.errorText = null;
        cancelAnimations();
        if (this.captionDisplayed == 1) {
            if (!this.helperTextEnabled || TextUtils.isEmpty(this.helperText)) {
                showHelper = false;
            } else {
                showHelper = true;
            }
            this.captionToShow = showHelper ? 2 : 0;
        }
        switchCaptionView(this.captionDisplayed, this.captionToShow, shouldAnimateCaption(this.errorView, null));
    }

    /**
     * Checks the target type rather than the displayed one, so the result can be true before a
     * switch animation ends.
     */
    public boolean isErrorShowing() {
        if (this.captionToShow != 1 || this.errorView == null || TextUtils.isEmpty(this.errorText)) {
            return false;
        }
        return true;
    }

    /**
     * Reverses addCaptionView by decrementing each affected count and hiding a container when its
     * count reaches zero. Nothing happens while captionArea is null.
     */
    public void removeCaptionView(TextView textView, int captionType) {
        FrameLayout frameLayout = null;
        if (this.captionArea != null) {
            boolean inFrame = true;
            // The frame branch also requires captionFrame to be non-null; otherwise the view is
            // removed from the area.
            if (!(captionType == 0 || captionType == 1) || (frameLayout = this.captionFrame) == null) {
                inFrame = false;
            }
            if (inFrame) {
                int remainingInFrame = this.frameViewCount - 1;
                this.frameViewCount = remainingInFrame;
                if (remainingInFrame == 0) {
                    frameLayout.setVisibility(View.GONE);
                }
                this.captionFrame.removeView(textView);
            } else {
                this.captionArea.removeView(textView);
            }
            int remaining = this.captionViewCount - 1;
            this.captionViewCount = remaining;
            if (remaining == 0) {
                this.captionArea.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the from and to types match. The animated path shows the incoming view at
     * start. At the end it records the new type, hides the outgoing view, and resets the incoming
     * view's offset and alpha. The unanimated path applies that same end state at once.
     */
    public final void switchCaptionView(int fromCaption, int toCaption, boolean animate) {
        TextView fromView;
        TextView toView;
        if (fromCaption != toCaption) {
            if (animate) {
                AnimatorSet animatorSet = new AnimatorSet();
                this.captionAnimator = animatorSet;
                ArrayList<Animator> animators = new ArrayList<>();
                addAnimators(animators, this.helperTextEnabled, this.helperTextView, 2, fromCaption, toCaption);
                addAnimators(animators, this.errorEnabled, this.errorView, 1, fromCaption, toCaption);
                AnimatorSetCompat.playTogether(animatorSet, animators);
                final TextView captionOut = captionViewFor(fromCaption);
                final TextView captionIn = captionViewFor(toCaption);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // captionDisplayed changes only here, so until the animation ends it still
                        // names the outgoing caption.
                        captionDisplayed = toCaption;
                        captionAnimator = null;
                        TextView textView = captionOut;
                        if (textView != null) {
                            textView.setVisibility(View.INVISIBLE);
                            // Only the error caption has its text emptied when hidden; helper text
                            // is kept.
                            if (fromCaption == 1) {
                                TextView shownErrorView = CaptionController.this.errorView;
                                if (shownErrorView != null) {
                                    shownErrorView.setText(null);
                                }
                            }
                        }
                        TextView incomingView = captionIn;
                        if (incomingView != null) {
                            incomingView.setTranslationY(0.0f);
                            captionIn.setAlpha(1.0f);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        TextView textView = captionIn;
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                animatorSet.start();
            } else if (fromCaption != toCaption) {
                // Type 0 or a null view means there is nothing to show or hide, but
                // captionDisplayed still takes the new value.
                if (!(toCaption == 0 || (toView = captionViewFor(toCaption)) == null)) {
                    toView.setVisibility(View.VISIBLE);
                    toView.setAlpha(1.0f);
                }
                if (!(fromCaption == 0 || (fromView = captionViewFor(fromCaption)) == null)) {
                    fromView.setVisibility(View.INVISIBLE);
                    if (fromCaption == 1) {
                        fromView.setText(null);
                    }
                }
                this.captionDisplayed = toCaption;
            }
            // In the animated case these refreshes run right after the start, before
            // captionDisplayed changes.
            this.textInputLayout.updateEditTextBackground();
            this.textInputLayout.updateLabelState(animate, false);
            this.textInputLayout.updateTextInputBoxState();
        }
    }

    /**
     * Returns -1 when no error view has been set.
     */
    public int getErrorViewTextColor() {
        TextView textView = this.errorView;
        if (textView != null) {
            return textView.getCurrentTextColor();
        }
        return -1;
    }
}
