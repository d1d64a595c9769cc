package cn.dalmevia.android.channel;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the channel the app was packaged for: a file META-INF/&lt;key&gt;_&lt;channel&gt; in the APK.
 */
public class ChannelUtils {

    private ChannelUtils() {
    }

    /**
     * The channel from the APK at apkPath, or null when the APK names none.
     */
    public static String readChannelString(String apkPath, String key) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        String prefix = "META-INF/" + key + "_";
        ZipFile zip = null;
        try {
            zip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    return name.substring(prefix.length());
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
