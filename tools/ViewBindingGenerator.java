/*
 * Generates Java ViewBinding source for each layout XML file. main lists the layout directory in
 * sorted order and skips any layout whose binding class already exists in the source package. It
 * parses each remaining file with a namespace-aware DOM parser, and collect gathers every
 * id-bearing view as a {field, type, id} triple. generate turns the root tag and these triples
 * into fields, a constructor and a bind method that looks up each view by its id. camel builds
 * both class names and field names.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;

/**
 * Build step (JDK only): writes a ViewBinding class for each layout in src/main/res/layout, as the
 * Android build does, into target/generated-sources/bindings. A layout whose binding class is
 * already in src/main/java keeps that class.
 *
 * Usage: java tools/ViewBindingGenerator.java &lt;basedir&gt;
 */
public class ViewBindingGenerator {
    /**
     * Package shared by hand-written and generated binding classes; it sets both the directory
     * checked for existing classes and the output directory.
     */
    static final String PACKAGE = "com.app.xx1rjk33.databinding";
    /**
     * Namespace URI matched by getAttributeNS, which only works because the factory is
     * namespace-aware.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Simple tag names whose classes sit in android.view rather than android.widget.
     */
    static final Set<String> VIEW_PACKAGE = Set.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path layouts = base.resolve("src/main/res/layout");
        Path given = base.resolve("src/main/java/" + PACKAGE.replace('.', '/'));
        Path out = base.resolve("target/generated-sources/bindings/" + PACKAGE.replace('.', '/'));
        // The output directory is created before the layout check, so it exists even when there
        // are no layouts.
        Files.createDirectories(out);
        if (!Files.isDirectory(layouts)) return;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getAttributeNS(ANDROID, "id") would not find android:id.
        f.setNamespaceAware(true);
        try (Stream<Path> s = Files.list(layouts)) {
            for (Path layout : s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
                // replace removes every ".xml", not only the suffix; activity_main.xml gives
                // activity_main and class ActivityMainBinding.
                String name = layout.getFileName().toString().replace(".xml", "");
                String cls = camel(name, true) + "Binding";
                // A hand-written class takes precedence, and any file already in out under that
                // name is left as it is.
                if (Files.exists(given.resolve(cls + ".java"))) continue;
                Element root = f.newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
                List<String[]> views = new ArrayList<>();
                collect(root, views, true);
                String code = generate(cls, name, type(root.getTagName()), views);
                Path file = out.resolve(cls + ".java");
                // Writing only when the text differs leaves unchanged files untouched.
                if (!Files.exists(file) || !Files.readString(file).equals(code)) Files.writeString(file, code);
            }
        }
    }

    /** Each view with an id: {field, type, id}; the root is the layout's root view. */
    static void collect(Element e, List<String[]> views, boolean root) {
        // getAttributeNS returns an empty string when the attribute is absent, so empty means no
        // id.
        String id = e.getAttributeNS(ANDROID, "id");
        // The root is skipped because it becomes rootView; include tags are skipped, but the loop
        // below still walks their children.
        if (!root && !id.isEmpty() && !e.getTagName().equals("include")) {
            // "@+id/user_name" gives res user_name, ref R.id.user_name and field userName.
            String res = id.substring(id.indexOf('/') + 1);
            String ref = (id.startsWith("@android:") ? "android.R.id." : "R.id.") + res;
            String field = camel(res, false);
            // When two ids camel-case to the same field, such as user_name and userName, only the
            // first in document order is kept.
            if (views.stream().noneMatch(v -> v[0].equals(field))) views.add(new String[]{field, type(e.getTagName()), ref});
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) collect((Element) n, views, false);
    }

    /**
     * Tags containing a dot are already class names; lowercase tags such as merge fall back to
     * View; all others resolve by package.
     */
    static String type(String tag) {
        if (tag.contains(".")) return tag;
        if (Character.isLowerCase(tag.charAt(0))) return "android.view.View";
        if (VIEW_PACKAGE.contains(tag)) return "android.view." + tag;
        if (tag.equals("WebView")) return "android.webkit.WebView";
        return "android.widget." + tag;
    }

    /**
     * Each underscore is dropped and upper-cases the next character: camel("item_row", true) gives
     * ItemRow. Repeated underscores collapse into one, and with upper false the first character
     * keeps its case.
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        boolean up = upper;
        for (char c : s.toCharArray()) {
            if (c == '_') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }

    /**
     * Each entry in views is {field name, type, R id reference}, in the order collect found them.
     */
    static String generate(String cls, String layout, String rootType, List<String[]> views) {
        StringBuilder b = new StringBuilder();
        b.append("package ").append(PACKAGE).append(";\n\n")
         .append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n")
         .append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n")
         .append("import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n")
         .append("import com.app.ui.R;\n\n")
         .append("/** Generated from res/layout/").append(layout).append(".xml by tools/ViewBindingGenerator.java. */\n")
         .append("public final class ").append(cls).append(" implements ViewBinding {\n")
         .append("  @NonNull\n  private final ").append(rootType).append(" rootView;\n\n");
        for (String[] v : views) b.append("  @NonNull\n  public final ").append(v[1]).append(' ').append(v[0]).append(";\n\n");
        b.append("  private ").append(cls).append("(@NonNull ").append(rootType).append(" rootView");
        for (String[] v : views) b.append(", @NonNull ").append(v[1]).append(' ').append(v[0]);
        b.append(") {\n    this.rootView = rootView;\n");
        for (String[] v : views) b.append("    this.").append(v[0]).append(" = ").append(v[0]).append(";\n");
        // The generated inflate always passes false to the inflater and adds the view to the
        // parent itself, so bind receives the layout root rather than the parent.
        b.append("  }\n\n  @Override\n  @NonNull\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n")
         .append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n")
         .append("    return inflate(inflater, null, false);\n  }\n\n")
         .append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n")
         .append("      @Nullable ViewGroup parent, boolean attachToParent) {\n")
         .append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
         .append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n")
         .append("  @NonNull\n  public static ").append(cls).append(" bind(@NonNull View rootView) {\n");
        // With no id-bearing views, bind only checks rootView for null and casts it.
        if (views.isEmpty()) {
            return b.append("    if (rootView == null) {\n      throw new NullPointerException(\"rootView\");\n    }\n")
             .append("    return new ").append(cls).append("((").append(rootType).append(") rootView);\n  }\n}\n").toString();
        }
        // The labeled block lets each lookup break out on the first missing view, so id still
        // holds that view's id for the error message after the block.
        b.append("    int id;\n    missingId: {\n");
        for (String[] v : views) {
            b.append("      id = ").append(v[2]).append(";\n")
             .append("      ").append(v[1]).append(' ').append(v[0]).append(" = ViewBindings.findChildViewById(rootView, id);\n")
             .append("      if (").append(v[0]).append(" == null) {\n        break missingId;\n      }\n\n");
        }
        // Reached only when every lookup found its view; rootView is cast to the layout's root
        // type.
        b.append("      return new ").append(cls).append("((").append(rootType).append(") rootView");
        for (String[] v : views) b.append(", ").append(v[0]);
        b.append(");\n    }\n")
         .append("    String missingId = rootView.getResources().getResourceName(id);\n")
         .append("    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n  }\n}\n");
        return b.toString();
    }
}
