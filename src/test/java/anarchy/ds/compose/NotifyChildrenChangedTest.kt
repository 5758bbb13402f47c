/*
 * Checks that notifyChildrenChanged makes a child added to an unfolded node's kids show up, and
 * that on an element never composed the call returns null.
 */
package anarchy.ds.compose

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test

class NotifyChildrenChangedTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun showsChildAddedToUnfoldedNode() {
        val a = Node("a", Node("a1")).apply { isFolded.value = false }
        rule.setContent { TreeView(Node("root", a)) }
        rule.onNodeWithText("a1").assertExists()

        // runOnIdle makes the change once composition has settled.
        rule.runOnIdle {
            a.kids += Node("a2")
            a.notifyChildrenChanged()
        }
        rule.onNodeWithText("a2").assertExists()
    }

    @Test
    fun neverRenderedElementHasNoScopeToInvalidate() {
        assertNull(Node("x").notifyChildrenChanged())
    }
}
