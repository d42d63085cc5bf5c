/*
 * Checks single rules by calling game methods through Game's reflection rather than by playing. It
 * covers the score store, the score-list parser, text wrapping, ball results, end-of-match
 * decisions, polygon overlap, ShotMeter flights, name entry and the sound and level menus. Most
 * tests start the game mainly so the MIDlet class loader can supply the classes. The match tests
 * then set fields and call a method or tick once. ShotMeter is used directly because it needs no
 * display.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.After;
import org.junit.Test;

/** The rules the jobs rest on: scores, parsing, wrapping, ball results, collisions and menus. */
public class RulesTest
{
	@After
	public void clearServer()
	{
		// Clears score.server for the tests that set it.
		System.clearProperty("score.server");
	}

	@Test
	public void highScoreStoreRanksInsertsAndRoundTrips() throws Exception
	{
		Game g = Game.start();
		// A store named Rules, apart from the game's own. findRank returns the slot a score would
		// take: 51 beats all for 0, 40 ties rank 1 and goes below it to 2, and 10 only ties the
		// last, giving -1.
		Object store = g.type("HighScoreStore").getConstructor(String.class).newInstance("Rules");
		Game.set(store, "scores", new int[] {50, 40, 30, 20, 10});
		assertEquals(2, Game.call(store, "findRank", 40));
		assertEquals(0, Game.call(store, "findRank", 51));
		assertEquals(-1, Game.call(store, "findRank", 10));
		Game.set(store, "unlockedLevel", 3);
		// insertScore at rank 2 shifts ranks 2 to 3 down one and drops the last, so 10 falls off.
		Game.call(store, "insertScore", 2, 35, "NEW");
		assertArrayEquals(new int[] {50, 40, 35, 30, 20}, (int[]) Game.get(store, "scores"));
		String[] names = {"TONY", "JULIE", "NEW", "SAM", "SANDY"};
		assertArrayEquals(names, (String[]) Game.get(store, "names"));
		// A second store of the same name must load what the insert saved, unlockedLevel included.
		Object loaded = g.type("HighScoreStore").getConstructor(String.class).newInstance("Rules");
		Game.call(loaded, "load");
		assertArrayEquals(names, (String[]) Game.get(loaded, "names"));
		assertArrayEquals(new int[] {50, 40, 35, 30, 20}, (int[]) Game.get(loaded, "scores"));
		assertEquals(3, Game.get(loaded, "unlockedLevel"));
	}

	@Test
	public void parseHighScoresFillsPairsAndResetsOnNoEntries() throws Exception
	{
		Game g = Game.start();
		Class<?> menu = g.type("MenuScreen");
		// Entries come as name~~score pairs, with surrounding spaces ignored; unfilled slots read
		// "empty" and "--". The literal null~~null must clear the list to placeholders.
		Game.call(menu, "parseHighScores", " AB~~120~~CD~~90~~ ");
		assertArrayEquals(new String[] {"AB", "CD", "empty"}, MatchJobsTest.top(g, "highNames", 3));
		assertArrayEquals(new String[] {"120", "90", "--"}, MatchJobsTest.top(g, "highScores", 3));
		Game.call(menu, "parseHighScores", "null~~null");
		assertArrayEquals(new String[] {"empty", "empty"}, MatchJobsTest.top(g, "highNames", 2));
		assertArrayEquals(new String[] {"--", "--"}, MatchJobsTest.top(g, "highScores", 2));
	}

	@Test
	public void fetchFromAnUnreachableServerKeepsTheList() throws Exception
	{
		// Port 1 on loopback refuses the connection; the failed fetch must leave the list parsed
		// before it.
		System.setProperty("score.server", "127.0.0.1:1");
		Game g = Game.start();
		Game.call(g.type("MenuScreen"), "parseHighScores", "AB~~120~~");
		MatchJobsTest.fetch(g);
		assertArrayEquals(new String[] {"AB", "empty"}, MatchJobsTest.top(g, "highNames", 2));
	}

