/*
 * Shows the zone map from which the player picks a zone and enters its level screen. The
 * constructor builds a stage of image buttons, places them over the map and makes that stage the
 * input processor; only the jungle and back buttons start out active. Each render() frame draws
 * the map texture with the game's shared batch and checks the KeyLoader value for each of the four
 * other zones. A locked zone gets the unknown_zone image at its spot, and an unlocked zone gets
 * its matching button switched on; the stage is then drawn on top. A zone click builds a
 * LevelScreen with that zone's number and hands it to game.setScreen, and the back button returns
 * to MenuScreen.
 */
package Screens;

import Loader.KeyLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import gms.game.MyGame;

public class MainScreen implements Screen {

    /**
     * The game object supplies the shared batch drawn in render() and receives the setScreen calls
     * from the button handlers.
     */
    private MyGame game;
 
    /**
     * Holds every button; its FitViewport at MyGame.GameWidth by GameHeight keeps the fixed button
     * coordinates below in game units whatever the window size.
     */
    private Stage stage;

    /**
     * Button fields are read inside their own click handlers, and for the four lockable zones
     * render() also switches them on.
     */
    private ImageButton JungleBtn;
    private ImageButton SavanBtn;
    private ImageButton SwampBtn;
    private ImageButton SnakesBtn;
    private ImageButton MonkeyBtn;
    private ImageButton ExitBtn;
    
    /**
     * Background map drawn at MyGame.START_POINT_X, 0 beneath the buttons; this screen creates it
     * and owns it.
     */
    private Texture mapfon;


