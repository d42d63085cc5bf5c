import javax.microedition.lcdui.Graphics;

public final class BatsmanSprite
{
	CricketScreen owner;
	int state;
	public static int instanceCount = 0;
	byte frame;
	int speed;
	int tickCount;
	int x,y;
	
	/**
	 * State and speed are set only when instanceId equals the static instanceCount. Otherwise both
	 * stay at 0.
	 */
	BatsmanSprite(CricketScreen owner, int instanceId)
	{
		this.owner = owner;
		if(instanceId == instanceCount)
		{
			state = 0;
			speed = 12; 
		}
	}
	
	
	/**
	 * Frame cycles 1 to 7 then 0, and frame/2 picks parrotImages 0 to 3. State 1 also draws
	 * ballImages[0] raised 13 px for frames 0 to 2 and 10 px for frames 3 to 7.
	 */
	protected final void paint(Graphics g)
	{
		 g.setClip(0,0,240,320);

		 switch(state)
		 {
			 case 1:
				 frame++;
				 if(frame>7)
					 frame = 0;
				 
				 if(frame<3)
					 g.drawImage(owner.ballImages[0], x, y-13, Graphics.BOTTOM|Graphics.RIGHT);
				 else
					 g.drawImage(owner.ballImages[0], x, y-10, Graphics.BOTTOM|Graphics.RIGHT);
				 g.drawImage(owner.parrotImages[frame/2], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				 break;
				
			 default:
				 frame++;
				 if(frame > 7)
					 frame = 0;
				 g.drawImage(owner.parrotImages[frame/2], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				 break;
		 }
		 g.setClip(0,0,240,320);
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
	
	/**
	 * Values outside 0 to 3 are ignored.
	 */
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
				
			case 3:
				this.state = 3;
				break;
		}
	}
}
