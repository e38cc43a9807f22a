package com.jalsalor.laf.text;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.util.PlatformUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.InlineView;

/**
 * HTML editor kit that draws links with a colored underline.
 */
public class LinkHighlightEditorKit extends HTMLEditorKit implements HyperlinkListener
{
	/**
	 * Strings used for the stylesheet rule and the color lookup.
	 */
	private static final String[] styleStrings = new String[] {
	"color: rgb(".intern(),
	"a { ".intern(),
	"TextPane.linkForeground".intern()
	};

	/**
	 * Current text pane.
	 */
	private JEditorPane editorPane;

	/**
	 * Element being hovered.
	 */
	private Element hoveredElement;

	@Override
	public Document createDefaultDocument()
	{
		final HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();

		// define stylesheet
		Color color;
		if (PlatformUtil.useThemeColors())
		{
			color = UIManager.getColor(LinkHighlightEditorKit.styleStrings[2]);
		}
		else
		{
			color = Color.BLACK;
		}
		if (color == null)
		{
			color = Color.BLACK;
		}
		String colorRule =
			LinkHighlightEditorKit.styleStrings[0] + color.getRed() + ", " + color.getGreen() + ", " +
				color.getBlue() + ")";
		doc.getStyleSheet().addRule(LinkHighlightEditorKit.styleStrings[1] + colorRule + " }");
		return doc;
	}

	@Override
	public void install(final JEditorPane pane)
	{
		super.install(pane);
		// register for hyperlink events
		editorPane = pane;
		editorPane.addHyperlinkListener(this);
	}

	@Override
	public void deinstall(final JEditorPane pane)
	{
		super.deinstall(pane);
		// unregister for hyperlink events
		editorPane.removeHyperlinkListener(this);
	}

	@Override
	public ViewFactory getViewFactory()
	{
		return new LinkViewFactory();
	}

	/**
	 * Simple Html factory that extends the default implementation by using your own link view.
	 */
	private class LinkViewFactory extends HTMLEditorKit.HTMLFactory
	{
		@Override
		public View create(final Element elem)
		{
			final AttributeSet linkAttrs = (AttributeSet) elem.getAttributes().getAttribute(HTML.Tag.A);

			// check if a link with a target is present
			if (linkAttrs != null && linkAttrs.getAttribute(HTML.Attribute.HREF) != null)
			{
				// create new view with custom underline
				return new UnderlinedLinkView(elem);
			}
			// default behaviour
			return super.create(elem);
		}
	}

	/**
	 * Custom link view that draws its own underline.
	 */
	private class UnderlinedLinkView extends InlineView
	{
		/**
		 * Constructor.
		 */
		public UnderlinedLinkView(final Element elem)
		{
			super(elem);
		}

		/**
		 * Overwritten, so link views will not get the default underline.
		 */
		@Override
		public boolean isUnderline()
		{
			return false;
		}

		/**
		 * Paints a colored underline below the link, then the link text.
		 */
		@Override
		public void paint(final Graphics g, final Shape allocation)
		{
			final boolean strict = LayoutFlags.strictMode;

			final Color txtHighlight;
			final Color colorBefore = g.getColor();

			if (editorPane.isEnabled())
			{
				// the link under the mouse is underlined in the rollover colour
				txtHighlight = (getElement() == hoveredElement) ? ColorPalette.getRolloverForeground()
					: ColorPalette.getLinkColor();
			}
			else
			{
				txtHighlight = ColorPalette.getDisabledLinkColor();
			}

			// paint underline

			g.setColor(txtHighlight);
			final Rectangle rect = allocation.getBounds();

			// get underline drawing exactly where we want
			final int textHeight = rect.height - 2;

			g.drawLine(rect.x, rect.y + textHeight, rect.x + rect.width, rect.y + textHeight);
			g.setColor(colorBefore);

			super.paint(g, allocation);
			if (WidgetConfig.toggleCount != 0)
			{
				LayoutFlags.strictMode = !strict;
			}
		}
	}

	/**
	 * Invoked when a hypertext link needs to be updated.
	 */
	@Override
	public void hyperlinkUpdate(final HyperlinkEvent event)
	{
		final boolean strict = LayoutFlags.strictMode;

		final Element oldElement = hoveredElement;

		if (event.getEventType() == HyperlinkEvent.EventType.ENTERED)
		{
			// get currently over element
			hoveredElement = event.getSourceElement();
			if (strict)
			{
				hoveredElement = null;
			}

		}
		else
		{
			hoveredElement = null;
		}

		if (oldElement != hoveredElement)
		{
			editorPane.repaint();
		}
	}
}
