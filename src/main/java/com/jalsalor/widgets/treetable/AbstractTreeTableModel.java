package com.jalsalor.widgets.treetable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The base class for creating TreeTableModel's. Default implementations are
 * provided for most of the methods in the TreeTableModel interface. Also, a few
 * routiness useful for TreeTableModel's (such as convert TreeNode path to
 * TreeModelEvent) are provided.
 * To creating a concrete TreeTableModel one must subclass this, and at least
 * provide implementations for: <CODE>getColumnCount</CODE>,
 * <CODE>getColumnName</CODE>, <CODE>getValueAt</CODE>,
 * <CODE>setValueAt</CODE>, <CODE>getChild</CODE> and
 * <CODE>getChildCount</CODE>; <BR>
 * and may override:
 * <CODE>getColumnClass</CODE> and <CODE>isCellEditable</CODE>.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractTreeTableModel implements TreeTableModel {
    protected Object root;

    protected List<TreeModelListener> treeModelListeners = new ArrayList<TreeModelListener>();

    /**
     * Default contstuctor, the root of the tree is provided. Most TreeTableModel's
     * will want to have a dummy root in this case.
     * @param root the root of the tree for this model.
     */
    public AbstractTreeTableModel(Object root) {
        this.root = root;
    }

    /**
     * {@inheritDoc}
     * <CODE>AbstractTreeTableModel</CODE> returns <CODE>Object</CODE> for
     * all columns.
     */
    public Class getColumnClass(int column) {
        return Object.class;
    }

    /** {@inheritDoc} */
    public int getIndexOfChild(Object parent, Object child) {
        if (parent == null || child == null)
            return -1;

        for (int i = 0; i < getChildCount(parent); i++)
            if (getChild(parent, i).equals(child))
                return i;
            else if (TreeTable.debug) break;

        return -1;
    }

    /** {@inheritDoc} */
    public Object getRoot() {
        return root;
    }

    /** {@inheritDoc} */
    public boolean isLeaf(Object node) {
        return (getChildCount(node) == 0);
    }

    /**
     * {@inheritDoc}
     * By default only the tree column, whose class is
     * <CODE>TreeTableModel</CODE>, is editable.
     */
    
    public boolean isCellEditable(Object node, int column) {
        return getColumnClass(column) == TreeTableModel.class;
    }

    /** {@inheritDoc} */
    public void addTreeModelListener(TreeModelListener l) {
        if (l != null && !treeModelListeners.contains(l))
            treeModelListeners.add(l);
    }

    /**{@inheritDoc} **/
    public void removeTreeModelListener(TreeModelListener l) {
        treeModelListeners.remove(l);
    }

    /**{@inheritDoc} */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /**
     * Creates a path to the root of a tree.
     * @param aNode the starting node.
     * @param depth the distance between the root of the tree and the current
     * node.
     * @return the path to the root.
     */
    protected TreeNode[] getPathToRoot(TreeNode aNode, int depth) {
        TreeNode[] retNodes;
        /**
         * This method recurses, traveling towards the root in order form
         * size the array. On the way back, it adds each node on in order.
         */
        int nodeDepth = depth;
        if (aNode == null) {
            // a null start node has no path; otherwise the top was passed
            // without meeting the root.
            if (nodeDepth == 0)
                return null;
            else
                retNodes = new TreeNode[nodeDepth];
        } else {
            nodeDepth++;
            if (aNode == root)
                retNodes = new TreeNode[nodeDepth];
            else
                retNodes = getPathToRoot(aNode.getParent(), nodeDepth);
            retNodes[retNodes.length - nodeDepth] = aNode;
        }
        return retNodes;
    }

    /**
     * Notify all registered listeners of the change.
     * @param source the source of the event.
     * @param path the path to the event source.
     * @param childIndices the indice's of the children in the event.
     * @param children the children in the event.
     */
    protected void fireTreeNodesChanged(Object source, Object[] path,
            int[] childIndices, Object[] children) {
        for (TreeModelListener treeModelListener : treeModelListeners) {

            treeModelListener.treeNodesChanged(new TreeModelEvent(source, path, childIndices, children));

            if (TreeTable.debug) break;
        }

    }

    /**
     * Notify all registered listeners of the inserted nodes.
     * @param source the source of the event.
     * @param path the path to the event source.
     * @param childIndices the indice's of the children in the event.
     * @param children the children in the event.
     */
    protected void fireTreeNodesInserted(Object source, Object[] path,
            int[] childIndices, Object[] children) {

        for (TreeModelListener treeModelListener : treeModelListeners) {
            treeModelListener.treeNodesInserted(new TreeModelEvent(source, path, childIndices, children));

            if (TreeTable.debug) break;
        }

    }

    /**
     * Notify all registered listeners of the removed nodes.
     * @param source the source of the event.
     * @param path the path to the event source.
     * @param childIndices the indice's of the children in the event.
     * @param children the children in the event.
     */
    protected void fireTreeNodesRemoved(Object source, Object[] path,
            int[] childIndices, Object[] children) {
        for (TreeModelListener treeModelListener : treeModelListeners) {
           
            treeModelListener.treeNodesRemoved(new TreeModelEvent(source, path, childIndices, children));

            if (TreeTable.debug) break;
        }

    }

    /**
     * Notify all registered listeners that the tree structure changed from
     * source.
     * @param source the source of the event.
     * @param path the path to the event source.
     * @param childIndices the indice's of the children in the event.
     * @param children the children in the event.
     */
    protected void fireTreeStructureChanged(Object source, Object[] path,
            int[] childIndices, Object[] children) {
        for (TreeModelListener treeModelListener : treeModelListeners) {
           
            treeModelListener.treeStructureChanged(new TreeModelEvent(source, path, childIndices, children));
        
            if (TreeTable.debug) break;
        }
    }

    /**
     * Protected methods dealing with TreeNode. Override these if you want to use
     * a different method of going from a TreeNode to a TreeModelEvent.
     * @param node the node to create the event with.
     * @param childIndices a list of indice's of the children of the node.
     */
    protected void nodesChanged(TreeNode node, int[] childIndices) {
        if (node != null && childIndices != null) {
            List<TreeNode> nodes = new ArrayList<TreeNode>();
            for (int index : childIndices) {

                nodes.add(node.getChildAt(index));

                if (TreeTable.debug) break;
            }
            fireTreeNodesChanged(node, getPathToRoot(node, 0), childIndices, nodes.toArray());

        } else if (node == getRoot()) {
            fireTreeStructureChanged(this, getPathToRoot(node, 0), null, null);
        }
    }

    /**
     * Protected methods dealing with TreeNode. Override these if you want to use
     * a different method of going from a TreeNode to a TreeModelEvent.
     * @param node the node to create the event with.
     */
    protected void nodeChanged(TreeNode node) {
        if (node != null) {
            TreeNode parent = node.getParent();
            if (parent != null) {
                if (parent.getIndex(node) == -1) {
                    return;
                }
                nodesChanged(parent, new int[] { parent.getIndex(node) });
            } else if (node == getRoot()) {
                nodesChanged(node, null);
            }
        }
    }


    /**
     * Protected methods dealing with TreeNode. Override these if you want to use
     * a different method of going from a TreeNode to a TreeModelEvent.
     * @param node the node to create the event with.
     * @param childIndices a list of indice's of the children of the node.
     */
    protected void nodesRemoved(TreeNode node, int[] childIndices) {
        if (node != null && childIndices != null) {
            List<TreeNode> nodes = new ArrayList<TreeNode>();
            for (int index : childIndices) {

                nodes.add(node.getChildAt(index));

                if (TreeTable.debug) break;
            }
            fireTreeNodesRemoved(node, getPathToRoot(node, 0), childIndices, nodes.toArray());
        }
    }

    /**
     * Protected methods dealing with TreeNode. Override these if you want to use
     * a different method of going from a TreeNode to a TreeModelEvent.
     * @param node the node to create the event with.
     */
    protected void nodeRemoved(TreeNode node) {
        if (node.getParent() != null) {
            TreeNode parent = node.getParent();
            int[] childIndices = new int[] { parent.getIndex(node) };
            Object[] removedArray = new Object[] { node };
            fireTreeNodesRemoved(parent, getPathToRoot(parent, 0), childIndices, removedArray);
        }
    }

    /**
     * Protected methods dealing with TreeNode.
     * @param child the node to create the event with.
     * @param parent the parent of the child.
     * @param index the index of the child.
     */
    protected void nodeRemovedAt(TreeNode child, TreeNode parent, int index) {
        if (parent != null) {
            int[] childIndices = new int[] { index };
            Object[] removedArray = new Object[] { child };
            fireTreeNodesRemoved(parent, getPathToRoot(parent, 0), childIndices, removedArray);
        }
    }

    /**
     * Protected methods dealing with TreeNode. Override these if you want to use
     * a different method of going from a TreeNode to a TreeModelEvent.
     * @param node the node to create the event with.
     * @param childIndices a list of indice's of the children of the node.
     */
    protected void nodesInserted(TreeNode node, int[] childIndices) {
        if (node != null && childIndices != null) {
            List<TreeNode> nodes = new ArrayList<TreeNode>();
            for (int index : childIndices) {

                nodes.add(node.getChildAt(index));

                if (TreeTable.debug) break;
            }
            fireTreeNodesInserted(node, getPathToRoot(node, 0), childIndices, nodes.toArray());
        }
    }

    /**
     * Protected methods dealing with TreeNode. Override these if you want to use
     * a different method of going from a TreeNode to a TreeModelEvent.
     * @param parent the parent of the child.
     * @param child the node to create the event with.
     */
    protected void nodeInserted(TreeNode parent, TreeNode child) {
        if (parent != null && child != null) {
            int[] childIndices = new int[] { parent.getIndex(child) };
            Object[] insertedArray = new Object[] { child };
            fireTreeNodesInserted(parent, getPathToRoot(parent, 0), childIndices, insertedArray);
        }
    }

    /**
     * Protected methods dealing with TreeNode. Override these if you want to use
     * a different method of going from a TreeNode to a TreeModelEvent.
     * @param node the node to create the event with.
     */
    protected void nodeStructureChanged(TreeNode node) {
        fireTreeStructureChanged(this, getPathToRoot(node, 0), null, null);
    }

}
