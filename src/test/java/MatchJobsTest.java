/*
 * Drives whole matches and the score table through Game. Each test starts a fresh emulated run and
 * steps it tick by tick with key presses. It then checks the match's fields, MenuScreen's screen
 * number, the score store and pixel colours in the last drawn buffer. Several tests write match
 * fields such as runsScored, wicketsLost or travel to force an outcome instead of playing it out.
 * The online tests point the score.server property at a local ScoreServer or a one-shot socket,
 * and stopServer undoes both after each test so no later test inherits them.
 */
import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import scoreserver.ScoreServer;

/** Jobs 10 to 20 of JOBS.md: the match, its end, the score table, the online scores and sounds. */
public class MatchJobsTest
{
	/**
	 * Colours compared by drawn(): the tests expect LOCK inside the level-select box of a locked
	 * level and FONT0 in the top strip once a ball is over.
	 */
	static final int LOCK = 0x606060, FONT0 = 0xffffff;

	/**
	 * Set only by the tests that need online scores; it stays null otherwise, so stopServer skips
	 * it.
	 */
	ScoreServer server;

	@After
	public void stopServer()
	{
		if(server != null)
			server.stop();
		System.clearProperty("score.server");
	}

	@Test
	public void job10StartLoadsTheGameAndLevelSelectBackReturnsToMenu() throws Exception
	{
		// open(0) is START: one FIRE switches MainCanvas to mode 1 with a new match on its loading
		// page 0, before the level select appears.
		Game g = Game.menu(Game.NO).open(0);
		assertEquals(1, g.stat("MainCanvas", "mode"));
		assertEquals(0, g.page());
		assertTrue((Boolean) g.stat("MainCanvas", "hasGame"));
		// Loading lasts many ticks, so untilPage waits up to 400 for page 1. On a fresh store only
		// level 1 is unlocked, so the lock colour shows in the box below it.
		g.untilPage(1, 400);
		assertTrue(g.drawn(100, 145, 110, 150, LOCK));
		// DOWN cannot pass the highest unlocked level, so level stays 1.
		g.key(Game.DOWN);
		assertEquals(1, g.num("level"));
		// NO on the level select leaves the match: MainCanvas goes back to mode 0 on the main
		// menu, screen 2.
		g.key(Game.NO);
		assertEquals(0, g.stat("MainCanvas", "mode"));
		assertEquals(2, g.menuScreen());
	}

	@Test
	public void job11PreGamePageShowsTargetOkPlaysBackReturns() throws Exception
	{
		Game g = Game.menu(Game.NO).levelSelect().key(Game.FIRE);
		assertEquals(2, g.page());
		// The level 1 target is only required to fall within 35 to 39 runs, not to equal one
		// value.
		assertTrue(g.num("targetRuns") >= 35 && g.num("targetRuns") <= 39);
		assertTrue(g.drawn(60, 86, 230, 170, MenuJobsTest.FONT2));
		g.key(Game.NO);
		assertEquals(1, g.page());
		// FIRE twice from the level select goes through the pre-game page 2 to the playing page 3.
		g.key(Game.FIRE).key(Game.FIRE);
		assertEquals(3, g.page());
	}

	@Test
	public void job12PlayABallThroughToItsResult() throws Exception
	{
		Game g = Game.play(Game.NO);
		Object match = g.match();
		Object meter = Game.get(match, "shotMeter");
		// Once meterFill rises, the ball must be low on the field (y over 273, since y grows
		// downward) and within 60 pixels of the batter in x.
		g.until(() -> g.num("meterFill") > 0, 100);
		assertTrue((Integer) Game.get(meter, "y") > 273);
		int batterX = (Integer) Game.get(Game.get(match, "batter"), "x");
		assertTrue(Math.abs((Integer) Game.get(Game.get(match, "ball"), "x") - batterX) < 60);
		// After swing's FIRE, bowling must end within 10 ticks, and the flight's power, its
		// horizontal speed, must be positive, so the ball travels to the right.
		g.swing().until(() -> !(Boolean) Game.get(match, "bowling"), 10);
		assertTrue((Integer) Game.get(meter, "power") > 0);
		g.endBall();
		// ballResults[0] is -2 for a wicket, otherwise the runs off this ball; being the first
		// ball, it alone decides wicketsLost or runsScored.
		int result = ((int[]) Game.get(match, "ballResults"))[0];
		assertEquals(1, g.num("ballIndex"));
		if(result == -2)
			assertEquals(1, g.num("wicketsLost"));
		else
			assertEquals(result, g.num("runsScored"));
		assertTrue(g.drawn(70, 5, 100, 20, FONT0));
	}

