/*
 * A snake-themed breakout level. The constructor waits until the snake sound has loaded. It then
 * gets the bush row sizes and the snake count from Setup_Level, builds three fixed pens, the signs
 * and the racquet, and adds the breakable count of every bush, pen and snake into num_briks and
 * start_briks. Each Update moves the snakes along a three-lane route, moves the racquet from touch
 * drags, and moves the ball and tests it in CheckBall; it then ages falling bonuses and timed
 * level effects. Draw paints the same objects in layers, with grass on top, and the getters report
 * lives, lost balls and bonus coins.
 */
package gms.game;

import Effects.My_Effect;
import Effects.My_Level_Effect;
import Effects.My_Timer;

import Media.Media_2;

import Objects.My_Animal;
import Objects.My_Bonus;
import Objects.My_Bush;
import Objects.My_Level_Object;
import Objects.My_Racquet;
import Objects.My_Sign;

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


public class My_Snakes_Level extends My_Level
{
	public static My_Effect    mouse_effect;
	
	/**
	 * Setup_Level fills these before the constructor sizes its arrays; a level outside 1 to 6
	 * leaves them at zero, so the arrays and loops are empty.
	 */
	private int                 num_bushes1, num_bushes2, num_bushes3, num_snakes;
	
	
	private Sprite sand = new Sprite(MyGame.atlas.findRegion("snake_sand_square"));
	private Sprite grass = new Sprite(MyGame.atlas.findRegion("grass"));
	
	/**
	 * Draw and CheckBall test snake overlap against pens 0, 1 and 2 by index, so this count and
	 * those tests must change together.
	 */
	private int num_medium_bushes = 3;
	private My_Bush[] bush1, bush2, bush3;
	private My_Level_Object[] my_medium_bushes;
	private My_Animal[] snake;
	private int           num_sign;
	private My_Sign[]     signs;

	/**
	 * Goes up by one each time a ball falls out, in the same step as num_lives goes down.
	 */
	private int lost_balls;
	
	public My_Snakes_Level(int num_level)
	{
		this.num_level = num_level;
		timer = new My_Timer();
		edge = 0;
		num_briks = 0;
		start_briks = 0;
		MyGame.BONUS = 0;
		
		level_assetManager = new AssetManager();
		
		level_assetManager.load("Sounds/snake.ogg", Sound.class);

		level_media = new Media_2(level_assetManager);
		
		assetloading = true;
		
		// Busy-waits until update() reports the whole queue loaded, so snake.ogg can be played
		// from the first Update.
		while(assetloading)
		{
			if(level_assetManager.update())
			{
				assetloading = false;
			}
		}
		
        
         // Must run before the arrays below are allocated, because it sets their sizes.
         Setup_Level(num_level);
         
		
		bush1 = new My_Bush[num_bushes1];
		
		for(int i=0; i<num_bushes1; i++)
		{
			// Row at y=350, spaced 120 px from x=0; three bushes sit at x=0, 120 and 240.
			bush1[i] = new My_Bush(new Vector2(i*120, 350), num_level);
			num_briks += bush1[i].num_breaks;
		}
		
		int i=0;
		
		bush2 = new My_Bush[num_bushes2];
		
		// bush2 is filled from its last index down, and Draw walks it in the same order.
		i = num_bushes2;
		
		while(i>0)
		{
			// x = GameWidth-40-i*120, so with two bushes index 1 sits at GameWidth-280 and index 0
			// at GameWidth-160.
			bush2[i-1] = new My_Bush(new Vector2(MyGame.GameWidth-40-i*120, 550), num_level);
			num_briks += bush2[i-1].num_breaks;
			i--;
		}
		
		
		bush3 = new My_Bush[num_bushes3];
		
		for(i=0; i<num_bushes3; i++)
		{
			bush3[i] = new My_Bush(new Vector2(i*120, 750), num_level);
			num_briks += bush3[i].num_breaks;
		}
		
		my_medium_bushes = new My_Level_Object[num_medium_bushes];
		
		
        // Three 192x300 pens at fixed spots, alternating right, left and right; their breakables
        // count toward the brick total like the bushes.
        my_medium_bushes[0] = new My_Level_Object(new Vector2(510, 230), 192, 300, "pen", 5, 3);
		
		num_briks += my_medium_bushes[0].num_breaks;
		
		my_medium_bushes[1] = new My_Level_Object(new Vector2(10, 440), 192, 300, "pen", 5, 3);
		
		num_briks += my_medium_bushes[1].num_breaks;
		
		my_medium_bushes[2] = new My_Level_Object(new Vector2(510, 650), 192, 300, "pen", 5, 3);
		
		num_briks += my_medium_bushes[2].num_breaks;
		
		
		
		snake = new My_Animal[num_snakes];
		
		for(i=0; i<num_snakes; i++)
		{
			// Snakes start past the right edge at y=470, 225 px apart plus 0 to 20 px of random
			// jitter, and move left at 2 px per update.
			snake[i] = new My_Animal(new Vector2(MyGame.GameWidth + i*225 + MathUtils.random(20), 470), new Vector2(-2, 0), "LEFT", "Snake");
		
			num_briks += snake[i].num_breaks;
		}
		
		
		num_sign = 3;
		signs = new My_Sign[num_sign];
		// Signs are only drawn; CheckBall never tests them and they add nothing to num_briks.
		signs[0] = new My_Sign(new Vector2(MathUtils.random(200), 750), "small_sign");
		signs[1] = new My_Sign(new Vector2(MathUtils.random(100)+300, 550), "small_sign");
		signs[2] = new My_Sign(new Vector2(200, 350), "small_sign");
		
		
		 racquet = new My_Racquet(new Vector2(300, 100), "racquet", num_level);
		 racquet.color = Color.MAGENTA;
		 racquet.condition = My_Racquet.NORMAL;
		 Start_New_Ball();
		
		 num_lives = 3;
		 lost_balls = 0;
		 // Snapshot of the total breakables once every object has been counted.
		 start_briks = num_briks;
		 
		 brick_bonus = new Array<My_Bonus>();
		 num_brick_bonus = 0;
		
		 levelEffects = new Array<My_Level_Effect>();
	}
	
	
	
