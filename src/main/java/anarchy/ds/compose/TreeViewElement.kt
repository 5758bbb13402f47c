/*
 * Abstract node for a Compose tree view. Each element renders itself and reports its children, and
 * keeps its fold flag in Compose state so that toggling it recomposes whatever reads it.
 */
package anarchy.ds.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.mutableStateOf

abstract class TreeViewElement {
    open val key: Any? = null
    open val contentType: Any? = null
    var isFolded = mutableStateOf(true)

    @Composable
    abstract fun view()

    abstract fun hasChildren(): Boolean
    abstract fun children(): Iterable<TreeViewElement>

    /**
     * While this is null, notifyChildrenChanged does nothing.
     */
    internal var currentScope: RecomposeScope? = null

    // Recomposes the scope that last rendered this element's children
    fun notifyChildrenChanged() = currentScope?.invalidate()
}
