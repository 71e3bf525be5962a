// Build step: rewrites the old support-library references in the AARs of a build-classpath list to
// AndroidX with Jetifier, as Gradle does, and points the list at the rewritten copies.
// Usage: java -cp <jetifier-processor's class path> Jetify.java <aar list> <output dir>

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TransformationResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        // args[0] names a text file that is read here and overwritten at the end with the new
        // list; args[1] is the directory the rewritten AARs go to.
        File list = new File(args[0]);
        File out = new File(args[1]);
        out.mkdirs();
        // A LinkedHashSet keeps the mappings in list order and drops an AAR that is listed twice.
        Set<FileMapping> mappings = new LinkedHashSet<>();
        List<File> aars = new ArrayList<>();
        // The whole file is trimmed, then split on the platform path separator (':' on Unix, ';'
        // on Windows), so a trailing newline does not become part of the last path.
        for (String aar : new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8).trim().split(File.pathSeparator)) {
            aars.add(new File(aar));
            // like Gradle, leave AndroidX's own libraries (and material, built on it) alone
            if (!aar.matches(".*/(androidx|com/google/android/material)/.*")) {
                mappings.add(new FileMapping(new File(aar), new File(out, new File(aar).getName())));
            }
        }
        // config, reversed, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // copyUnmodifiedLibsAlso = false, skipLibsWithAndroidXReferences = true: only old-support AARs are rewritten
        TransformationResult result = processor.transform2(mappings, false, true);
        // Keys are the input Files of the mappings, so a lookup by a File built from the same path
        // string finds its rewritten copy.
        Map<File, File> rewritten = result.getLibrariesMap();
        List<String> paths = new ArrayList<>();
        for (File aar : aars) {
            File to = rewritten.get(aar);
            // An AAR keeps its original path when it was skipped, not rewritten, or its output
            // file is absent, so the list keeps one entry per input in the same order.
            paths.add(to != null && to.isFile() ? to.getPath() : aar.getPath());
        }
        Files.write(list.toPath(), String.join(File.pathSeparator, paths).getBytes(StandardCharsets.UTF_8));
        System.out.println("jetify: " + result.getNumberOfLibsModified() + " of " + aars.size() + " AARs rewritten to AndroidX");
    }
}
