/*
 * Walks the start and the main menu through Game, each test from a fresh emulated run. It answers
 * the sound prompt, presses keys tick by tick and checks MenuScreen's static screen, cursor and
 * page fields, the sound player's fields and colours in the drawn buffer. The screen numbers the
 * tests rely on are 14 for the sound prompt, 0 for loading, 1 for the intro and 2 for the main
 * menu.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1 to 9 of JOBS.md: the start, the sound prompt and the main menu's entries. */
public class MenuJobsTest
{
	/**
	 * Font colours compared by drawn(): FONT2 is expected on the story and score screens, FONT3 on
	 * the about pages.
	 */
	static final int FONT2 = 0x202060, FONT3 = 0x303030;

	@Test
	public void job1StartShowsCanvasWithSoundPrompt() throws Exception
	{
		// One tick after start, MainCanvas must be the current display, on sound prompt screen 14,
		// with a fixed colour at (5, 5).
		Game g = Game.start().tick(1);
		assertTrue((Boolean) g.stat("VservManager", "startMainApp"));
		assertSame(g.canvas, Display.getDisplay((MIDlet) g.midlet).getCurrent());
		assertEquals(14, g.menuScreen());
		assertEquals(0xe9bc68, g.rgb(5, 5));
	}

	@Test
	public void job2SoundYesLoadsAndPlaysIntroThenOkOpensMenu() throws Exception
	{
		// YES leads to loading screen 0 for exactly 61 ticks, then the intro. By then the fonts,
		// the store and a player exist, and intro track 0 plays at volume 100.
		Game g = Game.start().key(Game.YES);
		assertEquals(0, g.menuScreen());
		g.tick(60);
		assertEquals(0, g.menuScreen());
		g.tick(1);
		assertEquals(1, g.menuScreen());
		Object[] fonts = (Object[]) g.stat("MenuScreen", "fonts");
		for(Object font : fonts)
			assertNotNull(font);
		assertNotNull(g.store());
		Object sound = g.stat("MenuScreen", "soundPlayer");
		assertEquals(100, Game.get(sound, "volume"));
		assertNotNull(Game.get(sound, "player"));
		assertEquals(0, Game.get(sound, "track"));
		assertEquals(400, Game.get(sound, "playState"));
		g.key(Game.FIRE);
		assertEquals(2, g.menuScreen());
	}

	@Test
	public void job2SoundNoKeepsTheIntroSilent() throws Exception
	{
		// With NO the intro comes after the same wait, but no player is created and playState
		// stays 0.
		Game g = Game.start().key(Game.NO).tick(62);
		assertEquals(1, g.menuScreen());
		Object sound = g.stat("MenuScreen", "soundPlayer");
		assertFalse((Boolean) Game.get(sound, "muted"));
		assertNull(Game.get(sound, "player"));
		assertEquals(0, Game.get(sound, "playState"));
	}

	@Test
	public void job3MenuCursorWrapsAndOkOpensEachEntry() throws Exception
	{
		Game g = Game.menu(Game.NO);
		// The cursor wraps both ways over seven entries, 0 to 6.
		g.key(Game.UP);
		assertEquals(6, g.stat("MenuScreen", "menuCursor"));
		g.key(Game.DOWN);
		assertEquals(0, g.stat("MenuScreen", "menuCursor"));
		// screens[entry] is the screen each entry opens. START (entry 0) is checked on its own
		// because it switches MainCanvas to mode 1. Writing menuCursor reaches each entry without
		// counting key presses.
		int[] screens = {10, 4, 3, 5, 6, 7, 8};
		for(int entry = 6; entry > 0; entry--)
		{
			g.stat("MenuScreen", "menuCursor", entry);
			g.key(Game.FIRE);
			assertEquals(screens[entry], g.menuScreen());
			g.key(Game.NO);
			assertEquals(2, g.menuScreen());
		}
		g.stat("MenuScreen", "menuCursor", 0);
		g.key(Game.FIRE);
		assertEquals(1, g.stat("MainCanvas", "mode"));
	}

