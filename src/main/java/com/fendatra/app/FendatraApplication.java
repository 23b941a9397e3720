/*
 * Application subclass that, when the process starts, creates app-wide settings once, configures
 * the shared image loader, then calls the onAppReady hook. Settings live in a static field, and
 * this class's own Settings methods delegate to it, so activities and fragments reach the same
 * values through requireSettings. BaseActivity reports create, resume, pause and destroy events
 * here, and those calls adjust two counters.
 */
package com.fendatra.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.HttpClientImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.fendatra.util.session.SessionFactory;
import com.fendatra.util.session.SessionInfo;

/**
 * A base implementation of the mobile app initialization layer.
 */
public class FendatraApplication extends Application implements Settings {

    /**
     * Shared through getSettings and requireSettings; it stays null until onCreate has run, and
     * once set it is not replaced.
     */
    private static Settings settings;

    /**
     * Incremented by activityCreated and decremented by activityDestroyed, both called from
     * BaseActivity's lifecycle methods.
     */
    private int createdCount = 0;
    /**
     * Tracks BaseActivity onResume calls minus onPause calls.
     */
    private int resumedCount = 0;

    @Override
    public SessionInfo getSession() {
        // These instance getters delegate to the static settings, so they work only after onCreate
        // has set it.
        return settings.getSession();
    }

    @Override
    public boolean isLoggingEnabled() {
        return settings.isLoggingEnabled();
    }

    @Override
    public String getLogTag() {
        return settings.getLogTag();
    }

    public void activityDestroyed() {
        createdCount--;
    }

    public void activityCreated() {
        createdCount++;
    }

    public void activityResumed() {
        resumedCount++;
    }

    public void activityPaused() {
        resumedCount--;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Settings must exist before initImageLoader, which reads isLoggingEnabled to decide on
        // debug logs; the null check keeps an instance that is already set.
        if (settings == null)
            settings = createSettings();

        initImageLoader();

        onAppReady();
    }

    public void onAppReady() {
        // Override in heirs. It is guaranteed that app will reach this state with settings created
        // and imageLoader available.
    }

    /**
     * Creates app settings.
     */
    private Settings createSettings() {
        SettingsBuilder settingsBuilder = new SettingsBuilder();
        // The logging flag and tag come from AppConfig, with false and the package name passed as
        // defaults.
        settingsBuilder.setLogging(
                AppConfig.getBoolean(this, "com.fendatra.logging", false),
                AppConfig.getString(this, "com.fendatra.logging.tag", getPackageName()));
        settingsBuilder.setSession(createSessionInfo());
        return settingsBuilder.build();
    }

    /**
     * Override to provide custom session info.
     */
    protected SessionInfo createSessionInfo() {
        return SessionFactory.create(this);
    }

    protected void initImageLoader() {
        // The package name is part of the cache path, giving each app package its own image
        // folder.
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "acmespace/imagecache/" + getPackageName());

        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width;
        // Before HONEYCOMB_MR2 the display offers only getWidth and getHeight; later versions fill
        // a Point via getSize. The screen size then caps the dimensions of images kept in the
        // memory cache.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = display.getWidth();
        } else {
            final Point size = new Point();
            display.getSize(size);
            width = size.x;
        }
        int height;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            height = display.getHeight();
        } else {
            final Point size = new Point();
            display.getSize(size);
            height = size.y;
        }

        // One HttpParams object configures both the connection manager and the DefaultHttpClient:
        // 10000 ms connect and read timeouts, 8192-byte socket buffers and no stale-connection
        // check.
        final HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 10000);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // A thread-safe manager is needed because the loader's three worker threads share one HTTP
        // client.
        final ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

        // These two settings are applied after the manager is built, but the same httpParams
        // instance is passed to DefaultHttpClient below, so the client still follows redirects and
        // sends this user agent.
        HttpClientParams.setRedirecting(httpParams, true);

        HttpProtocolParams.setUserAgent(httpParams, "ANDROID-ACME-LOADER");

        // Get custom ImageLoader configuration
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(width, height)
                .threadPoolSize(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .discCache(new LimitedAgeDiscCache(cacheDir, 60 * 60 * 24 * 2))
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .imageDownloader(new HttpClientImageDownloader(this, new DefaultHttpClient(manager, httpParams)))
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory()
                        .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565).build())
        ;
        // The builder above holds images weakly in memory, serves the most recently queued request
        // first, and expires disc files after 60*60*24*2 = 172800 seconds, which is two days;
        // debug logs are added only when settings enable logging.
        if (isLoggingEnabled())
            config.writeDebugLogs();

        // Initialize ImageLoader with created configuration.
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Returns null if called before the application's onCreate.
     */
    public static Settings getSettings() {
        return settings;
    }

    /**
     * Returns the same value as getSettings; BaseActivity and BaseFragment use it to reach the
     * session.
     */
    public static Settings requireSettings() {
        return getSettings();
    }

}
