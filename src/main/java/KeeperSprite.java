import javax.microedition.lcdui.Graphics;

/**
 * An obstacle on the field that the ball bounces off. States 0 and 1 draw bull1Image, 2 and 3
 * bull2Image; 1 and 3 are the states after the ball has hit it, in which tick counts.
 */
public final class KeeperSprite
{
	CricketScreen owner;
	int state;
	int tickCount = 0;
	int x,y;

	KeeperSprite(CricketScreen owner)
	{
		this.owner = owner;
	}

	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public final int getX()
	{
		return x;
	}

	public final int getY()
	{
		return y;
	}

	protected final void paint(Graphics g)
	{
		g.setClip(0,0,240,320);
		if(state < 2)
			g.drawImage(owner.bull1Image, x, y, Graphics.BOTTOM|Graphics.LEFT);
		else
			g.drawImage(owner.bull2Image, x, y, Graphics.BOTTOM|Graphics.LEFT);
	}

	protected final void update()
	{
		if(state == 1 || state == 3)
			tickCount++;
	}

	/**
	 * Values outside 0 to 3 are ignored.
	 */
	protected final void setState(int state)
	{
		if(state >= 0 && state <= 3)
			this.state = state;
	}
}
