/*
 * Two-image press button for a scene2d stage. Both images are stacked in one group, and a click
 * listener swaps which one shows and keeps a pressed flag that callers read through isPressed.
 */
package Control;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CButton extends Group
{
	private boolean IsPressed;
	private Image Up,Down;
	public CButton (Image i_up, Image i_down,float i_min_size)
	{
	//set image for each button + check for size
	Up=i_up;
       	Down=i_down;
	// Only the released image's height is checked, but when it is short both images become
	// squares, so a 20-high image with min size 48 is drawn 48 by 48.
	if(i_up.getHeight()<i_min_size)
	{
	i_up.setSize(i_min_size,i_min_size);
	i_down.setSize(i_min_size,i_min_size);
	}       	
	addActor(i_down);
	addActor(i_up);
	setSize(i_down.getWidth(),i_down.getHeight());
	Up.setVisible(true);
	Down.setVisible(false);
	this.addListener(
        new ClickListener(){
                 @Override
                 public boolean touchDown(InputEvent event, float x, float y,int point, int button)
                 {
		 IsPressed=true;
		 Up.setVisible(false);
		 Down.setVisible(true);
                 // Returning true claims the touch, so this listener also receives the matching
                 // touchUp that restores the released image.
                 return true;
                 }

                 @Override
                 public void touchUp(InputEvent event, float x, float y, int point, int button)
                 {
		Up.setVisible(true);
		Down.setVisible(false);
                IsPressed=false;
                 }
        });
	}


	public boolean isPressed()//return if button is pressed or not
	{
	return IsPressed;
	}
}