	@Override
	public void Update()
	{
		// Route: a left-moving snake in lane 470 that passes x=-160 jumps to (-160,680) and turns
		// right. Past GameWidth in lane 680 it jumps to (GameWidth,880) and turns left. Past -160
		// in lane 880 it falls to the else branch and returns to (GameWidth,470), still heading
		// left, so that branch does not call Change_Napr. The exact y tests hold because the
		// velocity has no y part.
		for(int i=0; i<num_snakes; i++)
		{
		  snake[i].Update_Pos();
		  
		  if(snake[i].position.x < -160)
		  {
			  if(snake[i].position.y == 470)
			     {
				    snake[i].SetupPosition(new Vector2(-160, 680));
				    snake[i].SetupVel(new Vector2(2, 0));
				    snake[i].Change_Napr();
				    
				    // Only snake 0 makes sound. random(1) gives 0 or 1, so about half of these
				    // turns play it; the return to lane 470 always plays it.
				    if((i==0)&&(MathUtils.random(1)==1)){if(MyGame.sound_on)level_media.playSound("snake.ogg");}
			     }
			  else
				 {
					 snake[i].SetupPosition(new Vector2(MyGame.GameWidth, 470));
					 snake[i].SetupVel(new Vector2(-2, 0));
					 
					 if(i==0){if(MyGame.sound_on)level_media.playSound("snake.ogg");}
				 }
			  
		  }
		  
		  if((snake[i].position.x) > MyGame.GameWidth && snake[i].position.y == 680)
		  {
			  snake[i].SetupPosition(new Vector2(MyGame.GameWidth, 880));
			  snake[i].SetupVel(new Vector2(-2, 0));
			  snake[i].Change_Napr();
			  if((i==0)&&(MathUtils.random(1)==1)){if(MyGame.sound_on)level_media.playSound("snake.ogg");}
		  }
		  
		}
		
		
		// The racquet follows the drag only while the ball is not touching it and its condition is
		// NORMAL.
		if(Gdx.input.isTouched() && !ball.box.overlaps(racquet.box)) 
		{
			if(racquet.condition == My_Racquet.NORMAL)
			  	{
			  	  racquet.Update(Gdx.input.getDeltaX());
			  	  racquet.Set_Napr(Gdx.input.getDeltaX());
			  	}
		}
		
		
		ball.Update_Pos();
		ball.Check();
		CheckBall();
		// The racquet test runs only while the ball is below y=150.
		if(ball.position.y < 150) {ball.Check_Racquet(racquet);}
		

		
		
		 racquet.Check_Condition();
		
		
		
		// Below y=100 the ball is asked whether it fell; a fall costs a life, sets ball_lost and
		// cancels any running timer.
		if(ball.position.y < 100)
		{
			if(ball.FallBall())
			{
				lost_balls++;
				num_lives--;
				
				ball_lost = true;
				
			    if(timer.is_on)
				 {
					timer.timer.cancel();
					timer.timerTask.cancel();
				 }
				timer.is_on = false;
				
			}
		
		}
		
		
		
		if(num_brick_bonus > 0)
		{
		 // Walks backwards so that removeIndex does not skip the next element; the removed bonus
		 // is still tested against the racquet in the same pass.
		 for(int k = brick_bonus.size - 1; k >= 0; k--)
		 {
			 My_Bonus my_bonus = brick_bonus.get(k);
			 my_bonus.Update_Pos();
			 
			 if(my_bonus.position.y < 50 | my_bonus.end)
			 {
				 brick_bonus.removeIndex(k);
				 num_brick_bonus--;
				 if(num_brick_bonus < 0){num_brick_bonus = 0;}
			 }
				 
			 
			 // The start flag makes each bonus fire its effect only once; effect 10 also adds a
			 // coin to MyGame.BONUS.
			 if(my_bonus.box.overlaps(racquet.box) && !my_bonus.start)
			   {
				  Start_Effect(Get_Effect(my_bonus.effect), 3);
				  
				  if(my_bonus.effect == 10){MyGame.BONUS++;}
				  
				  my_bonus.start = true;
				  my_bonus.start_effect = true;
				  
			   }
			      
		 }
		}
		
		
		
		// Walks backwards for the same reason; each expired effect is undone through Remove_Effect
		// before it leaves the list.
		for(int k = levelEffects.size - 1; k >= 0; k--)
		{
			My_Level_Effect my_level_effect = levelEffects.get(k);
			if(my_level_effect.my_timer.End_Timer())
			{
				my_level_effect.Remove_Effect(my_level_effect.N_EFF);
				levelEffects.removeIndex(k);
			}
		}
		 
	}
	
