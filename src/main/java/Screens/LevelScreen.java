/*
 * Shows the level picker for one zone. The constructor reloads saved counters into MyGame's static
 * fields, picks the zone's artwork and unlock count, and builds three level buttons plus back and
 * shop buttons on a stage that takes input. Each frame, render draws the coin, game and medal
 * totals with the batch. For each level it then either shows the button with a black or red price
 * or hides it behind a lock, and finally lets the stage act and draw. Clicking an affordable
 * unlocked level spends its price, saves the new total and opens PlayScreen; the other two buttons
 * switch to MainScreen or ShopScreen.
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
import com.badlogic.gdx.utils.viewport.FitViewport;

import gms.game.MyGame;

import java.util.ArrayList;

public class LevelScreen implements Screen{

    private MyGame game;


    /**
     * Prices in coins, three per zone: a level's slot is 3*(zone-1) plus its 0-based index, so
     * zone 2's second level reads slot 4 and costs 32. Zone 5's third level reaches slot 14.
     */
    public static int level_cost[]={0, 8, 16, 24, 32,40,16, 24, 32,40,48,56,32, 40, 48,56,64,72,48,56,64,72,80,88,64, 72,80,88,96,120};
    private Stage stage;
    /**
     * Zone number chosen by the caller. It selects the artwork and the saved unlock key, and it
     * offsets every price lookup.
     */
    private int zone;
    private Sprite zone_img;
    private Sprite logo_img;
    private Sprite lvlImg_down;
    private  Sprite lvlImg_up;
    private ArrayList<ImageButton> levelBtn;
    private ImageButton ExitBtn;
    private Sprite lock;
    private ImageButton ShopBtn;
    private Sprite gm,sm,bm;
    /**
     * Count of this zone's open levels, read from the saved key. Button i (0-based) is shown only
     * when this is at least i+1.
     */
    private int nomer_avail_level;
    /**
     * Buttons per zone and also the stride into level_cost, matching the literal 3 used when the
     * price is subtracted.
     */
    private int numlevels=3;


    // Конструктор
    public LevelScreen(final MyGame game, final int zone){
        this.game=game;
        stage=new Stage(new FitViewport(MyGame.GameWidth,MyGame.GameHeight));
        // From here the stage receives touches, so its buttons respond as soon as this screen is
        // built.
        Gdx.input.setInputProcessor(stage);
        // Counters are reloaded from storage on every visit, so values changed by other screens
        // appear here.
        MyGame.COINS= KeyLoader.get_KEY("coins");
        MyGame.GOLD_MEDALS= KeyLoader.get_KEY("goldm");
        MyGame.SILVER_MEDALS= KeyLoader.get_KEY("silverm");
        MyGame.BRONZE_MEDALS= KeyLoader.get_KEY("bronzem");
        MyGame.GAMES= KeyLoader.get_KEY("games");
        // Fallback unlock count, replaced inside the switch for zones 1 to 5.
        nomer_avail_level=1;

        // Медали и замок
        gm = new Sprite((MyGame.atlas.findRegion("medal1")));
        sm = new Sprite(MyGame.atlas.findRegion("medal2"));
        bm = new Sprite(MyGame.atlas.findRegion("medal3"));
        lock=new Sprite(MyGame.atlas.findRegion("Lock"));
        this.zone=zone;
        // The zones differ only in title image, saved unlock key and small logo; all share the
        // same pressed-level image.
        switch(this.zone){
            case 1:
                zone_img=new Sprite(MyGame.local_atlas.findRegion("jungle_logo"));
                nomer_avail_level= KeyLoader.get_KEY("junlev");
                logo_img=new Sprite(MyGame.atlas.findRegion("palmasmall4"));
                lvlImg_down=new Sprite(MyGame.atlas.findRegion("button_level_down"));
            break;
            case 2:
                zone_img=new Sprite(MyGame.local_atlas.findRegion("savanna_logo"));
                nomer_avail_level= KeyLoader.get_KEY("savlev");
                logo_img=new Sprite(MyGame.atlas.findRegion("giraf"));
                lvlImg_down=new Sprite(MyGame.atlas.findRegion("button_level_down"));
                break;
            case 3:
                zone_img=new Sprite(MyGame.local_atlas.findRegion("snakes_logo"));
                nomer_avail_level= KeyLoader.get_KEY("snakelev");
                logo_img=new Sprite(MyGame.atlas.findRegion("palmasmall4"));
                lvlImg_down=new Sprite(MyGame.atlas.findRegion("button_level_down"));
                break;
            case 4:
                zone_img=new Sprite(MyGame.local_atlas.findRegion("swamp_logo"));
                nomer_avail_level= KeyLoader.get_KEY("swamplev");
                logo_img=new Sprite(MyGame.atlas.findRegion("palmasmall4"));
                lvlImg_down=new Sprite(MyGame.atlas.findRegion("button_level_down"));
                break;
            case 5:
                zone_img=new Sprite(MyGame.local_atlas.findRegion("monkey_logo"));
                nomer_avail_level= KeyLoader.get_KEY("monklev");
                logo_img=new Sprite(MyGame.atlas.findRegion("palmasmall4"));
                lvlImg_down=new Sprite(MyGame.atlas.findRegion("button_level_down"));
                break;

        }

        levelBtn=new ArrayList<ImageButton>();
        // One row of three. nomer numbers the levels 1 to 3 and picks each button's up image from
        // the localized atlas.
        for ( int j = 0;j< 1;j++)
        for(int i=0; i<3;i++) {

            int nomer=j*3+i+1;
            lvlImg_up= new Sprite(MyGame.local_atlas.findRegion("levelup"+nomer));
            // Final copies for the listener, which cannot capture the changing loop variables.
            final int finalI = i;
            final int finalJ = j;

            final ImageButton imageButton=new ImageButton(new TextureRegionDrawable(lvlImg_up),
                    new TextureRegionDrawable(lvlImg_down));
            stage.addActor(imageButton);
            imageButton.setPosition(60+i*210,290-j*190);
            // Stays hidden until render compares the button's index with nomer_avail_level.
            imageButton.setVisible(false);

            imageButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    imageButton.clearActions();
                    if (MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                    // Example: in zone 1 the third button costs level_cost[2] = 16. With 10 coins
                    // only the click sound plays; with 20 coins the player keeps 4 and PlayScreen
                    // starts at level 3.
                    if (level_cost[numlevels*(zone-1)+(finalI+finalJ*3)]<=MyGame.COINS) {
                        MyGame.COINS -= level_cost[(zone-1)*3+(finalI+finalJ*3)];
                        // Saved before leaving, so the spent coins stay spent if the game stops
                        // during play.
                        KeyLoader.set_KEY("coins", MyGame.COINS);
                        MyGame.callback.sendMessage(MyGame.HIDE_BANNER);
                        game.setScreen(new PlayScreen(game,zone, finalI+1+(finalJ*3)));
                    }
                }
            });
            levelBtn.add(imageButton);  //занес в массив
        }
        ExitBtn =new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("back_button_up")),
                new TextureRegionDrawable(MyGame.local_atlas.findRegion("back_button_down")));
        stage.addActor(ExitBtn);
        // Back and shop sit at the bottom edge, placed relative to the horizontal midpoint.
        ExitBtn.setPosition(MyGame.MidPoint.x-234,20);
        ExitBtn.setSize(108,108);
        ExitBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ExitBtn.clearActions();
                if (MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                game.setScreen(new MainScreen(game));
            }
        });

        ShopBtn =new ImageButton(new TextureRegionDrawable(MyGame.local_atlas.findRegion("button1_up_coins")),
                new TextureRegionDrawable(MyGame.atlas.findRegion("button1_down")));
        stage.addActor(ShopBtn);
        ShopBtn.setPosition(MyGame.MidPoint.x+94,20);
        ShopBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ShopBtn.clearActions();
                if (MyGame.sound_on) MyGame.media.playSound("click1.ogg");
                game.setScreen(new ShopScreen(game));
            }
        });

    }
    @Override
    public void show() {

    }

    public void handleInput(){
    }

    public void update(){
        handleInput();
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(173/255f,255/255f,127/255f,1);;
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Everything drawn with the batch lies under the stage, which draws only after batch.end.
        game.batch.begin();

        game.batch.draw(logo_img,60, 580);
        game.font40.draw(game.batch, MyGame.mstring.bigcoins,60,880);
        game.font40_blue.draw(game.batch, MyGame.COINS+"",120,820);

        game.font40.draw(game.batch, MyGame.mstring.lcom+"\n       "+ MyGame.mstring.award+"\n",300,880);
        game.font40_blue.draw(game.batch, MyGame.GAMES+"",490,820);


        game.batch.draw(gm,380, 610);
        game.batch.draw(sm,480,610);
        game.batch.draw(bm,580,610);
        game.font40_blue.draw(game.batch, MyGame.GOLD_MEDALS+"",400,600);
        game.font40_blue.draw(game.batch, MyGame.SILVER_MEDALS+"",500,600);
        game.font40_blue.draw(game.batch, MyGame.BRONZE_MEDALS+"",600,600);

        game.batch.draw(zone_img, MyGame.GameWidth/2-256,MyGame.GameHeight-178);

        // Visibility and touch state are set again every frame, so changes to the unlock count or
        // to coins show without rebuilding the buttons.
        for ( int i = 0;i<numlevels;i++)
        {
            if (nomer_avail_level >= (i+1))
                {levelBtn.get(i).setVisible(true);
                 levelBtn.get(i).setTouchable(Touchable.enabled);
                 // The price turns red when the player cannot afford it. i/3 is 0 for all three
                 // buttons, so the labels sit at x = 100 + 210*i, y = 290.
                 if (level_cost[numlevels*(zone-1)+i]<=MyGame.COINS)
                    {game.font26.draw(game.batch,MyGame.mstring.smcoins+level_cost[numlevels*(zone-1)+i],
                     i*210+100-720*(i/3),290-190*(i/3));
                  }
                    else
                      game.font26_red.draw(game.batch,MyGame.mstring.smcoins+level_cost[numlevels*(zone-1)+i],
                      i*210+100-720*(i/3),290-190*(i/3));
                }
               else
                  {levelBtn.get(i).setVisible(false);
                  levelBtn.get(i).setTouchable(Touchable.disabled);
                  // The lock is drawn where the hidden button would be: x = 110 + 205*i, y = 300
                  // for i from 0 to 2.
                  game.batch.draw(lock, i*205+100+10-735*(i/3),300-190*(i/3));
                  }

        }

        game.batch.end();

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true recenters the camera, so the fixed game-size coordinates used in render stay in
        // view.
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
        // Besides the stage, this tears down the game object passed in, not just this screen.
        stage.dispose();
        game.dispose();

    }
}
