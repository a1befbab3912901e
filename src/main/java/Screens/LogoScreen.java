/*
 * Shows a splash picture that drops into view and, on first run, two flag buttons for choosing
 * Russian or English. The screen advances when the player picks a flag, or on later runs after a
 * tap or 121 frames. It then saves the language, builds the localized strings and fonts into
 * MyGame's static fields, and loads the matching texture atlas through aManager. Loading blocks in
 * a loop until it finishes. onAssetsLoaded then publishes the atlas as MyGame.local_atlas and
 * switches to MenuScreen. The loadingAssets flag, set in the constructor and cleared just before
 * onAssetsLoaded, limits that handoff to one run.
 */
package Screens;

import Loader.KeyLoader;

import Objects.My_Font;
import Objects.My_String;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import gms.game.MyGame;

public class LogoScreen implements Screen {
    private MyGame game;
    private Stage stage;
    private Image image;

    /**
     * True while the language atlas still has to be loaded; each load path clears it just before
     * onAssetsLoaded.
     */
    private boolean loadingAssets=false;
    private AssetManager aManager;
    /**
     * Frames counted by handleInput once a language is saved; past 120, the screen moves on
     * without a tap.
     */
    private int counter;
    /**
     * Atlas file name under Textures/ for the chosen language, read again by onAssetsLoaded.
     */
    public static String path_texture;
    private ImageButton LangRusBtn;
    private ImageButton LangEngBtn;

