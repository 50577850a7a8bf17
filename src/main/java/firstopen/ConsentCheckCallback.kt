package firstopen

import kotlinx.coroutines.CancellableContinuation

/** Carries the suspended first-open consent check; resumed with whether ads may be personalised. */
class ConsentCheckCallback(@JvmField val continuation: CancellableContinuation<Boolean>)