	@Test
	public void job4InstructionsPageThroughAndBack() throws Exception
	{
		Game g = Game.menu(Game.NO).open(2);
		assertEquals(3, g.menuScreen());
		// textLines holds the wrapped instructions at 13 lines a page. Two DOWNs must stop on the
		// last page, (lines - 1) / 13; for example, 20 lines give page 1, so the second DOWN stays
		// there.
		int lines = ((Vector<?>) g.stat("MenuScreen", "textLines")).size();
		assertTrue(lines > 13);
		assertEquals(0x404040, g.rgb(150, 300));
		g.key(Game.DOWN).key(Game.DOWN);
		assertEquals((lines - 1) / 13, g.stat("MenuScreen", "scrollPage"));
		assertEquals(0x404040, g.rgb(150, 90));
		g.key(Game.UP);
		assertEquals(0, g.stat("MenuScreen", "scrollPage"));
		g.key(Game.NO);
		assertEquals(2, g.menuScreen());
	}

	@Test
	public void job5StoryPagesAndBack() throws Exception
	{
		pagesAndBack(Game.menu(Game.NO).open(1), 4, FONT2);
	}

	/** The text screen shows its first page in the font of that colour, pages on and goes back. */
	static void pagesAndBack(Game g, int screen, int font) throws Exception
	{
		assertEquals(screen, g.menuScreen());
		// The first page's text must show in the box in the given colour, and one DOWN turns to
		// page 1.
		assertTrue(g.drawn(60, 100, 230, 113, font));
		g.key(Game.DOWN);
		assertEquals(1, g.stat("MenuScreen", "scrollPage"));
		g.key(Game.NO);
		assertEquals(2, g.menuScreen());
	}

	@Test
	public void job6SoundSettingsVolumeAndMute() throws Exception
	{
		// With sound on, volume starts at 100 and LEFT or RIGHT steps it by 10. On the second row
		// the first FIRE gives volume 0 unmuted, the next volume 10 muted.
		Game g = Game.menu(Game.YES).open(3);
		assertEquals(5, g.menuScreen());
		Object sound = g.stat("MenuScreen", "soundPlayer");
		g.key(Game.LEFT);
		assertEquals(90, Game.get(sound, "volume"));
		g.key(Game.RIGHT);
		assertEquals(100, Game.get(sound, "volume"));
		g.key(Game.DOWN).key(Game.FIRE);
		assertFalse((Boolean) Game.get(sound, "muted"));
		assertEquals(0, Game.get(sound, "volume"));
		g.key(Game.FIRE);
		assertTrue((Boolean) Game.get(sound, "muted"));
		assertEquals(10, Game.get(sound, "volume"));
		g.key(Game.NO);
		assertEquals(2, g.menuScreen());
	}

	@Test
	public void job7TopScoreShowsTheFiveStoredEntries() throws Exception
	{
		Game g = Game.menu(Game.NO);
		// A fresh store starts with five default names.
		assertArrayEquals(new String[] {"WE", "ARE", "CCC", "DDD", "EEE"}, (String[]) Game.get(g.store(), "names"));
		g.open(4);
		assertEquals(6, g.menuScreen());
		// Each of the five rows, 15 pixels apart from y 100, must show a name and a score in
		// FONT2, and nothing may be drawn below the fifth row.
		for(int row = 0; row < 5; row++)
		{
			assertTrue(g.drawn(95, 100 + row * 15, 125, 108 + row * 15, FONT2));
			assertTrue(g.drawn(175, 100 + row * 15, 185, 108 + row * 15, FONT2));
		}
		assertFalse(g.drawn(95, 175, 185, 190, FONT2));
		g.key(Game.NO);
		assertEquals(2, g.menuScreen());
	}

	@Test
	public void job8AboutPagesInTheTextFontAndBack() throws Exception
	{
		pagesAndBack(Game.menu(Game.NO).open(5), 7, FONT3);
	}

	@Test
	public void job9ExitNoGoesBackYesSavesAndEnds() throws Exception
	{
		Game g = Game.menu(Game.YES).open(6);
		assertEquals(8, g.menuScreen());
		g.key(Game.NO);
		assertEquals(2, g.menuScreen());
		g.key(Game.FIRE).key(Game.YES);
		// YES ends the MIDlet, so the emulator drops its context. A restart on the kept record
		// store must read back sound on and level 1.
		assertNull(MIDletBridge.getMIDletContext((MIDlet) g.midlet));
		Game again = Game.restart().key(Game.NO).tick(6);
		assertTrue((Boolean) Game.get(again.store(), "soundOn"));
		assertEquals(1, Game.get(again.store(), "unlockedLevel"));
	}
}
