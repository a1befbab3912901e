/*
 * Runs one savanna level of a brick-breaking game. The constructor first loads the horse sound,
 * then sizes the scenery and animal rows with Setup_Level, places them, and adds each object's
 * num_breaks to num_briks before creating the racquet and ball. Each frame, Update moves the three
 * animal rows, the racquet and the ball, resolves hits through CheckBall, and handles falling
 * bonuses and expiring effects. Draw paints back to front so that big bushes cover the animals
 * behind them. An animal in row one that overlaps the first big bush is drawn without bricks and
 * is skipped for hits.
 */
package gms.game;

import Effects.My_Level_Effect;
import Effects.My_Timer;

import Media.Media_2;

import Objects.My_Animal;
import Objects.My_Bonus;
import Objects.My_Cloud;
import Objects.My_Level_Object;
import Objects.My_Racquet;
import Objects.My_Sign;
import Objects.My_String;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class My_Savanna_Level extends My_Level {

    /**
     * Tiled over the whole play area as the first layer in Draw.
     */
    private Sprite sand = new Sprite(MyGame.atlas.findRegion("snake_sand_square"));
    private Sprite grass = new Sprite(MyGame.atlas.findRegion("grass"));
    private Sprite giraf = new Sprite(MyGame.atlas.findRegion("giraf"));

    /**
     * Scenery and animal-row counts are set by Setup_Level from the level number and used as array
     * sizes and loop bounds throughout.
     */
    private int num_big_bushes;
    private int num_medium_bushes;
    private int num_line1;
    private int num_line2;
    private int num_line3;
    /**
     * Derived from num_big_bushes in the constructor: fewer than two big bushes give two signs,
     * exactly two give one sign, and three give none.
     */
    private int num_sign;

    private My_Sign[] signs;
    private My_Level_Object[] medium_bush;
    private My_Level_Object[] big_bush;
    private My_Cloud cloud;
    /**
     * Three horizontal rows of moving animals at y 610, 480 and 340. An array is null when its
     * count is zero, so every use is guarded by the count.
     */
    private My_Animal[] line1;
    private My_Animal[] line2;
    private My_Animal[] line3;

    //--------------------------------------------------------------------
    private float giraf_x;

    //--------------------------------------------------------------------
    public My_Savanna_Level(int level_num){
        num_level = level_num;
        timer = new My_Timer();
        //-----------------------------------------------------------------------------------------
        edge = 0; num_briks = 0; start_briks = 0; MyGame.BONUS = 0;
        //-----------------------------------------------------------------------------------------
        level_assetManager = new AssetManager();
        // Only the horse sound belongs to this level's own asset manager. Dispose releases it.
        level_assetManager.load("Sounds/horses.ogg",Sound.class);
        level_media = new Media_2(level_assetManager);
        //-----------------статус загрузки звука--------------------
        assetloading = true;
        // Busy-waits until update() reports that all queued assets are loaded, so the sound is
        // ready before the first Update can play it.
        while(assetloading){
            if(level_assetManager.update()){
                assetloading = false;
            }
        }
        //-----------------------------------------------------------------------------------------
        Setup_Level(level_num);
        //--------------------------------------------------------------------------
        if(num_big_bushes < 2) {
            // With zero or one big bush, the second sign takes the spot at y 240 that a side big
            // bush would otherwise use.
            num_sign = 2;
            signs = new My_Sign[num_sign];
            signs[0] = new My_Sign(new Vector2(40 + MathUtils.random(200), 390), "small_sign");
            signs[1] = new My_Sign(new Vector2(300 + MathUtils.random(250), 240), "small_sign");
        }
        else if(num_big_bushes == 2){
            num_sign = 1;
            signs = new My_Sign[num_sign];
            signs[0] = new My_Sign(new Vector2(300 + MathUtils.random(200), 240), "small_sign");
        }
        else {
            num_sign = 0;
        }
        //-----------------------------------------------------------------------------------------
        medium_bush = new My_Level_Object[num_medium_bushes];
        // Indexes 0 and 1 are filled without a check; each case of Setup_Level sets
        // num_medium_bushes to 2.
        medium_bush[0] = new My_Level_Object(new Vector2(-20, 724), 192, 192, "medium_bush",3,3);
        num_briks += medium_bush[0].num_breaks;
        //-----------------------------------------------------------------------------------------
        medium_bush[1] = new My_Level_Object(new Vector2(MyGame.GameWidth - 172, 724), 192, 192, "medium_bush",3,3);
        num_briks += medium_bush[1].num_breaks;
        //-----------------------------------------------------------------------------------------
        if(num_big_bushes > 0) {
            big_bush = new My_Level_Object[num_big_bushes];
            // MathUtils.random(100) is inclusive, so this bush's left edge lands anywhere from
            // MidPoint.x minus 178 to MidPoint.x minus 78.
            big_bush[0] = new My_Level_Object(new Vector2(MyGame.MidPoint.x + -50 - 128 + MathUtils.random(100),500), 192, 256, "big_bush",3,5);
            num_briks += big_bush[0].num_breaks;
            if(num_big_bushes > 1) {
                // The second and third big bushes sit at the left and right edges at y 244, in
                // front of row three.
                big_bush[1] = new My_Level_Object(new Vector2(0, 244), 192, 256, "big_bush",3,5);
                num_briks += big_bush[1].num_breaks;
            }
            if(num_big_bushes > 2) {
                big_bush[2] = new My_Level_Object(new Vector2(MyGame.GameWidth - 256, 244), 192, 256, "big_bush",3,5);
                num_briks += big_bush[2].num_breaks;
            }
        }
        //-----------------------------------------------------------------------------------------
        cloud = new My_Cloud(new Vector2(MyGame.MidPoint.x - 64, 900),"cloud3");
        num_briks += cloud.num_breaks;
        //-----------------------------------------------------------------------------------------
        if(num_line1 != 0) {
            line1 = new My_Animal[num_line1];
            for (int i = 0; i < num_line1; i++) {
                // Integer division num_level/6 is 0 for levels 1 to 5 and 1 for level 6. Row one
                // therefore moves left at 1 unit per update, or 2 on level 6. Animals start 180
                // apart from x 490.
                line1[i] = Init_Animal(new Vector2(490 + i * 180, 610), new Vector2(-1 - num_level/6, 0), "LEFT");
                num_briks += line1[i].num_breaks;
            }
        }
        //-----------------------------------------------------------------------------------------
        if(num_line2 != 0) {
            line2 = new My_Animal[num_line2];
            for (int i = 0; i < num_line2; i++) {
                // Row two moves right at 2, or 3 on level 6, from x 100.
                line2[i] = Init_Animal(new Vector2(100 + i * 180, 480), new Vector2(2 + num_level/6, 0), "RIGHT");
                num_briks += line2[i].num_breaks;
            }
        }
        //-----------------------------------------------------------------------------------------
        if(num_line3 != 0) {
            line3 = new My_Animal[num_line3];
            for (int i = 0; i < num_line3; i++) {
                // Row three moves right at 1, or 2 on level 6, from x 400.
                line3[i] = Init_Animal(new Vector2(400 + i * 180, 340), new Vector2( 1 + num_level/6, 0), "RIGHT");
                num_briks += line3[i].num_breaks;
            }
        }
        //-----------------------------------------------------------------------------------------
        if(MathUtils.random(1) == 1) giraf.flip(true, false);
        giraf_x = MathUtils.random(1) == 1 ? 120 : 470;
        //-----------------------------------------------------------------------------------------
        racquet = new My_Racquet(new Vector2(300,100), "racquet",num_level);
        // NORMAL is the condition in which Update lets touch input move the racquet.
        racquet.color = Color.MAGENTA; racquet.condition = My_Racquet.NORMAL;
        //-----------------------------------------------------------------------------------------
        brick_bonus = new Array<My_Bonus>(); num_brick_bonus = 0; levelEffects = new Array<My_Level_Effect>();
        //-----------------------------------------------------------------------------------------
        Start_New_Ball();
        //-----------------------------------------------------------------------------------------
        num_lives = 3;
        lost_balls = 0;
        // Records the total breakable count after every object has been added, as the level's
        // starting value.
        start_briks = num_briks;
    }

    //--------------------------------------------------------------------
    @Override
    public void Draw(SpriteBatch batch, float delta){
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Layers are drawn in paint order. Later draws cover earlier ones, so the order of the
        // blocks below sets which objects appear in front.
        batch.draw(sand, MyGame.START_POINT_X, MyGame.START_POINT_Y, MyGame.GameWidth, MyGame.GameHeight);
        batch.draw(MyGame.atlas.findRegion("lbsquare"), MyGame.START_POINT_X, MyGame.START_POINT_Y + 750, MyGame.GameWidth, 500);

        cloud.Draw(batch);
        batch.draw(giraf, giraf_x, 734);

        for(int i = 0; i < num_medium_bushes; i++){
            medium_bush[i].Draw(batch);
        }

        if(num_line1 != 0) {
            for (int i = 0; i < num_line1; i++) {
                if(num_big_bushes > 0) {
                    // A row-one animal overlapping the front big bush is drawn without its bricks;
                    // CheckBall applies the same overlap test so hidden animals cannot be hit.
                    if (!line1[i].box.overlaps(big_bush[0].box)) {
                        line1[i].Draw(batch, delta);
                    }
                    else line1[i].DrawWithotBriks(batch, delta);
                }
                else line1[i].Draw(batch, delta);
            }
        }

        // The centre big bush is drawn after row one so it covers those animals.
        if(num_big_bushes > 0) big_bush[0].Draw(batch);

        if(num_line2 != 0) {
            for (int i = 0; i < num_line2; i++) {
                line2[i].Draw(batch, delta);
            }
        }

        // With two signs, signs[0] at y 390 goes between rows two and three, while signs[1] at y
        // 240 is drawn after row three further down.
        if(num_sign > 1) signs[0].Draw(batch);

        if(num_line3 != 0) {
            for (int i = 0; i < num_line3; i++) {
                // Row three is hidden behind the side bushes. With two big bushes only big_bush[1]
                // is tested; with three, overlapping either side bush hides the bricks.
                if(num_big_bushes == 2) {
                    if(!line3[i].box.overlaps(big_bush[1].box)) {
                        line3[i].Draw(batch, delta);
                    }
                    else line3[i].DrawWithotBriks(batch, delta);
                }
                else if(num_big_bushes > 2){
                    if(!line3[i].box.overlaps(big_bush[2].box) && !line3[i].box.overlaps(big_bush[1].box)) {
                        line3[i].Draw(batch, delta);
                    }
                    else line3[i].DrawWithotBriks(batch, delta);
                }
                else line3[i].Draw(batch, delta);
            }
        }

        if(num_sign == 1) signs[0].Draw(batch);
        if(num_sign == 2) signs[1].Draw(batch);

        if(num_big_bushes > 1) big_bush[1].Draw(batch);
        if(num_big_bushes > 2) big_bush[2].Draw(batch);

        batch.draw(dorsquare, -80, MyGame.GameHeight - 100, MyGame.GameWidth + 160, 400);
        // The integer num_level/2 is appended to the label text, so level 5 shows 2 and level 6
        // shows 3.
        MyGame.font40.draw(batch,My_String.levnum + num_level/2, MyGame.START_POINT_X+270, MyGame.GameHeight - 12);
        MyGame.font32.draw(batch,My_String.lives, MyGame.START_POINT_X + 270, MyGame.GameHeight - 60);

        racquet.Draw(batch);

        if(num_brick_bonus > 0){
            for(My_Bonus MB : brick_bonus){
                // A bonus that has not been caught is drawn falling. After it is caught, it is
                // drawn at the racquet height plus 20 until it reports end.
                if(!MB.start) {
                    MB.Draw(batch, delta);
                }
                else{
                    if(!MB.end){
                        MB.Draw_Goal(batch, new Vector2(MB.position.x, racquet.position.y + 20), MB.effect);
                    }
                }
            }
        }

        // Draw_Lives draws num_lives minus 1 icons, so nothing is drawn with one life left.
        if(num_lives > 1) Draw_Lives(batch);
        ball.Draw(batch);

        // Grass is drawn last, over the ball and racquet, as the foreground strip.
        batch.draw(grass,MyGame.START_POINT_X, MyGame.START_POINT_Y);
    }

    //--------------------------------------------------------------------
    @Override
    public void Update(){

        if(num_line1 != 0) {
            for (int i = 0; i < num_line1; i++) {
                line1[i].Update_Pos();
            }
        }
        // When the leading animal passes the right edge, or the last one passes x -160, every
        // animal in the row reverses its x velocity and facing. The | operator evaluates both
        // sides. The sound call sits inside the loop, so it runs once per animal.
        if(line1[0].position.x > MyGame.GameWidth | line1[num_line1-1].position.x < -160){
            for (int i = 0; i < num_line1; i++) {
                line1[i].vel.x = -line1[i].vel.x;
                line1[i].Change_Napr();
                if(MyGame.sound_on) this.level_media.playSound("horses.ogg");
            }
        }
        if(num_line2 != 0) {
            for (int i = 0; i < num_line2; i++) {
                line2[i].Update_Pos();
            }
            if(line2[0].position.x > MyGame.GameWidth | line2[num_line2-1].position.x < -160){
                for (int i = 0; i < num_line2; i++) {
                    line2[i].vel.x = -line2[i].vel.x;
                    line2[i].Change_Napr();
                    if(MyGame.sound_on) this.level_media.playSound("horses.ogg");
                }
            }
        }
        if(num_line3 != 0) {
            for (int i = 0; i < num_line3; i++) {
                line3[i].Update_Pos();
            }
            if(line3[0].position.x > MyGame.GameWidth | line3[num_line3-1].position.x < -160){
                for (int i = 0; i < num_line3; i++) {
                    line3[i].vel.x = -line3[i].vel.x;
                    line3[i].Change_Napr();
                    if(MyGame.sound_on) this.level_media.playSound("horses.ogg");
                }
            }
        }

        // The racquet follows the drag delta only while the ball is not touching it and its
        // condition is NORMAL.
        if(Gdx.input.isTouched() && !ball.box.overlaps(racquet.box)) {
            if(racquet.condition == My_Racquet.NORMAL) {
                // getDeltaX is the horizontal touch movement since the last frame. It is passed
                // both to move the racquet and to set its facing.
                racquet.Update(Gdx.input.getDeltaX());
                racquet.Set_Napr(Gdx.input.getDeltaX());
            }
        }

        //----------------------------------------------------------------------------
        ball.Update_Pos();
        // Order matters: move the ball, then let the ball run its own check, then collide with
        // level objects, and only near the bottom (y below 150) test the racquet.
        ball.Check();
        CheckBall();
        if(ball.position.y < 150) ball.Check_Racquet(racquet);
        racquet.Check_Condition();
        if(ball.position.y < 100){
            // When FallBall reports a loss below y 100, the level spends one of its three lives. A
            // running timer is cancelled so its task cannot fire after the ball is gone.
            if(ball.FallBall()) {
                lost_balls++;
                num_lives--;
                ball_lost = true;
                if(timer.is_on) {
                    timer.timer.cancel();
                    timer.timerTask.cancel();
                }
                timer.is_on = false;
            }
        }
        //----------------------------------------------------------------------------
        if(num_brick_bonus > 0){
            // Iterates backwards so that removeIndex does not shift the elements still to be
            // visited. The removed B is still tested against the racquet in the same pass.
            for(int k = brick_bonus.size - 1; k >= 0; k--){
                My_Bonus B = brick_bonus.get(k);
                B.Update_Pos();
                if(B.position.y < 50 | B.end) {
                    brick_bonus.removeIndex(k);
                    // Keeps the counter from going negative. It mirrors the list size and gates
                    // both the bonus loop and its drawing.
                    if(--num_brick_bonus < 0) num_brick_bonus = 0;
                }
                // A bonus is caught once: start is set so the effect, lasting 3, is started only
                // on first contact. Effect 10 also adds a coin to MyGame.BONUS, which
                // Get_Bonus_Coins returns.
                if(B.box.overlaps(racquet.box) && !B.start) {
                    Start_Effect(Get_Effect(B.effect),3);
                    if(B.effect == 10) MyGame.BONUS++;
                    B.start = true;
                    B.start_effect = true;
                }
            }
        }
        // remove effects whose timer has run out
        for(int k = levelEffects.size - 1; k >= 0; k--){
            My_Level_Effect LE = levelEffects.get(k);
            // Expired effects are undone with their own N_EFF before removal, again walking
            // backwards to keep indexes valid.
            if(LE.my_timer.End_Timer()){
                LE.Remove_Effect(LE.N_EFF);
                levelEffects.removeIndex(k);
            }
        }
        //----------------------------------------------------------------------------
    }

    @Override
    public void Stop_Timer() {

    }

    //--------------------------------------------------------------------
    @Override
    public void CheckBall(){
        // The cloud and medium bushes are tested against their box first. The big bushes and
        // animals go straight to Check_Briks.
        if(ball.Check_Collision(cloud.box)) ball.Check_Briks(cloud);

        for(int i = 0; i < num_medium_bushes; i++){
            if(ball.Check_Collision(medium_bush[i].box)) ball.Check_Briks(medium_bush[i]);
        }
        if(num_big_bushes > 0) {
            for (int i = 0; i < num_big_bushes; i++) {
                ball.Check_Briks(big_bush[i]);
            }
        }
        if(num_line1 != 0) {
            for (int i = 0; i < num_line1; i++) {
                // Only row one applies the behind-bush filter here, matching the brickless drawing
                // in Draw. Rows two and three are always checked.
                if(num_big_bushes > 0) {
                    if (!line1[i].box.overlaps(big_bush[0].box)) {
                        ball.Check_Briks(line1[i]);
                    }
                } else ball.Check_Briks(line1[i]);
            }
        }
        if(num_line2 != 0) {
            for (int i = 0; i < num_line2; i++) {
                ball.Check_Briks(line2[i]);
            }
        }
        if(num_line3 != 0) {
            for (int i = 0; i < num_line3; i++) {
                ball.Check_Briks(line3[i]);
            }
        }
    }

    @Override
    public void Stop_Sounds() {
        // Stops the shared game sounds through MyGame.media, then the horse sound owned by this
        // level's media.
        MyGame.media.stopSound("dzin.ogg");
        MyGame.media.stopSound("udar.ogg");
        MyGame.media.stopSound("strike_ping.ogg");
        MyGame.media.stopSound("sound1.ogg");
        MyGame.media.stopSound("sound2.ogg");

        level_media.stopSound("horses.ogg");
    }

    @Override
    public void Exit() {
        Stop_Sounds();
        // Stops sounds and drops the bonus and effect lists. Code using either list afterwards
        // would see null.
        levelEffects = null; brick_bonus = null;
    }

    @Override
    public int Level_Nomer() {
        return num_level;
    }

    @Override
    public void Draw_Lives(SpriteBatch batch) {
        batch.setColor(Color.RED);
        // Icons are red-tinted copies of the ball image, 40 apart from x 390; with 3 lives, two
        // icons are drawn at x 390 and 430. The colour is reset to white so later draws are not
        // tinted.
        for(int i = 0; i < num_lives - 1; i++){
            batch.draw(ball.img,390 + i*40,MyGame.GameHeight - 90);
        }
        batch.setColor(Color.WHITE);
    }

    @Override
    public boolean Check_Lost_All_Balls() {
        // True after three FallBall losses, since lives start at 3 and drop by one per loss.
        if(num_lives == 0){
            return true;
        }
        else return false;
    }

    @Override
    public int Get_Lost_Balls() {
        return lost_balls;
    }

    @Override
    public int Get_Bonus_Coins() {
        return MyGame.BONUS;
    }

    @Override
    public boolean Lost_Ball() {
        return ball_lost;
    }

    @Override
    public void Dispose() {
        brick_bonus.clear();
        levelEffects.clear();
        // Disposing the manager unloads the horse sound it loaded.
        level_assetManager.dispose();
    }

    @Override
    public int Get_Effect(){
        return 0;
    }

    //--------------------------------------------------------------------------
    @Override
    public void Setup_Level(int level_num) {
        // Each level adds objects, for example level 5 has 2 big bushes and rows of 3, 3 and 2
        // animals. Level numbers outside 1 to 6 leave every count at its prior value.
        switch (level_num) {
            case 1: num_big_bushes = 0; num_medium_bushes = 2; num_line1 = 2; num_line2 = 0; num_line3 = 0;break;
            case 2: num_big_bushes = 0;num_medium_bushes = 2; num_line1 = 2; num_line2 = 1; num_line3 = 0; break;
            case 3: num_big_bushes = 1;num_medium_bushes = 2; num_line1 = 2; num_line2 = 1; num_line3 = 1; break;
            case 4: num_big_bushes = 1;num_medium_bushes = 2; num_line1 = 2; num_line2 = 2; num_line3 = 2;  break;
            case 5: num_big_bushes = 2;num_medium_bushes = 2; num_line1 = 3; num_line2 = 3; num_line3 = 2; break;
            case 6: num_big_bushes = 3;num_medium_bushes = 2; num_line1 = 3; num_line2 = 3; num_line3 = 3; break;
        }
    }

    public My_Animal Init_Animal(Vector2 position, Vector2 vel, String napr){
        return new My_Animal(position, vel, napr, "");
    }

    @Override
    public void New_Bonus(Vector2 pos, int effect){
        // Each new bonus is appended and counted. Update moves it, removes it when it falls below
        // y 50 or ends, and starts its effect when it touches the racquet.
        My_Bonus B = new My_Bonus(pos,effect);
        brick_bonus.add(B);
        num_brick_bonus++;
    }

    @Override
    public void Start_Effect(int effect, int on_off_time){
        // The on_off_time is handed to the effect's timer. Update removes the effect once that
        // timer reports its end.
        My_Level_Effect LE = new My_Level_Effect(effect, on_off_time);
        levelEffects.add(LE);
    }
}
