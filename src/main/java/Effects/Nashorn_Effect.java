/*
 * Runs a scripted scene in which a rhino and a second animated object walk left from the right
 * screen edge, turn around past START_POINT_X - 260 and walk back, with a dark grey brick shown on
 * the rhino during the return. Update moves both objects, drags the shared static brick along with
 * the rhino, then calls Check. Check flips both directions together, swaps the rhino's scale and
 * vertical offset by direction, and ends the effect through key[0] and My_Level.effect_on once the
 * rhino passes GameWidth again. Draw_Effect draws the brick only while the rhino moves right.
 */
package Effects;

import Objects.My_Break;
import Objects.My_Object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;
import gms.game.My_Level;

public class Nashorn_Effect extends My_Effect{

    /**
     * Public and static, so it is reachable without an effect instance and is replaced whenever a
     * new Nashorn_Effect is built.
     */
    public static My_Break brick; //кирпич, который везёт obj 0
    /**
     * Rhino and second-object frame lists are kept so Check can hand them to Change_Napr_Animation
     * on every turn.
     */
    private TextureRegion[] nashornT;
    private TextureRegion[] mausT;

    public Nashorn_Effect() {
        is_available = true;
        num_objects = 2;
        object = new My_Object[num_objects];

        //задаем параметры носорога
        object[0] = new My_Object(new Vector2(MyGame.GameWidth, 250));
        object[0].anim_img = new Sprite[5];
        object[0].anim_img[0] = new Sprite(MyGame.atlas.findRegion("nashorn1")); object[0].anim_img[0].flip(true,false);
        object[0].anim_img[1] = new Sprite(MyGame.atlas.findRegion("nashorn2")); object[0].anim_img[1].flip(true,false);
        object[0].anim_img[2] = new Sprite(MyGame.atlas.findRegion("nashorn3")); object[0].anim_img[2].flip(true,false);
        object[0].anim_img[3] = new Sprite(MyGame.atlas.findRegion("nashorn4")); object[0].anim_img[3].flip(true,false);
        object[0].anim_img[4] = new Sprite(MyGame.atlas.findRegion("nashorn5")); object[0].anim_img[4].flip(true,false);
        // Frames are scaled to half size, matching the 0.5 scale the rhino uses on its outward
        // walk.
        for(int i=0;i<5;++i) object[0].anim_img[i].scale(0.5f);
        TextureRegion[] textureRegions = new TextureRegion[]{
          object[0].anim_img[0],object[0].anim_img[1],object[0].anim_img[2],object[0].anim_img[3],object[0].anim_img[4]
        };
        object[0].Set_Animation(5,textureRegions,0.12f);
        nashornT = textureRegions;

        object[0].scale_x = 0.5f; object[0].scale_y = 0.5f;
        // Both objects start with speed -3, and this class only ever negates the two speeds
        // together, so they always face the same way.
        object[0].vel.x = -3;

        // The second object starts 200 to the right of the rhino, beyond the right screen edge.
        object[1] = new My_Object(new Vector2(object[0].position.x + 200, 250));
        object[1].anim_img = new Sprite[5];
        object[1].anim_img[0] = new Sprite(MyGame.atlas.findRegion("m1")); object[1].anim_img[0].setFlip(false,false);
        object[1].anim_img[1] = new Sprite(MyGame.atlas.findRegion("m2")); object[1].anim_img[1].setFlip(false,false);
        object[1].anim_img[2] = new Sprite(MyGame.atlas.findRegion("m3")); object[1].anim_img[2].setFlip(false,false);
        object[1].anim_img[3] = new Sprite(MyGame.atlas.findRegion("m4")); object[1].anim_img[3].setFlip(false,false);
        object[1].anim_img[4] = new Sprite(MyGame.atlas.findRegion("m5")); object[1].anim_img[4].setFlip(false,false);
        object[1].vel.x = -3;
        // Frames 0 to 4 and then 3 down to 1 form an 8-frame back-and-forth loop at 0.08 s per
        // frame.
        TextureRegion[] textureRegions1 = new  TextureRegion[]{
          object[1].anim_img[0],object[1].anim_img[1],object[1].anim_img[2],object[1].anim_img[3],object[1].anim_img[4],object[1].anim_img[3],object[1].anim_img[2],object[1].anim_img[1]
        };
        object[1].Set_Animation(8,textureRegions1,0.08f);
        mausT = textureRegions1;

        //добавляем кирпич носорогу
        brick = new My_Break(new Vector2(object[0].position.x + 36,object[0].position.y + 48),99); //тёмно-серый цвет
        // The brick starts 36 right of and 48 above the rhino's start point; this class never
        // changes its y, so it stays at that height.
        brick.Set_Color(Color.DARK_GRAY);
        // Only y is synced here; the hitbox x follows the rhino in Update.
        brick.box.y = brick.position.y;
          }


    @Override
    public void Draw_Effect(SpriteBatch batch, float stateTime) {
        // The brick is drawn after the rhino so it sits on top, and object[1] is drawn last, over
        // both.
        object[0].Draw(batch,stateTime);
        if(object[0].vel.x > 0) { //если проезжает к нам
            brick.Draw(batch);
        }
        object[1].Draw(batch,stateTime);
    }

    @Override
    public void Set_P(float x, float y) {

    }

    @Override
    public boolean Check_End()  {
        // Always false; the effect ends through key[0] and My_Level.effect_on inside Check
        // instead.
        return false;
    }

    @Override
    public void Update() {
        object[0].Update_Pos();
        if(object[0].vel.x > 0) {  //если проезжает к нам
            brick.position.x = object[0].position.x + 36; //позиция всегда одна и та же
            // The hitbox x must follow the position, or collisions would still use the brick's old
            // spot.
            brick.box.x = brick.position.x;
        }
        // Check runs after both moves, so turns and scale changes show from the next draw.
        object[1].Update_Pos();

        //проверяем выход за границы
        Check();
    }

    @Override
    public void Check_Key(int k) {

    }

    public void Check() {
     // Example: when the rhino at speed -3 drops below START_POINT_X - 260, its speed becomes +3,
     // its scale grows to 1 and the brick starts to be drawn.
     if(object[0].position.x < MyGame.START_POINT_X - 260) { //носорог вышел за левую границу, разворачиваем
         object[0].vel.x = -object[0].vel.x;
         object[0].Change_Napr_Animation(nashornT,5);
         object[1].vel.x = -object[1].vel.x;
         object[1].Change_Napr_Animation(mausT,5);
     }
        // The rhino starts exactly at GameWidth and this test is strict, so the start does not end
        // the effect; only the return trip pushes x past it, flipping both objects back to
        // leftward before switching the effect off.
        if(object[0].position.x > MyGame.GameWidth) {  //носорог вернулся за правую границу
            object[0].vel.x = -object[0].vel.x;
            object[0].Change_Napr_Animation(nashornT,5);
            object[1].vel.x = -object[1].vel.x;
            object[1].Change_Napr_Animation(mausT,5);
            //эффект закончен
            key[0] = false;
            My_Level.effect_on = false;
        }
        // Re-applied on every call: while walking away the rhino is half size and 30 lower, and
        // while walking back it is full size at its base height.
        if(object[0].vel.x < 0) { //если проезжает от нас
            object[0].scale_x = .5f; object[0].scale_y = 0.5f;
            object[0].delta.y = -30;
        }
        else {
            object[0].scale_x = 1f; object[0].scale_y = 1f;
            object[0].delta.y = 0;
        }
    }
}
