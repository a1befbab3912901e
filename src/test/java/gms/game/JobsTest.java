/*
 * Drives the whole game on the headless backend, one test for each job a player meets: loading,
 * choosing a language, the menus, the zone map, buying levels, play in each of the five zones,
 * losing balls, clearing and paying for levels, the ending, settings, shop and saved progress.
 * Every test begins from a wiped preference store. It moves between screens by tapping world
 * points through the current stage, by the polled touch, or by setting a screen directly. It then
 * checks the screen type, static MyGame fields and KeyLoader keys, and reads private state such as
 * g_states by reflection. The sent list keeps every key the game passed to its callback, in order.
 */
package gms.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Effects.Airplane_Effect;
import Effects.My_Effect;
import Effects.My_Level_Effect;
import Loader.KeyLoader;
import Objects.My_Ball;
import Objects.My_Break;
import Objects.My_Object;
import Objects.My_String;
import Screens.EndScreen;
import Screens.LevelScreen;
import Screens.LogoScreen;
import Screens.MainScreen;
import Screens.MenuScreen;
import Screens.PlayScreen;
import Screens.SetupScreen;
import Screens.ShopScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/** One test a job of the game, through MyGame as the desktop start joins it. */
public class JobsTest extends GameTestBase {

    @Test
    public void startLoadsAssetsAndShowsLogo() {
        // start() renders until the first screen is set, so the atlases and media are loaded by
        // now; the sound and music calls only have to return without throwing.
        start();
        assertTrue(game.getScreen() instanceof LogoScreen);
        assertNotNull(MyGame.atlas.findRegion("wtbreak"));
        MyGame.media.playSound("udar.ogg");
        MyGame.media.playMusic("music1.ogg", true);
    }

    @Test
    public void firstStartChoosesLanguage() {
        start();
        // After 200 frames a first start still shows the logo, because the language has to be
        // picked by a flag tap.
        frames(200);
        assertTrue(game.getScreen() instanceof LogoScreen);
        // The flag at (213, 185) picks Russian: strings switch to Russian, the localized atlas
        // loads, and L is stored as 1.
        tap(213, 185);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertNotNull(MyGame.local_atlas.findRegion("title"));
        assertEquals("МОНЕТ", My_String.bigcoins);
        // The font used for Russian must carry Cyrillic glyphs such as Ж.
        assertNotNull(MyGame.font40.getData().getGlyph('Ж'));
        assertEquals(1, KeyLoader.get_KEY("L"));
        assertTrue(KeyLoader.get_bolean_KEY("lang_selected"));

        // Wiping the store and the static flags mid-test lets english() run as a second first
        // start.
        freshStore();
        english();
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertEquals("  COINS", My_String.bigcoins);
        assertEquals(2, KeyLoader.get_KEY("L"));
    }

    @Test
    public void laterStartGoesOnInStoredLanguage() {
        // With a stored language and lang_selected, the logo moves on by itself: it still shows
        // after 100 frames and gives way to the menu within 30 more.
        KeyLoader.set_KEY("L", 1);
        KeyLoader.set_KEY("lang_selected", true);
        start();
        frames(100);
        assertTrue(game.getScreen() instanceof LogoScreen);
        frames(30);
        assertTrue(game.getScreen() instanceof MenuScreen);
        // Keys 1 and 3 appear once each, so building the menu sent each message a single time.
        assertEquals("one menu is built", Arrays.asList(1, 3), sent);
        assertEquals("Версия", My_String.version);
        assertNotNull(MyGame.local_atlas.findRegion("title"));

        // A second start in the same test, where one touch skips the logo wait.
        start();
        touch();
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void menuButtons() {
        english();
        // These two menu buttons send keys 5 and 6 after the 1 and 3 of the start.
        tap(640, 690);
        tap(500, 690);
        assertEquals(Arrays.asList(1, 3, 5, 6), sent);
        Object menu = game.getScreen();
        // (390, 240) opens settings; the old menu object is kept so its stage can be checked
        // afterwards.
        tap(390, 240);
        assertEquals("the menu left behind frees its stage", 0, ((Stage) get(menu, "stage")).getActors().size);
        assertTrue(game.getScreen() instanceof SetupScreen);
        // (319, 74) is Back on both settings and the shop; (325, 390) on the menu opens the shop
        // and sends key 20.
        tap(319, 74);
        tap(325, 390);
        assertEquals(20, (int) sent.get(sent.size() - 1));
        assertTrue(game.getScreen() instanceof ShopScreen);
        tap(319, 74);
        tap(415, 540);
        assertTrue(game.getScreen() instanceof MainScreen);
        // (94, 94) is Back on the map, and (245, 90) on the menu is Exit, which sets exited
        // through the overridden exit().
        tap(94, 94);
        assertFalse(exited);
        tap(245, 90);
        assertTrue(exited);
        // A caught coin leaves no timer thread that would keep the process alive after Exit.
        new My_Level_Effect(My_Level.COINPLUS, 3);
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().startsWith("Timer-")) assertTrue(t.getName(), t.isDaemon());
    }

