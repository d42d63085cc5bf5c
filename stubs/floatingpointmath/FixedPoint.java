/*
 * Stand-in for the outside fixed-point maths library, with the members the game calls. Values are
 * 16.16 fixed point; toLong drops the fraction (the value shifted right by 16).
 */
package floatingpointmath;

public final class FixedPoint
{
	private final long value;

	public FixedPoint(int i)
	{
		value = (long) i << 16;
	}

	private FixedPoint(double d)
	{
		value = (long) Math.floor(d * 65536 + 0.5);
	}

	private double toDouble()
	{
		return value / 65536.0;
	}

	public static FixedPoint toRadians(FixedPoint degrees)
	{
		return new FixedPoint(Math.toRadians(degrees.toDouble()));
	}

	public static FixedPoint cos(FixedPoint radians)
	{
		return new FixedPoint(Math.cos(radians.toDouble()));
	}

	public static FixedPoint sin(FixedPoint radians)
	{
		return new FixedPoint(Math.sin(radians.toDouble()));
	}

	public FixedPoint multiply(int i)
	{
		return new FixedPoint(toDouble() * i);
	}

	public long toLong()
	{
		return value >> 16;
	}
}
