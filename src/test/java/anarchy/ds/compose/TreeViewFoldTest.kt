/*
 * Checks folding through the fold view. By default, one arrow appears per shown node that has
 * children, and clicking it shows and then hides that node's child. A caller's own fold view
 * receives the folded flag, takes the given width before the row's text, and toggles the fold when
 * clicked.
 */
package anarchy.ds.compose

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test

class TreeViewFoldTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun defaultArrowFoldsAndUnfoldsItsParent() {
        rule.setContent { TreeView(Node("root", Node("p", Node("c")), Node("leaf"))) }

        // Among the shown rows only p has children, so exactly one arrow is expected.
        rule.onAllNodesWithContentDescription("Unfold").assertCountEquals(1)
        rule.onNodeWithContentDescription("Unfold").performClick()
        rule.onNodeWithText("c").assertExists()
        rule.onNodeWithContentDescription("Unfold").performClick()
        rule.onNodeWithText("c").assertDoesNotExist()
    }

    @Test
    fun callersFoldViewGetsFoldStateInItsWidth() {
        rule.setContent {
            TreeView(
                Node("root", Node("p", Node("c"))),
                directoryFoldView = { folded -> Text("folded=$folded") },
                directoryFoldViewWidth = 70.dp
            )
        }

        // p is a top row, so its text starts right after the 70 dp fold view.
        rule.onNodeWithText("p").assertLeftPositionInRootIsEqualTo(70.dp)
        rule.onNodeWithText("folded=true").performClick()
        rule.onNodeWithText("folded=false").assertExists()
    }
}