    @Test
    public void zoneMapOpensUnlockedZones() {
        english();
        tap(415, 540);
        // World points of the five zone buttons, with the preference key that unlocks each zone.
        float[][] buttons = {{460, 185}, {220, 385}, {500, 525}, {220, 665}, {500, 805}};
        String[] keys = {"JungleZone", "SavannaZone", "SnakesZone", "SwampZone", "MonkeyZone"};
        // Zones 2 to 5 start locked, so their buttons leave the map showing.
        for (int zone = 2; zone <= 5; zone++) {
            tap(buttons[zone - 1][0], buttons[zone - 1][1]);
            assertTrue(game.getScreen() instanceof MainScreen);
        }
        // Setting a zone key to 1 opens that zone's LevelScreen with the matching zone number, and
        // (180, 74) goes back to the map.
        for (int zone = 1; zone <= 5; zone++) {
            KeyLoader.set_KEY(keys[zone - 1], 1);
            frame();
            tap(buttons[zone - 1][0], buttons[zone - 1][1]);
            assertTrue(game.getScreen() instanceof LevelScreen);
            assertEquals(zone, get(game.getScreen(), "zone"));
            tap(180, 74);
            assertTrue(game.getScreen() instanceof MainScreen);
        }
        Object map = game.getScreen();
        tap(94, 94);
        assertTrue(game.getScreen() instanceof MenuScreen);
        // A disposed texture reports handle 0.
        assertEquals("the map left behind frees its texture", 0, ((Texture) get(map, "mapfon")).getTextureObjectHandle());
        assertEquals(0, ((Stage) get(map, "stage")).getActors().size);
    }

