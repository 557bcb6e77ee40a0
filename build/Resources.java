// Build step (run by build/prepare.sh with `java build/Resources.java <target>`, after the AARs are unpacked):
// one aapt (v1) call compiles src/main/res together with the res of every compile AAR and makes
//   <target>/generated-sources/r/**/R.java   R of com.peldeto.mym, of each AAR package, and of every other package
//                                            whose R the code names without a first-commit R.java
//   <target>/res/resources.ap_               the resource apk Robolectric loads (binary resources mode)
//   <target>/generated-test-resources/com/android/tools/test_config.properties   tells Robolectric where they are
// aapt v1 can't read some current AAR resource syntax, so the AAR res is rewritten first under <target>/res/aar/.
// It links against the framework resources of android-all 14 (<target>/framework/android-all-res.jar, copied by
// Maven): Debian's framework-res.apk (Android 10) lacks newer attributes and aapt v1 can't read android-all 15's.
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

public class Resources {
    static final String APP_PACKAGE = "com.peldeto.mym";
    static Path root, target, work;

    public static void main(String[] args) throws Exception {
        root = Paths.get("").toAbsolutePath();
        target = Paths.get(args[0]).toAbsolutePath();
        work = target.resolve("res");
        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        Path appRes = root.resolve("src/main/res");
        Path assets = root.resolve("src/main/assets");
        Path frameworkJar = target.resolve("framework/android-all-res.jar");

        // compile AARs (test AARs are unpacked beside them but stay out), the most dependent first:
        // an AAR's R.txt holds its dependencies' symbols too, so a longer R.txt means a later place in the chain
        List<Aar> aars = new ArrayList<>();
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            for (Path p : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                String name = p.getFileName().toString().replaceAll("\\.aar$", "");
                aars.add(new Aar(name, target.resolve("aar").resolve(name)));
            }
        }
        aars.sort(Comparator.comparingInt((Aar a) -> -a.symbols.size()).thenComparing(a -> a.name));

        // packages whose R the code names: `import x.y.R` or `x.y.R.type.name`
        Set<String> named = codeNamedPackages();

