package androidx.databinding;

/**
 * The component that data binding hands to every binding. The layouts use no binding adapters,
 * so it declares nothing.
 */
public interface DataBindingComponent {
}