	@Test
	public void job12BallLeftAloneHitsTheStumps() throws Exception
	{
		// With no key pressed, endBall waits for the ball to resolve; it must hit the stumps for
		// result -2 while the match stays on page 3.
		Game g = Game.play(Game.NO).endBall();
		assertEquals(-2, ((int[]) Game.get(g.match(), "ballResults"))[0]);
		assertEquals(1, g.num("wicketsLost"));
		assertEquals(3, g.page());
	}

	@Test
	public void job13PauseResumeAndBackIntoTheSameGameFromTheMenu() throws Exception
	{
		// The 30 ticks get the first ball going before NO opens the pause page 4; FIRE there
		// resumes on page 3.
		Game g = Game.play(Game.NO).tick(30);
		Object match = g.match();
		g.key(Game.NO);
		assertEquals(4, g.page());
		g.key(Game.FIRE);
		assertEquals(3, g.page());
		// In the pause menu UP wraps the cursor to its last entry, index 2, and FIRE on it leaves
		// for the main menu.
		g.tick(5).key(Game.NO).key(Game.UP).key(Game.FIRE);
		assertEquals(0, g.stat("MainCanvas", "mode"));
		assertEquals(2, g.menuScreen());
		// START then hands back the same match object on page 3, not a new one; the extra tick
		// lets MainCanvas run the match again in mode 1.
		g.key(Game.FIRE).tick(1);
		assertSame(match, g.match());
		assertEquals(3, g.page());
	}

	@Test
	public void job14WinningUnlocksLevelsAndLevel3CompletesTheGame() throws Exception
	{
		Game g = Game.play(Game.NO);
		for(int level = 1; level <= 3; level++)
		{
			// Setting runsScored to the target turns the next end of ball into a win on page 5
			// without playing; FIRE moves on.
			Game.set(g.match(), "runsScored", g.num("targetRuns"));
			g.untilPage(5, 2000).key(Game.FIRE);
			if(level < 3)
			{
				// Winning levels 1 and 2 raises both the match level and the stored unlockedLevel,
				// then shows the pre-game page, where FIRE starts the next level.
				assertEquals(level + 1, g.num("level"));
				assertEquals(level + 1, Game.get(g.store(), "unlockedLevel"));
				assertEquals(2, g.page());
				g.key(Game.FIRE);
			}
		}
		// Winning level 3 instead shows page 8 with the name-entry screen 11; one FIRE leaves the
		// match for mode 0.
		assertEquals(8, g.page());
		assertEquals(11, g.menuScreen());
		g.key(Game.FIRE);
		assertEquals(0, g.stat("MainCanvas", "mode"));
	}

	@Test
	public void job15LosingRetriesOrReturnsToTheMenu() throws Exception
	{
		Game g = Game.play(Game.NO);
		// Two wickets lost force a loss on page 6 at the next end of ball. YES retries: the match
		// reloads from page 0 with score 0 and reaches the level select again.
		Game.set(g.match(), "wicketsLost", 2);
		g.untilPage(6, 2000).key(Game.YES);
		assertEquals(0, g.page());
		assertEquals(0, g.num("score"));
		g.untilPage(1, 400).key(Game.FIRE).key(Game.FIRE);
		Game.set(g.match(), "wicketsLost", 2);
		// A second loss answered with NO leaves for the main menu.
		g.untilPage(6, 2000).key(Game.NO);
		assertEquals(0, g.stat("MainCanvas", "mode"));
		assertEquals(2, g.menuScreen());
	}

