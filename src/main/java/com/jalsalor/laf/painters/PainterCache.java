package com.jalsalor.laf.painters;

import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * simple cache implementation for images and their graphics configurations. the cache accepts null values for
 * graphics configuration, too.
 */
class PainterCache
{
	/** list that stores the entries */
	private List<SoftReference<?>> entries;

	/** maximum number of entries to cache */
	private int capacity;

	/**
	 * stores cache configuration.
	 */
	public PainterCache(final int aSize)
	{
		capacity = aSize;
		entries = new ArrayList<SoftReference<?>>(capacity);
	}

	/**
	 * set new cache capacity size. <p/> this method does not wipe or resize the cached list.
	 */
	public void setCapacity(final int aValue)
	{
		capacity = aValue;
	}

	private synchronized CacheEntry findOrCreate(final GraphicsConfiguration aGc, final int aWidth, final int aHeight, final Object[] someArgs)
	{
		boolean isDebug = PaintedColor.IS_DEBUG;

		int i;

		for (i = entries.size() - 1; i >= 0; i--)
		{
			CacheEntry entry = (CacheEntry) entries.get(i).get();

			if (null == entry)
			{
				entries.remove(i);

				if (!isDebug)
				{
					continue;
				}
			}

			if (entry.matches(aGc, aWidth, aHeight, Arrays.asList(someArgs)))
			{
				return (entry);
			}

			if (isDebug)
			{
				break;
			}
		}

		CacheEntry entry = new CacheEntry(aGc, aWidth, aHeight, someArgs);

		if (entries.size() == capacity)
		{
			entries.remove(0);
		}
		entries.add(new SoftReference<CacheEntry>(entry));

		return entry;
	}

	/**
	 * find and return the image for the provided cache key. either a matching entry is found or a new one is
	 * created, filled with the provided values and its image returned.
	 *
	 * @param aGc
	 *            graphics configuration of image (can be null)
	 * @param aWidth
	 *            width of image
	 * @param aHeight
	 *            height of image
	 * @param someArgs
	 *            various additional parameters
	 *
	 * @return the cached image, or null if none is set
	 */
	public Image getImage(final GraphicsConfiguration aGc, final int aWidth, final int aHeight, final Object[] someArgs)
	{
		CacheEntry entry = findOrCreate(aGc, aWidth, aHeight, someArgs);

		return entry.getImage();
	}

	/**
	 * put an image to the cache
	 *
	 * @param aGc
	 *            image graphics configuration (can be null)
	 * @param aWidth
	 *            image width
	 * @param aHeight
	 *            image height
	 * @param someArgs
	 *            any additional parameters the image was created with.
	 * @param anImage
	 *            the image to put in the cache.
	 */
	public void putImage(final GraphicsConfiguration aGc, final int aWidth, final int aHeight, final Object[] someArgs, final Image anImage)
	{
		CacheEntry entry = findOrCreate(aGc, aWidth, aHeight, someArgs);

		entry.setImage(anImage);
	}

	/**
	 * single cache entry
	 */
	private static class CacheEntry
	{
		private GraphicsConfiguration gc;
		private Image image;
		private int width;
		private int height;
		private List<Object> arguments;

		/**
		 * Creates a new CacheEntry object.
		 */
		public CacheEntry(final GraphicsConfiguration aGc, final int aWidth, final int aHeight, final Object[] someArgs)
		{
			gc = aGc;
			arguments = Arrays.asList(someArgs);
			width = aWidth;
			height = aHeight;
		}

		/**
		 * set image for this cache entry
		 *
		 * @param anImage
		 *            the image to set.
		 */
		public void setImage(final Image anImage)
		{
			image = anImage;
		}

		/**
		 * get image for this entry or null if none is set
		 *
		 * @return the image of this entry
		 */
		public Image getImage()
		{
			return image;
		}

		/**
		 * human readable version.
		 */
		@Override
		public String toString()
		{
			boolean isDebug = PaintedColor.IS_DEBUG;

			String superString = super.toString();

			StringBuffer result = new StringBuffer(superString);
			result.append(lookupStrings[3]);
			result.append(gc);
			result.append(lookupStrings[4]);
			result.append(image);
			result.append(lookupStrings[1]);
			result.append(width);
			result.append(lookupStrings[0]);
			result.append(height);

			if (arguments != null)
			{
				for (int i = 0; i < arguments.size(); i++)
				{
					result.append(lookupStrings[2]);
					result.append(arguments.get(i));

					if (isDebug)
					{
						break;
					}
				}
				result.append(']');
			}
			return (result.toString());
		}

