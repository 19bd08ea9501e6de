/*
 * Checks that the in-app browser loads the URL from its intent and asks, through a dialog, what to
 * do with each download its WebView reports. The negative button starts an activity whose data is
 * the file's address. The positive button starts the download screen and queues an Aria task for
 * the file. The three downloads run in order and each reads the latest dialog, so each dialog must
 * be answered before the next download is fired.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.app.xx1rjk33.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    @Test
    public void loadsThePageAndAsksWhatToDoWithADownload() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("");
        // as a link list opens a page: title, then url
        Intent intent = new Intent(app, BrowserActivity.class).putExtra("", "Page").putExtra("", "https://example.org/page");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The WebView is reached through the AgentWeb wrapper's creator; its shadow records the
        // last URL it was told to load.
        WebView web = browser.mAgentWeb.getWebCreator().getWebView();
        assertEquals("https://example.org/page", shadowOf(web).getLastLoadedUrl());

        String file = "http://127.0.0.1:1/files/tool.zip";
        shadowOf(web).getDownloadListener().onDownloadStart(file, "ua", "attachment; filename=tool.zip", "application/zip", 10);
        // Idling after the listener call lets the dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The intent started for the negative choice carries the file address as its data; its
        // component is not checked.
        assertEquals(file, shadowOf(app).getNextStartedActivity().getDataString());

        shadowOf(web).getDownloadListener().onDownloadStart(file, "ua", "attachment; filename=tool.zip", "application/zip", 10);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        DownloadEntity task = Aria.download(app).getFirstDownloadEntity(file);
        // The expected path is plain concatenation: storage directory, then the app name string,
        // then the file name from the Content-Disposition header, with nothing between the last
        // two.
        assertEquals(FileUtil.getExternalStorageDir() + app.getString(R.string.app_name) + "tool.zip", task.getFilePath());

        // a name with a lone percent sign is kept as it is
        String odd = "http://127.0.0.1:1/files/odd";
        // A new address keeps getFirstDownloadEntity(odd) from finding the earlier tool.zip task;
        // the '%' here is not followed by two hex digits, so it is not a valid percent escape.
        shadowOf(web).getDownloadListener().onDownloadStart(odd, "ua", "attachment; filename=100%.zip", "application/zip", 10);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(FileUtil.getExternalStorageDir() + app.getString(R.string.app_name) + "100%.zip",
                Aria.download(app).getFirstDownloadEntity(odd).getFilePath());
    }
}
