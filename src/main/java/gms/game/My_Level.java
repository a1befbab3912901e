/*
 * Abstract base for a level. It declares the per-frame, drawing, lifecycle and query methods each
 * level implements, and holds the state they share. Ball, racquet, brick counts, timer, level
 * effects and effect counters are static, so every level instance reads and writes the same values
 * and only the most recently built level's values are live. Brick bookkeeping is a countdown: a
 * level sets start_briks and num_briks to its total, Decrease_Break lowers num_briks, and
 * Check_End reports when it reaches zero.
 */
package gms.game;

import Effects.My_Level_Effect;
import Effects.My_Timer;

import Media.Media_2;

import Objects.My_Ball;
import Objects.My_Bonus;
import Objects.My_Racquet;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public abstract class My_Level {
	
  public int num_lives;
  public int lost_balls;
  public boolean ball_lost; 
  public static int num_level;
  public static int counter;
  public static int max_counter;
  public boolean assetloading;
  public static boolean effect_on;
  public int nomer_current_effect;
  public int num_brick_bonus;
  public static My_Ball ball;
  public static My_Racquet racquet;
  public static int num_briks;
  public static int start_briks;
  public Media_2 level_media;
  public static int bonus_ballx, bonus_bally, bonus_width;
  /**
   * Values 0–2 are the possible results for bonus type 10, and 10–13 are the possible results for
   * type 9, in Get_Effect(int).
   */
  public static final int COINPLUS = 0;
  public static final int LIVEPLUS = 1;
  public static final int WIDTHPLUS = 2;
  public static final int HARMLESS = 10;
  public static final int	BALLX = 11;
  public static final int   BALLy = 12;
  public static final int   WIDTHMINUS = 13;
  public int bonus;
  public static int edge;
  public Sprite dorsquare = new Sprite(MyGame.atlas.findRegion("dorangesquare"));
  
  public static My_Timer timer;
  public static Array<My_Level_Effect> levelEffects;
  public Array<My_Bonus> brick_bonus;
  public AssetManager level_assetManager;
  
  
  public abstract void CheckBall();
  
  public boolean Check_End(){
	 return (num_briks == 0);
  }
  
  public void Decrease_Break(){
	  num_briks--;
  }
  
  /**
   * Returns the starting total, not the bricks remaining.
   */
  public int Get_Nomer_Briks(){
	  return start_briks;
  }
  
  public void Start_New_Ball(){
	  ball_lost = false;
      // Vertical speed uses integer division: level 1 gives 6, level 4 gives 8, level 6 gives 9;
      // horizontal speed is always -2.
      ball = new My_Ball(new Vector2(400, 300),1,num_level);
      ball.SetupVel(new Vector2(-2.0F,num_level/2+6));
   }
  
  // maps a bonus type to the level effect it triggers
  public int Get_Effect(int effect){
	int myeffect = 0;  
	switch (effect) {
	// random(10) yields eleven values, 0..10. A 10 maps to WIDTHPLUS, a 1 to LIVEPLUS, and the
	// other nine leave COINPLUS. Type 9 maps to 10..13, and any other type maps to 0.
	case 10: {int x = MathUtils.random(10); if (x == 10) myeffect = WIDTHPLUS; else if (x == 1) myeffect = LIVEPLUS; } break;
	case 9: myeffect = MathUtils.random(3)+HARMLESS;
}
	return myeffect;	
  }
	 
  public abstract void New_Bonus(Vector2 position, int effect);
  
  public abstract void Start_Effect(int effect_id, int time);
  
  public abstract void Draw_Lives(SpriteBatch batch);
  
  public abstract void Update();
  
  public abstract void Draw(SpriteBatch batch, float deltaTime);
  
  public abstract void Exit();
  
  public abstract void Stop_Timer();

  public abstract int Get_Lost_Balls();
  
  public abstract boolean Check_Lost_All_Balls();
  
  public abstract boolean Lost_Ball();
  
  public abstract int Level_Nomer();
  
  public abstract int Get_Bonus_Coins();
  
  public abstract void Dispose();
  
  public abstract void Setup_Level(int level);
  
  public abstract void Stop_Sounds();
  
  public abstract int Get_Effect();
}
