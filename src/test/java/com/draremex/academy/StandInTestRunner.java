package com.draremex.academy;

import com.draremex.stub.server.StubServer;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs a Robolectric test against the stand-in server; the test names the Application with
 * {@code @Config(application = StandInAppContext.class)}. The stand-in (StubServer, and what it
 * loads in turn) is loaded once per JVM, outside the sandboxes, as a backend lives outside the
 * phone. That class-loader setting
 * also gives these tests a sandbox of their own, which they share only with each other:
 * Robolectric keeps static state (network.URL's hosts, computed once; the app's singletons such as
 * SpUtil and the logged-in session) for all tests of one sandbox, and surefire runs every test
 * class in one JVM, so the other tests neither see these settings and sessions nor fix URL's hosts
 * before these tests start. Each test class starts from the seed state, whichever classes ran before it.
 */
public class StandInTestRunner extends RobolectricTestRunner {

    public StandInTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.draremex.stub.server.StubServer")
                .build();
    }

    @Override
    protected Statement classBlock(RunNotifier notifier) {
        Statement tests = super.classBlock(notifier);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                StubServer.reset();
                tests.evaluate();
            }
        };
    }
}