	@Override
	public void Draw(SpriteBatch batch, float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Sand goes first, then snakes, pens, signs, bushes, the top bar, the racquet, bonuses,
		// lives and the ball, with grass last so it covers them.
		batch.draw(sand, MyGame.START_POINT_X, MyGame.START_POINT_Y, MyGame.GameWidth, MyGame.GameHeight);
		
		for(int i=0; i<num_snakes; i++)
		{
			// A snake overlapping any pen is drawn without bricks, and CheckBall likewise ignores
			// its bricks.
			if(snake[i].box.overlaps(my_medium_bushes[0].box) | snake[i].box.overlaps(my_medium_bushes[1].box) | snake[i].box.overlaps(my_medium_bushes[2].box))
			{
				snake[i].DrawWithotBriks(batch, delta);
			}
			else
			 {
				snake[i].Draw(batch, delta);
			 }
		}
		
		// Pens are drawn after the snakes so they hide the snakes passing under them.
		for(int i=0; i<num_medium_bushes; i++)
		{
			my_medium_bushes[i].Draw(batch);
		}
		
		
		signs[0].Draw(batch);
		signs[1].Draw(batch);
		signs[2].Draw(batch);
		
		int i;
		
		for(i=0; i<num_bushes1; i++)
		{
			bush1[i].Draw(batch);
		}
		
		i = num_bushes2;
		
		while(i>0)
		{
			bush2[i-1].Draw(batch);
			i--;
		}
		
		for(i=0; i<num_bushes3; i++)
		{
			bush3[i].Draw(batch);
		}
		
		
		batch.draw(dorsquare, MyGame.START_POINT_X, MyGame.START_POINT_Y+MyGame.GameHeight-100, MyGame.GameWidth, 400);
		// Integer division: level 5 shows as 2.
		MyGame.font40.draw(batch, MyGame.mstring.levnum + num_level/2, MyGame.START_POINT_X+270, MyGame.GameHeight-12);
		MyGame.font32.draw(batch, MyGame.mstring.lives, MyGame.START_POINT_X+270, MyGame.GameHeight-60);
		racquet.Draw(batch);
		if(num_brick_bonus > 0)
		{
		 for(My_Bonus my_bonus : brick_bonus)
		 {
			 
			 if(!my_bonus.start)
			 {
				 my_bonus.Draw(batch, delta);
			 }
			 else
			 {
				 if(!my_bonus.end)
				 {
					 // Once caught, a bonus is drawn at its own x just above the racquet until its
					 // end flag is set.
					 my_bonus.Draw_Goal(batch, new Vector2(my_bonus.position.x, racquet.position.y+20), my_bonus.effect);
				 }
			 }

		 }
		}
		
		// Draw_Lives shows num_lives-1 spare balls, so with one life left there is nothing to
		// draw.
		if(num_lives > 1)
		{
		 Draw_Lives(batch);
		}
		ball.Draw(batch);
		
		batch.draw(grass, MyGame.START_POINT_X, MyGame.START_POINT_Y);
		
	}
	
	@Override
	public void Stop_Sounds()
	{
		MyGame.media.stopSound("dzin.ogg");
		MyGame.media.stopSound("udar.ogg");
		
		MyGame.media.stopSound("strike_ping.ogg");
		MyGame.media.stopSound("sound1.ogg");
		MyGame.media.stopSound("sound2.ogg");
		
		level_media.stopSound("snake.ogg");
	}
	
	
	private void Setup_Mouse()
	{
		
	}
	
