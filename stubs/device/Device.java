// Stand-in for the phone's part of the libGDX view: GLSurfaceView's GL thread, EGL and the GPU.
// It gives the view a surface of a given size and runs its frames, each 1/60 s of device time
// after the last, on a thread of its own, with a GL10 that draws nothing.
package device;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

public class Device {
    public static final float FRAME_TIME = 1 / 60f;
    private final AndroidGraphics graphics;
    private final Field lastFrameTime;
    private final ExecutorService glThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GLThread stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private int nextTextureId = 1;
    /**
     * Every GL call does nothing and returns 0, false or null, where a GPU would draw and report
     * real values; only glGetString and glGenTextures answer, the latter with rising ids so
     * textures stay distinct.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return "GL stand-in";
                }
                if (method.getName().equals("glGenTextures")) {
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        if (args[1] instanceof IntBuffer) {
                            IntBuffer ids = (IntBuffer) args[1];
                            ids.put(ids.position() + i, nextTextureId++);
                        } else {
                            ((int[]) args[1])[(Integer) args[2] + i] = nextTextureId++;
                        }
                    }
                }
                Class<?> type = method.getReturnType();
                return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
            });

    /**
     * Gives the application's view a surface: the first one makes libGDX run create(), then
     * resize().
     */
    public Device(AndroidApplication application, int width, int height) {
        graphics = (AndroidGraphics) application.getGraphics();
        try {
            lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        lastFrameTime.setAccessible(true);
        onGlThread(() -> {
            Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setupGL.setAccessible(true);
            setupGL.invoke(graphics, gl);
            graphics.onSurfaceChanged(gl, width, height);
            return null;
        });
    }

    /**
     * Draws count frames and waits for them.
     */
    public void frames(int count) {
        onGlThread(() -> {
            for (int i = 0; i < count; i++) {
                frame();
            }
            return null;
        });
    }

    /**
     * Keeps drawing frames while the calling thread runs step, as a phone does while its activity
     * pauses or is destroyed and waits for the GL thread to acknowledge it.
     */
    public void whileDrawing(Runnable step) {
        AtomicBoolean done = new AtomicBoolean();
        Future<?> drawing = glThread.submit(() -> {
            while (!done.get()) {
                frame();
                Thread.sleep(1);
            }
            return null;
        });
        try {
            step.run();
        } finally {
            done.set(true);
            await(drawing);
        }
    }

    private void frame() throws Exception {
        // Backdates the last frame by 1/60 s, so libGDX's delta is about 1/60 s whatever time
        // really passed, unlike a phone's frame clock.
        lastFrameTime.setLong(graphics, System.nanoTime() - (long) (FRAME_TIME * 1e9));
        graphics.onDrawFrame(gl);
    }

    private void onGlThread(java.util.concurrent.Callable<Void> work) {
        await(glThread.submit(work));
    }

    private static void await(Future<?> work) {
        try {
            work.get();
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
