/*
 * Builds a level object that draws an island sprite with a 256 by 80 collision box and can lay a
 * grid of green bricks on top of it. Breakable brick health is added to num_breaks.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Swamp_Island extends My_Object
{
	public My_Swamp_Island(Vector2 position,int lev)
	{
		super(position);
		img=new Sprite(MyGame.atlas.findRegion("ostrov"));
		box.x=position.x;
		box.y=position.y;
		box.width=256;
		box.height=80;
		
		mby=0;
		mbx=0;
		// With mby and mbx both zero the grid is empty, so the loops add no bricks and Draw shows
		// only the island.
		break_massiv=new My_Break[mby][mbx];
		int hit=1; //крепкость кирпичей
		for (int i=0; i<mby; i++)
			for (int j=0; j<mbx; j++)
			{
				if(lev>7)
				{
					if(j==1)
						hit=99;
					else
						hit=1;
				}
				break_massiv[i][j]=new My_Break(new Vector2(position.x+48.0f+j*36 , position.y+i*24),hit);
				break_massiv[i][j].Set_Color(Color.GREEN);
				break_massiv[i][j].box.x=break_massiv[i][j].position.x;
				break_massiv[i][j].box.y=break_massiv[i][j].position.y;
				// Bricks with health 99 are not counted, so above level 7 the column 1 bricks add
				// nothing to num_breaks.
				if(break_massiv[i][j].health!=99)
					num_breaks+=break_massiv[i][j].health;
			}
		
	}
	@Override
	public void Draw(SpriteBatch sb)
	{
		sb.draw(img,position.x , position.y);
		for (int i=0; i<mby; i++)
			for (int j=0; j<mbx; j++)
				if(break_massiv[i][j].Check_Alive())
					break_massiv[i][j].Draw(sb);
		
	}

}
