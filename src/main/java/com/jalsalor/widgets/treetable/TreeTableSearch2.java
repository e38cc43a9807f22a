/*
 * Searches every node of a TreeTable's tree for an upper-cased pattern, in the tree column and in
 * each further column, adding one SearchHit per match. searchFrom clears the old hits, stores the
 * raw text as client properties on the table and tree, compiles the pattern and walks the tree
 * model through searchNodesFrom. A node's first match expands its parent, and afterwards the table
 * scrolls to a start path or to the first hit. Hits are kept ordered by view row, view column and
 * offset, and are re-sorted when rows are removed or the watched table property changes, which
 * also moves the table-change subscription to the new ObservableTableModel.
 */
package com.jalsalor.widgets.treetable;

import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.table.TableChangeEvent;
import com.jalsalor.widgets.table.TableChangeListener;
import com.jalsalor.widgets.table.ObservableTableModel;
import com.jalsalor.widgets.tree.AbstractTreeSearch;
import com.jalsalor.widgets.tree.TreeModelIterator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
 * A UI widget for searching a TreeTable for nodes.
 * 
 * <p>Text is searched for using a case-insensitive regular expression.
 *
 */
public class TreeTableSearch2 extends AbstractTreeSearch implements TableChangeListener {
	
    /**
     * Decoded string constants, filled once by the static block below.
     */
    private static final String[] STRINGS;

    // string constants are stored XOR-encoded
    static {
        String[] strings = { "=>", "ESj/7", "t`&dr", "m}'dJxm.dM|n0bv", "t`&dr",
                "1T\036]BBS\037zc1&h*!7Qf}C0", "jj#s}q['yj", "ESf0", "jj#s}q['yj" };
        for (int n = 0; n < strings.length; n++) {
            char[] chars = strings[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Same positional XOR as in TreeTable, with keys repeating every five characters.
                switch (i % 5) {
                case 0: key = 25; break;
                case 1: key = 15; break;
                case 2: key = 66; break;
                case 3: key = 1; break;
                default: key = 30; break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            strings[n] = new String(chars).intern();
        }
        STRINGS = strings;
    }

    /**
     * The searched table; it also supplies the tree, the cell text and view coordinates.
     */
    protected TreeTable treeTable;
    
    /**
     * Hits of the last search, cleared at each searchFrom and kept ordered by sortMatches.
     */
    private List<SearchHit> matches = new LinkedList<SearchHit>();
	
    public TreeTableSearch2(TreeTable treeTable) {
    	super(treeTable);
    	
        setName(STRINGS[3]);
        
        this.treeTable = treeTable;
        
        this.treeTable.addPropertyChangeListener(STRINGS[4], this);
        
        // listen for table item removed
        if (this.treeTable.getModel() instanceof ObservableTableModel) {
            ((ObservableTableModel) this.treeTable.getModel()).addTableChangeListener(this);
        }
    }
    
    /**
     * Returns the TreeTable being searched by this TreeTableSearch
     * @return TreeTable
     */
    public TreeTable getTreeTable() {
        return treeTable;
    }
    
    public List<SearchHit> getMatches() {
    	// Returns the field's list itself, which is cleared and refilled in place by each search.
    	return matches;
    }
    
    @Override
    protected ActionListener createActionListener() {
    	return new SearchAction();
    }
    
    public final class SearchAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            runSearch();
        }
    }

    protected void searchNodes(Iterator<?> nodes, Pattern pattern) {
    	// With no start path, the first sorted hit decides where to scroll.
    	searchNodesFrom(nodes, pattern, null, true);
    }

    protected void searchNodesFrom(Iterator<?> nodes, Pattern pattern, TreePath start, boolean forward) {
    	// The regex stored in each hit is the pattern text with one fixed substring replaced,
    	// built once per search.
    	String regex = pattern.pattern().replaceAll(STRINGS[1], STRINGS[0]);
    	
    	// The tree's current selection is remembered so its row can be re-added to the table
    	// selection at the end.
    	TreePath selected = null;
    	JTree tree = treeTable.getTree();
    	if(tree.getSelectionPath() != null) {
        	selected = tree.getSelectionPath();
        }
    	
	while (nodes.hasNext()) {
		
			// A maxResults of -1 means no limit; otherwise the walk stops once the hit count
			// exceeds maxResults.
			if (!(maxResults == -1 || getMatches().size() <= maxResults)) break;
		
		
		Object node = nodes.next();
		// With a hidden root, nodes for which findParent returns null are skipped.
		if (!(tree.isRootVisible() || null != findParent(node))) continue;
		
		TreePath nodePath = getPathTo(node);
		int row = tree.getRowForPath(nodePath);
		
		// node
		String text = treeTable.getCellText(node, tree.isRowSelected(row), tree.isExpanded(row), true, row, 0, false);
		boolean firstHit = true;
		// The text is upper-cased to match the upper-cased pattern.
		Matcher matcher = pattern.matcher(text.toUpperCase());
		while (matcher.find()) {
			// A node's first match expands its parent so the node gets a visible row, and the row
			// is read again because expanding can change it.
			if(firstHit) {
				tree.expandPath(nodePath.getParentPath());
				firstHit = false;
				row = tree.getRowForPath(nodePath);
			}
			// Each match records the path, stored regex, column and start offset, so several
			// matches in one cell give several hits.
			getMatches().add(new SearchHit(nodePath, regex, 0, matcher.start()));
		}
		
		// columns
		for (int column = 1; column < treeTable.getColumnCount(); column++) {
			text = treeTable.getCellText(node, tree.isRowSelected(row), tree.isExpanded(row), true, row, column, false);
			matcher = pattern.matcher(text.toUpperCase());
			while (matcher.find()) {
				if(firstHit) {
					tree.expandPath(nodePath.getParentPath());
					firstHit = false;
					row = tree.getRowForPath(nodePath);
				}
				getMatches().add(new SearchHit(nodePath, regex, column, matcher.start()));
			}
		}
	}
	
	// Hits are sorted into view order before the scroll target is picked, so hit 0 is the topmost.
	sortMatches();
	
    TreePath newSelection = null;
    // An explicit start path takes precedence over the first hit.
    if(start != null) {
        newSelection = start; 
    } else if(getMatches().size() > 0)
        newSelection = getMatches().get(0).getPath();
        
    treeTable.scrollToPath(newSelection);
    if(selected != null) {
        // The remembered selection's tree row is converted to a view row before being added to the
        // table selection.
        int r = treeTable.toViewRow(tree.getRowForPath(selected));
        treeTable.getSelectionModel().addSelectionInterval(r, r);
    }
    }

