package Effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts whole seconds down on a java.util.Timer thread. is_on turns false once the count reaches
 * 0.
 */
public class My_Timer
{

public volatile boolean is_on;
public Timer timer; 
public TimerTask timerTask;
private Vector2 position;
private float period;
private Color color;
private volatile int timeSeconds, max_period, counter;
public My_Timer()
{
max_period=0;
is_on=false;
}

public My_Timer(int t_max)
{
period=0.5f;
timeSeconds=0;
is_on=true;
max_period=t_max;
counter=0;//show to player time
timer = new Timer(true);
    timerTask = new TimerTask() 
	{
    public void run() 
	   {
	  	// Runs on the timer thread, not the render thread.
	  	max_period--;
	  	System.out.println(""+max_period);
	  	// A start value of 0 or less ends on the first tick.
	  	if(max_period<=0)
		  {
	  	  timer.cancel(); 
	  	  is_on=false;
		  }
	   }
	};
}

public My_Timer(Vector2 pos, int t_max)
{
period=0.5f;
timeSeconds=0;
is_on=true;
max_period=t_max;
counter=0;//show to player time
position=pos;//position where should show number of seconds(effects time)
timer = new Timer(true);
    timerTask = new TimerTask() 
	{
    public void run() 
	   {
	  	max_period--;
	  	System.out.println(""+max_period);
	  	if(max_period<=0)
		  {
	  	  timer.cancel(); 
	  	  is_on=false;
		  }
	   }
	};
}

public boolean End_Timer()
{
// A timer built without arguments is never on, so it reports ended at once.
if(is_on==false) return true;
else return false;
}

//draw number of seconds at screen so player could see how long time left
public void Draw(SpriteBatch batch)
{
if(is_on){
// position is set only by the Vector2 constructor.
MyGame.font40_blue.draw(batch,""+max_period,position.x,position.y);
}

}

public void Dispose()
{
// A timer built without arguments has no Timer to cancel.
if(timer!=null) timer.cancel();
}


public void Start()
{
// First tick comes after one second, then one per second. A cancelled Timer cannot be scheduled
// again.
timer.scheduleAtFixedRate(timerTask, 1000, 1000);
}


}
