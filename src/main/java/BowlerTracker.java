/*
 * Holds a position and a state number for a tracker that starts off screen at (-60, 274) in state
 * 1. paint only resets the clip and logs the coordinates, so it draws nothing. update counts ticks
 * in states 3 and 4, turns state 5 into 2 on the next call, and leaves states 0, 1 and 2 alone.
 */
import javax.microedition.lcdui.Graphics;

public final class BowlerTracker
{
	
	int state;
	public static int instanceCount = 0;
	int tickCount = 0;
	int x,y;
	public static int trackerStep= 15;
	boolean active;
	
	BowlerTracker(CricketScreen owner)
	{
		state = 1;
		setPosition(-60,274);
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
	
	protected final void paint(Graphics g)
	{
		 g.setClip(0,0,240,320);
		 
		 System.out.println("bowler X "+x+" bowlerY "+y);
		 
		 
		 g.setClip(0,0,240,320);
	}
	
	public final int getState()
	{
		return state;
	}
	
	public final int getFrame()
	{
		return 0;
	}
	
	public final int getX()
	{
		return x;
	}
	
	public final int getY()
	{
		return y;
	}
	
	
	protected final void update()
	{
	 	switch(state)
	 	{
		 	case 0:
		 		break;
		 	case 3:
		 		tickCount++;
		 		break;
		 		
		 	case 4:
		 		tickCount++;
		 		break;
			 	
		 	case 1:
		 		break;
		 		
		 	case 2:
		 		break;
		 		
		 	case 5:
		 		setState(2);
		 		break;
	 	}
 	}
	
	/**
	 * Values outside 0 to 5 are ignored and leave state unchanged.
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
			
			case 4:
		  		this.state = 4;
				break;
				
			case 5:
				this.state = 5;
				break;
		}
	}
}
