package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.movie.activity.PlayerActivity;
import com.app.xx1rjk33.tool.utils.CharacterParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class IptvActivityTest {
    @Test
    public void embeddedListIsHiddenSoNoChannelIsListed() {
        IptvActivity activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
        assertNull(activity.binding.rv.getAdapter());
        // channels are sorted by the pinyin of their names
        assertEquals("CCTVzhongyangyitai", CharacterParser.getInstance().getSelling("CCTV中央一台"));
        assertTrue(CharacterParser.getInstance().getSelling("北京").compareTo(CharacterParser.getInstance().getSelling("安徽")) > 0);
    }

    @Test
    public void channelOfAGroupPlaysLive() {
        IptvActivity activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
        HashMap<String, Object> channel = new HashMap<>();
        channel.put("", "CCTV1,http://example.invalid/1.m3u8");
        new ActivityCallbacks().onClick(new View(activity), channel, 0);
        Intent play = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("", false));
    }
}
