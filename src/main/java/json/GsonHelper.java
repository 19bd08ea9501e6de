/*
 * The single Gson is made when the class loads and all four getters return that same object, so
 * every caller gets the same settings.
 */
package json;

import com.google.gson.Gson;

/** The app's one shared Gson. The code reaches it under four names. */
public final class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    public static Gson instance() {
        return GSON;
    }
}
