package com.jalsalor.widgets.folderbrowser;

import com.jalsalor.widgets.tree.TreeNodeRenderer;
import com.jalsalor.widgets.util.Messages;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class FolderBrowserTree extends JTree {
    /** Set the file system view for this system */
    static FileSystemView fileSystemView = FileSystemView.getFileSystemView();

    /** Selection model to restore once lazy loading is done; null if none is saved */
    TreeSelectionModel savedSelectionModel = null;
    private Timer editTimer = null;

    /** Is currently being expanded? */
    public boolean loading = false;

    /** Is currently creating folder? */
    public boolean creating = false;

    /** Is currently renaming folder? */
    public boolean renaming = false;

    /** Save the edited file and restore file name if edit is canceled */
    private File editedFile;

    /** Listen for when the user has changed the name of a folder/drive in the tree */
    private TreeModelHandler modelListener = new TreeModelHandler();
    

    /** Create the tree */
    public FolderBrowserTree() {
        super(new FileNode( fileSystemView.getRoots()[ 0 ] ));
        addTreeWillExpandListener( new ExpandHandler() );

        getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
        putClientProperty( strings[ 11 ], strings[ 10 ] );
        ((DefaultTreeModel)treeModel).addTreeModelListener( modelListener );

        setCellRenderer( new CellRenderer() );
        setEditable( true );
        getCellEditor().addCellEditorListener( new EditorHandler() );
        setEditable( false );
        setDragEnabled( false );
        setSelectedDirectory( null );
    }

    public void reset() {
        if ( ! stopEditing() )
            cancelEditing();

        creating = false;
        if ( treeModel != null )
            treeModel.removeTreeModelListener( modelListener );

        setModel( new DefaultTreeModel( new FileNode( fileSystemView.getRoots()[ 0 ] ), false ) );
        treeModel.addTreeModelListener( modelListener );

        setSelectionRow( 0 );
        scrollRowToVisible( 0 );
    }

    /** Returns the selected file, or null if nothing is selected or the selection is not part of the file system */
    public File getSelectedFile() {
        FileNode node = (FileNode)getLastSelectedPathComponent();
        if ( node != null ) {
            File file = node.getFile();
            if ( fileSystemView.isFileSystem( file ) )
                return file;
        }
        return null;
    }

    /** Selects the given directory. If startingAt is null,
        the default directory is selected */
    public void setSelectedDirectory( File startingAt ) {
        if ( startingAt == null )
            startingAt = fileSystemView.getDefaultDirectory();

        TreePath path = findPath( startingAt );
        setSelectionPath( path );
        scrollPathToVisible( path );
    }
    
    /** Returns a TreePath to a file, searching through the tree model */
    private TreePath findPath( File file ) {
        if ( file == null )
            return null;

        FileNode root = (FileNode)getModel().getRoot();
        if ( root.getFile().equals( file ) )
            return new TreePath( root );

        TreePath path = findPath( fileSystemView.getParentDirectory( file ) );
        if ( path != null ) {
            Enumeration e = ((FileNode)path.getLastPathComponent()).children();
            while ( e.hasMoreElements() ) {
                FileNode next = (FileNode)e.nextElement();
                if ( next.getFile().equals( file ) )
                    return path.pathByAddingChild( next );
            }
        }

        return null;
    }

    /** Deletes the selected folder. Returns true if the folder was deleted */
    public boolean deleteSelected() {
        boolean result = getSelectedFile() != null && getSelectedFile().delete();

        if ( result ) {
            TreePath path = getSelectionPath();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
            ((DefaultTreeModel)treeModel).removeNodeFromParent( node );
            ((DefaultTreeModel)treeModel).reload();
            expandPath( path.getParentPath() );
            setSelectionPath( path.getParentPath() );
        }

        return result;
    }

    /** Edits the cell containing the given node, or if node is null, the selected node */
    public void editNode( FileNode node ) {
        if ( node == null )
            node = (FileNode)getLastSelectedPathComponent();

        if ( node != null ) {
            if ( ! isEditable() )
                setEditable( true );

            if ( node.getFile() != null )
                editedFile = node.getFile();

            renaming = true;
            startEditingAtPath( new TreePath( node.getPath() ) );
        }
    }

    private final static String[] strings;

    static
    {
        // Encoded strings, decoded by XOR with a five character key
        String[] encoded = {
            "O:f\002\025\1773b\\T", "M>s\016N=", "[6k\003Tn&t\022\021p\177u\011\033ie'", "[3h\026\004d\177c\024\035k:=F", "Y6t\026\030|&'\010\025p:=F", "I-f\020\021o,f\004\030xe'",
            "^0j\026\001i:uF\032r;b\\T", "J-n\022\025\1773b\\T", "[6k\003Tn&t\022\021pe'", "Y-n\020\021'\177", "S0i\003", "W\013u\003\02133n\010\021N+~\012\021",
            "{0k\002\021o\035u\011\003n:uH\032x(A\011\030y:u", "{0k\002\021o\035u\011\003n:uH\032x(A\011\030y:u(\001p=b\024\021y", "p>d", "q6i\023\014", "j6i\002\033j,", "3u\\IN@q-",
            "r,)\010\025p:", "3u(H^", "3u\\:(2e-YV!a{;Z7", "3u\\:(2e-YV!a{;Z7#)L/3\177Z"
        };
        strings = new String[ encoded.length ];
        for ( int j = 0 ; j < encoded.length ; j++ ) {
            char[] chars = encoded[ j ].toCharArray();
            for ( int m = 0, n = chars.length ; m < n ; m++ ) {
                chars[m] ^= (m%5) == 0 ? 29 : (m%5) == 1 ? 95 : (m%5) == 2 ? 7 : (m%5) == 3 ? 102 : 116;
            }
            strings[ j ] = new String( chars ).intern();
        }
    }

    /** Creates a new folder in the selected node, and starts editing the new node. */
    public void newFolder( FileNode node )
     {
        // Make sure we can edit
        if ( ! isEditable() )
            setEditable( true );

        // Make sure a folder is selected
        TreePath path = getSelectionPath();
        if ( path == null )
            return ;

        // First create a new node and insert it into the tree
        if ( ! creating ) {
            creating = true;
            FileNode parentNode = (FileNode)path.getLastPathComponent();
            String newName = uniqueName( parentNode );
            node = new FileNode( newName );
            node.setUserObject( new File( parentNode.getFile(), newName ) );
            editedFile = node.getFile();
            ((DefaultTreeModel)treeModel).insertNodeInto( node, parentNode,
                                    parentNode.getChildCount() );
        }
        startEditingAtPath( new TreePath( node.getPath() ) );
    }

    /** Returns a folder name that is not yet taken in the folder of the given node. If the default
        name is taken, numbered names are tried, starting at 2 */
    private String uniqueName( FileNode node ) {
        String newName = Messages.getString( strings[ 12 ] );
        int newFolderCount = 2;
        File newFile = new File( node.getFile(), newName );
        while ( newFile.exists() ) {
            StringBuffer buf = new StringBuffer();
            buf.append( MessageFormat.format( Messages.getString( strings[ 13 ] ),
                                                   new Object[] { String.valueOf( newFolderCount++ ) } ) );
            newName = buf.toString();
            newFile = new File( node.getFile(), newName );
        }

        return newName;
    }

    /** Returns true if the name is not empty and does not match the pattern of names invalid on this platform */
    private boolean isValidName(String name)
    {
        // Default pattern of invalid names
        String invalids = strings[ 20 ];

        String os = System.getProperty( strings[ 18 ] ).toLowerCase();
        if ( os.indexOf(strings[ 16 ]) != -1 ) {
            invalids = strings[ 21 ];
            return ( name != null ) && ( name.length() != 0 ) && ! name.matches( invalids );
        }

        if ( os.indexOf( strings[ 14 ] ) != -1 ) {
            invalids = strings[ 17 ];
            return ( name != null ) && ( name.length() != 0 ) && ! name.matches( invalids );
        }

        if ( os.indexOf( strings[ 15 ] ) !=-1 ) {
            invalids = strings[ 19 ];
        }

        return ( name != null ) && ( name.length() != 0 ) && ! name.matches( invalids );
    }

    /** Updates all nodes underneath node with new paths after the name has been changed */
    private void updatePaths( FileNode node ) {
        if ( ! node.isLoaded() || ( node.getChildCount() == 0 ) )
            return ;

        Enumeration e = node.children();
        while ( e.hasMoreElements() ) {
            FileNode child = (FileNode)e.nextElement();
            child.setUserObject( new File( node.getFile(), ((File)child.getUserObject()).getName() ) );
            if ( child.isLoaded() && ( child.getChildCount() > 0 ) )
                updatePaths( child );
        }
    }

    /** Commits a folder creation or renaming. If the creation/renaming could not be done,
        editing state is resumed */
    private void commitEdit( FileNode node ) {
        String newName;
        if ( node.getFile() != null )
            newName = node.getFile().getName();
        else {
            newName = node.getUserObject().toString().trim();

            // Strip trailing characters from the edited text
            while ( newName.endsWith( "." ) )
                newName = newName.substring( 0, newName.length() - 1 ).trim();
        }

        // Save newly created folder
        if ( creating ) {
            FileNode parentNode = (FileNode)node.getParent();
            File newFile = new File( parentNode.getFile(), newName );
            
            if ( newFile.getName().startsWith( "." ) ) {
                ErrorMessages.reportStartsWithDot( this );
                node.setUserObject( editedFile );
                editNode( node );
                return ;
            }
        	            	
            if ( newFile.mkdir() ) {
                node.setUserObject( newFile );
                creating = false;
                editedFile = null;
                setEditable( false );
                return ;
            }

            if ( newName.length() == 0 )
                ErrorMessages.reportEmptyName( this );
            else if ( ! isValidName( newFile.getName() ) )
                ErrorMessages.reportInvalidName( this );
            else {
                if ( newFile.exists() )
                    ErrorMessages.reportExists( this );
                else
                    ErrorMessages.reportCreateFailed( this );
            }

            // Restore the edited file
            node.setUserObject( editedFile );

            // Create failed so continue editing a little longer
            newFolder( node );
            return ;
        }
        if ( renaming ) {
            FileNode parentNode = (FileNode)node.getParent();
            File newFile = new File( parentNode.getFile(), newName );
            
            if ( newFile.getName().startsWith( "." ) ) {
                ErrorMessages.reportRenameStartsWithDot( this );
                node.setUserObject(  editedFile );
                editNode( node );
                return ;
            }
            
            if ( editedFile.renameTo( newFile ) ) {
                node.setUserObject( newFile );
                updatePaths( node );
                renaming = false;
                setEditable( false );
                editedFile = null;
                return ;
            }

            if ( newName.length() == 0 )
                ErrorMessages.reportEmptyRename( this );
            else if ( ! isValidName( newFile.getName() ) )
                ErrorMessages.reportInvalidRename( this );
            else {
                if ( newFile.exists() )
                    ErrorMessages.reportExistsRename( this );
                else
                    ErrorMessages.reportRenameFailed( this );
            }

            // Restore the edited file
            node.setUserObject( editedFile );

            // Rename failed so continue editing a little longer
            editNode( node );
        }
    }

    /** Resets the selection model to the one saved before lazy loading, if any */
    private void restoreSelectionModel() {
        if ( savedSelectionModel != null ) {
            setSelectionModel( savedSelectionModel );
            savedSelectionModel = null;
        }
    }

    /** Starts a 100ms timer that runs a StopTimerAction */
    private void startTimer() {
        editTimer = new Timer( 100, new StopTimerAction( this ) );
        editTimer.start();
    }

    /** Stops the timer, if one has been started */
    final void stopTimer() {
        if ( editTimer != null )
            editTimer.stop();
    }

    /** Prints the file system view's properties of a file to standard output */
    public static void printFileInfo( File file ) {
        System.out.println( strings[ 1 ] + file.getAbsolutePath() );
        System.out.println( strings[ 4 ] + fileSystemView.getSystemDisplayName( file ) );
        System.out.println( strings[ 0 ] + file.canRead() );
        System.out.println( strings[ 7 ] + file.canWrite() );
        System.out.println( strings[ 6 ] + fileSystemView.isComputerNode( file ) );
        System.out.println( strings[ 9 ] + fileSystemView.isDrive( file ) );
        System.out.println( strings[ 2 ] + fileSystemView.isFileSystemRoot( file ) );
        System.out.println( strings[ 3 ] + fileSystemView.isFloppyDrive( file ) );
        System.out.println( strings[ 5 ] + fileSystemView.isTraversable( file ) );
        System.out.println( strings[ 8 ] + fileSystemView.isFileSystem( file ) );
    }
    
    /** Commits the edit when a node of the tree model has changed */
    private class TreeModelHandler implements TreeModelListener {
        public void treeNodesChanged( TreeModelEvent e ) {
            FileNode node = (FileNode)e.getTreePath().getLastPathComponent();
            try {
            node = (FileNode)node.getChildAt( e.getChildIndices()[ 0 ] );
            }
            catch(NullPointerException err)
            {       
            }
            
            commitEdit( node );
        }

        public void treeNodesInserted( TreeModelEvent e ) {}

        public void treeNodesRemoved( TreeModelEvent e ) {}

        public void treeStructureChanged( TreeModelEvent e ) {}
    }

    /** Commits or discards a folder creation or renaming when editing is canceled */
    private class EditorHandler implements CellEditorListener {
        public void editingStopped( ChangeEvent e ) {}

        public void editingCanceled( ChangeEvent e ) {
            FileNode node = (FileNode)getLastSelectedPathComponent();
            if ( node == null )
                return ;
            
            if ( creating ||
            	 (editedFile != null) && ! editedFile.getAbsoluteFile().equals( node.getFile().getAbsoluteFile())) {
                // Make sure we take appropriate action to the canceled edit
                commitEdit( node );

                // If the folder does not exist, remove its node
                if ( ! node.getFile().exists() ) {
                    final TreePath path = getSelectionPath();
                    SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() {
                        ((DefaultTreeModel)treeModel).removeNodeFromParent( node );
                        ((DefaultTreeModel)treeModel).reload();
                        expandPath( path.getParentPath() );
                        setSelectionPath( path.getParentPath() );
                            }
                        }
                    );
                }
            }

            creating = false;
            renaming = false;
            setEditable( false );
        }
    }

    /** Represents one node in the tree */
    static class FileNode extends DefaultMutableTreeNode {
        /** State of this node (children loaded or not) */
        private boolean loaded = false;

            /** Creates a node with a name */
        FileNode( String name ) {
            super( name );
        }

            /** Creates a node with a file */
        FileNode( File file ) {
            super( file );
        }
        
        public File getFile() {
            return userObject instanceof File ? (File)userObject : null;
        }

            /** Returns true if children have been loaded */
        public boolean isLoaded() {
            return loaded;
        }
        
            /** Always returns false, folders are never shown as leaves */
        public boolean isLeaf() {
            return false;
        }
        
            /** Also marks the children as not loaded */
        public void removeAllChildren() {
            super.removeAllChildren();
            loaded = false;
        }

            /** Adds a node for each subfolder of this node's folder, unless the node
                already has children */
        private void loadChildren() {
            if ( ( children == null ) || ( children.size() == 0 ) ) {
                File[] files = fileSystemView.getFiles(getFile(), true);
                Arrays.sort(files);                
                for( int i = 0 ; i < files.length ; i++ ) {
                    File file = files[ i ];
                    if ( file.isDirectory() )
                        insert( new FileNode( file ), children == null ? 0 : children.size() );
                }
            }
        }

        public int getChildCount() {
            if ( ! loaded ) {
                loadChildren();
                loaded = true;
            }
            return super.getChildCount();
        }

        public Enumeration children() {
            if ( ! loaded ) {
                loadChildren();
                loaded = true;
            }
            return super.children();
        }

            /** Returns the system display name of the file */
        public String toString() {
            return fileSystemView.getSystemDisplayName(getFile());
        }

            /** Consistent with equals */
        public int hashCode() {
            return 1 + ( userObject == null ? 0 : userObject.hashCode() );
        }

            /** Nodes are equal if their user objects are equal */
        public boolean equals( Object obj ) {
            return ( obj instanceof FileNode ) ? userObject.equals( ((FileNode)obj).userObject ) : false;
        }
    }

    /** Renders a FileNode with a special icon for root nodes, drives and files outside the file system */
    private static class CellRenderer extends TreeNodeRenderer {
        /** A root icon */
        private Icon rootIcon = null;

        /** A 'unknown' icon */
        private Icon unknownIcon = null;

        /** A 'drive' icon */
        private Icon driveIcon = null;

        private static final String[] strings;

        static
        {
            // Encoded strings, decoded by XOR with a five character key
            String[] encoded = { "\021e3%\015%H-.\037$o-o\014%c)$!4e1", "\021c3$>>o(o\0138g/4\0342x\026\"\0079", "\021e3%\015%H-.\037$o-o\0359a1.\0379C<.\006" };
            strings = new String[ encoded.length ];
            for ( int j = 0 ; j < encoded.length ; j++ ) {
                char[] chars = encoded[ j ].toCharArray();
                for ( int m = 0, n = chars.length ; m < n ; m++ ) {
                    chars[m] ^= (m%5) == 0 ? 87 : (m%5) == 1 ? 10 : (m%5) == 2 ? 95 : (m%5) == 3 ? 65 : 104;
                }
                strings[ j ] = new String( chars ).intern();
            }
        }

        /** Read the icons from the values set by the LookAndFeel */
        public CellRenderer() {
            rootIcon = UIManager.getIcon( strings[ 1 ] );
            unknownIcon = UIManager.getIcon( strings[ 2 ] );
            driveIcon = UIManager.getIcon( strings[ 0 ] );
        }

            /** Sets the icon according to the kind of file */
        public Component getTreeCellRendererComponent( JTree tree, Object value,
                               boolean sel, boolean expanded, boolean leaf, int row,
                               boolean hasFocus ) {
            super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
            if ( value instanceof FileNode ) {
                FileNode node = (FileNode)value;
                File file = node.getFile();
                if ( fileSystemView.isRoot( file ) ) {
                    setIcon( rootIcon );
                    return this;
                }
                
                if ( fileSystemView.isDrive( file ) ) {
                    setIcon( driveIcon );
                    return this;
                }
                
                if ( ! fileSystemView.isFileSystem( file ) )
                    setIcon( unknownIcon );
            }
            return this;
        }
    }
    
    /** Displays a wait cursor and loads the children of a node before it is expanded */
    private class ExpandHandler implements TreeWillExpandListener {
        public void treeWillExpand( TreeExpansionEvent e ) throws ExpandVetoException {
            // If we're already in a lazy update, cancel this expansion
            if ( loading )
                throw new ExpandVetoException( e );

            // Set the wait cursor
            setCursor( new Cursor(Cursor.WAIT_CURSOR) );

            final TreePath path = e.getPath();
            final FileNode node = (FileNode)path.getLastPathComponent();

            // If the node is loaded, this will be quick
            if ( ! node.isLoaded() ) {
                // Mark that lazy loading is in progress
                loading = true;
                
                // Make an asynchronous request to do lazy loading. This lazily expands the tree
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                    node.getChildCount(); // Touch the children to load them
                    // Done with lazy loading
                    loading = false;
                    
                    expandPath( path );
                        }
                    }
                );

                startTimer();
                throw new ExpandVetoException( e );
            }

            restoreSelectionModel();
            setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
        }
        
        
    public void treeWillCollapse( TreeExpansionEvent e ) throws ExpandVetoException {
            if ( loading )
                throw new ExpandVetoException( e );
    }
}
}
