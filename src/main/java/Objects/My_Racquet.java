/*
 * A player paddle moved sideways by Update and kept on screen by Check_Edge. Check_Condition tints
 * it magenta, or blue when frozen, and Draw lays an ice overlay over it while frozen.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;
import gms.game.My_Level;

public class My_Racquet extends My_Object
{
	public Color color;
	public int condition;
	
	public static final int 		NORMAL = 0;
	public static final int 		FROZEN = 1;
	
	public My_Racquet(Vector2 position, String regionname, int index)
    {
        super(position, regionname);
        
        this.box.x = position.x;
        this.box.y = position.y+28;
        
        // Each step of index narrows the paddle by 16: 0 gives 208, 3 gives 160.
        this.box.width = 208-16*index;
        this.box.height = 32;
    }
	
	@Override
	public void Draw(SpriteBatch batch)
    {
		batch.setColor(this.color);
		
		// Stretched to the box size, so narrower paddles shrink the picture; the tint is reset to
		// white afterwards.
		batch.draw(this.img,this.position.x, this.position.y, this.box.width, this.box.height);
		batch.setColor(Color.WHITE);

		if(this.condition == My_Racquet.FROZEN)
		{
			//надеть лед
			batch.draw(MyGame.atlas.findRegion("racquet_frozen"),this.position.x-32, this.position.y-16, this.box.width+64, this.box.height+32);

		}
        
    }
	
	public void Check_Edge(){
		if(position.x <0){
			position.x=0;
		}
		// Clamps x to [0, GameWidth - box.width]; with width 208 the right limit is GameWidth -
		// 208.
		if(position.x >(MyGame.GameWidth-box.width)){
			position.x=(MyGame.GameWidth-box.width);
		}
	}
	public void Update(float px)
	{
		
		Set_Napr(px);	
		
		this.position.x+=px;
		Check_Edge();

		
		this.box.x = position.x;
		this.box.y = position.y;
		
		// Fixed at x + 96 whatever box.width is.
		this.midpoint = position.x+96;
		
	}
	public void Set_Napr(float px){
		// A zero move counts as LEFT.
		if(px>0){
			napr = RIGHT;
		}
		else{
			napr = LEFT;
		}
	}
	
	public void Check_Condition()
	{
		// The frozen state lasts only while the level timer runs.
		if(My_Level.timer.is_on == false) condition = My_Racquet.NORMAL;
		
		if(condition == My_Racquet.NORMAL)
		{
			this.color = Color.MAGENTA;
		}
		else if(condition == My_Racquet.FROZEN)
		{
			this.color = Color.BLUE;
		}
	}
	
}
