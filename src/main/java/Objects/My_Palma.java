/*
 * A palm tree with a randomly chosen picture and a 3-by-2 grid of one-hit bricks above it. The
 * bottom row is yellow and carries a coin bonus. CheckCollision lets a rectangle chip one brick
 * per call, and Draw shows the tree with the bricks that are still alive.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Palma extends My_Object{

	private int deltax;
	private int deltay;

		public My_Palma(Vector2 position)
		{
		super(position);

		int[] sizes=new int[2];
		// Must run before the brick loop, since it sets deltax and deltay.
		img=Set_Img();
		
		//маленькая коробка от хитбокса
		box.x = position.x;
		box.y = position.y;
		box.width = 440;
		box.height =720;

		mby=3;
		mbx=2;
		
		 sizes[0]=mby;
		 sizes[1]=mbx;		
		
		// Builds the same My_Break[3][2] as a plain new expression.
		break_massiv = (My_Break[][]) java.lang.reflect.Array.newInstance(My_Break.class,sizes);
		
		for(int i = 0; i<mby; i++ ){
			for(int j=0; j<mbx; j++){
				
					// x = position.x + 88 + j*36 and y = position.y + 210 + deltay + i*24. With
					// palmasmall2 (deltay 144), i=2, j=1 gives x+124, y+402.
					break_massiv[i][j] = new My_Break(new Vector2(position.x+100+deltax-12+j*36, 310- 100+deltay+position.y+i*24), 1);
					if(i>0){
						// random(3) gives 0 to 3, and 0 falls to the salmon branch.
						int random=MathUtils.random(3); 
						if(random==1) {break_massiv[i][j].Set_Color(Color.ORANGE); }
						else if(random==2){break_massiv[i][j].Set_Color(Color.RED); }
						else if(random==3){break_massiv[i][j].Set_Color(My_color.GetColor("BROWN")); }
						else{
							break_massiv[i][j].Set_Color(Color.SALMON);}
					}
					else{
						break_massiv[i][j].Set_Color(Color.YELLOW);
						break_massiv[i][j].bonus=break_massiv[i][j].bonus_coin;
						break_massiv[i][j].coins=1;
					}
					
					break_massiv[i][j].box.x = break_massiv[i][j].position.x;
					break_massiv[i][j].box.y = break_massiv[i][j].position.y;
					
					
				
				// Every brick here has health 1, so num_breaks ends at 6.
				if(break_massiv[i][j].health!=99){ 
					num_breaks+=break_massiv[i][j].health;}
			}
		}
		
	}
	
	@Override
	public void Draw(SpriteBatch batch)
    {
        batch.draw(img, position.x, position.y);
       for(int i = 0; i<mby; i++ ){
    			for(int j=0; j<mbx; j++){
    				if(break_massiv[i][j].Check_Alive()){
    					break_massiv[i][j].Draw(batch);
    				}
    			}
      }
	
    }
	
	/**
	 * Scans row by row, damages only the first live overlapping brick and returns at once;
	 * num_breaks is not changed here.
	 */
	public boolean CheckCollision(Rectangle rect)
	{
		for(int i = 0; i<mby; i++ )
		{
			for(int j=0; j<mbx; j++)
			{
				if(break_massiv[i][j].box.overlaps(rect) && break_massiv[i][j].health>0)
				{
					break_massiv[i][j].health--;
					return true;
				}
			}
		}
		return false;
	}
	
	private Sprite Set_Img() {
		Sprite res=null;
		// 0 to 3 inclusive, matching the four cases, so res is never null.
		int random=MathUtils.random(3);
		switch(random){
		case 0:
			res=new Sprite(MyGame.atlas.findRegion("palmasmall1"));
			deltax=0; //изображения немного разных размеров, смещения заданы вручную
			deltay=24;
			break;
		case 1:
			res=img=new Sprite(MyGame.atlas.findRegion("palmasmall2"));
			deltax=0;
			deltay=144;
			break;	
		case 2:
			res=img=new Sprite(MyGame.atlas.findRegion("palmasmall3"));
			deltax=0;
			deltay=96;
			break;	

		case 3:
			res=img=new Sprite(MyGame.atlas.findRegion("palmasmall5"));
			deltax=0;
			deltay=24;
			break;
		
		}
		return res;
	}
	
}
