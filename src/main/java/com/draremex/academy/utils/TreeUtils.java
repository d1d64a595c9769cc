/*
 * Flattens an exam outline tree into pre-order lists and derives, for each flattened row, its
 * level, its index among siblings and its parent entry. buildNodes walks the tree once and caches
 * both the depth list and the matching node list. getTreeItemIdInfo builds on that depth list, so
 * the node list and the info list share positions.
 */
package com.draremex.academy.utils;

import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.TreeItemIdInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TreeUtils {

    private ExamOutlineTreeVo mOutlineTreeVo;

    private List<Integer> mNodes;

    /**
     * Filled in the same order as mNodes, so index i holds the node whose depth is mNodes[i]; null
     * until buildNodes runs.
     */
    private List<ExamOutlineTreeVo> mTreeVos;

    private List<TreeItemIdInfo> mTreeItemIdInfo;

    public TreeUtils(ExamOutlineTreeVo outlineTreeVo) {
        mOutlineTreeVo = outlineTreeVo;

    }

    /**
     * 递归赋值层级
     */
    public List<Integer> buildNodes() {
        if (null == mNodes) {
            mTreeVos = new ArrayList<>();
            mNodes = buildNodes(mOutlineTreeVo, 0);
        }
        return mNodes;
    }

    /**
     * Pre-order walk that leaves out the node passed in: for a root with children A (with children
     * A1 and A2) and B, it yields depths [0, 1, 1, 0] and appends A, A1, A2, B to mTreeVos.
     */
    private List<Integer> buildNodes(ExamOutlineTreeVo treeVo, int level) {
        List<Integer> nodes = new LinkedList<>();
        List<ExamOutlineTreeVo> treeChildren = treeVo.getChildren();
        if (treeChildren != null) {
            for (ExamOutlineTreeVo child : treeChildren) {
                mTreeVos.add(child);
                nodes.add(level);
                nodes.addAll(buildNodes(child, level + 1));
            }
        }
        return nodes;
    }

    public List<TreeItemIdInfo> getTreeItemIdInfo() {
        if (null == mTreeItemIdInfo) {
            if (null == mNodes) {
                mNodes = buildNodes();
            }
            mTreeItemIdInfo = new ArrayList<>();
            TreeItemIdInfo idInfo = null;
            // For depths [0, 1, 1], row 0 gets pos 0 and no parent; row 1 is deeper, so it gets
            // pos 0 under row 0; row 2 matches row 1's level, so it gets pos 1 with the same
            // parent.
            for (int position = 0; position < mNodes.size(); position++) {
                //根节点
                if (null == idInfo) {
                    idInfo = new TreeItemIdInfo(position, 0, 0, null);
                } else {
                    int level = mNodes.get(position);
                    // 相同层次,兄弟节点
                    if (level == idInfo.level) {
                        idInfo = new TreeItemIdInfo(position, level, idInfo.pos + 1, idInfo.parent);
                    // 回到上层, 接在该层上一个节点之后
                    } else if (level < idInfo.level) {
                        // The entry findParent returns for this level supplies the new row's pos,
                        // plus one, and its parent, placing the row after that entry as its next
                        // sibling.
                        TreeItemIdInfo parentIdInfo = TreeItemIdInfo.findParent(idInfo, level);
                        int pos = parentIdInfo.pos;
                        idInfo = new TreeItemIdInfo(position, level, pos + 1, parentIdInfo.parent);
                    // 下一层次, 父节点应该就是上一个节点
                    } else {
                        idInfo = new TreeItemIdInfo(position, level, 0, idInfo);
                    }
                }
                mTreeItemIdInfo.add(idInfo);
            }
        }
        return mTreeItemIdInfo;
    }

    /**
     * treeVo和id的一一对应关系，比如：
     * id   treevo
     * 0 ->  第一级目录
     * 1 ->  第一级目录的第一个子节点
     */
    public List<ExamOutlineTreeVo> getTreeVos() {
        return mTreeVos;
    }
}
