/*
 * Makes the layout's end icon a checkable eye that masks or reveals its EditText by installing or
 * clearing PasswordTransformationMethod. attach sets the icon, its description and its click
 * handler, and registers two listeners. One prepares a newly attached EditText; the other restores
 * masking when the layout leaves end icon mode 1. The icon is checked exactly when the text is not
 * masked, and it is resynced on attach and before each text change.
 */
package app.textinput;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputLayout;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class PasswordToggleDelegate extends EndIconDelegate {

    /**
     * Resyncs the icon's checked state just before every text change; the other two callbacks do
     * nothing.
     */
    public final TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            endIconView.setChecked(!isPasswordVisible(PasswordToggleDelegate.this));
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    };
    /**
     * Shows the end icon, makes it checkable and syncs it when an EditText attaches. Removing the
     * watcher before adding it means a repeated attach leaves one copy rather than several.
     */
    public final TextInputLayout.OnEditTextAttachedListener endIconListener = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            textInputLayout.setEndIconCheckable(true);
            endIconView.setChecked(!isPasswordVisible(PasswordToggleDelegate.this));
            editText.removeTextChangedListener(PasswordToggleDelegate.this.passwordTextWatcher);
            editText.addTextChangedListener(PasswordToggleDelegate.this.passwordTextWatcher);
        }
    };
    public final TextInputLayout.OnEndIconChangedListener endIconModeListener = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout textInputLayout, int previousEndIconMode) {
            EditText editText = textInputLayout.getEditText();
            // On leaving mode 1, masking is restored and the watcher detached.
            if (editText != null && previousEndIconMode == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.removeTextChangedListener(PasswordToggleDelegate.this.passwordTextWatcher);
            }
        }
    };

    public PasswordToggleDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Returns true only when an EditText exists and its transformation is a
     * PasswordTransformationMethod, that is, when its text is masked.
     */
    public static boolean isPasswordVisible(PasswordToggleDelegate passwordToggleDelegate) {
        EditText editText = passwordToggleDelegate.inputLayout.getEditText();
        if (editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public void attach() {
        this.inputLayout.setEndIconDrawable(AppCompatResources.getDrawable(this.context, R.drawable.design_password_eye));
        this.inputLayout.setEndIconContentDescription(this.inputLayout.getResources().getText(R.string.password_toggle_content_description));
        this.inputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = PasswordToggleDelegate.this.inputLayout.getEditText();
                if (editText == null) {
                    return;
                }
                // The selection end is captured before the switch and set again after it; a
                // negative value means no selection and is not restored.
                int selectionEnd = editText.getSelectionEnd();
                // Masked text is revealed by clearing the method, and revealed text is masked
                // again.
                editText.setTransformationMethod(PasswordToggleDelegate.isPasswordVisible(PasswordToggleDelegate.this) ? null : PasswordTransformationMethod.getInstance());
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd);
                }
            }
        });
        this.inputLayout.addOnEditTextAttachedListener(this.endIconListener);
        this.inputLayout.endIconChangedListeners.add(this.endIconModeListener);
        EditText editText = this.inputLayout.getEditText();
        // Only an input type exactly equal to one of these four password variation constants
        // starts out masked.
        if (editText != null && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
