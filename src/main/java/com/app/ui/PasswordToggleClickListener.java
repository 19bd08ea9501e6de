/*
 * Ids 0 to 2 run activity handlers. Any other id toggles password masking on the text field held
 * by a PasswordToggle target. The toggle saves the cursor, swaps the transformation method, puts
 * the cursor back and refreshes the holder's icon.
 */
package com.app.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import input.PasswordToggle;

/** @noinspection ALL*/
public final class PasswordToggleClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public PasswordToggleClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                GameSearchActivity.onPasswordToggle((GameSearchActivity) target, view);
                // Returning instead of breaking keeps these ids out of the toggle code below.
                return;
            case 1:
                RandomBeautiesActivity.launchDownloadScreen((RandomBeautiesActivity) target, view);
                return;
            case 2:
                ShortVideoActivity.onSearchClick((ShortVideoActivity) target, view);

                return;
            default:
                break;
        }
        PasswordToggle holder = (PasswordToggle) target;
        TextView editText = holder.editText;
        // When the holder has no text field, the click does nothing, and the icon is not updated
        // either.
        if (editText == null) {
            return;
        }
        int selectionEnd = editText.getSelectionEnd();
        TextView current = holder.editText;
        // The text counts as hidden when a PasswordTransformationMethod is set. Hidden text is
        // revealed by clearing the method, and any other state gets masked.
        boolean hidden = current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod;
        if (hidden) {
            holder.editText.setTransformationMethod(null);
        } else {
            holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // getSelectionEnd gives -1 when the text has no selection, so only non-negative positions
        // are put back.
        if (selectionEnd >= 0) {
            holder.editText.setSelection(selectionEnd);
        }
        holder.updateToggleIcon();
    }
}
