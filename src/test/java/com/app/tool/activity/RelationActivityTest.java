/*
 * Checks the kinship calculator: each relation key appends a step to the spoken chain, equal names
 * the relative at its end, clear empties the chain, back removes the last step, and a chain with
 * no known name gives the too-far message.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelationActivityTest {
    @Test
    public void namesTheRelativeAtTheEndOfTheChain() {
        RelationActivity activity = Robolectric.buildActivity(RelationActivity.class).setup().get();
        press(activity.binding.f, activity.binding.os, activity.binding.h, activity.binding.equal);
        assertEquals("我的爸爸的姐姐的老公", activity.binding.chain.getText().toString());
        assertEquals("姑父", activity.binding.result.getText().toString());

        // father's wife is mother, a brother's mother is mother: the chain is shortened first
        press(activity.binding.clear, activity.binding.ob, activity.binding.f, activity.binding.w, activity.binding.ob, activity.binding.equal);
        assertEquals("舅舅", activity.binding.result.getText().toString());

        // Back drops the trailing elder-brother step, leaving elder brother, father, wife, whose
        // end is the mother.
        press(activity.binding.back, activity.binding.equal);
        assertEquals("妈妈", activity.binding.result.getText().toString());

        press(activity.binding.s, activity.binding.w, activity.binding.m, activity.binding.ls, activity.binding.equal);
        assertEquals("关系太远，算不出来", activity.binding.result.getText().toString());
    }

    /**
     * Clicks the given keys in the order given; order matters because each click appends to or
     * edits the chain.
     */
    private static void press(View... keys) {
        for (View key : keys) {
            key.performClick();
        }
    }
}
