/*
 * Builds and holds the app's dependency graph and injects activities and fragments from it. The
 * root component keeps its module instances and a chain of providers running from the Application
 * through DAOs, network services and repositories to view model factories. An activity or fragment
 * is injected through a class-keyed map of builder providers: a DispatchingAndroidInjector finds
 * the instance's class, seeds a new builder with it, builds a subcomponent and calls inject. Each
 * subcomponent is an inner class that reads the root's fields, so all of them share the root's
 * cached objects. Builder.build(), with an Application set, must come before inject(HxAppContext)
 * hands over the two root dispatchers.
 */
package com.draremex.academy.app.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.draremex.academy.base.BaseJetpackActivity;
import com.draremex.academy.base.BaseJetpackFragment;
import com.draremex.academy.base.db.CacheDao;
import com.draremex.academy.base.di.BaseActivityModule_ContributeBaseActivity;
import com.draremex.academy.base.di.BaseFragmentBuildersModule_ContributeRecommendFragment;
import com.draremex.academy.base.di.BaseModule;
import com.draremex.academy.base.di.BaseModule_ProvideCacheDaoFactory;
import com.draremex.academy.base.di.BaseModule_ProvideCoroutineScopeIOFactory;
import com.draremex.academy.base.di.BaseModule_ProvideGsonConvertFactoryFactory;
import com.draremex.academy.base.di.BaseModule_ProvideGsonFactory;
import com.draremex.academy.base.di.BaseModule_ProvideOkHttpClientFactory;
import com.draremex.academy.base.di.ViewModelFactory;
import com.draremex.academy.base.di.ViewModelFactory_Factory;
import com.draremex.academy.course.CourseActivity;
import com.draremex.academy.course.CourseActivity_MembersInjector;
import com.draremex.academy.course.api.CourseService;
import com.draremex.academy.course.db.dao.StudyTipsDao;
import com.draremex.academy.course.di.CourseActivityModule_ContributeGoodsChangeActivity;
import com.draremex.academy.course.di.CourseActivityModule_ContributeLiveCalendarActivity;
import com.draremex.academy.course.di.CourseActivityModule_ContributeMainActivity;
import com.draremex.academy.course.di.CourseActivityModule_ContributeSkuCategoryActivity;
import com.draremex.academy.course.di.CourseActivityModule_ContributeStudyTipsActivity;
import com.draremex.academy.course.di.CourseFragmentBuildersModule_ContributeCourseFragment;
import com.draremex.academy.course.di.CourseFragmentBuildersModule_ContributeCourseItemFragment;
import com.draremex.academy.course.di.CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment;
import com.draremex.academy.course.di.CourseFragmentBuildersModule_ContrubuteStudyTipsFragment;
import com.draremex.academy.course.di.CourseModule;
import com.draremex.academy.course.di.CourseModule_ProvideCourseRemoteDataSourceFactory;
import com.draremex.academy.course.di.CourseModule_ProvideCourseRepoFactory;
import com.draremex.academy.course.di.CourseModule_ProvideCourseServiceFactory;
import com.draremex.academy.course.di.CourseModule_ProvideStudyTipsDaoFactory;
import com.draremex.academy.course.repository.CourseRemoteDataSource;
import com.draremex.academy.course.repository.CourseRepository;
import com.draremex.academy.course.ui.CourseFragment;
import com.draremex.academy.course.ui.CourseFragment_MembersInjector;
import com.draremex.academy.course.ui.CourseItemFragment;
import com.draremex.academy.course.ui.CourseItemFragment_MembersInjector;
import com.draremex.academy.course.ui.CourseSuggestionItemFragment;
import com.draremex.academy.course.ui.GoodsChangeActivity;
import com.draremex.academy.course.ui.GoodsChangeActivity_MembersInjector;
import com.draremex.academy.course.ui.LiveCalendarActivity;
import com.draremex.academy.course.ui.LiveCalendarActivity_MembersInjector;
import com.draremex.academy.course.ui.SkuCategoryActivity;
import com.draremex.academy.course.ui.SkuCategoryActivity_MembersInjector;
import com.draremex.academy.course.ui.StudyTipsActivity;
import com.draremex.academy.course.ui.StudyTipsActivity_MembersInjector;
import com.draremex.academy.course.ui.StudyTipsFragment;
import com.draremex.academy.course.ui.StudyTipsFragment_MembersInjector;
import com.draremex.academy.course.viewmodels.CourceViewModelFactory;
import com.draremex.academy.course.viewmodels.CourseViewModel;
import com.draremex.academy.course.viewmodels.CourseViewModel_Factory;
import com.draremex.academy.my.api.MyService;
import com.draremex.academy.my.db.MessageCatgoryDao;
import com.draremex.academy.my.db.MessageDao;
import com.draremex.academy.my.di.MyActivityModule_ContributeMessageCategoryAcvitity;
import com.draremex.academy.my.di.MyActivityModule_ContributeOffLineActivity;
import com.draremex.academy.my.di.MyActivityModule_ContributeStudyReportActivity;
import com.draremex.academy.my.di.MyActivityModule_ContributeSystemCheckActivity;
import com.draremex.academy.my.di.MyFragmentBuildersModule_ContributeMessageCategoryFragment;
import com.draremex.academy.my.di.MyFragmentBuildersModule_ContributeMessageListFragment;
import com.draremex.academy.my.di.MyFragmentBuildersModule_ContributeMyFragment;
import com.draremex.academy.my.di.MyModule;
import com.draremex.academy.my.di.MyModule_ProvideMessageCategoryDaoFactory;
import com.draremex.academy.my.di.MyModule_ProvideMessageDaoFactory;
import com.draremex.academy.my.di.MyModule_ProvideMessageRepoFactory;
import com.draremex.academy.my.di.MyModule_ProvideMessageServiceFactory;
import com.draremex.academy.my.repository.MyRemoteDataSource;
import com.draremex.academy.my.repository.MyRemoteDataSource_Factory;
import com.draremex.academy.my.repository.MyRepository;
import com.draremex.academy.my.ui.MyFragment;
import com.draremex.academy.my.ui.MyFragment_MembersInjector;
import com.draremex.academy.my.ui.OffLineActivity;
import com.draremex.academy.my.ui.OffLineActivity_MembersInjector;
import com.draremex.academy.my.ui.StudyReportActivity;
import com.draremex.academy.my.ui.StudyReportActivity_MembersInjector;
import com.draremex.academy.my.ui.SystemCheckActivity;
import com.draremex.academy.my.ui.SystemCheckActivity_MembersInjector;
import com.draremex.academy.my.ui.message.MessageCategoryAcvitity;
import com.draremex.academy.my.ui.message.MessageCategoryAcvitity_MembersInjector;
import com.draremex.academy.my.ui.message.MessageCategoryFragment;
import com.draremex.academy.my.ui.message.MessageCategoryFragment_MembersInjector;
import com.draremex.academy.my.ui.message.MessageListFragment;
import com.draremex.academy.my.ui.message.MessageListFragment_MembersInjector;
import com.draremex.academy.my.viewmodel.MyViewModel;
import com.draremex.academy.my.viewmodel.MyViewModelFactory;
import com.draremex.academy.my.viewmodel.MyViewModel_Factory;
import com.draremex.academy.recommend.RecommendActivity;
import com.draremex.academy.recommend.RecommendActivity_MembersInjector;
import com.draremex.academy.recommend.api.RecommendService;
import com.draremex.academy.recommend.di.RecommendActivityModule_ContributeRecommendActivity;
import com.draremex.academy.recommend.di.RecommendFragmentBuildersModule_ContributeRecommendFragment;
import com.draremex.academy.recommend.di.RecommendModule;
import com.draremex.academy.recommend.di.RecommendModule_ProvideRecommendDaoFactory;
import com.draremex.academy.recommend.di.RecommendModule_ProvideRecommendServiceFactory;
import com.draremex.academy.recommend.repository.RecommendRemoteDataSource_Factory;
import com.draremex.academy.recommend.repository.RecommendRepository_Factory;
import com.draremex.academy.recommend.ui.RecommendFragment;
import com.draremex.academy.recommend.ui.RecommendFragment_MembersInjector;
import com.draremex.academy.recommend.viewmodels.RecommendViewModel;
import com.draremex.academy.recommend.viewmodels.RecommendViewModel_Factory;
import com.draremex.app.hx.HxAppContext;

import java.util.Map;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import unnamed.HxAppContextBinder;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root component. initialize() fills every field once, from the constructor, and nothing reassigns
 * them later. The inner builder and subcomponent classes read these fields through their implicit
 * outer reference, so every subcomponent sees the same providers and the same cached instances for
 * as long as this component lives.
 */
public final class DaggerAppComponent implements AppComponent {
   /**
    * Twenty such fields follow: eleven for activities and nine for fragments. Each is an anonymous
    * Provider whose get() returns a brand-new, unseeded builder, and each one is a value in one of
    * the two class-keyed maps below.
    */
   private Provider<BaseActivityModule_ContributeBaseActivity.BaseJetpackActivitySubcomponent.Builder> baseJetpackActivitySubcomponentBuilderProvider;

