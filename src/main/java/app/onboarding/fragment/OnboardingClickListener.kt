/*
 * Dispatches clicks for several views through one listener class, where the integer type picks the
 * branch and fixes how owner and target are cast. Types 0, 1 and 2 serve the next button on three
 * kinds of onboarding page: while the button's firstState is false they send a completion bundle,
 * and then they always advance the hosting BaseOnboardingActivity. Types 3 to 5 forward to
 * callbacks held by the owner, and every other value selects a photo in a PhotoAdapter.
 */
package app.onboarding.fragment

import android.view.View
import app.analytics.AnalyticsBundleFactory
import app.analytics.BundleFactory
import app.fitting2.StyleAdapter
import app.model2.Photo
import app.onboarding.fragment2.BaseOnboardingActivity
import app.onboarding3.BaseOnboardingFragment
import app.stylemodel.StyleItem
import app.ui.event.UiEvent
import app.ui.event.UiEventHandler
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.google.android.gms.internal.measurement.Z1
import onboarding.fragment.OnboardingBaseFragment
import photopicker.adapter.AddPhotoViewHolder
import photopicker.adapter.PhotoAdapter

/**
 * A wrong pairing of type with owner and target is not caught when the listener is built; it fails
 * with ClassCastException at click time.
 */
class OnboardingClickListener(
    val type: Int,
    val owner: Any,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val isPressed = (owner as VslOnboardingNextButton).firstState
                val fragment = target as VslOnboardingBaseFragment
                if (!isPressed) {
                    // The bundle carries the current time and the fragment's startTimeMillis under
                    // engagement_time, and nothing is sent when Z1.a_3 is null.
                    val bundle = BundleFactory.build(AnalyticsBundleFactory.params("engagement_time", System.currentTimeMillis(), fragment.startTimeMillis))
                    Z1.a_3?.a(bundle, "ob1_complete")
                }
                (fragment.getParentOnboarding() as BaseOnboardingActivity).goNext()
            }
            1 -> {
                val isPressed = (owner as VslOnboardingNextButton).firstState
                val fragment = target as BaseOnboardingFragment
                if (!isPressed) {
                    val bundle = BundleFactory.build(AnalyticsBundleFactory.params("engagement_time", System.currentTimeMillis(), fragment.startTimeMillis))
                    Z1.a_3?.a(bundle, "ob2_complete")
                }
                (fragment.getParentOnboarding() as BaseOnboardingActivity).goNext()
            }
            2 -> {
                val isPressed = (owner as VslOnboardingNextButton).firstState
                val fragment = target as OnboardingBaseFragment
                if (!isPressed) {
                    val bundle = BundleFactory.build(AnalyticsBundleFactory.params("engagement_time", System.currentTimeMillis(), fragment.startTimeMillis))
                    Z1.a_3?.a(bundle, "ob3_complete")
                }
                (fragment.getParentOnboarding() as BaseOnboardingActivity).goNext()
            }
            3 -> (owner as UiEventHandler).onEvent.invoke(target as UiEvent)
            4 -> (owner as StyleAdapter).callback?.invoke(target as StyleItem)
            // The position is read from the holder at click time, so it reflects the holder's
            // current place rather than its place when it was bound.
            5 -> (owner as PhotoAdapter).listener?.invoke((target as AddPhotoViewHolder).getAdapterPosition())
            else -> {
                val photo = owner as Photo
                val adapter = target as PhotoAdapter
                // The write happens only on a change, so observers of selectedPhoto are not handed
                // the same photo a second time.
                if (photo != adapter.selectedPhoto.getValue()) {
                    adapter.selectedPhoto.setValue(photo)
                }
            }
        }
    }
}
