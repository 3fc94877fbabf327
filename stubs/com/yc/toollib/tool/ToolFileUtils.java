// Stand-in for the crash tool library (not served by any registry): the crash-log folder and
// plain file helpers.
package com.yc.toollib.tool;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ToolFileUtils {

    public static String getCrashLogPath(Context context) {
        return new File(context.getFilesDir(), "crashLogs").getAbsolutePath();
    }

    /**
     * The text of the file at path; for a folder, the text of its files one after another.
     */
    public static String readFile2String(String path) {
        File file = new File(path);
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        StringBuilder text = new StringBuilder();
        if (files != null) {
            for (File f : files) {
                try {
                    text.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text.toString();
    }

    /**
     * Deletes everything inside the folder, keeping the folder itself.
     */
    public static void deleteAllFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteAllFiles(f);
            }
            f.delete();
        }
    }
}