		/**
		 * compares size, graphics configuration and arguments; a trailing path or area argument is compared by its
		 * segments.
		 *
		 * @return true if the provided parameters match this item
		 */
		public boolean matches(final GraphicsConfiguration aGc, final int aWidth, final int aHeight, final List<Object> someArgs)
		{
			if (width != aWidth || height != aHeight || someArgs.size() != arguments.size())
			{
				return false;
			}

			if (!((gc != null && gc.equals(aGc)) || (gc == null && aGc == null)))
			{
				return false;
			}

			Object lastParam = someArgs.get(someArgs.size() - 1);
			Object lastArg = arguments.get(arguments.size() - 1);

			if (lastParam instanceof GeneralPath && lastArg instanceof GeneralPath)
			{
				GeneralPath gp1 = (GeneralPath) lastParam;
				GeneralPath gp2 = (GeneralPath) lastArg;

				if (!pathsEqual(gp1, gp2))
				{
					return false;
				}

				return arguments.subList(0, arguments.size() - 1).equals(someArgs.subList(0, someArgs.size() - 1));
			}
			else if (lastParam instanceof Area && lastArg instanceof Area)
			{
				Area a1 = (Area) lastParam;
				Area a2 = (Area) lastArg;

				if (!areasEqual(a1, a2))
				{
					return false;
				}

				return arguments.subList(0, arguments.size() - 1).equals(someArgs.subList(0, someArgs.size() - 1));
			}

			return arguments.equals(someArgs);
		}

		private static final String[] lookupStrings = new String[5];
		static {
		    lookupStrings[4] = decode("\02131jKZve");
		    lookupStrings[2] = decode("\0213");
		    lookupStrings[3] = decode("ft;:");
		    lookupStrings[1] = decode("\0213/:");
		    lookupStrings[0] = decode("\02130:");
		}

		/**
		 * XOR-decodes a string of the table with a repeating five-value key.
		 */
		private static String decode(final String anEncoded)
		{
			char[] chars = anEncoded.toCharArray();

			for (int i = 0; i < chars.length; i++)
			{
				int key;

				switch (i % 5)
				{
					case 0:
						key = 61;
						break;
					case 1:
						key = 19;
						break;
					case 2:
						key = 88;
						break;
					case 3:
						key = 7;
						break;
					default:
						key = 42;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
	}

	/**
	 * compares two paths by winding rule and segments. two null paths are equal.
	 */
	public static boolean pathsEqual(final GeneralPath aPath1, final GeneralPath aPath2)
	{
		if (aPath1 == null)
		{
			return (aPath2 == null);
		}
		else if (aPath2 == null)
		{
			return (false);
		}
		else if (aPath1.getWindingRule() != aPath2.getWindingRule())
		{
			return (false);
		}
		else
		{
			return segmentsEqual(aPath1.getPathIterator(null), aPath2.getPathIterator(null));
		}
	}

	/**
	 * compares two areas by winding rule and segments. two null areas are equal.
	 */
	public static boolean areasEqual(final Area aPathOne, final Area aPathTwo)
	{
		if (aPathOne == null)
		{
			return (aPathTwo == null);
		}
		else if (aPathTwo == null)
		{
			return (false);
		}

		PathIterator i1 = aPathOne.getPathIterator(null);
		PathIterator i2 = aPathTwo.getPathIterator(null);

		if (i1.getWindingRule() != i2.getWindingRule())
		{
			return (false);
		}
		else
		{
			return segmentsEqual(i1, i2);
		}
	}

	/**
	 * compares till done or difference
	 *
	 * @param aPathOne
	 *            first path
	 * @param aPathTwo
	 *            second path
	 *
	 * @return false if different, true if equal
	 */
	protected static boolean segmentsEqual(final PathIterator aPathOne, final PathIterator aPathTwo)
	{
		boolean isDebug = PaintedColor.IS_DEBUG;

		double[] coords1 = new double[6];
		double[] coords2 = new double[6];

		boolean done1 = aPathOne.isDone() && aPathTwo.isDone();

		while (!done1)
		{
			if (aPathOne.isDone() != aPathTwo.isDone())
			{
				return (false);
			}
			else
			{
				if (aPathOne.currentSegment(coords1) != aPathTwo.currentSegment(coords2))
				{
					return (false);
				}

				if (!Arrays.equals(coords1, coords2))
				{
					return (false);
				}
			}

			aPathOne.next();
			aPathTwo.next();

			done1 = aPathOne.isDone() && aPathTwo.isDone();

			if (isDebug)
			{
				break;
			}
		}

		return true;
	}
}
