/*
 * A moving cloud carrying a row of three bricks. `Draw` re-places the bricks relative to the
 * cloud's current position every frame, so their boxes follow the cloud. `Check_Edge` spots when
 * the cloud has gone off the left side and advances the level's shared counter, which turns on
 * `My_Level.effect_on` once it passes `max_counter`.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;
import gms.game.My_Level;

public class My_Cloud extends My_Object{
	
	
	public My_Cloud(Vector2 pos, String str){
		super(pos, str);
		
		mby = 1;
		mbx = 3;
		break_massiv = new My_Break[mby][mbx];
		box.width = 256;
		box.height = 96;
		
		for(int k = 0; k < mby; k++){
			for(int z = 0; z < mbx; z++){
				break_massiv[k][z] = new My_Break(new 
						Vector2(pos.x + 16 + (z*48), pos.y + 16 + (k*32)),1);
				break_massiv[k][z].Set_Color(Color.SKY);
				num_breaks += break_massiv[k][z].health;
			}			
		}
		
		
	}
	
	public boolean Check_Edge(){
		// The cloud is 256 wide, so this is true once it is fully past the start point on the
		// left.
		if (position.x < MyGame.START_POINT_X + -256){
			Add_Counter();
			return true;
		}else 
			return false;
	}
	
	@Override
	public void Draw(SpriteBatch sb){
		sb.draw(img, position.x, position.y);
		for(int k = 0; k < mby; k++){
			for(int z = 0; z < mbx; z++){
					// Brick positions and boxes are rebuilt from the cloud's position here, so
					// collisions use up-to-date boxes only after this runs.
					break_massiv[k][z].position.x = position.x + 16 + (z*36);
					break_massiv[k][z].position.y = position.y + 16 + (k*24);
					break_massiv[k][z].box.x = break_massiv[k][z].position.x;
					break_massiv[k][z].box.y = break_massiv[k][z].position.y;
					if (break_massiv[k][z].Check_Alive())
						break_massiv[k][z].Draw(sb);
							
				}
				
		}
	}
	
	public void Add_Counter(){
		// The counter stops rising once the effect is on; e.g. with `max_counter` 3 the effect
		// starts on the fourth counted call.
		if (!My_Level.effect_on)
			My_Level.counter ++;
		if (My_Level.counter > My_Level.max_counter)
			My_Level.effect_on = true;
	}
	
	public void Set_Position(Vector2 value){
		position.x = value.x;
		position.y = value.y;
	}
}