    public MainScreen(MyGame game) {
        this.game = game;
        stage = new Stage(new FitViewport(MyGame.GameWidth,MyGame.GameHeight));
        // Replacing the input processor here means this screen should be built only right before
        // it is shown, or it takes input away from the screen still on display.
        Gdx.input.setInputProcessor(stage);
        
        JungleBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_jungle_up")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_jungle_down")));
        stage.addActor(JungleBtn);
        // The jungle zone has no lock check, so it is clickable from the start; it opens level 1.
        JungleBtn.setPosition(360.0f,120.0f);
        JungleBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each handler plays the click sound only when MyGame.sound_on is set, then builds
                // the next screen and passes it to setScreen.
                JungleBtn.clearActions();
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                game.setScreen(new LevelScreen(game,1));
                }
        });
        SavanBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_savanna_up")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_savanna_down")));
        stage.addActor(SavanBtn);
        // This is the same spot, (120, 320), where render() draws the unknown_zone image while the
        // savanna is locked, so the image and the button occupy one place.
        SavanBtn.setPosition(120.0f,320.0f);
        // Zone buttons stay hidden until render() finds the zone unlocked
        {
        	SavanBtn.setVisible(false);
        	SavanBtn.setTouchable(Touchable.disabled);
        }
        SavanBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SavanBtn.clearActions();
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                // Savanna opens level 2.
                game.setScreen(new LevelScreen(game,2));
                }
        });
        SwampBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_swamp_up")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_swamp_down")));
        stage.addActor(SwampBtn);
        SwampBtn.setPosition(120.0f,600.0f);
        {
        	SwampBtn.setVisible(false);
        	SwampBtn.setTouchable(Touchable.disabled);
        }
        SwampBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SwampBtn.clearActions();
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                // Swamp opens level 4 even though it is built before the snakes button, which
                // opens level 3; the number passed here is what LevelScreen receives, whatever the
                // order the buttons are built in.
                game.setScreen(new LevelScreen(game,4));
                }
        });
        SnakesBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_snakes_up")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_snakes_down")));
        stage.addActor(SnakesBtn);
        SnakesBtn.setPosition(400.0f,460.0f);
        {
        	SnakesBtn.setVisible(false);
        	SnakesBtn.setTouchable(Touchable.disabled);
        }
        SnakesBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SnakesBtn.clearActions();
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                game.setScreen(new LevelScreen(game,3));
                }
        });
        MonkeyBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_monkey_up")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button_monkey_down")));
        stage.addActor(MonkeyBtn);
        MonkeyBtn.setPosition(400.0f,740.0f);
        {
        	MonkeyBtn.setVisible(false);
        	MonkeyBtn.setTouchable(Touchable.disabled);
        }
        MonkeyBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MonkeyBtn.clearActions();
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                // Monkey zone opens level 5, the highest number passed from this screen.
                game.setScreen(new LevelScreen(game,5));
                }
        });


        ExitBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.local_atlas.findRegion("back_button_up")),
            	new TextureRegionDrawable(MyGame.local_atlas.findRegion("back_button_down")));
        stage.addActor(ExitBtn);
        ExitBtn.setPosition(40.0f, 40.0f);
        // The explicit 108 by 108 size overrides the size the button would otherwise take from its
        // region.
        ExitBtn.setSize(108.0f,108.0f);
        ExitBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ExitBtn.clearActions();
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                // Back builds a fresh MenuScreen, whose constructor plays music and sends its
                // callback messages again.
                game.setScreen(new MenuScreen(game));
                }
        });

        // Each MainScreen loads its own map texture, so hide() must release it.
        mapfon = new Texture("Textures/map.png");

    }

    /**
     * No input is polled here; update() calls this once per frame after the stage has acted.
     */
    public void handleInput() {
    }

    public void update() {
        // Called at the end of every render(); with handleInput empty it does no work per frame.
        handleInput();
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Clear first, so nothing from the previous frame remains where the map does not cover.
        Gdx.gl.glClearColor(0.6784313725f, 1.0f, 0.49803925f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // No projection matrix is set here, so the batch draws with whatever matrix it last had.
        game.batch.begin();

        game.batch.draw(mapfon,MyGame.START_POINT_X, 0.0f);
        // A KeyLoader value below 1 counts as locked. For example, SavannaZone at 0 draws
        // unknown_zone at (120, 320) and leaves the button hidden, while 1 or more shows the
        // button and makes it touchable. The check runs every frame, so an unlock shows on the
        // next frame. Nothing here hides a button again, so once unlocked it stays active for the
        // life of this screen.
        if(KeyLoader.get_KEY("SavannaZone")<1) game.batch.draw(MyGame.atlas.findRegion("unknown_zone"), 120.0f,320.0f);
        else
        {
        	SavanBtn.setVisible(true);
        	SavanBtn.setTouchable(Touchable.enabled);
        }
        if(KeyLoader.get_KEY("SnakesZone")<1) game.batch.draw(MyGame.atlas.findRegion("unknown_zone"), 400.0f,460.0f);
        else
        {
        	SnakesBtn.setVisible(true);
        	SnakesBtn.setTouchable(Touchable.enabled);
        }
        if(KeyLoader.get_KEY("SwampZone")<1) game.batch.draw(MyGame.atlas.findRegion("unknown_zone"), 120.0f,600.0f);
        else
        {
        	SwampBtn.setVisible(true);
        	SwampBtn.setTouchable(Touchable.enabled);
        }
        if(KeyLoader.get_KEY("MonkeyZone")<1) game.batch.draw(MyGame.atlas.findRegion("unknown_zone"), 400.0f,740.0f);
        else
        {
        	MonkeyBtn.setVisible(true);
        	MonkeyBtn.setTouchable(Touchable.enabled);
        }
        // End the batch before stage.draw(), since a Stage built this way draws with its own
        // batch; drawing in this order puts the map and lock images beneath the buttons.
        game.batch.end();

        stage.act(delta);
        stage.draw();

        update();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so the stage's (0, 0) maps to the lower-left corner of
        // the fitted area.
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
        // A screen is never shown again once left, so its map and stage go now.
        mapfon.dispose();
        stage.dispose();
    }

    @Override
    public void dispose() {
    	// Besides the texture and stage, this also ends the whole game through game.dispose().
    	mapfon.dispose();
        stage.dispose();
        game.dispose();

    }

}
