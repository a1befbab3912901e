/*
 * Runs one level of the game inside a libGDX screen. A level object picked by zone number plays
 * and draws the game, while a GState value decides which overlay shows and which of four buttons
 * respond. render draws the level and the current overlay through the shared batch, draws the
 * button stage on top, then calls update. In GAME, update steps the level and moves to LEVELUP,
 * LOSTBALL or GAMEOVER. When a level ends, it unlocks progress, picks a medal by balls lost, sets
 * the cost of going on and adds earned coins, storing each through KeyLoader.
 */
package Screens;

import Loader.KeyLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import gms.game.MyGame;
import gms.game.My_Jungle_Level;
import gms.game.My_Level;
import gms.game.My_Monkey_Level;
import gms.game.My_Savanna_Level;
import gms.game.My_Snakes_Level;
import gms.game.My_Swamp_Level;

public class PlayScreen implements Screen {
    /**
     * Held statically and replaced only through Start_New_Level, which the constructor calls
     * before any frame runs; every drawing and update step reads it.
     */
    public static My_Level level;
    /**
     * Seconds summed from each render delta and passed to level.Draw; it is not reset when Next
     * starts another level on this screen.
     */
    float runTime;

    /**
     * GAME is the only state in which update steps the level; the other four each draw an overlay
     * in render and wait for a touch or a button.
     */
    public enum GState {
        GAME, LEVELUP, GAMEOVER, PAUSE, LOSTBALL
    }

    private MyGame game;
    private Stage stage;
    private ImageButton ExitBtn;
    private ImageButton BackBtn;
    private ImageButton NextBtn;
    private ImageButton PauseBtn;
    private GState g_states;
    /**
     * Zone number as matched 1 to 5 by Start_New_Level and Set_Avail_Level; it also indexes
     * zones_names and LevelScreen.level_cost.
     */
    private int zone;
    /**
     * Medal sprite chosen by update when the level ends and drawn only in the LEVELUP panel.
     */
    private Sprite aw_img;
    private int current_cost; // CENA OTKROVENNOGO URO'VNYA
    private int coins_earned; // ZARABATANNAYA VALUTA
    /**
     * Indexed with the 1-based zone of the finished level, so zone 1 picks SavannaZone, the zone
     * being opened; EndZone at index 5 is not reached because that write needs zone<5.
     */
    private String[] zones_names={"JungleZone","SavannaZone","SnakesZone","SwampZone","MonkeyZone","EndZone"};

