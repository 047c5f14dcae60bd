package android.databinding;

/**
 * The component the generated bindings pass around. The app's binding adapters are all static,
 * so no generated binding asks it for an adapter instance and it declares nothing.
 */
public interface DataBindingComponent {
}
