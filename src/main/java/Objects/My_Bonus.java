/*
 * A falling, animated bonus pick-up whose `effect` type decides whether it shows as good or bad,
 * plus a short "+" or "-" marker animation for when it is taken. `Draw_Goal` counts frames in
 * `delt` and raises `end` when the marker animation finishes.
 */
package Objects;

import Screens.PlayScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Bonus extends My_Object{
	/**
	 * Effect codes matching the `bonus` values set in `My_Break`.
	 */
	private final int POSITIV = 10;
	private final int NEGATIV = 9;
	public boolean start, end, start_effect, end_effect;
	private int delt;
	private String goal;
	public int effect;
	
	public My_Bonus(Vector2 pos, int type){
		super(pos);
		// Falls at 2 to 4 pixels per update, chosen once.
		SetupVel(new Vector2(0, -2 - MathUtils.random(2)));
		anim_img = new Sprite[2];
		anim_img[0] = new Sprite(MyGame.atlas.findRegion("bonus1"));
		anim_img[1] = new Sprite(MyGame.atlas.findRegion("bonus2"));
		// Two frames alternating every 0.06 seconds.
		Set_Animation(2, new TextureRegion[] {anim_img[0], anim_img[1]} , 0.06f);
		box.width = 48;
		box.height = 18;
		
		start = false;
		end = false;
		start_effect = false;
		end_effect = false;
		delt = 0;
		goal = "";
		effect = type;
		
	}
	
	//-----Анимация бонуса и спрайты +, -----
	@Override
	public void Draw(SpriteBatch sb, float time){

		// On levels below 4 the colour reveals the type, green for positive and red otherwise;
		// from level 4 every bonus is magenta, so the player can't tell them apart.
		if (PlayScreen.level.num_level < 4) {
			if (effect == POSITIV)
				sb.setColor(Color.GREEN);
			else
				sb.setColor(Color.RED);
		} else
			{sb.setColor(Color.MAGENTA);}
		sb.draw(((TextureRegion)animation.getKeyFrame(time)), position.x, position.y);
		sb.setColor(Color.WHITE);
	}
	
	
	//Рисование спрайта действия бонуса
		public void Draw_Goal(SpriteBatch sb, Vector2 orig, int goal){
			// Uses the `goal` parameter, not the field of the same name.
			switch (goal) {
			case POSITIV:
				sb.draw(MyGame.atlas.findRegion("plus"), 
				orig.x + delt, orig.y + delt);
			break;
			
			case NEGATIV:
					sb.draw(MyGame.atlas.findRegion("minus"),
					orig.x + delt, orig.y + delt);
			break;
			}
			
			// The marker drifts 1 pixel up and right per call; after it is drawn at offsets 0
			// through 20, the next increment passes 20, resets `delt` and sets `end`.
			delt ++;
			if (delt > 20) {
				delt = 0;
				end = true;
			}
		}
	
//-----Активация бонуса--------------------------
public void Activate(int who){}
	
}
