package binding;

/** A view binding under a renamed name: holds the root view of one inflated layout. */
public interface ViewRootHolder extends androidx.viewbinding.ViewBinding {
}
