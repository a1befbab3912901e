/*
 * Holds the user-facing labels, font file, language key and texture pack name as static fields, so
 * any screen can read them without an instance. Constructing a My_String fills them all for one
 * language. Each new construction overwrites the shared values for every reader, and they stay
 * null until the first one runs.
 */
package Objects;

public class My_String
{
	public static String version ,language_key,youhave,bigcoins,smcoins,no_inet,award,award2,lcom,tobe,shortlvl,coinminus,coinplus,widthminus,widthplus,liveminus,liveplus;
	public static String path_font,texture_name;
	public static String viewban,viewvideo,soundsonoff,musiconoff,nullal,chang_lang,gameover,pause,oops,briks_br,bl_lost,levnum,lives,bonus,coins_earned,free,half_cost;
	
	/**
	 * The constructor is used only for its effect on the static fields; the object itself keeps no
	 * state.
	 */
	public My_String(String lang)
	{
		Init(lang);
	}
	
	private void Init(String lang)
	{
		// Any lang that fails this test lands in the else branch, so unknown keys fall back to the
		// English set.
		if (lang=="ru")
		{
			version="Версия";
			// Both branches set the font and texture pack together with the texts, so fonts, atlas
			// and labels switch language together.
			path_font="Fonts/comicbd.ttf";
			language_key="mrus";
			texture_name="text_ru.pack";
			
			soundsonoff="Звуки вкл/выкл";
			musiconoff="Музыка вкл/выкл";
			nullal="Обнулить все\n результаты";
			
			youhave="У ВАС ЕСТЬ :";
			bigcoins="МОНЕТ";
			smcoins="монет:";
			award="Награды : ";
			lcom="Уровней пройдено : \n";
			viewban="Посмотри Банер \n и получи \n 10 монет";
			viewvideo="Посмотри Видео \n и получи \n 30 монет";
			levnum="Уровень:";
			lives="Жизни: ";
			
			gameover="   Игра\n окончена";
			pause="ПАУЗА";
			oops="     ОЙ !";
			briks_br="Кирпичей\n разбито :";
			bl_lost="Потеряно\n мячей :";
			
			chang_lang="Поменять язык";
			bonus="  Бонус:";
			coins_earned="Получено\n монет:";
			award2="Награда:";
			free="бесплатно";
			half_cost="за полцены";
			no_inet="Для покупки монет необходимо\n   подключение к интернету";
			
			liveplus="+ Жизнь";
			coinplus="+ Монета";
			widthplus="+ Ширина";
			liveminus="- Жизнь";
			coinminus="- Монета";
			widthminus="- Ширина";
			
			tobe="Продолжение следует...";
			shortlvl="ур:";
		} else
		{
			version="Version";
			path_font="Fonts/Green_mouse.ttf";
			language_key="meng";
			texture_name="text_eng.pack";
			
			soundsonoff="SOUNDS  ON / OFF";
			musiconoff="MUSIC  ON / OFF";
			nullal="NULL all \n records";
			
			youhave="NOW YOU HAVE ;";
			bigcoins="  COINS";
			smcoins="coins ; ";
			// Embedded \n and runs of spaces lay out multi-line labels; here award starts on a new
			// line after an indent.
			award="\n           AWARDES ; ";
			lcom="LEVELS COMPLETED ; \n                   ";
			viewban="VIEW BANNER \n AND GET \n 10 COINS";
			viewvideo="VIEW VIDEO \n AND GET \n 30 COINS";
			levnum="LEVEL ; ";
			lives="LIVES ; ";
			
			gameover="\nGAME OVER";
			pause=" PAUSE";
			oops="        OOPS !\n  TRY  AGAIN !";
			briks_br="  BRIKS\n BROKEN ; ";
			bl_lost="  BALLS\n    LOST ;";
			
			chang_lang="CHANGE LANGUAGE";
			bonus="  BONUS ; ";
			coins_earned="  COINS\nEARNED ;";
			award2="AWARDED ; ";
			free="     free";
			half_cost="   half cost";
			no_inet="YOU  NEED  INTERNET  CONNECTION\n                TO  GET  COINS";
			
			liveplus="+ Live";
			coinplus="+ COIN";
			widthplus="+ WIDTH";
			liveminus="- Live";
			coinminus="- Coin";
			widthminus="- Width";
			
			tobe="        TO BE CONTINUED...";
			shortlvl="Lvl ;";
		}
	}
}