  private Provider<CourseActivityModule_ContributeMainActivity.CourseActivitySubcomponent.Builder> courseActivitySubcomponentBuilderProvider;

  private Provider<CourseActivityModule_ContributeGoodsChangeActivity.GoodsChangeActivitySubcomponent.Builder> goodsChangeActivitySubcomponentBuilderProvider;

  private Provider<CourseActivityModule_ContributeLiveCalendarActivity.LiveCalendarActivitySubcomponent.Builder> liveCalendarActivitySubcomponentBuilderProvider;

  private Provider<CourseActivityModule_ContributeStudyTipsActivity.StudyTipsActivitySubcomponent.Builder> studyTipsActivitySubcomponentBuilderProvider;

  private Provider<CourseActivityModule_ContributeSkuCategoryActivity.SkuCategoryActivitySubcomponent.Builder> skuCategoryActivitySubcomponentBuilderProvider;

  private Provider<MyActivityModule_ContributeSystemCheckActivity.SystemCheckActivitySubcomponent.Builder> systemCheckActivitySubcomponentBuilderProvider;

  private Provider<MyActivityModule_ContributeMessageCategoryAcvitity.MessageCategoryAcvititySubcomponent.Builder> messageCategoryAcvititySubcomponentBuilderProvider;

  private Provider<MyActivityModule_ContributeStudyReportActivity.StudyReportActivitySubcomponent.Builder> studyReportActivitySubcomponentBuilderProvider;

  private Provider<MyActivityModule_ContributeOffLineActivity.OffLineActivitySubcomponent.Builder> offLineActivitySubcomponentBuilderProvider;

  private Provider<RecommendActivityModule_ContributeRecommendActivity.RecommendActivitySubcomponent.Builder> recommendActivitySubcomponentBuilderProvider;

  private Provider<BaseFragmentBuildersModule_ContributeRecommendFragment.BaseJetpackFragmentSubcomponent.Builder> baseJetpackFragmentSubcomponentBuilderProvider;

  private Provider<CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent.Builder> courseFragmentSubcomponentBuilderProvider;

  private Provider<CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent.Builder> courseItemFragmentSubcomponentBuilderProvider;

  private Provider<CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent.Builder> courseSuggestionItemFragmentSubcomponentBuilderProvider;

  private Provider<CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent.Builder> studyTipsFragmentSubcomponentBuilderProvider;

  private Provider<MyFragmentBuildersModule_ContributeMyFragment.MyFragmentSubcomponent.Builder> myFragmentSubcomponentBuilderProvider;

  private Provider<MyFragmentBuildersModule_ContributeMessageCategoryFragment.MessageCategoryFragmentSubcomponent.Builder> messageCategoryFragmentSubcomponentBuilderProvider;

  private Provider<MyFragmentBuildersModule_ContributeMessageListFragment.MessageListFragmentSubcomponent.Builder> messageListFragmentSubcomponentBuilderProvider;

  private Provider<RecommendFragmentBuildersModule_ContributeRecommendFragment.RecommendFragmentSubcomponent.Builder> recommendFragmentSubcomponentBuilderProvider;

  /**
   * Wraps the Application taken from the Builder so that provider-based factories can take it as a
   * dependency. The same object is also kept raw in the application field for the direct proxy
   * calls in the get...() helpers.
   */
  private Provider<Application> applicationProvider;

  /**
   * Not wrapped in DoubleCheck. Each get() therefore calls BaseModule's cache DAO method again,
   * and any sharing of the DAO is left to that module method.
   */
  private BaseModule_ProvideCacheDaoFactory provideCacheDaoProvider;

  /**
   * Wrapped in DoubleCheck. The first get() builds a Gson, and every later get() returns that same
   * instance for the life of this component.
   */
  private Provider<Gson> provideGsonProvider;

  private CourseModule_ProvideStudyTipsDaoFactory provideStudyTipsDaoProvider;

  /**
   * Cached like Gson and built from the cached Gson. The course, message and recommend service
   * factories all receive this provider, so all three are handed the same converter factory.
   */
  private Provider<GsonConverterFactory> provideGsonConvertFactoryProvider;

  /**
   * Left uncached, unlike the Gson providers. Whether the three services end up on one client
   * therefore depends on BaseModule's provider method, not on this component.
   */
  private BaseModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  /**
   * Cached. One CourseService per component is reused by every course remote data source, whether
   * that source comes from the provider path or from getCourseRepository().
   */
  private Provider<CourseService> provideCourseServiceProvider;

  /**
   * Unscoped. Each get() produces a new remote data source around the single cached CourseService.
   */
  private CourseModule_ProvideCourseRemoteDataSourceFactory provideCourseRemoteDataSourceProvider;

  /**
   * Unscoped repository provider. Only courseViewModelProvider uses it; getCourseRepository()
   * builds the same kind of repository through direct proxy calls instead.
   */
  private CourseModule_ProvideCourseRepoFactory provideCourseRepoProvider;

  /**
   * Unscoped. Each view model built through the shared map gets the result of a fresh call to
   * BaseModule's coroutine scope method.
   */
  private BaseModule_ProvideCoroutineScopeIOFactory provideCoroutineScopeIOProvider;

  /**
   * Supplies the CourseViewModel entry of the view model map. Each get() assembles a new
   * repository chain and asks for a new scope.
   */
  private CourseViewModel_Factory courseViewModelProvider;

  /**
   * Message DAO from MyModule, taken from the Application on each get(), with no caching here.
   */
  private MyModule_ProvideMessageDaoFactory provideMessageDaoProvider;

  private MyModule_ProvideMessageCategoryDaoFactory provideMessageCategoryDaoProvider;

  /**
   * Cached with DoubleCheck. One MyService per component is shared by every message remote data
   * source, both on the provider path and in getMyRemoteDataSource().
   */
  private Provider<MyService> provideMessageServiceProvider;

  /**
   * Provider-path builder of MyRemoteDataSource, fed by the cached MyService. Only the message
   * repository provider uses it.
   */
  private MyRemoteDataSource_Factory myRemoteDataSourceProvider;

  /**
   * Combines the cache DAO, the two message DAOs and the remote data source into a MyRepository
   * through MyModule's method, all of it afresh on every get().
   */
  private MyModule_ProvideMessageRepoFactory provideMessageRepoProvider;

  /**
   * Supplies the MyViewModel entry of the view model map from the repository provider and the
   * shared scope provider.
   */
  private MyViewModel_Factory myViewModelProvider;

  /**
   * Recommend DAO provider. RecommendModule reaches it only through the builder during
   * initialize(), because the component keeps no field for that module.
   */
  private RecommendModule_ProvideRecommendDaoFactory provideRecommendDaoProvider;

  /**
   * Cached. One RecommendService, built from the client and the shared converter factory, serves
   * every recommend data source.
   */
  private Provider<RecommendService> provideRecommendServiceProvider;

  private RecommendRemoteDataSource_Factory recommendRemoteDataSourceProvider;

  /**
   * Built straight from the DAO and data source providers, with no module method between them.
   */
  private RecommendRepository_Factory recommendRepositoryProvider;

  /**
   * Supplies the RecommendViewModel entry, the third and last entry of the view model map.
   */
  private RecommendViewModel_Factory recommendViewModelProvider;

  /**
   * Provider of a map from a view model class to that class's provider. ViewModelFactory is
   * created over this provider, and the map decides which view model classes it can produce.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Wrapped in DoubleCheck. The first get() fixes one ViewModelFactory, and every later injection
   * that asks for it receives that same instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Module and Application references kept for the helpers that call module methods directly. They
   * are the same objects the factories captured in initialize(), so both paths run the same module
   * instances.
   */
  private CourseModule courseModule;

  private BaseModule baseModule;

  private Application application;

  private MyModule myModule;

