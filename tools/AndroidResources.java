/*
 * main sets target and loads frameworkAttrs before anything else, because the attribute cache
 * lives under target and filterValues, reached through filterRes, reads that set. Each main AAR
 * then goes through unpack, which extracts its jars into target/classes, filters its res once
 * under target/aar/<name>, and adds that folder, its package and its assets to what main collects.
 * Test AARs only add classes to target/test-classes. The app's res is filtered the same way and
 * its assets are merged last. One aapt call then takes the app's res folder first and the library
 * folders after it.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (JDK only, run by exec-maven-plugin in source-file mode): unpacks the AARs that
 * maven-dependency-plugin copied to target/aars, puts their classes on the class paths, filters
 * their resources and the app's so that Debian's aapt (v1) reads them, and runs aapt to write R
 * for the app and every library package and the resource APK that Robolectric loads.
 *
 * Usage: java tools/AndroidResources.java &lt;basedir&gt; &lt;framework-res.apk&gt;
 */
public class AndroidResources {
    /**
     * Resource folders whose name ends in -vN with N above this are left out. For example,
     * values-v31 is dropped, while drawable-v21 and values-v29 are kept.
     */
    static final int MAX_API = 29;
    /**
     * Set once in main from the first argument; every output path, including the framework
     * attribute cache, resolves against it.
     */
    static Path target;
    /**
     * Names of the attributes framework-res defines; filterValues keeps android: attributes found
     * in this set and renames all others.
     */
    static Set<String> frameworkAttrs;

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path framework = Paths.get(args[1]);
        target = base.resolve("target");
        // Must come after the assignment of target, because frameworkAttrs writes and reads its
        // cache there.
        frameworkAttrs = frameworkAttrs(framework);

