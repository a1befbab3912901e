/*
 * A single brick with a health count, a tint, and a random bonus type rolled at creation.
 * Containers hold bricks in grids, draw them only while alive, and the ball reads `health`,
 * `is_breakable` and `bonus` when it hits one.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Break extends My_Object
{
	public final int POSITIV = 10;
	public final int NEGATIV = 9;
	public final int NULL = 0;
	public final int bonus_coin = POSITIV;
	/**
	 * 99 marks a brick that can't be broken; 0 marks a dead brick.
	 */
	public int health;
	private Color color;
	public int coins;
	public boolean is_breakable;
	public int bonus;
	
	public My_Break(Vector2 pos, int health){
		super(pos);
		img = new Sprite(MyGame.atlas.findRegion("wtbreak"));
		this.health = health;
		color = Color.WHITE;
		box.width = 36;
		box.height = 24;
		coins = 0;
		if(health == 99)
			is_breakable = false;
		else is_breakable = true;
		// `MathUtils.random(20)` gives 0 to 20 inclusive: 8 or 9 sets a negative bonus (2 in 21)
		// and 10 a positive one (1 in 21).
		int num_bonus = MathUtils.random(20);
		 if (num_bonus > 7 && num_bonus < 10)
			bonus = 9;
		else if ( num_bonus == 10)
			bonus = 10;
		else
			bonus = 0;
	}

	public void Set_Color(Color color){
		this.color = color;
	}
	@Override
	public void Draw(SpriteBatch sb){
		sb.setColor(color);
		// Unbreakable bricks are always drawn dark grey, whatever tint was set.
		if(health == 99)
			sb.setColor(Color.DARK_GRAY);
		sb.draw(img, position.x, position.y);
		sb.setColor(Color.WHITE);
	}
	
	public boolean Check_Alive(){
		if(health > 0)
			return true;
		else return false;
	}

	public boolean Check_Avail(Rectangle rect){
		if(box.overlaps(rect))
			return true;
		else return false;
	}
	
}
