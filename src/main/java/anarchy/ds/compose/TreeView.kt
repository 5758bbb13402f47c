/*
 * Renders a tree of TreeViewElement nodes as one flat LazyColumn, where each node becomes a single
 * lazy item indented by its depth. TreeView puts the current recompose scope on the root, and
 * AddRecursively copies it onto every child it visits. Nodes are emitted depth-first, and a node's
 * descendants are added only while its isFolded flag is false. The root itself is never shown; its
 * children start at level 0.
 */
package anarchy.ds.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.onClick
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The defaults give 20dp of indent per level and a 20dp fold column, so a level-2 node starts 40dp
 * in, then its 20dp icon or spacer.
 */
@Composable
fun TreeView(
    root: TreeViewElement,
    modifier: Modifier = Modifier,
    elementModifier: LazyItemScope.() -> Modifier = { Modifier },
    stateLazyList: LazyListState = rememberLazyListState(),
    childrenIndent: Dp = 20.dp,
    directoryFoldView: @Composable (Boolean) -> Unit = TreeViewFoldIcon,
    directoryFoldViewWidth: Dp = 20.dp
) {
    // Any node's notifyChildrenChanged() recomposes this whole tree.
    root.currentScope = currentRecomposeScope
    LazyColumn(
        modifier = modifier,
        state = stateLazyList
    ) {
        // Adds root's children, then recursively the children of each unfolded one.
        AddRecursively(
            parent = root,
            elementModifier = elementModifier,
            childrenIndent = childrenIndent,
            directoryFoldView = directoryFoldView,
            directoryFoldViewWidth = directoryFoldViewWidth
        )
    }
}

/**
 * All nodes share one LazyColumn, so each key must be unique across the whole flattened tree, not
 * just among siblings.
 */
fun LazyListScope.AddRecursively(
    parent: TreeViewElement,
    elementModifier: LazyItemScope.() -> Modifier,
    childrenIndent: Dp,
    directoryFoldView: @Composable (Boolean) -> Unit,
    directoryFoldViewWidth: Dp,
    level: Int = 0
) {
    // The order of children() is the on-screen order. Each child is followed directly by its own
    // unfolded subtree.
    parent.children()
        .forEach { c ->

            c.currentScope = parent.currentScope

            // This is a single(isolated) item of a LazyList
            item(key = c.key, contentType = c.contentType) {

                // This is called inside each item's LazyItemScope, so the modifier can differ per
                // item.
                val modifier = elementModifier()

                // Main Row for this Composable
                Row(
                    modifier = modifier.padding(start = childrenIndent * level),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Only nodes with children get a clickable fold box.
                    if (c.hasChildren()) {
                        // Parent Element view.
                        Box(
                            // fold toggle icon.
                            modifier = Modifier
                                .requiredWidth(directoryFoldViewWidth)
                                .onClick {
                                    // The outer builder also reads this flag to decide whether to
                                    // add the subtree.
                                    c.isFolded.value = !c.isFolded.value
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            directoryFoldView(c.isFolded.value)
                        }
                    } else {
                        // Leaves reserve the same width, so their views line up with those of
                        // sibling nodes that have children.
                        Spacer(modifier = Modifier.requiredWidth(directoryFoldViewWidth))
                    }

                    // Element view
                    c.view()
                }
            }

            // Iterate recursively over children, if `isFolded` is false.
            if (!c.isFolded.value) {
                // Recursion adds one indent step per level. Nodes under a folded parent are not
                // emitted at any depth.
                AddRecursively(
                    c,
                    elementModifier = elementModifier,
                    childrenIndent = childrenIndent,
                    directoryFoldView = directoryFoldView,
                    directoryFoldViewWidth = directoryFoldViewWidth,
                    level = level + 1
                )
            }
        }
}
