/*
 * Each execute starts a fresh single-thread executor, so two calls run side by side rather than in
 * turn; the main-thread executor comes from the context given at construction.
 */
package com.app.xx1rjk33.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs doInBackground on a worker thread, then onPostExecute on the main thread. */
public abstract class BackgroundTask {
    private final Executor mainExecutor;

    public BackgroundTask(Context context) {
        mainExecutor = ContextCompat.getMainExecutor(context);
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public void execute() {
        Executors.newSingleThreadExecutor().execute(() -> {
            // If doInBackground throws, the worker thread ends and onPostExecute is never posted.
            doInBackground();
            mainExecutor.execute(this::onPostExecute);
        });
    }
}
