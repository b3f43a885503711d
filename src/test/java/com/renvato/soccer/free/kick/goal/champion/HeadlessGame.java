package com.renvato.soccer.free.kick.goal.champion;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.renvato.soccer.free.kick.goal.champion.AdPassing.IActivityRequestHandler;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the real game on libGDX's headless backend, with a renderer stand-in for the GPU, a 480x800
 * screen, an input that keeps its processor, preferences in a fresh temporary folder, and a
 * handler that records the game's requests to its host.
 */
public final class HeadlessGame {

    /**
     * Synchronized because the application's loop thread and the test thread both use it.
     */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static HeadlessApplication app;

    private HeadlessGame() {
    }

    /** A new game with no points, unlocks or streaks, created as the launcher's game view would. */
    public static MyGdxGame start() throws Exception {
        // The application and its Gdx globals are built once; later calls reset only preferences,
        // requests and the game.
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // headless preferences live below the user's home: point them at a temporary folder
            config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
                    .relativize(Files.createTempDirectory("goal-prefs")) + "/";
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            // Assigned after the application is built, since its constructor installs its own
            // graphics and input.
            Gdx.gl = Gdx.gl20 = renderer();
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return 480;
                }

                @Override
                public int getHeight() {
                    return 800;
                }

                @Override
                public float getDeltaTime() {
                    // A fixed 1/60 s per frame makes each render one physics step, so frame counts
                    // in tests repeat exactly.
                    return 1 / 60f;
                }
            };
            Gdx.input = new MockInput() {
                // Kept here because tests reach the current screen or stage through
                // getInputProcessor().
                InputProcessor processor;

                @Override
                public void setInputProcessor(InputProcessor processor) {
                    this.processor = processor;
                }

                @Override
                public InputProcessor getInputProcessor() {
                    return processor;
                }
            };
        }
        // Cleared and flushed before the game exists, so create() reads no points, unlocks or
        // streaks.
        Preferences preferences = Gdx.app.getPreferences("goal");
        preferences.clear();
        preferences.flush();
        requests.clear();
        // Each call is stored as text that tests compare with, for example "showAds(true, 0)".
        MyGdxGame game = new MyGdxGame(new IActivityRequestHandler() {
            public void showAds(boolean show, int bannerNo) {
                requests.add("showAds(" + show + ", " + bannerNo + ")");
            }

            public void shareScore(int level, int score) {
                requests.add("shareScore(" + level + ", " + score + ")");
            }

            public void exitGame() {
                requests.add("exitGame()");
            }

            public void showFull() {
                requests.add("showFull()");
            }
        });
        // Called here because the application was built around an empty adapter, not this game.
        game.create();
        return game;
    }

    /** A tap at a point of the 480x800 world, sent to the screen's input as the platform does. */
    public static void tap(float worldX, float worldY) {
        InputProcessor input = Gdx.input.getInputProcessor();
        // Screen y grows downward, so world y is flipped: a tap at world (100, 110) arrives at
        // screen (100, 690).
        input.touchDown((int) worldX, (int) (800 - worldY), 0, 0);
        input.touchUp((int) worldX, (int) (800 - worldY), 0, 0);
    }

    /** Waits up to five seconds for a runnable posted to the application's loop to take effect. */
    public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Gives up after five seconds without failing; callers assert the condition afterwards.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    // Stands in for the GPU: shaders compile and link, objects get id 1, everything else is 0.
    private static GL20 renderer() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // Writing 1 into the status buffer makes every shader compile and every
                    // program link.
                    if ((name.equals("glGetShaderiv") && (Integer) args[1] == GL20.GL_COMPILE_STATUS)
                            || (name.equals("glGetProgramiv") && (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        // Created shaders, programs and generated objects need a non-zero id, as 0
                        // means creation failed.
                        return name.equals("glCreateShader") || name.equals("glCreateProgram")
                                || name.startsWith("glGen") ? 1 : 0;
                    }
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    // Object queries and void calls end here.
                    return null;
                });
    }
}