	@Test
	public void job16NewHighScoreNameIsFiledAtItsRank() throws Exception
	{
		Game g = Game.play(Game.NO);
		// 10 runs and 2 wickets lose the match with a score that still makes the table, so NO
		// leads to name entry (screen 11) rather than the menu.
		Game.set(g.match(), "runsScored", 10);
		Game.set(g.match(), "wicketsLost", 2);
		g.untilPage(6, 2000).key(Game.NO);
		assertEquals(11, g.menuScreen());
		// '2' twice cycles to b and 21 idle ticks commit it. The next '2' adds a, * deletes it and
		// '3' adds d. FIRE files "bd" at rank 0 with 700, pushing the old first entry to rank 1.
		g.key('2').key('2').tick(21).key('2').key(Game.STAR).key('3').key(Game.FIRE);
		assertEquals(12, g.menuScreen());
		assertEquals("bd", ((String[]) Game.get(g.store(), "names"))[0]);
		assertEquals(700, ((int[]) Game.get(g.store(), "scores"))[0]);
		assertEquals("WE", ((String[]) Game.get(g.store(), "names"))[1]);
	}

	@Test
	public void job17SubmitSendsTheScoreAndCancelSkips() throws Exception
	{
		// Port 0 lets the server take any free port; the game reads host and port from the
		// score.server property.
		server = new ScoreServer(0);
		System.setProperty("score.server", "127.0.0.1:" + server.port());
		Game g = Game.menu(Game.NO);
		// checkHighScore opens name entry directly. '9' and FIRE enter a one-letter name, then
		// screen 12 asks whether to submit: YES sends the score, NO skips it.
		Game.call(g.stat("MainCanvas", "menu"), "checkHighScore", 900);
		g.key('9').key(Game.FIRE);
		assertEquals(12, g.menuScreen());
		g.key(Game.YES);
		assertEquals(2, g.menuScreen());
		// The submit runs on its own thread, so the sleeps give it time to reach the server before
		// the fetch.
		Thread.sleep(500);
		Game.call(g.stat("MainCanvas", "menu"), "checkHighScore", 800);
		g.key('8').key(Game.FIRE).key(Game.NO);
		assertEquals(2, g.menuScreen());
		Thread.sleep(200);
		fetch(g);
		// Only the 900 sent with YES may appear; the next slot shows the empty placeholders.
		assertArrayEquals(new String[] {"w", "empty"}, top(g, "highNames", 2));
		assertArrayEquals(new String[] {"900", "--"}, top(g, "highScores", 2));
	}

	@Test
	public void job18FetchParsesTheServersTopList() throws Exception
	{
		server = new ScoreServer(0);
		System.setProperty("score.server", "127.0.0.1:" + server.port());
		Game g = Game.start();
		String[] names = {"ANN", "BOB", "CY"};
		int[] scores = {300, 900, 500};
		for(int i = 0; i < 3; i++)
		{
			g.stat("MenuScreen", "playerName", names[i]);
			g.stat("MenuScreen", "score", scores[i]);
			// A NetworkTask built with 1 submits MenuScreen's static playerName and score; calling
			// run directly finishes the request before the loop goes on.
			Game.call(g.type("NetworkTask").getConstructor(int.class).newInstance(1), "run");
		}
		fetch(g);
		// The fetch must list the three entries highest score first, whatever the order they were
		// sent in.
		assertArrayEquals(new String[] {"BOB", "CY", "ANN", "empty"}, top(g, "highNames", 4));
		assertArrayEquals(new String[] {"900", "500", "300", "--"}, top(g, "highScores", 4));

		// A list that arrives in two pieces, while a submit goes out and ends.
		CountDownLatch rest = new CountDownLatch(1);
		// This server stalls the fetch after four bytes; the loop waits until the task has
		// published its open connection in the static httpCon.
		System.setProperty("score.server", "127.0.0.1:" + serveInPieces("DEE~~700~~", rest));
		Thread reading = (Thread) g.type("NetworkTask").getConstructor(int.class).newInstance(0);
		reading.start();
		for(int i = 0; i < 100 && g.stat("NetworkTask", "httpCon") == null; i++)
			Thread.sleep(20);
		System.setProperty("score.server", "127.0.0.1:" + server.port());
		// A submit made meanwhile against the real server must leave httpCon set for the
		// still-reading fetch. Releasing rest then lets the body finish, and the list holds only
		// DEE.
		Game.call(g.type("NetworkTask").getConstructor(int.class).newInstance(1), "run");
		assertNotNull(g.stat("NetworkTask", "httpCon"));
		rest.countDown();
		reading.join(5000);
		assertArrayEquals(new String[] {"DEE", "empty"}, top(g, "highNames", 2));
		assertArrayEquals(new String[] {"700", "--"}, top(g, "highScores", 2));
	}

