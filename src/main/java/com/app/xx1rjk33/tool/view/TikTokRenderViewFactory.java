/*
 * Supplies TextureRenderViews that pick their own scale each time the video size arrives. Portrait
 * videos are centre-cropped, and the rest use the default scale.
 */
package com.app.xx1rjk33.tool.view;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/** Render views for the vertical feed: portrait videos fill the page, landscape ones fit it. */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                super.setVideoSize(videoWidth, videoHeight);
                // Example: 720 x 1280 is cropped, while 1920 x 1080 or 0 x 0 keeps the default.
                // super is called here because this class's own setScaleType ignores every call.
                super.setScaleType(videoWidth > 0 && videoHeight > 0 && videoWidth < videoHeight
                        ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }

            @Override
            public void setScaleType(int scaleType) {
                // the scale follows the video's shape (setVideoSize)
            }
        };
    }
}
