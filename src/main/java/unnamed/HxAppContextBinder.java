package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.draremex.app.hx.HxAppContext;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Static helpers that write the activity and fragment injectors straight into HxAppContext's
 * fields.
 */
public final class HxAppContextBinder implements MembersInjector<HxAppContext> {

  public static void bindActivityInjector(HxAppContext instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void bindFragmentInjector(HxAppContext instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
