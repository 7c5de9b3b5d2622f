/*
 * Shows a screen where the user picks one Language from a three-column grid and confirms with a
 * Continue button. LanguageSelectionScreen owns the selection as a remembered MutableState and
 * passes that state object both to the grid's item content and, on Continue, to selectLanguage,
 * which forwards everything to saveLanguageAndNavigate. LanguageOption draws a single circular
 * option whose colours animate with its selected flag. Padding, spacing, sizes and font sizes are
 * picked per WindowSizeClass from rememberWindowSize, and LanguageCleanBackground paints a
 * gradient and line pattern beneath the content.
 */
package com.seltalio.presentation.screens

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.AuthViewModel
import com.seltalio.utils.LocaleManager
import com.seltalio.utils.WindowSize
import com.seltalio.utils.WindowSizeClass
import com.seltalio.utils.rememberWindowSize
import kotlinx.coroutines.launch

/**
 * Builds the whole selection screen. isFirstTime defaults to the "isFirstTime" argument of the
 * current back stack entry and falls back to true only when there is no entry or no argument
 * bundle; a bundle without that key yields false, as Bundle.getBoolean does. The default sits
 * inside remember, so it is computed once per composition and later back stack changes don't alter
 * it.
 */
@Composable
fun LanguageSelectionScreen(
    navController: NavController,
    isFirstTime: Boolean = remember { navController.currentBackStackEntry?.arguments?.getBoolean("isFirstTime") ?: true },
    viewModel: AuthViewModel = hiltViewModel()
) {
    // Starts on ENGLISH and uses plain remember, so the pick survives recomposition but not
    // recreation of the composition, such as an activity restart. The state object itself, not its
    // value, goes to the grid items and to selectLanguage, so they all share one source of truth.
    val selectedLanguage = remember { mutableStateOf(Language.ENGLISH) }
    // The scope is tied to this composable, so coroutines started by the Continue button are
    // cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    val windowSize = rememberWindowSize()
    // Read during composition because composition locals such as LocalContext can't be read inside
    // the click lambda or the coroutine.
    val context = LocalContext.current

    // Responsive dimensions
    val horizontalPadding = when (windowSize.widthSizeClass) {
        WindowSizeClass.COMPACT -> 24.dp
        WindowSizeClass.MEDIUM -> 48.dp
        WindowSizeClass.EXPANDED -> 80.dp
    }
    
    // Caps the inner column's width: 500dp on MEDIUM and 600dp on both COMPACT and EXPANDED.
    val maxContentWidth = when (windowSize.widthSizeClass) {
        WindowSizeClass.COMPACT -> 600.dp
        WindowSizeClass.MEDIUM -> 500.dp
        WindowSizeClass.EXPANDED -> 600.dp
    }

    // The Box stacks its children in order, so the canvas background is drawn first and the
    // content column on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5)),
        contentAlignment = Alignment.TopStart
    ) {
        // Background
        LanguageCleanBackground(
            modifier = Modifier.fillMaxSize()
        )

        // The outer column fills the screen minus padding and centres the width-capped inner
        // column. For example, on COMPACT the content is inset 24dp on each side and 24dp top and
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = horizontalPadding, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Responsive centered content container
            Column(
                modifier = Modifier
                    .widthIn(max = maxContentWidth)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The top gap grows with the width class: 60, 80 or 100dp.
                Spacer(modifier = Modifier.height(
                    when (windowSize.widthSizeClass) {
                        WindowSizeClass.COMPACT -> 60.dp
                        WindowSizeClass.MEDIUM -> 80.dp
                        WindowSizeClass.EXPANDED -> 100.dp
                    }
                ))
                
                // Heading with responsive font size
                Text(
                    "Choose Your Language",
                    color = Color(0xFF1A1A1A),
                    fontSize = when (windowSize.widthSizeClass) {
                        WindowSizeClass.COMPACT -> 32.sp
                        WindowSizeClass.MEDIUM -> 36.sp
                        WindowSizeClass.EXPANDED -> 40.sp
                    },
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 0.5.sp,
                    textAlign = TextAlign.Center
                )
                
                Text(
                    "Select your preferred language to continue",
                    modifier = Modifier.padding(top = 12.dp, bottom = 
                        when (windowSize.widthSizeClass) {
                            WindowSizeClass.COMPACT -> 40.dp
                            WindowSizeClass.MEDIUM -> 48.dp
                            WindowSizeClass.EXPANDED -> 56.dp
                        }
                    ),
                    color = Color(0xFF757575),
                    fontSize = when (windowSize.widthSizeClass) {
                        WindowSizeClass.COMPACT -> 16.sp
                        WindowSizeClass.MEDIUM -> 18.sp
                        WindowSizeClass.EXPANDED -> 20.sp
                    },
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )

                // Responsive language grid
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Built from Language.values() inside the grid content, so enum declaration
                    // order is cell order, filled left to right three per row. The six constants
                    // make two full rows.
                    val languages = Language.values().toList()
                    // The key lambda maps each language to its code, the span lambda gives every
                    // cell exactly one column, and each index is rendered by LanguageItemContent
                    // with the shared selection state.
                    items(
                        count = languages.size,
                        key = LanguageItemsKey({ language: Language -> language.code }, languages),
                        span = LanguageItemsSpan({ _: LazyGridItemSpanScope, _: Language -> GridItemSpan(1) }, languages),
                        contentType = LanguageItemsContentType(LanguageItemsNullContentType.INSTANCE, languages)
                    ) { index -> LanguageItemContent(languages, windowSize, selectedLanguage).invoke(this, index, currentComposer, 0) }
                }

                // The grid above is given weight(1f, fill = false). It therefore takes at most the
                // height left after the other children, so this spacer and the Continue button
                // stay inside the column even when the grid's content is taller.
                Spacer(modifier = Modifier.height(
                    when (windowSize.widthSizeClass) {
                        WindowSizeClass.COMPACT -> 20.dp
                        WindowSizeClass.MEDIUM -> 24.dp
                        WindowSizeClass.EXPANDED -> 28.dp
                    }
                ))

                // Responsive Continue Button
                val buttonHeight = when (windowSize.widthSizeClass) {
                    // The button height depends on the width class (64, 68 or 72dp) and feeds the
                    // height modifier below.
                    WindowSizeClass.COMPACT -> 64.dp
                    WindowSizeClass.MEDIUM -> 68.dp
                    WindowSizeClass.EXPANDED -> 72.dp
                }
                
                // Modifier order matters here. The shadow comes before clip, so it falls outside
                // the rounded shape, and background comes after clip, so the fill follows the 16dp
                // corners.
                val buttonModifier = Modifier
                    .fillMaxWidth()
                    .height(buttonHeight)
                    .shadow(8.dp, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .background(CasinoColors.primary)
                
                // clickable is chained after the clip, so the white ripple stays inside the
                // rounded corners.
                Box(
                    modifier = buttonModifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.White)
                    ) {
                        // Each tap launches its own coroutine on the screen's scope and reads no
                        // selection value here; the state object is handed on as is.
                        scope.launch {
                            selectLanguage(viewModel, context, isFirstTime, navController, selectedLanguage)
                        }
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Continue",
                            color = Color.White,
                            fontSize = when (windowSize.widthSizeClass) {
                                WindowSizeClass.COMPACT -> 20.sp
                                WindowSizeClass.MEDIUM -> 22.sp
                                WindowSizeClass.EXPANDED -> 24.sp
                            },
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 0.5.sp
                        )
                    }
                }

            }
        }
    }
}

