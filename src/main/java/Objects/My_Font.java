package Objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * Builds a BitmapFont of one size and colour from an internal TTF file. The "mrus" key (My_String's
 * Russian set) adds the Cyrillic letters to the default characters.
 */
public class My_Font
{
	private static final String RUS_CHARS = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";

	public BitmapFont generateFont(String path, String languageKey, int size, Color color)
	{
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(path));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = size;
		parameter.color = color;
		if ("mrus".equals(languageKey))
			parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + RUS_CHARS;
		BitmapFont font = generator.generateFont(parameter);
		generator.dispose();
		return font;
	}
}
