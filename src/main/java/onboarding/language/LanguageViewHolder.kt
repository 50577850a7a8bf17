/*
 * Abstract holder that LanguageAdapter subclasses extend for their rows.
 */
package onboarding.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view)
