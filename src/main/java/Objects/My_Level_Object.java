/*
 * A level decoration, chosen by name, carrying a grid of bricks placed at random. `Set_Img` picks
 * the sprite and sets the `dx`/`dy` brick offset, and must run before the grid is built because
 * the brick positions read those offsets. Each grid cell always holds a brick, live or dead, and
 * `num_breaks` counts the live health. `Set_Unbrakable` can later turn bricks in the first row
 * into unbreakable ones and lowers the count to match.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Level_Object extends My_Object{
	private int dx, dy;
	
	public My_Level_Object(Vector2 pos, int object, int levels, String name, int row, int col){
		super(pos);
		img = Set_Img(name);
		box.x = pos.x;
		box.y = pos.y;
		// The box takes the width and height passed in as `object` and `levels`.
		box.width = object; // ширина обьекта
		box.height = levels; // высота обьекта
		mby = row;
		mbx = col;
		break_massiv = new My_Break[mby][mbx];
		for(int k = 0; k < mby; k++){
			for(int z = 0; z < mbx; z++){			
				// `MathUtils.random(2)` returns 0 to 2, so each cell has a 2 in 3 chance of a live
				// brick; the rest get health 0 and are never drawn or hit.
				if(MathUtils.random(2) < 2){
					break_massiv[k][z] = new My_Break(new 
							Vector2(pos.x + dx + (z*36), pos.y + dy + (k*24)),1);
					if(break_massiv[k][z].health != 99)
						num_breaks += break_massiv[k][z].health;
				}else
					break_massiv[k][z] = new My_Break(new 
							Vector2(pos.x + dx + (z*36), pos.y + dy + (k*24)),0);
				// `random(3)` gives 0 to 3: 1 is orange, 2 red, and 0 or 3 yellow.
				int color = MathUtils.random(3);
				if (color == 1) 
					break_massiv[k][z].Set_Color(Color.ORANGE);
				else if (color == 2) 
					break_massiv[k][z].Set_Color(Color.RED);
				else 
					break_massiv[k][z].Set_Color(Color.YELLOW);
					// Despite the indentation these lines are outside the colour `else` and run
					// for every brick.
					break_massiv[k][z].box.x = break_massiv[k][z].position.x;
					break_massiv[k][z].box.y = break_massiv[k][z].position.y;
				}			
		}
	}
	
	@Override
	public void Draw(SpriteBatch sb){
		sb.draw(img, position.x, position.y);
		for(int k = 0; k < mby; k++){
			for(int z = 0; z < mbx; z++){
					// рисуем только живые блоки
					if (break_massiv[k][z].Check_Alive()) 
						break_massiv[k][z].Draw(sb);
				}
		}
	}
	
	/**
	 * Sets the `img` field and `dx`/`dy` as a side effect and returns `img`; a name matching no
	 * branch leaves `dx`/`dy` at 0 and returns whatever `img` already held.
	 */
	private Sprite Set_Img(String name){
		if("medium_bush".equals(name)){
			if(MathUtils.random(1) == 1)
				img = new Sprite(MyGame.atlas.findRegion("bush2"));
			else 
				img = new Sprite(MyGame.atlas.findRegion("bush3"));
			dx = 28;
			dy = 96;
		}else if("pen".equals(name)){
			if(MathUtils.random(1) == 1)
				img = new Sprite(MyGame.atlas.findRegion("pen1"));
			else 
				img = new Sprite(MyGame.atlas.findRegion("pen2"));
			dx = 28;
			dy = 96;
		}else if("big_bush".equals(name)){
			img = new Sprite(MyGame.atlas.findRegion("bush4"));
			dx = 28;
			dy = 96;
		}else if("small_ukaz".equals(name)){
			img = new Sprite(MyGame.atlas.findRegion("ukaz3"));
			// Half the time the sign is mirrored horizontally.
			if(MathUtils.random(1) == 1)
				img.flip(true, false);
			dx = 28;
			dy = 96;
		}else if("swamp_bush".equals(name)){
			img = new Sprite(MyGame.atlas.findRegion("swamp_bush_big"));
			dx = 28;
			dy = 0;
		}else if("small_bush".equals(name)){
			img = new Sprite(MyGame.atlas.findRegion("bush"));
			dx = 28;
			dy = 20;
		}else if("swamp_bush_small".equals(name)){
			img = new Sprite(MyGame.atlas.findRegion("swamp_bush_small"));
			dx = 20;
			dy = 0;
		}
		return img;
	}
	
	/**
	 * Only row 0 is changed: 0 or 1 converts that single brick, and any other value converts the
	 * whole row; a brick still alive is taken out of `num_breaks` first, so a dead cell becomes a
	 * solid brick without changing the count.
	 */
	public void Set_Unbrakable(int num_block){
		if (num_block == 1){
			if(break_massiv[0][num_block].health != 0)
				num_breaks --;
			break_massiv[0][num_block].health = 99;
			break_massiv[0][num_block].is_breakable = false;
		}else if (num_block == 0){
			if(break_massiv[0][num_block].health != 0)
				num_breaks --;
			break_massiv[0][num_block].health = 99;
			break_massiv[0][num_block].is_breakable = false;
		}else{
			for(int z = 0; z < mbx; z++){
				if(break_massiv[0][z].health != 0)
					num_breaks --;
				break_massiv[0][z].health = 99;
				break_massiv[0][z].is_breakable = false;
			}
		}
	}
}
