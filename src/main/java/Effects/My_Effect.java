/*
 * Base for animated level effects: subclasses fill the shared object array and the three key
 * flags, advance them in Update and render them in Draw_Effect.
 */
package Effects;

import Objects.My_Object;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class My_Effect
{
public int num_objects, current_key, max_key, key_counter;
public boolean is_available, is_end, onscreen;
public boolean[] key=new boolean[3];
public My_Object[] object;

public abstract void Draw_Effect(SpriteBatch batch, float dt);
public abstract void Check_Key(int k);
public abstract void Update();
public abstract void Set_P(float X, float Y);
public abstract boolean Check_End();

}//end of class
