/*
 * Turns AARs, sources and resources into inputs that a plain Maven compile and Robolectric can
 * use. main stores the project directory, the target directory and the app package in static
 * fields, then calls the steps in the order they depend on. The exploded AAR directories feed both
 * the aapt2 link and the manifest package scan, the copied source list feeds the R-usage scan, and
 * the R.txt written by the link feeds R generation. AARs are unpacked again only when their names
 * or sizes change, compiled AAR resources are reused until then, and the framework table is built
 * once.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for the Android app under Maven (run by exec-maven-plugin in generate-sources):
 * 1. unpacks the AARs in target/aars (classes into target/classes, res/assets into target/aar-exploded),
 * 2. copies src/main/java without the files listed in excluded-sources.txt into target/src-included,
 * 3. runs aapt2 over the AARs' res and src/main/res into target/resources.ap_ (with src/main/stable-ids.txt),
 * 4. writes R classes (one id set: the app's R, and thin subclasses for every other R package in use),
 * 5. writes com/android/tools/test_config.properties for Robolectric.
 * Usage: java tools/AndroidPrep.java BASEDIR APP_PACKAGE
 */
public class AndroidPrep {
    /**
     * Set at the start of main; the step methods resolve their paths against base and target, so
     * they work only after main has set them.
     */
    static Path base, target;
    static String appPkg;

