/*
 * Launches every activity in the manifest once and walks its views for the checks in the class
 * comment. Before the loop, static FirstActivity config and API lists are filled with one shared
 * entry, so screens that read them find something. Each screen is built, shown and idled, and then
 * checkControls walks its decor view and adds messages to unseen. A screen that throws while
 * building goes into failed, and the loop moves on. Both lists are asserted empty only at the end,
 * so one run reports every problem. The @After method clears the seeded statics.
 */
package com.app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.FirstActivity;
import com.app.ui.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The joined app: every screen in the manifest opens from an Intent, after the splash's config has loaded,
 * and shows each control that its code wires: a clickable view is a visible shape, a toolbar with a back
 * click shows its arrow, a button says what it does and differs from its neighbours, a round or image
 * control with placeholder art has a word, a field says what it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest {
    // The toolbox index and the game tabs build their rows from maps whose hidden keys all collapse
    // into one entry, so a row cannot be bound; ToolActivityTest and GameActivityTest cover them.
    private static final List<String> ROWS_FROM_HIDDEN_KEYS = List.of(
            "com.app.utility.tool.ToolActivity", "com.app.ui.GameActivity");
    // The search hub's field takes its hint from the source that the user picks.
    private static final List<String> HINTS_FROM_DATA = List.of("SearchActivity searchEdit");
    // The app's own placeholder art, which says nothing by itself (Material's and the libraries' art does).
    private static final Set<String> PLACEHOLDERS = placeholders();
    // Art that the code swaps to show a state or a picture: the music bar's play and pause, the clock's
    // light and dark, the avatar maker's picked photo.
    private static final List<String> ART_SWAPPED_BY_CODE = List.of(
            "MusicActivity playCard", "TimeActivity color", "AvatarMakeActivity image1");

    /**
     * Clears the static state this class seeded, so other tests in the same run start from an
     * empty config and empty lists.
     */
    @After
    public void forgetTheConfig() {
        FirstActivity.config = new HashMap<>();
        FirstActivity.atlas_api.clear();
        FirstActivity.movies_api.clear();
        FirstActivity.movies.clear();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInTheManifestOpensAndShowsItsControls() throws Exception {
        // A loaded config: every key is hidden (""), so one value answers them all; the parse
        // screens need their API lists.
        HashMap<String, Object> entry = new HashMap<>();
        // The value is an empty JSON object, so code that parses a config value as JSON gets a
        // valid object.
        entry.put("", "{}");
        FirstActivity.config = entry;
        // The same entry goes into each list, so the parse screens find one API and one movie.
        FirstActivity.atlas_api.add(entry);
        FirstActivity.movies_api.add(entry);
        FirstActivity.movies.add(entry);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");

        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        List<String> unseen = new ArrayList<>();
        for (ActivityInfo activity : activities) {
            if (ROWS_FROM_HIDDEN_KEYS.contains(activity.name)) continue;
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity.name);
            try {
                // visible() attaches the window, so views get sizes and isShown can be true;
                // without it checkControls would return at the root.
                Activity screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type))
                        .setup().visible().get();
                shadowOf(Looper.getMainLooper()).idle();
                // The simple name after the last dot, e.g. "MusicActivity", begins every message
                // and matches the names in the exception lists.
                checkControls(activity.name.substring(activity.name.lastIndexOf('.') + 1),
                        screen.getWindow().getDecorView(), new HashSet<>(), unseen);
            } catch (RuntimeException e) {
                failed.add(activity.name + ": " + e);
            }
        }
        // Comparing with an empty list puts every recorded message into the failure text.
        assertEquals(new ArrayList<String>(), failed);
        assertEquals(new ArrayList<String>(), unseen);
    }

    /**
     * buttonWords is one set per screen that the recursion shares, so a button word used twice
     * anywhere on a screen is flagged at its second use.
     */
    private static void checkControls(String screen, View view, Set<String> buttonWords, List<String> unseen) throws Exception {
        // isShown is false when the view or any ancestor is hidden or detached, so the whole
        // subtree is skipped.
        if (!view.isShown()) return;
        String name = screen + " " + idName(view);
        if (view.hasOnClickListeners() && (view.getWidth() == 0 || view.getHeight() == 0 || !showsSomething(view))) {
            unseen.add(name + ": clickable but not seen");
        }
        // Views inside a TextInputLayout are left out of this check.
        if (view.hasOnClickListeners() && showsPlaceholder(view) && !showsWord(view) && !ART_SWAPPED_BY_CODE.contains(name)
                && enclosingLayout(view) == null) {
            unseen.add(name + ": placeholder art without a word");
        }
        if (view instanceof Toolbar) {
            // mNavButtonView is a private field of the androidx Toolbar, so it is read by
            // reflection; it stays null until the toolbar creates its navigation button.
            Field navButton = Toolbar.class.getDeclaredField("mNavButtonView");
            navButton.setAccessible(true);
            View back = (View) navButton.get(view);
            if (back != null && back.hasOnClickListeners() && ((Toolbar) view).getNavigationIcon() == null) {
                unseen.add(name + ": back click but no arrow");
            }
        }
        // Checkboxes and switches, and buttons placed directly in a list, are left out of the word
        // check.
        if (view instanceof Button && !(view instanceof CompoundButton) && !(view.getParent() instanceof RecyclerView)) {
            String word = ((Button) view).getText().toString();
            // Set.add returns false for a word already seen, so "OK" twice on one screen is
            // flagged once; an empty word is never added or flagged here.
            if (word.equals(view.getContext().getString(R.string.app_name)) || (!word.isEmpty() && !buttonWords.add(word))) {
                unseen.add(name + ": button word \"" + word + "\" says nothing or repeats");
            }
        }
        if (view instanceof EditText && TextUtils.isEmpty(((EditText) view).getHint()) && !hintedByLayout(view)
                && !HINTS_FROM_DATA.contains(name)) {
            unseen.add(name + ": field without hint");
        }
        if (view instanceof NavigationBarView) {
            Menu menu = ((NavigationBarView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                // Each menu item is checked on its own, so every untitled tab adds one message.
                if (TextUtils.isEmpty(menu.getItem(i).getTitle())) unseen.add(name + ": tab without title");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(screen, ((ViewGroup) view).getChildAt(i), buttonWords, unseen);
            }
        }
    }

    /**
     * A background counts unless it is a ColorDrawable with alpha 0. Text counts when it is not
     * empty, and a compound button always counts. An image counts when it has a drawable.
     * Otherwise any shown child with a nonzero size that itself shows something counts.
     */
    private static boolean showsSomething(View view) {
        if (view.getBackground() != null && !(view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getAlpha() == 0)) return true;
        if (view instanceof TextView && (((TextView) view).length() > 0 || view instanceof CompoundButton)) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        return anyShownChild(view, child -> child.getWidth() > 0 && child.getHeight() > 0 && showsSomething(child));
    }

    /**
     * Only direct children that are shown are tested; the predicate passed in does any deeper
     * recursion.
     */
    private static boolean anyShownChild(View view, Predicate<View> test) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.isShown() && test.test(child)) return true;
            }
        }
        return false;
    }

    /**
     * Reads file names from every folder under src/main/res whose name starts with "drawable", so
     * it expects the working directory to be the project root. Each name is cut at its first dot,
     * so "bg.9.png" gives "bg".
     */
    private static Set<String> placeholders() {
        Set<String> names = new HashSet<>();
        for (File folder : new File("src/main/res").listFiles((dir, name) -> name.startsWith("drawable"))) {
            for (String file : folder.list()) names.add(file.substring(0, file.indexOf('.')));
        }
        return names;
    }

    /** A round button or an image, or a view holding one (not as a control of its own), that shows the app's placeholder art. */
    private static boolean showsPlaceholder(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // getCreatedFromResId gives the resource the drawable was loaded from, or 0 when it
            // did not come from a resource, and 0 never counts as placeholder art.
            int art = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            return art != 0 && PLACEHOLDERS.contains(view.getResources().getResourceEntryName(art));
        }
        // Clickable children are skipped because each is checked as a control of its own.
        return anyShownChild(view, child -> !child.hasOnClickListeners() && showsPlaceholder(child));
    }

    /**
     * True when the view has text itself or any shown descendant has text.
     */
    private static boolean showsWord(View view) {
        return view instanceof TextView && ((TextView) view).length() > 0
                || anyShownChild(view, EveryScreenOpensTest::showsWord);
    }

    private static TextInputLayout enclosingLayout(View view) {
        // The walk climbs parents while they are Views and stops at the window root; it returns
        // the nearest enclosing TextInputLayout.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof TextInputLayout) return (TextInputLayout) parent;
        }
        return null;
    }

    private static boolean hintedByLayout(View field) {
        TextInputLayout layout = enclosingLayout(field);
        // A field counts as hinted only when its TextInputLayout has a non-empty hint of its own.
        return layout != null && !TextUtils.isEmpty(layout.getHint());
    }

    private static String idName(View view) {
        // Ids whose top byte is 0x7f belong to the app's package and have entry names. Any other
        // id, such as NO_ID (-1, whose top byte is 0xff) or a framework id, falls back to the
        // class name.
        return (view.getId() >>> 24) != 0x7f ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
