/*
 * Draws either the fixed image passed in at construction or, in states 1 and 2, a short animation
 * from the owner's stumpImages. Each draw is anchored bottom-left at x, y inside a 240 by 320
 * clip. update counts ticks only while in state 0, and setState accepts 0, 1 and 2 and ignores any
 * other value.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite
{
	CricketScreen owner;
	int state;
	public static int instanceCount = 0;
	byte frame;
	Image image;
	int tickCount = 0;
	int x,y;
	
	/**
	 * Starts in state 0, so the given image is drawn until setState picks 1 or 2. A later change
	 * between 1 and 2 keeps the frame already reached.
	 */
	ImageSprite(CricketScreen owner, Image image)
	{
		this.owner = owner;
		this.image = image;
		state = 0;
	}
	
	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public final int getState()
	{
		return state;
	}
	
	public final int getX()
	{
		return x;
	}
	
	public final int getY()
	{
		return y;
	}
	
	/**
	 * States 1 and 2 raise frame to at most 3 and draw stumpImages[frame/2]. Frames 1, 2 and
	 * 3 give indexes 0, 1 and 1. Frame is never reset here, so the animation stays on index 1.
	 */
	protected final void paint(Graphics g)
	{
		g.setClip(0,0,240,320);

		switch(state)
		{
			case 0:
				g.drawImage(image, x, y, Graphics.BOTTOM|Graphics.LEFT);
				break;
				
			case 1:
			case 2:
				if(frame < 3)
					frame = (byte)(frame + 1);
				g.drawImage(owner.stumpImages[frame/2], x, y, Graphics.BOTTOM|Graphics.LEFT);
				break;
		}
		g.setClip(0,0,240,320);
	}
	
	protected final void update()
	{
		switch(state)
		{
			case 0:
				tickCount++;
				break;
		}
	}
	
	protected final void setState(int state)
	{
		switch(state)
		{
			case 0:
				this.state = 0;
				break;
				
			case 1:
				this.state = 1;
				break;
				
			case 2:
				this.state = 2;
				break;
		}
	}
}
