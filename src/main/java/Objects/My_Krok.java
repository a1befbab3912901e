/*
 * A crocodile decoration with a row of three bricks on it. Above level 7 the middle brick is
 * unbreakable. `num_breaks` totals the health of the breakable bricks only.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Krok extends My_Object{
		
	public My_Krok(Vector2 pos, int level){
		super(pos);
		img = new Sprite(MyGame.atlas.findRegion("krok1"));
		box.x = pos.x;
		box.y = pos.y;
		box.width = 160;
		box.height = 48;
		mby = 1;
		mbx = 3;
		break_massiv = new My_Break[mby][mbx];
		int health = 1;
		for(int k = 0; k < mby; k++){
			for(int z = 0; z < mbx; z++){
				// At level 7 or below every brick keeps health 1.
				if (level > 7) {
					if(z == 1) 
					health = 99;
					else health = 1;
				}
				// Bricks start 16 pixels in from the left with no vertical offset, so they sit on
				// the object's bottom edge.
				break_massiv[k][z] = new My_Break(new 
						Vector2(pos.x + 16 + (z*36), pos.y + (k*24)),health);
				break_massiv[k][z].Set_Color(Color.GREEN);
				break_massiv[k][z].box.x = break_massiv[k][z].position.x;
				break_massiv[k][z].box.y = break_massiv[k][z].position.y;
				// Bricks with health 99 are skipped so the count matches what can actually be
				// destroyed.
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