	@Override
	public void Stop_Timer()
	{

	}

	
	@Override
	public void Exit()
	{
		
	}
	
	@Override
	public boolean Check_Lost_All_Balls()
	{
		// Lives start at 3 and drop by one per fallen ball, so this is true after the third loss.
		if(num_lives == 0){return true;}
		else
		  {
			 return false;
		  }
	}
	
	@Override
	public int Get_Lost_Balls()
	{
		return lost_balls;
	}
	
	@Override
	public int Get_Bonus_Coins()
	{
		return MyGame.BONUS;
	}
	
	@Override
	public int Get_Effect()
	{
		return 0;
	}
	
	

	@Override
	public boolean Lost_Ball()
	{
		return ball_lost;
	}
	
	@Override
	public int Level_Nomer()
	{
		return num_level;
	}
	
	@Override
	public void Dispose()
	{
		brick_bonus.clear();
		levelEffects.clear();
		level_assetManager.dispose();
	}
	
	@Override
	public void Setup_Level(int level)
	{
		// Levels run 1 to 6, with more snakes and larger bush rows as the level rises.
		switch(level)
		{
		case 1:
			num_bushes1 = 2;
			num_bushes2 = 1;
			num_bushes3 = 1;
			num_snakes = 2;
			break;
		case 2:
			num_bushes1 = 2;
			num_bushes2 = 2;
			num_bushes3 = 1;
			num_snakes = 4;
			break;
		case 3:
			num_bushes1 = 3;
			num_bushes2 = 2;
			num_bushes3 = 2;
			num_snakes = 6;
			break;
		case 4:
			num_bushes1 = 3;
			num_bushes2 = 3;
			num_bushes3 = 2;
			num_snakes = 8;
			break;
		case 5:
			num_bushes1 = 3;
			num_bushes2 = 3;
			num_bushes3 = 2;
			num_snakes = 9;
			break;
		case 6:
			num_bushes1 = 3;
			num_bushes2 = 3;
			num_bushes3 = 3;
			num_snakes = 11;
			break;
		}
	}
	
	@Override
	public void Draw_Lives(SpriteBatch batch)
	{
		// The red tint is reset to white afterwards; without that reset, everything drawn later
		// would stay red.
		batch.setColor(Color.RED);
		for(int i=0; i<num_lives-1; i++)
		{
			// Icons are 40 px apart from x=390; two spare balls sit at x=390 and 430.
			batch.draw(ball.img, i*40+390, MyGame.GameHeight-90);
		}
		batch.setColor(Color.WHITE);
	}
	
	@Override
	public void New_Bonus(Vector2 where, int what)
	{
		My_Bonus my_bonus = new My_Bonus(where, what);
		brick_bonus.add(my_bonus);
		// num_brick_bonus tracks brick_bonus.size, and Update and Draw skip the list while it is
		// zero.
		num_brick_bonus++;
	}
	
	@Override
	public void Start_Effect(int what, int time)
	{
		My_Level_Effect my_level_effect = new My_Level_Effect(what, time);
		levelEffects.add(my_level_effect);
	}
	
	@Override
	public void CheckBall()
	{
		int i;
	
		for(i=0; i<num_medium_bushes; i++)
		{
			// Pens are tested first, then snakes, then the three bush rows; an object's bricks are
			// checked only after its box collides.
			if(ball.Check_Collision(my_medium_bushes[i].box)) ball.Check_Briks(my_medium_bushes[i]);
		}
		
		for(i=0; i<num_snakes; i++)
		{
			// Bricks of a snake that overlaps any pen are not hit, matching the way it is drawn
			// without bricks. A snake clear of the pens is hit once, not once per pen.
			if(ball.Check_Collision(snake[i].box))
			{
				for(int j=0; j<num_medium_bushes; j++)
				{
					if(!snake[i].box.overlaps(my_medium_bushes[0].box) && !snake[i].box.overlaps(my_medium_bushes[1].box) && !snake[i].box.overlaps(my_medium_bushes[2].box))
					{ball.Check_Briks(snake[i]); break;}
				}
			}
		}
		
		for(i=0; i<num_bushes1; i++)
		{
			if(ball.Check_Collision(bush1[i].box)) ball.Check_Briks(bush1[i]);
		}
		
		for(i=0; i<num_bushes2; i++)
		{
			if(ball.Check_Collision(bush2[i].box)) ball.Check_Briks(bush2[i]);
		}
		
		for(i=0; i<num_bushes3; i++)
		{
			if(ball.Check_Collision(bush3[i].box)) ball.Check_Briks(bush3[i]);
		}
	}

}
