package cn.jiajixin.nuwa.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Nuwa hot-fix library's asset helper: copies a file from the app's assets into a
 * folder and returns the copy's path.
 */
public class AssetUtils {

    public static String copyAsset(Context context, String assetName, File dir) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File outFile = new File(dir, assetName);
        InputStream in = context.getAssets().open(assetName);
        try {
            OutputStream out = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return outFile.getAbsolutePath();
    }
}
