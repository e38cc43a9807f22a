package com.jalsalor.widgets.tree;

import com.jalsalor.widgets.search.SearchEvent;
import com.jalsalor.widgets.search.SearchListener;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.text.search.SearchBase;
import com.jalsalor.widgets.util.Messages;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ListIterator;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.text.Position.Bias;
import javax.swing.tree.TreePath;

/**A search handler tied to a tree. This class maintains a UI component
 * that can be embedded to provide filtering for the tree. 
 *
 */
public class TreeSearchHandler extends SearchBase implements SearchListener
{
    private JTree tree;
    /**This field allows the tree to be filtered. This field can be placed on a UI by
     * retrieving it from this handler.
     */
    protected TreeSearchFilter searchField;
    /**Indicates if selection in the tree should follow searches*/
    private boolean selectionFollowsMatch = true;
    /**Maintains the current set of search hits and allows them to be iterated*/
    ListIterator<SearchHit> searchHits;

    public TreeSearchHandler( JTree tree )
    {
        this.tree = tree;
        createSearchField();
        initComponents();
    }

	@Override
	protected PTextField getTextField() {
		return searchField;
	}

    /**Returns the component that can be encoded to allow filtering of the tree
     * @return the filter component
     */
    public TreeSearchFilter getSearchField()
    {
        return searchField;
    }
    
    /**Set to true if the selection in the tree should move to follow the matches found in the filter
     * @param selectionFollowsMatch
     */
    public void setSelectionFollowsMatch( boolean selectionFollowsMatch )
    {
        this.selectionFollowsMatch = selectionFollowsMatch;
    }

    public void clearSearch()
    {
    	refreshState();
        searchHits = null;
        lastBias = null;
        tree.putClientProperty( labels[2], null );
        tree.putClientProperty( labels[1], null );
        tree.repaint();
    }

	/**Processes the update event and repaints the tree to contain the filter
	 * @param event
	 */
	@Override
	public void onSearchEnd( SearchEvent event ) 
	{
		matchCount = searchField.getMatches().size();
		setActive( matchCount > 0 );

		if ( this.searchField.getText().isEmpty() ) {
			tree.putClientProperty( labels[3], null );
		}
		
        refreshState();
        setPreviousSearchDirection( null );
        tree.repaint();
	}
	
	/**Clears any existing search hits so that no search hits or old ones cannot be selected
	 * @see com.jalsalor.widgets.search.SearchListener#onSearchStart(com.jalsalor.widgets.search.SearchEvent)
	 * @param event
	 */
	@Override
	public void onSearchStart( SearchEvent event )
	{
		searchHits = null;
	}

    /**Sets the maximum number of search hits that will be included in the filter
     * @param maxSearchCount
     */
    @Override
    public void setMaxSearchCount( int maxSearchCount )
    {
        this.maxSearchCount = maxSearchCount;
        searchField.setMaxSearchCount( maxSearchCount );
    }
    
   
    /**Returns the direction of the previous search. 
     * @return either Backward, Forward or null.
     */
    public Bias getPreviousSearchDirection()
    {
        return lastBias;
    }
    
    public ListIterator<SearchHit> getSearchHits()
    {
        return searchHits;
    }

    /**Returns whether or not the selection in the tree follows the match for the current filter 
     * @return true if follows the match
     */
    public boolean isSelectionFollowsMatch()
    {
        return selectionFollowsMatch;
    }
    /**Returns the tree for which this search works 
     * @return the tree
     */    
    public JTree getTree()
    {
        return tree;
    }
    
    /**Sets the direction of the previous search. The direction indicates whether the user
     * was searching forward or backward in previous search requests. Setting this to null indicates
     * that the user has re-started the search. 
     * @param direction search direction
     * 
     */
    @Override
	public void setPreviousSearchDirection(Bias direction)
    {
        this.lastBias = direction;
    }
    /**Creates the default search field and attaches it to this handler so that it will maintain
     * the list of search results for the user supplied pattern. Already existing search fields
     * will be replaced by the new search field. Subclasses can override this method to provide
     * a different search field type to the tree search.
     */
    public void createSearchField()
    {
        searchField = new TreeSearchFilter( tree );
        searchField.addSearchListener( this );
    }

