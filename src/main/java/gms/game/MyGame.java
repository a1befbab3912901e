/*
 * Sets up a libGDX game and keeps its shared state in public static fields for other classes.
 * create generates one font at once, queues a texture atlas, music and sounds on an AssetManager,
 * reads saved counters and settings through KeyLoader, and derives the virtual world size, camera,
 * sprite batch and viewport. Each frame, render polls the asset manager. Once every queued asset
 * is done, it takes the atlas, switches to the logo screen and then delegates to the active
 * screen. The host passes in a GameCallback when it constructs the game.
 */
package gms.game;

import Loader.KeyLoader;

import Media.Media_2;

import Objects.My_Font;
import Objects.My_String;

import Screens.LogoScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MyGame extends Game{

	public static SpriteBatch batch;
    public static OrthographicCamera camera;
    public static Viewport gamePort;
	public static TextureAtlas atlas;
	public static TextureAtlas local_atlas;
	public Stage gamestage;
    public static Media_2 media;
    public static Boolean music_on,sound_on;

    public static int COINS;
    public static int SCORE;
    public static int BONUS;
    public static int LEV_NOMER;

    public static int GOLD_MEDALS;
    public static int SILVER_MEDALS;
    public static int BRONZE_MEDALS;
    public static int GAMES;
    public static boolean ISONLINE = false;

    public static String CURRENT_LANG;
    public static boolean check_resume_inter=false;

    public static BitmapFont font32;
    public static BitmapFont font40;
    public static BitmapFont font40_blue;
    public static BitmapFont font40_Green;
    public static BitmapFont font40_Orange;
    public static BitmapFont font26;
    public static BitmapFont font26_blue;
    public static BitmapFont font26_red;
    public static My_String mstring;

    /**
     * Integer request codes of the kind GameCallback.sendMessage accepts; each value is distinct,
     * so a receiver can switch on it.
     */
    public static final int SHOW_BANNER = 1;
    public static final int HIDE_BANNER = 2;
    public static final int SHOW_INTERSTITIAL = 4;
    public static final int LOAD_INTERSTITIAL = 3;
    public static final int OPEN_MARKET = 5;
    public static final int SHARE = 6;
    public static final int VIDEO_REWARDED = 15;
    public static final int LOADV = 20;
    public static final int INTERSTITIAL_IS_LOAD = 14;

    public static boolean video_is_loaded=false;

    public static float START_POINT_X;
    public static float START_POINT_Y;

	public static float SCALE_GAME;
	public static float SCREENWIDTH;
    public static float SCREENHEIGHT;
    public static float GameWidth;
    public static float GameHeight;
    public static float scaleX, scaleY;
    public static Vector2 MidPoint;
    public static float SCALE;
    public static float delta_y;

    /**
     * Polled in render while loadingAssets is true, and disposed together with everything it
     * loaded in dispose.
     */
    private AssetManager assetManager;
    private boolean loadingAssets = false;

    /**
     * Static, so constructing another MyGame replaces the callback seen by every class.
     */
    public static GameCallback callback;

    public MyGame(GameCallback gameCallback) {
        callback = gameCallback;
    }

    @Override
    public void create () {
        // Generated before asset loading starts, so this font is usable while the queued assets
        // are still loading.
        font40_blue = new My_Font().generateFont("Fonts/Green_mouse.ttf", "ENG",40,Color.BLUE);
        loadingAssets = true;
        assetManager = new AssetManager();
        // load only queues the asset; nothing is read until assetManager.update runs in render.
        assetManager.load("Textures/texture.pack", TextureAtlas.class);
        //------------music-----------------
        assetManager.load("Music/music1.ogg", Music.class);
        //------------sounds-----------------
        assetManager.load("Sounds/click1.ogg", Sound.class);
        assetManager.load("Sounds/click2.ogg", Sound.class);
        assetManager.load("Sounds/strike_ping.ogg", Sound.class);
        assetManager.load("Sounds/udar.ogg", Sound.class);
        assetManager.load("Sounds/dzin.ogg", Sound.class);
        assetManager.load("Sounds/airplane1.ogg", Sound.class);
        assetManager.load("Sounds/applause.ogg", Sound.class);
        assetManager.load("Sounds/bomb.ogg", Sound.class);
        assetManager.load("Sounds/gameover.ogg", Sound.class);
        assetManager.load("Sounds/smeh1.ogg", Sound.class);
        assetManager.load("Sounds/sound1.ogg", Sound.class);
        assetManager.load("Sounds/sound2.ogg", Sound.class);
        // Media_2 receives the manager while its assets are still queued, not yet loaded.
        media = new Media_2(assetManager);

        KeyLoader.Load();
        COINS=  KeyLoader.get_KEY("coins");
        // SCORE, LEV_NOMER and BONUS start fresh on each launch, unlike the counters read from
        // KeyLoader.
        SCORE= 0;
        LEV_NOMER=1;
        BONUS=  0;
        GOLD_MEDALS=  KeyLoader.get_KEY("goldm");
        SILVER_MEDALS=  KeyLoader.get_KEY("silverm");
        BRONZE_MEDALS=  KeyLoader.get_KEY("bronzem");
        GAMES=  KeyLoader.get_KEY("games");
        CURRENT_LANG=KeyLoader.get_String_KEY("Lang");

        SCREENHEIGHT= Gdx.graphics.getHeight();
        SCREENWIDTH= Gdx.graphics.getWidth();

        // A width of exactly 800 pixels gives an 800-unit world with SCALE_GAME 2, exactly 720
        // gives 720 with 1, and any other width falls back to 720 units with 1.5.
        if (SCREENWIDTH==800)
        {
            GameWidth  = 800;
            SCALE_GAME =2;}
        else {if (SCREENWIDTH==720)
        {
            GameWidth  = 720;
            SCALE_GAME =1;}
        else{GameWidth  = 720;SCALE_GAME=1.5f;}
        };

        // Fixed 2:3 world, so a 720-unit width gives 1080 units of height.
        GameHeight = GameWidth*1.5f;
        // World units per screen pixel: on a 1080x1920 screen, scaleX is 720/1080 ≈ 0.667 and
        // scaleY is 1080/1920 = 0.5625.
        scaleX = GameWidth / SCREENWIDTH;
        scaleY = GameHeight / SCREENHEIGHT;

        SCALE=GameHeight/ SCREENHEIGHT;
        delta_y=0;
        MidPoint = new Vector2(GameWidth/2, GameHeight/2);
        // MidPoint is half the world size, so both start points always come out as 0.
        START_POINT_X = MidPoint.x-GameWidth/2;
        START_POINT_Y = MidPoint.y-GameHeight/2;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, GameWidth, GameHeight);
        batch = new SpriteBatch();
        // The projection is set once here from the camera's matrix; later camera.update calls in
        // render do not reapply it to the batch.
        batch.setProjectionMatrix(camera.combined);
        // FitViewport keeps the 2:3 world aspect and letterboxes on screens of other shapes.
        gamePort = new FitViewport(GameWidth, GameHeight, camera);
        gamestage = new Stage();

        sound_on  = true;
        music_on = true;
        // The stored values replace the true defaults assigned just above.
        sound_on=KeyLoader.get_bolean_KEY("Sounds");
        music_on=KeyLoader.get_bolean_KEY("Music");

	}

	@Override
	public void render () {
        camera.update();
        // update loads part of the queue per call and returns true only when everything is
        // finished; clearing the flag makes onAssetsLoaded run exactly once.
        if (loadingAssets && assetManager.update()){
            loadingAssets = false;
            onAssetsLoaded();
        }
        // Game.render draws the current screen, and no screen has been set until loading
        // completes.
        super.render();
	}
	
	@Override
	public void dispose () {

        assetManager.dispose();
        font32.dispose();
        font40.dispose();
        font40_blue.dispose();
        font26.dispose();
        font26_red.dispose();
        font40_Green.dispose();
        font40_Orange.dispose();
        font26_blue.dispose();
        gamestage.dispose();
        batch.dispose();
        super.dispose();

	}

    private void onAssetsLoaded() {
        // Runs only after update reported completion, so get returns the loaded atlas.
        atlas = assetManager.get("Textures/texture.pack", TextureAtlas.class);
        setScreen(new LogoScreen(this));
    }

    /**
     * Asks the application to close, after which libGDX calls dispose.
     */
    public void exitApp ()
    {
        Gdx.app.exit();
    }
}