    public PlayScreen(MyGame g, int z, int k) {
        game = g;
        runTime = 0.0f;
        // Set before Start_New_Level, which builds the level from this static number.
        MyGame.LEV_NOMER = k;
        zone = z;
        g_states = GState.GAME;
        stage = new Stage(new FitViewport(MyGame.GameWidth, MyGame.GameHeight));
        // The stage takes input so button listeners fire; the touch overlays in render poll
        // Gdx.input directly and work alongside it.
        Gdx.input.setInputProcessor(stage);
        Start_New_Level(zone);
        // No cost exists until a finished level's medal sets one.
        current_cost=0;
        ExitBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_back")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(ExitBtn);
        ExitBtn.setPosition(MyGame.GameWidth - 210, MyGame.GameHeight - 100);
        ExitBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ExitBtn.clearActions();
                ExitBtn.setTouchable(Touchable.disabled);
                if (MyGame.sound_on)
                    MyGame.media.playSound("click1.ogg");
                level.Stop_Sounds();
                game.setScreen(new LevelScreen(g, zone));
                // The banner request goes out after the screen switch, through the game's
                // callback.
                MyGame.callback.sendMessage(MyGame.SHOW_BANNER);
            }
        });
        PauseBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_pause")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(PauseBtn);
        PauseBtn.setPosition(20, MyGame.GameHeight - 100);
        PauseBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PauseBtn.clearActions();
                PauseBtn.setTouchable(Touchable.disabled);
                if (MyGame.sound_on)
                    MyGame.media.playSound("click1.ogg");

                // Back is disabled as well; a touch in render returns to GAME, where update turns
                // Pause and Exit back on.
                g_states = GState.PAUSE;
                BackBtn.setTouchable(Touchable.disabled);
            }
        });
        NextBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_next")),
                new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(NextBtn);
        NextBtn.setPosition(MyGame.GameWidth - 300, 60);
        // Next and Back stay hidden until the LEVELUP panel in render shows them.
        NextBtn.setTouchable(Touchable.disabled);
        NextBtn.setVisible(false);
        NextBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                NextBtn.clearActions();
                NextBtn.setTouchable(Touchable.disabled);
                if (MyGame.sound_on)
                    MyGame.media.playSound("click1.ogg");
                // The number is raised before the checks and Start_New_Level reads it, so the new
                // level is built for the next number. The cost paid is the one the medal set:
                // nothing for gold, half for silver, full for bronze.
                MyGame.LEV_NOMER++;
                if (MyGame.LEV_NOMER < 7) {
                    if (MyGame.COINS >= current_cost) {
                        MyGame.COINS -= current_cost;
                        KeyLoader.set_KEY("coins",MyGame.COINS);
                        g_states = GState.GAME;
                        Start_New_Level(zone);
                    }
                }
            }
        });
        BackBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_back")),
                new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(BackBtn);
        BackBtn.setPosition(110, 60);
        BackBtn.setVisible(false);
        BackBtn.setTouchable(Touchable.disabled);
        BackBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                BackBtn.clearActions();
                BackBtn.setTouchable(Touchable.disabled);
                if (MyGame.sound_on)
                    MyGame.media.playSound("click1.ogg");

                level.Stop_Sounds();
                // After levels 1 and 2, Back returns to the zone's level list; after level 3 it
                // goes to the main screen, or to the end screen once zone 5 is done.
                if (MyGame.LEV_NOMER < 3) {
                    game.setScreen(new LevelScreen(g, zone));
                } else {
                    if(zone<5){
                    game.setScreen(new MainScreen(g));}
                    else{
                        game.setScreen(new EndScreen(g));
                    }
                }

            }
        });

    }

    /**
     * Only the game-over state is polled here; any touch returns to the zone's level list.
     */
    public void handleInput() {
        if (g_states == GState.GAMEOVER) {
            if (Gdx.input.justTouched()) {
                game.setScreen(new LevelScreen(game, zone));
            }
        }
    }

    /**
     * Called from render after drawing. In GAME it resets the buttons to the play layout every
     * frame, steps the level, then checks for the end of the level and then for a lost ball.
     */
    public void update() {
        handleInput();
        if (g_states == GState.GAME) {
            level.Update();
            NextBtn.setVisible(false);
            NextBtn.setTouchable(Touchable.disabled);
            BackBtn.setVisible(false);
            BackBtn.setTouchable(Touchable.disabled);
            PauseBtn.setVisible(true);
            PauseBtn.setTouchable(Touchable.enabled);
            ExitBtn.setVisible(true);
            ExitBtn.setTouchable(Touchable.enabled);
            /// PROVERYAEM KONEC URO'VNYA
            if (level.Check_End() == true) {
                // Leaving GAME stops both the level step and the per-frame button reset, so the
                // buttons that render enables in LEVELUP stay as set.
                g_states = GState.LEVELUP;
                PauseBtn.setVisible(false);
                PauseBtn.setTouchable(Touchable.disabled);
                ExitBtn.setVisible(false);
                ExitBtn.setTouchable(Touchable.disabled);
                //// OTKRYVAEM SLEDUYUSHCHIY UROVEN
                if (MyGame.LEV_NOMER < 3) {

                    // For example, finishing zone 2 level 3 stores SnakesZone and unlocks level 1
                    // of zone 3; finishing zone 5 level 3 unlocks nothing.
                    Set_Avail_Level(zone,  MyGame.LEV_NOMER+1);

                } else {
                    if(zone<5) {
                        KeyLoader.set_KEY(zones_names[zone],1);
                        Set_Avail_Level(zone+1,1);
                    }
                }
                level.Stop_Sounds();
                if (MyGame.sound_on)
                    MyGame.media.playSound("applause.ogg");
                MyGame.GAMES++;
                // SMOTRIM NAGRADU
                if (level.Get_Lost_Balls() == 0) {
                    // Zero balls lost gives gold, one gives silver, and two or more give bronze.
                    MyGame.GOLD_MEDALS++;
                    aw_img = new Sprite(MyGame.atlas.findRegion("medal1"));
                    current_cost=0;
                } else {
                    if (level.Get_Lost_Balls() == 1) {
                        MyGame.SILVER_MEDALS++;
                        aw_img = new Sprite(MyGame.atlas.findRegion("medal2"));
                        // Silver halves the price with integer division; the index takes three
                        // entries per zone, so zone 2 level 1 reads level_cost[4].
                        current_cost=LevelScreen.level_cost[(zone-1)*3+MyGame.LEV_NOMER] / 2;
                    } else {
                        MyGame.BRONZE_MEDALS++;
                        aw_img = new Sprite(MyGame.atlas.findRegion("medal3"));
                        current_cost=LevelScreen.level_cost[(zone-1)*3+MyGame.LEV_NOMER];

                    }
                }
                Save_Stats();
                // The sum is a quarter of the bricks rounded down, minus one per lost ball, plus
                // bonus coins: 30 bricks, 2 lost and 3 bonus give 7 - 2 + 3 = 8. With many lost
                // balls and few bricks the sum is negative and lowers the stored coins.
                coins_earned = (level.Get_Nomer_Briks() / 4) - level.Get_Lost_Balls() + level.Get_Bonus_Coins();
                MyGame.COINS += coins_earned;
                KeyLoader.set_KEY("coins",MyGame.COINS);
            }
            // This check runs in the same GAME frame, after the end check; losing the last ball
            // gives GAMEOVER, and losing any other gives LOSTBALL, which waits for a touch in
            // render.
            if (level.Lost_Ball() == true) {
                if (level.Check_Lost_All_Balls() == true) {
                    g_states = GState.GAMEOVER;
                    level.Stop_Sounds();
                    if (MyGame.sound_on)
                        MyGame.media.playSound("gameover.ogg");
                } else {
                    g_states = GState.LOSTBALL;

                }
            }
        }


    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        runTime += delta;
        // Clearing every frame keeps the previous frame's overlays from showing through.
        Gdx.gl.glClearColor(0.003921569f, 1.0f, 0.7843138f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(MyGame.camera.combined);
        game.batch.begin();
        // The game-over tint darkens the level; the color is set back to white before the message
        // box is drawn over it.
        if (g_states == GState.GAMEOVER)
            game.batch.setColor(Color.DARK_GRAY);
        level.Draw(game.batch, runTime);

        // The result panel is drawn each LEVELUP frame and also enables Back, and Next when
        // allowed, because update no longer sets the buttons in this state.
        if (g_states == GState.LEVELUP) {
            game.batch.draw(new Sprite(MyGame.atlas.findRegion("pinksquare")), 20, 0, MyGame.GameWidth - 40, MyGame.GameHeight + 40);

            game.batch.draw(new Sprite(MyGame.local_atlas.findRegion("levup")), MyGame.MidPoint.x - 256, MyGame.GameHeight - 300);
            MyGame.font40.draw(game.batch, MyGame.mstring.briks_br, 100, 750);
            MyGame.font40.draw(game.batch, " " + level.Get_Nomer_Briks(), 360, 730);

            MyGame.font40.draw(game.batch, MyGame.mstring.bl_lost, 100, 630);
            MyGame.font40.draw(game.batch, "" + level.Get_Lost_Balls(), 370, 610);

            MyGame.font40.draw(game.batch, MyGame.mstring.bonus, 100, 510);
            MyGame.font40.draw(game.batch, "" + MyGame.BONUS, 370, 510);

            MyGame.font40.draw(game.batch, MyGame.mstring.coins_earned, 100, 430);
            // These lines show the terms that update summed into coins_earned, each on the row of
            // its label.
            MyGame.font40_Green.draw(game.batch, " + " + (level.Get_Nomer_Briks() / 4) + " " + MyGame.mstring.smcoins, 450, 730);
            MyGame.font40_Orange.draw(game.batch, " - " + level.Get_Lost_Balls() + " " + MyGame.mstring.smcoins, 450, 610);
            MyGame.font40_Green.draw(game.batch, " + " + level.Get_Bonus_Coins() + " " + MyGame.mstring.smcoins, 450, 510);

            MyGame.font40_Green.draw(game.batch, "" + coins_earned, 370, 410);
            MyGame.font40.draw(game.batch, MyGame.mstring.award2, 200, 270);

            game.batch.draw(aw_img, 500, 210);
            // Next appears only after levels 1 and 2 and only if the stored coins cover
            // current_cost; the label under it says free for gold and half cost for silver, with
            // none for bronze.
            if (MyGame.LEV_NOMER < 3) {
                if (MyGame.COINS >= current_cost) {
                    NextBtn.setVisible(true);
                    NextBtn.setTouchable(Touchable.enabled);
                    if (level.Get_Lost_Balls() == 0) {
                        MyGame.font26_blue.draw(game.batch, MyGame.mstring.free, MyGame.GameWidth - 270, 55);
                    } else {
                        if (level.Get_Lost_Balls() == 1) {
                            MyGame.font26_blue.draw(game.batch, MyGame.mstring.half_cost, MyGame.GameWidth - 270, 55);
                        }

                    }
                }
            }
            BackBtn.setVisible(true);
            BackBtn.setTouchable(Touchable.enabled);

        }
        if (g_states == GState.GAMEOVER) {
            game.batch.setColor(Color.WHITE);
            game.batch.draw(new Sprite(MyGame.atlas.findRegion("button")), MyGame.MidPoint.x - 138, 500, 275, 162);
            MyGame.font40.draw(game.batch, MyGame.mstring.gameover, MyGame.MidPoint.x - 112, 630);
        }
        if (g_states == GState.PAUSE) {
            game.batch.setColor(Color.WHITE);
            game.batch.draw(new Sprite(MyGame.atlas.findRegion("button")), MyGame.MidPoint.x - 138, 500, 275, 162);
            MyGame.font40.draw(game.batch, MyGame.mstring.pause, MyGame.MidPoint.x - 80, 590);
            // Gdx.input.getY counts screen pixels from the top, so only touches in the upper 600
            // pixels resume play.
            if (Gdx.input.justTouched())
                if (Gdx.input.getY() < 600) {
                    g_states = GState.GAME;

                }
        }
        if (g_states == GState.LOSTBALL) {
            game.batch.setColor(Color.WHITE);
            game.batch.draw(new Sprite(MyGame.atlas.findRegion("button")), MyGame.MidPoint.x - 138, 500, 275, 162);
            MyGame.font40.draw(game.batch, MyGame.mstring.oops, MyGame.MidPoint.x - 140, 620);
            // A touch serves a new ball through the level and returns to GAME.
            if (Gdx.input.justTouched()) {
                g_states = GState.GAME;
                level.Start_New_Ball();
            }
        }
        game.batch.end();

        // The stage draws after the batch ends, so the buttons lie over the level and the
        // overlays.
        stage.act(delta);
        stage.draw();
        // update runs after all drawing, so a state it sets is first drawn on the next frame.
        if ((g_states != GState.PAUSE) | (g_states != GState.LOSTBALL))
            update();


    }

    @Override
    public void resize(int width, int height) {
        // Both the game's viewport and the stage's are resized; the stage's also recenters its
        // camera.
        MyGame.gamePort.update(width, height);
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // A screen is never shown again once left, so its stage goes now. The level is static
        // and goes when the next one starts.
        stage.dispose();
    }

    @Override
    public void dispose() {
        // Besides the stage, this disposes the static level and the game object itself.
        stage.dispose();
        level.Dispose();
        game.dispose();
    }

    /**
     * Writes a zone's unlocked-level key only when the new number is higher, so replaying an
     * earlier level never lowers progress; a zone outside 1 to 5 writes nothing.
     */
    private void Set_Avail_Level(int zone,  int level){
        switch(zone){
            case 1:
                if(level>KeyLoader.get_KEY("junlev"))
                    KeyLoader.set_KEY("junlev",level);
                break;
            case 2: if(level>KeyLoader.get_KEY("savlev"))
                KeyLoader.set_KEY("savlev",level);
                break;
            case 3: if(level>KeyLoader.get_KEY("snakelev"))
                KeyLoader.set_KEY("snakelev",level);
                break;
            case 4: if(level>KeyLoader.get_KEY("swamplev"))
                KeyLoader.set_KEY("swamplev",level);
                break;
            case 5: if(level>KeyLoader.get_KEY("monklev"))
                KeyLoader.set_KEY("monklev",level);
                break;
        }

    }
    /**
     * Stores the four counters that update has just raised; coins are stored separately once they
     * are added.
     */
    private void Save_Stats(){
        KeyLoader.set_KEY("games",MyGame.GAMES);
        KeyLoader.set_KEY("goldm",MyGame.GOLD_MEDALS);
        KeyLoader.set_KEY("silverm",MyGame.SILVER_MEDALS);
        KeyLoader.set_KEY("bronzem",MyGame.BRONZE_MEDALS);
    }
    /**
     * Level classes get LEV_NOMER*2, so level 3 builds with 6. The previous level is disposed
     * first; a zone outside 1 to 5 leaves it in place.
     */
    private void Start_New_Level(int zone){
        if (level != null) level.Dispose();
        switch(zone){
            case 1: { level = new My_Jungle_Level(MyGame.LEV_NOMER*2); break;}
            case 2: { level = new My_Savanna_Level(MyGame.LEV_NOMER*2); break;}
            case 3: { level = new My_Snakes_Level(MyGame.LEV_NOMER*2); break;}
            case 4: { level = new My_Swamp_Level(MyGame.LEV_NOMER*2); break;}
            case 5: { level = new My_Monkey_Level(MyGame.LEV_NOMER*2); break;}
        }

    }
}
