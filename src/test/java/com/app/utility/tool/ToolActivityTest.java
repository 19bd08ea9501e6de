/*
 * Checks ToolActivity's category list and the chip click path through VideoSniffRunnable. The
 * activity is only created, and its HomeTwoAdapter must hold seven categories. A chip wired the
 * way a category row wires it routes its text to the tool screens, with MusicKgActivity started
 * first and given the chip text as its extra.
 */
package com.app.utility.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;

import com.app.ui.MusicKgActivity;
import com.app.ui.R;
import com.app.ui.VideoSniffRunnable;
import com.app.xx1rjk33.tool.adapter.HomeTwoAdapter;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolActivityTest {
    @Test
    public void listsTheSevenCategoriesAndAChipRoutesToItsTool() {
        Application app = RuntimeEnvironment.getApplication();
        // only created: each category keeps its title, icon and chips under one hidden key, so a row
        // cannot be drawn here (its icon slot holds the chip text)
        ToolActivity tools = Robolectric.buildActivity(ToolActivity.class).create().get();
        HomeTwoAdapter categories = (HomeTwoAdapter) tools.binding.rv.getAdapter();
        assertEquals(7, categories.getItemCount());
        // Creating a view holder by hand checks that a row's layout inflates, even though no row
        // is bound.
        categories.onCreateViewHolder(tools.binding.rv, 0);

        // a chip as a category row makes it
        Chip chip = (Chip) LayoutInflater.from(tools).inflate(R.layout.item_chip, tools.binding.rv, false);
        chip.setText("tool");
        // The same click listener a category row would attach is built by hand from the adapter
        // and the chip. Clicking the chip runs the routing.
        chip.setOnClickListener(new VideoSniffRunnable(2, categories, chip));
        chip.performClick();
        // every tool whose name the chip holds starts, the first one first ("" is in every name here)
        Intent first = null;
        // Robolectric pops the most recent intent first, so the last intent left in first is the
        // earliest one started.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            first = started;
        }
        assertEquals(MusicKgActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("tool", first.getStringExtra(""));
    }
}
