/*
 * Runs one libGDX ball-and-racquet level where the ball breaks bushes, clouds and monkeys. The
 * constructor loads the level's sound, sets counts from Setup_Level, builds every object from
 * them, and adds up the objects' num_breaks into num_briks and start_briks. Each frame Update
 * moves the racquet, ball, clouds, falling bonuses, timed level effects, monkeys and bananas, and
 * calls CheckBall for collisions; Draw then paints the background, HUD and objects. The static
 * banan list and is_shooting flag are shared with other classes, and Add_Banan works only after a
 * constructor has created banan.
 */
package gms.game;

import Effects.Airplane_Effect;
import Effects.My_Effect;
import Effects.My_Level_Effect;
import Effects.My_Timer;
import Effects.Nashorn_Effect;

import Media.Media_2;

import Objects.My_Banan;
import Objects.My_Bonus;
import Objects.My_Cloud;
import Objects.My_Level_Object;
import Objects.My_Monkey;
import Objects.My_Racquet;
import Objects.My_String;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class My_Monkey_Level extends My_Level {

	private Sprite grass;
	
	private int num_line1; /* number of briks on line one     */
	private int num_line2; /* number of briks on line two 	   	*/
	private int total_bush; /* total number of briks       */
	private My_Level_Object bush[]; /* briks array                   */
	private My_Monkey monkey[]; /* monkeys array			   */
	private int num_monkey; /* total monkeys				   */
	/**
	 * Shared across instances; each constructor replaces it with an empty list and num_banan is
	 * kept equal to its size.
	 */
	private static Array <My_Banan> banan; /* bananas                    */
	private static int num_banan; /* total number of bananas    */
	
	/**
	 * Passed to every monkey's Check_Monkey, and set true once any of them returns true; only the
	 * constructor sets it back to false.
	 */
	public static boolean is_shooting;
	

	private My_Cloud cloud[] = new My_Cloud[2];
	private Texture mapfon;
	
	
	public My_Jungle_Level.Ball_state ballState;
	
	private int num_effects = 2;
	
	/**
	 * Index 0 holds the Nashorn effect and index 1 the Airplane effect; key[0] switches each one's
	 * drawing and updating on.
	 */
	public static My_Effect effect[]; /* effects pointers            */
	
	
	public My_Monkey_Level(int nlevel) {

		grass = new Sprite(MyGame.atlas.findRegion("grass"));

		num_level = nlevel;

		num_briks = 0; /* total number of briks */
		start_briks = 0; /* needed briks to break */
		
		MyGame.BONUS = 0;

		ballState = My_Jungle_Level.Ball_state.None;
		ball_lost = false;

		is_shooting = false;

		// -----------load sounds and assets-----------
		level_assetManager = new AssetManager();
		level_assetManager.load("Sounds/monkey.ogg", Sound.class);


		level_media = new Media_2(level_assetManager);
		assetloading = true;

		// Blocks until update() reports that every queued asset, here the monkey sound, has
		// finished loading.
		while (assetloading) {
			if (level_assetManager.update()) {
				assetloading = false;
			}
		}

		mapfon = new Texture("Textures/fon3.jpg");
		timer = new My_Timer();
		// Must run before the arrays below are sized, because it sets num_line1, num_line2 and
		// num_monkey.
		Setup_Level(num_level); /* Setup new level */
		
		total_bush = num_line1 + num_line2;

		bush = new My_Level_Object[total_bush];
		
		/* first line */
		for (int j = 0; j < num_line1; j++) {
			// Bushes sit 180 apart on y = 350, so j = 3 gives x = 540.
			bush[j] = new My_Level_Object(new Vector2(0 + 180 * j, 350),192, 192, "medium_bush", 3, 3);

		}
		
		/* second line */
		int nbreaks = 3;
		// Level 1 gives 0 breaks, level 2 gives 1, and level 3 and above give 3.
		if (num_level < 3) {
			nbreaks = num_level - 1;
		}
		
		// The first two small bushes are always created; the other two exist only when Setup_Level
		// sets num_line2 to 4.
		bush[num_line1] = new My_Level_Object(new Vector2(100, 550), 150, 64,"small_bush", 1, nbreaks);
		bush[num_line1 + 1] = new My_Level_Object(new Vector2(400, 600), 150,64, "small_bush", 1, nbreaks);
		
		if (num_line2 > 2) {
			bush[num_line1 + 2] = new My_Level_Object(new Vector2(150, 650), 150,64, "small_bush", 1, nbreaks);
			bush[num_line1 + 3] = new My_Level_Object(new Vector2(550, 650), 150, 64,"small_bush", 1, nbreaks);

		}

		// On levels above 3, every bush is marked with Set_Unbrakable(1).
		if (num_level > 3) {
			for (int i = 0; i < total_bush; i++) {
				bush[i].Set_Unbrakable(1);
			}
		} 
		
		// num_briks sums the breaks of bushes, clouds and monkeys, and ends up as start_briks.
		for (int i = 0; i < total_bush; i++) {
			num_briks += bush[i].num_breaks;
		}

		/* clouds */
		cloud[0] = new My_Cloud(new Vector2(400, 900), "cloud1");
		cloud[1] = new My_Cloud(new Vector2(1000, 900), "cloud3");
		for (int i = 0; i < 2; i++) {
			// Integer division makes the speed factor 1 for levels 1 to 3 and 2 for levels 4 to 6.
			cloud[i].SetupVel(new Vector2(-MyGame.SCALE_GAME * (num_level / 4 + 1),
							0));
			num_briks += cloud[i].num_breaks;
		}

		/* Monkey */
		monkey = new My_Monkey[num_monkey];
		// Monkeys 0 and 1 are always placed, so num_monkey must be at least 2.
		monkey[0] = new My_Monkey(new Vector2(150, 730));
		monkey[1] = new My_Monkey(new Vector2(540, 720));
		if (num_monkey > 2) {
			monkey[2] = new My_Monkey(new Vector2(280, 560));
		}
		if (num_monkey > 3) {
			monkey[3] = new My_Monkey(new Vector2(560, 580));
		}
		
		for (int i = 0; i < num_monkey; i++) {
			num_briks += monkey[i].num_breaks;
		}
		
		


		/* Effects */
		max_counter = 2;
		effect_on = false;
		counter = 0;
		nomer_current_effect = 0;

		effect = new My_Effect[num_effects];
		effect[0] = new Nashorn_Effect();
		effect[0].key[0] = false;
		// Uses the same speed factor as the clouds.
		effect[1] = new Airplane_Effect(num_level / 4 + 1);
		effect[1].key[0] = false;

		// Creates the ball, which Update, Draw and Draw_Lives all need.
		Start_New_Ball(); /* create new ball */

		num_lives = 3;
		lost_balls = 0;
		
		/* create new racquet */
		racquet = new My_Racquet(new Vector2(300,100), "racquet", num_level);
		racquet.color = Color.MAGENTA;
		racquet.condition = My_Racquet.NORMAL;
		
		brick_bonus = new Array <My_Bonus>();
		num_brick_bonus = 0;
		
		levelEffects = new Array <My_Level_Effect>();
		
		start_briks = num_briks; /* number briks to break */
		
		/* create bananas */
		num_banan = 0;
		banan = new Array <My_Banan>();
		

	}

	@Override
	public void Draw(SpriteBatch batch, float dt) {

		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.draw(mapfon, 0, 0, MyGame.GameWidth, MyGame.GameHeight);
		
		batch.draw(dorsquare, -80, MyGame.GameHeight - 100, 
				   MyGame.GameWidth + 160, 400);
		
		/* draw number of level and lives */		
		MyGame.font40.draw(batch, My_String.levnum + num_level / 2,
						   MyGame.START_POINT_X + 270,
						   MyGame.GameHeight - 12);

		MyGame.font32.draw(batch, My_String.lives,
						   MyGame.START_POINT_X + 270,
						   MyGame.GameHeight - 60);
		
		for (int i = 0; i < 2; i++) {
			cloud[i].Draw(batch);
		}

		
		for (int i = 0; i < total_bush; i++) {
				bush[i].Draw(batch);
		}
		
		for (int i = 0; i < num_monkey; i++) {
			monkey[i].Draw(batch);
		}
		
		racquet.Draw(batch);
		
	
		if (timer.is_on) {
			timer.Draw(batch);
		}
		
		if (effect[0].key[0]) {
			effect[0].Draw_Effect(batch, dt);
		}
		
		if (effect[1].key[0]) {
			effect[1].Draw_Effect(batch, dt);
		}


		/* draw special effects */
		if (num_brick_bonus > 0) {

			// A bonus not yet caught is drawn falling; a caught one is drawn at racquet height
			// plus 20 until it ends.
			for (My_Bonus b: brick_bonus) {
				if (!b.start) {
					b.Draw(batch, dt);
				} else {

					if (!b.end) {
						b.Draw_Goal(batch,
									new Vector2(b.position.x,
											    racquet.position.y + 20),
									b.effect);
					}

				}

			}
		}
		
		if (num_banan > 0) {

			for (My_Banan b: banan) {
					b.Draw(batch);
			}
		}
		
		// Draw_Lives shows num_lives - 1 icons, so it is skipped when no spare life is left.
		if (num_lives > 1) {
			Draw_Lives(batch);
		}
		
		ball.Draw(batch);
		
		// Drawn last so the grass overlaps everything else.
		batch.draw(grass, MyGame.START_POINT_X, MyGame.START_POINT_Y);


	}

	@Override
	public void Update() {

		if (Gdx.input.isTouched()) {
			// The racquet follows a drag only while the ball is not touching it and its condition
			// is NORMAL.
			if (!(ball.box.overlaps(racquet.box))) {
				if (racquet.condition == My_Racquet.NORMAL) {
					racquet.Update(Gdx.input.getDeltaX());
					racquet.Set_Napr(Gdx.input.getDeltaX());
				}
			}
		}
		
		ball.Update_Pos();
		ball.Check();
		CheckBall();
		
		// The racquet bounce is tested only near the bottom, below y = 150.
		if (ball.position.y < 150) {
			ball.Check_Racquet(racquet);
		}
		
		racquet.Check_Condition();

		/* check lost ball */
		if ((ball.position.y < 100)) {
			// A ball counts as lost only when it is below y = 100 and FallBall confirms it; any
			// running timer is cancelled.
			if (ball.FallBall()) {
				lost_balls++;
				num_lives--;
				ball_lost = true;
				if (timer.is_on) {
					timer.timer.cancel();
					timer.timerTask.cancel();
				}
				timer.is_on = false;
			}
		}
		
		if (counter == max_counter) {
			effect_on = true;
			counter = 0;
			// Get_Effect returns 0 or 1, which picks the Nashorn or the Airplane effect.
			nomer_current_effect = Get_Effect();
			effect[nomer_current_effect].key[0] = true;
		}
		
		
		for (int i = 0; i < 2; i++) {

			cloud[i].Update_Pos();

			// A cloud leaving the screen wraps back to the right edge, or 400 further right while
			// the airplane is active.
			if (cloud[i].Check_Edge()) {
				if (effect[1].key[0]) {
					cloud[i].Set_Position(new Vector2(MyGame.GameWidth + 400,
							900));
				} else {
					cloud[i].Set_Position(new Vector2(MyGame.GameWidth, 900));
				}
			}
		}
		
		/* update special effects */
		if (num_brick_bonus > 0) {

			// Goes backwards so that removeIndex does not shift bonuses that have not been visited
			// yet.
			for (int k = brick_bonus.size - 1; k >= 0; k--) {
				My_Bonus b = brick_bonus.get(k);
				b.Update_Pos();

				if ((b.position.y < 50) | b.end) {
					brick_bonus.removeIndex(k);
					num_brick_bonus--;
					if (num_brick_bonus < 0)
						num_brick_bonus = 0;
				}

				if (b.box.overlaps(racquet.box)) {
					if (!b.start) {

						// Catching a bonus starts its mapped level effect for 3 time units; effect
						// code 10 also adds one bonus coin.
						Start_Effect(Get_Effect(b.effect), 3);
					
						if (b.effect == 10) {
							MyGame.BONUS++;
						}
						
						b.start = true;
						b.start_effect = true;

					}
				}
			}
		}
		
		/* update level effects */
		for (int k = levelEffects.size - 1; k >= 0; k--) {
			My_Level_Effect in = levelEffects.get(k);

			// An expired effect is undone with Remove_Effect before it is dropped from the list.
			if (in.my_timer.End_Timer()) {

				in.Remove_Effect(in.N_EFF);
				levelEffects.removeIndex(k);
			}

		}
		
		for (int i = 0; i < num_monkey; i++) {
			if (monkey[i].Check_Monkey(is_shooting)) {
				is_shooting = true;
			}
		}
		
		for (int i = 0; i < num_effects; i++) {
			if (effect[i].key[0]) {
				effect[i].Update();
			}
		}
		
		if (num_banan > 0) {
			// Goes backwards for the same reason; bananas below y = -32 are dropped, and a caught
			// banana starts mapped effect 9.
			for (int k = banan.size - 1; k >= 0; k--) {
				My_Banan in = banan.get(k);
				in.Update_Pos();
				
				if (in.position.y < -32) {
					banan.removeIndex(k);
					num_banan--;
					if (num_banan < 0) num_banan = 0;
				}
				
				if (in.box.overlaps(racquet.box)) {
					banan.removeIndex(k);
					num_banan--;
					if (num_banan < 0) num_banan = 0;
					Start_Effect(Get_Effect(9), 3);
				}
			}
			
		}
	
	}

	@Override
	public void CheckBall() {

		// Each object whose box the ball hits is passed to Check_Briks so that it can take breaks.
		for (int i = 0; i < 2; i++) {
			if (ball.Check_Collision(cloud[i].box)) {
				ball.Check_Briks(cloud[i]);
			}
		}
		
		for (int i = 0; i < num_monkey; i++) {
			if (ball.Check_Collision(monkey[i].box)) {
				ball.Check_Briks(monkey[i]);
			}
		}
		
		for (int i = 0; i < total_bush; i++) {
			if (ball.Check_Collision(bush[i].box)) {
				ball.Check_Briks(bush[i]);
			}
		}
		
		// While the Nashorn effect is active, hitting its brick steps the ball back one frame and
		// reverses it, so velocity (4,-6) becomes (-4,6).
		if (effect[0].key[0]) {
			if (ball.box.overlaps(Nashorn_Effect.brick.box)) {
				ball.position.y -= ball.vel.y;
				ball.position.x -= ball.vel.x;
				ball.vel.y = -ball.vel.y;
				ball.vel.x = -ball.vel.x;
			}
		}
	}

	@Override
	public int Get_Effect() {
		// MathUtils.random(1) is inclusive, giving 0 or 1, which matches the two effect indices.
		return MathUtils.random(1);
	}

	@Override
	public void Stop_Sounds() {
		// Stops the shared game sounds and also the level's own monkey sound.
		MyGame.media.stopSound("bomb.ogg");
		MyGame.media.stopSound("smeh1.ogg");
		MyGame.media.stopSound("airplane1.ogg");
		MyGame.media.stopSound("dzin.ogg");
		MyGame.media.stopSound("udar.ogg");
		MyGame.media.stopSound("strike_ping.ogg");
		MyGame.media.stopSound("sound1.ogg");
		MyGame.media.stopSound("sound2.ogg");
		level_media.stopSound("monkey.ogg");
	}

	@Override
	public int Level_Nomer() {
		return num_level;
	}

	@Override
	public boolean Check_Lost_All_Balls() {
		// Returns true only when lives reach exactly 0.
		if (num_lives == 0)
			return true;
		else
			return false;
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
		// Releases the background texture and the level's asset manager together with its sound,
		// and empties the effect, bonus and banana lists.
		mapfon.dispose();
		brick_bonus.clear();
		levelEffects.clear();
		level_assetManager.dispose();
		banan.clear();
	}

	@Override
	public void Setup_Level(int nlevel) {

		// Levels 1 to 4 use the same layout; level 5 drops two small bushes and adds a third
		// monkey, and level 6 has four monkeys.
		switch (nlevel) {
		case 1:
			num_line1 = 4;
			num_line2 = 4;
			num_monkey = 2;
			break;
		
		case 2:
			num_line1 = 4;
			num_line2 = 4;
			num_monkey = 2;
			break;
		
		case 3:
			num_line1 = 4;
			num_line2 = 4;
			num_monkey = 2;
			break;
		
		case 4:
			num_line1 = 4;
			num_line2 = 4;
			num_monkey = 2;
			break;
		
		case 5:
			num_line1 = 4;
			num_line2 = 2;
			num_monkey = 3;
			break;
		
		case 6:
			num_line1 = 4;
			num_line2 = 2;
			num_monkey = 4;
			break;
	
		}

	}


	@Override
	public void Draw_Lives(SpriteBatch batch) {
		batch.setColor(Color.RED);
		// Icons are spaced 40 apart from x = 390, so 3 lives give icons at 390 and 430; the tint
		// goes back to white so later draws are not reddened.
		for(int i = 0; i < num_lives-1; i++) {
			batch.draw(ball.img, 390 +i*40, MyGame.GameHeight - 90);
		}
		
		batch.setColor(Color.WHITE);
		
	}

	@Override
	public void New_Bonus(Vector2 pos, int effect) {
		// Each new bonus falls from pos, and half the time the monkey sound plays if sound is
		// enabled.
		My_Bonus r = new My_Bonus(pos, effect);

		brick_bonus.add(r);
		num_brick_bonus++;
		
		if(MathUtils.random(1) == 1 && MyGame.sound_on) {
			level_media.playSound("monkey.ogg");
		}
	}

	@Override
	public void Start_Effect(int type, int itime) {
		// Added effects stay in the list until Update finds that their timer has ended.
		My_Level_Effect ef = new My_Level_Effect(type, itime);

		levelEffects.add(ef);
	}
	
	/**
	 * Static, so other classes can drop bananas into the current level.
	 */
	public static void Add_Banan(Vector2 pos) {
		My_Banan b = new My_Banan(pos);
		banan.add(b);
		num_banan++;
	}

	@Override
	public void Exit() {
		
	}
	@Override
	public void Stop_Timer() {
	}
	

}
