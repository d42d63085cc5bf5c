import floatingpointmath.FixedPoint;

/**
 * The ball's flight. launch() starts a flight from the start point at angle (degrees) and velocity;
 * each step() moves one frame along it: x by power (the signed horizontal speed, velocity times the
 * cosine of the angle), y up by the vertical speed less what gravity has taken. y grows downward.
 */
public final class ShotMeter
{
	static int gravity = 2;
	int x, y;
	int power;
	int angle;
	int velocity;
	// 0 for a new flight, 1 after a rebound.
	int mode;
	int startX, startY;
	// vertical speed in 1/256 pixel per frame, upward
	int lift;
	int time;

	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public final void setLaunch(int angle, int velocity)
	{
		this.angle = angle;
		this.velocity = velocity;
	}

	public final void launch()
	{
		FixedPoint radians = FixedPoint.toRadians(new FixedPoint(angle));
		power = (int) FixedPoint.cos(radians).multiply(velocity).toLong();
		lift = (int) FixedPoint.sin(radians).multiply(velocity * 256).toLong();
		startX = x;
		startY = y;
		time = 0;
	}

	public final void step()
	{
		time++;
		x = startX + power * time;
		y = startY - lift * time / 256 + gravity * time * time / 2;
	}
}
