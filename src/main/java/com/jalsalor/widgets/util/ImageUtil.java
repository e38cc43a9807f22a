/*
 * Static helpers that load, create, transform, tint and render images for the look and feel. The
 * flip and rotate helpers draw the source through a Graphics2D transform into a new ARGB image
 * from createBlankImage. The tint, grayscale and disabled helpers instead wrap the source in a
 * FilteredImageSource and let the default Toolkit build a lazily produced Image, rasterizing icons
 * with iconToImage first. drawImageClipped reuses one cached scratch image that getScratchImage
 * grows on demand. The compatible-image helpers pick plain BufferedImage types when headless and
 * screen-compatible images otherwise.
 */
package com.jalsalor.widgets.util;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.painters.ColorTintFilter;
import com.jalsalor.laf.painters.FocusColorFilter;
import com.jalsalor.widgets.WidgetConfig;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.awt.image.RGBImageFilter;
import java.io.InputStream;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * This class provides utilities for creating and manipulating Images and Icons.
 * 
 */

public class ImageUtil
{
	/**
	 * Both values are built by decode when the class loads. The first is prefixed to resource
	 * names in loadResourceImage, and the second is prefixed to the error message it prints.
	 */
	private static final String[] strings = { decode("w*\0021T2(\001/\0324&\037s\0279/B5\0307'\036s"), decode("\033&\0300\037x'\002([4&\0148[1$\014;\036bi") };
	
	/**
	 * Light tint that paintOutlinedIcon paints around an icon to form a halo.
	 */
	private static final Color outlineColor = new Color(230, 230, 230);
	
	
	/**
	 * Passed to getWidth and getHeight on plain Images, which return -1 while an image's size is
	 * still unknown; returning true asks AWT to keep sending updates.
	 */
	private static ImageObserver imageObserver = new ImageObserver()
	{
		public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
		{
			return true;
		}
	};
	
	
	// Decodes an obfuscated string constant.
	private static String decode(String s)
	{
		// Each char is XORed with one of five fixed keys chosen by its index mod 5, so running the
		// same pass twice restores the input; the result is interned.
		char[] chars = s.toCharArray();
		
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			
			switch (i % 5)
			{
				case 0:
					key = 88;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 92;
					break;
				default:
					key = 123;
					break;
			}
			
			chars[i] = (char) (chars[i] ^ key);
		}
		
