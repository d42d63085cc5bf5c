import javax.microedition.lcdui.Graphics;

/**
 * update drives these steps. States 7 and 0 wait 11 ticks and then go to 2. State 2 runs two 12-tick
 * phases and then goes to 3. State 3 goes to 4 once paint has pushed frame to 10. States 5 and 6
 * only count, and 1 and 4 are idle.
 */
public final class BowlerSprite
{
	CricketScreen owner;
	int state;
	public static int instanceCount = 0;
	int frame;
	int tickCount = 0;
	int x,y;
	boolean active;
	
	/**
	 * It starts in 7, so the idle frame shows for 11 ticks before the run-up.
	 */
	BowlerSprite(CricketScreen owner)
	{
		this.owner = owner;
		state = 7;
	}
	
	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	protected final void paint(Graphics g)
	{
		System.out.println("Value of Bowler X"+x);
		g.setClip(0,0,240,320);
		switch(state)
		{
			case 2:
				// tickCount stays within 0 to 11 because update resets it at 12, so tickCount/3
				// picks kaliaImages 0 to 3.
				g.drawImage(owner.kaliaImages[tickCount / 3], x, y, Graphics.BOTTOM|Graphics.LEFT);
				break;

			case 3: 
				 // Frame rises by one per paint up to 10. 4+frame/3 covers indexes 4 to 7, and
				 // from frame 9 on, kaliaImages[8] is drawn on top.
				 if( frame < 10)
					 frame++;
				 g.drawImage(owner.kaliaImages[4+frame/3], x, y , Graphics.BOTTOM|Graphics.LEFT);
				 if(frame >= 9)
					 g.drawImage(owner.kaliaImages[8], x, y, Graphics.BOTTOM|Graphics.LEFT);
				 break;
			
			case 4:
				// A ball x of -50 or less switches the drawing to the run frames.
				if(owner.ball.getX() <= -50)
				{
					g.drawImage(owner.dholuImages[1], x, y, Graphics.BOTTOM|Graphics.LEFT);
				}
				else
				{
					g.drawImage(owner.kaliaImages[9], x, y, Graphics.BOTTOM|Graphics.LEFT);					
				}
					break;
					
			case 5:
			case 6: 
				if( frame < 3)
					frame++;
				
				if(owner.ball.getX() <= -50)
				{
					g.drawImage(owner.dholuImages[0], x, y, Graphics.BOTTOM|Graphics.LEFT);
				}
				else
				g.drawImage(owner.kaliaImages[10], x, y , Graphics.BOTTOM|Graphics.LEFT);
				
				break;
				
			case 7:
				g.drawImage(owner.kaliaImages[0], x, y, Graphics.BOTTOM|Graphics.LEFT);
				break;
				
			default:
				g.drawImage(owner.kaliaImages[0], x, y, Graphics.BOTTOM|Graphics.LEFT);
				break;
		
		 }
		g.setClip(0,0,240,320);
	}
    
    public final int getState() {
		return state;
	}
    
    /**
     * This matches the index state 3 draws, for example frame 7 gives 6.
     */
    public final int getFrame() {
		return 4 + frame/3;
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
		 	case 2:
		 		tickCount++;
		 		if(tickCount > 11 && frame == 0)
		 		{
		 			tickCount = 0;
		 			frame = 1;
		 		}
		 		else if(tickCount > 11 && frame == 1)
		 		{
		 			setState(3);
		 			tickCount = 0;
		 			frame = 0;
		 		}
		 		break;
	 		 
		 	case 3:
		 		// Only paint advances frame in state 3, so without painting the bowler stays in 3.
		 		if(frame >= 10)
		 		{
		 			frame = 0;
		 			setState(4);
		 		}

			 	break;
			 	
		 	case 7:
		 		tickCount++;
		 		if(tickCount > 10)
		 		{
		 			setState(2);
		 			tickCount = 0;
		 		
		 		}
		 		break;
	
		 	case 0:
		 		tickCount++;
		 		if (tickCount > 10)
		 		{
		 			setState(2);
		 			tickCount = 0;
		 		}
			 	break;				 				 
			 				 				 	
		 	case 5:
		 		 tickCount++;
		 		 break;
			 				 				 	
		 	case 6:
		 		 tickCount++;
		 		 break;
			 				 				 	
		 	case 4:
		 		break;
	 		 
		 	case 1:
		 		break;
	 	}
 	}
	
	/**
	 * Values outside 0 to 7 are ignored.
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
		 	
		 	case 4:
		 		this.state = 4;
		 		break;
		 		
		 	case 5:
		 		this.state = 5;
		 		break;
		 		
		 	case 6:
		 		this.state = 6;
		 		break;
		 		
		 	case 3:
		 		this.state = 3;
		 		break;
		 		 	 		
		 	case 7:
		 		this.state = 7;
		 		break;
		 }
	}
	
}
