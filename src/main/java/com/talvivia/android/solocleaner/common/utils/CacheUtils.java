/*
 * Reads and writes whole text files as UTF-8. Failures show up as a null result or a log line
 * instead of an exception.
 */
package com.talvivia.android.solocleaner.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class CacheUtils {

    private CacheUtils() {
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(String path) {
        File file = new File(path);
        // The buffer is sized from the file's length at this moment. A missing file has length 0,
        // then fails to open, which gives null.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // A read may return fewer bytes than asked, so this loops. If the file shrank, only
            // the bytes actually read are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeFile(String dir, String content, String name) {
        File folder = new File(dir);
        // If the folder cannot be made, opening the file throws and the failure is only logged. An
        // existing file with that name is replaced.
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.debug("CacheUtils", "writeFile " + name + ": " + e);
        }
    }
}
