package viewbinding;

/** A view binding under a renamed package: the root view of one inflated layout. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
