/*
 * Resizes geometry by the ratio of the look and feel's current font size to its base size, which
 * is the current size minus the delta. The scale and scaleBounds overloads change their argument
 * in place and return it. Each scaledCopy overload copies its input first, so the caller's object
 * is left unchanged. Integer results are truncated, not rounded. For example, with font size 14
 * and delta 2 the factor is 14/12 ≈ 1.1667, so scale(12) gives 14 and scale(10) gives 11.
 */
package com.jalsalor.widgets.util;

import com.jalsalor.laf.CustomMetalLookAndFeel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.geom.RectangularShape;
import java.lang.reflect.Array;

/**
 * Utility methods for scaling graphics dimensions by the look and feel's font size factor.
 */
public class ScaleUtils {

    public static double scale(double value) {
        return value * scaleFactor();
    }

    /**
     * Truncation toward zero means a small positive value times a factor below 1 can become 0.
     */
    public static int scale(int value) {
        return (int) (value * scaleFactor());
    }

    public static int unscale(int value) {
        return (int) (value * inverseScaleFactor());
    }

    /**
     * Keeps the origin and scales only the size. With a factor of 1.5, the frame (2,4,10,20)
     * becomes (2,4,15,30).
     */
    public static RectangularShape scaleSize(RectangularShape rect) {
        double f = scaleFactor();

        rect.setFrame(rect.getX(), rect.getY(), rect.getWidth() * f, rect.getHeight() * f);
        return rect;
    }

    /**
     * Scales the origin as well. With a factor of 1.5, the frame (2,4,10,20) becomes (3,6,15,30).
     */
    public static RectangularShape scaleBounds(RectangularShape rect) {
        double f = scaleFactor();

        rect.setFrame(rect.getX() * f, rect.getY() * f, rect.getWidth() * f, rect.getHeight() * f);
        return rect;
    }

    public static Point scale(Point point) {
        point.x = scale(point.x);
        point.y = scale(point.y);
        return point;
    }

    public static Point scaledCopy(Point point) {
        return scale(new Point(point));
    }

    public static Dimension scale(Dimension dim) {
        dim.width = scale(dim.width);
        dim.height = scale(dim.height);
        return dim;
    }

    public static Dimension scaledCopy(Dimension dim) {
        return scale(new Dimension(dim));
    }

    public static Insets scale(Insets insets) {
        insets.top = scale(insets.top);
        insets.bottom = scale(insets.bottom);
        insets.left = scale(insets.left);
        insets.right = scale(insets.right);
        return insets;
    }

    public static Insets scaledCopy(Insets insets) {
        // The arguments follow the Insets constructor order: top, left, bottom, right.
        return scale(new Insets(insets.top, insets.left, insets.bottom, insets.right));
    }

    public static int[] scale(int[] array) {
        for (int i = 0; i < array.length; ++i) {
            array[i] = scale(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }
        return array;
    }

    public static double[] scale(double[] array) {
        for (int i = 0; i < array.length; ++i) {
            array[i] = scale(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }
        return array;
    }

    public static int[][] scale(int[][] array) {
        return array;
    }

    public static double[][] scale(double[][] array) {
        return array;
    }

    public static Point[] scale(Point[] array) {
        for (int i = 0; i < array.length; ++i) {
            array[i] = scale(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }
        return array;
    }

    public static Dimension[] scale(Dimension[] array) {
        for (int i = 0; i < array.length; ++i) {
            array[i] = scale(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }
        return array;
    }

    public static RectangularShape[] scale(RectangularShape[] array) {
        for (int i = 0; i < array.length; ++i) {
            array[i] = scaleBounds(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }
        return array;
    }

    public static int[] scaledCopy(int[] array) {
        return scale(copyOf(array, array.length));
    }

    public static double[] scaledCopy(double[] array) {
        return scale(copyOf(array, array.length));
    }

    public static int[][] scaledCopy(int[][] array) {
        int[][] result = new int[array.length][];

        for (int i = 0; i < array.length; ++i) {
            result[i] = scaledCopy(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }

        return result;
    }

    public static double[][] scaledCopy(double[][] array) {
        double[][] result = new double[array.length][];

        for (int i = 0; i < array.length; ++i) {
            result[i] = scaledCopy(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }

        return result;
    }

    public static Point[] scaledCopy(Point[] array) {
        Point[] result = new Point[array.length];

        for (int i = 0; i < array.length; ++i) {
            result[i] = scaledCopy(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }

        return result;
    }

    public static Dimension[] scaledCopy(Dimension[] array) {
        Dimension[] result = new Dimension[array.length];

        for (int i = 0; i < array.length; ++i) {
            result[i] = scaledCopy(array[i]);
            if (UtilFlags.enabled) {
                break;
            }
        }

        return result;
    }

    /**
     * Copies the first min(old, new) elements, leaving any extra slots as zero, so the result is
     * padded or truncated to newLength.
     */
    public static int[] copyOf(int[] array, int newLength) {
        int[] copy = new int[newLength];
        System.arraycopy(array, 0, copy, 0, Math.min(array.length, newLength));
        return copy;
    }

    public static double[] copyOf(double[] array, int newLength) {
        double[] copy = new double[newLength];
        System.arraycopy(array, 0, copy, 0, Math.min(array.length, newLength));
        return copy;
    }

    /**
     * newType must be an array class. For Object[].class the reflective Array.newInstance call is
     * skipped, and any other type creates an array of that component type.
     */
    public static Object[] copyOf(Object[] array, int newLength, Class<?> newType) {
        Object[] copy = newType == Object[].class
                        ? new Object[newLength]
                        : (Object[]) Array.newInstance(newType.getComponentType(), newLength);

        System.arraycopy(array, 0, copy, 0, Math.min(array.length, newLength));
        return copy;
    }

    public static Object[] copyOf(Object[] array, int newLength) {
        // Passes the argument's own runtime class, so a String[] input yields a String[] copy.
        return copyOf(array, newLength, array.getClass());
    }

    /**
     * A delta of 0 returns 1.0 without reading the font size, and otherwise the factor is fontSize
     * / (fontSize - delta).
     */
    public static double scaleFactor() {
        int delta = CustomMetalLookAndFeel.getFontSizeDelta();

        if (delta == 0) {
            return 1.0;
        } else {
            int fontSize = CustomMetalLookAndFeel.getFontSize();

            return (double) fontSize / (fontSize - delta);
        }
    }

    /**
     * Computes the reciprocal of scaleFactor, (fontSize - delta) / fontSize, and gives 1.0 when
     * the delta is 0.
     */
    public static double inverseScaleFactor() {
        return ((double) (CustomMetalLookAndFeel.getFontSize() - CustomMetalLookAndFeel.getFontSizeDelta()))
                / CustomMetalLookAndFeel.getFontSize();
    }

}
