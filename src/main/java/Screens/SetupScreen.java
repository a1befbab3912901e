/*
 * Builds the settings screen, a scene2d stage of image buttons that toggle music and sound, reset
 * stored keys, send the player back to language selection or return to the menu. Music and sound
 * each use two buttons stacked at one spot. The constructor shows whichever one matches
 * MyGame.music_on or MyGame.sound_on, and each click swaps the pair and flips the static flag. The
 * flags reach KeyLoader only when the player leaves by the language or back button. Each frame,
 * render draws the title and labels with game.batch and then the stage over them.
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

import gms.game.MyGame;

public class SetupScreen implements Screen {

	private MyGame game;

    /**
     * Each On button and its Off twin share one position, and their visible and touchable states
     * are always kept opposite, so exactly one of the pair takes clicks.
     */
    private ImageButton ExitBtn, MusicBtn, MusicBtnOff, SoundBtn, SoundBtnOff, LangRusBtn, LangEngBtn;

    private ImageButton NullBtn;
    
    private Stage stage;
    private Sprite title;
    
    
    public SetupScreen(MyGame sd){
    this.game = sd;	
    	
    // FitViewport keeps the GameWidth by GameHeight layout, so every position below is in game
    // units; making the stage the input processor lets its buttons receive touches.
    stage = new Stage(new com.badlogic.gdx.utils.viewport.FitViewport(MyGame.GameWidth, MyGame.GameHeight));
	Gdx.input.setInputProcessor(stage);
    	
	title = new Sprite(MyGame.local_atlas.findRegion("setup_title"));
    
    // The up image comes from local_atlas, while the pressed image is the shared button1_down from
    // atlas.
    NullBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_null")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
    stage.addActor(NullBtn);
    // The buttons share x = MidPoint.x - 245 and are stacked by y: reset at 250, language at 400,
    // music at 550 and sound at 700. Each label in render sits above its button, so the sound
    // button at 700 gets its label at 760.
    NullBtn.setPosition(MyGame.MidPoint.x - 245, 250);
    // This listener changes no button and no flag itself; the on-screen toggles keep their state
    // after the reset.
    NullBtn.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	NullBtn.clearActions();
        	
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	//NULL key
        	KeyLoader.NULL_ALL();
        	
        }
    });
    
    //MUSIC
    MusicBtn = new ImageButton(new TextureRegionDrawable(MyGame.atlas.findRegion("button1_up_music")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
    stage.addActor(MusicBtn);
    MusicBtn.setPosition(MyGame.MidPoint.x - 245, 550);
    
    //make visible
    if (MyGame.music_on){
    	MusicBtn.setVisible(true);
    	MusicBtn.setTouchable(Touchable.enabled);
    }
    else{
    	MusicBtn.setVisible(false);
    	MusicBtn.setTouchable(Touchable.disabled);
    }
    
    // The click sound is checked before anything changes, so it plays only if sound is on at the
    // moment of the click.
    MusicBtn.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	MusicBtn.clearActions();
        	
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	MusicBtn.setVisible(false);
        	MusicBtn.setTouchable(Touchable.disabled);
        	
        	MusicBtnOff.setVisible(true);
        	MusicBtnOff.setTouchable(Touchable.enabled);
        	
        	// These flags are written to KeyLoader when the screen is left, by the back or the
        	// language button.
        	MyGame.music_on = false;
        	
        	// The music stops here at once, while the saved Music key waits until the screen is
        	// left.
        	MyGame.media.stopMusic("music1.ogg");
        }
    });
    
    MusicBtnOff = new ImageButton(new TextureRegionDrawable(MyGame.atlas.findRegion("button1_up_music_off")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
    stage.addActor(MusicBtnOff);
    MusicBtnOff.setPosition(MyGame.MidPoint.x - 245, 550);
    
  //make visible
    if (!MyGame.music_on){
    	MusicBtnOff.setVisible(true);
    	MusicBtnOff.setTouchable(Touchable.enabled);
    }
    else{
    	MusicBtnOff.setVisible(false);
    	MusicBtnOff.setTouchable(Touchable.disabled);
    }
    MusicBtnOff.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	MusicBtnOff.clearActions();
        	
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	MusicBtn.setVisible(true);
        	MusicBtn.setTouchable(Touchable.enabled);
        	
        	MusicBtnOff.setVisible(false);
        	MusicBtnOff.setTouchable(Touchable.disabled);
        	
        	MyGame.music_on = true;
        	
        	// Restarts the same music1.ogg track that the On button stops.
        	MyGame.media.playMusic("music1.ogg", true);
        }
    });
    
    
    //SOUNDS
    SoundBtn = new ImageButton(new TextureRegionDrawable(MyGame.atlas.findRegion("button1_up_sounds")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
    stage.addActor(SoundBtn);
    SoundBtn.setPosition(MyGame.MidPoint.x - 245, 700);
    
  //make visible
    if (MyGame.sound_on){
    	SoundBtn.setVisible(true);
    	SoundBtn.setTouchable(Touchable.enabled);
    }
    else{
    	SoundBtn.setVisible(false);
    	SoundBtn.setTouchable(Touchable.disabled);
    }
    SoundBtn.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	SoundBtn.clearActions();
        	
        	// SoundBtn only takes clicks while sound_on is true, so this click is still heard
        	// before sound is turned off.
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	SoundBtn.setColor(Color.BLACK);
        	SoundBtn.setVisible(false);
        	SoundBtn.setTouchable(Touchable.disabled);
        	
        	SoundBtnOff.setVisible(true);
        	SoundBtnOff.setTouchable(Touchable.enabled);
        	
        	MyGame.sound_on = false;
        }
    });
    
    SoundBtnOff = new ImageButton(new TextureRegionDrawable(MyGame.atlas.findRegion("button1_up_sounds_off")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
    stage.addActor(SoundBtnOff);
    SoundBtnOff.setPosition(MyGame.MidPoint.x - 245, 700);
    
  //make visible
    if (!MyGame.sound_on){
    	SoundBtnOff.setVisible(true);
    	SoundBtnOff.setTouchable(Touchable.enabled);
    }
    else{
    	SoundBtnOff.setVisible(false);
    	SoundBtnOff.setTouchable(Touchable.disabled);
    }
    SoundBtnOff.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	SoundBtnOff.clearActions();
        	
        	// sound_on is still false here because this button only shows while sound is off, so
        	// turning sound on makes no click; the flag becomes true only below.
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	SoundBtnOff.setVisible(false);
        	SoundBtnOff.setTouchable(Touchable.disabled);
        	
        	SoundBtn.setVisible(true);
        	SoundBtn.setTouchable(Touchable.enabled);
        	
        	MyGame.sound_on = true;
        	
        }
    });

    //LANG CHANGE (ENG/RUS)
    LangRusBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_change")), new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
    stage.addActor(LangRusBtn);
    LangRusBtn.setPosition(MyGame.MidPoint.x - 245, 400);
    LangRusBtn.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	LangRusBtn.clearActions();
        	
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	//set to "false" - SELECT LANG!
        	KeyLoader.set_KEY("lang_selected", false);
        	// Sounds and Music are saved here as well, because leaving this way never reaches the
        	// back button's save.
        	KeyLoader.set_KEY("Sounds", MyGame.sound_on);
        	KeyLoader.set_KEY("Music", MyGame.music_on);
        	game.setScreen(new LogoScreen(game));
        	
        }
    });
    
    
    
    ExitBtn = new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("back_button_up")), new TextureRegionDrawable(MyGame.local_atlas.findRegion("back_button_down")));
    stage.addActor(ExitBtn);
    // The back button uses its own up and down images from local_atlas and sits near the bottom at
    // MidPoint.x - 95, y 20.
    ExitBtn.setPosition(MyGame.MidPoint.x - 95, 20);
    ExitBtn.addListener(new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
        	
        	ExitBtn.clearActions();
        	
        	if(MyGame.sound_on) MyGame.media.playSound("click1.ogg"); //play the sound
        	
        	game.setScreen(new MenuScreen(game));
        	
        	// The flags are saved after setScreen has been called, and they are read from the
        	// MyGame statics rather than from this screen's buttons.
        	KeyLoader.set_KEY("Sounds", MyGame.sound_on);
        	KeyLoader.set_KEY("Music", MyGame.music_on);
        	
        }
    });
    
    
    }
    
    /**
     * It only calls handleInput, which is empty, so the per-frame update at the end of render does
     * nothing on this screen.
     */
    public void update(){
    	handleInput();
    }
    
    
    public void handleInput() {
	
    
    	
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
		game.batch.begin();
		
		
    	// The title goes at MidPoint.x - 192, 200 units below the top of the game height.
    	game.batch.draw(title, MyGame.MidPoint.x - 192, game.GameHeight - 200);
    	
    	// The label texts come from game.mstring. Their y values are each above a button row: 760
    	// for sound, 610 for music, 460 for language and 340 for reset.
    	game.font40.draw(game.batch, game.mstring.soundsonoff, game.MidPoint.x - 10, 760);
    	game.font40.draw(game.batch, game.mstring.musiconoff, game.MidPoint.x - 10, 610);
    	game.font40.draw(game.batch, game.mstring.chang_lang, game.MidPoint.x - 10, 460);
    	
    	
    	game.font40.draw(game.batch, game.mstring.nullal, game.MidPoint.x - 10, 340);
    	
    	
    	
    	
		game.batch.end();
		//updates
		stage.act(delta);
		// The stage is drawn after batch.end, so the buttons appear over the title and labels.
		stage.draw();
		//update
		update();
	}

	@Override
	public void resize(int width, int height) {
		
		// Both the shared game viewport and this stage's viewport are resized, and the true
		// argument recenters the stage camera so the button positions stay in game units.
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
		// A screen is never shown again once left, so its stage goes now.
		stage.dispose();
	}

	@Override
	public void dispose() {	
	stage.dispose();
	game.dispose();
	
	}

}
