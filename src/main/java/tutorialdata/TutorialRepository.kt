package tutorialdata

import com.elrino.fitting.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.TutorialItem

/** The example photos the fitting upload tutorial shows: a full-body photo works, a cropped one does not. */
object TutorialRepository {
    /**
     * A fixed two-item list that nothing here writes to. The flag is true only for the full-body
     * example.
     */
    val tutorials: StateFlow<List<TutorialItem>> = MutableStateFlow(
        listOf(
            TutorialItem(R.drawable.vsl_fitting_tutorial_full_body, true),
            TutorialItem(R.drawable.vsl_fitting_tutorial_cropped, false),
        )
    )
}
