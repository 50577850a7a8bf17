package elnonex

/** Where a style job of the art-premium editor stands. */
enum class HandlerState { IDLE, LOADING, SUCCESS, ERROR }