    public LogoScreen(MyGame game){
        this.game=game;
        stage= new Stage(new FitViewport(MyGame.GameWidth,MyGame.GameHeight));
        Gdx.input.setInputProcessor(stage);
        counter=0;
        loadingAssets = true;
        aManager = new AssetManager();



        // Создаем изображения
        image=new Image(MyGame.atlas.findRegion("mouse_fon"));
        // Starts just above the top edge; the move below pulls it down 650 units into view.
        image.setY(MyGame.GameHeight);
        image.setX(MyGame.MidPoint.x-230);


        // Анимация
        MoveByAction action = new MoveByAction();
        action.setAmount(0, -650);
        action.setDuration(0.4f);
        action.setInterpolation(Interpolation.swingOut);
        action.setActor(image);
        // The drop waits half a second, then takes 0.4 s and overshoots slightly before settling
        // with swingOut.
        image.addAction(Actions.delay(0.5f,action));
        stage.addActor(image);


        LangRusBtn=new ImageButton(new TextureRegionDrawable(MyGame.atlas.findRegion("rus_fl")),
                new TextureRegionDrawable(MyGame.atlas.findRegion("rus_fl")));
        stage.addActor(LangRusBtn);
        LangRusBtn.setPosition(MyGame.MidPoint.x-242,120);
        // The flags appear only until a language has been saved; after that, render goes straight
        // to handleInput.
        if (KeyLoader.get_bolean_KEY("lang_selected")) {
            LangRusBtn.setTouchable(Touchable.disabled);
            LangRusBtn.setVisible(false);
        }

        LangRusBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                LangRusBtn.clearActions();
                // Disabled at once, so a second tap cannot queue the load again.
                LangRusBtn.setTouchable(Touchable.disabled);
                if (MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                // Key L stores 1 for Russian and 2 for English, and handleInput reads it back on
                // later runs.
                KeyLoader.set_KEY("L", 1);
                KeyLoader.set_KEY("lang_selected", true);
                MyGame.mstring = new My_String("ru");
                // The fonts depend on the new strings' font path and language key, so they are
                // built after mstring is replaced.
                Loading_Fonts();
                path_texture="text_ru.pack";
                aManager.load("Textures/" + path_texture, TextureAtlas.class);
                // Busy-waits on aManager.update and holds the current frame until the atlas is in
                // memory.
                while (loadingAssets) {
                    if (aManager.update()) {
                        loadingAssets = false;
                        onAssetsLoaded();
                    }
                }
            }

        });

        LangEngBtn=new ImageButton(new TextureRegionDrawable(MyGame.atlas.findRegion("br_fl")),
                new TextureRegionDrawable(MyGame.atlas.findRegion("br_fl")));
        stage.addActor(LangEngBtn);
        LangEngBtn.setPosition(MyGame.MidPoint.x+50,120);
        if (KeyLoader.get_bolean_KEY("lang_selected")) {
            LangEngBtn.setTouchable(Touchable.disabled);
            LangEngBtn.setVisible(false);
        }

        LangEngBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                LangEngBtn.clearActions();
                LangEngBtn.setTouchable(Touchable.disabled);
                if (MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                KeyLoader.set_KEY("L", 2);
                KeyLoader.set_KEY("lang_selected", true);
                MyGame.mstring = new My_String("en");
                Loading_Fonts();
                path_texture="text_eng.pack";
                aManager.load("Textures/" + path_texture, TextureAtlas.class);
                while (loadingAssets) {
                    if (aManager.update()) {
                        loadingAssets = false;
                        onAssetsLoaded();
                    }
                }
            }

        });

    }


    public void handleInput(){

        // The non-short-circuit | evaluates both tests; either a tap or more than 120 calls lets
        // the screen advance.
        if (Gdx.input.justTouched()|counter>120)
        {
        // определение языка
           if (KeyLoader.get_KEY("L")==1) {
               MyGame.mstring = new My_String("ru");
               path_texture="text_ru.pack";
           } else {
               MyGame.mstring = new My_String("en");
               path_texture="text_eng.pack";
           }

            // Fonts first, as the flag clicks do: onAssetsLoaded builds the one MenuScreen.
            Loading_Fonts();
            aManager.load("Textures/" + path_texture, TextureAtlas.class);
            while (loadingAssets) {
                if (aManager.update()) {
                    loadingAssets = false;
                    onAssetsLoaded();
                }
            }
        }
        // Counts every call, so the timeout is measured in frames after a language is saved.
        counter++;
    }

    /**
     * Polls one loading step per call instead of blocking, with the same single handoff to
     * onAssetsLoaded.
     */
    public void update(){
        if ( loadingAssets ) {
            if ( aManager.update() ) {
                loadingAssets = false;
                onAssetsLoaded();
            }
        }
    }
    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(MyGame.camera.combined);
        game.batch.begin();
        game.batch.end();

        stage.act(delta);
        stage.draw();
        // Only after a language is stored does the screen wait for a tap or the frame count; on
        // first run the flag clicks drive it.
        if (KeyLoader.get_bolean_KEY("lang_selected"))  handleInput();
    }

    @Override
    public void resize(int width, int height) {
        // Resizes both the game's shared viewport and this stage's viewport; true recenters the
        // stage camera.
        MyGame.gamePort.update(width,height);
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
        // A screen is never shown again once left. aManager stays: it holds local_atlas.
        stage.dispose();
    }

    @Override
    public void dispose() {
        // Disposing the manager also disposes every asset it loaded, including the atlas held by
        // MyGame.local_atlas.
        aManager.dispose();
        game.dispose();
        stage.dispose();

    }

    private void onAssetsLoaded() {
        // get needs the same path string that load received, so both build it from path_texture.
        MyGame.local_atlas = aManager.get("Textures/" + path_texture, TextureAtlas.class);
        game.setScreen(new MenuScreen(game));
    }
    /**
     * Builds seven fonts into MyGame's static fields from the current mstring, so it must run
     * after mstring is replaced.
     */
    private void Loading_Fonts(){
        // Стандартные размеры шрифтов

        My_Font My_Font40=new My_Font();
        MyGame.font40= My_Font40.generateFont(MyGame.mstring.path_font,MyGame.mstring.language_key,40,Color.BLACK);

        My_Font My_Font40_2=new My_Font();
        MyGame.font32= My_Font40_2.generateFont(MyGame.mstring.path_font,MyGame.mstring.language_key,32,Color.BLACK);

        My_Font My_Font40_3=new My_Font();
        MyGame.font26= My_Font40_3.generateFont(MyGame.mstring.path_font,MyGame.mstring.language_key,26,Color.BLACK);
        My_Font My_Font26=new My_Font();
        MyGame.font26_red= My_Font26.generateFont(MyGame.mstring.path_font,MyGame.mstring.language_key,26,Color.RED);


        My_Font My_Font40_Green=new My_Font();
        // Generated at 32 points in blue; font40_Orange below is 32 points in red.
        MyGame.font40_Green= My_Font40_Green.generateFont(MyGame.mstring.path_font,MyGame.mstring.language_key,32,Color.BLUE);
        My_Font My_Font40_Orange=new My_Font();
        MyGame.font40_Orange= My_Font40_Orange.generateFont(MyGame.mstring.path_font,MyGame.mstring.language_key,32,Color.RED);
        My_Font My_Font40_Blue=new My_Font();
        MyGame.font26_blue= My_Font40_Blue.generateFont(MyGame.mstring.path_font,MyGame.mstring.language_key,26,Color.BLUE);
    }
}
