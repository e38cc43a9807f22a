package com.jalsalor.laf.painters;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.util.HashMap;
import java.util.Map;

public abstract class CachedImagePainter {

  private static final Map buffersByClass = new HashMap();

  private static PainterCache bufferFor(Object clazz) {
    synchronized (buffersByClass) {
      PainterCache buffer = (PainterCache) buffersByClass.get(clazz);
      if (buffer == null) {
        buffer = new PainterCache(1);
        buffersByClass.put(clazz, buffer);
      }
      return buffer;
    }
  }

  public CachedImagePainter(int defaultSize) {
    PainterCache buffer = bufferFor(getClass());
    buffer.setCapacity(defaultSize);
  }

  public void paint(Component component, Graphics g, int x, int y, int w,
      int h, Object[] args) {
    if (w <= 0 || h <= 0)
      return;

    Class clazz = getClass();
    GraphicsConfiguration gdc;
    gdc = component.getGraphicsConfiguration();
    PainterCache buffer = bufferFor(clazz);
    Image buf = buffer.getImage(gdc, w, h, args);
    int numTries = 0;
    do {
      boolean refreshBuffer = false;
      if (buf instanceof VolatileImage) {
        switch (((VolatileImage) buf).validate(gdc)) {
          case VolatileImage.IMAGE_INCOMPATIBLE:
            ((VolatileImage) buf).flush();
            buf = null;
            break;
          case VolatileImage.IMAGE_RESTORED:
            // VolatileImage restored, has correct
            // content.
            refreshBuffer = true;
            break;
        }
      }

      if (buf == null) {

        buf = createImage2(component, w, h, gdc);
        buffer.putImage(gdc, w, h, args, buf);
        refreshBuffer = true;
      }

      if (refreshBuffer) {

        Graphics bufG = buf.getGraphics();
        paintContent(component, bufG, w, h, args);
        bufG.dispose();
      }
      drawImage(component, g, x, y, w, h, buf, args);
    } while ((buf instanceof VolatileImage)
        && ((VolatileImage) buf).contentsLost() && (++numTries < 3));
  }

  /**
   * Subclass should override to draw the region of interest into an image of
   * the specified width and height.
   * 
   * @param args
   *            painter-specific arguments describing what to paint
   */
  protected abstract void paintContent(Component component, Graphics g, int w,
      int h, Object[] args);

  /**
   * Invokes <code>drawImage</code> on the passed in graphics to render the
   * passed in image. This can be overriden in subclasses to tweak the passed
   * in parameters.
   */
  protected void drawImage(Component component, Graphics g, int x, int y, int w,
      int h, Image image, Object[] args) {
    g.drawImage(image, x, y, null);
  }

  /**
   * Creates and returns an image used to cache the rendered bits.
   * 
   * @param gc
   *            GraphicsConfiguration used for creation. If <code>null</code>
   *            a <code>BufferedImage</code> will be returned.
   * @param w
   *            Width of image
   * @param h
   *            Height of image
   */
  protected Image createImage2(Component c, int w, int h,
      GraphicsConfiguration gc) {
    if (gc == null) {
      return new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    }
    return gc.createCompatibleVolatileImage(w, h);
  }
}