    public void search(boolean forward) {
        searchFrom(null, forward);
    }
    
    public void runSearch() {
        searchFrom(null, true);
    }
    
    public void searchFrom(TreePath selected, boolean forward) {
    	notifySearchStart();
    	matches.clear();
    	// Any running tree edit is stopped before the cell text is read.
    	treeTable.getTree().stopEditing();
        String text = getText();
        
        // Both properties are set before the empty check, so an empty or null text is stored as
        // well.
        treeTable.putClientProperty(STRINGS[8], text);
        treeTable.getTree().putClientProperty(STRINGS[6], text);
        
        // Empty or null text only repaints and ends the search; no pattern is compiled.
        if(text == null || text.length() == 0) {
        	treeTable.repaint();
        	notifySearchEnd();
            return;
        }
        
        // The text goes through one regex substitution, then is upper-cased and compiled; an
        // invalid result throws PatternSyntaxException from compile.
        String patternText = text.replaceAll(STRINGS[5], STRINGS[7]);
        Pattern pattern = Pattern.compile(patternText.toUpperCase());
        
        // Only NullPointerException is caught; notifySearchEnd follows in either case.
        try {
            searchNodesFrom(newNodeIterator(), pattern, selected, forward);
        } catch (NullPointerException e) {
            // an interrupted search still ends normally
        }
        
        notifySearchEnd();
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        if(STRINGS[2].equals(evt.getPropertyName())) {
            Object model = evt.getNewValue();
            // The listener leaves the old value and joins the new one when each is an
            // ObservableTableModel.
            if (evt.getOldValue() instanceof ObservableTableModel) {
                ((ObservableTableModel) evt.getOldValue()).removeTableChangeListener(this);
            }
            if(model instanceof ObservableTableModel) {
            	((ObservableTableModel)model).addTableChangeListener(this);
            }
            
            // Hits are re-sorted because view positions can differ under the new value.
            sortMatches();
        } 
    }
    
    private void sortMatches() {
        // get sorted model
    	SortableTableModel stm = treeTable.getModel() instanceof SortableTableModel ?
        								(SortableTableModel)treeTable.getModel() : null;
        
        // sort matches
        Collections.sort(getMatches(), new MatchComparator(stm));
    }
    
    private class MatchComparator implements Comparator<SearchHit> {
    	private final SortableTableModel model;
    	
        public MatchComparator(SortableTableModel model) {
            this.model = model;
        }
        
        /**
         * Orders by view row, then view column, then start offset; two hits in view row 3, column
         * 2 with offsets 5 and 1 compare as 5 - 1 = 4, so the offset 1 hit comes first.
         */
        public int compare(SearchHit hit1, SearchHit hit2) {
        	
        	JTree tree = treeTable.getTree();
        	int row1 = tree.getRowForPath(hit1.getPath());
        	int row2 = tree.getRowForPath(hit2.getPath());
        	
    		int viewRow1 = this.model == null? row1 : model.getSortPosition(row1);
    		int viewRow2 = this.model == null? row2 : model.getSortPosition(row2);
        	
            if(viewRow1 != viewRow2) {
                return viewRow1 - viewRow2;
                
            } else {
            	int viewColumn1 = treeTable.convertColumnIndexToView(hit1.getColumn());
            	int viewColumn2 = treeTable.convertColumnIndexToView(hit2.getColumn());
                if(viewColumn1 != viewColumn2) {
                    return viewColumn1 - viewColumn2;
                }
            }
            return hit1.getIndex() - hit2.getIndex();
        }
    }
    
    /**
     * Added rows are ignored; only removals trigger a re-sort.
     */
    @Override
    public void onAdded(TableChangeEvent event) {
    }

    @Override
    public void onRemoved(TableChangeEvent event) {
        
        // Removal re-sorts the existing hits by their current view positions; no hit is dropped
        // from the list.
        sortMatches();
    }
    
    protected Iterator<?> newNodeIterator() {
        // Walks the model the table's tree currently uses; subclasses can supply another node
        // sequence.
        return new TreeModelIterator(treeTable.getTree().getModel()); 
    }
}
