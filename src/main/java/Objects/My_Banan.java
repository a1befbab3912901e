/*
 * A falling item that moves straight down a fixed 2 to 4 pixels per `Update_Pos` call and draws
 * its sprite at its position.
 */
package Objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Banan {
	public Vector2 position = new Vector2();
	public Rectangle box = new Rectangle();
	private float vel_y;
	
	private Sprite img;
	
	public My_Banan (Vector2 value){
		// Keeps the caller's vector itself, so moving the item also moves that vector.
		this.position = value;
		box.x = position.x;
		box.y = position.y;
		box.width = 32;
		box.height = 32;
		
		vel_y = -2 - MathUtils.random(2);
		
		img = new Sprite(MyGame.atlas.findRegion("banan"));
	}
	
	public void Update_Pos(){
		position.y += vel_y;
		// Only the box's y follows the motion; x is fixed because the item never moves sideways.
		box.y = position.y;
		
	}
	
	public void Draw(SpriteBatch sb){
		sb.draw(img, position.x, position.y);
	}

}
