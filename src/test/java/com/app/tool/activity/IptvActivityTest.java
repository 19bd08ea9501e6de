/*
 * Checks that the IPTV screen lists nothing at start and that CharacterParser.getSelling turns
 * Chinese names into pinyin, keeping Latin letters, so channels sort by sound.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.xx1rjk33.tool.utils.CharacterParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IptvActivityTest {
    @Test
    public void embeddedListIsHiddenSoNoChannelIsListed() {
        IptvActivity activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
        assertNull(activity.binding.rv.getAdapter());
        // channels are sorted by the pinyin of their names
        assertEquals("CCTVzhongyangyitai", CharacterParser.getInstance().getSelling("CCTV中央一台"));
        // The first name's pinyin starts with b and the second's with a, so the first compares
        // greater.
        assertTrue(CharacterParser.getInstance().getSelling("北京").compareTo(CharacterParser.getInstance().getSelling("安徽")) > 0);
    }
}
