/*
 * A custom runner keeps the stubs.server package out of Robolectric's instrumenting class loader,
 * so the runner and the tests reach one StubServer. The runner resets that server in beforeTest,
 * before Robolectric builds App. waitFor is how every test waits: it runs queued main-looper work,
 * then sleeps briefly in real time so background threads can finish, and repeats until the
 * condition holds or 20 s pass.
 */
package mobi.ixtevan.watantv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import stubs.server.StubServer;

/**
 * Runs each test under Robolectric with the stand-in server up on this machine. The server is
 * reset before each test's application starts, so App's own start-up requests land after it.
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {

    /**
     * Assigned per test class from StubServer.start(), the same call the runner makes before each
     * test to reset the server.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    /** Shares the server with the test classes and resets it before Robolectric creates App. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Loading stubs.server outside the sandbox keeps its static state shared;
            // instrumented, each sandbox would get its own copy.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubs.server").build();
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
                throws Throwable {
            // Must come before super.beforeTest, which starts the application; reversed, the reset
            // would wipe App's start-up requests such as the device registration.
            StubServer.start().reset();
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /** Runs the main looper until the condition holds; background requests finish meanwhile. */
    protected static void waitFor(Condition condition) {
        // The limit is wall-clock time; a condition that already holds returns after one idle,
        // with no sleep.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Robolectric's main looper runs only when idled, so callbacks posted by background
            // threads execute here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        // Runs whatever was posted in the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected interface Condition {
        /**
         * Any unchecked exception thrown here passes out of waitFor and fails the test.
         */
        boolean holds() throws RuntimeException;
    }
}
