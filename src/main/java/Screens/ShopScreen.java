/*
 * Shop screen where the player earns coins through ads. An interstitial button and a
 * rewarded-video button reach the platform through MyGame.callback messages, and a back button
 * returns to the menu. A click never adds coins itself: update, run at the end of every render,
 * watches MyGame.check_resume_inter and credits 10 coins once whenever it turns true, then saves
 * the total and asks for the banner again. Render draws the title, the coin count and labels that
 * depend on being online, then the stage buttons over them.
 */
package Screens;

import Loader.KeyLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import gms.game.MyGame;

public class ShopScreen implements Screen {

	private MyGame game;

    private ImageButton ExitBtn, IntBtn, VideoBtn;
    
    private Stage stage;
    
    private Sprite title;
    
    public ShopScreen(MyGame sd){
    this.game = sd;	
    
    stage = new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(MyGame.GameWidth, MyGame.GameHeight));
	Gdx.input.setInputProcessor(stage);
	
	title = new Sprite(MyGame.local_atlas.findRegion("shop_title"));
	
	IntBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_advert")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
    stage.addActor(IntBtn);
    // While offline the button is hidden and untouchable, yet it is still added to the stage and
    // gets its position and listener.
    if (!MyGame.ISONLINE){
    	IntBtn.setVisible(false);
    	IntBtn.setTouchable(Touchable.disabled);
    }
    
    IntBtn.setPosition(MyGame.MidPoint.x - 245, 280);
    IntBtn.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	IntBtn.clearActions();
        	
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	// It hides itself on click, and only the constructor shows it, so one ShopScreen
        	// instance asks for at most one interstitial.
        	IntBtn.setVisible(false);
        	IntBtn.setTouchable(Touchable.disabled);
        	
        	PLUS10();
        	
        }
    });
    
    
    VideoBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_advert")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
    stage.addActor(VideoBtn);
    // Shown only when online and a video is loaded. For example, online with no loaded video still
    // hides it.
    if (!MyGame.ISONLINE | !MyGame.video_is_loaded){
    	VideoBtn.setVisible(false);
    	VideoBtn.setTouchable(Touchable.disabled);
    }
    
    VideoBtn.setPosition(MyGame.MidPoint.x - 245, 480);
    VideoBtn.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	VideoBtn.clearActions();
        	
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	// Only sends VIDEO_REWARDED; the button stays visible and this code changes no coins.
        	MyGame.callback.sendMessage(MyGame.VIDEO_REWARDED);
        	
        }
    });
    
    ExitBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("back_button_up")), new TextureRegionDrawable(MyGame.local_atlas.findRegion("back_button_down")));
    stage.addActor(ExitBtn);
    ExitBtn.setPosition(MyGame.MidPoint.x - 95, 20);
    ExitBtn.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	ExitBtn.clearActions();
        	
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	game.setScreen(new MenuScreen(game));
        }
    });
    
    
    }
    
    public void update(){
    	//check_resume_inter
    	if (MyGame.check_resume_inter){
    		// Example: with 25 coins, one set flag gives 35, which is saved under coins. Clearing
    		// the flag keeps the same credit from repeating on the next frame.
    		MyGame.COINS += 10;
    		KeyLoader.set_KEY("coins", MyGame.COINS);
    		MyGame.check_resume_inter = false;
    		
    		// SHOW_BANNER follows the HIDE_BANNER that PLUS10 sent before the interstitial.
    		MyGame.callback.sendMessage(MyGame.SHOW_BANNER);
    		
    		
    		
    	}
    }
    
    
    
	@Override
	public void show() {
		

	}

	@Override
	public void render(float delta) {
		//clear screen
		Gdx.gl.glClearColor(0xAD / 255f, 0xFF / 255f, 0x7F / 255f, 0x01);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		//draw&update
		game.batch.setProjectionMatrix(game.camera.combined);
		game.batch.begin();
		
		
    	game.batch.draw(title, MyGame.MidPoint.x - 192, game.GameHeight - 200);
    	
		// The coin count is not part of this string; it is drawn separately at x 400 in
		// font40_blue on the same y of 800, between the two text parts, which are joined by a run
		// of spaces.
		game.font40.draw(game.batch, game.mstring.youhave + "          " + game.mstring.bigcoins, 80, 800);
		
		
		game.font40_blue.draw(game.batch, MyGame.COINS + "", 400, 800);
		
		
		if (!MyGame.ISONLINE) game.font40_Orange.draw(game.batch, game.mstring.no_inet, 100, 740);
		
		// The video label depends only on video_is_loaded, while its button also needs ISONLINE.
		if (MyGame.video_is_loaded) game.font40.draw(game.batch, game.mstring.viewvideo, 350, 600);
		
		
		// This label at y 400 sits above the interstitial button at y 280 and shows under the same
		// online condition.
		if (MyGame.ISONLINE) game.font40.draw(game.batch, game.mstring.viewban, 350, 400);
		
		
		
		game.batch.end();
		//updates
		stage.act(delta);
		stage.draw();
		//update
		update();
	}

	@Override
	public void resize(int width, int height) {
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
	game.dispose();
	}
	
	
	
	/**
	 * Adds no coins itself. It only sends HIDE_BANNER and SHOW_INTERSTITIAL through callback, and
	 * the credit happens in update once check_resume_inter is true.
	 */
	public void PLUS10(){
		MyGame.callback.sendMessage(MyGame.HIDE_BANNER);
		MyGame.callback.sendMessage(MyGame.SHOW_INTERSTITIAL);
		
	}

}