    protected void search( Bias direction )
    {
        Bias previousDirection = getPreviousSearchDirection();
        boolean reverse = ( previousDirection != null && !previousDirection.equals( direction ) );
        setPreviousSearchDirection( direction );
        if ( getSearchHits() == null )
        {
            setSearchHits( getSearchField().getMatches().listIterator() );
        }
        SearchHit hit = findHit( direction, reverse );
        selectHit( hit );
        getTree().repaint();
    }
    /**Selects the hit in the tree
     * @param hit
     */
    private void selectHit( SearchHit hit )
    {
        JTree tree = getTree();
        tree.putClientProperty( labels[0], hit );
        if ( hit == null )
            return;
        TreePath path = hit.getPath();
        tree.expandPath( path.getParentPath() );
        if ( isSelectionFollowsMatch() )
        {
            tree.setSelectionPath( path );
        }
        hit.scrollIntoView( tree );
    }

    private SearchHit findHit( Bias direction, boolean reverse )
    {
        SearchHit hit = null;
        if ( direction == Bias.Forward )
        {
            hit = nextHit();
            if ( reverse )
                hit = nextHit();
        }
        else
        {
            hit = previousHit();
            if ( reverse )
                hit = previousHit();
        }
        return hit;
    }

    private SearchHit previousHit()
    {
        ListIterator<SearchHit> iterator = getSearchHits();
        if ( iterator.hasPrevious() )
            return iterator.previous();
        List<SearchHit> matches = getSearchField().getMatches();
        setSearchHits( matches.listIterator( matches.size() ) );
        iterator = getSearchHits();
        if ( iterator.hasPrevious() )
            return iterator.previous();
        return null;
    }

    private SearchHit nextHit()
    {
        ListIterator<SearchHit> iterator = getSearchHits();
        if ( iterator.hasNext() )
            return iterator.next();
        setSearchHits( getSearchField().getMatches().listIterator() );
        iterator = getSearchHits();
        if ( iterator.hasNext() )
            return iterator.next();
        return null;
    }

    public void setSearchHits( ListIterator<SearchHit> searchHits )
    {
        this.searchHits = searchHits;
    }

	@Override
	protected void onNext(ActionEvent event) {

        search( Bias.Forward );
	}
	@Override
	protected void onPrevious(ActionEvent event) {

        search( Bias.Backward );
	}
    protected class TreeSearchAccessibleContext extends JComponent.AccessibleJComponent
    {
        private static final String[] messageKeys = {
            decode( "`WmvrqDzpI:Am`BfLxgH{K", new int[] { 20, 37, 8, 19, 33 } ),
            decode( "`WmvrqDzpI:Ki~D", new int[] { 20, 37, 8, 19, 33 } )
        };

        protected TreeSearchAccessibleContext()
        {
            super();
        }

        @Override
        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.TOOL_BAR;
        }

        @Override
        public String getAccessibleName()
        {
            return accessibleName == null ? Messages.getString( messageKeys[1] ) : accessibleName;
        }

        @Override
        public String getAccessibleDescription()
        {
            return accessibleDescription == null ? Messages.getString( messageKeys[0] )
                                                 : accessibleDescription;
        }
    }

    @Override
    public AccessibleContext getAccessibleContext()
    {
        if ( accessibleContext == null )
        {
            accessibleContext = new TreeSearchAccessibleContext();
        }
        return accessibleContext;
    }

    /**Reverses the XOR encoding of the stored strings.*/
    private static String decode( String encoded, int[] key )
    {
        char[] chars = encoded.toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] = (char) ( chars[i] ^ key[i % 5] );
        }
        return new String( chars ).intern();
    }

    private static final String[] labels = {
        decode( "T/*L\001S/\"z\007F8%A*N>", new int[] { 39, 74, 70, 41, 98 } ),
        decode( "T/*L\001S/\"z\007F8%A*N>", new int[] { 39, 74, 70, 41, 98 } ),
        decode( "T/'[\001O\036#Q\026", new int[] { 39, 74, 70, 41, 98 } ),
        decode( "T/'[\001O\036#Q\026", new int[] { 39, 74, 70, 41, 98 } )
    };

}
