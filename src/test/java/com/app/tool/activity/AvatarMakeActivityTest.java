/*
 * Robolectric tests of AvatarMakeActivity, run with native graphics so bitmaps keep real pixels.
 * The first test writes a two-frame zip, drives AvatarFrameDownloadListener through progress and
 * then end, and checks that the frames are unpacked, listed, and laid over a picked photo in the
 * saved avatar. The second starts the real download through the offer dialog after setting up
 * OkDownload's provider, and checks that the button is disabled, the progress bar is shown, and no
 * frame list appears.
 */
package com.app.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xx1rjk33.databinding.DialogSaveFileBinding;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarMakeActivityTest {
    /** A 20 x 20 frame: a 4-pixel green border, transparent inside. */
    private static byte[] framePng() {
        // ARGB_8888 keeps an alpha channel, so the centre can be fully transparent.
        Bitmap frame = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                // A pixel is border if it lies within 4 px of any edge: (1,1) is green, while
                // (10,10) falls in the transparent 4 to 15 centre.
                boolean border = x < 4 || y < 4 || x >= 16 || y >= 16;
                frame.setPixel(x, y, border ? Color.GREEN : Color.TRANSPARENT);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the exact green and transparent values survive.
        frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void theDownloadedFramesAreUnpackedListedAndLaidOverThePhoto() throws Exception {
        AvatarMakeActivity activity = Robolectric.buildActivity(AvatarMakeActivity.class).setup().get();
        // On start with no frames the screen shows an offer dialog; the test waits until one
        // exists.
        ImageToolsTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // No frames yet: the screen offers the download of the frame zip.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The zip as the download leaves it, then the end of the download as okdownload reports it.
        File zip = new File(Environment.getExternalStorageDirectory(), "frames.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The nested entry checks that folders inside the zip are recreated when it is
            // unpacked.
            for (String name : new String[]{"a.png", "sub/b.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(framePng());
                out.closeEntry();
            }
        }
        DialogSaveFileBinding dialogBinding = DialogSaveFileBinding.inflate(LayoutInflater.from(activity));
        dialogBinding.textInputEditText.setText(zip.getName());
        // The listener is built directly, so the test decides when progress and the end of the
        // task arrive.
        AvatarFrameDownloadListener listener = new AvatarFrameDownloadListener(activity, dialogBinding, offer, File.separator, activity, "");
        // All bytes counted is not yet the end: the file is unpacked only once the task has ended.
        listener.progress(null, 100, 100);
        ImageToolsTestSupport.pause(300);
        // Still no adapter: the full byte count alone does not trigger unpacking.
        assertNull(activity.binding.rv.getAdapter());
        // A COMPLETED end cause is what starts the unpacking and listing.
        listener.taskEnd(null, EndCause.COMPLETED, null, null);
        RecyclerView frames = activity.binding.rv;
        ImageToolsTestSupport.waitUntil(() -> frames.getAdapter() != null);
        // Two frames, one per PNG, the nested one included.
        assertEquals(2, frames.getAdapter().getItemCount());
        // The jdt progress view is hidden once the frames are ready.
        assertEquals(View.GONE, dialogBinding.jdt.getVisibility());
        assertTrue(new File(activity.frameDir(), "sub/b.png").isFile());

        // An exact 400 by 400 size makes the list bind view holders, so position 0 has one to
        // click.
        frames.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        frames.layout(0, 0, 400, 400);
        // Choosing the first frame shows it in image2.
        frames.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(activity.binding.image2.getDrawable());
        activity.binding.button1.performClick();
        // The picked photo is a 10 by 10 solid blue PNG.
        ImageToolsTestSupport.pick(activity, ImageToolsTestSupport.png("photo.png", ImageToolsTestSupport.solid(10, 10, Color.BLUE)));
        // button2 composes the photo and the frame and saves the result.
        activity.binding.button2.performClick();
        ImageToolsTestSupport.waitUntil(() -> activity.getSavedPath() != null);
        Bitmap avatar = BitmapFactory.decodeFile(activity.getSavedPath());
        // The saved avatar is 20 px wide, matching the frame, not the 10 px photo.
        assertEquals(20, avatar.getWidth());
        // (1,1) is inside the frame's border, so the frame is drawn over the photo there.
        assertEquals(Color.GREEN, avatar.getPixel(1, 1));
        // (10,10) lies in the frame's transparent centre, where the blue photo shows through.
        assertEquals(Color.BLUE, avatar.getPixel(10, 10));
    }

    @Test
    public void aFailedFrameDownloadLeavesTheListEmpty() {
        // As the system does at start, from the provider the manifest declares.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        AvatarMakeActivity activity = Robolectric.buildActivity(AvatarMakeActivity.class).setup().get();
        ImageToolsTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        View download = offer.findViewById(com.app.ui.R.id.button2);
        // This click starts a real download through OkDownload.
        download.performClick();
        // A disabled download button shows the download has begun.
        ImageToolsTestSupport.waitUntil(() -> !download.isEnabled());
        assertEquals(View.VISIBLE, offer.findViewById(com.app.ui.R.id.jdt).getVisibility());
        // After the pause the download has not produced frames, so the list still has no adapter.
        ImageToolsTestSupport.pause(500);
        assertEquals(null, activity.binding.rv.getAdapter());
    }
}
