/*
 * Robolectric tests for caption switching, the password-toggle end icon and theme-overlay
 * wrapping. JUnit makes a new instance for each test, so every test gets a fresh TextInputLayout
 * and fresh caption views. The caption tests put a CaptionController straight into the error-shown
 * state through its fields. They then check what refreshCaptionState and removeCaptionView do,
 * both with the layout unmeasured, where the switch happens at once, and laid out, where it
 * animates on the main looper.
 */
package app.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.themeoverlay.ThemeOverlayHelper;
import com.google.android.material.textfield.TextInputLayout;
import com.valletia.glass.magnifier.magnifying.mirror.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TextInputLayout layout = new TextInputLayout(context);
    private final TextView error = new TextView(context);
    private final TextView helper = new TextView(context);

    /** An error on screen over a helper caption (enabled or not), both in the caption row. */
    private CaptionController showingError(boolean helperOn) {
        // Index 1 puts the error into captionFrame and index 2 puts the helper into captionArea,
        // as the first test asserts.
        CaptionController captions = new CaptionController(layout);
        captions.addCaptionView(error, 1);
        captions.addCaptionView(helper, 2);
        captions.errorEnabled = true;
        captions.errorView = error;
        error.setText("bad");
        captions.helperTextEnabled = helperOn;
        captions.helperTextView = helper;
        captions.helperText = "hint";
        captions.captionDisplayed = captions.captionToShow = 1;
        return captions;
    }

    @Test
    public void clearingErrorFallsBackToHelperThenCaptionsAreRemoved() {
        CaptionController captions = showingError(true);
        assertEquals(2, captions.captionViewCount);
        assertSame(captions.captionFrame, error.getParent());
        assertSame(captions.captionArea, helper.getParent());
        // The helper starts hidden so the test can show refreshCaptionState making it visible.
        helper.setVisibility(View.INVISIBLE);

        // The layout is not laid out, so the switch is immediate and no looper idling is needed
        // before the asserts.
        captions.refreshCaptionState();
        assertEquals(2, captions.captionDisplayed);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
        assertEquals(View.VISIBLE, helper.getVisibility());
        assertEquals(1f, helper.getAlpha(), 0f);

        // Removing the error empties captionFrame, which goes GONE while captionArea stays for the
        // helper.
        captions.removeCaptionView(error, 1);
        assertEquals(View.GONE, captions.captionFrame.getVisibility());
        assertEquals(View.VISIBLE, captions.captionArea.getVisibility());
        captions.removeCaptionView(helper, 2);
        assertEquals(View.GONE, captions.captionArea.getVisibility());
        assertNull(helper.getParent());
    }

    @Test
    public void clearingErrorWithHelperOffShowsNone() {
        CaptionController captions = showingError(false);
        captions.refreshCaptionState();
        // With the helper off, clearing the error leaves caption 0, meaning nothing is shown.
        assertEquals(0, captions.captionDisplayed);
        assertEquals(View.INVISIBLE, error.getVisibility());
    }

    @Test
    public void clearingErrorOnLaidOutLayoutAnimates() {
        CaptionController captions = showingError(true);
        // Starting at alpha 0 lets the test see the helper fade in to 1.
        helper.setAlpha(0f);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The layout is measured and laid out, so the refresh animates instead of switching at
        // once.
        layout.layout(0, 0, 400, 400);

        captions.refreshCaptionState();
        // Still 1 right after the refresh: the switch completes only when the animation ends.
        assertEquals(1, captions.captionDisplayed);
        // 500 ms of main-looper time lets the animation finish, after which the animator is
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, captions.captionDisplayed);
        assertNull(captions.captionAnimator);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
        assertEquals(View.VISIBLE, helper.getVisibility());
        assertEquals(1f, helper.getAlpha(), 0f);
    }

    @Test
    public void passwordToggleMasksTogglesAndRestoresOnLeavingMode() {
        EditText field = new EditText(context);
        field.setInputType(128);
        field.setText("secret");
        layout.addView(field);
        layout.setEndIconMode(1);
        new PasswordToggleDelegate(layout).attach();
        TextInputLayout.EndIconView icon = layout.endIconView;
        // Attaching masks the field and shows the icon unchecked.
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertFalse(icon.isChecked());

        // The cursor is placed so the test can check that toggling keeps it at 3.
        field.setSelection(3);
        icon.performClick();
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertTrue(icon.isChecked());

        // Unchecking by hand and then editing puts the icon back in step with the unmasked text.
        icon.setChecked(false);
        field.append("x");
        assertTrue(icon.isChecked());

        // Mode 0 masks the field again; after that, edits no longer touch the icon, so a manual
        // check survives.
        layout.setEndIconMode(0);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        icon.setChecked(true);
        field.append("y");
        assertTrue(icon.isChecked());
    }

    /** Attributes from (attribute id, value) pairs. */
    private static AttributeSet attrs(Object... pairs) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    private static int foreground(Context context) {
        TypedValue value = new TypedValue();
        // Fails the test if the theme has no colorForeground, instead of returning an unset value.
        assertTrue(context.getTheme().resolveAttribute(android.R.attr.colorForeground, value, true));
        return value.data;
    }

    @Test
    public void themeOverlayWrapsOnceAndReappliesViewTheme() {
        int overlay = R.attr.materialThemeOverlay;
        String dark = "@android:style/ThemeOverlay.Material.Dark";
        String light = "@android:style/ThemeOverlay.Material.Light";
        // The dark and light overlays give different foregrounds, so the foreground tells which
        // theme won.
        Context darkCtx = ThemeOverlayHelper.wrapWithOverlay(context, attrs(overlay, dark), 0, 0);
        int lightFg = foreground(ThemeOverlayHelper.wrapWithOverlay(context, attrs(overlay, light), 0, 0));
        assertNotEquals(lightFg, foreground(darkCtx));

        // Wrapping a context that already carries the same overlay returns that context, and with
        // no overlay attribute the input context comes back unchanged.
        assertSame(darkCtx, ThemeOverlayHelper.wrapWithOverlay(darkCtx, attrs(overlay, dark), 0, 0));
        assertSame(context, ThemeOverlayHelper.wrapWithOverlay(context, attrs(), 0, 0));

        // A view theme applies after the overlay: android:theme light wins over both the overlay
        // and the app-namespace theme dark.
        assertEquals(lightFg, foreground(ThemeOverlayHelper.wrapWithOverlay(context,
                attrs(overlay, dark, android.R.attr.theme, light, R.attr.theme, dark), 0, 0)));
        // Without android:theme, the app-namespace theme alone still overrides the overlay.
        assertEquals(lightFg, foreground(ThemeOverlayHelper.wrapWithOverlay(context,
                attrs(overlay, dark, R.attr.theme, light), 0, 0)));
    }
}
