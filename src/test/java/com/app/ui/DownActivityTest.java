/*
 * Runs a real download end to end against a loopback server thread that serves a fixed 13-byte
 * body. Aria is emptied, given one task for that body, and the download screen is opened to watch
 * it finish. The finished row then opens the file, and the switch menu clears the list. waitFor
 * pumps the Robolectric main looper while Aria's workers and the server thread run, so background
 * progress reaches the activity. The server is closed in finally, which ends its accept loop.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.xx1rjk33.utils.FileUtil;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {
    @Test
    public void downloadsATaskListsItAndOpensTheFinishedFile() throws Exception {
        byte[] body = "hello toolbox".getBytes(StandardCharsets.UTF_8);
        // a plain HTTP/1.1 file server that serves ranges: Aria reads "Content-Length" spelled so
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            // After close(), accept throws, the catch swallows it, and this check then ends the
            // thread.
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                    int from = 0;
                    int to = body.length - 1;
                    boolean ranged = false;
                    // Headers end at the blank line; if a client closes early, readLine gives
                    // null, isEmpty throws, and the catch drops that connection.
                    for (String line = request.readLine(); !line.isEmpty(); line = request.readLine()) {
                        if (line.toLowerCase().startsWith("range: bytes=")) {
                            // After the 13 characters of "range: bytes=" the rest splits on '-'
                            // keeping an empty tail: "5-" gives ["5",""] and leaves to at 12,
                            // while "0-3" gives from 0 and to 3; an end past 12 is clamped to 12.
                            String[] range = line.substring(13).split("-", -1);
                            from = Integer.parseInt(range[0]);
                            to = range[1].isEmpty() ? to : Math.min(to, Integer.parseInt(range[1]));
                            ranged = true;
                        }
                    }
                    OutputStream out = client.getOutputStream();
                    // Content-Length is to - from + 1: a 5-12 range answers 206 with "bytes
                    // 5-12/13" and 8 bytes, while an unranged request gets 200 with all 13.
                    out.write(((ranged ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + body.length : "HTTP/1.1 200 OK")
                            + "\r\nAccept-Ranges: bytes\r\nContent-Type: application/octet-stream\r\nContent-Length: " + (to - from + 1)
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    // Writes exactly the bytes that Content-Length announced, from offset from.
                    out.write(body, from, to - from + 1);
                } catch (Exception e) {
                    // closed
                }
            }
        });
        // A daemon thread still blocked in accept cannot keep the JVM alive if close() is never
        // reached.
        serving.setDaemon(true);
        serving.start();
        try {
            // Resets the static config so values left by earlier tests do not reach the download
            // screen.
            FirstActivity.config = new HashMap<>();
            Application app = RuntimeEnvironment.getApplication();
            File target = new File(FileUtil.getExternalStorageDir(), "a.txt");
            // Gives the StatFs shadow nonzero block counts for the target folder, so any space
            // query on it returns these figures.
            ShadowStatFs.registerStats(target.getParentFile(), 1000, 1000, 1000);
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/a.txt";
            // removeAllTask(true) also removes the files; removal may finish off the main thread,
            // so waitFor polls until Aria reports no tasks.
            Aria.download(app).removeAllTask(true);
            waitFor(() -> noTasks(app));
            // what the browser and the app details screen do with a download, then the screen they open
            Aria.download(app).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setFilePath(target.getPath()).create();
            DownActivity downloads = Robolectric.buildActivity(DownActivity.class).setup().get();

            // Both conditions are needed because the bytes can land before Aria marks the task
            // complete; && means entity is read only once the file is full, and it throws if the
            // list is still empty then.
            waitFor(() -> target.length() == body.length && entity(downloads).isComplete());
            assertEquals("hello toolbox", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
            assertEquals(1, downloads.binding.rv.getAdapter().getItemCount());

            // the finished item's button opens the file through the app's FileProvider
            downloads.binding.rv.getAdapter().notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idle();
            downloads.binding.rv.getChildAt(0).findViewById(R.id.button).performClick();
            Intent open = shadowOf(app).getNextStartedActivity();
            // The data is a content URI from the app's FileProvider, and the type matches a .txt
            // file.
            assertEquals("content://com.app.ui/external/a.txt", open.getDataString());
            assertEquals("text/plain", open.getType());

            // "clear all" from the switch menu empties the list
            downloads.binding.iconCard.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            downloads.binding.switchRv.getChildAt(0).performClick();
            assertEquals(0, downloads.binding.rv.getAdapter().getItemCount());
        } finally {
            server.close();
        }
    }

    /**
     * Runs up to 200 rounds of 50 ms looper time plus a 20 ms real sleep, about 4 s of wall time
     * at most; on timeout it returns quietly and leaves the failure to the caller's assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static boolean noTasks(Application app) {
        // Aria may return null rather than an empty list, so both count as no tasks.
        List<AbsEntity> tasks = Aria.download(app).getTotalTaskList();
        return tasks == null || tasks.isEmpty();
    }

    private static AbsEntity entity(DownActivity downloads) {
        // Reads the first entity straight from the DownAdapter's data; it throws IndexOutOfBounds
        // if no task is listed yet.
        return ((com.app.xx1rjk33.adapter.DownAdapter) downloads.binding.rv.getAdapter()).getData().get(0);
    }
}
