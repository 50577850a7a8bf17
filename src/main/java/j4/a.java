package j4;

/** A view binding under its shortened name: the root view of one inflated layout. */
public interface a extends androidx.viewbinding.ViewBinding {
}
