/*
 * Runs the start menu: a scene2d stage of image buttons over a title and palm images drawn with
 * the game's shared batch. Start, setup and shop build MainScreen, SetupScreen or ShopScreen and
 * pass it to game.setScreen, and exit calls game.exitApp. The market and share buttons stay on
 * this screen and only send a message through MyGame.callback. Each render() frame draws the batch
 * images, then the stage, then calls update(), which keeps music playing or stopped to match
 * MyGame.music_on using the start_music flag. Because building the menu makes its stage the input
 * processor, a MenuScreen should be built only when it is about to be shown.
 */
package Screens;

import Objects.My_String;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import gms.game.MyGame;

/**
 * Start menu. Building it starts the music when music_on is set and sends SHOW_BANNER and
 * LOAD_INTERSTITIAL through MyGame.callback.
 */
public class MenuScreen implements Screen{
	
	private MyGame game;
    /**
     * Owns all six buttons; its FitViewport at GameWidth by GameHeight places them in game units.
     */
    private Stage stage;

    private String vers;
    
    private ImageButton SetupBtn;
    private ImageButton ExitBtn;
    private ImageButton NgBtn;
    private ImageButton ShopBtn;
    private ImageButton MarketBtn;
    private ImageButton ShareBtn;
    
	/**
	 * True once update() has started the music for this screen; it is cleared whenever music_on is
	 * off, so the next frame with music on starts playback again.
	 */
	private boolean start_music;

	
	
	public MenuScreen(MyGame game) {
    	        
        this.game = game;
        stage = new Stage(new FitViewport(MyGame.GameWidth,MyGame.GameHeight));
        Gdx.input.setInputProcessor(stage);
        
        vers = My_String.version;
        
        // Each of the four main buttons pairs a text-specific up image from local_atlas with the
        // one shared button1_down image from atlas.
        SetupBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_setup")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(SetupBtn);
        // Horizontal positions are offsets from MyGame.MidPoint.x, so these four buttons follow
        // the centre of the game area; vertically they stack from exit at 40 up to start at 490.
        SetupBtn.setPosition(MyGame.MidPoint.x-70.0f, 190.0f);
        SetupBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SetupBtn.clearActions();
                // Disabling the button on its first click means a second tap before the screen
                // switch cannot build a second screen.
                SetupBtn.setTouchable(Touchable.disabled);
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                game.setScreen(new SetupScreen(game));
                }
        });
        ExitBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_exit")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(ExitBtn);
        ExitBtn.setPosition(MyGame.MidPoint.x-215.0f, 40.0f);
        ExitBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ExitBtn.clearActions();
                // Same guard here, so exitApp runs only once however fast the button is tapped.
                ExitBtn.setTouchable(Touchable.disabled);
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
				game.exitApp();
            }
        });
        NgBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_start")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(NgBtn);
        NgBtn.setPosition(MyGame.MidPoint.x-45.0f, 490.0f);
        NgBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                NgBtn.clearActions();
                NgBtn.setTouchable(Touchable.disabled);
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
               game.setScreen(new MainScreen(game));
                }
        });
        ShopBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_shop")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(ShopBtn);
        ShopBtn.setPosition(MyGame.MidPoint.x-135.0f, 340.0f);
        ShopBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ShopBtn.clearActions();
                // Disabled like the other leaving buttons, so LOADV is sent only once per menu.
                ShopBtn.setTouchable(Touchable.disabled);
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                // LOADV is sent before the shop screen is built.
                MyGame.callback.sendMessage(MyGame.LOADV);
                game.setScreen(new ShopScreen(game));
                }
        });
        MarketBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.atlas.findRegion("playmarket_button_up")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("small_button_down")));
        stage.addActor(MarketBtn);
        MarketBtn.setVisible(true);
        // moveBy shifts the actor from its starting position at the origin, leaving it at (580,
        // 630) beside the share button at (440, 630); unlike the buttons above, both use absolute
        // positions.
        MarketBtn.moveBy(580.0f, 630.0f);
        MarketBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MarketBtn.clearActions();
                // Market and share stay touchable because the menu remains on screen, so each tap
                // sends another message.
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                MyGame.callback.sendMessage(MyGame.OPEN_MARKET);
            }
        });
        ShareBtn = new ImageButton(
            	new TextureRegionDrawable(MyGame.atlas.findRegion("sharing_button_up")),
            	new TextureRegionDrawable(MyGame.atlas.findRegion("small_button_down")));
        stage.addActor(ShareBtn);
        ShareBtn.setVisible(true);
        ShareBtn.setPosition(440.0f, 630.0f);
        ShareBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ShareBtn.clearActions();
                if(MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                MyGame.callback.sendMessage(MyGame.SHARE);
            }
        });
        
        // start_music starts false even when music is played just below, so the first update()
        // with music on calls playMusic once more and only then sets the flag.
        start_music=false;
        if(MyGame.music_on) MyGame.media.playMusic("music1.ogg", true);    	
        // Banner and interstitial messages go out each time a MenuScreen is built, including on
        // return from MainScreen.
        MyGame.callback.sendMessage(MyGame.SHOW_BANNER);
        MyGame.callback.sendMessage(MyGame.LOAD_INTERSTITIAL);
 	}
    public void handleInput() {
    }

    public void update() {
    	// With music_on true, the first call plays music1.ogg and sets start_music, and later
    	// calls do nothing. If music_on turns false, every frame calls stopMusic and clears the
    	// flag. When it turns true again, the next frame plays the music once.
    	if (!start_music && MyGame.music_on) {			
				// Мы в главном меню, музыка включена, но у нас музыка не стартовала
				start_music = true;
				MyGame.media.playMusic("music1.ogg", true);
		}
		// Музыку выключили, если она проигрывается, то нужно выключить
		if (!MyGame.music_on) {
			start_music = false;
			MyGame.media.stopMusic("music1.ogg");
		}
    }

    @Override
    public void show() {
    }
    
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.6784313725f, 1.0f, 0.49803925f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The batch is shared with other screens, so the camera's combined matrix is set every
        // frame before begin() so that drawing uses the camera's coordinates.
        game.batch.setProjectionMatrix(MyGame.camera.combined);
        
        game.batch.begin();

        // The title sits 256 left of the centre and 260 below the top of the game area.
        game.batch.draw(MyGame.local_atlas.findRegion("title"),MyGame.MidPoint.x-256.0f, MyGame.GameHeight-260.0f);
        game.batch.draw(MyGame.atlas.findRegion("palmasmall3"),20.0f, 250.0f);
        game.batch.draw(MyGame.atlas.findRegion("palmasmall1"), 460.0f, 130.0f);
        
        // End the batch before the stage draws with its own batch, so the title and palms appear
        // behind the buttons.
        game.batch.end();
        
        stage.act(delta);
        stage.draw();
        
        // The music check runs after drawing, once per frame.
        update();
        
	}

    @Override
    public void resize(int width, int height) {
	    	// The shared gamePort and the stage's own FitViewport both follow the new size.
	    	MyGame.gamePort.update(width,  height);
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
        // A screen is never shown again once left, so its stage goes now.
        stage.dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
        // Besides the stage, this also ends the game object through game.dispose().
        game.dispose();
    }

	
}
