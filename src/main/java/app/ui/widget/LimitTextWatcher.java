/*
 * Keeps an EditText within a limit. Modes 101 and 102 cap a positive integer at limitValue and at
 * its digit count, and mode 103 caps the text length and shows tipText. beforeTextChanged keeps
 * the field's live text. afterTextChanged reads the cursor, checks the limit, and undoes a
 * rejected edit by deleting the character before the cursor, then resets the text and the cursor.
 * An optional listener receives the text after every non-empty change that is not cleared.
 */
package app.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import app.config.AppUtils;

public class LimitTextWatcher implements TextWatcher {
    public EditText editText;
    public CharSequence lastText;
    public int limitType;
    public OnTextFilteredListener listener;
    public int cursorStart;
    public int cursorEnd;
    public int limitValue;
    public String tipText;

    public LimitTextWatcher(Context context, EditText editText, int limitType, int limitValue, String tipText) {
        this.editText = editText;
        this.limitType = limitType;
        this.tipText = tipText;
        this.limitValue = limitValue;
    }

    public void setListener(OnTextFilteredListener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The cursor is read before any deletion so the removal targets the character just typed.
        cursorStart = this.editText.getSelectionStart();
        cursorEnd = this.editText.getSelectionEnd();

        // Empty text skips all checks and the listener.
        if (TextUtils.isEmpty(editable.toString())) {
            return;
        }
        // Digit count of the limit. For example, limitValue 100 gives 3, so "1000" (4 digits) is
        // rejected, and so is "150" because 150 > 100.
        int limitDigits = ("" + this.limitValue).length();
        // 101、102：限制数值大小；103：限制文本长度并提示
        switch (limitType) {
            case 101:
                Integer checkValue = Integer.parseInt(editable.toString());
                // Zero or negative values clear the field and return before the listener is
                // called.
                if (checkValue <= 0) {
                    editText.setText("");
                    return;
                }
                // Rejects the edit if the text now has more digits than the limit or the new value
                // exceeds limitValue.
                if (lastText.length() > limitDigits || checkValue > limitValue) {
                    editable.delete(cursorStart - 1, cursorEnd);
                    // The delete ran this watcher again, which set cursorStart to the cursor after it.
                    int tempSelection = cursorStart;
                    // Replacing the text moves the cursor, so the saved position is set again
                    // afterwards.
                    editText.setText(editable);
                    editText.setSelection(tempSelection);
                }
                break;
            // Runs the same checks as 101, with the two conditions in swapped order.
            case 102:
                Integer checkValue2 = Integer.parseInt(editable.toString());
                if (checkValue2 <= 0) {
                    editText.setText("");
                    return;
                }
                if (checkValue2 > limitValue || lastText.length() > limitDigits) {
                    editable.delete(cursorStart - 1, cursorEnd);
                    int tempSelection = cursorStart;
                    editText.setText(editable);
                    editText.setSelection(tempSelection);
                }
                break;
            case 103:
                // lastText is the field's own text, so this is the length after the edit.
                if (lastText.length() > limitValue) {
                    AppUtils.showTip(tipText);
                    editable.delete(cursorStart - 1, cursorEnd);
                    int tempSelection = cursorStart;
                    editText.setText(editable);
                    editText.setSelection(tempSelection);
                }
                break;
        }
        // Reached after a change is accepted or trimmed back within the limit.
        if (this.listener != null) {
            this.listener.onFiltered(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The field's live text, not a copy: read in afterTextChanged it holds the edited text.
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface OnTextFilteredListener {
        void onFiltered(Editable editable);
    }
}