        List<Path> mainAars = list(target.resolve("aars/main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // An AAR that is also a main dependency is dropped from the test list by file name, so its
        // classes are extracted only into target/classes.
        List<Path> testAars = list(target.resolve("aars/test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Path assets = target.resolve("merged-assets");
        // Recreated on every run so the assets of a removed dependency do not survive. Main AAR
        // assets are copied in first and the app's last, and a file at the same path is
        // overwritten, so the app's copy wins.
        deleteTree(assets);
        Files.createDirectories(assets);
        for (Path aar : mainAars) unpack(aar, target.resolve("classes"), resDirs, packages, assets);
        // Passing null for the collections makes unpack stop after extracting classes, so test
        // AARs add no resources, packages or assets.
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"), null, null, null);

        Path appRes = target.resolve("app-res/res");
        // Cleared first so resources deleted from src/main/res do not linger in the filtered copy.
        deleteTree(appRes);
        if (Files.isDirectory(base.resolve("src/main/res"))) filterRes(base.resolve("src/main/res"), appRes);
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // For aapt, the -S folders listed first take precedence, so the app's filtered res
        // overrides the libraries. --auto-add-overlay still lets the later folders add resources
        // the app lacks. -m creates package folders under -J for R.java, and -F writes the
        // resource APK.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework.toString(), "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-A", assets.toString(), "-S", appRes.toString()));
        // Library folders follow in sorted AAR file-name order, so among libraries the earlier
        // name wins a conflict.
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        // This name is never passed as an extra package, even when an AAR declares it.
        packages.remove("com.app.ui");
        cmd.add("--extra-packages");
        // aapt takes the extra packages as one colon-separated argument and writes an R class for
        // each.
        cmd.add(String.join(":", packages));
        cmd.add("--output-text-symbols");
        cmd.add(target.toString());
        // aapt's output goes straight to the build log, and a non-zero exit stops the build with
        // an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    /**
     * A missing folder gives an empty list rather than an error. Sorting by path keeps the AAR
     * order, and with it the -S order, the same on every run.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Attribute names that framework-res defines, read from aapt's dump. */
    static Set<String> frameworkAttrs(Path framework) throws Exception {
        Path cache = target.resolve("framework-attrs.txt");
        if (!Files.exists(cache)) {
            // Merging stderr into stdout lets the single readAllBytes drain all of aapt's output
            // before waitFor, so the process cannot stall on a full error pipe.
            Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
            Set<String> names = new TreeSet<>();
            // Only the name after android:attr/ is kept; for example, a dump line spec resource
            // 0x<hex> android:attr/textSize adds textSize.
            Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)").matcher(
                    new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) names.add(m.group(1));
            p.waitFor();
            Files.createDirectories(target);
            Files.write(cache, names);
        }
        // A HashSet gives filterValues a constant-time lookup for each attribute it rewrites.
        return new HashSet<>(Files.readAllLines(cache));
    }

    /**
     * The AAR is unpacked into target/aar/<name>, where a .done stamp, created last, marks
     * unzipping and resource filtering as complete. A separate empty marker, .aar-<name>, in the
     * classes folder records that the AAR's jars were extracted there. With the stamp present but
     * the marker missing, only the jars are extracted again from the kept folder.
     */
    static void unpack(Path aar, Path classes, List<String> resDirs, Set<String> packages, Path assets) throws IOException {
        // Only a trailing .aar is removed; for example, foo.aar gives foo.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = target.resolve("aar/" + name);
        Path stamp = out.resolve(".done");
        if (!Files.exists(stamp)) {
            // Without a stamp, the folder may hold a run that stopped midway, so it is wiped
            // before unzipping again.
            deleteTree(out);
            unzip(aar, out, false);
            Path jar = out.resolve("classes.jar");
            // The AAR's classes.jar and every jar under libs go into the same classes folder,
            // rewritten to androidx names when jetify matches the AAR's name.
            if (Files.exists(jar)) unzip(jar, classes, jetify(name));
            Path libs = out.resolve("libs");
            if (Files.isDirectory(libs)) for (Path lib : list(libs, ".jar")) unzip(lib, classes, jetify(name));
            if (Files.isDirectory(out.resolve("res"))) filterRes(out.resolve("res"), out.resolve("filtered/res"));
            Files.createFile(stamp);
        } else if (!Files.exists(classes.resolve(".aar-" + name))) {
            Path jar = out.resolve("classes.jar");
            if (Files.exists(jar)) unzip(jar, classes, jetify(name));
            Path libs = out.resolve("libs");
            if (Files.isDirectory(libs)) for (Path lib : list(libs, ".jar")) unzip(lib, classes, jetify(name));
        }
        // The folder is created here because an AAR may contain no jar at all, and the marker
        // still has to be written.
        Files.createDirectories(classes);
        Files.write(classes.resolve(".aar-" + name), new byte[0]);
        // Test AARs stop here; only main AARs contribute resources, packages and assets.
        if (resDirs == null) return;
        Path res = out.resolve("filtered/res");
        // Only the filtered copy reaches aapt, never the AAR's raw res.
        if (Files.isDirectory(res)) resDirs.add(res.toString());
        Path rtxt = out.resolve("R.txt");
        String manifest = Files.readString(out.resolve("AndroidManifest.xml"));
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        // A package is added only when the manifest has a package attribute and R.txt exists and
        // is not empty, so a library without resources gets no R class of its own.
        if (m.find() && Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(m.group(1));
        // AAR assets are merged in sorted AAR order, so a later AAR overwrites a same-named file
        // from an earlier one.
        if (Files.isDirectory(out.resolve("assets"))) copyTree(out.resolve("assets"), assets);
    }

    /**
     * Entries are filtered by name suffix and sorted; unlike list(Path), this throws when the
     * folder is missing.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Libraries published against the old support library (SmartRefreshLayout, okdownload) name
     * android.support classes; like Android's jetifier, their class files are pointed at androidx.
     */
    static boolean jetify(String aar) {
        // The prefixes are matched against the AAR file name with .aar already removed.
        return aar.startsWith("refresh-") || aar.startsWith("okdownload");
    }

    /**
     * Pairs are applied in order as substring replacements, so the ViewPager pair must stay above
     * the general android/support/v4/view/ pair. That way android/support/v4/view/ViewPager
     * becomes androidx/viewpager/widget/ViewPager, while android/support/v4/view/ViewCompat
     * becomes androidx/core/view/ViewCompat. Substring matching also rewrites descriptors such as
     * Landroid/support/annotation/NonNull; and longer names such as FragmentActivity.
     */
    static final String[][] SUPPORT = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    /** Rewrites the class names in a class file's constant pool. */
    static byte[] jetifyClass(byte[] b) throws IOException {
        // Only the constant pool is parsed. The magic number and the two version shorts are copied
        // as two ints, then each entry is copied according to its tag, and only Utf8 entries (tag
        // 1) are changed.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        // Some replacements lengthen names, so the buffer starts somewhat larger than the input.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same two-byte length and modified UTF-8 as the
                    // class file's Utf8 entries, so the rewritten string keeps a valid length
                    // prefix.
                    String v = in.readUTF();
                    for (String[] m : SUPPORT) v = v.replace(m[0], m[1]);
                    out.writeUTF(v);
                    break;
                }
                // Long and double constants take two pool slots, hence the extra i++.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // These entries hold four bytes: integer, float, field, method and
                // interface-method refs, name-and-type, dynamic and invokedynamic.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // A method handle is one kind byte plus a two-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // The remaining tags (class, string, method type, module, package) hold one
                // two-byte index.
                default: out.writeShort(in.readUnsignedShort()); break;
            }
        }
        // Everything after the pool refers to constants by index, not by byte offset, so it is
        // copied unchanged even when strings changed length.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Entries are written under dest, and an existing file is replaced, so for a shared path the
     * last jar extracted wins.
     */
    static void unzip(Path zip, Path dest, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Module descriptors and multi-release copies are skipped, so the merged folder
                // holds one plain copy of each class and no module-info.
                if (n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
                Path f = dest.resolve(n).normalize();
                // An entry whose normalized path leaves dest, such as ../x, is skipped.
                if (!f.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                // Only class files are read fully into memory and rewritten; other entries are
                // streamed through unchanged.
                if (jetify && n.endsWith(".class")) Files.write(f, jetifyClass(in.readAllBytes()));
                else Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Matches only a version qualifier at the end of the folder name; for example,
     * values-night-v31 yields 31.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)$");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

    /** Copies a res folder, rewritten to what aapt v1 (API 29) reads. */
    static void filterRes(Path from, Path to) throws IOException {
        // A first pass gathers every macro from all values folders, including folders later
        // dropped for their version, so the second pass can expand @macro/ references in any
        // folder.
        Map<String, String> macros = new HashMap<>();
        List<Path> dirs = list(from, "");
        for (Path dir : dirs) {
            if (!Files.isDirectory(dir) || !dir.getFileName().toString().startsWith("values")) continue;
            for (Path f : list(dir, ".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path dir : dirs) {
            if (!Files.isDirectory(dir)) continue;
            String dn = dir.getFileName().toString();
            Matcher v = VERSION.matcher(dn);
            // Folders without a version qualifier are always copied.
            if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) continue;
            Path out = to.resolve(dn);
            Files.createDirectories(out);
            for (Path f : list(dir, "")) {
                String fn = f.getFileName().toString();
                // Non-XML files such as images are copied byte for byte.
                if (!fn.endsWith(".xml")) { Files.copy(f, out.resolve(fn), StandardCopyOption.REPLACE_EXISTING); continue; }
                String s = Files.readString(f);
                // Macro definitions are removed here because their values are inlined in the next
                // step.
                s = MACRO.matcher(s).replaceAll("");
                for (Map.Entry<String, String> e : macros.entrySet())
                    s = s.replace("@macro/" + e.getKey(), e.getValue());
                // A declared id such as <id name="a"/> becomes <item type="id" name="a"/>.
                s = s.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                // A plain @id/ reference in an attribute becomes @+id/, so an id that is
                // referenced but never declared is created instead of failing to resolve.
                s = s.replace("\"@id/", "\"@+id/");
                if (dn.startsWith("values")) s = filterValues(s);
                Files.writeString(out.resolve(fn), s);
            }
        }
    }

    /**
     * The lazy match takes each declare-styleable block on its own, so attr rewriting never spills
     * outside a block.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[\\s\\S]*?</declare-styleable>");
    /**
     * The groups are the text before name, the android attribute name, the text after it, and a
     * slash when the tag closes itself. For example, <attr name="android:textSize"/> gives "",
     * textSize, "" and /.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>");
    /**
     * Matches dimens whose value ends in % or %p; for example, <dimen name="w">50%</dimen> becomes
     * <item type="dimen" format="fraction" name="w">50%</item>.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%p?)\\s*</dimen>");

    static String filterValues(String s) {
        // Inside styleables only, an android: attr that framework-res defines keeps its name but
        // loses any format, and any other becomes a local attr named android_<name> with float
        // format. For example, <attr name="android:fooBar" format="dimension"/> with fooBar
        // unknown gives <attr name="android_fooBar" format="float"/>. Both spellings produce a
        // styleable field name ending in _android_fooBar.
        s = replace(STYLEABLE, s, block -> replace(ANDROID_ATTR, block.group(), a -> {
            String name = a.group(2);
            // Any format attribute is stripped from the text on either side of name; for example,
            // " format=\"dimension\"" leaves an empty rest, so no extra space is added.
            String rest = (a.group(1) + " " + a.group(3)).replaceAll("\\s*format=\"[^\"]*\"", "").trim();
            rest = rest.isEmpty() ? "" : " " + rest;
            if (frameworkAttrs.contains(name)) return "<attr name=\"android:" + name + "\"" + rest + a.group(4) + ">";
            return "<attr name=\"android_" + name + "\" format=\"float\"" + rest + a.group(4) + ">";
        }));
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        return s;
    }

    interface Fn { String apply(MatchResult m); }

    /**
     * Each match is replaced by fn's result, quoted so that $ and \ in it are literal rather than
     * group references. filterValues nests two calls to rewrite the attrs inside each styleable
     * block.
     */
    static String replace(Pattern p, String s, Fn fn) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Files.walk lists a folder before its contents, starting with from itself, so to and each
     * subfolder exist before files are copied into them; existing files are replaced.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path d = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(d);
                else Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse path order puts children before their parents, so each folder is empty when it is
     * deleted; a missing folder is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
