/*
 * Renders the model of a ProgressController as a vertical list of steps, each row holding an
 * indent for nesting depth, a state icon and a title, above a button area and an optional
 * auxiliary component. build reads the model from the controller, and it must run before
 * populateList, updateNavigation or RefreshTask, which all use that model. Once the model is done,
 * the list shows at most VISIBLE_ROWS steps and adds previous and next icons when there is more
 * than one page. Otherwise it lists every visible step from the start. Balloons are stored by
 * label key, raised again after each rebuild while their label is showing, and closed on
 * deactivate.
 */
package com.jalsalor.widgets.progress.views;

import com.jalsalor.widgets.balloon.Balloon;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.progress.ProgressController;
import com.jalsalor.widgets.progress.models.ProgressItem;
import com.jalsalor.widgets.progress.models.ProgressModel2;
import com.jalsalor.widgets.util.Messages;
import com.jalsalor.widgets.WidgetConfig;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProgressView extends AbstractProgressView {

	public static final String CONFIG_KEY;

	/**
	 * Page size, applied only once the model is done.
	 */
	public static final int VISIBLE_ROWS = 17;

	/**
	 * Pixels added for each ancestor in indentOf, so a step two levels deep is shifted 44 pixels.
	 */
	protected static final int INDENT_STEP = 22;

	/**
	 * Minimum content height that build uses when setPreferredHeight has not supplied one.
	 */
	protected static final int MIN_HEIGHT = 55;

	/**
	 * Maps a state number from model.resolveState to its row icon. States 2 and 6 share one icon,
	 * and a state with no entry gives a label without an icon.
	 */
	protected Map levelIcons;

	/**
	 * Labels of the rows currently rendered, each named by its step key and rebuilt by every
	 * populateList call. They are used to find balloons to raise.
	 */
	protected List labels;

	protected JPanel listPanel;

	protected JPanel contentPanel;

	protected String title;

	protected int selectedIndex;

	protected Icon nextIcon;

	protected Icon previousIcon;

	/**
	 * Balloons keyed by label name. A second showBalloon call with the same key replaces the
	 * entry, and the earlier balloon stays open but is no longer reached by dismissBalloons.
	 */
	protected Map balloons;

	protected ProgressModel2 model;

	/**
	 * Set when a balloon is shown and cleared by RefreshTask after it rebuilds the list.
	 */
	protected boolean pendingUpdate;

	/**
	 * -1 means unset, in which case build falls back to MIN_HEIGHT.
	 */
	private int preferredHeight = -1;

	private static final String[] STRINGS;

	static {
		CONFIG_KEY = decode("\027\003\021\037^\002\002\015.E\002\006"); //$NON-NLS-1$
		STRINGS = new String[] { decode("]Q"), decode("G\036\030X"), decode("G\036\030X"), decode("]Q"), decode("$\024\020\014I\025"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				decode("4\036\013\014D"), decode("3\020\034\024II\020\015\033I\011\025\027\026K4\036\014\014e\004\036\020"), decode("3\020\034\024II\025\033\013O\002\037\032\021B\000\"\021\012X.\022\021\026"), decode("\025\024\022\031U\010\004\012") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	// XOR-decodes an obfuscated string literal with a five-value rolling key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		// The input must be non-empty, because the do-while reads index 0 before it checks the
		// length.
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 113;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 120;
				break;
			default:
				key = 44;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	 * @param controller
	 *                controller of that view
	 */
	public ProgressView(ProgressController controller) {
		super(controller);
		labels = new ArrayList();
		balloons = new HashMap();
		levelIcons = new HashMap();

		// populateList sizes its blank spacer from previousIcon, so both icons must be loaded
		// before build runs.
		nextIcon = Messages.loadIcon(STRINGS[7]);
		previousIcon = Messages.loadIcon(STRINGS[6]);
		pendingUpdate = false;

		// initPanels creates listPanel, which build and the balloon methods attach to.
		initPanels();
		initComponents();
		levelIcons.put(new Integer(0), IconFactory.getLevelIcon0());
		levelIcons.put(new Integer(1), IconFactory.getLevelIcon1());
		levelIcons.put(new Integer(3), IconFactory.getLevelIcon3());
		levelIcons.put(new Integer(2), IconFactory.getLevelIcon2());
		levelIcons.put(new Integer(4), IconFactory.getLevelIcon4());
		levelIcons.put(new Integer(5), IconFactory.getLevelIcon5());
		levelIcons.put(new Integer(6), IconFactory.getLevelIcon2());
	}

	@Override
	protected void initPanels() {
		super.initPanels();
		listPanel = new JPanel();
		listPanel.setOpaque(false);
		listPanel.setDoubleBuffered(true);
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
	}

	@Override
	protected void build() {
		int flags = AbstractProgressView.guard;
		super.build();
		// The model is fetched here, and populateList, updateNavigation and RefreshTask all depend
		// on it.
		model = (ProgressModel2) controller.getModel();
		setLayout(new BorderLayout());
		add(listPanel, STRINGS[4]);
		// The list is filled first so that its preferred width can size contentPanel below.
		populateList(0);

		contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));
		Box row = Box.createHorizontalBox();
		Box leftCol = Box.createVerticalBox();
		Box rightCol = Box.createVerticalBox();
		if (model.showsFirstButtonPair()) {
			leftCol.add(firstPairLeft);
			rightCol.add(firstPairRight);
		}
		if (model.showsSecondButtonPair()) {
			leftCol.add(Box.createRigidArea(new Dimension(0, 6)));
			rightCol.add(Box.createRigidArea(new Dimension(0, 6)));
			// The second right button takes the border of the left one, so the two buttons of that
			// pair match.
			secondPairRight.setBorder(secondPairLeft.getBorder());
			leftCol.add(secondPairLeft);
			rightCol.add(secondPairRight);
		}
		leftCol.add(Box.createVerticalGlue());
		rightCol.add(Box.createVerticalGlue());
		row.add(leftCol);
		row.add(Box.createHorizontalStrut(6));
		row.add(rightCol);
		row.add(Box.createHorizontalGlue());

		Box nav = Box.createVerticalBox();
		if (model.showsAuxComponent()) {
			nav.add(Box.createRigidArea(new Dimension(0, 2)));
			nav.add(auxComponent);
			nav.add(Box.createVerticalGlue());
			row.add(nav);
		}
		// The minimum width is the wider of the list's preferred width and the summed minimum
		// widths of the first pair, plus 12. For example, a 180-pixel list with buttons of 70 and
		// 60 gives 192.
		if (model.showsAuxComponent() || model.showsFirstButtonPair() || model.showsSecondButtonPair()) {
			int labelMinWidth = Math.max(listPanel.getPreferredSize().width,
					firstPairLeft.getMinimumSize().width + firstPairRight.getMinimumSize().width)
					+ 12;
			if (preferredHeight > -1) {
				contentPanel.setMinimumSize(new Dimension(labelMinWidth, preferredHeight));
			} else {
				contentPanel.setMinimumSize(new Dimension(labelMinWidth, MIN_HEIGHT));
				if (flags != 0) {
					contentPanel.setMinimumSize(new Dimension(labelMinWidth, preferredHeight));
				}
			}
			// The preferred size is pinned to the minimum so the button area keeps that size.
			contentPanel.setPreferredSize(contentPanel.getMinimumSize());
		}
		contentPanel.add(row);
		add(contentPanel, STRINGS[5]);
		// Rebuilds the list again, this time on the page around the current step if the model is
		// done.
		updateNavigation();
		if (WidgetConfig.guard != 0) {
			AbstractProgressView.guard = flags + 1;
		}
	}

	@Override
	public void deactivate() {
		super.deactivate();
		// Closes and forgets all balloons so none stay open after the view is deactivated.
		dismissBalloons();
	}

	/**
	 * @param key
	 *                key label which the balloon is attached to
	 * @param balloon
	 *                balloon to show attached to label, key must be unique
	 */
	public void showBalloon(String key, Balloon balloon) {
		// The balloon is registered before it opens so the scheduled refresh can find and raise
		// it.
		balloons.put(key, balloon);
		pendingUpdate = true;
		// Queues a RefreshTask on the event thread, which rebuilds the list later.
		scheduleUpdate();
		balloon.open();
	}

	public void showBalloonAt(String key, String title, String text, int arrowPosition) {
		// The balloon is anchored on listPanel, with its content built by balloonContent.
		Balloon b = new Balloon(listPanel, balloonContent(title, text, null), arrowPosition);
		showBalloon(key, b);
	}

	public void showBalloonWithAction(String key, String title, String text, int arrowPosition, Action action) {
		Balloon b = new Balloon(listPanel, balloonContent(title, text, action), arrowPosition);
		showBalloon(key, b);
	}

	// the title above the text, with a button for the action if there is one
	private static JComponent balloonContent(String title, String text, Action action) {
		JPanel content = new JPanel(new BorderLayout(0, 4));
		content.setOpaque(false);
		content.add(HighlightLabel.createTitled(title), BorderLayout.NORTH);
		content.add(HighlightLabel.createTertiary(text), BorderLayout.CENTER);
		if (action != null) {
			content.add(new JButton(action), BorderLayout.SOUTH);
		}
		return content;
	}

	public void dismissBalloons() {
		int flags = AbstractProgressView.guard;
		Iterator it = balloons.values().iterator();
		while (it.hasNext()) {
			((Balloon) it.next()).close();
			if (flags != 0) {
				break;
			}
		}
		// The map is cleared after closing, so later rebuilds raise no balloons.
		balloons.clear();
	}

	public void setPreferredHeight(int preferredHeight) {
		this.preferredHeight = preferredHeight;
	}

	/**
	 * Rebuilds listPanel from model.getSteps starting at startIndex, and treats -1 as 0.
	 */
	protected void populateList(int startIndex) {
		int flags = AbstractProgressView.guard;
		listPanel.removeAll();
		if (startIndex == -1) {
			startIndex = 0;
		}
		labels.clear();
		JLabel empty = new JLabel(""); //$NON-NLS-1$
		empty.setPreferredSize(new Dimension(previousIcon.getIconWidth(), previousIcon.getIconHeight()));
		List data = model.getSteps();
		int endIndex = data.size();
		// An empty step list leaves the panel cleared, without revalidating it.
		if (endIndex == 0) {
			return;
		}
		if (model.isDone()) {
			// Clamps the page so it stays full. With 40 steps and a start of 30, 30+17 exceeds 40,
			// so the start becomes 23 and rows 23 to 39 are shown.
			if (startIndex + VISIBLE_ROWS > data.size()) {
				startIndex = Math.max(0, data.size() - VISIBLE_ROWS);
			}
			endIndex = Math.min(startIndex + VISIBLE_ROWS, data.size());
		}
		boolean isFirst = startIndex == 0;
		// isLast is also true when there are fewer steps than a page.
		boolean isLast = startIndex >= data.size() - VISIBLE_ROWS;
		listPanel.add(Box.createVerticalGlue());
		// The header shows a blank spacer of the icon's size on the first page, so the rows do not
		// shift between pages.
		if (model.isDone() && data.size() > VISIBLE_ROWS) {
			Box head = Box.createHorizontalBox();
			head.add(isFirst ? empty : new JLabel(previousIcon));
			head.add(Box.createHorizontalGlue());
			listPanel.add(head);
		}
		for (int i = startIndex; i < endIndex; i++) {
			ProgressItem item = (ProgressItem) data.get(i);
			// Steps that are not visible get no row.
			if (!item.isVisible() && flags == 0) {
				continue;
			}
			Box row = Box.createHorizontalBox();
			int state = model.resolveState(item);
			ImageIcon icon = (ImageIcon) levelIcons.get(new Integer(state));
			row.add(Box.createHorizontalStrut(indentOf(item)));
			JLabel label = new JLabel(icon);
			label.setName(item.getKey());
			labels.add(label);
			row.add(label);
			row.add(Box.createHorizontalStrut(6));
			if (item.isGroup()) {
				List children = model.getSubSteps(item.getKey());
				// doneCount holds the position of the last child in state 1, 3 or 4, not the
				// number of such children. Children in states 1, 0, 3 give 3, with lastDone set to
				// the third child.
				int doneCount = 0;
				ProgressItem lastDone = item;
				for (int j = 0; j < children.size(); j++) {
					ProgressItem child = (ProgressItem) children.get(j);
					if (child.getState() == 1 || child.getState() == 3 || child.getState() == 4) {
						doneCount = j + 1;
						lastDone = child;
					}
					if (flags != 0) {
						break;
					}
				}
				// A group in states 3 to 6 shows its title with doneCount and the child count.
				// Otherwise the title of lastDone is appended, and that is the group itself when
				// no child matched.
				boolean finished = item.getState() == 3 || item.getState() == 4 || item.getState() == 5
						|| item.getState() == 6;
				if (finished) {
					row.add(HighlightLabel.createTitled(item.getTitle() + STRINGS[0] + doneCount + STRINGS[1]
							+ children.size()));
				}
				if (!finished || flags != 0) {
					row.add(HighlightLabel.createTitled(item.getTitle() + STRINGS[3] + doneCount + STRINGS[2]
							+ children.size() + " " + lastDone.getTitle())); //$NON-NLS-1$
				}
				if (flags != 0) {
					row.add(HighlightLabel.createTitled(item.getTitle()));
				}
			} else {
				row.add(HighlightLabel.createTitled(item.getTitle()));
			}
			row.add(Box.createHorizontalGlue());
			listPanel.add(row);
			// Hook for subclasses, called after each row has been added to the panel.
			onItemRendered(item);
			listPanel.add(Box.createVerticalStrut(12));
			if (flags != 0) {
				break;
			}
		}
		listPanel.validate();
		// Balloons whose label is showing are brought to the front again after the rebuild.
		for (int k = 0; k < labels.size(); k++) {
			JLabel lbl = (JLabel) labels.get(k);
			if (balloons.containsKey(lbl.getName()) && lbl.isShowing()) {
				Balloon balloon = (Balloon) balloons.get(lbl.getName());
				balloon.toFront();
			}
			if (flags != 0) {
				break;
			}
		}
		if (model.isDone() && data.size() > VISIBLE_ROWS) {
			Box foot = Box.createHorizontalBox();
			foot.add(isLast ? empty : new JLabel(nextIcon));
			foot.add(Box.createHorizontalGlue());
			listPanel.add(foot);
		}
		listPanel.revalidate();
	}

	/** Shows the page of the list around the current step once the model is done, else the list from its start. */
	protected void updateNavigation() {
		populateList(model.isDone() ? model.getCurrentIndex() : 0);
	}

	/**
	 * @param item
	 *                progress item which is rendered as label on list
	 */
	protected void onItemRendered(ProgressItem item) {
		// NO OP
	}

	@Override
	protected void scheduleUpdate() {
		super.scheduleUpdate();
		// The refresh runs on the AWT event thread after the events already queued.
		EventQueue.invokeLater(new RefreshTask(this));
	}

	/**
	 * @param item
	 *                progress item
	 * @return indentation of progress item in pixels
	 */
	protected int indentOf(ProgressItem item) {
		int width = 0;
		int flags = AbstractProgressView.guard;
		ProgressItem current = item;
		// Counts ancestors, so a top-level step gets no indent.
		while (current.getParent() != null) {
			width += INDENT_STEP;
			current = current.getParent();
			if (flags != 0) {
				break;
			}
		}
		return width;
	}

	@Override
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		boolean ret = super.imageUpdate(img, infoflags, x, y, width, height);
		// Each image update also passes a new ProgressLabel to showLabel.
		showLabel(new ProgressLabel(STRINGS[8]));
		return ret;
	}

	@Override
	public AccessibleContext getAccessibleContext() {
		// Created on first request and reused afterwards.
		if (accessibleContext == null) {
			accessibleContext = new AccessibleProgressView();
		}
		return accessibleContext;
	}

	protected class AccessibleProgressView extends AccessibleJComponent {

		private static final String[] ACCESSIBLE_STRINGS;

		static {
			ACCESSIBLE_STRINGS = new String[] { decodeAccessible("\021!\033aq\004 \007(p\0256\004u-\0056\007eq\010#\000ol\017"), decodeAccessible("\021!\033aq\004 \007(p\0256\004u-\0172\031c") }; //$NON-NLS-1$ //$NON-NLS-2$
		}

		// XOR-decodes an obfuscated string literal with a five-value rolling key
		private static String decodeAccessible(String encoded) {
			char[] chars = encoded.toCharArray();
			int i = 0;
			do {
				int key;
				switch (i % 5) {
				case 0:
					key = 97;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 116;
					break;
				case 3:
					key = 6;
					break;
				default:
					key = 3;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
				i++;
			} while (i < chars.length);
			return new String(chars).intern();
		}

		protected AccessibleProgressView() {
			super();
		}

		@Override
		public String getAccessibleName() {
			// Falls back to a Messages lookup while no name has been set.
			return accessibleName == null ? Messages.getString(ACCESSIBLE_STRINGS[1]) : accessibleName;
		}

		@Override
		public String getAccessibleDescription() {
			// Falls back to a Messages lookup while no description has been set.
			return accessibleDescription == null ? Messages.getString(ACCESSIBLE_STRINGS[0]) : accessibleDescription;
		}
	}
}