	@Test
	public void wrapTextBreaksAtCaretsAndWrapsWholeWords() throws Exception
	{
		Game g = Game.start();
		Class<?> menu = g.type("MenuScreen");
		// ^ forces a line break and ^^ leaves an empty line; lines keep their trailing space.
		assertEquals(lines("ONE TWO ", "THREE"), Game.call(menu, "wrapText", "ONE TWO ^THREE", 150));
		assertEquals(lines("A ", "", "B"), Game.call(menu, "wrapText", "A ^^B", 150));
		Font small = Font.getFont(0, 0, 8);
		// With a limit of 60, every line must stay under 50 pixels in the small font. Joining the
		// lines must give back the text, so no character is lost.
		Vector<?> wrapped = (Vector<?>) Game.call(menu, "wrapText", "AAAA BBBB CCCC DDDD EEEE FFFF GGGG", 60);
		assertTrue(wrapped.size() > 2);
		StringBuilder joined = new StringBuilder();
		for(Object line : wrapped)
		{
			assertTrue(small.stringWidth(line.toString()) < 50);
			joined.append(line);
		}
		assertEquals("AAAA BBBB CCCC DDDD EEEE FFFF GGGG", joined.toString());
		// A word wider than the limit follows an empty first line and stays whole on its own line.
		assertEquals(lines("", "WIDERTHANTHELIMIT ", "X"), Game.call(menu, "wrapText", "WIDERTHANTHELIMIT X", 40));
	}

	static Vector<String> lines(String... text)
	{
		Vector<String> v = new Vector<String>();
		for(String t : text)
			v.addElement(t);
		return v;
	}

	@Test
	public void recordBallScoresRunsAndWickets() throws Exception
	{
		Game g = Game.play(Game.NO);
		Object m = g.match();
		int[] results = (int[]) Game.get(m, "ballResults");
		// Travel 2199 bounced gives 2 runs, frameDelay 40 and no message. 5399 unbounced gives 4,
		// frameDelay 60 and a message. 599 bounced gives 0. A played shot that does not bounce,
		// and travel 0, are wickets. The total is 2 + 4 = 6 over five balls.
		ball(m, 2199, false, true);
		assertEquals(2, results[0]);
		assertEquals(40, Game.get(m, "frameDelay"));
		assertFalse((Boolean) Game.get(m, "showMessage"));
		ball(m, 5399, false, false);
		assertEquals(4, results[1]);
		assertEquals(60, Game.get(m, "frameDelay"));
		assertTrue((Boolean) Game.get(m, "showMessage"));
		ball(m, 599, false, true);
		assertEquals(0, results[2]);
		ball(m, 599, true, false);
		assertEquals(-2, results[3]);
		ball(m, 0, false, false);
		assertEquals(-2, results[4]);
		assertEquals(6, Game.get(m, "runsScored"));
		assertEquals(5, Game.get(m, "ballIndex"));
	}

	static void ball(Object m, int travel, boolean shotPlayed, boolean bounced) throws Exception
	{
		// showMessage is cleared first so each call's own effect on it can be checked.
		Game.set(m, "showMessage", false);
		Game.set(m, "travel", travel);
		Game.set(m, "shotPlayed", shotPlayed);
		Game.set(m, "bounced", bounced);
		Game.call(m, "recordBall");
	}

	@Test
	public void endOfBallDecidesTheMatchByLevelOversAndWickets() throws Exception
	{
		Game g = Game.play(Game.NO);
		Object m = g.match();
		// 40 runs, 15 balls, 2 overs and 1 wicket win on page 5 with 40*100 + 3*100 - 100 = 4300.
		// On level 1, 10 runs and 2 wickets lose with 10*100 - 2*100 = 800. On level 3 the same
		// state plays on into over 3, and a third wicket then loses.
		endBall(g, 40, 15, 2, 1);
		assertEquals(5, g.page());
		assertEquals(40 * 100 + 3 * 100 - 100, g.num("score"));

		g = Game.play(Game.NO);
		endBall(g, 10, 18, 2, 2);
		assertEquals(6, g.page());
		assertEquals(10 * 100 - 2 * 100, g.num("score"));

		g = Game.play(Game.NO);
		Game.set(g.match(), "level", 3);
		Game.call(g.match(), "initLevel");
		endBall(g, 10, 18, 2, 2);
		assertEquals(3, g.page());
		assertEquals(3, g.num("overIndex"));
		endBall(g, 10, 17, 1, 3);
		assertEquals(6, g.page());
	}