/**
 * Draws one option: a filled circle holding a short script label, with the language's native name
 * below it. When isSelected changes, the circle and name colours animate over 300ms between the
 * primary colour and near-black. The whole column takes taps without any visual indication.
 */
@Composable
internal fun LanguageOption(
    language: Language,
    isSelected: Boolean,
    windowSize: WindowSize,
    onClick: () -> Unit
) {
    // Circle and text share the same target colours but run as two separate animations with
    // distinct labels.
    val circleColor = animateColorAsState(
        targetValue = if (isSelected) CasinoColors.primary else Color(0xFF1A1A1A),
        animationSpec = tween(300),
        label = "circleColor"
    )
    
    val textColor = animateColorAsState(
        targetValue = if (isSelected) CasinoColors.primary else Color(0xFF1A1A1A),
        animationSpec = tween(300),
        label = "textColor"
    )
    
    // Language display text
    val displayChar = when (language) {
        // The when is exhaustive over Language and used as a value, so adding an enum constant
        // fails to compile until it gets a label here.
        Language.ENGLISH -> "E"
        Language.HINDI -> "हि"
        Language.MARATHI -> "म"
        Language.TAMIL -> "த"
        Language.TELUGU -> "తె"
        Language.KANNADA -> "ಕ"
    }
    
    // fillMaxWidth makes the tap target cover the full width of the cell, not just the circle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,  // No click indication
                onClick = onClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Responsive circular language option
        val circleSize = when (windowSize.widthSizeClass) {
            WindowSizeClass.COMPACT -> 80.dp
            WindowSizeClass.MEDIUM -> 90.dp
            WindowSizeClass.EXPANDED -> 100.dp
        }
        
        // The shadow depth switches straight between 8dp and 4dp without animation, while the
        // colours animate.
        val circleElevation = if (isSelected) 8.dp else 4.dp
        
        // Uses the same shadow, clip, background order as the Continue button, so the shadow sits
        // outside the circle and the animated fill stays round.
        Box(
            modifier = Modifier
                .size(circleSize)
                .shadow(circleElevation, shape = CircleShape)
                .clip(CircleShape)
                .background(circleColor.value),
            contentAlignment = Alignment.Center
        ) {
            // The label is white, which stays readable on both the primary and the near-black
            // circle colours.
            Text(
                displayChar,
                color = Color.White,
                fontSize = when (windowSize.widthSizeClass) {
                    WindowSizeClass.COMPACT -> 32.sp
                    WindowSizeClass.MEDIUM -> 36.sp
                    WindowSizeClass.EXPANDED -> 40.sp
                },
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Language name
        Text(
            language.nativeName,
            color = textColor.value,
            fontSize = when (windowSize.widthSizeClass) {
                WindowSizeClass.COMPACT -> 16.sp
                WindowSizeClass.MEDIUM -> 18.sp
                WindowSizeClass.EXPANDED -> 20.sp
            },
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

// Clean minimal background for light theme
@Composable
private fun LanguageCleanBackground(modifier: Modifier = Modifier) {
    // Drawing runs in a DrawScope, so size is the canvas size in pixels and dp values must be
    // converted with toPx.
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        
        // Simple gradient background
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0xFFF8FAFC),
                    Color(0xFFF1F5F9), 
                    Color(0xFFE2E8F0)
                ),
                startY = 0f,
                endY = height
            )
        )
        
        // Very subtle grid pattern
        val gridSize = 100.dp.toPx()
        // Draws vertical lines only, one every 100dp from x = 0, over an inclusive range. For
        // example, a width of 1080px at density 2.625 gives a gridSize of 262.5px; 1080/262.5 ≈
        // 4.11 truncates to 4, so five lines are drawn at 0, 262.5, 525, 787.5 and 1050px. A zero
        // width still draws the single line at x = 0.
        for (x in 0..(width / gridSize).toInt()) {
            drawLine(
                color = Color(0xFFE2E8F0).copy(alpha = 0.2f),
                start = Offset(x * gridSize, 0f),
                end = Offset(x * gridSize, height),
                strokeWidth = 0.5.dp.toPx()
            )
        }
        // Passes the same DrawScope on, so whatever it draws lands above the gradient and the
        // lines.
        LanguageCleanBackgroundDraw(this)
    }
}

/**
 * Each constant carries the code used for grid keys and name lookup, and declaration order sets
 * the grid order.
 */
enum class Language(val code: String) {
    ENGLISH("en"), HINDI("hi"), MARATHI("mr"), TAMIL("ta"), TELUGU("te"), KANNADA("kn");

    /**
     * This getter has no backing field, so LocaleManager.getLanguageFromCode runs on every read,
     * for example on each recomposition of a name label.
     */
    val nativeName: String get() = LocaleManager.getLanguageFromCode(code)
}

/**
 * An expression-bodied pass-through that forwards the same arguments in the same order. It hands
 * over the MutableState itself rather than a snapshot of its value.
 */
private fun selectLanguage(vm: AuthViewModel, context: Context, isFirstTime: Boolean, nav: NavController, language: MutableState<Language>) =
    saveLanguageAndNavigate(vm, context, isFirstTime, nav, language)
