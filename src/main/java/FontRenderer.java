import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A bitmap font. Character mapping[i] is the region (cx[i], cy[i], widths[i], heights[i]) of the
 * font image. Glyphs stand padding pixels apart and share one bottom line; a character with no
 * glyph (a space, or a lowercase letter in a font without them) advances charWidth / 2.
 */
public final class FontRenderer
{
	Image image;
	byte charWidth;
	byte[] mapping, widths, heights;
	int[] cx, cy;
	byte padding;
	int viewWidth, viewHeight;
	int lineHeight;
	// Characters past the end of any of the tables have no glyph.
	int count;

	FontRenderer(String image, byte charWidth, byte charHeight, byte[] mapping, byte[] widths, byte[] heights, int[] cx, int[] cy, byte fontBase, byte padding, int viewWidth, int viewHeight)
	{
		try
		{
			this.image = Image.createImage(image);
		}
		catch(Exception e)
		{
			System.out.println("Cannot load font " + image + " " + e);
		}
		this.charWidth = charWidth;
		this.mapping = mapping;
		this.widths = widths;
		this.heights = heights;
		this.cx = cx;
		this.cy = cy;
		this.padding = padding;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		for(int i = 0; i < heights.length; i++)
		{
			if(heights[i] > lineHeight)
				lineHeight = heights[i];
		}
		count = Math.min(Math.min(mapping.length, widths.length), Math.min(heights.length, Math.min(cx.length, cy.length)));
	}

	private final int glyph(char c)
	{
		for(int i = 0; i < count; i++)
		{
			if((mapping[i] & 0xFF) == c)
				return i;
		}
		return -1;
	}

	private final int advance(int glyph)
	{
		return (glyph < 0 ? charWidth / 2 : widths[glyph]) + padding;
	}

	/**
	 * Draws text at (x, y) placed by anchor: LEFT, HCENTER or RIGHT with TOP or BOTTOM. With clip
	 * set, the clip is first opened to the whole view.
	 */
	public final void drawText(Graphics g, String text, int x, int y, int anchor, boolean clip)
	{
		if(clip)
			g.setClip(0, 0, viewWidth, viewHeight);
		int width = 0;
		for(int i = 0; i < text.length(); i++)
			width += advance(glyph(text.charAt(i)));
		if((anchor & Graphics.HCENTER) != 0)
			x -= width / 2;
		else if((anchor & Graphics.RIGHT) != 0)
			x -= width;
		int bottom = (anchor & Graphics.BOTTOM) != 0 ? y : y + lineHeight;
		for(int i = 0; i < text.length(); i++)
		{
			int n = glyph(text.charAt(i));
			if(n >= 0 && image != null)
				g.drawRegion(image, cx[n], cy[n], widths[n], heights[n], 0, x, bottom - heights[n], Graphics.TOP | Graphics.LEFT);
			x += advance(n);
		}
	}
}
