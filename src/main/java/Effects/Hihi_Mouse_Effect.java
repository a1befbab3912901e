/*
 * Shows a mouse popping out of a pipe. The mouse rises 1 unit per Update. After 48 units it laughs
 * and plays its animation until enough cycles have been counted in Draw_Effect. Then its velocity
 * flips so it sinks back. When it is back at the start height, My_Level.effect_on is cleared and
 * it moves to a random column at x 74, 234, 394 or 554.
 */
package Effects;

import Objects.My_Object;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;
import gms.game.My_Level;

public class Hihi_Mouse_Effect extends My_Effect
{
//number of sprites used for this effect
private Sprite sp1,sp2,sp3,sp4,sp5,sp6,sp7,sp8;//for hihi_mouse effect;
private TextureRegion hihi_mouseT[];
private int start_height, counter;

	//Class constructor
	public Hihi_Mouse_Effect(float X, float Y)
	{
	is_available=true;
	num_objects=1;
	object=new My_Object[num_objects];
	//key[0] - off effect
	//key[1] - turn on the mouse
	key[0]=false;
	key[1]=false;
	key[2]=false;//not used here
	
	//create object: hihi_mouse effect
	object[0]=new My_Object(new Vector2(X,Y));
	object[0].is_available=true;
	object[0].SetupVel(new Vector2(0,1f));	
	object[0].img=new Sprite(MyGame.atlas.findRegion("mh8"));
	sp1=new Sprite(MyGame.atlas.findRegion("mh1"));
	sp2=new Sprite(MyGame.atlas.findRegion("mh2"));
	sp3=new Sprite(MyGame.atlas.findRegion("mh3"));
	sp4=new Sprite(MyGame.atlas.findRegion("mh4"));
	sp5=new Sprite(MyGame.atlas.findRegion("mh5"));
	sp6=new Sprite(MyGame.atlas.findRegion("mh6"));	
	sp7=new Sprite(MyGame.atlas.findRegion("mh7"));
	sp8=new Sprite(MyGame.atlas.findRegion("mh8"));
	TextureRegion T[] = new TextureRegion[7];
	T[0]=sp1; T[1]=sp2; T[2]=sp3; T[3]=sp4; T[4]=sp5; T[5]=sp6; T[6]=sp7;
	object[0].Set_Animation(7, T,0.15f);
	hihi_mouseT=T;

	start_height=0;//start position to show mouse
	counter=0;
	}

public void Draw_Effect(SpriteBatch batch, float dt)
{
// The pipe is drawn on every frame, 24 right and 12 down from the mouse, whether it is moving or
// animating.
batch.draw(sp8,object[0].position.x+24,object[0].position.y-12);//pipe
// While rising or sinking the mouse shows only the first animation frame.
if(!key[1])	batch.draw(sp1,object[0].position.x,object[0].position.y);
else
	{
	object[0].Draw(batch,dt);
	//count how many times show mouse
	if(object[0].Is_Animation_Finished(dt,6))
		if(counter>18)
			{
			key[1]=false; object[0].vel.y=-object[0].vel.y;
			counter=0;
			}
		else counter++;
	}
}

//This function not used
public void Check_Key(int k){}

public void Update()
{
	// Height changes only while not animating, so the mouse holds still at 48 during the show.
	if(!key[1]){ start_height+=object[0].vel.y; object[0].position.y+=object[0].vel.y; }
	if((start_height>=48)&&(!key[1]))
		{
		key[1]=true;
		if(MyGame.sound_on)MyGame.media.playSound("smeh1.ogg");
		}
	// This check also runs at the bottom of the descent. It flips the velocity back to upward
	// before the next rise.
	if(start_height<=0)
	{key[0]=false; object[0].vel.y=-object[0].vel.y; My_Level.effect_on=false; Set_P(74+MathUtils.random(3)*160,object[0].position.y);}	
}

public void Set_P(float X, float Y)
{
object[0].SetupPosition(new Vector2(X,Y));
}

public boolean Check_End(){return false;}


}
//end of class
