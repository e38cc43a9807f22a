package com.jalsalor.widgets.tree;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**A search hit identifies how a particular item matched the criteria for filtering of a tree. For
 * example for a tree of file paths, a search hit for that tree might indicate the given path
 * to the item found matching some string and the text that matched the filter.
 *
 */
public class SearchHit
{
    /**The text that matched the search*/
    private String text;
    /**The path from the root of the tree to this search hit*/
    private TreePath path;
    private int index;
    
    public SearchHit(TreePath path, String text, int index)
    {
        this.path = path;
        this.text = text;
        this.index = index;
    }
    /**Returns the path from the root of the tree to the item that matched the search */
    public TreePath getPath()
    {
        return path;
    }
    /**Returns the text that matched the search. */
    public String getText()
    {
        return text;
    }
    /**Returns the index of the hit inside the text, e.g. file name, where the hit occured */
    public int getIndex()
    {
        return index;
    }
    /**Ensures the node that matched is in view by scrolling the tree to it.*/
    public void scrollIntoView( JTree tree )
    {
        tree.scrollPathToVisible( getPath() );
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + index;
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + ((text == null) ? 0 : text.hashCode());
        return result;
    }
    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        if ( getClass() != obj.getClass() )
            return false;
        SearchHit other = (SearchHit) obj;
        if ( index != other.index )
            return false;
        if ( path == null )
        {
            if ( other.path != null )
                return false;
        }
        else if ( !path.equals( other.path ) )
            return false;
        if ( text == null )
        {
            if ( other.text != null )
                return false;
        }
        else if ( !text.equals( other.text ) )
            return false;
        return true;
    }

    @Override
    public String toString()
    {
        return labels[2] + index + labels[0] + path + labels[1] + text + "]";
    }

    /**Reverses the XOR encoding of the stored strings.*/
    private static String decode( String encoded )
    {
        int[] key = { 74, 91, 46, 18, 98 };
        char[] chars = encoded.toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] = (char) ( chars[i] ^ key[i % 5] );
        }
        return new String( chars ).intern();
    }

    private static final String[] labels = { decode( "f{^s\026\"f" ), decode( "f{Zw\032>f" ), decode( "\031>O`\001\"\023Gf9#5Jw\032w" ) };

}
