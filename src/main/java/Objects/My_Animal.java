/*
 * Builds a walking animal from texture atlas frames, with a grid of coloured bricks riding on its
 * back. Set_Img sets the frames, frame timing, hitbox size, grid size (mbx columns by mby rows)
 * and brick offsets for a named animal. The main constructor runs it first, then allocates the
 * grid from those sizes, and Draw moves each live brick to the animal's current position every
 * frame, shifted by walking direction. DrawWithotBriks draws the animal alone.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import gms.game.MyGame;

public class My_Animal extends My_Object {

    private int num_of_sprites;
    private int num_of_frames;
    private Color mcolor;
    private int delta_x; //пропуск откуда рисовать массив кирпичей
    private int delta_y;
    /**
     * Frame list stored by Set_Img and reused whenever the walking direction flips.
     */
    private TextureRegion[] textureRegionsT;
    //параметры для 2 целевых состояний
    private int dx1,dx2;
    /**
     * dx1 is the brick offset used while moving left; dx2 is used while moving right and keeps its
     * default 0, as this class never assigns it.
     */
    private int dy1,dy2;


    public My_Animal(Vector2 p, Vector2 v, String napr, String type) {
        super(p);
        SetupVel(v);

        //пустой тип - случайное животное
        if(type == "") Set_Random_Animal();
        else Set_Img(type);


        if(napr == "LEFT") { //если нужно перевернуть
          Set_Napr_Left(textureRegionsT,num_of_sprites);
        }

        //сдвигаем хитбокс
        this.box.x = p.x ;this.box.y = p.y;
        // The grid has to be allocated after the image setup, because mby and mbx come from it; a
        // Nashorn gives 2 rows of 3.
        break_massiv = new My_Break[mby][mbx];
        for(int i=0;i<mby;i++) {
            for(int j=0;j<mbx;j++) {
                //кирпичи над животным
                break_massiv[i][j] = new My_Break(new Vector2(p.x + 28 + j*36,p.y + 96 + i*24),1);
                // These start positions are temporary, because Draw moves every live brick before
                // drawing it.
                break_massiv[i][j].Set_Color(My_color.GetRandomColor());
                // num_breaks adds up the health of every brick, so a Nashorn's six bricks of
                // health 1 add 6.
                num_breaks += break_massiv[i][j].health;
            }
        }

    }

    /**
     * Builds a bare object without frames or a brick grid.
     */
    public My_Animal() {
        super();
    }

    @Override
    public void Draw(SpriteBatch batch, float stateTime) {
        //смещение массива кирпичей зависит от направления
        if(vel.x < 0) delta_x = dx1; else delta_x = dx2;

        // Tints the frame with this animal's colour, then resets to white so later batch draws are
        // not tinted.
        batch.setColor(color);
        batch.draw((TextureRegion) animation.getKeyFrame(stateTime), position.x, position.y);
        batch.setColor(Color.WHITE);

        for(int i=0;i<mby;i++) {
            for(int j=0;j<mbx;j++) {
                //проверим не взорвался ли он?
                if(break_massiv[i][j].Check_Alive()) {
                    // Dead bricks are neither moved nor drawn. Example: a Nashorn walking left has
                    // delta_x 24, so column j = 2 lands at position.x + 24 + 20 + 72 = position.x
                    // + 116, and row i = 1 at position.y + 40 + 24.
                    break_massiv[i][j].position.x = delta_x + 20 + position.x + j*36;
                    break_massiv[i][j].box.x = break_massiv[i][j].position.x;
                    break_massiv[i][j].position.y = position.y + delta_y + i*24;
                    break_massiv[i][j].box.y = break_massiv[i][j].position.y;
                    break_massiv[i][j].Draw(batch);
                }

            }
        }
    }

    /**
     * Unlike Draw, it does not place the bricks, so they stay where the last Draw left them.
     */
    public void DrawWithotBriks(SpriteBatch batch, float stateTime) {
        //смещение массива кирпичей зависит от направления
        if(vel.x < 0) delta_x = dx1; else delta_x = dx2;

        batch.setColor(color);
        batch.draw((TextureRegion) animation.getKeyFrame(stateTime), position.x, position.y);
        batch.setColor(Color.WHITE);
    }

    public void Set_Random_Animal()
    {
        // random(1) returns 0 or 1, so each of the two animals is equally likely.
        int e = MathUtils.random(1);
        switch (e) {
            case 0: Set_Img("Nashorn"); break;
            case 1: Set_Img("Zebra"); break;

        }
    }

    public void Change_Napr()
    {
        // Uses the frames and sprite count stored by Set_Img.
        Change_Napr_Animation(textureRegionsT,num_of_sprites);
    }


    public void Set_Img(String s) {
        if (s == "Nashorn") {
            num_of_sprites = 5;
            anim_img = new Sprite[num_of_sprites];
            anim_img[0] = new Sprite(MyGame.atlas.findRegion("nashorn1"));
            anim_img[1] = new Sprite(MyGame.atlas.findRegion("nashorn2"));
            anim_img[2] = new Sprite(MyGame.atlas.findRegion("nashorn3"));
            anim_img[3] = new Sprite(MyGame.atlas.findRegion("nashorn4"));
            anim_img[4] = new Sprite(MyGame.atlas.findRegion("nashorn5"));
            //кадры туда и обратно
            TextureRegion[] textureRegions = new  TextureRegion[]{
              anim_img[0],anim_img[1],anim_img[2],anim_img[3],anim_img[4],
              anim_img[3],anim_img[2],anim_img[1],
            };
            // Frames 0 to 4 and then 3 down to 1 make an 8-frame loop that flows back into frame
            // 0.
            Set_Animation(8,textureRegions,0.15f);
            textureRegionsT = textureRegions;
            // dx1 = 24 moves the two-row brick grid 24 further right while the animal walks left.
            num_of_frames = 8; num_of_sprites = 5; mby = 2; mbx = 3; dx1 = 24;
            //size
            box.width = 160; box.height = 100;
            delta_y = 40;
        }
        else if(s == "Zebra")
        {
            num_of_sprites = 4;
            anim_img = new Sprite[num_of_sprites];
            anim_img[0] = new Sprite(MyGame.atlas.findRegion("zebra1"));
            anim_img[1] = new Sprite(MyGame.atlas.findRegion("zebra2"));
            anim_img[2] = new Sprite(MyGame.atlas.findRegion("zebra3"));
            anim_img[3] = new Sprite(MyGame.atlas.findRegion("zebra4"));
            // One row of three bricks; dx1 is not set here, so left and right offsets are both 0.
            mbx = 3; mby = 1;
            TextureRegion[] textureRegions = new  TextureRegion[]{
              anim_img[0],anim_img[1],anim_img[2],anim_img[3],
            };
            Set_Animation(4,textureRegions,0.09f);
            textureRegionsT = textureRegions;
            num_of_frames = 4;
            num_of_sprites = 4;
            //size
            box.width = 160; box.height = 100;
            delta_y = 40;
        }
        else if(s == "Snake")
        {
            num_of_sprites = 4;
            anim_img = new Sprite[num_of_sprites];
            anim_img[0] = new Sprite(MyGame.atlas.findRegion("snake1"));
            anim_img[1] = new Sprite(MyGame.atlas.findRegion("snake2"));
            anim_img[2] = new Sprite(MyGame.atlas.findRegion("snake3"));
            anim_img[3] = new Sprite(MyGame.atlas.findRegion("snake4"));
            mbx = 3; mby = 1;
            TextureRegion[] textureRegions = new  TextureRegion[]{
                    anim_img[0],anim_img[1],anim_img[2],anim_img[3],anim_img[2],anim_img[1]
            };
            Set_Animation(6,textureRegions,0.18f);
            textureRegionsT = textureRegions;
            num_of_frames = 6;

            //COLOR
            int f  = MathUtils.random(5);
            switch (f) {
                case 0: {this.color = Color.ORANGE;  break;}
                case 1: {this.color = Color.RED; break;}
                case 2: {this.color = Color.SKY;break;}
                case 3: {this.color = Color.YELLOW;break;}
                case 4: {this.color = Color.GREEN;break;}
                case 5: {this.color = Color.PINK;break;}
            }

            //size
            box.width = 160; box.height = 64;
            // The snake has a flatter hitbox, with its bricks only 10 above its base.
            delta_y = 10;
        }
        else if(s == "Behemot")
        {
            num_of_sprites = 6;
            anim_img = new Sprite[num_of_sprites];
            anim_img[0] = new Sprite(MyGame.atlas.findRegion("beh1"));
            anim_img[1] = new Sprite(MyGame.atlas.findRegion("beh2"));
            anim_img[2] = new Sprite(MyGame.atlas.findRegion("beh3"));
            anim_img[3] = new Sprite(MyGame.atlas.findRegion("beh4"));
            anim_img[4] = new Sprite(MyGame.atlas.findRegion("beh5"));
            anim_img[5] = new Sprite(MyGame.atlas.findRegion("beh6"));
            TextureRegion[] textureRegions = new  TextureRegion[]{
              anim_img[0],anim_img[1],anim_img[2],anim_img[3],anim_img[4],anim_img[5],
              anim_img[4],anim_img[3],anim_img[2],anim_img[1]
            };
            // Frames 0 to 5 and then 4 down to 1 give a 10-frame back-and-forth loop.
            Set_Animation(10,textureRegions,0.12f);
            textureRegionsT = textureRegions;
            num_of_frames = 10; num_of_sprites = 6; mby = 2; mbx = 3; dx1 = 24;
            //size
            box.width = 150; box.height = 110;
            delta_y = 40;
        }
        else if(s == "Krok")
        {
            num_of_sprites = 2;
            anim_img = new Sprite[num_of_sprites];
            anim_img[0] = new Sprite(MyGame.atlas.findRegion("krok1"));
            anim_img[1] = new Sprite(MyGame.atlas.findRegion("krok1"));
            mbx = 3; mby = 1;
            TextureRegion[] textureRegions = new  TextureRegion[]{
             anim_img[0],anim_img[1]
            };
            Set_Animation(2,textureRegions,0.18f);
            textureRegionsT = textureRegions;
            num_of_frames = 2;
            num_of_sprites = 2;
            //size
            box.width = 160; box.height = 48;
            // Lowest hitbox of all; the bricks start at the animal's own y.
            delta_y = 0;
        }

    }


}
