package com.zalravan.ut_app.uttimer.ui.component.sort

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Drag and drop reordering for a LazyColumn. A long press picks up the row under the finger; while
 * it is dragged past the middle of another row, onMove(from, to) is called and the dragged row
 * takes the new index. delta is how far the picked-up row is drawn from its laid-out place.
 */
class DragDropState(
    private val listState: LazyListState,
    private val onMove: (Int, Int) -> Unit
) {
    // Number of rows that may be swapped with; rows at or past it are never targets.
    var size = 0

    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    private var draggedDistance by mutableFloatStateOf(0f)
    private var draggingItemInitialOffset by mutableIntStateOf(0)

    private val draggingItemInfo: LazyListItemInfo?
        get() = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }

    val delta: Float
        get() = draggingItemInfo?.let { draggingItemInitialOffset + draggedDistance - it.offset } ?: 0f

    fun onDragStart(offset: Offset) {
        // Touch positions are measured from the list's edge, row offsets from the content start
        // after the top padding.
        val y = offset.y.toInt() + listState.layoutInfo.viewportStartOffset
        listState.layoutInfo.visibleItemsInfo
            .firstOrNull { y in it.offset..(it.offset + it.size) }
            ?.let {
                draggingItemIndex = it.index
                draggingItemInitialOffset = it.offset
            }
    }

    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val draggingItem = draggingItemInfo ?: return
        val middle = (draggingItem.offset + delta + draggingItem.size / 2f).toInt()
        val target = listState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index != draggingItem.index && it.index < size && middle in it.offset..(it.offset + it.size)
        } ?: return
        onMove(draggingItem.index, target.index)
        draggingItemIndex = target.index
    }

    fun onDragInterrupted() {
        draggingItemIndex = null
        draggedDistance = 0f
        draggingItemInitialOffset = 0
    }
}

@Composable
fun LazyListState.rememberDragDropState(onMove: (Int, Int) -> Unit, size: Int): DragDropState {
    val state = remember(this) { DragDropState(this, onMove) }
    state.size = size
    return state
}

fun Modifier.dragContainer(dragDropState: DragDropState): Modifier =
    pointerInput(dragDropState) {
        detectDragGesturesAfterLongPress(
            onDragStart = { offset -> dragDropState.onDragStart(offset) },
            onDrag = { change, offset ->
                change.consume()
                dragDropState.onDrag(offset)
            },
            onDragEnd = { dragDropState.onDragInterrupted() },
            onDragCancel = { dragDropState.onDragInterrupted() }
        )
    }
