/*
 * Tree node holding an id, depth and position plus a link to its parent; ancestor lookups walk
 * these parent links.
 */
package com.draremex.academy.network.databean;

public class TreeItemIdInfo {
    public int id;
    public int level;
    public int pos;
    public TreeItemIdInfo parent;

    public TreeItemIdInfo(int id, int level, int pos, TreeItemIdInfo parent) {
        this.id = id;
        this.level = level;
        this.pos = pos;
        this.parent = parent;
    }

    @Override
    public String toString() {
        // Prints the whole ancestor chain, because the parent's own toString is called in turn.
        return "IdInfo{" +
                "id=" + id +
                ", level=" + level +
                ", pos=" + pos +
                ", parent=" + parent +
                '}';
    }


    /**
     * Checks only ancestors, never the child itself; e.g. from a level-2 node asking for level 0
     * skips the level-1 parent, recurses, and returns the grandparent, while null input or no
     * match returns null.
     */
    public static TreeItemIdInfo findParent(TreeItemIdInfo child, int level) {
        if (child == null) {
            return null;
        }

        TreeItemIdInfo parent = child.parent;
        if (parent != null) {
            if (parent.level == level) {
                return parent;
            } else {
                return findParent(parent, level);
            }
        }
        return null;
    }
}
