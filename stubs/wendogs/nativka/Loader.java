// Stand-in for the obfuscator's loader: binds each native to its Java body, the private method named after it
// with "Impl", through a trampoline of libnativka.so.
package wendogs.nativka;

import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Loader {
    private static int slot;

    static {
        try (InputStream in = Loader.class.getResourceAsStream("libnativka.so")) {
            Path lib = Files.createTempFile("nativka", ".so");
            Files.write(lib, in.readAllBytes());
            System.load(lib.toString());
            Files.delete(lib);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static synchronized void registerNativesForClass(int index, Class<?> clazz) {
        for (Method m : clazz.getDeclaredMethods()) {
            if (!Modifier.isNative(m.getModifiers())) continue;
            Class<?>[] params = m.getParameterTypes();
            String kinds = (Modifier.isStatic(m.getModifiers()) ? "S" : "N") + kind(m.getReturnType());
            for (Class<?> p : params) kinds += kind(p);
            try {
                // $wendogsLoader was the obfuscator's per-class setup: Java bodies need none.
                Method body = m.getName().equals("$wendogsLoader") ? Loader.class.getDeclaredMethod("noSetup")
                        : clazz.getDeclaredMethod(m.getName() + "Impl", params);
                String desc = MethodType.methodType(m.getReturnType(), params).toMethodDescriptorString();
                bind(clazz, m.getName(), desc, body.getDeclaringClass(), body, kinds, slot++);
            } catch (NoSuchMethodException e) {
                // A native without a body stays unbound: a call throws UnsatisfiedLinkError.
            }
        }
    }

    private static char kind(Class<?> type) { return type == void.class ? 'V' : type == boolean.class ? 'Z' : type == int.class ? 'I' : 'L'; }

    private static void noSetup() { }

    /** kinds: S(tatic) or N(onvirtual), then the return and parameter kinds: V, Z, I or L. */
    private static native void bind(Class<?> owner, String name, String desc, Class<?> bodyClass, Method body, String kinds, int slot);
}
