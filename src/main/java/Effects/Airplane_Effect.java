/*
 * Runs the biplane pass: a plane flies left from x 1200, plays its engine sound once it is on
 * screen, and laughs while it crosses x 200 to 320. From level 4 up it also drops a bomb there,
 * with a flower following it. A bomb that reaches the racquet freezes it and starts a 3-second
 * timer shown beside it. Once the plane passes x -512 it is moved back to 1200 and
 * My_Level.effect_on is cleared. Is_On reports key[0], which this class only ever clears.
 */
package Effects;

import Objects.My_Object;
import Objects.My_Racquet;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;
import gms.game.My_Level;

public class Airplane_Effect extends My_Effect
{
public Airplane_Effect(float Speed)
{
//number of objects used for this effect is 3
//key[0] - show object on screen;
//key[1] - show bomb object;
is_available=true;
num_objects=3;
object=new My_Object[num_objects];
key[0]=false; key[1]=false; current_key=0; max_key=4; key_counter=0;
onscreen=false;
//biplane
object[0]=new My_Object(new Vector2(1200,850));
object[0].is_available=true;
object[0].SetupVel(new Vector2(-MyGame.SCALE_GAME*Speed,0));
TextureRegion airplaneT[] = new TextureRegion[2];
airplaneT[0]=new Sprite(MyGame.atlas.findRegion("airplane1"));
airplaneT[1]=new Sprite(MyGame.atlas.findRegion("airplane2"));
object[0].Set_Animation(2, airplaneT,0.09f);

//bomb
object[1]=new My_Object(new Vector2(1000,0));
// Speed 2 gives a bomb velocity of -5 on y, against -2 times SCALE_GAME on x for the plane.
object[1].vel.y=-(3+Speed);
object[1].img=new Sprite(MyGame.atlas.findRegion("bomb")); 
// The 48 by 48 box is what gets tested against the racquet; Update moves it along with the bomb.
object[1].box=new Rectangle();
object[1].box.height=48f; object[1].box.width=48f;

//flower
object[2]=new My_Object(new Vector2(1200,800));
object[2].is_available=true;
object[2].SetupVel(new Vector2(-1*MyGame.SCALE_GAME*1f,0));
TextureRegion FlowerT[] = new TextureRegion[3];
FlowerT[0]=new Sprite(MyGame.atlas.findRegion("f1"));
FlowerT[1]=new Sprite(MyGame.atlas.findRegion("f2"));
FlowerT[2]=new Sprite(MyGame.atlas.findRegion("f3"));
object[2].Set_Animation(3, FlowerT,0.09f);
}

public void Draw_Effect(SpriteBatch batch, float dt)
{
object[0].Draw(batch,dt);
// The bomb and the flower are drawn only during a drop, and only until the bomb falls below -48,
// its own height.
if(key[1])
if(object[1].position.y>-48)
	{
	object[1].Draw(batch);
	object[2].Draw(batch,dt);
	}
}

public boolean Is_On(){if(key[0]) return true; else return false;}

public void Check_Key(int k){}

public void Update()
{
//here should update screen for airplane object
object[0].Update_Pos();
		// onscreen latches, so the engine sound starts once per pass rather than on every frame.
		if(object[0].position.x<MyGame.GameWidth)
			if(!onscreen)
			{
			//airplane sound
			if(MyGame.sound_on)MyGame.media.playSound("airplane1.ogg");
			onscreen=true;
			}
		// The sound is stopped from x -256 on, but the plane is reset only past -512.
		if(object[0].position.x<-256)
			{
			if(MyGame.sound_on)MyGame.media.stopSound("airplane1.ogg");
			if(object[0].position.x<-512)
				{
				object[0].position.x=1200;
				key[0]=false;
				My_Level.effect_on=false;
				// Back off screen: the next pass plays the engine again and may drop or laugh.
				onscreen=false;
				key[1]=false;
				}
			}
		// The drop window is 200 < x < 320 while no drop is active. Setting key[1] closes the
		// window, so the bomb and laugh fire once per pass.
		if(object[0].position.x<320)
			if(!key[1])
			if(object[0].position.x>200)
				{
				if(My_Level.num_level>3)
					{
					key[1]=true; 
					object[1].position.x=object[0].position.x+40;
					object[1].position.y=object[0].position.y+24;
					//Bomb
					if(MyGame.sound_on)MyGame.media.playSound("bomb.ogg");
					}
				if(MyGame.sound_on){key[1]=true;MyGame.media.playSound("smeh1.ogg");}
				}					
	//bomb effect
	if(key[1])
		if(My_Level.num_level>3)
		{
		// The bomb moves only from level 4 up, and the flower is pinned 32 up and right of it.
		object[1].Update_Pos();
		object[1].box.x=object[1].position.x;
		object[1].box.y=object[1].position.y;
		//flower object chase bomb
		object[2].position.x=object[1].position.x+32;
		object[2].position.y=object[1].position.y+32;
		}
	// Falling below -40 ends the drop before the -48 draw cutoff is reached.
	if(object[1].position.y<-40)
		{
		key[1]=false;
		MyGame.media.stopSound("bomb.ogg");
		}
	if(object[1].box.overlaps(My_Level.racquet.box))
		{
		// Overlap is tested every update. The key[1] guard makes a bomb freeze the racquet only
		// during a live drop, and only once.
		if(key[1])
			{ 
			key[1]=false;
			MyGame.media.stopSound("bomb.ogg");
			My_Level.racquet.condition=My_Racquet.FROZEN;
			My_Level.timer=new My_Timer(new Vector2(My_Level.racquet.position.x+My_Level.racquet.box.width,My_Level.racquet.position.y+60),3);
			My_Level.timer.Start();
			}
		}
}

public void Set_P(float X, float Y){}
		
public boolean Check_End(){return false;}


}//end of class
