/*
 * Plays a closing sequence that reveals eleven images one step at a time, timed by counting frames
 * in update. After the last step it plays a sound once and shows the tobe text. render draws the
 * current step before update advances it, so each new step appears on the next frame. A touch
 * returns to the menu only once the last step is reached.
 */
package Screens;

import Objects.My_Image;
import Objects.My_String;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import gms.game.MyGame;

public class EndScreen implements Screen
{
	private MyGame game;
	private Stage stage;
	/**
	 * Images 0-7 are centered on MidPoint by offsetting half their size, e.g. 256x384 at
	 * -128,-192. The fon4 frames at 0-4 and the chests at 5-7 grow step by step, and 8-10 are
	 * signs above, left and right of the chest.
	 */
	private My_Image[] image=new My_Image[11];
	private int[] massiv=new int[11];
	private int counter,current,max;
	private boolean is_end;
	public EndScreen(MyGame game)
	{
		this.game=game;
		stage=new Stage(new FitViewport(MyGame.GameWidth, MyGame.GameHeight));
        Gdx.input.setInputProcessor(stage);
        // counter counts frames toward max. The first step waits until counter passes 100, i.e.
        // 101 frames; later steps take 61 frames because max then drops to 60.
        counter=0;
        current=0;
        max=100;
        is_end=false;
		image[0]=new My_Image("fon4",new Vector2(MyGame.MidPoint.x-128,MyGame.MidPoint.y-192),256,384);
		image[1]=new My_Image("fon4",new Vector2(MyGame.MidPoint.x-228,MyGame.MidPoint.y-292),456,584);
		image[2]=new My_Image("fon4",new Vector2(MyGame.MidPoint.x-328,MyGame.MidPoint.y-392),656,784);
		image[3]=new My_Image("fon4",new Vector2(MyGame.MidPoint.x-428,MyGame.MidPoint.y-492),856,984);
		image[4]=new My_Image("fon4",new Vector2(MyGame.MidPoint.x-628,MyGame.MidPoint.y-692),1256,1384);
		image[5]=new My_Image("chest",new Vector2(MyGame.MidPoint.x-47,MyGame.MidPoint.y-45),95,90);
		image[6]=new My_Image("chest",new Vector2(MyGame.MidPoint.x-95,MyGame.MidPoint.y-90),190,181);
		image[7]=new My_Image("chest",new Vector2(MyGame.MidPoint.x-140,MyGame.MidPoint.y-135),280,270);
		image[8]=new My_Image("znak",new Vector2(MyGame.MidPoint.x-64,MyGame.MidPoint.y+165),128,200);
		image[9]=new My_Image("znak",new Vector2(MyGame.MidPoint.x-300,MyGame.MidPoint.y-135),128,200);
		image[10]=new My_Image("znak",new Vector2(MyGame.MidPoint.x+140,MyGame.MidPoint.y-135),128,200);
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		MyGame.batch.begin();
		Draw(MyGame.batch,current); 
		if (is_end)
			MyGame.font40_Orange.draw(MyGame.batch,""+My_String.tobe, 150,100);
		MyGame.batch.end();
		update();
	}

	public void handleInput()
	{
		// Touches are ignored until current reaches 10, the final step.
		if (Gdx.input.justTouched())
			if (current==10)
				game.setScreen(new MenuScreen(game));
	}
	
	public void update()
	{
		handleInput();
		if(current<10)
		{
			counter++;
			if(counter>max)
			{
				counter=0;
				max=60;
				current++;
				MyGame.media.playSound("click2.ogg");
			}
		} else if (!is_end) //после последней картинки один раз звучит смех и появляется надпись
		{
			MyGame.media.playSound("smeh1.ogg");
			is_end=true;
		}
	}

	@Override
	public void show(){}

	@Override
	public void resize(int width, int height){}

	@Override
	public void pause(){}

	@Override
	public void resume(){}

	@Override
	public void hide(){stage.dispose();}

	@Override
	public void dispose()
	{
		game.dispose();
		stage.dispose();
	}

	/**
	 * Steps 0-7 show one image alone; from step 8 the largest chest (image 7) stays drawn and the
	 * signs pile up, so step 10 shows the chest and all three signs.
	 */
	private void Draw(SpriteBatch sb,int cur)
	{
		switch(cur)
		{
		case 0:
			image[cur].Draw(sb);
			break;
		case 1:
			image[cur].Draw(sb);
			break;
		case 2:
			image[cur].Draw(sb);
			break;
		case 3:
			image[cur].Draw(sb);
			break;
		case 4:
			image[cur].Draw(sb);
			break;
		case 5:
			image[cur].Draw(sb);
			break;
		case 6:
			image[cur].Draw(sb);
			break;
		case 7:
			image[cur].Draw(sb);
			break;
		case 8:
			image[7].Draw(sb);
			image[cur].Draw(sb);
			break;
		case 9:
			image[7].Draw(sb);
			image[8].Draw(sb);
			image[cur].Draw(sb);
			break;
		case 10:
			image[7].Draw(sb);
			image[8].Draw(sb);
			image[9].Draw(sb);
			image[cur].Draw(sb);
			break;
		}
	}
}
