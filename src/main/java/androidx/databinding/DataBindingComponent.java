package androidx.databinding;

/**
 * The component handed to the generated bindings. None of the layouts of this application uses an
 * instance binding adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
