package anarchy.ds.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import java.io.File

// A file as a tree element; its children are built once, so their fold state lasts.
class FileElement(private val file: File) : TreeViewElement() {
    /**
     * The path, unlike the name, tells apart same-named files in different directories.
     */
    override val key: Any = file.path
    /**
     * listFiles gives null for a non-directory or on I/O error, so that becomes no children;
     * sorting fixes the order.
     */
    private val children by lazy { file.listFiles().orEmpty().sortedBy { it.name }.map(::FileElement) }

    @Composable
    override fun view() = Text(file.name)

    override fun hasChildren() = file.isDirectory
    override fun children() = children
}

// Opens a window showing the directory given as the first argument, "." when none.
fun main(args: Array<String>) = application {
    Window(onCloseRequest = ::exitApplication, title = "TreeView") {
        TreeView(FileElement(File(args.firstOrNull() ?: ".")))
    }
}
