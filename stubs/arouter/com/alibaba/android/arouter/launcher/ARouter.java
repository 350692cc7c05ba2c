// Stands in for ARouter's (com.alibaba:arouter-api) launcher. The served library finds its routes
// in an APK's dex files; this one reads the @Route annotations of the app's classes (every class
// path directory and jar under com/evlaza and com/bubble) when init runs.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String[] PACKAGES = {"com/evlaza", "com/bubble"};
    private static final String ROUTE = "L" + Route.class.getName().replace('.', '/') + ";";
    private static ARouter sInstance;

    private final Application mContext;
    private final Map<String, Class<?>> mRoutes = new HashMap<>();

    private ARouter(Application application) {
        mContext = application;
        ClassLoader loader = ARouter.class.getClassLoader();
        try {
            for (String pkg : PACKAGES) {
                for (URL url : Collections.list(loader.getResources(pkg))) {
                    if ("jar".equals(url.getProtocol())) {
                        JarURLConnection connection = (JarURLConnection) url.openConnection();
                        connection.setUseCaches(false);
                        try (JarFile jar = connection.getJarFile()) {
                            for (JarEntry entry : Collections.list(jar.entries())) {
                                if (entry.getName().startsWith(pkg + "/")) {
                                    addRoute(loader, entry.getName(), jar.getInputStream(entry));
                                }
                            }
                        }
                    } else {
                        Path dir = Paths.get(url.toURI());
                        try (Stream<Path> files = Files.walk(dir).filter(Files::isRegularFile)) {
                            for (Path file : (Iterable<Path>) files::iterator) {
                                addRoute(loader, pkg + "/" + dir.relativize(file), Files.newInputStream(file));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the class file's class when its bytes name the @Route annotation and it carries one. */
    private void addRoute(ClassLoader loader, String entry, InputStream in)
            throws IOException, ClassNotFoundException {
        try (InputStream stream = in) {
            if (!entry.endsWith(".class")
                    || !new String(stream.readAllBytes(), StandardCharsets.ISO_8859_1).contains(ROUTE)) {
                return;
            }
        }
        Class<?> target = Class.forName(
                entry.substring(0, entry.length() - ".class".length()).replace('/', '.'), false, loader);
        Route route = target.getAnnotation(Route.class);
        if (route != null) {
            mRoutes.put(route.path(), target);
        }
    }

    /**
     * ARouter ignores a second init; here each call rescans the class path and replaces the
     * instance.
     */
    public static void init(Application application) {
        sInstance = new ARouter(application);
    }

    /**
     * Before init this returns null, where ARouter throws an InitException.
     */
    public static ARouter getInstance() {
        return sInstance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Runs the target class's $$ARouter$$Autowired injector; a class without one has nothing to fill. */
    public void inject(Object target) {
        ISyringe syringe;
        // The injector is found by reflection on every call, where ARouter caches injectors
        // through its AutowiredService.
        try {
            syringe = (ISyringe) Class.forName(target.getClass().getName() + "$$ARouter$$Autowired",
                    true, target.getClass().getClassLoader()).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        syringe.inject(target);
    }

    /** No provider services are registered here: the injectors' SerializationService is null. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    /**
     * Starts an activity route (for a result when requestCode >= 0), from the application with
     * FLAG_ACTIVITY_NEW_TASK when no context is given, or returns a new fragment of a fragment route
     * with the extras as its arguments. A path with no route is logged and gives null.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> target = mRoutes.get(postcard.getPath());
        // Unlike ARouter, there is no lost callback, degrade service or debug toast; only the
        // warning is logged.
        if (target == null) {
            Log.w(TAG, "There's no route matched! Path = [" + postcard.getPath() + "]");
            return null;
        }
        // This runs on the caller's thread, while ARouter posts the start to the main thread.
        if (Activity.class.isAssignableFrom(target)) {
            Context from = context == null ? mContext : context;
            Intent intent = new Intent(from, target).putExtras(postcard.getExtras()).addFlags(postcard.getFlags());
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (requestCode >= 0) {
                ActivityCompat.startActivityForResult((Activity) from, intent, requestCode, postcard.getOptionsBundle());
            } else {
                ContextCompat.startActivity(from, intent, postcard.getOptionsBundle());
            }
            return null;
        }
        // Every non-activity route is taken as an androidx Fragment; ARouter also serves provider
        // and framework-fragment routes.
        try {
            Fragment fragment = (Fragment) target.getConstructor().newInstance();
            fragment.setArguments(postcard.getExtras());
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
