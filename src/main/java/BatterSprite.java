/*
 * Draws the batter for a CricketScreen owner as a small state machine that update and paint share
 * through state, frame and tickCount. update drives the timed changes: 0 becomes 1 on the next
 * call, 3 goes to 5 after six ticks, and 4 goes to 2 after 24 ticks. paint steps frame for the
 * animated states and draws one image from the owner's level-specific set at x, y, anchored
 * bottom-centre. The clip is reset to the 240 by 320 screen before and after each draw.
 */
import javax.microedition.lcdui.Graphics;

/**
 * level picks a frame set. Levels 3 and up share the bheemImages set, and a level below 1 draws
 * nothing.
 */
public final class BatterSprite
{
	CricketScreen owner;
	int state;
	public static int instanceCount = 0;
	int tickCount = 0;
	int x,y;
	int frame;
	
	/**
	 * Starts in state 5, which paint handles in its default branch as the idle pose.
	 */
	BatterSprite(CricketScreen owner)
	{
		this.owner = owner;
		state = 5;
	}
	
	protected final void paint(Graphics g)
	{
		 g.setClip(0,0,240,320);
		 	
		 switch(state)
		 {
			 case 1:
				frame++;
				// frame rises on each paint and is never wrapped here, so index 0 shows only on
				// multiples of 12, such as 12 and 24, and index 1 shows on the 11 paints between
				// them.
				if (frame%12 == 0) { // Blink
					if (owner.level == 1)
						g.drawImage(owner.rajuImages[0], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level == 2)
						g.drawImage(owner.chutkiImages[0], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level >= 3)
						g.drawImage(owner.bheemImages[0], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				}
				else {
					if (owner.level == 1)
						g.drawImage(owner.rajuImages[1], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level == 2)
						g.drawImage(owner.chutkiImages[1], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level >= 3)
						g.drawImage(owner.bheemImages[1], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				}// Normal
				 break;
			
			 case 2:
				 frame++;
				 // frame wraps after 9, so 5 + frame/6 gives index 5 for frames 0 to 5 and index 6
				 // for frames 6 to 9.
				 if(frame>9)
				 {
					 frame = 0;
				 }
				 
				 if (owner.level == 1)
					 g.drawImage(owner.rajuImages[5 + frame / 6], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				 else if (owner.level == 2)
					 g.drawImage(owner.chutkiImages[5 + frame / 6], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				 else if (owner.level >= 3)
					 g.drawImage(owner.bheemImages[5 + frame / 6], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				 
				 break;
				 
			case 3:
				// frame is not reset when this state is entered, so the step shown depends on the
				// value carried over. Frames below 2, 4 and 6 draw the three steps, and from frame
				// 6 on nothing is drawn.
				if (frame < 2) {
					if (owner.level == 1)
						g.drawImage(owner.rajuImages[2], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level == 2)
						g.drawImage(owner.chutkiImages[2], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level >= 3)
						g.drawImage(owner.bheemImages[2], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					frame++;
				}
				else if (frame < 4) {
					if (owner.level == 1)
						g.drawImage(owner.rajuImages[3], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level == 2)
						g.drawImage(owner.chutkiImages[3], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level >= 3)
						g.drawImage(owner.bheemImages[3], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					frame++;
				}
				else if (frame < 6) {
					// Only level 1 has a separate image for this last step; levels 2 and up repeat
					// index 3.
					if (owner.level == 1)
						g.drawImage(owner.rajuImages[4], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level == 2)
						g.drawImage(owner.chutkiImages[3], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					else if (owner.level >= 3)
						g.drawImage(owner.bheemImages[3], x, y, Graphics.BOTTOM|Graphics.HCENTER);
					frame++;
				}
					
				break;
			
			// Covers states 0, 4 and 5. Level 1 draws index 0 here while the other sets draw index
			// 1.
			default:
				if (owner.level == 1)
					g.drawImage(owner.rajuImages[0], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				else if (owner.level == 2)
					g.drawImage(owner.chutkiImages[1], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				else if (owner.level >= 3)
					g.drawImage(owner.bheemImages[1], x, y, Graphics.BOTTOM|Graphics.HCENTER);
				break;
		 
		 }
		 g.setClip(0,0,240,320);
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
		return frame;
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
		 		setState(1);
		 		break;
		 		
		 	case 1:
		 		break;
		 		
		 	case 2:
		 		// State 2 only counts. tickCount is not cleared when another state is set, so a
		 		// count of 5 or more carried into state 3 ends that state on the next update.
		 		tickCount++;
		 		break;
		 		
		 	case 3:
		 		tickCount++;
		 		if(tickCount >= 6)
		 		{
		 			setState(5);
		 			tickCount = 0;
		 		}			 		
		 		break;
			 		
		 	case 4:
			 	tickCount++;
			 	// A count above 23 means 24 updates in state 4 before the move to state 2.
			 	if(tickCount > 23)
			 	{
			 		setState(2);
			 		tickCount = 0;
			 	}
			 	
			 	break;
		 }
	}
	
 	protected final void setState(int state)
	{
		// Values outside 0 to 5 are ignored and leave state unchanged, and neither frame nor
		// tickCount is reset here.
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
