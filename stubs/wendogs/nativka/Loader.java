// Stand-in for the obfuscator's loader: loads libnativka.so, which sits beside it in the jar.
package wendogs.nativka;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class Loader {
    static {
        try (InputStream in = Loader.class.getResourceAsStream("libnativka.so")) {
            Path lib = Files.createTempFile("nativka", ".so");
            Files.copy(in, lib, StandardCopyOption.REPLACE_EXISTING);
            System.load(lib.toString());
            Files.delete(lib);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Binds the class's $wendogsLoader, the obfuscator's per-class setup, to an empty function. */
    public static native void registerNativesForClass(int index, Class<?> clazz);
}
