import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen canvas that drives the game. Its own thread ticks about 16 times a second: in
 * mode 0 the menus (MenuScreen) update and paint, in mode 1 the match (CricketScreen). Each tick
 * draws into a 240x320 buffer that paint copies to the screen.
 */
public final class MainCanvas extends Canvas implements Runnable
{
	// Key bits: digits 0-9 are 0x1..0x200, then UP, DOWN, LEFT, RIGHT, FIRE, the soft keys and *.
	static int keysPressed, keysHeld;
	static boolean hasGame, imagesLoaded;
	static CricketScreen game;
	static MenuScreen menu;
	static int mode, soundChoice, idleTicks;

	MainMidlet midlet;
	boolean running = true;
	Image buffer = Image.createImage(240, 320);

	MainCanvas(MainMidlet midlet)
	{
		this.midlet = midlet;
		setFullScreenMode(true);
		menu = new MenuScreen(this);
		new Thread(this).start();
	}

	public final void run()
	{
		while(running)
		{
			long start = System.currentTimeMillis();
			tick();
			long wait = 60 - (System.currentTimeMillis() - start);
			try
			{
				Thread.sleep(wait > 0 ? wait : 1);
			}
			catch(InterruptedException e)
			{
			}
		}
	}

	/**
	 * One update, then one paint. When the game has gone to its menu page (10), the menus take over
	 * on the screen MenuScreen has already chosen, and the next START or RESUME hands the same game
	 * back.
	 */
	final void tick()
	{
		Graphics g = buffer.getGraphics();
		if(mode == 1)
		{
			game.update();
			keysPressed = 0;
			if(game.pageId == 10)
				mode = 0;
			else
				game.paint(g);
		}
		else
		{
			menu.update();
			keysPressed = 0;
			menu.paintScreen(g);
		}
		repaint();
	}

	protected final void paint(Graphics g)
	{
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected final void keyPressed(int keyCode)
	{
		int bit = keyBit(keyCode);
		keysPressed |= bit;
		keysHeld |= bit;
	}

	protected final void keyReleased(int keyCode)
	{
		keysHeld &= ~keyBit(keyCode);
	}

	private final int keyBit(int keyCode)
	{
		if(keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
			return 1 << (keyCode - KEY_NUM0);
		if(keyCode == KEY_STAR)
			return 0x40000;
		if(keyCode == -6)
			return 0x8000;
		if(keyCode == -7)
			return 0x10000;
		switch(getGameAction(keyCode))
		{
			case UP:
				return 0x400;
			case DOWN:
				return 0x800;
			case LEFT:
				return 0x1000;
			case RIGHT:
				return 0x2000;
			case FIRE:
				return 0x4000;
		}
		return 0;
	}

	/**
	 * Called by the exit screen's YES: ends the loop and leaves through the end ad.
	 */
	final void exit()
	{
		running = false;
		midlet.showEndAd();
	}
}