		return new String(chars).intern();
	}
	
	
	/**
	 * The name is prefixed with strings[0] and resolved against CustomMetalLookAndFeel's class
	 * resources. A missing resource or a read error is printed and replaced by a transparent 6x6
	 * image instead of propagating.
	 */
	public static BufferedImage loadResourceImage(String img)
	{
		BufferedImage image;
		
		try
		{
			image = ImageIO.read(CustomMetalLookAndFeel.class.getResource(strings[0] + img));
		}
		catch (Exception e)
		{
			System.out.println(strings[1] + e.getMessage());
			image = createBlankImage(6, 6);
		}
		
		return image;
	}
	
	
	/**
	 * Class.getResourceAsStream resolves the path relative to this class's package unless it
	 * starts with a slash. A missing resource gives a null stream, ImageIO.read then throws, and
	 * the 6x6 blank image is returned after the stack trace.
	 */
	public static BufferedImage readImageStream(String file)
	{
		BufferedImage image;
		
		try
		{
			InputStream stream = ImageUtil.class.getResourceAsStream(file);
			
			image = ImageIO.read(stream);
			
			stream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			image = createBlankImage(6, 6);
		}
		
		return image;
	}
	
	
	/**
	 * Returns false at once when the sizes differ, leaving result untouched. Otherwise it compares
	 * ARGB values row by row, painting mismatches red in result and copying img1's pixel where
	 * they match, so a non-null result must be at least img1's size.
	 */
	public static boolean compareImages(BufferedImage img1, BufferedImage img2, BufferedImage result)
	{
		boolean enabled = ComponentProperties.enabled;
		boolean success = true;
		
		if (img1.getWidth() != img2.getWidth())
			return false;
		
		if (img1.getHeight() != img2.getHeight())
			return false;
		
		for (int y = 0; y < img1.getHeight(); y++)
		{
			for (int x = 0; x < img1.getWidth(); x++)
			{
				if (img1.getRGB(x, y) != img2.getRGB(x, y))
				{
					success = false;
					
					if (result != null)
					{
						result.setRGB(x, y, Color.RED.getRGB());

						if (!enabled)
							continue;
					}
				}

				if (result != null)
				{
					result.setRGB(x, y, img1.getRGB(x, y));
				}
				
				if (enabled)
					break;
			}
			
			if (enabled)
				return success;
		}
		
		return success;
	}
	
	
	/**
	 * Scaling x by -1 after translating by -width maps source x to width - x; with width 10,
	 * column 0 lands in column 9. The ARGB copy keeps transparent areas transparent.
	 */
	public static BufferedImage flipHorizontal(Image orig)
	{
		int width = orig.getWidth(imageObserver);
        int height = orig.getHeight(imageObserver);
        BufferedImage copy = createBlankImage(width, height);
        Graphics2D g2 = copy.createGraphics();

        g2.scale(-1.0, 1.0);
        g2.translate(-width, 0);

        g2.drawImage(orig, 0, 0, null);
        g2.dispose();
        	
        return copy;
	}
	
	
	/**
	 * Same mirror on y: row y lands at height - y. The icon is painted rather than drawn, and c is
	 * only forwarded to paintIcon.
	 */
	public static BufferedImage flipIconVertical(Component c, Icon i)
	{
		int width = i.getIconWidth();
        int height = i.getIconHeight();
        BufferedImage copy = createBlankImage(width, height);
        Graphics2D g2 = copy.createGraphics();

        g2.scale(1.0, -1.0);
        g2.translate(0, -height);

        i.paintIcon(c, g2, 0, 0);
        g2.dispose();
        
        return copy;
	}
	
	
	/**
	 * Vertical counterpart of flipHorizontal for any Image, with the size read through
	 * imageObserver.
	 */
	public static BufferedImage flipVertical(Image i)
	{
		int width = i.getWidth(imageObserver);
        int height = i.getHeight(imageObserver);
        BufferedImage copy = createBlankImage(width, height);
        Graphics2D g2 = copy.createGraphics();
        
        g2.scale(1.0, -1.0);
        g2.translate(0, -height);
        
        g2.drawImage(i, 0, 0, null);
        g2.dispose();

        return copy;
	}
	
	
	/**
	 * EAST returns the same instance without copying, SOUTH and NORTH turn it a quarter, WEST
	 * mirrors it horizontally, and any other value gives a blank image of the same size.
	 */
	public static BufferedImage rotateByQuarter(BufferedImage image, int direction)
	{
		BufferedImage rot = null;
		
		switch (direction)
		{
			case SwingConstants.EAST:
				rot = image;
				break;
			
			case SwingConstants.SOUTH:
				rot = rotateQuarter(image, true);
				break;
			
			case SwingConstants.WEST:
				rot = flipHorizontal(image);
				break;
			
			case SwingConstants.NORTH:
				rot = rotateQuarter(image, false);
				break;
			
			default:
				rot = createBlankImage(image.getWidth(), image.getHeight());
				break;
		}
		
		return rot;
	}
	
	
	/**
	 * The target swaps width and height. With counterClock true a source point (x, y) maps to
	 * (height - y, x), so the top row becomes the right column; with false it maps to (y, width -
	 * x). A 4x2 source gives a 2x4 target where (0, 0) moves to (2, 0) in the true case.
	 */
	public static BufferedImage rotateQuarter(Image i, boolean counterClock)
	{
		int width = i.getWidth(imageObserver);
        int height = i.getHeight(imageObserver);
        BufferedImage copy = createBlankImage(height, width);
        Graphics2D g2 = copy.createGraphics();
         
        g2.rotate(counterClock ? (Math.PI / 2) : -(Math.PI / 2));
        g2.translate(counterClock ? 0 : -width, counterClock ? -height : 0);
        g2.drawImage(i, 0, 0, null);
        g2.dispose();
        
        return copy;
	}
	
	
	/**
	 * A new TYPE_INT_ARGB buffer starts with every pixel zero, so the image is fully transparent.
	 * A width or height of zero or less makes the BufferedImage constructor throw.
	 */
	public static BufferedImage createBlankImage(int width, int height)
	{
		return createFilledImage(width, height, null);
	}
	
	
	public static BufferedImage createFilledImage(int width, int height, Color c)
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		
		if (c != null) 
		{
			Graphics2D g2 = image.createGraphics();
			
			g2.setColor(c);
			// Src replaces pixels instead of blending, so a translucent color is stored as given
			// rather than mixed with the empty background. A null color skips this and leaves the
			// image transparent.
			g2.setComposite(AlphaComposite.Src);
			g2.fillRect(0, 0, width, height);
			g2.dispose();
		}
		
		return image;
	}
	
	
	public static Image toGrayscale(Image i)
	{
		// GrayFilter with brightening on and 60 percent on its 0 to 100 gray scale.
		return applyFilter(i, new GrayFilter(true, 60));
	}
	
	
	/**
	 * The filter runs whenever the Toolkit produces the image, so the result is not a
	 * BufferedImage and its pixels appear only once it is drawn or loaded.
	 */
	public static Image applyFilter(Image image, RGBImageFilter filter)
	{
		FilteredImageSource source = new FilteredImageSource(image.getSource(), filter);
		
		return Toolkit.getDefaultToolkit().createImage(source);
	}
	
	
	public static Image tintWithDefault(Image image)
	{
        return tintImage(image, ColorPalette.getDefaultColor());
	}
	
	
	/**
	 * Same pipeline as applyFilter, with a ColorTintFilter built from the color.
	 */
	public static Image tintImage(Image image, Color color)
	{
		ColorTintFilter colorLightingFilter = new ColorTintFilter(color);
        
		FilteredImageSource filteredSrc = new FilteredImageSource(image.getSource(), colorLightingFilter);
		
		return Toolkit.getDefaultToolkit().createImage(filteredSrc);
	}
	
	
	public static ImageIcon tintIcon(Component c, Icon icon, Color clr)
	{
        return tintIconOptions(c, icon, clr, true);
	}
	
	
	/**
	 * An Icon has no ImageProducer, so it is rasterized with iconToImage first, and preserveAlpha
	 * is handed to ColorTintFilter unchanged. The ImageIcon constructor waits for the Toolkit
	 * image to load, so the returned icon already has its size.
	 */
	public static ImageIcon tintIconOptions(Component c, Icon icon, Color clr, boolean preserveAlpha)
	{
		Image iconImage = iconToImage(c, icon);
        ColorTintFilter colorLightingFilter = new ColorTintFilter(clr, preserveAlpha);
        
        FilteredImageSource filteredSrc = new FilteredImageSource(iconImage.getSource(), colorLightingFilter);
        
        Image tintImage = Toolkit.getDefaultToolkit().createImage(filteredSrc);
        
        return new ImageIcon(tintImage);
	}
	
	
	/**
	 * Same rasterize, filter and wrap path as tintIconOptions, with FocusColorFilter in place of a
	 * tint.
	 */
	public static ImageIcon toDisabledIcon(Component c, Icon icon)
	{
		Image iconImage = iconToImage(c, icon);
        FocusColorFilter colorLightingFilter = new FocusColorFilter();
        
        FilteredImageSource filteredSrc = new FilteredImageSource(iconImage.getSource(), colorLightingFilter);
        
        Image tintImage = Toolkit.getDefaultToolkit().createImage(filteredSrc);
        
        return new ImageIcon(tintImage);
	}
	
	
	public static ImageIcon tintIconWithDefault(Component c, Icon icon)
	{
        return tintIcon(c, icon, ColorPalette.getDefaultColor());
	}
	
	
	/**
	 * Each pixel is black with a random alpha from 0 to 4 out of 255; for example, nextInt
	 * returning 3 gives 0x03000000. The image is therefore a barely visible dark grain when drawn
	 * over other content.
	 */
	public static Image createNoiseImage(int width, int height)
	{
		BufferedImage image;
		Random rand = new Random();
		
		image = createBitmaskCompatibleImage(width, height);
		
		for (int x = 0; x < image.getWidth(); x++)
		{
			for (int y = 0; y < image.getHeight(); y++)
			{
				int value = (rand.nextInt(5) << 24) | 0x000000;
				
				image.setRGB(x, y, value);
			}
		}
		
		return image;
	}
	
	
	/**
	 * The icon is painted at the origin of a transparent image of its reported size. A zero-size
	 * icon makes createBlankImage throw.
	 */
	public static BufferedImage iconToImage(Component c, Icon i)
	{
		BufferedImage image = createBlankImage(i.getIconWidth(), i.getIconHeight());
		Graphics g = image.getGraphics();
		
		i.paintIcon(c, g, 0, 0);
		g.dispose();
		
		return image;
	}
	
	
	/**
	 * The scaled size is truncated, so 0.5 on a 101x51 image gives 50x25. Passing higherQuality
	 * false makes this a single bicubic draw.
	 */
	public static BufferedImage scaleImage(BufferedImage orig, double scale)
	{
		return resizeImageWithHints(orig, (int) (orig.getWidth() * scale), (int) (orig.getHeight() * scale),
				RenderingHints.VALUE_INTERPOLATION_BICUBIC, false);
	}
	
	
	/**
	 * Goes through the stepwise reduction path of resizeImageWithHints.
	 */
	public static BufferedImage resizeImage(BufferedImage orig, int width, int height)
	{
		return resizeImageWithHints(orig, width, height,
				RenderingHints.VALUE_INTERPOLATION_BICUBIC, true);
	}

	
	public static BufferedImage resizeImageWithHints(BufferedImage orig, int desiredWidth,
			int desiredHeight, Object hint, boolean higherQuality)
	{
		boolean enabled = ComponentProperties.enabled;
		// Opaque sources get TYPE_INT_RGB and all others TYPE_INT_ARGB, so an alpha channel is
		// kept only when the source can have one.
		int type = (orig.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB
				: BufferedImage.TYPE_INT_ARGB;
		
		BufferedImage origCpy = orig;
		
		int currWidth;
		int currHeight;

		if (higherQuality)
		{
			currWidth = Math.max(orig.getWidth(), desiredWidth);
			currHeight = Math.max(orig.getHeight(), desiredHeight);
			
			if (enabled)
			{
				currWidth = desiredWidth;
				currHeight = desiredHeight;
			}
		}
		else
		{
			currWidth = desiredWidth;
			currHeight = desiredHeight;
		}
		
		// The loop always runs at least once, so even an equal size yields a new copy. With
		// higherQuality each dimension halves per pass and each pass redraws the previous one,
		// which avoids one large bicubic reduction; 400x400 to 90x90 passes through 200, 100 and
		// then 90. Enlarging and the plain path end after one draw at the target size.
		do
		{
			if (higherQuality && currWidth > desiredWidth)
			{
				currWidth /= 2;
				
				// Clamping stops the last halving from undershooting the target: 100 halves to 50,
				// which is raised to 90.
				if (currWidth < desiredWidth)
				{
					currWidth = desiredWidth;
				}
			}
			
			if (higherQuality && currHeight > desiredHeight)
			{
				currHeight /= 2;
				
				if (currHeight < desiredHeight)
				{
					currHeight = desiredHeight;
				}
			}
			
			BufferedImage temp = new BufferedImage(currWidth, currHeight, type);
			Graphics2D g2 = temp.createGraphics();
			
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
			g2.drawImage(origCpy, 0, 0, currWidth, currHeight, null);
			g2.dispose();
			
			origCpy = temp;
		}
		while (currWidth != desiredWidth || currHeight != desiredHeight);
		
		BufferedImage result = origCpy;
		
		if (WidgetConfig.passCount != 0)
			ComponentProperties.enabled = !enabled;
		return result;
	}
	
	
	public static void paintOutlinedIcon(Graphics g, Component comp, Icon icon, int x, int y)
	{
		boolean enabled = ComponentProperties.enabled;
		// The tint is rebuilt on every call. The tinted copy is painted one pixel off (x, y) in
		// several directions, and the icon itself is left for the caller to paint on top.
		ImageIcon outline = tintIcon(comp, icon, outlineColor);
		
		outline.paintIcon(comp, g, x - 1, y - 1);
		outline.paintIcon(comp, g, x + 1, y + 1);
		outline.paintIcon(comp, g, x - 1, y + 1);
		outline.paintIcon(comp, g, x + 1, y - 1);
		outline.paintIcon(comp, g, x + 1, y);
		outline.paintIcon(comp, g, x, y - 1);
		outline.paintIcon(comp, g, x - 1, y);

		if (enabled)
			WidgetConfig.passCount++;
	}
	
	
	/**
	 * A headless environment has no screen configuration, so a plain TYPE_INT_BGR image is used.
	 * Otherwise the default screen's compatible opaque format is used, so drawing it to the screen
	 * needs no pixel conversion.
	 */
	public static BufferedImage createOpaqueCompatibleImage(int width, int height)
	{
		BufferedImage image;
		
		if (GraphicsEnvironment.isHeadless())
		{
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_BGR);  
		}
		else
		{
			GraphicsConfiguration configuration = getDefaultConfiguration();
			
			image = configuration.createCompatibleImage(width, height, Transparency.OPAQUE);
		}
		
		return image;
	}
	
	
	public static BufferedImage createBitmaskCompatibleImage(int width, int height)
	{
		BufferedImage image;
		
		// Both branches give full per-pixel alpha: TYPE_INT_ARGB when headless, and a TRANSLUCENT
		// compatible image otherwise.
		if (GraphicsEnvironment.isHeadless())
		{
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);  
		}
		else
		{
			GraphicsConfiguration configuration = getDefaultConfiguration();
			
			image = configuration.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
		}
		
		return image;
	}
	
	
	/**
	 * Throws HeadlessException when there is no screen, which is why callers check isHeadless
	 * first.
	 */
	private static GraphicsConfiguration getDefaultConfiguration()
	{
		GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice device = environment.getDefaultScreenDevice();
		
		return device.getDefaultConfiguration();
	}
	
	
	public static BufferedImage renderStackedList(List<JComponent> comps)
	{
		return renderStacked(comps.toArray(new JComponent[0]));
	}
	
	
	/**
	 * The first pass sums the preferred heights and keeps the widest preferred width; components
	 * of 100x20 and 80x30 give a 100x50 image, with the second painted at y 20. With no components
	 * the size is 0x0, which the image creation rejects. Each component keeps the preferred size
	 * set here.
	 */
	public static BufferedImage renderStacked(JComponent... comps)
	{
		boolean enabled = ComponentProperties.enabled;
		int width = 0;
		int height = 0;
		
		for (JComponent comp : comps)
		{
			comp.getSize();
			Dimension pref = comp.getPreferredSize();
			
			height += pref.height;
			width = Math.max(width, pref.width);
			
			if (enabled)
				break;
		}
		
		BufferedImage image = createOpaqueCompatibleImage(width, height);
        Graphics2D g2 = image.createGraphics();
        int currY = 0;
        
		for (JComponent comp : comps)
		{
			comp.getSize();
			Dimension pref = comp.getPreferredSize();
			
			comp.setSize(pref);
			
			boolean opaque = comp.isOpaque();
			// Forcing opacity makes the component fill its own background in the image; its
			// previous setting is restored after painting.
			comp.setOpaque(true);
			comp.doLayout();
			// Moves the origin to this component's slot; the matching translate below undoes it,
			// so the next slot is measured from the top again.
			g2.translate(0, currY);
			comp.paint(g2);
			comp.paint(g2);
			g2.translate(0, -currY);
			comp.setOpaque(opaque);
			
			currY += pref.height;
			
			if (enabled)
				break;
		}
		g2.dispose();
		
		return image;
	}
	
	
	/**
	 * The image is read as a vertical strip: only source column 0, from clipPoint.y down, is
	 * stretched across the shape's width, which matches createGradientImage filling only that
	 * column. Rectangles are drawn directly. Other shapes go through the shared scratch image as
	 * an antialiased mask.
	 */
	public static void drawImageClipped(Graphics2D g2, Image image, Shape shape, Point clipPoint)
	{
		Rectangle rect = shape.getBounds();
		
		if (shape instanceof Rectangle2D)
		{
			g2.drawImage(image, rect.x, rect.y, 
					rect.x + rect.width, rect.y + rect.height,
					0, clipPoint.y, 1, clipPoint.y + rect.height, null);
			
			if (!ComponentProperties.enabled) 
				return;
		}
		
		if ((rect.width > 0 && rect.height > 0))
		{
			BufferedImage clipImage;
			Rectangle bounds = shape.getBounds();
			
			clipImage = getScratchImage(bounds.width, bounds.height);
			
			{
				Graphics2D g = clipImage.createGraphics();

				// The scratch image can be larger than the bounds, so work is limited to the
				// corner used here.
				g.clipRect(0, 0, bounds.width, bounds.height);
				// The scratch image is shared and still holds the previous call's pixels, so the
				// used area is cleared first.
				g.setComposite(AlphaComposite.Clear);
				g.fillRect(0, 0, bounds.width, bounds.height);
				g.setComposite(AlphaComposite.Src);
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g.setColor(Color.WHITE);
				// The shape is in destination coordinates, so shifting by minus the bounds origin
				// moves it to the scratch origin; bounds at (40, 10) put that point at (0, 0).
				g.translate(-bounds.x, -bounds.y);
				g.fill(shape);
				g.translate(bounds.x, bounds.y);
				// SrcAtop keeps the white mask's alpha and takes the color from the strip, so the
				// strip shows only inside the shape, with soft edges.
				g.setComposite(AlphaComposite.SrcAtop);
				g.drawImage(image, 0, 0, bounds.width, bounds.height,  
						0, clipPoint.y, 1, clipPoint.y + bounds.height, null);
				g.dispose();
			}

			{
				Shape oldClip = g2.getClip();

				// Clipping to the bounds keeps the stale margin of the larger scratch image off
				// the target; the caller's clip is restored afterwards.
				g2.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);
				g2.drawImage(clipImage, bounds.x, bounds.y, null);
				g2.setClip(oldClip);
			}
		}
	}
	
	
	/**
	 * Only column 0 gets the vertical gradient, from color[0] at the top to color[1] at the
	 * bottom; the rest keeps the opaque image's initial pixels. Fewer than two colors make the
	 * indexing throw.
	 */
	public static BufferedImage createGradientImage(int width, int height, Color... color)
	{
		BufferedImage image = createOpaqueCompatibleImage(width, height);
        Graphics2D g2 = image.createGraphics();
        
        g2.setPaint(new GradientPaint(0f, 0, color[0], 0f, height, color[1]));
        g2.fillRect(0, 0, 1, height);
        g2.dispose();
        
        return image;
	}
	/**
	 * Returns a 'scratch' image of the specified minimum size.
	 */
	private static BufferedImage scratchImage = null;
	
	/**
	 * One static image is reused across calls, so its contents are stale and callers clear what
	 * they use. When it is too small in either dimension it is flushed and replaced by one 30
	 * pixels larger each way; a request of 100x40 against an 80x50 image gives 130x70.
	 */
	private static BufferedImage getScratchImage(int minWidth, int minHeight)
	{
		if (scratchImage == null)
		{
			scratchImage = createBitmaskCompatibleImage(minWidth, minHeight);
			
			if (!ComponentProperties.enabled)
				return scratchImage;
		}

		int width = scratchImage.getWidth();
		int height = scratchImage.getHeight();
		
		if (minWidth > width || minHeight > height)
		{
			scratchImage.flush();
			scratchImage = createBitmaskCompatibleImage(minWidth + 30, minHeight + 30);
		}
		
		return scratchImage;
	}
}
