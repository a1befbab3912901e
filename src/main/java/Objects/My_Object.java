/*
 * Base game object holding a position, a velocity, a hit box, sprites, an optional looping
 * animation and a brick grid for subclasses. Constructors that take a position shift it by
 * MyGame.START_POINT_X/Y. Update_Pos moves the object by vel and re-syncs the box to the position.
 * The Draw overloads render the sprite, the current animation frame or a sub-rectangle of the
 * texture. Subclasses fill break_massiv and num_breaks and override Draw.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Object 
{
	public Vector2 position; //простая позиция левого нижнего угла объекта
	public Vector2 start_position;
	
	public Vector2 vel; 
	public float imgWidth;
	public float imgHeight;
	public float rotation;

	public float scale_x;
	public float scale_y;
	
	public Color color;
	public Sprite img, anim_img[];
	public TextureRegion textureRegion;
	public int width;
	public int height;
	public Rectangle box; //базовый хитбокс объекта
	
	public int 	num_frames; //количество анимационных изображений 
	
	public int mby; //сколько блоков по игреку и по иксу
	public int mbx;

	/**
	 * Values stored in napr.
	 */
	public final int LEFT = 1;
	public final int RIGHT = 2;

	public float originX;
	public float originY;
	
	public float midpoint;
	
	public Animation animation;
	
	public My_Break[][] break_massiv;
	
	public int num_breaks;
	public Vector2 delta = new Vector2(); //смещение при отрисовке
	
	public int napr;
	public boolean is_available;
	
	/**
	 * Leaves scale at 0 and color null, unlike the other constructors.
	 */
	public My_Object()
    {
        this.position = new Vector2();
        this.start_position = new Vector2();
        this.vel = new Vector2();
        this.box = new Rectangle();
        
        
    }
	
	public My_Object(Vector2 position)
    {
        this.position = new Vector2();
        this.start_position = new Vector2();
        this.vel = new Vector2();
        this.box = new Rectangle();
        
        // The shift applies only to the position field. Subclasses that set their box from the
        // argument get unshifted coordinates.
        this.position.x= position.x+MyGame.START_POINT_X;
        this.position.y=position.y+MyGame.START_POINT_Y;
        
        this.num_breaks = 0;      
        
        scale_x = 1;
    	scale_y = 1;
    	
    	color=Color.WHITE;
        
    	
       
    }

	public My_Object(Vector2 position, int imgWidth, int imgHeight, Sprite img)
    {
        this.position = new Vector2();
        this.start_position = new Vector2();
        this.vel = new Vector2();
        this.box = new Rectangle();
        this.delta = new Vector2();
        
        this.position.x= position.x+MyGame.START_POINT_X;
        this.position.y=position.y+MyGame.START_POINT_Y;
        
        this.img = img;
        
        this.width = imgWidth;
        this.height = imgHeight;
        // The box starts at the unshifted argument with the given size, and it moves onto the
        // shifted position at the first Update_Pos.
        this.box.x = position.x;
        this.box.y = position.y;
        this.box.width = imgWidth;
        this.box.height = imgHeight;
        this.num_breaks = 0;
        
        scale_x = 1;
        scale_y = 1;
        
        originX = img.getOriginX();
        originY = img.getOriginY();
        
        color=Color.WHITE;
        
        
    }
    
	public My_Object(Vector2 position, String regionname)
    {
        this.position = new Vector2();
        this.start_position = new Vector2();
        this.vel = new Vector2();
        this.box = new Rectangle();
        this.delta = new Vector2();
        
        this.position.x= position.x+MyGame.START_POINT_X;
        this.position.y=position.y+MyGame.START_POINT_Y;
        // The box size stays 0 here; callers such as My_Racquet set it.
        this.img = new Sprite(MyGame.atlas.findRegion(regionname));
        
        this.num_breaks = 0;
        scale_x = 1;
        scale_y = 1;
        
        this.box.x = position.x;
        this.box.y = position.y;
        
        
        originX = this.img.getOriginX();
        originY = this.img.getOriginY();

        
        color = Color.WHITE;
        
       
    }
	
	/**
	 * Copies the components, so the held vector is never replaced and later changes to the
	 * argument do not carry over.
	 */
	public void SetupVel(Vector2 velocity)
	{
		this.vel.x=velocity.x;
		this.vel.y=velocity.y;
	}

	/**
	 * Sets the position without the START_POINT shift and without moving the box.
	 */
	public void SetupPosition(Vector2 position)
	{
		this.position.x=position.x;
		this.position.y=position.y;
	}
	
	/**
	 * Adds vel once per call, not scaled by frame time, then puts the box back onto the position.
	 */
	public void Update_Pos()
	{
		this.position.x+=this.vel.x;
        this.position.y+=this.vel.y;
        
        this.box.x = position.x;
        this.box.y = position.y;
        
	}
	
	public void Draw(SpriteBatch batch1)
    {
        // Scale and rotation act around the sprite's own origin. delta shifts only the drawn
        // image, not the box.
        batch1.draw(this.img,this.position.x+this.delta.x, this.position.y+this.delta.y, this.img.getOriginX(),this.img.getOriginY(),this.img.getWidth(), this.img.getHeight(), this.scale_x, this.scale_y, this.rotation);
    }
	
	
	
	public void Draw(SpriteBatch batch1, float statetime)
    {
		
		
		// Needs Set_Animation first. In LOOP mode a statetime past one cycle wraps back to frame
		// 0.
		batch1.draw((TextureRegion) this.animation.getKeyFrame(statetime), this.position.x, this.position.y);
    	
    }
	
	public void Draw(SpriteBatch batch1, int sx, int sy, int width_part, int height_part)
    {
		//отрисовка части текстуры изображения
        
        Texture t = img.getTexture(); 
        TextureRegion textureRegion = new TextureRegion(t);   
        // sx and sy are offsets inside the sprite's region of the texture. width_part and
        // height_part give both the source size and the drawn size, so the part is drawn unscaled.
        batch1.draw(t,    this.position.x+this.delta.x, this.position.y+this.delta.y, this.img.getRegionX()+sx, this.img.getRegionY()+sy,   width_part, height_part);

    }
	
	/**
	 * Replaces anim_img with an empty array of num_frames slots, so callers keep their frames
	 * through map. Each frame lasts duration seconds.
	 */
	public void Set_Animation(int num_frames, TextureRegion[] map, float duration){
		this.num_frames = num_frames;
		this.anim_img = new Sprite[num_frames];
		this.animation = new Animation<TextureRegion>(duration, map);
		this.animation.setPlayMode(Animation.PlayMode.LOOP);
	}
	
	/**
	 * Flips each of the first num_frames regions horizontally in place. A flip toggles, so a
	 * second call restores them; Set_Napr_Left does the same.
	 */
	public void Change_Napr_Animation(TextureRegion[] nap, int num_frames){
		for(int i=0; i<num_frames; i++){
			nap[i].flip(true, false);
		}
	}
	
	public void Set_Napr_Left(TextureRegion[] nap, int num_frames){
		for(int i=0; i<num_frames; i++){
			nap[i].flip(true, false);
		}
	}
	
	public boolean Is_Animation_Finished(float time, int num_frames){
		if((this.animation.getKeyFrameIndex(time)) == (num_frames)){
			return true;
		}
		return false;
	}
	
	
	

	
	

}
