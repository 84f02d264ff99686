package net.fenrito.user.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only letters, digits and Chinese characters in the watched field.
 */
public class LimitInputTextWatcher implements TextWatcher {
    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String clean = StringUtil.SPECIAL_CHAR.matcher(text).replaceAll("");
        if (!clean.equals(text)) {
            editText.setText(clean);
            editText.setSelection(clean.length());
        }
    }
}
