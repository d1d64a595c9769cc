package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.draremex.app.hx.HxAppContext;

/**
 * Static helpers that write the activity and fragment injectors straight into HxAppContext's
 * fields.
 */
public final class HxAppContextBinder implements MemberInjector<HxAppContext> {

  public static void bindActivityInjector(HxAppContext instance,
      ComponentInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void bindFragmentInjector(HxAppContext instance,
      ComponentInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
