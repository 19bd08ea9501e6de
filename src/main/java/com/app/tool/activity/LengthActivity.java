/*
 * Keeps seven EditText fields showing the same length, each field a fixed power-of-ten multiple of
 * the first. Touch and focus listeners record which field is being edited in `length`. A text
 * watcher on every field then calls convert(), which parses that field and rewrites the other six.
 * The shared `isConvert` flag stops those rewrites from setting off further conversions. The views
 * exist only after initActivity assigns them, so convert() must not run before it.
 */
package com.app.tool.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.app.ui.base.BaseActivity;
import com.app.xx1rjk33.databinding.ActivityLengthBinding;
import com.app.utility.tool.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class LengthActivity extends BaseActivity<ActivityLengthBinding> {

    /**
     * Assigned from the view binding in initActivity; until then they are null and convert()
     * cannot be used.
     */
    private EditText fenmi_edit;
    private EditText haomi_edit;
    private EditText kmi_edit;
    private EditText limi_edit;
    private EditText mi_edit;
    private EditText nami_edit;
    private EditText weimi_edit;
    boolean clean = true;
    // 当前正在编辑的输入框序号（1=米 … 7=纳米）
    int length = 1;
    /**
     * True while no conversion is running; convert() clears it so watchers fired by its own
     * setText calls do nothing.
     */
    private boolean isConvert = true;

    /**
     * Takes the field numbered by `length`, parses it as a double and writes the scaled value into
     * each of the other six fields, never into the source, so the text being typed is left alone.
     * Each branch uses the field as its base, and mi_edit's branch is the one the other ratios
     * match.
     */
    @SuppressLint("")
    private void convert() {

        try {
            // Must be cleared before any setText below, because each setText fires that field's
            // watcher, which would otherwise call convert() again.
            isConvert = false;

            // For example, typing 2 here gives kmi 0.002, fenmi 20.0, limi 200.0, haomi 2000.0,
            // weimi 2000000.0 and nami 2.0E9, since Double.toString uses exponent form for large
            // values.
            if (length == 1) {
                String mi = mi_edit.getText().toString();
                double v = Double.parseDouble(mi_edit.getText().toString());

                kmi_edit.setText(Double.toString(v * 0.001));
                fenmi_edit.setText(Double.toString(v * 10));
                limi_edit.setText(Double.toString(v * 100));
                haomi_edit.setText(Double.toString(v * 1000));
                weimi_edit.setText(Double.toString(v * 1000 * 1000));
                nami_edit.setText(Double.toString(v * 1000 * 1000 * 1000));

                // Puts the cursor back at the end of the source field after the batch of updates.
                mi_edit.setSelection(mi_edit.getText().length());
                mi_edit.getSelectionEnd();

            }

            // For example, 1.5 gives mi 1500.0 and fenmi 15000.0, the same ratios as branch 1
            // scaled by 1000.
            if (length == 2) {


                String kmi = kmi_edit.getText().toString();
                double v = Double.parseDouble(kmi_edit.getText().toString());

                mi_edit.setText(Double.toString(v * 1000));
                fenmi_edit.setText(Double.toString(v * 10 * 1000));
                limi_edit.setText(Double.toString(v * 100 * 1000));
                haomi_edit.setText(Double.toString(v * 1000 * 1000));
                weimi_edit.setText(Double.toString(v * 1000 * 1000 * 1000));
                nami_edit.setText(Double.toString(v * 1000 * 1000 * 1000 * 1000));

                kmi_edit.setSelection(kmi_edit.getText().length());
                kmi_edit.getSelectionEnd();


            }


            // For example, 5 gives mi 0.5, limi 50.0 and haomi 500.0.
            if (length == 3) {
                String fenmi = fenmi_edit.getText().toString();
                double v = Double.parseDouble(fenmi_edit.getText().toString());


                kmi_edit.setText(Double.toString(v * 0.001 * 0.1));
                mi_edit.setText(Double.toString(v * 0.1));
                limi_edit.setText(Double.toString(v * 10));
                haomi_edit.setText(Double.toString(v * 100));
                weimi_edit.setText(Double.toString(v * 1000 * 100));
                nami_edit.setText(Double.toString(v * 1000 * 1000 * 100));

                fenmi_edit.setSelection(fenmi_edit.getText().length());
                fenmi_edit.getSelectionEnd();


            }


            // For example, 250 gives mi 2.5, fenmi 25.0 and haomi 2500.0.
            if (length == 4) {

                String limi = limi_edit.getText().toString();
                double v = Double.parseDouble(limi_edit.getText().toString());


                kmi_edit.setText(Double.toString(v * 0.001 * 0.01));
                fenmi_edit.setText(Double.toString(v * 0.1));
                mi_edit.setText(Double.toString(v * 0.01));
                haomi_edit.setText(Double.toString(v * 10));
                weimi_edit.setText(Double.toString(v * 10 * 1000));
                nami_edit.setText(Double.toString(v * 10 * 1000 * 1000));


                limi_edit.setSelection(limi_edit.getText().length());
                limi_edit.getSelectionEnd();


            }


            // For example, 3000 gives mi 3.0, limi 300.0 and weimi 3000000.0.
            if (length == 5) {

                String haomi = haomi_edit.getText().toString();
                double v = Double.parseDouble(haomi_edit.getText().toString());


                kmi_edit.setText(Double.toString(v * 0.001 * 0.001));
                fenmi_edit.setText(Double.toString(v * 0.01));
                limi_edit.setText(Double.toString(v * 0.1));
                mi_edit.setText(Double.toString(v * 0.001));
                weimi_edit.setText(Double.toString(v * 1000));
                nami_edit.setText(Double.toString(v * 1000 * 1000));


                haomi_edit.setSelection(haomi_edit.getText().length());
                haomi_edit.getSelectionEnd();


            }

            // For example, 1000 gives haomi 1.0, mi 0.001 and nami 1000000.0.
            if (length == 6) {
                String weimi = weimi_edit.getText().toString();
                double v = Double.parseDouble(weimi_edit.getText().toString());

                kmi_edit.setText(Double.toString(v * 0.001 * 0.001 * 0.001));
                fenmi_edit.setText(Double.toString(v * 0.001 * 0.01));
                limi_edit.setText(Double.toString(v * 0.001 * 0.1));
                haomi_edit.setText(Double.toString(v * 0.001));
                mi_edit.setText(Double.toString(v * 0.001 * 0.001));
                nami_edit.setText(Double.toString(v * 1000));


                weimi_edit.setSelection(weimi_edit.getText().length());
                weimi_edit.getSelectionEnd();


            }

            // For example, 1000 gives weimi 1.0 and haomi 0.001.
            if (length == 7) {
                String nami = nami_edit.getText().toString();
                double v = Double.parseDouble(nami_edit.getText().toString());

                kmi_edit.setText(Double.toString(v * 0.001 * 0.001 * 0.001 * 0.001));
                fenmi_edit.setText(Double.toString(v * 0.001 * 0.001 * 0.01));
                limi_edit.setText(Double.toString(v * 0.001 * 0.001 * 0.1));
                haomi_edit.setText(Double.toString(v * 0.001 * 0.001));
                weimi_edit.setText(Double.toString(v * 0.001));
                mi_edit.setText(Double.toString(v * 0.001 * 0.001 * 0.001));


                nami_edit.setSelection(nami_edit.getText().length());
                nami_edit.getSelectionEnd();


            }

            // Reached only when every step succeeded; re-arms the watchers for the next keystroke.
            isConvert = true;

        } catch (Exception e) {
            // An empty or non-numeric source, such as after clearing the field or typing just "-",
            // makes parseDouble throw. The other fields then keep their last values, and the flag
            // is still restored so later input converts.
            e.printStackTrace();
            isConvert = true;

        }


    }

    void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Reads the input two characters at a time, looks each one up by position in the Hex table and
     * packs the pair into one byte, high digit first. An odd trailing character is ignored. The
     * first byte is then XORed with a constant. Every later byte is XORed with the adjusted key
     * and with the byte before it, which has already been changed, so the bytes must be processed
     * in order. Any exception prints its stack trace and yields an empty string.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int size = str.length();

            //16进制字符表
            String Hex = "";

            int str_size = size / 2;
            byte[] bt = new byte[str_size];
            char[] c1 = str.toCharArray();
            int cc = 0;

            for (int i = 0; i < str_size; i++) {
                cc = Hex.indexOf(c1[i * 2]);
                cc = (cc << 4) | Hex.indexOf(c1[i * 2 + 1]);

                bt[i] = Byte.valueOf((byte) cc);
            }

            key = key ^ 51;

            bt[0] = (byte) (bt[0] ^ 98);

            for (int i = 1; i < str_size; i++) {
                bt[i] = (byte) (bt[i] ^ key ^ bt[i - 1]);
            }
            return new String(bt, "");
        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }
    }

    /**
     * Sets up the bars and toolbar, binds the seven fields and attaches a watcher, a focus
     * listener and a touch listener to each, so that every path into a field updates `length`
     * before typing.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initActivity(Bundle savedInstanceState) {

        // 沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
        immersionBar.init();

        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 45));
        binding.ctl.setSubtitle(stringDecrypt("", 45));

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        Utils.setBottomViewPadding(binding.linear, 10);

        mi_edit = binding.miEdit;
        kmi_edit = binding.kmiEdit;
        fenmi_edit = binding.fenmiEdit;
        limi_edit = binding.limiEdit;
        haomi_edit = binding.haomiEdit;
        weimi_edit = binding.weimiEdit;
        nami_edit = binding.namiEdit;


        // The order here sets the number each field gets (position plus one), so it must match the
        // branch numbers in convert().
        List<EditText> list = new ArrayList<>();

        list.add(mi_edit);
        list.add(kmi_edit);
        list.add(fenmi_edit);
        list.add(limi_edit);
        list.add(haomi_edit);
        list.add(weimi_edit);
        list.add(nami_edit);

        for (int i = 0; i < list.size(); i++) {
            // Every field shares the same watcher logic; convert() itself decides which field is
            // the source from `length`, not from which watcher fired.
            list.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Skips the calls caused by convert() writing the other fields.
                    if (isConvert) {
                        convert();
                    }

                }
            });
            // a field reached with the keyboard's next key is the one typed in, as a touched one is
            int index = i + 1;
            // `index` is captured per loop pass, so each listener keeps its own field's number.
            list.get(i).setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    length = index;
                }
            });

        }


        // Setting the number on touch takes effect before the field gains focus from the tap.
        // Returning false leaves the event to the EditText, so the cursor and keyboard still work.
        mi_edit.setOnTouchListener((v, event) -> {

            length = 1;

            return false;
        });
        kmi_edit.setOnTouchListener((v, event) -> {
            length = 2;
            return false;
        });
        fenmi_edit.setOnTouchListener((v, event) -> {

            length = 3;
            return false;
        });
        limi_edit.setOnTouchListener((v, event) -> {

            length = 4;
            return false;
        });
        haomi_edit.setOnTouchListener((v, event) -> {

            length = 5;
            return false;
        });
        weimi_edit.setOnTouchListener((v, event) -> {
            length = 6;
            return false;
        });
        nami_edit.setOnTouchListener((v, event) -> {

            length = 7;
            return false;
        });

    }

}
