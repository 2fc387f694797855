/*
 * Lazily created singleton for file work: it writes a stream to a file, deletes recursively, and
 * copies a world folder. Errors are logged rather than thrown, so callers only learn of a failure
 * through the log or, for delete, through its return value.
 */
package torretra.kubig25.uskywars.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    private static FileUtils utils;

    public static FileUtils getUtils() {
        if (utils == null) {
            utils = new FileUtils();
        }
        return utils;
    }

    public void writeFile(InputStream in, File file) {
        // The try-with-resources closes the caller's stream, even when the copy fails.
        try (InputStream stream = in) {
            Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Utils.getUtils().log(true, "Could not write " + file.getName() + ": " + e.getMessage());
        }
    }

    public boolean delete(File file) {
        // Children are deleted first, because a directory that is not empty cannot be deleted;
        // only the result for the top file is returned.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        return file.delete();
    }

    public void copyWorld(File source, File target) {
        try {
            if (source.isDirectory()) {
                target.mkdirs();
                String[] names = source.list();
                for (String name : names) {
                    // uid.dat and session.lock are left out, so the copy is not seen as the same
                    // world and no lock is carried over.
                    if (!name.equals("uid.dat") && !name.equals("session.lock")) {
                        copyWorld(new File(source, name), new File(target, name));
                    }
                }
            } else if (source.exists()) {
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            Utils.getUtils().log(true, "Could not copy " + source.getName() + ": " + e.getMessage());
        }
    }
}
