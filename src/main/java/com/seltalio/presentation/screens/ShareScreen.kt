/*
 * Shows the app logo and a referral line, and shares a store link through the system's send
 * intent. The link is built from the running app's own package name. The same text is both shown
 * on screen and sent.
 */
package com.seltalio.presentation.screens

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors

@Composable
fun ShareScreen() {
    val context = LocalContext.current
    val appName = stringResource(R.string.app_name)
    // The package name is read at runtime, so the link carries whatever application id this build
    // was installed with.
    val shareText = "Play on $appName: https://play.google.com/store/apps/details?id=${context.packageName}"

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.drawable.logo), contentDescription = appName, modifier = Modifier.size(120.dp))
        Text(stringResource(R.string.refer_a_friend), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = CasinoColors.primary)
        Text(shareText, fontSize = 14.sp, color = Color.DarkGray, textAlign = TextAlign.Center)
        Button(
            onClick = {
                context.startActivity(Intent(Intent.ACTION_SEND).apply {
                    // A plain-text ACTION_SEND can be handled by any app that accepts shared text;
                    // the subject is the app name and the body is the text shown above.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, appName)
                    putExtra(Intent.EXTRA_TEXT, shareText)
                })
            },
            colors = ButtonDefaults.buttonColors(containerColor = CasinoColors.primary)
        ) {
            // contentDescription is null because the Share label next to the icon already names
            // the action.
            Icon(Icons.Default.Share, contentDescription = null)
            Text("Share", modifier = Modifier.padding(start = 8.dp))
        }
    }
}
