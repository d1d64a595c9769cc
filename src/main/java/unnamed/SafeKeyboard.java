package unnamed;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own keyboard for password fields: the letters are typed on a {@link KeyboardView} shown in
 * the screen's keyboard container instead of the system input method, so no other app sees them.
 * <p>
 * Each field put in with {@link #putEditText(EditText)} hides the system keyboard and shows this one
 * when it gets the focus. Key codes (res/xml/safe_keyboard_letter): -1 shift, -5 delete, -4 done.
 */
public class SafeKeyboard {

    private final Context context;
    private final ViewGroup keyboardContainer;
    private final View rootView;
    private final View scrollView;
    private final View keyboardLayout;
    private final KeyboardView keyboardView;
    private final Keyboard letterKeyboard;
    private final List<EditText> editTexts = new ArrayList<>();
    private EditText currentEditText;
    private boolean upperCase;

    /**
     * @param keyboardContainer where the keyboard layout goes (hidden until a field gets the focus)
     * @param layoutId          the keyboard layout, holding a KeyboardView
     * @param keyboardViewId    the id of that KeyboardView in the layout
     * @param rootView          the screen's root; a touch on it outside the fields hides the keyboard
     * @param scrollView        the scrolling content, scrolled so the focused field stays above the keyboard
     */
    public SafeKeyboard(Context context, ViewGroup keyboardContainer, int layoutId, int keyboardViewId,
                        View rootView, View scrollView) {
        this.context = context;
        this.keyboardContainer = keyboardContainer;
        this.rootView = rootView;
        this.scrollView = scrollView;
        keyboardLayout = LayoutInflater.from(context).inflate(layoutId, keyboardContainer, false);
        keyboardView = keyboardLayout.findViewById(keyboardViewId);
        letterKeyboard = new Keyboard(context, R.xml.safe_keyboard_letter);
        keyboardView.setKeyboard(letterKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
        keyboardContainer.addView(keyboardLayout);
        keyboardContainer.setVisibility(View.GONE);
        if (rootView != null) {
            rootView.setOnClickListener(v -> hideKeyboard());
        }
    }

    /**
     * Makes this keyboard the input of the field.
     */
    public void putEditText(EditText editText) {
        if (editText == null || editTexts.contains(editText)) {
            return;
        }
        editTexts.add(editText);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard(editText);
            } else if (currentEditText == editText) {
                hideKeyboard();
            }
        });
        editText.setOnClickListener(v -> showKeyboard(editText));
    }

    /**
     * Whether the keyboard is on screen.
     *
     * @param numberKeyboard true to ask about a number layout, which this keyboard does not have
     */
    public boolean isShowing(boolean numberKeyboard) {
        return !numberKeyboard && keyboardContainer.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard(EditText editText) {
        currentEditText = editText;
        hideSystemKeyboard(editText);
        keyboardContainer.setVisibility(View.VISIBLE);
        if (scrollView != null) {
            scrollView.post(() -> scrollView.scrollTo(0, Math.max(0, editText.getBottom()
                    - (scrollView.getHeight() - keyboardContainer.getHeight()))));
        }
    }

    public void hideKeyboard() {
        keyboardContainer.setVisibility(View.GONE);
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Lets go of the fields and the views (the screen is closing).
     */
    public void release() {
        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(null);
            editText.setOnClickListener(null);
        }
        editTexts.clear();
        currentEditText = null;
        keyboardView.setOnKeyboardActionListener(null);
        keyboardContainer.removeView(keyboardLayout);
        if (rootView != null) {
            rootView.setOnClickListener(null);
        }
    }

    private void hideSystemKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null
                && ((Activity) context).getCurrentFocus() != view) {
            ((Activity) context).getCurrentFocus().clearFocus();
            view.requestFocus();
        }
    }

    private void toggleCase() {
        upperCase = !upperCase;
        for (Keyboard.Key key : letterKeyboard.getKeys()) {
            if (key.label != null && key.label.length() == 1 && Character.isLetter(key.label.charAt(0))) {
                String label = key.label.toString();
                key.label = upperCase ? label.toUpperCase() : label.toLowerCase();
                key.codes[0] = key.label.charAt(0);
            }
        }
        letterKeyboard.setShifted(upperCase);
        keyboardView.invalidateAllKeys();
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (currentEditText == null) {
                return;
            }
            Editable editable = currentEditText.getText();
            int start = Math.max(currentEditText.getSelectionStart(), 0);
            int end = Math.max(currentEditText.getSelectionEnd(), 0);
            if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                toggleCase();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) {
                    editable.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
            if (currentEditText != null) {
                currentEditText.getText().append(text);
            }
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
