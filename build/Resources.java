// Build step (run by build/prepare.sh with `java build/Resources.java <target> <build type>`, after the AARs are
// unpacked):
// one aapt (v1) call compiles src/main/res together with the res of every compile AAR and makes
//   <target>/generated-sources/r/**/R.java   R of com.peldeto.mym, of each AAR package, and of every other package
//                                            whose R the code names without a first-commit R.java
//   <target>/res/resources.ap_               the resource apk Robolectric loads (binary resources mode)
//   <target>/res/resources-debug.ap_         the same for the developer build: src/debug/res over src/main/res
//                                            (build type "debug"; Robolectric loads it when that is the build type)
//   <target>/generated-test-resources/com/android/tools/test_config.properties   tells Robolectric where they are
// aapt v1 can't read some current AAR resource syntax, so the AAR res is rewritten first under <target>/res/aar/.
// It links against the framework resources of android-all 14 (<target>/framework/android-all-res.jar, copied by
// Maven): Debian's framework-res.apk (Android 10) lacks newer attributes and aapt v1 can't read android-all 15's.
// Feature splits: each src/main/res-<feature> folder becomes <target>/classes/splits/<feature>.apk with the package
// id and resource ids of com.peldeto.mym.<feature>.R (first commit); see Splits below.
// Nothing runs again while the inputs are unchanged.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Builds the Android resources that JVM tests load. Compile AARs are gathered and ordered, and
 * their res is rewritten for aapt v1. aapt then runs twice over the same folders: once for main
 * res, and once with src/debug/res placed first. The first run's R.java and R.txt are the only
 * source of ids, so the app R, every other generated R and the view-id classes all agree on each
 * id. Splits links each feature folder against that run's apk, and Patch renumbers the result to
 * the package id the feature's R.java names. The static root, target and work are set at the start
 * of main and read by the helpers, so they depend on main running first.
 */
public class Resources {
    /**
     * Package of the R that aapt writes. It is dropped from the named packages so that no second R
     * is generated for it, it is the prefix of sub-packages that get id aliases, and it is the
     * package in each split manifest and in the Robolectric properties.
     */
    static final String APP_PACKAGE = "com.peldeto.mym";
    /** Dynamic features, each with a first-commit R.java in com.peldeto.mym.<feature> and its own package id. */
    static final List<String> FEATURES = List.of("vehicle", "assistance", "remote", "smartapps", "maintenance", "dealer",
            "tmts", "onlyyou", "o2x", "plp", "evrouting", "sps");
    /**
     * root is the directory the script runs in, which main treats as the project root. target
     * comes from the first argument, and work is target/res, which holds every intermediate file
     * and the stamp.
     */
    static Path root, target, work;

