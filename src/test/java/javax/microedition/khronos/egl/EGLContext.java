// Stand-in for the phone's GPU under Robolectric: getEGL() answers as a device with OpenGL ES 2.0
// would (one matching config), so libGDX's Android backend builds its game view. Nothing renders.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    /**
     * One shared instance, so every getEGL() call gives the same object.
     */
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                // Argument 4 is num_config; reporting one match lets the backend take a config.
                if (method.getName().equals("eglChooseConfig") && args[4] != null) {
                    ((int[]) args[4])[0] = 1;
                }
                Class<?> type = method.getReturnType();
                // Every EGL call succeeds; int queries give 0 and objects give null.
                if (type == boolean.class) return true;
                if (type == int.class) return 0;
                return null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
