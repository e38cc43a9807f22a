/*
 * Shows a tree inside a table: a TreeTableTree paints and edits every column whose class is
 * TreeTableModel, and a TreeTableModel2 adapter built on the same tree supplies the table's rows.
 * Tree rows and table model rows are treated as the same index throughout, so selection, scrolling
 * and search move between the two with getRowForPath, getPathForRow and toViewRow. The constructor
 * creates the tree before setModel and before installing the tree as default renderer and editor.
 * TreeSelectionSync makes the table's list selection the tree's row selection. The nested UI picks
 * tree-column backgrounds and highlights a SearchHit read from a table client property.
 */
package com.jalsalor.widgets.treetable;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.LafTableUI;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.table.ExtendedTable;
import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.util.PaletteColors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * TreeTable component.
 * <p>
 * Restrictions:<br>
 * <li>Only one column can have a Tree.
 *
 */
public class TreeTable extends ExtendedTable {
    /** Guard flag of the tree-table classes; stays false. */
    public static boolean debug;

    /**
     * Decoded string constants, filled once by the static block below and read by index.
     */
    private static final String[] STRINGS;

    // string constants are stored XOR-encoded
    static {
        String[] strings = { "nw\020ky\012O\013`ywW\033by", "BJ\016zyVb\016bsSF\006", "jL\014k" };
        for (int n = 0; n < strings.length; n++) {
            char[] chars = strings[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Each character is XORed with a key chosen by its position modulo 5, so position
                // 7 uses the case 2 key; applying XOR with the same key twice restores a
                // character.
                switch (i % 5) {
                case 0: key = 36; break;
                case 1: key = 35; break;
                case 2: key = 98; break;
                case 3: key = 14; break;
                default: key = 28; break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interned so each decoded string is the same instance as an equal literal.
            strings[n] = new String(chars).intern();
        }
        STRINGS = strings;
    }
    
	/**
	 * Table UI that adds tree-column behaviour to LafTableUI, each part keyed on a column class of
	 * TreeTableModel: background choice, editability and search-hit highlighting.
	 */
	protected class TreeTableUI extends LafTableUI {
	    private static final String[] UI_STRINGS;

	    // string constants are stored XOR-encoded
	    static {
	        String[] strings = { "Y\022^&Z#\000H8V}\026\177%Sb\001", "~\026P/\\y\032S$zc\027", "Y\022^&Z#\021])Tj\001S?Qi",
	                "~\026P/\\y\026X\031Zl\001_\"wd\007" };
	        for (int n = 0; n < strings.length; n++) {
	            char[] chars = strings[n].toCharArray();
	            for (int i = 0; i < chars.length; i++) {
	                int key;
	                switch (i % 5) {
	                case 0: key = 13; break;
	                case 1: key = 115; break;
	                case 2: key = 60; break;
	                case 3: key = 74; break;
	                default: key = 63; break;
	                }
	                chars[i] = (char) (chars[i] ^ key);
	            }
	            strings[n] = new String(chars).intern();
	        }
	        UI_STRINGS = strings;
	    }

		@Override
		protected Component prepareCellComponent(TableCellRenderer renderer, int row, int column, boolean isSelected) {
			Component c = super.prepareCellComponent(renderer, row, column, isSelected);
			
			// set background for Tree column
			
			Color background = c.getBackground();
			// Only a background that is null or a look-and-feel UIResource is replaced, so a
			// colour the renderer set explicitly is kept.
			if((background == null || (background instanceof UIResource)) && table.getColumnClass(column) == TreeTableModel.class) {
				// Editable tree cells and non-simple grids get plain white; otherwise even rows
				// use the UIManager colour named by the third UI string and odd rows the one named
				// by the first, so row 4 and row 5 differ.
				if(isEditableCell(table, row, column) || !isSimpleGrid()) {
					background = CustomMetalLookAndFeel.getWhite();
				} else {
	                // set background of rows
	                if((row % 2) == 0) {
	                	background = UIManager.getColor(UI_STRINGS[2]);
	                } else background = UIManager.getColor(UI_STRINGS[0]);
				}
				c.setBackground(background);
			}
			
            // The bound check keeps column + 1 inside the column count, so the last column is
            // never flagged; a cell is flagged only when its right neighbour is a tree column.
            if((c instanceof JComponent) && column + 1 < table.getColumnCount()) {
            	if(table.getColumnClass(column + 1) == TreeTableModel.class) {
            		((JComponent) c).putClientProperty(UI_STRINGS[1], true);
            	}
            }
            
			return c;
		}
		
		@Override
		protected boolean isEditableCell(JTable table, int row, int column) {
			// Tree-column editability comes from the TreeTable's own switch, not from the
			// superclass rule.
			if(table.getColumnClass(column) == TreeTableModel.class) {
				return isTreeEditable();
			}
			
			return super.isEditableCell(table, row, column);
		}
		
        @Override
        protected void applyLabelHighlight(JLabel label, int row, int column) {
        	// Without a stored SearchHit nothing is highlighted.
        	SearchHit selectedMatch = (SearchHit) table.getClientProperty(UI_STRINGS[3]);
        	if(selectedMatch == null)
        		return;
        	// The hit's path becomes a tree row, which is a model row; getRowForPath gives -1 for
        	// a path that is not viewable.
        	int selectedRow = ((TreeTable) table).getTree().getRowForPath(selectedMatch.getPath());
        	
        	// if sortable, translate into view coordinates
        	if(table.getModel() instanceof SortableTableModel)
        		selectedRow = ((SortableTableModel) table.getModel()).getSortPosition(selectedRow);
        	// The hit stores a model column, so it is converted to a view index before comparing
        	// with the painted column.
        	int selectedColumn = table.convertColumnIndexToView(selectedMatch.getColumn());
        	
        	if(row == selectedRow && column == selectedColumn) {
        		// The highlight starts at the hit's offset and spans the stored text length, e.g.
        		// offset 3 with a four-character text gives the range 3 to 7.
        		int fromIndex = selectedMatch.getIndex();
        		String pattern = selectedMatch.getText();
        		int endIndex = fromIndex + pattern.length();
        		
			    GraphicsUtil.addHighlight(label, fromIndex, endIndex, PaletteColors.getPurple());
        	}
        }
	}
	
	/**
	 * Paints and edits the tree column and maps between rows and paths for selection, scrolling
	 * and search.
	 */
	private TreeTableTree tree;
	/**
	 * Adapter backing the table; setSortable disposes it and builds a new one.
	 */
	private TreeTableModel2 treeModel;
	
	public TreeTable(TreeTableModel treeModel) {
		putClientProperty(STRINGS[1], Boolean.FALSE);

		tree = createTree(treeModel);
		// The tree uses the table's row height so tree row i lines up with table row i;
		// setRowHeight keeps them in step afterwards.
		tree.setRowHeight(getRowHeight());
		
		tree.setCellRenderer(new TreeCellRenderer2 (this));
		
		// tree and table share the row selection
		tree.setSelectionModel(new TreeSelectionSync());
		
		// The table model is built from the caller's tree model together with the tree, and the
		// table reads its rows from this adapter.
		this.treeModel = new TreeTableModel2(treeModel, tree);
		setModel(this.treeModel);
		
		// The tree itself is the renderer for tree-column cells, which requires it to be a
		// TableCellRenderer.
		setDefaultRenderer(TreeTableModel.class, tree);
		setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor(tree, this));
		
		addKeyListener(new TreeKeyHandler());	
		
		tree.putClientProperty(STRINGS[0], STRINGS[2]);
	}
	
	/**
	 * Called from the constructor, so an override runs before any subclass constructor body and
	 * cannot rely on subclass fields being set.
	 */
	protected TreeTableTree createTree(TreeTableModel treeModel) {
		return new TreeTableTree(treeModel, this);
	}
	
	@Override
    public void updateUI() {
        super.updateUI();
        // Installing TreeTableUI after the superclass update replaces the UI the look and feel
        // chose.
        setUI(new TreeTableUI());
    }
	
	public void scrollToPath(TreePath path) {
    	int row = getTree().getRowForPath(path);
		// The tree row is converted to a view row so sorting is respected, and the cell is taken
		// in the view column of model column 0.
		scrollRectToVisible(getCellRect(toViewRow(row), convertColumnIndexToView(0), false));
	}
	
	@Override
    public void setAlternate(boolean alternate) {
        super.setAlternate(alternate);
        
        tree.setAlternate(alternate);
    }
	
	@Override
	public void setRowHeight(int height) {
		super.setRowHeight(height);
		// The JTable constructor calls setRowHeight before tree is assigned, hence the null check.
		if(tree != null) {
			tree.setRowHeight(height);
		}
	}
	
	@Override
	public int getEditingRow() {
		// During a tree-column edit this reports -1 while the editingRow field still holds the
		// real row, which doLayout uses.
		return (getColumnClass(editingColumn) == TreeTableModel.class) ? -1 : editingRow;
	}
	
	@Override
	public void doLayout() {
		super.doLayout();
		// Because getEditingRow hides the row of a tree-column edit, the editor bounds are set
		// here from the stored editingRow and the cell rectangle.
		if(getEditingColumn() != -1 && getColumnClass(editingColumn) == TreeTableModel.class) {
			Rectangle cellRect = getCellRect(editingRow, getEditingColumn(), false);
		    Component component = getEditorComponent();
		    component.setBounds(cellRect);  
		    component.validate();
		}
	}

    public TreeTableModel getTreeModel() {
        return treeModelOf(getModel());
    }
    
    /**
     * Unwraps either a bare adapter or one wrapped in a SortableTableModel; any other model fails
     * with ClassCastException.
     */
    static TreeTableModel treeModelOf(TableModel model) {
        return ((model instanceof SortableTableModel) ?  ((TreeTableModel2)((SortableTableModel) model).getModel()).getTreeTableModel() :((TreeTableModel2)model).getTreeTableModel());
        
    }
	
	public void expandAll() {
		tree.refreshTree();
	}
	
	public void collapseAll() {
		tree.rebuildLayout();
	}
	
	public void setTreeEditable(boolean editable) {
		// Only takes effect when the default tree-column editor is a TreeTableCellEditor;
		// otherwise the call does nothing.
		TableCellEditor editor = getDefaultEditor(TreeTableModel.class);
		if(editor instanceof TreeTableCellEditor) {
			((TreeTableCellEditor) editor).setForceEdit(editable);
		}
	}
	
	public boolean isTreeEditable() {
		TableCellEditor editor = getDefaultEditor(TreeTableModel.class);
		if(editor instanceof TreeTableCellEditor) {
			return ((TreeTableCellEditor) editor).isForceEdit();
		} else {
			// Without that editor, the answer falls back to the tree's own editable flag.
			return tree.isEditable();
		}
	}
	
	public JTree getTree() {
		return tree;
	}
	
	/**
	 * Tree selection model that uses the table's list selection model as its row model and turns
	 * table row changes into tree paths; the syncing flag stops the two directions from triggering
	 * each other.
	 */
	private class TreeSelectionSync extends DefaultTreeSelectionModel implements ListSelectionListener {
		private boolean syncing;

		public TreeSelectionSync() {
			// listSelectionModel is the table's field, already set by the JTable constructor
			// before this runs.
			setSelectionModel(listSelectionModel);
			listSelectionModel.addListSelectionListener(this);
		}

		@Override
		public void resetRowSelection() {
			// Guarded because resetting rows writes to the shared list model, which calls
			// valueChanged and would start another sync.
			if(!syncing) {
				syncing = true;
				super.resetRowSelection();
				syncing = false;
			}
		}

		// rows selected through any column are the tree's selection; rows the table dropped on a data change
		// (lead cleared) come back from the tree's paths
		public void valueChanged(ListSelectionEvent e) {
			// Adjusting events are ignored, so a drag selection is applied once when it ends.
			if(syncing || e.getValueIsAdjusting()) {
				return;
			}
			if(listSelectionModel.getLeadSelectionIndex() == -1) {
				resetRowSelection();
				return;
			}
			syncing = true;
			// Table indices are used directly as tree rows, e.g. selected rows 2 and 5 become the
			// paths on tree rows 2 and 5.
			int[] rows = listSelectionModel.getSelectedIndices();
			TreePath[] paths = new TreePath[rows.length];
			for(int i = 0; i < rows.length; i++) {
				paths[i] = tree.getPathForRow(rows[i]);
			}
			setSelectionPaths(paths);
			syncing = false;
		}
	}
	
	public void setTreeCellRenderer(TreeCellRenderer2 renderer) {
		tree.setCellRenderer(renderer);
	}
	
	/**
	 * Gives the left and right arrows and F2 tree behaviour when the selected column is 0.
	 */
	private class TreeKeyHandler extends KeyAdapter {
		
		private boolean keyHandled = false;
		
		@Override
		public void keyPressed(KeyEvent e){
			
			super.keyPressed(e);
			if (getSelectedColumn() == 0){
				
				int selectedRow = getSelectedRow();
				// The selected rows are saved before the key acts and reapplied by index
				// afterwards when the key was handled.
				int[] selections = getSelectedRows();
				
				switch (e.getKeyCode()){
				// Left arrow key in Tree Column
				case KeyEvent.VK_LEFT:
					// The path comes from the table's selected row, read as a tree row.
					tree.collapsePath(tree.getPathForRow(getSelectedRow()));
					keyHandled = true;
					break;
				// Right arrow key in Tree Column
				case KeyEvent.VK_RIGHT:
					tree.expandPath(tree.getPathForRow(getSelectedRow()));
					keyHandled = true;
					break;					
				case KeyEvent.VK_F2:
					if(isTreeEditable()) {
						// force editing for JTree
						tree.dispatchEvent(e);
						editCellAt(selectedRow, 0);
						keyHandled = true;
					}
					break;
				default:
					keyHandled = false;
				}
				if(keyHandled)
					tree.setSelectionRows(selections);
			}
		}
	}
	
	public void setSortable(boolean sortable) {
		// The old adapter is disposed and a fresh one is built on the same tree model before the
		// new table model is set.
		treeModel.dispose();
		treeModel = new TreeTableModel2(getTreeModel(), tree);
		if(sortable) {
			// Sorting wraps the adapter in a SortedTreeTableModel, the layering that treeModelOf
			// unwraps.
			setModel(new SortedTreeTableModel(treeModel, tree));
		} else 
			setModel(this.treeModel);
	}
	
	public String getCellText(Object value, boolean selected, boolean expanded, boolean leaf, int row, int column, boolean hasFocus) {
		// The class is read from the table model, so column is a model index here.
		Class<?> columnClass = getModel().getColumnClass(column);
		if(columnClass == TreeTableModel.class) {
			return tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
		} else {
			// Other columns ask the tree model for the node's value; a null value or a null
			// toString result gives an empty string.
			Object result = getTreeModel().getValueAt(value, column);
			if(result != null) {
				String string = result.toString();
				if(string != null) {
					return string;
				}
			}
			return ""; //$NON-NLS-1$
		}
	}
}
