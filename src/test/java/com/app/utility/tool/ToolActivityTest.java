package com.app.utility.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import com.app.ui.MusicKgActivity;
import com.app.ui.R;
import com.app.ui.VideoSniffRunnable;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ItemHomeTwoBinding;
import com.app.xx1rjk33.tool.adapter.HomeTwoAdapter;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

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
        categories.onCreateViewHolder(tools.binding.rv, 0);

        // a chip as a category row makes it
        Chip chip = (Chip) LayoutInflater.from(tools).inflate(R.layout.item_chip, tools.binding.rv, false);
        chip.setText("tool");
        chip.setOnClickListener(new VideoSniffRunnable(2, categories, chip));
        chip.performClick();
        // every tool whose name the chip holds starts, the first one first ("" is in every name here)
        Intent first = null;
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            first = started;
        }
        assertEquals(MusicKgActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("tool", first.getStringExtra(""));
    }

    // A row bound again (a refresh, or a recycled row) shows its own chips once, not after the old ones.
    @Test
    public void aRowBoundAgainShowsItsChipsOnce() {
        ToolActivity tools = Robolectric.buildActivity(ToolActivity.class).create().get();
        HashMap<String, Object> row = new HashMap<>();
        row.put("", new ColorDrawable());
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(row);
        HomeTwoAdapter adapter = new HomeTwoAdapter(rows);
        BaseAdapter.ViewHolder holder = adapter.onCreateViewHolder(tools.binding.rv, 0);
        adapter.onBindViewHolder(holder, 0);
        int chips = ((ItemHomeTwoBinding) holder.binding).group.getChildCount();
        adapter.onBindViewHolder(holder, 0);
        assertEquals(chips, ((ItemHomeTwoBinding) holder.binding).group.getChildCount());
    }
}
