package binding;

/** The view-binding contract under another renamed name: a binding that hands out its root view. */
public interface ViewRootHolder extends androidx.viewbinding.ViewBinding {
}
