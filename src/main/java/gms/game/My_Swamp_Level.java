/*
 * Builds and runs a swamp-themed breakout level whose breakable targets are bushes, diving
 * behemoths and swimming crocodiles. The constructor loads the water music synchronously, lets
 * Setup_Level pick object counts from the level number, then places each object and adds its
 * num_breaks to num_briks, which is finally copied into start_briks. Each frame, Update moves the
 * animals, racquet, ball, falling bonuses and timed effects, and calls CheckBall to pass ball hits
 * on to the breakable objects. Draw paints the layers back to front. The num_* counts set by
 * Setup_Level size every array and bound every loop, so they must be set before any array is
 * built.
 */
package gms.game;

import Effects.My_Level_Effect;
import Effects.My_Timer;

import Media.Media_2;

import Objects.My_Animal;
import Objects.My_Bonus;
import Objects.My_Level_Object;
import Objects.My_Racquet;
import Objects.My_Sign;
import Objects.My_Swamp_Island;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class My_Swamp_Level extends My_Level {
	/**
	 * Per-level object counts; each stays 0 unless Setup_Level assigns it, as num_extra does in
	 * cases 5 and 6.
	 */
	private int num_krokodils, num_behemotov, num_island,num_extra_small, num_extra;
	private Sprite grass = new Sprite(MyGame.atlas.findRegion("grass"));
	private Sprite swamp = new Sprite(MyGame.atlas.findRegion("swampsquare"));
	private Rectangle line_left;
	private Rectangle line_right;
	private My_Level_Object[] extra_bush;
	private My_Level_Object[] extra_small_bush;
	private int num_signs;
	private My_Sign[] sign;
	private My_Swamp_Island[] island;
	private My_Level_Object[] sw_bush;
	/**
	 * Vertical limits per behemoth: up is its surfaced y, and bottom lies 42 below it.
	 */
	protected int[] bottom, up;
	private My_Animal[] behemot;
	/**
	 * Per-crocodile starting y, and that y minus 40, filled in by the constructor.
	 */
	protected int[] krok_bottom, krok_up;
	private My_Animal[] krokodil;

	public My_Swamp_Level(int l) {
		 num_level = l;
		timer = new My_Timer();
		edge = 0;
		num_briks = 0;
		start_briks = 0;
		MyGame.BONUS = 0;

		// 150-wide strips on each side of the field; a behemoth that overlaps either strip rises,
		// and anywhere else it sinks (see Update).
		line_left = new Rectangle(0, 0, 150, MyGame.GameHeight);
		line_right = new Rectangle(MyGame.GameWidth - 150, 0, 150,
				MyGame.GameHeight);

		level_assetManager = new AssetManager();
		level_assetManager.load("Music/inwater.ogg", Music.class);
		level_media = new Media_2(level_assetManager);

		// block until the level assets are loaded
		assetloading = true;
		// update() returns true once every queued asset has loaded, so this loop spins on the
		// calling thread until then.
		while (assetloading) {
			if (level_assetManager.update())
				assetloading = false;
		}

		// Must run before any array below is sized, because it sets every num_* count.
		Setup_Level(num_level);

		extra_bush = new My_Level_Object[num_extra];
		if(num_extra > 0){
			extra_bush[0] = new My_Level_Object(new Vector2(10+MathUtils.random(20), 360+MathUtils.random(50)), 160, 96, "swamp_bush", 1, 3);
			num_briks += extra_bush[0].num_breaks;
		}
		if(num_extra > 1){
			extra_bush[1] = new My_Level_Object(new Vector2(300+MathUtils.random(20), 360+MathUtils.random(50)), 160, 96, "swamp_bush", 1, 3);
			num_briks += extra_bush[1].num_breaks;
		}
		if(num_extra > 2){
			extra_bush[2] = new My_Level_Object(new Vector2(500+MathUtils.random(20), 360+MathUtils.random(50)), 160, 96, "swamp_bush", 1, 3);
			num_briks += extra_bush[2].num_breaks;
		}
		// Levels 1 and 2 set num_extra to 5, so this branch fills slots 3 and 4 together; levels 3
		// and 4 set it to 3 and stop at slot 2.
		if(num_extra > 3){
			extra_bush[3] = new My_Level_Object(new Vector2(150+MathUtils.random(20), 560+MathUtils.random(60)), 160, 96, "swamp_bush", 1, 3);
			num_briks += extra_bush[3].num_breaks;
			extra_bush[4] = new My_Level_Object(new Vector2(420+MathUtils.random(20), 560+MathUtils.random(60)), 160, 96, "swamp_bush", 1, 3);
			num_briks += extra_bush[4].num_breaks;
		}

		extra_small_bush = new My_Level_Object[num_extra_small];
		if(num_extra_small > 0)
			extra_small_bush[0] = new My_Level_Object(new Vector2(MyGame.MidPoint.x-20, 795), 64, 96, "swamp_bush_small", 1, 1);
		if(num_extra_small > 1)
			extra_small_bush[1] = new My_Level_Object(new Vector2(MyGame.MidPoint.x-20, 540), 64, 96, "swamp_bush_small", 1, 1);
		if(num_extra_small > 2)
			extra_small_bush[2] = new My_Level_Object(new Vector2(MyGame.MidPoint.x-20, 285), 64, 96, "swamp_bush_small", 1, 1);

		// Level 4 marks small bush 0, level 5 marks 0 and 1, and level 6 marks all three; each
		// threshold falls on a level whose Setup_Level count includes that slot.
		if(num_level > 3)
			extra_small_bush[0].Set_Unbrakable(0);
		if(num_level > 4)
			extra_small_bush[1].Set_Unbrakable(0);
		if(num_level > 5)
			extra_small_bush[2].Set_Unbrakable(0);

		for(int i = 0; i < num_extra_small; i++)
			num_briks += extra_small_bush[i].num_breaks;

		// One sign per island pair: 2, 4 or 6 islands give 1, 2 or 3 signs, placed alternately on
		// the left and the right.
		num_signs = num_island / 2;
		sign = new My_Sign[num_signs];
		sign[0] = new My_Sign(new Vector2(MathUtils.random(50), 842), "small_sign");

		island = new My_Swamp_Island[num_island];
		sw_bush = new My_Level_Object[num_island];
		// Islands come in left/right pairs at y 812, 556 and 300, each with a bush beside it; the
		// first pair is built unconditionally, and every case in Setup_Level sets at least 2
		// islands.
		island[0] = new My_Swamp_Island(new Vector2(-56,812), l);
		sw_bush[0] = new My_Level_Object(new Vector2(120,795), 160, 96, "swamp_bush", 1, 3);

		island[1] = new My_Swamp_Island(new Vector2(MyGame.GameWidth - 200,812), l);
		sw_bush[1] = new My_Level_Object(new Vector2(MyGame.GameWidth - 254,795), 160, 96, "swamp_bush", 1, 3);
		sw_bush[0].Set_Unbrakable(1);
		sw_bush[1].Set_Unbrakable(1);

		num_briks += sw_bush[0].num_breaks;
		num_briks += sw_bush[1].num_breaks;

		if (num_island > 2) {
			island[2] = new My_Swamp_Island(new Vector2(-56,556), l);
			island[3] = new My_Swamp_Island(new Vector2(MyGame.GameWidth - 200,556), l);
			sign[1] = new My_Sign(new Vector2(MyGame.GameWidth-128-MathUtils.random(50), 586), "small_sign");
			sw_bush[2] = new My_Level_Object(new Vector2(120,540), 160, 96, "swamp_bush", 1, 3);
			sw_bush[3] = new My_Level_Object(new Vector2(MyGame.GameWidth - 254,540), 160, 96, "swamp_bush", 1, 3);
			sw_bush[2].Set_Unbrakable(1);
			sw_bush[3].Set_Unbrakable(1);
			num_briks += sw_bush[2].num_breaks;
			num_briks += sw_bush[3].num_breaks;
		}

		if (num_island > 4) {
			island[4] = new My_Swamp_Island(new Vector2(-56,300), l);
			island[5] = new My_Swamp_Island(new Vector2(MyGame.GameWidth - 200,300), l);
			sign[2] = new My_Sign(new Vector2(MathUtils.random(50), 330), "small_sign");
			sw_bush[4] = new My_Level_Object(new Vector2(120,285), 160, 96, "swamp_bush", 1, 3);
			sw_bush[5] = new My_Level_Object(new Vector2(MyGame.GameWidth - 254,285), 160, 96, "swamp_bush", 1, 3);
			sw_bush[4].Set_Unbrakable(1);
			sw_bush[5].Set_Unbrakable(1);
			num_briks += sw_bush[4].num_breaks;
			num_briks += sw_bush[5].num_breaks;
		}

		bottom = new int[num_behemotov];
		up = new int[num_behemotov];
		behemot = new My_Animal[num_behemotov];
		for (int i = 0; i < num_behemotov; i++) {
			// random(4f) - 2 lies in [-2, 2); negatives are clamped to [-2, -1] heading LEFT and
			// the rest to [1, 2] heading RIGHT, so the speed is never below 1. Example: 2.6 - 2 =
			// 0.6 becomes 1, RIGHT; 0.5 - 2 = -1.5 stays as is, LEFT.
			float vel = MathUtils.random(4f) - 2;
			String napr = "LEFT";
			if (vel < 0) {
				if (vel > -1)
					vel = -1;
				if (vel < -2)
					vel = -2;
			} else if (vel >= 0) {
				if ((vel < 1) | (vel == 0))
					vel = 1;
				if (vel > 2) {
					vel = 2;
					napr = "RIGHT";
				} else
					napr = "RIGHT";
			}

			else
				napr = "";
			// Behemoths stack 256 apart going down: y is 832, 576 and 320 for i = 0, 1 and 2.
			int y= 832-256*i;
			behemot[i] = new My_Animal(new Vector2(MathUtils.random(600),y),
					new Vector2(vel, 0), napr, "Behemot");
			up[i] = y;
			bottom[i] = y-42;
			num_briks += behemot[i].num_breaks;
		}
		
		krok_bottom = new int[num_krokodils];
		krok_up = new int[num_krokodils];
		krokodil = new My_Animal[num_krokodils];
		for (int i = 0; i < num_krokodils; i++) {
			// Same speed and direction rule as for the behemoths.
			float vel = MathUtils.random(4f) - 2;
			String napr = "LEFT";
			if (vel < 0) {
				if (vel > -1)
					vel = -1;
				if (vel < -2)
					vel = -2;
			} else if (vel >= 0) {
				if ((vel < 1) | (vel == 0))
					vel = 1;
				if (vel > 2) {
					vel = 2;
					napr = "RIGHT";
				} else
					napr = "RIGHT";
			}

			else
				napr = "";
			// Crocodiles start at y 720 and 464, with x between 150 and 410.
			int y= 720-256*i;
			krokodil[i] = new My_Animal(new Vector2(MathUtils.random(260)+150,y),
					new Vector2(vel, 0), napr, "Krok");
			krok_up[i] = y;
			krok_bottom[i] = y-40;
			num_briks += krokodil[i].num_breaks;
		}
		racquet = new My_Racquet(new Vector2(300, 100), "racquet", l);
		racquet.color = Color.MAGENTA;
		racquet.condition = My_Racquet.NORMAL;
		brick_bonus = new Array<My_Bonus>();
		num_brick_bonus = 0;
		levelEffects = new Array<My_Level_Effect>();

		Start_New_Ball();

		num_lives = 3;
		lost_balls = 0;
		// Snapshot of the total break count once every object has been placed.
		start_briks = num_briks;
	}


	@Override
	public void Draw(SpriteBatch batch, float TIME) {
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.draw(swamp, MyGame.START_POINT_X, MyGame.START_POINT_Y,
				 MyGame.GameWidth, MyGame.GameHeight);
		batch.draw(dorsquare, MyGame.START_POINT_X, MyGame.START_POINT_Y + MyGame.GameHeight - 100,
				MyGame.GameWidth, 400);
		// num_level is twice the zone's level, so this shows 1 to 3.
		MyGame.font40.draw(batch, MyGame.mstring.levnum+num_level/2, MyGame.START_POINT_X+270, MyGame.GameHeight - 12);
		MyGame.font32.draw(batch, MyGame.mstring.lives, MyGame.START_POINT_X+270, MyGame.GameHeight - 60);

		for (int i = 0; i < num_island; i++)
			island[i].Draw(batch);
		for (int i = 0; i < num_signs; i++)
			sign[i].Draw(batch);
		for (int i = 0; i < num_behemotov; i++) {
			// A behemoth shows its bricks only when surfaced, meaning it rests at up[i] with no
			// vertical speed; otherwise it is drawn without them.
			if ((behemot[i].vel.y == 0)&(behemot[i].position.y == up[i]))
				behemot[i].Draw(batch, TIME);
			else behemot[i].DrawWithotBriks(batch, TIME);
			// A water strip is painted after the animal over the band from bottom to up, across
			// the middle of the field, so it covers a diving behemoth.
			batch.draw(swamp, 200, bottom[i], MyGame.GameWidth-400, up[i]-bottom[i]);
		}
		for (int i = 0; i < num_island; i++)
			sw_bush[i].Draw(batch);
		
		if(num_extra_small>0)
			for(int i = 0; i < num_extra_small; i++)
				extra_small_bush[i].Draw(batch);
		if(num_extra > 0)
			for(int i = 0; i < num_extra; i++)
				extra_bush[i].Draw(batch);
		
		for(int i = 0; i < num_krokodils; i++){
			krokodil[i].Draw(batch, TIME);
		}
		
		racquet.Draw(batch);
		// Falling bonuses draw normally; once caught (start set), each draws its goal at the
		// racquet's height until end is set.
		if (num_brick_bonus > 0)
			for (My_Bonus bonus : brick_bonus) {
				if (!bonus.start)
					bonus.Draw(batch, TIME);
				else {
					if (!bonus.end) {
						bonus.Draw_Goal(batch,
								new Vector2(bonus.position.x, racquet.position.y + 20),
								bonus.effect);
					}
				}
			}
		if(num_lives > 1)
			Draw_Lives(batch);
		ball.Draw(batch);

		// Grass is drawn last so it overlays everything else.
		batch.draw(grass, MyGame.START_POINT_X, MyGame.START_POINT_Y);
	}

	@Override
	public void Update() {
		for (int i = 0; i < num_behemotov; i++) {
			// A behemoth overlapping a side strip climbs at 1 per update, and otherwise sinks at
			// 1; the clamps below reset vel.y to 0 at either limit.
			if ((line_left.overlaps(behemot[i].box)) | (line_right.overlaps(behemot[i].box))) {
				behemot[i].vel.y = 1;
			} else
				behemot[i].vel.y = -1;
			behemot[i].Update_Pos();

			// Past either edge (160 left of 0, or beyond GameWidth), the animal flips its facing
			// and reverses its horizontal speed.
			if ((behemot[i].position.x < -160) | (behemot[i].position.x > MyGame.GameWidth)) {
				behemot[i].Change_Napr();
				behemot[i].vel.x = -behemot[i].vel.x;
			}
			
			// Clamping at the surface stops the underwater music; clamping at the bottom starts it
			// looping, but only when sound is on.
			if(behemot[i].position.y > up[i]){
				behemot[i].position.y = up[i];
				behemot[i].vel.y = 0;
				level_media.stopMusic("inwater.ogg");
			}
			
			if(behemot[i].position.y < bottom[i]){
				behemot[i].position.y = bottom[i];
				behemot[i].vel.y = 0;
				if(MyGame.sound_on)
					level_media.playMusic("inwater.ogg", true);
			}
		}
		
		for(int i = 0; i < num_krokodils; i++){
			krokodil[i].Update_Pos();
			
			if ((krokodil[i].position.x < -160) | (krokodil[i].position.x > MyGame.GameWidth)) {
				krokodil[i].Change_Napr();
				krokodil[i].vel.x = -krokodil[i].vel.x;}
		}

		if (Gdx.input.isTouched()) {
			// The racquet follows the drag only while the ball is not touching it and its
			// condition is NORMAL.
			if (!ball.box.overlaps(racquet.box)) {
				if (racquet.condition == My_Racquet.NORMAL)
				{
					// The horizontal drag delta both moves the racquet and sets its facing.
					racquet.Update(Gdx.input.getDeltaX());
					racquet.Set_Napr(Gdx.input.getDeltaX());
				}
			}
		}

		ball.Update_Pos();
		ball.Check();
		CheckBall();
		// Racquet hits are checked only while the ball is in the lowest 150 units.
		if (ball.position.y < 150)
			ball.Check_Racquet(racquet);
		racquet.Check_Condition();

		// Below 100, FallBall decides whether the ball is lost; a loss costs a life and cancels
		// any running timer.
		if (ball.position.y < 100) {
			if(ball.FallBall()){
				lost_balls++;
				num_lives--;
				ball_lost = true;
				if(timer.is_on){
					timer.timer.cancel();
					timer.timerTask.cancel();
				}
				timer.is_on = false;
			}
		}

		if (num_brick_bonus > 0)
			for (int k = brick_bonus.size - 1; k >= 0; k--) {
				My_Bonus bonus = brick_bonus.get(k);
				bonus.Update_Pos();
				if ((bonus.position.y < 50)|(bonus.end)) {
					brick_bonus.removeIndex(k);
					num_brick_bonus--;
					if(num_brick_bonus < 0)
						num_brick_bonus = 0;
				}
				// Catching a bonus with the racquet starts its effect once, with a time of 3,
				// guarded by start; effect 10 also adds a bonus coin.
				if (bonus.box.overlaps(racquet.box))
					if (!bonus.start)
					{
						Start_Effect(Get_Effect(bonus.effect), 3);
						if(bonus.effect == 10)
							MyGame.BONUS++;
						bonus.start = true;
						bonus.start_effect = true;
					}
			}


		 // Expired effects are undone through Remove_Effect and dropped, again walking backward so
		 // removal is not disturbed.
		 for (int k = levelEffects.size - 1; k >= 0; k--){
			  My_Level_Effect eff = levelEffects.get(k);
			  if(eff.my_timer.End_Timer()){
				  eff.Remove_Effect(eff.N_EFF);
				  levelEffects.removeIndex(k);
			  }
		  }

	}

	@Override
	public void CheckBall() {
		// Every crocodile, island bush, small bush and extra bush is tested, and a hit passes that
		// object to Check_Briks.
		for (int i = 0; i < num_krokodils; i++)
			{
			   if(ball.Check_Collision(krokodil[i].box))
			    ball.Check_Briks(krokodil[i]);
			}
		// behemoths only collide while surfaced
		for (int i = 0; i < num_behemotov; i++)
			{
			   if((ball.Check_Collision(behemot[i].box))&&(behemot[i].vel.y == 0))
			    ball.Check_Briks(behemot[i]);
			}
			
		for (int i = 0; i < num_island; i++) {
			if (ball.Check_Collision(sw_bush[i].box))
				ball.Check_Briks(sw_bush[i]);}
		for (int i = 0; i < num_extra_small; i++) {
			if (ball.Check_Collision(extra_small_bush[i].box))
				ball.Check_Briks(extra_small_bush[i]);}
		
		for (int i = 0; i < num_extra; i++) {
			if (ball.Check_Collision(extra_bush[i].box))
				ball.Check_Briks(extra_bush[i]);}
	}

	@Override
	public void Stop_Sounds() {
		// Stops the level's looping music and the shared game sounds by name.
		level_media.stopMusic("inwater.ogg");
		MyGame.media.stopSound("dzin.ogg");
		MyGame.media.stopSound("udar.ogg");
		MyGame.media.stopSound("strike_ping.ogg");
		MyGame.media.stopSound("sound1.ogg");
		MyGame.media.stopSound("sound2.ogg");
	}


	@Override
	public int Level_Nomer() {
		return num_level;
	}


	@Override
	public boolean Check_Lost_All_Balls() {
		// The level is lost exactly when lives reach 0, counting down from 3.
		return num_lives == 0;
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
		level_assetManager.dispose();
	}

	@Override
	public void Setup_Level(int num_level) {
		// Sets how many of each object a level uses; a number outside 1 to 6 matches no case and
		// leaves the counts unchanged.
		switch (num_level) {
		case 1:
		{
			num_island = 2;
			num_behemotov = 1;
			num_krokodils = 0;
			num_extra = 5;
			num_extra_small = 0;
			
			break;
		}
		case 2:
		{
			num_island = 2;
			num_behemotov = 1;
			num_krokodils = 1;
			num_extra_small = 0;
			num_extra = 5;
			
			break;
		}
		case 3:
		{
			num_island = 4;
			num_behemotov = 1;
			num_krokodils = 1;
			num_extra_small = 1;
			num_extra = 3;
			
			break;
		}
		case 4:
		{
			num_island = 4;
			num_behemotov = 2;
			num_krokodils = 1;
			num_extra_small = 2;
			num_extra = 3;
			
			break;
		}
		case 5:
		{
			num_island = 6;
			num_behemotov = 2;
			num_krokodils = 2;
			num_extra_small = 2;
			
			break;
		}
		case 6:
		{
			num_island = 6;
			num_behemotov = 3;
			num_krokodils = 2;
			num_extra_small = 3;
			
			break;
		}
		}
	}


	@Override
	public void Draw_Lives(SpriteBatch batch) {
		batch.setColor(Color.RED);
		// Draws the spare lives: with 3 lives, 2 red ball images at x 390 and 430. The tint is
		// reset to white afterwards so later draws are not red.
		for (int i = 0; i < num_lives-1; i++) {
            batch.draw(ball.img, 390+i*40, MyGame.GameHeight - 90);
        }
		batch.setColor(Color.WHITE);
	}


	@Override
	public void New_Bonus(Vector2 position, int effect) {
		// Queues a falling bonus; num_brick_bonus tracks the list size so that Draw and Update can
		// skip an empty list.
		My_Bonus bonus = new My_Bonus(position, effect);
		brick_bonus.add(bonus);
		num_brick_bonus++;
	}


	@Override
	public void Start_Effect(int N_EFF, int time) {
	   // Each effect gets its own timer entry, and Update removes the effect when that timer ends.
	   My_Level_Effect effect = new My_Level_Effect(N_EFF, time);
	   levelEffects.add(effect);
	}


	@Override
	public int Get_Effect(int probability) {
		int random = 0;
		// With probability 10, MathUtils.random(10) picks 0 to 10 inclusive: 10 gives WIDTHPLUS, 1
		// gives LIVEPLUS, and the other 9 of the 11 values give COINPLUS. With 9, the result is
		// HARMLESS plus 0 to 3; anything else yields 0.
		if(probability == 10)
		{
			random = MathUtils.random(10);
			if(random == 10)
				random = WIDTHPLUS;
			else if (random == 1)
				random = LIVEPLUS;
			else
				random = COINPLUS;
		}
		else if(probability == 9)
			random = HARMLESS + MathUtils.random(3);
		else random = 0;
		return random;
	}


	@Override
	public void Exit() {
		
	}


	@Override
	public int Get_Effect() {
		return 0;
	}


	@Override
	public void Stop_Timer() {
		
	}
}
