/*
 * Animates two jukes climbing from y 250, one near the right edge and one at x -16. The second is
 * hidden until the first passes y 600. Each one wraps back to 250 above y 1100 with a new random
 * tint. The head sprite is drawn untinted, offset 20 left and 24 down.
 */
package Effects;

import Objects.My_Object;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class Juke_Effect extends My_Effect
{
//needed sprites for effect 
private Sprite sp1,sp2,sp3,sp4,sp5;
private TextureRegion jukeT[];

	//Class constructor
	public Juke_Effect()
	{
	is_available=true;
	num_objects=2;
	object=new My_Object[num_objects];

	object[0]=new My_Object(new Vector2(MyGame.GameWidth-32-16,250));
	object[0].vel.y=1;
	object[0].is_available=true;
	
	object[1]=new My_Object(new Vector2(-16,250));
	// The second juke stays hidden and still until Update enables it. Nothing here hides it again.
	object[1].vel.y=1;
	object[1].is_available=false;
	
	sp1=new Sprite(MyGame.atlas.findRegion("juke1"));
	sp2=new Sprite(MyGame.atlas.findRegion("juke2"));
	sp3=new Sprite(MyGame.atlas.findRegion("juke3"));
	sp4=new Sprite(MyGame.atlas.findRegion("juke_head"));
	TextureRegion T[] = new TextureRegion[4];
	// Frames 1, 2, 3, 2 make a back-and-forth loop.
	T[0]=sp1; T[1]=sp2; T[2]=sp3; T[3]=sp2;
	object[0].Set_Animation(4, T,0.09f);
	object[1].Set_Animation(4, T,0.09f);
	jukeT=T;

	//set color for each object
	object[0].color=Set_Color();
	object[1].color=Set_Color();
	}

public void Draw_Effect(SpriteBatch batch, float dt)
{
for(int i=0; i<num_objects; i++)
	if(object[i].is_available)
	   {
		// The tint applies only to the body. The batch is reset to WHITE so the head and any later
		// draws are untinted.
		batch.setColor(object[i].color);
		object[i].Draw(batch,dt);
		batch.setColor(com.badlogic.gdx.graphics.Color.WHITE);
		batch.draw(sp4,object[i].position.x-20,object[i].position.y-24);
	   }
}
public boolean Check_End(){return false;}

public void Check_Key(int k){}

public void Update()
{
	// The wrap check runs for hidden objects too, but they do not move, so they stay at 250.
	for(int i=0; i<num_objects; i++)
	{	
	//set animation and position for each object
	if(object[i].is_available)
		object[i].Update_Pos();
	
	//check if object is off the screen
	if(object[i].position.y>1100)
		{
	object[i].position.y=250;
	//set new color for object
	object[i].color=Set_Color();
		}
	}
	if(object[0].position.y>600)//start the second object
		object[1].is_available=true;

}



public void Set_P(float X, float Y){}

//Set any new color for each new object
private com.badlogic.gdx.graphics.Color Set_Color()
{
	com.badlogic.gdx.graphics.Color color=com.badlogic.gdx.graphics.Color.WHITE;
	// MathUtils.random(3) returns 0 to 3 inclusive, so each of the four cases can be chosen.
	switch(MathUtils.random(3))
	{
	case 0: color=com.badlogic.gdx.graphics.Color.CORAL; break;
	case 1: color=com.badlogic.gdx.graphics.Color.FIREBRICK; break;
	case 2: color=com.badlogic.gdx.graphics.Color.SKY; break;
	case 3: color=com.badlogic.gdx.graphics.Color.ORANGE; break;
	}
return color;
}


}//end of class
