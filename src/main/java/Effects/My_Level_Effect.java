package Effects;

import Screens.PlayScreen;

import gms.game.MyGame;
import gms.game.My_Level;

/**
 * Applies one bonus by code. Remove_Effect undoes it, and codes 0 and 1 have nothing to undo.
 */
public class My_Level_Effect
{
//0 - coin
//1 - extra life
//2 - wider racquet
//10- black ball, hard=0
//11- ball move left(right)
//12- ball get high speed
//13- narrower racquet
public int N_EFF;
private int mtime=0;
private float width_taken;//what code 13 took off the racquet, given back on removal
public My_Timer my_timer;

public My_Level_Effect(int eff,int t_eff)
{
N_EFF=eff;//number of effect that is on at the moment
// Start_Effect sets mtime before the timer is built. Codes 0 and 1 leave it 0, so no countdown
// starts.
Start_Effect(N_EFF);
my_timer=new My_Timer(mtime);//timer for how long last effect
if(mtime>0)my_timer.Start();
}


//set effect
public void Start_Effect(int eff)
{
	switch(eff)
	{
	case My_Level.COINPLUS: 
	MyGame.COINS++;
	if(MyGame.sound_on) MyGame.media.playSound("dzin.ogg");
	break;
	case My_Level.LIVEPLUS: 
	PlayScreen.level.num_lives++;
	// Lives are capped at 3.
	if(PlayScreen.level.num_lives>3)PlayScreen.level.num_lives=3;
	if(MyGame.sound_on) MyGame.media.playSound("sound1.ogg");
	break;
	case My_Level.WIDTHPLUS:  
	My_Level.bonus_width=100;
	// Remove_Effect subtracts the same 100 to undo this.
	My_Level.racquet.box.width+=My_Level.bonus_width;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");
	mtime=5;
	break;
	case My_Level.HARMLESS: 
	My_Level.ball.color=com.badlogic.gdx.graphics.Color.BLACK;
	My_Level.ball.hard=0;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");
	mtime=5;
	break;
	case My_Level.BALLX:
	My_Level.ball.bonus_vel.x=2;
	My_Level.ball.color=com.badlogic.gdx.graphics.Color.RED;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");
	mtime=6;
	break;
	case My_Level.BALLy: 
	My_Level.ball.bonus_vel.y=2;
	My_Level.ball.color=com.badlogic.gdx.graphics.Color.RED;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");
	mtime=6;
	break;
	case My_Level.WIDTHMINUS: 
	My_Level.bonus_width=-100;
	width_taken=My_Level.racquet.box.width;
	My_Level.racquet.box.width+=My_Level.bonus_width;
	// Floor of 32. Remove_Effect adds back only what was taken, so width 100 becomes 32 now and
	// 100 after removal.
	if(My_Level.racquet.box.width<32)My_Level.racquet.box.width=32;
	width_taken-=My_Level.racquet.box.width;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");	
	mtime=4;
	break;
	}
}

public void Remove_Effect(int eff)
{
	switch(eff)
	{
	case My_Level.COINPLUS: break;
	case My_Level.LIVEPLUS: break;
	case My_Level.WIDTHPLUS: My_Level.bonus_width=-100; 
	My_Level.racquet.box.width+=My_Level.bonus_width;	
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg"); break;
	case My_Level.HARMLESS: 
	My_Level.ball.color=com.badlogic.gdx.graphics.Color.WHITE;
	// hard is set to 1 no matter what it was before the effect.
	My_Level.ball.hard=1;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");
	break;
	case My_Level.BALLX: 
	My_Level.ball.bonus_vel.x=0;
	My_Level.ball.color=com.badlogic.gdx.graphics.Color.WHITE;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");
	break;
	case My_Level.BALLy: 
	My_Level.ball.bonus_vel.y=0;
	My_Level.ball.color=com.badlogic.gdx.graphics.Color.WHITE;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");
	break;
	case My_Level.WIDTHMINUS: 
	My_Level.bonus_width=100;
	My_Level.racquet.box.width+=width_taken;
	if(MyGame.sound_on) MyGame.media.playSound("sound2.ogg");
	break;
	}

}


}
