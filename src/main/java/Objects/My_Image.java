/*
 * A named atlas sprite drawn at a fixed position, stretched to a given width and height.
 */
package Objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Image {
	private Vector2 position = new Vector2();
	public Sprite sprite;
	private int width;
	private int height;
	
	public My_Image(String name, Vector2 pos, int width, int height){
		sprite = new Sprite(MyGame.atlas.findRegion(name));
		// Keeps the caller's vector, so changes to it move the image.
		position = pos;
		this.width = width;
		this.height = height;
	}
	
	public void Draw(SpriteBatch batch){
		batch.draw(sprite, position.x, position.y,width, height);
	}

	
}
