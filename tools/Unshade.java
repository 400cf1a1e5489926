// Build step: kotlin-parcelize-compiler is published only against the shaded ("embeddable") Kotlin compiler, whose
// IntelliJ classes live under org.jetbrains.kotlin.com.intellij. kotlin-maven-plugin runs the plain compiler, so this
// copies the plugin jar with those references mapped back to com.intellij (ASM as bundled in kotlin-compiler).
// Usage: java -cp kotlin-compiler.jar tools/Unshade.java IN.jar OUT.jar
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;
import org.jetbrains.org.objectweb.asm.*;
import org.jetbrains.org.objectweb.asm.commons.*;

public class Unshade {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        Path out = Paths.get(args[1]);
        Files.createDirectories(out.toAbsolutePath().getParent());
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(out.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0);
                    bytes = w.toByteArray();
                }
                zo.putNextEntry(new ZipEntry(e.getName()));
                zo.write(bytes);
                zo.closeEntry();
            }
        }
    }
}
