package binding;

/** The view-binding contract under its renamed package: AndroidX's ViewBinding (getRoot). */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
