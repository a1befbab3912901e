/*
 * Checks the rules the jobs rest on, call by call and number by number: KeyLoader defaults, what
 * Load keeps and what NULL_ALL resets, level prices, the medal and coin pay at a level's end with
 * the price of the next level, the unlock mark never dropping, each level effect and its undo,
 * ball bounces off walls, bricks and racquet, bonuses caught or missed in every zone, and every
 * level of every zone clearing once its breakable bricks break. Most tests set a level up through
 * english() and play(), then call methods on PlayScreen.level and the static My_Level fields
 * directly, reading private fields by reflection.
 */
package gms.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Effects.My_Level_Effect;
import Loader.KeyLoader;
import Objects.My_Ball;
import Objects.My_Break;
import Objects.My_Bush;
import Objects.My_Object;
import Objects.My_Palma;
import Screens.LevelScreen;
import Screens.PlayScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTestBase {

    @Test
    public void keyLoaderDefaultsKeepSavedValuesAndNullAll() {
        // On an empty store, Load writes the defaults: 10 coins, Jungle open at level 1, other
        // zones closed, sound and music on, English.
        KeyLoader.Load();
        assertEquals(10, KeyLoader.get_KEY("coins"));
        assertEquals(1, KeyLoader.get_KEY("junlev"));
        assertEquals(1, KeyLoader.get_KEY("JungleZone"));
        assertEquals(0, KeyLoader.get_KEY("savlev"));
        assertEquals(0, KeyLoader.get_KEY("MonkeyZone"));
        assertTrue(KeyLoader.get_bolean_KEY("Music"));
        assertTrue(KeyLoader.get_bolean_KEY("Sounds"));
        assertFalse(KeyLoader.get_bolean_KEY("lang_selected"));
        assertEquals(2, KeyLoader.get_KEY("L"));
        assertEquals("en", KeyLoader.get_String_KEY("Lang"));

        // Load keeps values that are already stored rather than overwriting them with defaults.
        KeyLoader.set_KEY("coins", 99);
        KeyLoader.set_KEY("monklev", 3);
        KeyLoader.set_KEY("Lang", "ru");
        KeyLoader.set_KEY("lang_selected", true);
        KeyLoader.Load();
        assertEquals(99, KeyLoader.get_KEY("coins"));

        // NULL_ALL resets progress to 50 coins and the Jungle alone, and clears lang_selected, but
        // leaves the stored Lang as it is.
        KeyLoader.NULL_ALL();
        assertEquals(50, KeyLoader.get_KEY("coins"));
        assertEquals(0, KeyLoader.get_KEY("monklev"));
        assertEquals(1, KeyLoader.get_KEY("junlev"));
        assertEquals(1, KeyLoader.get_KEY("JungleZone"));
        assertFalse(KeyLoader.get_bolean_KEY("lang_selected"));
        assertEquals("ru", KeyLoader.get_String_KEY("Lang"));
    }

    @Test
    public void levelPricesByZoneAndTooFewCoins() {
        english();
        // With 30 coins, Savanna level 2 (price 32) is refused, and level 1 at (150, 380) is
        // bought: 30 − 24 = 6.
        KeyLoader.set_KEY("savlev", 3);
        KeyLoader.set_KEY("coins", 30);
        game.setScreen(new LevelScreen(game, 2));
        frame();
        tap(360, 380);
        assertTrue("level 2 of the Savanna costs 32", game.getScreen() instanceof LevelScreen);
        assertEquals(30, MyGame.COINS);
        tap(150, 380);
        assertTrue(PlayScreen.level instanceof My_Savanna_Level);
        assertEquals(6, MyGame.COINS);
        assertEquals(6, KeyLoader.get_KEY("coins"));
    }

    /** Clears level 2 of the Jungle with the given lost balls and bonus coins. */
    void clearJungle2(int lost, int bonus) {
        play(1, 2);
        // BONUS is set before the clear so it is counted in the pay.
        MyGame.BONUS = bonus;
        clear(lost);
    }

    @Test
    public void levelEndMedalCoinsAndNextPrice() {
        english();
        // What Next costs after each number of lost balls: free for gold, half of level_cost[2]
        // for silver, all of it for bronze.
        int[] price = {0, LevelScreen.level_cost[2] / 2, LevelScreen.level_cost[2]};
        String[] medal = {"goldm", "silverm", "bronzem"};
        for (int lost = 0; lost < 3; lost++) {
            MyGame.COINS = 100;
            clearJungle2(lost, 3);
            // Pay is bricks / 4 − lost + bonus; for example 40 bricks with one ball lost pays 10 −
            // 1 + 3 = 12.
            int earned = PlayScreen.level.Get_Nomer_Briks() / 4 - lost + 3;
            assertEquals(100 + earned, KeyLoader.get_KEY("coins"));
            assertEquals(1, KeyLoader.get_KEY(medal[lost]));
            tap(520, 110);
            assertEquals("GAME", state());
            assertEquals(100 + earned - price[lost], MyGame.COINS);
        }
        // Each of the three clears adds one to games.
        assertEquals(3, KeyLoader.get_KEY("games"));

        // With −100 coins Next cannot be paid, so the tap leaves the LEVELUP state as it is.
        MyGame.COINS = -100;
        clearJungle2(2, 0);
        assertEquals("LEVELUP", state());
        tap(520, 110);
        assertEquals("Next hides when the player can't pay", "LEVELUP", state());
    }

    @Test
    public void availableLevelsOnlyRise() {
        english();
        // Clearing level 1 while junlev is already 3 must not lower it to 2.
        KeyLoader.set_KEY("junlev", 3);
        play(1, 1);
        clear(0);
        assertEquals(3, KeyLoader.get_KEY("junlev"));
    }

    @Test
    public void levelEffectsStartAndUndo() {
        english();
        play(1, 1);
        My_Ball ball = My_Level.ball;
        float width = My_Level.racquet.box.width;
        int coins = MyGame.COINS;
        // COINPLUS adds its coin when the effect is built, not when its timer ends.
        My_Level_Effect coin = new My_Level_Effect(My_Level.COINPLUS, 3);
        assertEquals(coins + 1, MyGame.COINS);

        // LIVEPLUS caps at 3 lives, so at full lives it adds nothing and from 2 it gives 3.
        new My_Level_Effect(My_Level.LIVEPLUS, 3);
        assertEquals(3, PlayScreen.level.num_lives);
        PlayScreen.level.num_lives = 2;
        new My_Level_Effect(My_Level.LIVEPLUS, 3);
        assertEquals(3, PlayScreen.level.num_lives);

        // WIDTHPLUS adds 100 to the racquet width while its timer runs; Remove_Effect takes the
        // width back.
        My_Level_Effect wider = new My_Level_Effect(My_Level.WIDTHPLUS, 3);
        assertEquals(width + 100, My_Level.racquet.box.width, 0.01);
        assertFalse(wider.my_timer.End_Timer());
        wider.Remove_Effect(wider.N_EFF);
        assertEquals(width, My_Level.racquet.box.width, 0.01);

        // HARMLESS turns the ball black with hard 0; undoing it gives white and hard 1.
        My_Level_Effect black = new My_Level_Effect(My_Level.HARMLESS, 3);
        assertSame(Color.BLACK, ball.color);
        assertEquals(0, ball.hard);
        black.Remove_Effect(black.N_EFF);
        assertSame(Color.WHITE, ball.color);
        assertEquals(1, ball.hard);

        // BALLX and BALLy together make bonus_vel (2, 2), and removing both returns it to zero.
        My_Level_Effect sideways = new My_Level_Effect(My_Level.BALLX, 3);
        My_Level_Effect fast = new My_Level_Effect(My_Level.BALLy, 3);
        assertEquals(new Vector2(2, 2), ball.bonus_vel);
        sideways.Remove_Effect(sideways.N_EFF);
        fast.Remove_Effect(fast.N_EFF);
        assertEquals(new Vector2(0, 0), ball.bonus_vel);

        My_Level.racquet.box.width = 100;
        // From a width of 100, WIDTHMINUS leaves 32, and undoing it returns exactly 100.
        My_Level_Effect narrower = new My_Level_Effect(My_Level.WIDTHMINUS, 3);
        assertEquals(32, My_Level.racquet.box.width, 0.01);
        narrower.Remove_Effect(narrower.N_EFF);
        assertEquals(100, My_Level.racquet.box.width, 0.01);

        // A timed effect that has run out is undone by the level and leaves its list.
        My_Level.racquet.box.width = width;
        PlayScreen.level.Start_Effect(My_Level.WIDTHPLUS, 3);
        My_Level.levelEffects.get(0).my_timer.is_on = false;
        parkBall();
        frame();
        assertEquals(width, My_Level.racquet.box.width, 0.01);
        assertEquals(0, My_Level.levelEffects.size);
        // The timers are cancelled so they cannot fire during later tests.
        for (My_Level_Effect e : new My_Level_Effect[] {coin, wider, black, sideways, fast, narrower}) e.my_timer.timer.cancel();
    }

    @Test
    public void ballBouncesOffWallsBricksAndRacquet() {
        english();
        play(1, 1);
        My_Ball ball = My_Level.ball;
        // Moving left at x 10, the ball is held at the edge and its x speed flips to +3.
        ball.position.set(10, 500);
        ball.SetupVel(new Vector2(-3, 5));
        ball.Check();
        assertEquals(My_Level.edge, ball.position.x, 0.01);
        assertEquals(3, ball.vel.x, 0.01);
        // Past the right side it is held at GameWidth − 32 − edge and turns left.
        ball.position.set(MyGame.GameWidth, 500);
        ball.Check();
        assertEquals(MyGame.GameWidth - 32 - My_Level.edge, ball.position.x, 0.01);
        assertTrue(ball.vel.x < 0);
        // At the top of the world its y speed turns downward.
        ball.position.set(300, MyGame.GameHeight);
        ball.SetupVel(new Vector2(2, 5));
        ball.Check();
        assertTrue(ball.vel.y < 0);
        // A velocity of (100, −100) is clamped to (6, −6).
        ball.SetupVel(new Vector2(100, -100));
        ball.Check();
        assertEquals(6, ball.vel.x, 0.01);
        assertEquals(-6, ball.vel.y, 0.01);

        // A plain bush brick breaks at one hit, counts one broken brick, takes one from num_briks
        // and turns the ball back.
        My_Bush bush = new My_Bush(new Vector2(100, 600), 4);
        My_Break brick = bush.break_massiv[0][0], wall = bush.break_massiv[0][1];
        int bricks = My_Level.num_briks;
        ball.position.set(brick.box.x, brick.box.y - 20);
        ball.SetupVel(new Vector2(0, 5));
        ball.Check();
        ball.Check_Briks(bush);
        assertEquals(0, brick.health);
        assertEquals(1, bush.num_breaks);
        assertEquals(bricks - 1, My_Level.num_briks);
        assertTrue(ball.vel.y < 0);
        // The next brick in the row is kept at health 99, and the brick count does not change.
        ball.position.set(wall.box.x - 4, wall.box.y - 20);
        ball.Check();
        ball.Check_Briks(bush);
        assertEquals(99, wall.health);
        assertEquals(bricks - 1, My_Level.num_briks);
        // With hard 0 the ball leaves the third brick at health 1.
        ball.hard = 0;
        My_Break last = bush.break_massiv[0][2];
        ball.position.set(last.box.x + 4, last.box.y - 20);
        ball.Check();
        ball.Check_Briks(bush);
        assertEquals(1, last.health);
        // The top bricks of a palm drop a coin bonus.
        ball.hard = 1;
        My_Palma palm = new My_Palma(new Vector2(100, 300));
        My_Break top = palm.break_massiv[0][0];
        ball.box.setPosition(top.box.x, top.box.y - 8);
        ball.midpoint.set(top.box.x + 1, top.box.y);
        ball.Check_Briks(palm);
        assertEquals(0, top.health);
        assertEquals(top.POSITIV, PlayScreen.level.brick_bonus.peek().effect);

        // A ball falling onto the racquet bounces up at speed 6 and is put on the racquet's top.
        ball.position.set(My_Level.racquet.box.x + 20, My_Level.racquet.box.y);
        ball.SetupVel(new Vector2(3, -6));
        ball.Check();
        ball.Check_Racquet(My_Level.racquet);
        assertEquals(6, ball.vel.y, 0.01);
        assertEquals(My_Level.racquet.box.y + My_Level.racquet.box.height, ball.position.y, 0.01);
    }

    @Test
    public void bonusCaughtPaysAndMissedFalls() {
        english();
        for (int zone = 1; zone <= 5; zone++) {
            play(zone, 1);
            parkBall();
            // The bonus at the racquet (type 10) is caught, while the one at (0, 51) (type 9)
            // falls and is gone within 30 frames.
            PlayScreen.level.New_Bonus(new Vector2(My_Level.racquet.box.x + 10, My_Level.racquet.box.y + 4), 10);
            PlayScreen.level.New_Bonus(new Vector2(0, 51), 9);
            frame();
            assertEquals("zone " + zone, 1, PlayScreen.level.Get_Bonus_Coins());
            assertEquals(1, My_Level.levelEffects.size);
            assertEquals(1, PlayScreen.level.brick_bonus.size);
            frames(30);
            assertEquals(0, PlayScreen.level.num_brick_bonus);
            clear(0);
            // The caught coin bonus adds one to the pay, which becomes bricks / 4 + 1.
            assertEquals(PlayScreen.level.Get_Nomer_Briks() / 4 + 1, get(game.getScreen(), "coins_earned"));
        }
    }

    /** Every brick-carrying object of the level, from its own fields. */
    static List<My_Object> brickObjects(My_Level level) throws IllegalAccessException {
        // Collects brick-carrying objects from the level's instance fields, reading each array
        // field item by item and each other field as a single value.
        List<My_Object> found = new ArrayList<>();
        for (Field f : level.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Object v = f.get(level);
            Object[] all = v instanceof Object[] ? (Object[]) v : new Object[] {v};
            for (Object o : all)
                if (o instanceof My_Object && ((My_Object) o).break_massiv != null) found.add((My_Object) o);
        }
        return found;
    }

    @Test
    public void everyZoneLevelClearsWhenAllBricksBreak() throws IllegalAccessException {
        english();
        for (int zone = 1; zone <= 5; zone++)
            for (int lev = 1; lev <= 3; lev++) {
                play(zone, lev);
                My_Level level = PlayScreen.level;
                My_Ball ball = My_Level.ball;
                assertTrue(level.Get_Nomer_Briks() > 0);
                // Hits each brick that is still standing and breakable directly, so the level's
                // creatures play no part.
                for (My_Object o : brickObjects(level))
                    for (My_Break[] row : o.break_massiv)
                        for (My_Break b : row) {
                            if (b.health <= 0 || !b.is_breakable) continue;
                            ball.box.setPosition(b.box.x, b.box.y);
                            ball.midpoint.set(b.box.x + 1, b.box.y);
                            ball.Check_Briks(o);
                        }
                // Check_End must hold, the next frames must bring LEVELUP, and the level-up
                // screen's aw_img must be set.
                assertTrue("zone " + zone + " level " + lev, level.Check_End());
                frames(2);
                assertEquals("LEVELUP", state());
                assertNotNull(get(game.getScreen(), "aw_img"));
            }
    }
}
