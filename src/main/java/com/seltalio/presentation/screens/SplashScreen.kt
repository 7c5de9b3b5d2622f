/*
 * Plays an intro animation over a gradient, then routes the user to markets, language selection or
 * login. Seven Animatable values start at their initial values and are driven by separate animate
 * helpers, all launched at once in one effect. The canvas, logo and text layers read these values
 * on every frame. After a fixed 1.5 second wait, however far the animations have got, the effect
 * asks AuthViewModel for the start route and navigates on the main thread.
 */
package com.seltalio.presentation.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.ui.theme.GradientColors
import com.seltalio.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun SplashScreen(navController: NavController, viewModel: AuthViewModel = hiltViewModel()) {
    // The initial values set the first frame: the logo is invisible at half size, the text is
    // invisible and pushed down by 50 dp, and the glow, wave and particles are at zero.
    val logoAlpha = remember { Animatable(0f) }
    val logoScale = remember { Animatable(0.5f) }
    val textAlpha = remember { Animatable(0f) }
    val textOffset = remember { Animatable(50f) }
    val glowAlpha = remember { Animatable(0f) }
    val waveOffset = remember { Animatable(0f) }
    val particleProgress = remember { Animatable(0f) }

    // Keyed on Unit, so the sequence runs once per entry into composition; the child launches are
    // cancelled with it when the screen leaves.
    LaunchedEffect(Unit) {
        launch { animateWaveOffset(waveOffset) }
        launch { animateGlowAlpha(glowAlpha) }
        launch { animateLogo(logoAlpha, logoScale) }
        launch { animateParticles(particleProgress) }
        launch { animateText(textAlpha, textOffset) }
        // Routing waits 1.5 seconds from the start, not for the animation helpers to finish.
        delay(1500)
        // A saved token means the user is logged in; otherwise a first run picks a language.
        val route = when {
            // Login is checked first, so a logged-in user goes to markets even when isFirstTime
            // would also be true. Language is opened with true.
            viewModel.isLoggedIn() -> Screen.Markets.route
            viewModel.isFirstTime() -> Screen.Language.createRoute(true)
            else -> Screen.Login.route
        }
        // the reads above may resume off the main thread (under a test's unconfined dispatcher)
        withContext(Dispatchers.Main.immediate) { navController.navigate(route, SplashNavOptions) }
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(GradientColors.backgroundGradient)),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val center = Offset(size.width / 2, size.height / 2)
            // The wave ring grows with waveOffset: on a 1080 by 1920 canvas the smaller side is
            // 1080, so at 1.0 the radius is 648 px.
            drawCircle(Color.White.copy(alpha = 0.08f), radius = size.minDimension * 0.6f * waveOffset.value, center = center)
            // Eight dots at 45 degree steps (i times pi over 4) move out from the centre together,
            // and at progress 1.0 on that canvas they sit 378 px away. Canvas y grows downward, so
            // i = 2 lies straight below the centre. Each dot's alpha rises with progress, up to
            // 0.6.
            repeat(8) { i ->
                val angle = i * Math.PI / 4
                val distance = size.minDimension * 0.35f * particleProgress.value
                drawCircle(
                    Color.White.copy(alpha = 0.6f * particleProgress.value),
                    radius = 4.dp.toPx(),
                    center = center + Offset((cos(angle) * distance).toFloat(), (sin(angle) * distance).toFloat())
                )
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(contentAlignment = Alignment.Center) {
                // The 180 dp glow disc sits behind the 140 dp logo, so its rim shows around the
                // logo as glowAlpha rises.
                Box(Modifier.size(180.dp).alpha(glowAlpha.value).background(Color.White.copy(alpha = 0.2f), CircleShape))
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = stringResource(R.string.app_name),
                    modifier = Modifier.size(140.dp).alpha(logoAlpha.value).scale(logoScale.value)
                )
            }
            // textOffset is read as dp, so its start value of 50 places the title 50 dp below its
            // resting spot.
            Column(
                modifier = Modifier.alpha(textAlpha.value).offset(y = textOffset.value.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.app_name), color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.ExtraBold)
                Text(stringResource(R.string.premium_matka_experience), color = Color.White.copy(alpha = 0.8f), fontSize = 16.sp)
            }
        }
    }
}
