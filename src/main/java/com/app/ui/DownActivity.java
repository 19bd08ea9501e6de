/*
 * Lists Aria download tasks in a RecyclerView in the reverse of the order Aria returns them. Task
 * events arrive through the generated listener proxy and update that task's row through
 * DownAdapter. A popup switch list built from two parallel arrays lets the user clear every task,
 * by calling removeAllTask(false) for the first entry or removeAllTask(true) for the second. The
 * popup and the icon card swap visibility through Utils.setTransform.
 */
package com.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.xx1rjk33.adapter.DownAdapter;
import com.app.xx1rjk33.adapter.SwitchListAdapter;
import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.base.BaseAdapter;
import com.app.xx1rjk33.databinding.ActivityDownBinding;
import com.app.xx1rjk33.utils.Utils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DownActivity extends BaseActivity<ActivityDownBinding> {
    /**
     * Backing list handed to DownAdapter. It is cleared together with the Aria tasks.
     */
    private List<AbsEntity> mData = new ArrayList<>();
    private DownAdapter mAdapter;

    void onBackClick(View view) {
        onBackPressed();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Registering lets Aria deliver task events to this activity's callbacks. Those callbacks
        // use mAdapter, which is assigned further down in this method.
        Aria.download(context).register();
        // The large cache keeps the row views of long lists instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // String.valueOf shows the text "null" if the config map lacks this key.
        binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 82))));
        List<AbsEntity> data = Aria.download(this).getTotalTaskList();
        // A null or empty task list leaves mData empty.
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        Collections.reverse(mData);
        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);

        // Parallel arrays: index i of each array forms one switch-list row.
        String[] downFolder = {stringDecrypt("", 82),
                stringDecrypt("", 82)};
        String[] appCache = {stringDecrypt("", 82),
                stringDecrypt("", 82)};

        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < downFolder.length; i++) {
            HashMap<String, Object> data2 = new HashMap<>();
            data2.put(stringDecrypt("", 82), downFolder[i]);
            data2.put(stringDecrypt("", 82), appCache[i]);
            list.add(data2);
        }

        BaseAdapter adapter = new SwitchListAdapter(list);
        // downFolder is passed so the handler can match the clicked row against the first and
        // second entries.
        adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<HashMap<String, Object>>) (view, map, position) -> onSwitchItemSelected(downFolder, view, map, position));
        binding.switchRv.setAdapter(adapter);

        binding.switchLayout.setOnClickListener(this::hideSwitchLayout);
        binding.iconCard.setOnClickListener(this::showSwitchLayout);
    }

    /**
     * Hides the popup and animates back to the icon card before acting on the choice.
     */
    private void onSwitchItemSelected(String[] list, View view, HashMap<String, Object> data, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.setTransform(this.binding.getRoot(), binding.switchCard, binding.iconCard, 400);
        // The first entry calls removeAllTask(false), and the second (below) calls
        // removeAllTask(true). Each then empties mData and refreshes the whole list.
        if (list[0].equals(data.get(stringDecrypt("", 82)))) {
            Aria.download(DownActivity.this).removeAllTask(false);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (list[1].equals(data.get(stringDecrypt("", 82)))) {
            Aria.download(DownActivity.this).removeAllTask(true);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }

    void hideSwitchLayout(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.setTransform(this.binding.getRoot(), binding.switchCard, binding.iconCard, 400);
    }

    /**
     * Same transform as hideSwitchLayout with the cards swapped, so the icon card morphs into the
     * popup card.
     */
    void showSwitchLayout(View view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        Utils.setTransform(this.binding.getRoot(), binding.iconCard, binding.switchCard, 400);
    }

    /**
     * Same decoder as in BuyerWelfareActivity with different constants. For example, key 82 gives
     * b = 82^2 = 80, and the first byte is masked with 3.
     */
    public static String stringDecrypt(String str, int key) {

        String decrypt = "";

        try {
            int big = 1;
            int small = 0;

            int strLength = str.length();
            int bytesLength = strLength / 2;//每两个字符代转换成一个字节

            char[] ch = str.toCharArray();
            byte[] bytes = new byte[bytesLength];//将字符串转成字节数组

            while (small < bytesLength) {
                int firstHalf = "".indexOf(ch[big * 2 - 2]);//前半部分
                int secondHalf = "".indexOf(ch[big * 2 - 1]);//后半部分
                big++;
                small++;
                bytes[small - 1] = (byte) (firstHalf << 4 | secondHalf);//移位与或后赋值
            }

            byte b = (byte) (key ^ 2);
            bytes[0] ^= 3;
            for (int i = 1; i < bytesLength; i++) {
                bytes[i] ^= bytes[i - 1] ^ b;
            }
            decrypt = new String(bytes, "");
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }

        return decrypt;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        binding.back.setOnClickListener(this::onBackClick);
        Utils.CardViewShape(context, binding.cardOne, 18, 18, 0, 0);
        Utils.CardViewShape(context, binding.cardTwo, 24, 24, 24, 24);

        initData();
    }

    /**
     * Each state-change callback refreshes the row for that task's entity.
     */
    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * Guards against a null task or entity before updating.
     */
    public void taskFail(DownloadTask task) {
        if (task != null && task.getEntity() != null)
            mAdapter.updateState(task.getEntity());
    }

    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * Called repeatedly while a task runs. It updates only the progress shown for that entity.
     */
    public void taskRunning(DownloadTask task) {
        mAdapter.setProgress(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

}