    public static void main(String[] args) throws Exception {
        root = Paths.get("").toAbsolutePath();
        // The first argument is required. The build type in the second falls back to release, and
        // only the exact string debug selects the developer apk later.
        target = Paths.get(args[0]).toAbsolutePath();
        work = target.resolve("res");
        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        Path appRes = root.resolve("src/main/res");
        Path debugRes = root.resolve("src/debug/res");
        String buildType = args.length > 1 ? args[1] : "release";
        Path assets = root.resolve("src/main/assets");
        Path frameworkJar = target.resolve("framework/android-all-res.jar");

        // compile AARs (test AARs are unpacked beside them but stay out), the most dependent first:
        // an AAR's R.txt holds its dependencies' symbols too, so a longer R.txt means a later place in the chain
        List<Aar> aars = new ArrayList<>();
        // Each <name>.aar in target/aars stands for its unpacked folder target/aar/<name>, from
        // which Aar reads the manifest and R.txt. Files.list fails when target/aars is missing, so
        // the AARs must be unpacked first.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            for (Path p : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                String name = p.getFileName().toString().replaceAll("\\.aar$", "");
                aars.add(new Aar(name, target.resolve("aar").resolve(name)));
            }
        }
        // the old support library (android.support.*) is there for its classes only: AndroidX declares its
        // resources again, in newer formats that clash with the old ones
        aars.removeIf(a -> a.pkg != null && a.pkg.startsWith("android.support."));
        // The negated count sorts in descending order and the name breaks ties, so the order is
        // stable between runs. For example, an AAR with 900 R.txt symbols comes before one with
        // 40. This is also the order of the AAR -S folders that follow the app's own.
        aars.sort(Comparator.comparingInt((Aar a) -> -a.symbols.size()).thenComparing(a -> a.name));

        // packages whose R the code names: `import x.y.R` or `x.y.R.type.name`
        Set<String> named = codeNamedPackages();

        // skip all when nothing changed
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The digest covers paths, sizes and modification times, not file contents. It includes
        // this script itself, so editing the script reruns the step.
        fingerprint(md, root.resolve("build/Resources.java"));
        fingerprint(md, manifest);
        fingerprint(md, appRes);
        fingerprint(md, assets);
        fingerprint(md, debugRes);
        md.update(buildType.getBytes(StandardCharsets.UTF_8));
        fingerprint(md, frameworkJar);
        for (Aar a : aars) { fingerprint(md, a.dir.resolve("res")); fingerprint(md, a.dir.resolve("R.txt")); }
        for (String f : FEATURES) {
            fingerprint(md, root.resolve("src/main/res-" + f));
            fingerprint(md, root.resolve("src/main/java/com/peldeto/mym/" + f + "/R.java"));
        }
        // The named packages, the receiver-free manifest and the target path are hashed as text,
        // because each of them decides what gets written.
        md.update(String.join(",", named).getBytes(StandardCharsets.UTF_8));
        String testManifest = manifestForTests(Files.readString(manifest));
        md.update(testManifest.getBytes(StandardCharsets.UTF_8));
        md.update(target.toString().getBytes(StandardCharsets.UTF_8));
        String stamp = HexFormat.of().formatHex(md.digest());
        Path stampFile = work.resolve(".stamp");
        Path apk = work.resolve("resources.ap_");
        Path rOut = target.resolve("generated-sources/r");
        Path props = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Path splitsOut = target.resolve("classes/splits");
        // Skipping needs an equal stamp and every output present, including a split apk for each
        // feature that has a res folder. Deleting any output therefore forces a full rerun even
        // when the inputs are unchanged.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
                && Files.exists(props) && Files.isDirectory(rOut) && FEATURES.stream().allMatch(f ->
                    !Files.isDirectory(root.resolve("src/main/res-" + f)) || Files.exists(splitsOut.resolve(f + ".apk")))) {
            System.out.println("[resources] up to date");
            return;
        }
        // The stamp is removed before any work and written back only as the last step. A run that
        // fails midway leaves no stamp, so the next run starts over.
        Files.deleteIfExists(stampFile);

        // 1. AAR res, rewritten for aapt v1
        Path aarRes = work.resolve("aar");
        deleteTree(aarRes);
        // Macros from all AARs go into one map before any rewrite, because one AAR's res may use a
        // macro that another AAR defines. A name defined twice keeps the value from the AAR that
        // comes later in the sorted order.
        Map<String, String> macros = new HashMap<>();
        for (Aar a : aars) if (a.hasRes()) collectMacros(a.dir.resolve("res"), macros);
        List<Path> resDirs = new ArrayList<>();
        // The app's folder is the first -S, ahead of the AAR copies and the generated ids folder.
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Aar a : aars) {
            if (!a.hasRes()) continue;
            Path to = aarRes.resolve(a.name);
            // rewriteRes returns the number of files it placed, so an AAR whose res folder holds
            // no files adds no -S folder.
            if (rewriteRes(a.dir.resolve("res"), to, macros) > 0) resDirs.add(to);
        }

        // ids that layouts name as @id/x before (or without) any @+id/x: aapt v1 wants them declared first
        Set<String> ids = new TreeSet<>();
        // ID_REF needs '@' directly before 'id/', so '@+id/x' and '@android:id/x' are not
        // collected. An id that is also created with @+id elsewhere is still listed; the set keeps
        // one sorted entry per name.
        for (Path d : resDirs) for (Path f : files(d)) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = ID_REF.matcher(Files.readString(f));
            while (m.find()) ids.add(m.group(1));
        }
        Path idRes = work.resolve("ids");
        deleteTree(idRes);
        Files.createDirectories(idRes.resolve("values"));
        // Each collected name becomes an item of type id in a generated values folder, which is
        // the last -S folder. An empty set still writes a valid empty resources file.
        Files.writeString(idRes.resolve("values/ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + ids.stream().map(i -> "    <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining())
                + "</resources>\n");
        resDirs.add(idRes);

        // 2. the manifest Robolectric reads: the app's own (AAR components are not merged in), without receivers
        Path merged = work.resolve("AndroidManifest.xml");
        Files.createDirectories(work);
        // This is the source manifest with its receiver elements removed, and it is the -M input
        // of both aapt calls as well as the manifest Robolectric reads.
        Files.writeString(merged, testManifest);

        // 3. aapt
        Path gen = work.resolve("gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -J writes the app R.java into gen, and --output-text-symbols writes R.txt into work;
        // step 4 reads both. The -F apk is the base that Splits links each feature against.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", merged.toString(), "-I", frameworkJar.toString(), "-F", apk.toString(), "-J", gen.toString(),
                "--output-text-symbols", work.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor, so aapt cannot block on a full
        // pipe. On success it is printed only when it is not blank.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.print(out);
            System.err.println("[resources] aapt failed (exit " + rc + ")");
            System.exit(1);
        }
        if (!out.isBlank()) System.out.print(out);
        // the developer build: the same call with src/debug/res first (aapt takes the first match), no R
        Path debugApk = work.resolve("resources-debug.ap_");
        // The debug command is the first one with -J and the symbols option removed, -F pointed at
        // the debug apk, and src/debug/res put before the other folders. For example, [... -F
        // resources.ap_ -J gen --output-text-symbols work -S main -S aarX -S ids -A assets]
        // becomes [... -F resources-debug.ap_ -S debug -S main -S aarX -S ids -A assets].
        List<String> debugCmd = new ArrayList<>(cmd.subList(0, cmd.indexOf("-J")));
        debugCmd.set(debugCmd.indexOf("-F") + 1, debugApk.toString());
        debugCmd.addAll(List.of("-S", debugRes.toString()));
        debugCmd.addAll(cmd.subList(cmd.indexOf("--output-text-symbols") + 2, cmd.size()));
        // A failure here stops the build before any R is written, so the stamp stays absent.
        if (new ProcessBuilder(debugCmd).inheritIO().start().waitFor() != 0) {
            System.err.println("[resources] aapt failed for the developer build");
            System.exit(1);
        }

        // 4. R.java: the app's from aapt; the others from the same symbols (R.txt), an AAR package with only the
        // symbols its own R.txt lists, a package the code names with all of them
        deleteTree(rOut);
        // The first R.java in sorted walk order under gen is taken. orElseThrow ends the run when
        // aapt wrote none.
        Path appR = files(gen).stream().filter(f -> f.getFileName().toString().equals("R.java")).findFirst()
                .orElseThrow(); // Debian's aapt writes it at the top of -J, others in package folders
        Path appROut = rOut.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appROut.getParent());
        // Before it is written, the app R gets the ViewIds, MyopelViewIds and FlavorViewIds copies
        // of its id class.
        Files.writeString(appROut, withIdAliases(Files.readString(appR)));
        // R.txt holds every symbol of the app and of all AAR res, with the ids aapt gave them.
        // Each R written from it below therefore uses the same ids as the app R.
        List<Symbol> all = readSymbols(work.resolve("R.txt"));
        Map<String, Set<String>> packages = new TreeMap<>();
        // An AAR package gets the union of the R.txt symbols of every AAR that declares that
        // package. An AAR with no package or no symbols gets no R.
        for (Aar a : aars) {
            if (a.pkg == null || a.symbols.isEmpty()) continue;
            packages.computeIfAbsent(a.pkg, k -> new HashSet<>()).addAll(a.symbols);
        }
        for (String n : named) packages.put(n, null); // null: all symbols
        // A code-named package replaces any AAR entry with the full symbol set. The app package is
        // removed however it got in, because its R came from aapt above.
        packages.remove(APP_PACKAGE);
        for (Map.Entry<String, Set<String>> e : packages.entrySet()) writeR(rOut, e.getKey(), all, e.getValue());
        // Both classes are cut from the aliased app R. idClass still finds the original id class
        // there, because the aliases have different names.
        writeIdClass(rOut, APP_PACKAGE, "ViewIds", Files.readString(appROut));
        writeIdClass(rOut, APP_PACKAGE + ".myopel", "MyopelViewIds", Files.readString(appROut));

        // 5. feature splits: src/main/res-<feature>, ids as in the feature's first-commit R.java
        Splits.build(apk, frameworkJar, splitsOut);

        // 6. where Robolectric finds them
        Files.createDirectories(props.getParent());
        // The resource apk is the debug one only when the build type is exactly debug. The assets
        // line is left out when there is no assets folder.
        Files.writeString(props, "android_merged_manifest=" + esc(merged) + "\n"
                + "android_resource_apk=" + esc(buildType.equals("debug") ? debugApk : apk) + "\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + esc(assets) + "\n" : "")
                + "android_custom_package=" + APP_PACKAGE + "\n");
        // Writing the stamp last marks the outputs as complete.
        Files.writeString(stampFile, stamp);
        // The package count adds one for the app R, which packages no longer holds.
        System.out.println("[resources] " + resDirs.size() + " res folders, " + all.size() + " symbols, R for "
                + (packages.size() + 1) + " packages");
    }

    // Robolectric creates every receiver the manifest declares before Application.onCreate; a device creates one
    // only for a broadcast, after onCreate (the app's receivers look up Koin, which onCreate starts)
    static final Pattern RECEIVER = Pattern.compile("\\s*<receiver\\b(?:[^>]*/>|.*?</receiver>)", Pattern.DOTALL);

    static String manifestForTests(String m) {
        return RECEIVER.matcher(m).replaceAll("");
    }

    // ---------------------------------------------------------------- AARs

    static class Aar {
        /**
         * pkg is null when the AAR has no manifest or no package attribute. symbols holds 'type
         * name' pairs from R.txt, so the same name in two types stays two entries. Its size is
         * what main sorts on.
         */
        final String name; final Path dir; final String pkg; final Set<String> symbols = new HashSet<>();
        Aar(String name, Path dir) throws IOException {
            this.name = name; this.dir = dir;
            Path m = dir.resolve("AndroidManifest.xml");
            String pkg = null;
            if (Files.exists(m)) {
                // The first package="..." found in the manifest text is taken.
                Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
                if (mm.find()) pkg = mm.group(1);
            }
            this.pkg = pkg;
            Path r = dir.resolve("R.txt");
            // Lines with fewer than three fields are skipped. A styleable int[] line still yields
            // its type and name from the first three fields.
            if (Files.exists(r)) for (String l : Files.readAllLines(r)) {
                String[] f = l.trim().split("\\s+");
                if (f.length >= 3) symbols.add(f[1] + " " + f[2]);
            }
        }
        boolean hasRes() { return Files.isDirectory(dir.resolve("res")); }
    }

    /**
     * Captures a macro's name, and its body up to the first </macro>.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : files(res)) {
            // Only XML files whose parent folder name starts with values are scanned, so macros in
            // other folders are ignored.
            if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static String expandMacros(String s, Map<String, String> macros) {
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) throw new IllegalStateException("undefined macro " + m.group(1));
                m.appendReplacement(b, Matcher.quoteReplacement(v));
            }
            m.appendTail(b);
            s = b.toString();
        }
        return s;
    }

    /** Copies an AAR's res to {@code to}: files as hard links, XML rewritten where aapt v1 needs it. */
    static int rewriteRes(Path from, Path to, Map<String, String> macros) throws IOException {
        List<Path> files = files(from);
        for (Path f : files) {
            // Every file is mirrored at the same relative path under to. An XML file that the
            // rewrite leaves unchanged falls through to the link like any other file.
            Path t = to.resolve(from.relativize(f).toString());
            Files.createDirectories(t.getParent());
            // This is decided by the immediate parent folder, so qualified folders such as
            // values-night count too.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (f.toString().endsWith(".xml")) {
                String s = Files.readString(f);
                // Layouts and other non-values XML skip rewriteValues but still get macro
                // expansion.
                String r = values ? rewriteValues(s) : s;
                r = expandMacros(r, macros);
                if (!r.equals(s)) { Files.writeString(t, r); continue; }
            }
            // A hard link avoids copying, and when the file system refuses it the file is copied
            // instead. Both fail on an existing target, which deleting the aar folder in main
            // rules out.
            try { Files.createLink(t, f); } catch (IOException | UnsupportedOperationException e) { Files.copy(f, t); }
        }
        // The count includes linked and rewritten files alike.
        return files.size();
    }

    static final Pattern ID_REF = Pattern.compile("@id/([A-Za-z0-9_.]+)");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * An attr matches either as a self-closing tag or up to its first </attr>, with its name in
     * group 1.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    /**
     * For example, <dimen name="w">30%</dimen> becomes <item type="dimen" name="w">30%</item>,
     * while a 16dp dimen is left as it is. The empty <id ...></id> form is handled before the
     * general one, so it becomes a self-closing item.
     */
    static String rewriteValues(String s) {
        // <macro> is aapt2's compile-time alias: its uses are expanded, the definitions go
        s = MACRO.matcher(s).replaceAll("");
        // <id name=".."/> and <font name="..">..</font> are aapt2's short forms of <item type="..">
        s = s.replaceAll("<id(\\s[^>]*?)/>", "<item type=\"id\"$1/>")
             .replaceAll("<id(\\s[^>]*?)>\\s*</id>", "<item type=\"id\"$1/>")
             .replaceAll("<id(\\s[^>]*?)>(.*?)</id>", "<item type=\"id\"$1>$2</item>")
             .replaceAll("<font(\\s[^>]*?)>(.*?)</font>", "<item type=\"font\"$1>$2</item>")
        // a fraction (30%) as <dimen> is aapt2's: aapt v1 takes it as <item type="dimen">
             .replaceAll("<dimen(\\s[^>]*?)>(\\s*[-0-9.]+%p?\\s*)</dimen>", "<item type=\"dimen\"$1>$2</item>");
        // in a declare-styleable: an attr named twice, or a framework attr given a format, fails in aapt v1
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder b = new StringBuilder();
        // seen is per styleable, so the same attr in two styleables is kept in both. Within one
        // styleable the first occurrence stays, later ones are dropped, and an android: attr that
        // stays loses its format. For example, two <attr name="c" format="color"/> plus an
        // android:text with format="string" leave one c and a bare android:text.
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = STYLEABLE_ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceFirst("\\s+format=\"[^\"]*\"", "");
                a.appendReplacement(body, Matcher.quoteReplacement(attr));
            }
            a.appendTail(body);
            m.appendReplacement(b, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(b);
        return b.toString();
    }

    // ---------------------------------------------------------------- R

    static final Pattern IMPORT_R = Pattern.compile("^import\\s+([a-zA-Z_][\\w.]*)\\.R\\s*;?\\s*$", Pattern.MULTILINE);
    /**
     * QUALIFIED_R needs two or more lowercase-led segments before .R.<type>., so com.x.R.string.a
     * gives com.x. IMPORT_R takes a whole-line import with or without a semicolon, which also
     * covers Kotlin files.
     */
    static final Pattern QUALIFIED_R = Pattern.compile("\\b((?:[a-z_][\\w]*\\.)+[a-z_]\\w*)\\.R\\.[a-z]+\\.");

    /** Packages whose R the sources name and that have no first-commit R.java (nor are the framework's). */
    static Set<String> codeNamedPackages() throws IOException {
        // The sorted set fixes the order in which the packages are joined into the fingerprint.
        Set<String> found = new TreeSet<>();
        // Sources under stubs count as well as the app's own.
        for (String dir : List.of("src/main/java", "stubs")) {
            Path d = root.resolve(dir);
            if (!Files.isDirectory(d)) continue;
            for (Path f : files(d)) {
                String n = f.toString();
                if (!n.endsWith(".kt") && !n.endsWith(".java")) continue;
                String s = Files.readString(f);
                // A quick test that skips files containing no '.R' before the regexes run.
                if (!s.contains(".R")) continue;
                Matcher m = IMPORT_R.matcher(s);
                while (m.find()) found.add(m.group(1));
                m = QUALIFIED_R.matcher(s);
                while (m.find()) found.add(m.group(1));
            }
        }
        // Framework packages, the app package, and any package that has an R.java under
        // src/main/java are left out, so no second R is generated for a package that already has
        // one.
        found.removeIf(p -> p.equals("android") || p.startsWith("android.") || p.equals(APP_PACKAGE)
                || Files.exists(root.resolve("src/main/java").resolve(p.replace('.', '/')).resolve("R.java")));
        return found;
    }

    /**
     * One R.txt line: the Java type (int or int[]), the resource type, the name, and the value
     * text.
     */
    static class Symbol {
        final String javaType, type, name, value;
        Symbol(String javaType, String type, String name, String value) {
            this.javaType = javaType; this.type = type; this.name = name; this.value = value;
        }
    }

    /**
     * Splitting into at most four fields keeps an int[] value such as '{ 0x7f010000, 0x7f010001 }'
     * whole. Lines with fewer fields are skipped.
     */
    static List<Symbol> readSymbols(Path rTxt) throws IOException {
        List<Symbol> l = new ArrayList<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) l.add(new Symbol(f[0], f[1], f[2], f[3]));
        }
        return l;
    }

    /** The code names its view ids also as R.ViewIds, R.MyopelViewIds and R.FlavorViewIds (app). */
    static final List<String> ID_ALIASES = List.of("ViewIds", "MyopelViewIds", "FlavorViewIds");

    /**
     * The backreference makes the match end at a closing brace indented like the class line, so
     * the whole id class is taken. An R with no id class throws, which stops the run.
     */
    static String idClass(String r) {
        Matcher m = Pattern.compile("(?s)(  +)public static final class id \\{.*?\n\\1\\}\n").matcher(r);
        if (!m.find()) throw new IllegalStateException("R has no id class");
        return m.group();
    }

    /**
     * Each alias is the id class text with its header renamed, so R.ViewIds.x equals R.id.x. The
     * aliases are inserted before the last '}' in the text, which closes R.
     */
    static String withIdAliases(String r) {
        String ids = idClass(r);
        StringBuilder aliases = new StringBuilder();
        for (String alias : ID_ALIASES) aliases.append(ids.replace("class id {", "class " + alias + " {"));
        return r.substring(0, r.lastIndexOf('}')) + aliases + "}\n";
    }

    /** Writes pkg.name, a top-level class with the app's view ids. */
    static void writeIdClass(Path out, String pkg, String name, String appR) throws IOException {
        // The nested header becomes a top-level 'public final class <name>', and the lines are
        // shifted left by four spaces, so the same fields form a class of their own in pkg.
        String body = idClass(appR).replaceFirst("(?s)^ *public static final class id \\{", "public final class " + name + " {")
                .replace("\n    ", "\n").replaceAll("\n    \\}\n$", "\n}\n");
        Path f = out.resolve(pkg.replace('.', '/')).resolve(name + ".java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "/* Generated by build/Resources.java: the app's view ids. */\npackage " + pkg + ";\n\n" + body);
    }

    /** Writes pkg.R with the symbols whose "type name" is in {@code keep} (all when null). */
    static void writeR(Path out, String pkg, List<Symbol> all, Set<String> keep) throws IOException {
        // The map is keyed and sorted by resource type, so the nested classes come out
        // alphabetically while the fields keep R.txt order.
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (Symbol s : all) {
            // With keep null every symbol passes. Otherwise a symbol is written only if its 'type
            // name' is among the AAR's own R.txt entries.
            if (keep != null && !keep.contains(s.type + " " + s.name)) continue;
            StringBuilder c = classes.computeIfAbsent(s.type, k -> new StringBuilder());
            // An int[] value loses the spaces inside its braces; every other value is copied as
            // aapt wrote it.
            c.append("    public static final ").append(s.javaType).append(' ').append(s.name).append(" = ")
             .append(s.javaType.equals("int[]") ? s.value.replace("{ ", "{").replace(" }", "}") : s.value)
             .append(";\n");
        }
        StringBuilder b = new StringBuilder("/* Generated by build/Resources.java from aapt's symbols. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : classes.entrySet())
            b.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        b.append("}\n");
        // Sub-packages of the app, and the other prefix tested here, get the id aliases. This
        // happens only when they have an id class, since idClass would throw otherwise.
        String r = (pkg.startsWith(APP_PACKAGE + ".") || pkg.startsWith("com.lantera.amimobilemodule")) && classes.containsKey("id") ? withIdAliases(b.toString()) : b.toString();
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, r);
    }

    // ---------------------------------------------------------------- files

    static List<Path> files(Path dir) throws IOException {
        // A missing folder gives an empty list. Sorting makes the order the same on every run,
        // which the fingerprint relies on.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void fingerprint(MessageDigest md, Path p) throws IOException {
        // A directory contributes all of its regular files, a file contributes itself, and a
        // missing path contributes none.
        List<Path> l = Files.isDirectory(p) ? files(p) : Files.exists(p) ? List.of(p) : List.of();
        // The path is hashed even when nothing exists there. Files that later appear under it add
        // entries and change the digest.
        md.update(p.toString().getBytes(StandardCharsets.UTF_8));
        for (Path f : l) {
            // Size and modification time stand in for content, which is never read, so touching a
            // file is enough to cause a rerun.
            md.update((f + " " + Files.size(f) + " " + Files.getLastModifiedTime(f).toMillis() + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Walking in reverse order puts every child before its parent, so each folder is empty
            // by the time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * Escapes backslashes, then colons, the way the properties format reads them.
     */
    static String esc(Path p) { return p.toString().replace("\\", "\\\\").replace(":", "\\:"); }

    // ---------------------------------------------------------------- feature splits

    /**
     * One split apk per feature that has a res folder (src/main/res-<feature>): aapt --feature-of the base apk, with
     * a generated public.xml pinning the entries of the feature's first-commit R.java. aapt v1 keeps package id 0x7f
     * and numbers the feature's types after the base's (attr first), so the apk is then patched: package id, type
     * ids, the type names, and the feature's references to itself in resources.arsc and in the binary XML files.
     * The result goes to <target>/classes/splits/<feature>.apk, where the SplitCompat stand-in finds it.
     */
    static class Splits {
        /**
         * Both the work folder and the split output are cleared first. A feature whose folder was
         * removed therefore loses its old apk, even when no feature is left.
         */
        static void build(Path baseApk, Path frameworkJar, Path outDir) throws Exception {
            Path work = Resources.work.resolve("splits");
            deleteTree(work);
            deleteTree(outDir);
            List<String> present = new ArrayList<>();
            for (String f : FEATURES) if (Files.isDirectory(root.resolve("src/main/res-" + f))) present.add(f);
            if (present.isEmpty()) return;
            Files.createDirectories(work);
            Files.createDirectories(outDir);
            byte[] arsc, manifest;
            try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(baseApk.toFile())) {
                arsc = z.getInputStream(z.getEntry("resources.arsc")).readAllBytes();
                manifest = z.getInputStream(z.getEntry("AndroidManifest.xml")).readAllBytes();
            }
            Set<String> baseSymbols = new HashSet<>();
            // Holds 'type/name' for every base symbol, used to find the names a feature defines
            // that the base also has.
            for (Symbol s : readSymbols(Resources.work.resolve("R.txt"))) baseSymbols.add(s.type + "/" + s.name);
            // The highest type id in the base table; Patch uses it to tell the feature's types
            // from the base's.
            int baseTypes = maxTypeId(arsc);
            // Features are built one at a time in FEATURES order, each in its own work folder.
            for (String f : present) buildOne(f, arsc, manifest, baseSymbols, frameworkJar, baseTypes, work.resolve(f), outDir);
        }

        static void buildOne(String feature, byte[] baseArsc, byte[] baseManifest, Set<String> baseSymbols,
                             Path frameworkJar, int baseTypes, Path work, Path outDir) throws Exception {
            Path res = root.resolve("src/main/res-" + feature);
            Path rJava = root.resolve("src/main/java/com/peldeto/mym/" + feature + "/R.java");
            // the ids the first-commit R.java gives: type name -> (entry name -> id)
            Map<String, Map<String, Integer>> wanted = readRJava(rJava);
            // The package id is the top byte of the first id read, taken from the alphabetically
            // first type and name: 0x8a030001 >>> 24 is 0x8a. With no ids it is 0, and any id
            // below 0x80000000 is rejected as well.
            int pkg = wanted.values().stream().flatMap(m -> m.values().stream()).findFirst().map(i -> i >>> 24).orElse(0);
            if (pkg < 0x80) throw new IllegalStateException(rJava + " names no ids: the feature has no package id");
            // what the folder defines (files and values), so only defined entries are pinned
            Set<String> defined = definedResources(res);
            // gen-res/values is the second -S folder of the feature's aapt call, and it holds the
            // generated public.xml and ids.xml.
            Path gen = work.resolve("gen-res/values");
            Files.createDirectories(gen);
            StringBuilder pub = new StringBuilder("<resources>\n"), ids = new StringBuilder("<resources>\n");
            // Collects non-id entries that R.java lists but the folder does not define; they are
            // skipped and only reported.
            List<String> missing = new ArrayList<>();
            for (Map.Entry<String, Map<String, Integer>> t : wanted.entrySet()) {
                for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                    String type = t.getKey(), name = e.getKey();
                    int id = e.getValue();
                    // Every id in R.java is declared in ids.xml and pinned, whether or not the
                    // folder uses it. Entries of other types are pinned only when the folder
                    // defines them.
                    if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                    else if (!defined.contains(type + "/" + name)) { missing.add(type + "/" + name); continue; }
                    // aapt v1 puts attr first in a feature: type k of the feature is public type k + 1
                    int aaptId = 0x7f000000 | ((((id >> 16) & 0xff) + 1) << 16) | (id & 0xffff);
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, aaptId));
                }
            }
            // the feature is linked against a copy of the base whose resources are all public (a feature may name
            // any of them, ?attr/x too) and where the base's entries of the names the feature defines are renamed
            // (aapt v1 won't let a feature define a type/name the base has; in the feature its own one is meant)
            Set<String> own = new HashSet<>(defined);
            // own starts as everything the folder defines plus every R.java id. Ids that the
            // folder creates with @+id but R.java does not list are then dropped, and only names
            // the base also has are kept. For example, a feature string/title with a base
            // string/title stays in own, and the base copy renames its own entry to title__base.
            wanted.getOrDefault("id", Map.of()).keySet().forEach(n -> own.add("id/" + n));
            own.removeIf(r -> r.startsWith("id/") && !wanted.getOrDefault("id", Map.of()).containsKey(r.substring(3)));
            own.retainAll(baseSymbols);
            Path base = work.resolve("base.ap_");
            // The linked base is a two-entry apk holding the base manifest and the rewritten
            // table, which is what -I and --feature-of read here.
            writeZip(base, new LinkedHashMap<>(Map.of("AndroidManifest.xml", baseManifest,
                    "resources.arsc", baseCopy(baseArsc, own))));
            Files.writeString(gen.resolve("public.xml"), pub + "</resources>\n");
            Files.writeString(gen.resolve("ids.xml"), ids + "</resources>\n");
            Path manifest = work.resolve("AndroidManifest.xml");
            // The split manifest carries the app package and split=<feature>, and it declares no
            // code.
            Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + APP_PACKAGE + "\" split=\"" + feature + "\">\n  <application android:hasCode=\"false\"/>\n</manifest>\n");
            Path raw = work.resolve(feature + ".ap_");
            // There are two -S folders: the feature's res, then the generated public.xml and
            // ids.xml. R.java and R.txt go to the feature's work folder.
            List<String> cmd = List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", manifest.toString(),
                    "-S", res.toString(), "-S", work.resolve("gen-res").toString(), "-I", frameworkJar.toString(),
                    "-I", base.toString(), "--feature-of", base.toString(), "-F", raw.toString(),
                    "-J", work.toString(), "--output-text-symbols", work.toString());
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // On failure aapt's output is printed, and the exception stops the whole run before
            // the stamp is written.
            if (p.waitFor() != 0) {
                System.err.print(out);
                throw new IllegalStateException("aapt failed for feature " + feature);
            }
            // patch: 0x7f, type (baseTypes + 1 + k) -> pkg, type k; the feature's empty attr type goes
            Patch patch = new Patch(pkg, baseTypes);
            Map<String, byte[]> entries = new LinkedHashMap<>();
            // Entries keep their apk order in the map. Only the table and binary XML are changed;
            // all other entries are copied as read.
            try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(raw.toFile())) {
                for (java.util.zip.ZipEntry e : Collections.list(z.entries())) {
                    byte[] b = z.getInputStream(e).readAllBytes();
                    if (e.getName().equals("resources.arsc")) b = patch.table(b);
                    else if (e.getName().endsWith(".xml") && b.length > 8 && b[0] == 3 && b[1] == 0) patch.xml(b);
                    entries.put(e.getName(), b);
                }
            }
            // The apk is written before the id check. A mismatch fails the run with no stamp
            // written, so the next run rebuilds it.
            writeZip(outDir.resolve(feature + ".apk"), entries);
            // check the ids against R.java
            List<String> wrong = new ArrayList<>();
            // attr and styleable symbols and int[] values are not compared. Every other symbol in
            // the feature's R.txt is mapped through Patch and must equal R.java, while a name that
            // R.java lacks is passed over.
            for (Symbol s : readSymbols(work.resolve("R.txt"))) {
                if (!s.javaType.equals("int") || s.type.equals("attr") || s.type.equals("styleable")) continue;
                int got = patch.map(Integer.decode(s.value));
                Integer want = wanted.getOrDefault(s.type, Map.of()).get(s.name);
                if (want != null && want != got) wrong.add(s.type + "/" + s.name + String.format(" 0x%08x, R.java 0x%08x", got, want));
            }
            if (!wrong.isEmpty()) throw new IllegalStateException("feature " + feature + ": ids differ from R.java: " + wrong);
            // The report names at most the first five missing entries, and appends '...' when
            // there are more.
            System.out.println("[resources] split " + feature + String.format(" (0x%02x)", pkg)
                    + (missing.isEmpty() ? "" : ", " + missing.size() + " of R.java not yet defined: "
                    + missing.subList(0, Math.min(5, missing.size())) + (missing.size() > 5 ? "..." : "")));
        }

        /**
         * Reads line by line. A class line sets the current type unless the class is R itself, and
         * an 'int name = value;' or a line starting with 'name = value;' adds an entry under it.
         * Long.decode followed by the int cast keeps the bits of a value such as 0x8a030001, which
         * is too big for a positive int. Lines before the first nested class are ignored.
         */
        static Map<String, Map<String, Integer>> readRJava(Path f) throws IOException {
            Map<String, Map<String, Integer>> m = new TreeMap<>();
            String cls = null;
            Pattern c = Pattern.compile("class\\s+(\\w+)"), v = Pattern.compile("(?:int\\s+|^\\s*)(\\w+)\\s*=\\s*(-?0x[0-9a-fA-F]+|-?\\d+);"); // also "name = value;" of a static block
            for (String line : Files.readAllLines(f)) {
                Matcher cm = c.matcher(line);
                if (cm.find() && !cm.group(1).equals("R")) cls = cm.group(1);
                Matcher vm = v.matcher(line);
                if (vm.find() && cls != null) {
                    long n = Long.decode(vm.group(2));
                    int id = (int) n;
                    // The test is case-insensitive: view, an optional underscore, id, and an
                    // optional s; or id_ followed by digits. Matching classes join R.id's entries.
                    String type = cls.matches("(?i)view_?ids?|id_\\d+") ? "id" : cls; // classes named ViewIds etc. hold ids
                    m.computeIfAbsent(type, k -> new TreeMap<>()).put(vm.group(1), id);
                }
            }
            return m;
        }

        static final Pattern VALUE_NAME = Pattern.compile("<(\\w[\\w-]*)\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(?:type=\"(\\w+)\")?");

        /**
         * For a file outside values, the type is the folder name before the first '-', and the
         * name drops everything from the first dot: layout-land/main.xml gives layout/main, and
         * drawable/x.9.png gives drawable/x. Every @+id in any XML file adds id/<name>.
         */
        static Set<String> definedResources(Path res) throws IOException {
            Set<String> d = new HashSet<>();
            for (Path f : files(res)) {
                String dir = f.getParent().getFileName().toString(), type = dir.split("-")[0];
                String name = f.getFileName().toString().replaceAll("\\..*$", "");
                if (!type.equals("values")) { d.add(type + "/" + name); }
                if (!f.toString().endsWith(".xml")) continue;
                String s = Files.readString(f);
                Matcher m = Pattern.compile("@\\+id/([\\w.]+)").matcher(s);
                while (m.find()) d.add("id/" + m.group(1));
                if (!type.equals("values")) continue;
                m = Pattern.compile("<(\\w[\\w-]*)\\s([^>]*)>").matcher(s);
                // In values, each opening tag with a name attribute counts. item takes its type
                // attribute, string-array and integer-array map to array, and other tags use their
                // own name. Dots become underscores as in R, so style Theme.A gives style/Theme_A.
                while (m.find()) {
                    Matcher n = Pattern.compile("\\bname=\"([^\"]+)\"").matcher(m.group(2));
                    Matcher t = Pattern.compile("\\btype=\"([^\"]+)\"").matcher(m.group(2));
                    if (!n.find()) continue;
                    String tag = m.group(1);
                    String rt = tag.equals("item") && t.find() ? t.group(1) : tag.equals("string-array") || tag.equals("integer-array") ? "array" : tag;
                    d.add(rt + "/" + n.group(1).replace('.', '_'));
                }
            }
            return d;
        }

        /**
         * Walks the table's 0x200 package chunks and their 0x202 children, and returns the largest
         * type id byte found at offset 8. A table with no packages gives 0.
         */
        static int maxTypeId(byte[] arsc) {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(arsc).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            int max = 0;
            for (int pkg : chunks(b, 0)) if ((b.getShort(pkg) & 0xffff) == 0x200)
                for (int c : chunks(b, pkg)) if ((b.getShort(c) & 0xffff) == 0x202) max = Math.max(max, b.get(c + 8) & 0xff);
            return max;
        }

        /** Offsets of the child chunks of the chunk at {@code at}. */
        static List<Integer> chunks(java.nio.ByteBuffer b, int at) {
            List<Integer> l = new ArrayList<>();
            // Children start right after the parent's header, whose size is at offset 2. Each
            // child advances by its own size at offset 4, up to the parent's end.
            int end = at + b.getInt(at + 4);
            for (int c = at + (b.getShort(at + 2) & 0xffff); c < end; c += b.getInt(c + 4)) l.add(c);
            return l;
        }

        /** The base table with every resource public and the entries named in {@code rename} ("type/name") renamed. */
        static byte[] baseCopy(byte[] arsc, Set<String> rename) throws IOException {
            // The clone is changed in place through b and then reassembled, so every flag and
            // key-index change must happen before its chunk is copied into body.
            byte[] bytes = arsc.clone();
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // The table header is copied first; its total size is set at the end.
            out.write(bytes, 0, b.getShort(2) & 0xffff);
            for (int pkg : chunks(b, 0)) {
                // Non-package chunks, such as the global string pool, are copied unchanged.
                if ((b.getShort(pkg) & 0xffff) != 0x200) { out.write(bytes, pkg, b.getInt(pkg + 4)); continue; }
                // Offsets 268 and 276 of the package header give the type and key string pools,
                // relative to the package start.
                int hs = b.getShort(pkg + 2) & 0xffff, typeStrings = pkg + b.getInt(pkg + 268), keyStrings = pkg + b.getInt(pkg + 276);
                List<String> types = Patch.stringPool(b, typeStrings), keys = new ArrayList<>(Patch.stringPool(b, keyStrings));
                Map<String, Integer> added = new HashMap<>();
                java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
                for (int c : chunks(b, pkg)) {
                    int type = b.getShort(c) & 0xffff;
                    // The two pools are left out of body, because they are written separately
                    // after the header.
                    if (c == typeStrings || c == keyStrings) continue;
                    if (type == 0x202) {
                        int n = b.getInt(c + 12), flags = c + (b.getShort(c + 2) & 0xffff);
                        // One flags word per entry follows the chunk header. OR-ing 0x40000000
                        // into each word makes the entry public.
                        for (int i = 0; i < n; i++) b.putInt(flags + 4 * i, b.getInt(flags + 4 * i) | 0x40000000);
                    } else if (type == 0x201 && !rename.isEmpty()) {
                        // The type byte is a 1-based index into the type string pool.
                        String tn = types.get((b.get(c + 8) & 0xff) - 1);
                        int chs = b.getShort(c + 2) & 0xffff, n = b.getInt(c + 12), start = c + b.getInt(c + 16);
                        for (int i = 0; i < n; i++) {
                            // The entry offsets follow the header, and -1 marks no entry in this
                            // configuration. The key index sits 4 bytes into the entry.
                            int off = b.getInt(c + chs + 4 * i);
                            if (off == -1) continue;
                            String key = keys.get(b.getInt(start + off + 4));
                            if (!rename.contains(tn + "/" + key)) continue;
                            // One new key per renamed name is appended and reused across types and
                            // configurations. The old key stays for entries of other types that
                            // share it.
                            int k = added.computeIfAbsent(key, x -> { keys.add(x + "__base"); return keys.size() - 1; });
                            b.putInt(start + off + 4, k);
                        }
                    }
                    body.write(bytes, c, b.getInt(c + 4));
                }
                byte[] typePool = Arrays.copyOfRange(bytes, typeStrings, typeStrings + b.getInt(typeStrings + 4));
                // The key pool is rebuilt only when a key was added. Otherwise the original pool
                // bytes are reused, styles and encoding included.
                byte[] keyPool = added.isEmpty() ? Arrays.copyOfRange(bytes, keyStrings, keyStrings + b.getInt(keyStrings + 4))
                        : Patch.stringPool(keys);
                byte[] header = Arrays.copyOfRange(bytes, pkg, pkg + hs);
                java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                // The header is rewritten for the new layout: the total size, the type pool right
                // after the header, and the key pool right after the type pool.
                h.putInt(4, hs + typePool.length + keyPool.length + body.size());
                h.putInt(268, hs);
                h.putInt(276, hs + typePool.length);
                out.write(header); out.write(typePool); out.write(keyPool); out.write(body.toByteArray());
            }
            byte[] r = out.toByteArray();
            // The table size at offset 4 is set to the new total length.
            java.nio.ByteBuffer.wrap(r).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(4, r.length);
            return r;
        }

        static void writeZip(Path to, Map<String, byte[]> entries) throws IOException {
            // Entries are written in map order, and anything other than resources.arsc keeps the
            // default deflate. A stored entry needs its size, compressed size and CRC set before
            // putNextEntry.
            try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(Files.newOutputStream(to))) {
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    java.util.zip.ZipEntry ze = new java.util.zip.ZipEntry(e.getKey());
                    if (e.getKey().equals("resources.arsc")) { // stored, as Android maps it
                        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                        crc.update(e.getValue());
                        ze.setMethod(java.util.zip.ZipEntry.STORED);
                        ze.setSize(e.getValue().length);
                        ze.setCompressedSize(e.getValue().length);
                        ze.setCrc(crc.getValue());
                    }
                    z.putNextEntry(ze);
                    z.write(e.getValue());
                    z.closeEntry();
                }
            }
        }
    }

    /** Moves a feature's resources from 0x7f, types after the base's, to its own package id, types from 1. */
    static class Patch {
        /**
         * pkg is the target package id. baseTypes is the highest type id of the base table, so
         * feature types to move start at baseTypes + 2.
         */
        final int pkg, baseTypes;
        Patch(int pkg, int baseTypes) { this.pkg = pkg; this.baseTypes = baseTypes; }

        /**
         * Only ids in package 0x7f with a type above baseTypes + 1 move. With baseTypes 20 and pkg
         * 0x8a, 0x7f170003 (type 23) becomes 0x8a020003, while base ids, framework ids and type 21
         * pass through unchanged.
         */
        int map(int id) {
            int t = (id >> 16) & 0xff;
            if ((id >>> 24) == 0x7f && t > baseTypes + 1) return (pkg << 24) | ((t - baseTypes - 1) << 16) | (id & 0xffff);
            return id;
        }

        /**
         * dataType is the byte at offset 3 and data is the int at offset 4. Only the listed types
         * have their data mapped as an id, so a color or integer that looks like 0x7f... is left
         * alone.
         */
        void value(java.nio.ByteBuffer b, int at) { // Res_value: size, res0, dataType, data
            int type = b.get(at + 3) & 0xff;
            if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(at + 4, map(b.getInt(at + 4)));
        }

        void xml(byte[] bytes) {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            // Walks only the top-level chunks after the XML header.
            for (int c : Splits.chunks(b, 0)) {
                int type = b.getShort(c) & 0xffff, hs = b.getShort(c + 2) & 0xffff, size = b.getInt(c + 4);
                // In a 0x0180 chunk every 4-byte word after the header is mapped as an id.
                if (type == 0x0180) for (int i = c + hs; i < c + size; i += 4) b.putInt(i, map(b.getInt(i)));
                else if (type == 0x0102) {
                    // The attribute start, size and count come from the bytes after the header,
                    // and each attribute's typed value begins 12 bytes into that attribute.
                    int ext = c + hs, start = b.getShort(ext + 8) & 0xffff, asize = b.getShort(ext + 10) & 0xffff,
                        count = b.getShort(ext + 12) & 0xffff;
                    for (int i = 0; i < count; i++) value(b, ext + start + i * asize + 12);
                } else if (type == 0x0104) value(b, c + hs + 4);
            }
        }

        byte[] table(byte[] bytes) throws IOException {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(bytes, 0, b.getShort(2) & 0xffff); // table header, size set below
            for (int c : Splits.chunks(b, 0)) {
                // Non-package chunks are copied unchanged, and each package chunk is rebuilt by
                // pkg.
                if ((b.getShort(c) & 0xffff) != 0x200) { out.write(bytes, c, b.getInt(c + 4)); continue; }
                out.write(pkg(b, bytes, c));
            }
            byte[] r = out.toByteArray();
            java.nio.ByteBuffer.wrap(r).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(4, r.length);
            return r;
        }

        byte[] pkg(java.nio.ByteBuffer b, byte[] bytes, int at) throws IOException {
            int hs = b.getShort(at + 2) & 0xffff, typeStrings = at + b.getInt(at + 268), keyStrings = at + b.getInt(at + 276);
            List<String> oldTypes = stringPool(b, typeStrings);
            List<String> types = new ArrayList<>();
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            for (int c : Splits.chunks(b, at)) {
                int type = b.getShort(c) & 0xffff, size = b.getInt(c + 4);
                // Only 0x201 and 0x202 chunks are kept; the old string pools are replaced below.
                if (type != 0x201 && type != 0x202) continue;
                int t = b.get(c + 8) & 0xff;
                // Every type numbered up to baseTypes + 1 is dropped, not only the attr type. A
                // 0x202 chunk among them that counts entries stops the build.
                if (t <= baseTypes + 1) { // the feature's own attr type: features define no attrs
                    if (b.getInt(c + 12) != 0 && type == 0x202) throw new IllegalStateException("a feature defines attrs");
                    continue;
                }
                byte[] chunk = Arrays.copyOfRange(bytes, c, c + size);
                java.nio.ByteBuffer cb = java.nio.ByteBuffer.wrap(chunk).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                // The new number is the old one less baseTypes + 1, so with baseTypes 20, types 22
                // and 23 become 1 and 2. It is written into byte 8 of the copy.
                int nt = t - baseTypes - 1;
                cb.put(8, (byte) nt);
                while (types.size() < nt) types.add(null);
                // The type name moves along from the old pool, which is indexed from 1.
                types.set(nt - 1, oldTypes.get(t - 1));
                // Only 0x201 chunks hold entries whose ids need mapping.
                if (type == 0x201) entries(cb);
                body.write(chunk);
            }
            // A number left without a type gets a placeholder name, so the pool stays indexed by
            // type id.
            for (int i = 0; i < types.size(); i++) if (types.get(i) == null) types.set(i, "unused" + i);
            byte[] typePool = stringPool(types);
            // The key pool is copied unchanged, since entry names do not move.
            byte[] keyPool = Arrays.copyOfRange(bytes, keyStrings, keyStrings + b.getInt(keyStrings + 4));
            byte[] header = Arrays.copyOfRange(bytes, at, at + hs);
            java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            h.putInt(4, hs + typePool.length + keyPool.length + body.size());
            // Sets the package id at 8, both pool offsets, and the type count at 272; typeIdOffset
            // is cleared when the header is long enough to hold it.
            h.putInt(8, pkg);
            h.putInt(268, hs);
            h.putInt(272, types.size());
            h.putInt(276, hs + typePool.length);
            if (hs >= 288) h.putInt(284, 0); // typeIdOffset
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(header); out.write(typePool); out.write(keyPool); out.write(body.toByteArray());
            return out.toByteArray();
        }

        void entries(java.nio.ByteBuffer b) { // a ResTable_type chunk
            // Works on a chunk copy, so offsets are relative to its start. A chunk flagged sparse
            // in byte 9 is refused.
            int hs = b.getShort(2) & 0xffff, count = b.getInt(12), start = b.getInt(16);
            if ((b.get(9) & 0x01) != 0) throw new IllegalStateException("sparse type chunk");
            for (int i = 0; i < count; i++) {
                int off = b.getInt(hs + 4 * i);
                if (off == -1) continue;
                // The entry header is the size, then the flags; with bit 0 clear, a single value
                // follows right after the header.
                int e = start + off, size = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                if ((flags & 0x0001) == 0) { value(b, e + size); continue; }
                b.putInt(e + 8, map(b.getInt(e + 8))); // parent
                // A complex entry has a count at 12, then that many 12-byte items, each an
                // attribute id, which is mapped, followed by a value.
                int n = b.getInt(e + 12);
                for (int j = 0; j < n; j++) {
                    int m = e + size + 12 * j;
                    b.putInt(m, map(b.getInt(m)));
                    value(b, m + 4);
                }
            }
        }

        /**
         * Reads every string of a pool and ignores styles; flag 0x100 selects UTF-8. In UTF-8 the
         * 1- or 2-byte char count is skipped, then the byte length is read, taking two bytes when
         * its top bit is set: 0x81 0x20 gives 288 bytes. UTF-16 lengths count 2-byte units and
         * have a 4-byte form.
         */
        static List<String> stringPool(java.nio.ByteBuffer b, int at) {
            int hs = b.getShort(at + 2) & 0xffff, n = b.getInt(at + 8), flags = b.getInt(at + 16), strings = b.getInt(at + 20);
            List<String> l = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                int p = at + strings + b.getInt(at + hs + 4 * i);
                if ((flags & 0x100) != 0) { // UTF-8: char count, byte count, bytes
                    p += (b.get(p) & 0x80) != 0 ? 2 : 1;
                    int len = b.get(p) & 0xff;
                    if ((len & 0x80) != 0) { len = ((len & 0x7f) << 8) | (b.get(p + 1) & 0xff); p++; }
                    byte[] s = new byte[len];
                    b.get(p + 1, s);
                    l.add(new String(s, StandardCharsets.UTF_8));
                } else {
                    int len = b.getShort(p) & 0xffff;
                    if ((len & 0x8000) != 0) { len = ((len & 0x7fff) << 16) | (b.getShort(p + 2) & 0xffff); p += 2; }
                    byte[] s = new byte[2 * len];
                    b.get(p + 2, s);
                    l.add(new String(s, StandardCharsets.UTF_16LE));
                }
            }
            return l;
        }

        /**
         * Writes a UTF-16 pool. Each string is its unit count, the units, and a zero terminator,
         * and the data is padded to 4 bytes. The 28-byte header has no styles and zero flags. For
         * ['string', 'layout'] each string takes 16 bytes, the strings start at 36, and the pool
         * is 68 bytes.
         */
        static byte[] stringPool(List<String> strings) { // UTF-16, no styles
            java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
            int[] offsets = new int[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                offsets[i] = data.size();
                byte[] s = strings.get(i).getBytes(StandardCharsets.UTF_16LE);
                data.write(s.length / 2 & 0xff); data.write(s.length / 2 >> 8);
                data.writeBytes(s);
                data.write(0); data.write(0);
            }
            while (data.size() % 4 != 0) data.write(0);
            int start = 28 + 4 * strings.size();
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(start + data.size()).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.putShort((short) 1).putShort((short) 28).putInt(start + data.size()).putInt(strings.size()).putInt(0)
             .putInt(0).putInt(start).putInt(0);
            for (int o : offsets) b.putInt(o);
            b.put(data.toByteArray());
            return b.array();
        }
    }
}