  /**
   * Private, so a component comes only from Builder.build(), which has already made sure an
   * Application is present and every module exists.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call, so components built from separate builders share no
   * modules and no caches.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Rebuilt on every call, so each activity dispatcher gets its own map. The values are still the
   * same provider fields, shared by all the maps.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Eleven entries, matching the capacity passed to newMapBuilder. Keep the number in step when an
    // activity is added or removed. The raw (Provider) casts let builder providers of unrelated
    // Builder types share one value type. If a provider's builder were not an
    // AndroidInjector.Factory, the error would surface only at run time, when an activity of that
    // class is injected.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(11)
        .put(BaseJetpackActivity.class, ((Provider) baseJetpackActivitySubcomponentBuilderProvider))
        .put(CourseActivity.class, ((Provider) courseActivitySubcomponentBuilderProvider))
        .put(GoodsChangeActivity.class, ((Provider) goodsChangeActivitySubcomponentBuilderProvider))
        .put(LiveCalendarActivity.class, ((Provider) liveCalendarActivitySubcomponentBuilderProvider))
        .put(StudyTipsActivity.class, ((Provider) studyTipsActivitySubcomponentBuilderProvider))
        .put(SkuCategoryActivity.class, ((Provider) skuCategoryActivitySubcomponentBuilderProvider))
        .put(SystemCheckActivity.class, ((Provider) systemCheckActivitySubcomponentBuilderProvider))
        .put(MessageCategoryAcvitity.class, ((Provider) messageCategoryAcvititySubcomponentBuilderProvider))
        .put(StudyReportActivity.class, ((Provider) studyReportActivitySubcomponentBuilderProvider))
        .put(OffLineActivity.class, ((Provider) offLineActivitySubcomponentBuilderProvider))
        .put(RecommendActivity.class, ((Provider) recommendActivitySubcomponentBuilderProvider))
        .build();
  }

  /**
   * DispatchingAndroidInjector takes the activity's class, gets the matching builder provider from
   * the map, seeds a new builder with the activity, builds it and injects. If the class has no
   * entry, inject throws IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * The fragment-side counterpart of the activity map. Its nine values are the component's
   * fragment builder providers, and the dispatcher below consumes it.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // Nine fragment entries, matching capacity 9. CourseActivitySubcomponentImpl keeps its own
    // copy of these nine entries. A fragment added here but not there has no entry when it is
    // injected through CourseActivity's dispatcher.
    return MapBuilder
        .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(9)
        .put(BaseJetpackFragment.class, ((Provider) baseJetpackFragmentSubcomponentBuilderProvider))
        .put(CourseFragment.class, ((Provider) courseFragmentSubcomponentBuilderProvider))
        .put(CourseItemFragment.class, ((Provider) courseItemFragmentSubcomponentBuilderProvider))
        .put(
            CourseSuggestionItemFragment.class,
            ((Provider) courseSuggestionItemFragmentSubcomponentBuilderProvider))
        .put(StudyTipsFragment.class, ((Provider) studyTipsFragmentSubcomponentBuilderProvider))
        .put(MyFragment.class, ((Provider) myFragmentSubcomponentBuilderProvider))
        .put(MessageCategoryFragment.class, ((Provider) messageCategoryFragmentSubcomponentBuilderProvider))
        .put(MessageListFragment.class, ((Provider) messageListFragmentSubcomponentBuilderProvider))
        .put(RecommendFragment.class, ((Provider) recommendFragmentSubcomponentBuilderProvider))
        .build();
  }

  /**
   * Called once per injection of every activity that takes a fragment injector, so each such
   * activity gets its own freshly built dispatcher over the same nine builder providers.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Example: injecting OffLineActivity and then StudyReportActivity calls this twice. That
    // yields two separate dispatchers, each over its own newly built nine-entry map but with the
    // same provider objects inside.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Calls BaseModule's method directly with the raw Application instead of going through the
   * provider field. Nothing here caches the result, so each repository assembly asks the module
   * again.
   */
  private CacheDao getCacheDao() {
    return BaseModule_ProvideCacheDaoFactory.proxyProvideCacheDao(baseModule, application);
  }

  /**
   * Direct CourseModule call with the raw Application. It is used only by getCourseRepository(),
   * so each course view model factory built there triggers one call.
   */
  private StudyTipsDao getStudyTipsDao() {
    return CourseModule_ProvideStudyTipsDaoFactory
        .proxyProvideStudyTipsDao(courseModule, application);
  }

  /**
   * Wraps the single cached CourseService in a new data source on each call. Across calls only the
   * service is shared.
   */
  private CourseRemoteDataSource getCourseRemoteDataSource() {
    return CourseModule_ProvideCourseRemoteDataSourceFactory
        .proxyProvideCourseRemoteDataSource(courseModule, provideCourseServiceProvider.get());
  }

  /**
   * Assembles a CourseRepository from parts obtained anew each time. Example: one call means one
   * cache DAO call, one study tips DAO call and one data source call, all sharing the one cached
   * CourseService. The three activities that use CourceViewModelFactory each trigger this once per
   * injection.
   */
  private CourseRepository getCourseRepository() {
    return CourseModule_ProvideCourseRepoFactory
        .proxyProvideCourseRepo(
            courseModule,
            getCacheDao(),
            getStudyTipsDao(),
            getCourseRemoteDataSource());
  }

  /**
   * Direct MyModule call with the raw Application; its result is passed only to getMyRepository().
   */
  private MessageDao getMessageDao() {
    return MyModule_ProvideMessageDaoFactory.proxyProvideMessageDao(myModule, application);
  }

  /**
   * Direct MyModule call for the message category DAO, made once per getMyRepository() call.
   */
  private MessageCatgoryDao getMessageCatgoryDao() {
    return MyModule_ProvideMessageCategoryDaoFactory
        .proxyProvideMessageCategoryDao(myModule, application);
  }

  /**
   * Builds MyRemoteDataSource with its constructor and the cached MyService, instead of using
   * myRemoteDataSourceProvider. Both paths end up holding the same service instance.
   */
  private MyRemoteDataSource getMyRemoteDataSource() {
    return new MyRemoteDataSource(provideMessageServiceProvider.get());
  }

  /**
   * Same pattern as getCourseRepository(): the cache DAO, two message DAOs and a remote data
   * source, each obtained anew and passed to MyModule's repository method. Six injection sites
   * call it, through the MyViewModelFactory helpers of three activities and three fragments.
   */
  private MyRepository getMyRepository() {
    return MyModule_ProvideMessageRepoFactory
        .proxyProvideMessageRepo(
            myModule,
            getCacheDao(),
            getMessageDao(),
            getMessageCatgoryDao(),
            getMyRemoteDataSource());
  }

