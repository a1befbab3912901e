/*
 * A signpost drawn with a text plate. For "small_sign" it uses the ukaz3 board, mirrored half the
 * time, plus one of five text regions from the local atlas chosen at random.
 */
package Objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Sign extends My_Object {
	
	private Sprite text_sign;

	public My_Sign(Vector2 position, String regionname) {
		super(position);
		
		this.SetUp(regionname);
		
	}
	
	private void SetUp(String regionname)
	{
		// Any other region name leaves img and text_sign unset.
		if("small_sign".equals(regionname)){
			this.img = new Sprite(MyGame.atlas.findRegion("ukaz3"));
			if (MathUtils.random(1) == 1){
				this.img.flip(true, false);
			}
			// Gives 1 to 5, one value per case.
			int number = MathUtils.random(4)+1;
		switch(number)
			{
			case(1):
			{
				this.text_sign = new Sprite(MyGame.local_atlas.findRegion("sign1"));
				break;
			}
			case(2):
			{
				this.text_sign = new Sprite(MyGame.local_atlas.findRegion("sign2"));
				break;
			}
			case(3):
			{
				this.text_sign = new Sprite(MyGame.local_atlas.findRegion("sign3"));
				break;
			}
			case(4):
			{
				this.text_sign = new Sprite(MyGame.local_atlas.findRegion("sign4"));
				break;
			}
			case(5):
			{
				this.text_sign = new Sprite(MyGame.local_atlas.findRegion("sign5"));
				break;
			}
		}
		}
	}

	@Override
	public void Draw(SpriteBatch batch)
    {
        batch.draw(this.img,this.position.x, this.position.y);
        // The text sits 20 right and 96 up from the board and is not mirrored with it.
        batch.draw(this.text_sign, this.position.x+20, this.position.y+96);
    }

}
