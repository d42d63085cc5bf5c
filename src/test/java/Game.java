import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.log.Logger;

/**
 * Starts MainMidlet in MicroEmulator with no window, loaded from target/classes through the
 * emulator's own MIDlet class loader, stops MainCanvas's own thread and drives the game by
 * MainCanvas's keys and ticks. The game's classes are reached by reflection, since they belong to
 * the MIDlet class loader.
 */
final class Game
{
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, YES = -6, NO = -7, STAR = '*';

	final Object midlet;
	final Object canvas;

	/** Starts the game on a fresh record store. */
	static Game start() throws Exception
	{
		deleteTree(new File(System.getProperty("user.home"), ".microemulator"));
		return restart();
	}

	/** Starts the game again on the record store the last run left. */
	static Game restart() throws Exception
	{
		Logger.removeAllAppenders();
		Object last = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] {"--rms", "file", "--appclasspath", "target/classes", "MainMidlet"});
		Object midlet = null, canvas = null;
		for(int i = 0; i < 200 && canvas == null; i++)
		{
			Thread.sleep(20);
			midlet = MIDletBridge.getCurrentMIDlet();
			if(midlet != null && midlet != last)
				canvas = get(midlet, "canvas");
		}
		if(canvas == null)
			throw new IllegalStateException("MainMidlet did not show MainCanvas");
		set(canvas, "running", false);
		Thread.sleep(200);
		return new Game(midlet, canvas);
	}

	private Game(Object midlet, Object canvas)
	{
		this.midlet = midlet;
		this.canvas = canvas;
	}

	/** From the sound prompt (YES or NO) through loading and the intro to the main menu. */
	static Game menu(int soundKey) throws Exception
	{
		Game g = start().key(soundKey);
		return g.until(() -> g.menuScreen() == 1, 100).key(FIRE);
	}

	/** Opens main menu entry n (0 START ... 6 EXIT) by its cursor. */
	Game open(int entry) throws Exception
	{
		for(int i = 0; i < entry; i++)
			key(DOWN);
		return key(FIRE);
	}

	/** START from the main menu, through the game's loading page to its level select. */
	Game levelSelect() throws Exception
	{
		open(0);
		return untilPage(1, 400);
	}

	interface Check
	{
		boolean done() throws Exception;
	}

	/** Ticks until check is done, at most max ticks. */
	Game until(Check check, int max) throws Exception
	{
		for(int i = 0; i < max; i++)
		{
			if(check.done())
				return this;
			tick(1);
		}
		throw new AssertionError("not reached in " + max + " ticks");
	}

	/** Ticks until the match shows page p. */
	Game untilPage(int p, int max) throws Exception
	{
		return until(() -> page() == p, max);
	}

	int num(String field) throws Exception
	{
		return (Integer) get(match(), field);
	}

	/** From the sound prompt to the first ball of level 1. */
	static Game play(int soundKey) throws Exception
	{
		return menu(soundKey).levelSelect().key(FIRE).key(FIRE);
	}

	/**
	 * Ticks until the shot meter runs, then swings with OK at full power and an angle of 20 or more
	 * off the markers.
	 */
	Game swing() throws Exception
	{
		until(() -> num("meterFill") > 0, 400);
		until(() -> Math.abs(num("angleValue")) >= 20 && Math.abs(num("angleValue")) != num("angleAbs")
			&& Math.abs(num("angleValue")) != num("angleAbs2") && Math.abs(num("powerValue")) == 100, 147);
		return key(FIRE);
	}

	/** Ticks until this ball is over: reset for the next ball, or another page. */
	Game endBall() throws Exception
	{
		int ball = num("ballIndex");
		return until(() -> page() != 3
			|| num("ballIndex") > ball && (Boolean) get(match(), "bowling") && !(Boolean) get(match(), "shotPlayed"), 2000);
	}

	/** The colour the last tick drew at (x, y). */
	int rgb(int x, int y) throws Exception
	{
		int[] pixel = new int[1];
		((javax.microedition.lcdui.Image) get(canvas, "buffer")).getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	/** Whether the last tick drew colour rgb anywhere in the box from (x0, y0) to (x1, y1). */
	boolean drawn(int x0, int y0, int x1, int y1, int rgb) throws Exception
	{
		for(int y = y0; y <= y1; y++)
			for(int x = x0; x <= x1; x++)
				if(rgb(x, y) == rgb)
					return true;
		return false;
	}

	Class<?> type(String name) throws Exception
	{
		return Class.forName(name, true, midlet.getClass().getClassLoader());
	}

	/** One tick of MainCanvas: an update and a paint. */
	Game tick(int n) throws Exception
	{
		Method tick = canvas.getClass().getDeclaredMethod("tick");
		tick.setAccessible(true);
		for(int i = 0; i < n; i++)
			tick.invoke(canvas);
		return this;
	}

	/** Presses and releases a key, then ticks once. */
	Game key(int code) throws Exception
	{
		call(canvas, "keyPressed", code);
		call(canvas, "keyReleased", code);
		return tick(1);
	}

	/** A static field of a game class. */
	Object stat(String className, String field) throws Exception
	{
		return field(type(className), field).get(null);
	}

	void stat(String className, String field, Object value) throws Exception
	{
		field(type(className), field).set(null, value);
	}

	int menuScreen() throws Exception
	{
		return (Integer) stat("MenuScreen", "screen");
	}

	Object match() throws Exception
	{
		return stat("MainCanvas", "game");
	}

	int page() throws Exception
	{
		return (Integer) get(match(), "pageId");
	}

	Object store() throws Exception
	{
		return stat("MenuScreen", "scoreStore");
	}

	static Object get(Object target, String name) throws Exception
	{
		return field(target.getClass(), name).get(target);
	}

	static void set(Object target, String name, Object value) throws Exception
	{
		field(target.getClass(), name).set(target, value);
	}

	static Object call(Object target, String name, Object... args) throws Exception
	{
		for(Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass())
		{
			for(Method m : c.getDeclaredMethods())
			{
				if(m.getName().equals(name) && m.getParameterTypes().length == args.length)
				{
					m.setAccessible(true);
					return m.invoke(target instanceof Class ? null : target, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Field field(Class<?> c, String name) throws Exception
	{
		for(; c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch(NoSuchFieldException e)
			{
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static void deleteTree(File f)
	{
		File[] children = f.listFiles();
		if(children != null)
			for(File c : children)
				deleteTree(c);
		f.delete();
	}
}
