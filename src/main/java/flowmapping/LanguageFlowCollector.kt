/*
 * When invoked, hands the activity's clothesFlow, wrapped in a FlowAdapter, to o.
 */
package flowmapping

import com.elrino.firstopen.vsltemplate2.language.VslTemplate2Language1Activity
import flows.FlowAdapter
import app.flow4.o

class LanguageFlowCollector(val activity: VslTemplate2Language1Activity) {

    suspend operator fun invoke() {
        o(FlowAdapter(activity.clothesFlow, 8))
    }
}
