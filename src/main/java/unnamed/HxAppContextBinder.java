/*
 * Dagger members injector for HxAppContext. injectMembers pulls the activity and fragment
 * dispatching injectors from their providers and writes them into the instance's fields through
 * the static setters, which can also be called directly.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.draremex.app.hx.HxAppContext;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class HxAppContextBinder implements MembersInjector<HxAppContext> {
  /**
   * Held as providers rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public HxAppContextBinder(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(HxAppContext instance) {
    // The providers are queried on each call, so each injection receives whatever instance they
    // supply at that moment.
    bindActivityInjector(instance, activityInjectorProvider.get());
    bindFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void bindActivityInjector(HxAppContext instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void bindFragmentInjector(HxAppContext instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
