/*
 * A bush decoration holding a single row of up to three bricks on top of it. The `brake` argument
 * sets the number of bricks and, above 3, puts an unbreakable one in the middle. `num_breaks`
 * starts as the total health of the breakable bricks.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Bush extends My_Object{

	public My_Bush(Vector2 pos, int brake){
		super(pos);
		img = new Sprite(MyGame.atlas.findRegion("bush"));
		box.x = pos.x;
		box.y = pos.y;
		box.width = 154;
		box.height = 64;
		mby = 1;
		// For example `brake` 2 gives two bricks; any value of 4 or more gives three, the middle
		// one unbreakable.
		if (brake < 4)
			mbx = brake;
		else
			mbx = 3;
		int health = 1;
		break_massiv = new My_Break[mby][mbx];
		for(int k = 0; k < mby; k++){
			for(int z = 0; z < mbx; z++){
				if(brake > 3){
					if(z == 1) 
						health = 99;
					else health = 1;
				}
				// Bricks sit 16 pixels in from the bush's corner and are spaced by brick width
				// (36) and height (24).
				break_massiv[k][z] = new My_Break(new 
						Vector2(pos.x + 16 + (z*36), pos.y + 16 + (k*24)),health);
				break_massiv[k][z].Set_Color(Color.GREEN);
				break_massiv[k][z].box.x = break_massiv[k][z].position.x;
				break_massiv[k][z].box.y = break_massiv[k][z].position.y;
				// Unbreakable bricks are left out of the count, since they can never be destroyed.
				if(break_massiv[k][z].health != 99)
					num_breaks += break_massiv[k][z].health;
			}			
		}
	}

	@Override
	public void Draw(SpriteBatch sb){
		sb.draw(img, position.x, position.y);
		for(int k = 0; k < mby; k++){
			for(int z = 0; z < mbx; z++){
					if (break_massiv[k][z].Check_Alive())
						break_massiv[k][z].Draw(sb);
				}
				
		}
	}
	
}
