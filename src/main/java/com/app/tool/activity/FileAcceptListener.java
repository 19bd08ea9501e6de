/*
 * Receives one result value, casts it to File and passes it with the stored list to
 * PictureNineActivity.onFileAccepted; the list is the reference given to the constructor.
 */
package com.app.tool.activity;

import java.io.File;
import java.util.ArrayList;

public final class FileAcceptListener implements ResultConsumerHolder.ResultConsumer {
    public final PictureNineActivity activity;
    public final ArrayList files;

    public FileAcceptListener(PictureNineActivity activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void accept(Object value) {
        PictureNineActivity.onFileAccepted(activity, (File) value, files);
    }
}