	/** Ends the current ball through drawGame with the given runs, balls, overs and wickets. */
	static void endBall(Game g, int runs, int balls, int overs, int wickets) throws Exception
	{
		Object m = g.match();
		// Two ticks get the ball under way before the fields are written. batter.tickCount 41 and
		// showMessage false let the next tick end the ball.
		g.tick(2);
		Game.set(m, "runsScored", runs);
		Game.set(m, "ballIndex", balls);
		Game.set(m, "overIndex", overs);
		Game.set(m, "wicketsLost", wickets);
		Game.set(m, "showMessage", false);
		Game.set(Game.get(m, "batter"), "tickCount", 41);
		g.tick(1);
	}

	@Test
	public void polygonsOverlapTouchingCountsAndEitherShapeMaySeparate() throws Exception
	{
		Object m = Game.play(Game.NO).match();
		int[] squareX = {0, 10, 10, 0}, squareY = {0, 0, 10, 10};
		// Squares overlapping at a corner or sharing the edge x = 10 overlap, but one pixel apart
		// they do not.
		assertTrue(overlap(m, squareX, squareY, new int[] {5, 15, 15, 5}, new int[] {5, 5, 15, 15}));
		assertTrue(overlap(m, squareX, squareY, new int[] {10, 20, 20, 10}, new int[] {0, 0, 10, 10}));
		assertFalse(overlap(m, squareX, squareY, new int[] {11, 20, 20, 11}, new int[] {0, 0, 10, 10}));
		// On the square's own axes the diamond's range touches at 10. Only the diamond's edge x +
		// y = 26 separates it from the corner at 20, so both argument orders check that either
		// shape's edges are tried.
		int[] diamondX = {16, 22, 16, 10}, diamondY = {10, 16, 22, 16};
		assertFalse(overlap(m, squareX, squareY, diamondX, diamondY));
		assertFalse(overlap(m, diamondX, diamondY, squareX, squareY));
	}

	static boolean overlap(Object m, int[] aX, int[] aY, int[] bX, int[] bY) throws Exception
	{
		// Each polygon is passed as its first vertex followed by its vertex arrays.
		return (Boolean) Game.call(m, "polygonsOverlap", aX[0], aY[0], aX, aY, bX[0], bY[0], bX, bY);
	}

	@Test
	public void aSteeperShotRisesHigherMovesLessAlongXAndComesBackDown()
	{
		// At 60 degrees the step along x must be smaller and the peak higher than at 30.
		int[] shallow = flight(30), steep = flight(60);
		assertTrue(steep[0] < shallow[0]);
		assertTrue(steep[1] > shallow[1]);
	}

	/** A shot from (100, 200) at velocity 20 until it falls below its start: x per step, peak height. */
	static int[] flight(int angle)
	{
		ShotMeter meter = new ShotMeter();
		meter.setPosition(100, 200);
		meter.setLaunch(angle, 20);
		meter.launch();
		meter.step();
		// perStep is power, since x = startX + power * time. At 30 degrees lift is about 2560, so
		// y is about 200 - 10t + t*t and tops near t = 5 at 175, a height of 25.
		int perStep = meter.x - 100, top = 200;
		// Follows y while it keeps rising on screen to find the top; both loops stop after 60
		// steps.
		while(meter.time < 60 && meter.y <= top)
		{
			top = meter.y;
			meter.step();
		}
		while(meter.time < 60 && meter.y <= 200)
			meter.step();
		// The shot must have fallen below its start within 60 steps.
		assertTrue(meter.y > 200);
		return new int[] {perStep, 200 - top};
	}

