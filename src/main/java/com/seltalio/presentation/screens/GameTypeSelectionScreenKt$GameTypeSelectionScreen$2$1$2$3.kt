package com.seltalio.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

/**
 * Lazy-list item body that draws the panna game cards in a white box. All five values are captured
 * when the lambda is built, so a change in any of them only shows after a new lambda is made.
 */
internal class `GameTypeSelectionScreenKt$GameTypeSelectionScreen$2$1$2$3`(
    private val pannaGames: List<GameTypeItem>,
    private val isOpenTimePassed: Boolean,
    private val disabledGamesAfterOpen: Set<String>,
    private val navController: NavController,
    private val marketId: String
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        ComposerKt.sourceInformation(composer, "C304@13414L1429:GameTypeSelectionScreen.kt#vd1pwj")
        // Bits 81 cover the item-scope and composer slots. A value of 16 means nothing changed, so
        // when the composer may skip, the whole item keeps its previous output.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -181486435, changed, -1,
                    "com.seltalio.presentation.screens.GameTypeSelectionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GameTypeSelectionScreen.kt:304)"
                )
            }
            // White, padded Box wrapping the panna game grid
            val boxModifier =
                Modifier.Companion.fillMaxWidth()
                    .background(
                        Color.White
                    )
                    .padding(horizontal = 16.dp, vertical = 20.dp)
            // The value 6 marks the modifier argument as static for the Box call, so the Box
            // measure policy below is asked with those same flags.
            val boxChanged = 6
            composer.startReplaceableGroup(733328855)
            ComposerKt.sourceInformation(composer, "CC(Box)P(2,1,3)71@3309L67,72@3381L130:Box.kt#2w3rfo")
            val alignment = Alignment.TopStart
            val propagateMinConstraints = false
            // TopStart with propagateMinConstraints off lets the FlowRow keep its own width
            // instead of inheriting the Box's minimum size.
            val measurePolicy = BoxKt.rememberBoxMeasurePolicy(
                alignment,
                propagateMinConstraints,
                composer,
                boxChanged shr 3 and 14 or (boxChanged shr 3 and 112)
            )
            val layoutChanged = boxChanged shl 3 and 112
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap =
                composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Companion.Constructor
            val materialize = LayoutKt.modifierMaterializerOf(boxModifier)
            val nodeChanged = layoutChanged shl 9 and 7168 or 6
            // A UI node can only be inserted when the composer's applier handles layout nodes. Any
            // other applier fails here before a node is created.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates a new layout node. Recomposition reuses the node
            // already in the slot table.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl_2(updater, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val block = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered one.
            // This avoids setting it on every recomposition.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                updater.updateRememberedValue(
                    compositeKeyHash
                )
                updater.apply(compositeKeyHash, block)
            }
            materialize.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, nodeChanged shr 3 and 112)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, -1253629263, "C73@3426L9:Box.kt#2w3rfo")
            ComposerKt.sourceInformationMarkerStart(composer, -1623359921, "C310@13742L1075:GameTypeSelectionScreen.kt#vd1pwj")
            // FlowRow laying out the game cards, centred with 16dp gaps
            val flowRowModifier = Modifier.Companion.fillMaxWidth()
            val flowRowChanged = 438
            composer.startReplaceableGroup(1098475987)
            ComposerKt.sourceInformation(
                composer,
                "CC(FlowRow)P(3,1,4,2)66@2954L113,71@3072L134:FlowLayout.kt#2w3rfo"
            )
            // Cards in a row are centred with 16dp gaps, and rows are also 16dp apart. With
            // Int.MAX_VALUE as the limit, a row holds as many cards as fit in the width.
            val arrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
            val verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp)
            val maxItemsInEachRow = Int.MAX_VALUE
            val measurePolicy2 = FlowLayoutKt.rowMeasurementHelper(
                arrangement,
                verticalArrangement,
                maxItemsInEachRow,
                composer,
                flowRowChanged shr 3 and 14 or (flowRowChanged shr 3 and 112) or (flowRowChanged shr 3 and 896)
            )
            val layoutChanged2 = flowRowChanged shl 3 and 112
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
            val compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap2 = composer.currentCompositionLocalMap
            val factory2 =
                ComposeUiNode.Companion.Constructor
            val materialize2 = LayoutKt.modifierMaterializerOf(flowRowModifier)
            val nodeChanged2 = layoutChanged2 shl 9 and 7168 or 6
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }
            val updater2 = Updater.constructor_impl(composer)
            Updater.set_impl_2(updater2, measurePolicy2, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl_2(updater2, localMap2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val block2 = ComposeUiNode.Companion.SetCompositeKeyHash
            if (updater2.inserting || updater2.rememberedValue() != compositeKeyHash2) {
                updater2.updateRememberedValue(
                    compositeKeyHash2
                )
                updater2.apply(compositeKeyHash2, block2)
            }
            materialize2.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, nodeChanged2 shr 3 and 112)
            composer.startReplaceableGroup(2058660585)
            ComposerKt.sourceInformationMarkerStart(composer, 483375643, "C72@3121L9:FlowLayout.kt#2w3rfo")
            ComposerKt.sourceInformationMarkerStart(composer, -623281179, "C:GameTypeSelectionScreen.kt#vd1pwj")
            composer.startReplaceableGroup(-1623359537)
            ComposerKt.sourceInformation(composer, "*317@14267L486")
            // An empty pannaGames list leaves an empty FlowRow, but the padded white box still
            // takes 40dp of height. Cards keep list order.
            for (gameType in pannaGames) {
                // Some games are locked once the market's open time has passed
                val isDisabled = isOpenTimePassed && disabledGamesAfterOpen.contains(gameType.id)
                GameTypeBoxCard(
                    gameType,
                    isDisabled,
                    {
                        // The click is blocked here as well as through the isDisabled flag passed
                        // to the card, so a disabled card never navigates even if the card still
                        // calls onClick.
                        if (!isDisabled) {
                            // The route takes the form "bet/{marketId}/{gameId}". For example,
                            // market "m1" and game "sp" give "bet/m1/sp". The ids are joined
                            // unescaped, so a "/" inside one would change the path.
                            navController.navigate("bet/" + marketId + "/" + gameType.id)
                        }
                    },
                    composer,
                    0,
                    0
                )
            }
            // Groups and nodes close in reverse order of opening: first the loop group, then the
            // FlowRow content, node and groups, then the Box's. Any mismatch corrupts the slot
            // table.
            composer.endReplaceableGroup()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
