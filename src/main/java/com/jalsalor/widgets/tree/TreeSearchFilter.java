/*
 * Searches the displayed text of every tree node. runSearch publishes the query as a client
 * property, clears another one, and for a non-empty query builds an upper-case regex and walks
 * every model node through TreeModelIterator. Each occurrence becomes a SearchHit holding its
 * path, a pattern string and a start offset. The parents of matching nodes are expanded and the
 * first hit is scrolled into view. Hits collect in matches, which is cleared at the start of each
 * run.
 */
package com.jalsalor.widgets.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TreeSearchFilter extends AbstractTreeSearch {
	/**
	 * getMatches returns this list itself, not a copy.
	 */
	protected List<SearchHit> matches = new LinkedList<SearchHit>();
	protected JTree tree;

	private static final String[] S = decode(new String[] { "bax\015\033\021fy*:b\023\016zxdd\000-\032c",
			"9_H4$>_@\002\"+HG9\017#N", "\026f\000`", "9_E#$\"nA)3", "n\013", "\026f\014\177n" });

	/**
	 * Decodes the string table of this class.
	 */
	private static String[] decode(final String[] encoded) {
		final String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				chars[k] = (char) (chars[k] ^ keyAt(k));
			}
			decoded[n] = new String(chars).intern();
		}
		return decoded;
	}

	private static int keyAt(final int index) {
		switch (index % 5) {
		case 0:
			return 74;
		case 1:
			return 58;
		case 2:
			return 36;
		case 3:
			return 81;
		default:
			return 71;
		}
	}

	public TreeSearchFilter(final JTree tree) {
		super(tree);
		this.tree = tree;
	}

	public List<SearchHit> getMatches() {
		return this.matches;
	}

	public JTree getTree() {
		return this.tree;
	}

	/**
	 * Do Search and invoke visual feedback for user.
	 */
	public void runSearch() {
		notifySearchStart();
		this.matches.clear();
		tree.stopEditing();

		tree.putClientProperty(S[1], null);
		final String query = getText();
		tree.putClientProperty(S[3], query);
		// An empty query only repaints, so matches stays empty.
		if (query == null || query.length() == 0) {
			tree.repaint();
		} else {
			// Both the query and the node text are upper-cased, so matching ignores case; an
			// invalid regex throws PatternSyntaxException out of runSearch before notifySearchEnd.
			final Pattern p = Pattern.compile(query.replaceAll(S[0], S[2])
					.toUpperCase());
			// Hits found before the failure stay in matches, and notifySearchEnd still runs.
			try {
				collectMatches(createModelIterator(), p);
			} catch (NullPointerException e) {
				// a failure while collecting ends the search quietly
			}
		}
		notifySearchEnd();
	}

	@Override
	protected ActionListener createActionListener() {
		return new SearchAction();
	}

	protected Iterator<?> createModelIterator() {
		return new TreeModelIterator(this.tree.getModel());
	}

	protected void collectMatches(final Iterator<?> it, final Pattern p) {
		// Saved so that expanding and scrolling leave the user's selection as it was.
		final TreePath oldSelection = this.tree.getSelectionPath();
		final String pattern = p.pattern().replaceAll(S[5], S[4]);
		// -1 means no limit; the size test uses <=, so with maxResults 2 and two hits, one more
		// node is still scanned and may add several hits.
		while (it.hasNext() && (this.maxResults == -1 || getMatches().size() <= this.maxResults)) {
			final Object node = it.next();
			// With a hidden root, only nodes that findParent gives a parent for are tested.
			if (tree.isRootVisible() || null != findParent(node)) {
				final TreePath path = getPathTo(node);
				final int row = tree.getRowForPath(path);
				// A node whose path is not shown has row -1, which reads as not selected and not
				// expanded.
				final Matcher m = p.matcher(tree.convertValueToText(node,
						tree.isRowSelected(row), tree.isExpanded(row), true,
						row, false).toUpperCase());
				boolean expandFlag = true;
				// Each occurrence is its own hit, e.g. "ABAB" against "AB" gives offsets 0 and 2.
				while (m.find()) {
					getMatches().add(new SearchHit(path, pattern, m.start()));
					// expand last node, so that matched node can be seen.
					if (expandFlag) {
						tree.expandPath(path.getParentPath());
						expandFlag = false;
					}
				}
			}
		}
		if (getMatches().size() > 0) {
			final SearchHit hit = getMatches().get(0);
			// Only the first hit is scrolled into view.
			tree.scrollPathToVisible(hit.getPath());
		}
		if (oldSelection != null) {
			tree.setSelectionPath(oldSelection);
		}
	}

	/**
	 * Action listener that runs the search.
	 */
	public final class SearchAction implements ActionListener {
		/**
		 * The field's action events and the delay timer both end up here.
		 */
		public void actionPerformed(ActionEvent e) {
			runSearch();
		}
	}
}
