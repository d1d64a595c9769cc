package cn.dalmevia.android.downloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Network state checks of the downloader: whether any network is connected, whether it is Wi-Fi,
 * and a toast when downloads run over the mobile network.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isInWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Tells the user that downloads use the mobile network; says nothing on Wi-Fi or offline.
     */
    public static void showIn234NetworkTypeToast(Context context) {
        if (isNetworkAvailable(context) && !isInWifi(context)) {
            Toast.makeText(context, R.string.download_in_234g, Toast.LENGTH_SHORT).show();
        }
    }
}
