package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used by the bet placement screen.
object BetPlacementScreenLambdas {
    /**
     * Each value is created once, when the object is first used, so callers get the same lambda
     * instance on every recomposition instead of a new one per call. The numbers in the property
     * names do not follow the numbers of the functions they call; for example, lambda_2 calls
     * BetPlacementScreenLambda12 and lambda_10 calls BetPlacementScreenLambda2. Match them by the
     * call, never by the number.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda1(this) }
    /**
     * Lambdas without a receiver fit plain content slots, such as a dialog title or text.
     */
    internal val lambda_2: @Composable () -> Unit = { BetPlacementScreenLambda12() }
    /**
     * RowScope receivers are passed on as this, so the called function can use row-only modifiers
     * such as weight. Such a lambda can only be given to a slot that supplies a RowScope, like a
     * Button's content.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda23(this) }
    internal val lambda_4: @Composable () -> Unit = { BetPlacementScreenLambda34() }
    internal val lambda_5: @Composable () -> Unit = { BetPlacementScreenLambda45() }
    internal val lambda_6: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda48(this) }
    internal val lambda_7: @Composable () -> Unit = { BetPlacementScreenLambda49() }
    internal val lambda_8: @Composable () -> Unit = { BetPlacementScreenLambda50() }
    internal val lambda_9: @Composable () -> Unit = { BetPlacementScreenLambda51() }
    internal val lambda_10: @Composable () -> Unit = { BetPlacementScreenLambda2() }
    internal val lambda_11: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda3(this) }
    internal val lambda_12: @Composable () -> Unit = { BetPlacementScreenLambda4() }
    internal val lambda_13: @Composable () -> Unit = { BetPlacementScreenLambda5() }
    internal val lambda_14: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda6(this) }
    internal val lambda_15: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda7(this) }
    internal val lambda_16: @Composable () -> Unit = { BetPlacementScreenLambda8() }
    internal val lambda_17: @Composable () -> Unit = { BetPlacementScreenLambda9() }
    internal val lambda_18: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda10(this) }
    internal val lambda_19: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda11(this) }
    internal val lambda_20: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda13(this) }
    internal val lambda_21: @Composable () -> Unit = { BetPlacementScreenLambda14() }
    internal val lambda_22: @Composable () -> Unit = { BetPlacementScreenLambda15() }
    internal val lambda_23: @Composable () -> Unit = { BetPlacementScreenLambda16() }
    internal val lambda_24: @Composable () -> Unit = { BetPlacementScreenLambda17() }
    internal val lambda_25: @Composable () -> Unit = { BetPlacementScreenLambda18() }
    internal val lambda_26: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda19(this) }
    internal val lambda_27: @Composable () -> Unit = { BetPlacementScreenLambda20() }
    internal val lambda_28: @Composable () -> Unit = { BetPlacementScreenLambda21() }
    internal val lambda_29: @Composable () -> Unit = { BetPlacementScreenLambda22() }
    /**
     * ColumnScope receivers work the same way, for slots that supply a column scope, such as a
     * Card's content. Changing the receiver type breaks every call site that passes the lambda.
     */
    internal val lambda_30: @Composable ColumnScope.() -> Unit = { BetPlacementScreenLambda24(this) }
    internal val lambda_31: @Composable ColumnScope.() -> Unit = { BetPlacementScreenLambda25(this) }
    internal val lambda_32: @Composable ColumnScope.() -> Unit = { BetPlacementScreenLambda26(this) }
    internal val lambda_33: @Composable () -> Unit = { BetPlacementScreenLambda27() }
    internal val lambda_34: @Composable () -> Unit = { BetPlacementScreenLambda28() }
    internal val lambda_35: @Composable () -> Unit = { BetPlacementScreenLambda29() }
    internal val lambda_36: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda30(this) }
    internal val lambda_37: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda31(this) }
    internal val lambda_38: @Composable () -> Unit = { BetPlacementScreenLambda32() }
    internal val lambda_39: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda33(this) }
    internal val lambda_40: @Composable () -> Unit = { BetPlacementScreenLambda35() }
    internal val lambda_41: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda36(this) }
    internal val lambda_42: @Composable () -> Unit = { BetPlacementScreenLambda37() }
    internal val lambda_43: @Composable () -> Unit = { BetPlacementScreenLambda38() }
    internal val lambda_44: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda39(this) }
    internal val lambda_45: @Composable () -> Unit = { BetPlacementScreenLambda40() }
    internal val lambda_46: @Composable () -> Unit = { BetPlacementScreenLambda41() }
    internal val lambda_47: @Composable RowScope.() -> Unit = { BetPlacementScreenLambda42(this) }
    internal val lambda_48: @Composable () -> Unit = { BetPlacementScreenLambda43() }
    internal val lambda_49: @Composable () -> Unit = { BetPlacementScreenLambda44() }
    internal val lambda_50: @Composable () -> Unit = { BetPlacementScreenLambda46() }
    internal val lambda_51: @Composable ColumnScope.() -> Unit = { BetPlacementScreenLambda47(this) }
}
