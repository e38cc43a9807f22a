package com.jalsalor.widgets.tree;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeUtils
{
  /**Recursively expands all nodes in the tree.*/
  public static void expandAll(JTree tree) {
    TreeModel model = tree.getModel();
    if (model != null && model.getRoot() != null) {
      setExpanded(tree, new TreePath(model.getRoot()), true);
    }
  }

  /**Recursively collapses all nodes in the tree.*/
  public static void collapseAll(JTree tree) {
    TreeModel model = tree.getModel();
    if (model != null && model.getRoot() != null) {
      setExpanded(tree, new TreePath(model.getRoot()), false);
    }
  }

  /**Expands or collapses all nodes in the given path of the tree. Note that this
   * causes recursive unrolling and can cause a stack overflow error if expanding
   * a deeply nested tree. 
   *
   * @param tree
   * @param path
   * @param expand true expands; false collapses
   */
  public static void setExpanded(JTree tree, TreePath path, boolean expand)
  {
    setExpandedToDepth(tree, path, expand, Integer.MAX_VALUE);
  }
  
  /**Expands or collapses the given node in the tree to a certain depth
   * @param tree
   * @param path
   * @param expand true - expand, false - collapse
   * @param depth number of nodes from the given node to go down and change
   */
  public static void setExpandedToDepth(JTree tree, TreePath path, boolean expand, int depth)
  {
    if ( depth > 1 )
    {
      Object node = path.getLastPathComponent();
      TreeModel model = tree.getModel();
      int count = model.getChildCount( node );
      for ( int i = 0; i < count; i++ )
      {
        TreePath childPath = path.pathByAddingChild( model.getChild( node, i ) );
        setExpandedToDepth( tree, childPath, expand, depth - 1 );
      }
    }

    if ( expand )
    {
      tree.expandPath( path );
    }
    else
    {
      tree.collapsePath( path );
    }
  }
  
    /**Returns the number of nodes in the tree by walking the tree
     * @return the integer count of nodes in the tree.
     */
    public static int countNodes( JTree tree )
    {
        Object root = tree.getModel().getRoot();
        return countSubtree( tree.getModel(), root );
    }

    /**Counts the given node and all of its descendants by recursion
     * @param model The model containing the nodes 
     * @param node root node of the subtree of nodes that will be counted.
     * @return number of nodes in the subtree, including the given node
     */
    private static int countSubtree( TreeModel model, Object node )
    {
        int count = 1;
        int children = model.getChildCount( node );
        for ( int i = 0; i < children; i++ )
        {
            count += countSubtree( model, model.getChild( node, i ) );
        }
        return count;
    }

    /**Returns the point in the path where two paths diverge by walking from the
     * beginning of the path.
     * @return index of the path at which point the paths are different from one
     * another. 
     */
    public static int commonPrefixIndex( TreePath p1, TreePath p2 )
    {
        int commonLength = Math.min( p1.getPathCount(), p2.getPathCount() );

        for ( int i = 0; i < commonLength; i++ )
        {
            if ( !p1.getPathComponent( i ).equals( p2.getPathComponent( i ) ) )
            {
                return i - 1;
            }
        }

        return commonLength - 1;
    }
    
    /**Creates a new tree path by truncating the original to the given depth
     * @param path
     * @param maxLength
     * @return new TreePath equal to the path for the given number of elements
     */
    public static TreePath truncatePath( TreePath path, int maxLength )
    {
        Object[] pathElements = new Object[ maxLength ];
        System.arraycopy( path.getPath(), 0, pathElements, 0, maxLength );
        return new TreePath( pathElements );
    }
}
