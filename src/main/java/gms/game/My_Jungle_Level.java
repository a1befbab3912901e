/*
 * Builds and runs one jungle-themed brick level. The constructor sizes the palms, bushes and
 * medium bushes from Setup_Level, adds their breakable parts and the clouds' into num_briks, and
 * creates the ball, racquet and four effects. Each frame, Update moves the racquet by touch drag,
 * advances the ball, tests it against the clouds, palms and bushes through CheckBall, counts lost
 * lives, starts random effects, and advances falling bonuses and timed level effects. Draw paints
 * the scene back to front. Most state lives in static fields of My_Level and the static effect
 * array, so building a new level overwrites what the previous one left.
 */
package gms.game;

import Effects.Airplane_Effect;
import Effects.Hihi_Mouse_Effect;
import Effects.Juke_Effect;
import Effects.My_Effect;
import Effects.My_Level_Effect;
import Effects.My_Timer;
import Effects.Nashorn_Effect;

import Objects.My_Bonus;
import Objects.My_Bush;
import Objects.My_Cloud;
import Objects.My_Level_Object;
import Objects.My_Palma;
import Objects.My_Racquet;
import Objects.My_Sign;
import Objects.My_String;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class My_Jungle_Level extends My_Level {

	/**
	 * Fixed at two clouds; every cloud loop uses the literal 2 rather than the array length.
	 */
	private My_Cloud cloud[] = new My_Cloud[2];
	/**
	 * Static, so each new jungle level replaces it. key[0] of each entry is the on-flag that
	 * Update and Draw test before running that effect, and CheckBall and the cloud reset refer to
	 * entries 1 and 2 by index.
	 */
	public static My_Effect effect[];
	/**
	 * Sizes the effect array and bounds the per-frame effect update loop.
	 */
	private int num_effects = 4;
	private int num_palma;
	private My_Palma palma[];
	private int num_bushes;
	private My_Bush bush[];
	private int num_medium_bushes;
	private My_Level_Object medium_bush[];
	private My_Sign sign;
	private Sprite sand = new Sprite(MyGame.atlas.findRegion("orangesquare"));
	private Sprite nebo = new Sprite(MyGame.atlas.findRegion("lbsquare"));
	private Sprite fon[];
	private Sprite line1 = new Sprite(MyGame.atlas.findRegion("line1"));
	private Sprite line2 = new Sprite(MyGame.atlas.findRegion("line2"));
	private Sprite grass = new Sprite(MyGame.atlas.findRegion("grass"));
	public enum Ball_state{None, Lost_Ball,Lost_All_Balls,Frozen_raquet};
	public Ball_state ballState;
	

	public My_Jungle_Level(int num) {

		num_level = num;
		num_briks = 0;
		start_briks = 0;
		MyGame.BONUS = 0;
		ballState = Ball_state.None;
		ball_lost = false;
		// Three background tiles, each picked independently; MathUtils.random(1) yields 0 or 1, so
		// fon1 and fon2 are equally likely.
		fon = new Sprite[3];
		for (int i = 0; i < 3; i++){
	      if (MathUtils.random(1)==0) fon[i] = new Sprite(MyGame.atlas.findRegion("fon1"));
	        else fon[i] = new Sprite(MyGame.atlas.findRegion("fon2"));
		}	  
		timer = new My_Timer();
		edge = 40;
		// Must run before the arrays below are allocated, because it sets the counts they are
		// sized from.
		Setup_Level(num_level);
		palma = new My_Palma[num_palma];
		for (int i = 0; i < num_palma; i++){
	      // Palms are spaced 256 apart, with a random extra offset of up to GameWidth/num_palma -
	      // 256. Each palm's breakable parts are added to the level's brick total.
	      palma[i] = new My_Palma(new Vector2(i*256+MathUtils.random(MyGame.GameWidth/num_palma - 256.0F), 380));
	      num_briks+=palma[i].num_breaks;
		}
		bush = new My_Bush[num_bushes];
		for (int i = 0; i < num_bushes; i++){
		  // Bushes sit in a fixed row at y 350; with four bushes x is 40, 200, 360 and 520.
		  bush[i] = new My_Bush(new Vector2(40+i*160,350), num_level);
		  num_briks+=bush[i].num_breaks;
		}     
		medium_bush = new My_Level_Object[num_medium_bushes];
		for (int i = 0; i < num_medium_bushes; i++){
		  // Each medium bush gets an equal slice of GameWidth, a random offset of up to the slice
		  // width minus 220, and a y between 360 and 370.
		  medium_bush[i] = new My_Level_Object(new Vector2(40+i*(MyGame.GameWidth/num_medium_bushes)+
				                                           MathUtils.random(MyGame.GameWidth/num_medium_bushes-220.0F),360+MathUtils.random(10)), 
		  192, 192, "medium_bush",3,3);
		  num_briks+=medium_bush[i].num_breaks;
		}
		racquet = new My_Racquet(new Vector2(300,100),"racquet",num_level);
		racquet.color = Color.MAGENTA;
		racquet.condition = My_Racquet.NORMAL;
		Start_New_Ball();
		num_lives = 3;
		lost_balls = 0;
		cloud[0] = new My_Cloud(new Vector2(400, 860),"cloud1");
		cloud[1] = new My_Cloud(new Vector2(1000, 880),"cloud3");
		for (int i = 0; i < 2; i++){
		 // Cloud speed steps with integer division: levels 1–2 give -1, 3–5 give -2 and 6 gives
		 // -3, each times SCALE_GAME, so clouds drift left.
		 cloud[i].SetupVel(new Vector2(-MyGame.SCALE_GAME*(num_level/3+1), 0));
		 num_briks+=cloud[i].num_breaks;
		}
		// Snapshot of the full brick count after every breakable object, clouds included, has been
		// added.
		start_briks = num_briks;
		max_counter = 2;
	    effect_on = false;
	    counter = 0;
	    nomer_current_effect = 0;
	    sign = new My_Sign(new Vector2(MathUtils.random(500)+40, 220), "small_sign");
	    brick_bonus = new Array<My_Bonus>();
	    num_brick_bonus = 0;
	    levelEffects = new Array<My_Level_Effect>();
	    effect = new My_Effect[num_effects];
	    // Only effect[0] starts switched on; the others wait for Update's counter trigger.
	    effect[0] = new Juke_Effect();
	    effect[0].key[0] = true;
	    effect[1] = new Nashorn_Effect();
	    effect[1].key[0] = false;
	    // Integer division gives 1 for levels 1–3 and 2 for levels 4–6.
	    effect[2] = new Airplane_Effect(num_level/4+1);
	    effect[2].key[0] = false;
	    // Two independent random(3) picks (0..3), so x and y may come from different bushes. Every
	    // bush shares y 350, so y is always 364, and x is one of 74, 234, 394 or 554. This needs
	    // at least four bushes, which every Setup_Level case provides.
	    effect[3] = new Hihi_Mouse_Effect(bush[MathUtils.random(3)].position.x+34, bush[MathUtils.random(3)].position.y+14);
	    effect[3].key[0] = false;
	}
	
	@Override
	public void Draw(SpriteBatch batch, float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 0);
   	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Drawn back to front, so each later draw covers earlier ones. The mouse effect is drawn
        // before the bushes so they hide it, and the grass and top bar are drawn over the ball.
        batch.draw(sand, MyGame.START_POINT_X-50, MyGame.START_POINT_Y, MyGame.GameWidth+100, 500);
		batch.draw(nebo, MyGame.START_POINT_X-50, MyGame.START_POINT_Y+400, MyGame.GameWidth+100, 800);
		for (int i = 0; i < 3; i++){
		  // Tiles are 280 apart: x offsets -40, 240 and 520 from START_POINT_X.
		  batch.draw(fon[i], MyGame.START_POINT_X-40+i*280, MyGame.START_POINT_Y+380);
		}
		for (int i = 0; i < num_palma; i++)	   
		 palma[i].Draw(batch);
		for (int i = 0; i < 2; i++){
			cloud[i].Draw(batch);
		}	
		for (int i = 0; i < num_medium_bushes; i++){
			medium_bush[i].Draw(batch);
		}				
		if (effect[3].key[0]) effect[3].Draw_Effect(batch, deltaTime);
		for (int i = 0; i < num_bushes; i++){
			bush[i].Draw(batch);
		}	
        racquet.Draw(batch);
        if (timer.is_on) timer.Draw(batch);
        if (effect[1].key[0]) effect[1].Draw_Effect(batch, deltaTime);
        sign.Draw(batch);
        if (effect[2].key[0]) effect[2].Draw_Effect(batch, deltaTime);
        batch.draw(line1, MyGame.GameWidth-40, MyGame.GameHeight-900);
      	batch.draw(line2, 0, MyGame.GameHeight-900);           
      	if (effect[0].key[0]) effect[0].Draw_Effect(batch, deltaTime);
        // A bonus not yet caught falls. A caught one that has not ended is drawn heading to a
        // point 20 above the racquet. Ended ones are skipped.
        if (num_brick_bonus > 0)
        for (My_Bonus br_bonus : brick_bonus) {
        	if (!br_bonus.start) br_bonus.Draw(batch, deltaTime);
        	else if (!br_bonus.end) br_bonus.Draw_Goal(batch, new Vector2(br_bonus.position.x, racquet.position.y+20), br_bonus.effect); 
        }
        ball.Draw(batch);             
        batch.draw(grass, MyGame.START_POINT_X, MyGame.START_POINT_Y);
        batch.draw(dorsquare, MyGame.START_POINT_X,MyGame.GameHeight - 100, MyGame.GameWidth, 400);
        // num_level/2 is integer-divided before being appended to the string, so levels 2 and 3
        // both show 1.
        MyGame.font40.draw(batch, My_String.levnum+num_level/2, MyGame.START_POINT_X+270, MyGame.GameHeight-12);       
        MyGame.font32.draw(batch, My_String.lives, MyGame.START_POINT_X+270, MyGame.GameHeight-60);
        // With one life left there is no spare to show, so no icons are drawn.
        if (num_lives>1) Draw_Lives(batch);
        
		
	}

	@Override
	public void Update() {
		 if (Gdx.input.isTouched())
		  {
			// Dragging moves the racquet only while the ball is not touching it and its condition
			// is NORMAL.
			if (!ball.box.overlaps(racquet.box))
			if (racquet.condition == My_Racquet.NORMAL) {
				racquet.Update(Gdx.input.getDeltaX());
				racquet.Set_Napr(Gdx.input.getDeltaX());
			}
		  }
		     ball.Update_Pos();
		     ball.Check();
		     CheckBall();
             // Racquet contact is tested only while the ball is in the lower band near the
             // racquet.
             if (ball.position.y < 150)
		     ball.Check_Racquet(racquet);
             racquet.Check_Condition();
           	 // A fall costs one life and sets ball_lost, which stays true until Start_New_Ball
           	 // clears it.
           	 if ((ball.position.y < 100) && (ball.FallBall())){
           		lost_balls++;
           		num_lives--;
           		ball_lost = true;
           		// A running timer is cancelled so it does not keep firing after the ball is lost.
           		if (timer.is_on){ 
           		 timer.timer.cancel();
           	     timer.timerTask.cancel();	
           		}
           		timer.is_on = false;
           	 }
             // When counter reaches max_counter, a random effect is switched on. Get_Effect()
             // returns 1..3, so effect[0] is never chosen here, and an effect that is already on
             // may be picked again.
             if (counter==max_counter)
             {
            	 effect_on = true;
            	 counter = 0;
            	 nomer_current_effect = Get_Effect();
            	 effect[nomer_current_effect].key[0] = true;
           }    
             for (int i = 0; i < 2; i++){
            	cloud[i].Update_Pos();
            	// clouds that left the screen come back from the right, further out while the airplane flies
            	if (cloud[i].Check_Edge())
            	 if (effect[2].key[0]) cloud[i].Set_Position(new Vector2(MyGame.GameWidth+400, MathUtils.random(50)+820));
            	  else cloud[i].Set_Position(new Vector2(MyGame.GameWidth, MathUtils.random(50)+820));	
            }
             if (num_brick_bonus>0){
	        // Iterates backwards so removeIndex does not shift entries that have not been visited
	        // yet.
	        for (int k = brick_bonus.size - 1; k >= 0; k--){	
	        	My_Bonus br_bonus = brick_bonus.get(k);
	        	br_bonus.Update_Pos();
	        	// Uses non-short-circuit |, so both tests are evaluated. A removed bonus is still
	        	// checked against the racquet on this pass.
	        	if ((br_bonus.position.y < 50) | br_bonus.end) {
	        	 brick_bonus.removeIndex(k);
	        	 num_brick_bonus--;
	        	 if (num_brick_bonus<0) num_brick_bonus=0;
	        	}
	        	 // Catching a bonus starts its mapped effect for 3 time units, and start keeps the
	        	 // same bonus from triggering twice.
	        	 if (br_bonus.box.overlaps(racquet.box)) 
	        	  if (!br_bonus.start) {
	        		Start_Effect(Get_Effect(br_bonus.effect), 3);
	        		// Compares the bonus's own type, not the mapped effect, so only type-10
	        		// bonuses add a coin.
	        		if (br_bonus.effect == My_Level.HARMLESS) MyGame.BONUS = MyGame.BONUS + 1;
	        		br_bonus.start = true;
	        		br_bonus.start_effect = true;
	        	  }	      			
	        }
	    }
             // Expired level effects are undone through Remove_Effect before being dropped, again
             // iterating backwards for safe removal.
             for (int k = levelEffects.size - 1; k >= 0; k--){
             	My_Level_Effect l_eff = levelEffects.get(k);
             	if (l_eff.my_timer.End_Timer()) {
             		l_eff.Remove_Effect(l_eff.N_EFF);
             		levelEffects.removeIndex(k);
             	}
             }  
             for (int i = 0; i < num_effects; i++)
             if (effect[i].key[0]) effect[i].Update();
         
	}

	@Override
	public void CheckBall() {
		 // A cheap box collision gates the per-brick check for each object.
		 for (int i = 0; i < 2; i++){
		 if (ball.Check_Collision(cloud[i].box))
		    ball.Check_Briks(cloud[i]);
		 }
		 for (int i = 0; i < num_palma; i++)
		  if (ball.Check_Collision(palma[i].box))
		     ball.Check_Briks(palma[i]);
		 for (int i = 0; i < num_bushes; i++)
		  if (ball.Check_Collision(bush[i].box))
		     ball.Check_Briks(bush[i]);
		 for (int i = 0; i < num_medium_bushes; i++)
		  if (ball.Check_Collision(medium_bush[i].box))
		     ball.Check_Briks(medium_bush[i]);
		 
		 // the ball bounces straight back off the rhino
		 if (effect[1].key[0])
			 if (ball.box.overlaps(Nashorn_Effect.brick.box)){
             // Undoing the last step before reversing moves the ball out of the rhino's box, so
             // the next frame does not flip it back again.
             ball.position.y-=ball.vel.y;
             ball.position.x-=ball.vel.x;
			 ball.vel.y=-ball.vel.y;
			 ball.vel.x=-ball.vel.x; 
		   }
	}

	@Override
	public int Get_Effect() {
		  // MathUtils.random(2) yields 0..2, so the result is 1, 2 or 3, an index into effect that
		  // skips 0.
		  return (MathUtils.random(2))+1;		  
	}

	@Override
	public void Stop_Sounds() {
		MyGame.media.stopSound("bomb.ogg");
		MyGame.media.stopSound("smeh1.ogg");
		MyGame.media.stopSound("airplane1.ogg");
		MyGame.media.stopSound("dzin.ogg");
		MyGame.media.stopSound("udar.ogg");
		MyGame.media.stopSound("strike_ping.ogg");
		MyGame.media.stopSound("sound1.ogg");
		MyGame.media.stopSound("sound2.ogg");
	}
	
	@Override
	public void Exit(){
	 Stop_Sounds();
	 // levelEffects is static, so this clears the reference for every level object, not just this
	 // one.
	 levelEffects = null;
	 brick_bonus = null;
	}

	@Override
	public int Level_Nomer() {
		return num_level;
	}

	@Override
	public void Draw_Lives(SpriteBatch batch) {
		batch.setColor(Color.RED);
		// Draws num_lives-1 red ball icons; 3 lives give 2 icons, at x 390 and 430.
		for (int i =0; i < num_lives-1; i++){
		    batch.draw(ball.img,390+i*40,MyGame.GameHeight-90);
		}	
		// Resets the tint so later draws in the same batch are not red.
		batch.setColor(Color.WHITE);
	}

	@Override
	public boolean Check_Lost_All_Balls() {
		// True only when lives reach exactly zero.
		return (num_lives == 0);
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
	public boolean Lost_Ball(){
		return ball_lost;
	}
	
	@Override
	public void Dispose() {
		timer.Dispose();
		brick_bonus.clear();;
		levelEffects.clear();
		
	}

	@Override
	public void Stop_Timer() {
		
	}
	
	@Override
	public void Setup_Level(int level){
		// Bush count is 4 in every case; only palms and medium bushes grow with the level. A level
		// outside 1–6 leaves the counts unchanged.
		switch (level){
	       case 1: num_palma = 1; num_bushes = 4; num_medium_bushes = 1; break;
	       case 2: num_palma = 1; num_bushes = 4; num_medium_bushes = 2; break;
	       case 3: num_palma = 2; num_bushes = 4; num_medium_bushes = 2; break;
	       case 4: num_palma = 2; num_bushes = 4; num_medium_bushes = 3; break;
	       case 5: num_palma = 3; num_bushes = 4; num_medium_bushes = 3; break;
	       case 6: num_palma = 3; num_bushes = 4; num_medium_bushes = 3; break;
		}	
	}
	
	@Override
	public void New_Bonus(Vector2 position, int effect) {
		My_Bonus br_bonus = new My_Bonus(position, effect);
		// num_brick_bonus is kept in step with the list size, and Update and Draw use it as a
		// gate.
		brick_bonus.add(br_bonus);
		num_brick_bonus++;
	}
	
	@Override
	public void Start_Effect(int effect_id, int time) {
		// This local named effect hides the static effect array inside the method. Update removes
		// the entry once its timer ends.
		My_Level_Effect effect = new My_Level_Effect(effect_id,time);
		levelEffects.add(effect);
		
	}

}