    /**
     * args[0] is the project directory, made absolute so every path derived from it is absolute
     * too, including those written into the test config; args[1] is the app's package, used for
     * the app R class and the Robolectric package.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        appPkg = args[1];
        target = base.resolve("target");
        // explodeAars must run before linkResources and aarPackages, which read the directories it
        // returns; filterSources must run before sourceRPackages, which reads the files it lists.
        List<Path> aars = explodeAars();
        List<String> included = filterSources();
        Path rTxt = linkResources(aars);
        Set<String> rPackages = new TreeSet<>(aarPackages(aars));
        rPackages.addAll(sourceRPackages(included));
        writeR(rTxt, rPackages);
        writeTestConfig();
        // Does nothing when the plugin jar is absent, so builds without it still pass this step.
        unshadePlugin(target.resolve("kotlin-plugins/kotlin-parcelize-compiler.jar"),
                target.resolve("kotlin-plugins/kotlin-parcelize-compiler-unshaded.jar"));
    }

    /**
     * The served parcelize compiler plugin is built for the embeddable (shaded) compiler, while
     * kotlin-maven-plugin runs the plain one: point its class references back at com.intellij.
     */
    static void unshadePlugin(Path in, Path out) throws IOException {
        // Rebuilds only when the output is missing or not strictly newer than the input; an equal
        // timestamp counts as stale.
        if (!Files.exists(in) || (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) > 0)) return;
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream o = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                byte[] b = z.readAllBytes();
                if (e.getName().endsWith(".class")) b = unshadeClass(b);
                // A fresh entry holding only the name lets the stream work out size and CRC for
                // the rewritten bytes, whose length can differ from the original entry.
                o.putNextEntry(new ZipEntry(e.getName()));
                o.write(b);
                o.closeEntry();
            }
        }
    }

    /** Rewrites the class file's UTF-8 constants; everything after the constant pool is index-based and copied as is. */
    static byte[] unshadeClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is written back unchanged and entries keep their order, so indices start
        // at 1 and every later index still names the same constant.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // Tag 1 is CONSTANT_Utf8; readUTF and writeUTF use the class file's two-byte
                    // length and modified UTF-8, so the length is recomputed, e.g.
                    // Lorg/jetbrains/kotlin/com/intellij/psi/PsiElement; becomes
                    // Lcom/intellij/psi/PsiElement;. The replacement only shortens strings, so
                    // writeUTF stays within its 65535-byte limit.
                    out.writeUTF(in.readUTF().replace("org/jetbrains/kotlin/com/intellij", "com/intellij")
                            .replace("org.jetbrains.kotlin.com.intellij", "com.intellij"));
                    break;
                // Long (5) and Double (6) take eight bytes and two pool slots, so the index also
                // skips the slot after them.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Class, String, MethodType, Module and Package entries hold one two-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: out.writeInt(in.readInt()); // 3, 4, 9, 10, 11, 12, 17, 18
            }
        }
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    // ---------- AARs ----------
    static List<Path> explodeAars() throws IOException {
        Path dir = target.resolve("aars"), out = target.resolve("aar-exploded"), classes = target.resolve("classes");
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting by file name fixes the order of the stamp and of the returned directories,
            // which linkResources hands to aapt2 in that order; Files.list throws when target/aars
            // does not exist.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        StringBuilder stamp = new StringBuilder();
        // One line per AAR with name and byte size, e.g. "appcompat.aar 1048576"; only these are
        // compared, not contents.
        for (Path a : aars) stamp.append(a.getFileName()).append(' ').append(Files.size(a)).append('\n');
        Path stampFile = out.resolve(".stamp");
        // The .aar-classes marker must also exist, so emptying target/classes alone forces a fresh
        // unpack even when the stamp matches.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp.toString())
                && Files.exists(classes.resolve(".aar-classes"))) {
            return exploded(aars);
        }
        Files.createDirectories(classes);
        for (Path a : aars) {
            Path d = out.resolve(name(a));
            // Clears this AAR's earlier extraction so files dropped from a new version do not
            // linger.
            deleteTree(d);
            Files.createDirectories(d);
            try (ZipFile z = new ZipFile(a.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { unjarClasses(in, classes); }
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml")) {
                        Path p = d.resolve(n);
                        Files.createDirectories(p.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            inlineMacros(d.resolve("res"));
            // Deleting the cached compiled zip makes linkResources compile this AAR's resources
            // again.
            Files.deleteIfExists(target.resolve("aapt2").resolve(name(a) + ".zip"));
        }
        Files.writeString(classes.resolve(".aar-classes"), "");
        // Needed when there are no AARs: then no per-AAR directory has created aar-exploded, and
        // writing the stamp would fail.
        Files.createDirectories(out);
        Files.writeString(stampFile, stamp.toString());
        return exploded(aars);
    }

    static List<Path> exploded(List<Path> aars) {
        // Maps each AAR to its extraction directory without checking that it exists; linkResources
        // and aarPackages test for res, assets or the manifest themselves.
        return aars.stream().map(a -> target.resolve("aar-exploded").resolve(name(a))).collect(Collectors.toList());
    }

    static String name(Path aar) {
        String n = aar.getFileName().toString();
        // Strips the four characters of ".aar", e.g. appcompat.aar gives appcompat; callers pass
        // only names ending in .aar.
        return n.substring(0, n.length() - 4);
    }

    static void unjarClasses(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // META-INF is dropped except *.kotlin_module files, which the Kotlin compiler reads to
            // find top-level declarations in these classes.
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path p = classes.resolve(n);
            Files.createDirectories(p.getParent());
            // Copies just the current entry; with REPLACE_EXISTING a file present in several jars
            // ends up as the one unpacked last.
            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt2 here predates <macro>: replace @macro/x by the macro's body and drop the definitions. */
    static void inlineMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Matches one definition together with its leading whitespace, so removing it leaves no
        // blank line; the body must contain no "<", e.g. <macro name="m">@color/x</macro> maps m
        // to @color/x.
        Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Map<String, String> macros = new HashMap<>();
        for (Path p : xmls) {
            Matcher m = def.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        if (macros.isEmpty()) return;
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path p : xmls) {
            String s = Files.readString(p), t = def.matcher(s).replaceAll("");
            // Up to five passes expand macros whose body names another macro, e.g. @macro/a to
            // @macro/b to @color/x takes two passes; an unknown name is kept as written, so such a
            // file stops after five passes.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                // quoteReplacement keeps a dollar sign or backslash in a body literal instead of
                // reading it as a group reference.
                t = use.matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            }
            if (!t.equals(s)) Files.writeString(p, t);
        }
    }

    static List<String> aarPackages(List<Path> dirs) throws IOException {
        List<String> pkgs = new ArrayList<>();
        // The first package attribute found in the manifest names the AAR's R package; manifests
        // without one add nothing.
        Pattern p = Pattern.compile("package=\"([^\"]+)\"");
        for (Path d : dirs) {
            Path m = d.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Matcher x = p.matcher(Files.readString(m));
            if (x.find()) pkgs.add(x.group(1));
        }
        return pkgs;
    }

    // ---------- sources ----------
    static List<String> filterSources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src-included");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("excluded-sources.txt");
        // Each non-blank line not starting with # is a path relative to src/main/java with forward
        // slashes, e.g. a/b/Foo.java, compared exactly, without patterns.
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
            }
        }
        // Starting from an empty copy keeps files excluded or deleted since the last run out of
        // the build.
        deleteTree(out);
        List<String> included = new ArrayList<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path o = out.resolve(rel);
                Files.createDirectories(o.getParent());
                Files.copy(p, o);
                included.add(rel);
            }
        }
        return included;
    }

    /** Packages whose sources use R: imported as x.y.R, written as x.y.R.type.name, or R of the file's own package. */
    static Set<String> sourceRPackages(List<String> included) throws IOException {
        Set<String> pkgs = new TreeSet<>();
        // Matches "import a.b.R;" and "import a.b.R.id;", capturing a.b; the package must start
        // with a lower-case letter.
        Pattern imp = Pattern.compile("^import\\s+([a-z][\\w.]*)\\.R(\\.\\w+)?;?\\s*$", Pattern.MULTILINE);
        // Matches fully qualified uses such as a.b.R.layout.main, capturing a.b; at least two
        // package segments are required.
        Pattern qual = Pattern.compile("\\b([a-z]\\w*(?:\\.[a-z]\\w*)+)\\.R\\.(?:id|layout|string|drawable|color|dimen|style|styleable|attr|font|raw|anim|array|bool|integer|menu|mipmap|xml|animator|plurals|interpolator|transition)\\b");
        Pattern pkg = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        // An R not preceded by a letter, digit, underscore or dot and followed by a resource type,
        // e.g. R.id.button.
        Pattern bare = Pattern.compile("(?<![\\w.])R\\.(?:id|layout|string|drawable|color|dimen|style|styleable|attr|font|raw|anim|array|bool|integer|menu|mipmap|xml)\\.");
        for (String rel : included) {
            String s = Files.readString(base.resolve("src/main/java").resolve(rel));
            Matcher m = imp.matcher(s);
            boolean imported = false;
            while (m.find()) { pkgs.add(m.group(1)); imported = true; }
            m = qual.matcher(s);
            while (m.find()) if (!m.group(1).equals("android")) pkgs.add(m.group(1));
            Matcher p = pkg.matcher(s);
            // A file that imports no R but uses R.type. refers to its own package's R, so that
            // package is added, e.g. a file in a.b.ui using R.id.x adds a.b.ui.
            if (!imported && p.find() && bare.matcher(s).find()) pkgs.add(p.group(1));
        }
        // Framework R classes come from the platform jar, so android and its subpackages never get
        // a generated R.
        pkgs.removeIf(x -> x.startsWith("android.") || x.equals("android"));
        return pkgs;
    }

    // ---------- resources ----------
    static Path linkResources(List<Path> aars) throws Exception {
        Path aapt = target.resolve("aapt2");
        Files.createDirectories(aapt);
        // -I supplies the framework table; the link writes resources.ap_, which Robolectric loads,
        // and R.txt, which writeR reads; --auto-add-overlay lets -R inputs add new resources, not
        // only override, and --no-version-vectors turns off aapt2's automatic versioning of vector
        // drawables.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", target.resolve("resources.ap_").toString(),
                "-I", frameworkApk().toString(), "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--output-text-symbols", target.resolve("R.txt").toString(), "--auto-add-overlay", "--no-version-vectors"));
        for (Path d : aars) {
            Path res = d.resolve("res"), zip = aapt.resolve(d.getFileName() + ".zip");
            if (Files.isDirectory(res)) {
                // An AAR is compiled only when its zip is missing; explodeAars deletes that zip
                // whenever it unpacks the AAR again.
                if (!Files.exists(zip)) run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
                link.add("-R");
                link.add(zip.toString());
            }
            if (Files.isDirectory(d.resolve("assets"))) {
                link.add("-A");
                link.add(d.resolve("assets").toString());
            }
        }
        // The app's resources are compiled on every run and passed after all AARs, so on conflicts
        // they override AAR resources, as the last -R input wins.
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path zip = aapt.resolve("app.zip");
            Files.deleteIfExists(zip);
            run("aapt2", "compile", "--dir", appRes.toString(), "-o", zip.toString());
            link.add("-R");
            link.add(zip.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            link.add("-A");
            link.add(base.resolve("src/main/assets").toString());
        }
        Path stable = base.resolve("src/main/stable-ids.txt");
        if (Files.exists(stable)) {
            link.add("--stable-ids");
            link.add(stable.toString());
        }
        run(link.toArray(new String[0]));
        return target.resolve("R.txt");
    }

    /** Framework table for aapt2 -I: AndroidManifest.xml + resources.arsc of android-all 14 (unpacked by Maven). */
    static Path frameworkApk() throws IOException {
        Path apk = target.resolve("framework-res.apk"), dir = target.resolve("framework");
        // Built once and reused; target/framework must hold both files, else readAllBytes throws.
        if (Files.exists(apk)) return apk;
        try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
                ZipEntry e = new ZipEntry(n);
                byte[] b = Files.readAllBytes(dir.resolve(n));
                if (n.endsWith(".arsc")) { // aapt2 wants the table stored, not deflated
                    // A STORED entry needs size and CRC set before putNextEntry, or
                    // ZipOutputStream throws a ZipException.
                    e.setMethod(ZipEntry.STORED);
                    e.setSize(b.length);
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    e.setCrc(crc.getValue());
                }
                z.putNextEntry(e);
                z.write(b);
                z.closeEntry();
            }
        }
        return apk;
    }

    static void run(String... cmd) throws Exception {
        // stderr is merged into stdout and read fully before waitFor, so a chatty aapt2 cannot
        // block on a full pipe; on success the output is discarded.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd).substring(0, 200));
        }
    }

    // ---------- R classes ----------
    static void writeR(Path rTxt, Set<String> packages) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : Files.readAllLines(rTxt)) {
            // R.txt lines look like "int id button 0x7f080001" or "int[] styleable Foo {
            // 0x7f010001, 0x7f010002 }"; the limit of 4 keeps the value with its spaces in f[3].
            String[] f = l.split(" ", 4);
            StringBuilder b = types.computeIfAbsent(f[1], k -> new StringBuilder());
            if (f[0].equals("int[]")) {
                // The braces of an int[] value already form a Java array initializer.
                b.append("    public static final int[] ").append(f[2]).append(" = ").append(f[3]).append(";\n");
            } else {
                b.append("    public static final int ").append(f[2]).append(" = ").append(f[3]).append(";\n");
            }
        }
        Path gen = target.resolve("generated-sources/r");
        // Regenerated from scratch so R classes of packages no longer in use disappear.
        deleteTree(gen);
        StringBuilder app = new StringBuilder("package " + appPkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            // App R types are public, non-final and have a protected constructor so the R classes
            // of other packages can extend them.
            app.append("  public static class ").append(t.getKey()).append(" {\n    protected ").append(t.getKey())
                    .append("() {}\n").append(t.getValue()).append("  }\n");
        }
        writeJava(gen, appPkg, app.append("}\n").toString());
        // Each other package gets an R whose nested types extend the app's, so a.b.R.id.x reaches
        // the app's constant through inheritance and all packages share one id set.
        for (String pkg : packages) {
            if (pkg.equals(appPkg)) continue;
            StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String t : types.keySet()) {
                b.append("  public static final class ").append(t).append(" extends ").append(appPkg).append(".R.")
                        .append(t).append(" {}\n");
            }
            writeJava(gen, pkg, b.append("}\n").toString());
        }
    }

    static void writeJava(Path gen, String pkg, String text) throws IOException {
        Path p = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    static void writeTestConfig() throws IOException {
        Path p = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(p.getParent());
        // Robolectric reads these to find the manifest, the linked resources and the package of R;
        // the paths are absolute because base is.
        Files.writeString(p, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPkg + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parent, so each directory is empty when
            // deleted.
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
