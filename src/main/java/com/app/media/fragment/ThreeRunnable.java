/*
 * Runs one of two deferred actions by index: index 0 updates a ThreeFragment's views from its
 * binding, and any other index turns a PlayRequest's row and column into a flat list position and
 * passes the item there to a PickerController.
 */
package com.app.media.fragment;

import com.app.xx1rjk33.databinding.FragmentThreeBinding;

import picker.PickerController;

import selection.PlayRequest;

public final class ThreeRunnable implements Runnable {
    public final int index;
    public final Object target;
    public final Object value;

    public ThreeRunnable(int index, Object target, Object value) {
        this.index = index;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int i = this.index;
        Object item = this.value;
        Object owner = this.target;
        switch (i) {
            case 0:
                ThreeFragment.updateViews((ThreeFragment) owner, (FragmentThreeBinding) item);
                return;
            default:
                PickerController controller = (PickerController) owner;
                PlayRequest request = (PlayRequest) item;
                int ordinal = request.type.ordinal();
                // Rows after the first are laid out after a fixed number of leading items
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        int row = request.row;
                        int position = request.column;
                        if (row != 0) {
                            row--;
                            // Seven-column layout: row 0 uses the column as is, while row 2,
                            // column 3 becomes row 1 after the decrement and position 3 + 7 + 2 =
                            // 12.
                            position += row * 7 + 2;
                        }
                        controller.onItemPicked(controller.sevenColumnItems.get(position));
                    }
                } else {
                    int row = request.row;
                    int position = request.column;
                    if (row != 0) {
                        row--;
                        // Five-column layout: row 1, column 4 gives 4 + 0 + 1 = 5, and row 2,
                        // column 0 gives 0 + 5 + 1 = 6; a position past the list end makes get
                        // throw.
                        position += row * 5 + 1;
                    }
                    controller.onItemPicked(controller.fiveColumnItems.get(position));
                }
                return;
        }
    }
}
