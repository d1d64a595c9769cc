/*
 * Each public getter reads one labelled line of /proc/meminfo through readMeminfo, which drops the
 * label and the kB unit and turns kilobytes into whole megabytes. getFreeMem asks a second time,
 * for MemFree, when the first answer is "0".
 */
package com.draremex.academy.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device memory from /proc/meminfo, in megabytes as decimal text.
 */
public class MemUtils {

    private MemUtils() {
    }

    public static String getTotalMem() {
        return readMeminfo("MemTotal:");
    }

    /**
     * Memory the system can give out now (MemAvailable, or MemFree on old kernels).
     */
    public static String getFreeMem() {
        String available = readMeminfo("MemAvailable:");
        return "0".equals(available) ? readMeminfo("MemFree:") : available;
    }

    private static String readMeminfo(String key) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    String kb = line.substring(key.length()).replace("kB", "").trim();
                    // Integer division truncates, so "MemTotal:  3906252 kB" gives 3814.
                    return String.valueOf(Long.parseLong(kb) / 1024);
                }
            }
        } catch (IOException | NumberFormatException e) {
            Ln.e(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
        // Reached when the key is absent, the file cannot be read or the number does not parse;
        // getFreeMem treats this "0" as the cue for its fallback.
        return "0";
    }
}
