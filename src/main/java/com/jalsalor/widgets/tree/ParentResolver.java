/*
 * Maps a tree node to its parent object, so AbstractTreeSearch can build a root-to-node path from
 * custom node types.
 */
package com.jalsalor.widgets.tree;

public interface ParentResolver
{
	/**
	 * Returning null ends the parent walk, so the last non-null node becomes the path's root.
	 */
	Object resolveParent(Object childNode);
}