        // skip all when nothing changed
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        fingerprint(md, root.resolve("build/Resources.java"));
        fingerprint(md, manifest);
        fingerprint(md, appRes);
        fingerprint(md, assets);
        fingerprint(md, frameworkJar);
        for (Aar a : aars) { fingerprint(md, a.dir.resolve("res")); fingerprint(md, a.dir.resolve("R.txt")); }
        md.update(String.join(",", named).getBytes(StandardCharsets.UTF_8));
        md.update(target.toString().getBytes(StandardCharsets.UTF_8));
        String stamp = HexFormat.of().formatHex(md.digest());
        Path stampFile = work.resolve(".stamp");
        Path apk = work.resolve("resources.ap_");
        Path rOut = target.resolve("generated-sources/r");
        Path props = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
                && Files.exists(props) && Files.isDirectory(rOut)) {
            System.out.println("[resources] up to date");
            return;
        }
        Files.deleteIfExists(stampFile);

        // 1. AAR res, rewritten for aapt v1
        Path aarRes = work.resolve("aar");
        deleteTree(aarRes);
        Map<String, String> macros = new HashMap<>();
        for (Aar a : aars) if (a.hasRes()) collectMacros(a.dir.resolve("res"), macros);
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Aar a : aars) {
            if (!a.hasRes()) continue;
            Path to = aarRes.resolve(a.name);
            if (rewriteRes(a.dir.resolve("res"), to, macros) > 0) resDirs.add(to);
        }

        // ids that layouts name as @id/x before (or without) any @+id/x: aapt v1 wants them declared first
        Set<String> ids = new TreeSet<>();
        for (Path d : resDirs) for (Path f : files(d)) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = ID_REF.matcher(Files.readString(f));
            while (m.find()) ids.add(m.group(1));
        }
        Path idRes = work.resolve("ids");
        deleteTree(idRes);
        Files.createDirectories(idRes.resolve("values"));
        Files.writeString(idRes.resolve("values/ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + ids.stream().map(i -> "    <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining())
                + "</resources>\n");
        resDirs.add(idRes);

        // 2. the manifest Robolectric reads: the app's own (AAR components are not merged in)
        Path merged = work.resolve("AndroidManifest.xml");
        Files.createDirectories(work);
        Files.copy(manifest, merged, StandardCopyOption.REPLACE_EXISTING);

        // 3. aapt
        Path gen = work.resolve("gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", merged.toString(), "-I", frameworkJar.toString(), "-F", apk.toString(), "-J", gen.toString(),
                "--output-text-symbols", work.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.print(out);
            System.err.println("[resources] aapt failed (exit " + rc + ")");
            System.exit(1);
        }
        if (!out.isBlank()) System.out.print(out);

        // 4. R.java: the app's from aapt; the others from the same symbols (R.txt), an AAR package with only the
        // symbols its own R.txt lists, a package the code names with all of them
        deleteTree(rOut);
        Path appR = files(gen).stream().filter(f -> f.getFileName().toString().equals("R.java")).findFirst()
                .orElseThrow(); // Debian's aapt writes it at the top of -J, others in package folders
        Path appROut = rOut.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appROut.getParent());
        Files.copy(appR, appROut);
        List<Symbol> all = readSymbols(work.resolve("R.txt"));
        Map<String, Set<String>> packages = new TreeMap<>();
        for (Aar a : aars) {
            if (a.pkg == null || a.symbols.isEmpty()) continue;
            packages.computeIfAbsent(a.pkg, k -> new HashSet<>()).addAll(a.symbols);
        }
        for (String n : named) packages.put(n, null); // null: all symbols
        packages.remove(APP_PACKAGE);
        for (Map.Entry<String, Set<String>> e : packages.entrySet()) writeR(rOut, e.getKey(), all, e.getValue());

        // 5. where Robolectric finds them
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + esc(merged) + "\n"
                + "android_resource_apk=" + esc(apk) + "\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + esc(assets) + "\n" : "")
                + "android_custom_package=" + APP_PACKAGE + "\n");
        Files.writeString(stampFile, stamp);
        System.out.println("[resources] " + resDirs.size() + " res folders, " + all.size() + " symbols, R for "
                + (packages.size() + 1) + " packages");
    }

    // ---------------------------------------------------------------- AARs

    static class Aar {
        final String name; final Path dir; final String pkg; final Set<String> symbols = new HashSet<>();
        Aar(String name, Path dir) throws IOException {
            this.name = name; this.dir = dir;
            Path m = dir.resolve("AndroidManifest.xml");
            String pkg = null;
            if (Files.exists(m)) {
                Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
                if (mm.find()) pkg = mm.group(1);
            }
            this.pkg = pkg;
            Path r = dir.resolve("R.txt");
            if (Files.exists(r)) for (String l : Files.readAllLines(r)) {
                String[] f = l.trim().split("\\s+");
                if (f.length >= 3) symbols.add(f[1] + " " + f[2]);
            }
        }
        boolean hasRes() { return Files.isDirectory(dir.resolve("res")); }
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : files(res)) {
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
            Path t = to.resolve(from.relativize(f).toString());
            Files.createDirectories(t.getParent());
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (f.toString().endsWith(".xml")) {
                String s = Files.readString(f);
                String r = values ? rewriteValues(s) : s;
                r = expandMacros(r, macros);
                if (!r.equals(s)) { Files.writeString(t, r); continue; }
            }
            try { Files.createLink(t, f); } catch (IOException | UnsupportedOperationException e) { Files.copy(f, t); }
        }
        return files.size();
    }

    static final Pattern ID_REF = Pattern.compile("@id/([A-Za-z0-9_.]+)");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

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
    static final Pattern QUALIFIED_R = Pattern.compile("\\b((?:[a-z_][\\w]*\\.)+[a-z_]\\w*)\\.R\\.[a-z]+\\.");

    /** Packages whose R the sources name and that have no first-commit R.java (nor are the framework's). */
    static Set<String> codeNamedPackages() throws IOException {
        Set<String> found = new TreeSet<>();
        for (String dir : List.of("src/main/java", "stubs")) {
            Path d = root.resolve(dir);
            if (!Files.isDirectory(d)) continue;
            for (Path f : files(d)) {
                String n = f.toString();
                if (!n.endsWith(".kt") && !n.endsWith(".java")) continue;
                String s = Files.readString(f);
                if (!s.contains(".R")) continue;
                Matcher m = IMPORT_R.matcher(s);
                while (m.find()) found.add(m.group(1));
                m = QUALIFIED_R.matcher(s);
                while (m.find()) found.add(m.group(1));
            }
        }
        found.removeIf(p -> p.equals("android") || p.startsWith("android.") || p.equals(APP_PACKAGE)
                || Files.exists(root.resolve("src/main/java").resolve(p.replace('.', '/')).resolve("R.java")));
        return found;
    }

    static class Symbol {
        final String javaType, type, name, value;
        Symbol(String javaType, String type, String name, String value) {
            this.javaType = javaType; this.type = type; this.name = name; this.value = value;
        }
    }

    static List<Symbol> readSymbols(Path rTxt) throws IOException {
        List<Symbol> l = new ArrayList<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) l.add(new Symbol(f[0], f[1], f[2], f[3]));
        }
        return l;
    }

    /** Writes pkg.R with the symbols whose "type name" is in {@code keep} (all when null). */
    static void writeR(Path out, String pkg, List<Symbol> all, Set<String> keep) throws IOException {
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (Symbol s : all) {
            if (keep != null && !keep.contains(s.type + " " + s.name)) continue;
            StringBuilder c = classes.computeIfAbsent(s.type, k -> new StringBuilder());
            c.append("    public static final ").append(s.javaType).append(' ').append(s.name).append(" = ")
             .append(s.javaType.equals("int[]") ? s.value.replace("{ ", "{").replace(" }", "}") : s.value)
             .append(";\n");
        }
        StringBuilder b = new StringBuilder("/* Generated by build/Resources.java from aapt's symbols. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : classes.entrySet())
            b.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        b.append("}\n");
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, b);
    }

    // ---------------------------------------------------------------- files

    static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void fingerprint(MessageDigest md, Path p) throws IOException {
        List<Path> l = Files.isDirectory(p) ? files(p) : Files.exists(p) ? List.of(p) : List.of();
        md.update(p.toString().getBytes(StandardCharsets.UTF_8));
        for (Path f : l) {
            md.update((f + " " + Files.size(f) + " " + Files.getLastModifiedTime(f).toMillis() + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static String esc(Path p) { return p.toString().replace("\\", "\\\\").replace(":", "\\:"); }
}