    @Test
    public void levelListTakesThePrice() {
        english();
        tap(415, 540);
        // junlev 2 opens levels 1 and 2 of the Jungle, so the level 3 button at (570, 380) does
        // nothing.
        KeyLoader.set_KEY("junlev", 2);
        tap(460, 185);
        tap(570, 380);
        assertTrue("level 3 is locked", game.getScreen() instanceof LevelScreen);
        // Level 2 costs 8, so the 10 starting coins drop to 2, both in MyGame.COINS and in the
        // store.
        tap(360, 380);
        assertTrue(game.getScreen() instanceof PlayScreen);
        assertEquals(2, MyGame.LEV_NOMER);
        assertEquals(2, MyGame.COINS);
        assertEquals(2, KeyLoader.get_KEY("coins"));
        // (610, 1030) in play returns to the level list; a second try with 2 coins is refused and
        // the coins stay.
        tap(610, 1030);
        assertTrue(game.getScreen() instanceof LevelScreen);
        tap(360, 380);
        assertTrue("8 coins needed", game.getScreen() instanceof LevelScreen);
        assertEquals(2, KeyLoader.get_KEY("coins"));
        // (554, 70) on the level list opens the shop.
        tap(554, 70);
        assertTrue(game.getScreen() instanceof ShopScreen);
        game.setScreen(new LevelScreen(game, 1));
        tap(180, 74);
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    /** Starts each level of a zone, drags the racquet, pauses and goes on, runs the zone's creatures and leaves by Back. */
    void playZone(int zone, Runnable creatures) {
        english();
        for (int level = 1; level <= 3; level++) {
            play(zone, level);
            // Zone levels 1, 2 and 3 map to level numbers 2, 4 and 6.
            assertEquals(level * 2, PlayScreen.level.Level_Nomer());
            drag(-20);
            drag(30);
            // (120, 1030) pauses; a touch at screen y 300 resumes.
            tap(120, 1030);
            assertEquals("PAUSE", state());
            input.y = 300;
            touch();
            assertEquals("GAME", state());
            // The ball is parked so the creatures can run without the level losing it, and the
            // state must still be GAME afterwards.
            parkBall();
            creatures.run();
            assertEquals("GAME", state());
            tap(610, 1030);
            assertTrue(game.getScreen() instanceof LevelScreen);
        }
    }

    /**
     * Renders at most limit frames, stopping as soon as done holds, then asserts it, so a limit
     * too small fails rather than hangs.
     */
    void runUntil(int limit, BooleanSupplier done) {
        for (int i = 0; i < limit && !done.getAsBoolean(); i++) frame();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playJungle() {
        playZone(1, () -> {
            My_Effect[] effect = My_Jungle_Level.effect;
            // Start positions of the creatures in effects 0, 1 and 3; setting key[0] on every
            // effect sets them going.
            float juke = effect[0].object[0].position.y, rhino = effect[1].object[0].position.x, mouse = effect[3].object[0].position.y;
            for (My_Effect e : effect) e.key[0] = true;
            frames(20);
            // After 20 frames effects 0 and 3 have moved up and effect 1 has moved left.
            assertTrue(effect[0].object[0].position.y > juke);
            assertTrue(effect[1].object[0].position.x < rhino);
            assertTrue(effect[3].object[0].position.y > mouse);
            if (My_Level.num_level < 4) return;
            // From level 2 of the zone the airplane drops a bomb; caught by the racquet, it freezes it.
            Airplane_Effect plane = (Airplane_Effect) effect[2];
            // Waits for the bomb flag key[1], then puts the racquet under object[1] and waits
            // until the racquet's condition becomes 1.
            runUntil(1000, () -> plane.key[1]);
            My_Level.racquet.position.x = My_Level.racquet.box.x = plane.object[1].position.x;
            runUntil(400, () -> My_Level.racquet.condition == 1);
            assertTrue(My_Level.timer.is_on);
            Vector2 countdown = (Vector2) get(My_Level.timer, "position");
            // The countdown is drawn at the racquet's right edge.
            assertEquals(My_Level.racquet.position.x + My_Level.racquet.box.width, countdown.x, 0.01);
            float x = My_Level.racquet.position.x;
            // A drag of 30 while frozen leaves the racquet where it was.
            input.touched = true;
            input.deltaX = 30;
            frame();
            input.touched = false;
            assertEquals(x, My_Level.racquet.position.x, 0.01);
            // The freeze timer is cancelled by hand so it does not carry into the next level.
            My_Level.timer.timer.cancel();
            My_Level.timer.is_on = false;
        });
    }

    /** The first creature of a level's array field moves. */
    void moves(String field) {
        // The first creature's x must change within 10 frames.
        float x = first(field).position.x;
        frames(10);
        assertNotEquals(x, first(field).position.x, 0.01);
    }

    @Test
    public void playSavanna() {
        playZone(2, () -> moves("line1"));
    }

    @Test
    public void playSnakes() {
        playZone(3, () -> {
            moves("snake");
            // A snake clear of the pens takes one hit, not one for each pen.
            My_Object snake = first("snake");
            // Moving the box along with the position keeps the hit test in step before the frame
            // runs.
            snake.position.x = snake.box.x = 300;
            frame();
            My_Break brick = snake.break_massiv[0][0];
            My_Ball ball = My_Level.ball;
            // With hard set to 0 and the midpoint one pixel inside the first brick, a single
            // CheckBall must add exactly 1 to SCORE; hard is set back to 1 afterwards.
            ball.hard = 0;
            ball.box.setPosition(brick.box.x, brick.box.y);
            ball.midpoint.set(brick.box.x + 1, brick.box.y);
            int score = MyGame.SCORE;
            PlayScreen.level.CheckBall();
            assertEquals(score + 1, MyGame.SCORE);
            ball.hard = 1;
        });
    }

    @Test
    public void playSwamp() {
        playZone(4, () -> {
            My_Object behemoth = first("behemot");
            // The behemoth is moved to x 300, must come down to bottom[0] within 200 frames, then
            // rise above it within 1000.
            behemoth.position.x = 300;
            int bottom = ((int[]) get(PlayScreen.level, "bottom"))[0];
            runUntil(200, () -> behemoth.position.y == bottom);
            runUntil(1000, () -> behemoth.position.y > bottom);
            // Crocodiles move only from level 2 of the zone on.
            if (My_Level.num_level >= 4) moves("krokodil");
        });
    }

    @Test
    public void playMonkey() {
        // A banana must show up within 5000 frames.
        playZone(5, () -> runUntil(5000, () -> (int) get(PlayScreen.level, "num_banan") > 0));
    }

    @Test
    public void lostBallThenGameOver() {
        english();
        play(1, 1);
        // Each of the first two lost balls gives LOSTBALL with 2, then 1 life left, and a touch
        // brings in a new ball object.
        for (int lost = 1; lost <= 2; lost++) {
            My_Ball ball = My_Level.ball;
            ball.position.y = 10;
            frame();
            assertEquals("LOSTBALL", state());
            assertEquals(3 - lost, PlayScreen.level.num_lives);
            touch();
            assertEquals("GAME", state());
            assertNotEquals(ball, My_Level.ball);
        }
        // Losing the third ball ends the game, and a touch returns to the level list.
        My_Level.ball.position.y = 10;
        frame();
        assertEquals("GAMEOVER", state());
        touch();
        assertTrue(game.getScreen() instanceof LevelScreen);
    }

    @Test
    public void clearedLevelsPayAndOpenTheNext() {
        english();
        play(1, 1);
        // Bricks counted before clearing, since the pay depends on them: 40 bricks would pay 10 +
        // 40 / 4 = 20.
        int bricks = PlayScreen.level.Get_Nomer_Briks();
        // A clear with no ball lost stores a gold medal, one game played and junlev 2.
        clear(0);
        assertEquals(1, KeyLoader.get_KEY("goldm"));
        assertEquals(1, KeyLoader.get_KEY("games"));
        assertEquals(10 + bricks / 4, KeyLoader.get_KEY("coins"));
        assertEquals(2, KeyLoader.get_KEY("junlev"));
        MyGame.COINS = 100;
        // After a gold medal, Next at (520, 110) starts level 2 without charging, so 100 coins
        // stay 100.
        tap(520, 110);
        assertEquals("GAME", state());
        assertEquals(2, MyGame.LEV_NOMER);
        assertEquals(100, MyGame.COINS);
        clear(1);
        assertEquals(1, KeyLoader.get_KEY("silverm"));
        assertEquals(3, KeyLoader.get_KEY("junlev"));
        MyGame.COINS = 100;
        // After a silver medal (one ball lost) the next level costs half of level_cost[2].
        tap(520, 110);
        assertEquals(3, MyGame.LEV_NOMER);
        assertEquals(100 - LevelScreen.level_cost[2] / 2, MyGame.COINS);
        // Clearing the last Jungle level unlocks the Savanna and its first level, and (210, 110)
        // then goes to the map.
        clear(2);
        assertEquals(1, KeyLoader.get_KEY("bronzem"));
        assertEquals(1, KeyLoader.get_KEY("SavannaZone"));
        assertEquals(1, KeyLoader.get_KEY("savlev"));
        tap(210, 110);
        assertTrue(game.getScreen() instanceof MainScreen);

        // Clearing Monkey level 1 sets monklev 2, and (210, 110) goes to the level list rather
        // than the map.
        game.setScreen(new PlayScreen(game, 5, 1));
        clear(0);
        assertEquals(2, KeyLoader.get_KEY("monklev"));
        tap(210, 110);
        assertTrue(game.getScreen() instanceof LevelScreen);
    }

    @Test
    public void endingAfterTheLastMonkeyLevel() {
        english();
        play(5, 3);
        // Clearing the last Monkey level leads to EndScreen, which ignores an early touch and
        // takes one after 800 frames.
        clear(0);
        tap(210, 110);
        assertTrue(game.getScreen() instanceof EndScreen);
        touch();
        assertTrue(game.getScreen() instanceof EndScreen);
        frames(800);
        touch();
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void setupStoresSettingsResetsAndChangesLanguage() {
        english();
        tap(390, 240);
        // The buttons follow a resized window: a 720x720 one fits the world 120 in from the left.
        game.resize(720, 720);
        assertEquals(120, ((Stage) input.processor).getViewport().getScreenX());
        game.resize(480, 720);
        // (215, 600) toggles music, so three taps leave it off; (215, 750) toggles sound, and Back
        // stores both.
        tap(215, 600);
        assertFalse(MyGame.music_on);
        tap(215, 600);
        assertTrue(MyGame.music_on);
        tap(215, 600);
        tap(215, 750);
        assertFalse(MyGame.sound_on);
        tap(319, 74);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertFalse(KeyLoader.get_bolean_KEY("Music"));
        assertFalse(KeyLoader.get_bolean_KEY("Sounds"));

        // (215, 300) resets progress: junlev goes back to 1 and coins to 50.
        KeyLoader.set_KEY("junlev", 3);
        tap(390, 240);
        tap(215, 300);
        assertEquals(1, KeyLoader.get_KEY("junlev"));
        assertEquals(50, KeyLoader.get_KEY("coins"));
        // (215, 450) reopens the logo to choose the language again.
        tap(215, 450);
        assertTrue(game.getScreen() instanceof LogoScreen);
        tap(213, 185);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertEquals("МОНЕТ", My_String.bigcoins);
    }

    @Test
    public void shopCreditsBannerAndVideo() {
        english();
        // Starting from 10 coins, (215, 330) raises them to 20 and (215, 530) to 50, stored each
        // time.
        tap(325, 390);
        tap(215, 330);
        assertEquals(20, MyGame.COINS);
        assertEquals(20, KeyLoader.get_KEY("coins"));
        tap(215, 530);
        assertEquals(50, MyGame.COINS);
        assertEquals(50, KeyLoader.get_KEY("coins"));
        tap(319, 74);
        assertTrue(game.getScreen() instanceof MenuScreen);

        // Offline with a video loaded, neither button adds coins.
        MyGame.ISONLINE = false;
        MyGame.video_is_loaded = true;
        game.setScreen(new ShopScreen(game));
        tap(215, 330);
        tap(215, 530);
        assertEquals(50, MyGame.COINS);
    }

    @Test
    public void progressLastsAcrossStarts() {
        english();
        tap(390, 240);
        // Music is turned off first, so its stored setting is among what the restart must bring
        // back.
        tap(215, 600);
        tap(319, 74);
        play(1, 1);
        clear(0);
        int coins = MyGame.COINS;
        // Forget the open stores, so the next start reads the files.
        ((ObjectMap<?, ?>) get(Gdx.app, "preferences")).clear();
        start();
        assertEquals(coins, MyGame.COINS);
        assertEquals(1, MyGame.GOLD_MEDALS);
        assertEquals(1, MyGame.GAMES);
        assertFalse(MyGame.music_on);
        assertEquals(2, KeyLoader.get_KEY("junlev"));
        assertTrue(KeyLoader.get_bolean_KEY("lang_selected"));
    }
}
