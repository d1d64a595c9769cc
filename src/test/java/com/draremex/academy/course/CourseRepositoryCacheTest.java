package com.draremex.academy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.draremex.academy.base.api.ResponseData;
import com.draremex.academy.base.db.CacheDao;
import com.draremex.academy.base.di.BaseModule;
import com.draremex.academy.course.api.CourseService;
import com.draremex.academy.course.api.UrlHelper;
import com.draremex.academy.course.di.CourseModule;
import com.draremex.academy.course.repository.CourseRemoteDataSource;
import com.draremex.academy.course.repository.CourseRepository;
import com.draremex.academy.course.vo.SubjectListData;
import com.draremex.academy.network.requests.CacheEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import retrofit2.Response;

/**
 * The course plan cache: what CourseRepository (as CourseModule builds it) fetches for a category
 * it saves in BaseDb's cache (through the CacheDao that BaseModule provides), and the cache gives it back under the key that
 * the course API's UrlHelper builds; a second fetch replaces the first.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRepositoryCacheTest {

    private static final Type PLAN = TypeToken.getParameterized(ResponseData.class, SubjectListData.class).getType();

    private String answer;

    /** A course service whose plan call answers the JSON in {@link #answer}, as the server would. */
    private CourseService service() {
        return (CourseService) Proxy.newProxyInstance(CourseService.class.getClassLoader(),
                new Class<?>[]{CourseService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getSubjectList")) {
                        return Response.success(new Gson().fromJson(answer, PLAN));
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    private static String plan(String subjectName) {
        return "{\"s\":1,\"m\":\"ok\",\"currServerDate\":1700000000000,\"data\":{\"stageList\":[],\"goodsModuleList\":[],"
                + "\"goodsSubject\":{\"subjectList\":[],\"goodsList\":[]},"
                + "\"userSubjectVos\":[{\"subjectId\":2,\"shortName\":\"Eng\",\"choose\":true,\"name\":\"" + subjectName + "\"}]}}";
    }

    /** Lets the main looper deliver the cache's first LiveData value (Room reads it on its own thread). */
    private static CacheEntity read(LiveData<CacheEntity> live) throws InterruptedException {
        AtomicInteger delivered = new AtomicInteger();
        live.observeForever(value -> delivered.incrementAndGet());
        for (int i = 0; i < 300 && delivered.get() == 0; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, delivered.get());
        return live.getValue();
    }

    @Test
    public void fetchedPlanIsSavedAndReadBackByItsKey() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application application = RuntimeEnvironment.getApplication();
        CacheDao cacheDao = new BaseModule().provideCacheDao(application);
        CourseModule courseModule = new CourseModule();
        CourseRepository repository = courseModule.provideCourseRepo(cacheDao,
                courseModule.provideStudyTipsDao(application), new CourseRemoteDataSource(service()));
        // Room refuses queries on the main thread, as the app runs them on its IO scope.
        ExecutorService io = Executors.newSingleThreadExecutor();
        answer = plan("English");
        io.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.changeSubjectList("3", null, null, continuation))).get();

        String key = UrlHelper.getCacheKey("study/app/plan/v1/plan", "3", "", "");
        CacheEntity saved = read(cacheDao.getCacheByKey(key));
        ResponseData<SubjectListData> cached = new Gson().fromJson(saved.getValue(), PLAN);
        assertEquals(1, cached.getS());
        assertEquals("English", cached.getData().getUserSubjectVos().get(0).getName());

        answer = plan("Mathematics");
        io.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.changeSubjectList("3", null, null, continuation))).get();
        cached = new Gson().fromJson(read(cacheDao.getCacheByKey(key)).getValue(), PLAN);
        assertEquals("Mathematics", cached.getData().getUserSubjectVos().get(0).getName());

        // Another category has nothing cached.
        assertNull(read(cacheDao.getCacheByKey(UrlHelper.getCacheKey("study/app/plan/v1/plan", "4", "", ""))));
        io.shutdown();
    }
}
