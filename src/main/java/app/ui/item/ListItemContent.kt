/*
 * Draws one selectable list row: a radio-style icon and a one-line title with optional subtitle on
 * the left, and a label with optional struck-through badge text and "/suffix" on the right. An
 * empty subtitle or suffix, or a badgeCount of zero or below, leaves out that Text entirely
 * instead of leaving blank space. The caller's modifier reaches only the selected icon's box.
 */
package app.ui.item

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import theme.LocalAppTypography
import theme.scaledDp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListItemContent(
    selected: Boolean,
    modifier: Modifier,
    title: String,
    textColor: Color,
    subtitle: String,
    subtitleColor: Color,
    badgeCount: Int,
    badgeText: String,
    label: String,
    pathSuffix: String
) {

    // SpaceBetween pushes the two inner rows to opposite edges, inset 16 scaled dp on each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(16)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this group only the width left after the right-hand row is measured, so
        // a long title shrinks here instead of pushing the label out.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only when selected is the caller's modifier applied, after the circle clip, so
            // whatever it draws is clipped to the 20-dp circle.
            if (selected) {
                Box(
                    modifier = Modifier
                        .size(scaledDp(20))
                        .clip(CircleShape)
                        .then(modifier),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_radio_selected),
                        contentDescription = "Icon Selected",
                        tint = Color.Unspecified
                    )
                }
            } else {
                // The unselected icon ignores the caller's modifier; Unspecified tint keeps each
                // drawable's own colours.
                Icon(
                    modifier = Modifier
                        .size(scaledDp(20)),
                    painter = painterResource(R.drawable.ic_radio_unselected),
                    contentDescription = "Icon Unselected",
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier
            ) {
                // basicMarquee scrolls a title too wide for its single line.
                Text(
                    modifier = Modifier.basicMarquee(),
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = textColor,
                    style = LocalAppTypography.current.title.large
                )
                // An empty subtitle adds no Text, so no 8-dp gap is left under the title.
                if(subtitle.isNotEmpty())
                    Text(
                        modifier = Modifier.padding(top = scaledDp(8)).basicMarquee(),
                        text = subtitle,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = subtitleColor,
                        style = LocalAppTypography.current.caption.small
                    )
            }
        }
        // Bottom alignment lines up texts of different styles along their lower edge.
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.Bottom,
        ) {
            // badgeCount only decides visibility; its number is never shown, only the
            // struck-through badgeText.
            if(badgeCount>0){
                Text(
                    text = badgeText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = textColor,
                    textDecoration = TextDecoration.LineThrough,
                    style = LocalAppTypography.current.body.medium,
                )
            }

            Text(
                modifier = Modifier.padding(horizontal = scaledDp(4)),
                text = label,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = textColor,
                style = LocalAppTypography.current.title.large,
            )
            // A suffix "month" renders as "/month"; an empty one adds nothing, not a lone slash.
            if(pathSuffix.isNotEmpty())
                Text(
                    text = "/$pathSuffix",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = textColor,
                    style = LocalAppTypography.current.body.medium
                )
        }
    }
}
