/*
 * Defines Node, a test element whose children live in a mutable kids list, and uses it to test
 * TreeView and AddRecursively. The first test checks that the root row is hidden while its
 * children show, and that a folded node's children stay hidden until its isFolded is cleared, then
 * sit one indent further right. The second checks that AddRecursively adds rows to a LazyColumn
 * the caller owns, next to the caller's own items.
 */
package anarchy.ds.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test

// A caller's element: its name is its key and its view.
class Node(val name: String, vararg kids: Node) : TreeViewElement() {
    /**
     * Kept mutable so tests can add children after the tree is shown.
     */
    val kids = kids.toMutableList()
    override val key: Any = name

    @Composable
    override fun view() = Text(name)

    override fun hasChildren() = kids.isNotEmpty()
    override fun children() = kids
}

class TreeViewTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun showsRootsChildrenAndUnfoldedNodesChildrenIndented() {
        val a = Node("a", Node("a1"))
        rule.setContent { TreeView(Node("root", a, Node("b")), childrenIndent = 30.dp) }

        rule.onNodeWithText("a").assertExists()
        rule.onNodeWithText("b").assertExists()
        rule.onNodeWithText("root").assertDoesNotExist()
        rule.onNodeWithText("a1").assertDoesNotExist()

        rule.runOnIdle { a.isFolded.value = false }
        val left = rule.onNodeWithText("a").getUnclippedBoundsInRoot().left
        // A child row starts exactly childrenIndent, here 30 dp, right of its parent row.
        rule.onNodeWithText("a1").assertLeftPositionInRootIsEqualTo(left + 30.dp)
    }

    @Test
    fun addRecursivelyAddsRowsToCallersList() {
        rule.setContent {
            LazyColumn {
                item { Text("own") }
                AddRecursively(Node("root", Node("a"), Node("b")), { Modifier }, 20.dp, {}, 20.dp)
            }
        }

        rule.onNodeWithText("own").assertExists()
        rule.onNodeWithText("a").assertExists()
        rule.onNodeWithText("b").assertExists()
    }
}
