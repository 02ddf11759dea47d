/*
 * Lets the user reorder saved custom timers by drag and drop and then save that order. On first
 * composition it loads every timer from the Room DAO, sorted by position, into a state list. While
 * the user drags, the drag-drop state calls onMove to reorder that list in memory only. The check
 * button in the app bar writes each timer's list index as its position and then pops the back
 * stack. How each card looks depends on the drag state's dragging index and delta, and on the
 * settings view model's dialog background colour.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.sort.dragContainer
import com.zalravan.ut_app.uttimer.ui.component.sort.rememberDragDropState
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize360
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize480
import com.zalravan.ut_app.uttimer.util.StringUtil

import kotlinx.coroutines.launch

@Composable
fun SortCustomTimerPage(navController: NavController, settingsViewModel: SettingsViewModel) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val scope = rememberCoroutineScope()
    val customTimerDao = DatabaseProvider.getDatabase(context).customTimerDao()

    // Starts empty, so the first frame shows no cards until the effect below fills it. The list
    // lives only in composition, so the new order is lost if the page is left without pressing
    // check.
    val customTimerList = remember { mutableStateOf<List<CustomTimer>>(emptyList()) }

    val listState = rememberLazyListState()

    // remember keeps one lambda across recompositions, and it reads customTimerList.value when
    // called, so it always moves items in the latest order. Example: [A,B,C] with onMove(0,2)
    // gives [B,C,A]. Assigning a new list triggers recomposition.
    val onMove = remember {
        { fromIndex: Int, toIndex: Int ->
            val temp = customTimerList.value.toMutableList()
            // removeAt runs before add, so toIndex counts positions in the shortened list. A
            // toIndex equal to that shortened size appends the item at the end.
            temp.add(toIndex, temp.removeAt(fromIndex))
            customTimerList.value = temp
        }
    }
    // The size argument is the current list length, reread on each recomposition, so it changes
    // once the load fills the list.
    val dragDropState = listState.rememberDragDropState(onMove = onMove, size = customTimerList.value.size)

    // The Unit key runs the load once each time the page enters composition. sortedBy is stable,
    // so timers with equal positions keep the order the DAO returned.
    LaunchedEffect(Unit) {
        customTimerList.value = customTimerDao.getAll().sortedBy { it.position }
    }

    Scaffold(
        topBar = {
            AppBar(navController = navController, title = stringResource(id = R.string.txt_sort)){
                IconButton(
                    content = { Icon(Icons.Default.Check, contentDescription = "Check") },
                    onClick = {
                        scope.launch {
                            // Store the current order as each timer's position
                            customTimerList.value.forEachIndexed { index, customTimer ->
                                customTimerDao.updatePositionById(customTimer.id, index)
                            }
                            // Runs only after every position update in this coroutine has
                            // finished, one call per timer. Positions become 0 to n-1 in displayed
                            // order, so [B,C,A] stores B=0, C=1, A=2.
                            navController.popBackStack()
                        }
                    },
                )
            }
        },
        content = { innerPadding ->

            Column(modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                .fillMaxSize()) {

                AppText(modifier = Modifier.padding(horizontal = 12.dp), text = stringResource(id = R.string.txt_custom_timer_sort_message))
                Spacer(modifier = Modifier.height(12.dp))

                LazyColumn(
                    modifier = Modifier.dragContainer(dragDropState = dragDropState),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ){
                    itemsIndexed(customTimerList.value) { index, item ->
                        // The dragged item is drawn above the others and follows the drag offset
                        val modifier = if(dragDropState.draggingItemIndex == index){
                            // zIndex draws the dragged card above its neighbours, and the
                            // graphicsLayer translation moves only its drawing, not its layout
                            // slot.
                            Modifier
                                .zIndex(1f)
                                .graphicsLayer { translationY = dragDropState.delta }
                        }else{
                            Modifier
                        }

                        Card(
                            modifier = modifier,
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = if(dragDropState.draggingItemIndex == customTimerList.value.indexOf(item)){
                                    MaterialTheme.colorScheme.primary
                                }else settingsViewModel.state.value.dialogBackgroundColor
                            ),
                            elevation = CardDefaults.cardElevation(defaultElevation = 1.6.dp)
                        ){
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Picks the font size from the screen width in dp. Widths of 480
                                // and up use the 480 size, 360 to 479 use the 360 size, and
                                // anything narrower uses the base size; for example, a width of
                                // 400 gets mainButtonFontSize360.
                                val fontSizeDp = if(configuration.screenWidthDp >= 480){
                                    mainButtonFontSize480
                                }else if(configuration.screenWidthDp >= 360){
                                    mainButtonFontSize360
                                }else mainButtonFontSize
                                val density = LocalDensity.current
                                // Converting from dp through the density cancels the user's font
                                // scale, so the countdown is drawn at the chosen dp size.
                                val fontSize = with(density) { fontSizeDp.toSp() }
                                // Seconds become milliseconds, and the 1000L literal makes the
                                // product a Long.
                                AppText(text = StringUtil.getCountdownString(item.seconds * 1000L), fontSize = fontSize)
                                Spacer(modifier = Modifier.size(16.dp))
                                // One line with an ellipsis stops a long name from making the card
                                // taller.
                                AppText(
                                    text = item.name,
                                    color = MaterialTheme.colorScheme.onSecondary,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}
