/*
 * Draws the fold toggle for tree rows by rotating one right-pointing arrow to an animated angle,
 * rather than swapping between two icons.
 */
package anarchy.ds.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

// Arrow that points right when folded and turns down when unfolded
internal val TreeViewFoldIcon: @Composable (Boolean) -> Unit = { folded ->
    val degrees by animateFloatAsState(if (folded) 0f else 90f)

    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight,
        "Unfold",
        modifier = Modifier
            .graphicsLayer {
                // Reading degrees inside the graphicsLayer block defers the state read to the
                // layer, so each animation frame (0 to 90 on unfold) updates rotation without
                // recomposing Icon.
                rotationZ = degrees
            }
            .fillMaxSize()
    )
}
