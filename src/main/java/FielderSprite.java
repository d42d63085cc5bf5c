import javax.microedition.lcdui.Graphics;

public final class FielderSprite
{
	CricketScreen owner;
	int state;
	public static int instanceCount = 0;
	int frame;
	boolean catchFlag;
	int tickCount = 0;
	int x,y;
	
	FielderSprite(CricketScreen owner)
	{
		this.owner = owner;
		state = 0;
		setPosition(120, CricketScreen.fieldY);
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
	
	public final int getFrame()
	{
		return 0;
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

	
	protected final void paint(Graphics g)
	{
		g.setClip(0,0,240,320);

		// States 0 and 1 have no case, so nothing is drawn in them.
		switch(state)
		{
			case 2:
			case 5:
				g.drawImage(owner.ballImages[0], x, y,  Graphics.BOTTOM|Graphics.LEFT);
				break;
				
				
			case 3:
				 
				 // The catch plays only while bounced is true, wicketFlag is false and
				 // catchFlag is unset. Paints 1 to 7 draw ballBounceImages[frame/2], which is 0 to 3.
				 // Paint 8 sets catchFlag and resets frame, and nothing in this class clears the
				 // flag again.
				 if(owner.bounced == true && catchFlag == false && owner.wicketFlag == false)
				 {
					 frame++;
					 
					 if(frame >= 8)
					 {
						catchFlag = true;
						frame = 0;
						g.drawImage(owner.ballBounceImages[3], x, y, Graphics.BOTTOM|Graphics.LEFT);
					 }
					else
						g.drawImage(owner.ballBounceImages[frame/2], x, y, Graphics.BOTTOM|Graphics.LEFT); 
				 }
				 else
					g.drawImage(owner.ballImages[0], x, y,  Graphics.BOTTOM|Graphics.LEFT);

				 
				 break;
			
			// Frames 1 to 3, 4 to 6 and 7 to 9 draw ballImages 0, 1 and 2. At 10 frame resets,
			// so the cycle repeats while the state stays 4.
			case 4:
				frame++;
		
				if(frame < 4) 
				{
					g.drawImage(owner.ballImages[0], x, y, Graphics.BOTTOM|Graphics.LEFT);
				}
				else if(frame < 7)
				{
					g.drawImage(owner.ballImages[1],x,y,Graphics.BOTTOM|Graphics.LEFT);
				}
				else if (frame < 10)
				{
					g.drawImage(owner.ballImages[2],x,y,Graphics.BOTTOM|Graphics.LEFT);
				}
				else if (frame >= 10)
				{
					/*Animation Ends*/
				    frame = 0;
				    g.drawImage(owner.ballImages[0],x,y,Graphics.BOTTOM|Graphics.LEFT);
				}
			    	
				break;
		}
		g.setClip(0,0,240,320);
	}

	
	protected final void update()
	{
		switch(state)
		{
			 case 1:
				// State 1 switches to 4 as soon as bowler x passes 7.
				if(owner.bowler.x > 7)
				{
					setState(4);
				}
 				break;
				
		case 5:
			tickCount++;
			break;
		}
	}
	
	/**
	 * Values outside 0 to 5 are ignored.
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
