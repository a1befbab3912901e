/*
 * Supplies colors: fixed palette entries looked up by name, and a random pick from six library
 * colors.
 */
package Objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public class My_color
{
	private Color color;
	public static Color GetColor(String str)
	{
		Color im_color=new Color(1.0f,1.0f,1.0f,1.0f);
		// Names not matched here keep opaque white; components are 0-255 values scaled to 0-1,
		// e.g. BROWN red 167/255 ≈ 0.65.
		if (str=="L.GREEN")
		{
			im_color=new Color(175f/255, 210f/255, 69f/255,1.0f);
		} else if (str=="D.GREEN")
		{
			im_color=new Color(120f/255, 190f/255, 38f/255,1.0f);
		} else if (str=="M.GREEN")
		{
			im_color=new Color(120f/255, 216f/255, 28f/255,1.0f);
		} else if (str=="M.GREEN_2")
		{
			im_color=new Color(120f/255, 190f/255, 0f/255,1.0f);
		} else if (str=="BROWN")
		{
			im_color=new Color(167f/255, 94f/255, 0f/255,1.0f);
		}
		return im_color;
	}
	public static Color GetRandomColor()
	{
		Color col=new Color(1.0f,1.0f,1.0f,1.0f);
		// MathUtils.random(5) returns 0 to 5 inclusive, so one of the six cases always replaces
		// the white default.
		switch (MathUtils.random(5))
		{
		case 0:
			col=Color.YELLOW;
			break;
		case 1:
			col=Color.ORANGE;
			break;
		case 2:
			col=Color.RED;
			break;
		case 3:
			col=Color.SALMON;
			break;
		case 4:
			col=Color.PINK;
			break;
		case 5:
			col=Color.FIREBRICK;
			break;
		}
		return col;
	}
}
