/*
 * A monkey sits idle until Check_Monkey randomly wakes it. Draw then plays a 17-frame throw
 * animation, spawns one banana through My_Monkey_Level partway through, and puts the monkey back
 * to sleep while clearing the level's is_shooting flag. A 2-by-3 grid of bricks is drawn over the
 * monkey. Once num_breaks is zero the monkey becomes unavailable and is drawn as its static
 * picture from then on.
 */
package Objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;
import gms.game.My_Monkey_Level;

public class My_Monkey extends My_Object {

	private int num_of_sprites;
	private TextureRegion[] textureRegionsT;
	public boolean is_avail;
	public boolean is_sleeping;
	private float time;
	private boolean flag; //банан уже брошен в текущем цикле анимации
	private int num_of_frames;
	private int dx;
	/**
	 * Vertical offset of the brick grid. dx keeps its default of 0, so the brick columns start at
	 * the monkey's x.
	 */
	private int dy = -14;

	public My_Monkey(Vector2 position) {
		super(position);
		
		// Static picture, shown only once is_avail is false.
		this.img = new Sprite(MyGame.atlas.findRegion("monk1"));
		mby = 2;
		mbx = 3;
		this.is_avail = true;
		this.is_sleeping = true;
		time = 0;
		flag=false;
		
		num_of_sprites = 17; 
		anim_img = new Sprite[num_of_sprites]; 
		anim_img[0] = new Sprite(MyGame.atlas.findRegion("monk2"));
		anim_img[1] = new Sprite(MyGame.atlas.findRegion("monk3"));
		anim_img[2] = new Sprite(MyGame.atlas.findRegion("monk4"));
		anim_img[3] = new Sprite(MyGame.atlas.findRegion("monk5"));
		anim_img[4] = new Sprite(MyGame.atlas.findRegion("monk6"));
		anim_img[5] = new Sprite(MyGame.atlas.findRegion("monk7"));
		anim_img[6] = new Sprite(MyGame.atlas.findRegion("monk8"));
		anim_img[7] = new Sprite(MyGame.atlas.findRegion("monk9"));
		anim_img[8] = new Sprite(MyGame.atlas.findRegion("monk10"));
		anim_img[9] = new Sprite(MyGame.atlas.findRegion("monk11"));
		anim_img[10] = new Sprite(MyGame.atlas.findRegion("monk12"));
		anim_img[11] = new Sprite(MyGame.atlas.findRegion("monk13"));
		anim_img[12] = new Sprite(MyGame.atlas.findRegion("monk14"));
		anim_img[13] = new Sprite(MyGame.atlas.findRegion("monk15"));
		anim_img[14] = new Sprite(MyGame.atlas.findRegion("monk16"));
		anim_img[15] = new Sprite(MyGame.atlas.findRegion("monk17"));
		anim_img[16] = new Sprite(MyGame.atlas.findRegion("monk18"));
		TextureRegion[] map = {anim_img[0], anim_img[1], anim_img[2],  anim_img[3],  anim_img[4],  anim_img[5],
				anim_img[6], anim_img[7], anim_img[8],  anim_img[9],  anim_img[10], anim_img[11], 
				anim_img[12], anim_img[13], anim_img[14],  anim_img[15],   anim_img[16]};

        // Each frame lasts 0.03 s. The map array keeps the frames, which matters because
        // Set_Animation replaces anim_img with a fresh empty array.
        Set_Animation(num_of_sprites, map, 0.03f);
		textureRegionsT = map;
		num_of_frames = 17;
		// The box and the bricks below use the constructor argument, which, unlike the position
		// field, lacks the START_POINT offsets.
		box.x = position.x;
		box.y = position.y;
		
		//маленькая коробка от хитбокса
		box.width = 110;
		box.height =160;

		break_massiv = new My_Break[mby][mbx];
		for(int i = 0; i<mby; i++ ){
			for(int j=0; j<mbx; j++){
				
				// Row 0 bricks get 99 and are left out of num_breaks, so only the three row-1
				// bricks count. Example: j=2, i=1 puts a brick at x+72, y-14+110 = y+96.
				if(i==0){
				break_massiv[i][j] = new My_Break(new Vector2(dx+position.x+j*36,position.y+dy+i*110), 99);	
				}				
				else{
					break_massiv[i][j] = new My_Break(new Vector2(dx+position.x+j*36,position.y+dy+i*110), 1);
					num_breaks+=break_massiv[i][j].health;
				}
				break_massiv[i][j].Set_Color(My_color.GetRandomColor());
				break_massiv[i][j].box.x = break_massiv[i][j].position.x;
				break_massiv[i][j].box.y = break_massiv[i][j].position.y;
			}
		}
		
	}
	
	@Override
	public void Draw(SpriteBatch batch1)
    {
		
		// The sleeping frame is monk18, the animation's last picture, drawn with the same -32 x
		// shift as the animation so the switch between them does not jump.
		if(this.is_sleeping == true && this.is_avail == true){
			batch1.draw(MyGame.atlas.findRegion("monk18"),  position.x-32, position.y);
			
		}
		else if(this.is_avail == false){
			batch1.draw(this.img, position.x, position.y);
		}
		else{
			// time advances only while the throw plays and goes back to 0 when it ends. At 0.03 s
			// a frame, the end test fires at 16 × 0.03 = 0.48 s and the banana at frame 10, about
			// 0.30 s.
			time += Gdx.graphics.getDeltaTime();
			
			batch1.draw((TextureRegion) this.animation.getKeyFrame(time), position.x-32, position.y);
			// The end is counted from time, as the looping animation's frame index wraps, so a long
			// frame that passes the last picture still ends the throw. One that passes the tenth
			// but not the last still throws the banana.
			if((int)(time / this.animation.getFrameDuration()) >= num_of_frames-1){
				is_sleeping = true;//чтобы остановить спрайт
				time = 0;
				My_Monkey_Level.is_shooting = false;
				flag = false;
			}
			// flag stops a banana being added on every frame from index 10 on; it is cleared only
			// when the throw ends.
			if(this.animation.getKeyFrameIndex(time) >= 10 && flag == false ){ 
				My_Monkey_Level.Add_Banan(new Vector2(position.x+32, position.y+16));
				flag=true;
			}
			
		}
		for(int i = 0; i<mby; i++ ){
			for(int j=0; j<mbx; j++){
				if(break_massiv[i][j].Check_Alive()){
					break_massiv[i][j].Draw(batch1);
				
				}
			}
		}
		// Checked after drawing, so the frame where the count is zero still shows the animated or
		// sleeping picture.
		if(this.num_breaks == 0){
			this.is_avail=false;
		}
    }
	
	/**
	 * Wakes the monkey with odds of 1 in 201, since MathUtils.random(200) returns 0 to 200
	 * inclusive. It does so only while the monkey is sleeping and available and creatures_need is
	 * false. A true return means the throw has just started.
	 */
	public boolean Check_Monkey(boolean creatures_need){
		if(MathUtils.random(200) == 10	&& this.is_sleeping && this.is_avail && creatures_need == false){
			this.is_sleeping = false;
			return true;
		}
		return false;
	}


}
