import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Rewrites AARs built against the old Android support library to AndroidX, as an Android build's
 * Jetifier does, each in place: java -cp JETIFIER Jetify.java A.aar [B.aar ...]
 */
public class Jetify {
    public static void main(String[] args) {
        // Names that have no AndroidX twin (android.support.FILE_PROVIDER_PATHS) stay as they are.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        for (String path : args) {
            File aar = new File(path);
            File out = new File(path + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            if (!out.renameTo(aar)) {
                throw new IllegalStateException("cannot replace " + aar);
            }
        }
    }
}
