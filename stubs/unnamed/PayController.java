package unnamed;

import android.app.Activity;
import android.content.Context;

import com.draremex.academy.main.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's pay controller: the application context and the pay
 * screens open at the moment. Cancelling or finishing closes those screens; no payment is made
 * here, so the order stays unpaid.
 */
public final class PayController {
    private static final PayController INSTANCE = new PayController();

    private final List<Activity> payActivities = new ArrayList<>();

    private PayController() {
    }

    public static PayController getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public synchronized void addActivity(Activity activity) {
        if (!payActivities.contains(activity)) {
            payActivities.add(activity);
        }
    }

    /**
     * Ends the pay unpaid: the pay screens close.
     */
    public void cancelPay() {
        finishAll();
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(payActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        payActivities.clear();
    }
}
