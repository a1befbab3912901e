/*
 * Simulates the ball: it moves through the velocity in `vel`, bounces off the top and side walls,
 * bricks and paddle, and is capped at a per-axis top speed. `Check` keeps `box` and `midpoint` in
 * step with `position`. `Check_Briks` and `Check_Racquet` read `box` and `midpoint`, so `Check`
 * should run first each frame. Brick hits reduce brick health, update the level's break count and
 * score, and can spawn a bonus through `PlayScreen.level`.
 */
package Objects;

import Screens.PlayScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;
import gms.game.My_Level;

public class My_Ball extends My_Object{
	/**
	 * Centre of the 32x32 ball, refreshed from `position` in the constructor and at the end of
	 * `Check`; brick hits compare it against brick edges to tell side hits from top or bottom
	 * hits.
	 */
	public Vector2 midpoint = new Vector2();
	private Vector2 max_vel = new Vector2();
	/**
	 * Extra speed added to `max_vel` on each axis when clamping in `Check`.
	 */
	public Vector2 bonus_vel = new Vector2();
	public int bonus = 0;
	/**
	 * Health removed from a breakable brick per hit in `Check_Briks`.
	 */
	public int hard;
	
	public My_Ball(Vector2 pos, int level, int score){
		super(pos);
		img = new Sprite(MyGame.atlas.findRegion("shar2"));
		box.x = pos.x;
		box.y = pos.y;
		box.width = 32;
		box.height = 32;
		midpoint.x = pos.x + 16;
		midpoint.y = pos.y + 16;
		imgWidth = img.getWidth();
		imgHeight = img.getHeight();
		// Integer division sets the speed cap, e.g. level 2 and score 10 give 2 + 5 + 10/3 = 10 on
		// both axes.
		max_vel.x = max_vel.y = level + 5 + score / 3;
		hard = 1;
		
	}
	//Проверка вылет за границы стола
	public void Check(){
		// The collision box sits 4 pixels inside the drawn position on each axis.
		box.x = position.x + 4;
		box.y = position.y + 4;
		// Проверка вылета за верх стола
		if (position.y > MyGame.GameHeight - 132){
			position.y = MyGame.GameHeight - 132;
			// The 0 to 2 extra is added before negation, so an upward speed of 5 becomes -5 to -7
			// and the bounce never slows the ball.
			vel.y = - (vel.y + MathUtils.random(2));
			if (vel.x > 0)
				vel.x += MathUtils.random(3);
			else 
				vel.x -= MathUtils.random(3);
			// Kept in step with the wall position from `Check`.
			if (MyGame.sound_on)MyGame.media.playSound("strike_ping.ogg");
		}
		// Проверка оклонения отборта слева
		if (position.x < My_Level.edge){
			// Snapping back to the edge keeps the ball from staying past the wall and flipping
			// `vel.x` again on the next frame.
			position.x = My_Level.edge;
			vel.x = - vel.x;
		
			// Adds up to 2 to the vertical speed in its current direction, so wall bounces vary.
			if (vel.y > 0)
				vel.y += MathUtils.random(2);
			else 
				vel.y -= MathUtils.random(2);
			if (MyGame.sound_on)MyGame.media.playSound("strike_ping.ogg");
			}
		// Проверка оклонения отборта справа
		if (position.x > MyGame.GameWidth - 32 - My_Level.edge){
			// The 32 is the ball width, so the ball's right side rests on the inner edge of the
			// right wall.
			position.x = MyGame.GameWidth - 32 - My_Level.edge;
			vel.x = - vel.x;
		
			if (vel.y > 0)
				vel.y += MathUtils.random(2);
			else 
				vel.y -= MathUtils.random(2);
			if (MyGame.sound_on)MyGame.media.playSound("strike_ping.ogg");
			}
		// Проверка на слишком большую скорость шара
		if (vel.x > max_vel.x + bonus_vel.x)
			vel.x = max_vel.x + bonus_vel.x;
		// Each axis is clamped to ±(`max_vel` + `bonus_vel`), e.g. a cap of 10 with bonus 2 limits
		// `vel.x` to -12..12; this bounds the growth from the random bounce boosts.
		if (vel.x < -max_vel.x - bonus_vel.x)
			vel.x = -max_vel.x - bonus_vel.x;
		if (vel.y > max_vel.y + bonus_vel.y)
			vel.y = max_vel.y + bonus_vel.y;
		if (vel.y < -max_vel.y - bonus_vel.y)
			vel.y = -max_vel.y - bonus_vel.y;
		// Recomputed after all position clamps so the collision methods see the final centre.
		midpoint.x = position.x + 16;
		midpoint.y = position.y + 16;
	}
	
