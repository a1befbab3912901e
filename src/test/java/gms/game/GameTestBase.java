package gms.game;

import static org.junit.Assert.assertEquals;

import Loader.KeyLoader;
import Objects.My_Object;
import Platform.Desktop_Platform;
import Screens.PlayScreen;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs MyGame on the headless backend with the stand-in callback. The test drives the frames, a
 * 480x720 window, taps through the current stage and the polled touch state the levels read.
 */
public abstract class GameTestBase {

    static class TestInput extends MockInput {
        boolean touched, just;
        int deltaX, y;
        InputProcessor processor;
        @Override public boolean isTouched() { return touched; }
        @Override public boolean justTouched() { return just; }
        @Override public int getDeltaX() { return deltaX; }
        @Override public int getY() { return y; }
        @Override public void setInputProcessor(InputProcessor p) { processor = p; }
        @Override public InputProcessor getInputProcessor() { return processor; }
    }

    static TestInput input;
    static boolean exited;
    static final List<Integer> sent = new ArrayList<>();
    MyGame game;

    @BeforeClass
    public static void backend() {
        if (input != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config) {
            @Override public void exit() { exited = true; }
        };
        // GL calls succeed: shaders compile and link, everything else answers 1, "" or nothing.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (p, m, a) -> {
            if (a != null) for (Object o : a)
                if (o instanceof IntBuffer) ((IntBuffer) o).put(0, a[1].equals(GL20.GL_COMPILE_STATUS) || a[1].equals(GL20.GL_LINK_STATUS) ? 1 : 0);
            Class<?> r = m.getReturnType();
            return r == int.class ? 1 : r == boolean.class ? false : r == String.class ? "" : null;
        });
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 480; }
            @Override public int getHeight() { return 720; }
            @Override public int getBackBufferWidth() { return 480; }
            @Override public int getBackBufferHeight() { return 720; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = input = new TestInput();
    }

    @Before
    public void freshStore() {
        KeyLoader.Load();
        KeyLoader.preferences.clear();
        KeyLoader.preferences.flush();
        MyGame.check_resume_inter = false;
        MyGame.video_is_loaded = false;
        exited = false;
        sent.clear();
        input.touched = input.just = false;
        input.deltaX = 0;
    }

    /** The README's start: MyGame with the stand-in, until its assets are loaded and LogoScreen shows. */
    void start() {
        Desktop_Platform platform = new Desktop_Platform();
        game = new MyGame(key -> { sent.add(key); platform.sendMessage(key); });
        game.create();
        while (game.getScreen() == null) game.render();
    }

    /** First start, English flag: MenuScreen shows. */
    void english() {
        start();
        tap(505, 185);
    }

    void frame() {
        game.render();
        input.just = false;
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) frame();
    }

    /** A tap anywhere, as the polled justTouched sees it. */
    void touch() {
        input.just = input.touched = true;
        frame();
        input.touched = false;
    }

    /** A tap at a point of the 720x1080 world, through the current screen's stage, then a frame. */
    void tap(float x, float y) {
        Stage stage = (Stage) input.processor;
        Vector2 v = stage.stageToScreenCoordinates(new Vector2(x, y));
        stage.touchDown((int) v.x, (int) v.y, 0, 0);
        stage.touchUp((int) v.x, (int) v.y, 0, 0);
        frame();
    }

    /** Drags by dx for one frame and checks that the racquet followed. */
    void drag(int dx) {
        float x = My_Level.racquet.position.x;
        input.touched = true;
        input.deltaX = dx;
        frame();
        input.touched = false;
        input.deltaX = 0;
        assertEquals(x + dx, My_Level.racquet.position.x, 0.01);
    }

    PlayScreen play(int zone, int level) {
        PlayScreen screen = new PlayScreen(game, zone, level);
        game.setScreen(screen);
        return screen;
    }

    /** Clears the current level with the given lost balls. */
    void clear(int lostBalls) {
        PlayScreen.level.lost_balls = lostBalls;
        My_Level.num_briks = 0;
        frames(2);
        assertEquals("LEVELUP", state());
    }

    /** Parks the ball where nothing touches it, so the level runs on without losing it. */
    static void parkBall() {
        My_Level.ball.position.set(360, 200);
        My_Level.ball.SetupVel(new Vector2(0, 0));
    }

    String state() {
        return get(game.getScreen(), "g_states").toString();
    }

    /** The first object of a level's array field. */
    static My_Object first(String field) {
        return (My_Object) ((Object[]) get(PlayScreen.level, field))[0];
    }

    static Object get(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