  /**
   * Fills every provider field from the Builder's modules. Order matters because each factory
   * captures the provider objects passed to it when it is created. For example,
   * provideGsonConvertFactoryProvider reads provideGsonProvider, so if the two assignments were
   * swapped, the converter factory would capture null and fail at its first get().
   */
  private void initialize(final Builder builder) {
    // Each get() returns a new builder. Every activity or fragment injection therefore starts from
    // an unseeded builder, and no seed carries over between instances. The same holds for the
    // nineteen providers that follow.
    this.baseJetpackActivitySubcomponentBuilderProvider = new Provider<BaseActivityModule_ContributeBaseActivity.BaseJetpackActivitySubcomponent.Builder>() {
      @Override
      public BaseActivityModule_ContributeBaseActivity.BaseJetpackActivitySubcomponent.Builder get() {
        // The builder is an inner class instance, so it and the subcomponent it builds can read
        // this component's fields without any arguments being passed.
        return new BaseJetpackActivitySubcomponentBuilder();
      }
    };
    this.courseActivitySubcomponentBuilderProvider = new Provider<CourseActivityModule_ContributeMainActivity.CourseActivitySubcomponent.Builder>() {
      @Override
      public CourseActivityModule_ContributeMainActivity.CourseActivitySubcomponent.Builder get() {
        // CourseActivity's builder produces the only subcomponent here that carries its own
        // fragment map.
        return new CourseActivitySubcomponentBuilder();
      }
    };
    this.goodsChangeActivitySubcomponentBuilderProvider = new Provider<CourseActivityModule_ContributeGoodsChangeActivity.GoodsChangeActivitySubcomponent.Builder>() {
      @Override
      public CourseActivityModule_ContributeGoodsChangeActivity.GoodsChangeActivitySubcomponent.Builder get() {
        return new GoodsChangeActivitySubcomponentBuilder();
      }
    };
    this.liveCalendarActivitySubcomponentBuilderProvider = new Provider<CourseActivityModule_ContributeLiveCalendarActivity.LiveCalendarActivitySubcomponent.Builder>() {
      @Override
      public CourseActivityModule_ContributeLiveCalendarActivity.LiveCalendarActivitySubcomponent.Builder get() {
        return new LiveCalendarActivitySubcomponentBuilder();
      }
    };
    this.studyTipsActivitySubcomponentBuilderProvider = new Provider<CourseActivityModule_ContributeStudyTipsActivity.StudyTipsActivitySubcomponent.Builder>() {
      @Override
      public CourseActivityModule_ContributeStudyTipsActivity.StudyTipsActivitySubcomponent.Builder get() {
        return new StudyTipsActivitySubcomponentBuilder();
      }
    };
    this.skuCategoryActivitySubcomponentBuilderProvider = new Provider<CourseActivityModule_ContributeSkuCategoryActivity.SkuCategoryActivitySubcomponent.Builder>() {
      @Override
      public CourseActivityModule_ContributeSkuCategoryActivity.SkuCategoryActivitySubcomponent.Builder get() {
        return new SkuCategoryActivitySubcomponentBuilder();
      }
    };
    this.systemCheckActivitySubcomponentBuilderProvider = new Provider<MyActivityModule_ContributeSystemCheckActivity.SystemCheckActivitySubcomponent.Builder>() {
      @Override
      public MyActivityModule_ContributeSystemCheckActivity.SystemCheckActivitySubcomponent.Builder get() {
        return new SystemCheckActivitySubcomponentBuilder();
      }
    };
    this.messageCategoryAcvititySubcomponentBuilderProvider = new Provider<MyActivityModule_ContributeMessageCategoryAcvitity.MessageCategoryAcvititySubcomponent.Builder>() {
      @Override
      public MyActivityModule_ContributeMessageCategoryAcvitity.MessageCategoryAcvititySubcomponent.Builder get() {
        return new MessageCategoryAcvititySubcomponentBuilder();
      }
    };
    this.studyReportActivitySubcomponentBuilderProvider = new Provider<MyActivityModule_ContributeStudyReportActivity.StudyReportActivitySubcomponent.Builder>() {
      @Override
      public MyActivityModule_ContributeStudyReportActivity.StudyReportActivitySubcomponent.Builder get() {
        return new StudyReportActivitySubcomponentBuilder();
      }
    };
    this.offLineActivitySubcomponentBuilderProvider = new Provider<MyActivityModule_ContributeOffLineActivity.OffLineActivitySubcomponent.Builder>() {
      @Override
      public MyActivityModule_ContributeOffLineActivity.OffLineActivitySubcomponent.Builder get() {
        return new OffLineActivitySubcomponentBuilder();
      }
    };
    this.baseJetpackFragmentSubcomponentBuilderProvider = new Provider<BaseFragmentBuildersModule_ContributeRecommendFragment.BaseJetpackFragmentSubcomponent.Builder>() {
      @Override
      public BaseFragmentBuildersModule_ContributeRecommendFragment.BaseJetpackFragmentSubcomponent.Builder get() {
        // BaseJetpackFragment's builder leads to a subcomponent whose inject does nothing, but its
        // map entry still lets that fragment class be dispatched without an exception.
        return new BaseJetpackFragmentSubcomponentBuilder();
      }
    };
    this.courseFragmentSubcomponentBuilderProvider = new Provider<CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent.Builder>() {
      @Override
      public CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent.Builder get() {
        // Within initialize() the simple name resolves to the component-level CourseFragment
        // builder, not to the copy nested inside CourseActivitySubcomponentImpl.
        return new CourseFragmentSubcomponentBuilder();
      }
    };
    this.courseItemFragmentSubcomponentBuilderProvider = new Provider<CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent.Builder>() {
      @Override
      public CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent.Builder get() {
        return new CourseItemFragmentSubcomponentBuilder();
      }
    };
    this.courseSuggestionItemFragmentSubcomponentBuilderProvider = new Provider<CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent.Builder>() {
      @Override
      public CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent.Builder get() {
        return new CourseSuggestionItemFragmentSubcomponentBuilder();
      }
    };
    this.studyTipsFragmentSubcomponentBuilderProvider = new Provider<CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent.Builder>() {
      @Override
      public CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent.Builder get() {
        return new StudyTipsFragmentSubcomponentBuilder();
      }
    };
    this.myFragmentSubcomponentBuilderProvider = new Provider<MyFragmentBuildersModule_ContributeMyFragment.MyFragmentSubcomponent.Builder>() {
      @Override
      public MyFragmentBuildersModule_ContributeMyFragment.MyFragmentSubcomponent.Builder get() {
        return new MyFragmentSubcomponentBuilder();
      }
    };
    this.messageCategoryFragmentSubcomponentBuilderProvider = new Provider<MyFragmentBuildersModule_ContributeMessageCategoryFragment.MessageCategoryFragmentSubcomponent.Builder>() {
      @Override
      public MyFragmentBuildersModule_ContributeMessageCategoryFragment.MessageCategoryFragmentSubcomponent.Builder get() {
        return new MessageCategoryFragmentSubcomponentBuilder();
      }
    };
    this.messageListFragmentSubcomponentBuilderProvider = new Provider<MyFragmentBuildersModule_ContributeMessageListFragment.MessageListFragmentSubcomponent.Builder>() {
      @Override
      public MyFragmentBuildersModule_ContributeMessageListFragment.MessageListFragmentSubcomponent.Builder get() {
        return new MessageListFragmentSubcomponentBuilder();
      }
    };
    this.recommendActivitySubcomponentBuilderProvider = new Provider<RecommendActivityModule_ContributeRecommendActivity.RecommendActivitySubcomponent.Builder>() {
      @Override
      public RecommendActivityModule_ContributeRecommendActivity.RecommendActivitySubcomponent.Builder get() {
        return new RecommendActivitySubcomponentBuilder();
      }
    };
    this.recommendFragmentSubcomponentBuilderProvider = new Provider<RecommendFragmentBuildersModule_ContributeRecommendFragment.RecommendFragmentSubcomponent.Builder>() {
      @Override
      public RecommendFragmentBuildersModule_ContributeRecommendFragment.RecommendFragmentSubcomponent.Builder get() {
        return new RecommendFragmentSubcomponentBuilder();
      }
    };
    // InstanceFactory wraps the Application, which build() has already checked. Every get()
    // returns that one object.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Uses the same BaseModule instance that the Gson, converter and client factories receive, so
    // module-level state, if there is any, is shared among them.
    this.provideCacheDaoProvider =
        BaseModule_ProvideCacheDaoFactory.create(builder.baseModule, applicationProvider);
    this.provideStudyTipsDaoProvider =
        CourseModule_ProvideStudyTipsDaoFactory
            .create(builder.courseModule, applicationProvider);
    // Depends on the Application provider, which is created first, and is passed uncached to all
    // three service factories further down.
    this.provideOkHttpClientProvider =
        BaseModule_ProvideOkHttpClientFactory.create(
            builder.baseModule, applicationProvider);
    // DoubleCheck gives lazy, one-time creation. No Gson is built until the first consumer asks
    // for one.
    this.provideGsonProvider =
        DoubleCheck.provider(BaseModule_ProvideGsonFactory.create(builder.baseModule));
    // Must follow provideGsonProvider, whose provider object it captures; the cached converter
    // factory is then built from the cached Gson.
    this.provideGsonConvertFactoryProvider =
        DoubleCheck.provider(
            BaseModule_ProvideGsonConvertFactoryFactory.create(
                builder.baseModule, provideGsonProvider));
    // Requires both the client and converter providers to exist already. It is cached, so a second
    // course data source does not create another service.
    this.provideCourseServiceProvider =
        DoubleCheck.provider(
            CourseModule_ProvideCourseServiceFactory
                .create(
                    builder.courseModule,
                    provideOkHttpClientProvider,
                    provideGsonConvertFactoryProvider));
    // Unscoped. Each data source wraps the cached course service, so creating many data sources
    // never creates another service.
    this.provideCourseRemoteDataSourceProvider =
        CourseModule_ProvideCourseRemoteDataSourceFactory
            .create(builder.courseModule, provideCourseServiceProvider);
    // Takes three providers assigned above. The repository and its DAOs are built anew every time
    // the course view model entry is used.
    this.provideCourseRepoProvider =
        CourseModule_ProvideCourseRepoFactory
            .create(
                builder.courseModule,
                provideCacheDaoProvider,
                provideStudyTipsDaoProvider,
                provideCourseRemoteDataSourceProvider);
    // Shared by all three view model factories below. It is uncached, so each view model gets the
    // result of its own scope call.
    this.provideCoroutineScopeIOProvider =
        BaseModule_ProvideCoroutineScopeIOFactory.create(builder.baseModule);
    // Example: when the shared ViewModelFactory asks for CourseViewModel, this provider builds a
    // repository from a cache DAO, a study tips DAO and a data source over the cached
    // CourseService, then adds a scope.
    this.courseViewModelProvider =
        CourseViewModel_Factory
            .create(provideCourseRepoProvider, provideCoroutineScopeIOProvider);
    // The message DAO and message category DAO take the Application provider as their only
    // dependency besides MyModule.
    this.provideMessageDaoProvider =
        MyModule_ProvideMessageDaoFactory.create(builder.myModule, applicationProvider);
    this.provideMessageCategoryDaoProvider =
        MyModule_ProvideMessageCategoryDaoFactory.create(builder.myModule, applicationProvider);
    // The message service is built the same way as the course service, from the same client
    // provider and the same cached converter factory.
    this.provideMessageServiceProvider =
        DoubleCheck.provider(
            MyModule_ProvideMessageServiceFactory
                .create(
                    builder.myModule,
                    provideOkHttpClientProvider,
                    provideGsonConvertFactoryProvider));
    // Provider path for MyRemoteDataSource. getMyRemoteDataSource() reaches the same constructor
    // argument by calling the cached service provider directly.
    this.myRemoteDataSourceProvider =
        MyRemoteDataSource_Factory.create(provideMessageServiceProvider);
    // Four providers go in. The cache DAO provider is the same object the course repository
    // provider received, so both repositories draw from the same BaseModule method.
    this.provideMessageRepoProvider =
        MyModule_ProvideMessageRepoFactory
            .create(
                builder.myModule,
                provideCacheDaoProvider,
                provideMessageDaoProvider,
                provideMessageCategoryDaoProvider,
                myRemoteDataSourceProvider);
    // Pairs the message repository with the shared scope provider, the same one the course and
    // recommend view models use.
    this.myViewModelProvider =
        MyViewModel_Factory.create(provideMessageRepoProvider, provideCoroutineScopeIOProvider);
    // This is the only place RecommendModule is read. Because no field keeps it, no helper outside
    // initialize() can call its methods.
    this.provideRecommendDaoProvider =
        RecommendModule_ProvideRecommendDaoFactory.create(builder.recommendModule, applicationProvider);
    // Cached recommend service, built the same way as the other two services.
    this.provideRecommendServiceProvider =
        DoubleCheck.provider(
            RecommendModule_ProvideRecommendServiceFactory
                .create(
                    builder.recommendModule,
                    provideOkHttpClientProvider,
                    provideGsonConvertFactoryProvider));
    // Each data source from this provider wraps the one cached recommend service.
    this.recommendRemoteDataSourceProvider =
        RecommendRemoteDataSource_Factory.create(provideRecommendServiceProvider);
    // The repository takes the DAO and data source providers directly, with no module method in
    // between.
    this.recommendRepositoryProvider =
        RecommendRepository_Factory.create(provideRecommendDaoProvider, recommendRemoteDataSourceProvider);
    // The recommend view model joins the map below together with the course and "my" view models.
    this.recommendViewModelProvider =
        RecommendViewModel_Factory.create(recommendRepositoryProvider, provideCoroutineScopeIOProvider);
    // The capacity of 3 matches the three entries. Only these view models can be
    // produced by the ViewModelFactory built from this map. A view model class not listed here has
    // no provider behind it. The raw Provider casts bypass generic checks, so the compiler will
    // not catch a provider that yields something other than a ViewModel.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory
            .<Class<? extends ViewModel>, ViewModel>builder(3)
            .put(CourseViewModel.class, ((Provider) courseViewModelProvider))
            .put(MyViewModel.class, ((Provider) myViewModelProvider))
            .put(RecommendViewModel.class, ((Provider) recommendViewModelProvider))
            .build();
    // Created over the map provider assigned just above. After the first get(), every activity and
    // fragment that takes a ViewModelFactory shares this one instance.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Assigned last, after all providers exist. The helpers that read these fields run only after
    // the constructor has returned, when some injection starts.
    this.courseModule = builder.courseModule;
    this.baseModule = builder.baseModule;
    this.application = builder.application;
    this.myModule = builder.myModule;
  }