	public boolean Check_Collision(Rectangle rect){
		
		if (box.overlaps(rect)) {
			return true;
		}else return false;
	}
	//Проверка столкновения мяча с блоками
	public void Check_Briks(My_Object briks){
		// Rows go up to `mby` and columns up to `mbx`; each live overlapping brick in the grid is
		// handled within the same call.
		for(int k = 0; k < briks.mby; k++)
			for(int z = 0; z < briks.mbx; z++){
					// Dead bricks (health 0) stay in the grid but are ignored here.
					if (briks.break_massiv[k][z].box.overlaps(box) && briks.break_massiv[k][z].health > 0){
							// Ball centre left of the brick's left edge is a side hit: the ball is
							// pushed out to the left and both axes reverse, with 0 or 1 added to
							// x.
							if (midpoint.x <= briks.break_massiv[k][z].box.x){
								position.x = briks.break_massiv[k][z].box.x - 32;
								vel.x = -vel.x + MathUtils.random(1);
								// Together with the negation at the end of this block, a side hit
								// leaves `vel.y` as it was and only `vel.x` turns around.
								vel.y = -vel.y;
							}else if (midpoint.x > briks.break_massiv[k][z].box.x + briks.break_massiv[k][z].box.width){
								position.x = briks.break_massiv[k][z].box.x + 49;
								vel.x = -vel.x + MathUtils.random(1);
								vel.y = -vel.y;
							}
					
						// Bricks with health 99 are not breakable; they only play the bounce sound
						// and never change health or score.
						if (briks.break_massiv[k][z].is_breakable){
							briks.break_massiv[k][z].health -= hard;
							// Only the hit that brings health to exactly 0 counts the brick as
							// destroyed and spawns its bonus, if any, at the brick's position.
							if(briks.break_massiv[k][z].health == 0){
								PlayScreen.level.Decrease_Break();
								briks.num_breaks--;
								if(briks.break_massiv[k][z].bonus != 0){
									PlayScreen.level.New_Bonus(briks.break_massiv[k][z].position, briks.break_massiv[k][z].bonus);
								}
							}
							if (MyGame.sound_on)MyGame.media.playSound("udar.ogg");
							MyGame.SCORE ++;
						}	
						else {
							 if (MyGame.sound_on)MyGame.media.playSound("strike_ping.ogg");
						}
						// Reverses vertical motion for any brick hit, which is the full response
						// for a hit from above or below.
						vel.y = -vel.y;
					}
				}
	}
	
	//Проверка столкновения мяча с платформой
	public void Check_Racquet(My_Object racquet){
			// On overlap the ball steps back along x, rests on the paddle's top edge and reverses
			// vertically; a hit with the centre beyond either paddle end reverses both axes, which
			// leaves `vel.y` unchanged.
			if (box.overlaps(racquet.box)) {
				position.x -= vel.x + 1;
				position.y = racquet.box.y + racquet.box.height;
				vel.y = -vel.y;
				if(midpoint.x <= racquet.box.x | midpoint.x >= racquet.box.x + racquet.box.width ){
					vel.x = -vel.x;
					vel.y = -vel.y;
				}
				if (position.y < racquet.box.y + racquet.box.height){
					if (racquet.napr == 1)
						vel.x = -4;
					else 
						vel.x = 4;
				} 
				if (MyGame.sound_on) MyGame.media.playSound("strike_ping.ogg");
			}
			// A zero component would keep the ball moving along one axis only, so either axis left
			// at 0 is set to 4.
			if (vel.x == 0)
				vel.x = 4;
			if (vel.y == 0)
				vel.y = 4;
	}
	
	//Падение мяча
		public boolean FallBall(){
			// The ball counts as lost once its bottom is below 50.
			if (position.y < 50)
			{return true;}
			else {return false;}
		}
	
	@Override
	public void Draw(SpriteBatch sb){
			// The tint is reset to white afterwards so later draws in the same batch are not
			// coloured.
			sb.setColor(color);
			sb.draw(img, position.x, position.y);
			sb.setColor(Color.WHITE);
	}
}