	/** Answers one request with body and its length: four bytes of it at once, the rest 300 ms later and after rest. */
	static int serveInPieces(String body, CountDownLatch rest) throws Exception
	{
		// Backlog 1 on the loopback address; the thread below closes the socket and the client
		// through try-with-resources.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try(ServerSocket s = socket; Socket client = s.accept())
			{
				// Reads and discards the request.
				client.getInputStream().read(new byte[4096]);
				OutputStream out = client.getOutputStream();
				// Content-Length gives the whole body's length, so the client must keep reading
				// after the first four bytes.
				out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body.substring(0, 4)).getBytes("US-ASCII"));
				out.flush();
				// Holds the rest for 300 ms and then until rest is released, at most 5 seconds.
				Thread.sleep(300);
				rest.await(5, TimeUnit.SECONDS);
				out.write(body.substring(4).getBytes("US-ASCII"));
			}
			catch(Exception e)
			{
			}
		}).start();
		// Returned before any client connects, so the caller can point score.server at this port.
		return socket.getLocalPort();
	}

	@Test
	public void job19LevelAndTableSurviveARestart() throws Exception
	{
		// Sound is set on here so the saved settings differ from a fresh store's.
		Game g = Game.play(Game.YES);
		Game.set(g.match(), "runsScored", g.num("targetRuns"));
		g.untilPage(5, 2000).key(Game.FIRE);
		Game.call(g.store(), "insertScore", 0, 4200, "zed");
		// NO twice goes from the pre-game page back to the menu, and EXIT with YES ends the run.
		// restart keeps the record store, unlike start.
		g.key(Game.NO).key(Game.NO).open(6).key(Game.YES);
		// NO answers the restarted sound prompt; six ticks let the menus load the saved store.
		Game again = Game.restart().key(Game.NO).tick(6);
		assertEquals(2, again.stat("MenuScreen", "level"));
		assertEquals("zed", ((String[]) Game.get(again.store(), "names"))[0]);
		assertEquals(4200, ((int[]) Game.get(again.store(), "scores"))[0]);
		// With level 2 unlocked, UP then DOWN lands on level 2; only level 3's box still shows the
		// lock colour.
		again.until(() -> again.menuScreen() == 1, 100).key(Game.FIRE).levelSelect().key(Game.UP).key(Game.DOWN);
		assertEquals(2, again.num("level"));
		assertFalse(again.drawn(100, 120, 110, 125, LOCK));
		assertTrue(again.drawn(100, 145, 110, 150, LOCK));
	}

	@Test
	public void job20WicketAndRunsSoundsPlayWithSoundOn() throws Exception
	{
		// With sound on, a wicket must play track 1.
		Game g = Game.play(Game.YES).endBall();
		Object sound = g.stat("MenuScreen", "soundPlayer");
		assertEquals(1, Game.get(sound, "track"));
		g.swing();
		Object match = g.match();
		g.until(() -> !(Boolean) Game.get(match, "bowling"), 10);
		// A large travel after the swing makes the ball reach the result shown as page 13, which
		// must start track 2 with playState 400.
		Game.set(match, "travel", 6000);
		g.untilPage(13, 2000).tick(1);
		assertEquals(2, Game.get(sound, "track"));
		assertEquals(400, Game.get(sound, "playState"));
	}

	/**
	 * Runs a fetch (task 0) on the calling thread, so its result is in place when run returns.
	 */
	static void fetch(Game g) throws Exception
	{
		Game.call(g.type("NetworkTask").getConstructor(int.class).newInstance(0), "run");
	}

	/**
	 * Copies the first n entries of a static MenuScreen array, so the tests compare only the slots
	 * they care about.
	 */
	static String[] top(Game g, String field, int n) throws Exception
	{
		String[] all = (String[]) g.stat("MenuScreen", field);
		String[] first = new String[n];
		System.arraycopy(all, 0, first, 0, n);
		return first;
	}
}