  /**
   * Each call builds a fresh pair of dispatchers, one for activities and one for fragments, and
   * passes them on to HxAppContextBinder.
   */
  @Override
  public void inject(HxAppContext app) {
    injectHxAppContext(app);
  }

  /**
   * Returns the same instance it was given, so it can be chained, though inject() ignores the
   * result.
   */
  private HxAppContext injectHxAppContext(HxAppContext instance) {
    // The activity dispatcher sits over the eleven-entry activity map, so only those eleven
    // activity classes can be injected through it.
    HxAppContextBinder.bindActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    // The fragment dispatcher sits over the nine-entry root fragment map.
    HxAppContextBinder.bindFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    return instance;
  }

  /**
   * Gathers the one required input, the Application, and makes default modules. The module fields
   * have no setters here, so build() always fills them with instances made by their no-argument
   * constructors.
   */
  static final class Builder implements AppComponent.Builder {
    private BaseModule baseModule;

    private CourseModule courseModule;

    private MyModule myModule;

    private RecommendModule recommendModule;

    private Application application;

    private Builder() {}

    /**
     * Modules are defaulted first and the Application is checked afterwards. A second build() on
     * the same Builder reuses the modules made the first time, so the result is two components
     * with shared module objects but separate caches.
     */
    @Override
    public AppComponent build() {
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (myModule == null) {
        this.myModule = new MyModule();
      }
      if (recommendModule == null) {
        this.recommendModule = new RecommendModule();
      }
      // Without an Application, build() fails here with IllegalStateException instead of failing
      // later inside a provider.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException for null, so a null Application fails at this
      // setter, before build() is reached.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Holds the CourseActivity handed over by the dispatcher. build() refuses to run until
   * seedInstance() has been called with a non-null activity.
   */
  final class CourseActivitySubcomponentBuilder
      extends CourseActivityModule_ContributeMainActivity.CourseActivitySubcomponent.Builder {
    /**
     * Only its presence is checked. The subcomponent built from this builder keeps nothing from
     * it.
     */
    private CourseActivity seedInstance;

    private CourseActivitySubcomponentBuilder() {}

    @Override
    public CourseActivityModule_ContributeMainActivity.CourseActivitySubcomponent build() {
      // Reached if build() is called without seedInstance(). The dispatcher path always seeds
      // first.
      if (seedInstance == null) {
        throw new IllegalStateException(CourseActivity.class.getCanonicalName() + " must be set");
      }
      return new CourseActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CourseActivity instance) {
      // Rejects null at once, so the later IllegalStateException in build() only covers a missing
      // call, not a null argument.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects CourseActivity with a fragment dispatcher built from its own copy of the fragment map,
   * together with the shared ViewModelFactory.
   */
  final class CourseActivitySubcomponentImpl
      implements CourseActivityModule_ContributeMainActivity.CourseActivitySubcomponent {
    /**
     * Takes the builder but keeps nothing from it. Injection reads only the outer component's
     * providers.
     */
    private CourseActivitySubcomponentImpl(CourseActivitySubcomponentBuilder builder) {}

    /**
     * Same nine entries as the root fragment map, rebuilt on every call. Its values are the root's
     * provider fields, so fragments dispatched from CourseActivity get the same component-level
     * builders as fragments hosted elsewhere.
     */
    private Map<Class<? extends Fragment>,
        Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(9)
          .put(BaseJetpackFragment.class, ((Provider)baseJetpackFragmentSubcomponentBuilderProvider))
          .put(CourseFragment.class, ((Provider)courseFragmentSubcomponentBuilderProvider))
          .put(CourseItemFragment.class, ((Provider)courseItemFragmentSubcomponentBuilderProvider))
          .put(CourseSuggestionItemFragment.class, ((Provider)courseSuggestionItemFragmentSubcomponentBuilderProvider))
          .put(StudyTipsFragment.class, ((Provider)studyTipsFragmentSubcomponentBuilderProvider))
          .put(MyFragment.class, ((Provider)myFragmentSubcomponentBuilderProvider))
          .put(MessageCategoryFragment.class, ((Provider)messageCategoryFragmentSubcomponentBuilderProvider))
          .put(MessageListFragment.class, ((Provider)messageListFragmentSubcomponentBuilderProvider))
          .put(RecommendFragment.class, ((Provider)recommendFragmentSubcomponentBuilderProvider)).build();
    }

    /**
     * Each call wraps a newly built map in a new DispatchingAndroidInjector, so every
     * CourseActivity injection gets its own dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(CourseActivity activity) {
      injectCourseActivity(activity);
    }

    /**
     * Gives the activity its own fragment dispatcher, then the cached ViewModelFactory, and
     * returns the same instance.
     */
    private CourseActivity injectCourseActivity(CourseActivity instance) {
      CourseActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The cast to ViewModelProvider.Factory is checked at run time. If ViewModelFactory did not
      // implement it, this line would throw ClassCastException at injection.
      CourseActivity_MembersInjector
          .injectCourseviewmodelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Builder nested in the CourseActivity subcomponent for CourseFragment. Its constructor is
     * private, and its build() checks the seed just as the component-level builder does.
     */
    final class CourseFragmentSubcomponentBuilder
        extends CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent.Builder {
      private CourseFragment seedInstance;

      private CourseFragmentSubcomponentBuilder() {}

      @Override
      public CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent build(
          ) {
        // Reached only if seedInstance() was skipped. The error names the fragment class to point
        // at the missing seed.
        if (seedInstance == null) {
          throw new IllegalStateException(CourseFragment.class.getCanonicalName() + " must be set");
        }
        return new CourseFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CourseFragment instance) {
        // A null fragment fails at once with NullPointerException and is never stored.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects only the cached ViewModelFactory, which it reaches through two outer levels.
     */
    final class CourseFragmentSubcomponentImpl
        implements CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent {
      private CourseFragmentSubcomponentImpl(CourseFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(CourseFragment fragment) {
        injectCourseFragment(fragment);
      }

      private CourseFragment injectCourseFragment(CourseFragment instance) {
        // Casts the shared factory in the same way as the activity injection above.
        CourseFragment_MembersInjector
            .injectCourseViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Nested CourseItemFragment builder. As with every builder here, the seed is only checked,
     * never passed on.
     */
    final class CourseItemFragmentSubcomponentBuilder
        extends CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent.Builder {
      private CourseItemFragment seedInstance;

      private CourseItemFragmentSubcomponentBuilder() {}

      @Override
      public CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent build(
          ) {
        // Missing-seed guard. It fires only when build() runs without seedInstance().
        if (seedInstance == null) {
          throw new IllegalStateException(
              CourseItemFragment.class.getCanonicalName() + " must be set");
        }
        return new CourseItemFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CourseItemFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Gives CourseItemFragment the shared ViewModelFactory and nothing else.
     */
    final class CourseItemFragmentSubcomponentImpl
        implements CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent {
      private CourseItemFragmentSubcomponentImpl(CourseItemFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(CourseItemFragment fragment) {
        injectCourseItemFragment(fragment);
      }

      private CourseItemFragment injectCourseItemFragment(CourseItemFragment instance) {
        // The injector method's spelling differs from CourseFragment's; it is called with the name
        // the injector defines.
        CourseItemFragment_MembersInjector
            .injectCourseviewmodelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Nested CourseSuggestionItemFragment builder with the same seed rule as the others.
     */
    final class CourseSuggestionItemFragmentSubcomponentBuilder
        extends CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent.Builder {
      private CourseSuggestionItemFragment seedInstance;

      private CourseSuggestionItemFragmentSubcomponentBuilder() {}

      @Override
      public CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(
              CourseSuggestionItemFragment.class.getCanonicalName() + " must be set");
        }
        return new CourseSuggestionItemFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CourseSuggestionItemFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Its inject leaves the fragment untouched; no field of CourseSuggestionItemFragment is set
     * here.
     */
    final class CourseSuggestionItemFragmentSubcomponentImpl
        implements CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent {
      private CourseSuggestionItemFragmentSubcomponentImpl(
          CourseSuggestionItemFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(CourseSuggestionItemFragment fragment) {
      }
    }

    /**
     * Nested StudyTipsFragment builder, checking the seed just like its component-level twin.
     */
    final class StudyTipsFragmentSubcomponentBuilder
        extends CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent.Builder {
      private StudyTipsFragment seedInstance;

      private StudyTipsFragmentSubcomponentBuilder() {}

      @Override
      public CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent build(
          ) {
        if (seedInstance == null) {
          throw new IllegalStateException(
              StudyTipsFragment.class.getCanonicalName() + " must be set");
        }
        return new StudyTipsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(StudyTipsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Gives StudyTipsFragment only the shared ViewModelFactory.
     */
    final class StudyTipsFragmentSubcomponentImpl
        implements CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent {
      private StudyTipsFragmentSubcomponentImpl(StudyTipsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(StudyTipsFragment fragment) {
        injectStudyTipsFragment(fragment);
      }

      private StudyTipsFragment injectStudyTipsFragment(StudyTipsFragment instance) {
        // Like CourseFragment, it receives the factory through a method named for the course view
        // model factory.
        StudyTipsFragment_MembersInjector
            .injectCourseViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for GoodsChangeActivity. Its seed is stored only so build() can confirm it was set.
   */
  final class GoodsChangeActivitySubcomponentBuilder
      extends CourseActivityModule_ContributeGoodsChangeActivity.GoodsChangeActivitySubcomponent.Builder {
    private GoodsChangeActivity seedInstance;

    private GoodsChangeActivitySubcomponentBuilder() {}

    @Override
    public CourseActivityModule_ContributeGoodsChangeActivity.GoodsChangeActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            GoodsChangeActivity.class.getCanonicalName() + " must be set");
      }
      return new GoodsChangeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GoodsChangeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects the cached ViewModelFactory alone. GoodsChangeActivity and BaseJetpackActivity are the
   * only activities here that receive no fragment dispatcher.
   */
  final class GoodsChangeActivitySubcomponentImpl
      implements CourseActivityModule_ContributeGoodsChangeActivity.GoodsChangeActivitySubcomponent {
    private GoodsChangeActivitySubcomponentImpl(GoodsChangeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GoodsChangeActivity activity) {
      injectGoodsChangeActivity(activity);
    }

    private GoodsChangeActivity injectGoodsChangeActivity(GoodsChangeActivity instance) {
      // The member is named plainly "factory" on this activity but takes the same shared instance
      // as the others.
      GoodsChangeActivity_MembersInjector
          .injectFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LiveCalendarActivity; build() guards against a missing seed.
   */
  final class LiveCalendarActivitySubcomponentBuilder
      extends CourseActivityModule_ContributeLiveCalendarActivity.LiveCalendarActivitySubcomponent.Builder {
    private LiveCalendarActivity seedInstance;

    private LiveCalendarActivitySubcomponentBuilder() {}

    @Override
    public CourseActivityModule_ContributeLiveCalendarActivity.LiveCalendarActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LiveCalendarActivity.class.getCanonicalName() + " must be set");
      }
      return new LiveCalendarActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LiveCalendarActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a root fragment dispatcher and a course-specific view model factory built just for
   * this injection.
   */
  final class LiveCalendarActivitySubcomponentImpl
      implements CourseActivityModule_ContributeLiveCalendarActivity.LiveCalendarActivitySubcomponent {
    private LiveCalendarActivitySubcomponentImpl(LiveCalendarActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LiveCalendarActivity activity) {
      injectLiveCalendarActivity(activity);
    }

    /**
     * Builds a new CourceViewModelFactory on each injection, over a fresh repository from
     * getCourseRepository() and a fresh scope call. Example: opening LiveCalendarActivity twice
     * gives two factories, two repositories and four DAO calls, while the CourseService is still
     * shared.
     */
    private CourceViewModelFactory getCourceViewModelFactory() {
      return new CourceViewModelFactory(
          getCourseRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    private LiveCalendarActivity injectLiveCalendarActivity(LiveCalendarActivity instance) {
      // Calls the root's getDispatchingAndroidInjectorOfFragment() through the outer instance, so
      // the map behind it is the root's nine-entry map.
      LiveCalendarActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LiveCalendarActivity_MembersInjector
          .injectCourceViewModelFactory(instance, getCourceViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for StudyTipsActivity, with the same seed rule as every other builder here.
   */
  final class StudyTipsActivitySubcomponentBuilder
      extends CourseActivityModule_ContributeStudyTipsActivity.StudyTipsActivitySubcomponent.Builder {
    private StudyTipsActivity seedInstance;

    private StudyTipsActivitySubcomponentBuilder() {}

    @Override
    public CourseActivityModule_ContributeStudyTipsActivity.StudyTipsActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            StudyTipsActivity.class.getCanonicalName() + " must be set");
      }
      return new StudyTipsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StudyTipsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a root fragment dispatcher plus a per-injection CourceViewModelFactory.
   */
  final class StudyTipsActivitySubcomponentImpl
      implements CourseActivityModule_ContributeStudyTipsActivity.StudyTipsActivitySubcomponent {
    private StudyTipsActivitySubcomponentImpl(StudyTipsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(StudyTipsActivity activity) {
      injectStudyTipsActivity(activity);
    }

    /**
     * The same construction as in the LiveCalendar subcomponent. The two activities never share a
     * factory or a repository.
     */
    private CourceViewModelFactory getCourceViewModelFactory() {
      return new CourceViewModelFactory(
          getCourseRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    private StudyTipsActivity injectStudyTipsActivity(StudyTipsActivity instance) {
      // This activity gets the root fragment dispatcher rather than its own map.
      StudyTipsActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      StudyTipsActivity_MembersInjector
          .injectCourceViewModelFactory(instance, getCourceViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for SkuCategoryActivity. Null seeds are rejected at seedInstance(), missing ones at
   * build().
   */
  final class SkuCategoryActivitySubcomponentBuilder
      extends CourseActivityModule_ContributeSkuCategoryActivity.SkuCategoryActivitySubcomponent.Builder {
    private SkuCategoryActivity seedInstance;

    private SkuCategoryActivitySubcomponentBuilder() {}

    @Override
    public CourseActivityModule_ContributeSkuCategoryActivity.SkuCategoryActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SkuCategoryActivity.class.getCanonicalName() + " must be set");
      }
      return new SkuCategoryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SkuCategoryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a root fragment dispatcher and its own CourceViewModelFactory.
   */
  final class SkuCategoryActivitySubcomponentImpl
      implements CourseActivityModule_ContributeSkuCategoryActivity.SkuCategoryActivitySubcomponent {
    private SkuCategoryActivitySubcomponentImpl(SkuCategoryActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SkuCategoryActivity activity) {
      injectSkuCategoryActivity(activity);
    }

    /**
     * A new factory over a new course repository each time. Nothing here caches it between
     * injections.
     */
    private CourceViewModelFactory getCourceViewModelFactory() {
      return new CourceViewModelFactory(
          getCourseRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    private SkuCategoryActivity injectSkuCategoryActivity(SkuCategoryActivity instance) {
      SkuCategoryActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The setter is named for the course view model factory but is handed the
      // CourceViewModelFactory type built above.
      SkuCategoryActivity_MembersInjector
          .injectCourseViewModelFactory(instance, getCourceViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for SystemCheckActivity; the seed only has to be present.
   */
  final class SystemCheckActivitySubcomponentBuilder
      extends MyActivityModule_ContributeSystemCheckActivity.SystemCheckActivitySubcomponent.Builder {
    private SystemCheckActivity seedInstance;

    private SystemCheckActivitySubcomponentBuilder() {}

    @Override
    public MyActivityModule_ContributeSystemCheckActivity.SystemCheckActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SystemCheckActivity.class.getCanonicalName() + " must be set");
      }
      return new SystemCheckActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SystemCheckActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a root fragment dispatcher and a MyViewModelFactory created for this injection.
   */
  final class SystemCheckActivitySubcomponentImpl
      implements MyActivityModule_ContributeSystemCheckActivity.SystemCheckActivitySubcomponent {
    private SystemCheckActivitySubcomponentImpl(SystemCheckActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SystemCheckActivity activity) {
      injectSystemCheckActivity(activity);
    }

    /**
     * Each call produces a factory over a newly assembled MyRepository (cache DAO, two message
     * DAOs and a data source) and a fresh scope.
     */
    private MyViewModelFactory getMyViewModelFactory() {
      return new MyViewModelFactory(
          getMyRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    private SystemCheckActivity injectSystemCheckActivity(SystemCheckActivity instance) {
      // Root fragment dispatcher, the same kind the other non-course activities receive.
      SystemCheckActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SystemCheckActivity_MembersInjector
          .injectMyViewModelFactory(instance, getMyViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for MessageCategoryAcvitity, spelled as the class itself is.
   */
  final class MessageCategoryAcvititySubcomponentBuilder
      extends MyActivityModule_ContributeMessageCategoryAcvitity.MessageCategoryAcvititySubcomponent.Builder {
    private MessageCategoryAcvitity seedInstance;

    private MessageCategoryAcvititySubcomponentBuilder() {}

    @Override
    public MyActivityModule_ContributeMessageCategoryAcvitity.MessageCategoryAcvititySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MessageCategoryAcvitity.class.getCanonicalName() + " must be set");
      }
      return new MessageCategoryAcvititySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageCategoryAcvitity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects only a fragment dispatcher; no view model factory of any kind goes into this activity.
   */
  final class MessageCategoryAcvititySubcomponentImpl
      implements MyActivityModule_ContributeMessageCategoryAcvitity.MessageCategoryAcvititySubcomponent {
    private MessageCategoryAcvititySubcomponentImpl(
        MessageCategoryAcvititySubcomponentBuilder builder) {}

    @Override
    public void inject(MessageCategoryAcvitity activity) {
      injectMessageCategoryAcvitity(activity);
    }

    private MessageCategoryAcvitity injectMessageCategoryAcvitity(
        MessageCategoryAcvitity instance) {
      // Root fragment dispatcher. Fragments hosted here are dispatched through the nine-entry root
      // map.
      MessageCategoryAcvitity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Builder for StudyReportActivity with the usual seed check.
   */
  final class StudyReportActivitySubcomponentBuilder
      extends MyActivityModule_ContributeStudyReportActivity.StudyReportActivitySubcomponent.Builder {
    private StudyReportActivity seedInstance;

    private StudyReportActivitySubcomponentBuilder() {}

    @Override
    public MyActivityModule_ContributeStudyReportActivity.StudyReportActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            StudyReportActivity.class.getCanonicalName() + " must be set");
      }
      return new StudyReportActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StudyReportActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a root fragment dispatcher and a per-injection MyViewModelFactory.
   */
  final class StudyReportActivitySubcomponentImpl
      implements MyActivityModule_ContributeStudyReportActivity.StudyReportActivitySubcomponent {
    private StudyReportActivitySubcomponentImpl(StudyReportActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(StudyReportActivity activity) {
      injectStudyReportActivity(activity);
    }

    /**
     * Builds its own factory and repository, separate from those of SystemCheckActivity or
     * OffLineActivity.
     */
    private MyViewModelFactory getMyViewModelFactory() {
      return new MyViewModelFactory(
          getMyRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    private StudyReportActivity injectStudyReportActivity(StudyReportActivity instance) {
      StudyReportActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      StudyReportActivity_MembersInjector
          .injectMyViewModelFactory(instance, getMyViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for OffLineActivity; build() fails if seedInstance() was never called.
   */
  final class OffLineActivitySubcomponentBuilder
      extends MyActivityModule_ContributeOffLineActivity.OffLineActivitySubcomponent.Builder {
    private OffLineActivity seedInstance;

    private OffLineActivitySubcomponentBuilder() {}

    @Override
    public MyActivityModule_ContributeOffLineActivity.OffLineActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            OffLineActivity.class.getCanonicalName() + " must be set");
      }
      return new OffLineActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OffLineActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a root fragment dispatcher and a per-injection MyViewModelFactory.
   */
  final class OffLineActivitySubcomponentImpl
      implements MyActivityModule_ContributeOffLineActivity.OffLineActivitySubcomponent {
    private OffLineActivitySubcomponentImpl(OffLineActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(OffLineActivity activity) {
      injectOffLineActivity(activity);
    }

    /**
     * Example: injecting OffLineActivity makes one getMyRepository() call, so three DAO calls and
     * one data source over the cached MyService.
     */
    private MyViewModelFactory getMyViewModelFactory() {
      return new MyViewModelFactory(
          getMyRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    private OffLineActivity injectOffLineActivity(OffLineActivity instance) {
      OffLineActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      OffLineActivity_MembersInjector
          .injectMyViewModelFactory(instance, getMyViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for RecommendActivity, keyed under RecommendActivity.class in the activity map.
   */
  final class RecommendActivitySubcomponentBuilder
      extends RecommendActivityModule_ContributeRecommendActivity.RecommendActivitySubcomponent.Builder {
    private RecommendActivity seedInstance;

    private RecommendActivitySubcomponentBuilder() {}

    @Override
    public RecommendActivityModule_ContributeRecommendActivity.RecommendActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RecommendActivity.class.getCanonicalName() + " must be set");
      }
      return new RecommendActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecommendActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a root fragment dispatcher and the shared ViewModelFactory, whose map holds
   * RecommendViewModel.
   */
  final class RecommendActivitySubcomponentImpl
      implements RecommendActivityModule_ContributeRecommendActivity.RecommendActivitySubcomponent {
    private RecommendActivitySubcomponentImpl(RecommendActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RecommendActivity activity) {
      injectRecommendActivity(activity);
    }

    private RecommendActivity injectRecommendActivity(RecommendActivity instance) {
      RecommendActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Same cached instance as the course screens receive; the map key chosen at request time
      // picks the view model.
      RecommendActivity_MembersInjector
          .injectUserGoodViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for RecommendFragment, checked the same way as the other fragment builders.
   */
  final class RecommendFragmentSubcomponentBuilder
      extends RecommendFragmentBuildersModule_ContributeRecommendFragment.RecommendFragmentSubcomponent.Builder {
    private RecommendFragment seedInstance;

    private RecommendFragmentSubcomponentBuilder() {}

    @Override
    public RecommendFragmentBuildersModule_ContributeRecommendFragment.RecommendFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RecommendFragment.class.getCanonicalName() + " must be set");
      }
      return new RecommendFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RecommendFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Gives RecommendFragment only the shared ViewModelFactory.
   */
  final class RecommendFragmentSubcomponentImpl
      implements RecommendFragmentBuildersModule_ContributeRecommendFragment.RecommendFragmentSubcomponent {
    private RecommendFragmentSubcomponentImpl(RecommendFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(RecommendFragment fragment) {
      injectRecommendFragment(fragment);
    }

    private RecommendFragment injectRecommendFragment(RecommendFragment instance) {
      RecommendFragment_MembersInjector
          .injectUserGoodViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for BaseJetpackActivity. The dispatcher uses it only for instances whose class is
   * exactly BaseJetpackActivity.
   */
  final class BaseJetpackActivitySubcomponentBuilder
      extends BaseActivityModule_ContributeBaseActivity.BaseJetpackActivitySubcomponent.Builder {
    private BaseJetpackActivity seedInstance;

    private BaseJetpackActivitySubcomponentBuilder() {}

    @Override
    public BaseActivityModule_ContributeBaseActivity.BaseJetpackActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BaseJetpackActivity.class.getCanonicalName() + " must be set");
      }
      return new BaseJetpackActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseJetpackActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Its inject sets nothing; the entry exists so that dispatching this class finds a builder
   * instead of throwing.
   */
  final class BaseJetpackActivitySubcomponentImpl
      implements
          BaseActivityModule_ContributeBaseActivity.BaseJetpackActivitySubcomponent {
    private BaseJetpackActivitySubcomponentImpl(BaseJetpackActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BaseJetpackActivity activity) {
    }
  }

  /**
   * Builder for BaseJetpackFragment, with the same seed rule as the other builders.
   */
  final class BaseJetpackFragmentSubcomponentBuilder
      extends BaseFragmentBuildersModule_ContributeRecommendFragment.BaseJetpackFragmentSubcomponent.Builder {
    private BaseJetpackFragment seedInstance;

    private BaseJetpackFragmentSubcomponentBuilder() {}

    @Override
    public BaseFragmentBuildersModule_ContributeRecommendFragment.BaseJetpackFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BaseJetpackFragment.class.getCanonicalName() + " must be set");
      }
      return new BaseJetpackFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseJetpackFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Its inject sets nothing, mirroring the BaseJetpackActivity subcomponent on the fragment side.
   */
  final class BaseJetpackFragmentSubcomponentImpl
      implements BaseFragmentBuildersModule_ContributeRecommendFragment.BaseJetpackFragmentSubcomponent {
    private BaseJetpackFragmentSubcomponentImpl(BaseJetpackFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(BaseJetpackFragment fragment) {
    }
  }

  /**
   * Component-level CourseFragment builder. This is the type the root's CourseFragment provider
   * returns, whichever activity hosts the fragment.
   */
  final class CourseFragmentSubcomponentBuilder
      extends CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent.Builder {
    private CourseFragment seedInstance;

    private CourseFragmentSubcomponentBuilder() {}

    @Override
    public CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent build(
        ) {
      // Missing-seed guard, the same as in the nested copy.
      if (seedInstance == null) {
        throw new IllegalStateException(CourseFragment.class.getCanonicalName() + " must be set");
      }
      return new CourseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CourseFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects the shared ViewModelFactory, reaching it directly through the root instance.
   */
  final class CourseFragmentSubcomponentImpl
      implements CourseFragmentBuildersModule_ContributeCourseFragment.CourseFragmentSubcomponent {
    private CourseFragmentSubcomponentImpl(CourseFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CourseFragment fragment) {
      injectCourseFragment(fragment);
    }

    private CourseFragment injectCourseFragment(CourseFragment instance) {
      // Casts the cached factory to ViewModelProvider.Factory at injection time.
      CourseFragment_MembersInjector
          .injectCourseViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Component-level CourseItemFragment builder, returned by the root's provider.
   */
  final class CourseItemFragmentSubcomponentBuilder
      extends CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent.Builder {
    private CourseItemFragment seedInstance;

    private CourseItemFragmentSubcomponentBuilder() {}

    @Override
    public CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CourseItemFragment.class.getCanonicalName() + " must be set");
      }
      return new CourseItemFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CourseItemFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Gives CourseItemFragment only the shared ViewModelFactory.
   */
  final class CourseItemFragmentSubcomponentImpl
      implements CourseFragmentBuildersModule_ContributeCourseItemFragment.CourseItemFragmentSubcomponent {
    private CourseItemFragmentSubcomponentImpl(CourseItemFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CourseItemFragment fragment) {
      injectCourseItemFragment(fragment);
    }

    private CourseItemFragment injectCourseItemFragment(CourseItemFragment instance) {
      CourseItemFragment_MembersInjector
          .injectCourseviewmodelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Component-level CourseSuggestionItemFragment builder, used by both fragment maps.
   */
  final class CourseSuggestionItemFragmentSubcomponentBuilder
      extends CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent.Builder {
    private CourseSuggestionItemFragment seedInstance;

    private CourseSuggestionItemFragmentSubcomponentBuilder() {}

    @Override
    public CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CourseSuggestionItemFragment.class.getCanonicalName() + " must be set");
      }
      return new CourseSuggestionItemFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CourseSuggestionItemFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * inject leaves the fragment as it is; the subcomponent exists so the fragment map has a builder
   * for this class.
   */
  final class CourseSuggestionItemFragmentSubcomponentImpl
      implements CourseFragmentBuildersModule_ContrubuteCourseSuggestionItemFragment.CourseSuggestionItemFragmentSubcomponent {
    private CourseSuggestionItemFragmentSubcomponentImpl(
        CourseSuggestionItemFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CourseSuggestionItemFragment fragment) {
    }
  }

  /**
   * Component-level StudyTipsFragment builder with the usual seed checks.
   */
  final class StudyTipsFragmentSubcomponentBuilder
      extends CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent.Builder {
    private StudyTipsFragment seedInstance;

    private StudyTipsFragmentSubcomponentBuilder() {}

    @Override
    public CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            StudyTipsFragment.class.getCanonicalName() + " must be set");
      }
      return new StudyTipsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StudyTipsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects the shared ViewModelFactory into StudyTipsFragment.
   */
  final class StudyTipsFragmentSubcomponentImpl
      implements CourseFragmentBuildersModule_ContrubuteStudyTipsFragment.StudyTipsFragmentSubcomponent {
    private StudyTipsFragmentSubcomponentImpl(StudyTipsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(StudyTipsFragment fragment) {
      injectStudyTipsFragment(fragment);
    }

    private StudyTipsFragment injectStudyTipsFragment(StudyTipsFragment instance) {
      StudyTipsFragment_MembersInjector
          .injectCourseViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MyFragment, reached through the root's MyFragment provider.
   */
  final class MyFragmentSubcomponentBuilder
      extends MyFragmentBuildersModule_ContributeMyFragment.MyFragmentSubcomponent.Builder {
    private MyFragment seedInstance;

    private MyFragmentSubcomponentBuilder() {}

    @Override
    public MyFragmentBuildersModule_ContributeMyFragment.MyFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyFragment.class.getCanonicalName() + " must be set");
      }
      return new MyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a MyViewModelFactory built just for this fragment.
   */
  final class MyFragmentSubcomponentImpl
      implements MyFragmentBuildersModule_ContributeMyFragment.MyFragmentSubcomponent {
    private MyFragmentSubcomponentImpl(MyFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MyFragment fragment) {
      injectMyFragment(fragment);
    }

    /**
     * A new factory per fragment injection. Example: injecting MyFragment and then
     * MessageListFragment yields two factories over two separate MyRepository instances that share
     * only the cached MyService.
     */
    private MyViewModelFactory getMyViewModelFactory() {
      return new MyViewModelFactory(
          getMyRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    private MyFragment injectMyFragment(MyFragment instance) {
      MyFragment_MembersInjector
          .injectMyViewModelFactory(instance, getMyViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for MessageCategoryFragment with the usual seed checks.
   */
  final class MessageCategoryFragmentSubcomponentBuilder
      extends MyFragmentBuildersModule_ContributeMessageCategoryFragment.MessageCategoryFragmentSubcomponent.Builder {
    private MessageCategoryFragment seedInstance;

    private MessageCategoryFragmentSubcomponentBuilder() {}

    @Override
    public MyFragmentBuildersModule_ContributeMessageCategoryFragment.MessageCategoryFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MessageCategoryFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageCategoryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageCategoryFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a MyViewModelFactory built for this fragment alone.
   */
  final class MessageCategoryFragmentSubcomponentImpl
      implements MyFragmentBuildersModule_ContributeMessageCategoryFragment.MessageCategoryFragmentSubcomponent {
    private MessageCategoryFragmentSubcomponentImpl(
        MessageCategoryFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MessageCategoryFragment fragment) {
      injectMessageCategoryFragment(fragment);
    }

    /**
     * Same construction as the other MyViewModelFactory helpers, one repository per call.
     */
    private MyViewModelFactory getMyViewModelFactory() {
      return new MyViewModelFactory(
          getMyRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    private MessageCategoryFragment injectMessageCategoryFragment(
        MessageCategoryFragment instance) {
      MessageCategoryFragment_MembersInjector
          .injectMyViewModelFactory(instance, getMyViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for MessageListFragment, the last of the nine fragment builders.
   */
  final class MessageListFragmentSubcomponentBuilder
      extends MyFragmentBuildersModule_ContributeMessageListFragment.MessageListFragmentSubcomponent.Builder {
    private MessageListFragment seedInstance;

    private MessageListFragmentSubcomponentBuilder() {}

    @Override
    public MyFragmentBuildersModule_ContributeMessageListFragment.MessageListFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MessageListFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MessageListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a MyViewModelFactory created for this fragment.
   */
  final class MessageListFragmentSubcomponentImpl
      implements MyFragmentBuildersModule_ContributeMessageListFragment.MessageListFragmentSubcomponent {
    private MessageListFragmentSubcomponentImpl(MessageListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MessageListFragment fragment) {
      injectMessageListFragment(fragment);
    }

    /**
     * Assembles a new repository through getMyRepository() on the root, plus a fresh coroutine
     * scope call.
     */
    private MyViewModelFactory getMyViewModelFactory() {
      return new MyViewModelFactory(
          getMyRepository(),
          BaseModule_ProvideCoroutineScopeIOFactory.proxyProvideCoroutineScopeIO(baseModule));
    }

    /**
     * Sets the one field and returns the same fragment, like every other injection method here.
     */
    private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
      MessageListFragment_MembersInjector
          .injectMyViewModelFactory(instance, getMyViewModelFactory());
      return instance;
    }
  }
}
