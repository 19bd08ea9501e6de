/*
 * Scans external storage on a worker thread when the button is pressed and deletes each directory
 * it finds empty. Each deletion is logged as a row in a RecyclerView, and a status text shows the
 * directory currently being visited. Code on the worker thread never touches views directly; log
 * and logNow post their work through runOnUiThread. The listmap list is shared with the adapter
 * and is cleared at each start. The button stays disabled for the length of a run, and
 * enableCleanButton turns it back on.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.movie.activity.BackClickListener;
import com.app.music.adapter.MovieButtonAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityFolderCleanBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderCleanActivity extends BaseActivity<ActivityFolderCleanBinding> {

    /**
     * This is the list handed to the adapter in initActivity. It is cleared and set again on each
     * start, so every run begins with an empty log.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private MovieButtonAdapter mAdapter;

    private void handleBack(View v) {
        onBackPressed();
    }

    private void enableCleanButton() {
        binding.button1.setEnabled(true);
    }

    private void performClean() {
        // Runs on the worker thread after the whole recursive scan has finished. It then shows the
        // adapter's item count in the status line, adds a closing log entry and posts a runnable
        // to the UI thread.
        clean(Environment.getExternalStorageDirectory().toString());
        logNow(stringDecrypt("",51) + mAdapter.getData().size() + stringDecrypt("",51));
        log(stringDecrypt("",51));
        runOnUiThread(new ActivityTaskRunnable2(1, this));
    }

    private void onStartCleanClick(View v) {
        // Disabling the button before the thread starts keeps a second tap from starting an
        // overlapping scan.
        binding.button1.setEnabled(false);
        listmap.clear();
        mAdapter.setData(listmap);
        new Thread(new TaskRunnable(this, 1)).start();
    }

    private void addLogItem(String msg) {
        // Each log line is stored as a one-entry map under a decoded key, the row shape the
        // adapter's list holds. notifyDataSetChanged then redraws the whole list after every
        // addition.
        HashMap<String, Object> item = new HashMap<>();
        item.put(stringDecrypt("",51), msg);
        mAdapter.addData(item);
        mAdapter.notifyDataSetChanged();
    }

    private void setNowText(String text) {
        binding.now.setText(text);
        binding.now.refreshDrawableState();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void log(String msg) {
        // This may be called from the worker thread, so adding the row is posted to the UI thread.
        runOnUiThread(() -> addLogItem(msg));
    }

    private void logNow(String msg) {
        // Like log, this posts to the UI thread, handing the text to a runnable instead of adding
        // a list row.
        runOnUiThread(new BitmapTaskRunnable(1, this, msg));
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String data,int key){
        try {
            // Two characters form one byte, high four bits first, through their positions in the
            // lookup string. An odd trailing character is ignored.
            int len = data.length()/2;
            byte[] result = new byte[len];
            char[] chars = data.toCharArray();
            for (int i=0; i<len; i++) {
                result[i] = (byte) (("".indexOf(chars[i*2])<<4) | "".indexOf(chars[i*2+1]));
            }
            // Key 51 gives a mask of 0x33 ^ 0x78 = 0x4b. Later bytes are chained through the
            // previous decoded byte, so order matters.
            byte msg1 = (byte)(key ^ 0x78);
            byte msg2 = (byte)(result[0]^ 0x60);
            result[0] = msg2;
            for (int i=1; i<len; i++) {
                byte msg3 = (byte)(result[i]^msg1);
                result[i] = (byte) (msg2^msg3);
                msg2 = result[i];
            }
            return new String(result,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static void runCleanTask(FolderCleanActivity activity) {
        activity.performClean();
    }

    public static void updateNowText(FolderCleanActivity activity, String msg) {
        activity.setNowText(msg);
    }

    public static void appendLog(FolderCleanActivity activity, String msg) {
        activity.addLogItem(msg);
    }

    public static void onBackClick(FolderCleanActivity activity, View view) {
        activity.handleBack(view);
    }

    public static void enableButton(FolderCleanActivity activity) {
        activity.enableCleanButton();
    }

    public static void startClean(FolderCleanActivity activity, View view) {
        activity.onStartCleanClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",51));
        binding.ctl.setSubtitle(stringDecrypt("",51));
        binding.toolbar.setNavigationOnClickListener(new BackClickListener(8, this));
        Utils.setBottomViewPadding(binding.linear, 10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        MovieButtonAdapter adapter = new MovieButtonAdapter(listmap);
        mAdapter = adapter;
        binding.recyclerView.setAdapter(adapter);
        binding.button1.setOnClickListener(new ToolActionClickListener(4, this));
    }

    // Walks the directory tree and deletes empty folders.
    public void clean(String rootPath) {
        // This is checked at every level of the recursion, so once the activity is finishing, the
        // walk stops at the next directory visited.
        if (isFinishing()) {
            return;
        }
        // A null path ends the branch. A path ending in either decoded suffix is skipped together
        // with its whole subtree.
        if (rootPath == null || rootPath.endsWith(stringDecrypt("",51)) || rootPath.endsWith(stringDecrypt("",51))) {
            return;
        }
        logNow(stringDecrypt("",51) + rootPath);
        File rootDir = new File(rootPath);
        // listFiles returns null for a path it cannot list, and then nothing is done. An empty
        // array marks an empty directory, which is deleted and logged.
        File[] files = rootDir.listFiles();
        if (files != null) {
            if (files.length == 0) {
                try {
                    new File(rootPath).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                log(stringDecrypt("",51) + rootPath);
                return;
            }
            for (File file : files) {
                // Only readable and writable subdirectories are entered, and plain files are left
                // alone. A parent is not checked again after its children go, so with a/b where b
                // is empty, b is deleted and a is kept this run.
                if (file.isDirectory() && file.canRead() && file.canWrite()) {
                    clean(file.getAbsolutePath());
                }
            }
        }
    }
}
