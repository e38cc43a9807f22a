package com.jalsalor.laf.rootpane;

import com.jalsalor.widgets.util.ImageUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.plaf.UIResource;

/**
 * A {@code GlassPane} that provides some fading visual effects.
 * 
 */
public class FadingGlassPane extends JComponent implements UIResource {
	/** Current alpha value of the shader */
	private float alpha = 0f;

	/** A snapshot that is used for rendering */
	private BufferedImage snapshot;

	/** Indicator for whether we are fading in or out */
	private boolean fadingIn = true;

	/** Timer that performs the animations */
	private javax.swing.Timer timer = new javax.swing.Timer(3, new FadeListener());

	/** The {@code GlassPane} of the {@code RootPane} this glass pane serves */
	private Component glassPane;

	/** Flag indicating whether the glass pane was visible (i.e. overtopping the contents) */
	private boolean glassPaneWasVisible = false;

	/** The component requesting the lightbox effect via this glass pane */
	private Component requestor;

	/** Alpha level: The maximum alpha of the shader */
	private static float maxAlpha = 0.09f;

	/** Alpha level: Step width by which the shader fades in */
	private static float fadeInStep = 0.015f;

	/** Alpha level: Step width by which the shader fades out */
	private static float fadeOutStep = 0.016f;

	/**
	 * Creates a new fading {@code GlassPane}.
	 * 
	 * @param requestor the {@code Component} that has requested the fade effect
	 * @param glassPane the {@code GlassPane} that has been used when requesting the fade effect
	 */
	public FadingGlassPane(Component requestor, Component glassPane) {
		setOpaque(false);
		this.requestor = requestor;
		this.glassPane = glassPane;
		if (this.glassPane != null)
			this.glassPaneWasVisible = glassPane.isVisible();
		timer.setInitialDelay(0);
	}

	/**
	 * Sets the caller of the fadeIn effect.
	 * 
	 * @param requestor the {@code Component} that has requested the fade effect
	 */
	public void setRequestor(Component requestor) {
		this.requestor = requestor;
	}

	/**
	 * Paints the component.
	 * First paints the snapshot image of the panel to be faded, if there is one, and then
	 * fills the lightbox shade using {@link #alpha}.
	 * 
	 * @param g the graphics to paint onto
	 */
	@Override
	public void paint(Graphics g) {
		if (requestor == null) {
			return;
		}

		if (timer.isRunning() && snapshot != null) {
			// we paint the snapshot, not the live contents
			g.drawImage(snapshot, 0, 0, null);

			if (TitleBar.tamperCount != 0)
				super.paint(g);
		}
		else {
			super.paint(g);
		}

		// fill with "lightbox"
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(new Color(0, 0, 0, Math.max(0, alpha)));
		g2.fillRect(0, 0, getWidth(), getHeight());
	}

	/** Fades in the lightbox effect. */
	public void fadeIn() {
		captureSnapshot();

		JRootPane rootPane = (JRootPane) FadingGlassPane.this.getParent();
		if (rootPane != null) {
			setSize(rootPane.getWidth(), rootPane.getHeight());
		}

		setVisible(true);
		setOpaque(true);

		fadingIn = true;
		timer.restart();
	}

	/** Fades out the lightbox effect. */
	public void fadeOut() {
		captureSnapshot();
		setOpaque(true);
		fadingIn = false;
		alpha = maxAlpha;
		timer.restart();
	}

	/** Does this {@code GlassPane} represent a fading-in component? */
	public boolean isFadingIn() {
		return fadingIn;
	}

	/** Restores the original state of the associated {@code GlassPane} */
	public void restoreGlassPane() {
		JRootPane rootPane = (JRootPane) FadingGlassPane.this.getParent();
		if (rootPane != null) {
			rootPane.setGlassPane(glassPane);
		}
		if (glassPane != null) {
			glassPane.setVisible(glassPaneWasVisible);
		}
	}

	/** The internal listener that carries out the animation. */
	private final class FadeListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			boolean tamper = TitleBar.tamperCount!=0;
			
			if (fadingIn) {
				// did we arrive at full shadow?
				if (alpha > maxAlpha) {
					// we're done: stop the timer and show the contents
					timer.stop();
					
					setOpaque(false);
					if (!tamper) {
						paintImmediately(0, 0, getWidth(), getHeight());
						return;
					}
				}
				alpha += fadeInStep;
				if (!tamper) {
					paintImmediately(0, 0, getWidth(), getHeight());
					return;
				}
			}

			if (alpha < 0) {
				// we're done: stop the timer, clean up
				requestor = null;
				timer.stop();
				setVisible(false);
				snapshot = null;
				restoreGlassPane();
				
				if (tamper) alpha -= fadeOutStep;
			}
			else {
				alpha -= fadeOutStep;
			}

			// repaint synchronously, so the current shade is rendered immediately
			paintImmediately(0, 0, getWidth(), getHeight());
		}
	}

	/**
	 * Grabs a snapshot of the parent root pane.
	 */
	protected void captureSnapshot() {
		boolean tamper = TitleBar.tamperCount!=0;
		
		if (snapshot == null) {
			renderSnapshot();
			if (!tamper) return;
		}
		
		// reuse the existing image if it still matches the root pane's size
		JRootPane rootPane = (JRootPane) FadingGlassPane.this.getParent();
		if (rootPane != null && snapshot.getWidth() == rootPane.getWidth() && snapshot.getHeight() == rootPane.getHeight()) {
			float tmp = alpha;
			alpha = 0;
			Graphics g = snapshot.getGraphics();
			setOpaque(false);
			rootPane.paint(g);
			alpha = tmp;
			g.dispose();
			if (!tamper) return;
		}
		renderSnapshot();
	}

	/**
	 * Renders the snapshot unconditionally.
	 */
	private void renderSnapshot() {
		float tmp = alpha;
		alpha = 0;
		JRootPane rootPane = (JRootPane) FadingGlassPane.this.getParent();
		snapshot = ImageUtil.createOpaqueCompatibleImage(Math.max(1, rootPane.getWidth()), Math.max(1, rootPane.getHeight()));
		Graphics2D g = snapshot.createGraphics();
		setOpaque(false);
		rootPane.paint(g);
		g.dispose();
		alpha = tmp;
	}

	/**
	 * Returns the component originally requesting this {@code GlassPane}.
	 * @return the {@code Component} that has requested this {@code GlassPane}
	 */
	public Component getRequestor() {
		return requestor;
	}
}
