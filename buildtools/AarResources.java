/*
 * Build step (run by exec-maven-plugin with the JDK's source launcher, before compiling): unpacks
 * the AARs that Maven resolved, puts their classes on the class path, links the app's and the
 * libraries' resources with Debian's aapt into target/resources.ap_, and writes the R classes of
 * the library packages. The hand-kept R classes under src/main/java keep their ids: they are
 * pinned through a generated public.xml, and the build fails where aapt's table disagrees.
 *
 * aapt v1 insists that type 0x01 is attr, while the kept R has anim at 0x01 and attr at 0x04, so
 * the two are pinned swapped and swapped back afterwards in the table, the compiled XML files and
 * the generated R sources.
 *
 * Arguments: the project's folder, framework-res.apk.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Shared state for the whole run: base and target are set once at the top of main, and unpack and
 * other helpers read target, so main must set them before calling any helper.
 */
public class AarResources {
    /**
     * Paths relative to src/main/java. Each file is read to build the pins and later compared with
     * aapt's R source at the same relative path. A generated R at one of these paths is never
     * written to generated-sources.
     */
    static final String[] KEPT_R = {
            "com/example/kolkataff/R.java", "androidx/cardview/R.java", "androidx/navigation/common/R.java"};

    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        List<String> aars = readList(target.resolve("aars.txt"));
        List<String> testOnly = readList(target.resolve("test-aars.txt"));
        // A test AAR that is also a main dependency is dropped here, so its classes go only into
        // classes and not into test-classes as well.
        testOnly.removeAll(aars);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : aars) {
            Path dir = unpack(Paths.get(aar), target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                resDirs.add(res);
                // Only AARs that have a res folder add a package. The list feeds --extra-packages,
                // so aapt writes one R class per library package.
                packages.add(manifestPackage(dir));
            }
        }
        // Test-only AARs give only their classes; their res folders are not added to resDirs and
        // are not linked.
        for (String aar : testOnly) unpack(Paths.get(aar), target.resolve("test-classes"));

        Path appRes = base.resolve("src/main/res");
        Path pins = target.resolve("pins");
        // pins is emptied first because it sits in the scanned list below, so ids.xml and
        // public.xml from an earlier run must not feed this run's id scan.
        deleteTree(pins);
        Files.createDirectories(pins.resolve("values"));
        Set<String> ids = new TreeSet<>();
        // This same list, in this order, is scanned for ids, searched by definedResources and
        // passed to aapt as -S folders.
        List<Path> all = new ArrayList<>(List.of(appRes, pins));
        all.addAll(resDirs);
        for (Path r : all)
            for (Path f : files(r))
                if (f.toString().endsWith(".xml")) ids.addAll(matches(read(f), "@\\+?id/(\\w+)", 1));
        // aapt v1 can pin an id, or take a forward @id reference, only where values define it
        StringBuilder idXml = new StringBuilder("<resources>\n");
        for (String id : ids) idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        write(pins.resolve("values/ids.xml"), idXml.append("</resources>\n").toString());
        // This runs after ids.xml is written, so the item entries there count as defined ids and
        // can be pinned.
        Map<String, Set<String>> defined = definedResources(all);

        StringBuilder pub = new StringBuilder("<resources>\n");
        Map<String, String> pinned = new HashMap<>();
        for (String kept : KEPT_R) {
            for (Map.Entry<String, Object> e : parseR(read(base.resolve("src/main/java").resolve(kept))).entrySet()) {
                String type = e.getKey().substring(0, e.getKey().indexOf('.'));
                String field = e.getKey().substring(type.length() + 1);
                // Styleable entries are arrays of attr ids or index numbers, not ids of their own,
                // and an int[] field has no single id, so neither is pinned.
                if (type.equals("styleable") || !(e.getValue() instanceof Integer)) continue;
                // R field names have dots turned into underscores, so the resource name is found
                // by comparing with dots replaced; for example, style Theme.Foo matches field
                // Theme_Foo. A field with no defined resource behind it is not pinned.
                String name = defined.getOrDefault(type, Set.of()).stream()
                        .filter(n -> n.replace('.', '_').equals(field)).findFirst().orElse(null);
                if (name == null) continue;
                // The pin is written swapped, because aapt must see attr at type 1. For example, a
                // kept anim id 0x7f010003 is pinned as 0x7f040003.
                String id = String.format("0x%08x", swapType((Integer) e.getValue()));
                // A resource kept in several R files is written to public.xml only once. The build
                // stops if two of those files give it different ids.
                String before = pinned.put(type + "/" + name, id);
                if (before != null && !before.equals(id)) throw new IllegalStateException("two ids for " + type + "/" + name);
                if (before == null) pub.append("  <public type=\"").append(type).append("\" name=\"").append(name)
                        .append("\" id=\"").append(id).append("\"/>\n");
            }
        }
        write(pins.resolve("values/public.xml"), pub.append("</resources>\n").toString());

        Path gen = target.resolve("aapt-r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--no-crunch", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes.toString()));
        for (Path r : all) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-m", "-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's messages straight into the build output. A nonzero exit stops the
        // build before any file is swapped.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The package is swapped back before the R sources are read, but the two steps are
        // independent: swapApk touches only resources.ap_, and swapSource below handles the Java
        // text.
        swapApk(target.resolve("resources.ap_"));
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        List<String> keptList = Arrays.asList(KEPT_R);
        List<String> errors = new ArrayList<>();
        // Every generated R source is swapped back first, so kept and generated values are
        // compared in the final layout, with anim at 0x01 and attr at 0x04.
        for (Path f : files(gen)) {
            String rel = gen.relativize(f).toString().replace('\\', '/');
            String src = swapSource(read(f));
            // A kept file is only checked against aapt's output. The hand-kept source stays the
            // one that gets compiled.
            if (keptList.contains(rel)) {
                errors.addAll(compare(rel, parseR(read(base.resolve("src/main/java").resolve(rel))), parseR(src)));
            } else {
                Files.createDirectories(out.resolve(rel).getParent());
                write(out.resolve(rel), src);
            }
        }
        // All differences are printed first, so one failing run lists every mismatch and not just
        // the first.
        if (!errors.isEmpty()) {
            errors.forEach(System.err::println);
            throw new IllegalStateException(errors.size() + " kept R values differ from aapt's table");
        }
    }

    /**
     * A missing list file gives an empty list. The list is returned mutable because main calls
     * removeAll on it. Entries are split on the platform path separator, and blank ones are
     * dropped.
     */
    static List<String> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        return Arrays.stream(read(f).trim().split(File.pathSeparator)).filter(s -> !s.isEmpty())
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /** Unzips an AAR once, rewrites the aapt2-only syntax of its values, copies its classes. */
    static Path unpack(Path aar, Path classes) throws IOException {
        // The unpack folder is named after the file without .aar. The .unpacked marker makes later
        // runs skip unzipping and rewriting.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path done = dir.resolve(".unpacked");
        if (!Files.exists(done)) {
            // A folder without the marker may hold a partial unpack from a failed run, so it is
            // removed and unzipped from scratch.
            deleteTree(dir);
            unzip(aar, dir, e -> true);
            if (Files.isDirectory(dir.resolve("res"))) {
                try (Stream<Path> s = Files.list(dir.resolve("res"))) {
                    for (Path d : s.collect(Collectors.toList()))
                        if (d.getFileName().toString().matches(".*-v3\\d.*")) deleteTree(d);
                }
                for (Path f : files(dir.resolve("res"))) {
                    if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                    String x = read(f), y = rewriteValues(x);
                    // A file is rewritten only when the rewrite changed something.
                    if (!x.equals(y)) write(f, y);
                }
            }
            // The marker is written last, so any failure earlier in this block leaves no marker
            // and the next run unpacks again.
            write(done, "");
        }
        // Classes are copied out on every run, even when the unpack itself was skipped, and they
        // overwrite existing files.
        Files.createDirectories(classes);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(files(dir.resolve("libs")));
        for (Path jar : jars) unzip(jar, classes, e -> e.getName().endsWith(".class"));
        return dir;
    }

    static String rewriteValues(String x) {
        // This turns an id element into the item form; for example, <id name="a"/> becomes <item
        // type="id" name="a"/>.
        x = x.replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The format attribute is dropped from attr elements that name an android: attribute,
        // whether format comes before or after the name.
        x = x.replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr format=\"[^\"]*\" (name=\"android:\\w+\")", "<attr $1");
        // A percentage dimen becomes a fraction item; for example, <dimen name="w">50%</dimen>
        // becomes <item name="w" type="dimen" format="fraction">50%</item>.
        x = x.replaceAll("<dimen name=\"(\\w+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // a declare-styleable may name the same attr twice
        Matcher m = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            // Within one styleable block, only the first self-closing attr of each name is kept.
            // Later ones are removed together with the whitespace in front of them.
            Matcher a = Pattern.compile("\\s*<attr name=\"([^\"]+)\"[^>]*/>").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) a.appendReplacement(block, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(block);
            // quoteReplacement keeps any $ or \ in the block literal rather than reading it as a
            // group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** type -> names of every resource that the res folders define. */
    static Map<String, Set<String>> definedResources(List<Path> dirs) throws IOException {
        Map<String, Set<String>> out = new HashMap<>();
        // Value elements are matched by tag. Names starting with android: belong to the framework
        // and are skipped. The string-array and integer-array tags are filed under array.
        Pattern value = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|fraction|drawable)\\s[^>]*?name=\"([^\"]+)\"");
        Pattern item = Pattern.compile("<item\\s([^>]*)>");
        for (Path dir : dirs) {
            for (Path f : files(dir)) {
                String folder = f.getParent().getFileName().toString();
                // The type is the folder name up to its first dash: drawable-hdpi gives drawable,
                // and values-v21 gives values.
                String type = folder.split("-")[0];
                // A file that is not XML, such as a PNG, is read as empty text. Its name still
                // registers it below.
                String text = f.toString().endsWith(".xml") ? read(f) : "";
                if (type.equals("values")) {
                    Matcher m = value.matcher(text);
                    while (m.find()) {
                        String t = m.group(1).endsWith("array") ? "array" : m.group(1);
                        if (!m.group(2).startsWith("android:")) out.computeIfAbsent(t, k -> new HashSet<>()).add(m.group(2));
                    }
                    m = item.matcher(text);
                    while (m.find()) {
                        String t = attr(m.group(1), "type"), n = attr(m.group(1), "name");
                        if (t != null && n != null) out.computeIfAbsent(t, k -> new HashSet<>()).add(n);
                    }
                } else {
                    String n = f.getFileName().toString();
                    // The resource name is the file name up to its first dot, so bg.9.png gives
                    // bg.
                    out.computeIfAbsent(type, k -> new HashSet<>()).add(n.substring(0, n.indexOf('.')));
                }
                // @+id declarations from every file, in values or not, are added to the id type.
                out.computeIfAbsent("id", k -> new HashSet<>()).addAll(matches(text, "@\\+id/(\\w+)", 1));
            }
        }
        return out;
    }

    static String attr(String tag, String name) {
        // The leading \b keeps a longer attribute ending in the same letters, such as xtype="..."
        // when looking for type, from matching.
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]+)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    /** "type.name" -> Integer or int[] for every field of an R source. */
    static Map<String, Object> parseR(String src) {
        Map<String, Object> out = new LinkedHashMap<>();
        // The pattern matches either a class header, which sets the type for the fields after it,
        // or an int or int[] field. A field with no initializer is stored as 0.
        Matcher m = Pattern.compile("class (\\w+)|public static (?:final )?int(\\[\\])? (\\w+)\\s*(?:=\\s*([^;]+))?;", Pattern.DOTALL).matcher(src);
        String type = null;
        while (m.find()) {
            if (m.group(1) != null) { type = m.group(1); continue; }
            String v = m.group(4) == null ? "0" : m.group(4).trim();
            Object value;
            if (m.group(2) != null) {
                // Braces and whitespace are removed and the rest is split on commas. An empty
                // initializer gives a zero-length array.
                value = Arrays.stream(v.replaceAll("[{}\\s]", "").split(",")).filter(s -> !s.isEmpty())
                        .mapToInt(AarResources::parseInt).toArray();
            } else value = parseInt(v);
            out.put(type + "." + m.group(3), value);
        }
        return out;
    }

    static int parseInt(String s) {
        // Hex goes through Long and is then narrowed, so ids at 0x80000000 and above wrap into
        // negative ints. For example, "0x7f010002" gives 2130771970.
        return s.startsWith("0x") ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s);
    }

    static List<String> compare(String file, Map<String, Object> kept, Map<String, Object> aapt) {
        List<String> errors = new ArrayList<>();
        for (Map.Entry<String, Object> e : kept.entrySet()) {
            Object theirs = aapt.get(e.getKey());
            // Only fields that both sides have are compared. A kept field that aapt did not
            // generate is not reported.
            if (theirs == null) continue;
            boolean same = e.getValue() instanceof int[] ? Arrays.equals((int[]) e.getValue(), (int[]) theirs)
                    : e.getValue().equals(theirs);
            if (!same) errors.add(file + ": " + e.getKey() + " is kept as " + show(e.getValue()) + " but aapt gave " + show(theirs));
        }
        return errors;
    }

    static String show(Object v) {
        return v instanceof int[] ? Arrays.toString((int[]) v) : String.format("0x%08x", (Integer) v);
    }

    /**
     * Only ids of package 0x7f are changed, and only their type byte 1 or 4. For example,
     * 0x7f010005 becomes 0x7f040005 and back again, while 0x01010000 stays as it is.
     */
    static int swapType(int v) {
        if (v >>> 24 != 0x7f) return v;
        int t = (v >>> 16) & 0xff;
        return t == 1 ? (v & 0xff00ffff) | 0x40000 : t == 4 ? (v & 0xff00ffff) | 0x10000 : v;
    }

    static String swapSource(String src) {
        // The swap is made in one pass over the text, so a value changed from 0x7f01 to 0x7f04 is
        // not matched again and swapped back.
        Matcher m = Pattern.compile("0x7f0([14])").matcher(src);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, m.group(1).equals("1") ? "0x7f04" : "0x7f01");
        m.appendTail(sb);
        return sb.toString();
    }

    /** Swaps types 1 and 4 in resources.arsc and in every compiled XML file of the package. */
    static void swapApk(Path apk) throws IOException {
        // The rewritten package goes to a sibling file first and replaces the original only after
        // every entry has been copied.
        Path tmp = apk.resolveSibling("resources.ap_.tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry n = new ZipEntry(e.getName());
                // ZipOutputStream needs the size and CRC of a STORED entry before the entry is
                // written. All other entries get the stream's default compression.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapTable(ByteBuffer b) {
        // The header size at offset 2 gives the first child chunk, and the total size at offset 4
        // bounds the walk. Chunk type 0x0200 is a package.
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.getInt(4)) {
            if (b.getShort(pos) == 0x0200) swapPackage(b, pos);
            pos += b.getInt(pos + 4);
        }
    }

    static void swapPackage(ByteBuffer b, int p) {
        // The type-strings offset sits at byte 268 of the package header. Swapping entries 0 and 3
        // of that pool's offset array swaps the names of type ids 1 and 4, since ids count from 1.
        int pool = p + b.getInt(p + 268);
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 12));
        b.putInt(offsets + 12, first);
        int end = p + b.getInt(p + 4);
        for (int c = p + (b.getShort(p + 2) & 0xffff); c < end; c += b.getInt(c + 4)) {
            int type = b.getShort(c);
            // Only type chunks (0x0201) and type-spec chunks (0x0202) carry a type id, at byte 8.
            // 5 - id turns 1 into 4 and 4 into 1.
            if (type != 0x0201 && type != 0x0202) continue;
            int id = b.get(c + 8);
            if (id == 1 || id == 4) b.put(c + 8, (byte) (5 - id));
            if (type != 0x0201) continue;
            // In a type chunk, the entry count is at offset 12 and the start of the entry data at
            // offset 16. The 32-bit offset array follows the chunk header, and -1 marks an absent
            // entry.
            int count = b.getInt(c + 12), entries = c + b.getInt(c + 16), offs = c + (b.getShort(c + 2) & 0xffff);
            for (int i = 0; i < count; i++) {
                int off = b.getInt(offs + 4 * i);
                if (off == -1) continue;
                int e = entries + off, size = b.getShort(e) & 0xffff;
                // Flag bit 1 marks a map entry. Its parent id is at offset 8 and its map count at
                // offset 12. Each 12-byte map holds an attr id, then a value. A plain entry holds
                // one value right after its header.
                if ((b.getShort(e + 2) & 1) != 0) {
                    swapInt(b, e + 8);
                    int maps = b.getInt(e + 12);
                    for (int k = 0; k < maps; k++) {
                        int m = e + size + 12 * k;
                        swapInt(b, m);
                        swapValue(b, m + 4);
                    }
                } else swapValue(b, e + size);
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int c = b.getShort(2) & 0xffff; c < end; c += b.getInt(c + 4)) {
            int type = b.getShort(c), size = b.getInt(c + 4), header = b.getShort(c + 2) & 0xffff;
            // Chunk 0x0180 is the resource map of attr ids. In 0x0102, start-element attributes
            // are described by their start, size and count at offsets 8, 10 and 12 of the
            // extension, with each typed value 12 bytes into its attribute. In 0x0104, CDATA's
            // typed value follows its string index.
            if (type == 0x0180) {
                for (int i = c + header; i < c + size; i += 4) swapInt(b, i);
            } else if (type == 0x0102) {
                int ext = c + header;
                int start = b.getShort(ext + 8) & 0xffff, step = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + start + step * i + 12);
            } else if (type == 0x0104) {
                swapValue(b, c + header + 4);
            }
        }
    }

    /** A Res_value: references and attribute references carry resource ids. */
    static void swapValue(ByteBuffer b, int v) {
        // The data type is byte 3 of a Res_value. Types 1, 2, 7 and 8 are references, attribute
        // references and their dynamic forms, and they carry an id at offset 4.
        int dataType = b.get(v + 3);
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) swapInt(b, v + 4);
    }

    static void swapInt(ByteBuffer b, int at) {
        b.putInt(at, swapType(b.getInt(at)));
    }

    static String manifestPackage(Path dir) throws IOException {
        // The package is read from the unpacked AAR's manifest as text. An AAR without a package
        // attribute stops the build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
        if (!m.find()) throw new IllegalStateException("no package in " + dir);
        return m.group(1);
    }

    static List<String> matches(String text, String regex, int group) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) out.add(m.group(group));
        return out;
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<ZipEntry> which) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !which.test(e)) continue;
                Path f = to.resolve(e.getName()).normalize();
                // Entries whose paths resolve outside the target folder, such as ../x, are
                // skipped.
                if (!f.startsWith(to)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> files(Path dir) throws IOException {
        // A missing folder gives an empty list. Files starting with a dot, such as the .unpacked
        // marker, are skipped. Sorting makes the order of the -S scans and of the generated output
        // the same for the same input.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).filter(f -> !f.getFileName().toString().startsWith("."))
                    .sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Paths are sorted in reverse, so each folder's contents are deleted before the folder
            // itself.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void write(Path f, String s) throws IOException {
        Files.write(f, s.getBytes(StandardCharsets.UTF_8));
    }
}