	@Test
	public void multiTapCyclesDeletesAndNeedsAName() throws Exception
	{
		Game g = Game.menu(Game.NO);
		// checkHighScore(500) opens name entry on screen 11. '0', * and '0' leave "0", showing
		// that * deletes. Six '7's cycle back to "p", and 21 idle ticks commit a letter.
		Game.call(g.stat("MainCanvas", "menu"), "checkHighScore", 500);
		assertEquals(11, g.menuScreen());
		g.key('0').key(Game.STAR).key('0');
		assertEquals("0", g.stat("MenuScreen", "nameBuffer").toString());
		g.key(Game.STAR);
		for(int i = 0; i < 6; i++)
			g.key('7');
		assertEquals("p", g.stat("MenuScreen", "nameBuffer").toString());
		g.key('7').tick(21).key('7');
		assertEquals("qp", g.stat("MenuScreen", "nameBuffer").toString());
		// After * empties the name, FIRE stays on screen 11. NO then abandons entry without
		// filing, so "WE" keeps rank 0.
		g.key(Game.STAR).key(Game.STAR).key(Game.STAR).key(Game.FIRE);
		assertEquals("", g.stat("MenuScreen", "nameBuffer").toString());
		assertEquals(11, g.menuScreen());
		g.key('0').key(Game.NO);
		assertEquals(2, g.menuScreen());
		assertEquals("WE", ((String[]) Game.get(g.store(), "names"))[0]);
	}

	@Test
	public void soundScreenVolumeStepsFromOffToFullAndBack() throws Exception
	{
		Game g = Game.menu(Game.NO).open(3);
		Object sound = g.stat("MenuScreen", "soundPlayer");
		// With sound off, volume starts at 0. RIGHT steps to 10 and sets muted, ten more stop at
		// 100, and ten LEFT reach 0 and clear muted.
		g.key(Game.RIGHT);
		assertEquals(10, Game.get(sound, "volume"));
		assertTrue((Boolean) Game.get(sound, "muted"));
		for(int i = 0; i < 10; i++)
			g.key(Game.RIGHT);
		assertEquals(100, Game.get(sound, "volume"));
		for(int i = 0; i < 10; i++)
			g.key(Game.LEFT);
		assertEquals(0, Game.get(sound, "volume"));
		assertFalse((Boolean) Game.get(sound, "muted"));
		g.key(Game.RIGHT);
		assertEquals(10, Game.get(sound, "volume"));
		g.key(Game.RIGHT).key(Game.FIRE);
		assertEquals(10, Game.get(sound, "volume"));
	}

	@Test
	public void soundOffPlaysNoWicketSound() throws Exception
	{
		Game g = Game.play(Game.NO).endBall();
		// With sound off a wicket plays nothing, so track stays -1.
		assertEquals(-1, Game.get(g.stat("MenuScreen", "soundPlayer"), "track"));
		assertEquals(1, g.num("wicketsLost"));
	}

	@Test
	public void levelSelectStopsAtTheUnlockedLevelAndLocksTheRest() throws Exception
	{
		Game g = Game.menu(Game.NO);
		// unlockedLevel is written before levelSelect so the select reads 2. The cursor stops at
		// levels 1 and 2, and level 2's target falls within 37 to 41.
		Game.set(g.store(), "unlockedLevel", 2);
		g.levelSelect();
		assertFalse(g.drawn(100, 120, 110, 125, MatchJobsTest.LOCK));
		assertTrue(g.drawn(100, 145, 110, 150, MatchJobsTest.LOCK));
		g.key(Game.DOWN).key(Game.DOWN);
		assertEquals(2, g.num("level"));
		g.key(Game.UP).key(Game.UP);
		assertEquals(1, g.num("level"));
		g.key(Game.DOWN).key(Game.FIRE);
		assertEquals(2, g.page());
		assertTrue(g.num("targetRuns") >= 37 && g.num("targetRuns") <= 41);
	}

	@Test
	public void pauseMenuWrapsAndNewGameAsksFirst() throws Exception
	{
		// The pause menu has three entries, since UP from 0 wraps to 2. Entry 1 asks first on page
		// 15: NO returns to pause, and YES reloads from page 0 with needsLoad set.
		Game g = Game.play(Game.NO).tick(10).key(Game.NO);
		g.key(Game.UP);
		assertEquals(2, g.num("menuIndex"));
		g.key(Game.DOWN);
		assertEquals(0, g.num("menuIndex"));
		g.key(Game.DOWN).key(Game.FIRE);
		assertEquals(15, g.page());
		g.key(Game.NO);
		assertEquals(4, g.page());
		g.key(Game.FIRE).key(Game.YES);
		assertEquals(0, g.page());
		assertTrue((Boolean) g.stat("CricketScreen", "needsLoad"));
		g.untilPage(1, 400);
	}
}
