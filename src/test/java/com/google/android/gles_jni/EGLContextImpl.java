// Stand-in for the phone's GPU under Robolectric: the context that EGL10's constants are built
// from, without the native GL behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    /**
     * The handle is dropped, so every instance is alike whatever value it gets.
     */
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
