import javax.microedition.lcdui.Graphics;

/**
 * The third kind of bowler, which runs in from the left at runnerStep a tick (state 1), comes back
 * (0) and bowls (2); states 4 and 5 follow a catch or a stop. No level makes it active, and like
 * BowlerTracker it draws no image.
 */
public final class RunnerSprite
{
	boolean active;
	int state;
	// 180, the run from -60 to 120, is a whole number of steps.
	public static int runnerStep = 15;
	int frame;
	int tickCount = 0;
	int x,y;

	RunnerSprite(CricketScreen owner)
	{
		setPosition(-60, 274);
	}

	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public final void setX(int x)
	{
		this.x = x;
	}

	public final int getX()
	{
		return x;
	}

	public final int getY()
	{
		return y;
	}

	public final int getState()
	{
		return state;
	}

	public final int getFrame()
	{
		return frame;
	}

	protected final void paint(Graphics g)
	{
		g.setClip(0,0,240,320);
	}

	/**
	 * In state 2, the wind-up, frame counts the ticks since the ball left.
	 */
	protected final void update()
	{
		if(state == 2)
			frame++;
	}

	/**
	 * Values outside 0 to 5 are ignored; a new state starts at frame 0.
	 */
	protected final void setState(int state)
	{
		if(state >= 0 && state <= 5)
		{
			this.state = state;
			frame = 0;
		}
	}
}
